/*
 * Shows one event passed in through the arguments: its header fields, a map centred on its
 * coordinates, and either an attending button with the event's posts or a sign-up button. Work
 * goes out as requests on the event bus (EventPostsRequest, CreateRsvpEvent), and the answers come
 * back to the @Subscribe methods, each of which closes the progress dialog the request opened. The
 * map view's lifecycle calls are handed on from the fragment's own. A successful RSVP updates the
 * local Event and rebuilds the buttons, and that rebuild starts a posts fetch.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.fendazo.android.R;
import com.fendazo.android.enums.ReservableType;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.event.CreateRsvpEvent;
import com.fendazo.android.rest.events.types.event.EventPostsRequest;
import com.fendazo.android.rest.events.types.event.EventPostsResponse;
import com.fendazo.android.rest.events.types.event.RsvpCreatedEvent;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.rest.event.RsvpRequest;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.ui.fragment.feed.PostsFragment;
import com.fendazo.android.util.AppUtils;

import org.greenrobot.eventbus.Subscribe;

public class EventDetailsFragment extends BaseMediaFragment implements OnMapReadyCallback {
    private GoogleMap map;
    /**
     * Decoded from the arguments in onCreate. onSignedUpForEvent later changes its count and
     * attending flag in place.
     */
    private Event event;
    private long userId;
    /**
     * Shared by the posts and sign-up requests. Each new request overwrites it, and whichever
     * response or error comes next dismisses the current dialog.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.mv_event)
    MapView mvEvent;

    @Bind(R.id.img_avatar)
    ImageView imgAvatar;

    @Bind(R.id.tv_event_name)
    TextView tvEventName;

    @Bind(R.id.tv_cost)
    TextView tvCost;

    @Bind(R.id.tv_xp)
    TextView tvXP;

    @Bind(R.id.tv_team_name)
    TextView tvTeamName;

    @Bind(R.id.tv_schedule)
    TextView tvSchedule;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.tv_event_description)
    TextView tvEventDescription;

    @Bind(R.id.tv_attending)
    TextView tvAttending;

    @Bind(R.id.btn_attending)
    Button btnAttending;

    @Bind(R.id.btn_sign_up_for_event)
    Button btnSignUpForEvent;

    @Bind(R.id.tv_sign_up_for_event)
    TextView tvSignUpForEvent;

    public EventDetailsFragment() {
        super(true);
    }

    /**
     * The event is stored as JSON made by the same Gson setup that onCreate uses to read it back,
     * so Event must round-trip through that Gson.
     */
    public static EventDetailsFragment newInstance(Event event) {
        EventDetailsFragment fragment = new EventDetailsFragment();
        Bundle args = new Bundle();
        args.putString("event", AppUtils.createGson().toJson(event));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment built by newInstance has arguments; one created any other way gets null
        // from getArguments() here.
        event = AppUtils.createGson().fromJson(getArguments().getString("event"), Event.class);
        userId = AppUtils.getUserId(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_details;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.event_details, true);

        AppUtils.loadImage(getContext(), event.getOwnable().getAvatar(), event.getOwnable().getName(), imgAvatar);

        // Paired with mvEvent.onDestroy() in onDestroyView(); onResume() and onPause() are handed on too.
        mvEvent.onCreate(null);
        // onMapReady is called later, and map stays null until then. The null check in onDestroy() depends
        // on this.
        mvEvent.getMapAsync(this);
        tvEventName.setText(event.getName());
        tvAttending.setText(String.valueOf(event.getRsvpsCount()));
        tvCost.setText(getString(R.string.cost_floating_point, event.getCost()));
        tvXP.setText(String.valueOf(event.getXp()));
        tvTeamName.setText(event.getOwnable().getName());
        tvSchedule.setText(event.getSchedule());
        tvLocation.setText(event.getLocation());
        tvEventDescription.setText(event.getDescription());

        setupActionButtons();
    }

    /**
     * Every control is hidden first, so this can be called again after an RSVP without leaving
     * both button states on screen. The posts fragment also stays hidden until a posts response
     * arrives.
     */
    private void setupActionButtons() {
        showPostsFragment(false);
        btnAttending.setVisibility(View.GONE);
        btnSignUpForEvent.setVisibility(View.GONE);
        tvSignUpForEvent.setVisibility(View.GONE);

        if (event.isAttending()) {
            btnAttending.setVisibility(View.VISIBLE);
            // Only attendees fetch posts. Non-attendees never send EventPostsRequest.
            fetchPosts();
        } else {
            btnSignUpForEvent.setVisibility(View.VISIBLE);
            tvSignUpForEvent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog stays open until onEventPostsRetrieved or onApiError dismisses it.
     */
    private void fetchPosts() {
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.msg_fetching_posts);
        getEventBus().post(new EventPostsRequest(event.getId()));
    }

    /**
     * Relies on the layout holding a child fragment with id posts_fragment. Each call commits its
     * own show or hide transaction and returns that fragment for the caller to fill.
     */
    private PostsFragment showPostsFragment(boolean show) {
        PostsFragment postsFragment = (PostsFragment) getChildFragmentManager()
                .findFragmentById(R.id.posts_fragment);
        if (show) {
            getChildFragmentManager().beginTransaction().show(postsFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(postsFragment).commit();
        }
        return postsFragment;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored so onDestroy can clear it. Until this runs the field is null.
        this.map = map;
        MapsInitializer.initialize(FacebookSdk.getApplicationContext());
        this.map.getUiSettings().setMapToolbarEnabled(false);
        // The camera jumps straight to the event's coordinates with no animation, at the shared
        // default zoom.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(event.getLatitude(), event.getLongitude()),
                AppUtils.defaultMapZoom));
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onEventPostsRetrieved(EventPostsResponse response) {
        AppUtils.dismissDialog(progressDialog);
        PostsFragment postsFragment = showPostsFragment(true);
        postsFragment.showPosts(response.getPosts());
    }

    @OnClick(R.id.btn_sign_up_for_event)
    public void onSignUpForEventClicked() {
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.msg_signing_up_for_event);
        // The RSVP uses the user id read once in onCreate.
        getEventBus().post(new CreateRsvpEvent(new RsvpRequest(ReservableType.EVENT, event.getId(), userId)));
    }

    @Subscribe
    public void onSignedUpForEvent(RsvpCreatedEvent event) {
        AppUtils.dismissDialog(progressDialog);
        this.event.setRsvpsCount(this.event.getRsvpsCount() + 1);
        tvAttending.setText(String.valueOf(this.event.getRsvpsCount()));
        this.event.setAttending(true);
        setupActionButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvEvent.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before super, mirroring onResume, which resumes it after super.
        mvEvent.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds mvEvent.
        mvEvent.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The map arrives asynchronously and may not be ready yet
        if (map != null) {
            map.clear();
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
        super.onDestroy();
    }
}
