/*
 * Shows users near the device's last known location in a list, lets the user search them by full
 * name, and opens a profile when a row is tapped. A location fix from the base class stores the
 * position and posts a request for nearby users with a radius argument of 100. Submitting a search
 * posts a search request around that same stored position. Each request shows a progress dialog
 * that the matching result subscriber or the API error subscriber dismisses. Each result replaces
 * the users list and the list adapter together, so row positions index that list.
 */
package com.fendazo.android.ui.fragment.user;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.common.api.GoogleApiClient;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.user.GetNearbyUsersEvent;
import com.fendazo.android.rest.user.NearbyUsersResultEvent;
import com.fendazo.android.rest.user.SearchNearbyUsersEvent;
import com.fendazo.android.rest.user.SearchNearbyUsersResultEvent;
import com.fendazo.android.ui.activity.ProfileDetailsActivity;
import com.fendazo.android.ui.adapter.UsersAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NearbyUsersFragment extends BaseMediaFragment {

    @Bind(R.id.tv_no_nearby_users)
    TextView tvNoNearbyUsers;
    @Bind(R.id.lv_users)
    ListView lvUsers;

    /**
     * Stored by setGoogleApiClient and handed to onApiClientReady in onActivityCreated, so
     * whatever it holds at that moment is what the base class receives.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Null until the first onLocationReceived, and the search listener refuses to search while it
     * is null.
     */
    private Location location;
    private ProgressDialog progressDialog;

    /**
     * Holds the latest result list. The row click handler indexes into it, so it must always match
     * the adapter currently set on the list.
     */
    private List<User> users;

    public NearbyUsersFragment() {
        super(true);
    }

    public static NearbyUsersFragment newInstance() {
        return new NearbyUsersFragment();
    }

    @Override
    protected void onLocationReceived(Location location) {
        this.location = location;
        // Closes any dialog still showing from an earlier request before opening a new one, so
        // repeated location fixes do not stack dialogs.
        AppUtils.dismissDialog(progressDialog);
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string
                .msg_fetching_nearby_users);
        // Uses the same radius argument of 100 as the search does, and the reply is handled by
        // onNearbyUsersRetrieved.
        getEventBus().post(new GetNearbyUsersEvent(location.getLatitude(), location.getLongitude(), 100));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nearby_users, menu);
        // The menu item's action view is cast to the support SearchView, so the nearby_users menu
        // must declare that class for search_users.
        final SearchView searchView = (SearchView) menu.findItem(R.id.search_users).getActionView();
        searchView.setQueryHint(getString(R.string.enter_user_full_name));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Before the first fix there is no position to search around.
                if (location == null) {
                    AppUtils.showToast(getContext(), R.string.msg_err_cant_get_location);
                    return true;
                }
                AppUtils.dismissDialog(progressDialog);
                progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string
                        .msg_searching_nearby_users);
                // Searches around the stored fix, not a fresh one, so the results centre on
                // wherever the last onLocationReceived left the device.
                getEventBus().post(new SearchNearbyUsersEvent(location.getLatitude(), location.getLongitude(), 100,
                        searchView.getQuery().toString()));
                // Returning true marks the submit as handled, so SearchView does not also run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView, so a search runs only when
                // the query is submitted.
                return false;
            }
        });
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby_users;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.new_friends_nearby, true);

        // ListView shows this text whenever its adapter is absent or empty, which covers both the
        // time before the first result and an empty result.
        lvUsers.setEmptyView(tvNoNearbyUsers);
        lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into users, because the adapter was built from that
                // same list.
                startActivity(ProfileDetailsActivity.newIntent(getContext(), users.get(position)));
            }
        });

        // Passes whichever client setGoogleApiClient stored, so the setter has to run before this
        // callback if the base class is to get a client.
        onApiClientReady(googleApiClient);
        // Without this call onCreateOptionsMenu is not invoked, and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> apiErrorEvent) {
        // Any API error only closes the dialog; the list keeps whatever it showed before.
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onNearbyUsersRetrieved(NearbyUsersResultEvent resultEvent) {
        AppUtils.dismissDialog(progressDialog);
        // The list and the adapter are replaced together so that click positions line up with the
        // new rows.
        this.users = resultEvent.getUsers();
        lvUsers.setAdapter(new UsersAdapter(getContext(), users));
    }

    @Subscribe
    public void onSearchNearbyUsersResultsRetrieved(SearchNearbyUsersResultEvent resultEvent) {
        AppUtils.dismissDialog(progressDialog);
        this.users = resultEvent.getUsers();
        lvUsers.setAdapter(new UsersAdapter(getContext(), users));
    }
}
