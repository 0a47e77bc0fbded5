/*
 * The first step of password recovery: the user enters an account name, asks the server for a
 * verification code, then types the code. requestVerifyCode posts the account name to the
 * password/find form, and the reply goes to VerCodeResponseHandler. checkVerifyCode compares the
 * typed code with verifyCode and, on a match, opens VMActivityUserResetPW with the number and
 * resetKey and closes this screen. verifyCode and resetKey are only read in this file, so both
 * must be set before checkVerifyCode runs. A 60-second countdown timer is tied to the send button.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityUserVerCode extends VMBaseActivity {
    private ControlTitleView titleBar;
    private EditText codeInput;
    private Button sendCodeButton;
    private Button nextButton;
    EditText usernameInput;
    /**
     * Read by checkVerifyCode with equals(), so it must be non-null by the time the code is
     * checked.
     */
    Integer verifyCode; // 验证码
    Integer codeTime;
    /**
     * Passed on unchanged as the "key" extra of the reset screen.
     */
    String resetKey; // 密码的认证钥匙
    VerCodeCountdownTimer countDownTimer;
    ProgressDialog progressDialog = null; // 提示对话框
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verification_code);
        
        usernameInput = (EditText)findViewById(R.id.et_username);
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        codeInput = (EditText)findViewById(R.id.et_identifyingCode);
        sendCodeButton = (Button)findViewById(R.id.btn_identifyingCode);
        nextButton = (Button)findViewById(R.id.btn_Next);
        
        progressDialog = new ProgressDialog(this);
        titleBar.setLBtnClickCallback(new VerCodeFinishListener(this));
        
        // 提示用户将会重置密码
        progressDialog.setTitle(CommonUtil.getString(this, R.string.VMUserResetPWTitle));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式
        progressDialog.setMessage(CommonUtil.getString(this, R.string.VMUserResetPWDesc)); // 消息内容
        progressDialog.setIcon(R.drawable.icon); // 图标
        progressDialog.setIndeterminate(true); // 无进度条形式
        progressDialog.setCancelable(false); // 不允许取消
        progressDialog.hide();
        
        // 创建计时器
        final long totalTime = 60000;   //总的计时时间 
        final long interval = 1000;     //总的计时时间中每次时间减一的间隔 
        // 60000 ms in steps of 1000 ms gives 60 ticks; the timer also receives the send button.
        countDownTimer = new VerCodeCountdownTimer(this, totalTime,interval,sendCodeButton);//创建计时器对象   
        
        // 注册按下事件
        sendCodeButton.setOnClickListener(new VerCodeSendClickListener(this));
        nextButton.setOnClickListener(new VerCodeCheckClickListener(this));
    }
    
    protected void checkVerifyCode()
    {
        // 验证
        String inputVerCode = codeInput.getText().toString();
        // The input must be decimal digits: "12a" throws NumberFormatException. Leading zeros are
        // dropped, so "0123" compares as 123.
        Integer codeInt = Integer.parseInt(inputVerCode);
        // Integer.equals compares values, so two separately boxed numbers still match; == could
        // compare references instead.
        if (verifyCode.equals(codeInt))
        {
            // 进入重设密码界面
            Intent intent = new Intent();
            intent.setClass(this, VMActivityUserResetPW.class);
            // These keys, "num" and "key", are the ones VMActivityUserResetPW reads in its
            // onCreate.
            intent.putExtra("num", verifyCode);
            intent.putExtra("key", resetKey);
            startActivity(intent);
            // Closing this screen means going back from the reset screen does not return to the
            // code entry.
            this.finish();
        }
        else
        {
            CommonUtil.showToast(
                    CommonUtil.getString(this, 
                            R.string.UserLoginInputError_AccountVerCode), Toast.LENGTH_LONG);
        }
    }
    
    public void requestVerifyCode()
    {
        // 正式提交数据
        CommonUtil.init();
        RequestParams rq = new RequestParams();
        rq.put("verify_date", CommonUtil.sessionTime);
        rq.put("key", CommonUtil.sessionKey);
        rq.put("version", CommonUtil.versionTag);
        // The account name is sent exactly as typed, under "lgname".
        rq.put("lgname", usernameInput.getText().toString());
        
        AsyncHttpClient http = new AsyncHttpClient();
        http.post(CommonUtil.passwordFormsUrl + "?r=password/find", rq, new VerCodeResponseHandler(this));
    }
    
    /**
     * Checks in order: empty account name, CommonUtil.isPrintableText, then an empty code field.
     * It returns null when all pass. For the code it checks only that something was typed, not
     * that it is numeric.
     */
    final String validateCodeInput()
    {
        // 检查提交的各项值是否合法
        String msgStr = null;
        String accountStr = usernameInput.getText().toString();
        if(accountStr == null || accountStr.length() == 0)
            msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_AccountNull);
        else if(!CommonUtil.isPrintableText(accountStr))
            msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_AccountRegule);
        else
        {
            String verCode = codeInput.getText().toString();
            if(verCode == null || verCode.length() == 0)
                msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_IdentifyingCodeNull);
        }   
        
        return msgStr;
    }

}
