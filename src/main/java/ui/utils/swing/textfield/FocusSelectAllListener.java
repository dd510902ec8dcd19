/*
 * When a read-only editor with selectOnFocus set gains focus, selects all its text, deferred with
 * invokeLater so it runs after the focus change has been handled.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FocusSelectAllListener extends FocusAdapter {
	final ResourceTextField editor;
	
	FocusSelectAllListener(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void focusGained(final FocusEvent e) {
		if (!editor.isEditable() && editor.selectOnFocus) {
			SwingUtilities.invokeLater( () -> ((JTextField) e.getSource()).selectAll());
		}
	}
}
