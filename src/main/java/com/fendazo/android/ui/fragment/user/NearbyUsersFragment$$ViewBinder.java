/*
 * Looks up the list view and its empty-state text view of a NearbyUsersFragment by resource id in
 * the given source, casts them and stores them in the fragment's fields. Unbind clears both fields
 * again.
 */
package com.fendazo.android.ui.fragment.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class NearbyUsersFragment$$ViewBinder<T extends NearbyUsersFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
        target.lvUsers = finder.castView(view, R.id.lv_users, "field 'lvUsers'");
        view = finder.findRequiredView(source, R.id.tv_no_nearby_users, "field 'tvNoNearbyUsers'");
        target.tvNoNearbyUsers = finder.castView(view, R.id.tv_no_nearby_users, "field 'tvNoNearbyUsers'");
    }

    /**
     * Nulls the same two fields that bind() set, so the fragment stops holding views from a layout
     * that has gone away.
     */
    @Override public void unbind(T target) {
        target.lvUsers = null;
        target.tvNoNearbyUsers = null;
    }
}
