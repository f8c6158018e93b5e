/*
 * Shows the outcome of a match using intent extras: elapsed time, right count, a server finish
 * result, share title and opponent info. onCreate reads these and the login info, binds the views,
 * then calls showResult. showResult picks the draw, win or lose panel from the stored koType and
 * the winner id. It builds a coin line with an enlarged gold amount, loads the avatars, and fills
 * each side's right count and time, swapping the p_ and t_ fields depending on which side the user
 * is. Close and share clicks go to CloseClickListener and ShareClickListener, which read
 * shareInfo, finishResult, loginInfo and staticHost.
 */
package com.zenvenex.ko;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenex.MyComponent.RoundedImageView;
import com.zenvenex.R;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.koFinishResult;
import com.zenvenex.bean.shareTitle;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.UserSession;
import com.zenvenex.login.KOApplication;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class KOResult extends ExitAwareActivity {

	private RoundedImageView avatarImage;
	private RoundedImageView opponentAvatar;

	private TextView nameText;
	private TextView opponentNameText;
	private TextView myRightText;
	private TextView opponentRightText;
	private TextView myTimeText;
	private TextView opponentTimeText;
	private TextView resultText;
	private TextView shareButton;

	private RelativeLayout closeLayout;

	private RelativeLayout winLayout, loseLayout;
	private long useTime;
	private int rightCount;
	private HttpRequester helper;
	/**
	 * Selects resultLabels[0] or [1] as the prefix of the coin line.
	 */
	private int resultIndex = 1;
	private KoUserinfo opponentUserInfo;
	LoginInfo loginInfo;
	koFinishResult finishResult;
	private ImageView winIcon;
	private RelativeLayout drawLayout;
	/**
	 * Entries 0 and 1 are alternative prefixes; entry 2 is the suffix after the amount.
	 */
	String[] resultLabels = { "获得", "对方获得", "枚斗币" };
	private String moneyValue = "";
	private int pkMode;

	shareTitle shareInfo;
	/**
	 * Prefix joined to icon paths to form share image URLs.
	 */
	String staticHost = "http://static.vocab.example";

	private void showResult() {
		// Times are in milliseconds and shown with two decimals, for example 8250 becomes "8.25s".
		DecimalFormat df = new DecimalFormat("##0.00");
		// Mode 1 always shows the draw panel with a "？" amount and prefix 0 and needs no
		// finishResult; any other mode leaves the screen at once if finishResult is missing.
		if (pkMode == 1) {
			moneyValue = "？";
			resultIndex = 0;
			drawLayout.setVisibility(View.VISIBLE);
			opponentAvatar.setImageResource(R.drawable.iconfont_img);
			MobclickAgent.onEvent(getApplicationContext(), "enter_pk_1over");
		} else {
			if (finishResult == null){
				finish();
				return;
			}
			// A winner id equal to the user's id shows the win panel and icon; any other value
			// shows the lose panel.
			if (finishResult.getWinner().equals(loginInfo.getId())) {
				resultIndex = 0;
				winLayout.setVisibility(View.VISIBLE);
				winIcon.setVisibility(View.VISIBLE);
			} else {
				resultIndex = 1;
				loseLayout.setVisibility(View.VISIBLE);
			}
			moneyValue = finishResult.getMoney() + "";
			MobclickAgent.onEvent(getApplicationContext(), "enter_pk_2over");
		}
		// The line is prefix + amount + suffix; both spans run from the end of the prefix across
		// the amount, so for an amount "30" exactly those two characters are enlarged twofold and
		// coloured gold.
		SpannableString sp = new SpannableString(resultLabels[resultIndex]
				+ moneyValue + resultLabels[2]);
		sp.setSpan(new RelativeSizeSpan((float) 2.0),
				resultLabels[resultIndex].length(),
				sp.length() - resultLabels[2].length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.ch_ko_gold)),
				resultLabels[resultIndex].length(),
				resultLabels[resultIndex].length() + moneyValue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// For third-party logins the third-party avatar URL is used when the application's login
		// info has no portrait name; otherwise the avatar URL is built from id and portrait name.
		if (UserSession.getInstance(this,
                AppPrefs.getInstance(this).getUserId()).isThird()) {
			LoginInfo info = ((KOApplication)getApplication()).getLoginInfo();
			if (TextUtils.isEmpty(info.getPortrait_name())) {
				ImageUtils.showImage(UserSession.getInstance(this,
                        AppPrefs.getInstance(this).getUserId()).getUrlThird(),
						avatarImage);
			}else{
				ImageUtils.showImage(
						CommonUtil.portraitUrl(info.getId(),
                                info.getPortrait_name()), avatarImage);
			}
		} else {
			ImageUtils
					.showImage(CommonUtil.portraitUrl(loginInfo.getId(),
							loginInfo.getPortrait_name()), avatarImage);
		}
		nameText.setText(loginInfo.getUser_name());
		if (finishResult != null) {
			// When the user is the p_ side, the user's figures come from p_ and the opponent's
			// from t_; an empty t_right or a t_millisecond of 0 or less shows "--". The login id
			// must parse as an integer.
			if (finishResult.getP_user_id() == Integer.valueOf(loginInfo.getId())) {
				myRightText.setText(finishResult.getP_right());
				myTimeText.setText(df.format(Float.valueOf(finishResult
						.getP_millisecond()) / 1000.0f)
						+ "s");
				opponentNameText.setText(finishResult.getT_user_name());
				if (finishResult.getT_right() != null
						&& finishResult.getT_right().length() > 0) {
					opponentRightText.setText(finishResult.getT_right());
				} else {
					opponentRightText.setText("--");
				}
				if (finishResult.getT_millisecond() > 0) {
					opponentTimeText.setText(df.format(Float.valueOf(finishResult
							.getT_millisecond()) / 1000.0f)
							+ "s");
				} else {
					opponentTimeText.setText("--");
				}
				ImageUtils
						.showImage(
								CommonUtil.portraitUrl(
										String.valueOf(finishResult
												.getT_user_id()),
										finishResult.getT_user_portrait_name()),
								opponentAvatar);
			} else {
				// Otherwise the user is on the t_ side and the fields are swapped; an empty
				// p_right shows "0", and the opponent's name and avatar come from the kouserinfo
				// extra only when it is present.
				if (finishResult.getP_right() != null
						&& finishResult.getP_right().length() > 0) {
					opponentRightText.setText(finishResult.getP_right());
				} else {
					opponentRightText.setText("0");
				}
				if (opponentUserInfo != null)
					opponentNameText.setText(opponentUserInfo.getUser_name());
				opponentTimeText.setText(df.format(Float.valueOf(finishResult
						.getP_millisecond()) / 1000.0f)
						+ "s");
				myRightText.setText(finishResult.getT_right());
				myTimeText.setText(df.format(Float.valueOf(finishResult
						.getT_millisecond()) / 1000.0f)
						+ "s");
				if (opponentUserInfo != null)
					ImageUtils.showImage(
							CommonUtil.portraitUrl(opponentUserInfo.getUser_id(),
									opponentUserInfo.getPortrait_name()),
							opponentAvatar);
			}
		} else {
			// With no finishResult, the local figures from the intent are shown; missing extras
			// give -1 rights and "0.00s".
			myRightText.setText(rightCount + "");
			myTimeText.setText(df.format(Float.valueOf(useTime) / 1000.0f)+ "s");
		}

		resultText.setText(sp);
		closeLayout.setOnClickListener(new CloseClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * Must run after setContentView and before showResult, which uses every view bound here.
	 */
	private void bindViews() {
		resultText = (TextView) findViewById(R.id.text_result);
		winLayout = (RelativeLayout) findViewById(R.id.relayout_win);
		loseLayout = (RelativeLayout) findViewById(R.id.relayout_lose);
		drawLayout = (RelativeLayout) findViewById(R.id.relayout_draw);
		shareButton = (TextView) findViewById(R.id.text_share);
		nameText = (TextView) findViewById(R.id.text_uname);
		opponentNameText = (TextView) findViewById(R.id.text_fname);
		myRightText = (TextView) findViewById(R.id.text_usub);
		opponentRightText = (TextView) findViewById(R.id.text_fsub);
		avatarImage = (RoundedImageView) findViewById(R.id.image_uportrait);
		opponentAvatar = (RoundedImageView) findViewById(R.id.image_fportrait);
		myTimeText = (TextView) findViewById(R.id.text_utime);
		opponentTimeText = (TextView) findViewById(R.id.text_ftime);
		closeLayout = (RelativeLayout) findViewById(R.id.relayout_close);
		winIcon = (ImageView) findViewById(R.id.image_wing);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new HttpRequester(this);
		useTime = getIntent().getLongExtra("usetime", 0);
		finishResult = (koFinishResult) getIntent().getSerializableExtra(
				"koFinishResult");
		shareInfo = (shareTitle)getIntent().getSerializableExtra("shareTitle");
		rightCount = getIntent().getIntExtra("right", -1);
		opponentUserInfo = (KoUserinfo) getIntent().getSerializableExtra(
				"kouserinfo");
		// The extras and login info are read before showResult, which depends on them.
		loginInfo = CommonUtil.requireLoginInfo(this);
		pkMode = AppPrefs.getInstance(getApplicationContext()).getKoType();
		setHostActivity(this);
		setContentView(R.layout.activity_koresult);
		bindViews();
		showResult();
	}
}
