/*
 * Saves whether the LSP checkbox is selected under the LSP syntax checking key when fired, then
 * notifies the pane's dialog with that same key.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LspSyntaxCheckListener implements ActionListener {

	final EditorOptionsPane panel;
	
	LspSyntaxCheckListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        panel.getPreferences().setPreference("CODE_EDITOR_ENABLE_LSP_SYNTAX_CHECKING", panel.lspBox.isSelected()); 
         panel.notifyDialog("CODE_EDITOR_ENABLE_LSP_SYNTAX_CHECKING"); 
	}
}
