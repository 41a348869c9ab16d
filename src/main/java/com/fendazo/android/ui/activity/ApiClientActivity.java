/*
 * Owns one GoogleApiClient per activity instance, built for the single Api a subclass passes in
 * and reached by subclasses through the protected field.
 */
package com.fendazo.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Hosts screens that need a Play services client: builds it before their fragments attach and keeps
 * it connected while the activity is started.
 */
public abstract class ApiClientActivity extends AppCompatActivity {

    private final Api<?> api;

    protected GoogleApiClient googleApiClient;

    /**
     * Subclasses pass the Api from their own no-argument constructor, since Android creates
     * activities through that constructor.
     */
    protected ApiClientActivity(Api<?> api) {
        this.api = api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, which attaches restored fragments through onAttachFragment.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(api).build();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Connected before the fragments start, so they can ask for a location at once.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnecting on every stop pairs with the connect in onStart; the client object itself
        // is kept and reused.
        googleApiClient.disconnect();
        super.onStop();
    }
}
