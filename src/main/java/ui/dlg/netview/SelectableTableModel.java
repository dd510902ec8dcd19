/*
 * Flat table model for InstTermTablePanel with one row per non-internal pin. The panel chooses the
 * visible columns by passing an array of column ids, and each view index is translated through
 * getColumnId before every switch. populate fills the rows and lists shared with the panel:
 * cachedSignals, pinItems with one reuse flag per pin, and cachedItems with routed states. Net
 * delays come from the panel's cachedRows, which InstTermNetDelayTask fills. Each shared list is
 * read by row index, so its order must match items.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.HierInstance;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.TerminalType;
import ui.data.device.bel.BelPin;
import ui.data.device.Tile;
import ui.data.netlist.InstTerm;
import ui.views.objects.PropertyListProvider;

public class SelectableTableModel extends AbstractTableModel {
    final InstTermTablePanel owner;
    /**
     * These are column ids, not positions. A columns array of {0, 3, 6} shows Name, Cell and
     * Routed in that order.
     */
    public final static int COL_NAME = 0;
    private final static int COL_DIR = 1;
    private final static int COL_BEL_PIN = 2;
    private final static int COL_CELL = 3;
    private final static int COL_NET = 4;
    private final static int COL_NET_DELAY = 5;
    public final static int COL_ROUTED = 6;
    private final static int COL_PARTITION_PIN_LOC = 7;
    private final static int COL_REUSED = 8;
    private final static int COL_SAFE_PLACEMENT = 9;

    /**
     * Maps each view position to a column id; the constructor asserts it is not null.
     */
    private int[] columns;
    ArrayList items;

    protected SelectableTableModel(InstTermTablePanel instTermTablePanel, int[] columns) {
        super();
        this.owner = instTermTablePanel;
        assert columns != null : "Columns must be specified";
        this.columns = columns;
        items = new ArrayList(100);
    }

    /**
     * An out-of-range index returns -1. That id falls to the default case everywhere: "<Error>" as
     * value, "<unknown>" as name and String as class. With {0, 3, 6}, index 2 gives 6 and index 3
     * gives -1.
     */
    public int getColumnId(int columnIndex) {
        if (columnIndex >= 0 && columnIndex < columns.length) {
            return columns[columnIndex];
        }
        return -1;
    }

    /**
     * Clears the panel's pinItems and this model's rows and gives the panel a fresh cachedSignals
     * list. Every non-internal term is cast to InstTerm there, so the iterator must yield
     * InstTerms. The table is notified only after all lists are rebuilt.
     */
    public void populate(Iterator iterator) {
        final PropertyListProvider provider = new PropertyListProvider(owner.view.getDesign());
        owner.pinItems.clear();
        items.clear();
        owner.cachedSignals = new ArrayList();
        while (iterator.hasNext()) {
            AHInstTerm term = (AHInstTerm) iterator.next();
            if (term.getTermType() == TerminalType.INTERNAL) continue;
            // cachedSignals and items are filled in the same loop, so index i names the same pin
            // in both.
            owner.cachedSignals.add((InstTerm) term);
            items.add(term);
        }
        if (owner.showPinDetails) {
            for (InstTerm pin : (ArrayList<InstTerm>) owner.cachedSignals) {
                    // A missing IS_REUSED value counts as not reused.
                    Boolean val = (Boolean) provider.getValue(pin, "IS_REUSED");
                    owner.pinItems.add(val != null && val == true);
                }
        }
        // Routed states are requested only after cachedSignals is complete, because that list is
        // what getRoutedStates receives.
        loadRoutedStates();
        fireTableDataChanged();
    }

	/**
	 * The route API is queried only when route tasks are enabled, the project exists and is not
	 * loading, the route API exists and is not busy, and there is no selected pin or it is
	 * unplaced. Otherwise cachedItems is left as it was.
	 */
	final void loadRoutedStates() {
		if (owner.routeTaskEnabled && 
			owner.view.getProject() != null && !owner.view.getProject().isLoading() &&
				owner.f_ref.getRouteApi() != null && !owner.f_ref.getRouteApi().isBusy() && 
				(owner.selectedPin == null || !owner.selectedPin.isPlaced()))
			owner.cachedItems = owner.f_ref.getRouteApi().getRoutedStates(owner.cachedSignals);
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public int getRowCount() {
		return items.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		final AHInstTerm term = (AHInstTerm) items.get(rowIndex);
		final InstTerm signal = term instanceof InstTerm ? (InstTerm) term
				: null;
		switch (getColumnId(columnIndex)) {
		case COL_NAME:
			// Hidden terminals show "<hidden>" instead of their name.
			if (owner.hierNode.isHidden(term))
				return "<hidden>";
			else
				return term.getName();
		case COL_DIR:
			return term.getTermTypeName();
		case COL_BEL_PIN:
			if (signal == null)
				return "";
			final BelPin pinName = signal.getFirstPhyPin(owner.f_ref.getPlaceApi());
			return pinName != null ? pinName.getName() : "";
		case COL_CELL:
			final AHInstance cell = term.getInstance();
			if (cell instanceof HierInstance) {
				// Hierarchical cells are named through hierNode, other cells through the
				// floorplan's full netlist.
				return owner.hierNode.getHierName (cell);
			} else {
				return owner.f_ref.getNetlist().getHierName (cell);
			}
		case COL_NET:
			final AHNet net;
			if (signal != null) {
				net = signal.getNet();
			} else {
				net = owner.hierNode.getNet(term);
			}
			if (net == null)
				return "";
			else
				return owner.hierNode.getHierName (net);
		case COL_NET_DELAY:
			// Delays were requested for cachedSignals, which shares the row order, so the same
			// index applies. Before delays load, or past the end of the list, the cell is blank.
			if (owner.cachedRows != null && owner.cachedRows.size() > rowIndex)
				return owner.cachedRows.get(rowIndex);
			else
				return "";
		case COL_ROUTED:
			// Shows false until routed states have been loaded for this row.
			if (owner.cachedItems != null && owner.cachedItems.size() > rowIndex)
				return owner.cachedItems.get(rowIndex);
			else
				return false;
		case COL_PARTITION_PIN_LOC:
			if (signal == null)
				return false;
			// The tile comes from the device builder; "N/A" is shown when no tile is found.
			final Tile tile = owner.f_ref.getDeviceBuilder().getTileForInstTerm(signal, true);
			return tile == null ? "N/A" : tile.getName();
			case COL_REUSED:
				// One reuse flag per row, filled by populate in row order.
				return owner.pinItems.get(rowIndex);
		default:
			return "<Error>";
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		// Header text is chosen by column id, so it follows whatever order the columns array
		// gives.
		switch (getColumnId(columnIndex)) {
		case COL_NAME:
			return "Name";
		case COL_DIR:
			return "Dir";
		case COL_BEL_PIN:
			return "BEL Pin";
		case COL_CELL:
			return "Cell";
		case COL_NET:
			return "Net";
		case COL_NET_DELAY:
			return "Net Delay (ps)";
		case COL_ROUTED:
			return "Routed";
		case COL_PARTITION_PIN_LOC:
			return "Partition Pin Location";
			case COL_REUSED:
				return "Reused";
		default:
			return "<unknown>";
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Routed and Reused report Boolean so the table can draw them as check boxes. Every other
		// id, known or not, reports String.
		switch (getColumnId(columnIndex)) {
		case COL_NAME:
		case COL_DIR:
		case COL_BEL_PIN:
		case COL_CELL:
		case COL_NET:
		case COL_NET_DELAY:
		case COL_PARTITION_PIN_LOC:
			return String.class;
		case COL_ROUTED:
			return Boolean.class;
		case COL_REUSED:
			return Boolean.class;
		}
		return String.class;
	}

}
