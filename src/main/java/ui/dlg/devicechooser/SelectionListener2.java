package ui.dlg.devicechooser;

/** Interface for handling selection changes. */
public interface SelectionListener2 {
	/** Handles changes to the current selection state.  This can
	 * be one or more devices that are checked. */
	void selectionChanged();
}
