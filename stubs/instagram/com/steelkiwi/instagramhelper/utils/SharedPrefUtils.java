// Stand-in for the steelkiwi Instagram helper's token store: keeps the access token in the app's SharedPreferences; saveToken is where the real login page puts it, here called by a test or the start command.
package com.steelkiwi.instagramhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private static final String PREFERENCES_NAME = "instagram_helper";
    private static final String KEY_TOKEN = "token";

    public static void saveToken(Context context, String token) {
        getPreferences(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return getPreferences(context).getString(KEY_TOKEN, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
