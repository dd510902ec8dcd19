/*
 * Wraps another list selection listener so that styleChangeListener stops reporting to the page
 * while the wrapped listener handles a selection, then resumes.
 */
package ui.dlg.options;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionSuspendListener implements ListSelectionListener {
	final ListSelectionListener delegate;
	final TextEditorOptionsPage owner;

	SelectionSuspendListener(TextEditorOptionsPage owner, ListSelectionListener delegate) {
		this.owner = owner;
		this.delegate = delegate;

	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// apply-button updates are suspended while the delegate handles the selection
		owner.styleChangeListener.setUpdateEnabled(false);
		delegate.valueChanged(e);
		// Updates are switched on afterwards even if they were off before; if the delegate throws,
		// this line is not reached and they stay off.
		owner.styleChangeListener.setUpdateEnabled(true);
	}
}
