/*
 * The first time the table view is used, finds the file table and attaches the plain-click open
 * listener to it.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

class TableToggleListener implements ActionListener {
	final JButton button;

	TableToggleListener(JButton button) {
		this.button = button;
	}

	// hooks the file table once, as soon as it can be found
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Once any code has stored a table, including TableFitListener, this listener does nothing
		// more, so no open listener is added after that.
		if (ChooserComponents.fileTable == null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (FileChooserDialogs.disposed)
						return;
					// Deferred so the table can be found after the view switch; if it is still
					// missing, the field stays null and the next action tries again.
					ChooserComponents.fileTable = ChooserComponents.findJTable(FileChooserDialogs.fileChooser);

					if (ChooserComponents.fileTable == null)
						return;
					// The button is forwarded, so a click on a file row can press it.
					ChooserComponents.fileTable.addMouseListener(new FileOpenMouseListener(TableToggleListener.this,
							850, button));

					// resize all columns in table view
					ChooserComponents.fileTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
				}
			});
		}
	}
}
