/*
 * Finds the avatar image and the challenge name and info text views inside a challenge row and
 * stores them on the holder's three fields, then clears those fields again on unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class ChallengesAndEventsAdapter$ChallengeViewHolder$$ViewBinder<T extends ChallengesAndEventsAdapter.ChallengeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing any of the three ids throws here instead of
   * leaving a null field; the quoted field name identifies which one failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_challenge_name, "field 'tvChallengeName'");
    target.tvChallengeName = finder.castView(view, R.id.tv_challenge_name, "field 'tvChallengeName'");
    view = finder.findRequiredView(source, R.id.tv_challenge_info, "field 'tvChallengeInfo'");
    target.tvChallengeInfo = finder.castView(view, R.id.tv_challenge_info, "field 'tvChallengeInfo'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvChallengeName = null;
    target.tvChallengeInfo = null;
  }
}
