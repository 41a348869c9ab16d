/*
 * Finds the tv_item_name text view of an intensity choice row, stores it in tvItemName, and nulls
 * it on unbind.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

public class IntensitiesAdapter$ViewHolder$$ViewBinder<T extends IntensitiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup is required, so the row layout must contain tv_item_name or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
  }
}
