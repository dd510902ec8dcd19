/*
 * Coalesces document edits into a single toolbar refresh. Inserts, removals and attribute changes
 * all queue at most one updateToolbar call on the event thread until that call runs.
 */
package ui.views.codeview;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final SourceFile owner;

	DocumentChangeListener(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void insertUpdate(DocumentEvent documentEvent) {
		scheduleToolbarUpdate();
	}

	@Override
	public void removeUpdate(DocumentEvent documentEvent) {
		scheduleToolbarUpdate();
	}

	/**
	 * owner.loadedFlag marks a refresh as pending. The queued task clears it before calling
	 * updateToolbar, so an edit made during the refresh schedules a new one.
	 */
	private void scheduleToolbarUpdate() {
		if (!this.owner.loadedFlag) {
			this.owner.loadedFlag = true;
			SwingUtilities.invokeLater(() -> {
				this.owner.loadedFlag = false;
				this.owner.updateToolbar();
			});
		}
	}

	@Override
	public void changedUpdate(DocumentEvent documentEvent) {
		scheduleToolbarUpdate();
	}
}
