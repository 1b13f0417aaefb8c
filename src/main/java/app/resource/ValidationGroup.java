package app.resource;

import android.app.Activity;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import app.validation.ValidationRule;

import com.infra.kdcc.utils.Validator.FieldValidationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A validation group that contains the rules with which input is validated.
 */
public final class ValidationGroup {

    /**
     * The list of rules; both constructors store a List here.
     */
    public Serializable rules;
    public Object owner;

    public ValidationGroup(Activity owner) {
        this.rules = new ArrayList<ValidationRule>();
        this.owner = owner;
    }

    public ValidationGroup() {
        this.rules = new ArrayList<ValidationRule>();
        this.owner = new ArrayMap<Object, Object>();
    }


    /**
     * Adds a new rule to the list of rules.
     *
     * @param rule the rule to add
     */
    public void addRule(ValidationRule rule) {
        ((List<ValidationRule>) rules).add(rule);
    }

    /**
     * Validates all rules.
     * <p/>
     * A true here signifies successful validation. On failure the offending
     * field is focused and its text selected.
     *
     * @return true/false
     */
    public boolean validateAll() {
        // Rules run in insertion order and stop at the first FieldValidationException, so later
        // rules are not checked. An empty list returns true, and other exceptions propagate.
        try {
            Iterator<ValidationRule> iRules = ((List<ValidationRule>) this.rules).iterator();
            while (iRules.hasNext()) {
                ValidationRule rule = iRules.next();
                rule.validate();
            }
        } catch (FieldValidationException fve) {
            EditText field = fve.editText;
            field.requestFocus();
            field.selectAll();
            return false;
        }
        return true;
    }
}
