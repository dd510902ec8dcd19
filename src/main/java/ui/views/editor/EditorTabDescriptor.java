/*
 * Describes an editor tab for a delayed popup: it supplies the tab's title and the scroll pane
 * shown as its content, while the editor reference is only stored.
 */
package ui.views.editor;

import java.awt.Component;

import javax.swing.JScrollPane;

import ui.utils.jide.popup.DelayInfo;

class EditorTabDescriptor implements DelayInfo {
	final String title;
	final JScrollPane pane;
	final CodeEditor2 editor;

	EditorTabDescriptor(CodeEditor2 editor, String title, JScrollPane pane) {
		this.editor = editor;
		this.title = title;
		this.pane = pane;
	}


	@Override
	public String getTitle() {
		return this.title;
	}
		 
	@Override
	public Component getComponent() {
		return pane;
	}

}
