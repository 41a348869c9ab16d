/*
 * Binds challenge rows on top of the base post binder: the parent fills the shared fields first,
 * then tv_name and img_trait_avatar are required and cast to their field types. unbind clears the
 * shared fields through the parent, then these two.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class PostsAdapter$NewChallengePostViewHolder$$ViewBinder<T extends PostsAdapter.NewChallengePostViewHolder> extends PostsAdapter$PostViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_trait_avatar, "field 'imgTraitAvatar'");
    target.imgTraitAvatar = finder.castView(view, R.id.img_trait_avatar, "field 'imgTraitAvatar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvName = null;
    target.imgTraitAvatar = null;
  }
}
