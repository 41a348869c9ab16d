/*
 * Fills the nine views that every post row shares: avatar and author name, date, body, like and
 * comment counts, and the post-object label. Each lookup must find the id, and the view must match
 * the field's type, or the call fails with the quoted field description. The event and challenge
 * binders call this bind before their own lookups.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class PostsAdapter$PostViewHolder$$ViewBinder<T extends PostsAdapter.PostViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView finds the view by id in the source, and castView converts it to the field's
    // type; the same pattern repeats for each field below.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_full_name, "field 'tvUserFullName'");
    target.tvUserFullName = finder.castView(view, R.id.tv_user_full_name, "field 'tvUserFullName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_post_body, "field 'tvPostBody'");
    target.tvPostBody = finder.castView(view, R.id.tv_post_body, "field 'tvPostBody'");
    view = finder.findRequiredView(source, R.id.img_likes, "field 'imgLikes'");
    target.imgLikes = finder.castView(view, R.id.img_likes, "field 'imgLikes'");
    view = finder.findRequiredView(source, R.id.tv_likes, "field 'tvLikes'");
    target.tvLikes = finder.castView(view, R.id.tv_likes, "field 'tvLikes'");
    view = finder.findRequiredView(source, R.id.img_comments, "field 'imgComments'");
    target.imgComments = finder.castView(view, R.id.img_comments, "field 'imgComments'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'");
    target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.tv_post_object, "field 'tvPostObject'");
    target.tvPostObject = finder.castView(view, R.id.tv_post_object, "field 'tvPostObject'");
  }

  /**
   * Clears every reference set in bind, so a released holder no longer keeps the row's views
   * alive.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvUserFullName = null;
    target.tvDate = null;
    target.tvPostBody = null;
    target.imgLikes = null;
    target.tvLikes = null;
    target.imgComments = null;
    target.tvComments = null;
    target.tvPostObject = null;
  }
}
