/*
 * Removes the held source file from the design window's selection, then runs the window's
 * open-sources command, so the command runs after the file has left the selection.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;

class OpenSourcesAction implements ActionListener {
	final SourceFile source;
	final DesignController view;

	OpenSourcesAction(DesignController _view, SourceFile sourceFile) {
		view = _view;
		source = sourceFile;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.designWindow.getSelection().remove(source, this);
		view.designWindow.findCommand(ActionCommand.OPEN_SRCS).runCommand();
	}
}
