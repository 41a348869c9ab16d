/*
 * Binds PostsFragment's list and its empty-state text by id from the layout, failing with the
 * quoted field description when one is missing. unbind nulls both fields.
 */
package com.fendazo.android.ui.fragment.feed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class PostsFragment$$ViewBinder<T extends PostsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_posts, "field 'lvPosts'");
    target.lvPosts = finder.castView(view, R.id.lv_posts, "field 'lvPosts'");
    view = finder.findRequiredView(source, R.id.tv_no_posts, "field 'tvNoPosts'");
    target.tvNoPosts = finder.castView(view, R.id.tv_no_posts, "field 'tvNoPosts'");
  }

  /**
   * Only the fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.lvPosts = null;
    target.tvNoPosts = null;
  }
}
