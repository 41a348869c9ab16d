/*
 * Two privacy choices, each pairing a title resource with a description resource; with no
 * @SerializedName, Gson uses the constant names PRIVATE and PUBLIC.
 */
package com.fendazo.android.enums;

import android.content.Context;

import com.fendazo.android.R;

public enum PrivacySetting {
  PRIVATE(R.string.private_, R.string.request_to_join_only),
  PUBLIC(R.string.public_, R.string.anybody_can_join);

  private int stringResourceId;
  private int descriptionStringResourceId;

  PrivacySetting(int title, int descriptionStringId) {
    this.stringResourceId = title;
    this.descriptionStringResourceId = descriptionStringId;
  }

  public int getDescriptionStringResourceId() {
    return descriptionStringResourceId;
  }

  public int getStringResourceId() {
    return stringResourceId;
  }

  /**
   * Resolves both resources and joins them with a colon, as in title: description.
   */
  public String getViewableString(Context context) {
    return context.getString(stringResourceId) + ": " + context.getString(descriptionStringResourceId);
  }
}
