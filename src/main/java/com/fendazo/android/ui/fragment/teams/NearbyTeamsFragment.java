/*
 * Lists teams around the device's current location and lets the user search around it with a typed
 * query. Each fix passed to onLocationReceived is stored and posts a GetNearbyTeamsEvent. A search
 * submitted from the toolbar posts a SearchNearbyTeamsEvent around the same stored location.
 * Either reply replaces the teams field and the list adapter, and item clicks read that field to
 * open TeamDetailsActivity. Each reply or API error closes the current progress dialog.
 */
package com.fendazo.android.ui.fragment.teams;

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
import com.fendazo.android.rest.events.types.team.GetNearbyTeamsEvent;
import com.fendazo.android.rest.events.types.team.NearbyTeamsResultEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsResultEvent;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.activity.TeamDetailsActivity;
import com.fendazo.android.ui.adapter.TeamsAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NearbyTeamsFragment extends BaseMediaFragment {

    public NearbyTeamsFragment() {
        super(true);
    }

    @Bind(R.id.lv_teams)
    ListView lvTeams;

    @Bind(R.id.tv_no_nearby_teams)
    TextView tvNoNearbyTeams;

    private ProgressDialog progressDialog;

    private GoogleApiClient googleApiClient;

    /**
     * Always the list currently shown, because both result handlers replace it together with the
     * adapter. Click positions therefore index it directly.
     */
    private List<Team> teams;

    private Location location;

    /**
     * Every location fix starts a new fetch and shows a new progress dialog in place of any earlier
     * one. The search request passes the same 100, so keep the two values in step.
     */
    @Override
    protected void onLocationReceived(Location location) {
        this.location = location;
        AppUtils.dismissDialog(progressDialog);
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(),
                R.string.msg_fetching_nearby_teams);
        getEventBus().post(
                new GetNearbyTeamsEvent(location.getLatitude(), location
                        .getLongitude(), 100));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.nearby_teams, menu);

        // The searchable configuration is looked up for the host activity's component name.
        SearchManager searchManager = (SearchManager) getContext()
                .getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.search_teams);
        final SearchView searchView = (SearchView) item.getActionView();
        searchView
                .setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                        .getComponentName()));
        searchView.setQueryHint(getString(R.string.enter_address));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Search uses the location stored by onLocationReceived, and the query text is
                // sent along with it. Before the first fix there is no location to search around.
                if (location == null) {
                    AppUtils.showToast(NearbyTeamsFragment.this.getContext(), R.string.msg_err_cant_get_location);
                    return true;
                }
                // The old dialog is dismissed before a new one is shown, as on the location path,
                // so only one dialog is tracked. Returning true marks the query as handled, so
                // SearchView does not start its default search.
                AppUtils.dismissDialog(progressDialog);
                progressDialog = AppUtils.showProgressDialogFromResource(NearbyTeamsFragment.this.getContext(),
                        R.string.msg_searching_nearby_teams);
                NearbyTeamsFragment.this.getEventBus().post(
                        new SearchNearbyTeamsEvent(location.getLatitude(),
                                location.getLongitude(), 100, searchView
                                .getQuery().toString()));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default behaviour; nothing is
                // fetched until the query is submitted.
                return false;
            }
        });
    }

    /**
     * onActivityCreated passes the stored client to onApiClientReady, so set it before that runs.
     */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby_teams;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.teams_near_you, true);

        // The empty view shows whenever the list has no adapter or an empty one. The message
        // therefore appears before the first reply as well as after a reply with zero teams.
        lvTeams.setEmptyView(tvNoNearbyTeams);
        lvTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // position indexes teams, which matches the rows of the current adapter.
                NearbyTeamsFragment.this.startActivity(TeamDetailsActivity.createIntent(NearbyTeamsFragment.this.getContext(),
                        teams.get(position)));
            }
        });
        // Runs after the list and its listener are set up, so results from the first fix have a
        // list to fill.
        onApiClientReady(googleApiClient);

        setHasOptionsMenu(true);
    }

    @Subscribe
    public void onNearbyTeamsRetrieved(NearbyTeamsResultEvent event) {
        AppUtils.dismissDialog(progressDialog);
        // A new TeamsAdapter is built for each reply instead of updating the old one.
        teams = event.getTeams();
        lvTeams.setAdapter(new TeamsAdapter(getContext(), teams));
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onSearchNearbyTeamsResultsRetrieved(
            SearchNearbyTeamsResultEvent event) {
        AppUtils.dismissDialog(progressDialog);
        // Handled the same way as a nearby reply, so a search result replaces the nearby list and
        // the next location fix replaces the search result.
        teams = event.getTeams();
        lvTeams.setAdapter(new TeamsAdapter(getContext(), teams));
    }

    public static NearbyTeamsFragment newInstance() {
        return new NearbyTeamsFragment();
    }
}
