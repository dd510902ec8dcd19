/*
 * Mouse handling for a ResourceTextField. A first press on a read-only field selects all its text.
 * A click on the clear icon empties the text, marks it modified, restores the normal cursor and
 * tooltip, queues synthetic key events and then calls the resource hook. focusableWhenLocked is
 * set while the pointer is over the field.
 */
package ui.utils.swing.textfield;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.utils.TimeUtils;

class ClickClearMouseListener implements MouseListener {
	final ResourceTextField editor;
	
	ClickClearMouseListener(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void mousePressed(final MouseEvent e) {
		// Runs only for a read-only field that is not yet focused; selectAll is deferred with
		// invokeLater so it runs after the press itself has been handled.
		if (!editor.isEditable() && editor.selectOnFocus && !((JTextField) e.getSource()).hasFocus()) {
			SwingUtilities.invokeLater( () -> ((JTextField) e.getSource()).selectAll());
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
	@Override
	public void mouseClicked(final MouseEvent e) {
		
		// only handle a click on the clear icon while the editor is clearable
		if (!editor.shouldShowClearIcon() || !editor.isOverClearIcon(e.getPoint())) {
			return;
		}
		
		
		/*
		 * simulate user typing
		 */
		editor.setText("");
		editor.m_isStrModified = true;
		editor.processSTRModified();
		
		// Puts back the cursor and tooltip that the hover listener replaced while the pointer was
		// over the icon.
		editor.setCursor(editor.savedCursor);
		editor.setToolTipText(editor.generatedToolTip);
		KeyEvent keyTyped = new KeyEvent(editor,
		                                 KeyEvent.KEY_TYPED,
		                                 TimeUtils.now(),
		                                 0,
		                                 0);
		// postEvent only queues the events; they are dispatched in this order after this handler
		// returns, so onResourceHook below runs before any of them.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(keyTyped);
		KeyEvent keyPressed = new KeyEvent(editor,
		                                   KeyEvent.KEY_PRESSED,
		                                   TimeUtils.now(),
		                                   0,
		                                   0);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(keyPressed);
		KeyEvent keyReleased = new KeyEvent(editor,
		                                    KeyEvent.KEY_RELEASED,
		                                    TimeUtils.now(),
		                                    0,
		                                    0);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(keyReleased);
		
		editor.onResourceHook();
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		editor.focusableWhenLocked = true;
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		/*
		 * toggling the tooltip manager hides a tooltip that is still showing
		 */
		ToolTipManager.sharedInstance().setEnabled(false);
		ToolTipManager.sharedInstance().setEnabled(true);
		editor.focusableWhenLocked = false;
	}
}
