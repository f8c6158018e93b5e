/*
 * Adapts a list of Bean_notify items to rows of the item_notify layout, filling five text views
 * per row from each item's fields.
 */
package com.zenvenex.practice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvenex.bean.Bean_notify;
import com.zenvenex.kowords.R;

import java.util.List;

/**
 * 斗词通知列表：对手、胜者、时间、用时和答对的单词数
 */
class NotifyAdapter extends BaseAdapter {
    private final List<Bean_notify> notifies;

    NotifyAdapter(List<Bean_notify> notifies) {
        // The list reference is kept as given, so later changes to it show once the adapter is
        // told the data changed.
        this.notifies = notifies;
    }

    @Override
    public int getCount() {
        return notifies.size();
    }

    @Override
    public Object getItem(int position) {
        return notifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; every text view is set on each call, so no old text carries
        // over.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_notify, null);
        }
        Bean_notify notify = notifies.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(notify.name);
        ((TextView) convertView.findViewById(R.id.tv_who)).setText(notify.who + "赢了");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(notify.time);
        ((TextView) convertView.findViewById(R.id.tv_fight)).setText(String.format("%.2fs", notify.usetime / 1000.0));
        ((TextView) convertView.findViewById(R.id.tv_victory)).setText("答对" + notify.rightWords + "词");
        return convertView;
    }
}
