/*
 * Resolves a conversation row's avatar, recipient name, last message and date views into the four
 * holder fields, and nulls all four on unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class FriendsAndConversationsAdapter$ConversationViewHolder$$ViewBinder<T extends FriendsAndConversationsAdapter.ConversationViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must define img_avatar, tv_user_full_name,
   * tv_last_message and tv_date or binding throws. The quoted name marks the field that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_full_name, "field 'tvUserFullName'");
    target.tvUserFullName = finder.castView(view, R.id.tv_user_full_name, "field 'tvUserFullName'");
    view = finder.findRequiredView(source, R.id.tv_last_message, "field 'tvLastMessage'");
    target.tvLastMessage = finder.castView(view, R.id.tv_last_message, "field 'tvLastMessage'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * Clears the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvUserFullName = null;
    target.tvLastMessage = null;
    target.tvDate = null;
  }
}
