package ui.dlg.addsource;

/**
 * Notified when the selection changes.
 */
public interface SelectionChangeListener
{
	/**
	 * Carries no arguments; implementations must ask the source for the new selection.
	 */
	void selectionChanged();
}
