/*
 * Drives two screens end to end through Robolectric, each reached with the base class's open
 * helper. A push message is fed to PushMessageHandler, then opened from the push messages list,
 * and the unit detail it leads to must show the message's title both when first built and after
 * the controller recreates it. The help screen must point its WebView at the bundled help asset,
 * and that asset must hold the dashboard section.
 */
package rocket.vehiclemgr.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.umeng.message.a.a_2;
import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.obd2.JobsTestBase;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherHelpAbout;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityPushMessages;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnitDetail;

/** A push message about a unit, opened from the messages screen, and the help page. */
public class PushMessageAndHelpTest extends JobsTestBase {

	@Test
	public void unitPushMessageOpensTheUnitsDetailWhichATurnKeeps() throws Exception {
		// The extra carries the unit fields that the detail screen reads; its title is the text
		// both assertions expect.
		final JSONObject extra = new JSONObject().put("target", "3").put("uuid", "6f1c2a4e-0b3d-4c5e-8f9a-1b2c3d4e5f60")
				.put("title", "Economy meters").put("desc", "Speed and fuel").put("vehicleType", "0")
				.put("version", "1").put("attr", "0");
		// The message goes straight to the handler, so the test relies on it being the first row
		// when the push list opens.
		new PushMessageHandler(VehicleMgrApp.instance).handleMessage(VehicleMgrApp.instance, new a_2(new JSONObject()
				.put("msg_id", "m1").put("body", new JSONObject().put("title", "New dashboard").put("text", "Try it"))
				.put("extra", extra)));

		final VMActivityPushMessages messages = open(VMActivityPushMessages.class);
		final ListView list = (ListView) messages.findViewById(R.id.listView);
		list.performItemClick(null, 0, 0);
		// The intent that the click started is replayed through a controller, which makes the
		// detail screen available for the recreate below.
		final ActivityController<VMActivitySearchUnitDetail> detail = Robolectric
				.buildActivity(VMActivitySearchUnitDetail.class, shadowOf(messages).getNextStartedActivity()).setup();

		assertEquals("Economy meters", ((TextView) detail.get().findViewById(R.id.tv_title)).getText().toString());
		// turned, the screen is made again from the message's extras
		assertEquals("Economy meters", ((TextView) detail.recreate().get().findViewById(R.id.tv_title)).getText().toString());
		// Runs the detail screen through the rest of its lifecycle so that it is torn down before
		// the next test.
		detail.pause().stop().destroy();
	}

	@Test
	public void helpPageLoadsItsText() throws Exception {
		final VMActivityOtherHelpAbout help = open(VMActivityOtherHelpAbout.class);
		final WebView page = (WebView) help.findViewById(R.id.wv_content);
		// The page comes from the app's assets, so the last loaded URL is the asset URL and not a
		// network address.
		assertEquals("file:///android_asset/help.htm", shadowOf(page).getLastLoadedUrl());
		// try-with-resources closes the asset stream even when the assertion fails.
		try (InputStream in = help.getAssets().open("help.htm")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>Dashboard</h3>"));
		}
	}
}
