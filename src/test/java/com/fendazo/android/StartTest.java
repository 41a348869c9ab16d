/*
 * Checks both launcher paths. With no stored user, SignInActivity stays open and offers both
 * sign-in buttons. After signIn, a freshly built launcher forwards to MainActivity and finishes.
 * The main screen is then built from the very intent the launcher sent, so any extras it carries
 * reach it as they would in the app.
 */
package com.fendazo.android;

import android.content.Intent;
import android.widget.Button;

import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

  @Test public void withNoStoredUserTheWelcomeScreenOffersBothSignIns() {
    SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    String screen = shown(activity);
    // The expected text is read from the buttons themselves rather than written as a literal, so
    // the check does not depend on the string resources.
    assertTrue(screen, screen.contains(((Button) activity.findViewById(R.id.btn_facebook)).getText()));
    assertTrue(screen, screen.contains(((Button) activity.findViewById(R.id.btn_instagram)).getText()));
  }

  @Test public void withAStoredUserTheLauncherOpensTheMainScreenWithItsPages() throws Exception {
    // This runs before the launcher is built, so the launcher finds a stored user when it is set
    // up.
    signIn("start-fb");
    SignInActivity launcher = Robolectric.buildActivity(SignInActivity.class).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The launcher finishes itself after forwarding, which the assertion requires.
    assertTrue(launcher.isFinishing());
    MainActivity main = start(MainActivity.class, next);
    String screen = shown(main);
    // The five tab titles are looked up from resources, and each must appear somewhere in the
    // shown text of the main screen.
    for (int page : new int[] {R.string.main_tab_feed, R.string.main_tab_teams, R.string.main_tab_friends,
        R.string.main_tab_fitivities, R.string.main_tab_profile}) {
      assertTrue(screen, screen.contains(main.getString(page)));
    }
    assertTrue(screen, screen.contains(main.getString(R.string.find_new_teams)));
  }
}
