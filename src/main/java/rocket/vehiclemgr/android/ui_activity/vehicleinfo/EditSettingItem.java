/*
 * A single editable row in the meter settings list. The constructor inflates the row, finds its
 * title, description and input views and fills them through refresh. Only item type 0 is handled,
 * and it edits the meter name. validate copies the typed text back into the meter info held by the
 * adapter's detail object, and it always returns null, so it never reports an error.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class EditSettingItem extends SettingItem {
    final VMMeterDetailAdapter adapter;
    TextView titleView = null;
    TextView descView = null;
    EditText editText = null;

    public EditSettingItem(VMMeterDetailAdapter parentVeh, int type) {
        super(parentVeh, type);
        adapter = parentVeh;

        view = parentVeh.detail.inflater.inflate(R.layout.list_item_edit2, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        editText = (EditText) view.findViewById(R.id.et_input);

        refresh();
    }

    @Override
    public void refresh() {
        String composeString;

        switch (itemType) {
        case 0:
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

            titleView.setText(CommonUtil.getString((Context) adapter.detail, R.string.VMVIMeterDetail_TitleName));
            composeString = CommonUtil.getString((Context) adapter.detail, R.string.VMVIMeterDetail_TitleDescFormat);
            descView.setText(String.format(composeString, adapter.monitorItem.title));
            // A missing or zero-length stored name shows an empty field instead of null text.
            if (adapter.detail.meterInfo.baseInfo.title == null || adapter.detail.meterInfo.baseInfo.title.length() <= 0) {
                editText.setText(""); //$NON-NLS-1$
            } else {
                editText.setText(adapter.detail.meterInfo.baseInfo.title);
            }
            break;
        }
    }

    @Override
    public String validate() {
        String errors = null;
        String content = editText.getText().toString();

        switch (itemType) {
        case 0:
            // The edited text goes straight into the shared meter info, even when it is empty;
            // nothing is checked here.
            adapter.detail.meterInfo.baseInfo.title = content;
            break;
        }

        return errors;
    }
}
