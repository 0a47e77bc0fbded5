package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the website shown on the about page in the browser. The address is the text of the
 * clicked view; one written without a scheme, such as "www.vendor.example", gets "http://".
 */
class WebsiteClickListener implements View.OnClickListener {

	final AboutPage page;

	WebsiteClickListener(AboutPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the listener to be set on a TextView.
		String address = ((TextView) v).getText().toString().trim();
		// An address that has a scheme, such as https, is kept as it is.
		if (!address.contains("://")) {
			address = "http://" + address;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
		page.activity.startActivity(intent);
	}
}
