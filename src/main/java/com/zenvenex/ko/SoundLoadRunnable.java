package com.zenvenex.ko;

class SoundLoadRunnable implements Runnable {
    final SoundLoadThread owner;
    private final boolean autoPlay;
    SoundLoadRunnable(SoundLoadThread mowner, boolean mplay){
        this.owner = mowner;
        this.autoPlay = mplay;
    }

    public void run() {
        // currentWord is read when this runs, not when it was queued; the body is lowercased for
        // the fetch.
        owner.activity.progressHelper.fetchSound(owner.activity.currentWord.getBODY().toLowerCase(), new SoundLoadCallback(this,autoPlay));
    }
}
