/*
 * Fills the team row holder with its avatar image, team name and team info views. Each is found by
 * id and must exist with the field's type, otherwise the call fails with the quoted field
 * description. unbind clears all three references, so the holder stops pointing at the row.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class TeamsAdapter$ViewHolder$$ViewBinder<T extends TeamsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_info, "field 'tvTeamInfo'");
    target.tvTeamInfo = finder.castView(view, R.id.tv_team_info, "field 'tvTeamInfo'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvTeamName = null;
    target.tvTeamInfo = null;
  }
}
