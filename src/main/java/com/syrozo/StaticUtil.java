/*
 * Static helpers for app metadata, storage paths and file I/O. The path helpers build on each
 * other: GetSDPath picks external storage or the app files directory, GetWorkPath appends the work
 * folder from OLDetecorCtrl's controller, and GetPackFilePath and createCurTmpFilePath append
 * names beneath that. The file helpers report failure with OLI_RET_FAIL or null instead of
 * throwing.
 */
package com.syrozo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StaticUtil {
	public static final String LOG_FILTER="DetectorUI";
	public static final int OLI_LANG_US=1;
	public static final int OLI_LANG_CN=0;
	public static final int OLI_RET_OK=0;	
	public static final int OLI_RET_FAIL=-1;
	

    public static String GetAppVersionName(Context context){
		String versionStr="";
		try {
			// Returns "" when the version name is null or empty, or when the lookup throws.
			versionStr=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			if (versionStr!=null && versionStr.length()>0)
				return versionStr;
			else
				return "";
		} catch (Exception e){
			Log.i(LOG_FILTER,"getAppVersionName Exception",e);
		}   		
		return "";
	}
    
    public static String GetAppName(Context context){ 
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = 
			(String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}      
    
    static public String GetSDPath(Context context){  
    	File sdDir = null;  
    	// Only the MEDIA_MOUNTED state counts as available; read-only or absent media fall back to
    	// the private files directory.
    	boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    	if (sdCardExist){
    		sdDir = Environment.getExternalStorageDirectory();//获取根目录
    		Log.i(LOG_FILTER,"sd card exist!!");
    	}
    	else{
    		Log.i(LOG_FILTER,"sd card not exist!!");
    		sdDir=context.getFilesDir();    		
    	}    	
    	String path=sdDir.toString();     
    	if (path==null){
    		Log.i(LOG_FILTER,"getSDPath = ??");
    	}else{
    		Log.i(LOG_FILTER,"getSDPath = " +path); 
    	}
    	return path;
    }	    
    
    public static String GetWorkPath(Context context){
    	String ret=GetSDPath(context);   	    	    	
    	// For example, with root /sdcard and work folder obd, the result is /sdcard/obd.
    	ret+="/"+OLDetecorCtrl.GetCtrl().mWorkFolder;
    	return ret;
    }	    
    
    public static String GetPackFilePath(Context context){
    	String ret=GetWorkPath(context);
    	ret+="/"+OLDetecorCtrl.GetCtrl().mPackName;
		return ret;    	
    }
    
    /**
     * Copies an asset to destFolder/fileName. If no asset named pakName exists, it joins the
     * numbered parts pakName0, pakName1 and so on, in order, until the next number fails to open.
     */
    public static int InstallPakFile(AssetManager asset,String pakName,String fileName,String destFolder){
    	int ret=OLI_RET_OK;
		byte[] buffer = new byte[32768];//32K
		File file = new File(destFolder, fileName);
		try {
			// The destination is created and truncated before any asset is opened, so a failed
			// copy can leave a partial or empty file.
			file.createNewFile();
			String filePath = destFolder + "/" + fileName;
			FileOutputStream out = new FileOutputStream(filePath); 
	    		
			int read;
	    		
			InputStream is=null;
			int mode=-1;
	    			
			try{
				is=asset.open(pakName);
				mode=0;
			} catch (Exception e){
				
			}
			if (mode==-1){//非单一文件
				int index=0;				
				
				while(true){ 
					String curPakName=pakName+index; 
					int iRes=-1;
					try {
						is=asset.open(curPakName);
						iRes=0;	        			
					} catch (Exception e) {
	        				
					}
	        		
					// Example: with parts pak0 and pak1 present, pak2 fails to open and ends the
					// loop with OK; if even pak0 is missing the result is -1, equal to
					// OLI_RET_FAIL.
					if (iRes==-1){
						if (index==0){
							ret=iRes;
						}
	        			
						break;
					}
	        		
					while((read = is.read(buffer)) != -1){
						out.write(buffer, 0, read);
					}
					is.close();
					++index;
				}					
				
			}
			else{//单一文件
				while((read = is.read(buffer)) != -1){
					out.write(buffer, 0, read);
				}
				is.close();				
			}
    			
			out.close(); 
		} catch (Exception e) {
	 		// Any I/O error, including a missing destFolder, yields OLI_RET_FAIL.
	 		ret=OLI_RET_FAIL;
		}
		
		return ret;
    }


	/**
	 * Reads the number of bytes reported by available() in a single read; returns null if opening
	 * or reading throws.
	 */
	public static byte[] readFile(String path){
		byte[] data=null;
		try {
			FileInputStream fi=new FileInputStream(path);
			int length=fi.available();
			data=new byte[length];
			fi.read(data);
			fi.close();
		} catch (Exception e) {
			data=null;
		}
		return data;
	}

	public static int writeFile(String path,byte[] data){
		try {
			// Creates each parent directory one level at a time with mkdir. For /a/b/c.txt the
			// pieces are "", a, b and c.txt, and the loop checks "", /a and /a/b, leaving out the
			// file name.
			String[] strItems=path.split("/");
			String pathNew=strItems[0];
			for(int i=0;i<strItems.length-1;++i){
				File pathFile=new File(pathNew);
				if (!pathFile.exists())
					pathFile.mkdir();
				pathNew+="/";
				if (i<strItems.length-2)
					pathNew+=strItems[i+1];
			}

		} catch (Exception e) {
		}

		// Null or empty data returns OK without creating or truncating the file, although the
		// directories are already made.
		if (data==null || data.length==0)
			return OLI_RET_OK;

		File file=new File(path);

		try {
			file.createNewFile();
			FileOutputStream fo=new FileOutputStream(path);
			fo.write(data,0,data.length);
			fo.close();
		} catch (Exception e) {
			return OLI_RET_FAIL;
		}
		return OLI_RET_OK;
	}
	
	public static Bitmap loadMyBitmapFromFilePath(String inPath){
		Bitmap bitmap = null;		
		FileInputStream fis=null;
		try {
			fis = new FileInputStream(inPath);
			// decodeStream returns null for data it cannot decode; the Throwable branch also turns
			// errors such as OutOfMemoryError into null.
			bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			bitmap = null;
		}
		return bitmap;
	}
	
	
	public static String createCurTmpFilePath(Context context,String curDateTime){		
		String ret="";
		String workPath=StaticUtil.GetWorkPath(context);	    		
		// Only the tmpFilePath folder is created, and with mkdir, so the work folder has to exist
		// already; the file itself is not created.
		workPath+="/tmpFilePath/";		
		File folder=new File(workPath);
		try{			
			if (!folder.exists())
				folder.mkdir();
		}
		catch(Exception e){
			
		}	    		
		// The given curDateTime string becomes the file name unchanged, placed under the work
		// path's tmpFilePath folder.
		ret=workPath+curDateTime;		
		return ret;
	}
	
}
