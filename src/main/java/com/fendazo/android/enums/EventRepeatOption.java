/*
 * Repeat choices mapped by Gson to singular, daily, weekly and monthly, each holding the string
 * resource id of its label for getStringResourceId.
 */
package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.R;

public enum EventRepeatOption {
  @SerializedName("singular") SINGULAR(R.string.singular),
  @SerializedName("daily") DAILY(R.string.daily),
  @SerializedName("weekly") WEEKLY(R.string.weekly),
  @SerializedName("monthly") MONTHLY(R.string.monthly);

  private int stringResourceId;

  EventRepeatOption(int stringResourceId) {
    this.stringResourceId = stringResourceId;
  }

  public int getStringResourceId() {
    return stringResourceId;
  }
}
