/*
 * Base for the app's Robolectric tests, run by AppTestRunner against StubServer on localhost.
 * Tests start activities, drive them through views and menu items, and poll with waitFor because
 * server answers arrive on other threads; http, otherUser and seedPosts prepare server data as
 * other clients would. After each test the main looper is drained and the EventBus and Picasso
 * singletons are cleared, so the next test's application builds fresh ones. Reflection reaches
 * private members such as SignInActivity.loadUser, SwipeRefreshLayout's listener and the map's
 * camera target.
 */
package com.fendazo.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.team.TeamResponse;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.SignInActivity;
import com.fendazo.android.util.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's own screens against the server replacement. */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

  /**
   * Same port AppTestRunner starts the server on; paths given to http are appended to it.
   */
  protected static final String API = "http://localhost:8089/";

  @After public void resetSingletons() throws Exception {
    // Lets posted tasks run, such as the one that lets ButterKnife's clicks through again.
    shadowOf(Looper.getMainLooper()).idle();
    // Each test's application registers its own handler on a fresh default bus, and gets a Picasso
    // whose dispatcher thread Robolectric has not ended.
    for (Field field : new Field[] {EventBus.class.getDeclaredField("defaultInstance"),
        Picasso.class.getDeclaredField("singleton")}) {
      // Both fields are static, so set takes a null owner.
      field.setAccessible(true);
      field.set(null, null);
    }
  }

  /** Runs the main looper until the condition holds, as the server answers on other threads. */
  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    // Fifteen seconds of wall time; each round advances the looper's clock 20 ms and sleeps 20 ms,
    // so a condition that never holds fails after roughly 375 rounds.
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end) {
      // The clock moves on too, so frames are drawn and delayed tasks run as on a phone.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // Checked after the looper has run, so work the last answer posted is already visible.
      if (condition.call()) return;
      Thread.sleep(20);
    }
    fail("condition not met in time");
  }

  protected static <T extends Activity> T start(Class<T> type, Intent intent) {
    // setup takes the activity through create, start, resume and being made visible before it is
    // returned.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Signs in through the welcome screen and the Facebook stand-in; returns the started main screen. */
  protected static MainActivity signIn(String facebookToken) throws Exception {
    // The token is set first so it is current when the button is clicked; the main screen is then
    // started from the intent SignInActivity sent before finishing.
    AccessToken.setCurrentAccessToken(new AccessToken(facebookToken));
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
    signIn.findViewById(R.id.btn_facebook).performClick();
    waitFor(signIn::isFinishing);
    return start(MainActivity.class, shadowOf(signIn).getNextStartedActivity());
  }

  /** A request to the server as another user of the app would make it; returns the JSON answer. */
  protected static String http(String method, String path, String token, String json) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
    connection.setRequestMethod(method);
    // The token goes into the Authorization header exactly as given, with no scheme in front.
    if (token != null) connection.setRequestProperty("Authorization", token);
    if (json != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(json.getBytes(StandardCharsets.UTF_8));
      }
    }
    // The \A delimiter makes the whole body one token, and an empty body gives an empty string. An
    // error status of 400 or above makes getInputStream throw, so a refused request fails the
    // test.
    try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
      return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
    }
  }

  /** Signs another user in on the server alone; returns that user's auth token. */
  protected static String otherUser(String facebookToken) throws Exception {
    // The token is placed in the JSON unescaped, so it must hold no quote or backslash.
    String json = http("POST", "sessions/facebook", null, "{\"facebook_token\":\"" + facebookToken + "\"}");
    return AppUtils.createGson().fromJson(json, UserResponse.class).getUser().authToken;
  }

  /** Creates a team with an event and a challenge (trait 1) as the user of the token. */
  protected static void seedPosts(String token, String team, String event, String challenge) throws Exception {
    // The new team's id, read from the answer, owns both the event and the challenge.
    long teamId = AppUtils.createGson().fromJson(
        http("POST", "teams", token, "{\"team\":{\"name\":\"" + team + "\"}}"), TeamResponse.class).getTeam().getId();
    http("POST", "events", token, "{\"event\":{\"name\":\"" + event + "\",\"ownable_type\":\"Team\",\"ownable_id\":"
        + teamId + ",\"schedule_attributes\":{\"rule\":\"singular\",\"time\":\"01-6-2030 10:00:00 AM\","
        + "\"until\":\"01-6-2030 11:00:00 AM\"}}}");
    http("POST", "challenges", token, "{\"challenge\":{\"name\":\"" + challenge + "\",\"challengeable_type\":\"Team\","
        + "\"challengeable_id\":" + teamId + ",\"trait_id\":1}}");
  }

  /** The row the app's SignInActivity.loadUser reads back. */
  protected static User storedUser(Context context) throws Exception {
    // loadUser is private and static, hence setAccessible and the null receiver.
    Method loadUser = SignInActivity.class.getDeclaredMethod("loadUser", Context.class);
    loadUser.setAccessible(true);
    return (User) loadUser.invoke(null, context);
  }

  /** The main screen's page of the given type. */
  protected static <T extends Fragment> T page(MainActivity main, Class<T> type) {
    // The first fragment of the type wins; if there is none, the test fails with an
    // AssertionError.
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) return type.cast(fragment);
    }
    throw new AssertionError("no page " + type);
  }

  /** Where the map stand-in's camera was moved. */
  protected static LatLng mapTarget(MapView view) throws Exception {
    final GoogleMap[] map = new GoogleMap[1];
    // The callback runs on the main looper, so the looper is idled before map[0] is read; the
    // one-element array lets the lambda store the map.
    view.getMapAsync(googleMap -> map[0] = googleMap);
    shadowOf(Looper.getMainLooper()).idle();
    Field target = GoogleMap.class.getDeclaredField("cameraTarget");
    target.setAccessible(true);
    return (LatLng) target.get(map[0]);
  }

  /** This device's geocoder: it knows a few places, each line of an address split at its commas. */
  @Implements(Geocoder.class)
  public static class ShadowPlacesGeocoder {
    private static final String[] PLACES = {"Harbour Street 1, Oslo", "Harbour Road 9, Bergen",
        "Tunnel Beach Walkway, Blackhead Rd, Dunedin", "Tunnel Beach Car Park, Green Island, Dunedin"};

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
      List<Address> found = new ArrayList<>();
      for (String place : PLACES) {
        // Matching is a case-insensitive substring test, and places beyond maxResults are skipped;
        // "tunnel" matches the last two places, each giving three address lines.
        if (found.size() < maxResults && place.toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) {
          Address address = new Address(Locale.US);
          String[] lines = place.split(", ");
          for (int line = 0; line < lines.length; line++) address.setAddressLine(line, lines[line]);
          found.add(address);
        }
      }
      // The listener is called once, even with an empty list.
      listener.onGeocode(found);
    }
  }

  protected static void fixLocation(double latitude, double longitude) {
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(
        Context.LOCATION_SERVICE);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setTime(System.currentTimeMillis());
    // simulateLocation hands the fix to the location manager's listeners and makes it the last
    // known location.
    shadowOf(manager).simulateLocation(location);
  }

  /** Every text the activity's screen shows, laid out as on a phone, one a line. */
  protected static String shown(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    // Measures and lays out at a fixed 480 by 1600 pixels, so the screen has a size even when no
    // frame has been drawn.
    decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 480, 1600);
    return texts(decor);
  }

  /** Pulls the layout down to refresh, as the support library's gesture would end in. */
  protected static void pullToRefresh(View layout) throws Exception {
    // Calls the refresh listener directly and leaves the layout's refreshing state untouched; a
    // layout with no listener set makes this throw.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
  }

  protected static String texts(View view) {
    StringBuilder builder = new StringBuilder();
    // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
    if (view.getVisibility() != View.VISIBLE) return "";
    // Buttons and edit fields are TextViews too, so their text counts; a TextView's own text comes
    // before its children's, which follow in child order.
    if (view instanceof TextView) builder.append(((TextView) view).getText()).append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) builder.append(texts(group.getChildAt(i)));
    }
    return builder.toString();
  }
}
