/*
 * Command handler that copies from the owning source file's editor. It fires the shared
 * clipboard-copy editor action with that editor as the event's source, and canRun always returns
 * true.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class CopyAction extends CommandHandler {
	final SourceFile owner;

	CopyAction(SourceFile sourceFile, BaseTab baseTab) {
		super(baseTab);
		this.owner = sourceFile;
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	protected void run() {
		EditorInputHandler.CLIPBOARD_COPY.actionPerformed(new ActionEvent(
				this.owner.editor, 0, ""));
	}

	@Override
	public String getHandlerName() {
		return "EditCodeViewCopy";
	}
}
