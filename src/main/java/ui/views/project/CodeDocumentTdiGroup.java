/*
 * Tab group that keeps its document pane and creates each no-focus tab button as a
 * TabNoFocusButton for the requested side.
 */
package ui.views.project;

import com.jidesoft.document.TdiGroup;

class CodeDocumentTdiGroup extends TdiGroup {

	final CodeDocumentPane	documentPane;

	CodeDocumentTdiGroup(CodeDocumentPane pane) {
		documentPane = pane;
	}

	@Override
	public NoFocusButton createNoFocusButton(int side) {
		return new TabNoFocusButton(this, side);
	}
}
