/*
 * First page of editing a mode diagnostic unit: it shows and collects the unit's name,
 * description, vehicle type, begin condition and share flag, then moves on to the check-items
 * page. unitIdxInfo and dashBoard come from DiagBaseActivity. loadFields fills the views from them
 * at the end of onCreate, and each picker result writes straight back into them before the
 * matching refresh method redraws its label. Next runs validateInput, which also copies the typed
 * text into unitIdxInfo, and starts VMActivityDiagUnitEditModeItems only when that returns null.
 * When that page reports RESULT_OK, its returned objects become this page's own result and the
 * page finishes.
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

public class VMActivityDiagUnitEditModeInfo extends DiagBaseActivity implements View.OnClickListener 
{
	/**
	 * The three request codes differ from one another, which is how onActivityResult tells which
	 * child page returned.
	 */
	private static int reqVehicleType=0;
	private static int reqBeginCond=1;
	private static int reqItems=5;
	
	private EditText nameEdit;
	private ImageView nameClearIcon;
	private RelativeLayout vehicleTypeLayout;
	private TextView vehicleTypeText;
	private RelativeLayout beginCondLayout;
	private TextView beginCondText;
	private ControlSlidButton shareSwitch;
	private EditText descEdit;
	private Button nextButton;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.page_diag_mode_unit_edit_info;
	}

	@Override
	protected int getDashBoardType()
	{
		// Same value as the mode items page; the trace items page returns 2.
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		nameEdit=(EditText)findViewById(R.id.et_DiagName);
		nameClearIcon=(ImageView)findViewById(R.id.imv_DiagName);
		vehicleTypeLayout=(RelativeLayout)findViewById(R.id.include_vehicletypesel);
		beginCondLayout=(RelativeLayout)findViewById(R.id.include_begincond);
		shareSwitch=(ControlSlidButton)findViewById(R.id.btn_share);
		descEdit=(EditText)findViewById(R.id.et_Description);
		nextButton=(Button)findViewById(R.id.btn_next);
		vehicleTypeText=(TextView)findViewById(R.id.tv_vehicletype);
		beginCondText=(TextView)findViewById(R.id.tv_Begincond);
		
		vehicleTypeLayout.setOnClickListener(this);
		beginCondLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nameClearIcon.setOnClickListener(this);

		// Runs after every view is looked up, because it writes into the share switch, both edit
		// texts and both labels.
		loadFields();			
	}

	@Override
	public void onClick(View v)
	{
		switch( v.getId() )
		{
		case R.id.include_vehicletypesel:
			{
				openVehicleTypePicker();
			}
			break;
		case R.id.btn_next:
			{
				// A non-null message means validation failed, so the toast is shown and the page
				// stays put.
				String message=validateInput();
				if( message!=null )
				{
					CommonUtil.showToast(message, Toast.LENGTH_LONG);
					break;
				}
				
				Intent intent=new Intent(this,VMActivityDiagUnitEditModeItems.class);
				intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
				intent.putExtra("ReqParamDashBoard", dashBoard);
				// Uses reqItems so that the result branch forwards the finished unit to this
				// page's own caller.
				startActivityForResult(intent, reqItems);
			}
			break;
		case R.id.imv_DiagName:
			{
				nameEdit.setText("");
			}
			break;
		case R.id.include_begincond:
			{
				openBeginCond();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a picker closed by a touch, leaves every field
		// unchanged.
		if( resultCode==RESULT_OK )
		{
			if( requestCode==reqVehicleType )
			{
				int vehicleType=data.getIntExtra("vehicleType", 0);
				unitIdxInfo.vehicleType=vehicleType;
				vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this, unitIdxInfo.vehicleType));
				refreshVehicleType();
			}
			else if( requestCode==reqBeginCond )
			{
				// The fallbacks 5 and 0 are the same defaults the begin-condition page uses.
				dashBoard.modeDB.startCond=data.getIntExtra("ReturnParamCond", 5);
				dashBoard.modeDB.startParam=data.getIntExtra("ReturnParamCondParam", 0);
				refreshBeginCond();
			}
			else if( requestCode==reqItems )
			{
				// The returned objects are passed up as they are and are not merged into this
				// page's unitIdxInfo or dashBoard.
				OLDiagUnitIdxInfo returnIdxInfo=data.getParcelableExtra("ReturnParamIdxInfo");
				OLDiagDashBoard returnDashBoard=data.getParcelableExtra("ReturnParamDashBoard");
				Intent intent=new Intent();
				intent.putExtra("ReturnParamIdxInfo", returnIdxInfo);
				intent.putExtra("ReturnParamDashBoard", returnDashBoard);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	
	/**
	 * 验证输入
	 */
	public String validateInput()
	{
		String message=null;
		
		String title=nameEdit.getText().toString();
		String desc=descEdit.getText().toString();
		
		// Title and description are stored even when validation then fails, so later reads of
		// unitIdxInfo see the latest text.
		unitIdxInfo.title=title;
		unitIdxInfo.desc=desc;
		// Sharing is refused for attr 3, 4 or 5: the switch is turned off and a message returned.
		// Otherwise sharing still needs a non-empty title and description, and only then is
		// setShare called. For example, with sharing on, attr 2 and an empty title, the
		// VMDiagUnitShareNoTitleNoDesc message is returned and setShare is not called.
		if( shareSwitch.isChecked()&&(unitIdxInfo.attr==3||
				unitIdxInfo.attr==4||
				unitIdxInfo.attr==5) )
		{
			shareSwitch.turnOff();
			message=CommonUtil.getString(this, R.string.VMDiagUnitNoSelfNoShare);
		}
		else if( shareSwitch.isChecked()&&(unitIdxInfo.title==null||unitIdxInfo.title.length()==0||unitIdxInfo.desc==null||unitIdxInfo.desc.length()==0) )
			message=CommonUtil.getString(this, R.string.VMDiagUnitShareNoTitleNoDesc);
		else
			unitIdxInfo.setShare(shareSwitch.isChecked());
		// Null when every check passed.
		return message;
	}
	
	void refreshVehicleType()
	{
		vehicleTypeText.setText(CommonUtil.getVehicleTypeName(this, unitIdxInfo.vehicleType));
	}
	
	void refreshBeginCond()
	{
		// Conditions 5, 4 and 1 show a fixed label. Conditions 2 and 3 put startParam into a
		// format string: for example, startCond 3 with startParam 10 fills the
		// VMDiagUnitDetailStartCondLoopTime format with 10. Any other value leaves the label as it
		// was.
		switch( dashBoard.modeDB.startCond )
		{
		case 5:
			{
				beginCondText.setText(R.string.OLI_DMUSC_Manual);
			}
			break;
		case 4:
			{
				beginCondText.setText(R.string.OLI_DMUSC_ExistTC);
			}
			break;
		case 1:
			{
				beginCondText.setText(R.string.OLI_DMUSC_ConnectStarted);
			}
			break;
		case 2:
			{
				String format=CommonUtil.getString(this, R.string.VMDiagUnitDetailStartCondConnectedTime);
				beginCondText.setText(String.format(format, dashBoard.modeDB.startParam));
			}
			break;
		case 3:
			{
				String format=CommonUtil.getString(this, R.string.VMDiagUnitDetailStartCondLoopTime);
				beginCondText.setText(String.format(format, dashBoard.modeDB.startParam));
			}
			break;
		default:
			break;
		}
	}
	
	void loadFields()
	{
		// Attr 2 or 5 starts with sharing on. Because validateInput rejects sharing for attr 5,
		// such a unit must have it switched off before Next succeeds.
		if( unitIdxInfo.attr==2||unitIdxInfo.attr==5 )
			shareSwitch.turnOn();
		else
			shareSwitch.turnOff();
		
		nameEdit.setText(unitIdxInfo.title);
		descEdit.setText(unitIdxInfo.desc);
		refreshVehicleType();
		refreshBeginCond();
	}
	
	/**
	 * 打开车辆车型选择界面
	 */
	void openVehicleTypePicker()
	{
		Intent intent=new Intent();
		intent.setClass(VMActivityDiagUnitEditModeInfo.this, VMActivityVehicleType.class);
		startActivityForResult(intent, reqVehicleType);
	}
	
	void openBeginCond()
	{
		Intent intent=new Intent();
		intent.setClass(VMActivityDiagUnitEditModeInfo.this,VMActivityDiagUnitEditModeBeginCond.class);
		intent.putExtra("ReqParamCond", dashBoard.modeDB.startCond);
		intent.putExtra("ReqParamCondParam", dashBoard.modeDB.startParam);
		startActivityForResult(intent, reqBeginCond);
	}

}
