/*
 * Robolectric tests drive the friends page, the nearby-users search, other users' profiles and the
 * chat against a live server, using the AppTestCase helpers. Each test signs in one user, creates
 * other accounts, friendships, conversations and messages through raw HTTP calls under those
 * accounts' tokens, then refreshes the UI and checks the text the screens show. The private
 * helpers wrap those server calls and parse their JSON with the app's own Gson. friendsPage must
 * run before any friends view is read, because the fragment only exists once the pager has moved
 * to it and the looper has idled. sendAndCheck covers a round trip: it sends through the UI, finds
 * the pending messages, waits until each holds the server's copy, then reads the bodies back as
 * the recipient.
 */
package com.fendazo.android;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendazo.android.domain.User;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.model.conversation.Message;
import com.fendazo.android.ui.activity.MainActivity;
import com.fendazo.android.ui.activity.MessagesActivity;
import com.fendazo.android.ui.activity.NearbyUsersActivity;
import com.fendazo.android.ui.activity.ProfileDetailsActivity;
import com.fendazo.android.ui.adapter.MessagesAdapter;
import com.fendazo.android.ui.fragment.friends.FriendsFragment;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends AppTestCase {

  /**
   * The friendship and the two messages are created only after the empty page has shown, so the
   * pull to refresh is what brings them in.
   */
  @Test public void friendsPageListsConversationsAboveFriendsAndOpensOneToChat() throws Exception {
    MainActivity main = signIn("friends-me");
    long me = AppUtils.getUserId(main);
    View page = friendsPage(main);
    final ListView list = (ListView) page.findViewById(R.id.lv_friends);
    // Waiting for the empty-list text ensures the first fetch has finished before server data
    // changes under it.
    waitFor(() -> shown(main).contains(main.getString(R.string.msg_no_friends)));

    User friend = account("friends-friend");
    // The friend posts the friendship under their own token, against the signed-in user's id.
    http("POST", "users/" + me + "/friendships", friend.authToken, null);
    long conversationId = conversation(friend, me);
    say(friend, conversationId, "Hi there");
    say(friend, conversationId, "Are you coming?");

    pullToRefresh(page.findViewById(R.id.swipe_refresh_layout));
    // Four rows: the Messages header, the one conversation, the All friends header and the one
    // friend, as the pattern below spells out.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
    String screen = shown(main);
    // The conversation row shows only the later message with a relative time; (?s) lets .* span
    // lines, and the question mark is escaped for the regex.
    assertTrue(screen, screen.matches("(?s).*\n" + main.getString(R.string.messages) + "\n" + friend.fullName
        + "\n\\d+ seconds ago\nAre you coming\\?\n" + main.getString(R.string.all_friends) + "\n" + friend.fullName + "\n.*"));

    // Position 1 is the conversation row, since the Messages header sits at 0.
    list.performItemClick(list.getChildAt(1), 1, 1);
    final MessagesActivity chat = start(MessagesActivity.class, shadowOf(main).getNextStartedActivity());
    final ListView rows = (ListView) chat.findViewById(R.id.lv_messages);
    // Three rows: the friend's avatar row plus the two messages, matching the first three view
    // types checked below.
    waitFor(() -> rows.getAdapter().getCount() == 3);
    assertTrue(shown(chat).contains(friend.fullName + "\nHi there\nAre you coming?\n"));

    sendAndCheck(chat, friend, "On my way", "Five minutes", "See you soon");
    // The other's avatar and rows, then own avatar and rows (MessagesAdapter's view types).
    MessagesAdapter adapter = (MessagesAdapter) rows.getAdapter();
    // After three sends the list holds 2 received plus 3 sent messages and two avatar rows, so 7
    // types.
    int[] types = new int[adapter.getCount()];
    for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
    assertEquals("[3, 1, 1, 2, 0, 0, 0]", Arrays.toString(types));
  }

  /**
   * The nearby list is checked first, then a search result is opened and messaged from the profile
   * screen.
   */
  @Test public void nearbyUsersAreFoundBySearchAndMessagedFromTheirProfile() throws Exception {
    double latitude = 61.2181, longitude = -149.9003;
    // Created before the wanted user, so their name never contains the wanted one's.
    User other = account("friends-nearby-other");
    User wanted = account("friends-nearby-wanted");
    User far = account("friends-nearby-far");
    // Each account runs a nearby query at its own position, and the counts below rely on the
    // server recording that position; far is placed 5 degrees of latitude away, well outside the
    // radius of 1.
    for (User user : new User[] {other, wanted, far}) {
      double at = latitude + (user == far ? 5 : 0);
      http("GET", "users/nearby?latitude=" + at + "&longitude=" + longitude + "&radius=1", user.authToken, null);
    }
    MainActivity main = signIn("friends-nearby-me");
    // Permission and an enabled provider are both needed before NearbyUsersActivity can get a fix.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

    friendsPage(main).findViewById(R.id.btn_find_new_friends).performClick();
    final NearbyUsersActivity nearby = start(NearbyUsersActivity.class, shadowOf(main).getNextStartedActivity());
    final ListView list = (ListView) nearby.findViewById(R.id.lv_users);
    // The fix is supplied only after the activity has started, so it is the activity that reacts
    // to it.
    fixLocation(latitude, longitude);
    // Two rows, other and wanted; far is out of range.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    assertTrue(shown(nearby).contains(other.fullName + "\n" + wanted.fullName + "\n"));

    SearchView search = (SearchView) ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.search_users).getActionView();
    // The search replaces the adapter, so the wait compares references instead of counts, which
    // could already match.
    final Object nearbyAdapter = list.getAdapter();
    search.setIconified(false);
    // Passing true submits the query as if the user pressed search.
    search.setQuery(wanted.fullName, true);
    waitFor(() -> list.getAdapter() != nearbyAdapter);
    String screen = shown(nearby);
    assertTrue(screen, screen.contains(wanted.fullName) && !screen.contains(other.fullName));

    // The single search result sits at position 0.
    list.performItemClick(list.getChildAt(0), 0, 0);
    ProfileDetailsActivity profile = start(ProfileDetailsActivity.class, shadowOf(nearby).getNextStartedActivity());
    assertTrue(shown(profile).contains(wanted.fullName));
    profile.findViewById(R.id.btn_send_message).performClick();
    final MessagesActivity chat = start(MessagesActivity.class, shadowOf(profile).getNextStartedActivity());
    final Object emptyAdapter = ((ListView) chat.findViewById(R.id.lv_messages)).getAdapter();
    // The conversation is started and its (no) messages fetched before the first message goes.
    waitFor(() -> ((ListView) chat.findViewById(R.id.lv_messages)).getAdapter() != emptyAdapter);
    sendAndCheck(chat, wanted, "Want to train together?");
  }

  /**
   * The server's refusal of a stale token must surface as the friends error text.
   */
  @Test public void friendsPageShowsTheErrorWhenTheServerRefuses() throws Exception {
    MainActivity main = signIn("friends-refused");
    View page = friendsPage(main);
    waitFor(() -> shown(main).contains(main.getString(R.string.msg_no_friends)));
    // The server no longer knows the stored session.
    PreferencesUtils.getSecurePreferences(main).edit().putString("key.auth_token", "expired").apply();
    pullToRefresh(page.findViewById(R.id.swipe_refresh_layout));
    waitFor(() -> shown(main).contains(main.getString(R.string.msg_err_fetching_friends)));
  }

  /**
   * A recycled row must clear the last message and date it showed before.
   */
  @Test public void aRowThatShowedAConversationsLastMessageShowsNoneForAConversationWithout() throws Exception {
    MainActivity main = signIn("friends-quiet-me");
    View page = friendsPage(main);
    ListView list = (ListView) page.findViewById(R.id.lv_friends);
    waitFor(() -> shown(main).contains(main.getString(R.string.msg_no_friends)));
    User talker = account("friends-quiet-talker");
    say(talker, conversation(talker, AppUtils.getUserId(main)), "Hello");
    conversation(account("friends-quiet-silent"), AppUtils.getUserId(main));
    pullToRefresh(page.findViewById(R.id.swipe_refresh_layout));
    // Three rows: the Messages header, the talker's conversation at 1 and the silent one at 2;
    // with no friends there is no second section.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    // The list hands the talker's row back for the silent conversation, as it does when it scrolls.
    View row = list.getAdapter().getView(1, null, list);
    assertEquals("Hello", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
    // assertSame proves the adapter rebinds the passed row rather than inflating a new one, so the
    // clearing is tested on the reused view.
    assertSame(row, list.getAdapter().getView(2, row, list));
    // Both the last-message and the date fields must become empty, not keep "Hello" and its time.
    assertEquals("", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
    assertEquals("", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
  }

  /**
   * Submitting a search before any fix must show the location error.
   */
  @Test public void aNearbyUsersSearchBeforeAnyLocationSaysSo() throws Exception {
    MainActivity main = signIn("friends-nofix-me");
    // No location permission is granted, so no fix comes.
    friendsPage(main).findViewById(R.id.btn_find_new_friends).performClick();
    NearbyUsersActivity nearby = start(NearbyUsersActivity.class, shadowOf(main).getNextStartedActivity());
    ((SearchView) ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_users)
        .getActionView()).setQuery("Anyone", true);
    // No wait is needed: the toast is already there when setQuery returns.
    assertEquals(nearby.getString(R.string.msg_err_cant_get_location), ShadowToast.getTextOfLatestToast());
  }

  /** Types and sends messages; each shows at once, then holds the server's copy the other person sees. */
  private static void sendAndCheck(MessagesActivity chat, User recipient, String... texts) throws Exception {
    // The adapter is read before sending, and the messages below are looked up in this same
    // instance.
    final MessagesAdapter adapter = (MessagesAdapter) ((ListView) chat.findViewById(R.id.lv_messages)).getAdapter();
    for (String text : texts) {
      ((EditText) chat.findViewById(R.id.txt_message)).setText(text);
      // All texts are sent before any check, so several messages are pending at once.
      chat.findViewById(R.id.btn_send).performClick();
    }
    // Each pending message's createdAt reference is kept, to tell when the server's copy has
    // replaced it.
    final Message[] pending = new Message[texts.length];
    final Date[] sentAt = new Date[texts.length];
    for (int i = 0; i < texts.length; i++) {
      // A pending message's state is its send number.
      pending[i] = adapter.findMessage(i + 1);
      // Pending messages are the last texts.length rows in send order; with three texts in a list
      // of 7 they sit at 4, 5 and 6.
      assertSame(pending[i], adapter.getItem(adapter.getCount() - texts.length + i));
      sentAt[i] = pending[i].getCreatedAt();
    }
    String joined = String.join("\n", texts) + "\n";
    // The texts show right away, in order, followed by an empty line and the send button's label.
    assertTrue(shown(chat).endsWith(joined + "\n" + chat.getString(R.string.messages_send) + "\n"));
    waitFor(() -> {
      // The comparison is by reference: a message counts as confirmed once its createdAt is a
      // different Date object, even one with an equal time.
      for (int i = 0; i < texts.length; i++) if (pending[i].getCreatedAt() == sentAt[i]) return false;
      return true;
    });
    // The same ending after confirmation shows that taking in the server's copies neither
    // duplicates nor reorders rows.
    assertTrue(shown(chat).endsWith(joined + "\n" + chat.getString(R.string.messages_send) + "\n"));
    // The recipient's first conversation is taken as this chat, so each recipient must have only
    // this conversation.
    long conversationId = json(http("GET", "conversations", recipient.authToken, null))
        .getAsJsonArray("conversations").get(0).getAsJsonObject().get("id").getAsLong();
    String seen = http("GET", "conversations/" + conversationId + "/messages", recipient.authToken, null);
    // The raw JSON is searched for each body, so the texts must need no JSON escaping.
    for (String text : texts) assertTrue(seen, seen.contains("\"body\":\"" + text + "\""));
  }

  private static JsonObject json(String text) {
    // The app's Gson is used so that parsing matches how the app reads the same responses.
    return AppUtils.createGson().fromJson(text, JsonObject.class);
  }

  /** Starts a conversation from the user to the one with the given id; returns its id. */
  private static long conversation(User from, long to) throws Exception {
    // The request body is built by concatenation, and the new id is read from the conversation
    // object in the response.
    return json(http("POST", "conversations", from.authToken,
        "{\"conversation\":{\"sender_id\":" + from.userId + ",\"recipient_id\":" + to + "}}"))
        .getAsJsonObject("conversation").get("id").getAsLong();
  }

  private static void say(User user, long conversationId, String text) throws Exception {
    // The text is inserted into the JSON unescaped, so it must not contain quotes or backslashes.
    http("POST", "conversations/" + conversationId + "/messages", user.authToken,
        "{\"message\":{\"body\":\"" + text + "\",\"user_id\":" + user.userId + "}}");
  }

  /** Another user of the app, signed in on the server alone. */
  private static User account(String facebookToken) throws Exception {
    // No auth token is sent; the given string works as a Facebook token, so the same string always
    // signs in the same account.
    String json = http("POST", "sessions/facebook", null, "{\"facebook_token\":\"" + facebookToken + "\"}");
    return AppUtils.createGson().fromJson(json, UserResponse.class).getUser();
  }

  /** Swipes the main pager to the friends page and returns its view. */
  private static View friendsPage(MainActivity main) {
    ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
    // Idling lets the pager create and attach the page-2 fragment before the fragment manager is
    // searched.
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof FriendsFragment) return fragment.getView();
    }
    // Fails the test when no FriendsFragment is attached.
    throw new AssertionError("no friends page");
  }
}
