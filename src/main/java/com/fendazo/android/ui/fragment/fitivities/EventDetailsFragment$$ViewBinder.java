/*
 * Binds the view fields of an EventDetailsFragment to the views with matching ids in the given
 * source, and routes clicks on the sign-up button to onSignUpForEventClicked. bind fills thirteen
 * fields and unbind sets the same thirteen back to null, so the fragment keeps no references to
 * views after unbinding.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class EventDetailsFragment$$ViewBinder<T extends EventDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the quoted text names
   * the field or method in that error. castView then casts the found view to the type the target's
   * field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must come straight after its own find.
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.mv_event, "field 'mvEvent'");
    target.mvEvent = finder.castView(view, R.id.mv_event, "field 'mvEvent'");
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tv_attending, "field 'tvAttending'");
    target.tvAttending = finder.castView(view, R.id.tv_attending, "field 'tvAttending'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_xp, "field 'tvXP'");
    target.tvXP = finder.castView(view, R.id.tv_xp, "field 'tvXP'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule'");
    target.tvSchedule = finder.castView(view, R.id.tv_schedule, "field 'tvSchedule'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_event_description, "field 'tvEventDescription'");
    target.tvEventDescription = finder.castView(view, R.id.tv_event_description, "field 'tvEventDescription'");
    view = finder.findRequiredView(source, R.id.btn_attending, "field 'btnAttending'");
    target.btnAttending = finder.castView(view, R.id.btn_attending, "field 'btnAttending'");
    // The description names both the field and the method because this one view is stored and also
    // given the click handler.
    view = finder.findRequiredView(source, R.id.btn_sign_up_for_event, "field 'btnSignUpForEvent' and method 'onSignUpForEventClicked'");
    target.btnSignUpForEvent = finder.castView(view, R.id.btn_sign_up_for_event, "field 'btnSignUpForEvent'");
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs on the
    // main thread, so a quick double tap calls onSignUpForEventClicked once rather than sending
    // two RSVP requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onSignUpForEventClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up_for_event, "field 'tvSignUpForEvent'");
    target.tvSignUpForEvent = finder.castView(view, R.id.tv_sign_up_for_event, "field 'tvSignUpForEvent'");
  }

  /**
   * Only the fields are cleared here, and the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.mvEvent = null;
    target.tvEventName = null;
    target.tvAttending = null;
    target.tvCost = null;
    target.tvXP = null;
    target.tvTeamName = null;
    target.tvSchedule = null;
    target.tvLocation = null;
    target.tvEventDescription = null;
    target.btnAttending = null;
    target.btnSignUpForEvent = null;
    target.tvSignUpForEvent = null;
  }
}
