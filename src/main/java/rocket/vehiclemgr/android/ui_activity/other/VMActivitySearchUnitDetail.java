/*
 * Shows the details of one downloadable unit (a VI unit, a VI skin, a diag unit or a warn unit)
 * and lets the user download it, or update a copy already installed. onCreate builds the unit
 * either from a parcelable or from plain string extras and records its kind in unitType.
 * populateUnitViews then fills the text views and picture and calls refreshActionState, which
 * scans the installed units to choose between a download button, an update button and a "done"
 * label. A click starts the download with this activity as the IOLSearchDelegate; OnSearchFinished
 * then installs the unit into the selected vehicle, refreshes the buttons and ends the download.
 * These steps share the unit field that matches unitType, plus hasUpdate and updateUuid.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySearchUnitDetail extends VMBaseActivity implements IOLSearchDelegate {
	
	private ControlTitleView titleBar = null;

	private TextView titleView = null;
	private TextView publisherView = null;
	private TextView vehicleTypeView = null;
	private TextView curVersionView = null;
	private TextView localVersionView = null;
	private Button downloadButton = null;
	private TextView downloadDoneView = null;
	private TextView descView = null;
	private ImageView picView = null;

	/**
	 * The parcelable unit taken from the intent or the saved bundle. It stays null when the unit
	 * was built from plain extras, so onSaveInstanceState then stores null under "ReqParamUnit".
	 */
	private Parcelable reqParam = null;
	/**
	 * At most one of these four unit fields is filled in onCreate, the one matching unitType.
	 * OnSearchFinished picks its manager by which field is non-null, while the click handler picks
	 * by unitType; the two agree only because of this.
	 */
	OLDiagUnitIdxInfo diagUnit = null;
	OLWarnUnitIdxInfo warnUnit = null;
	OLVIUnitIdxInfo viUnit = null;
	OLVISkinIdxInfo viSkin = null;
	// 0: VI unit, 1: VI skin, 2: diag unit, 3: warn unit
	private int unitType = 0;
    /**
     * Built once in onCreate and kept hidden. It is shown by the download click and hidden again
     * in OnSearchFinished; refreshActionState swaps its texts between download and update wording.
     */
    ProgressDialog progressDialog = null;
    /**
     * Set by refreshActionState when an installed copy derived from this unit has a different
     * version. updateUuid then holds that installed copy's uuid, which OnSearchFinished removes
     * before using the new download.
     */
    private boolean hasUpdate = false;
    private OLUuid updateUuid = null;
    /**
     * Set true after a successful download and carried through the saved bundle across recreation.
     * Nothing else in this class reads it.
     */
    boolean fromSavedState = false;
    
    // Set when the unit is described by plain intent extras instead of a parcelable
    private boolean fromIntent = false;
    /**
     * Filled only on the plain-extras path. The parcelable path uses the unit's samplePicFilePath
     * for its picture instead.
     */
    private String picUrl = null;
    private String picFilePath = null;
    int openType = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_other_unit_search_detail);
		// Registers this screen with the application's activity list; onDestroy removes it again.
		VehicleMgrApp.instance.addActivity(this);
		//initialize views
		titleBar = (ControlTitleView)this.findViewById(R.id.ctv_navibar);
		titleView = (TextView)this.findViewById(R.id.tv_title);
		publisherView = (TextView)this.findViewById(R.id.tv_Publisher);
		vehicleTypeView = (TextView)this.findViewById(R.id.tv_vehicletype);
		curVersionView =  (TextView)this.findViewById(R.id.tv_cur_version);
		localVersionView =  (TextView)this.findViewById(R.id.tv_loc_version);
		downloadButton =  (Button)this.findViewById(R.id.btn_download);
		downloadDoneView = (TextView)this.findViewById(R.id.tv_downloadfinish);
		descView = (TextView)this.findViewById(R.id.tv_desc);
		picView =  (ImageView)this.findViewById(R.id.iv_pic);

		titleBar.setLBtnClickCallback(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The left title button leaves with RESULT_CANCELED, so a caller waiting for a
				// result sees no download reported.
				setResult(Activity.RESULT_CANCELED);
			    finish(); 
			}
		});
		
		titleBar.setRBtnClickCallback(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//Start new activity
				Intent intent = new Intent(VMActivitySearchUnitDetail.this, VMActivityMyUnits.class);
				// Opens the "my units" list on top of this screen without finishing it, so Back
				// returns here.
				startActivity(intent);
			}
		});
		
		//Get reqparam; a unit opened from extras saves no parcelable, so it is read from them again
		if (savedInstanceState == null || savedInstanceState.getParcelable("ReqParamUnit") == null){
			fromSavedState = false;
			Intent intent = getIntent();
			reqParam = intent.getParcelableExtra("ReqParamUnit");
			// No parcelable means the caller described the unit with separate string extras, which
			// are parsed below into a new info object.
			if (reqParam == null) {
				fromIntent = true;
				openType = intent.getIntExtra("openType", 0);
				// The extra "mType" is offset by 3 to get unitType. For example, mType 3 gives 0
				// (VI unit) and mType 6 gives 3 (warn unit). A missing extra defaults to 4, which
				// gives 1 (VI skin).
				unitType = intent.getIntExtra("mType", 4) - 3;
				String uuid = intent.getStringExtra("uuid");
				String title = intent.getStringExtra("title");
				String desc = intent.getStringExtra("desc");
				String vehicleType = intent.getStringExtra("vehicleType");
				String version = intent.getStringExtra("version");
				String attr = intent.getStringExtra("attr");
				String downloadCount = intent.getStringExtra("downloadCount");
				String publisher = intent.getStringExtra("publisher");
				picUrl = intent.getStringExtra("picUrl");
				picFilePath = intent.getStringExtra("picfile");
				
				// Integer.parseInt throws NumberFormatException on a null or non-numeric string.
				// Every numeric extra the chosen case reads must therefore be present and numeric,
				// or onCreate fails.
				switch (unitType) {
				case 0:{
				    viUnit = new OLVIUnitIdxInfo();
					viUnit.attr = Integer.parseInt(attr);
					viUnit.uuid =  OLMgrCtrl.GetCtrl().GetUuidFromString(uuid);
	  				viUnit.title = title;
					viUnit.desc = desc;
					viUnit.vehicleType = Integer.parseInt(vehicleType);;
					viUnit.version = Integer.parseInt(version);
					viUnit.downloadCnt = Integer.parseInt(downloadCount);
					viUnit.ownerName = publisher;
				}
					break;
				// The skin case never reads "attr", so that extra may be absent for skins.
				case 1: {
					viSkin = new OLVISkinIdxInfo();
					viSkin.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(uuid);
					viSkin.title = title;
					viSkin.desc = desc;
					viSkin.vehicleType = Integer.parseInt(vehicleType);;
					viSkin.version = Integer.parseInt(version);
					viSkin.downloadCnt = Integer.parseInt(downloadCount);
					viSkin.ownerName = publisher;
				}
					break;
				case 2: {
					diagUnit = new OLDiagUnitIdxInfo();
					diagUnit.attr = Integer.parseInt(attr);
					diagUnit.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(uuid);
					diagUnit.title = title;
					diagUnit.desc = desc;
					diagUnit.vehicleType = Integer.parseInt(vehicleType);
					diagUnit.version = Integer.parseInt(version);	
					diagUnit.downloadCnt = Integer.parseInt(downloadCount);
					diagUnit.ownerName = publisher;
				}
					break;
				case 3: {
					warnUnit = new OLWarnUnitIdxInfo();
					warnUnit.attr = Integer.parseInt(attr);
					warnUnit.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(uuid);
					warnUnit.title = title;
					warnUnit.desc = desc;
					warnUnit.vehicleType = Integer.parseInt(vehicleType);
					warnUnit.version = Integer.parseInt(version);		
					warnUnit.downloadCnt = Integer.parseInt(downloadCount);
					warnUnit.ownerName = publisher;
				}
					break;
				// A unitType outside 0..3 builds no unit. populateUnitViews and refreshActionState
				// then match no case, and the views keep their layout defaults.
				default:
					break;
				}
			}
		}else {
			reqParam = savedInstanceState.getParcelable("ReqParamUnit");
			// The saved flag is restored along with the parcelable; the unit type is re-derived
			// from the parcelable's class just below.
			fromSavedState = savedInstanceState.getBoolean("savedInstanceState");
		}						
		if (!fromIntent) {
			// The kind is chosen by the parcelable's runtime class, checked in the order diag,
			// warn, VI unit. Anything that matches none of these is cast and treated as a skin.
			if (reqParam instanceof OLDiagUnitIdxInfo) {
				diagUnit = (OLDiagUnitIdxInfo)reqParam;
				unitType = 2;
			}else if (reqParam instanceof  OLWarnUnitIdxInfo) {
				warnUnit = (OLWarnUnitIdxInfo)reqParam;
				unitType = 3;
			}else if (reqParam instanceof OLVIUnitIdxInfo) {
				viUnit = (OLVIUnitIdxInfo)reqParam;
				OLMgrCtrl.GetCtrl().GetUuidToString(viUnit.uuid);
				unitType = 0;
			}else {
				viSkin = (OLVISkinIdxInfo)reqParam;
				unitType = 1;
			}
		}
		
        // The dialog is indeterminate and not cancelable, so it stays up until OnSearchFinished
        // hides it. hide() keeps it built for reuse on every click.
        progressDialog = new ProgressDialog(this);  
        progressDialog.setTitle(CommonUtil.getString(this, R.string.VMUnitDownloadProgressTitle));
        progressDialog.setMessage(CommonUtil.getString(this, R.string.VMUnitDownloadProgressDesc));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);    
        progressDialog.setIcon(R.drawable.icon);
        progressDialog.setIndeterminate(true);  
        progressDialog.setCancelable(false); 
        progressDialog.hide();

		populateUnitViews();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    // The keep-screen-on flag is added only when the user setting asks for it. onPause clears
	    // it unconditionally, so it never outlasts the visible state.
	    if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
	        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
        // Dismissing rather than hiding releases the dialog's window before the activity is torn
        // down.
        progressDialog.dismiss();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// fromIntent itself is not saved. Recreation re-derives it, because a null parcelable
		// sends onCreate back to the intent extras.
		savedInstanceState.putParcelable("ReqParamUnit", reqParam);
		savedInstanceState.putBoolean("savedInstanceState", fromSavedState);
	}
	
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

	/**
	 * Picture updates from the search delegate are ignored; the picture is loaded once in
	 * populateUnitViews.
	 */
	@Override
	public void OnSearchPicUpdate(int retCode, boolean isPic300) {
	}

	@Override
    public void OnSearchFinished(int retCode) {
        // The dialog is hidden first, whatever the result code. Any nonzero code other than -21
        // gets the generic failure toast.
        progressDialog.hide();

        switch (retCode) {
        case -21: // network error
            CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);
            break;
        case 0:
            break;                
        default:
            CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
            break;
        }
        // Only a zero result installs anything. On failure the method skips straight to ending the
        // download, and the buttons keep their previous state.
        if (retCode == 0) {
        	fromSavedState = true;
			if (warnUnit != null){
			    // The old installed copy is removed before the new unit is put to use, so the
			    // vehicle does not end up holding both the stale and the fresh version.
			    if (hasUpdate) 
			        OLMgrCtrl.GetCtrl().mMgrWarn.RemoveUnit(updateUuid);
			    OLMgrCtrl.GetCtrl().mMgrWarn.UseUnit(warnUnit.uuid);	
				OLWarnUnitIdxInfo unitInfo = new OLWarnUnitIdxInfo();
				// After UseUnit, the entry at index 0 is read back and its uuid is inserted into
				// the currently selected vehicle at position 0. The warn, VI unit and skin
				// branches all follow the same pattern.
				OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitIdxInfoByIdx(0, unitInfo);
				OLMgrCtrl.GetCtrl().mMgrWarn.InsertUnitToVehicleByPos(unitInfo.uuid, 
										OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), 0);
			}else if (viUnit != null){
                if (hasUpdate)
                    OLMgrCtrl.GetCtrl().mMgrVI.RemoveUnit(updateUuid);
                OLMgrCtrl.GetCtrl().mMgrVI.UseUnit(viUnit.uuid);
				OLVIUnitIdxInfo unitInfo = new OLVIUnitIdxInfo();
				OLMgrCtrl.GetCtrl().mMgrVI.GetUnitIdxInfoByIdx(0, unitInfo);
				OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(unitInfo.uuid, 
										OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), 0);
			}else if (viSkin != null) {
			    if (hasUpdate)
			        OLMgrCtrl.GetCtrl().mMgrVI.RemoveSkin(updateUuid);
			    OLMgrCtrl.GetCtrl().mMgrVI.UseSkin(viSkin.uuid);
				OLVISkinIdxInfo skinInfo = new OLVISkinIdxInfo();
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(0, skinInfo);
				OLMgrCtrl.GetCtrl().mMgrVI.InsertSkinToVehicle(skinInfo.uuid, 
										OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), 0);
			}else if (diagUnit !=  null) {
			    // The diag branch has no removal step; refreshActionState never sets hasUpdate for
			    // diag units.
			    OLMgrCtrl.GetCtrl().mMgrDiag.UseUnit(diagUnit.uuid);
				OLDiagUnitIdxInfo unitInfo = new OLDiagUnitIdxInfo();
				OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitIdxInfoByIdx(0, unitInfo);
				OLMgrCtrl.GetCtrl().mMgrDiag.InsertUnitToVehicleAtPos(unitInfo.uuid, 
				                        OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), 0);
			}
			
			//At last, refresh interface
            refreshActionState();
		}

		// End current download
        if (warnUnit != null) {
            OLMgrCtrl.GetCtrl().mMgrWarn.EndDownloadUnit();
        } else if (viUnit != null) {
            OLMgrCtrl.GetCtrl().mMgrVI.EndDownloadUnit();
        } else if (viSkin != null) {
            OLMgrCtrl.GetCtrl().mMgrVI.EndDownloadSkin();
        } else if (diagUnit != null) {
            OLMgrCtrl.GetCtrl().mMgrDiag.EndDownloadUnit();
        }
    }	

	
    // populate views to controls
    private void populateUnitViews(){

          // The click only starts the download, reporting to this screen. The result arrives later
          // through OnSearchFinished, which hides the dialog.
          downloadButton.setOnClickListener(new OnClickListener(){
              public void onClick(View v) {
                    // The dialog is shown before the begin call, so it is already visible if the
                    // delegate reports back quickly.
                    progressDialog.show(); 
                    progressDialog.setProgress(0);
                    // Each case passes the uuid of the unit field that matches unitType, with this
                    // activity as the delegate that receives OnSearchFinished.
                    switch (unitType) {
                                case 0: {    
                                    OLMgrCtrl.GetCtrl().mMgrVI.BeginDownloadUnit(viUnit.uuid, VMActivitySearchUnitDetail.this);
                                }
                                    break;
                                case 1: {
                                    OLMgrCtrl.GetCtrl().mMgrVI.BeginDownloadSkin(viSkin.uuid, VMActivitySearchUnitDetail.this);
                                }
                                    break;
                                case 2: {
                                    OLMgrCtrl.GetCtrl().mMgrDiag.BeginDownloadUnit(diagUnit.uuid, VMActivitySearchUnitDetail.this);
                                }
                                    break;
                                case 3: {
                                    OLMgrCtrl.GetCtrl().mMgrWarn.BeginDownloadUnit(warnUnit.uuid, VMActivitySearchUnitDetail.this);
                                }
                                    break;
                                default:
                                    break;
                    }      
              }
          });
        
        
          //populate data and image to control
          switch (unitType) {
          // The four cases fill the same views the same way and differ mainly in which unit field
          // they read and in how they show the picture.
          case 0: {
        	  if (viUnit.title == null || viUnit.title.length() == 0)
                  titleView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoTitleTitle));
        	  else
                  titleView.setText(viUnit.title);
        	  String returnPublisher;
        	  // ownerName is dereferenced here, so it must be non-null. An empty name uses the
        	  // nullPublisherUp format, which receives only the download count.
        	  if(!viUnit.ownerName.equals("")){
        		  String format = getResources().getString(R.string.PublisherUp);
        		  // This one owner name is replaced by the localized R.string.Official text. Any
        		  // other name is shown as it is, and PublisherUp receives the name followed by
        		  // the download count.
        		  if(viUnit.ownerName.equals("mentalroad")){
        			  returnPublisher =getString(R.string.Official);
        		  }else{
        			  returnPublisher =viUnit.ownerName; 
        		  }
        		  returnPublisher = String.format(format, returnPublisher,viUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }else{
        		  String format = getResources().getString(R.string.nullPublisherUp);
        		  returnPublisher = String.format(format,viUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }
        	  
        	  // A vehicleType of 0 is shown as the "no vehicle" text; any other value goes through
        	  // CommonUtil.getVehicleTypeName.
        	  if (viUnit.vehicleType == 0)
                  vehicleTypeView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoVehicleTitle));
        	  else
        		  vehicleTypeView.setText(CommonUtil.getVehicleTypeName(this, viUnit.vehicleType));
              curVersionView.setText(Integer.toString(viUnit.version));
              if (viUnit.desc == null || viUnit.desc.length() == 0)
            	  descView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoDescTitle));
              else
            	  descView.setText(viUnit.desc);
              DisplayMetrics dm = new DisplayMetrics();
              getWindowManager().getDefaultDisplay().getMetrics(dm);
              // With extras, the picture is tried first from the local file picfile and then from
              // picUrl. It is hidden when there is no URL or neither source gives a bitmap.
              if (fromIntent) {
                  if (picUrl != null) {
                      picView.setVisibility(View.VISIBLE);
                      Bitmap image = loadBitmapWithFallback(picFilePath, picUrl); 
                      if (image != null) {
                          picView.setImageBitmap(image);
                      }
                      else {
                    	  picView.setVisibility(View.GONE);
                      }
                  } else {
                	  picView.setVisibility(View.GONE);
                  }
              } else {
            	  picView.setVisibility(View.VISIBLE);
            	  LinearLayout.LayoutParams para;
                  // The parcelable path sizes the picture to the full display height minus 40
                  // pixels; for example, a 1920-pixel-high display gives 1880. The skin case below
                  // subtracts 20.
                  para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels - 40);
                  picView.setLayoutParams(para);
            	  picView.setImageBitmap(CommonUtil.loadBitmap(viUnit.samplePicFilePath));
              }
          }
              break;
          case 1: {
        	  if (viSkin.title == null || viSkin.title.length() == 0)
                  titleView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoTitleTitle));
        	  else
                  titleView.setText(viSkin.title);
        	  String returnPublisher;
        	  if(!viSkin.ownerName.equals("")){
        		  String format = getResources().getString(R.string.PublisherUp);
        		  if(viSkin.ownerName.equals("mentalroad")){
        			  returnPublisher =getString(R.string.Official);
        		  }else{
        			  returnPublisher =viSkin.ownerName; 
        		  }
        		  returnPublisher = String.format(format, returnPublisher,viSkin.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }else{
        		  String format = getResources().getString(R.string.nullPublisherUp);
        		  returnPublisher = String.format(format,viSkin.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }
        	  if (viSkin.vehicleType == 0)
                  vehicleTypeView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoVehicleTitle));
        	  else
        		  vehicleTypeView.setText(CommonUtil.getVehicleTypeName(this, viSkin.vehicleType));
              curVersionView.setText(Integer.toString(viSkin.version));
              if (viSkin.desc == null || viSkin.desc.length() == 0)
            	  descView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoDescTitle));
              else
            	  descView.setText(viSkin.desc);
              DisplayMetrics dm = new DisplayMetrics();
              getWindowManager().getDefaultDisplay().getMetrics(dm);
              if (fromIntent) {
                  if (picUrl != null) {
                      picView.setVisibility(View.VISIBLE);
                      // Unlike the VI unit case, the skin case fetches straight from the URL
                      // without trying a local file. It leaves the view visible even when the
                      // fetch returns null.
                      Bitmap b = loadBitmapFromUrl(picUrl);
                      picView.setImageBitmap(b);
                  } else {
                	  picView.setVisibility(View.GONE);
                  }
              } else {
            	  picView.setVisibility(View.VISIBLE);
            	  LinearLayout.LayoutParams para;
                  para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels - 20);
                  picView.setLayoutParams(para);
            	   picView.setImageBitmap(CommonUtil.loadBitmap(viSkin.samplePicFilePath));
              }
          }
              break;
          case 2: {
        	  if (diagUnit.title == null || diagUnit.title.length() == 0)
                  titleView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoTitleTitle));
        	  else
                  titleView.setText(diagUnit.title);
        	  String returnPublisher;
        	  if(!diagUnit.ownerName.equals("")){
        		  String format = getResources().getString(R.string.PublisherUp);
        		  if(diagUnit.ownerName.equals("mentalroad")){
        			  returnPublisher =getString(R.string.Official);
        		  }else{
        			  returnPublisher =diagUnit.ownerName; 
        		  }
        		  returnPublisher = String.format(format, returnPublisher,diagUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }else{
        		  String format = getResources().getString(R.string.nullPublisherUp);
        		  returnPublisher = String.format(format,diagUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }
        	  if (diagUnit.vehicleType == 0)
                  vehicleTypeView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoVehicleTitle));
        	  else
        		  vehicleTypeView.setText(CommonUtil.getVehicleTypeName(this, diagUnit.vehicleType));
              curVersionView.setText(Integer.toString(diagUnit.version));
              if (diagUnit.desc == null || diagUnit.desc.length() == 0)
            	  descView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoDescTitle));
              else
            	  descView.setText(diagUnit.desc);
              // Diag and warn units have no picture, so the view is always hidden for them.
              picView.setVisibility(View.GONE);
          }
              break;
          case 3: {
        	  if (warnUnit.title == null || warnUnit.title.length() == 0)
                  titleView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoTitleTitle));
        	  else
                  titleView.setText(warnUnit.title);
        	  String returnPublisher;
        	  if(!warnUnit.ownerName.equals("")){
        		  String format = getResources().getString(R.string.PublisherUp);
        		  if(warnUnit.ownerName.equals("mentalroad")){
        			  returnPublisher =getString(R.string.Official);
        		  }else{
        			  returnPublisher =warnUnit.ownerName; 
        		  }
        		  returnPublisher = String.format(format, returnPublisher,warnUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }else{
        		  String format = getResources().getString(R.string.nullPublisherUp);
        		  returnPublisher = String.format(format,warnUnit.downloadCnt);
        		  publisherView.setText(returnPublisher);
        	  }
        	  if (warnUnit.vehicleType == 0)
                  vehicleTypeView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoVehicleTitle));
        	  else
        		  vehicleTypeView.setText(CommonUtil.getVehicleTypeName(this, warnUnit.vehicleType));
              curVersionView.setText(Integer.toString(warnUnit.version));
              if (warnUnit.desc == null || warnUnit.desc.length() == 0)
            	  descView.setText(CommonUtil.getString(this, R.string.VMUnitSearchUnitNoDescTitle));
              else
            	  descView.setText(warnUnit.desc);
              picView.setVisibility(View.GONE);
          }
              break;
          default:
              break;
          }
          
          // Runs after the texts are set, so the local-version view and button state come from the
          // installed list rather than the layout defaults.
          refreshActionState();
    }

    /**
     * Decides the action state by a linear scan of the installed units of this kind. A hit on
     * parentUuid means an installed copy derived from this unit, compared by parentVersion. A hit
     * on uuid means this exact unit is installed. No hit means it is not installed.
     */
    private void refreshActionState() {
        switch (unitType) {
        case 0: {
        	int findVehicleIdx = 0;
			int cnt = OLMgrCtrl.GetCtrl().mMgrVI.GetUnitCnt();
			OLUuid parentUuid = viUnit.uuid;
			OLVIUnitIdxInfo unitInfo = new OLVIUnitIdxInfo();
			boolean currentMatch = false;
			// The loop breaks on the first hit, so unitInfo still holds the matching entry
			// afterwards. With cnt 3 and a hit at index 1, findVehicleIdx ends as 1.
			for (findVehicleIdx = 0; findVehicleIdx < cnt; findVehicleIdx++) {
				// Clear() resets the reused info object before each read, so no fields carry over
				// from the previous entry.
				unitInfo.Clear();
				OLMgrCtrl.GetCtrl().mMgrVI.GetUnitIdxInfoByIdx(findVehicleIdx, unitInfo);
				if (unitInfo.parentUuid.IsEqual(parentUuid)) {
				    break;
				} else if (unitInfo.uuid.IsEqual(parentUuid)) {
				    currentMatch = true;
				    break;
				}
			}
			// The index equals cnt only when the loop ran to the end without a break. That
			// includes cnt 0, which means nothing of this kind is installed.
			if (findVehicleIdx != cnt) {
                if (currentMatch) {
                    // An exact uuid match shows the installed unit's own version and the "done"
                    // label; no update is offered.
                    localVersionView.setText(Integer.toString(unitInfo.version));
                    downloadDoneView.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                } else {
                    localVersionView.setText(Integer.toString(unitInfo.parentVersion));
                    // For example, an installed copy with parentVersion 2 against a listed version
                    // 3 shows the update button, and the click will replace the copy recorded in
                    // updateUuid.
                    if (unitInfo.parentVersion != viUnit.version) {
						downloadDoneView.setVisibility(View.GONE);
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText(R.string.btn_update);
						hasUpdate = true;
						updateUuid = unitInfo.uuid;
						progressDialog.setTitle(getString(R.string.VMUnitUpdateProgressTitle));
						progressDialog.setMessage(getString(R.string.VMUnitUpdateProgressDesc));
                    } else {
                        downloadDoneView.setVisibility(View.VISIBLE);
                        downloadButton.setVisibility(View.GONE);
                    }
				}
			} else {
				// Not installed: the plain download button is shown, and the dialog gets download
				// wording in case an earlier state had set update wording.
				localVersionView.setText(CommonUtil.getString(this, R.string.NoUseUnit));
				downloadDoneView.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.btn_download);
				progressDialog.setTitle(getString(R.string.VMUnitDownloadProgressTitle));
				progressDialog.setMessage(getString(R.string.VMUnitDownloadProgressDesc));
			}
        }
            break;
        case 1: {
        	int findVehicleIdx = 0;
			int cnt = OLMgrCtrl.GetCtrl().mMgrVI.GetSkinCnt();
			OLUuid parentUuid = viSkin.uuid;
			OLVISkinIdxInfo skinInfo = new OLVISkinIdxInfo();
			// Skins are matched only through parentUuid. A skin installed under its own uuid with
			// no parent link is not found, and the download button is shown.
			for (findVehicleIdx = 0; findVehicleIdx < cnt; findVehicleIdx++) {
				skinInfo.Clear();
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(findVehicleIdx, skinInfo);
				if (skinInfo.parentUuid.IsEqual(parentUuid)) {
					break;
				}				
			}
			if (findVehicleIdx != cnt) {
                localVersionView.setText(Integer.toString(skinInfo.parentVersion));
                if (skinInfo.parentVersion != viSkin.version) {
                    downloadDoneView.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setText(R.string.btn_update);
                    hasUpdate = true;
                    updateUuid = skinInfo.uuid;
                    progressDialog.setTitle(getString(R.string.VMUnitUpdateProgressTitle));
                    progressDialog.setMessage(getString(R.string.VMUnitUpdateProgressDesc));
                } else {
                    downloadDoneView.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                }
			} else {
				localVersionView.setText(CommonUtil.getString(this, R.string.NoUseUnit));
				downloadDoneView.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.btn_download);
				progressDialog.setTitle(getString(R.string.VMUnitDownloadProgressTitle));
				progressDialog.setMessage(getString(R.string.VMUnitDownloadProgressDesc));
			}
        }
            break;
        case 2: {
			int findVehicleIdx = 0;
			int cnt = OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitCnt();
			OLUuid parentUuid = diagUnit.uuid;
			OLDiagUnitIdxInfo unitInfo = new OLDiagUnitIdxInfo();
			boolean currentMatch = false;
			for (findVehicleIdx = 0; findVehicleIdx < cnt; findVehicleIdx++) {
				unitInfo.Clear();
				OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitIdxInfoByIdx(findVehicleIdx, unitInfo);
				if (unitInfo.parentUuid.IsEqual(parentUuid)) {
				    break;
				} else if (unitInfo.uuid.IsEqual(parentUuid)) {
				    currentMatch = true;
				    break;
				}
			}
			if (findVehicleIdx != cnt) {
			    if (currentMatch) {
	                localVersionView.setText(Integer.toString(unitInfo.version));
	                downloadDoneView.setVisibility(View.VISIBLE);
	                downloadButton.setVisibility(View.GONE);
			    } else {
        			localVersionView.setText(Integer.toString(unitInfo.parentVersion));
        			if (unitInfo.parentVersion != diagUnit.version) {
        				downloadDoneView.setVisibility(View.GONE);
        				downloadButton.setVisibility(View.VISIBLE);
        				// A diag unit with a different version gets its own "new version" button
        				// text. It sets neither hasUpdate nor updateUuid, and the dialog keeps its
        				// download wording.
        				downloadButton.setText(R.string.btn_newverion_download);
        			} else {
        				downloadDoneView.setVisibility(View.VISIBLE);
        				downloadButton.setVisibility(View.GONE);
        			}
			    }
			} else {
				localVersionView.setText(CommonUtil.getString(this, R.string.NoUseUnit));
				downloadDoneView.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.btn_download);
			}
        }
            break;
        case 3: {
			int findVehicleIdx = 0;
			int cnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitCnt();
			OLUuid parentUuid = warnUnit.uuid;
			OLWarnUnitIdxInfo unitInfo = new OLWarnUnitIdxInfo();
			boolean currentMatched = false;
			// Warn units use the same two-way match as VI units: parentUuid for derived copies,
			// uuid for the exact unit.
			for (findVehicleIdx = 0; findVehicleIdx < cnt; findVehicleIdx++) {
				unitInfo.Clear();
				OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitIdxInfoByIdx(findVehicleIdx, unitInfo);
				if (unitInfo.parentUuid.IsEqual(parentUuid)) {
				    break;
				} else if (unitInfo.uuid.IsEqual(parentUuid)) {
				    currentMatched = true;
				    break;
				}
			}
			if (findVehicleIdx != cnt) {
                if (currentMatched) {
                    localVersionView.setText(Integer.toString(unitInfo.version));
                    downloadDoneView.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                } else {
                    localVersionView.setText(Integer.toString(unitInfo.parentVersion));
                    if (unitInfo.parentVersion != warnUnit.version) {
						downloadDoneView.setVisibility(View.GONE);
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText(R.string.btn_update);
						hasUpdate = true;
						updateUuid = unitInfo.uuid;
						progressDialog.setTitle(getString(R.string.VMUnitUpdateProgressTitle));
						progressDialog.setMessage(getString(R.string.VMUnitUpdateProgressDesc));
                    } else {
                        downloadDoneView.setVisibility(View.VISIBLE);
                        downloadButton.setVisibility(View.GONE);
                    }
				}
			} else {
				localVersionView.setText(CommonUtil.getString(this, R.string.NoUseUnit));
				downloadDoneView.setVisibility(View.GONE);
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setText(R.string.btn_download);
				progressDialog.setTitle(getString(R.string.VMUnitDownloadProgressTitle));
				progressDialog.setMessage(getString(R.string.VMUnitDownloadProgressDesc));
			}
        }
            break;
        default:
            break;
        } 
    }
    
    
    private Bitmap loadBitmapWithFallback(String filePath, String fallbackUrl)
    {
        // The local file is tried first; the network is used only when the file is missing or
        // cannot be decoded.
        Bitmap image = decodeLocalFile(filePath);
        if (image == null)
            image = loadBitmapFromUrl(fallbackUrl);
        return image;
    }

    private Bitmap decodeLocalFile(String filePath) {
        Bitmap image = null;
        try {
            // A null path makes new File throw; the catch below turns that into a null bitmap, so
            // the caller falls back to the URL.
            File file = new File(filePath);
            if (file.exists()) {
                // decodeFile returns null for data it cannot decode, which also triggers the URL
                // fallback.
                image = BitmapFactory.decodeFile(filePath);
            }
        } catch (Exception e) {
        }
        return image;
    }
    
    /**
     * Blocks until the whole image is read. Returns null for a malformed URL, an I/O error, a
     * fetch refused on the main thread or undecodable data.
     */
    public Bitmap loadBitmapFromUrl(String url) {
        URL aURL = null;
        try {
            // A null or malformed URL leaves aURL null, and the method returns null without
            // opening a connection.
            aURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (aURL == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            // 获取连接
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            // Connect and read run on the calling thread; here that is the UI thread during
            // onCreate.
            conn.connect();
            // 将得到的数据转化成InputStream
            InputStream is = conn.getInputStream();
            // 将InputStream转换成Bitmap
            bmp = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return bmp;

    }
}
