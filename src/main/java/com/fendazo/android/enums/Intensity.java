/*
 * Intensity levels read and written by Gson under lowercase names, too_hardcore included, each
 * with the string resource id of its label that getStringResourceId returns.
 */
package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.R;

public enum Intensity {
  @SerializedName("casual") CASUAL(R.string.casual),
  @SerializedName("professional") PROFESSIONAL(R.string.professional),
  @SerializedName("intense") INTENSE(R.string.intense),
  @SerializedName("hardcore") HARDCORE(R.string.hardcore),
  @SerializedName("too_hardcore") TOO_HARDCORE(R.string.too_hardcore);

  private int stringResourceId;

  Intensity(int stringResourceId) {
    this.stringResourceId = stringResourceId;
  }

  public int getStringResourceId() {
    return stringResourceId;
  }
}
