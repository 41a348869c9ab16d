/*
 * Feeds a chat ListView from one flat list that mixes messages with avatar markers, adding a
 * marker whenever the sender changes. getItemViewType splits rows four ways: by item kind, and by
 * whether the sender is the current user. getView inflates the matching layout and reuses each
 * row's holder through the view tag. Message rows show the body text, and marker rows load the
 * sender's avatar through AppUtils.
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
import com.fendazo.android.rest.model.conversation.Message;
import com.fendazo.android.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

public class MessagesAdapter extends BaseAdapter {

    /**
     * The ordinals are the view type values, and getViewTypeCount reports every constant, so
     * adding a constant also adds a view type.
     */
    private enum ItemViewType {
        FRIENDLY, OPP, FRIENDLY_AVATAR, OPP_AVATAR
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds Message and AvatarItem objects in display order; the last element is always a Message
     * because addMessage always ends by appending one.
     */
    private List<Object> items;

    private long currentUserId;

    /**
     * Each message goes through addMessage, so the initial list gets the same avatar markers as
     * messages added later.
     */
    public MessagesAdapter(Context context, List<Message> items, long currentUserId) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.currentUserId = currentUserId;

        this.items = new LinkedList<>();
        for (Message message : items) {
            addMessage(message);
        }

    }

    /**
     * Scans in order and returns the first message whose state equals the argument, skipping
     * avatar markers; returns null when none matches or the list is empty.
     */
    public Message findMessage(int state) {
        for (Object item : items) {
            if (item instanceof Message) {
                Message message = (Message) item;
                if (message.getState() == state) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * Starts a new sender group with an avatar marker whenever the sender differs from the last
     * message's sender; for example, senders A, A, B give Avatar(A), m1, m2, Avatar(B), m3.
     */
    public void addMessage(Message message) {
        if (items.isEmpty()) {
            items.add(new AvatarItem(message.getUser()));
            items.add(message);
        } else {
            // The cast holds because every call ends by appending a message, so the last item is
            // never a marker.
            if (((Message) items.get(items.size() - 1)).getUser().userId != message.getUser().userId) {
                items.add(new AvatarItem(message.getUser()));
            }
            items.add(message);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position is the id, so ids identify rows only by their place in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Message is taken to be an AvatarItem; a sender equal to
        // currentUserId picks the FRIENDLY variants, and anyone else picks the OPP ones.
        Object item = getItem(position);
        return item instanceof Message
                ?
                ((Message) item).getUser().userId == currentUserId ? ItemViewType.FRIENDLY.ordinal()
                        : ItemViewType.OPP.ordinal()
                :
                ((AvatarItem) item).user.userId == currentUserId ? ItemViewType.FRIENDLY_AVATAR.ordinal()
                        : ItemViewType.OPP_AVATAR.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Turns the ordinal back into the enum; ListView only hands back a convertView that was
        // inflated for the same view type, so the cast of its tag matches the branch.
        ItemViewType itemViewType = ItemViewType.values()[getItemViewType(position)];
        if (itemViewType == ItemViewType.FRIENDLY || itemViewType == ItemViewType.OPP) {
            MessageViewHolder messageViewHolder;
            if (convertView != null) {
                messageViewHolder = (MessageViewHolder) convertView.getTag();
            } else {
                convertView = inflater
                        .inflate(itemViewType == ItemViewType.FRIENDLY ? R.layout.item_message_friendly
                                        : R.layout.item_message_opponent,
                                parent, false);
                messageViewHolder = new MessageViewHolder(convertView);
                convertView.setTag(messageViewHolder);
            }

            Message message = (Message) getItem(position);
            // Rebinding also runs for reused rows, so it overwrites whatever text the recycled row
            // showed.
            messageViewHolder.bind(context, message);
        } else {
            AvatarViewHolder avatarViewHolder;
            if (convertView != null) {
                avatarViewHolder = (AvatarViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(
                        itemViewType == ItemViewType.FRIENDLY_AVATAR ? R.layout.item_message_friendly_avatar
                                : R.layout.item_message_opponent_avatar, parent, false);
                avatarViewHolder = new AvatarViewHolder(convertView);
                convertView.setTag(avatarViewHolder);
            }

            AvatarItem avatarItem = (AvatarItem) getItem(position);
            avatarViewHolder.bind(context, avatarItem);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ItemViewType.values().length;
    }

    static class MessageViewHolder {

        @Bind(R.id.tv_msg)
        TextView tvMsg;

        MessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(Context context, Message message) {
            tvMsg.setText(message.getBody());
        }
    }

    static class AvatarViewHolder {

        @Bind(R.id.img_avatar)
        ImageView imgAvatar;

        AvatarViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(Context context, AvatarItem avatarItem) {
            AppUtils.loadUserAvatar(context, avatarItem.user, imgAvatar);
        }
    }

    /**
     * A marker row that carries only the sender whose avatar heads the run of messages that
     * follows.
     */
    private static class AvatarItem {

        User user;

        AvatarItem(User user) {
            this.user = user;
        }
    }
}
