/*
 * Fills a selectable tree table from the owner's floorplan netlist and the given items, then marks
 * the find-result panel's report stale and refreshes it. owner.floorplan is read when the task
 * runs, not when it is created.
 */
package ui.views.hierarchy;

import java.util.List;

import ui.dlg.common.SelectableTreeTableBase;
import ui.views.FindResultPanel;

class TableInitTask implements Runnable {
	final SelectableTreeTableBase table;
	final List items;
	final FindResultPanel view;
	final NetlistEventHandler owner;

	TableInitTask(NetlistEventHandler owner, SelectableTreeTableBase table, List items, FindResultPanel view) {
		this.owner=owner; this.table=table; this.items=items; this.view=view; }

	@Override
	public void run() {
		table.initTable(owner.floorplan.getNetlist(), items.iterator());
		view.setStaleReport(true); view.updateStaleReport(); } }
