/*
 * Popup container bound to a code editor; it keeps the editor reference and hides exactly as its
 * superclass does.
 */
package ui.views.editor;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class EditorTabPopup extends PopupContainer {
	
	final CodeEditor2 editor;
	
	EditorTabPopup(CodeEditor2 editor, DelayInfo info, Component component) {
		super(info, component);
		this.editor = editor;
	}
	
	@Override
	public void hidePopup() {
		super.hidePopup();
	}
}
