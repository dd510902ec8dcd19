/*
 * Runnable that calls the dialog's restoreSelection, putting back the initial selection and each
 * canvas's zoom and scroll.
 */
package ui.views.blockdesign;

class RestoreSelectionTask implements Runnable {
	
	final MakeConnectionDialog dialog;
	
	RestoreSelectionTask( MakeConnectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.restoreSelection();
	}

}
