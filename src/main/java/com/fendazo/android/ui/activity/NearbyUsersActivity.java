/*
 * Shows nearby users. A NearbyUsersFragment sits in the shared single-fragment layout, and the
 * activity's googleApiClient, built for LocationServices, is given to it on every attach.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.fendazo.android.R;
import com.fendazo.android.ui.fragment.user.NearbyUsersFragment;

public class NearbyUsersActivity extends ApiClientActivity {

    public NearbyUsersActivity() {
        // LocationServices is the API requested from ApiClientActivity for the googleApiClient
        // passed to the fragment below.
        super(LocationServices.API);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NearbyUsersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Skipped on recreation, when the fragment manager has already restored the fragment into
        // the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, NearbyUsersFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for both new and restored fragments, so each instance receives this activity's
        // client.
        if (fragment instanceof NearbyUsersFragment) {
            ((NearbyUsersFragment) fragment).setGoogleApiClient(googleApiClient);
        }
    }
}
