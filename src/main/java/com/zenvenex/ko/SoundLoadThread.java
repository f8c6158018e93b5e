/*
 * Gets the current word's sound into the activity's sound loader and optionally plays it.
 * playSound checks three cases in order. An id already mapped to a non-zero sound plays at once. A
 * file that is not cached is downloaded on a new thread through SoundLoadRunnable. A cached file
 * is loaded into the pool with a listener that plays it when loading completes. The handler is
 * bound to the main looper but is created only inside run, so it stays null until the thread has
 * started.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

/**
 *
 *用来加载或播放声音的线程
 */
class SoundLoadThread extends Thread {
	final KOActivity activity;

    Handler handler;
	/**加载并自动播放当前单词的声音*/
    final void play(){
        playSound(true);
    }

    /**如果单词声音有缓存则播放，否则加载声音
     * @param     autoPlay   是否需要自动播放声音
     * 回调SoundLoadCallback
     * */
    final void playSound(boolean autoPlay){
        if(activity.soundLoader.soundIds.containsKey(activity.current.getId())){
            // A stored sound id of 0 is dropped and playSound calls itself once. With the key
            // gone, that second call falls through to the cache check.
            if(activity.soundLoader.soundIds.get(activity.current.getId()) != 0){
                if(autoPlay){
                    activity.soundLoader.play(activity.current.getId());
                }
            } else {
                activity.soundLoader.soundIds.remove(activity.current.getId());
                playSound(autoPlay);
            }
        }
        else if(!activity.soundLoader.isCached(activity.current.getBODY())){
            Thread t = new Thread(new SoundLoadRunnable(this,autoPlay));
            t.start();
        } else {
        	try {
                activity.soundLoader.loadSound(activity.current.getId(), activity.soundLoader.buildPath(activity.current.getBODY()));
                activity.soundLoader.soundPool.setOnLoadCompleteListener(new SoundLoadThreadCompleteListener(this,autoPlay));
            }catch (Exception e) {
            	MobclickAgent.reportError(activity.getApplicationContext(), e.toString());
			}
        }
    }
	public SoundLoadThread(KOActivity activity){
		super();
		this.activity = activity;
	}

    @Override
    public void run() {
        // Looper.prepare gives this thread its own looper, while the handler is bound to the main
        // looper. Looper.loop blocks until this thread's looper quits, so super.run runs only
        // after that.
        Looper.prepare();
        handler = new SoundLoadHandler(this,Looper.getMainLooper());
        Looper.loop();
        super.run();
    }
}
