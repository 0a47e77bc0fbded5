/*
 * Binds the activity's messages list to push-message rows. getView reuses or inflates a row and
 * fills its title, unread marker, formatted time, optional picture and detail text from the
 * message at that position. It then attaches a fresh PushMessageClickListener so the row's detail
 * link opens that message through the activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrozo.obd_logic_frame.OLPushMessageInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class PushMessageAdapter extends BaseAdapter {

    final VMActivityPushMessages activity;

    PushMessageAdapter(
            VMActivityPushMessages activity) {
        super();
        this.activity = activity;
    }

    /**
     * 返回总条数
     */
    @Override
    public int getCount() {
        //返回message的数量
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessageInfo(position);
    }

    public OLPushMessageInfo getMessageInfo(int position) {
        return activity.messages.get(position);
    }

    /**
     * 返回当时的序号
     * @param position
     */
    @Override
    public long getItemId(int position) {
        //返回当前的序号
        return position;
    }

    /**
     * 指定行位置的View 需要view已经布置好，并包含需要的数据
     * @param position 位置
     * @param convertView 当行的View
     * @param parent View所属的ViewGroup
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PushMessageViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.list_item_push_message, null);
			// The holder constructor stores itself as the view's tag, so the next line reads the
			// right holder for new and recycled rows alike.
			holder = new PushMessageViewHolder(this, convertView);
		}
		holder = (PushMessageViewHolder) convertView.getTag();

		OLPushMessageInfo messageInfo = getMessageInfo(position);

		holder.title.setText(messageInfo.mMsgTittle);
		// Only an mIsRead of 0 shows the unread marker. Both branches are needed because a
		// recycled row keeps the previous row's visibility.
		if (messageInfo.mIsRead == 0) {
			holder.readFlag.setVisibility(View.VISIBLE);
		} else {
			holder.readFlag.setVisibility(View.GONE);
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
		// mMsgTime is taken as milliseconds since the epoch, as Date(long) expects.
		String datestr = simpleDateFormat.format(new Date(messageInfo.mMsgTime));
		holder.date.setText(datestr);
		
		// A null or empty URL hides the picture. Otherwise the bitmap comes from
		// activity.loadPicture with the message's local file and URL.
		if (messageInfo.mPicUrl == null || messageInfo.mPicUrl.equals("")) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			Bitmap dapBitmap;
			dapBitmap = activity.loadPicture(messageInfo.picfile,messageInfo.mPicUrl);
			holder.image.setImageBitmap(dapBitmap);
		}
		holder.detail.setText(messageInfo.mMsgDetail);
		// A new listener is set on every bind, so a recycled row opens the message it now shows.
		holder.goDetail.setOnClickListener(new PushMessageClickListener(this, messageInfo));
		return convertView;
	}
}
