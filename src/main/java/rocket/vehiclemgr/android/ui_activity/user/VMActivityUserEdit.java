package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;

import fji.feop.fdsnvs.R;

import java.io.InputStream;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 用户信息编辑: the nick name, e-mail, phone and portrait of the logged-in user, plus the ways to
 * change the password and to log out. A logout returns RESULT_OK so the menu closes.
 */
public class VMActivityUserEdit extends VMBaseActivity {
	private ControlTitleView titleView;
	private EditText nickNameInput;
	private EditText emailInput;
	private EditText telInput;
	private Button modifyPasswordButton;
	private Button logoutButton;

	ImageView portraitView;
	// The portrait as picked, and a darker copy shown while it is pressed.
	Bitmap portraitBitmap;
	Bitmap dimmedBitmap;
	// Set once a new photo was taken or picked, so saving writes it to a file.
	private boolean portraitChanged = false;

	private OLUserSecondaryInfo userInfo = new OLUserSecondaryInfo();

	/**
	 * Told apart in onActivityResult; any other request code goes to the base class.
	 */
	private final int requestCodeCamera = 1;
	private final int requestCodeGallery = 2;

	/**
	 * Static like the other account screens. The value 1 marks a pending logout, and OnUserLogout
	 * acts only while it is 1.
	 */
	static int status = 0;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit);
		VehicleMgrApp.instance.addActivity(this);

		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		portraitView = (ImageView) findViewById(R.id.iv_user_portrait);
		nickNameInput = (EditText) findViewById(R.id.et_nickname);
		emailInput = (EditText) findViewById(R.id.et_email);
		telInput = (EditText) findViewById(R.id.et_tel);
		modifyPasswordButton = (Button) findViewById(R.id.btn_modifypw);
		logoutButton = (Button) findViewById(R.id.btn_logout);

		// Built once and hidden until a logout starts. It is not cancelable, so the user waits for
		// OnUserLogout.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(CommonUtil.getString(this, R.string.VMUserLogoutRPTitle));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(CommonUtil.getString(this, R.string.VMUserLogoutRPDesc));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.hide();

		// Fills userInfo in place. saveUserInfo writes the same object back, so fields not edited
		// here keep their loaded values.
		OLMgrCtrl.GetCtrl().mMgrUser.GetSecondaryInfo(userInfo);
		nickNameInput.setText(userInfo.nickName);
		emailInput.setText(userInfo.email);
		telInput.setText(userInfo.tel);

		// A missing or unreadable portrait file shows the bundled default photo.
		Bitmap portrait = null;
		// A null or empty path counts as no portrait.
		if (userInfo.portraitFilePath != null && userInfo.portraitFilePath.length() > 0) {
			portrait = CommonUtil.loadBitmap(userInfo.portraitFilePath);
		}
		if (portrait == null) {
			portrait = CommonUtil.decodeRawBitmap(this, R.drawable.user_photo);
		}
		showPortrait(portrait);

		// Registered so OnUserLogout reaches this screen; removed in onDestroy.
		OLMgrCtrl.GetCtrl().AddListener(this);

		titleView.setLBtnClickCallback(new FinishEditClickListener(this));
		titleView.setRBtnClickCallback(new UserEditSaveListener(this));
		// Both a touch and a click listener sit on the portrait. The touch listener must not
		// consume the event, or the click never fires.
		portraitView.setOnTouchListener(new ImageTouchListener(this));
		portraitView.setOnClickListener(new PhotoPickClickListener(this));
		modifyPasswordButton.setOnClickListener(new ModifyPasswordClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The keyboard is hidden for every field, as any of the three may hold focus when the
		// screen is left.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nickNameInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(telInput.getWindowToken(), 0);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed rather than hidden, so the dialog window does not outlive the activity.
		progressDialog.dismiss();
		// Unregistered so the controller no longer calls back into a destroyed screen.
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The camera hands back a small bitmap in the "data" extra.
		case requestCodeCamera:
			if (resultCode == RESULT_OK && data != null) {
				// No output uri was passed with the request, so only this thumbnail comes back.
				Bitmap photo = (Bitmap) data.getParcelableExtra("data");
				if (photo != null) {
					// Set only for a usable photo. A cancelled or failed pick keeps the current
					// portrait, and saving writes nothing new.
					portraitChanged = true;
					showPortrait(photo);
				}
			}
			break;
		// The gallery hands back the uri of the picked image.
		case requestCodeGallery:
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				Bitmap photo = null;
				try {
					InputStream in = getContentResolver().openInputStream(data.getData());
					// The image is decoded at full size. decodeStream returns null for data it
					// cannot read, and that result is ignored below.
					photo = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (photo != null) {
					portraitChanged = true;
					showPortrait(photo);
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, requestCodeCamera);
	}

	void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCodeGallery);
	}

	/**
	 * Both bitmaps are replaced together, so the dimmed copy always matches the portrait.
	 */
	private void showPortrait(Bitmap portrait) {
		portraitBitmap = portrait;
		dimmedBitmap = dimBitmap(portrait);
		// Only the displayed copy is rounded. portraitBitmap stays square, and saving writes that
		// unrounded bitmap.
		portraitView.setImageBitmap(RoundBitmapUtil.toRoundBitmap(portraitBitmap));
	}

	/**
	 * A copy of the bitmap at 60 % brightness.
	 */
	private static Bitmap dimBitmap(Bitmap src) {
		// ARGB_8888 keeps the source's alpha, and setScale leaves alpha at 1.0, so transparent
		// pixels stay transparent. A red of 200 becomes 120.
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(0.6f, 0.6f, 0.6f, 1.0f);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/**
	 * Returns the first error message in field order, or null when every field passes. All the
	 * fields are optional.
	 */
	final String validateInput() {
		// The first failure ends the check, so only one message is shown at a time.
		if (!CommonUtil.isShortText(nickNameInput.getText().toString())) {
			return CommonUtil.getString(this, R.string.UserEditInputError_NickNameRegule);
		}
		if (!CommonUtil.isValidEmail(emailInput.getText().toString())) {
			return CommonUtil.getString(this, R.string.UserEditInputError_EmailRegule);
		}
		if (!CommonUtil.isValidPhone(telInput.getText().toString())) {
			return CommonUtil.getString(this, R.string.UserEditInputError_TelRegule);
		}
		return null;
	}

	/**
	 * Stores the edited fields; a new portrait is first saved as a file under the work path.
	 */
	void saveUserInfo() {
		userInfo.nickName = nickNameInput.getText().toString();
		userInfo.email = emailInput.getText().toString();
		userInfo.tel = telInput.getText().toString();
		if (portraitChanged) {
			// Written only when a new photo was chosen. A failed save keeps the previous path
			// rather than clearing it.
			String path = CommonUtil.saveBitmapAndGetPath(this, portraitBitmap);
			if (path != null) {
				userInfo.portraitFilePath = path;
			}
		}
		// All fields go back in one call, including the ones this screen does not edit.
		OLMgrCtrl.GetCtrl().mMgrUser.SetSecondaryInfo(userInfo);
	}

	@Override
	public void OnUserLogout() {
		// Logout events that arrive when no logout was started here are ignored. status is reset
		// before finishing, so a second event does nothing.
		if (status == 1) {
			status = 0;
			progressDialog.hide();
			setResult(RESULT_OK, null);
			finish();
		}
	}
}
