/*
 * Flat table model listing instances and primitive netlists for a NetDialog. Its columns are fixed
 * at construction from the owner's flags, so getValueAt turns a visible column index into a column
 * id before choosing the value. Besides its own rows, it reads the owner's netlist in hier and two
 * lists held on the owner, cachedItems and netDelays, both indexed by the same row number.
 * initTable, and clearTable when rows exist, fire a data change so the view refreshes.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;
import ui.data.netlist.InstTerm;
import ui.data.netlist.PrimitiveNetlist;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.objects.PropertyListProvider;

class NetDelayTableModel extends AbstractTableModel {
	private ColumnModel columns;

	/**
	 * Holds HierInstance and PrimitiveNetlist objects only, in iterator order.
	 */
	ArrayList rows;

	private PropertyListProvider reusedAttributes;

	private static final int COL_NAME = 0;
	private static final int COL_CELL_PIN = 1;
	private static final int COL_CELL = 2;
	private static final int COL_CELL_PIN_COUNT = 3;
	private static final int COL_LEAF_CELLS = 4;
	private static final int COL_NET_DELAY = 5;
	private static final int COL_REUSED = 6;

	final NetDialog owner;

	/** Constructor. */
	public NetDelayTableModel(NetDialog listener) {
		super();
		this.owner = listener;
		// The column set is decided once here from the owner's flags; later changes to them do not
		// alter it.
		initColumns();

		reusedAttributes = new PropertyListProvider(
				owner.view.getFloorplan().getDesign());

		// allocate array
		rows = new ArrayList(100);
	}

	public void clearTable() {
		if (rows.size() > 0) {
			rows.clear();

			// No event is fired when the table was already empty.
			fireTableDataChanged();
		}
	}

	/** Initialize data. */
	public void initTable(Netlist netlist, Iterator iter) {
		// The netlist is stored on the owner before rows are added because getValueAt resolves
		// names through owner.hier.
		owner.hier = netlist;

		// clear existing rows
		rows.clear();

		// populate data
		while (iter.hasNext()) {
			Selectable obj = (Selectable) iter.next();
			// Objects of other kinds are dropped; getValueAt later separates the two kept kinds by
			// getKind rather than by these type tests.
			if (obj instanceof HierInstance) {
				HierInstance inst = (HierInstance) obj;
				rows.add(inst);
			} else if (obj instanceof PrimitiveNetlist) {
				PrimitiveNetlist cnt = (PrimitiveNetlist) obj;
				rows.add(cnt);
			}
		}

		fireTableDataChanged();
	}

	/**
	 * Initialize columns.
	 */
	private void initColumns() {
		// Columns are appended in the fixed order below; with only showCellPinCount set and no
		// incremental flow, visible indexes 0, 1, 2 map to ids 0 (Name), 2 (Cell), 3 (Cell Pin
		// Count).
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));

		if (owner.showCellPins) {
			columns.addColumn(new ColumnDefinition(COL_CELL_PIN, String.class,
					"Cell Pin"));
		}
		
		columns.addColumn(new ColumnDefinition(COL_CELL, String.class, "Cell"));
		
		if (owner.showCellPinCount) {
			columns.addColumn(new ColumnDefinition(COL_CELL_PIN_COUNT,
					Integer.class, "Cell Pin Count"));
		}

		if (owner.showLeafCells) {
			columns.addColumn(new ColumnDefinition(COL_LEAF_CELLS,
					Integer.class, "Leaf Cells"));
		}
		
		if(owner.showNetDelays) {
			columns.addColumn(new ColumnDefinition(COL_NET_DELAY,
					String.class, "Net Delay (ps)"));
		}

		if (owner.view.getFloorplan().isIncrFlow()) {
			columns.addColumn(new ColumnDefinition(COL_REUSED, Boolean.class,
					"Reused"));
		}
	}

	// -- getters / setters -------------------------------------------------

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int idx) {
		return columns.getColumnName(idx);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int idx) {
		return columns.getColumnClass(idx);
	}

	public int getColumnId(int idx) {
		return columns.getColumnId(idx);
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object ret = null;
		Selectable selectable = (Selectable) rows.get(row);

		boolean isInst = (selectable.getKind() == ObjectType.INSTANCE);
		AHInstance inst = null;
		PrimitiveNetlist cnt = null;;
		if (isInst)
			inst = (AHInstance) selectable;
		else
			cnt = (PrimitiveNetlist) selectable;

		switch (columns.getColumnId(col)) {
		case COL_NAME:
			ret = (isInst) ? owner.hier.getHierName(inst) : cnt.getLabel(owner.hier);
			break;
		case COL_CELL_PIN:
			// Empty when no pins are cached or the row's entry is null.
			ret = "";
			// cachedItems is indexed in parallel with rows, so row i's pin is cachedItems.get(i).
			if (owner.cachedItems != null) {
				InstTerm it = (InstTerm) owner.cachedItems.get(row);
				if (it != null)
					ret = it.getName();
			}
			break;
		case COL_CELL:
			if (isInst)
				ret = (owner.hier.isHidden(inst)) ? "<hidden>" : inst
						.getMasterName();
			else
				ret = cnt.getTypeName();
			break;
		case COL_CELL_PIN_COUNT:
			// Primitive netlists report zero pins.
			ret = (isInst) ? inst.getInstTermCount() : 0;
			break;
		case COL_LEAF_CELLS:
			ret = (isInst) ? owner.hier.getPrimitiveCount(inst) : cnt.getCount();
			break;

		case COL_NET_DELAY:
			ret = "";
			// Delays are filled in later by NetDelayTask, so the cell shows empty text until the
			// list is loaded and long enough; with three delays, row 5 stays empty.
			if (owner.netDelays != null && owner.netDelays.size() > row) {
				ret = owner.netDelays.get(row);
			}
			break;

		case COL_REUSED:
			ret = (isInst) ? (Boolean) reusedAttributes.getValue(inst, "IS_REUSED")
					: (Boolean) reusedAttributes.getValue(cnt, "IS_REUSED");
			break;
		default:
			// Ids not handled above show this placeholder.
			ret = "<unknown>";
			break;
		}

		return ret;
	}
}
