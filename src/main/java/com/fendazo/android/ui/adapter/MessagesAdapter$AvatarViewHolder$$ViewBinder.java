/*
 * Fills the avatar holder's image field from a row view: bind looks up img_avatar and fails with
 * the quoted field description if it is missing or not an ImageView, and unbind clears the
 * reference.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class MessagesAdapter$AvatarViewHolder$$ViewBinder<T extends MessagesAdapter.AvatarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
  }
}
