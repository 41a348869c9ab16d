/*
 * Binds the refresh layout, event list and empty-text fields of a FitivitiesFragment, and routes
 * clicks on the find-new-fitivities button to onFindFitivitiesClicked. That button is not stored
 * in any field, so unbind clears only the three fields.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class FitivitiesFragment$$ViewBinder<T extends FitivitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_events, "field 'lvEvents'");
    target.lvEvents = finder.castView(view, R.id.lv_events, "field 'lvEvents'");
    view = finder.findRequiredView(source, R.id.tv_no_events, "field 'tvNoEvents'");
    target.tvNoEvents = finder.castView(view, R.id.tv_no_events, "field 'tvNoEvents'");
    // The view is looked up only to attach the debounced listener.
    view = finder.findRequiredView(source, R.id.btn_find_new_fitivities, "method 'onFindFitivitiesClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onFindFitivitiesClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lvEvents = null;
    target.tvNoEvents = null;
  }
}
