/*
 * Exercises the teams features through the app's own screens. Each test signs in a user under its
 * own id, seeds server data with http calls made with tokens from otherUser, and then drives
 * views, dialogs and menus with Robolectric shadows. Started activities are never launched by the
 * framework: the next started intent is read from the shadow and built with start, and results are
 * handed back with receiveResult. Background work is awaited with waitFor, and posted work is run
 * by idling the main looper. AppTestCase.ShadowPlacesGeocoder is installed for every test.
 */
package com.fendazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendazo.android.rest.team.Team;
import com.fendazo.android.rest.team.TeamResponse;
import com.fendazo.android.rest.team.TeamsResponse;
import com.fendazo.android.ui.activity.CreateTeamActivity;
import com.fendazo.android.ui.activity.CropActivity;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.NearbyTeamsActivity;
import com.fendazo.android.ui.activity.TeamDetailsActivity;
import com.fendazo.android.ui.fragment.feed.PostsFragment;
import com.fendazo.android.ui.fragment.teams.TeamDetailsFragment;
import com.fendazo.android.ui.fragment.teams.TeamsFragment;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = AppTestCase.ShadowPlacesGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamsTest extends AppTestCase {

  @Test public void myTeamsAreListedRefreshedAndOpen() throws Exception {
    MainActivity main = signIn("teams-mine-fb");
    TeamsFragment page = teamsPage(main);
    // The new user belongs to no team yet, so the page must first settle on the no-teams text.
    waitFor(() -> text(page.getView(), R.id.tv_no_teams).equals(main.getString(R.string.msg_no_teams)));

    // The user joins another user's team (as the app would on another device), then pulls to refresh.
    String owner = otherUser("teams-mine-owner");
    // The created team's id is parsed from the server's JSON reply with the app's own Gson setup,
    // so the click at the end can be compared by id.
    long id = AppUtils.createGson().fromJson(http("POST", "teams", owner,
        "{\"team\":{\"name\":\"Harbour Rowers\",\"location\":\"Pier 4\",\"intensity\":\"casual\"}}"), TeamResponse.class).getTeam().getId();
    // otherUser is given the same id that signIn used, so this join counts for the app's user
    // while the app itself learns of it only through the refresh.
    http("POST", "teams/" + id + "/join", otherUser("teams-mine-fb"), null);
    refresh(page);
    ListView list = (ListView) page.getView().findViewById(R.id.lv_teams);
    // The adapter can still be null until the first load finishes, so it is checked before
    // counting rows.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    // Name and location on consecutive lines tie the location to this team's row.
    assertTrue(shown(main).contains("Harbour Rowers\nPier 4"));

    // Clicking the first row starts the details screen, and openedTeam decodes the team that was
    // passed in that intent.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertEquals(id, openedTeam(main).getId());
  }

  @Test public void myTeamsShowTheErrorText() throws Exception {
    MainActivity main = signIn("teams-error-fb");
    // The session has ended on the server: the stored token is no longer known there.
    PreferencesUtils.getSecurePreferences(main).edit().putString("key.auth_token", "ended").apply();
    TeamsFragment page = teamsPage(main);
    refresh(page);
    waitFor(() -> text(page.getView(), R.id.tv_no_teams).equals(main.getString(R.string.msg_err_fetching_teams)));
  }

  @Test public void nearbyTeamsAreFoundAtTheFixSearchedByNameAndOpened() throws Exception {
    String owner = otherUser("teams-near-owner");
    // Two teams lie close to the fix used below and one lies far away, so a count of two shows
    // that the far team is excluded.
    seedTeam(owner, 69.65, 18.95, "Fjord Runners");
    seedTeam(owner, 69.66, 18.97, "Fjord Paddlers");
    seedTeam(owner, 59.91, 10.75, "Capital Paddlers");
    NearbyTeamsActivity nearby = openNearbyTeams(signIn("teams-near-fb"), true);
    // The fix is delivered after the screen is open, so the search runs on this position.
    fixLocation(69.65, 18.96);
    ListView list = (ListView) nearby.findViewById(R.id.lv_teams);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    String screen = shown(nearby);
    assertTrue(screen, screen.contains("Fjord Runners") && screen.contains("Fjord Paddlers") && !screen.contains("Capital"));

    // The search field is the action view of a toolbar menu item, so it is reached through the
    // menu.
    SearchView search = (SearchView) ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.search_teams).getActionView();
    // Passing true submits the query. The lowercase "paddlers" must still find "Fjord Paddlers",
    // and the list must narrow to that one row.
    search.setQuery("paddlers", true);
    waitFor(() -> list.getAdapter().getCount() == 1);
    shown(nearby);
    assertEquals("Fjord Paddlers", text(list.getChildAt(0), R.id.tv_team_name));

    list.performItemClick(list.getChildAt(0), 0, 0);
    assertEquals("Fjord Paddlers", openedTeam(nearby).getName());
  }

  @Test public void nearbyTeamsWithLocationOffShowTheLocationDialogThenTheTeamsOnceItIsOn() throws Exception {
    seedTeam(otherUser("teams-off-owner"), 78.22, 15.65, "Polar Skiers");
    NearbyTeamsActivity nearby = openNearbyTeams(signIn("teams-off-fb"), false);
    // With location switched off, opening the screen shows an alert, which is taken as the latest
    // dialog Robolectric recorded.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(nearby.getString(R.string.location_not_enabled), text(dialog.getWindow().getDecorView(), R.id.alertTitle));

    // The settings screen, left with location switched on.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The click's effects are posted to the main looper, so the looper is idled before the started
    // intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent settings = shadowOf(nearby).getNextStartedActivity();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    // Location is turned on before the result arrives, and the result code is RESULT_CANCELED.
    // Because the test still expects the teams, the app has to look at the setting itself rather
    // than at the result code.
    shadowOf((LocationManager) nearby.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    shadowOf(nearby).receiveResult(settings, Activity.RESULT_CANCELED, null);
    fixLocation(78.22, 15.65);
    ListView list = (ListView) nearby.findViewById(R.id.lv_teams);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    shadowOf(Looper.getMainLooper()).idle();
    // Every dialog shown during the test, the location alert included, must be closed by this
    // point.
    for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
  }

  @Test public void aNearbyTeamsSearchBeforeAnyLocationSaysSo() throws Exception {
    MainActivity main = signIn("teams-nofix-fb");
    // No location permission is granted, so no fix comes.
    teamsPage(main).getView().findViewById(R.id.btn_find_new_teams).performClick();
    // The screen is opened by hand rather than through openNearbyTeams, which would grant the
    // permission and set the location state.
    NearbyTeamsActivity nearby = start(NearbyTeamsActivity.class, shadowOf(main).getNextStartedActivity());
    ((SearchView) ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_teams)
        .getActionView()).setQuery("Harbour", true);
    // The toast is read right after the query with no wait, so the answer must be given
    // synchronously.
    assertEquals(nearby.getString(R.string.msg_err_cant_get_location), ShadowToast.getTextOfLatestToast());
  }

  @Test public void teamDetailsLetANonMemberJoinAndShowTheMemberTabs() throws Exception {
    String owner = otherUser("teams-details-owner");
    long id = seedTeam(owner, -33.92, 18.42, "Granite Climbers");
    // The event and the challenge are attached to the first team and later fill its post pages.
    // Their date and time strings are sent exactly as written.
    http("POST", "events", owner, "{\"event\":{\"ownable_type\":\"Team\",\"ownable_id\":" + id + ",\"name\":\"Boulder Night\","
        + "\"location\":\"Quarry Road\",\"schedule_attributes\":{\"rule\":\"singular\",\"date\":\"01-6-2030\","
        + "\"time\":\" 07:00:00 PM\",\"until\":\"01-6-2030 09:00:00 PM\"}}}");
    http("POST", "challenges", owner, "{\"challenge\":{\"challengeable_type\":\"Team\",\"challengeable_id\":" + id
        + ",\"name\":\"Hundred Pull-ups\",\"description\":\"In one day\",\"difficulty\":\"hard\",\"trait_id\":1}}");
    // The private team sits at the same point so that openTeam's search can find it. Its extra
    // JSON member is spliced into the team object by seedTeam.
    seedTeam(owner, -33.92, 18.42, "Granite Inner Circle", "\"private\":true");
    signIn("teams-details-fb");
    // This uses the same id as signIn, so `me` queries the server as the app's user.
    String me = otherUser("teams-details-fb");

    TeamDetailsActivity details = openTeam(me, "Granite Climbers");
    String screen = shown(details);
    // The expected lines are the name, the location, three counts and the intensity. seedTeam
    // sends intensity as "intense", and the screen shows "Intense".
    assertTrue(screen, screen.contains("Granite Climbers\nQuarry Road\n1\n1\n0\nIntense\n"));
    ImageView cover = (ImageView) details.findViewById(R.id.img_cover);
    // The cover image loads in the background, so shown is repeated inside the wait until the
    // image view has a drawable.
    waitFor(() -> { shown(details); return cover.getDrawable() != null; });
    assertEquals(View.GONE, details.findViewById(R.id.tab_layout).getVisibility());

    details.findViewById(R.id.btn_join_team).performClick();
    TabLayout tabs = (TabLayout) details.findViewById(R.id.tab_layout);
    // The tabs appear only after the join completes, so the wait polls until all three exist.
    waitFor(() -> tabs.getTabCount() == 3);
    assertEquals(View.GONE, details.findViewById(R.id.btn_join_team).getVisibility());
    assertEquals(View.VISIBLE, details.findViewById(R.id.btn_member).getVisibility());
    // The tab pages are child fragments of the details fragment, and the indices used below follow
    // that list's order.
    List<Fragment> pages = ((TeamDetailsFragment) details.getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container)).getChildFragmentManager().getFragments();
    // The third page fills in its leader in the background, so the test waits for that field
    // before reading the page's other fields.
    waitFor(() -> text(pages.get(2).getView(), R.id.tv_leader_full_name).startsWith("Facebook user"));
    assertEquals("Quarry Road", text(pages.get(2).getView(), R.id.tv_team_location));
    // The first post page holds two rows and the second holds one.
    assertEquals(2, ((ListView) pages.get(0).getView().findViewById(R.id.lv_posts)).getAdapter().getCount());
    assertEquals(1, ((ListView) pages.get(1).getView().findViewById(R.id.lv_posts)).getAdapter().getCount());
    assertTrue(pages.get(0) instanceof PostsFragment && pages.get(1) instanceof PostsFragment);
    screen = shown(details);
    assertTrue(screen, screen.contains("Boulder Night") && screen.contains("Hundred Pull-ups"));

    // The private team is opened by the same non-member. It offers a join request instead of the
    // join button.
    TeamDetailsActivity closed = openTeam(me, "Granite Inner Circle");
    screen = shown(closed);
    assertTrue(screen, screen.contains(closed.getString(R.string.request_to_join))
        && screen.contains(closed.getString(R.string.msg_become_a_member)));
    assertEquals(View.GONE, closed.findViewById(R.id.btn_join_team).getVisibility());
  }

  @Test public void aNewTeamIsCreatedWithItsPicksAndListedUnderMyTeams() throws Exception {
    MainActivity main = signIn("teams-create-fb");
    CreateTeamActivity form = openCreateTeam(main);
    // The avatar comes from the gallery (1) and the cover from the camera (0), so both branches of
    // pickImage run.
    pickImage(form, R.id.img_team_avatar, 1);
    pickImage(form, R.id.img_team_cover, 0);
    ((EditText) form.findViewById(R.id.txt_team_name)).setText("Lighthouse Swimmers");

    // Each field opens a picker list over the form. Positions 2, 3 and 1 give the three values
    // asserted below.
    form.findViewById(R.id.txt_main_activity).performClick();
    pickFrom(form, R.id.lv_gym_activities, 2);
    form.findViewById(R.id.txt_intensity).performClick();
    pickFrom(form, R.id.lv_intensities, 3);
    form.findViewById(R.id.txt_privacy_settings).performClick();
    pickFrom(form, R.id.lv_privacy_settings, 1);
    assertEquals("Swimming", text(form.getWindow().getDecorView(), R.id.txt_main_activity));
    assertEquals("Hardcore", text(form.getWindow().getDecorView(), R.id.txt_intensity));
    assertEquals("Public: Anybody can join", text(form.getWindow().getDecorView(), R.id.txt_privacy_settings));

    AutoCompleteTextView location = (AutoCompleteTextView) form.findViewById(R.id.txt_location);
    location.requestFocus();
    location.setText("harbour");
    // The suggestions arrive in the background, so the wait polls until both rows are in the
    // adapter.
    waitFor(() -> location.getAdapter().getCount() == 2);
    // What a tap on the second suggestion row hands on.
    location.getOnItemClickListener().onItemClick(null, null, 1, 1);
    // Choosing a row fills the field asynchronously with that suggestion's full address.
    waitFor(() -> location.getText().toString().equals("Harbour Road 9, Bergen"));

    shadowOf(form).clickMenuItem(R.id.action_save_team);
    // The form finishes only after a successful save. The team is then checked both in the app and
    // on the server.
    waitFor(form::isFinishing);

    TeamsFragment page = teamsPage(main);
    // The page is refreshed so that it fetches after the save.
    refresh(page);
    ListView list = (ListView) page.getView().findViewById(R.id.lv_teams);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    assertTrue(shown(main).contains("Lighthouse Swimmers\nHarbour Road 9, Bergen"));
    // The saved team is read straight from the server to check what the list does not show: both
    // images were stored, and privacy pick 1 made the team public.
    Team team = AppUtils.createGson().fromJson(http("GET", "users/" + AppUtils.getUserId(main) + "/teams",
        otherUser("teams-create-fb"), null), TeamsResponse.class).getTeams().get(0);
    assertNotNull(team.getAvatar());
    assertNotNull(team.getCover());
    assertFalse(team.isPrivate());
  }

  @Test public void aNewTeamNeedsAvatarCoverAndFilledFields() throws Exception {
    MainActivity main = signIn("teams-invalid-fb");
    CreateTeamActivity form = openCreateTeam(main);
    // Validation runs in a fixed order. The avatar is checked first, then the cover, each with a
    // toast, and only then the text fields.
    shadowOf(form).clickMenuItem(R.id.action_save_team);
    assertEquals(form.getString(R.string.please_provide_a_team_avatar), ShadowToast.getTextOfLatestToast());
    pickImage(form, R.id.img_team_avatar, 1);
    shadowOf(form).clickMenuItem(R.id.action_save_team);
    assertEquals(form.getString(R.string.please_provide_a_team_cover_photo), ShadowToast.getTextOfLatestToast());
    pickImage(form, R.id.img_team_cover, 1);

    // With both images set, save reaches the field checks. The empty name gets an inline error
    // after the looper runs, and the form stays open.
    shadowOf(form).clickMenuItem(R.id.action_save_team);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("This field is required", String.valueOf(((EditText) form.findViewById(R.id.txt_team_name)).getError()));
    assertFalse(form.isFinishing());
    // The user's team list is still empty on the server, so nothing was created.
    assertTrue(http("GET", "users/" + AppUtils.getUserId(main) + "/teams", otherUser("teams-invalid-fb"), null)
        .contains("\"teams\":[]"));
  }

  /** Selects the teams tab, as the user does, and returns its page. */
  private static TeamsFragment teamsPage(MainActivity main) {
    ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
    // setCurrentItem(1) selects the teams tab. The page is then found by type among the activity's
    // fragments, so a missing page fails with an AssertionError instead of returning null.
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof TeamsFragment) return (TeamsFragment) fragment;
    }
    throw new AssertionError("no teams page");
  }

  /** What the pull-down gesture hands to the page's refresh listener. */
  private static void refresh(Fragment page) throws Exception {
    // The swipe layout view itself is handed to pullToRefresh.
    pullToRefresh(page.getView().findViewById(R.id.swipe_refresh_layout));
  }

  /**
   * Permission and location state are set before the screen is started, because the screen reacts
   * to them as soon as it opens (test 207 sees the dialog right away). The looper is idled so that
   * start-up work has run before the method returns.
   */
  private static NearbyTeamsActivity openNearbyTeams(MainActivity main, boolean locationOn) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(locationOn);
    teamsPage(main).getView().findViewById(R.id.btn_find_new_teams).performClick();
    // start builds the activity from the intent MainActivity sent.
    NearbyTeamsActivity nearby = start(NearbyTeamsActivity.class, shadowOf(main).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idle();
    return nearby;
  }

  private static CreateTeamActivity openCreateTeam(MainActivity main) throws Exception {
    teamsPage(main);
    // teamsPage is called for its effect of selecting the teams tab, so the new-team action is
    // clicked from that tab.
    shadowOf(main).clickMenuItem(R.id.action_new_team);
    CreateTeamActivity form = start(CreateTeamActivity.class, shadowOf(main).getNextStartedActivity());
    // The phone's gallery and camera apps, and the folder the camera saves to.
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    // Registering a ResolveInfo for each intent gives the app a handler to find for picking and
    // capturing images.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), app("gallery"));
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
    // The pictures folder is created so the app can place the camera's output file there.
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
    return form;
  }

  /**
   * This builds the minimal ResolveInfo the package manager shadow accepts. For example, "gallery"
   * gives the package com.example.gallery and the activity com.example.gallery.Main.
   */
  private static ResolveInfo app(String name) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example." + name;
    info.activityInfo.name = "com.example." + name + ".Main";
    return info;
  }

  /**
   * Taps the image, picks the source in the photo-source dialog (0 camera, 1 gallery), answers the app's
   * request with a small PNG and runs the crop screen it starts, handing its result back.
   */
  private static void pickImage(CreateTeamActivity form, int imageId, int source) throws Exception {
    // Tapping the image opens the source dialog. Its list row is then clicked with both position
    // and id set to source.
    form.findViewById(imageId).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
    Intent request = shadowOf(form).getNextStartedActivity();
    // For the camera, the PNG is written to the file URI the app put in EXTRA_OUTPUT, and the
    // result carries no data. For the gallery, the picked file's URI is returned as the result's
    // data.
    if (source == 0) {
      writePng(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
      shadowOf(form).receiveResult(request, Activity.RESULT_OK, null);
    } else {
      File picked = new File(form.getCacheDir(), "picked.png");
      writePng(picked);
      shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }
    // A successful pick makes the form start CropActivity, which is read here as the next started
    // intent.
    Intent cropRequest = shadowOf(form).getNextStartedActivity();
    CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get();
    crop.findViewById(R.id.btn_crop).performClick();
    // The crop screen's own result code and intent are handed back to the form, just as they would
    // be when the crop screen finishes.
    shadowOf(form).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
  }

  private static void writePng(File file) throws Exception {
    // The image is 40 by 30 pixels of solid blue.
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** Taps a row of the picker the form opened over itself. */
  private static void pickFrom(CreateTeamActivity form, int listId, int position) {
    // The looper is idled before the click so that the picker opened by the preceding tap is
    // showing, and after it so that the choice reaches the form.
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = (ListView) form.findViewById(listId);
    list.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Places the owner at the point (its position is that of its last request with one) and makes a team there. */
  private static long seedTeam(String owner, double lat, double lon, String name, String... more) throws Exception {
    // The reply to this GET is discarded. Only the position the request records for the owner
    // matters.
    http("GET", "teams?latitude=" + lat + "&longitude=" + lon + "&radius=1", owner, null);
    // Only the first extra member is used, placed after the image fields, for example
    // ,"private":true.
    String extra = more.length > 0 ? "," + more[0] : "";
    // Avatar and cover carry the same PNG string, and the location text is always Quarry Road, so
    // every seeded team has images.
    return AppUtils.createGson().fromJson(http("POST", "teams", owner, "{\"team\":{\"name\":\"" + name + "\","
        + "\"location\":\"Quarry Road\",\"intensity\":\"intense\",\"avatar_content\":\"" + PNG + "\",\"cover_content\":\""
        + PNG + "\"" + extra + "}}"), TeamResponse.class).getTeam().getId();
  }

  /** Opens the team as a list of teams does, with the team as the server gives it to the user. */
  private static TeamDetailsActivity openTeam(String me, String name) throws Exception {
    // The search runs around the point the details test seeds at, with spaces in the name replaced
    // by %20, and takes the first hit. A name with no team there ends in an
    // IndexOutOfBoundsException.
    Team team = AppUtils.createGson().fromJson(http("GET", "teams?latitude=-33.92&longitude=18.42&radius=1&q="
        + name.replace(" ", "%20"), me, null), TeamsResponse.class).getTeams().get(0);
    TeamDetailsActivity details = start(TeamDetailsActivity.class,
        TeamDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), team));
    shadowOf(Looper.getMainLooper()).idle();
    return details;
  }

  /**
   * This reads the intent the list started, checks that it targets the details screen, and decodes
   * the team from its "team" extra as JSON.
   */
  private static Team openedTeam(Activity list) {
    Intent intent = shadowOf(list).getNextStartedActivity();
    assertEquals(TeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
    return AppUtils.createGson().fromJson(intent.getStringExtra("team"), Team.class);
  }

  /**
   * This throws if id is missing under root or is not a TextView.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** A 1x1 PNG. */
  private static final String PNG =
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}
