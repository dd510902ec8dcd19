/*
 * Sets the code completion key preference to SpaceBar when fired and passes SpaceBar, not the key
 * name, to the dialog notification.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpaceBarListener implements ActionListener {

	final EditorOptionsPane panel;
	
	SpaceBarListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.getPreferences().setPreference("CODE_EDITOR_CODE_COMPLETION_KEY", "SpaceBar");
		panel.notifyDialog("SpaceBar");
	  }
}
