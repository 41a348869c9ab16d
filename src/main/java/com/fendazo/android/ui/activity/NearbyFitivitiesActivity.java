/*
 * Shows nearby fitivities. A NearbyFitivitiesFragment is placed in the shared single-fragment
 * layout, and the activity's googleApiClient, built for LocationServices, is passed to it whenever
 * the fragment attaches, including after recreation.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.fendazo.android.R;
import com.fendazo.android.ui.fragment.fitivities.NearbyFitivitiesFragment;

public class NearbyFitivitiesActivity extends ApiClientActivity {

    public NearbyFitivitiesActivity() {
        // LocationServices is the API the base class builds googleApiClient for, and the fragment
        // depends on it.
        super(LocationServices.API);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, NearbyFitivitiesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // A restored fragment is already present after recreation, so the fragment is added only
        // on first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, NearbyFitivitiesFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Set on every attach, so a restored fragment also gets the current activity's client
        // rather than none.
        if (fragment instanceof NearbyFitivitiesFragment) {
            ((NearbyFitivitiesFragment) fragment).setApiClient(googleApiClient);
        }
    }
}
