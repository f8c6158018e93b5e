/*
 * Lists Book items as item_changematerial rows, each showing the book's name; a null list counts
 * as empty.
 */
package com.zenvenex.userInfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvenex.R;
import com.zenvenex.bean.Book;

import java.util.ArrayList;

/**
 * 教材列表，每行显示教材名称
 */
public class BookAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Book> books;

	public BookAdapter(Context context, ArrayList<Book> books) {
		this.context = context;
		this.books = books;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so getItem and getView are never asked for a row of it.
		return books == null ? 0 : books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only the name view is filled.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_changematerial, null);
		}
		((TextView) convertView.findViewById(R.id.materialname)).setText(books.get(position).getName());
		return convertView;
	}
}
