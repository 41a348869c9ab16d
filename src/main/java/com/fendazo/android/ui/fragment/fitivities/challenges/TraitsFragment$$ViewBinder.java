/*
 * Looks up the traits list view by resource id and stores it in the fragment's lvTraits field.
 * unbind sets it back to null so no view reference outlives the layout.
 */
package com.fendazo.android.ui.fragment.fitivities.challenges;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class TraitsFragment$$ViewBinder<T extends TraitsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_traits, "field 'lvTraits'");
    target.lvTraits = finder.castView(view, R.id.lv_traits, "field 'lvTraits'");
  }

  @Override
  public void unbind(T target) {
    target.lvTraits = null;
  }
}
