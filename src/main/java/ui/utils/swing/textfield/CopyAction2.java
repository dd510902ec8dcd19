/*
 * Swing action that calls clipboardCopy on the ResourceTextField given at construction each time
 * it is performed.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CopyAction2 extends AbstractAction {
	private ResourceTextField editor;
	
	public CopyAction2(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.clipboardCopy();
	}
}
