/*
 * First step of password recovery: the user enters a phone number, prefilled from the phoneNumber_
 * extra. checkPhoneExists asks the server whether the account exists and passes the answer to
 * AccountCheckCallback. showConfirmDialog shows the stored number with a +86 prefix before a code
 * is sent. Background and back-image clicks, text changes and the next button are handled by
 * listener classes in this package.
 */
package com.zenvenex.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.kowords.R;

import java.util.HashMap;
import java.util.Map;

// 忘记密码，发送验证码页面
public class ForgetPasswordActivity extends ExitAwareActivity {

	private RelativeLayout rootLayout;
	EditText phoneInput;
	Button nextButton;
	ImageView backImage;

	String phoneNumber;
	HttpRequester requestClient;

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		nextButton = (Button) findViewById(R.id.nextButton);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

		requestClient = new HttpRequester(this);
		backImage = (ImageView) findViewById(R.id.img_back);

		nextButton.setEnabled(false);
	}

	/**
	 * Resets the network failure counter, then posts the number. The parameter shadows the
	 * phoneNumber field, which this method leaves untouched.
	 */
	void checkPhoneExists(String phoneNumber) {
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("mobile", phoneNumber);

		AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
		appPrefs.setNewWorkFailCount(0);
		requestClient.postTypedMap(postData,
				"http://api.example/API/reg/userExist", BaseModel.class, new AccountCheckCallback(this));
	}

	private void setupListeners() {
		rootLayout.setOnClickListener(new FinishClickListener(this));
		backImage
				.setOnClickListener(new ClearAccountClickListener(
						ForgetPasswordActivity.this));

		// 手机号码文本框文本变化监听
		phoneInput.addTextChangedListener(new AccountTextWatcher(
				ForgetPasswordActivity.this));

		nextButton.setOnClickListener(new AccountSubmitClickListener(
				ForgetPasswordActivity.this));

		// 获取传入的手机号码
		Bundle bundle = getIntent().getExtras();
		// Because the watcher was attached above, setting the prefilled text already triggers it.
		// The intent must carry extras, or getExtras returns null.
		phoneInput.setText(bundle.getString("phoneNumber_"));
	}

	final void showConfirmDialog() {
		getLayoutInflater();

		LayoutInflater inflater = LayoutInflater
				.from(ForgetPasswordActivity.this);
		LinearLayout customLayout = (LinearLayout) inflater.inflate(
				R.layout.custom_dialog_layout, null);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				ForgetPasswordActivity.this);
		final Dialog dialog = dialogBuilder.create();
		dialog.show();
		dialog.getWindow().setContentView(customLayout);
		dialog.setCancelable(true);

		View yesText = customLayout
				.findViewById(R.id.custom_dialog_yes);
		View noText = customLayout
				.findViewById(R.id.custom_dialog_no);
		TextView alertText = (TextView) customLayout
				.findViewById(R.id.custom_dialog_alert);

		// Shows the phoneNumber field rather than the text box, so that field must be set before
		// the dialog opens.
		alertText.setText("+86 " + phoneNumber);

		yesText.setOnClickListener(new CancelDialogClickListener(this, dialog));
		noText.setOnClickListener(new ForgetSendCodeClickListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setHostActivity runs before super.onCreate here, unlike in the second step.
		setHostActivity(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget_password);
		initViews();
		setupListeners();
	}
}
