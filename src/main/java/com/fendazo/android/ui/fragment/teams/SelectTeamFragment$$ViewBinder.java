/*
 * Binds SelectTeamFragment's team list by id into lvTeams, failing if the view is missing from the
 * layout, and unbind sets the field back to null.
 */
package com.fendazo.android.ui.fragment.teams;

import android.view.View;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class SelectTeamFragment$$ViewBinder<T extends SelectTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_teams, "field 'lvTeams'");
    target.lvTeams = finder.castView(view, R.id.lv_teams, "field 'lvTeams'");
  }

  @Override public void unbind(T target) {
    target.lvTeams = null;
  }
}
