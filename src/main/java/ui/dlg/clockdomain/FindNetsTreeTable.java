/*
 * Tree table bound to a FindNetsTree. The name column gets a name renderer and every other column
 * gets an icon renderer, each built around that tree.
 */
package ui.dlg.clockdomain;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class FindNetsTreeTable extends HTreeTable {

	final FindNetsTree tree;
	
	FindNetsTreeTable(FindNetsTree tree, HResource resource) {
		super(resource);
		this.tree = tree;
	}

	public TableCellRenderer createTableColumnCellRenderer(int column) {
		TableCellRenderer cellRenderer = null;
		switch (column) {
		case FindNetsTableModel.NAME_COLUMN:
			cellRenderer = new NameColumnRenderer(tree);
			break;
		default:
			cellRenderer = new IconCellRenderer(tree);
			break;
		}
		return cellRenderer;
	}
}
