/*
 * List adapter over the activity's members array, with one row per member built from
 * list_item_sp_team. Each row's views are found once and kept in a SpTeamViewHolder in the view
 * tag. Every getView then fills in the name, tel, brief and a portrait bitmap loaded from the
 * member's file path.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPMember;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SpTeamAdapter extends BaseAdapter {

    final VMActivitySPCenterTeam activity;

    SpTeamAdapter(VMActivitySPCenterTeam activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count follows the length of the activity's members array at each call.
        return activity.members.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.members[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        SpTeamViewHolder viewHolder;
        // No recycled row: the layout is inflated and its four views are found once.
        if (v == null) {
            viewHolder = new SpTeamViewHolder(this);
            v = LayoutInflater.from(activity).inflate(R.layout.list_item_sp_team, null);
            viewHolder.portrait = (ImageView) v.findViewById(R.id.iv_sp_team_img);
            viewHolder.name = (TextView) v.findViewById(R.id.tv_sp_team_name);
            viewHolder.tel = (TextView) v.findViewById(R.id.tv_sp_team_tel);
            viewHolder.brief = (TextView) v.findViewById(R.id.tv_sp_team_brief);
            v.setTag(viewHolder);
        } else {
            viewHolder = (SpTeamViewHolder) v.getTag();
        }

        OLSPMember member = activity.members[position];
        viewHolder.name.setText(member.name);
        viewHolder.tel.setText(member.tel);
        viewHolder.brief.setText(member.brief);
        // The portrait is loaded from its file on every bind, recycled rows included, so each row
        // shows its own member's image.
        Bitmap portrait = CommonUtil.loadBitmap(member.portraitFilePath);
        viewHolder.portrait.setImageBitmap(portrait);

        return v;
    }
}
