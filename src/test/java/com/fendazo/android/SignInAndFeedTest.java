/*
 * Robolectric tests cover Facebook and Instagram sign-in, the feed and push-token registration,
 * against a live server. Sign-in tests press the welcome screen's buttons, wait for SignInActivity
 * to finish, then check the stored user, token, teams and challenges and open the next
 * MainActivity. Feed tests wait through feedShows, which polls the FeedFragment's text, and
 * refresh through the same swipe callback a user's pull would fire. appApi reaches by reflection
 * the MGPApi held by the ApiEventHandler registered on the default EventBus, so a call can go
 * through the app's own configured client.
 */
package com.fendazo.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.MGPApi;
import com.fendazo.android.rest.auth.DeviceLoginRequest;
import com.fendazo.android.rest.auth.DeviceLoginWrapper;
import com.fendazo.android.rest.events.ApiEventHandler;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.SignInActivity;
import com.fendazo.android.ui.adapter.PostsAdapter;
import com.fendazo.android.ui.fragment.feed.FeedFragment;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.steelkiwi.instagramhelper.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInAndFeedTest extends AppTestCase {

  private final Context app = RuntimeEnvironment.getApplication();

  @Test public void facebookSignInStoresTheServersUserAndItsTokenGoesWithLaterCalls() throws Exception {
    // The account is created and its posts seeded before sign-in, so signing in with the same
    // Facebook token finds an account that already has them.
    String token = otherUser("fb-signin");
    seedPosts(token, "Signin Team", "Signin Run", "Signin Lift");
    // The current access token is set beforehand, and the button click reads it.
    AccessToken.setCurrentAccessToken(new AccessToken("fb-signin"));
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
    signIn.findViewById(R.id.btn_facebook).performClick();
    // The activity finishes once sign-in has succeeded.
    waitFor(signIn::isFinishing);

    User stored = storedUser(app);
    assertEquals(stored.userId, AppUtils.getUserId(app));
    assertEquals(token, PreferencesUtils.getSecurePreferences(app).getString("key.auth_token", null));
    // The team and the single challenge come from the seeded posts, stored from the sign-in
    // answer.
    assertEquals("Signin Team", User.getTeams(app).get(0).getName());
    assertEquals(1, User.getChallenges(app).size());
    MainActivity main = start(MainActivity.class, shadowOf(signIn).getNextStartedActivity());
    waitFor(feedShows(main, "Signin Run"));
  }

  /**
   * Without a Facebook token nothing is sent, stored or started.
   */
  @Test public void facebookWithNoTokenStoresNothingAndStaysOnTheWelcomeScreen() {
    AccessToken.setCurrentAccessToken(null);
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
    signIn.findViewById(R.id.btn_facebook).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(signIn.isFinishing());
    assertNull(shadowOf(signIn).getNextStartedActivity());
    // No random seed in the plain preferences shows the sign-in stored nothing.
    assertFalse(PreferencesUtils.getPreferences(app).contains("key.random_seed"));
    assertTrue(shown(signIn).contains(app.getString(R.string.sign_in_with_instagram)));
  }

  @Test public void instagramSignInStoresTheServersUserAndOpensTheMainScreen() throws Exception {
    SharedPrefUtils.saveToken(app, "ig-signin");
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
    signIn.findViewById(R.id.btn_instagram).performClick();
    // The Instagram flow starts an activity for a result, and its result is fed back by hand.
    ShadowActivity.IntentForResult started = shadowOf(signIn).getNextStartedActivityForResult();
    assertEquals(7373, started.requestCode);
    shadowOf(signIn).receiveResult(started.intent, Activity.RESULT_OK, null);
    waitFor(signIn::isFinishing);

    User stored = storedUser(app);
    assertEquals(stored.userId, AppUtils.getUserId(app));
    // The server names Instagram accounts with this prefix.
    assertTrue(stored.fullName, stored.fullName.startsWith("Instagram"));
    MainActivity main = start(MainActivity.class, shadowOf(signIn).getNextStartedActivity());
    assertTrue(shown(main).contains(stored.fullName));
  }

  /**
   * A cancelled result must leave the user on the welcome screen with an error.
   */
  @Test public void aCancelledInstagramSignInShowsTheErrorToast() {
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
    signIn.findViewById(R.id.btn_instagram).performClick();
    shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.msg_err_authenticating_instagram), ShadowToast.getTextOfLatestToast());
    assertFalse(signIn.isFinishing());
  }

  @Test public void theFeedShowsNoPostsThenAfterARefreshTheEventAndChallengePosts() throws Exception {
    MainActivity main = signIn("feed-fb");
    waitFor(feedShows(main, app.getString(R.string.msg_no_posts)));

    String token = PreferencesUtils.getSecurePreferences(app).getString("key.auth_token", null);
    // A teams query at these coordinates precedes the seeding, and the map target checked below
    // must equal them.
    http("GET", "teams?latitude=12.345&longitude=-45.678&radius=1", token, null);
    seedPosts(token, "Feed Team", "Feed Run", "Feed Lift");
    pullToRefresh(main);
    waitFor(feedShows(main, "Feed Run"));
    String feed = texts(page(main, FeedFragment.class).getView());
    assertTrue(feed, feed.contains("Feed Team") && feed.contains("Feed Lift") && feed.contains("2030"));
    // The map camera is centred on the team's position to within 1e-9 degrees.
    LatLng target = mapTarget((MapView) page(main, FeedFragment.class).getView().findViewById(R.id.mv_event));
    assertEquals(12.345, target.latitude, 1e-9);
    assertEquals(-45.678, target.longitude, 1e-9);
  }

  /**
   * Native graphics lets the PNG decode into a real drawable, so the image view's drawable shows
   * whether an image loaded.
   */
  @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aChallengeRowThatShowedATraitImageShowsNoneForAChallengeWithoutATrait() throws Exception {
    MainActivity main = signIn("feed-trait-fb");
    // A real 8x8 PNG in the cache gives the trait avatar a file URI that can be loaded.
    File image = new File(app.getCacheDir(), "trait.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    String withTrait = "{\"postable\":{\"name\":\"Plank\",\"postable_type\":\"Challenge\",\"trait\":{\"id\":1,"
        + "\"avatar\":\"" + Uri.fromFile(image) + "\"}}}";
    // Two challenge posts, the first with a trait avatar and the second without one.
    List<Post> posts = AppUtils.createGson().fromJson("[" + withTrait + ",{\"postable\":{\"name\":\"Squat\","
        + "\"postable_type\":\"Challenge\"}}]", new TypeToken<List<Post>>() {}.getType());
    ListView list = (ListView) main.findViewById(R.id.lv_posts);
    // The adapter is set directly, so this test needs no server posts.
    list.setAdapter(new PostsAdapter(main, posts));
    // The wait ends only once the first row's trait image has loaded.
    waitFor(() -> {
      shown(main);
      return list.getChildCount() > 0
          && ((ImageView) list.getChildAt(0).findViewById(R.id.img_trait_avatar)).getDrawable() != null;
    });
    // The list hands the first row back for the second post, as it does when it scrolls.
    View row = list.getChildAt(0);
    list.getAdapter().getView(1, row, list);
    // Rebinding the row to the post without a trait must clear the image it held.
    assertNull(((ImageView) row.findViewById(R.id.img_trait_avatar)).getDrawable());
  }

  @Test public void aFailedFeedFetchShowsTheErrorText() throws Exception {
    MainActivity main = signIn("feed-error-fb");
    waitFor(feedShows(main, app.getString(R.string.msg_no_posts)));
    // The server no longer knows the stored session.
    PreferencesUtils.getSecurePreferences(app).edit().putString("key.auth_token", "expired").commit();
    pullToRefresh(main);
    waitFor(feedShows(main, app.getString(R.string.msg_err_fetching_posts)));
  }

  @Test public void thePushTokenIsStoredOnTheServer() throws Exception {
    signIn("push-fb");
    // The call goes through the app's own API client, which sends the stored session, and returns
    // the device record the server saved.
    DeviceLoginWrapper answer = appApi().setPushToken(new DeviceLoginWrapper(new DeviceLoginRequest("push-token")))
        .execute().body();
    assertNotNull(answer.getDevice().getId());
  }

  /**
   * Builds the poll condition for waitFor; shown(main) runs on every poll before the feed text is
   * read.
   */
  private static Callable<Boolean> feedShows(final MainActivity main, final String text) {
    return new Callable<Boolean>() {
      @Override public Boolean call() {
        shown(main);
        return texts(page(main, FeedFragment.class).getView()).contains(text);
      }
    };
  }

  /** What the feed's SwipeRefreshLayout calls when a pull ends (it does so from a drawn animation's end). */
  private static void pullToRefresh(MainActivity main) throws Exception {
    // Delegates to the helper that takes the SwipeRefreshLayout found in the FeedFragment's view.
    pullToRefresh(page(main, FeedFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
  }

  /** The MGPApi that MGPApplication built and handed to the ApiEventHandler it registered on the bus. */
  private static MGPApi appApi() throws Exception {
    // typesBySubscriber is a private EventBus field whose keys are the registered subscribers;
    // getDeclaredField throws if it or "api" is absent.
    Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
    subscribers.setAccessible(true);
    for (Object subscriber : ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet()) {
      if (subscriber instanceof ApiEventHandler) {
        Field api = ApiEventHandler.class.getDeclaredField("api");
        api.setAccessible(true);
        return (MGPApi) api.get(subscriber);
      }
    }
    // Fails the test when no ApiEventHandler is registered on the bus.
    throw new AssertionError("no ApiEventHandler on the bus");
  }
}
