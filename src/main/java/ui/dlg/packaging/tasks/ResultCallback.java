package ui.dlg.packaging.tasks;

/**
 * Callback method for handling processing with the computed result.
 * 
 */
public interface ResultCallback {
    /**
     * Called only when the task finishes with DONE; result may be null.
     */
    public void onResult(Object result);
}
