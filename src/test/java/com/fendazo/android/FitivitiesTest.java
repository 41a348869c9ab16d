/*
 * Screen-level tests of the fitivities features: the main screen's fitivities page, the nearby
 * search, the event and challenge forms, and the event details screen. Each test first builds
 * server data as another client with otherUser, team, challenge and event, then signs in through
 * the app and polls the lists until the expected rows appear. names renders every row's titles as
 * one string joined by "|", so a whole list compares in one assertion. Form tests fill fields
 * through the same pickers and dialogs a user opens, then check the message shown and, with
 * sending and a direct server query, that nothing was posted.
 */
package com.fendazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.fendazo.android.enums.Difficulty;
import com.fendazo.android.enums.EventRepeatOption;
import com.fendazo.android.enums.OwnableType;
import com.fendazo.android.enums.ReservableType;
import com.fendazo.android.rest.event.EventBody;
import com.fendazo.android.rest.event.EventRequest;
import com.fendazo.android.rest.event.EventResponse;
import com.fendazo.android.rest.event.EventSchedule;
import com.fendazo.android.rest.event.RsvpRequest;
import com.fendazo.android.rest.event.RsvpWrapper;
import com.fendazo.android.rest.model.challenge.ChallengeBody;
import com.fendazo.android.rest.model.challenge.ChallengeRequest;
import com.fendazo.android.rest.team.TeamRequest;
import com.fendazo.android.rest.team.TeamRequestWrapper;
import com.fendazo.android.rest.team.TeamResponse;
import com.fendazo.android.ui.activity.CreateChallengeActivity;
import com.fendazo.android.ui.activity.CreateEventActivity;
import com.fendazo.android.ui.activity.EventDetailsActivity;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.NearbyFitivitiesActivity;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FitivitiesTest extends AppTestCase {

  @Test public void myFitivitiesListChallengesTodayAndThisWeekRefreshAndOpenAnEvent() throws Exception {
    String token = otherUser("fit-mine-fb");
    // The app signs in below with the same Facebook token as this server user, whose position at
    // sets before anything is created.
    at(token, -41.3, 174.8);
    long team = team(token, "Kelburn Striders");
    challenge(token, team, "Hill repeats");
    long lunchRun = event(token, team, "Lunch run", noon(0));
    event(token, team, "Harbour loop", noon(3));
    // The RSVP for the lunch run is what later shows the attending button instead of the sign-up
    // one.
    http("POST", "rsvps", token, json(new RsvpWrapper(new RsvpRequest(ReservableType.EVENT, lunchRun, 0))));
    allowLocation();

    MainActivity main = signIn("fit-mine-fb");
    final ListView list = fitivitiesPage(main);
    fixLocation(-41.3, 174.8);
    // Harbour loop is the last row, so seeing it means the whole answer is shown.
    waitFor(shows(list, "Harbour loop"));
    // Challenges come first, then today's events, then this week's, each under its header.
    assertEquals("My challenges|Hill repeats|My events today|Lunch run|My events this week|Harbour loop|",
        names(list));

    event(token, team, "Evening swim", noon(0));
    // Evening swim is created after the first load, so it can only appear through the refresh.
    refresh(list);
    waitFor(shows(list, "Harbour loop"));
    assertEquals("My challenges|Hill repeats|My events today|Lunch run|Evening swim|My events this week|"
        + "Harbour loop|", names(list));

    // Position 3 is Lunch run: the challenges header is 0, Hill repeats 1 and the today header 2.
    list.performItemClick(null, 3, 3);
    Intent details = shadowOf(main).getNextStartedActivity();
    assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
    EventDetailsActivity activity = start(EventDetailsActivity.class, details);
    ListView posts = (ListView) activity.findViewById(R.id.lv_posts);
    waitFor(shows(posts, "Lunch run"));
    // This user has an RSVP for the event, so attending shows and sign-up is gone.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_attending).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.btn_sign_up_for_event).getVisibility());
  }

  @Test public void nearbyFitivitiesSearchAndSignUpForAnEvent() throws Exception {
    String host = otherUser("fit-nearby-host-fb");
    at(host, -43.5, 172.6);
    long team = team(host, "Avon Paddlers");
    challenge(host, team, "Avon sprint");
    challenge(host, team, "Estuary crossing");
    event(host, team, "Avon dawn paddle", noon(1));
    event(host, team, "Estuary picnic", noon(2));
    allowLocation();
    // The host made every post, and the user signing in here has none of its own.
    MainActivity main = signIn("fit-nearby-fb");
    fitivitiesPage(main);

    click(main, R.id.btn_find_new_fitivities);
    NearbyFitivitiesActivity nearby = start(NearbyFitivitiesActivity.class, shadowOf(main).getNextStartedActivity());
    ListView list = (ListView) nearby.findViewById(R.id.lv_events);
    fixLocation(-43.5, 172.6);
    waitFor(shows(list, "Estuary picnic"));
    // Each challenge and event the host created near the fix appears under its header.
    assertEquals("Active challenges|Avon sprint|Estuary crossing|Events today|Avon dawn paddle|Estuary picnic|",
        names(list));

    // Kept so the wait below can tell the adapter built for the search from the one already shown,
    // since both contain the Estuary rows.
    final Adapter nearbyList = list.getAdapter();
    search(nearby).setQuery("estuary", true);
    waitFor(redrawn(list, nearbyList));
    // Only rows containing "estuary" remain, matched regardless of case, and each header stays
    // above its rows.
    assertEquals("Active challenges|Estuary crossing|Events today|Estuary picnic|", names(list));

    // Row 3 is Estuary picnic: the challenges header is 0, Estuary crossing 1 and the events
    // header 2.
    list.performItemClick(null, 3, 3);
    EventDetailsActivity details = start(EventDetailsActivity.class, shadowOf(nearby).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Estuary picnic", text(details, R.id.tv_event_name));
    // The event helper's last EventBody value, 5, shows here as the cost with two decimals.
    assertEquals("Cost: 5.00", text(details, R.id.tv_cost));
    assertEquals("0", text(details, R.id.tv_xp));
    assertEquals("Avon Paddlers", text(details, R.id.tv_team_name));
    assertTrue(text(details, R.id.tv_schedule).startsWith("Singular, "));
    assertEquals("Wellington", text(details, R.id.tv_location));
    assertEquals("0", text(details, R.id.tv_attending));
    // The map centres on the host's position given to at, which is where the server placed the
    // event.
    LatLng centre = mapTarget((MapView) details.findViewById(R.id.mv_event));
    assertEquals(-43.5, centre.latitude, 1e-9);
    assertEquals(172.6, centre.longitude, 1e-9);
    assertEquals(View.GONE, details.findViewById(R.id.btn_attending).getVisibility());

    // Signing up adds one attendee and swaps the two buttons; the wait ends once the posts list
    // shows the event.
    click(details, R.id.btn_sign_up_for_event);
    ListView posts = (ListView) details.findViewById(R.id.lv_posts);
    waitFor(shows(posts, "Estuary picnic"));
    assertEquals("1", text(details, R.id.tv_attending));
    assertEquals(View.VISIBLE, details.findViewById(R.id.btn_attending).getVisibility());
    assertEquals(View.GONE, details.findViewById(R.id.btn_sign_up_for_event).getVisibility());
  }

  @Test public void aNearbySearchBeforeAnyLocationSaysSoAndOneSentTwiceLeavesNoDialog() throws Exception {
    String host = otherUser("fit-twice-host-fb");
    at(host, -41.3, 174.8);
    challenge(host, team(host, "Harbour Swimmers"), "Harbour crossing");
    MainActivity main = signIn("fit-twice-fb");
    fitivitiesPage(main);
    // No location permission is granted yet, so no fix comes.
    click(main, R.id.btn_find_new_fitivities);
    NearbyFitivitiesActivity nearby = start(NearbyFitivitiesActivity.class, shadowOf(main).getNextStartedActivity());
    search(nearby).setQuery("harbour", true);
    // Without a fix the search cannot start, and the toast says so.
    assertEquals(nearby.getString(R.string.msg_err_cant_get_location), ShadowToast.getTextOfLatestToast());

    // With permission and a fix the search works, and the list fills before the query is submitted
    // twice.
    allowLocation();
    click(main, R.id.btn_find_new_fitivities);
    nearby = start(NearbyFitivitiesActivity.class, shadowOf(main).getNextStartedActivity());
    fixLocation(-41.3, 174.8);
    waitFor(shows((ListView) nearby.findViewById(R.id.lv_events), "Harbour crossing"));
    // Some keyboards submit a search twice for one key press.
    search(nearby).setQuery("harbour", true);
    search(nearby).setQuery("harbour", true);
    // A second progress dialog left open by the repeated query would still be showing after
    // sending ends, and would fail the loop below.
    waitFor(() -> !sending());
    for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
  }

  @Test @Config(shadows = ShadowPlacesGeocoder.class)
  public void createEventFromTheNewActionListsItWhereItsDatePutsIt() throws Exception {
    // Only a team exists, so the page starts empty and shows its no-fitivities text.
    team(otherUser("fit-event-fb"), "Otago Harriers");
    allowLocation();
    MainActivity main = signIn("fit-event-fb");
    ListView list = fitivitiesPage(main);
    // Once the page has asked around the fix, the server places what the user creates there.
    fixLocation(-45.9, 170.5);
    waitFor(says(main, R.id.tv_no_events, R.string.msg_no_fitivities));

    // Option 0 of the new action's dialog opens the event form.
    CreateEventActivity form = newFitivity(main, 0, CreateEventActivity.class);
    fillEvent(form, "Tunnel Beach run", 7, 9, "12.5");
    // Rows 0 and 2 of the activity list, chosen in fillEvent, read as this text, and row 0 of the
    // repeat dialog reads as singular.
    assertEquals("Running, Swimming", text(form, R.id.txt_activities));
    assertEquals(form.getString(R.string.singular), text(form, R.id.txt_repeat));
    assertEquals("Tunnel Beach Walkway, Blackhead Rd, Dunedin", text(form, R.id.txt_location));
    shadowOf(form).clickMenuItem(R.id.action_save_event);
    waitFor(form::isFinishing);

    refresh(list);
    waitFor(shows(list, "Tunnel Beach run"));
    // Starting two days ahead, the event is listed under this week rather than today, and row 1
    // shows its 7 o'clock start.
    assertEquals("My events this week|Tunnel Beach run|", names(list));
    assertEquals("7:00AM", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_time)).getText());
  }

  @Test @Config(shadows = ShadowPlacesGeocoder.class)
  public void createEventWithTheEndBeforeTheStartShowsItsToastAndSendsNothing() throws Exception {
    String token = otherUser("fit-event-end-fb");
    at(token, -44.7, 169.1);
    team(token, "Backwards Club");
    MainActivity main = signIn("fit-event-end-fb");
    fitivitiesPage(main);
    CreateEventActivity form = newFitivity(main, 0, CreateEventActivity.class);
    // End hour 8 comes before start hour 9 on the same day.
    fillEvent(form, "Backwards run", 9, 8, "1");
    shadowOf(form).clickMenuItem(R.id.action_save_event);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(form.getString(R.string.msg_end_date_must_be_after_start_date), ShadowToast.getTextOfLatestToast());
    assertFalse(sending());
    // A nearby query around the creator's position, filtered by the event name, shows that no
    // event reached the server.
    assertEquals("{\"events\":[]}", http("GET", "events/nearby?latitude=-44.7&longitude=169.1&radius=1&q=Backwards", token, null));
  }

  @Test @Config(shadows = ShadowPlacesGeocoder.class)
  public void createEventWithAnEmptyFieldShowsTheValidatorsMessage() throws Exception {
    String token = otherUser("fit-event-empty-fb");
    at(token, -46.4, 168.3);
    team(token, "Blank Club");
    MainActivity main = signIn("fit-event-empty-fb");
    fitivitiesPage(main);
    CreateEventActivity form = newFitivity(main, 0, CreateEventActivity.class);
    // Every field but cost is filled, so only cost carries the validator's error.
    fillEvent(form, "Blank run", 9, 10, "");
    shadowOf(form).clickMenuItem(R.id.action_save_event);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("This field is required", String.valueOf(((TextView) form.findViewById(R.id.txt_cost)).getError()));
    assertFalse(sending());
    // A cost that is no number, such as a lone point, is refused by the validator too.
    ((TextView) form.findViewById(R.id.txt_cost)).setText(".");
    shadowOf(form).clickMenuItem(R.id.action_save_event);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(form.getString(R.string.msg_err_cost_not_a_number),
        String.valueOf(((TextView) form.findViewById(R.id.txt_cost)).getError()));
    assertFalse(sending());
    // After both refusals, the server still has no such event near the user's position.
    assertEquals("{\"events\":[]}", http("GET", "events/nearby?latitude=-46.4&longitude=168.3&radius=1&q=Blank", token, null));
  }

  @Test public void createChallengeFromTheNewActionPostsItOnTheTeamsFeeds() throws Exception {
    long team = team(otherUser("fit-challenge-fb"), "Moray Rowers");
    String mate = otherUser("fit-challenge-mate-fb");
    // The mate joins the team, so the last check sees the challenge in another member's posts.
    http("POST", "teams/" + team + "/join", mate, null);
    MainActivity main = signIn("fit-challenge-fb");
    fitivitiesPage(main);
    // Option 1 opens the challenge form; traits row 1 and difficulties row 2 give the type and
    // difficulty checked next.
    CreateChallengeActivity form = newFitivity(main, 1, CreateChallengeActivity.class);
    fillChallenge(form, "Loch sprint", "Row 2k under 8 minutes");
    assertEquals("Endurance", text(form, R.id.txt_challenge_type));
    assertEquals(form.getString(R.string.hard), text(form, R.id.txt_challenge_difficulty));
    shadowOf(form).clickMenuItem(R.id.action_save_challenge);
    waitFor(form::isFinishing);

    ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
    // Page 0 is the feed, whose refreshed list must show the new challenge.
    ListView feed = (ListView) main.findViewById(R.id.lv_posts);
    refresh(feed);
    waitFor(shows(feed, "Loch sprint"));
    assertTrue(http("GET", "posts", mate, null).contains("\"name\":\"Loch sprint\""));
  }

  @Test public void createChallengeWithAnEmptyFieldShowsTheValidatorsMessageAndSendsNothing() throws Exception {
    String token = otherUser("fit-challenge-empty-fb");
    at(token, -39.5, 176.9);
    team(token, "Idle Rowers");
    MainActivity main = signIn("fit-challenge-empty-fb");
    fitivitiesPage(main);
    CreateChallengeActivity form = newFitivity(main, 1, CreateChallengeActivity.class);
    // The rules field is left empty, so it alone shows the required-field error.
    fillChallenge(form, "Idle sprint", "");
    shadowOf(form).clickMenuItem(R.id.action_save_challenge);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("This field is required", String.valueOf(((TextView) form.findViewById(R.id.txt_rules)).getError()));
    assertFalse(sending());
    // The nearby challenge query, filtered by name around this user's position, comes back empty.
    assertEquals("{\"challenges\":[]}",
        http("GET", "challenges/nearby?latitude=-39.5&longitude=176.9&radius=1&q=Idle", token, null));
  }

  @Test public void myFitivitiesErrorShowsTheErrorText() throws Exception {
    allowLocation();
    MainActivity main = signIn("fit-error-fb");
    final ListView list = fitivitiesPage(main);
    // The session the app holds is one the server no longer knows, so the page's request fails.
    PreferencesUtils.getSecurePreferences(main).edit().putString("key.auth_token", "stale").apply();
    // The stored auth token is replaced before the fix arrives, so the page's request is made with
    // it.
    fixLocation(-37.8, 175.3);
    final TextView empty = (TextView) main.findViewById(R.id.tv_no_events);
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        return empty.getText().toString().equals(empty.getContext().getString(R.string.msg_err_fetching_fitivities));
      }
    });
    // On failure the list gets no adapter, and the empty view carries the error text instead.
    assertEquals(null, list.getAdapter());
  }

  /** Fills the event form as a user does, each picker opened and answered; start and end two days from today. */
  private static void fillEvent(CreateEventActivity form, String name, int startHour, int endHour, String cost)
      throws Exception {
    ((TextView) form.findViewById(R.id.txt_event_name)).setText(name);
    // The owner is the first team; activity rows 0 and 2 are checked and confirmed through the
    // menu, then the picker is opened again to show the checks were kept.
    pick(form, R.id.txt_owner, R.id.lv_teams, 0);
    click(form, R.id.txt_activities);
    ListView activities = (ListView) form.findViewById(R.id.lv_gym_activities);
    activities.performItemClick(null, 0, 0);
    activities.performItemClick(null, 2, 2);
    shadowOf(form).clickMenuItem(R.id.action_choose_activities);
    click(form, R.id.txt_activities);
    activities = (ListView) form.findViewById(R.id.lv_gym_activities);
    assertEquals("{0=true, 2=true}", activities.getCheckedItemPositions().toString());
    shadowOf(form).clickMenuItem(R.id.action_choose_activities);
    pickDateTime(form, R.id.txt_start_time, startHour);
    pickDateTime(form, R.id.txt_end_time, endHour);
    // The repeat dialog's first row is picked, which the form shows as singular.
    click(form, R.id.txt_repeat);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    AutoCompleteTextView location = (AutoCompleteTextView) form.findViewById(R.id.txt_location);
    // The field is focused before typing; suggestions come from ShadowPlacesGeocoder, and the wait
    // ends when its adapter holds any.
    location.requestFocus();
    location.setText("tunnel");
    waitFor(suggests(location));
    location.showDropDown();
    shadowOf(Looper.getMainLooper()).idle();
    // The popup is private in AutoCompleteTextView, so its list is read by reflection; the first
    // suggestion is tapped, and the wait covers the text the form sets from it.
    ListView suggestions = ((ListPopupWindow) field(AutoCompleteTextView.class, "mPopup", location)).getListView();
    suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    waitFor(says(form, R.id.txt_location, "Tunnel Beach Walkway, Blackhead Rd, Dunedin"));
    ((TextView) form.findViewById(R.id.txt_cost)).setText(cost);
  }

  private static void fillChallenge(CreateChallengeActivity form, String name, String rules) throws Exception {
    ((TextView) form.findViewById(R.id.txt_challenge_name)).setText(name);
    pick(form, R.id.txt_owner, R.id.lv_teams, 0);
    pick(form, R.id.txt_challenge_type, R.id.lv_traits, 1);
    pick(form, R.id.txt_challenge_difficulty, R.id.lv_difficulties, 2);
    ((TextView) form.findViewById(R.id.txt_rules)).setText(rules);
  }

  /** Opens a picker from the form's field (once the form has what it offers) and taps a row. */
  private static void pick(final Activity form, final int fieldId, final int listId, int row) throws Exception {
    // The form may still be loading what the picker offers, so the field is clicked again each
    // round until the picker's list exists.
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        click(form, fieldId);
        return form.findViewById(listId) != null;
      }
    });
    ((ListView) form.findViewById(listId)).performItemClick(null, row, row);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Answers the date-time picker's date dialog, then its time dialog: the hour two days from today. */
  private static void pickDateTime(Activity form, int fieldId, int hour) {
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DAY_OF_MONTH, 2);
    click(form, fieldId);
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Start and end use the same day, two days ahead; only the hour differs.
    date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Confirming the date opens the time dialog, so the looper runs before the latest dialog is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    time.updateTime(hour, 0);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the page's new action and the given option of its dialog; returns the form it opens. */
  private static <T extends Activity> T newFitivity(MainActivity main, int option, Class<T> type) {
    // The new action's menu item opens a list dialog whose option index picks the form; the intent
    // that option sends is then started as that activity.
    shadowOf(main).clickMenuItem(R.id.action_new_event);
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
    return start(type, shadowOf(main).getNextStartedActivity());
  }

  /** Whether the form shows its progress dialog, which it does only while it sends. */
  private static boolean sending() {
    // Only the latest dialog is looked at, so a progress dialog behind a later one is not seen.
    return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
  }

  private static SearchView search(NearbyFitivitiesActivity nearby) {
    return (SearchView) ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_fitivities)
        .getActionView();
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // The click may post work, which runs before the caller reads the screen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static Callable<Boolean> says(final Activity activity, final int id, final int text) {
    return says(activity, id, activity.getString(text));
  }

  private static Callable<Boolean> says(final Activity activity, final int id, final String text) {
    return new Callable<Boolean>() {
      @Override public Boolean call() {
        // Compares the whole text, so a partial match does not end a wait.
        return text(activity, id).equals(text);
      }
    };
  }

  private static Callable<Boolean> suggests(final AutoCompleteTextView view) {
    return new Callable<Boolean>() {
      @Override public Boolean call() {
        // True once the filter has produced at least one suggestion.
        return view.getAdapter().getCount() > 0;
      }
    };
  }

  private static Object field(Class<?> type, String name, Object owner) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private static void allowLocation() {
    Application application = RuntimeEnvironment.getApplication();
    // Grants fine location and turns location on, so fixes sent with fixLocation can reach the
    // app.
    shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
  }

  /** Selects the fitivities page as a user would; returns its list. */
  private static ListView fitivitiesPage(MainActivity main) {
    ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
    // Page 3 of the main view pager is fitivities, and idling lets it create its views before the
    // list is read.
    shadowOf(Looper.getMainLooper()).idle();
    return (ListView) main.findViewById(R.id.lv_events);
  }

  /** Pulls the list down, as the swipe gesture ends in its layout's refresh listener. */
  private static void refresh(ListView list) throws Exception {
    // The list's direct parent is the swipe refresh layout whose listener gets called.
    pullToRefresh((View) list.getParent());
  }

  private static Callable<Boolean> redrawn(final ListView list, final Adapter before) {
    return new Callable<Boolean>() {
      @Override public Boolean call() {
        // Needs a new, non-null adapter, so the wait does not end on the list that was shown
        // before.
        return list.getAdapter() != null && list.getAdapter() != before;
      }
    };
  }

  private static Callable<Boolean> shows(final ListView list, final String text) {
    return new Callable<Boolean>() {
      @Override public Boolean call() {
        // The trailing "|" means only a whole row title matches: "Harbour" alone would not match
        // "Harbour loop|".
        return list.getAdapter() != null && names(list).contains(text + "|");
      }
    };
  }

  /** The title of each row the list shows (header, challenge or event name), each followed by "|". */
  private static String names(ListView list) {
    StringBuilder names = new StringBuilder();
    Adapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Each row is built anew with no view to reuse; a row holding several of the ids adds a
      // title for each, in the order listed.
      View row = adapter.getView(i, null, list);
      for (int id : new int[] {R.id.tv_header, R.id.tv_challenge_name, R.id.tv_event_name, R.id.tv_name}) {
        if (row.findViewById(id) != null) names.append(((TextView) row.findViewById(id)).getText()).append('|');
      }
    }
    return names.toString();
  }

  /** A request carrying a position, which the server takes as the user's. */
  private static void at(String token, double latitude, double longitude) throws Exception {
    http("GET", "events/nearby?latitude=" + latitude + "&longitude=" + longitude + "&radius=1", token, null);
  }

  private static long team(String token, String name) throws Exception {
    String answer = http("POST", "teams", token,
        json(new TeamRequestWrapper(new TeamRequest(name, "Wellington", null, false, null, null, 1))));
    return AppUtils.createGson().fromJson(answer, TeamResponse.class).getTeam().getId();
  }

  private static void challenge(String token, long team, String name) throws Exception {
    http("POST", "challenges", token,
        json(new ChallengeBody(new ChallengeRequest(name, "Ten times up", Difficulty.HARD, team, OwnableType.TEAM, 2))));
  }

  private static long event(String token, long team, String name, Date start) throws Exception {
    // A singular event lasting one hour from start, with activity id 1 and 5 as its last value.
    String answer = http("POST", "events", token, json(new EventRequest(new EventBody(name, "Wellington", team,
        OwnableType.TEAM, Collections.singletonList(1L), new EventSchedule(EventRepeatOption.SINGULAR, start,
        new Date(start.getTime() + 3600000)), 5))));
    return AppUtils.createGson().fromJson(answer, EventResponse.class).getEvent().getId();
  }

  /** Noon of the day the given number of days from today. */
  private static Date noon(int days) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH, days);
    // Hour, minute and second are set, while milliseconds keep the current time's value.
    calendar.set(Calendar.HOUR_OF_DAY, 12);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    return calendar.getTime();
  }

  private static String json(Object body) {
    // Uses the app's own Gson, so the JSON has the field names and formats the app sends.
    return AppUtils.createGson().toJson(body);
  }
}
