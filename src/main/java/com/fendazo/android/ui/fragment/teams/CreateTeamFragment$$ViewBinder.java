/*
 * Connects the team-creation layout to a CreateTeamFragment. bind looks up each required view in
 * source by id and casts it into the matching field of target. For the cover, avatar, main
 * activity, intensity and privacy views it also installs a click listener that calls the
 * fragment's handler. unbind nulls the same nine fields, so the fragment keeps no views once the
 * layout is gone. The text passed with each id names the field or method in the error raised when
 * a view is missing or has the wrong type.
 */
package com.fendazo.android.ui.fragment.teams;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class CreateTeamFragment$$ViewBinder<T extends CreateTeamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every listed id must exist in source, because findRequiredView fails otherwise. The single
   * local view is reused for each lookup, so each listener attaches to the view looked up just
   * before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_team_cover, "field 'imgTeamCover' and method 'onTeamCoverPicClicked'");
    target.imgTeamCover = finder.castView(view, R.id.img_team_cover, "field 'imgTeamCover'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on the cover calls onTeamCoverPicClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamCoverPicClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_team_avatar, "field 'imgTeamAvatar' and method 'onTeamAvatarPicClicked'");
    target.imgTeamAvatar = finder.castView(view, R.id.img_team_avatar, "field 'imgTeamAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamAvatarPicClicked();
      }
    });
    // The team name, location and both invite-friends views only get their fields set, with no
    // click listener.
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamName = finder.castView(view, R.id.txt_team_name, "field 'txtTeamName'");
    view = finder.findRequiredView(source, R.id.txt_main_activity, "field 'txtMainActivity' and method 'onMainActivityClicked'");
    target.txtMainActivity = finder.castView(view, R.id.txt_main_activity, "field 'txtMainActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMainActivityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_intensity, "field 'txtIntensity' and method 'onIntensityClicked'");
    target.txtIntensity = finder.castView(view, R.id.txt_intensity, "field 'txtIntensity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIntensityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txt_location, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.img_invite_friends, "field 'imgInviteFriends'");
    target.imgInviteFriends = finder.castView(view, R.id.img_invite_friends, "field 'imgInviteFriends'");
    view = finder.findRequiredView(source, R.id.txt_invite_friends, "field 'txtInviteFriends'");
    target.txtInviteFriends = finder.castView(view, R.id.txt_invite_friends, "field 'txtInviteFriends'");
    view = finder.findRequiredView(source, R.id.txt_privacy_settings, "field 'txtPrivacySettings' and method 'onPrivacySettingsClicked'");
    target.txtPrivacySettings = finder.castView(view, R.id.txt_privacy_settings, "field 'txtPrivacySettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacySettingsClicked();
      }
    });
  }

  /**
   * Clears exactly the fields bind filled. Listeners stay on the views, but target no longer
   * references them.
   */
  @Override public void unbind(T target) {
    target.imgTeamCover = null;
    target.imgTeamAvatar = null;
    target.txtTeamName = null;
    target.txtMainActivity = null;
    target.txtIntensity = null;
    target.txtLocation = null;
    target.imgInviteFriends = null;
    target.txtInviteFriends = null;
    target.txtPrivacySettings = null;
  }
}
