/*
 * Edits the descriptive side of a warning action: its prompt text, up to three monitor items
 * appended to that text, the prompt kind and how its conditions combine. It then hands the action
 * on to VMActivityWarnActionEditConds. Every choice is made in VMActivityMenu and comes back in
 * onActivityResult as an index into a parallel array of values or item ids, matched by a fixed
 * request code. On next, validateContent writes the text and its "@id" suffixes into
 * warnAction.tixingContentFormat, and loadFromContent does the reverse when the screen opens. When
 * the conditions screen returns the finished action with RESULT_OK, this screen passes it straight
 * back to its own caller and closes.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

public class VMActivityWarnActionEditInfo extends VMActivityWarnActionEdit implements View.OnClickListener {
    private ImageView clearContentBtn; // 清空内容的按扭
    private EditText contentEdit; // 提示内容编辑框
    private LinearLayout promptBox1; // 提示内容1选择框
    private TextView promptText1; // 提示内容1显示
    private LinearLayout promptBox2; // 提示内容2选择框
    private TextView promptText2; // 提示内容2显示
    private LinearLayout promptBox3; // 提示内容3选择框
    private TextView promptText3; // 提示内容3显示
    private ImageView promptClear1; // 提示内容1清空按扭
    private ImageView promptClear2; // 提示内容2清空按扭
    private ImageView promptClear3; // 提示内容3清空按扭
    private RelativeLayout kindBox; // 提示类别选择框
    private RelativeLayout triggerBox; // 触发条件类别选择框
    private TextView kindText; // 提示类别显示
    private TextView triggerText; // 触发条件显示
    private Button nextButton; // 下一步按扭
    /**
     * Parallel arrays filled once by loadItemTitles. The three item menus return an index into
     * both.
     */
    private String[] itemTitles = null;
    private int[] itemIds = null;
    private OLMonitorItem monitorItem = new OLMonitorItem();
    private OLMonitorValue monitorValue = new OLMonitorValue();
    private OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
    /**
     * Built lazily by showRelMenu in the same order as relValues, so a picked index maps straight
     * to a rel value.
     */
    private String[] relTitles = null;
    // 条件关系: 1 与, 2 或
    private int[] relValues = { 1, 2 };
    private String[] kindTitles = null;
    /**
     * kindTitles is built lazily in the same order as these values, so menu index 2, for example,
     * selects kind 16.
     */
    private int[] kindValues = { 1, 2, 16, 17 };

    /**
     * Fixed request codes that are all distinct, so onActivityResult can tell which menu or screen
     * a result belongs to. Here they are only compared with each other.
     */
    private static int requestCodeKind = 0;

    private static int requestCodeRel = 1;

    private static int requestCodeAction = 5;

    private static int requestCodeItem1 = 6;

    private static int requestCodeItem2 = 7;

    private static int requestCodeItem3 = 8;

    /**
     * Item id chosen for each prompt slot, or -1 when the slot is empty. validateContent appends
     * only the slots above -1.
     */
    private int selectedItem1 = -1;
    private int selectedItem2 = -1;
    private int selectedItem3 = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.page_warn_action_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentEdit = (EditText) this.findViewById(R.id.et_WarnContent);
        clearContentBtn = (ImageView) this.findViewById(R.id.imv_WarnContent);

        promptBox1 = (LinearLayout) this.findViewById(R.id.include_warnPromptKind1);
        promptText1 = (TextView) this.findViewById(R.id.tv_warnPromptKind1);
        promptBox2 = (LinearLayout) this.findViewById(R.id.include_warnPromptKind2);
        promptText2 = (TextView) this.findViewById(R.id.tv_warnPromptKind2);
        promptBox3 = (LinearLayout) this.findViewById(R.id.include_warnPromptKind3);
        promptText3 = (TextView) this.findViewById(R.id.tv_warnPromptKind3);

        promptClear1 = (ImageView) this.findViewById(R.id.imv_WarnPromptKind1);
        promptClear2 = (ImageView) this.findViewById(R.id.imv_WarnPromptKind2);
        promptClear3 = (ImageView) this.findViewById(R.id.imv_WarnPromptKind3);

        kindBox = (RelativeLayout) this.findViewById(R.id.include_warnKind);
        triggerBox = (RelativeLayout) this.findViewById(R.id.include_Trigger);
        kindText = (TextView) this.findViewById(R.id.tv_warnKind);
        triggerText = (TextView) this.findViewById(R.id.tv_Trigger);
        nextButton = (Button) this.findViewById(R.id.btn_next);

        promptClear1.setOnClickListener(this);
        promptClear2.setOnClickListener(this);
        promptClear3.setOnClickListener(this);

        clearContentBtn.setOnClickListener(this);
        kindBox.setOnClickListener(this);
        triggerBox.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        promptBox1.setOnClickListener(this);
        promptBox2.setOnClickListener(this);
        promptBox3.setOnClickListener(this);
        // Must run before loadFromContent, which looks up titles by id in the arrays built here.
        loadItemTitles();
        loadFromContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // On an error the message is shown and the screen stays open. On success,
                // validateContent has already written the text into warnAction, which is then
                // passed on.
                String retS = validateContent();
                if (retS != null) {
                    CommonUtil.showToast(retS, Toast.LENGTH_LONG);
                    break;
                }
                Intent intent = new Intent(VMActivityWarnActionEditInfo.this, VMActivityWarnActionEditConds.class);
                intent.putExtra("ReqParamAction", warnAction);
                intent.putExtra("ReqParamDashBoard", dashBoard);
                // The conditions screen gets the updated action. Its RESULT_OK reply is relayed to
                // this screen's caller in onActivityResult.
                startActivityForResult(intent, requestCodeAction);
                break;
            case R.id.imv_WarnContent:
                contentEdit.setText("");
                break;
            case R.id.include_warnPromptKind1:
                showMenuForResult(requestCodeItem1);
                break;
            case R.id.imv_WarnPromptKind1:
                // Clearing a slot restores the placeholder title and marks the slot empty with -1,
                // so validateContent leaves it out.
                promptText1.setText(getResources().getString(R.string.VMWarnUnitActionEdit_TitleWarnKind));
                selectedItem1 = -1;
                break;
            case R.id.include_warnPromptKind2:
                showMenuForResult(requestCodeItem2);
                break;
            case R.id.imv_WarnPromptKind2:
                promptText2.setText(getResources().getString(R.string.VMWarnUnitActionEdit_TitleWarnKind));
                selectedItem2 = -1;
                break;
            case R.id.include_warnPromptKind3:
                showMenuForResult(requestCodeItem3);
                break;
            case R.id.imv_WarnPromptKind3:
                promptText3.setText(getResources().getString(R.string.VMWarnUnitActionEdit_TitleWarnKind));
                selectedItem3 = -1;
                break;
            case R.id.include_warnKind:
                showKindMenu();
                break;
            case R.id.include_Trigger:
                showRelMenu();
                break;
        }
    }

    /**
     * All three item slots share this menu and differ only in request code, which decides which
     * slot receives the pick.
     */
    void showMenuForResult(int requestCode) {
        Bundle data = new Bundle();
        data.putStringArray("mMenuItems", loadItemTitles());
        Intent intent = new Intent();
        intent.setClass(VMActivityWarnActionEditInfo.this, VMActivityMenu.class);
        intent.putExtras(data);

        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.menu_enter, 0);
    }

    /**
     * Reads the raw monitor items only once; later calls return the cached titles. Entries at the
     * same index in itemTitles and itemIds belong to the same item.
     */
    String[] loadItemTitles() {
        if (itemTitles == null) {
            int itemCnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemCnt();
            itemTitles = new String[itemCnt];

            itemIds = new int[itemCnt];
            for (int i = 0; i < itemCnt; i++) {
                OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemByItemIdx(i, monitorItem);
                itemTitles[i] = monitorItem.title;
                itemIds[i] = monitorItem.itemId;
            }
        }
        return itemTitles;
    }

    /**
     * Returns the title of the first item with this id, or null when none matches. itemIds must
     * already have been filled by loadItemTitles.
     */
    String getTitleByItemId(int itemId) {
        String retS = null;
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] == itemId) {
                retS = itemTitles[i];
                break;
            }
        }
        return retS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks RESULT_OK itself, so a cancelled menu leaves the action and the
        // labels unchanged.
        if (requestCode == requestCodeKind) {
            if (resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("ReturnIdxKey", 0);
                // The menu index picks a kind from kindValues; index 3, for example, sets kind 17.
                // The switch then shows that kind's label.
                warnAction.tixingKind = kindValues[idx];
                switch (warnAction.tixingKind) {
                    case 1:
                        kindText.setText(R.string.OLI_WATSK_WARNING0);
                        break;
                    case 2:
                        kindText.setText(R.string.OLI_WATSK_WARNING1);
                        break;
                    case 16:
                        kindText.setText(R.string.OLI_WATSK_TIXING0);
                        break;
                    case 17:
                        kindText.setText(R.string.OLI_WATSK_TIXING1);
                        break;
                }
            }
        }
        else if (requestCode == requestCodeRel) {
            if (resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("ReturnIdxKey", 0);
                // Index 0 sets rel 1 and index 1 sets rel 2, matching the label order of
                // showRelMenu.
                warnAction.cond.rel = relValues[idx];
                switch (warnAction.cond.rel) {
                    case 1:
                        triggerText.setText(R.string.CondRelAnd);
                        break;
                    case 2:
                        triggerText.setText(R.string.CondRelOr);
                        break;
                }
            }
        }
        else if (requestCode == requestCodeAction) {
            if (resultCode == Activity.RESULT_OK) {
                // The action returned by the conditions screen, not this screen's copy, goes back
                // to the caller. finish() then closes this step as well.
                OLWarnAction action = (OLWarnAction) data.getParcelableExtra("ReturnParamAction");
                Intent intent = new Intent();
                intent.putExtra("ReturnParamAction", action);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        else if (requestCode == requestCodeItem1) {
            if (resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("ReturnIdxKey", 0);
                OLWarnLeafCond leafCond = new OLWarnLeafCond();
                leafCond.unitId = itemIds[idx];
                // The label shows the picked title, and the slot remembers the matching id for
                // validateContent.
                promptText1.setText(itemTitles[idx]);
                selectedItem1 = itemIds[idx];
            }
        }
        else if (requestCode == requestCodeItem2) {
            if (resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("ReturnIdxKey", 0);
                OLWarnLeafCond leafCond = new OLWarnLeafCond();
                leafCond.unitId = itemIds[idx];
                promptText2.setText(itemTitles[idx]);
                selectedItem2 = itemIds[idx];
            }
        }
        else if (requestCode == requestCodeItem3) {
            if (resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("ReturnIdxKey", 0);
                OLWarnLeafCond leafCond = new OLWarnLeafCond();
                leafCond.unitId = itemIds[idx];
                promptText3.setText(itemTitles[idx]);
                selectedItem3 = itemIds[idx];
            }
        }
    }

    /**
     * 根据提示内容编辑区的内容自动生成对应的 warnAction.tixingContentFormat并校验 如果校验失败则返回警告信息
     */
    public String validateContent() {
        loadItemTitles();
        String retS = contentEdit.getText().toString();

        // Each selected item adds "@" and its id, the last one first, as the readers take item 1
        // from the end. For example, the text "Speed" with item 1 = 11 and item 2 = 22 gives
        // "Speed@22@11". The slots are kept, so a second call, after coming back from the
        // conditions, gives the same ids.
        if (selectedItem3 > -1) {
            retS += "@" + selectedItem3;
        }
        if (selectedItem2 > -1) {
            retS += "@" + selectedItem2;
        }
        if (selectedItem1 > -1) {
            retS += "@" + selectedItem1;
        }

        // If there is no text and no item, the error text is returned and warnAction is left
        // untouched. With text "" and item 1 = 11, the format is "@11", which is not empty, so it
        // passes. On success null is returned and the action gets both the format string and the
        // plain text.
        String errStr = null;
        if (retS == null || retS.length() == 0)
            errStr = CommonUtil.getString(this, R.string.WarnActionTishiInputError_Null);
        else {
            warnAction.tixingContentFormat = retS;
            warnAction.tixingContent = contentEdit.getText().toString();
        }
        return errStr;
    }

    /**
     * Labels are built on first use and reused afterwards. Their order must match kindValues,
     * because the menu returns only an index.
     */
    void showKindMenu() {
        if (kindTitles == null) {
            kindTitles = new String[4];
            kindTitles[0] = CommonUtil.getString(this, R.string.OLI_WATSK_WARNING0);
            kindTitles[1] = CommonUtil.getString(this, R.string.OLI_WATSK_WARNING1);
            kindTitles[2] = CommonUtil.getString(this, R.string.OLI_WATSK_TIXING0);
            kindTitles[3] = CommonUtil.getString(this, R.string.OLI_WATSK_TIXING1);
        }

        Bundle data = new Bundle();
        data.putStringArray("mMenuItems", kindTitles);
        Intent intent = new Intent();
        intent.setClass(VMActivityWarnActionEditInfo.this, VMActivityMenu.class);
        intent.putExtras(data);

        startActivityForResult(intent, requestCodeKind);
        overridePendingTransition(R.anim.menu_enter, 0);
    }

    /**
     * The label order must match relValues for the same reason: only an index comes back.
     */
    void showRelMenu() {
        if (relTitles == null) {
            relTitles = new String[2];
            relTitles[0] = CommonUtil.getString(this, R.string.CondRelAnd);
            relTitles[1] = CommonUtil.getString(this, R.string.CondRelOr);
        }

        Bundle data = new Bundle();
        data.putStringArray("mMenuItems", relTitles);
        Intent intent = new Intent();
        intent.setClass(VMActivityWarnActionEditInfo.this, VMActivityMenu.class);
        intent.putExtras(data);

        startActivityForResult(intent, requestCodeRel);
        overridePendingTransition(R.anim.menu_enter, 0);
    }

    void loadFromContent() {
        // 依次读取参数内容，填充入promptBox1、promptBox2、promptBox3
        if (warnAction.tixingContentFormat != null) {
            // 先取出文字内容，再加入参数
            String[] parts1 = warnAction.tixingContentFormat.split("@\\d+");
            // A format with no text, such as "@11", splits into an empty array, because Java drops
            // trailing empty strings, so the edit box keeps its layout text.
            if (parts1.length > 0 && warnAction.tixingContentFormat.indexOf(parts1[0]) == 0)
                contentEdit.setText(parts1[0]);
            // 再取出所有数字，抛弃首段
            parts1 = warnAction.tixingContentFormat.split("[^@\\d]+");
            // Only the last run of "@" and digits is read as item ids, and at most three of them
            // are used.
            if (parts1.length > 0) {
                String[] parts2 = parts1[parts1.length - 1].split("@"); // 如@11@22取得
                // 11、22
                if (parts2.length - 1 > 0) {
                    // The ids are read from the end, so the last id goes to prompt 1. For example,
                    // with "@11@22", prompt 1 gets 22 and prompt 2 gets 11, as validateContent
                    // writes them.
                    int outSmartIdx = Integer.parseInt(parts2[parts2.length - 1].substring(0,
                            parts2[parts2.length - 1].length()));
                    // The slot keeps the id even when no item title matches it.
                    promptText1.setText(getTitleByItemId(outSmartIdx));
                    selectedItem1 = outSmartIdx;
                    if (parts2.length - 1 > 1) {
                        outSmartIdx = Integer
                                .parseInt(parts2[parts2.length - 2].substring(0, parts2[parts2.length - 2].length()));
                        promptText2.setText(getTitleByItemId(outSmartIdx));
                        selectedItem2 = outSmartIdx;

                        if (parts2.length - 1 > 2) {
                            outSmartIdx = Integer.parseInt(
                                    parts2[parts2.length - 3].substring(0, parts2[parts2.length - 3].length()));
                            promptText3.setText(getTitleByItemId(outSmartIdx));
                            selectedItem3 = outSmartIdx;
                        }
                    }
                }
            }
        }
        // Kind and rel values outside the handled cases leave both labels with their layout text.
        switch (warnAction.tixingKind) {
            case 1:
                kindText.setText(R.string.OLI_WATSK_WARNING0);
                break;
            case 2:
                kindText.setText(R.string.OLI_WATSK_WARNING1);
                break;
            case 16:
                kindText.setText(R.string.OLI_WATSK_TIXING0);
                break;
            case 17:
                kindText.setText(R.string.OLI_WATSK_TIXING1);
                break;
        }
        switch (warnAction.cond.rel) {
            case 1:
                triggerText.setText(R.string.CondRelAnd);
                break;
            case 2:
                triggerText.setText(R.string.CondRelOr);
                break;
        }
    }
}
