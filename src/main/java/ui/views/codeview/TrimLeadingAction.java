/*
 * Command that removes leading whitespace in the owner's editor through WhitespaceFormatter. It is
 * enabled only while that editor is editable, so read-only content is left unchanged.
 */
package ui.views.codeview;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.WhitespaceFormatter;

class TrimLeadingAction extends CommandHandler {
	final SourceFile owner;

	TrimLeadingAction(SourceFile sourceFile, BaseTab baseTab) {
		super(baseTab);
		this.owner = sourceFile;
	}

	@Override
	protected boolean canRun() {
		return this.owner.editor.isEditable();
	}

	@Override
	protected void run() {
		WhitespaceFormatter.trimLeadingWhitespace(this.owner.editor);
	}

	@Override
	public String getHandlerName() {
		return "EditCodeViewTrimLeading";
	}
}
