/*
 * Expands all host rows for the expand_all command, collapses them for any other command, then
 * schedules a host resize.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

	final HierarchicalChildView host;

	ExpandCollapseAction(HierarchicalChildView host) {
		this.host = host;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			host.expandAll();
		} else {
			host.collapseAll();
		}
		host.scheduleResize();
	}
}
