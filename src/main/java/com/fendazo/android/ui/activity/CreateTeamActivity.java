/*
 * Hosts the team-creation form and the picker fragments that open over it in the same container,
 * and passes each picker's choice back into the form. Each time the form attaches, it receives the
 * activity's googleApiClient and a new Geocoder. Before a selection callback looks up the form by
 * container id, the picker must already be off the back stack, either popped here or by the picker
 * itself. Otherwise the lookup returns the picker. Creating a team just finishes the activity,
 * with no result set.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.places.Places;
import com.fendazo.android.R;
import com.fendazo.android.enums.Intensity;
import com.fendazo.android.enums.PrivacySetting;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.activities.GymActivitiesFragment;
import com.fendazo.android.ui.fragment.intensities.IntensitiesFragment;
import com.fendazo.android.ui.fragment.teams.CreateTeamFragment;
import com.fendazo.android.ui.fragment.teams.PrivacySettingsFragment;

import java.util.List;

/**
 * Hosts the team form and the pickers it opens in the same container.
 */
public class CreateTeamActivity extends ApiClientActivity implements CreateTeamFragment.CreateTeamListener,
        GymActivitiesFragment.OnActivitiesSelectedListener, IntensitiesFragment.IntensitySelectionListener,
        PrivacySettingsFragment.PrivacySettingListener {

    public CreateTeamActivity() {
        // The Places geo-data API is passed to ApiClientActivity, and the resulting
        // googleApiClient is what onAttachFragment gives to the form.
        super(Places.GEO_DATA_API);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateTeamActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // After recreation the fragment manager restores the form by itself, so adding it again
        // would stack a second form in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CreateTeamFragment.newInstance(false))
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // This callback also runs for a form restored after recreation, so a rebuilt form gets
        // fresh clients too.
        if (fragment instanceof CreateTeamFragment) {
            ((CreateTeamFragment) fragment).setClients(googleApiClient, new Geocoder(this));
        }
    }

    /**
     * The form is back in the container once the picker above it has been popped.
     */
    private CreateTeamFragment getCreateTeamFragment() {
        // Callers must pop any picker first: while a picker fills the container, this cast throws
        // ClassCastException.
        return (CreateTeamFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onTeamCreated(Team team) {
        finish();
    }

    /**
     * Only the first selected activity becomes the form's main activity, so the list must hold at
     * least one entry.
     */
    @Override
    public void onActivitiesSelected(List<GymActivity> activities) {
        // GymActivitiesFragment pops itself before calling this.
        getCreateTeamFragment().setMainActivity(activities.get(0));
    }

    @Override
    public void onIntensitySelected(Intensity intensity) {
        // The form's views are bound again only once the picker is popped.
        getSupportFragmentManager().popBackStackImmediate();
        getCreateTeamFragment().setIntensity(intensity);
    }

    @Override
    public void onPrivacySettingSelected(PrivacySetting setting) {
        // The pop must be immediate because the next line reads the container at once, and a
        // queued pop would still leave the picker there.
        getSupportFragmentManager().popBackStackImmediate();
        getCreateTeamFragment().setPrivacySetting(setting);
    }
}
