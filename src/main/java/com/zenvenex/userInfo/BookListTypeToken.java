/*
 * A Gson TypeToken subclass that captures List<Book>, so getType() lets Gson parse a JSON array of
 * books.
 */
package com.zenvenex.userInfo;

import com.google.gson.reflect.TypeToken;
import com.zenvenex.bean.Book;

import java.util.List;

/**
 * 用于更换教材解析JSON.
 */
 class BookListTypeToken extends TypeToken<List<Book>> {
     BookListTypeToken(BookListCallback bookListCallback) {
        this.owner = bookListCallback;
    }
    final BookListCallback owner;
}
