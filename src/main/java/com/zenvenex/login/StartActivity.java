/*
 * Splash screen. It shows the splash layout, registers itself as the host activity and records a
 * launch event with analytics. It then starts SplashRunnable on a new thread; nothing else in this
 * class acts after that.
 */
package com.zenvenex.login;

import com.zenvenex.kowords.R;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zenvenex.base.ExitAwareActivity;

public class StartActivity extends ExitAwareActivity {
	private LinearLayout rootLayout;
	private Boolean firstLaunch = true;

	private void initSplashViews() {
		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
	}

	private void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		this.setHostActivity(StartActivity.this);
		initSplashViews();
		initData();
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "enter_kowords");// 统计 启动程序
		new Thread(new SplashRunnable(this)).start();
	}

	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
