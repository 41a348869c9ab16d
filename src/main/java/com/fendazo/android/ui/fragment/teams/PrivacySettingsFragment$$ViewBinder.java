/*
 * Binds PrivacySettingsFragment's list view by id into lvPrivacySettings, failing if it is missing
 * from the layout, and unbind clears the field once the views are gone.
 */
package com.fendazo.android.ui.fragment.teams;

import android.view.View;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class PrivacySettingsFragment$$ViewBinder<T extends PrivacySettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_privacy_settings, "field 'lvPrivacySettings'");
    target.lvPrivacySettings = finder.castView(view, R.id.lv_privacy_settings, "field 'lvPrivacySettings'");
  }

  @Override public void unbind(T target) {
    target.lvPrivacySettings = null;
  }
}
