/*
 * Forwards each selection change of the panel's checkbox list to the SelectionListener2 given to
 * the panel.
 */
package ui.dlg.devicechooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
	final CompatiblePartsPanel owner;
	final SelectionListener2 listener;

	SelectionChangeListener(CompatiblePartsPanel owner, SelectionListener2 listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		// The panel accepts a null listener, in which case changes are ignored.
		if (listener != null) {
			listener.selectionChanged();
		}
	}
}
