/*
 * Shows a button's border while the mouse is over it and hides it on exit, repainting the button
 * and its parent so the removed border disappears.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class ButtonHoverListener extends MouseAdapter {

	public void mouseEntered(MouseEvent e) {
		((AbstractButton )e.getSource()).setBorderPainted(true);
	}

	public void mouseExited(MouseEvent e) {
		AbstractButton b;
		((AbstractButton )e.getSource()).setBorderPainted(false);
		b = ((AbstractButton )e.getSource());
		b.getParent().repaint();
		b.repaint();
	}

}
