/*
 * Tests the app's data helpers without any screen: storing a signed-in user in the database and
 * saving it again, formatting how long ago a date was, serialising event schedules through the
 * app's Gson, and reading a picked photo as Base64. Each test works on the Robolectric application
 * context, and the first also fetches its user from the stub server.
 */
package com.fendazo.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;

import com.fendazo.android.database.DatabaseHelper;
import com.fendazo.android.domain.User;
import com.fendazo.android.enums.EventRepeatOption;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.event.EventSchedule;
import com.fendazo.android.util.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.util.Date;

import nl.qbusict.cupboard.CupboardFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DataLayerTest extends AppTestCase {

  @Test public void savingTheStoredUserAgainUpdatesItsRow() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    User user = AppUtils.createGson().fromJson(
        http("POST", "sessions/facebook", null, "{\"facebook_token\":\"data-store-fb\"}"), UserResponse.class).getUser();
    // insertUser creates the row and saveUser must update that same row, found again by userId; a
    // second row would hide the rename from the single get below.
    AppUtils.insertUser(context, user);
    user.fullName = "Renamed";
    AppUtils.saveUser(context, user);

    SQLiteDatabase database = new DatabaseHelper(context).getReadableDatabase();
    User stored = CupboardFactory.cupboard().withDatabase(database).query(User.class)
        .withSelection("userId = ?", String.valueOf(user.userId)).get();
    database.close();
    assertEquals("Renamed", stored.fullName);
  }

  @Test public void timeAgoUsesTheLargestFittingUnit() {
    Context context = RuntimeEnvironment.getApplication();
    long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour;
    // Each well inside its unit, so a slow run can't move it across an edge.
    long[] agos = {30 * second + second / 2, 30 * minute + minute / 2, 5 * hour + hour / 2, 3 * day + day / 2,
        16 * day, 100 * day, 800 * day};
    // 16 days lies between 14 and 21, so counting whole weeks gives 2, and 800 days likewise gives
    // 2 years; the expected texts are in the same order as agos.
    String[] shown = {"30 seconds ago", "30 minutes ago", "5 hours ago", "3 days ago", "2 weeks ago",
        "3 months ago", "2 years ago"};
    for (int i = 0; i < agos.length; i++) {
      // Each case subtracts from the clock at the call, so no fixed date is needed.
      assertEquals(shown[i], AppUtils.getTimeAgo(context, new Date(System.currentTimeMillis() - agos[i])));
    }
  }

  @Test public void aSingularScheduleSplitsDateAndTimeARepeatingOneDoesNot() {
    Date occurs = new Date(1700000000000L), until = new Date(1702000000000L);
    JsonObject singular = AppUtils.createGson().toJsonTree(
        new EventSchedule(EventRepeatOption.SINGULAR, occurs, until)).getAsJsonObject();
    // A singular schedule carries date and time apart, and its time keeps the separating space in
    // front; until stays one string holding both.
    assertEquals("14-11-2023", singular.get("date").getAsString());
    assertEquals(" 10:13:20 PM", singular.get("time").getAsString());
    assertEquals("08-12-2023 01:46:40 AM", singular.get("until").getAsString());

    JsonObject weekly = AppUtils.createGson().toJsonTree(
        new EventSchedule(EventRepeatOption.WEEKLY, occurs, until)).getAsJsonObject();
    // A repeating schedule has no date field: the whole moment is in time, and rule holds the
    // option's lowercase name.
    assertFalse(weekly.has("date"));
    assertEquals("14-11-2023 10:13:20 PM", weekly.get("time").getAsString());
    assertEquals("weekly", weekly.get("rule").getAsString());
  }

  @Test public void aPhotoIsReadWholeWhenItsStreamCountsFewerBytesAtOnce() {
    Context context = RuntimeEnvironment.getApplication();
    byte[] photo = new byte[3000];
    // Neighbouring bytes differ, so a part that is read twice or out of order changes the decoded
    // array.
    for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
    Uri uri = Uri.parse("content://media/picked/1");
    // A stream in two parts, as a provider delivers it: available() counts only the part at hand.
    shadowOf(context.getContentResolver()).registerInputStream(uri, new SequenceInputStream(
        new ByteArrayInputStream(photo, 0, 1000), new ByteArrayInputStream(photo, 1000, 2000)));
    // available() on the sequence reports only the first stream's 1000 bytes, so a reader sized by
    // it would lose the last 2000.
    assertArrayEquals(photo, Base64.decode(AppUtils.readUriAsBase64(context, uri), Base64.DEFAULT));
  }
}
