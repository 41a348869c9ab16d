/*
 * Binds UserViewHolder's avatar and name fields to views looked up by id in the given source, and
 * clears them again on unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

/**
 * Fills UserViewHolder's two fields from an item_friend row.
 */
public class UsersAdapter$UserViewHolder$$ViewBinder<T extends UsersAdapter.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, with the quoted field name in its message, so
    // a layout without these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_full_name, "field 'tvUserFullName'");
    target.tvUserFullName = finder.castView(view, R.id.tv_user_full_name, "field 'tvUserFullName'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvUserFullName = null;
  }
}
