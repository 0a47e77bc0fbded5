/*
 * Shows the app version and a website link, tinting the link while it is touched, and counts taps
 * on the version text. Enough quick taps make it toast a string saved in preferences. Each counted
 * tap starts a two-second timer that clears the counter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import java.util.Timer;

import rocket.vehiclemgr.android.CommonUtil;

public class AboutPage extends AbstractOtherPage {

	private TextView versionView;
	private TextView websiteView;

	/**
	 * Static, so every AboutPage shares one count. ResetClickCountTask writes it from a timer
	 * thread.
	 */
	static int clickCount = 0;
	
	private WebsiteTouchListener touchListener = new WebsiteTouchListener(this);

	@Override
	public void onViewReady(View aboutPageView, Activity activity) {

		super.onViewReady(aboutPageView, activity);

		versionView = (TextView) aboutPageView.findViewById(R.id.tv_version);
		websiteView = (TextView) aboutPageView.findViewById(R.id.tv_website);
		websiteView.setOnTouchListener(touchListener);
		websiteView.setOnClickListener(new WebsiteClickListener(this));

		String version = CommonUtil.getVersionName(activity);
		versionView.setText(version);
		
		versionView.setOnClickListener(new VersionClickListener(this));
	}
	
	final void onVersionClick() {
		
		// Counts 0 to 4 are only incremented. Each tap's timer clears the count two seconds later,
		// so the sixth tap within two seconds of the first shows the toast. That tap schedules no
		// reset.
		if (clickCount < 5)
			clickCount++;
		else {
			
			SharedPreferences sharedPreferences =  activity
					.getSharedPreferences("begeinTime", 0);//创建对象用来读文件
			String strPrefStart = sharedPreferences.getString("begeinTime", "");
			Toast.makeText(activity, strPrefStart, Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		// reset the click counter after 2 seconds
		Timer timer = new Timer();
		timer.schedule(new ResetClickCountTask(this), 2000);
	}
}
