package com.zenvenex.ko;

class SoundLoadRunnable implements Runnable {
    final SoundLoadThread owner;
    private final boolean autoPlay;
    SoundLoadRunnable(SoundLoadThread mowner, boolean mplay){
        this.owner = mowner;
        this.autoPlay = mplay;
    }

    public void run() {
        // currentWord is read when this runs, not when it was queued; the body is fetched as
        // written, the same form the cache check and the load use.
        owner.activity.soundLoader.download(owner.activity.current.getBODY(), new SoundLoadCallback(this,autoPlay));
    }
}
