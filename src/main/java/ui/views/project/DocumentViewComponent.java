/*
 * Editor document component for a source file that keeps its owning workspace and returns a null
 * tooltip.
 */
package ui.views.project;

import javax.swing.Icon;

import ui.views.codeview.SourceFile;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDocumentComponent;

class DocumentViewComponent extends EditorDocumentComponent {
	final Workspace2 owner;

	DocumentViewComponent(Workspace2 workspace, SourceFile sourceFile, CodeEditor2 editor, String name, String title, Icon icon) {
		super(sourceFile, editor, name, title, icon);
		owner = workspace;
	}

	/**
	 * Empty override, so the superclass's initComponents body never runs for this component.
	 */
	@Override
	protected void initComponents() {

	}

	@Override
	public String getTooltip() {
		return null;
	}
}
