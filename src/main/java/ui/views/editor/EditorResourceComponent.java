/*
 * Line-numbered text area tied to a code editor, whose context menu gets a listener that enables
 * the Copy item whenever it is shown.
 */
package ui.views.editor;

import javax.swing.JPopupMenu;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.LineNumberTextArea;

class EditorResourceComponent extends LineNumberTextArea {
	
	final CodeEditor2 editor;

	EditorResourceComponent(CodeEditor2 editor, String s, boolean bEditable, boolean bTabbing, HResource resource) {
		super(s, bEditable, bTabbing, resource);
		this.editor = editor;
	}

	@Override
	public JPopupMenu getComponentPopupMenu() {
		JPopupMenu pm = super.getComponentPopupMenu();
		// The superclass menu must not be null here.
		pm.addPopupMenuListener(new CopyEnablingPopupListener(this, pm));
		return pm;
	}
}
