/*
 * Routes setText(text, filter) by platform level: from API 17 the framework call is used as is,
 * and below it a filtering request falls back to plain setText while a non-filtering one swaps the
 * adapter out around the text change.
 */
package com.fendazo.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

/**
 * Offers setText(CharSequence, boolean) on every API level. Before API 17 the method is not
 * public, so there the adapter is taken off while the text is set, which leaves nothing to filter.
 */
public class AutocompleteTextViewAPICompatible extends AppCompatAutoCompleteTextView {

    public AutocompleteTextViewAPICompatible(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutocompleteTextViewAPICompatible(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, boolean filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.setText(text, filter);
        } else if (filter) {
            setText(text);
        } else {
            // The adapter is cast to ArrayAdapter, so an adapter of another type makes this throw;
            // it is put back only after setText, once the text change has passed.
            ArrayAdapter<?> adapter = (ArrayAdapter<?>) getAdapter();
            setAdapter(null);
            setText(text);
            setAdapter(adapter);
        }
    }
}
