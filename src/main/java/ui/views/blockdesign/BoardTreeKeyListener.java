/*
 * Handles the Delete key in the board tree. When a connected block interface or block port is
 * under the cursor, it asks the owning BoardTreePanel to disconnect it. It does nothing if the
 * window is read-only, a background progress bar is showing, or the block design is scoped; other
 * keys and the typed and released callbacks do nothing.
 */
package ui.views.blockdesign;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.data.Selectable;
import ui.data.model.ConnectedInterface;
import ui.data.model.Pin;

class BoardTreeKeyListener implements KeyListener {
	final BoardTreePanel panel;

	BoardTreeKeyListener(BoardTreePanel btvpanel) {
		this.panel = btvpanel;
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.VK_DELETE: {
			Selectable selection = panel.m_selection.getCursor();
			if (selection == null) {
				return;
			}

			// The panel's view is cast to BlockDesignWindow, so this listener only works for
			// panels hosted in that window type.
			if (((BlockDesignWindow) panel.view).isReadOnly()
			        || panel.view.checkBackgroundProgressBar()) {
				return;

			}

			boolean isScopedBlkDesign = false;
			if (((BlockDesignWindow) panel.view).getBlockDesign().isScopedDiagram()) {
				isScopedBlkDesign = true;
			}
			if (isScopedBlkDesign) {
				return;
			} else if (selection instanceof ConnectedInterface) {// delete
				// connected
				// bif
				ConnectedInterface bif = (ConnectedInterface) selection;
				panel.disconnectItem(bif);
			} else if (selection instanceof Pin) {// delete connected port
				Pin pin = (Pin) selection;
				panel.disconnectItem(pin);
			}
		}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
