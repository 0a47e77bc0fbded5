/*
 * A password-reset screen that takes the verification number and reset key from the launching
 * intent and posts a new password to the server's password/modify form. onCreate wires the views,
 * builds a hidden progress dialog and hands this activity to ResetPasswordSubmitListener and
 * ResetPasswordFinishListener. validateNewPassword returns null when the two fields pass every
 * check, or the first error message otherwise. submitNewPassword sends the session fields, the
 * number, the key and the hashed password, and leaves the reply to ResetPasswordResponseHandler.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityUserResetPW extends VMBaseActivity {
    private ControlTitleView titleBar;
    private EditText newPwInput;
    private EditText confirmPwInput;
    private Button resetButton;
    /**
     * Number from the "num" extra, which VMActivityUserVerCode puts there after the code matched.
     */
    private Integer verifyCode;
    private String resetKey;
    /**
     * Package-private, so other classes in this package can reach the dialog; it is built hidden
     * in onCreate.
     */
    ProgressDialog progressDialog = null; // 提示对话框
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reset_password);
        
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        newPwInput = (EditText)findViewById(R.id.et_newPW);
        confirmPwInput = (EditText)findViewById(R.id.et_AgainNewPW);
        resetButton = (Button)findViewById(R.id.btn_ResetPW);
        
        progressDialog = new ProgressDialog(this);
        titleBar.setLBtnClickCallback(new ResetPasswordFinishListener(this));
        
        // 提示用户将会重置密码
        progressDialog.setTitle(CommonUtil.getString(this, R.string.VMUserModifyREPWTitle));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式
        progressDialog.setMessage(CommonUtil.getString(this, R.string.VMUserModifyREPWDesc)); // 消息内容
        progressDialog.setIcon(R.drawable.icon); // 图标
        progressDialog.setIndeterminate(true); // 无进度条形式
        progressDialog.setCancelable(false); // 不允许取消
        progressDialog.hide();
        
        // 获取参数
        Intent intent=this.getIntent();
        // getIntExtra falls back to 0 when the extra is absent, so verifyCode is never null here.
        verifyCode = intent.getIntExtra("num", 0);
        resetKey = intent.getStringExtra("key"); 
        
        // 注册按下事件
        resetButton.setOnClickListener(new ResetPasswordSubmitListener(this));
    }
    
    public void submitNewPassword()
    {
        // 正式提交数据
        CommonUtil.init();
        String newPw = newPwInput.getText().toString();
        
        RequestParams rq = new RequestParams();
        rq.put("verify_date", CommonUtil.sessionTime);
        rq.put("key", CommonUtil.sessionKey);
        rq.put("version", CommonUtil.versionTag);
        // Sent as its decimal text, e.g. 4821 becomes "4821".
        rq.put("num", "" + verifyCode);
        rq.put("pwdkey", resetKey);
        // The typed password goes through CommonUtil.md5 before it is placed in the request.
        rq.put("password", CommonUtil.md5(newPw));
        AsyncHttpClient http = new AsyncHttpClient();
        // Returns at once; the server reply arrives later in ResetPasswordResponseHandler, which
        // gets this activity.
        http.post(CommonUtil.passwordFormsUrl + "?r=password/modify", rq, new ResetPasswordResponseHandler(this));
    }
    
    /**
     * The checks run in order and the first failure wins: empty new password,
     * CommonUtil.isValidPassword, empty confirmation, then equality. For example, "abc123" against
     * "abc124" passes the first three and returns the mismatch message.
     */
    final String validateNewPassword()
    {
        // 检查提交的各项值是否合法
        String msgStr = null;
        String newPaw = newPwInput.getText().toString();
        if(newPaw == null || newPaw.length() == 0)
            msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_AccountNull);
        else if(!CommonUtil.isValidPassword(newPaw))
            msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_AccountRegule);
        else
        {
            String verCode = confirmPwInput.getText().toString();
            if(verCode == null || verCode.length() == 0)
                msgStr = CommonUtil.getString(this, R.string.UserLoginInputError_IdentifyingCodeNull);
            else 
            {
                // Reads both fields again and compares them exactly; case and trailing spaces
                // count.
                boolean isEqual = newPwInput.getText().toString().equals(confirmPwInput.getText().toString());
                if (!isEqual)
                    msgStr = CommonUtil.getString(this, R.string.ModifyPWInputError_SurePWRegule);
            }
        }   
        
        return msgStr;
    }

}
