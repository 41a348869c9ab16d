/*
 * Puts the header row's tv_header text view into the holder's tvHeader field and clears it on
 * unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class FriendsAndConversationsAdapter$HeaderViewHolder$$ViewBinder<T extends FriendsAndConversationsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A header layout lacking tv_header makes this required lookup throw.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
  }

  @Override public void unbind(T target) {
    target.tvHeader = null;
  }
}
