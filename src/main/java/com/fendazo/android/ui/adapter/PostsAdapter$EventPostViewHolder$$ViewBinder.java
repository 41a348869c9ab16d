/*
 * Extends the base post binder for event rows: bind first lets the parent fill the shared post
 * fields, then requires mv_event, tv_name and tv_schedule with their field types. unbind clears
 * the parent's fields before these three. Because the parent runs first, one call fills the whole
 * holder.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.fendazo.android.R;

public class PostsAdapter$EventPostViewHolder$$ViewBinder<T extends PostsAdapter.EventPostViewHolder> extends PostsAdapter$PostViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mv_event, "field 'mvEvent'");
    target.mvEvent = finder.castView(view, R.id.mv_event, "field 'mvEvent'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule'");
    target.tvSchedule = finder.castView(view, R.id.tv_schedule, "field 'tvSchedule'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mvEvent = null;
    target.tvName = null;
    target.tvSchedule = null;
  }
}
