/*
 * Subclassing TypeToken captures the List<Achievement> type at runtime, so Gson can turn a JSON
 * array into that list.
 */
package com.zenvenex.userInfo;

import com.google.gson.reflect.TypeToken;
import com.zenvenex.bean.Achievement;

import java.util.List;

class AchievementListTypeToken extends TypeToken<List<Achievement>> {

    AchievementListTypeToken(ChangeMaterial material) {
        this.owner = material;
    }

    final ChangeMaterial owner;
}
