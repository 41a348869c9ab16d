/*
 * Drives a list that mixes section headers, friends (User objects) and conversations, each with
 * its own layout. getItemViewType picks a ViewType ordinal from the item's class, and getView
 * switches on that type to create or recover the matching holder through the row tag before
 * filling it. Headers are filled inline, friend rows reuse UsersAdapter.UserViewHolder and its
 * bind, and conversation rows go through ConversationViewHolder.bind. Positions serve as item ids.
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
import com.fendazo.android.rest.model.conversation.Conversation;
import com.fendazo.android.util.AppUtils;

import java.util.List;

public class FriendsAndConversationsAdapter extends BaseAdapter {

    /**
     * The different view types in the list element
     */
    private enum ViewType {
        HEADER,
        FRIEND,
        CONVERSATION,
    }

    private Context context;
    /**
     * Held by reference, so the caller's later changes to the list are what getCount and getItem
     * read.
     */
    private List<Object> items;

    private LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param context Context
     * @param items The mixed item list used in our adapter
     */
    public FriendsAndConversationsAdapter(Context context, List<Object> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks classes in the order header, user, conversation; any other item falls back to
        // BaseAdapter's default view type.
        Object item = getItem(position);

        if (item instanceof SectionHeader) {
            return ViewType.HEADER.ordinal();
        } else if (item instanceof User) {
            return ViewType.FRIEND.ordinal();
        } else if(item instanceof  Conversation) {
            return ViewType.CONVERSATION.ordinal();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The type is resolved before touching the recycled view. The list only passes back a view
        // of the same type, so each case's cast of getTag matches the holder it created.
        ViewType type = ViewType.values()[getItemViewType(position)];

        switch(type) {
            case HEADER: {
                HeaderViewHolder viewHolder;

                if (view != null) {
                    viewHolder = (HeaderViewHolder)view.getTag();
                } else {
                    view = inflater.inflate(R.layout.item_header, viewGroup, false);
                    viewHolder = new HeaderViewHolder(view);

                    view.setTag(viewHolder);
                }

                // The item is known to be a SectionHeader because the HEADER type was derived from
                // that class.
                SectionHeader header = (SectionHeader)getItem(position);

                viewHolder.tvHeader.setText(header.getTitle());
                break;
            }
            case FRIEND: {
                // Friend rows use UsersAdapter's holder with the item_friend layout, and its bind
                // fills the whole row from the User.
                UsersAdapter.UserViewHolder viewHolder;
                if (view != null) {
                    viewHolder = (UsersAdapter.UserViewHolder)view.getTag();
                } else {
                    view = inflater.inflate(R.layout.item_friend, viewGroup, false);
                    viewHolder = new UsersAdapter.UserViewHolder(view);

                    view.setTag(viewHolder);
                }

                User user = (User)getItem(position);

                viewHolder.bind(context, user);
                break;
            }
            case CONVERSATION: {
                ConversationViewHolder viewHolder;

                if (view != null) {
                    viewHolder = (ConversationViewHolder)view.getTag();
                } else {
                    view =  inflater.inflate(R.layout.item_conversation, viewGroup, false);
                    viewHolder = new ConversationViewHolder(view);

                    view.setTag(viewHolder);
                }

                Conversation conversation = (Conversation)getItem(position);

                viewHolder.bind(context, conversation);
                break;
            }
        }

        // Returns the row filled by the matching case; the switch has no default branch.
        return view;
    }

    /**
     * Models the view holder for a header
     */
    static class HeaderViewHolder {
        @Bind(R.id.tv_header)
        TextView tvHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Models the view holder for a conversation
     */
    static class ConversationViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;

        @Bind(R.id.tv_user_full_name)
        TextView tvUserFullName;

        @Bind(R.id.tv_last_message)
        TextView tvLastMessage;

        @Bind(R.id.tv_date)
        TextView tvDate;

        ConversationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, Conversation conversation) {
            // The recipient is used without a null check, so every conversation shown must have
            // one.
            User recipient = conversation.getRecipient();

            // AppUtils loads the avatar from the User itself, unlike the other adapters, which
            // pass an image source and name.
            AppUtils.loadUserAvatar(context, recipient, imgAvatar);

            tvUserFullName.setText(recipient.fullName);

            // With no last message, both the message and date views are cleared, as a recycled row may
            // still show another conversation's.
            if (conversation.getLastMessage() != null) {
                tvLastMessage.setText(conversation.getLastMessage().getBody());
                // The date is the last message's creation time, turned into relative text by
                // AppUtils.getTimeAgo.
                tvDate.setText(AppUtils.getTimeAgo(context, conversation.getLastMessage().getCreatedAt()));
            } else {
                tvLastMessage.setText(null);
                tvDate.setText(null);
            }
        }
    }
}
