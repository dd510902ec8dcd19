package ui.data.timing.attribute.model;

import ui.data.timing.sdc.FlagView;

/**
 * Container for the from-to SDC command view with a reset path flag.
 */
public abstract class FlagSpec extends FromToPathConstraint implements FlagView {

    /**
     * Reset path flag.
     */
    protected boolean resetPath;

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected FlagSpec(long cPtr) {
        super(cPtr);
        // Runs after the init methods of FromToPathConstraint; subclasses override initResetPath
        // to read the native flag.
        initResetPath();
    }

    /**
     * Initializes reset path flag.
     */
    protected void initResetPath() {
        // Default for subclasses that do not override it: never flagged.
        this.resetPath = false;
    }

    @Override
    public boolean isFlagged() {
        return resetPath;
    }
}
