package com.fendazo.android;

import android.widget.Button;

import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

  @Test public void withNoStoredUserTheWelcomeScreenOffersBothSignIns() {
    SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    String screen = shown(activity);
    assertTrue(screen, screen.contains(((Button) activity.findViewById(R.id.btn_facebook)).getText()));
    assertTrue(screen, screen.contains(((Button) activity.findViewById(R.id.btn_instagram)).getText()));
  }

  @Test public void withAStoredUserTheMainScreenShowsItsPages() throws Exception {
    MainActivity main = signIn("start-fb");
    String screen = shown(main);
    for (int page : new int[] {R.string.main_tab_feed, R.string.main_tab_teams, R.string.main_tab_friends,
        R.string.main_tab_fitivities, R.string.main_tab_profile}) {
      assertTrue(screen, screen.contains(main.getString(page)));
    }
    assertTrue(screen, screen.contains(main.getString(R.string.find_new_teams)));
  }
}
