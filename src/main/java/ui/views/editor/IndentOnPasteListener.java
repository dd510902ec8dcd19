/*
 * Writes the indent-on-paste checkbox state into the preferences under its key when fired, then
 * notifies the pane's dialog with that same key.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndentOnPasteListener implements ActionListener {

	final EditorOptionsPane panel;
	
	IndentOnPasteListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
      panel.getPreferences().setPreference("CODE_EDITOR_INDENT_ON_PASTING", panel.indentPasteBox.isSelected()); 
			panel.notifyDialog("CODE_EDITOR_INDENT_ON_PASTING");
	  }


}
