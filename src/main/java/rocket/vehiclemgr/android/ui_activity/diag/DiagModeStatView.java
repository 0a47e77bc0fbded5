/*
 * Builds the summary header of a diagnostic report. It inflates the stat layout, reads the current
 * report info from the diag manager, and fills in the start time, a pass icon and two description
 * lines. All of the work happens in the constructor; getView only returns the inflated root.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeItemValue;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

import java.text.SimpleDateFormat;

public class DiagModeStatView {
	private Activity activity;
	private TextView dateView;
	private TextView desc0View;
	private TextView desc1View;
	private OLMgrDiag mgrDiag;
	private View rootView;

	private ImageView stateIcon;

	public View getView() {
		return rootView;
	}

	public DiagModeStatView(Activity activity, LayoutInflater layoutInflater) {
		super();
		this.activity = activity;
		rootView = layoutInflater.inflate(R.layout.page_diag_report_mode_stat,
				null);
		dateView = (TextView) rootView.findViewById(R.id.tv_date);
		desc0View = (TextView) rootView.findViewById(R.id.tv_desc0);
		desc1View = (TextView) rootView.findViewById(R.id.tv_desc1);
		stateIcon = (ImageView) rootView.findViewById(R.id.iv_check_passed);
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;
		OLDiagReportInfo info = mgrDiag.GetRelReportInfo();
		// The pattern uses hh, which gives a 12-hour hour with no AM/PM marker.
		dateView.setText(new SimpleDateFormat("yyyy-MM-dd hh:mm")
				.format(info.beginTime));
		// On failure the icon is hidden and the text turns red. The top-level items under id 0 are
		// counted along with those whose isOk is false, e.g. 12 items with 3 failing fill
		// DiagModeReportStateError with (12, 3).
		if (!info.isOK) {
			stateIcon.setVisibility(View.GONE);
			desc0View.setTextColor(0xffff0000);
			desc1View.setTextColor(0xffff0000);
			String str0 = CommonUtil.getString(this.activity,
					R.string.DiagModeReportStateError);
			int cnt = mgrDiag.GetRelModeReportItemCnt(0);
			int errCnt = 0;
			for (int i = 0; i < cnt; i++) {
				OLDiagModeItemValue v = mgrDiag.GetRelModeReportItemValue(0, i);
				if (!v.isOk) {
					errCnt++;
				}
			}
			desc0View.setText(String.format(str0, cnt, errCnt));
			desc1View.setText(R.string.DiagModeReportTishiError);
		} else {
			stateIcon.setVisibility(View.VISIBLE);
			desc0View.setTextColor(0xff29a409);
			desc1View.setTextColor(0xff29a409);
			int cnt = mgrDiag.GetRelModeReportItemCnt(0);
			desc0View.setText(String.format(CommonUtil.getString(this.activity,
					R.string.DiagModeReportStateNormal), cnt));
			desc1View.setText(R.string.DiagModeReportTishiNormal);
		}
	}
}
