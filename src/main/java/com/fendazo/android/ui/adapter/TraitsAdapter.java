/*
 * Backs a list of Trait choices: getCount and getItem read the caller's list directly, the row id
 * is the position, and getView fills one item_choice_list row per trait, reusing recycled rows
 * through a ViewHolder kept in the row's tag.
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
import com.fendazo.android.rest.model.challenge.Trait;

import java.util.List;

/**
 * Shows each Trait's name as an item_choice_list row.
 */
public class TraitsAdapter extends BaseAdapter {
    private List<Trait> traits;
    private LayoutInflater inflater;

    public TraitsAdapter(Context context, List<Trait> traits) {
        this.inflater = LayoutInflater.from(context);
        this.traits = traits;
    }

    @Override
    public int getCount() {
        return traits.size();
    }

    @Override
    public Object getItem(int i) {
        return traits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries the holder set as its tag below, so its TextView is
        // reused without another lookup; a new row is inflated with attachToRoot false because the
        // list attaches it itself.
        if (view != null) {
            viewHolder = (ViewHolder)view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_choice_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        Trait trait = (Trait)getItem(position);
        viewHolder.tvItemName.setText(trait.getName());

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
