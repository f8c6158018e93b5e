/*
 * First registration step: takes a phone number, asks the server whether it may proceed, confirms
 * the number in a dialog and requests an SMS code. PhoneTextWatcher enables Next,
 * NextClickListener calls checkUserExist, UserExistCallback calls showConfirmDialog, and the
 * dialog's confirm button posts the same params map for a code through SendCodeClickListener.
 * SendCodeCallback then opens RegisterActivitySecond with the number. The helper classes use the
 * package-private fields directly, and each request replaces progressDialog, which its callback or
 * onDestroy dismisses.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivityFirst extends ExitAwareActivity {
    private View backButton;
    EditText phoneInput;
    TextView nextButton;
    Dialog progressDialog;
    HttpRequester httpClient;
    ImageView clearButton;

    private void bindListeners() {
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * mobile and params are handed on unchanged to SendCodeClickListener, while the number shown
     * is read again from phoneInput with a +86 prefix.
     */
    final void showConfirmDialog(String mobile, Map<String, String> params) {
        getLayoutInflater();
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_regist, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The layout is set on the window after show(), so it replaces the content the AlertDialog
        // installs when first shown.
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);
        dialog.setCancelable(true);
        View cancelView = dialogLayout.findViewById(R.id.cancle);
        View confirmView = dialogLayout.findViewById(R.id.submit);
        TextView phoneView = (TextView) dialogLayout.findViewById(R.id.mobile);
        phoneView.setText("+86 " + this.phoneInput.getText().toString());
        cancelView.setOnClickListener(new DismissClickListener(this, dialog));
        confirmView.setOnClickListener(new SendCodeClickListener(this, params, mobile, dialog));
    }

    /**
     * Shows a progress dialog, then posts the number for the existence check; the same map is
     * reused later for the code request.
     */
    final void checkUserExist() {
        this.progressDialog = CommonUtil.createDialog(this, "正在验证号码，请稍等！");
        this.progressDialog.show();
        String mobile = this.phoneInput.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Resets the setNewWorkFailCount value to zero before the request, as every request in
        // this package does.
        AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
        this.httpClient.postTypedMap(params, "http://service.example/API/reg/userExist", BaseModel.class, new UserExistCallback(this, mobile, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeractivityfirst);
        setHostActivity(this);
        this.backButton = findViewById(R.id.cancel);
        this.phoneInput = (EditText) findViewById(R.id.username);
        this.nextButton = (TextView) findViewById(R.id.btn_regist);
        this.httpClient = new HttpRequester(this);
        this.clearButton = (ImageView) findViewById(R.id.username_del);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a pending request's dialog from staying attached to a destroyed
        // window.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
