/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Thrown when an edit cannot be stopped because its value is not valid. */
public class EditingNotStoppedException extends RuntimeException {
    public EditingNotStoppedException() {
        super();
    }

    public EditingNotStoppedException(String message) {
        super(message);
    }

    private com.jidesoft.validation.ValidationResult _validationResult;

    public EditingNotStoppedException(com.jidesoft.validation.ValidationResult validationResult) {
        super(validationResult == null ? null : validationResult.getMessage());
        _validationResult = validationResult;
    }

    /** Why the value was not valid. */
    public com.jidesoft.validation.ValidationResult getValidationResult() {
        return _validationResult;
    }
}