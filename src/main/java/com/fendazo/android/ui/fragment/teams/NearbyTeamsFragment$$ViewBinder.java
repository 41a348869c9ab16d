/*
 * Binds NearbyTeamsFragment's team list and its no-teams message by id into lvTeams and
 * tvNoNearbyTeams, failing if either view is missing, and unbind nulls both fields. Item clicks
 * are wired in the fragment itself, not here.
 */
package com.fendazo.android.ui.fragment.teams;

import android.view.View;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class NearbyTeamsFragment$$ViewBinder<T extends NearbyTeamsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_teams, "field 'lvTeams'");
    target.lvTeams = finder.castView(view, R.id.lv_teams, "field 'lvTeams'");
    view = finder.findRequiredView(source, R.id.tv_no_nearby_teams, "field 'tvNoNearbyTeams'");
    target.tvNoNearbyTeams = finder.castView(view, R.id.tv_no_nearby_teams, "field 'tvNoNearbyTeams'");
  }

  @Override public void unbind(T target) {
    target.lvTeams = null;
    target.tvNoNearbyTeams = null;
  }
}
