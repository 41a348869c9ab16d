/*
 * Looks up the six views of the challenge form by resource id and stores them in the fragment's
 * fields. The owner, type and difficulty views also get click listeners that call the matching
 * fragment method, so tapping one of those fields opens its picker. unbind clears the six fields
 * but leaves the listeners on the views.
 */
package com.fendazo.android.ui.fragment.fitivities.challenges;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class CreateChallengeFragment$$ViewBinder<T extends CreateChallengeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_challenge_name, "field 'txtChallengeName'");
    target.txtChallengeName = finder.castView(view, R.id.txt_challenge_name, "field 'txtChallengeName'");
    // The description names both the field and the click method, and it appears in the failure if
    // the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.txt_owner, "field 'txtOwner' and method 'onOwnerClicked'");
    target.txtOwner = finder.castView(view, R.id.txt_owner, "field 'txtOwner'");
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap calls onOwnerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_challenge_type, "field 'txtChallengeType' and method 'onChallengeTypeClicked'");
    target.txtChallengeType = finder.castView(view, R.id.txt_challenge_type, "field 'txtChallengeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeTypeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_challenge_difficulty, "field 'txtChallengeDifficulty' and method 'onChallengeDifficultyClicked'");
    target.txtChallengeDifficulty = finder.castView(view, R.id.txt_challenge_difficulty, "field 'txtChallengeDifficulty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeDifficultyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_rules, "field 'txtRules'");
    target.txtRules = finder.castView(view, R.id.txt_rules, "field 'txtRules'");
    view = finder.findRequiredView(source, R.id.txt_invite_friends, "field 'txtInviteFriends'");
    target.txtInviteFriends = finder.castView(view, R.id.txt_invite_friends, "field 'txtInviteFriends'");
  }

  @Override
  public void unbind(T target) {
    target.txtChallengeName = null;
    target.txtOwner = null;
    target.txtChallengeType = null;
    target.txtChallengeDifficulty = null;
    target.txtRules = null;
    target.txtInviteFriends = null;
  }
}
