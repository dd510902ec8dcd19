/*
 * Sets the code completion key preference to TabKey when fired, then notifies the pane's dialog
 * with the value TabKey.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabKeyListener implements ActionListener {

	final EditorOptionsPane panel;
	
	TabKeyListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.getPreferences().setPreference("CODE_EDITOR_CODE_COMPLETION_KEY", "TabKey");
		panel.notifyDialog("TabKey");
	  }
}
