/*
 * A mouse listener that builds the add menu at press time and shows it where the button was
 * pressed.
 */
package ui.data.coregen.psconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Opens the segment tree's add menu under the toolbar's "Add to Subsystems" button.
 */
class AddToSubsystemsListener extends MouseAdapter {

	final SubsystemView view;

	AddToSubsystemsListener(SubsystemView view) {
		super();
		this.view = view;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The cast requires view.host to be a SegmentTreePanel; any other host throws
		// ClassCastException.
		JPopupMenu addMenu = ((SegmentTreePanel) view.host).createAddMenu(true, view.host.getTreeTable());
		// A null menu means editing is off, so no popup is shown.
		if (addMenu != null) {
			// The coordinates are relative to the pressed component, so the menu opens at the
			// pointer.
			addMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
