/*
 * Wires WelcomeFragment's two sign-in buttons. bind finds the Facebook and Instagram buttons by
 * id, failing with the handler's name if either is missing. It gives each a debouncing listener
 * that calls onFacebookClicked or onInstagramClicked. No fields are bound, so unbind has nothing
 * to clear.
 */
package com.fendazo.android.ui.fragment.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class WelcomeFragment$$ViewBinder<T extends com.fendazo.android.ui.fragment.signup.WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_facebook, "method 'onFacebookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_instagram, "method 'onInstagramClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onInstagramClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
