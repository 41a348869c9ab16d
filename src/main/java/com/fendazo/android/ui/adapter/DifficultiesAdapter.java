/*
 * Shows a fixed array of Difficulty values as rows of the item_choice_list layout, each row's text
 * coming from the value's string resource id. getView inflates a row only when none is recycled,
 * keeps the holder in the view's tag, and on reuse reads the holder back instead of looking views
 * up again.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendazo.android.R;
import com.fendazo.android.enums.Difficulty;

public class DifficultiesAdapter extends BaseAdapter {
    /**
     * Kept as passed: its length is the row count and its index order is the display order.
     */
    private Difficulty[] difficulties;
    private LayoutInflater inflater;

    public DifficultiesAdapter(Context context, Difficulty[] difficulties) {
        this.inflater = LayoutInflater.from(context);
        this.difficulties = difficulties;
    }

    @Override
    public int getCount() {
        return difficulties.length;
    }

    @Override
    public Object getItem(int i) {
        return difficulties[i];
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, which works because the array never changes inside the adapter.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With a single view type, any recycled view carries the ViewHolder tag set below.
        if (view != null) {
            viewHolder = (ViewHolder)view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_choice_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        Difficulty difficulty = (Difficulty)getItem(position);
        // setText with an int treats it as a resource id, so getStringResourceId must return a
        // string resource rather than display text.
        viewHolder.tvItemName.setText(difficulty.getStringResourceId());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_name)
        TextView tvItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
