/*
 * Shows the signed-in user's statistics in a CircleView ring and a value label, cycling through
 * energy, word count, win rate and coins each time refreshStats runs. Each mode sets a ring color,
 * a maximum and a progress value, and maps energy and coins onto a 0–800 scale in segments. Two
 * broadcast receivers are registered in onResume and unregistered in onPause. onResume also
 * redraws the current mode and, when logged in, starts a server sync. animateShrink,
 * animateRestore and resetViews share the recorded scales, offsets and animState, so the ring and
 * the secondary layout shrink and spring back together.
 */
package com.zenvenex.practice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenex.MyComponent.WaterWave;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.kowords.R;
import com.zenvenex.login.KOApplication;

import java.util.Map;

public class Fragment1 extends Fragment {
	CircleView circleView;
	TextView valueText;

	/**
	 * refreshStats advances this and wraps it from 5 back to 1; any other value falls through its
	 * switch without updating the views.
	 */
	Integer mode = 1;// 当前显示的数据项：1 能量点，2 单词数，3 胜率，4 斗词币
	private final int stepSize = 40;

	int lastValue = 0;
	int storedValue = 0;
	int threshold = 10;

	private RelativeLayout rootLayout;
	private LinearLayout touchLayout;
	private LinearLayout secondaryLayout;
	private TextView labelText;

	private BroadcastReceiver flashStartReceiver;
	private BroadcastReceiver flashStopReceiver;

	WaterWave waterWave;

	// 缩小动画前记录的原始缩放、底部位置和位移
	float circleScaleX;
	float circleScaleY;
	float circleBottom;
	float circleTranslationY;
	float secondaryScaleX;
	float secondaryScaleY;
	float secondaryBottom;
	float secondaryTranslationY;
	// 0 = 初始；1 = 弹起；2 = 压扁
	int animState = 0;

	LoginInfo loginInfo;

	Handler handler = new Fragment1ProgressHandler(this);

	// 缩小
	final void animateShrink() {
		// 仅在第一次按下记录位置和大小
		if (animState == 0) {
			// Originals are captured only in state 0, so every later shrink and restore works
			// against the first recorded layout.
			circleScaleX = circleView.getScaleX();
			circleScaleY = circleView.getScaleY();
			circleBottom = circleView.getBottom();
			circleTranslationY = circleView.getTranslationY();
			secondaryScaleX = secondaryLayout.getScaleX();
			secondaryScaleY = secondaryLayout.getScaleY();
			secondaryBottom = secondaryLayout.getBottom();
			secondaryTranslationY = secondaryLayout.getTranslationY();
		}

		// Returns when already shrunk, or when either recorded X scale is zero or negative.
		if (animState != 1 && animState != 0 || circleScaleX <= 0
				|| secondaryScaleX <= 0)
			return;

		ObjectAnimator animatorX = ObjectAnimator.ofFloat(circleView, "ScaleX",
				circleScaleX, 0.5f);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(circleView, "ScaleY",
				circleScaleY, 0.5f);
		// Moves the view up by a fifth of its bottom edge; a bottom of 500 pixels gives a
		// translation of -100.
		ObjectAnimator animatorT = ObjectAnimator.ofFloat(circleView,
				"TranslationY", circleTranslationY, -circleBottom / 5.0f);

		AnimatorSet setCircle = new AnimatorSet();
		setCircle.play(animatorX).with(animatorY).with(animatorT);
		setCircle.setDuration(200);
		setCircle.start();

		ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(secondaryLayout,
				"ScaleX", secondaryScaleX, 0.5f);
		ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(secondaryLayout,
				"ScaleY", secondaryScaleY, 0.5f);
		ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(secondaryLayout,
				"TranslationY", secondaryTranslationY,
				-secondaryBottom / 5.0f);

		AnimatorSet setSecondary = new AnimatorSet();
		setSecondary.play(animatorX2).with(animatorY2).with(animatorT2);
		setSecondary.setDuration(200);
		setSecondary.start();

		animState = 2;
	}

	// 弹起
	final void animateRestore() {
		// Starts from the current values rather than the half-size targets, so a restore that
		// begins before the shrink has finished continues from wherever the views are.
		if (animState != 2 || circleScaleX <= 0 || secondaryScaleX <= 0)
			return;

		ObjectAnimator animatorX = ObjectAnimator.ofFloat(circleView, "ScaleX",
				circleView.getScaleX(), circleScaleX);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(circleView, "ScaleY",
				circleView.getScaleY(), circleScaleY);
		ObjectAnimator animatorT = ObjectAnimator.ofFloat(circleView,
				"TranslationY", circleView.getTranslationY(), circleTranslationY);

		AnimatorSet setCircle = new AnimatorSet();
		setCircle.play(animatorX).with(animatorY).with(animatorT);
		setCircle.setDuration(200);
		setCircle.start();

		ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(secondaryLayout,
				"ScaleX", secondaryLayout.getScaleX(), secondaryScaleX);
		ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(secondaryLayout,
				"ScaleY", secondaryLayout.getScaleY(), secondaryScaleY);
		ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(secondaryLayout,
				"TranslationY", secondaryLayout.getTranslationY(),
				secondaryTranslationY);

		AnimatorSet setSecondary = new AnimatorSet();
		setSecondary.play(animatorX2).with(animatorY2).with(animatorT2);
		setSecondary.setDuration(200);
		setSecondary.start();

		animState = 1;
	}

	/**
	 * Jumps straight to the recorded layout without animation; onResume uses it so a fragment
	 * paused while shrunk comes back at full size.
	 */
	private void resetViews() {
		if (animState != 2 || circleScaleX <= 0 || secondaryScaleX <= 0)
			return;

		circleView.setScaleX(circleScaleX);
		circleView.setScaleY(circleScaleY);
		circleView.setTranslationY(circleTranslationY);

		secondaryLayout.setScaleX(secondaryScaleX);
		secondaryLayout.setScaleY(secondaryScaleY);
		secondaryLayout.setTranslationY(secondaryTranslationY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 获取容器中显示的视图
		View fragment_1 = inflater.inflate(R.layout.fragment_1, container,
				false);

		circleView = (CircleView) fragment_1.findViewById(R.id.circleView1);
		rootLayout = (RelativeLayout) fragment_1.findViewById(R.id.rootLayout);
		valueText = (TextView) fragment_1.findViewById(R.id.valueText);
		secondaryLayout = (LinearLayout) fragment_1
				.findViewById(R.id.secondaryLayout);
		touchLayout = (LinearLayout) fragment_1.findViewById(R.id.circleCover);
		labelText = (TextView) fragment_1.findViewById(R.id.labelText);
		waterWave = (WaterWave) fragment_1.findViewById(R.id.waterWave);

		/*
		 * 更新onCreatView初次显示时数据
		 */
		loginInfo = ((KOApplication) getActivity().getApplication())
				.getLoginInfo();

		// Without a login, the ring keeps its XML values and the label shows 0.
		if (loginInfo != null) {
			int currentEnergy = UserSession.getInstance(getActivity(),
					loginInfo.getId()).getPower();

			circleView.setCricleProgressColor(getResources().getColor(
					R.color.blue));
			valueText.setTextColor(getResources().getColor(R.color.blue));

			circleView.setProgress(mapValueToProgress(currentEnergy));

			circleView.setMax(800);
			circleView.invalidate();
			valueText.setText(String.valueOf(currentEnergy));
		} else {
			valueText.setText("0");
		}

		touchLayout.setOnTouchListener(new FlashTouchListener(this));

		// The receivers are only created here; onResume registers them.
		flashStartReceiver = new Fragment1RefreshReceiver(this);
		flashStopReceiver = new Fragment1ReloadReceiver(this);

		rootLayout.setOnClickListener(new Fragment1ClickListener(this));

		return fragment_1; // 返回渲染后的视图
	}

	// 把数值分段映射到0~800的进度
	int mapValueToProgress(int currentEnergy) {
		// Piecewise map: up to 50 is multiplied by 4 (0–200), 51–150 is 200 + 2 per point, 151–300
		// is 400 + 4/3 per point, 301–500 is 600 + 1 per point, and above 500 is capped at 800.
		// For example, 225 gives 400 + 75 * 4 / 3 = 500. Negative input maps below 0, which
		// setProgress clamps to 0.
		int result = 0;

		if (currentEnergy > 50 && currentEnergy <= 150)
			result = 200 + (currentEnergy - 50) * 2;
		else if (currentEnergy <= 50)
			result = currentEnergy * 4;

		if (currentEnergy > 150 && currentEnergy <= 300)
			result = 400 + (currentEnergy - 150) * 4 / 3;

		if (currentEnergy > 500)
			result = 800;
		else if (currentEnergy > 300 && currentEnergy <= 500)
			result = 600 + (currentEnergy - 300);

		return result;
	}

	/**
	 * 基于UserSession刷新布局
	 */
	final void refreshStats() {
		loginInfo = ((KOApplication) getActivity().getApplication())
				.getLoginInfo();

		mode++;
		if (mode == 5) {
			mode = 1;
		}

		// The string has its sp suffix stripped and is parsed as a float, so a value in another
		// unit would make Float.valueOf throw.
		float valueTextSize = Float.valueOf(getResources().getString(
				R.string.valueTextSize).replace("sp", ""));

		// Stays null without a login; every use below sits inside a loginInfo check.
		UserSession userSession = null;
		if (loginInfo != null) {
			userSession = UserSession.getInstance(getActivity(),
					loginInfo.getId());

		}

		switch (mode) {
		case 1: // 能量点
			labelText.setText("能量点");

			if (loginInfo != null) {

				int currentEnergy = UserSession.getInstance(getActivity(),
						loginInfo.getId()).getPower();

				// The saved energy is read before the current value replaces it. Progress is set
				// here only when the value is unchanged since the last refresh; otherwise the ring
				// keeps its earlier progress at this point. The word and coin modes use the same
				// check.
				storedValue = userSession.getOnceGetPowerCount();
				userSession.setOnceGetPowerCount(currentEnergy);
				lastValue = currentEnergy;

				circleView.setCricleProgressColor(getResources().getColor(
						R.color.blue));
				valueText.setTextColor(getResources().getColor(R.color.blue));
				circleView.setMax(800);

				if (storedValue == currentEnergy)
					circleView.setProgress(mapValueToProgress(currentEnergy));

				valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);
				valueText.setText(String.valueOf(currentEnergy));
			} else {
				valueText.setText("0");
			}

			break;
		case 2: // 单词数
			if (loginInfo != null) {
				circleView.setCricleProgressColor(getResources().getColor(
						R.color.orange));
				valueText.setTextColor(getResources()
						.getColor(R.color.orange));

				storedValue = userSession.getOnceHoldWordsCount();

				int wordsTotalCount = UserSession.getInstance(getActivity(),
						loginInfo.getId()).getWordsCount();
				int currentHold = UserSession.getInstance(getActivity(),
						loginInfo.getId()).getHoldWordsCount();
				userSession.setOnceHoldWordsCount(currentHold);

				// 表示没有单词
				if (wordsTotalCount == 0) {
					wordsTotalCount = 1;
					currentHold = 0;
				}

				circleView.setMax(wordsTotalCount);

				if (storedValue == currentHold)
					circleView.setProgress(currentHold);

				lastValue = currentHold;

				int currentHoldCount = UserSession.getInstance(
						getActivity().getApplicationContext(), loginInfo.getId())
						.getHoldWordsCount();

				valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);
				valueText.setText(String.valueOf(currentHoldCount));
			} else {
				valueText.setText("0");
			}
			labelText.setText("单词数");
			break;
		case 3: // 胜率
		{
			int winRate = 0;
			float winRateTextSize = Float.valueOf(getResources().getString(
					R.string.winRateTextSize).replace("sp", ""));
			if (loginInfo != null) {
				loginInfo = CommonUtil.requireLoginInfo(getActivity());
				UserSession userSession1 = UserSession.getInstance(
						getActivity(), loginInfo.getId());

				// Integer percentage with a floor of one game: 7 wins and 3 losses give 700 / 10 =
				// 70, and no games give 0 / 1 = 0. This mode always sets progress and leaves
				// storedValue unchanged.
				int dividend = userSession1.getWinCount()
						+ userSession1.getFailCount();
				if (dividend == 0)
					dividend = 1;
				winRate = userSession1.getWinCount() * 100 / dividend;

				circleView.setCricleProgressColor(getResources().getColor(
						R.color.pink));
				valueText.setTextColor(getResources().getColor(R.color.pink));
				circleView.setMax(100);
				circleView.setProgress(winRate);

				// When both counts have three or more digits, the longer win/loss text is drawn
				// 2sp smaller.
				if (userSession1.getWinCount() >= 100
						&& userSession1.getFailCount() >= 100)
					winRateTextSize = winRateTextSize - 2.0f;

				lastValue = winRate;

				String val = "胜" + userSession1.getWinCount();
				val += "负" + userSession1.getFailCount();

				valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						winRateTextSize);
				valueText.setText(val);
			} else {
				valueText.setText("0");
			}
			labelText.setText("胜率" + winRate + "%");
		}
			break;
		case 4: // 金钱

			if (loginInfo != null) {
				loginInfo = CommonUtil.requireLoginInfo(getActivity());

				circleView.setCricleProgressColor(getResources().getColor(
						R.color.green));
				valueText.setTextColor(getResources().getColor(R.color.green));
				circleView.setMax(800);

				// Coins use the same 0–800 mapping as energy.
				storedValue = userSession.getOnceHoldGoldCount();
				userSession.setOnceHoldGoldCount(loginInfo.getMoney());

				lastValue = loginInfo.getMoney();

				if (storedValue == lastValue)
					circleView.setProgress(mapValueToProgress(lastValue));

				int currentMoney = loginInfo.getMoney();

				valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);
				valueText.setText(String.valueOf(currentMoney));
			} else {
				valueText.setText("0");
			}
			labelText.setText("斗词币");
			break;
		}

		// A new background thread running Fragment1ProgressRunnable is started on every refresh,
		// whichever mode was drawn.
		new Thread(new Fragment1ProgressRunnable(this)).start();
	}

	/**
	 * Needs loginInfo to be non-null. The request carries the auth parameters plus the session's
	 * getUrlThird value as bookId, and its MyInfoData result goes to Fragment1LoginCallback.
	 */
	private void syncUserInfo() {
		Map<String, String> params = AuthParams
				.buildAuthParams(getActivity().getApplicationContext());
		UserSession session = UserSession.getInstance(this.getActivity()
				.getApplicationContext(), loginInfo.getId());
		params.put("bookId", session.getUrlThird());

		new HttpRequester(this.getActivity().getApplicationContext())
				.postTypedMap(params,
						"https://service.example/API/sync/myInfo",
						MyInfoData.class, new Fragment1LoginCallback(this));
	}

	// 注销广播接收器
	@Override
	public void onPause() {
		// Exceptions are caught and printed, so unregistering a receiver that is not registered,
		// which Android reports by throwing, does not stop the pause.
		try {
			if (flashStartReceiver != null)
				this.getActivity().unregisterReceiver(flashStartReceiver);

			if (flashStopReceiver != null)
				this.getActivity().unregisterReceiver(flashStopReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onPause();
	}

	// 恢复视图、注册广播并刷新数据
	@Override
	public void onResume() {
		// A fragment paused while shrunk is reset to full size and marked restored before it shows
		// again.
		if (animState == 2) {
			resetViews();
			animState = 1;
		}

		// The receivers listen for the ko_flash_start and ko_flash_stop actions until onPause
		// unregisters them.
		this.getActivity().registerReceiver(flashStartReceiver,
				new IntentFilter("ko_flash_start"));
		this.getActivity().registerReceiver(flashStopReceiver,
				new IntentFilter("ko_flash_stop"));

		// Offsets the increment inside refreshStats, so the mode shown before the pause is drawn
		// again; on first resume 1 becomes 0 and then 1.
		mode--;

		refreshStats();

		super.onResume();

		// The sync reads the login's id, so it is skipped when no login is stored.
		if (loginInfo != null) {
			syncUserInfo();
		}
	}
}
