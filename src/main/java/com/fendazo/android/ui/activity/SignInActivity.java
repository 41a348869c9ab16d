/*
 * Entry screen of the app. If the preferences hold "key.random_seed" and a stored user id is
 * found, it opens MainActivity and finishes. Otherwise it shows WelcomeFragment in the content
 * view. Once the welcome fragment reports a user, that user is stored in the database and in the
 * preferences before the main screen opens. loadUser is the static reader other activities use to
 * get the signed-in user.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendazo.android.database.DatabaseHelper;
import com.fendazo.android.domain.User;
import com.fendazo.android.ui.fragment.signup.WelcomeFragment;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;
import com.steelkiwi.instagramhelper.InstagramHelperConstants;

import nl.qbusict.cupboard.CupboardFactory;

/**
 * Launcher. Shows the welcome screen until a user signs in, and goes straight to the main screen
 * when one is stored.
 */
public class SignInActivity extends AppCompatActivity implements WelcomeFragment.UserSelectionListener {

    /**
     * Reads the signed-in user back from the row AppUtils.insertUser stored.
     */
    static User loadUser(Context context) {
        // Each call opens and closes its own helper and database. The row is chosen by the id from
        // AppUtils.getUserId, so loadUser returns the user whose id that call reports.
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase database = helper.getReadableDatabase();
        User user = CupboardFactory.cupboard().withDatabase(database).query(User.class)
                .withSelection("userId = ?", String.valueOf(AppUtils.getUserId(context))).get();
        database.close();
        helper.close();
        return user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The secure preferences throw without the seed, so the seed is checked first.
        if (PreferencesUtils.getPreferences(this).contains("key.random_seed") && AppUtils.getUserId(this) != -1) {
            openMainScreen();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WelcomeFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Instagram login is started from this activity, so its result does not reach the fragment
        // by itself.
        if (requestCode == InstagramHelperConstants.INSTA_LOGIN) {
            // The fragment in android.R.id.content is the one added in onCreate, so the welcome
            // screen receives the login result.
            getSupportFragmentManager().findFragmentById(android.R.id.content)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUserSelected(User user) {
        // The user row must exist before MainActivity starts, because MainActivity reads it
        // through loadUser.
        AppUtils.insertUser(this, user);
        // The id is what AppUtils.getUserId reads, the token what the api sends with every call.
        PreferencesUtils.getSecurePreferences(this).edit()
                .putLong("key.user_id", user.userId)
                .putString("key.auth_token", user.authToken)
                .apply();
        AppUtils.saveUser(this, user);
        openMainScreen();
    }

    private void openMainScreen() {
        // Finishing removes this screen from the back stack, so pressing back on the main screen
        // does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
