package ui.dlg.common.chooser.completion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

import ui.utils.swing.SwingUtils;

/**
 * Handles Enter in the path field; the event is consumed unless a hint was
 * selected in the open popup or a selection is pending.
 */
class FolderEnterKeyListener extends KeyAdapter {

	@SuppressWarnings("rawtypes")
	final JList list;
	final FolderCompleter owner;

	@SuppressWarnings("rawtypes")
	FolderEnterKeyListener(FolderCompleter owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	/**
	 * popup2Open is read before handleEnterKey runs, because that call can change the popup and
	 * the selection.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {

			final boolean popup2Open = ChooserSidebar.popup.isPopupVisible()
					&& list.getSelectedValue() != null;
			ChooserSidebar.handlePathEnterKey(e, list);
			// Enter reaches other listeners only when a hint was chosen or a selection is still
			// pending.
			if (!popup2Open && !ChooserSidebar.hasPendingSelection())
				e.consume();
		}
	}
}
