package ui.dlg.constraints2;

/**
 * A checked exception that always carries the fixed message "No constraint set found".
 */
class NoConstraintSetException extends Exception {
    /**
     * Constructor for NoConstraintSetException.
     */
    public NoConstraintSetException() {
        super("No constraint set found");
    }
}
