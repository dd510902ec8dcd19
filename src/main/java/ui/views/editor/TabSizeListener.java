/*
 * Document listener on the tab-size field that reports, on each insert, remove or attribute
 * change, whether the typed size differs from Preferences.
 */
package ui.views.editor;

import java.lang.ref.WeakReference;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.frmwork.Preferences;

class TabSizeListener implements DocumentListener {
	private WeakReference<TabOptionsPanel> ownerRef;

	TabSizeListener(TabOptionsPanel owner) {
		super();
		ownerRef = new WeakReference<TabOptionsPanel>(owner);
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		onDocumentChanged(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		onDocumentChanged(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		onDocumentChanged(e);
	}

	private void onDocumentChanged(DocumentEvent e) {
		// Parses through getTabSize, so a blank or unparsable field counts as size 1 in this
		// comparison.
		boolean newValue = ownerRef.get().getTabSize() != Preferences.getTabSize();
		ownerRef.get().firePropertyChange(TabOptionsPanel.TAB_SIZE, !newValue, newValue);
	}
}
