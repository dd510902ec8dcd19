package ui.dlg.common;

/**
 * Interface for canceling action
 */
public interface CancelListener {

    /**
     * Performs cancelling
     */
    void cancelPerformed();
}
