/*
 * Device platforms, serialized by Gson as the tokens ios or gcm.
 */
package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;

public enum DeviceType {
  @SerializedName("ios") IOS,
  @SerializedName("gcm") ANDROID;
}
