/*
 * Reuses the Find in Files flow in replace mode. run switches the mode and the title before
 * delegating to the parent. The command is disabled for read-only projects and always requests
 * Tcl.
 */
package ui.views.editactions;

import java.awt.event.ActionEvent;

import ui.views.ViewContext2;

public class ReplaceInFilesHandler extends FindInFilesHandler {

	public ReplaceInFilesHandler(ViewContext2 viewContext) {
		this(viewContext, null);
	}
	
	public ReplaceInFilesHandler(ViewContext2 viewContext, ActionEvent actionEvent) {
		super(viewContext, actionEvent);
	}

	@Override
	public boolean canRun() {
		return super.canRun() && !m_project.isReadOnly();
	}

	@Override
	protected void run() {
		setReplace(true);
		setTitle("Replace in Files");
		super.run();
	}

	@Override
	public boolean requiresTcl() {
		return true;
	}

	
}
