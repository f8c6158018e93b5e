/*
 * First-run guide screen: a ViewPager shows three fragment pages, and three dot images below
 * mirror the current page. onCreate builds the pager, replaces its private scroller so page flips
 * take a fixed time, converts the dot sizes to pixels and marks the first dot. After that,
 * PageChangeListener calls the matching select method on every page change. An ExitReceiver is
 * registered in onResume and unregistered in onDestroy so an APPEXIT broadcast can close this
 * screen. A background thread downloads the achievement icon pack while the guide is shown.
 */
package com.zenvenex.load;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.zenvenex.cache.DensityUtil;
import com.zenvenex.kowords.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends FragmentActivity {

	/**
	 * Built around the activity itself so the receiver can finish it; this same instance is passed
	 * to both registerReceiver and unregisterReceiver.
	 */
	protected BroadcastReceiver exitReceiver = new ExitReceiver(
			LauncherActivity.this);

	private ViewPager pager;
	private PagerAdapter pagerAdapter;
	private Fragment1 fragment1;
	private Fragment2 fragment2;
	private Fragment3 fragment3;
	/**
	 * Order in this list is the page order in the pager, and indices 0 to 2 must match the dot
	 * methods chosen in PageChangeListener.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private FixedDurationScroller scroller;
	/**
	 * Pixel sizes of an unselected and a selected dot. They stay 0 until onCreate converts them
	 * from dp, so no select method may run before that.
	 */
	private int dotSize;
	private int selectedDotSize;
	@SuppressWarnings("unused")
	private int indicatorMargin;

	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;

	private void initViews() throws IllegalAccessException, NoSuchFieldException {
		pager = (ViewPager) findViewById(R.id.guidePages);
		fragment1 = new Fragment1();
		fragment2 = new Fragment2();
		fragment3 = new Fragment3();
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

		// 通过反射替换ViewPager的滚动器，以固定翻页动画时长
		Field field = ViewPager.class.getDeclaredField("mScroller");
		// mScroller is private in ViewPager, so access is forced before the replacement scroller
		// is written into it.
		field.setAccessible(true);
		scroller = new FixedDurationScroller(pager.getContext(),
				new AccelerateInterpolator());
		field.set(pager, scroller);

		// The adapter is attached after the scroller swap, so every page change already uses the
		// fixed-duration scroller.
		pager.setAdapter(pagerAdapter);

		dot1 = (ImageView) findViewById(R.id.dotFirst);
		dot2 = (ImageView) findViewById(R.id.dotSecond);
		dot3 = (ImageView) findViewById(R.id.dotThird);

		pager.setOnPageChangeListener(new PageChangeListener(
				LauncherActivity.this));
	}

	/**
	 * Sets all three dots on every call, so the result never depends on which dot was selected
	 * before.
	 */
	final void selectFirstDot() {
		ViewGroup.LayoutParams params;
		params = dot1.getLayoutParams();
		params.height = selectedDotSize;
		params.width = selectedDotSize;

		ViewGroup.LayoutParams params2;
		params2 = dot2.getLayoutParams();
		params2.height = dotSize;
		params2.width = dotSize;

		ViewGroup.LayoutParams params3;
		params3 = dot3.getLayoutParams();
		params3.height = dotSize;
		params3.width = dotSize;

		// The edited params are written back with setLayoutParams so the dots are laid out again;
		// changing the objects alone would not request a new layout.
		dot1.setLayoutParams(params);
		dot2.setLayoutParams(params2);
		dot3.setLayoutParams(params3);

		dot1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_selected));
		dot2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
		dot3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
	}

	/**
	 * Same pattern as selectFirstDot, with only the second dot enlarged and given the selected
	 * drawable.
	 */
	final void selectSecondDot() {
		ViewGroup.LayoutParams params;
		params = dot1.getLayoutParams();
		params.height = dotSize;
		params.width = dotSize;

		ViewGroup.LayoutParams params2;
		params2 = dot2.getLayoutParams();
		params2.height = selectedDotSize;
		params2.width = selectedDotSize;

		ViewGroup.LayoutParams params3;
		params3 = dot3.getLayoutParams();
		params3.height = dotSize;
		params3.width = dotSize;

		dot1.setLayoutParams(params);
		dot2.setLayoutParams(params2);
		dot3.setLayoutParams(params3);

		dot1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
		dot2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_selected));
		dot3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
	}

	/**
	 * Same pattern as selectFirstDot, with only the third dot enlarged and given the selected
	 * drawable.
	 */
	final void selectThirdDot() {
		ViewGroup.LayoutParams params;
		params = dot1.getLayoutParams();
		params.height = dotSize;
		params.width = dotSize;

		ViewGroup.LayoutParams params2;
		params2 = dot2.getLayoutParams();
		params2.height = dotSize;
		params2.width = dotSize;

		ViewGroup.LayoutParams params3;
		params3 = dot3.getLayoutParams();
		params3.height = selectedDotSize;
		params3.width = selectedDotSize;

		dot1.setLayoutParams(params);
		dot2.setLayoutParams(params2);
		dot3.setLayoutParams(params3);

		dot1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
		dot2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_unselected));
		dot3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.circle_selected));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);

		try {
			initViews();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		// Sizes are computed only while still 0: 9 dp for the selected dot, 8 dp for the others
		// and 15 dp for the indicator margin.
		if (selectedDotSize == 0) {
			selectedDotSize = DensityUtil.dpToPx(getApplicationContext(), 9.0F);
			dotSize = DensityUtil.dpToPx(getApplicationContext(), 8.0F);
			indicatorMargin = DensityUtil.dpToPx(getApplicationContext(), 15.0F);
		}
		// Must come after the size computation; called earlier, it would set every dot to 0 by 0
		// pixels.
		selectFirstDot();

		// 引导界面后台处理成就勋章资源包
		new Thread(new AchievementIconDownloader(LauncherActivity.this)).start();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onResume; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(exitReceiver);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 注册退出当前应用的广播接收器
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action string close the launcher.
		filter.addAction("APPEXIT");
		registerReceiver(exitReceiver, filter);

		super.onResume();
	}
}
