/*
 * A failed check is signalled by throwing FieldValidationException.
 */
package app.validation;

import com.infra.kdcc.utils.Validator.FieldValidationException;

/**
 * One check on an input field.
 */
public interface ValidationRule {
    void validate() throws FieldValidationException;
}
