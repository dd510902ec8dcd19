/*
 * On a mouse release over a tab, stores the event on the pane and passes the runnable to
 * HSTRUtils.processSTREvent.
 */
package ui.utils.swing.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class TabReleaseListener extends MouseAdapter {
	
	final Runnable r;

	final TabbedPane tabPane;
	
	TabReleaseListener(TabbedPane tabPane, Runnable r) {
		this.tabPane = tabPane;
		this.r = r;
	}

	public @Override void mouseReleased(MouseEvent evt) {
		
		// Releases outside every tab are ignored.
		if (tabPane.getTabAtLocation(evt.getX(), evt.getY()) < 0)
			return;

		tabPane.m_lastStrMouseEvent = evt;
		HSTRUtils.processSTREvent(r, false);
	}
}
