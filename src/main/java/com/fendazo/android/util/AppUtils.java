/*
 * Static helpers for dialogs, toasts, Picasso image loading, fragment swaps, date text, location
 * checks and user persistence. insertUser wipes all cached user state, which also creates the seed
 * the secure preferences need, then stores the User row. saveUser later updates that row by userId
 * and writes teams and challenges as JSON. saveUser, getUserId and the User getters throw until a
 * seed exists.
 */
package com.fendazo.android.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import nl.qbusict.cupboard.CupboardFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fendazo.android.R;
import com.fendazo.android.database.DatabaseHelper;
import com.fendazo.android.domain.User;
import com.fendazo.android.ui.widget.ImageTransformation;
import com.fendazo.android.ui.widget.PlaceholderTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public final class AppUtils {

  public static float defaultMapZoom = 18;

  /**
   * Shared formatter that uses the device's default locale and time zone.
   */
  public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM d yyyy h:mma");

  /**
   * Returns -1 when no id is stored, and throws if the seed for the secure preferences is missing.
   */
  public static long getUserId(Context context) {
    return PreferencesUtils.getSecurePreferences(context).getLong("key.user_id", -1);
  }

  /**
   * A style of -1 selects Theme_Dialog. The dialog is shown at once and cannot be cancelled by the
   * user, so the caller must keep it and close it, for example with dismissDialog.
   */
  public static ProgressDialog showProgressDialog(Context context, String msgText, int style) {
    ProgressDialog progressDialog;
    if (style == -1) {
      progressDialog = new ProgressDialog(context, R.style.Theme_Dialog);
    } else {
      progressDialog = new ProgressDialog(context, style);
    }
    progressDialog.setIndeterminate(true);
    progressDialog.setIndeterminateDrawable(new IndeterminateProgressDrawable(context));
    progressDialog.setCancelable(false);
    progressDialog.setMessage(msgText);
    progressDialog.show();
    return progressDialog;
  }

  /**
   * Reads the content behind an uri using the content resolver and encodes it as base64
   */
  public static String readUriAsBase64(Context context, Uri uri) {
    // Returns null when the URI cannot be opened or read, since the IOException is logged instead
    // of thrown; Base64.DEFAULT wraps the output with line breaks.
    InputStream inputStream = null;
    String base64 = null;
    try {
      inputStream = context.getContentResolver().openInputStream(uri);
      // Read to the end: available() need not count every byte the stream holds.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int count;
      // copy the buffer until the stream ends
      while ((count = inputStream.read(buffer)) != -1) {
        bytes.write(buffer, 0, count);
      }
      base64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    } catch (IOException e) {
      Log.e("com.fendazo.android", "Error manipulating stream for look photo to upload", e);
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return base64;
  }

  /**
   * Describes how long ago the given date was, in the largest fitting unit
   */
  public static String getTimeAgo(Context context, Date date) {
    // Units are tried from largest to smallest, and the count is truncated: 20 days gives 2 weeks,
    // 40 days gives 1 month. A future date makes the difference negative and lands in the seconds
    // branch.
    long difference = new Date().getTime() - date.getTime();
    String timeAgo;
    // 52 weeks
    if (difference >= DateUtils.YEAR_IN_MILLIS) {
      timeAgo = context.getString(R.string.date_format_year, difference / DateUtils.YEAR_IN_MILLIS);
    } else {
      // Uses the calendar's largest month length, 31 days in the Gregorian calendar, so 30 days
      // still reads as 4 weeks.
      long month = Calendar.getInstance().getMaximum(Calendar.DAY_OF_MONTH) * DateUtils.DAY_IN_MILLIS;
      if (difference >= month) {
        timeAgo = context.getString(R.string.date_format_month, difference / month);
      } else if (difference >= DateUtils.WEEK_IN_MILLIS) {
        timeAgo = context.getString(R.string.date_format_week, difference / DateUtils.WEEK_IN_MILLIS);
      } else if (difference >= DateUtils.DAY_IN_MILLIS) {
        timeAgo = context.getString(R.string.date_format_day, difference / DateUtils.DAY_IN_MILLIS);
      } else if (difference >= DateUtils.HOUR_IN_MILLIS) {
        timeAgo = context.getString(R.string.date_format_hour, difference / DateUtils.HOUR_IN_MILLIS);
      } else if (difference >= DateUtils.MINUTE_IN_MILLIS) {
        timeAgo = context.getString(R.string.date_format_minute, difference / DateUtils.MINUTE_IN_MILLIS);
      } else {
        timeAgo = context.getString(R.string.date_format_sec, difference / DateUtils.SECOND_IN_MILLIS);
      }
    }
    return timeAgo;
  }

  public static String formatDateGmt(Date date) {
    // A new formatter on each call, in GMT, with an unpadded month and a 12-hour clock plus AM/PM
    // marker.
    SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
    format.setTimeZone(TimeZone.getTimeZone("GMT"));
    return format.format(date);
  }

  public static void dismissDialog(Dialog dialog) {
    if (dialog != null) dialog.dismiss();
  }

  public static void showToast(Context context, int resId) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }

  @SuppressLint("LongLogTag")
  public static void saveUser(Context context, User user) {
    // Creating the helper first also runs its static block, so User is registered before
    // cupboard() is used.
    DatabaseHelper helper = new DatabaseHelper(context);
    SQLiteDatabase database = helper.getWritableDatabase();
    ContentValues values = CupboardFactory.cupboard().withEntity(User.class).toContentValues(user);
    String idSearch = "userId = ?";
    // Only updates the row whose userId matches; a missing row is logged, not inserted, so
    // insertUser must have stored the user first.
    int rowsAffected = CupboardFactory.cupboard().withDatabase(database).update(User.class, values, idSearch, String.valueOf(user.userId));
    if (rowsAffected == 0) {
      Log.e("com.fendazo.android", "Trying to update a user which does not exist");
    }
    database.close();
    helper.close();

    // Teams and challenges are kept out of the table, so they go to the secure preferences, which
    // throw if no seed exists yet.
    PreferencesUtils.getSecurePreferences(context)
                       .edit()
                       .putString("user_teams", createGson().toJson(user.teams))
                       .putString("user_challenges", createGson().toJson(user.challenges))
                       .apply();
  }

  public static void loadUserAvatar(Context context, User user, ImageView imageView) {
    if (user != null) loadImage(context, user.avatar, user.fullName, imageView);
  }

  public static void showToastText(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void loadImage(Context context, String url, String name, ImageView imageView) {
    RequestCreator requestCreator;
    // A null URL, or one containing "missing", gets the bundled drawable, with the name passed to
    // PlaceholderTransformation.
    if (url != null && !url.contains("missing")) {
      requestCreator = Picasso.with(context).load(url).transform(new ImageTransformation());
    } else {
      requestCreator = Picasso.with(context)
                           .load(R.drawable.icon_cut)
                           .transform(new PlaceholderTransformation(context, name));
    }

    // fit() scales to the ImageView's measured size, so Picasso waits for layout before loading.
    requestCreator.fit().into(imageView);
  }

  public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
    replaceFragmentInContainer(activity, fragment, R.id.fragment_container);
  }

  public static void replaceFragmentInContainer(FragmentActivity activity, Fragment fragment, int containerId) {
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.replace(containerId, fragment);
    // The back stack entry lets Back restore the previous fragment; commit() runs asynchronously.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public static Gson createGson() {
    // Builds a new Gson on each call. The Z pattern expects numeric zone offsets such as +0000,
    // and the same format reads back what saveUser wrote.
    return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
  }

  public static void setRefreshingDelayed(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
    // Posts to the layout's message queue, so the state is applied on the UI thread after 100 ms.
    refreshLayout.postDelayed(new Runnable() {
      @Override public void run() {
        refreshLayout.setRefreshing(refreshing);
      }
    }, 100);
  }

  public static long insertUser(Context context, User user) {
    // Wipes cached user state and the database first, so one user remains stored, and the next
    // helper recreates the tables through onCreate. Returns the new row id from put.
    clearUserCache(context);
    DatabaseHelper helper = new DatabaseHelper(context);
    SQLiteDatabase database = helper.getWritableDatabase();
    long id = CupboardFactory.cupboard().withDatabase(database).put(user);

    database.close();
    helper.close();
    return id;
  }

  /**
   * Utility for showing a material indeterminate progress dialog
   *
   * @param context  used to create the dialog
   * @param resId    will be used to get the message to load into the progress dialog
   * @return the new progress dialog
   */
  public static ProgressDialog showProgressDialogFromResource(Context context, int resId) {
    return showProgressDialog(context, context.getString(resId), -1);
  }

  public static File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "MGP_" + timeStamp + "_";
    File storageDir = Environment.getExternalStoragePublicDirectory(
      Environment.DIRECTORY_PICTURES);
    // createTempFile puts a random number between prefix and suffix, and throws IOException if the
    // public Pictures directory cannot be written.
    File image = File.createTempFile(
      imageFileName,  /* prefix */
      ".jpg",         /* suffix */
      storageDir      /* directory */
    );
    return image;
  }

  public static void showLongToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
  }

  public static boolean isLocationEnabled(Context context) {
    boolean locationEnabled = false;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        // From KitKat on, any mode other than off counts as enabled; a missing setting leaves the
        // result false.
        locationEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;

      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }
      return locationEnabled;
    } else {
      // Before KitKat, a non-empty list of allowed providers counts as enabled.
      String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
      return !TextUtils.isEmpty(locationProviders);
    }
  }

  private static void clearUserCache(Context context) {
    // Secure preferences are cleared first, while the seed they need is still present. Before the
    // first sign-in there is no seed and nothing to clear.
    if (PreferencesUtils.getPreferences(context).contains("key.random_seed")) {
      PreferencesUtils.getSecurePreferences(context).edit().clear().apply();
    }

    SharedPreferences preferences = PreferencesUtils.getPreferences(context);
    // Keeps an existing seed; otherwise makes a new one from a random Gaussian value, stored as
    // text.
    String randomPassword = preferences.getString(
      "key.random_seed",
      String.valueOf(new SecureRandom().nextGaussian()));
    // Editor.clear() takes effect before the puts of the same edit, so the seed survives the
    // clear.
    preferences.edit().clear().putString("key.random_seed", randomPassword).apply();

    // Drops the stored User rows; DatabaseHelper recreates the tables on the next open.
    context.deleteDatabase("mgp.db");
  }
}
