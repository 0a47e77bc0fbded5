package rocket.vehiclemgr.android.obd2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import com.app.api.ApiClient;
import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

/**
 * The README's start command: starts the backend stand-in on loopback and points the app at it
 * through its own settings, starts the app, prints the texts its first screen shows and the
 * status-bar notice its OBD service keeps, and writes a screenshot to target/start.png. The locale
 * is China's, so the app keeps the server it is given.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Each run gets its own backend. The addresses are set before the launcher starts, so its
		// first requests go there.
		final BackendServer backend = new BackendServer();
		ApiClient.baseUrl = backend.apiBase();
		CommonUtil.passwordFormsUrl = backend.formsAddress();
		System.out.println("== backend: " + backend.apiBase() + " and " + backend.formsAddress());
		final VMActivityMgr launcher = AppHarness.startLauncher();
		final View screen = AppHarness.content(launcher);
		System.out.println("== the screen shows ==");
		for (String text : AppHarness.shownTexts(screen))
			System.out.println(text);
		// Services the app starts run through ShadowAppServices, so notices they posted by now are
		// listed.
		for (Notification notice : shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications())
			System.out.println("== status bar: icon " + launcher.getResources().getResourceEntryName(notice.icon) + ", "
					+ notice.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notice.extras.getCharSequence(Notification.EXTRA_TEXT));

		// The size comes from the laid-out content: at most 720 × 1280 pixels for 360 × 640 dp at
		// xhdpi. NATIVE graphics mode makes draw() paint real pixels.
		final Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory. If target does not exist,
		// FileOutputStream throws.
		final File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file.getAbsolutePath());
	}
}
