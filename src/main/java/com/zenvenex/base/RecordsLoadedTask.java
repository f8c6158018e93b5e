/*
 * Runnable that, whenever it runs, calls syncAchievements() on the service held by its
 * LoginCallback, on whatever thread runs it.
 */
package com.zenvenex.base;

/**
 * 学习记录导入完成后，在后台重新计算成就的获得状态
 */
class RecordsLoadedTask implements Runnable {
	final LoginCallback callback;

	RecordsLoadedTask(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.service.syncAchievements();
	}
}
