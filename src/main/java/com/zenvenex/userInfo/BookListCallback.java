/*
 * Handles the book-list response for a ChangeMaterial screen. It parses the JSON and turns its
 * "bookList" array into Book objects, using a Gson set up for "yyyy-MM-dd HH:mm:ss" dates. It then
 * puts a new BookAdapter on the screen's list. When pageFlag is positive and the login's current
 * book differs from the session's current material, it selects that book and calls selectBook with
 * a waiting message.
 */
package com.zenvenex.userInfo;

import com.zenvenex.kowords.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenex.bean.Book;
import com.zenvenex.userInfo.adapter.BookAdapter;
import com.zenvenex.cache.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BookListCallback implements com.zenvenex.register.callback.ResultCallback
{
    /**
     * The screen whose fields this callback reads and writes; every result is stored on it.
     */
    final ChangeMaterial holder;

    BookListCallback(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void onResult(Object obj)
    {
        if (obj == null) {
            return;
        }
        String json = obj.toString();
        try {
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            holder.responseJson = new JSONObject(json);
            if(holder.responseJson.has("bookList")) {
                holder.books = (ArrayList)gson.fromJson(holder.responseJson.getString("bookList"), new BookListTypeToken(this).getType());
                // A new adapter is built rather than the old one refreshed, because books was just
                // replaced by a new list.
                holder.adapter = new BookAdapter(holder, holder.books);
                holder.bookList.setAdapter(holder.adapter);
                holder.adapter.notifyDataSetChanged();
            }

            if(holder.pageFlag > 0 && holder.loginInfo.getCurr_book_id() != null && !holder.loginInfo.getCurr_book_id().equals(UserSession.getInstance(holder.getApplicationContext(), holder.loginInfo.getId()).getCurrMaterialId())) {
                holder.bookId = holder.loginInfo.getCurr_book_id();
                // The loop does not break, so with repeated ids the last match wins; with no
                // match, selectedBook keeps its earlier value.
                for(Book book : holder.books ) {
                    if(book.getId().equals(holder.bookId)) {
                        holder.selectedBook = book;
                    }
                }
                holder.dialogMessage = holder.getResources().getString(R.string.cm_syncwating_show);
                holder.selectBook();
            }

        } catch (JSONException jsonexception1) {
            // Parse failures are only printed, and the list and selection stay as they were.
            jsonexception1.printStackTrace();
        }
        return;
    }
}
