/*
 * Re-reads the General check boxes on every tab switch, so they reflect the view side and
 * preferences.
 */
package ui.views.packageview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final PackageOptionsDialog dialog;

	TabChangeListener(PackageOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void stateChanged(ChangeEvent e) {
		dialog.refreshCheckBoxes();
	}
}
