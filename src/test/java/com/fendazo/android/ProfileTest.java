/*
 * Robolectric tests check the signed-in user's own profile page and another user's
 * ProfileDetailsActivity, against a live server. Posts and accounts are set up through the
 * AppTestCase helpers and raw HTTP. getUser fetches a user as the server presents them to a given
 * token, so the friendship state is seen from the signed-in user's side. The second test follows
 * one user from stranger to friend: the request button and hidden posts first, then posts and a
 * message button that starts MessagesActivity for that user.
 */
package com.fendazo.android;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fendazo.android.domain.User;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.MessagesActivity;
import com.fendazo.android.ui.activity.ProfileDetailsActivity;
import com.fendazo.android.ui.fragment.user.ProfileFragment;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

  /**
   * The application context supplies strings and the stored preferences.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Test public void theOwnProfileShowsTheStoredUserAndTheirPosts() throws Exception {
    // The posts are seeded for the same Facebook token that signIn uses next, so they belong to
    // the signed-in account.
    seedPosts(otherUser("own-profile-fb"), "Own Team", "Own Run", "Own Lift");
    final MainActivity main = signIn("own-profile-fb");
    User stored = storedUser(app);
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        // shown(main) runs on every poll, before the profile text is read.
        shown(main);
        return profile(main).contains("Own Run");
      }
    });
    String profile = profile(main);
    // Name and age appear as consecutive lines.
    assertTrue(profile, profile.contains(stored.fullName + "\n" + stored.age + "\n"));
    // level, friends (not shown for oneself), teams
    assertTrue(profile, profile.contains(stored.level + "\n\n1\n" + app.getString(R.string.edit_profile) + "\n"));
    // The own profile lists the posts but offers no send-message action.
    assertTrue(profile, profile.contains("Own Lift") && !profile.contains(app.getString(R.string.send_message)));
  }

  @Test public void anotherUserCanBeBefriendedThenShowsTheirPostsAndCanBeMessaged() throws Exception {
    signIn("profile-me-fb");
    // The signed-in user's auth token, so the other user can be fetched as this user sees them.
    String me = PreferencesUtils.getSecurePreferences(app).getString("key.auth_token", null);
    User other = AppUtils.createGson().fromJson(http("POST", "sessions/facebook", null,
        "{\"facebook_token\":\"profile-other-fb\"}"), UserResponse.class).getUser();
    seedPosts(other.authToken, "Other Team", "Other Run", "Other Lift");
    long otherId = other.userId;

    // Fetched before any friend request, so the server still reports the other user as a stranger.
    User stranger = getUser(otherId, me);
    ProfileDetailsActivity profile = start(ProfileDetailsActivity.class, ProfileDetailsActivity.newIntent(app, stranger));
    String screen = shown(profile);
    // A stranger's profile offers the request button and hides their posts.
    assertTrue(screen, screen.contains(app.getString(R.string.msg_send_friend_request)) && !screen.contains("Other Run"));
    profile.findViewById(R.id.btn_send_friend_request).performClick();
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.getTextOfLatestToast() != null;
      }
    });
    // The toast that confirms the request names the user it was sent to.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(stranger.fullName));

    // Fetched again right after the request; the assertion that follows requires the server to
    // report the friendship at once.
    User friend = getUser(otherId, me);
    assertTrue(friend.isFriend);
    final ProfileDetailsActivity friendProfile = start(ProfileDetailsActivity.class, ProfileDetailsActivity.newIntent(app, friend));
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        return shown(friendProfile).contains("Other Run");
      }
    });
    assertFalse(shown(friendProfile).contains(app.getString(R.string.msg_send_friend_request)));
    friendProfile.findViewById(R.id.btn_send_message).performClick();
    // Lets ButterKnife's debounce (a static flag) turn clicks back on for later tests.
    shadowOf(Looper.getMainLooper()).idle();
    Intent messages = shadowOf(friendProfile).getNextStartedActivity();
    assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
    // The intent carries the user as JSON under "user", and only the id is compared.
    assertEquals(otherId, AppUtils.createGson().fromJson(messages.getStringExtra("user"), User.class).userId);
  }

  /** The user as the server shows them to the holder of the token. */
  private static User getUser(long id, String token) throws Exception {
    // Parsed as a UserResponse, the same shape as the sign-in response.
    return AppUtils.createGson().fromJson(http("GET", "users/" + id, token, null), UserResponse.class).getUser();
  }

  private static String profile(MainActivity main) {
    // Reads the text of the ProfileFragment page in the main pager.
    View view = page(main, ProfileFragment.class).getView();
    return texts(view);
  }
}
