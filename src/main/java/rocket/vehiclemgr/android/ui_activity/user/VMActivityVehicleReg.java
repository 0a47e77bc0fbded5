/*
 * Loads the account's vehicle at index 0 into vehicleInfo, which holds the user's choices until
 * save. The type comes back from VMActivityVehicleType under request 101. Gearbox and fuel come
 * back from VMActivityMenu under 102 and 103 as an index into the parallel arrays. Engine size and
 * fuel price stay as typed text until saveVehicle checks them, parses them and writes the base
 * info to the user manager by uuid. vehicleInfo goes into the instance state, so choices made
 * before a recreation survive even though nothing was saved yet.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 车辆注册: completes the base data of the account's first vehicle after login or registration,
 * the five fields the login screen checks (type, gearbox, fuel, engine size and fuel price).
 */
public class VMActivityVehicleReg extends VMBaseActivity {
	private ControlTitleView titleView;
	private Button vehicleTypeButton;
	private Button gearBoxTypeButton;
	private Button fuelTypeButton;
	private EditText vehicleEdEdit;
	private EditText fuelPriceEdit;

	// Parallel arrays as in the vehicle editor: the menus return an index into the names, which
	// maps to the code stored on the vehicle.
	private String[] gearBoxNames;
	/**
	 * Index i of the gearbox menu stores gearBoxCodes[i], e.g. picking the tenth entry stores 255.
	 */
	private int[] gearBoxCodes = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 255 };
	private String[] fuelGrades = new String[] { "90", "92", "93", "95", "97" };
	/**
	 * The shown grades equal the stored codes, which lets showVehicleInfo display a stored fuel
	 * code with Integer.toString.
	 */
	private int[] fuelCodes = new int[] { 90, 92, 93, 95, 97 };

	private OLVehicleInfo vehicleInfo = new OLVehicleInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_vehicle_reg);
		VehicleMgrApp.instance.addActivity(this);

		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		vehicleTypeButton = (Button) findViewById(R.id.btn_vehicletype);
		gearBoxTypeButton = (Button) findViewById(R.id.btn_gearboxtype);
		fuelTypeButton = (Button) findViewById(R.id.btn_fueltype);
		vehicleEdEdit = (EditText) findViewById(R.id.et_ed);
		fuelPriceEdit = (EditText) findViewById(R.id.et_fuelprice);

		// The names array is sized from gearBoxCodes, so both stay parallel and the lookup gets
		// the activity for its strings.
		gearBoxNames = new String[gearBoxCodes.length];
		for (int i = 0; i < gearBoxCodes.length; i++) {
			gearBoxNames[i] = CommonUtil.getGearBoxKind(this, gearBoxCodes[i]);
		}

		// The login checks the vehicle at index 0, so that is the one completed here; an account
		// without a vehicle gets a new one.
		if (savedInstanceState != null) {
			// A restored activity takes the saved object and skips the manager, so a recreation
			// does not add a second vehicle.
			vehicleInfo = savedInstanceState.getParcelable("vehicleInfo");
		} else if (!OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(0, vehicleInfo)) {
			// GetVehicleInfoByIdx returning false means no vehicle at index 0; the still empty
			// vehicleInfo is then added as the new one.
			OLMgrCtrl.GetCtrl().mMgrUser.AddVehicle(vehicleInfo);
		}
		// Only non-zero values are shown, so untouched fields keep their layout text.
		showVehicleInfo();

		titleView.setLBtnClickCallback(new VehicleRegFinishListener(this));
		titleView.setRBtnClickCallback(new VehicleRegSaveListener(this));
		vehicleTypeButton.setOnClickListener(new VehicleRegFirstListener(this));
		gearBoxTypeButton.setOnClickListener(new VehicleRegSecondListener(this));
		fuelTypeButton.setOnClickListener(new VehicleRegThirdListener(this));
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
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(vehicleEdEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(fuelPriceEdit.getWindowToken(), 0);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("vehicleInfo", vehicleInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			if (resultCode == RESULT_OK) {
				// A missing extra reads as 0, which validateInputs reports as no vehicle type
				// chosen.
				vehicleInfo.baseInfo.vehicleType = data.getIntExtra("vehicleType", 0);
				vehicleTypeButton.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
			}
			break;
		case 102:
			if (resultCode == RESULT_OK) {
				// The index is a position in the names array sent as "mMenuItems", e.g. 2 stores
				// gearBoxCodes[2] = 3 and shows gearBoxNames[2].
				int idx = data.getIntExtra("ReturnIdxKey", 0);
				vehicleInfo.baseInfo.gearBoxKind = gearBoxCodes[idx];
				gearBoxTypeButton.setText(gearBoxNames[idx]);
			}
			break;
		case 103:
			if (resultCode == RESULT_OK) {
				int idx = data.getIntExtra("ReturnIdxKey", 0);
				// E.g. index 3 stores gasKind 95 and shows "95" on the button.
				vehicleInfo.baseInfo.gasKind = fuelCodes[idx];
				fuelTypeButton.setText(fuelGrades[idx]);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void showVehicleInfo() {
		// Zero is the unset value for every field here; an engine size or price of 0.0 leaves its
		// box empty, which validation then rejects.
		if (vehicleInfo.baseInfo.vehicleType != 0) {
			vehicleTypeButton.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
		}
		if (vehicleInfo.baseInfo.gearBoxKind != 0) {
			gearBoxTypeButton.setText(CommonUtil.getGearBoxKind(this, vehicleInfo.baseInfo.gearBoxKind));
		}
		if (vehicleInfo.baseInfo.gasKind != 0) {
			fuelTypeButton.setText(Integer.toString(vehicleInfo.baseInfo.gasKind));
		}
		if (vehicleInfo.baseInfo.vehicleED != 0.0f) {
			vehicleEdEdit.setText(Float.toString(vehicleInfo.baseInfo.vehicleED));
		}
		if (vehicleInfo.baseInfo.gasPrice != 0.0f) {
			fuelPriceEdit.setText(Float.toString(vehicleInfo.baseInfo.gasPrice));
		}
	}

	void openVehicleTypeSelect() {
		Intent intent = new Intent();
		intent.setClass(this, VMActivityVehicleType.class);
		startActivityForResult(intent, 101);
	}

	void openGearBoxMenu() {
		openMenu(gearBoxNames, 102);
	}

	void openFuelTypeMenu() {
		openMenu(fuelGrades, 103);
	}

	/**
	 * Both menus use VMActivityMenu; the request code alone tells onActivityResult which array the
	 * returned index belongs to.
	 */
	private void openMenu(String[] items, int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putStringArray("mMenuItems", items);
		Intent intent = new Intent();
		intent.setClass(this, VMActivityMenu.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
		// Called right after starting the menu so its entry uses the menu_enter animation and the
		// outgoing screen none.
		overridePendingTransition(R.anim.menu_enter, 0);
	}

	/**
	 * Returns the first error message in field order, or null when every field passes; 0 means
	 * unset for the type, gearbox and fuel.
	 */
	private String validateInputs() {
		// Checks run in screen order and stop at the first failure, so only one message is shown
		// per save.
		if (vehicleInfo.baseInfo.vehicleType == 0) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_VehicleTypeNull);
		}
		if (vehicleInfo.baseInfo.gearBoxKind == 0) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_GearBoxNull);
		}
		if (vehicleInfo.baseInfo.gasKind == 0) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_FuelTypeNull);
		}
		// Empty and non-numeric text get separate messages; saveVehicle parses the same text only
		// once this passes.
		String s = vehicleEdEdit.getText().toString();
		if (s.length() == 0) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_VehicleEDNull);
		} else if (!CommonUtil.isNumeric(s)) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_VehicleEDRegule);
		}
		s = fuelPriceEdit.getText().toString();
		if (s.length() == 0) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_FuelPriceNull);
		} else if (!CommonUtil.isNumeric(s)) {
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_FuelPriceRegule);
		}
		return null;
	}

	/**
	 * Saves the base data and closes with RESULT_OK, or shows the first input error and stays.
	 */
	void saveVehicle() {
		String errorHint = validateInputs();
		if (errorHint != null) {
			CommonUtil.showToast(errorHint, Toast.LENGTH_LONG);
			return;
		}
		// The typed values reach vehicleInfo only here, so a field with a rejected entry never
		// overwrites the stored number.
		vehicleInfo.baseInfo.vehicleED = Float.parseFloat(vehicleEdEdit.getText().toString());
		vehicleInfo.baseInfo.gasPrice = Float.parseFloat(fuelPriceEdit.getText().toString());
		// Writes only the base info, to the vehicle with the uuid that was loaded or added in
		// onCreate.
		OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleBaseInfo(vehicleInfo.uuid, vehicleInfo.baseInfo);
		// RESULT_OK with no data tells the caller the base data is now complete; closing with the
		// back button gives no such result.
		setResult(RESULT_OK, null);
		finish();
	}
}
