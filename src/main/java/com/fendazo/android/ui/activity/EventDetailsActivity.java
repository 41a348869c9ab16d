/*
 * Shows one event's details. The event is encoded as JSON into the "event" extra and decoded back
 * in onCreate, then shown in an EventDetailsFragment inside the shared single-fragment layout.
 * createIntent and onCreate must use the same key and the same AppUtils Gson setup for the round
 * trip to work.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendazo.android.R;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.ui.fragment.fitivities.EventDetailsFragment;
import com.fendazo.android.util.AppUtils;

public class EventDetailsActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, Event event) {
        // The event travels as JSON, like the fragments' arguments.
        return new Intent(context, EventDetailsActivity.class)
                .putExtra("event", AppUtils.createGson().toJson(event));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // On recreation the fragment manager restores the fragment, so the extra is decoded and
        // the fragment added only on first start.
        if (savedInstanceState == null) {
            Event event = AppUtils.createGson().fromJson(getIntent().getStringExtra("event"), Event.class);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, EventDetailsFragment.newInstance(event))
                    .commit();
        }
    }
}
