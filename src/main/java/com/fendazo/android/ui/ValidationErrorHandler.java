/*
 * Base class that any form's validator can use as its listener.
 */
package com.fendazo.android.ui;

import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Shows each failed rule's message as the error of its field. Subclasses say what happens when
 * every field passes.
 */
public abstract class ValidationErrorHandler implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Nothing changes on an empty list; each view gets the messages of all its failed rules as
        // one error.
        for (ValidationError error : errors) {
            // Each failing view must be a TextView or a subclass, or the cast throws.
            View view = error.getView();
            ((TextView) view).setError(error.getCollatedErrorMessage(view.getContext()));
        }
    }
}
