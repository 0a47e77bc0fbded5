/*
 * Vehicle brand and type picker built on one ListView that swaps adapters: status 0 shows the
 * brand list and status 1 shows the flattened type list of brandId. A letter slide bar jumps the
 * brand list to the first brand whose name begins with that pinyin initial. Back returns from
 * types to brands, or cancels and finishes from the brand list. status and brandId are saved with
 * the instance state, so a recreated activity reopens the same list.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLVehicleType;
import com.syrozo.obd_logic_frame.StaticUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVehicleType extends VMBaseActivity  {
	
	/**
	 * 0 means the brand list is shown and 1 means the type list is shown; goBack and showTypes are
	 * the two methods that switch between them.
	 */
	int status = 0;
	/**
	 * Brand whose types are listed while status is 1; goBack resets it to 0.
	 */
	int brandId = 0;
	
	/**
	 * Entries are in manager index order, and indexOfBrand's result is a position in this list;
	 * onDestroy recycles their icons.
	 */
	ArrayList<VehicleTypeEntry> brands = new ArrayList<VehicleTypeEntry>();
	BrandListAdapter brandAdapter;
	/**
	 * Flat list with each group entry followed by that group's types, as built by loadTypes.
	 */
	ArrayList<OLVehicleType> types = new ArrayList<OLVehicleType>();
	VehicleTypeAdapter typeAdapter;
	
	LayoutInflater inflater;
	private Button returnButton;
	ListView listVehicleType;
	TextView floatLetter;
	private SlideBar slideBar;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_type);
        VehicleMgrApp.instance.addActivity(this);
        
        inflater = LayoutInflater.from(this);
        returnButton = (Button) this.findViewById(R.id.btn_return);
        listVehicleType = (ListView)findViewById(R.id.list_vehicle_type);
        floatLetter = (TextView)findViewById(R.id.float_letter);
        
        slideBar = (SlideBar) findViewById(R.id.slideBar);
        // The slide bar calls this on each touch with the letter under the finger.
        slideBar.setOnTouchLetterChangeListenner(new OnTouchLetterListener() {
			@Override
			public void onTouchLetter(MotionEvent event, String s) {
				// For example, with brands in the order B, B, C by initial, touching C gives idx
				// 2, which shows the floating letter C and scrolls the list to row 2.
				int key = s.charAt(0);
				int idx = indexOfBrand(s);
				// indexOfBrand returns 1000 when no brand matches, so the size check hides the
				// floating letter for letters that have no brand; non-letter strips, such as a
				// leading symbol, are hidden as well.
				if (idx < brands.size() && key >= 'A' && key <= 'Z') {
					floatLetter.setText(s);
					floatLetter.setVisibility(View.VISIBLE);
					// The floating letter stays visible during the drag and is hidden on lift.
					if (event.getAction() == MotionEvent.ACTION_UP) {
		            	floatLetter.setVisibility(View.GONE);
		            }
					if (idx >= 0) {
						listVehicleType.setSelection(idx);
					}
				} else {
					floatLetter.setVisibility(View.GONE);
				}
			}
			
        });
 
        // Brands are loaded before the adapters are created, so the first layout already has its
        // rows.
        loadBrands();

        returnButton.setOnClickListener(new VehicleTypeReturnClickListener(this));
        brandAdapter = new BrandListAdapter(this);
        typeAdapter = new VehicleTypeAdapter(this);
        
		listVehicleType.setOnItemClickListener(new VehicleTypeItemClickListener(this));
        if(savedInstanceState != null){
        	status = savedInstanceState.getInt("mStatus");
        	brandId = savedInstanceState.getInt("brandId", 0);
        }
        // status is 1 here only when a saved state was read above, so a restored activity
        // reopens the type list of the saved brand.
        if(status == 1){
        	showTypes();
        }else{
            listVehicleType.setAdapter(brandAdapter);
        }
    }
   
    /**
     * The brand list is loaded on demand if it is empty, and the first brand whose initial ends
     * with letter is returned; with a one-character letter this is an exact match. 1000 means not
     * found.
     */
    public int indexOfBrand(String letter){
    	if(brands.size() == 0){
    		loadBrands();
    	}
    	int idx = 1000;
    	for(int i = 0; i < brands.size(); i++){
    		VehicleTypeEntry entry = brands.get(i);
    		String name = entry.type.name;
    		if(firstLetter(name).endsWith(letter)){
    			idx = i;
    			break;
    		}   			
    	}
    	return idx;
    }
    
    /**
     * 获取字符串首字的拼音首字母
     */
    public  static String firstLetter(String chinese){
    	// Every character is converted, but only the first of the result is returned.
    	StringBuffer pybf = new StringBuffer();  
        char[] arr = chinese.toCharArray();  
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i=0; i<arr.length; i++) {  
            // Characters above 128 are looked up as Hanzi; the first pinyin reading is used for
            // characters with several readings, and a character with no reading is kept as it is,
            // so 奔 gives BEN and the initial B.
            if (arr[i]>128) {  
                try {  
                	 String[] py = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                	 pybf.append(py != null ? py[0] : String.valueOf(arr[i]));
                } catch (BadHanyuPinyinOutputFormatCombination e) {  
                	// A character whose conversion throws is dropped, so the next character
                	// supplies the initial.
                	e.printStackTrace();  
                }
            } else {  
                // ASCII characters keep their own case, so a lowercase Latin name yields a
                // lowercase initial that the A–Z slide letters will not match.
                pybf.append(arr[i]);  
            }  
        }
       return pybf.toString().substring(0, 1);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
		// The keep-screen-on flag follows the user setting each time the activity resumes, and
		// onPause always clears it.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	VehicleMgrApp.instance.removeActivity(this);
    	// Icons are recycled before the list is cleared, because the entries are unreachable
    	// afterwards.
    	for(int i = 0; i < brands.size(); i++){
    		brands.get(i).recycleIcon();;
    	}
    	brands.clear();
    	System.gc();
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mStatus", status);
		// The brand of the shown type list is saved while status is 1.
		if(status == 1){
			outState.putInt("brandId", brandId);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate has already applied these values; this only reads the same keys again.
		status = savedInstanceState.getInt("mStatus");
		brandId = savedInstanceState.getInt("brandId", 0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view in the window consumed closes the activity.
        finish();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
        int action = event.getAction();

        switch(keyCode)
        {
        // Back is handled on ACTION_DOWN, and the event is consumed here.
        case KeyEvent.KEYCODE_BACK:
            if (action == KeyEvent.ACTION_DOWN)
        	{
        		goBack();
        	}
            return true;
        default:
            break;
        }
        
        // Keys other than Back keep their normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    final void goBack(){
    	if(status == 1){
    		// Returning to brands restores the brand adapter and the slide bar, and hides the
    		// return button that showTypes revealed.
    		listVehicleType.setAdapter(brandAdapter);
    		status = 0;
    		brandId = 0;
    		returnButton.setVisibility(View.GONE);
    		slideBar.setVisibility(View.VISIBLE);
    	} else {
            // From the brand list, Back ends the picker with a cancelled result and no data.
            setResult(RESULT_CANCELED, null);
    		finish();
    	}
    }
    
	/**
	 * brandId must be set before the call, since the type list is loaded from it.
	 */
	final void showTypes(){
		returnButton.setVisibility(View.VISIBLE);
		loadTypes(brandId);
		status = 1;
		listVehicleType.setAdapter(typeAdapter);
		slideBar.setVisibility(View.GONE);
	}
	void loadBrands(){
		// The list is cleared first so that repeated calls, including those from indexOfBrand, do
		// not duplicate brands.
		brands.clear();
		int cnt = OLMgrCtrl.GetCtrl().GetVehicleTypeBrandCnt();
		for(int i = 0; i < cnt; i++){
			// Each entry's type object is filled in place by the manager at index i.
			VehicleTypeEntry entry = new VehicleTypeEntry(this);
			OLMgrCtrl.GetCtrl().GetVehicleTypeBrandByIdx(i, entry.type);
			brands.add(entry);
		}
	}
	
	/**
	 * For example, a brand with two groups of three and one types produces six entries: group 1,
	 * its three types, group 2, and its one type.
	 */
	void loadTypes(int brandId) {
		types.clear();
		int groupCnt = OLMgrCtrl.GetCtrl()
				.GetVehicleTypeGroupCntByBrandId(brandId);
		for (int i = 0; i < groupCnt; ++i) {
			// group
			OLVehicleType group = new OLVehicleType();
			OLMgrCtrl.GetCtrl().GetVehicleTypeGroupByBrandIdAndGroupIdx(brandId, i, group);
			types.add(group);
			// vehicle type
			int typeCnt = OLMgrCtrl.GetCtrl().GetVehicleTypeCntByGroupId(group.typeID);
			for (int j = 0; j < typeCnt; ++j) {
				OLVehicleType vt = new OLVehicleType();
				OLMgrCtrl.GetCtrl().GetVehicleTypeByGroupIdAndTypeIdx(group.typeID, j, vt);
				types.add(vt);
			}
		}
	}
}
