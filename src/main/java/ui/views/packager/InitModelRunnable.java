/*
 * Builds the panel's empty model, fills and lays out the rows, expands the first level when
 * grouped by repository, and installs the name column's renderer.
 */
package ui.views.packager;

import javax.swing.table.TableColumn;

import ui.utils.jide.table.HTableUtils;
import ui.views.actions.IPColumn;

class InitModelRunnable implements Runnable {

	InitModelRunnable(InterfaceTreeTablePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		panel.createModel();
		panel.restoreColumnLayout();
		if(panel.isGroupedByRepository()) { 
			panel.m_treeTableModel.expandFirstLevel();
		}
		TableColumn col = HTableUtils.getTableColumn(panel.m_treeTable, IPColumn.NAME.getColumnIndex());
		col.setCellRenderer(new InterfaceCellRenderer(panel, panel));
	}
	
	final InterfaceTreeTablePanel panel;
}
