/*
 * Sets the code completion preference to Off when fired and reports Off, rather than the
 * preference key, to the pane's dialog.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompletionOffListener implements ActionListener {

	final EditorOptionsPane panel;
	
	CompletionOffListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.getPreferences().setPreference("CODE_EDITOR_CODE_COMPLETION", "Off");
		panel.notifyDialog("Off");
	  }

}
