/*
 * Second registration step: the user enters the SMS code and a password for the number passed in
 * the mobile extra. On success the app logs in and opens the profile editor. submit posts the
 * form, SubmitInfoCallback calls login, and LoginCallback passes the result to handleLoginSuccess,
 * which stores the session and finishes the screen. CountdownThread and CountdownHandler drive the
 * resend button, and both the back key and the cancel area ask before leaving. Helper classes use
 * the package-private view fields, so bindViews must run before any listener is set.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.PhoneValidator;
import com.zenvenex.cache.UserSession;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.login.KOApplication;
import com.zenvenex.userInfo.ChangeMaterial;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivitySecond extends ExitAwareActivity {
    /**
     * Filled in by SubmitInfoCallback just before login and read by handleLoginSuccess.
     * passwordMd5 holds the MD5 of the trimmed password, not the plain text.
     */
    String phoneNumber;
    String passwordMd5;
    /**
     * CountdownHandler turns each Message.what into the resend label. The lint suppression covers
     * this non-static Handler holding the activity.
     */
    @SuppressLint({"HandlerLeak"})
    Handler handler = new CountdownHandler(this);
    private HttpRequester httpClient;
    private String mobile;
    private RelativeLayout delayHintLayout;
    private TextView codeInput;
    Thread countdownThread;
    boolean running = true;
    ImageView clearPasswordButton;
    TextView passwordInput;
    TextView mobileText;
    TextView resendButton;
    TextView submitButton;

    // Stores the logged-in user's data locally and moves on to the profile page.
    final void handleLoginSuccess(MyInfoData data) {
        // A null payload does nothing and leaves this screen open.
        if (data != null) {
            String s_userId = data.getUserInfo().getId();
            String s_token = data.getUserInfo().getToken();
            int s_koMoney = data.getUserInfo().getMoney();
            AppPrefs pb = AppPrefs.getInstance(getApplicationContext());
            // The per-user store is opened by user id, so the stats, phone number, MD5 password,
            // portrait and name are saved under this account.
            UserSession ub = UserSession.getInstance(getApplicationContext(), s_userId);
            pb.setUserId(s_userId);
            pb.setToken(s_token);
            ub.setWinCount(data.getUserInfo().getWon());
            ub.setFailCount(data.getUserInfo().getLost());
            ub.setKoMoney(s_koMoney);
            ub.setPhoneNumber(this.phoneNumber);
            ub.setPassword(this.passwordMd5);
            ub.setPortraitName(data.getUserInfo().getPortrait_name());
            ub.setUsername(data.getUserInfo().getUser_name());
            ((KOApplication) getApplication()).setLoginInfo(data.getUserInfo());
            Intent intent = new Intent(this, ChangeMaterial.class);
            // ChangeMaterial gets pageFlag 1. The login screen is closed if KOApplication still
            // tracks it, so back does not lead there.
            intent.putExtra("pageFlag", 1);
            startActivity(intent);
            if (((KOApplication) getApplication()).findActivity("LoginActivity") != null) {
                ((KOApplication) getApplication()).finishActivity("LoginActivity");
            }
            finish();
        }
    }

    private void bindViews() {
        this.mobileText = (TextView) findViewById(R.id.username);
        this.codeInput = (TextView) findViewById(R.id.code);
        this.passwordInput = (TextView) findViewById(R.id.password);
        this.resendButton = (TextView) findViewById(R.id.showtime);
        this.submitButton = (TextView) findViewById(R.id.btn_regist);
        // delayHintLayout is the view with id cancel. Clicking it shows the same leave dialog as
        // the back key.
        this.delayHintLayout = (RelativeLayout) findViewById(R.id.cancel);
        this.clearPasswordButton = (ImageView) findViewById(R.id.username_del);
    }

    private void setupViews() {
        this.mobileText.setText(this.mobile);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.passwordInput.addTextChangedListener(createCodeWatcher());
        this.clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));
        this.resendButton.setOnClickListener(new ResendCodeClickListener(this));
        this.delayHintLayout.setOnClickListener(new ShowDialogClickListener(this));
    }

    /**
     * Disables the resend button before posting so repeated taps send only once.
     * ResendCodeCallback re-enables it, but a null reply leaves it disabled.
     */
    final void resendCode() {
        String mobile = this.mobileText.getText().toString();
        this.resendButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
        this.httpClient.postTypedMap(params, "http://service.example/API/reg/getCode", BaseModel.class, new ResendCodeCallback(this));
    }

    private TextWatcher createCodeWatcher() {
        return new CodeTextWatcher(this);
    }

    /**
     * The checks run in order and only the first failure shows a toast. The mobile number must be
     * non-empty and pass PhoneValidator, the trimmed password must be 6 to 12 characters, and the
     * code 1 to 4 characters. For example, password "abc" gives the password toast even when the
     * code is empty too.
     */
    final void submit() {
        String mobile = this.mobileText.getText().toString();
        String password = this.passwordInput.getText().toString().trim();
        String code = this.codeInput.getText().toString();
        // The empty test and the validity test are joined with a bitwise OR on 0/1 values, so
        // PhoneValidator is called even for an empty string.
        if (mobile == null || ((mobile.length() == 0 ? 1 : 0) | (!PhoneValidator.isValid(mobile) ? 1 : 0)) != 0) {
            Toast.makeText(getApplicationContext(), "手机号码不合法", Toast.LENGTH_SHORT).show();
        } else if (password == null || password.length() < 6 || password.length() > 12) {
            Toast.makeText(getApplicationContext(), "密码不合法", Toast.LENGTH_SHORT).show();
        } else if (code == null || code.length() == 0 || code.length() > 4) {
            Toast.makeText(getApplicationContext(), "验证码长度不合法", Toast.LENGTH_SHORT).show();
        } else {
            // The password is sent as its MD5 along with a placeholder user name.
            // SubmitInfoCallback later computes the same MD5 from the field for login.
            String md5Password = CommonUtil.md5(password);
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("password", md5Password);
            params.put("userName", "未命名");
            params.put("code", code);
            AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
            this.httpClient.postTypedMap(params, "https://service.example/API/reg/submitInfo", LoginInfo.class, new SubmitInfoCallback(this));
        }
    }

    public void showDelayHintDialog() {
        // Reuses the dialog_regist layout, hides the number and title rows and relabels the
        // buttons as wait and return. Wait only dismisses the dialog; return also finishes this
        // screen.
        getLayoutInflater();
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_regist, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);
        dialog.setCancelable(true);
        TextView text_cancel = (TextView) dialogLayout.findViewById(R.id.cancle);
        TextView text_confirm = (TextView) dialogLayout.findViewById(R.id.submit);
        TextView text_phoneNumber = (TextView) dialogLayout.findViewById(R.id.mobile);
        TextView text_phoneTitle = (TextView) dialogLayout.findViewById(R.id.title);
        TextView text_hintTitle = (TextView) dialogLayout.findViewById(R.id.showcontent);
        text_phoneNumber.setVisibility(View.GONE);
        text_phoneTitle.setVisibility(View.GONE);
        text_hintTitle.setText("验证码短信可能有延迟，确定返回并重新开始？");
        text_cancel.setText("等待");
        text_confirm.setText("返回");
        text_cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        text_confirm.setOnClickListener(new DismissAndFinishClickListener(this, dialog));
    }

    /**
     * Sends the already-hashed password with the device MAC string. It builds its own
     * HttpRequester on the application context instead of using httpClient, and LoginCallback
     * handles the reply.
     */
    public void login(String s_phoneNumber, String s_password, String s_macPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", s_phoneNumber);
        params.put("password", s_password);
        params.put("phoneMac", s_macPhone);
        HttpRequester httpRequester = new HttpRequester(getApplicationContext());
        AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
        httpRequester.postTypedMap(params, "https://service.example/API/login", MyInfoData.class, new LoginCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeractivitysecond);
        setHostActivity(this);
        this.mobile = getIntent().getStringExtra("mobile");
        // Without the mobile extra no views are bound, no listeners are set and no countdown is
        // started, so the screen does nothing.
        if (this.mobile != null) {
            this.httpClient = new HttpRequester(getApplicationContext());
            bindViews();
            setupViews();
            // The first countdown starts at once, because the previous screen has just requested
            // the code.
            this.countdownThread = new CountdownThread(this);
            this.countdownThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.running = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 shows the leave dialog and is consumed by returning true; every other key
        // gets the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        showDelayHintDialog();
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
