/*
 * Shows a given list of teams and reports the tapped one to the host's TeamSelectListener. The
 * teams arrive only through arguments. newInstance serialises them to JSON, and onActivityCreated
 * parses them back and keeps that one list for both the adapter and the click handler.
 */
package com.fendazo.android.ui.fragment.teams;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.fendazo.android.R;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.adapter.TeamsAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.util.AppUtils;

import java.util.List;

public class SelectTeamFragment extends BaseCallbackFragment<SelectTeamFragment.TeamSelectListener> {

    public SelectTeamFragment() {
        super(false);
    }

    @Bind(R.id.lv_teams)
    ListView lvTeams;

    public static SelectTeamFragment newInstance(List<Team> teams) {
        SelectTeamFragment ret = new SelectTeamFragment();
        Bundle args = new Bundle();
        // Teams travel as a JSON string under "teams". onActivityCreated(Bundle) parses that key back into
        // List<Team>, and both sides use AppUtils.createGson().
        args.putString("teams", AppUtils.createGson().toJson(teams));
        ret.setArguments(args);
        return ret;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_team;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.select_team, true);

        // The anonymous TypeToken subclass keeps the generic type List<Team>, which Gson would
        // otherwise lose to erasure. The result is a new list parsed from the string, not the list
        // given to newInstance.
        final List<Team> teams = AppUtils.createGson()
                .fromJson(getArguments().getString("teams"), new TypeToken<List<Team>>() {
                }.getType());

        lvTeams.setAdapter(new TeamsAdapter(getContext(), teams));
        lvTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same parsed list the adapter was built from, so the
                // reported team is the row tapped.
                getListener().onTeamSelected(teams.get(position));
            }
        });
    }

    public interface TeamSelectListener {
        void onTeamSelected(Team team);
    }
}
