/*
 * Lists GymActivity objects by name in item_choice_list rows. getView inflates a row only when
 * none is recycled, stores its ViewHolder in the view tag, and on reuse reads the holder back, so
 * finding views happens once per row. The activities list is read live on every call, so its size
 * and order decide the rows.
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
import com.fendazo.android.rest.model.activity.GymActivity;

import java.util.List;

public class GymActivitiesAdapter extends BaseAdapter {
    /**
     * Held by reference; its size is the row count and its order the display order.
     */
    private List<GymActivity> activities;
    private LayoutInflater inflater;

    public GymActivitiesAdapter(Context context, List<GymActivity> activities) {
        this.inflater = LayoutInflater.from(context);
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int i) {
        return activities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so an id only names the same activity while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With a single view type, a recycled view always carries a ViewHolder in its tag.
        if (view != null) {
            viewHolder = (ViewHolder)view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_choice_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        GymActivity activity = (GymActivity)getItem(position);
        // Unlike the enum-backed adapters, this passes the activity name as plain text rather than
        // a resource id.
        viewHolder.tvItemName.setText(activity.getName());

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
