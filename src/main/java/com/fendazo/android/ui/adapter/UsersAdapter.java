/*
 * Adapts a list of Users for a ListView: each row is an item_friend view whose UserViewHolder,
 * created once per inflated row and kept in its tag, loads the avatar and sets the full name
 * whenever getView hands it a user. Positions double as item ids, and a change to the list shows
 * only after the caller notifies the adapter.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.util.AppUtils;

import java.util.List;

/**
 * Shows each User as an item_friend row. The caller's list is held directly, so a position is an
 * index into it.
 */
public class UsersAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<User> users;

    public UsersAdapter(Context context, List<User> users) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;

        // Recycled rows come back with their holder in the tag, so only new rows are inflated and
        // bound by ButterKnife.
        if (convertView != null) {
            viewHolder = (UserViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_friend, parent, false);
            viewHolder = new UserViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.bind(context, (User) getItem(position));

        return convertView;
    }

    /**
     * Models the view holder for a user, also used for the friend rows of
     * FriendsAndConversationsAdapter
     */
    static class UserViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;

        @Bind(R.id.tv_user_full_name)
        TextView tvUserFullName;

        UserViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every getView, recycled rows included, so both the avatar and the name are
         * overwritten each time and no earlier user's data stays in the row.
         */
        public void bind(Context context, User user) {
            AppUtils.loadUserAvatar(context, user, imgAvatar);

            tvUserFullName.setText(user.fullName);
        }
    }
}
