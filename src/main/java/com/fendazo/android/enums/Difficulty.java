/*
 * Difficulty levels read and written by Gson under lowercase names, each carrying the string
 * resource id of its label, returned by getStringResourceId.
 */
package com.fendazo.android.enums;

import com.google.gson.annotations.SerializedName;
import com.fendazo.android.R;

public enum Difficulty {
  @SerializedName("easy") EASY(R.string.easy),
  @SerializedName("intermediate") INTERMEDIATE(R.string.intermediate),
  @SerializedName("hard") HARD(R.string.hard),
  @SerializedName("insane") INSANE(R.string.insane);

  private int stringResourceId;

  Difficulty(int stringResourceId) {
    this.stringResourceId = stringResourceId;
  }

  public int getStringResourceId() {
    return stringResourceId;
  }
}
