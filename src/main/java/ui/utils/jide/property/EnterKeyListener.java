/*
 * Makes Enter in an edit field act as Enter on the enclosing JideTable: on key press it finds that
 * table and replays the "pressed ENTER" key binding, letting the table's own Enter action run.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.JideTable;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Listener to get the enter key to close an edit field. Needed for properties editing
 */
class EnterKeyListener implements KeyListener {
	final IntSpinnerEditor editor;
	EnterKeyListener(IntSpinnerEditor editor_) {
		editor = editor_;
	}
	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			// Requires the source component to lie inside a JideTable.
			JideTable table = (JideTable) SwingUtilities.getAncestorOfClass(
					JideTable.class, e.getComponent());
			table.processKeyBinding(KeyStroke.getKeyStroke("pressed ENTER"), e, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, true);
		}
	}

	public void keyReleased(KeyEvent e) {
	}

}
