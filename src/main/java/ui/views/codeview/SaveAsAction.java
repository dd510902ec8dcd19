/*
 * Save As command that delegates to the shared save-as editor action, passing the owning editor as
 * the event's source.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class SaveAsAction extends CommandHandler {
	final SourceFile owner;

	SaveAsAction(SourceFile sourceFile, BaseTab baseTab) {
		super(baseTab);
		this.owner = sourceFile;
	}

	@Override
	protected boolean canRun() {
		// Unlike Save, no unsaved changes are required, so an unmodified file can still be saved
		// under another name.
		return true;
	}

	@Override
	protected void run() {
		EditorInputHandler.SAVE_FILE_AS.actionPerformed(new ActionEvent(
				this.owner.editor, 0, ""));
	}

	@Override
	public String getHandlerName() {
		return "EditCodeViewSaveAs";
	}
}
