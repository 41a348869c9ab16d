package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Types of objects that are able to contain posts
 */
public enum PostableType {
  /**
   * JSON values are capitalised type names, such as "Challenge".
   */
  @SerializedName("Event") EVENT,
  @SerializedName("Challenge") CHALLENGE;
}
