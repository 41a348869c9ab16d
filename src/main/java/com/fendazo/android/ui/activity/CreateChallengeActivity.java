/*
 * Starts with the challenge form in one container. Pickers pushed over it report back through the
 * listener methods here, which pop the picker and pass the choice to the form. A challenge
 * reported by the form closes the activity.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendazo.android.R;
import com.fendazo.android.enums.Difficulty;
import com.fendazo.android.rest.model.challenge.Challenge;
import com.fendazo.android.rest.model.challenge.Trait;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.fitivities.challenges.CreateChallengeFragment;
import com.fendazo.android.ui.fragment.fitivities.challenges.DifficultiesFragment;
import com.fendazo.android.ui.fragment.fitivities.challenges.TraitsFragment;
import com.fendazo.android.ui.fragment.teams.SelectTeamFragment;

/**
 * Hosts the challenge form and the pickers it opens in the same container. The pickers do not pop
 * themselves, and the form's views are bound again only once the picker is popped.
 */
public class CreateChallengeActivity extends AppCompatActivity implements
        CreateChallengeFragment.ChallengeSelectionListener, SelectTeamFragment.TeamSelectListener,
        TraitsFragment.TraitSelectionListener, DifficultiesFragment.DifficultySelectionListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateChallengeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Only a fresh start adds the form; after recreation the fragment manager restores it, and
        // adding again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CreateChallengeFragment.newInstance())
                    .commit();
        }
    }

    private CreateChallengeFragment popToCreateChallengeFragment() {
        // The immediate pop runs synchronously, so the lookup below already sees the form rather
        // than the picker. With an empty back stack the pop does nothing and the form is found as
        // it is.
        getSupportFragmentManager().popBackStackImmediate();
        // The cast assumes the form is what lies under the picker; any other fragment there throws
        // ClassCastException.
        return (CreateChallengeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onChallengeSelected(Challenge challenge) {
        // The challenge itself is not used; finishing simply closes the whole screen.
        finish();
    }

    @Override
    public void onTeamSelected(Team team) {
        popToCreateChallengeFragment().setOwner(team);
    }

    @Override
    public void onTraitSelected(Trait trait) {
        popToCreateChallengeFragment().setChallengeType(trait);
    }

    @Override
    public void onDifficultySelected(Difficulty difficulty) {
        popToCreateChallengeFragment().setDifficulty(difficulty);
    }
}
