/*
 * Finds the list view and the empty-state text view in the given source by their resource ids and
 * stores them in the fragment's two fields. unbind sets both back to null, so the fragment keeps
 * no view references once its views are gone.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class NearbyFitivitiesFragment$$ViewBinder<T extends NearbyFitivitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_events, "field 'lvEvents'");
    target.lvEvents = finder.castView(view, R.id.lv_events, "field 'lvEvents'");
    view = finder.findRequiredView(source, R.id.tv_no_nearby_events, "field 'tvNoNearbyEvents'");
    target.tvNoNearbyEvents = finder.castView(view, R.id.tv_no_nearby_events, "field 'tvNoNearbyEvents'");
  }

  @Override
  public void unbind(T target) {
    target.lvEvents = null;
    target.tvNoNearbyEvents = null;
  }
}
