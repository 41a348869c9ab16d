// Stand-in for the steelkiwi InstagramHelperConstants: the request code the helper's login is started for result with.
package com.steelkiwi.instagramhelper;

public final class InstagramHelperConstants {

    public static final int INSTA_LOGIN = 7373;
}
