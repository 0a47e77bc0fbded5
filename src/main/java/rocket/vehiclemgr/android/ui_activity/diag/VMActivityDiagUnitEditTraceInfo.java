/*
 * Edits the unit's title, description, vehicle type and share flag, held in the inherited
 * unitIdxInfo, as the first step of trace unit editing. Next checks and stores the input through
 * collectInput, then opens the begin-condition screen with the index info and dashboard. When that
 * chain returns, its result goes back to this screen's caller and the screen closes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

public class VMActivityDiagUnitEditTraceInfo extends DiagBaseActivity implements View.OnClickListener
{
	/**
	 * These fixed request codes separate the vehicle-type picker reply from the reply of the
	 * editing chain.
	 */
	private static final int	reqVehicleType = 0;
	private static final int	reqSaveInfo = 5;
	
	private				EditText			nameEdit;
	private				ImageView			nameIcon;
	private				RelativeLayout		vehicleTypeRow;
	private				TextView			vehicleTypeText;
	private				ControlSlidButton	shareSwitch;	
	private				EditText			descEdit;
	private				Button				nextButton;
	
	public VMActivityDiagUnitEditTraceInfo()
	{
		super();
		
		nameEdit = null;
		nameIcon = null;
		vehicleTypeRow = null;
		vehicleTypeText = null;
		shareSwitch = null;
		descEdit = null;
		nextButton = null;
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.page_diag_trace_unit_edit_info;
	}
	
	@Override
	protected int getDashBoardType()
	{
		return 2;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		nameEdit = (EditText)findViewById(R.id.et_DiagName);
		nameIcon = (ImageView)findViewById(R.id.imv_DiagName);
		vehicleTypeRow = (RelativeLayout)findViewById(R.id.include_vehicletypesel);
		shareSwitch = (ControlSlidButton)findViewById(R.id.btn_share);
		descEdit = (EditText)findViewById(R.id.et_Description);
		nextButton = (Button)findViewById(R.id.btn_next);
		vehicleTypeText = (TextView)findViewById(R.id.tv_vehicletype);

		vehicleTypeRow.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nameIcon.setOnClickListener(this);
		
		fillFields();
	}

	@Override
	public void onClick(View v)
	{
		switch ( v.getId() )
		{
			case R.id.btn_next:
			{
				// Input is stored even when a warning comes back; the next screen opens only if
				// collectInput returns null.
				String	warning = collectInput();			
				if ( warning == null )
				{
					Intent intent = new Intent(VMActivityDiagUnitEditTraceInfo.this, VMActivityDiagUnitEditTraceCondBegin.class);
					intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
					intent.putExtra("ReqParamDashBoard", dashBoard);
					startActivityForResult(intent, reqSaveInfo);
				}
	    		else
	    		{
	    			CommonUtil.showToast(warning, Toast.LENGTH_LONG);
	    		}
			}
			break;
			case R.id.imv_DiagName:
			{
				// The icon beside the name field clears it.
				nameEdit.setText("");
			}
			break;
			case R.id.include_vehicletypesel:
			{
				openVehicleTypePicker();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if ( resultCode == RESULT_OK )
		{
			if ( requestCode == reqVehicleType )
			{
		  		// The picked type defaults to 0 if the extra is missing, and is shown at once.
		  		int vehicleType = data.getIntExtra("vehicleType", 0);
				unitIdxInfo.vehicleType = vehicleType;
				showVehicleType();
			}
			else if ( requestCode == reqSaveInfo )
			{
				// The edited index info and dashboard are forwarded unchanged to this screen's
				// caller.
				OLDiagUnitIdxInfo idxInfo = data.getParcelableExtra("ReturnParamIdxInfo");
				OLDiagDashBoard	dashBoard = data.getParcelableExtra("ReturnParamDashBoard");
				
				Intent intent = new Intent();
				intent.putExtra("ReturnParamIdxInfo", idxInfo);
				intent.putExtra("ReturnParamDashBoard", dashBoard);
				setResult(RESULT_OK, intent);
				
				finish();
			}
		}
	}

	public String	collectInput()
	{
		String	warning = null;
		String	title = null;
		String	desc = null;
		
		// 收集数据并判断有效性
		title = nameEdit.getText().toString();
		desc = descEdit.getText().toString();
		
  		// Title and description are saved before any check, so a rejected share still keeps the
  		// typed text.
  		unitIdxInfo.title = title;
  		unitIdxInfo.desc = desc;

		// 给一个分享属性的大门
		if ( shareSwitch.isChecked() )
		{
	  		// Sharing is refused for attr 3, 4 and 5: the switch is turned off and a warning is
	  		// returned. Sharing also needs a non-empty title and description; only then is
	  		// setShare called.
	  		if ( unitIdxInfo.attr == 3 ||
					unitIdxInfo.attr == 4 ||
					unitIdxInfo.attr == 5)
			{
		  		shareSwitch.turnOff();
		  		warning = CommonUtil.getString(this, R.string.VMDiagUnitNoSelfNoShare);
			}
	  		else if ( (unitIdxInfo.title == null) || (unitIdxInfo.title.length() == 0) ||
	  				(unitIdxInfo.desc == null) || (unitIdxInfo.desc.length() == 0))
			{
				warning = CommonUtil.getString(this, R.string.VMDiagUnitShareNoTitleNoDesc);
			}
			else
	  			unitIdxInfo.setShare(shareSwitch.isChecked());
		}
		else
			unitIdxInfo.setShare(shareSwitch.isChecked());
		
		// Null means the input was accepted.
		return warning;
	}
	
	void showVehicleType()
	{
		vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this, unitIdxInfo.vehicleType));
	}
	
	void fillFields()
	{		
		// The switch starts on only for attr 2 or 5.
		if ( unitIdxInfo.attr == 2 || unitIdxInfo.attr == 5 )
			shareSwitch.turnOn();			
		else
			shareSwitch.turnOff();
		
		nameEdit.setText(unitIdxInfo.title);
		descEdit.setText(unitIdxInfo.desc);
		showVehicleType();
	}
	
	/**
	 * Opens the vehicle type picker; its choice returns under reqVehicleType.
	 */
	void openVehicleTypePicker()
	{
		Intent intent = new Intent();
		intent.setClass(this, VMActivityVehicleType.class);
		startActivityForResult(intent, reqVehicleType);
	}
}
