/*
 * Asks the options pane's app to refresh when performed, without changing preferences or notifying
 * the dialog.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {

	final EditorOptionsPane panel;
	
	RefreshAction(final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
	  panel.app.refresh();
	}


}
