/*
 * Runnable that, on whatever thread runs it, asks DeviceStateHelper to fetch the achievement icon
 * zip using the application context.
 */
package com.zenvenex.load;

import com.zenvenex.cache.DeviceStateHelper;

// 引导界面后台处理成就勋章资源包
class AchievementIconDownloader implements Runnable {
	final LauncherActivity activity;

	AchievementIconDownloader(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DeviceStateHelper stateHelper = new DeviceStateHelper();
		stateHelper.downloadZipResource(activity.getApplicationContext(),
				"achievementIcons/achievementIcons.zip", 2);
	} 
}
