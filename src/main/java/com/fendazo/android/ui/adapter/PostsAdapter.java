/*
 * Shows a feed of posts in a ListView, with one row layout per postable type; events and
 * challenges get their own holders. Posts that lack a postable or its type are dropped up front,
 * so later steps can read both without checks. For a fresh row, getView creates the holder, stores
 * it in the view tag and calls bindPost. bindPost fills the fields shared by all posts, then calls
 * the subclass's bindDetails. Event rows host a MapView whose GoogleMap arrives asynchronously, so
 * the post to center on is kept in the map view's tag until the map is ready.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.fendazo.android.R;
import com.fendazo.android.enums.PostableType;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.rest.post.Postable;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.rest.model.challenge.Trait;
import com.fendazo.android.ui.activity.EventDetailsActivity;
import com.fendazo.android.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class PostsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A new list that holds only the posts that passed the constructor's filter; adapter positions
     * index into this list, not into the caller's.
     */
    private List<Post> posts;

    public PostsAdapter(Context context, List<Post> posts) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.posts = new LinkedList<>();

        for (Post post : posts) {
            // skip posts without a postable or without a postable type
            if (post.getPostable() != null && post.getPostable().getPostableType() != null) {
                this.posts.add(post);
            }
        }

    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type ordinal is the view type, and it stays below getViewTypeCount because that
        // count is the number of PostableType constants.
        Post post = (Post) getItem(position);
        return post.getPostable().getPostableType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PostViewHolder postViewHolder;

        // A recycled row always comes from the same view type, so its tag holds the matching
        // holder subclass and no inflation is needed.
        if (convertView != null) {
            postViewHolder = (PostViewHolder) convertView.getTag();
        } else {
            switch (PostableType.values()[getItemViewType(position)]) {
                case EVENT:
                    convertView = inflater.inflate(R.layout.item_post_event, parent, false);
                    postViewHolder = new EventPostViewHolder(convertView);
                    break;
                case CHALLENGE:
                    convertView = inflater.inflate(R.layout.item_post_new_challenge, parent, false);
                    postViewHolder = new NewChallengePostViewHolder(convertView);
                    break;
                default:
                    Log.e("com.fendazo.android", "Not handling Post Type " + PostableType.values()[getItemViewType(position)]);
                    return null;
            }

            // The holder is kept on the row, so the next reuse of this view skips inflation and id
            // lookups.
            convertView.setTag(postViewHolder);
        }

        Post post = (Post) getItem(position);
        postViewHolder.bindPost(context, post);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return PostableType.values().length;
    }

    /**
     * Event post row that adds a map, the event name and the schedule; it serves as its own
     * OnMapReadyCallback so it can keep the GoogleMap once it loads.
     */
    public static class EventPostViewHolder extends PostViewHolder implements OnMapReadyCallback {

        @Bind(R.id.mv_event)
        MapView mvEvent;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_schedule)
        TextView tvSchedule;

        /**
         * Null until onMapReady runs; bindDetails moves the camera only when it is set.
         */
        GoogleMap map;

        /**
         * The base constructor runs ButterKnife.bind first, so mvEvent is already assigned here;
         * these subclass fields have no initializers, which in Java would run after super returns
         * and reset them.
         */
        EventPostViewHolder(View view) {
            super(view);

            // MapView needs onCreate before getMapAsync; passing a null bundle starts the map with
            // no saved state.
            if (mvEvent != null) {

                // Initialise the MapView
                mvEvent.onCreate(null);
                // Set the map ready callback to receive the GoogleMap object
                mvEvent.getMapAsync(this);
            }
        }

        /**
         * Centers on the postable's latitude and longitude at AppUtils.defaultMapZoom; returns
         * early when no post has been stored in the map view's tag yet, and callers must call it
         * only once map is set.
         */
        private void moveCamera(Post post) {
            if (post == null) {
                return;
            }
            // update the camera on the mapview
            map.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(post.getPostable().getLatitude(), post.getPostable().getLongitude()), AppUtils.defaultMapZoom));
            // Restores normal tiles, undoing the MAP_TYPE_NONE that releaseMap sets.
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        /**
         * Clears the map's overlays and switches to MAP_TYPE_NONE so no tiles are drawn; does
         * nothing before the map is ready, and a later moveCamera turns tiles back on.
         */
        public void releaseMap() {
            if (map != null) {
                map.clear();
                map.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }

        /**
         * The header comes from the postable's ownable team and is set only when that team exists.
         */
        @Override
        public void bindDetails(final Context context, Post post) {

            final Postable postable = post.getPostable();

            Team team = postable.getOwnable();
            if (team != null) {
                // load team avatar
                AppUtils.loadImage(context, team.getAvatar(), team.getName(), imgAvatar);
                // team name
                tvUserFullName.setText(team.getName());
            }

            // event name
            tvName.setText(postable.getName());

            // created at
            tvDate.setText(AppUtils.getTimeAgo(context, postable.getCreatedAt()));

            // event schedule
            tvSchedule.setText(postable.getSchedule());

            // setup/update the map
            mvEvent.setTag(post);
            // The tag is set before this check, so whichever of bindDetails and onMapReady runs
            // last centers on the most recently bound post; while the map is still loading,
            // onMapReady reads the tag.
            if (map != null) {
                moveCamera(post);
            }

            // Each bind replaces the previous listener, so a recycled row opens the event of its
            // current post, built from the captured final postable.
            tvPostObject.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.startActivity(EventDetailsActivity.createIntent(context, Event.fromPostable(postable)));
                }
            });
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {

            // CameraUpdateFactory needs the maps library initialized, so this call comes before
            // moveCamera; it uses the application context taken from FacebookSdk.
            MapsInitializer.initialize(FacebookSdk.getApplicationContext());
            map = googleMap;

            map.getUiSettings().setMapToolbarEnabled(false);
            // Centers on whatever post was bound while the map was loading; if none was,
            // moveCamera returns without moving.
            moveCamera((Post) mvEvent.getTag());
        }
    }

    /**
     * Challenge post row: the header comes from the challengeable team, with the trait's image and
     * the postable's name below it.
     */
    static class NewChallengePostViewHolder extends PostViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.img_trait_avatar)
        ImageView imgTraitAvatar;

        NewChallengePostViewHolder(View view) {
            super(view);
        }

        @Override
        void bindDetails(final Context context, Post post) {

            final Postable postable = post.getPostable();

            Team team = postable.getChallengeable();
            if (team != null) {
                // load team avatar
                AppUtils.loadImage(context, team.getAvatar(), team.getName(), imgAvatar);
                // team name
                tvUserFullName.setText(team.getName());
            }

            // trait avatar
            Trait trait = postable.getTrait();
            // Picasso's fit() sizes the image to the ImageView's bounds, so the load waits until
            // the view has been laid out.
            if (trait != null) {
                Picasso.with(context).load(trait.getAvatar()).fit().into(imgTraitAvatar);
            } else {
                // A recycled row may still show, or still be loading, another post's trait image.
                Picasso.with(context).cancelRequest(imgTraitAvatar);
                imgTraitAvatar.setImageDrawable(null);
            }

            // trait name
            tvName.setText(postable.getName());

            tvPostObject.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Base holder for every post row; ButterKnife.bind picks the binder for the runtime class, and
     * that binder also fills the subclass fields.
     */
    public static abstract class PostViewHolder {

        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_user_full_name)
        TextView tvUserFullName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_post_body)
        TextView tvPostBody;
        @Bind(R.id.img_likes)
        ImageView imgLikes;
        @Bind(R.id.tv_likes)
        TextView tvLikes;
        @Bind(R.id.img_comments)
        ImageView imgComments;
        @Bind(R.id.tv_comments)
        TextView tvComments;
        @Bind(R.id.tv_post_object)
        TextView tvPostObject;

        PostViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the fields that all post types share, then hands off to bindDetails for the
         * type-specific ones. String.valueOf matters for the counts, because setText with an int
         * would look up a string resource instead of showing the number.
         */
        void bindPost(Context context, Post post) {

            final Postable postable = post.getPostable();

            // postable name
            tvPostObject.setText(postable.getName());

            // post body
            tvPostBody.setText(post.getBody());

            // post likes
            tvLikes.setText(String.valueOf(post.getLikesCount()));

            // post comments
            tvComments.setText(String.valueOf(post.getCommentsCount()));

            bindDetails(context, post);
        }

        /**
         * Subclasses fill their own views here; it is called at the end of bindPost, after the
         * shared fields are set.
         */
        abstract void bindDetails(final Context context, Post post);
    }
}
