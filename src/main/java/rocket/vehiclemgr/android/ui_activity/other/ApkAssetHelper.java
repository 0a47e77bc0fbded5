package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Installs a package shipped in the assets: the asset is copied to a file in the work folder's
 * temporary directory and handed to the system package installer.
 */
public final class ApkAssetHelper {

	private ApkAssetHelper() {
	}

	/**
	 * Copies assetName to the temporary file fileName and starts the installer on it. Returns false
	 * when the asset cannot be read or the file cannot be written; the install itself is confirmed
	 * by the user in the installer.
	 */
	public static boolean installAssetApk(Context context, String assetName, String fileName) {
		File apkFile = new File(CommonUtil.getTmpFilePath(context, fileName));
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetName);
			out = new FileOutputStream(apkFile);
			// Copied in 32 KB chunks. The loop ends at end of stream (-1) and also on a
			// zero-length read.
			byte[] buffer = new byte[32768];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			// Closed here, so a failed final write also counts as a failure.
			out.close();
			// Cleared so the finally block does not close the output a second time.
			out = null;
		} catch (IOException e) {
			// The installer is not started, and a partly written file stays in the temporary
			// directory.
			return false;
		} finally {
			// Closes whatever the try left open after an error. Failures while closing are
			// ignored.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because the context passed in need not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
