/*
 * When a PopupComboBox's popup closes, ends editing in its cell editor and refreshes the main
 * window.
 */
package ui.dlg.ibert;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.MainWindow;

class PopupCloseListener implements PopupMenuListener {
	final PopupComboBox combo;

	PopupCloseListener(PopupComboBox popupComboBox) {
		combo = popupComboBox;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		final MainWindow mainWindow = MainWindow.getMainWindow(combo);
		// Without a main window above the combo, editing stays open.
		if (mainWindow == null)
			return;

		// Deferred on the event thread so that editing stops after the popup has finished closing.
		SwingUtilities.invokeLater(() -> {
			/*
			 * Stop editing once the popup has closed.
			 */
			combo.cellEditor.stopCellEditing();
			mainWindow.updateGUI();
		});
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
