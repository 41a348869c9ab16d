package com.fendazo.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fendazo.android.database.DatabaseHelper;
import com.fendazo.android.domain.User;
import com.fendazo.android.enums.EventRepeatOption;
import com.fendazo.android.rest.auth.FacebookLoginRequest;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.event.EventSchedule;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsResultEvent;
import com.fendazo.android.rest.events.types.user.FacebookSignInEvent;
import com.fendazo.android.rest.events.types.user.UserResultEvent;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.rest.team.TeamResponse;
import com.fendazo.android.rest.user.FetchUserRequest;
import com.fendazo.android.rest.user.SignInResultEvent;
import com.fendazo.android.ui.activity.SignInActivity;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import nl.qbusict.cupboard.CupboardFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTestCase {

  /** Collects what the bus hands back. */
  public static class Listener {
    final List<Object> events = new ArrayList<>();

    @Subscribe public void on(SignInResultEvent event) { events.add(event); }
    @Subscribe public void on(SearchNearbyTeamsResultEvent event) { events.add(event); }
    @Subscribe public void on(UserResultEvent event) { events.add(event); }
    @Subscribe public void on(ApiErrorEvent<?> event) { events.add(event); }

    <T> T await(final Class<T> type) throws Exception {
      waitFor(new Callable<Boolean>() {
        @Override public Boolean call() {
          return first(type) != null;
        }
      });
      return first(type);
    }

    <T> T first(Class<T> type) {
      for (Object event : events) if (type.isInstance(event)) return type.cast(event);
      return null;
    }
  }

  @Test public void signInAndTeamSearchOnTheBusEndInTheServersAnswers() throws Exception {
    Listener listener = new Listener();
    EventBus.getDefault().register(listener);
    EventBus.getDefault().post(new FacebookSignInEvent(new FacebookLoginRequest("faults-bus-fb")));
    User user = listener.await(SignInResultEvent.class).getUser();
    assertEquals(otherUser("faults-bus-fb"), user.authToken);
    assertTrue(user.fullName, user.fullName.startsWith("Facebook user"));
    Robolectric.buildActivity(SignInActivity.class).setup().get().onUserSelected(user);

    // Another user makes two teams near the point and one far from it.
    String other = otherUser("faults-bus-other");
    http("GET", "teams?latitude=-45.03&longitude=168.66&radius=1", other, null);
    http("POST", "teams", other, "{\"team\":{\"name\":\"Faultline Rowers\"}}");
    http("POST", "teams", other, "{\"team\":{\"name\":\"Faultline Cyclists\"}}");
    http("GET", "teams?latitude=-43.53&longitude=172.63&radius=1", other, null);
    http("POST", "teams", other, "{\"team\":{\"name\":\"Faultline Rowers Far\"}}");

    EventBus.getDefault().post(new SearchNearbyTeamsEvent(-45.03, 168.66, 10, "rowers"));
    List<String> names = new ArrayList<>();
    for (Team team : listener.await(SearchNearbyTeamsResultEvent.class).getTeams()) names.add(team.getName());
    assertEquals(Arrays.asList("Faultline Rowers"), names);
  }

  @Test public void aRequestTheServerRefusesEndsInAnApiError() throws Exception {
    signIn("faults-error-fb");
    Listener listener = new Listener();
    EventBus.getDefault().register(listener);
    EventBus.getDefault().post(new FetchUserRequest(999999));
    listener.await(ApiErrorEvent.class);
    assertEquals(null, listener.first(UserResultEvent.class));
  }

  @Test public void aStoredUserIsReadBackFromTheDatabaseAndSecurePreferences() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String token = otherUser("faults-store-fb");
    long teamId = AppUtils.createGson().fromJson(
        http("POST", "teams", token, "{\"team\":{\"name\":\"Faultline Lifters\"}}"), TeamResponse.class).getTeam().getId();
    http("POST", "challenges", token, "{\"challenge\":{\"name\":\"Faultline Plank\",\"challengeable_type\":\"Team\","
        + "\"challengeable_id\":" + teamId + ",\"trait_id\":1}}");
    User user = AppUtils.createGson().fromJson(
        http("POST", "sessions/facebook", null, "{\"facebook_token\":\"faults-store-fb\"}"), UserResponse.class).getUser();

    AppUtils.insertUser(context, user);
    PreferencesUtils.getSecurePreferences(context).edit().putLong("key.user_id", user.userId).apply();
    user.fullName = "Renamed";
    AppUtils.saveUser(context, user);

    assertEquals(user.userId, AppUtils.getUserId(context));
    SQLiteDatabase database = new DatabaseHelper(context).getReadableDatabase();
    User stored = CupboardFactory.cupboard().withDatabase(database).query(User.class)
        .withSelection("userId = ?", String.valueOf(user.userId)).get();
    database.close();
    assertEquals("Renamed", stored.fullName);
    assertEquals("Faultline Lifters", User.getTeams(context).get(0).getName());
    assertEquals("Faultline Plank", User.getChallenges(context).get(0).getName());
  }

  @Test public void timeAgoUsesTheLargestFittingUnit() {
    Context context = RuntimeEnvironment.getApplication();
    long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour, week = 7 * day;
    long[] agos = {59 * second, minute, hour - second, hour, day - second, day, week - second, week,
        30 * day, 31 * day, 363 * day, 364 * day, 728 * day};
    String[] shown = {"59 seconds ago", "1 minutes ago", "59 minutes ago", "1 hours ago", "23 hours ago",
        "1 days ago", "6 days ago", "1 weeks ago", "4 weeks ago", "1 months ago", "11 months ago",
        "1 years ago", "2 years ago"};
    for (int i = 0; i < agos.length; i++) {
      assertEquals(shown[i], AppUtils.getTimeAgo(context, new Date(System.currentTimeMillis() - agos[i])));
    }
  }

  @Test public void aSingularScheduleSplitsDateAndTimeARepeatingOneDoesNot() {
    Date occurs = new Date(1700000000000L), until = new Date(1702000000000L);
    JsonObject singular = AppUtils.createGson().toJsonTree(
        new EventSchedule(EventRepeatOption.SINGULAR, occurs, until)).getAsJsonObject();
    assertEquals("14-11-2023", singular.get("date").getAsString());
    assertEquals(" 10:13:20 PM", singular.get("time").getAsString());
    assertEquals("08-12-2023 01:46:40 AM", singular.get("until").getAsString());

    JsonObject weekly = AppUtils.createGson().toJsonTree(
        new EventSchedule(EventRepeatOption.WEEKLY, occurs, until)).getAsJsonObject();
    assertFalse(weekly.has("date"));
    assertEquals("14-11-2023 10:13:20 PM", weekly.get("time").getAsString());
    assertEquals("weekly", weekly.get("rule").getAsString());
  }
}
