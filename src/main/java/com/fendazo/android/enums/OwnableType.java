package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Types of objects that can own other objects
 */
public enum OwnableType {
  /**
   * JSON values are capitalised type names, such as "Team".
   */
  @SerializedName("Event") EVENT,
  @SerializedName("Team") TEAM,
  @SerializedName("Group") GROUP;
}
