/*
 * Shows nearby challenges and events in one list around the device's latest position. Each
 * location fix, and each submitted search, does the same setup: it clears the shared item list,
 * shows a progress dialog, posts a challenges request and an events request on the event bus, and
 * resets both loaded flags. The four subscriber methods each fill their half of the list and set
 * their flag. showResults puts a new adapter on the list only once both flags are true. Tapping a
 * row opens event details, but only for Event items.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.common.api.GoogleApiClient;
import com.fendazo.android.R;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.challenge.GetNearbyChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.NearbyChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.SearchChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.SearchChallengesRequest;
import com.fendazo.android.rest.events.types.event.GetNearbyEventsEvent;
import com.fendazo.android.rest.events.types.event.NearbyEventsEvent;
import com.fendazo.android.rest.events.types.event.SearchEventsEvent;
import com.fendazo.android.rest.events.types.event.SearchEventsRequest;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.ui.activity.EventDetailsActivity;
import com.fendazo.android.ui.adapter.ChallengesAndEventsAdapter;
import com.fendazo.android.ui.adapter.SectionHeader;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NearbyFitivitiesFragment extends BaseMediaFragment {
    @Bind(R.id.lv_events)
    ListView lvEvents;
    @Bind(R.id.tv_no_nearby_events)
    TextView tvNoNearbyEvents;
    private GoogleApiClient apiClient;
    /**
     * Holds the mixed rows for the adapter: section headers, challenges and events. Both answer
     * handlers of a round write into this one list, and it is cleared at the start of every
     * request.
     */
    private List<Object> items = new ArrayList<Object>(0);
    /**
     * The challenges handlers set the first flag and the events handlers set the second. Each new
     * request resets both to false, and showResults needs both to be true.
     */
    private boolean challengesLoaded;
    private boolean eventsLoaded;
    /**
     * Holds the last fix received. It is null until the first one arrives, and while it is null a
     * search is refused with a toast.
     */
    private Location location;
    private ProgressDialog progressDialog;

    public NearbyFitivitiesFragment() {
        super(true);
    }

    public static NearbyFitivitiesFragment newInstance() {
        return new NearbyFitivitiesFragment();
    }

    // Shows the list only once both challenges and events have arrived.
    private void showResults() {
        if (challengesLoaded && eventsLoaded) {
            AppUtils.dismissDialog(progressDialog);
            // If both answers were empty, the list is empty and the list view falls back to the
            // empty view set in onActivityCreated.
            lvEvents.setAdapter(new ChallengesAndEventsAdapter(getContext(), items));
        }
    }

    @Override
    protected void onLocationReceived(Location location) {
        this.location = location;
        items.clear();
        // Any dialog left from an earlier request is dismissed before a new one is made, so only
        // one is on screen. Otherwise the old dialog would lose its only reference.
        AppUtils.dismissDialog(progressDialog);
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string
                .msg_fetching_nearby_fitivities);
        // Challenges and events are requested separately and can answer in either order. The
        // handlers below build the same list whichever answer comes first.
        getEventBus().post(new GetNearbyChallengesEvent(location.getLatitude(), location.getLongitude(),
                100));
        getEventBus().post(new GetNearbyEventsEvent(location.getLatitude(), location.getLongitude(),
                100));
        challengesLoaded = eventsLoaded = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nearby_fitivities, menu);

        // Set up the search view of the action bar.
        SearchManager manager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        final MenuItem menuItem = menu.findItem(R.id.search_fitivities);
        final SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setQueryHint(getString(R.string.enter_title));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // A search replaces the nearby results instead of filtering them. The list is
                // rebuilt from the two search answers. Before the first fix there is no position to
                // search around.
                if (location == null) {
                    AppUtils.showToast(getContext(), R.string.msg_err_cant_get_location);
                    return true;
                }
                items.clear();
                AppUtils.dismissDialog(progressDialog);
                progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string
                        .msg_searching_nearby_fitivities);
                getEventBus().post(new SearchChallengesRequest(location.getLatitude(), location.getLongitude(),
                        100, searchView.getQuery().toString()));
                getEventBus().post(new SearchEventsRequest(location.getLatitude(), location.getLongitude(),
                        100, searchView.getQuery().toString()));
                challengesLoaded = eventsLoaded = false;
                // Returning true tells SearchView the query was handled, so it does not start its
                // own search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to SearchView's default handling, so only a submit
                // starts a request.
                return false;
            }
        });
    }

    public void setApiClient(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby_fitivities;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.find_new_fitivities, true);
        lvEvents.setEmptyView(tvNoNearbyEvents);
        lvEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Section headers and challenges are in the same list but are ignored here.
                if (item instanceof Event) {
                    startActivity(EventDetailsActivity.createIntent(getContext(), (Event) item));
                }
            }
        });
        // Passes whatever client setApiClient stored. If setApiClient was not called before this
        // point, null is passed.
        onApiClientReady(apiClient);
        setHasOptionsMenu(true);
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Only hides the dialog; the items and the loaded flags stay as they are.
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onNearbyChallengesRetrieved(NearbyChallengesEvent event) {
        challengesLoaded = true;
        // An empty answer adds no header, so a section without rows does not appear.
        if (!event.getChallenges().isEmpty()) {
            // Challenges go in at the front with their header placed above them, so they come
            // before events in either arrival order. Example: events answer first, giving [events
            // header, e1, e2]. Then challenges [c1] give [c1, events header, e1, e2], and finally
            // [challenges header, c1, events header, e1, e2].
            items.addAll(0, event.getChallenges());
            items.add(0, new SectionHeader(R.string.active_challenges));
        }
        showResults();
    }

    @Subscribe
    public void onNearbyEventsRetrieved(NearbyEventsEvent event) {
        eventsLoaded = true;
        if (!event.getEvents().isEmpty()) {
            // Events are appended after anything already present, so they end up below the
            // challenges section.
            items.add(new SectionHeader(R.string.events_today));
            items.addAll(event.getEvents());
        }
        showResults();
    }

    @Subscribe
    public void onSearchNearbyChallengesResultsRetrieved(SearchChallengesEvent event) {
        challengesLoaded = true;
        if (!event.getChallenges().isEmpty()) {
            // Uses the same front insertion as the nearby challenges handler, for search answers.
            items.addAll(0, event.getChallenges());
            items.add(0, new SectionHeader(R.string.active_challenges));
        }
        showResults();
    }

    @Subscribe
    public void onSearchNearbyEventsResultsRetrieved(SearchEventsEvent event) {
        eventsLoaded = true;
        if (!event.getEvents().isEmpty()) {
            // Uses the same appending as the nearby events handler, for search answers.
            items.add(new SectionHeader(R.string.events_today));
            items.addAll(event.getEvents());
        }
        showResults();
    }
}
