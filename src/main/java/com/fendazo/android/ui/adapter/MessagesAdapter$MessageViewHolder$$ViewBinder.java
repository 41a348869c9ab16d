/*
 * Fills the message holder's text field from a row view: bind requires tv_msg to exist and be a
 * TextView, naming the quoted field in its error otherwise, and unbind drops the reference.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class MessagesAdapter$MessageViewHolder$$ViewBinder<T extends MessagesAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
  }
}
