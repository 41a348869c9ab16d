/*
 * Connects a FriendsFragment to its inflated layout. bind looks up the swipe layout, the friends
 * list and the empty-state text by id and stores them in the fragment's fields. It then wires the
 * find-new-friends button to the fragment's handler. findRequiredView fails with the quoted field
 * or method name when an id is missing from the layout.
 */
package com.fendazo.android.ui.fragment.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class FriendsFragment$$ViewBinder<T extends com.fendazo.android.ui.fragment.friends.FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.lvFriends = finder.castView(finder.findRequiredView(source, R.id.lv_friends, "field 'lvFriends'"), R.id.lv_friends, "field 'lvFriends'");
    target.tvNoFriends = finder.castView(finder.findRequiredView(source, R.id.tv_no_friends, "field 'tvNoFriends'"), R.id.tv_no_friends, "field 'tvNoFriends'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_find_new_friends, "method 'onFindNewFriendsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onFindNewFriendsClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the button's click listener stays attached to its view.
    target.swipeRefreshLayout = null;
    target.lvFriends = null;
    target.tvNoFriends = null;
  }
}
