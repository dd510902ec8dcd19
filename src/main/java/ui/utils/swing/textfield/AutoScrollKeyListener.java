/*
 * Keeps a scroll pane in step with key releases in the editor. Home scrolls to the caret and End
 * scrolls to the end of the text. A typed ASCII character also scrolls to the end, but only while
 * the caret is at the end of the document.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;

import ui.utils.Strings;

class AutoScrollKeyListener extends KeyAdapter {
	final JScrollPane scrollPane;
	final ResourceTextField editor;
	
	AutoScrollKeyListener(ResourceTextField editor, JScrollPane scrollPane) {
		this.editor = editor;
		this.scrollPane = scrollPane;
	}
	
	@Override
	public void keyReleased(KeyEvent ke) {
		if(ke.getKeyCode() == KeyEvent.VK_HOME) {
			editor.syncScrollToCaret(scrollPane);
		} else if(ke.getKeyCode() == KeyEvent.VK_END) {
			editor.scrollToTextEnd(scrollPane);
		} else if (Strings.isPureAscii(Character.toString(ke.getKeyChar())) &&
				   editor.getCaretPosition() == editor.getDocument().getLength()) {
			//only follow typed text while the caret is at the end of the document
			editor.scrollToTextEnd(scrollPane);
		}
	}
}
