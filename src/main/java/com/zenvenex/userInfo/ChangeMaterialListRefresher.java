/*
 * Runnable that writes the given list into the owner's database through its helper, on whichever
 * thread runs it.
 */
package com.zenvenex.userInfo;

import java.util.List;

class ChangeMaterialListRefresher implements Runnable {

    ChangeMaterialListRefresher(ChangeMaterial changeMaterial, List list) {
        this.owner = changeMaterial;
        listItems = list;
    }

    @Override
    public void run() {
        owner.dbHelper.insertAchievements(listItems, owner.database);
    }

    final ChangeMaterial owner;
    private final List listItems;
}
