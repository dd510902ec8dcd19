/*
 * Command that removes whitespace at both ends through WhitespaceFormatter.trimWhitespace. It is
 * enabled only while the owner's editor is editable, so read-only content is left unchanged.
 */
package ui.views.codeview;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.WhitespaceFormatter;

class TrimLeadingAndTrailingAction extends CommandHandler {
	final SourceFile owner;

	TrimLeadingAndTrailingAction(SourceFile sourceFile,
			BaseTab baseTab) {
		super(baseTab);
		this.owner = sourceFile;
	}

	@Override
	protected boolean canRun() {
		return this.owner.editor.isEditable();
	}

	@Override
	protected void run() {
		WhitespaceFormatter.trimWhitespace(this.owner.editor);
	}

	@Override
	public String getHandlerName() {
		return "EditCodeViewTrimLeadingAndTrailing";
	}
}
