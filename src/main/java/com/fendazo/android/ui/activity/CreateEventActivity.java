/*
 * Extends ApiClientActivity with the Places geo data api and hands that client to the event form
 * whenever the form attaches. Pickers shown over the form report back here, and each choice is
 * passed to the form. A created event closes the activity.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.places.Places;
import com.fendazo.android.R;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.activities.GymActivitiesFragment;
import com.fendazo.android.ui.fragment.fitivities.CreateEventFragment;
import com.fendazo.android.ui.fragment.teams.SelectTeamFragment;

import java.util.List;

/**
 * Hosts the event form and the pickers it opens in the same container.
 */
public class CreateEventActivity extends ApiClientActivity implements CreateEventFragment.EventListener,
        GymActivitiesFragment.OnActivitiesSelectedListener, SelectTeamFragment.TeamSelectListener {

    /**
     * Android needs this no-argument constructor; it fixes the api the client is built for.
     */
    public CreateEventActivity() {
        super(Places.GEO_DATA_API);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateEventActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it builds googleApiClient, which onAttachFragment
        // hands out for fragments restored during that same call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // A recreated activity gets its form back from the fragment manager, so the form is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CreateEventFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the form receives the client; attaching again after recreation passes the rebuilt
        // client to the restored form.
        if (fragment instanceof CreateEventFragment) {
            ((CreateEventFragment) fragment).setGoogleApiClient(googleApiClient);
        }
    }

    /**
     * The form is back in the container once the picker above it has been popped.
     */
    private CreateEventFragment getCreateEventFragment() {
        // The cast throws ClassCastException if anything but the form is on top.
        return (CreateEventFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onEventCreated(Event event) {
        finish();
    }

    @Override
    public void onActivitiesSelected(List<GymActivity> activities) {
        // GymActivitiesFragment pops itself before calling this.
        getCreateEventFragment().setActivities(activities);
    }

    @Override
    public void onTeamSelected(Team team) {
        // The form's views are bound again only once the picker is popped.
        getSupportFragmentManager().popBackStackImmediate();
        getCreateEventFragment().setOwner(team);
    }
}
