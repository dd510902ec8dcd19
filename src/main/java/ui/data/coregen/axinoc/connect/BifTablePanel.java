/*
 * Edits a list of named bus interfaces stored as comma-separated parameters in an HACGCJModel.
 * reloadParams rebuilds the shared rows list from the interface count, the names and, for SI
 * tables, the destination-id pins, and it refills the clock choices. Add, remove and move
 * operations edit the rows and call saveChanges, which renumbers default names and writes count,
 * names and pins back in one applyPairs call. The table type fixes the columns and which option
 * maps are filled.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.ProjectSettings;
import ui.data.coregen.BusInterface;
import ui.data.coregen.editor.ComboOption;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.utils.swing.spinner.HSpinner;

public class BifTablePanel extends AbstractTablePanel {

	/**
	 * Shared with the ParamTableModel, which reads ParamItem entries from this same list, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	protected ArrayList rows = new ArrayList(); 

	HACGCJModel model = null;
	String busType = null;
	private String nameFormat;
	private String namesParam;
	private String destIdPins;
	private boolean isSiTable = false;

	boolean isIniTable = false;

	private final int NAME_COLUMN = 0;
	private final int CONNECTED_COLUMN = 1;
	private final int CLOCK_COLUMN = 2;
	private final int ENABLE_COLUMN = 3;

	DefaultTableModel tableModel;
	/**
	 * Clock choices for the Clock column; reloadParams puts a blank first entry ahead of the real
	 * clock names.
	 */
	protected ArrayList clockNames = new ArrayList();

	/**
	 * Each map is keyed by the stored parameter value, with a ComboOption pairing that value and
	 * its display label.
	 */
	HashMap protocolOptions = new HashMap();
	HashMap strategyOptions = new HashMap();
	HashMap directionOptions = new HashMap();
	
	protected boolean renameNocPins;
	
	protected HSpinner spinner;
	SpinnerModel spinnerModel;

	public BifTablePanel(String title, HACGCJModel aModel, String aBusType, String aFormat, TableType tableType, HResource resource, boolean observedExt) {
		super(title, resource);
		renameNocPins = ProjectSettings.getInstance().getBoolValue("bd.renameNocPins");
		model = aModel;
		busType = aBusType;
		nameFormat = aFormat;
		isSiTable = TableType.AXI_SI_TABLE == tableType;
		// A format ending in S removes the Read and Read/Write direction options, leaving only
		// none and Write.
		boolean mi = aFormat.endsWith("S");

		if (isSiTable) {
			addDirectionOption("none", "");
			if (!mi) {
				addDirectionOption("Read", "r");
			}
			addDirectionOption("Write", "w");
			if (!mi) {
				addDirectionOption("Read/Write", "rw");
			}
		}
		tableModel = new ParamTableModel(this, rows);

		if (tableType == TableType.AXI_SI_TABLE || tableType == TableType.AXI_MI_TABLE) {
			addProtocolOptions(tableType == TableType.AXI_MI_TABLE);
			if (isSiTable) {
				tableModel.setColumnIdentifiers(new String[] {"Name", "Connected To", "Clock", "Enable DestID Pins"});
			} else {
				tableModel.setColumnIdentifiers(new String[] {"Name", "Connected To", "Clock"});
			}
		} else if (tableType == TableType.INI_TABLE) {
			isIniTable = true;
			addStrategyOption("Auto", "auto");
			addStrategyOption("Single Driver", "driver");
			addStrategyOption("Single Load", "load");
			tableModel.setColumnIdentifiers(new String[] {"Name", "INI Connection Strategy"});
		} else {
			tableModel.setColumnIdentifiers(new String[] {"Name"});
		}
		init();
		
		// Without observedExt the Connected To column is hidden from view but kept in the model.
		if (!observedExt)
			getTable().hideColumn(CONNECTED_COLUMN);

		setPreferredHeight(SwingUtils.scaleSize(260.0F));
	}

	@Override
	protected void init() {
		super.init();
		getAddButton().setVisible(false);

		getRemoveButton().setVisible(false);
		getMoveUpButton().setVisible(false);
		getMoveDownButton().setVisible(false);
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		getTable().setRowHeight(22);

		if (tableModel.getColumnCount() == 1) {
			getTable().setTableHeader(null);
		}
		// The spinner starts at 1 and allows 0 to 96 interfaces.
		spinnerModel = new SpinnerNumberModel(1, 0, 96, 1);
		spinner = new HSpinner(spinnerModel, ResourceStrings.AxiNocBifTable_SPINNER);
		getToolBar().add(spinner);
		((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setColumns(3);
		
		// Each spinner change writes NUM_<busType> silently to the model; the rows themselves are
		// rebuilt only when reloadParams runs again.
		spinner.addChangeListener(new ChangeListener() { 
			public void stateChanged(ChangeEvent e) {
				int value = ((Number)spinner.getValue()).intValue(); 

				if (value != -1) {
					model.applyStringPairSilently("NUM_" + busType, Integer.toString(value));
				}				
			};
		});
	}

	public void reloadParams(Map options) {
		// Old items are indexed by name so each rebuilt ParamItem is handed the previous item with
		// the same name, or null.
		Map oldParams = new HashMap();
		for (ParamItem item : (ArrayList<ParamItem>)rows)
			oldParams.put(item.m_name, item);

		rows.clear();
		int newLength = Integer.parseInt(model.getParamValue("NUM_" + busType));
		spinnerModel.setValue(newLength);
		// The CLKS bus keeps its names in CLK_NAMES instead of CLKS_NAMES.
		namesParam = model.getParamValue(busType.equals("CLKS") ? "CLK_NAMES" : busType + "_NAMES");
		String[] names = namesParam.split(",");
		destIdPins = isSiTable ? model.getParamValue("SI_DESTID_PINS") : "";
		String[] destIds = destIdPins.split(",");
		for (int j = 0; j < newLength; j++) {
			// A blank or missing entry falls back to the formatted default; split drops trailing
			// empty strings, hence the length check. Example: names "a,,c" with count 4 give a,
			// default 1, c, default 3.
			boolean isRenamed = names.length > j && !names[j].isEmpty();
			String defaultName = String.format(nameFormat, j);
			String name = isRenamed ? names[j] : defaultName;
			BusInterface bif = (BusInterface)options.get(name);
			String destId = destIds.length > j ? destIds[j] : "";
			rows.add(new ParamItem(name, isIniTable, defaultName, isRenamed, defaultClockName(), destId, bif, (ParamItem)oldParams.get(name)));
		}

		clockNames.clear();
		clockNames.add("");
		int clkCount = Integer.parseInt(model.getParamValue("NUM_CLKS"));
		String[] ccNames = model.getParamValue("CLK_NAMES").split(",");
		for (int j = 0; j < clkCount; j++) {
			boolean isRenamed = ccNames.length > j && !ccNames[j].isEmpty();
			String clkName = isRenamed ? ccNames[j] : String.format("aclk%d", j);
			clockNames.add(clkName);
		}
		tableModel.fireTableDataChanged();
	}

	/**
	 * Returns the first clock's name, aclk0 when it has no custom name, or an empty string when
	 * NUM_CLKS is zero or less.
	 */
	private String defaultClockName() {
		int clkCount = Integer.parseInt(model.getParamValue("NUM_CLKS"));
		String[] ccNames = model.getParamValue("CLK_NAMES").split(",");
		if (clkCount > 0) {
			boolean isRenamed = ccNames.length > 0 && !ccNames[0].isEmpty();
			String clkName = isRenamed ? ccNames[0] : String.format("aclk%d", 0);
			return clkName;
		}
		return "";
	}

	@Override
	protected ExtendedTable createTable() {
		return new ParamTable(this, tableModel, getResource());
	}

	@Override
	protected void onRemove() {
		if (rows.size() == 0) {
			return;
		}
		int count = rows.size();

		// Removing from the highest selected index down keeps the lower indices valid; with no
		// selection the last row is removed.
		int selRows[] = getTable().getSelectedRows();
		if (selRows.length == 0) {
			rows.remove(count - 1);
		} else {
			for (int i = selRows.length - 1; i >= 0; --i)
				rows.remove(selRows[i]);
		}

		saveChanges();
	}
	
	@Override
	protected void onAdd() {
		int row = getTable().getSelectedRow();
		// With no selection only NUM_<busType> is raised by one, e.g. 3 rows give 4, and rows are
		// untouched here. Otherwise an unrenamed placeholder is inserted, and saveChanges gives it
		// the default name for its index.
		if (row == -1) {
			String str = Integer.toString(rows.size()+1);
			model.applyStringPairSilently("NUM_" + busType, str);
		} else {
			rows.add(row, new ParamItem("new", isIniTable, "new", false, defaultClockName(), "", null, null));
			//fill names
			saveChanges();
		}
	}

	@Override
	public void updateButtons() {
		super.updateButtons();
	}

	/**
	 * Swaps in the shared list and writes the new order back; if saveChanges reports nothing
	 * applied, the swap is undone and row b is selected.
	 */
	protected void swapRows(int a, int b) {
		Collections.swap(rows, a, b);
		if (!saveChanges()) {
			//no changes were applied; immediately restore original order;
			Collections.swap(rows, a, b);
			getTable().selectRow(b);
		}
	}
	
	@Override
	protected void moveSelectedElementsUp() {
		int i = getTable().getSelectedRow();
		swapRows(i, i-1);
	}

	@Override
	protected void moveSelectedElementsDown() {
		int i = getTable().getSelectedRow();
		swapRows(i, i+1);
	}

	@Override
	protected boolean hasAddButton() {
		return true;
	}
	
	/**
	 * Collects the count, names and destination-id pins into one map so applyPairs receives them
	 * together.
	 */
	private boolean saveChanges() {
		Map options = new HashMap();
		options.put("NUM_" + busType, Integer.toString(rows.size()));
		putNamesParam(options);
		putDestIdParam(options);
		if (options.isEmpty())
			return false;

		applyParams(options);
		return true;
	}

	private void applyParams(Map options) {
		if (options.size() == 0)
			return;

		StringPairVector vector = new StringPairVector();

		// Pairs follow HashMap iteration order, so no key order is kept.
		for (String key : (Set<String>)options.keySet())
		{
			StringPair sp = new StringPair();
			sp.setFirst(key);
			sp.setSecond((String) options.get(key));
			vector.add(sp);
		}
		model.applyPairs(vector, true);
	}

	/**
	 * With a null map the names are applied silently and directly; otherwise they are added to the
	 * map for the caller to apply.
	 */
	final void putNamesParam(Map options) {
		for (int i = 0; i < rows.size(); ++i) {
			ParamItem item = (ParamItem)rows.get(i);
			// Unrenamed rows take the default name of their current index, so after a move or
			// insert their names follow position.
			if (!item.isRenamed()) {
				item.m_name = item.defaultName = String.format(nameFormat, i);
			}
		}
		int lastRenamed = -1;
		for (int i = 0; i < rows.size(); ++i) {
			if (((ParamItem)rows.get(i)).isRenamed()) {
				lastRenamed = i;
			}
		}
		StringBuilder names = new StringBuilder();
		// Entries run only to the last renamed row; unrenamed rows leave an empty slot, and
		// trailing default rows are omitted. Example: default, cpu, default gives ",cpu".
		for (int i = 0; i <= lastRenamed; ++i) {
			if (i != 0) {
				names.append(',');
			}
			ParamItem item = (ParamItem)rows.get(i);
			if (item.isRenamed()) {
				names.append(item.getName());
			}
		}
		String str = names.toString();
		String param = busType.equals("CLKS") ? "CLK_NAMES" : busType + "_NAMES";
		// Nothing is written when the string matches the names last read in reloadParams.
		if (!str.equals(namesParam)) {
			if (options == null)
				model.applyStringPairSilently(param, str);
			else
				options.put(param, str);
		}
	}

	final void putDestIdParam(Map options) {
		if (!isSiTable)
			return;

		// Pins run up to the last row with a non-empty valueType, each slot holding that row's
		// value, possibly empty.
		int last = -1;
		for (int i = 0; i < rows.size(); ++i) {
			ParamItem param = (ParamItem)rows.get(i);
			if (!param.valueType.isEmpty())
				last = i;
		}
		StringBuilder pins = new StringBuilder();
		for (int i = 0; i <= last; ++i) {
			if (i != 0) {
				pins.append(',');
			}
			ParamItem item = (ParamItem)rows.get(i);
			pins.append(item.valueType);
		}
		String str = pins.toString();
		// destIdPins is updated to the written value, so a repeat call with unchanged rows writes
		// nothing.
		if (!str.equals(destIdPins)) {
			if (options == null)
				model.applyStringPairSilently("SI_DESTID_PINS", destIdPins = str);
			else {
				destIdPins = str;
				options.put("SI_DESTID_PINS", str);
			}
		}
	}

	private void addDirectionOption(String name, String val) {
		StringPair sp= new StringPair();
		sp.setFirst(val);
		sp.setSecond(name);
		directionOptions.put(val, new ComboOption(sp));
	}

	private void addProtocolOption(String name, String val) {
		StringPair sp= new StringPair();
		sp.setFirst(val);
		sp.setSecond(name);
		protocolOptions.put(val, new ComboOption(sp));
	}

	private void addStrategyOption(String name, String val) {
		StringPair sp= new StringPair();
		sp.setFirst(val);
		sp.setSecond(name);
		strategyOptions.put(val, new ComboOption(sp));
	}

	private void addProtocolOptions(boolean isMiTable) {
		addProtocolOption("PL", "pl");
		addProtocolOption("AIE", "aie");
		addProtocolOption("PS Cache Coherent", "ps_cci");
		addProtocolOption("PS Non-Coherent", "ps_nci");
		addProtocolOption("PS PCIe", "ps_pcie");
		addProtocolOption("PS PMC", "ps_pmc");
		// MI tables get every protocol except PS RPU.
		if (!isMiTable)
			addProtocolOption("PS RPU", "ps_rpu");
	}

	private void stopEditing() {
		if (getTable().isEditing()) {
			getTable().getCellEditor().stopCellEditing();
		}
	}

	public void setBusIfParam(String busName, String parameter, String value) {
		String paramName = "BUSIFPARAM_VALUE." + busName + "." + parameter;
		model.getCustomizer().setParamValue(paramName, value);
	}
}
