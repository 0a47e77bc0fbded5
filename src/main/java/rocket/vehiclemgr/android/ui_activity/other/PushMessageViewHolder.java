/*
 * Caches the title, date, detail, unread marker, picture and detail-link views of one push-message
 * row, each looked up once by id. The holder then attaches itself to the row view as its tag, so
 * PushMessageAdapter can fetch it back from recycled rows.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class PushMessageViewHolder {
    final PushMessageAdapter adapter;
    TextView title;
    TextView date;
    TextView detail;
    TextView readFlag;
    ImageView image;
    TextView goDetail;

    public PushMessageViewHolder(
            PushMessageAdapter adapter,
            View v) {
        super();
        this.adapter = adapter;
        title = (TextView) v.findViewById(R.id.pushMsgTittle);
        date = (TextView) v.findViewById(R.id.pushMsgDate);
        readFlag = (TextView) v.findViewById(R.id.isread);
        image = (ImageView) v.findViewById(R.id.pushMsgImage);
        detail = (TextView) v.findViewById(R.id.pushMsgDetail);
        goDetail = (TextView) v.findViewById(R.id.goMsgDetail);
        v.setTag(this);
    }
}
