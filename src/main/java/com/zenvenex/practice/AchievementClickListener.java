/*
 * Handles a tap on the achievement dialog. It closes the dialog, looks up every achievement of the
 * same type as activity.achievement, and submits the achievement to the sync service only when all
 * of them are held. The request carries the auth parameters plus achievementIds and bookId.
 * AchievementSyncCallback receives the reply, fills activity.shareInfo and shows the achievement
 * set dialog. When the lookup is empty or any entry is unheld, nothing is sent and no further
 * dialog opens.
 */
package com.zenvenex.practice;

import android.app.Dialog;
import android.view.View;

import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.Achievement;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.UserSession;

import java.util.Map;

class AchievementClickListener implements View.OnClickListener {
    final PracticeActivity activity;
    private final Dialog dialog;

    AchievementClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cleared before the request so that a failed or unparseable reply leaves shareInfo null
        // rather than holding a value from an earlier achievement.
        activity.shareInfo = null;
        dialog.dismiss();
        activity.sameTypeAchievements = activity.wordDatabase.getAchievementsOfSameType(
                String.valueOf(activity.achievement.getId()), activity.database);
        if (activity.sameTypeAchievements == null || activity.sameTypeAchievements.size() <= 0) {
            return;
        }

        boolean allHeld = true;
        // Each entry is cast to Achievement, so the list must hold only that type; the first
        // ishold of 0 stops the scan and cancels the sync.
        for (Object item : activity.sameTypeAchievements) {
            if (((Achievement) item).getIshold() == 0) {
                allHeld = false;
                break;
            }
        }

        if (allHeld) {
            String animName = ImageUtils.partOfSpeechCode(activity.achievement.getType(), activity.achievement.getType());
            StringBuilder sb = new StringBuilder();
            // The id gets a trailing underscore, e.g. id 12 gives "12_".
            sb.append(activity.achievement.getId());
            sb.append("_");

            Map<String, String> params = AuthParams.buildAuthParams(activity.getApplicationContext());
            params.put("achievementIds", sb.toString());
            // loginInfo must be non-null here, since its id selects the user session that supplies
            // the current material id.
            String bookId = UserSession.getInstance(activity.getApplicationContext(), activity.loginInfo.getId()).getCurrMaterialId();
            params.put("bookId", bookId);

            HttpRequester requester = new HttpRequester(activity.getApplicationContext());
            AppPrefs prefs = AppPrefs.getInstance(activity.getApplicationContext());
            prefs.setNewWorkFailCount(1);
            requester.postTypedMap(params, "https://service.example/API/sync/submitUserInfo", String.class, new AchievementSyncCallback(this));
        }
    }
}
