/*
 * First page of the warning unit editor, covering name, description, diagnosis seconds, warn
 * interval, vehicle type and sharing. loadFields copies the inherited unitIdxInfo and dashBoard
 * into the views. Next runs validateInput, which writes the views back into those objects, and on
 * success opens the actions page with them. When the actions page returns OK, its returned objects
 * are relayed as this page's own result and this page finishes, so the caller of this page
 * receives the final unit. The vehicle type chooser's result only updates vehicleType and its
 * label.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

public class VMActivityWarnUnitEditInfo extends VMActivityWarnUnitEdit implements View.OnClickListener 
{
	@Override
	protected int getLayoutId() 
	{
		return R.layout.page_warn_unit_edit_info;
	}
	
	/*----Formal variables----*/
	
	private EditText nameEdit;
	private ImageView nameClearIcon;
	private EditText checkSecondEdit;			//诊断时间(秒)
	private ImageView checkSecondClearIcon;
	private EditText spanEdit;					// 提示间隔(秒)
	private ImageView spanClearIcon;
	private RelativeLayout vehicleTypeLayout;
	private TextView vehicleTypeText;
	private ControlSlidButton shareButton;
	private EditText descEdit;
	private Button nextButton;
	
	/*----Buffer variables----*/
	
	private static int vehicleTypeRequest = 0;
	/**
	 * The two request codes differ so onActivityResult can tell the vehicle type chooser's result
	 * from the actions page's.
	 */
	private static int unitActionsRequest = 5;
		
	/*----Methods----*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		/*----Get the views----*/
		nameEdit = (EditText) findViewById(R.id.et_WarnName);
		nameClearIcon = (ImageView) findViewById(R.id.imv_WarnName);
		checkSecondEdit = (EditText) findViewById(R.id.et_DiagTime);
		checkSecondClearIcon = (ImageView) findViewById(R.id.imv_DiagTime);
		spanEdit = (EditText) findViewById(R.id.et_PointOutTime);
		spanClearIcon = (ImageView) findViewById(R.id.imv_PointOutTime);
		vehicleTypeLayout = (RelativeLayout) findViewById(R.id.include_vehicletypesel);
		shareButton = (ControlSlidButton) findViewById(R.id.btn_share);
		descEdit = (EditText) findViewById(R.id.et_Description);
		nextButton = (Button) findViewById(R.id.btn_next);
		vehicleTypeText=(TextView)findViewById(R.id.tv_vehicletype);
		
		/*----Initialize the listeners----*/
		vehicleTypeLayout.setOnClickListener(this);		// Click this layout and choose the vehicle type for this warning
		nextButton.setOnClickListener(this);		
		nameClearIcon.setOnClickListener(this);
		checkSecondClearIcon.setOnClickListener(this);
		spanClearIcon.setOnClickListener(this);
		
		// Runs after the views are found, because it writes into them.
		loadFields();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.include_vehicletypesel:			
			openVehicleTypeChooser();
			break;
			
		case R.id.btn_next:
			// validateInput returns null on success or a message to show. It changes unitIdxInfo
			// and dashBoard even when it fails.
			String error = validateInput();
			if(null != error){
				CommonUtil.showToast(error, Toast.LENGTH_LONG);
			}else{
				Intent intent=new Intent(this, VMActivityWarnUnitEditActions.class);
				intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
				intent.putExtra("ReqParamDashBoard", dashBoard);
				// The objects sent here already hold the values validateInput just wrote.
				startActivityForResult(intent, unitActionsRequest);	
			}
			break;
			
		case R.id.imv_WarnName:
			nameEdit.setText("");
			break;
			
		case R.id.imv_DiagTime:
			checkSecondEdit.setText("");
			break;
			
		case R.id.imv_PointOutTime:
			spanEdit.setText("");
			break;
		}
	}

	/**
	 * 获得选择返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK)
		{
			if(requestCode == vehicleTypeRequest)
			{
				// Falls back to 0 when the chooser gives no vehicleType extra.
				unitIdxInfo.vehicleType = data.getIntExtra("vehicleType", 0);
				vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this,unitIdxInfo.vehicleType));
				refreshVehicleType();
			}else if (requestCode == unitActionsRequest)
			{
				// The actions page's objects are forwarded unchanged under the same keys. If that
				// page does not return OK, this page stays open.
				OLWarnUnitIdxInfo rIdxInfo = data.getParcelableExtra("ReturnParamIdxInfo");
				OLWarnDashBoard rDashBoard = data.getParcelableExtra("ReturnParamDashBoard");
				Intent intent = new Intent();// only for return
				intent.putExtra("ReturnParamIdxInfo", rIdxInfo);
				intent.putExtra("ReturnParamDashBoard", rDashBoard);
				
				setResult(RESULT_OK, intent);
				this.finish();
			}
		}
	}
	
	/**
	 * Validate the input values
	 * 
	 * @return null - if the input values are validate, else return the reason of fail to save the warn.
	 */
	public String validateInput() 
	{
		// Each failing check overwrites errorInfo, so only the last failure is reported. For
		// example, an empty diagnosis time and an empty interval together return only the interval
		// message.
		String errorInfo = null;

		String sname = nameEdit.getText().toString();
		String sdesc = descEdit.getText().toString();
		// Title and description are stored before any check, so they change even when validation
		// fails.
		unitIdxInfo.title = sname;
		unitIdxInfo.desc = sdesc;
		
		String checkSecond = checkSecondEdit.getText().toString();
		if(checkSecond == null || checkSecond.length() == 0)
			errorInfo = CommonUtil.getString(this, R.string.WarnCheckSecondError_Null);
		else
		{
			// parseInt still throws NumberFormatException for text outside the int range, such as
			// 99999999999, which is reported with the same Regule message.
			if(!CommonUtil.isValidDigits(checkSecond))
				errorInfo = CommonUtil.getString(this, R.string.WarnCheckSecondError_Regule);
			else
			{
				try {
					// The value is stored before the negative check, so a rejected value remains
					// in dashBoard.
					dashBoard.checkSecond = Integer.parseInt(checkSecond);
					if (dashBoard.checkSecond < 0)
						errorInfo = CommonUtil.getString(this, R.string.WarnCheckSecondError_FuShu);
				} catch (NumberFormatException e) {
					errorInfo = CommonUtil.getString(this, R.string.WarnCheckSecondError_Regule);
				}
			}
		}
		
		String span = spanEdit.getText().toString();
		if(span == null || span.length() == 0)
		{
			errorInfo = CommonUtil.getString(this, R.string.WarnTishiCheckSecondError_Null);
		}else{
			if(!CommonUtil.isValidDigits(span))
				errorInfo = CommonUtil.getString(this, R.string.WarnTishiCheckSecondError_Regule);
			else
			{
				try {
					dashBoard.warnSecondSpan = Integer.parseInt(span);
					if(dashBoard.warnSecondSpan < 0)
						errorInfo = CommonUtil.getString(this, R.string.WarnTishiCheckSecondError_FuShu);
				} catch (NumberFormatException e) {
					errorInfo = CommonUtil.getString(this, R.string.WarnTishiCheckSecondError_Regule);
				}
			}
		}
		
		// Set the share state of the warn unit
		if (shareButton.isChecked()
				&& (unitIdxInfo.attr==3 
					|| unitIdxInfo.attr==4 
					|| unitIdxInfo.attr==5)) 
		{
			// Units with attr 3, 4 or 5 cannot be shared: the switch is turned back off, the error
			// is returned, and setShare is not called.
			shareButton.turnOff();
			errorInfo = CommonUtil.getString(this, R.string.VMDiagUnitNoSelfNoShare);
		} else {
			// Sharing also needs a non-empty title and description.
			if (shareButton.isChecked() 
					&& (unitIdxInfo.title == null 
						|| unitIdxInfo.title.length() == 0
						|| unitIdxInfo.desc == null 
						|| unitIdxInfo.desc.length() == 0)) 
			{
				errorInfo = CommonUtil.getString(this, R.string.VMWarnUnitShareNoTitleNoDesc);
			} else 
			{
				// The share flag is committed whenever neither share error applies, even if a time
				// check above already failed.
				unitIdxInfo.setShare(shareButton.isChecked());
			}
		}
		
		return errorInfo;
	}
	
	/**
	 * Update the vehicle type
	 */
	void refreshVehicleType()
	{
		vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this,unitIdxInfo.vehicleType));
	}
	
	/**
	 * 数据加载
	 */
	void loadFields()
	{
		/*----Set the share state----*/
		if (unitIdxInfo.attr == 2 
			|| unitIdxInfo.attr == 5)
		{
			// attr 2 or 5 starts with the switch on. For attr 5, validateInput then rejects saving
			// while the switch stays on.
			shareButton.turnOn();
		} else
		{
			shareButton.turnOff();
		}
		
		/*----Set the vehicle type----*/
		vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this, unitIdxInfo.vehicleType));

		/*----Basic configs----*/
		nameEdit.setText(unitIdxInfo.title);
		descEdit.setText(unitIdxInfo.desc);
		// Zero or negative values show as an empty field, so leaving the field as loaded makes
		// validateInput report the Null error. For example, a stored checkSecond of 0 becomes ""
		// and yields WarnCheckSecondError_Null.
		if(dashBoard.checkSecond > 0){
			checkSecondEdit.setText(Integer.toString(dashBoard.checkSecond));
		}else{
			checkSecondEdit.setText("");
		}
		if (dashBoard.warnSecondSpan > 0){
			spanEdit.setText(Integer.toString(dashBoard.warnSecondSpan));
		}else{
			spanEdit.setText("");
		}
	}
	
	/** 
	 * Open the vehicle type chooser
	 */
	void openVehicleTypeChooser()
	{
		// The result comes back under vehicleTypeRequest and is handled in onActivityResult.
		Intent intent = new Intent();
		intent.setClass(this, VMActivityVehicleType.class);
		startActivityForResult(intent, vehicleTypeRequest);
	}
}
