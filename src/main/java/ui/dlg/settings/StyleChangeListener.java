/*
 * Receives action, item, property and change events from a tool page's style editors and refreshes
 * that page's preview editor: it re-renders the preview, applies the current editor font and
 * repaints. Item events first copy the color panel's styles into the settings for the page's
 * schema kind and into the preview. Apply is enabled only when updates are enabled and the page
 * reports changes.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StyleChangeListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	/**
	 * Cleared while a list selection is forwarded, so the preview still refreshes but Apply is
	 * left untouched.
	 */
	private boolean updateEnabled;
	final ToolPage owner;
	
	StyleChangeListener(ToolPage owner) {
		this.owner = owner;
		updateEnabled = true;
	}
	
	public void actionPerformed(ActionEvent e) {
		update();
	}
	
	public void itemStateChanged(ItemEvent e) {
		SyntaxStyleSchema styles = owner.colorPanel.getStyles();
		owner.getSettings().setStyleSchema(owner.syntaxSchemaKind, styles);
		// assign styles to preview.
		owner.getPreviewEditor().setStyles(styles);
		update();
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		// If a property of a selected SyntaxStyle is changed, update the preview
		update();
	}

	public void stateChanged(ChangeEvent e) {
		update();		
	}

	public void setUpdateEnabled(boolean value) {
		updateEnabled = value;
	}
	
	private void update() {
		owner.refreshPreview();
		owner.getPreviewEditor().setFont(owner.getSettings().getEditorFont());
		owner.getPreviewEditor().repaint();
		if (updateEnabled && owner.isModified()) {
			owner.enableApplyButton();
		}
	}
}
