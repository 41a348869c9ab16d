/*
 * Binds lvGymActivities to the list view with id lv_gym_activities and sets it back to null on
 * unbind.
 */
package com.fendazo.android.ui.fragment.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class GymActivitiesFragment$$ViewBinder<T extends GymActivitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.lv_gym_activities, "field 'lvGymActivities'");
    target.lvGymActivities = finder.castView(view, R.id.lv_gym_activities, "field 'lvGymActivities'");
  }

  @Override public void unbind(T target) {
    // Runs when BaseMediaFragment.onDestroyView() unbinds, dropping the view reference.
    target.lvGymActivities = null;
  }
}
