/*
 * Lists recorded data-channel log records in groups, newest first, and lets the user turn logging
 * on or off. The user can delete the checked groups or all records, or export the checked groups.
 * Export zips the checked groups together with a generated text file of account, vehicle, app and
 * phone details and the user's error description. It then shows a spinner and starts an upload
 * thread with the zip path. The entries list is shared by the adapter and by the delete and export
 * methods. The log iteration that refreshLog begins is ended in onDestroy.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLDataChunnelLogRecord;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityOtherLog extends VMBaseActivity {

    private ControlTitleView titleView;
    private ControlSlidButton slideSwitch;
    /**
     * Only one of the two layout fields is assigned, depending on orientation, and updateEmptyView
     * uses the same isLandscape check to pick it.
     */
    private LinearLayout linearItemsLayout;// 用来区别横竖屏
    private RelativeLayout relativeItemsLayout;// 用来区别横竖屏
    private ListView logList;
    private Button deleteButton;
    private Button deleteAllButton;
    private Button sendButton;

    EditText errorDescription;// 错误描述

    String logFilePath;// 日志路径

    // 适配器
    LogListAdapter logAdapter = null;
    /**
     * addRecord keeps this list ordered newest group first.
     */
    ArrayList<LogGroup> entries = new ArrayList<LogGroup>();

    LogHandler eventHandler = new LogHandler(this);

    ProgressDialog progressDialog = null;// 长进度的那种

    /**
     * "hh" is the 12-hour clock with no AM/PM marker.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_log);

        // 注册app对象，用于进行activity控制
        VehicleMgrApp.instance.addActivity(this);

        // 初始化控件对象
        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        View switchParent = findViewById(R.id.include_switch);
        slideSwitch = (ControlSlidButton) switchParent.findViewById(R.id.switch_id);
        TextView tvTitle = (TextView) switchParent.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) switchParent.findViewById(R.id.tv_desc);

        // The same id rl_items is a LinearLayout in the landscape layout and a RelativeLayout in
        // the portrait one, so the cast has to follow the orientation.
        if (isLandscape()){// 横屏
            linearItemsLayout = (LinearLayout) findViewById(R.id.rl_items);// 横屏
        }else{//  竖屏
            relativeItemsLayout = (RelativeLayout) findViewById(R.id.rl_items);// 竖屏
        }
        logList = (ListView) findViewById(R.id.list_item);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteAllButton = (Button) findViewById(R.id.btn_all_delete);
        sendButton = (Button) findViewById(R.id.btn_send);
        errorDescription = (EditText)findViewById(R.id.ErrorDescription);
        
        tvTitle.setText(R.string.VMOtherLog_switch_title);
        tvDesc.setText(R.string.VMOtherLog_switch_desc);

        // 绑定事件响应函数
        titleView.setLBtnClickCallback(new FinishClickListener2(this));

        logAdapter = new LogListAdapter(this);
        logList.setAdapter(logAdapter);
        logList.setOnItemClickListener(logAdapter);

        deleteButton.setOnClickListener(new LogDeleteClickListener(this));
        deleteAllButton.setOnClickListener(new LogDeleteAllClickListener(this));
        sendButton.setOnClickListener(new LogSendClickListener(this));

        // The switch starts from the logic frame's current enabled state.
        if(OLMgrCtrl.GetCtrl().DataChunnelLogIsEnabled()) {
            slideSwitch.turnOn();
        } else {
            slideSwitch.turnOff();
        }

        slideSwitch.setListener(new LogEnableListener(this));

        progressDialog = new ProgressDialog(VMActivityOtherLog.this);
        //设置对话框标题
        progressDialog.setTitle(CommonUtil.getString(this, R.string.VMOtherLogSendingTitle));
        //设置对话框风格
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置对话框显示的内容
        progressDialog.setMessage(CommonUtil.getString(this, R.string.VMOtherLogSendingDesc));
        //设置对话框的图标
        progressDialog.setIcon(R.drawable.icon);
        //设置进度条是否为不明确
        progressDialog.setIndeterminate(true);
        //设置对话框是否可以被取消
        progressDialog.setCancelable(false);
        // The dialog is built once and kept hidden. exportLog shows it, and onDestroy dismisses
        // it.
        progressDialog.hide();

        // updateEmptyView runs again here because refreshLog updates the view only when iteration
        // begins.
        refreshLog();
        updateEmptyView();
    }

    /**
     * 往文本中添加设备信息
     */
    public StringBuilder buildLogText() {
        // 软件信息
        StringBuilder sb = new StringBuilder();

        // Builds one line per item: account, extended info, vehicle model, version name and code,
        // Bluetooth name and address, phone brand and model, OS release, time, and the typed error
        // description. The package name is fixed, and a NameNotFoundException is rethrown
        // unchecked through sneakyThrow.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        try {
            // 包名等信息在AndroidMainfest.xml中设置
            packInfo = packageManager.getPackageInfo("rocket.vehiclemgr.android.obd2", 0);
            String versionName = packInfo.versionName;
            int versionCode = packInfo.versionCode;

            // 用户信息
            OLUserSecondaryInfo secondInfo = new OLUserSecondaryInfo();
            OLMgrCtrl.GetCtrl().mMgrUser.GetSecondaryInfo(secondInfo);
            String account = OLMgrCtrl.GetCtrl().GetCurAccount();

            // 车辆型号信息
            OLVehicleInfo vehicleInfo = new OLVehicleInfo();
            // The vehicle details belong to the vehicle that is currently selected.
            OLUuid curId = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
            OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(curId, vehicleInfo);
            String ModelName = CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType);// 读取车辆型号

            // 当前时间
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
            Date now = new Date(System.currentTimeMillis());
            String date = fmt.format(now);

            sb.append("用户名：" + account + "\n")
              .append("扩展信息：" + OLMgrCtrl.GetCtrl().GetExtendsInfo() + "\n")
              .append("车辆型号：" + ModelName + "\n") 
              .append("软件版本号：" + versionName + "版本号" + versionCode + "\n")
              .append("设备名称：" + vehicleInfo.deviceInfo.btName + "设备地址：" + vehicleInfo.deviceInfo.btAddr + "\n")
              .append("手机定制商：" + Build.BRAND + "型号" + Build.MODEL + "\n")
              .append("系统版本号：" + Build.VERSION.RELEASE + "\n")
              .append("记录时间：" + date + "\n")
              .append("错误描述：" + errorDescription.getText().toString() + "\n");
        } catch (NameNotFoundException e) {
            throw sneakyThrow(e);
        }

        // The description box is cleared only after the text has been built, so the next export
        // starts empty.
        errorDescription.setText("");
        return sb;
    }

    /**
     * 递归删除文件或目录
     */
    public void deleteRecursively(File file) {
        // Directory contents are removed first, because a directory can be deleted only once it is
        // empty.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // 取得当前路径下的所有文件和文件夹
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]); // 递归调用del方法并取得子目录路径
                }
            }
            file.delete(); // 删除完里面所有内容
        }
    }

    // 生命周期相关处理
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
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
        // Dismissing the dialog keeps its window from outliving the activity.
        // DataChunnelLogEndIter pairs with DataChunnelLogBeginIter in refreshLog.
        progressDialog.dismiss();
        OLMgrCtrl.GetCtrl().DataChunnelLogEndIter();
    }

    // 日志管理函数
    private void loadRecords() {
        // The list is cleared first so a reload does not add groups twice. Records are then
        // fetched by index from 0 to count-1.
        entries.clear();
        int count = OLMgrCtrl.GetCtrl().DataChunnelLogGetRecordCount();
        for (int i = 0; i < count; i++) {
            OLDataChunnelLogRecord record = new OLDataChunnelLogRecord();
            OLMgrCtrl.GetCtrl().DataChunnelLogGetRecordByIdx(i, record);
            addRecord(record);
        }
    }

    private void updateEmptyView() {
    	 if (isLandscape()) {// 横屏
             if (entries.size() > 0) {
                 linearItemsLayout.setVisibility(View.VISIBLE);
             } else {
                 linearItemsLayout.setVisibility(View.INVISIBLE);
             }
         }else{//竖屏
        	 if (entries.size() > 0) {
                 relativeItemsLayout.setVisibility(View.VISIBLE);
             } else {
                 relativeItemsLayout.setVisibility(View.INVISIBLE);
             }
         }    	
    }

    /**
     * A record joins the first group whose matchesRecord accepts it. Otherwise a new group is
     * inserted before the first group that is older. Example: with groups at 10:00 and 9:00, a new
     * 9:30 record breaks at i=1, giving 10:00, 9:30, 9:00. A group with the same time goes after
     * the existing one.
     */
    private void addRecord(OLDataChunnelLogRecord record) {
        boolean added = false;
        for (int i = 0; i < entries.size(); i++) {
            LogGroup group = entries.get(i);
            if (group.matchesRecord(record)) {
                added = true;
                group.insertRecord(record);
                break;
            }
        }

        if (!added) {
            // 按时间从新到旧插入
            LogGroup group = new LogGroup(this, record);
            int i;
            for (i = 0; i < entries.size(); i++) {
                Date time = entries.get(i).time;
                if (time.getTime() < record.time.getTime()) {
                    break;
                }
            }
            entries.add(i, group);
        }
    }

    void refreshLog() {
        // Records are reloaded only if iteration begins. The toast appears whenever the list is
        // empty, which includes the case where beginning failed.
        if (OLMgrCtrl.GetCtrl().DataChunnelLogBeginIter()) {// 开始遍历日志记录
            loadRecords();
            updateEmptyView();
            logAdapter.notifyDataSetChanged();
        }
        if (entries.size() == 0) {
            CommonUtil.showToastRes(R.string.VMOtherDataChunnelLogNoData, 0);
        }
    }

    /**
     * After a removal, i and count are both lowered so the element that shifted into slot i is
     * still checked. Example: with A checked and B next, A is removed, i goes to -1 and then 0,
     * and B is examined. Returns whether any group was deleted.
     */
    boolean deleteSelected() {
        boolean deleted = false;
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            LogGroup group = entries.get(i);
            if (group.isChecked()) {
                group.deleteRecords();
                entries.remove(i);
                deleted = true;
                i--;
                count--;
            }
        }
        return deleted;
    }

    /**
     * The list is cleared only when it is non-empty and the logic frame reports success. The view
     * is not refreshed here.
     */
    boolean deleteAll() {
        boolean deleted = false;
        if (entries.size() > 0) {
            if (OLMgrCtrl.GetCtrl().DataChunnelLogDelAllRecord()) {
                entries.clear();
                deleted = true;
            }
        }
        return deleted;
    }

    /**
     * Returns silently when no group is checked. The zip goes to a temp path named with a
     * timestamp prefix plus "device_log". Checked groups are written first, then the error text
     * file at the zip root. Any exception shows a failure toast and skips the dialog and the
     * upload.
     */
    void exportLog() {

        // 是否有检查过的
        boolean has_checked = false;

        for (int i = 0, count = entries.size(); i < count; i++) {
            LogGroup group = entries.get(i);
            if (group.isChecked()) {
                has_checked = true;
                break;
            }
        }
        if (!has_checked) {
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_");
        Date currentDate = new Date();
        String srcPath = CommonUtil.getTmpFilePath(this, dateFormat.format(currentDate) + "device_log");
        File f = new File(srcPath);
        try {
            // 建立压缩文件输出流
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(f), 4096));

            for (int i = 0, count = entries.size(); i < count; i++) {
                LogGroup group = entries.get(i);
                if (group.isChecked()) {
                    group.zipRecords(out);
                }
            }
            
            // 生成异常文件并压缩
            File errorLog = new File(createLogFile());
            addToZip(errorLog, out, "");

            // 关闭压缩文件输出流
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.showToastRes(R.string.OLI_Ret_failed, 0);
            return;
        }
        // The spinner is shown before the upload thread starts, and the thread receives the path
        // of the finished zip.
        progressDialog.show();
        new LogUploadThread(this, srcPath).start();
    }

    /**
     * srcPath is the folder path inside the zip, and "" means the root, so no leading separator is
     * added. Example: "a.txt" under "" becomes "a.txt", and file "x" inside directory "logs"
     * becomes "logs/x". The entry name is the path's ISO-8859-1 bytes reread as GB2312.
     * Directories get no entry of their own, only their files. Errors are rethrown unchecked so
     * they reach exportLog's catch.
     */
    final void addToZip(File f, ZipOutputStream out, String srcPath) {
        try {
            boolean isDir = f.isDirectory();
            srcPath = srcPath + (srcPath.trim().length() == 0 ? "" : File.separator) + f.getName();
            String zipPath = new String(srcPath.getBytes("8859_1"), "GB2312");//文件名称的处理;
            
            if (!isDir) {
                byte[] buf = new byte[4096];// 压缩流buffer
                // 读写文件流
                BufferedInputStream is = new BufferedInputStream(new FileInputStream(f), 4096);
                /***
                 * 建立压缩文件ZipEntry 条目代表一个压缩的文件 条目
                 */
                out.putNextEntry(new ZipEntry(zipPath));

                // 压缩并输出条目
                int len;
                while ((len = is.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                is.close();
                out.flush();// 刷新压缩输出流
                out.closeEntry();// 关闭当前条目
                return;
            } else {
                for (File fSub : f.listFiles()) {
                    addToZip(fSub, out, zipPath);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes the text from buildLogText to work path/device_log/error<timestamp>.txt in append
     * mode and stores the path in logFilePath. Any exception, including the one rethrown by
     * buildLogText, is only printed, and the path is still returned.
     */
    private String createLogFile() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date currentDate = new Date();
        logFilePath = StaticUtil.GetWorkPath(getApplicationContext())+ "/" + "device_log"+"/" + "error" + dateFormat.format(currentDate) + ".txt";
        try {
            FileWriter fwriter = new FileWriter(logFilePath, true);
            writeLogLine(buildLogText().toString(),fwriter);
        } catch (Exception e) {
            // 写文件时产生异常
            e.printStackTrace();
        }
        return logFilePath;
    }

    /**
     * 将带时间前缀的日志信息写入指定的文件中
     */
    public void writeLogLine(String info, FileWriter fwriter) {
        // Output is "yyyy-MM-dd hh:mm:ss[]" followed by the text, with "\n" plus newLine, so the
        // text ends with two line breaks. Example: "2020-01-02 03:04:05[]abc\n\n". On an
        // IOException, both writers are closed again.
        BufferedWriter bufferedWriter = null;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date now = new Date(System.currentTimeMillis());
            String date = fmt.format(now).toString();
            bufferedWriter = new BufferedWriter(fwriter);
            info = date + "[]" + info;
            info += "\n";
            bufferedWriter.write(info);
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
            fwriter.close();
        } catch (IOException e) {
            // 在写文件时产生异常
            e.printStackTrace();
            try {
                bufferedWriter.close();
                fwriter.close();
            } catch (IOException e1) {
            }
        }
    }

    // 不包装地重新抛出异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
