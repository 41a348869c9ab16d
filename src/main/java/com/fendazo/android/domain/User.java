/*
 * Holds a user profile that Gson fills from JSON keys and Cupboard stores as one SQLite row. The
 * teams and challenges lists are kept out of the table: AppUtils.saveUser writes them as JSON into
 * the secure preferences, and the static getters read them back with the same Gson setup.
 */
package com.fendazo.android.domain;

import android.content.Context;
import android.content.SharedPreferences;

import nl.qbusict.cupboard.annotation.Ignore;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.fendazo.android.rest.model.challenge.Challenge;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class User {

  /**
   * Cupboard's row key, separate from userId, which is the column saveUser filters its update on.
   */
  public Long _id;

  @SerializedName("id") public long userId;
  @SerializedName("name") public String fullName;
  @SerializedName("avatar") public String avatar;
  @SerializedName("cover") public String cover;
  @SerializedName("bio") public String bio;
  @SerializedName("email") public String email;
  @SerializedName("level") public long level;
  @SerializedName("age") public int age;
  @SerializedName("auth_token") public String authToken;
  @SerializedName("location") public String location;
  @SerializedName("notify_event_posts") public boolean notifyEventPosts;
  @SerializedName("notify_team_posts") public boolean notifyTeamPosts;
  @SerializedName("notify_challenge_posts") public boolean notifyChallengePosts;
  @SerializedName("notify_friend_posts") public boolean notifyFriendPosts;
  @SerializedName("notify_friend_checkins") public boolean notifyFriendCheckins;
  @SerializedName("notify_messages") public boolean notifyMessages;
  @SerializedName("is-friend") public boolean isFriend;

  @Ignore @SerializedName("teams") public List<Team> teams = new ArrayList<>(0);
  @Ignore @SerializedName("challenges") public List<Challenge> challenges = new ArrayList<>(0);

  /**
   * Returns null if nothing is stored under the key, because Gson maps a null string to null;
   * throws if the secure preferences have no seed yet.
   */
  public static List<Challenge> getChallenges(Context context) {
    SharedPreferences preferences = PreferencesUtils.getSecurePreferences(context);

    return AppUtils.createGson()
             .fromJson(preferences.getString("user_challenges", null),
                       new TypeToken<List<Challenge>>() {}.getType());
  }

  /**
   * Same path as getChallenges, under the user_teams key.
   */
  public static List<Team> getTeams(Context context) {
    SharedPreferences preferences = PreferencesUtils.getSecurePreferences(context);

    return AppUtils.createGson()
             .fromJson(preferences.getString("user_teams", null),
                       new TypeToken<List<Team>>() {}.getType());
  }
}
