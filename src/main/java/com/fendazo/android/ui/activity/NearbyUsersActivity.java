package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.fendazo.android.R;
import com.fendazo.android.ui.fragment.user.NearbyUsersFragment;

public class NearbyUsersActivity extends AppCompatActivity {

    private GoogleApiClient googleApiClient;

    public static Intent newIntent(Context context) {
        return new Intent(context, NearbyUsersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, which attaches a restored fragment through onAttachFragment.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, NearbyUsersFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NearbyUsersFragment) {
            ((NearbyUsersFragment) fragment).setGoogleApiClient(googleApiClient);
        }
    }

    @Override
    protected void onStart() {
        // Connected before the fragment starts, so it can ask for a location at once.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }
}
