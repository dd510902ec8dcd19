/*
 * Swing action that calls clipboardCut on the ResourceTextField given at construction each time it
 * is performed.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CutAction extends AbstractAction {
	private ResourceTextField editor;
	
	public CutAction(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.clipboardCut();
	}
}
