package com.zenvenex.userInfo;

/**
 * Runs loadData off the UI thread and sends its return value as the message code to the activity's
 * handler.
 */
class AchievementLoadThread extends Thread {
        AchievementLoadThread(AchievementActivity achievementActivity) {
            super();
            this.achievementActivity = achievementActivity;
        }

        @Override
        public void run() {
            achievementActivity.handler.sendEmptyMessage(achievementActivity.loadData());
            super.run();
        }

        final AchievementActivity achievementActivity;
    }
