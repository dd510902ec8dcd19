/*
 * Editor document component that wraps a BaseView for a workspace; building it may throw
 * EditorException, and it returns a null tooltip.
 */
package ui.views.project;

import javax.swing.Icon;

import ui.views.BaseView;
import ui.views.editor.EditorDocumentComponent;
import ui.views.editor.EditorException;

class ViewComponent extends EditorDocumentComponent {

	final Workspace2 owner;

	ViewComponent(Workspace2 workspace, BaseView baseView, String name, String title, Icon icon) throws EditorException {
		super(baseView, name, title, icon);
		owner = workspace;
	}

	@Override
	public String getTooltip() {
		return null;
	}

}
