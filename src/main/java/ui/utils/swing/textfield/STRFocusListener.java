/*
 * On focus loss, clears the editor's last key event first, so processSTRModified runs without one.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class STRFocusListener extends FocusAdapter {
	final ResourceTextField editor;
	
	STRFocusListener(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void focusLost(FocusEvent e) {
		editor.m_lastStrKeyEvent = null;
		editor.processSTRModified();
	}
}
