/*
 * Save command for the source file. It is always shown but runs only while the editor reports
 * unsaved modifications, and it fires the shared save-file editor action with the editor as the
 * event's source.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class SaveAction extends CommandHandler {
	final SourceFile owner;

	SaveAction(SourceFile sourceFile, BaseTab baseTab) {
		super(baseTab);
		this.owner = sourceFile;
	}

	@Override
	protected boolean canRun() {
		return (this.owner.editor.isModified());
	}

	@Override
	public boolean canShow() {
		return true;
	}

	@Override
	protected void run() {
		EditorInputHandler.SAVE_FILE.actionPerformed(new ActionEvent(
				this.owner.editor, 0, ""));
	}

	@Override
	public String getHandlerName() {
		return "EditCodeViewSave";
	}
}
