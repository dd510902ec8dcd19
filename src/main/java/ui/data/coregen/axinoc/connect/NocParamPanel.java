/*
 * Table panel that edits one comma-separated list parameter of the customizer model: inputs,
 * outputs or clocks. populateTable parses the parameter into rows of colon-separated fields.
 * syncParamValue writes the rows back in the same format after every table change, through
 * NocTableModelListener, and after each add, remove or move. The clock list and the
 * connected-target options are kept here for the cell renderers and editors of NocParamTable. For
 * the clocks parameter, only the name column is shown and kept.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.data.coregen.editor.ComboOption;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.AbstractTablePanel;

public class NocParamPanel extends AbstractTablePanel {
	/**
	 * Source of the customizer model read in the constructor.
	 */
	NocConnectionsPanel coreContext;
	HACGCJModel customizer;
	private String m_paramName;
	/**
	 * Protocol choices offered in column 1 of every table.
	 */
	static String[] PROTOCOLS = new String[] { "axis", "aximm" };
	private final String DEFAULT_PROTOCOL = "aximm";
	public static final String INPUTS_KEY = "NOC_INPUTS";
	public static final String OUTPUTS_KEY = "NOC_OUTPUTS";
	public static final String CLOCKS_KEY = "NOC_CLOCKS";
	private final int NAME_COLUMN = 0;
	private final int PROTOCOL_COLUMN = 1;
	private final int CLOCK_COLUMN = 2;
	private final int CONNECTED_COLUMN = 3;
	private DefaultTableModel tableModel;
	/**
	 * Entries of the NOC_CLOCKS parameter, reloaded by each populateTable call and offered as
	 * clock choices.
	 */
	ArrayList clockNames = new ArrayList();
	/**
	 * Connected-target options keyed by their internal id, such as "ps_cci".
	 */
	HashMap connectedTargets = new HashMap();
	/**
	 * Names of rows loaded or added; nextItemName checks them to avoid repeating a name.
	 */
	ArrayList m_names = new ArrayList();

	public NocParamPanel(String objectName, NocConnectionsPanel context, String propName, HResource resource) {
		super(objectName, resource);
		this.coreContext = context;
		this.customizer = this.coreContext.getModel();
		this.m_paramName = propName;
		// init runs before the model is filled, so the buttons start disabled.
		this.init();
		if (this.m_paramName.equalsIgnoreCase("NOC_CLOCKS")) {
			// The clocks table has a single unlabeled column, so its header is dropped.
			this.getTable().setTableHeader(null);
		}

		this.initConnectedTargets();
		this.populateTable();
		this.setPreferredHeight(SwingUtils.scaleSize(200.0F));
	}

	protected void init() {
		super.init();
		this.getAddButton().setEnabled(false);
		this.getRemoveButton().setEnabled(false);
		this.getMoveUpButton().setEnabled(false);
		this.getMoveDownButton().setEnabled(false);
		this.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		this.getTable().setRowHeight(22);
	}

	public void populateTable() {
		// Clock names load first so that the clock column offers the current clocks.
		this.loadClockNames();
		this.m_names.clear();
		// A new model each time drops the old rows and the listener attached to the old model.
		this.tableModel = new ConnectionTableModel2(this);
		this.tableModel.setColumnIdentifiers(this.columnHeaders());
		this.getTable().setModel(this.tableModel);
		// For example, "S00_AXI:axis,S01_AXI" gives the rows [S00_AXI, axis] and [S01_AXI, aximm];
		// blank entries are skipped.
		String[] entries = this.customizer.getParamValue(this.m_paramName).split(",");
		int entryCount = entries.length;

		for (int e = 0; e < entryCount; ++e) {
			String val = entries[e];
			if (Strings.isValid(val.trim())) {
				String[] rowData = val.split(":");
				Vector v = new Vector();
				String[] parts = rowData;
				int partCount = rowData.length;

				for (int p = 0; p < partCount; ++p) {
					String s = parts[p];
					v.addElement(s);
				}

				// An entry with only a name gets the default protocol.
				if (rowData.length == 1) {
					v.addElement("aximm");
				}

				this.m_names.add((String) v.firstElement());
				this.tableModel.addRow(v);
			}
		}

		// Added after the rows so that loading does not write the parameter back.
		this.tableModel.addTableModelListener(new NocTableModelListener(this));
	}

	@Override
	protected ExtendedTable createTable() {
		String tableKey = "Table";
		// The model given here is replaced by populateTable.
		return new NocParamTable(this, new ConnectionTableModel2(this),
				PaResourceKeys.NOCParamTable_TABLE);
	}

	private String[] columnHeaders() {
		return this.m_paramName.equalsIgnoreCase("NOC_CLOCKS") ? new String[] { " " }
				: new String[] { "Name", "Protocol", "Clock", "Connected To" };
	}

	@Override
	protected void onRemove() {
		int[] rows = this.getTable().getSelectedRows();
		int i = 0;
		if (i < rows.length) {
			this.tableModel.removeRow(rows[i]);
		}

		// Writes the shortened row list back to the parameter.
		this.syncParamValue();
	}

	@Override
	protected void onAdd() {
		Vector v = new Vector();
		// nextItemName picks a name not in m_names; recording it here keeps the next add from
		// repeating it.
		v.addElement(this.nextItemName());
		v.addElement("aximm");
		this.m_names.add((String) v.firstElement());
		this.tableModel.addRow(v);
		this.syncParamValue();
	}

	/**
	 * Formats the pattern with 0, 1, 2 and so on until the name is not in m_names; with S00_AXI
	 * and S01_AXI taken, inputs get S02_AXI. Any parameter other than inputs or outputs uses clk
	 * names.
	 */
	private String nextItemName() {
		String itemIdPattern;
		if (this.m_paramName.equals("NOC_INPUTS")) {
			itemIdPattern = "S%02d_AXI";
		} else if (this.m_paramName.equals("NOC_OUTPUTS")) {
			itemIdPattern = "M%02d_AXI";
		} else {
			itemIdPattern = "clk%d";
		}

		int idx = 0;

		String val;
		for (val = String.format(itemIdPattern, new Object[] { Integer.valueOf(idx) }); this.m_names
				.contains(val); val = String.format(itemIdPattern, new Object[] { Integer.valueOf(idx) })) {
			++idx;
		}

		return val;
	}

	public void updateButtons() {
		super.updateButtons();
		// Remove is allowed only with a selection and, for clocks, only while more than one row
		// remains, so this button never empties the clock list.
		boolean b = this.getTable().getSelectedRowCount() != 0
				&& (this.getTable().getRowCount() > 1 || !this.m_paramName.equalsIgnoreCase("NOC_CLOCKS"));
		if (this.getRemoveButton() != null) {
			this.getRemoveButton().setEnabled(b);
			this.getRemoveButton().repaint();
		}

		if (this.getAddButton() != null) {
			// Enabled here even though init disabled it.
			this.getAddButton().setEnabled(true);
			this.getAddButton().repaint();
		}

	}

	@Override
	protected void onMoveUp() {
		int row = this.getTable().getSelectedRow();
		// Moves the selected row one place; the parameter is then rewritten in the new order.
		this.tableModel.moveRow(row, row, row - 1);
		this.syncParamValue();
	}

	@Override
	protected void onMoveDown() {
		int row = this.getTable().getSelectedRow();
		this.tableModel.moveRow(row, row, row + 1);
		this.syncParamValue();
	}

	@Override
	protected boolean hasAddButton() {
		return true;
	}

	/**
	 * Joins columns 0 and 1 of each row with ":" (column 0 only for clocks) and joins rows with
	 * ","; rows [S00_AXI, aximm] and [S01_AXI, axis] give "S00_AXI:aximm,S01_AXI:axis". Clock and
	 * connected-to cells are not written.
	 */
	final void syncParamValue() {
		StringBuilder b = new StringBuilder();

		int i;
		for (i = 0; i < this.tableModel.getRowCount(); ++i) {
			int maxColumn = this.m_paramName.equalsIgnoreCase("NOC_CLOCKS") ? 0 : 1;

			for (int c = 0; c <= maxColumn; ++c) {
				b.append((String) this.tableModel.getValueAt(i, c));
				b.append(":");
			}

			// Drops the colon after the row's last field.
			b.deleteCharAt(b.lastIndexOf(":"));
			b.append(",");
		}

		// With no rows there is no trailing comma to remove, and the value stays empty.
		if (this.tableModel.getRowCount() > 0) {
			int lastComma = b.lastIndexOf(",");
			b = b.deleteCharAt(lastComma);
		}

		String value = b.toString();
		// The parameter is set only when the text differs, ignoring case, which skips redundant
		// writes.
		if (!value.equalsIgnoreCase(this.customizer.getParamValue(this.m_paramName))) {
			this.customizer.applyStringPairSilently(this.m_paramName, value);
		}

	}

	private void loadClockNames() {
		this.clockNames.clear();
		// Read from NOC_CLOCKS whichever parameter this panel edits, so input and output tables
		// share the clock list.
		String[] stringVals = this.customizer.getParamValue("NOC_CLOCKS").split(",");
		String[] vals = stringVals;
		int count = stringVals.length;

		for (int idx = 0; idx < count; ++idx) {
			String s = vals[idx];
			this.clockNames.add(s);
		}

	}

	private void initConnectedTargets() {
		StringPair item = new StringPair();
		item.setSecond("Auto");
		item.setFirst("auto");
		ComboOption co = new ComboOption(item);
		// Each option is keyed by its id (the pair's first) and shows its label (the second); a
		// HashMap does not keep insertion order, so the combo order follows its iteration.
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PS Cache Coherent");
		item.setFirst("ps_cci");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PS Non-Coherent");
		item.setFirst("ps_nci");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PS PCIe");
		item.setFirst("ps_pcie");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PS PMC  (only for output pins)");
		item.setFirst("ps_pmc");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PS RPU  (only for input pins)");
		item.setFirst("ps_rpu");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("PL");
		item.setFirst("pl");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("ME");
		item.setFirst("me");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
		item = new StringPair();
		item.setSecond("DDR");
		item.setFirst("ddr");
		co = new ComboOption(item);
		this.connectedTargets.put(co.getParamItem().getFirst(), co);
	}

	/**
	 * Commits the cell being edited, if any, so that the chosen value is stored in the table.
	 */
	final void stopCellEditing2() {
		if (this.getTable().isEditing()) {
			this.getTable().getCellEditor().stopCellEditing();
		}

	}
}
