/*
 * On Enter in the path field, passes the event and the hint list on to
 * ChooserComponents.handleConfirm. This listener does not consume the event itself.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

import ui.utils.swing.SwingUtils;

/**
 * Passes Enter in the path field on to the completion handler.
 */
class FileEnterKeyListener extends KeyAdapter {

	@SuppressWarnings("rawtypes")
	final JList list;
	final FileCompleter owner;

	@SuppressWarnings("rawtypes")
	FileEnterKeyListener(FileCompleter owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			final boolean popup2Open = ChooserComponents.popup.isPopupVisible()
					&& list.getSelectedValue() != null;
			// Handling needs the list as well as the event, so the confirmation can take the
			// selected hint into account.
			ChooserComponents.handleConfirm(e, list);
		}
	}
}
