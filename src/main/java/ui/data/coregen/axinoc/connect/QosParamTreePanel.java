/*
 * Shows QoS parameters as a tree table built from a NocConnectivityWidget. Each port from
 * getPorts() is a top-level row, and its children are the AXI-stream ports that appear in that
 * port's bus parameter map. The constructor fills and installs the model and sets a top-aligned
 * header renderer. initTable rebuilds every row, and refreshRow rebuilds the children of one row.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

public class QosParamTreePanel extends SelectableTreeTablePanel {

	final NocConnectivityWidget dataSource;

	public QosParamTreePanel(ViewContext2 viewContext, NocConnectivityWidget dataSource) {

		super(viewContext.getMainWindow(), true, ResourceStrings2.QOSParamTreeTablePanel_TABLE);
		String tableName = "Table"; //$NON-NLS-1$
		this.dataSource = dataSource;
		this.m_treeTableModel = new NocTreeTableModel(this);
		populateRows();
		this.setModel(m_treeTableModel);
		installHeaderRenderer();
	}

	@Override
	protected void initColumnChooser(TableModel model) {
	}

	private Vector getColumnItems() {
		return dataSource.getAxiStreamPorts();
	}

	private Vector getRowItems() {
		return dataSource.getPorts();
	}

	/**
	 * Installs the special renderer for the header cells, wrapping the default one
	 */
	public void installHeaderRenderer() {

		final TableCellRenderer delegate = m_treeTable.getTableHeader().getDefaultRenderer();
		m_treeTable.getTableHeader().setDefaultRenderer(new TopAlignedRenderer(this, delegate));
	}

	private void hideColumn(int columnIndex) {
		TableColumnChooser.hideColumn(getTreeTable(), columnIndex);
	}

	private void showColumn(int columnIndex) {
		TableColumnChooser.showColumn(getTreeTable(), columnIndex, columnIndex);
	}

	/**
	 * The read/write outstanding, maximum burst length, read rate limiter and write buffer size
	 * columns are hidden or shown together, and the layout is then revalidated.
	 */
	public void setOutstandingColumnsVisible(boolean visible) {

		if (visible) {
			hideColumn(BifColumn.NUM_READ_OUTSTANDING.m_columnIndex);
			hideColumn(BifColumn.NUM_WRITE_OUTSTANDING.m_columnIndex);
			hideColumn(BifColumn.R_MAX_BURST_LENGTH.m_columnIndex);
			hideColumn(BifColumn.W_MAX_BURST_LENGTH.m_columnIndex);
			
			hideColumn(BifColumn.R_RATE_LIMITER.m_columnIndex);
			hideColumn(BifColumn.WRITE_BUFFER_SIZE.m_columnIndex);
		} else {
			showColumn(BifColumn.NUM_READ_OUTSTANDING.m_columnIndex);
			showColumn(BifColumn.NUM_WRITE_OUTSTANDING.m_columnIndex);
			showColumn(BifColumn.R_MAX_BURST_LENGTH.m_columnIndex);
			showColumn(BifColumn.W_MAX_BURST_LENGTH.m_columnIndex);
			
			showColumn(BifColumn.R_RATE_LIMITER.m_columnIndex);
			showColumn(BifColumn.WRITE_BUFFER_SIZE.m_columnIndex);
		}

		revalidate();
	}

	@Override
	protected SortableTable createTable() {

		// The tree table draws tree lines and root handles, so connected ports show as branches
		// under each row.
		m_treeTable = new BifTreeTable(this, getResource());
		m_treeTable.setShowTreeLines(true);
		m_treeTable.setShowsRootHandles(true);
		
		return m_treeTable;
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
	}

	@Override
	public void clearTable() {
		if (m_objectMap != null) {
			m_objectMap.clear();
		}
		if (m_treeTableModel != null) {
			m_treeTableModel.clear();
		}
	}

	/**
	 * Sizes every column first and then sets the first column's preferred width to 150.
	 */
	protected void applyColumnWidths() {

		sizeAllColumns();

		TableColumn column = HTableUtils.getTableColumn(m_treeTable, 0);
		if (column != null) {
			column.setPreferredWidth(150);
		}
	}

	@Override
	public Icon getIconForObject(Selectable item) {
		return null;
	}

	/**
	 * Keeps the expansion state across the rebuild but does not expand everything afterwards.
	 */
	public void initTable() {
		if (isEmpty() == false) {
			saveExpandedState();
		}
		clearTable();
		populateRows();
		restoreExpandedState();
		applyColumnWidths();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void populateRows() {

		final Vector rows = getRowItems();
		final Iterator rowIter = rows.iterator();

		while (rowIter.hasNext()) {
			ConnectionConfig cfg = (ConnectionConfig) rowIter.next();

			BifRow row = new BifRow(this, cfg, true);

			// Looks up the row's connections by port name in the widget's bus parameter map; the
			// keys are the names of connected stream ports.
			HashMap connections = (HashMap) dataSource.getBusParams().get(cfg.getName());

			// If a port has no map, the fill stops, and that port and all later ones get no row.
			if (connections == null) {
				return;
			}
			final Vector columns = getColumnItems();

			Iterator colIter = columns.iterator();
			while (colIter.hasNext()) {
				ConnectionConfig mi = (ConnectionConfig) colIter.next();
				if (!connections.containsKey(mi.getName())) {
					continue;
				}
				row.addChild(new BifRow(this, mi, false));
			}
			addRow(null, row);
		}
	}

	/**
	 * Finds the top-level row named rowName and replaces its children with the stream ports that
	 * are now in its map. If no row has that name, nothing changes.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void refreshRow(String rowName) {

		HashMap connections = (HashMap) dataSource.getBusParams().get(rowName);

		BifRow row = null;
		List<BifRow> rows = (List<BifRow>) m_treeTableModel.getRows(false);
		Iterator<BifRow> rowIter = rows.iterator();

		while (rowIter.hasNext()) {
			BifRow r = rowIter.next();
			if (r.getName().equals(rowName)) {
				row = r;
				break;
			}
		}
		if (row == null) {
			return;
		}
		row.removeAllChildren();

		final Vector columns = getColumnItems();
		Iterator colIter = columns.iterator();

		while (colIter.hasNext()) {
			ConnectionConfig mi = (ConnectionConfig) colIter.next();
			if (!connections.containsKey(mi.getName())) {
				continue;
			}
			row.addChild(new BifRow(this, mi, false));

		}
	}
}
