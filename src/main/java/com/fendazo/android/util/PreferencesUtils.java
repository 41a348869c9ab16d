/*
 * Provides two preference stores: a plain private file holding a random seed, and an encrypted
 * SecurePreferences file opened with that seed as its password. AppUtils.clearUserCache writes the
 * seed, so the encrypted store opens once that has run.
 */
package com.fendazo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

public final class PreferencesUtils {

  /**
   * Returns the encrypted preferences, opened with the stored random seed
   */
  public static SharedPreferences getSecurePreferences(Context context) {
    SharedPreferences preferences = getPreferences(context);
    // Without the seed this throws instead of opening the encrypted store.
    if (!preferences.contains("key.random_seed")) {
      throw new UnsupportedOperationException(
        "Trying to get secure preferences without providing the proper password");
    }

    return createEncryptedPreferences(
      context,
      preferences.getString("key.random_seed", ""));
  }

  private static SecurePreferences createEncryptedPreferences(Context context, String password) {
    return new SecurePreferences(context, password, "mgp_user_prefs.xml");
  }

  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("mgp_cache", Context.MODE_PRIVATE);
  }
}
