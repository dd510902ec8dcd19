/*
 * Shows the NoC traffic settings as a tree table. Each master is a top-level row whose children
 * are the slaves and named targets it is connected to, taken from the AxiNocPanel connection maps.
 * The constructor builds the rows, installs the model and the top-aligned header renderer, and
 * then hides columns. Which columns are hidden depends on whether the NoC is AXIS and on advanced
 * mode. initTable rebuilds every row and keeps the expansion state, while refreshRow rebuilds the
 * children of a single master after its connections change.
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
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

public class NocQosTreePanel extends SelectableTreeTablePanel {

	final AxiNocPanel model;
	/**
	 * Copied from isAdvancedMode() once in the constructor, so a later mode change does not affect
	 * which columns were hidden here.
	 */
	boolean ipMode;
	boolean bandwidthHeaders = false;

	public NocQosTreePanel(ViewContext2 viewContext, AxiNocPanel model) {
		super(viewContext.getMainWindow(), true, ResourceStrings.AxiNocQosPanel_TABLE);
		String tableName = "Table"; //$NON-NLS-1$
		this.model = model;
		this.ipMode = model.isAdvancedMode();
		this.m_treeTableModel = new ColumnTableModel(this);
		populateRows();
		this.setModel(m_treeTableModel);
		installHeaderRenderer();
		setSearchPanelShowing(true);

		// AXIS NoCs drop the read traffic class and read bandwidth columns, and drop data width
		// outside advanced mode. Other NoCs drop the two TDATA/TDEST columns outside advanced
		// mode.
		if (this.model.isAxisNoc()) {
			hideColumn(ColumnType.R_TRAFFIC_CLASS.getColumnIndex());
			hideColumn(ColumnType.RBW.getColumnIndex());
			if (!ipMode)
				hideColumn(ColumnType.DATA_WIDTH.getColumnIndex());
		} else {
			if (!ipMode) {
				hideColumn(ColumnType.TDATA_NUM_BYTES.getColumnIndex());
				hideColumn(ColumnType.TDEST_WIDTH.getColumnIndex());
			}
		}

		// Starts with the burst and exclusive-group columns hidden, on top of the hiding done
		// above.
		setAdvanced(false);
	}

	@Override
	protected void initColumnChooser(TableModel model) {
	}

	private Vector getColumnItems() {
		return model.getSlaves();
	}

	private Vector getRowItems() {
		return model.getMasters();
	}

	/**
	 * Switches the read/write bandwidth headers between two-line HTML text with units and the
	 * plain ColumnType names. The header is repainted so the change shows at once.
	 */
	public void setBandwidthHeaders(boolean bandwidthHeaders) {
		this.bandwidthHeaders = bandwidthHeaders;
		if (this.bandwidthHeaders) {
			m_treeTable.getTableColumn(ColumnType.RBW.getColumnIndex())
			.setHeaderValue("<html><center>Bandwidth<br>Read (Gb/s)");
			m_treeTable.getTableColumn(ColumnType.WBW.getColumnIndex())
			.setHeaderValue("<html><center>Bandwidth<br>Write (Gb/s)");
		} else {
			m_treeTable.getTableColumn(ColumnType.RBW.getColumnIndex()).setHeaderValue(ColumnType.RBW.getName());
			m_treeTable.getTableColumn(ColumnType.WBW.getColumnIndex()).setHeaderValue(ColumnType.WBW.getName());
		}
		m_treeTable.getTableHeader().repaint();
		m_treeTable.repaint();

	}

	/**
	 * Shows or hides the two average-burst columns and the exclusive-group column as a group.
	 * Columns are resized only when they are shown.
	 */
	public void setAdvanced(boolean advanced) {
		if (advanced) {
			showColumn(ColumnType.R_AVG_BURST.m_columnIndex);
			showColumn(ColumnType.W_AVG_BURST.m_columnIndex);
			showColumn(ColumnType.EXGROUP.m_columnIndex);
			sizeAllColumns();
		} else {
			hideColumn(ColumnType.R_AVG_BURST.m_columnIndex);
			hideColumn(ColumnType.W_AVG_BURST.m_columnIndex);
			hideColumn(ColumnType.EXGROUP.m_columnIndex);
		}
		this.revalidate();
	}

	/**
	 * Installs the top-aligned renderer for the header cells, wrapping the default one
	 */
	public void installHeaderRenderer() {

		// The existing header renderer is kept and wrapped, so headers keep their look and only
		// their vertical alignment changes.
		final TableCellRenderer delegate = m_treeTable.getTableHeader().getDefaultRenderer();
		m_treeTable.getTableHeader().setDefaultRenderer(new VerticalAlignRenderer(this, delegate));
	}

	private void hideColumn(int columnIndex) {
		TableColumnChooser.hideColumn(getTreeTable(), columnIndex);
	}

	private void showColumn(int columnIndex) {
		TableColumnChooser.showColumn(getTreeTable(), columnIndex, columnIndex);
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new ParamTreeTable(this, getResource());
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
	 * Sets the first column to 250 pixels before sizeAllColumns runs for the whole table.
	 */
	protected void applyColumnWidths() {

		TableColumn column = HTableUtils.getTableColumn(m_treeTable, 0);
		if (column != null) {
			column.setPreferredWidth(250);
		}
		sizeAllColumns();
	}

	@Override
	public Icon getIconForObject(Selectable item) {
		return null;
	}

	/**
	 * Expansion state is saved only when rows exist. The tree is then cleared and refilled, the
	 * saved state restored, the widths applied and every node expanded.
	 */
	public void initTable() {
		if (isEmpty() == false) {
			saveExpandedState();
		}
		clearTable();
		populateRows();
		restoreExpandedState();
		applyColumnWidths();
		expandAll();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void populateRows() {

		// Each master becomes one top-level row. Its children are added with slaves first, then
		// names, each in the order of the data model's lists.
		final Vector masters = getRowItems();
		final Iterator rowIter = masters.iterator();

		while (rowIter.hasNext()) {
			ConnectionConfig cfg = (ConnectionConfig) rowIter.next();

			ConfigTreeRow row = new ConfigTreeRow(this, cfg, true);

			HashMap connections = model.getConnections(cfg.getName());

			// A master with no connection map ends the whole fill, so that master and every later
			// one get no row.
			if (connections == null) {
				return;
			}
			final Vector slaves = getColumnItems();

			Iterator slvIterator = slaves.iterator();
			while (slvIterator.hasNext()) {

				ConnectionConfig si = (ConnectionConfig) slvIterator.next();
				if (!connections.containsKey(si.getName())) {
					continue;
				}

				row.addChild(new ConfigTreeRow(this, si, false));
			}

			Iterator niIterator = model.getMcNames().iterator();
			while (niIterator.hasNext()) {
				String ni = (String) niIterator.next();
				if (!connections.containsKey(ni)) {
					continue;
				}

				row.addChild(new ConfigTreeRow(this, ni));
			}

			// Adds each master under the root, after all of its children are in place.
			addRow(null, row);
		}

	}

	// -------------------------------------------------------------------------
	// ---- Methods to update a particular branch of the treeTable -------------
	// -------------------------------------------------------------------------
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void refreshRow(String itemKey) {

		// Rebuilds the children of the master whose row name equals itemKey. If no row has that
		// name, nothing changes.
		final HashMap connections = model.getConnections(itemKey);

		ConfigTreeRow row = null;
		List<ConfigTreeRow> rows = (List<ConfigTreeRow>) m_treeTableModel.getRows(false);
		Iterator<ConfigTreeRow> rowIter = rows.iterator();

		while (rowIter.hasNext()) {
			ConfigTreeRow r = rowIter.next();
			if (r.getName().equals(itemKey)) {
				row = r;
				break;
			}
		}
		if (row == null) {
			return;
		}

		// Old children are removed first, so targets that were disconnected disappear and the
		// child order matches populateRows.
		row.removeAllChildren();

		final Vector slaves = getColumnItems();
		Iterator slvIterator = slaves.iterator();

		while (slvIterator.hasNext()) {

			ConnectionConfig si = (ConnectionConfig) slvIterator.next();
			if (!connections.containsKey(si.getName())) {
				continue;
			}

			row.addChild(new ConfigTreeRow(this, si, false));
		}

		Iterator niIterator = model.getMcNames().iterator();
		while (niIterator.hasNext()) {
			String ni = (String) niIterator.next();
			if (!connections.containsKey(ni)) {
				continue;
			}

			row.addChild(new ConfigTreeRow(this, ni));
		}
	}

}
