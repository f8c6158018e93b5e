/*
 * Handles a tap on a book: records the start time and dialog text on the owner, takes the book at
 * the tapped position and its id, then calls selectBook.
 */
package com.zenvenex.userInfo;

import android.view.View;
import android.widget.AdapterView;

import com.zenvenex.R;

class ChangeMaterialItemClickListener implements AdapterView.OnItemClickListener {

    ChangeMaterialItemClickListener(ChangeMaterial changeMaterial) {
        this.owner = changeMaterial;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.startTime = System.currentTimeMillis();
        owner.dialogMessage = owner.getResources().getString(R.string.select_text);
        owner.selectedBook = owner.books.get(position);
        owner.bookId = owner.selectedBook.getId();
        // Called only after the fields above are set, so any of them it reads already hold this
        // book.
        owner.selectBook();
    }

    final ChangeMaterial owner;
}
