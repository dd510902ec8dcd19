package ui.dlg.cmdargs;

/**
 * Callbacks through which the commands panel notifies its dialog of selection and command-list
 * changes.
 */
interface DialogCallbacks {
	void refreshSelection(boolean hint);

	void onCommandRemoved();

	void onCommandAdded();
}
