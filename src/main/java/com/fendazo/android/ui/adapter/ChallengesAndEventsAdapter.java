/*
 * Feeds an AdapterView from one mixed list whose items are section headers, challenges or events,
 * each drawn with its own row layout. getItemViewType maps an item's runtime class to an ordinal
 * of the private ViewType enum. getView turns that ordinal back into a constant to choose a layout
 * and holder, then keeps the holder in the row's tag so recycled rows skip inflation and lookups.
 * Every holder follows the BaseViewHolder contract: ButterKnife wires its fields on construction,
 * and bind(context, item) copies the item into them. Item positions double as ids.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendazo.android.R;
import com.fendazo.android.rest.model.challenge.Challenge;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChallengesAndEventsAdapter extends BaseAdapter {

    /**
     * The different view types in the list element
     */
    private enum ViewType {
        HEADER,
        CHALLENGE,
        EVENT
    }

    private Context context;
    /**
     * Held by reference rather than copied, so later changes the caller makes to this list are
     * what getCount and getItem read next.
     */
    private List<Object> items;

    /**
     * Both formats are static and shared by every adapter instance. "h:mma" gives times such as
     * 9:05PM and "E" a short weekday such as Tue, both in the default locale.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("h:mma");
    private static final DateFormat dayFormat = new SimpleDateFormat("E");

    private LayoutInflater inflater;

    public ChallengesAndEventsAdapter(Context context, List<Object> items) {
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
        // The position itself is the id, so an id only identifies the same item while the list
        // order is unchanged.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per enum constant. The list keeps a separate recycling pool per
        // type, so getView is only handed a convertView of the same kind.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies by runtime class in the order header, challenge, event. Any other class
        // throws; a String item, for example, fails with "Item type not supported
        // java.lang.String".
        Object item = getItem(position);

        if (item instanceof SectionHeader) {
            return ViewType.HEADER.ordinal();
        } else if (item instanceof Challenge) {
            return ViewType.CHALLENGE.ordinal();
        } else if (item instanceof  Event) {
            return ViewType.EVENT.ordinal();
        } else {
            throw new RuntimeException("Item type not supported " + item.getClass().getName());
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseViewHolder viewHolder;
        // A non-null view is a recycled row of the same type, so its tag already holds a holder of
        // the matching subclass.
        if (view != null) {
            viewHolder = (BaseViewHolder) view.getTag();
        } else {
            View v = null;
            // Converts the ordinal back into a constant; for example, ordinal 2 gives EVENT and
            // therefore the item_event layout with an EventViewHolder.
            ViewType type = ViewType.values()[getItemViewType(position)];
            switch (type) {
                case HEADER:
                    // Passing the parent with attach set to false gives the row layout params from
                    // the parent without adding it there, since the list adds rows itself.
                    v = inflater.inflate(R.layout.item_header, viewGroup, false);
                    viewHolder = new HeaderViewHolder(v);
                    break;
                case CHALLENGE:
                    v = inflater.inflate(R.layout.item_challenge, viewGroup, false);
                    viewHolder = new ChallengeViewHolder(v);
                    break;
                case EVENT:
                    v = inflater.inflate(R.layout.item_event, viewGroup, false);
                    viewHolder = new EventViewHolder(v);
                    break;
                // Only reachable if a ViewType constant is added without a case here; the row is
                // then logged and returned as null.
                default:
                    Log.e("com.fendazo.android", "Not handling challenge or event type " + type);
                    return null;
            }
            // The recycled branch above reads this tag back, so it must be set before the view is
            // handed to the list.
            v.setTag(viewHolder);

            view = v;
        }

        // Runs for both fresh and recycled rows, so each holder's bind must overwrite every view
        // it shows.
        viewHolder.bind(context, getItem(position));

        return view;
    }

    private abstract static class BaseViewHolder {
        /**
         * Binding `this` uses the concrete subclass's binder, so the fields of the header,
         * challenge and event holders are filled before their own constructor bodies run.
         */
        BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Binds the given item to the views
         */
        abstract void bind(Context context, Object item);
    }

    static class HeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_header)
        TextView tvHeader;

        HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        void bind(Context context, Object item) {
            // The cast depends on getItemViewType having routed only SectionHeader items to this
            // holder.
            SectionHeader header = (SectionHeader)item;
            tvHeader.setText(header.getTitle());
        }
    }

    static class ChallengeViewHolder extends BaseViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;

        @Bind(R.id.tv_challenge_name)
        TextView tvChallengeName;

        @Bind(R.id.tv_challenge_info)
        TextView tvChallengeInfo;

        ChallengeViewHolder(View view) {
            super(view);
        }

        @Override
        void bind(Context context, Object item) {
            Challenge challenge = (Challenge)item;

            // Both the avatar source and the name passed to AppUtils.loadImage come from the
            // challenge's trait rather than the challenge itself.
            AppUtils.loadImage(context, challenge.getTrait().getAvatar(), challenge.getTrait().getName(), imgAvatar);

            tvChallengeName.setText(challenge.getName());

            // Hours until the end date, with long division truncating toward zero: an end date 90
            // minutes away gives 5,400,000 / 3,600,000 = 1.
            long timeToExpire = ((challenge.getEndDate().getTime() - new Date().getTime()) / (1000 * 60 * 60));

            tvChallengeInfo.setText(context.getString(R.string.challenge_xp_and_expiration, 0, timeToExpire));
        }
    }

    static class EventViewHolder extends BaseViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;

        @Bind(R.id.tv_day)
        TextView tvDay;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_event_name)
        TextView tvEventName;

        @Bind(R.id.tv_event_info)
        TextView tvEventInfo;

        EventViewHolder(View view) {
            super(view);
        }

        @Override
        void bind(Context context, Object item) {
            Event event = (Event)item;

            // The image, and the team name in the info line, come from the event's ownable; the
            // info string also receives the RSVP count.
            AppUtils.loadImage(context, event.getOwnable().getAvatar(), event.getOwnable().getName(), imgAvatar);

            tvEventName.setText(event.getName());
            tvEventInfo.setText(context.getString(R.string.team_name_with_attending,
                    event.getOwnable().getName(), event.getRsvpsCount()));

            Date upcomingDate = event.getUpcomingDate();

            // An upcoming date that falls on the current day shows the today string resource; any
            // other date shows dayFormat's short weekday, such as Fri. The time line is set in
            // both cases.
            if (DateUtils.isToday(upcomingDate.getTime())) {
                tvDay.setText(R.string.today);
            } else {
                tvDay.setText(dayFormat.format(upcomingDate));
            }

            tvTime.setText(timeFormat.format(upcomingDate));
        }
    }
}
