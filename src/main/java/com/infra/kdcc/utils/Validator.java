/*
 * Builds form rules that run later: each rule reads its EditText only when it is run, and on
 * failure throws FieldValidationException carrying that field so the runner can focus it.
 */
package com.infra.kdcc.utils;

import android.widget.EditText;

import app.validation.ValidationRule;

/**
 * Input rules for forms, and the exception that names the field that failed.
 */
public final class Validator {

    public static final class FieldValidationException extends Exception {
        public final EditText editText;

        public FieldValidationException(String message, EditText editText) {
            super(message);
            this.editText = editText;
        }
    }

    /** The field must hold more than blanks. */
    public static ValidationRule notBlank(EditText field, String message) {
        return () -> {
            // trim drops leading and trailing blanks, so a field holding "  " counts as empty and
            // fails.
            if (field.getText().toString().trim().isEmpty()) {
                throw new FieldValidationException(message, field);
            }
        };
    }
}
