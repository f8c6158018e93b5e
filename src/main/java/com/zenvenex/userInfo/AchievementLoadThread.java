package com.zenvenex.userInfo;

/**
 * Runs loadData off the UI thread, closes the database it opened, and sends its return value as the
 * message code to the activity's handler.
 */
class AchievementLoadThread extends Thread {
        AchievementLoadThread(AchievementActivity achievementActivity) {
            super();
            this.achievementActivity = achievementActivity;
        }

        @Override
        public void run() {
            int result = achievementActivity.loadData();
            achievementActivity.closeDatabase();
            achievementActivity.handler.sendEmptyMessage(result);
            super.run();
        }

        final AchievementActivity achievementActivity;
    }
