/*
 * Binds a trait row's TextView with id tv_item_name into the holder's tvItemName and clears that
 * reference again in unbind. findRequiredView fails when the row has no such view, and the field
 * name in the message identifies which binding failed.
 */
package com.fendazo.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendazo.android.R;

/**
 * Fills ViewHolder.tvItemName from a trait row.
 */
public class TraitsAdapter$ViewHolder$$ViewBinder<T extends TraitsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    // castView converts the found view to the field's TextView type, with the same field name used
    // for error messages.
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
  }
}
