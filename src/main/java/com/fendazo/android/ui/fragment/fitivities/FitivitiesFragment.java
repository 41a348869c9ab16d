/*
 * Builds one list of the user's challenges followed by today's and then this week's nearby events,
 * each group under a section header. A location arriving through onLocationReceived starts
 * fetchEvents, which resets items and posts today's request. Today's response appends its events
 * and then posts this week's request, whose response appends only events not already listed. The
 * two loaded flags stop the refresh spinner once both responses are in, and the list adapter is
 * rebuilt over items whenever the fragment is visible to the user.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.event.GetThisWeeksEventsEvent;
import com.fendazo.android.rest.events.types.event.GetTodaysEventsEvent;
import com.fendazo.android.rest.events.types.event.ThisWeeksEventsResponse;
import com.fendazo.android.rest.events.types.event.TodaysEventsResponse;
import com.fendazo.android.rest.model.challenge.Challenge;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.ui.activity.CreateChallengeActivity;
import com.fendazo.android.ui.activity.CreateEventActivity;
import com.fendazo.android.ui.activity.EventDetailsActivity;
import com.fendazo.android.ui.activity.NearbyFitivitiesActivity;
import com.fendazo.android.ui.adapter.ChallengesAndEventsAdapter;
import com.fendazo.android.ui.adapter.SectionHeader;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FitivitiesFragment extends BaseMediaFragment {
    /**
     * Set by setGoogleApiClient and passed to onApiClientReady in onActivityCreated; it is still
     * null there if the setter was not called first.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Holds SectionHeader, Challenge and Event objects in display order. Every handler appends to
     * this same list, and each adapter is built over it.
     */
    private List<Object> items = new ArrayList<>(0);
    private List<Challenge> challenges = new ArrayList<>(0);
    private Location location;
    /**
     * Kept from setUserVisibleHint; responses are put on screen only while this is true.
     */
    private boolean visible;
    /**
     * Both flags are reset by fetchEvents and set by their responses. An API error sets neither.
     */
    private boolean todaysEventsLoaded = false;
    private boolean thisWeeksEventsLoaded = false;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.lv_events)
    ListView lvEvents;

    @Bind(R.id.tv_no_events)
    TextView tvNoEvents;

    public FitivitiesFragment() {
        super(true);
    }

    public static FitivitiesFragment newInstance() {
        return new FitivitiesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fitivities;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // tvNoEvents appears whenever the adapter is null or empty. Its text is switched between
        // fetching, error and no-results messages.
        lvEvents.setEmptyView(tvNoEvents);

        lvEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Headers and challenges are ignored here; only an Event opens the details screen.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Event) {
                    startActivity(EventDetailsActivity.createIntent(getContext(), (Event) item));
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(
                R.color.black,
                R.color.gunmetal,
                R.color.cool_grey);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fetchEvents does nothing until a location has arrived.
                AppUtils.setRefreshingDelayed(swipeRefreshLayout, true);
                fetchEvents();
            }
        });

        setHasOptionsMenu(true);

        onApiClientReady(googleApiClient);

        // A copy of the stored challenges. Because items starts empty, the challenges section
        // always comes first in the list.
        challenges = new LinkedList<>(User.getChallenges(getContext()));

        addChallengesSection();
    }

    /**
     * After today's response alone, the week flag is still false and the spinner keeps going. The
     * second response finds both flags true and stops it.
     */
    private void stopRefreshingIfLoaded() {
        if (todaysEventsLoaded && thisWeeksEventsLoaded) {
            AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        }
    }

    /**
     * This can be called before the view exists, which is why showItems checks lvEvents for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (isVisibleToUser) {
            showItems();
        }
    }

    /**
     * With no location, nothing is reset or sent. The adapter is detached so the empty view shows
     * the fetching message while items is rebuilt, starting with the challenges.
     */
    private void fetchEvents() {
        if (location != null) {
            items.clear();
            addChallengesSection();
            tvNoEvents.setText(R.string.msg_fetching_fitivities);
            lvEvents.setAdapter(null);
            todaysEventsLoaded = false;
            thisWeeksEventsLoaded = false;
            getEventBus().post(new GetTodaysEventsEvent(
                    location.getLatitude(),
                    location.getLongitude(),
                    100
            ));
        }
    }

    /**
     * Builds a fresh adapter over the shared items list on each call.
     */
    private void showItems() {
        if (lvEvents != null) {
            lvEvents.setAdapter(new ChallengesAndEventsAdapter(getContext(), items));
        }
    }

    @Override
    protected void onLocationReceived(Location location) {
        this.location = location;
        fetchEvents();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fitivities, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.action_new_event:

                new AlertDialog.Builder(getActivity())
                        .setItems(R.array.new_fitivity_options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index in new_fitivity_options: 0
                                // creates an event and 1 creates a challenge. Any other index does
                                // nothing.
                                switch (which) {
                                    case 0:
                                        startActivity(CreateEventActivity.createIntent(getContext()));
                                        break;
                                    case 1:
                                        startActivity(CreateChallengeActivity.createIntent(getContext()));
                                        break;
                                }
                            }
                        })
                        .show();

                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // Must be called before onActivityCreated for the client to reach onApiClientReady.
        this.googleApiClient = googleApiClient;
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        tvNoEvents.setText(R.string.msg_err_fetching_fitivities);
        // The list is detached but items keeps its contents until the next fetchEvents clears
        // it.
        lvEvents.setAdapter(null);
    }

    @OnClick(R.id.btn_find_new_fitivities)
    public void onFindFitivitiesClicked() {
        startActivity(NearbyFitivitiesActivity.createIntent(getContext()));
    }

    @Subscribe
    public void onTodaysEventsRetrieved(TodaysEventsResponse event) {
        todaysEventsLoaded = true;
        stopRefreshingIfLoaded();
        if (!event.getEvents().isEmpty()) {
            items.add(new SectionHeader(R.string.my_events_today));
            items.addAll(event.getEvents());
        } else {
            tvNoEvents.setText(R.string.msg_no_fitivities);
        }
        if (visible) {
            showItems();
        }
        // This week's request is sent only after today's response, so the duplicate check there
        // already sees today's events. It reads location, which fetchEvents required to be
        // non-null.
        getEventBus().post(new GetThisWeeksEventsEvent(
                location.getLatitude(),
                location.getLongitude(),
                100
        ));
    }

    @Subscribe
    public void onThisWeeksEventsRetrieved(ThisWeeksEventsResponse event) {
        thisWeeksEventsLoaded = true;
        stopRefreshingIfLoaded();
        if (!event.getEvents().isEmpty()) {
            boolean addHeader = true;
            // Events already listed under today are skipped
            for (Event e : event.getEvents()) {
                if (!items.contains(e)) {
                    if (addHeader) {
                        items.add(new SectionHeader(R.string.my_events_this_week));
                        addHeader = false;
                    }
                    items.add(e);
                }
            }
        } else {
            tvNoEvents.setText(R.string.msg_no_fitivities);
        }
        if (visible) {
            showItems();
        }
    }

    /**
     * Adds nothing, not even a header, when the user has no challenges.
     */
    private void addChallengesSection() {
        if (!challenges.isEmpty()) {
            items.add(new SectionHeader(R.string.my_challenges));
            items.addAll(challenges);
        }
    }
}
