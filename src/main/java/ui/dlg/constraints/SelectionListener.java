package ui.dlg.constraints;

import java.util.EventListener;

/**
 * Listener for table selection changed events.
 */
public interface SelectionListener extends EventListener {
    /**
     * A row was selected.
     * 
     * @param value
     *            the value to set
     */
    public void selectionChanged(boolean value);
}
