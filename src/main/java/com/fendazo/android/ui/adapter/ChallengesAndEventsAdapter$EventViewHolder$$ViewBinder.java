/*
 * Resolves the avatar, day, time, event name and event info views of an event row into the five
 * matching holder fields, and nulls the same five on unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class ChallengesAndEventsAdapter$EventViewHolder$$ViewBinder<T extends ChallengesAndEventsAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder's constructor calls ButterKnife.bind, before any event data is shown. The
   * day and time views found here are filled later by EventViewHolder.bind with the formatted
   * upcoming date. Every lookup is required, so each id must exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tv_event_info, "field 'tvEventInfo'");
    target.tvEventInfo = finder.castView(view, R.id.tv_event_info, "field 'tvEventInfo'");
  }

  /**
   * Clears exactly the fields that bind assigned, so none keeps a reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvDay = null;
    target.tvTime = null;
    target.tvEventName = null;
    target.tvEventInfo = null;
  }
}
