package ui.utils.swing.celleditor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Validates and applies the spinner's value on every change event.
 */
class SpinnerChangeListener implements ChangeListener {

	final SpinnerCellEditor2 owner;

	SpinnerChangeListener(SpinnerCellEditor2 editor) {

		this.owner = editor;
	}

	public void stateChanged(ChangeEvent e) {
		owner.commitValue();
	}



}
