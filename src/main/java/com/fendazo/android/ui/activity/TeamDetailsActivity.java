/*
 * Shows one team's details. The team is encoded as JSON under "team" in createIntent and decoded
 * in onCreate into a TeamDetailsFragment in the shared single-fragment layout. The key and the
 * AppUtils Gson setup must match on both ends.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendazo.android.R;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.teams.TeamDetailsFragment;
import com.fendazo.android.util.AppUtils;

public class TeamDetailsActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, Team team) {
        // The team travels as JSON, like the fragments' arguments.
        return new Intent(context, TeamDetailsActivity.class)
                .putExtra("team", AppUtils.createGson().toJson(team));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Decoding and adding happen only on first start, because after recreation the fragment
        // manager restores the fragment.
        if (savedInstanceState == null) {
            Team team = AppUtils.createGson().fromJson(getIntent().getStringExtra("team"), Team.class);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TeamDetailsFragment.newInstance(team))
                    .commit();
        }
    }
}
