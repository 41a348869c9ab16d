/*
 * Binds the nine form fields of CreateEventFragment by id and attaches click handlers to five of
 * them. Owner, activities, start time, end time and repeat each pass a click to the matching
 * on...Clicked method of the fragment. The location field is cast to
 * AutocompleteTextViewAPICompatible and the rest to EditText. unbind clears only the fields, and
 * the listeners stay on the views.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;
import com.fendazo.android.ui.widget.AutocompleteTextViewAPICompatible;

public class CreateEventFragment$$ViewBinder<T extends CreateEventFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call back into the
   * fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_event_name, "field 'txtEventName'");
    target.txtEventName = finder.castView(view, R.id.txt_event_name, "field 'txtEventName'");
    // The description names both the field and the method, so a failure message says which binding
    // the missing id breaks.
    view = finder.findRequiredView(source, R.id.txt_owner, "field 'txtOwner' and method 'onOwnerClicked'");
    target.txtOwner = finder.castView(view, R.id.txt_owner, "field 'txtOwner'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one. A quick double tap therefore fires onOwnerClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOwnerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_activities, "field 'txtActivities' and method 'onActivitiesClicked'");
    target.txtActivities = finder.castView(view, R.id.txt_activities, "field 'txtActivities'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActivitiesClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_start_time, "field 'txtStartTime' and method 'onStartTimeClicked'");
    target.txtStartTime = finder.castView(view, R.id.txt_start_time, "field 'txtStartTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStartTimeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_end_time, "field 'txtEndTime' and method 'onEndTimeClicked'");
    target.txtEndTime = finder.castView(view, R.id.txt_end_time, "field 'txtEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEndTimeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_repeat, "field 'txtRepeat' and method 'onRepeatClicked'");
    target.txtRepeat = finder.castView(view, R.id.txt_repeat, "field 'txtRepeat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRepeatClicked();
        }
      });
    // castView takes its result type from the field it is assigned to, so no explicit cast to
    // AutocompleteTextViewAPICompatible is written.
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txt_location, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.txt_cost, "field 'txtCost'");
    target.txtCost = finder.castView(view, R.id.txt_cost, "field 'txtCost'");
    view = finder.findRequiredView(source, R.id.txt_invite_friends, "field 'txtInviteFriends'");
    target.txtInviteFriends = finder.castView(view, R.id.txt_invite_friends, "field 'txtInviteFriends'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views; the click listeners set in
   * bind are not removed.
   */
  @Override public void unbind(T target) {
    target.txtEventName = null;
    target.txtOwner = null;
    target.txtActivities = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtRepeat = null;
    target.txtLocation = null;
    target.txtCost = null;
    target.txtInviteFriends = null;
  }
}
