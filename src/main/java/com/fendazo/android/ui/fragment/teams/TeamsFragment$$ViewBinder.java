/*
 * Binds the list, its empty-state text and the swipe layout of a TeamsFragment by id, and routes
 * taps on the find-teams button to onFindTeamsClicked. The button is looked up only to attach the
 * listener, so it has no field, and unbind clears just the three fields.
 */
package com.fendazo.android.ui.fragment.teams;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class TeamsFragment$$ViewBinder<T extends TeamsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_teams, "field 'lvTeams'");
    target.lvTeams = finder.castView(view, R.id.lv_teams, "field 'lvTeams'");
    view = finder.findRequiredView(source, R.id.tv_no_teams, "field 'tvNoTeams'");
    target.tvNoTeams = finder.castView(view, R.id.tv_no_teams, "field 'tvNoTeams'");
    view = finder.findRequiredView(source, R.id.btn_find_new_teams, "method 'onFindTeamsClicked'");
    // The debouncing listener lets a quick double tap start NearbyTeamsActivity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onFindTeamsClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lvTeams = null;
    target.tvNoTeams = null;
  }
}
