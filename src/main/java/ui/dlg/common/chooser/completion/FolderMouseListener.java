package ui.dlg.common.chooser.completion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

class FolderMouseListener extends MouseAdapter {

	@SuppressWarnings("rawtypes")
	final JList list;
	final FolderCompleter owner;

	@SuppressWarnings("rawtypes")
	FolderMouseListener(FolderCompleter owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	/**
	 * Commits the clicked hint, then reopens the hints on a later event-queue pass.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (list.getSelectedValue() != null) {
			final String path = ChooserSidebar.pathField.getText().trim();
			final String selectedText = (String) list.getSelectedValue();

			// replace the typed tail of the path with the clicked hint
			final int tailStart = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
			if (tailStart > 0) {
				// Example: path "/home/ab" and hint "abc" give "/home/" followed by "abc", which
				// is "/home/abc". If the path has no separator, the field is left
				// unchanged.
				final String temp = path.substring(0,
						tailStart) + selectedText;
				ChooserSidebar.pathField.setText(temp);
			}

			ChooserSidebar.commitPath();
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// The deferred run can come after the dialog has closed, so it checks disposed
					// first.
					if (FileChooserDialogs.disposed)
						return;
					owner.showHints(true);
				}
			});
		}
	}
}
