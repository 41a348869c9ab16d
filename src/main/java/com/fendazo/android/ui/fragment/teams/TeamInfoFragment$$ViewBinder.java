/*
 * Binds TeamInfoFragment's three views from the inflated layout by id, casting each to its field
 * type, and nulls them on unbind. bind throws, naming the field, if any id is missing, so the
 * layout and the @Bind ids must stay in step.
 */
package com.fendazo.android.ui.fragment.teams;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class TeamInfoFragment$$ViewBinder<T extends TeamInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_leader_avatar, "field 'imgLeaderAvatar'");
    target.imgLeaderAvatar = finder.castView(view, R.id.img_leader_avatar, "field 'imgLeaderAvatar'");
    view = finder.findRequiredView(source, R.id.tv_leader_full_name, "field 'tvLeaderFullName'");
    target.tvLeaderFullName = finder.castView(view, R.id.tv_leader_full_name, "field 'tvLeaderFullName'");
    view = finder.findRequiredView(source, R.id.tv_team_location, "field 'tvTeamLocation'");
    target.tvTeamLocation = finder.castView(view, R.id.tv_team_location, "field 'tvTeamLocation'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references so the fragment no longer holds the old view tree.
    target.imgLeaderAvatar = null;
    target.tvLeaderFullName = null;
    target.tvTeamLocation = null;
  }
}
