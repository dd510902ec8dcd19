/*
 * Warning strip built by ClockGroupPanelBase.createWarningPanel. It offers no popup menu and
 * always asks for a fixed preferred size of 500 by 50.
 */
package ui.dlg.constraints;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPopupMenu;

import ui.frmwork.resource.HResource;
import ui.utils.swing.panel.HTextPanel;

class TaskMessagePanel extends HTextPanel {

	TaskMessagePanel(String string, HResource resource, Color warningBackgroundColor) {
		super(string, resource, warningBackgroundColor);
	}

	@Override
	public JPopupMenu getComponentPopupMenu() {
		return null;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(500, 50);
	}
}
