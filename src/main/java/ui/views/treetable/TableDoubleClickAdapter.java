/*
 * Mouse listener that passes only double clicks, as judged by SwingUtils.isDoubleClick, to the
 * table's handleDoubleClick; other clicks are ignored.
 */
package ui.views.treetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class TableDoubleClickAdapter extends MouseAdapter {
	final XdcViewerTable table;

	TableDoubleClickAdapter(XdcViewerTable table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent ev) {
		if (SwingUtils.isDoubleClick(ev)) {
			table.handleDoubleClick(ev);
		}
	}
}
