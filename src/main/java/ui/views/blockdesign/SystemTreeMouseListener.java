/*
 * Mouse handling for the system tree. A right-button press adjusts the selection under the pointer
 * before showing the context menu, which reads that selection. A double click opens the hierarchy
 * through a new controller given a null object list.
 */
package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class SystemTreeMouseListener extends MouseAdapter {
	final SystemTreeView owner;
	
	SystemTreeMouseListener(SystemTreeView owner) { this.owner = owner; }
	
	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			this.owner.tree.adjustActiveSelection(e);
			this.owner.showPopup(e);
		}
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtils.isDoubleClick(e))
			new DesignController(this.owner.designContext, null).openHierarchy();
	}
}
