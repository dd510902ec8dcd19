/*
 * A mouse listener that shows the panel's preset menu at the point where the button was pressed.
 */
package ui.data.coregen.psconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Opens the menu of subsystem presets under the toolbar's "Preset" button.
 */
class PresetListener extends MouseAdapter {

	final SubsystemView view;

	PresetListener(SubsystemView view) {
		super();
		this.view = view;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The cast requires view.host to be a SegmentTreePanel; any other host throws
		// ClassCastException.
		JPopupMenu menu = ((SegmentTreePanel) view.host).createSubsystemMenu("Preset");
		menu.show(e.getComponent(), e.getX(), e.getY());
	}
}
