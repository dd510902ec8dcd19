package ui.data.coregen.editor;

/**
 * Notified when the state of the customizer changes.
 */
public interface StateListener
{
    /**
     * Called by CustomizerPanel for every registered listener, on each state change it reports.
     */
    public void stateChanged(boolean hasUnsavedChanges, boolean isValidationEnabled);
}
