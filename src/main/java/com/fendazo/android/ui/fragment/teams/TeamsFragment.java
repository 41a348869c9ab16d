/*
 * Lists the current user's teams and lets the user refresh, open a team, create one or search
 * nearby. fetchTeams sends a request on the event bus and empties the list, so the empty view
 * shows a loading message; onTeamsRetrieved or onApiError then replaces that message. The teams
 * field feeds both the adapter and item clicks, and userVisible holds results back from the screen
 * until the fragment is the visible page.
 */
package com.fendazo.android.ui.fragment.teams;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendazo.android.R;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.team.FetchTeamsRequest;
import com.fendazo.android.rest.events.types.team.UserTeamsResultEvent;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.activity.CreateTeamActivity;
import com.fendazo.android.ui.activity.NearbyTeamsActivity;
import com.fendazo.android.ui.activity.TeamDetailsActivity;
import com.fendazo.android.ui.adapter.TeamsAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TeamsFragment extends BaseMediaFragment {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_teams)
    ListView lvTeams;

    @Bind(R.id.tv_no_teams)
    TextView tvNoTeams;
    /**
     * Starts as an empty list so item clicks and showTeams have something before the first
     * response, and each response replaces it wholesale.
     */
    private List<Team> teams = new ArrayList<>(0);
    /**
     * Last value passed to setUserVisibleHint; stays false until that hint reports visible.
     */
    private boolean userVisible;
    /**
     * Read once in onCreate and sent with every FetchTeamsRequest.
     */
    private long userId;

    public TeamsFragment() {
        super(true);
    }

    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }

    private void fetchTeams() {
        // Clearing the adapter empties the list, so the empty view set in onActivityCreated shows
        // this loading text in its place.
        tvNoTeams.setText(R.string.msg_fetching_teams);
        lvTeams.setAdapter(null);
        getEventBus().post(new FetchTeamsRequest(userId));
    }

    private void showTeams() {
        // setUserVisibleHint can run before the views are bound, while lvTeams is still null; in
        // that case nothing is shown, and the teams appear on a later call.
        if (lvTeams != null) {
            lvTeams.setAdapter(new TeamsAdapter(getContext(), teams));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = AppUtils.getUserId(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.teams, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_new_team:
                startActivity(CreateTeamActivity.createIntent(getContext()));
                handled = true;
                break;
            default:
                // Unhandled items go to the superclass so other menu entries keep working.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teams;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tvNoTeams stands in for the list whenever the adapter is missing or empty, and its text
        // is switched between loading, no teams and error.
        lvTeams.setEmptyView(tvNoTeams);
        lvTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes teams, which matches the rows because showTeams builds the
                // adapter from that same list.
                startActivity(TeamDetailsActivity.createIntent(getContext(), teams.get(position)));
            }
        });
        // Setup Swipe Down to Refresh
        swipeRefreshLayout.setColorSchemeResources(R.color.black,
                R.color.gunmetal, R.color.cool_grey);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh takes the same path as the first load below.
                AppUtils.setRefreshingDelayed(swipeRefreshLayout, true);
                fetchTeams();
            }
        });
        fetchTeams();
        // Enable the options menu
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hidden page keeps fetched teams in the field and builds the adapter only once it
        // becomes visible.
        if (isVisibleToUser) {
            showTeams();
        }
    }

    @Subscribe
    public void onTeamsRetrieved(UserTeamsResultEvent event) {
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        // This text is seen only when the result has no teams, since a filled adapter hides the
        // empty view.
        tvNoTeams.setText(R.string.msg_no_teams);
        // The list is stored even while the page is hidden, so setUserVisibleHint can show it
        // later.
        teams = event.getTeams();
        if (userVisible) {
            showTeams();
        }
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Clearing the adapter reveals the error text in tvNoTeams and drops any earlier rows.
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        tvNoTeams.setText(R.string.msg_err_fetching_teams);
        lvTeams.setAdapter(null);
    }

    @OnClick(R.id.btn_find_new_teams)
    public void onFindTeamsClicked() {
        startActivity(NearbyTeamsActivity.createIntent(getContext()));
    }

}
