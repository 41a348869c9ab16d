/*
 * Shows a user's profile. The user travels as JSON under "user" and is decoded in onCreate into a
 * ProfileFragment inside the shared single-fragment layout. Both ends must use the same key and
 * the same AppUtils Gson setup.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.ui.fragment.user.ProfileFragment;
import com.fendazo.android.util.AppUtils;

public class ProfileDetailsActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, User user) {
        // The user travels as JSON, like the fragments' arguments.
        return new Intent(context, ProfileDetailsActivity.class)
                .putExtra("user", AppUtils.createGson().toJson(user));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // On recreation the fragment comes back from the fragment manager, so the extra is read
        // and the fragment added only on first start.
        if (savedInstanceState == null) {
            User user = AppUtils.createGson().fromJson(getIntent().getStringExtra("user"), User.class);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ProfileFragment.newInstance(user))
                    .commit();
        }
    }
}
