package ui.dlg.constraints2;

/**
 * The selection utility interface
 */
public interface SelectionListener {
    /**
     * Method selectionChanged will be called when the selected items change in the collaborative owner
     */
    void selectionChanged();
}
