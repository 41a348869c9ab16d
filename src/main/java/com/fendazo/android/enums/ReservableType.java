package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Types of objects that can be reserved
 */
public enum ReservableType {
  /**
   * EVENT is the only reservable type and is serialized as "Event".
   */
  @SerializedName("Event")EVENT;
}
