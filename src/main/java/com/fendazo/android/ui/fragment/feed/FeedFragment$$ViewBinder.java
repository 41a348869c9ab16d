/*
 * Connects FeedFragment's three view fields to the views in its layout. bind looks up each view by
 * id and casts it to the field's type. unbind sets the fields back to null.
 */
package com.fendazo.android.ui.fragment.feed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class FeedFragment$$ViewBinder<T extends FeedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is not in the source, so binding
   * stops at the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_posts, "field 'lvPosts'");
    target.lvPosts = finder.castView(view, R.id.lv_posts, "field 'lvPosts'");
    view = finder.findRequiredView(source, R.id.tv_no_posts, "field 'tvNoPosts'");
    target.tvNoPosts = finder.castView(view, R.id.tv_no_posts, "field 'tvNoPosts'");
  }

  /**
   * Nulling these fields is why FeedFragment.showPosts checks lvPosts for null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lvPosts = null;
    target.tvNoPosts = null;
  }
}
