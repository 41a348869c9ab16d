/*
 * Fills the privacy row holder: bind looks up tv_privacy_name and tv_privacy_description, each of
 * which must exist and be a TextView, and fails naming the quoted field otherwise. unbind sets
 * both references back to null, so the holder no longer points at the row's views.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class PrivacySettingsAdapter$ViewHolder$$ViewBinder<T extends PrivacySettingsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_privacy_name, "field 'tvPrivacyName'");
    target.tvPrivacyName = finder.castView(view, R.id.tv_privacy_name, "field 'tvPrivacyName'");
    view = finder.findRequiredView(source, R.id.tv_privacy_description, "field 'tvPrivacyDescription'");
    target.tvPrivacyDescription = finder.castView(view, R.id.tv_privacy_description, "field 'tvPrivacyDescription'");
  }

  @Override public void unbind(T target) {
    target.tvPrivacyName = null;
    target.tvPrivacyDescription = null;
  }
}
