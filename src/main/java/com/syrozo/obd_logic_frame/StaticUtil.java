/*
 * Static helpers shared by the UI layer: bit-field extraction for packed colours and vehicle-type
 * IDs, package metadata lookups, storage path building, asset and file copying, MD5 hex digests,
 * resource lookup by name, a custom toast, and integer result and enum codes. The path helpers
 * chain together: GetSDPath picks external storage or the app files directory, GetWorkPath appends
 * the controller's work folder, and GetPackFilePath and createCurTmpFilePath build on that.
 * OLMgrCtrl.GetCtrl() must therefore be usable before any of the path helpers runs. The file
 * helpers catch exceptions and report failure as -1 or null instead of throwing.
 */
package com.syrozo.obd_logic_frame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.SDKVehicleMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final public class StaticUtil {
	public static final String LOG_FILTER = "VehicleMgrUI";
	static public final String UM_ALIAS_TYPE_OBD = "OBD";
	///////////////Tag of User//////////////////
	static public final String UM_TAG_DEVICE_OBD = "OfficialDervice";
	static public final String UM_TAG_DEVICE_Other = "otherDervice";
	static public final String SpeechServicePakName = "SpeechService.apk";
	static public final String SpeechServiceAssetPakName = "SpeechService.mp3";
	/**
	 * Mutable global flag that selects which package name isBetaVersion and isExportVersion
	 * inspect.
	 */
	static public boolean isRearviewVersion = false;
	static public boolean isDialogOpen = false;
	
	/**
	 * Takes the low byte of a packed colour as red, so 0x00336699 gives 0x99 (153).
	 */
	static public int RLRValue(int iCol)
	{
		return ((iCol) & 0xFF);
	}
	/**
	 * Masks the second byte and shifts it down, so 0x00336699 gives 0x66 (102).
	 */
	static public int RLGValue(int iCol)
	{
		return (((iCol) & 0xFF00) >> 8);
	}
	/**
	 * Masks the third byte and shifts it down, so 0x00336699 gives 0x33 (51).
	 */
	static public int RLBValue(int iCol)
	{
		return (((iCol) & 0xFF0000) >> 16);
	}
	
	
	/**
	 * The leaf type is the full index, returned unchanged.
	 */
	static public int VehicleTypeGetLeafType(int nIdx)
	{
		return nIdx;
	}
	
	/**
	 * Clears the low 12 bits to reach the parent group, so 0x00101001 gives 0x00101000.
	 */
	static public int VehicleTypeGetGroupID(int nIdx)
	{
		return (nIdx & 0xFFFFF000);
	}
	
	/**
	 * Keeps only the top 12 bits to reach the brand, so 0x00101001 gives 0x00100000.
	 */
	static public int VehicleTypeGetBrandID(int nIdx)
	{
		return (nIdx & 0xFFF00000);
	}
	
	//Root(0)--Brand(0x00100000)--Group(0x00101000)--LeafType(0x00101001)
	static public boolean VehicleTypeIsBrand(int nIdx)
	{
		// A brand has a nonzero top 12 bits and all lower 20 bits zero, so 0x00100000 is a brand
		// and 0x00101000 is not.
		return ((nIdx & 0xFFF00000) != 0 && (nIdx & 0xFFFFF) == 0);
	}
	
	static public boolean VehicleTypeIsGroup(int nIdx)
	{
		// A group needs bits 12 to 19 set and the low 12 bits clear, so 0x00101000 is a group,
		// while brand 0x00100000 and leaf 0x00101001 are not.
		return ((nIdx & 0xFF000) != 0 && (nIdx & 0xFFF) == 0);
	}
	
	static public boolean VehicleTypeIsLeafType(int nIdx)
	{
		//Group(0x00101000)--LeafType(0x00101001)
		return ((nIdx & 0xFFF) != 0);
	}
	
	/**
	 * Returns an empty string when the package lookup throws or the manifest version name is null
	 * or empty.
	 */
	static public String GetAppVersionName(Context context) 
	{  
	    String versionName="";  
	    try {
	    	PackageManager pm=context.getPackageManager(); 
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(),0);
	        versionName = pi.versionName;  
	        if(versionName == null || versionName.length() <= 0){  
	            return "";  
	        }  
	    } 
	    catch (Exception e) {  
	        Log.i(LOG_FILTER, "getAppVersionName Exception", e);  
	    }  
	    return versionName;
	}
	
	/**
	 * Returns 0 when the package lookup fails, because version keeps its initial value.
	 */
	static public int getAppVersionCode(Context ctx){
        int version=0;       
        try {          
                PackageManager manager = ctx.getPackageManager();          
                PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);          
                version =info.versionCode;      
        } 
        catch (Exception e) {          
        	e.printStackTrace();      
        }       
        return version;  
	}
	
	/**
	 * Resolves the human-readable label through the application context's package manager.
	 */
	static public String GetAppName(Context ctx){
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			pm = ctx.getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(ctx.getPackageName(), 0);
		} 
		catch (NameNotFoundException e) 
		{
			ai = null;
		}
		
		return (String)pm.getApplicationLabel(ai);
	}
	
	/**
	 * Uses the external storage root only when its state is MEDIA_MOUNTED and otherwise falls back
	 * to the app's private files directory. The returned path has no trailing slash, so callers
	 * append "/" themselves.
	 */
	static public String GetSDPath(Context ctx){
		File sdDir = null;  
        String sdCardExist = Environment.getExternalStorageState();
        if(sdCardExist.equals(Environment.MEDIA_MOUNTED)) 
        {
        	sdDir = Environment.getExternalStorageDirectory();//获取根目录
        	Log.i(LOG_FILTER, "sd card exist!!");
        }
        else
        {
        	//no sd card
        	Log.i(LOG_FILTER, "sd card not exist!!");
        	sdDir = ctx.getFilesDir();
        }
        
        String sdPath = sdDir.toString(); 
        if (sdPath == null)
        	Log.i(LOG_FILTER, "getSDPath = ??");
        else
        	Log.i(LOG_FILTER, "getSDPath = " + sdPath);
        return sdPath;
	}
	
	static public String GetWorkPath(Context ctx){
		String sfPath = StaticUtil.GetSDPath(ctx);
        // Yields "<sd path>/<mWorkFolder>", which is the base that the pack and temp-file paths
        // extend.
        return sfPath + "/" + OLMgrCtrl.GetCtrl().mWorkFolder;
	}
	
	/**
	 * Hashes the UTF-8 bytes of the string and renders them as 32 lowercase hex characters. Both
	 * checked exceptions are rethrown unchecked, since every Java platform must provide MD5 and
	 * UTF-8.
	 */
	public static String md5(String string) {
	    byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). The zero pad
	        // keeps two characters per byte, so 0x0A prints as "0a" rather than "a".
	        if ((b & 0xFF) < 0x10) hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	
	static public String GetPackFileName(){
		String strFilName = "logic_pack.db";
		return strFilName;
	}
	
	static public String GetPackFilePath(Context ctx){
        String sfPath = StaticUtil.GetWorkPath(ctx);
        // Produces "<work path>/logic_pack.db".
        return sfPath + "/" + StaticUtil.GetPackFileName();
	}
	
	/**
	 * Copies asset pakName into strTargetFolder/strTargetFileName in 32 KB chunks. If no single
	 * asset with that name exists, it concatenates the numbered parts pakName0, pakName1 and so
	 * on, stopping at the first missing index. It returns 0 on success, and -1 if neither form
	 * exists or any I/O step throws.
	 */
	public static int InstallPakFile(AssetManager am, String pakName, String strTargetFileName, String strTargetFolder){
		byte[] bufRead = new byte[32768];
		
			int nLen = 0;
			File file = new File(strTargetFolder, strTargetFileName);
			
			try {
				//create file 
				file.createNewFile();
			
				String sfName = strTargetFolder + "/" + strTargetFileName;
				// Opening the stream truncates any existing target, so a reinstall overwrites the
				// old content instead of appending to it.
				FileOutputStream fos = new FileOutputStream(sfName);
				
				InputStream is = null;
				int iErr = 0;
				try 
				{
					is = am.open(pakName);
					iErr = 0;
				}
				catch(Exception e){
					iErr = -1;
				}
				
				if (iErr != -1)
				{
					// Streams until read returns -1, writing only the nLen bytes actually filled
					// on each pass.
					for (nLen = is.read(bufRead); nLen != -1; nLen = is.read(bufRead)){
						fos.write(bufRead, 0, nLen);
					}
				
					is.close();
				}
				else{
					// the pack may be split into numbered parts: pakName0, pakName1, ...
					int iFileIdx = 0;
					while (true)
					{
						String sfRealPak = pakName + iFileIdx;
						
						try 
						{
							is = am.open(sfRealPak);
							iErr = 0;
						}
						catch(Exception e){
							iErr = -1;
						}
						
						if (iErr == -1)
						{
							// For example, with parts p0, p1 and p2 present and p3 absent, three
							// parts are written in order and the loop breaks at index 3. A missing
							// p0 means there is no pack in either form, so the method returns -1
							// and leaves the just-created empty target in place.
							if (iFileIdx == 0)
							{
								fos.close();
								return -1;
							}
							break;
						}
						
						for (nLen = is.read(bufRead); nLen != -1; nLen = is.read(bufRead)){
							fos.write(bufRead, 0, nLen);
						}
					
						is.close();
						
						iFileIdx++;
					}
				}
				
				fos.close();
			
				return 0;
			}
			catch(Exception e){
				return -1;
			}
	}
	
	/**
	 * Sizes the buffer from available() and fills it with a single read. It returns null on any
	 * exception, including a missing file.
	 */
	public static byte[] readFile(String strPath){
		byte[] bufRead = null;
		try {
			FileInputStream is = new FileInputStream(strPath);
			bufRead = new byte[is.available()];
			is.read(bufRead);
			
			is.close();
		}
		catch(Exception e){
			bufRead = null;
		}
		return bufRead;
	}
	
	/**
	 * First creates each parent directory one level at a time, ignoring failures, then writes the
	 * data. It returns 0 on success and -1 if the write throws.
	 */
	public static int writeFile(String strPath, byte[] bufDat){
		try
		{
			String[] arr = strPath.split("/");
			String sub = arr[0];
	        // For the path "/a/b/c.txt", the split gives ["", "a", "b", "c.txt"]. The loop calls
	        // mkdir on "", then "/a", then "/a/b", and stops before the file name because the last
	        // element is never appended.
	        for(int i=0;i<arr.length-1;i++)
	        {
	            File file=new File(sub);
	            if(!file.exists())
	            	file.mkdir();
	            sub += "/";
	            if (i < arr.length-2)
		            sub += arr[i+1];
	        }
		}
		catch(Exception e){
		}
		
		try{
			// Null or empty data counts as success and returns before the file is created or
			// truncated, so an existing file keeps its content.
			if(bufDat == null || bufDat.length == 0){
				return 0;
			}
		
			File file=new File(strPath);
			file.createNewFile();
			
			FileOutputStream fos = new FileOutputStream(strPath);
			fos.write(bufDat, 0, bufDat.length);
			fos.close();
			
			return 0;
		}
		catch(Exception e){
			return -1;
		}
	}
	
	/**
	 * Returns null when the file cannot be opened or decoded. The Throwable branch also catches
	 * errors that are not Exceptions, such as OutOfMemoryError on a large image.
	 */
	public static Bitmap loadMyBitmapFromFilePath(String filepath){
		Bitmap result = null;
		FileInputStream is = null;
		try {
			is = new FileInputStream(filepath);
			result = BitmapFactory.decodeStream(is);
			
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Throwable e){
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Builds "<work path>/tmpFilePath/<name>". Only the last folder is created, with a single
	 * mkdir and no parent creation. The file itself is not created.
	 */
	public static String createCurTmpFilePath(Context ctx, String strFileName){
		String sfFolder = StaticUtil.GetWorkPath(ctx) + "/tmpFilePath/";
		File folder = new File(sfFolder);
		try {
			if (!folder.exists())
				folder.mkdir();
		}
		catch(Exception e){
		}
		return sfFolder + strFileName;
	}
	
	static public int getLayoutId(Context ctx, String name){
		// getIdentifier looks the name up in the app's own package and returns 0 when no resource
		// of that type matches. The sibling lookups below follow the same pattern.
		return ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
	}
	
	static public int getStringId(Context ctx, String name){
		return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
	}
	
	static public int getDrawableId(Context ctx, String name){
		return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
	}
	
	static public int getStyleId(Context ctx, String name){
		return ctx.getResources().getIdentifier(name, "style", ctx.getPackageName());
	}
	
	static public int getId(Context ctx, String name){
		return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
	}
	
	static public int getColorId(Context ctx, String name){
		return ctx.getResources().getIdentifier(name, "color", ctx.getPackageName());
	}
	
	static public String getString(Context ctx, String name){
		return ctx.getString(getStringId(ctx, name));
	}
	
	/**
	 * Shows nothing unless SDKVehicleMgr reports the app in the foreground. Otherwise it inflates
	 * the obd2l_toast layout, sets its tv_desc text, and shows it centred at the bottom. The
	 * vertical margin of 0.1 lifts it by a tenth of the container height.
	 */
	static public void showToast(Context ctx, String strMsg, int duration){
		if (SDKVehicleMgr.isAppOnForeground())
		{
			View view = LayoutInflater.from(ctx).inflate(getLayoutId(ctx, "obd2l_toast"), null);
			((TextView) view.findViewById(getId(ctx, "tv_desc"))).setText(strMsg);
			Toast toast = new Toast(ctx);
			toast.setView(view);
			toast.setDuration(duration);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setMargin(0.0f, 0.1f);
			toast.show();
		}
	}
	
	/**
	 * Checks the version name of the package chosen by isRearviewVersion. A name containing "b",
	 * such as "2.1b", returns true. A missing package or a null version name throws inside the
	 * try, so the result is false.
	 */
	static public boolean isBetaVersion(Context ctx){
		boolean bBeta = false;
		try {
			String pkgName = !isRearviewVersion ? "rocket.vehiclemgr.android.obd2" : "rocket.re_vehiclemgr.android.obd2";
			if (ctx.getPackageManager().getPackageInfo(pkgName, 0).versionName.contains("b"))
				bBeta = true;
		}
		catch(Exception e){
		}
		return bBeta;
	}
	
	/**
	 * Same lookup as isBetaVersion, but tests for "e" in the version name. A name such as "2.1be"
	 * makes both methods return true.
	 */
	static public boolean isExportVersion(Context ctx){
		boolean bExport = false;
		try {
			String pkgName = !isRearviewVersion ? "rocket.vehiclemgr.android.obd2" : "rocket.re_vehiclemgr.android.obd2";
			if (ctx.getPackageManager().getPackageInfo(pkgName, 0).versionName.contains("e"))
				bExport = true;
		}
		catch(Exception e){
		}
		return bExport;
	}
	
	final static public int OLI_RET_OK = 0;
	final static public int OLI_RET_FAIL = -1; 
	
	final static public int OLI_RET_BUFFER_TOO_SMALL = -19;
	
	//注册用户到所有的服务成功
	final static public int OLI_RET_UPDATE_SUCCESS = 7;
	
	//单位属性
	final static public int OLI_UNIT_ATTR_NULL = 0;//无属性
	final static public int OLI_UNIT_ATTR_SelfCreated_UnShared = 1; //自建单位, 不共享
	final static public int OLI_UNIT_ATTR_SelfCreated_Shared = 2; //自建单位，分享
	final static public int OLI_UNIT_ATTR_UnSelfCreated_UnModified = 3; //非自建单位，未调整
	final static public int OLI_UNIT_ATTR_UnSelfCreated_Modifed_UnShared = 4; //非自建单位，调整，不共享
	final static public int OLI_UNIT_ATTR_UnSelfCreated_Modifed_Shared = 5; //非自建单位，调整，共享
	
	//不兼容的二进制文件
	final static public int OLI_RET_INVALID_INDEX = -18;
	
	//MiscUiCacheMgr提示数据无更新
	final static public int OLI_RET_NO_CHANGE = 9;
	final static public int OLI_MVK_I = 0; //integer
	final static public int OLI_MVK_Enum = 1; //MDE_Enum
	final static public int OLI_MVK_TimeStamp = 2; //MDE_TimeStamp
	final static public int OLI_MVK_D = 3; //Double
	final static public int OLI_MVK_POS = 4; //Non-sense

	final static public int OLI_MISCTS_YEAR = 0; //年
	final static public int OLI_MISCTS_MONTH = 1; //月
	final static public int OLI_MISCTS_DAY = 2; //日
	final static public int OLI_MISCTS_HOUR = 3; //时
	final static public int OLI_MISCTS_MIN = 4; //分
	final static public int OLI_MISCTS_SECOND = 5; //秒

	/**
	 * Each statistic kind is a single bit (1, 2, 4, 8, 16), so a mask such as CUR|MAX = 5 can
	 * carry several kinds without collision.
	 */
	final static public int OLI_ITEM_STAT_VALUE_KIND_CUR = 1;
	final static public int OLI_ITEM_STAT_VALUE_KIND_MIN = 2;
	final static public int OLI_ITEM_STAT_VALUE_KIND_MAX = 4;
	final static public int OLI_ITEM_STAT_VALUE_KIND_LAST = 8;
	final static public int OLI_ITEM_STAT_VALUE_KIND_AVG = 16;
	
	/**
	 * Codes from 1000 upward sit above every other result value. The local-user and offline-user
	 * failures are 1001 and 1002.
	 */
	final static public int OLI_RET_EXTER_IDX = 1000;
	final static public int OLI_RET_FAIL_LOCAL_USER = 1001;  //本地用户无法进行该动作
	final static public int OLI_RET_FAIL_OFFLINE_USER = 1002;
	final static public int OLI_RET_ENUM_FINISH = 5;
	final static public int OLI_RET_CONNECT_FAIL = 6;
	
	final static public int OLI_RET_DATA_NO_FNISH = 8; //返回的数据数量还未达到结束的数量
	final static public int OLI_RET_FINISHED = 11; //得到结果
	final static public int OLI_RET_NO_PROC = 10;  //未处理错误
	final static public int OLI_RET_LOCAL_PROC = 12;  //本地服务器错误
	final static public int OLI_RET_INVALID_PARAM = -4;
	final static public int OLI_RET_PERMISSION_DENIED = -7;
	
	//数据不存在
	final static public int OLI_RET_NO_DATA = -17;
	
	final static public int OLI_RET_DIR_ERROR = -8; //路径错误
	
	final static public int OLI_RET_NO_SUCH_FILE = -9;
	
	final static public int OLI_RET_REPEAT_DATA = -22; //上传数据的主键重复，用户进行同一时间点的多次上传
	
	//网络连接异常
	final static public int OLI_RET_NET_ERROR = -21; 

	// OBCtrlItem的默认排序
	final static public int OLI_SORT_KIND_TIME = 1; //时间排序
	final static public int OLI_SORT_KIND_HEART = 2; //心算法排序
	final static public int OLI_SORT_KIND_TUIJIAN = 3; //推荐
	
	//账号密码错误
	final static public int OLI_RET_PASSWORD_ERROR = -24; 
	
	//用户名重复
	final static public int OLI_RET_REPEATED_USER = -25; 
	
	//中文
	final static public int OLI_LANG_CN = 0;
	//英文
	final static public int OLI_LANG_US = 1;
}
