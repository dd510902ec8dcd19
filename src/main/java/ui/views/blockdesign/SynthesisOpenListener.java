/*
 * Menu listener that makes a given item the design window's selection, with the canvas as source,
 * and then runs the open-hierarchy-block command with that item selected.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.frmwork.ActionCommand;

class SynthesisOpenListener implements ActionListener {
	final Selectable selectable;
	final ViewEventHandler handler;
	SynthesisOpenListener(ViewEventHandler viewEventHandler, Selectable selectable) {
		this.handler= viewEventHandler;
		this.selectable = selectable;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		handler.view.designWindow.getSelection().setSelection(selectable, handler.view);
		handler.view.designWindow.findCommand(ActionCommand.OPEN_HIERARCHY_BLOCK).runCommand();
	}
	
}
