/*
 * Shows hierarchical instances in a tree table, each under the row of its parent. initTable keeps
 * only HierInstance items from the iterator and passes each to addRowWithParents, which inserts
 * missing ancestor rows first and uses getRow to skip rows already present. The flat rows list
 * records just the iterated instances, in order, and backs getNumItems and getItem2. The netlist
 * set by the constructor and replaced by initTable drives both the parent lookup and the popup
 * menu.
 */
package ui.dlg.netview;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;
import ui.dlg.common.SelectableTreeTableBase;
import ui.actions.NetlistMenuItems;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class InstanceTreePanel extends SelectableTreeTableBase {
	/**
	 * Iterated instances only; ancestors added just to build the tree are not listed here.
	 */
	private ArrayList rows; // objects added to the tree table

	private transient Netlist netlist;

	/**
	 * Creates a panel
	 * 
	 * @param view
	 *            parent view
	 * @param extended
	 *            is this an extended panel ?
	 */
	public InstanceTreePanel(ViewContext2 view, boolean extended) {
		super(view, extended, PaResourceKeys.InstanceTreeTablePanel_INSTANCE_TREE_TABLE);

		String title = "Instance Tree Table";

		createModel();
		HTableUtils.sizeAllColumns(m_treeTable);

		netlist = this.getFloorplan().getNetlist();

		rows = new ArrayList();
	}

	private void createModel() {
		ArrayList rootNodes = new ArrayList();

		InstanceTreeTableModel m = new InstanceTreeTableModel(rootNodes);
		setModel(m);
	}

	/**
	 * @return number of descendants of node
	 */
	final int countDescendants(InstanceTreeRow node) {
		// Direct children plus, recursively, all their descendants; a node with two children, one
		// of them holding three leaves, gives 2 + 3 = 5.
		int n = node.getChildrenCount();
		final int count = n;
		for (int i = 0; i < count; i++) {
			InstanceTreeRow row = (InstanceTreeRow) node.getChildAt(i);
			if (row != null)
				n += countDescendants(row);
		}

		return n;
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new InstanceTreeTable(this, getResource());
		return m_treeTable;
	}

	@Override
	public void clearTable() {
		m_treeTableModel.clear();

		if (rows.size() > 0)
			rows.clear();
	}

	@Override
	public void	sizeAllColumns() {
		super.sizeAllColumns();
	}

	@Override
	protected void initPopup(JPopupMenu menu) {
		NetlistMenuItems selMenu = new NetlistMenuItems(view, netlist,
				this.getSelectedModelObjects());
		menu.add(selMenu.createPropertiesItem());

		if (!netlist.isRtl() && getFloorplan() != null) {
			menu.add(selMenu.createSchematicItem());
			menu.add(selMenu.createNetItem());
		}
		menu.addSeparator();

		selMenu.addHighlightItems(menu);

		menu.addSeparator();
		menu.add(selMenu.getSelectItem());
		menu.add(selMenu.createMarkItem());
		menu.add(selMenu.createUnmarkItem());
		menu.add(selMenu.createFindItem());
		
		if (getFloorplan() != null) {
			menu.add(selMenu.createRefreshItem());
		}
		
		selMenu.addExtraItems(menu);
	}

	/** Initialize data. */
	@Override
	public void initTable(Netlist netlist, Iterator iterator) {
		this.netlist = netlist;

		// The root stays flagged as adjusting during the bulk insert and is cleared before the
		// columns are resized.
		AbstractExpandable root = (AbstractExpandable) m_treeTableModel
				.getRoot();
		root.setAdjusting(true);

		while (iterator.hasNext()) {
			Selectable sel = (Selectable) iterator.next();
			if (sel instanceof HierInstance) {
				addRowWithParents(sel);
				// A duplicate instance from the iterator gets a second entry here but still only
				// one tree row.
				rows.add(sel);
			}
		}

		root.setAdjusting(false);
		HTableUtils.sizeAllColumns(m_treeTable);
	}

	private InstanceTreeRow toRow(Object o) {
		// Unwraps any sorting or filtering wrappers to reach the InstanceTreeTableModel that
		// builds rows.
		TableModel tm = TableModelWrapperUtils.getActualTableModel(m_treeTable
				.getModel());
		return ((InstanceTreeTableModel) tm).createRow(o);
	}

	@Override
	public int getNumItems() {
		return rows.size();
	}

	@Override
	public Selectable getItem2(int i) {
		return (Selectable) rows.get(i);
	}
	
	/**
	 * For a/b/c the recursion reaches a first; its lookup returns null, so a goes at the root,
	 * then b under a, then c under b.
	 */
	private void addRowWithParents(Selectable selectable) {
		HierInstance inst = (HierInstance) selectable;
		AHInstance parent = inst.toHierObject(netlist);
		InstanceTreeRow row = toRow(selectable);

		if (parent == null) {
			if (getRow(selectable) == null)
				addRow(null, row, true);
			return;
		}

		addRowWithParents(parent);
		HTreeTableRow parentRow = getRow(parent);
		if (parentRow != null) {
			if (getRow(selectable) == null)
				addRow(parentRow, row, true);
		} else {
			// Reached only if the parent row is still absent right after the recursive call.
			throw new IllegalStateException(
					"InstanceTreeTablePanel was expecting an existing parent");
		}
	}
}
