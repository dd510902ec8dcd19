/*
 * Keeps a one-entry hint list selected.
 */
package ui.dlg.common.chooser.completion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;

class FileSelectionListener implements PropertyChangeListener {

	@SuppressWarnings("rawtypes")
	final JList list;
	final FileCompleter owner;

	@SuppressWarnings("rawtypes")
	FileSelectionListener(FileCompleter owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// selects the only item when nothing is selected
		if (list.getModel().getSize() > 0 && list.getSelectedValue() == null
				&& list.getModel().getSize() == 1) {
			list.setSelectedIndex(0);
		}
	}
}
