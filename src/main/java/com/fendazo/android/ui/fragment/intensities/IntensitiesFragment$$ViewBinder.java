/*
 * Binds the intensities list from the layout into lvIntensities, failing with the field name if
 * the id is missing, and clears that field on unbind.
 */
package com.fendazo.android.ui.fragment.intensities;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class IntensitiesFragment$$ViewBinder<T extends com.fendazo.android.ui.fragment.intensities.IntensitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvIntensities = finder.castView(finder.findRequiredView(source, R.id.lv_intensities, "field 'lvIntensities'"), R.id.lv_intensities, "field 'lvIntensities'");
  }

  @Override
  public void unbind(T target) {
    target.lvIntensities = null;
  }
}
