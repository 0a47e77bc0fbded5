/*
 * Static helpers for an Android vehicle app that check form input, build a timestamped session
 * key, turn codes and durations into display text, and capture views as bitmaps to save or share.
 * Capture and save run as a chain: a capture method renders a view into a Bitmap, saveBitmap
 * writes it as JPEG to a timestamped path from getHeadImagePath, and the share methods attach that
 * file to an ACTION_SEND chooser. The public static session fields are shared state that init
 * fills. Text metric helpers compute baselines from Paint font metrics, and uploadLogFile sends a
 * log file over FTP.
 */
package rocket.vehiclemgr.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLVehicleType;
import com.syrozo.obd_logic_frame.StaticUtil;

import fji.feop.fdsnvs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class CommonUtil {
	
	/**
	 * Set by init to the current local time as yyyyMMddHHmmss and the input to sessionKey, so it
	 * is null until init runs.
	 */
	public static String sessionTime;
	public static String versionTag;
	/**
	 * Equals md5(md5(sessionTime) + a fixed suffix) after init, so it changes only when init is
	 * called again.
	 */
	public static String sessionKey;
	/** Where the password forms (find, modify) are posted. */
	public static String passwordFormsUrl = "http://api.example/api/index.php";
	
	/**
	 * getMonthDiff declares its own local flag, which shadows this field inside that method.
	 */
	public static int flag = 0;
	/**
	 * Set only inside init, together with currentDate.
	 */
	private static SimpleDateFormat dateFormat;
	private static Date currentDate;
	
	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}
	
	public static String getWorkPath(Context context) {
		return StaticUtil.GetWorkPath(context);
	}
	
	/**
	 * Accepts 2 to 64 characters, each in ASCII 0x21 to 0x7E. Spaces and non-ASCII text fail, and
	 * null or empty returns false before the regex runs.
	 */
	public static boolean isPrintableText(String text) {
		
		if(text == null || text.length() == 0){
			return false;
		}
		
		String regex = "(^[\\!-~]{2,64}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	
	
	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters long. A null argument
	 * throws at getBytes.
	 */
	public static String md5(String str) {  
		byte[] digest = null;  
		try {  
			MessageDigest md = MessageDigest.getInstance("MD5");  
			digest = md.digest(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {  
			throw new RuntimeException("Huh, MD5 should be supported?", e);  
		} catch (UnsupportedEncodingException e) {  
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);  
		}  
		
		StringBuilder hexString = new StringBuilder(digest.length*2);  

		for (byte b : digest) {  
			// Integer.toHexString drops leading zeros, so a byte such as 0x0A gives "a" and needs
			// a "0" in front to keep each byte two digits wide.
			if((b & 0xFF) < 0x10){  
				hexString.append("0");  
			}  
			hexString.append(Integer.toHexString(b & 0xFF));  
		}  

		return hexString.toString();  
	}  
	
	/**
	 * Call this before reading sessionTime or sessionKey. Each call makes a new key from the
	 * current second, so two calls in the same second give the same key.
	 */
	public static void init(){
		versionTag = "1000+6.0.2";

		dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		currentDate = new Date(System.currentTimeMillis());

		sessionTime = dateFormat.format(currentDate);
		// The key is hashed twice: the timestamp is hashed once, then hashed again with the fixed
		// suffix appended.
		String sessionPwd = md5(sessionTime);
		sessionKey = md5(sessionPwd + "YOUR_APP_SECRET");
	}
	
	/**
	 * Uses the same printable-ASCII class as isPrintableText but requires 6 to 32 characters, so
	 * "abc12" fails and "abc123" passes.
	 */
	public static boolean isValidPassword(String text) {
		if(text == null || text.length() == 0){
			return false;
		}
		
		String regex = "(^[\\!-~]{6,32}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	public static boolean isValidPhone(String text) {
		
		// Null or empty counts as valid, so the field is optional. Anything else must be exactly
		// 11 ASCII digits.
		if(text == null || text.length() == 0){
			return true;
		}
		
		String regex = "(^\\d{11}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	/**
	 * Null passes, and a non-null string passes at up to 32 chars.
	 */
	public static boolean isShortText(String text){
		
		if(text == null){
			return true;
		}
		
		if(text.length() > 32){
			return false;
		}
		return true;
	}
	
	public static boolean isValidEmail(String text) {
		
		if(text == null || text.length() == 0){
			return true;
		}
		
		String regex = "^[\\w-]+([\\._][\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(text);
		return m.matches();
	}
	
	public static boolean alwaysValid(String text) {
		return true;
	}
	
	public static boolean isAlphanumeric(String text) {
		
		// Null returns true, but an empty string fails, since the pattern needs 1 to 32 ASCII
		// letters or digits.
		if(text == null){
			return true;
		}
		String regex = "(^[A-Za-z0-9]{1,32}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	public static boolean isValidNumber(String text) {
		
		// Null or empty returns false. The 1 to 7 digit limit keeps the value well inside int
		// range, so Integer.parseInt cannot overflow on a match.
		if(text == null || text.length() == 0){
			return false;
		}
		
		String regex = "(^\\d{1,7}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	public static boolean isValidCode(String text) {
		
		// Null passes. Otherwise 1 or 2 digits, so "7" and "07" pass and "100" fails.
		if(text == null){
			return true;
		}
		
		String regex = "(^\\d{1,2}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	/**
	 * Same rule as isValidCode with up to 5 digits.
	 */
	public static boolean isValidShortCode(String text) {
		
		if(text == null){
			return true;
		}
		
		String regex = "(^\\d{1,5}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	/**
	 * Has no null check, so callers must pass non-null text or Pattern.matcher throws.
	 */
	public static boolean isValidDigits(String text) {
		String regex = "(^\\d{1,32}$)";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	public static boolean isDecimal(String text) {
		// Takes an optional + or - sign and digits, and requires digits on both sides of any dot.
		// "-3.5" passes, ".5" and "5." fail. Callers must pass non-null text.
		String regex = "^[-+]?\\d+(\\.\\d+)?$";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	public static boolean isNumeric(String text) {
		// Only a leading minus is accepted, not a plus, and leading zeros such as "007" pass.
		// Callers must pass non-null text.
		String regex = "^-?(?:[0-9][0-9]*(?:\\.[0-9]+)?|0\\.(?!0+$)[0-9]+)$";
		Pattern p1 = Pattern.compile(regex);
		Matcher m = p1.matcher(text);
		return m.matches();
	}
	
	/**
	 * Returns an empty string, never null, when the package lookup fails or versionName is null or
	 * empty.
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pinfo.versionName;  
			if (version == null || version.length() <= 0) {
				version = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static int dpToPx(Context context, float dp) {
		
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values. For example, 3 dp
		// at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
		return (int) (dp * scale + 0.5f); 
	}
	
	// 52.35987755982988 = PI * 3000 / 180
	public static double offsetLongitude(double y, double x){
		// The radius is sqrt(x*x + y*y) perturbed by 2e-5 times the sine of y times the constant.
		// The angle is atan2(y, x) perturbed by 3e-6 times the cosine of x times the constant.
		// This method takes the cosine projection plus 0.0065, and offsetLatitude takes the sine
		// projection of the same pair plus 0.006.
		return 0.0065 + (Math.sqrt(x*x + y*y)+2e-5*Math.sin(y*52.35987755982988))*Math.cos(Math.atan2(y, x)+3e-6*Math.cos(x*52.35987755982988));
	}
	
	public static double offsetLatitude(double y, double x){
		return 0.006 + (Math.sqrt(x*x + y*y)+2e-5*Math.sin(y*52.35987755982988))*Math.sin(Math.atan2(y, x)+3e-6*Math.cos(x*52.35987755982988));
	}
	
	/**
	 * Chooses a lookup by the kind of type id. A leaf gives "group-model", a group or a brand
	 * gives its single name, and anything else gives the localized "none" string.
	 */
	public static String getVehicleTypeName(Context context, int type) {
		
		String name = null;
		OLVehicleType vtype = new OLVehicleType();
		OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
		
		if (StaticUtil.VehicleTypeIsLeafType(type)) {
			ctrl.GetVehicleTypeGroupById(StaticUtil.VehicleTypeGetGroupID(type), vtype);
			
			// One OLVehicleType object is reused for both lookups, so the group name must be
			// copied out before GetVehicleTypeById overwrites vtype.
			String groupname = vtype.name;
			ctrl.GetVehicleTypeById(type, vtype);
			String modelname = vtype.name;
			name = groupname + "-" + modelname;
			
		} else if (StaticUtil.VehicleTypeIsGroup(type)) {
			ctrl.GetVehicleTypeGroupById(StaticUtil.VehicleTypeGetGroupID(type), vtype);
			name = vtype.name;
		} else if (StaticUtil.VehicleTypeIsBrand(type)){
			ctrl.GetVehicleTypeBrandById(StaticUtil.VehicleTypeGetBrandID(type), vtype);
			name = vtype.name;
		} else {
			
			name = getString(context, R.string.VehicleTypeNull);
		}
		
		return name;
	}
	
	/**
	 * The bitmap height is the sum of the children's heights, so it covers content scrolled out of
	 * view and not only the visible window. A zero width or total height makes Bitmap.createBitmap
	 * throw.
	 */
	public static Bitmap captureScrollView(ScrollView scrollView){
		Bitmap bitmap = null;
		int h = 0;
		
		for(int i = 0; i < scrollView.getChildCount(); i++){
			h += scrollView.getChildAt(i).getHeight();
			// The white background set on each child stays on the live view after the capture
			// returns.
			scrollView.getChildAt(i).setBackgroundColor(
					Color.parseColor("#ffffff"));
		}
		
		bitmap = Bitmap.createBitmap(
				scrollView.getWidth(), 
				h, 
                Bitmap.Config.ARGB_8888);
		
		final Canvas canvas = new Canvas(bitmap); 
		canvas.drawColor(Color.parseColor("#ffffff"));  
		scrollView.draw(canvas); 
		
		return bitmap;
	}
	
	/**
	 * Returns null if the drawing cache is unavailable or any step in the outer try throws. The
	 * cache is disabled and destroyed afterwards in every case, so the view is left as it was
	 * found.
	 */
	public static Bitmap captureView( View view ){
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();
		Bitmap bitmap = null;
		
		try{
			// With OPTIONS_RECYCLE_INPUT, extractThumbnail may recycle the drawing cache bitmap,
			// so only the returned copy is used after this line.
			bitmap = ThumbnailUtils.extractThumbnail(drawingCache, drawingCache.getWidth(), drawingCache.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			int w = view.getWidth();
			int h = view.getHeight();
			try{
			// Crops to the view's own size. If that fails, for example because the view is larger
			// than the bitmap, the fallback copies the whole bitmap, and if that also fails the
			// previous bitmap is kept.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
			}catch(Exception e){
				try{
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
				}catch(Exception e1){
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		view.setDrawingCacheEnabled(false);
		view.destroyDrawingCache();
		
		return bitmap;
	}
	
	/**
	 * The argument must be a ListView, or the cast throws ClassCastException. Every adapter item,
	 * visible or not, is inflated fresh with no convertView and measured at the full display
	 * width, so the image holds the whole list stacked top to bottom.
	 */
	public static Bitmap captureListView(Context context, ViewGroup listView) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = 0;
		Bitmap bitmap = null;

		final ListAdapter adapter = ((ListView) listView).getAdapter();    
		int itemscount = adapter.getCount();
		List<View> itemviews = new ArrayList<View>(itemscount);

		for (int i = 0; i < itemscount; i++) {
			View item = adapter.getView(i, null, listView); 
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));;
			itemviews.add(item);
			int h = item.getMeasuredHeight();
			// Each item's height is capped at 4000 px, so one very tall row cannot dominate the
			// bitmap size. The same cap is applied again when drawing so the offsets match this
			// total.
			if(h > 4000){
				h = 4000;
			}
			height += h;
		}
		
		try{
			// ARGB_4444 uses 2 bytes per pixel instead of 4, which halves the memory for a tall
			// list image.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			Canvas bitmapcanvas = new Canvas(bitmap); 

			int top = 0;
			for (int i = 0; i < itemviews.size(); i++) {

				View item = itemviews.get(i);
				item.setBackgroundColor(Color.parseColor("#ffffff"));
				int h = item.getMeasuredHeight();
				if(h > 4000){
					h = 4000;
				}
				if(h > 0){
					// Items that measure to zero height are skipped, but top still advances by the
					// capped height, so the rows stay aligned.
					Bitmap itembitmap = renderView(item, width, h);
					if(itembitmap!=null){
						bitmapcanvas.drawBitmap(itembitmap, 0, top, null);
					}
				}
				top += h;
			}

			bitmapcanvas.save(Canvas.ALL_SAVE_FLAG);
			bitmapcanvas.restore();
		}catch(OutOfMemoryError e){
			bitmap = captureView(listView);
		}catch(IllegalArgumentException e){
			bitmap = null;
		}

		return bitmap;
	}
	
	/**
	 * The detached item must be laid out at the given size before drawing, or it draws nothing. If
	 * the drawing cache is null it draws into a new bitmap instead, and running out of memory
	 * there leaves the result null, which the caller skips.
	 */
	private static Bitmap renderView(View view, int width, int height) {
		view.layout(0, 0, width, height);
		
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		if (null == bitmap) {
			try{
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);  
				Canvas canvas =new Canvas(bitmap);  
				view.draw(canvas);
				
			}catch(OutOfMemoryError e){

			}
			
		}
		return bitmap;
	}
	
	
	/**
	 * mkdir creates only the last folder, so the work path itself must already exist. Any failure
	 * is ignored and the path is returned anyway.
	 */
	public static String getTmpFilePath(Context context, String filename){
		String path = String.format("%s/tmpFilePath/", CommonUtil.getWorkPath(context));
		
		File workPathDir = new File(path);
		try {
			if (!workPathDir.exists()) {
				workPathDir.mkdir();
			}
		} catch (Exception e) {

		}
		
		return path + filename;
	}
	
	public static String getHeadImagePath(Context context) {
		String path = String.format("%s/headImg/", CommonUtil.getWorkPath(context));
		
		File workPathDir = new File(path);
		try {
			if (!workPathDir.exists()) {
				workPathDir.mkdir();
			}
		} catch (Exception e) {

		}
		
		// The file name has one-second resolution, so two calls in the same second return the same
		// path and the later save overwrites the earlier file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");  
		Date curDate  =  new Date(System.currentTimeMillis());
		
		return path + sdf.format(curDate) + ".jpg";
	}
	
    public static boolean saveBitmap(Bitmap bitmap, String path){
    	
    	try{
    		String rpath = "";
    		// Creates each parent directory in turn. For "/a/b/c.jpg" the parts are "", "a", "b",
    		// "c.jpg", and the loop tries "", then "/a", then "/a/b". It stops before the file
    		// name, and errors here are swallowed so the later steps decide the result.
    		String[] ps = path.split("/");
    		
    		rpath = ps[0];
    		for(int i = 0; i < ps.length - 1; i++){
    			File dir = new File(rpath);
        		if(!dir.exists()){
        			dir.mkdir();
        		} 	
        		
        		rpath += "/";
        		if(i < (ps.length - 2))
        			rpath += ps[i+1];
    		}
    	}catch(Exception e){
    		
    	}
    	
        File f = new File(path);

        try{
            f.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    	
        FileOutputStream fOut = null;
        try 
        { 
            fOut = new FileOutputStream(f); 
        } catch (FileNotFoundException e) { 
            e.printStackTrace(); 
            return false;
        } 

        try{
            // Quality 100 is the maximum JPEG quality. Any failure to compress, flush or close
            // returns false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (IOException e) { 
            e.printStackTrace(); 
            return false;
        } catch (Exception e) {
            e.printStackTrace(); 
            return false;
        }
        
        try{
        	fOut.close(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
            return false;
        }
        
        return true;
    }

    /**
     * Returns null when the file cannot be opened or decoded, or when decoding runs out of memory.
     */
    public static Bitmap loadBitmap(String path){
    	Bitmap bm = null;
    	try{
    	    InputStream s = new FileInputStream(path);
    	    bm = BitmapFactory.decodeStream(s);
    	    s.close();
    	} catch (Exception e) {
		e.printStackTrace();
    	} catch (OutOfMemoryError e) {
		return null;
    	}
    	
		return bm;
    }
    
    
    /**
     * Returns the timestamped path under headImg on success, or null if the write fails.
     */
    public static String saveBitmapAndGetPath(Context context, Bitmap bitmap){
    	String path = CommonUtil.getHeadImagePath(context);
    	
    	if(!CommonUtil.saveBitmap(bitmap, path)){
    		return null;
    	}
    	
    	return path;
    }
    
    public static boolean saveViewImage(Context context, View view, String filepath){
    	
    	Bitmap bitmap = CommonUtil.captureView(view);
    	if(bitmap == null){
    		return false;
    	}
    	
    	// The bitmap is recycled right after the write because it is used only for the file.
    	// System.gc asks the VM to reclaim its memory sooner.
    	Boolean rst = CommonUtil.saveBitmap(bitmap, filepath);
    	
    	if(!bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
		
		return rst;
    }

    
    public static boolean saveScrollViewImage(Context context, ScrollView view, String filepath){
    	
    	Bitmap bitmap = CommonUtil.captureScrollView(view);
    	if(bitmap == null){
    		return false;
    	}
    	
    	Boolean rst = CommonUtil.saveBitmap(bitmap, filepath);
    	
    	if(!bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
		
		return rst;
    }
    
    public static boolean saveListViewImage(Context context, ListView listView, String filepath){
    	
    	Bitmap bitmap = CommonUtil.captureListView(context, listView);
    	if(bitmap == null){
    		return false;
    	}
    	
    	Boolean rst = CommonUtil.saveBitmap(bitmap, filepath);
    	if(!bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
    	
		return rst;
    }
    
    
    /**
     * RGB_565 stores 2 bytes per pixel with no alpha, which suits opaque images. The purgeable and
     * shareable flags let the decoder drop and re-decode pixel data under memory pressure.
     */
    public static Bitmap decodeRawBitmap(Context context, int resId) {
		BitmapFactory.Options decodeOpt = new BitmapFactory.Options();
		decodeOpt.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOpt.inPurgeable = true;
		decodeOpt.inInputShareable = true;
		
		InputStream rawin = context.getResources().openRawResource(resId);
		
		return BitmapFactory.decodeStream(rawin, null, decodeOpt);
	}
    
    /**
     * Maps a gearbox code to a localized label, and codes not listed return null. The cases are
     * not in numeric order, so when adding a code check that it is not already handled.
     */
    public static String getGearBoxKind(Context context, int kind) {
		
    	String name = null;
		
		switch (kind) {
    	
		case 5:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_CVT);
			break;
		case 9:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_Dual_Clutch);
			break;
		case 7:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_ECVT);
			break;
		case 3:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_HALF_AUTO);
			break;
		case 4:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_MT_A);
			break;
		case 6:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_Stepless_MT_integrated);
			break;
		case 8:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_Continuous_tiptronic);
			break;
		case 1:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_MT);
			break;
		case 2:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_AUTO);
			break;
		case 255:
			name = CommonUtil.getString(context, R.string.Vehicle_GearBoxKind_Other);
			break;
		}
		
		return name;
	}
    
    /**
     * Codes 1 to 6 and 255 each map to a localized label. Any other code returns null.
     */
    public static String getSpSuccorKind(Context context, int kind) {
    	String value = null;
		
		switch (kind) {
		case 1:
			value = CommonUtil.getString(context, R.string.SpSuccorKindNoOio);
			break;
		case 2:
			value = CommonUtil.getString(context, R.string.SpSuccorKindAnchor);
			break;
		case 3:
			value = CommonUtil.getString(context, R.string.SpSuccorKindTyreBlast);
			break;
		case 4:
			value = CommonUtil.getString(context, R.string.SpSuccorKindWater);
			break;
		case 5:
			value = CommonUtil.getString(context, R.string.SpSuccorKindPumpElectricity);
			break;
		case 6:
			value = CommonUtil.getString(context, R.string.SpSuccorKindTrailCar);
			break;
		case 255:
			value = CommonUtil.getString(context, R.string.SpSuccorKindOTHER);
			break;
		}
		
		return value;
	}
    
    public static void shareContent(Context context, String text, Bitmap bitmap){
    	String bitmapPath = null;
    	if(bitmap != null){
    		bitmapPath = CommonUtil.saveBitmapAndGetPath(context, bitmap);
    	}

    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	if(bitmapPath != null){
    		Uri imageUri = Uri.fromFile(new File(bitmapPath));
    		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    	}
    	intent.putExtra(Intent.EXTRA_TEXT, text);
    	intent.putExtra(Intent.EXTRA_SUBJECT, "车况检测大师分享");
    	if(bitmapPath != null){
    		intent.setType("image/*");
    	}else{
    		intent.setType("text/plain");
    	}
    	context.startActivity(Intent.createChooser(intent, "分享"));
    }
    
    public static void shareView(Context context, View view, String text){
    	String bitmapPath = null;
    	if(view != null){
    		bitmapPath = CommonUtil.getHeadImagePath(context);
    	}
    	// The save result is not checked, so the intent attaches the path whenever a view was
    	// given.
    	CommonUtil.saveViewImage(context, view, bitmapPath);

    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	if(bitmapPath != null){
    		Uri imageUri = Uri.fromFile(new File(bitmapPath));
    		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    	}
    	intent.putExtra(Intent.EXTRA_TEXT, text);
    	intent.putExtra(Intent.EXTRA_SUBJECT, "车况检测大师分享");
    	if(bitmapPath != null){
    		intent.setType("image/*");
    	}else{
    		intent.setType("text/plain");
    	}
    	context.startActivity(Intent.createChooser(intent, "分享"));
    }
    
    public static void shareScrollView(Context context, ScrollView view, String text){
    	String bitmapPath = null;
    	if(view != null){
    		bitmapPath = CommonUtil.getHeadImagePath(context);
    	}
    	CommonUtil.saveScrollViewImage(context, view, bitmapPath);

    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	if(bitmapPath != null){
    		Uri imageUri = Uri.fromFile(new File(bitmapPath));
    		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    	}
    	intent.putExtra(Intent.EXTRA_TEXT, text);
    	intent.putExtra(Intent.EXTRA_SUBJECT, "车况检测大师分享");
    	if(bitmapPath != null){
    		intent.setType("image/*");
    	}else{
    		intent.setType("text/plain");
    	}
    	context.startActivity(Intent.createChooser(intent, "分享"));
    }
    
    public static void shareListView(Context context, ListView view, String text){
    	String bitmapPath = null;
    	if(view != null){
    		bitmapPath = CommonUtil.getHeadImagePath(context);
    	}
    	
    	// A ListView that has not been laid out yet has zero size. In that case the method returns
    	// without saving or opening the chooser.
    	if(view.getHeight() <= 0 || view.getWidth() <= 0){
    		return;
    	}
    	
    	CommonUtil.saveListViewImage(context, view, bitmapPath);

    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	if(bitmapPath != null){
    		Uri imageUri = Uri.fromFile(new File(bitmapPath));
    		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    	}
    	intent.putExtra(Intent.EXTRA_TEXT, text);
    	intent.putExtra(Intent.EXTRA_SUBJECT, "车况检测大师分享");
    	if(bitmapPath != null){
    		intent.setType("image/*");
    	}else{
    		intent.setType("text/plain");
    	}
    	context.startActivity(Intent.createChooser(intent, "分享"));
    }
    
    /**
     * Shows nothing while the app is in the background. The time argument is passed to
     * Toast.setDuration, so callers pass Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showToast(String content, int time){
    	if(!VehicleMgrApp.instance.isAppInForeground()){
    		return;
    	}
    	
    	
		LayoutInflater inflater = LayoutInflater.from(VehicleMgrApp.instance);
		View view = inflater.inflate(R.layout.toast_my, null); 
		TextView textview = (TextView) view.findViewById(R.id.tv_desc);
		textview.setText(content);
		Toast toast = new Toast(VehicleMgrApp.instance);
		toast.setView(view);
		toast.setDuration(time);
		toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		// The vertical margin is a fraction of the container height, so 0.2 lifts the toast about
		// a fifth of the screen above the bottom.
		toast.setMargin(0, (float)0.2);
		toast.show();
	}
    
    /**
     * Same as showToast, but the text comes from a string resource id.
     */
    public static void showToastRes(int resid, int time){
    	if(!VehicleMgrApp.instance.isAppInForeground()){
    		return;
    	}
    	
    	LayoutInflater inflater = LayoutInflater.from(VehicleMgrApp.instance);
		View view = inflater.inflate(R.layout.toast_my, null); 
		TextView textview = (TextView) view.findViewById(R.id.tv_desc);
		textview.setText(resid);
		Toast toast = new Toast(VehicleMgrApp.instance);
		toast.setView(view);
		toast.setDuration(time);
		toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setMargin(0, (float)0.2);
		toast.show();
    }
    
    public static float getFontHeight(Paint paint){
    	FontMetrics fontMetrics = paint.getFontMetrics();
    	// top is negative (above the baseline) and bottom is positive, so this difference is the
    	// full line height.
    	return fontMetrics.bottom - fontMetrics.top;
    }
    
    /**
     * Adds up the advance of each character and then truncates the total to int. An empty string
     * gives 0.
     */
    public static int getTextWidth(Paint paint, String str){
    	float mPxWidth = 0;
    	float[] widths = new float[str.length()];
    	paint.getTextWidths(str, widths);
    	
    	for(int i = 0; i < str.length(); i++){
    		mPxWidth += widths[i];
    	}
    	
    	return (int) mPxWidth;
    }
    
    /**
     * Simplifies to offset - top, which is the baseline y that puts the top of the text at y =
     * offset.
     */
    public static float getBaselineOffset(Paint paint, int offset){
    	FontMetrics fontMetrics = paint.getFontMetrics();
    	
    	return fontMetrics.bottom - fontMetrics.top + offset - fontMetrics.bottom;
    }
    
    public static float getCenteredBaseline(Paint paint, int top, int height){
    	FontMetrics fontMetrics = paint.getFontMetrics();
    	
    	// Centers the text box in the band from top to top + height. For example, with font top
    	// -16 and bottom 4 (height 20), band height 40 and top 100, the result is 40 - 10 - 4 +
    	// 100 = 126, so the text spans 110 to 130 inside 100 to 140.
    	return height - (height - (fontMetrics.bottom - fontMetrics.top))/2 - fontMetrics.bottom + top;
    }
    
    public static float getTopAlignedBaseline(Paint paint, int top){
    	FontMetrics fontMetrics = paint.getFontMetrics();
    	
    	// Places the center of the text box on the line y = top. With font top -16 and bottom 4,
    	// top 100 gives 100 - 10 + 16 = 106, so the text spans 90 to 110.
    	return top - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top;
    }
    
    public static int getYearDiff(Date date1, Date date2){
    	// Date.getYear returns the year minus 1900, and the offset cancels in the difference.
    	// Months and days are ignored, so Dec 31 and Jan 1 of the next year differ by 1.
    	return date1.getYear() - date2.getYear();
    }
    
    /**
     * Returns date1 minus date2 in calendar months, ignoring the day of month. The dates are
     * swapped so date1 is the earlier one, and flag restores the sign at the end.
     */
    public static int getMonthDiff(Date date1, Date date2){
    	
    	int flag = 0;
    	
    	if(date1.getTime() < date2.getTime()){ // date1 < date2
    		flag = 1;
    	}else{
    		Date dateTmp = date2;
    		date2 = date1;
    		date1 = dateTmp;
    	}
    	
    	int d2Y = date2.getYear();
    	int d1Y = date1.getYear();
    	int d2M = date2.getMonth();
    	int d1M = date1.getMonth();
    	
    	int diff = 0;
    	
    	if(d2Y == d1Y){
    		diff = d2M - d1M;
    	}else{
    		// Counts from date1's month to the end of its year, to date2's month, then adds 12 for
    		// each full year between. For Nov 2019 to Mar 2020, getMonth gives 10 and 2, so diff =
    		// 2 + (12 - 10) = 4 and the loop adds nothing.
    		diff = d2M + (12 - d1M);
    		d1Y++;
    		while(d1Y < d2Y){
    			diff += 12;
    			d1Y++;
    		}
    	}
    	
    	if(flag == 1){
    		diff = -diff;
    	}
    	
    	return diff;
    }
    
    /**
     * Positive when date1 is later. Integer division truncates toward zero, so 36 hours gives 1
     * and -36 hours gives -1.
     */
    public static int getDayDiff(Date date1, Date date2){
    	long diff = (date1.getTime() - date2.getTime())/1000;
    	
    	diff /= (60 * 60);
    	diff /= 24;
    	
    	return (int) diff;
    }
    
    /**
     * Uses 1024 steps. Below 1 MiB the value is truncated, and in the MiB range one decimal digit
     * is derived from the remaining KiB, rounding up from 5 and capped at 9.
     */
    public static String formatFileSize(int byteSize){
    	String str = "0B";
    	
    	if(byteSize < 1024){
    		str = String.format("%dB", byteSize);
    	}else if(byteSize < (1024*1024)){
    		str = String.format("%dK", byteSize/1024);
    	}else if(byteSize < (1024*1024*1024)){
    		if((byteSize%(1024*1024)) == 0){
    			str = String.format("%dM", byteSize/(1024*1024));
    		}else{
    			String dotStr = "";
    			// For 1,200,000 bytes the whole part is 1. The remainder is 151424 bytes, which is
    			// 147 KiB, and 147 / 100 = 1, so the result is "1.1M". For 1.5 MiB the remainder
    			// is 512 KiB, which gives 5 and rounds up to "1.6M".
    			int bs = byteSize % (1024*1024);
    			bs = bs/1024;
    			if(bs < 10){
    				dotStr = String.format("%d", 0);
    			}else if(bs >= 10 && bs < 100){
    				if((bs/10) >= 5){
        				dotStr = String.format("%d", 1);
        			}else{
        				dotStr = String.format("%d", 0);
        			}
    			}else if(bs >= 100 && bs < 1024){
    				bs = bs/100;
        			if(bs >= 5){
        				bs++;
        				if(bs >= 10){
        					bs = 9;
        				}
        				dotStr = String.format("%d", bs);
        			}else{
        				dotStr = String.format("%d", bs);
        			}
    			}
    			
    			if(dotStr.length() == 0){
    				str = String.format("%dMss", byteSize/(1024*1024));
    			}else
        			str = String.format("%d.%sM", byteSize/(1024*1024), dotStr);
    		}
    	}else{
    		str = String.format("%dG", byteSize/(1024*1024*1024));
    	}
    	
    	return str;
    }
    
    // tType: 0 = same year, 1 = same month, 2 = same day
    public static String formatDateRange(Date fromDate, Date toDate, int tType, SimpleDateFormat format){
    	boolean f1 = false;
    	
    	switch(tType){
    	case 0:
    		f1 = (fromDate.getYear() == toDate.getYear());
    		break;
    	case 1:
    		f1 = (fromDate.getYear() == toDate.getYear()) && (fromDate.getMonth() == toDate.getMonth());
    		break;
    	case 2:
    		f1 = (fromDate.getYear() == toDate.getYear()) && (fromDate.getMonth() == toDate.getMonth()) && (fromDate.getDate() == toDate.getDate());
    		break;
    	}
    	
    	if(f1){
    		return format.format(fromDate);
    	}
    	
    	return (format.format(fromDate) + " ~ " + format.format(toDate));
    }
    
    /**
     * Shows at most two units, and the smaller unit is left out when it is zero. For example,
     * 61,500 ms gives 1 minute 1 second with the milliseconds dropped, and 3,725,000 ms gives 1
     * hour 2 minutes.
     */
    public static String formatDuration(Context context, int duration){
    	String str = null;
    	
    	if(duration < 1000){
    		str = Integer.toString(duration) + getString(context, R.string.MilliSecond);
    	}else if(duration < 60000){
    		int sec = duration/1000;
    		int left = duration%1000;
    		if(left == 0)
    		{
    			str = String.format("%d%s", sec, getString(context, R.string.Second));
    		}else{
    			str = String.format("%d%s%d%s", sec, getString(context, R.string.Second), left, getString(context, R.string.MilliSecond));
    		}
    	}else if(duration < (60000*60)){
    		int min = duration/60000;
    		int sec = (duration/1000)%60;
    		if(sec == 0)
    		{
    			str = String.format("%d%s", min, getString(context, R.string.Minite));
    		}else{
    			str = String.format("%d%s%d%s", min, getString(context, R.string.Minite), sec, getString(context, R.string.Second));
    		}
    	}else{
    		
    		int hour = duration/(60*60000);
    		// Counts whole minutes, then keeps only the minutes past the hour. 62 minutes becomes
    		// 2.
    		int min = duration/60000;
    		min %= 60;
    		
    		if(min == 0)
    		{
    			str = String.format("%d%s", hour, getString(context, R.string.Hour));
    		}else{
    			str = String.format("%d%s%d%s", hour, getString(context, R.string.Hour), min, getString(context, R.string.Minite));
    		}
    	}
    	
    	return str;
    }
    
    /**
     * With 10 or more items every label is a plain "(n)". Below that, indexes 1 to 9 use localized
     * labels and any other index gives an empty string.
     */
    public static String getThItemText(Context context, int index, int count){
    	String text = "";
    	
    	if(count >= 10){
    		text = "(" + index + ")";
    	}else{
    		switch (index) {
			case 1:
				text = context.getString(R.string.VMComItemTh1);
				break;
				
			case 2:
				text = context.getString(R.string.VMComItemTh2);
				break;
				
			case 3:
				text = context.getString(R.string.VMComItemTh3);
				break;
				
			case 4:
				text = context.getString(R.string.VMComItemTh4);
				break;
				
			case 5:
				text = context.getString(R.string.VMComItemTh5);
				break;
				
			case 6:
				text = context.getString(R.string.VMComItemTh6);
				break;
				
			case 7:
				text = context.getString(R.string.VMComItemTh7);
				break;
				
			case 8:
				text = context.getString(R.string.VMComItemTh8);
				break;
				
			case 9:
				text = context.getString(R.string.VMComItemTh9);
				break;

			default:
				break;
			}
    	}
    	
    	return text;
    }
    
    /**
     * Needs an Activity, not a plain Context, because AlertDialog must attach to an activity
     * window.
     */
    public static void showBuyDialog(Activity context, int messageid){
    	new AlertDialog.Builder(context)
    	.setTitle(R.string.app_name)
    	.setMessage(context.getString(messageid))
    	.setIcon(R.drawable.icon)
    	.setPositiveButton(context.getString(R.string.btn_buy), new BuyDeviceClickListener(context))
    	.setNegativeButton(context.getString(R.string.btn_cancel), new CancelClickListener()).show();
    }
    
    /**
     * The remote name is the current account, an underscore, then the last path segment. For
     * account "u1" and path "/x/log.txt" it uploads "u1_log.txt".
     */
    public static boolean uploadLogFile(String path){
    	
    	String account = OLMgrCtrl.GetCtrl().GetCurAccount();
    	String[] parts = path.split("/");
    	String fileName = parts[parts.length - 1];
    	
    	String upfileName = account + "_" + fileName;
    	    	
    	FTPClient ftpClient = new FTPClient();  
    	boolean success = false;
    	
        try {  
        	ftpClient.setConnectTimeout(5000);
            ftpClient.connect("ftp.example", 21);    
            boolean login = ftpClient.login("FTP_USER", "FTP_PASSWORD");  
            int reply = ftpClient.getReplyCode();
            // Both the login result and the last reply code must succeed. Otherwise it returns
            // false, and the finally block still disconnects.
            if (!login || !FTPReply.isPositiveCompletion(reply)) {    
                return false;  
            }

			ftpClient.changeWorkingDirectory("/mobd_log");  
			ftpClient.setBufferSize(1024);  
			ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);  
			ftpClient.setControlEncoding("UTF-8");  
			// Binary mode keeps the log bytes unchanged, and passive mode has the client open the
			// data connection itself.
			ftpClient.enterLocalPassiveMode(); 
			InputStream input = new FileInputStream(path);  
			// The return value is the storeFile result. Any exception thrown earlier leaves
			// success false.
			success = ftpClient.storeFile(upfileName, input);
        } catch (Exception e) {              
            e.printStackTrace();           
        } finally {  
        	try {
        		ftpClient.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

    	return success;
    }
    
    /**
     * Despite the int return, it returns 1 only when the configured country is US. CN and every
     * other country return 0.
     */
    public static int isUsLocale(Context context){
    	Locale locale = context.getResources().getConfiguration().locale;
		String country = locale.getCountry();
		
		if(country.equals("CN")){
			return 0;
		}else if(country.equals("US")){
			return 1;
		}
		
		return 0;
    }
}
