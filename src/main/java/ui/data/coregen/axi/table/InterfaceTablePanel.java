/*
 * Shows the ports of one bus interface type as table rows and keeps them in step with the model's
 * parameters. loadPorts reads NUM_<type>, NAME_<type>, MI_DESTID_PINS, NUM_CLKS and CLK_NAMES,
 * rebuilds the ports list and the clock names, then refreshes the table. Edits go back to the
 * model as comma-separated strings through updatePortNames, storePortDestIds and saveChanges. The
 * ports list is passed to InterfaceTableModel, and PortTable and NocSelectionListener read it by
 * row index, so its order must match the table rows.
 */
package ui.data.coregen.axi.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.editor.ComboOption;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.utils.swing.spinner.HSpinner;

public class InterfaceTablePanel extends AbstractTablePanel {

	protected HACGCJModel model;
	protected String interfaceType;
	protected String portNameFormat;
	protected String portNames;
	protected String destIdPins;
	/**
	 * Port type combo options (PL, NOC) keyed by their value; PortTable offers the values as the
	 * Connected To choices.
	 */
	public HashMap portTypes = new HashMap();
	/**
	 * TDATA_NUM_BYTES choices for non-NOC rows; nocDataWidths holds the only choice for NOC rows.
	 */
	ArrayList dataWidths = new ArrayList();
	ArrayList nocDataWidths = new ArrayList();
	/**
	 * InterfacePort rows in table order, indexed by row number in PortTable and
	 * NocSelectionListener.
	 */
	public ArrayList ports = new ArrayList();
	public HashMap yesNoOptions = new HashMap();

	protected DefaultTableModel tableModel;

	/**
	 * Clock choices rebuilt by loadPorts; the first entry is an empty string.
	 */
	public ArrayList clockNames = new ArrayList();
	protected HSpinner countSpinner;
	protected SpinnerModel countSpinnerModel;
	private final int nameColumn = 0;
	private final int connectedColumn = 1;
	private final int numBytesColumn = 2;
	private final int destIdColumn = 3;

	public InterfaceTablePanel(String caption, HACGCJModel model, String interfaceType, String portNameFormat,
			HResource res) {
		super(caption, res);
		this.model = model;
		this.interfaceType = interfaceType;
		this.portNameFormat = portNameFormat;
		createModel();
		addYesNoOption("No", "No");
		addYesNoOption("Yes", "Yes");
		addDefaultOptions();
		init();
	}

	protected void createModel() {
		tableModel = new InterfaceTableModel(this, ports);
		// SI_AXIS tables have no DestID column, so PortTable's column 3 handling only comes into
		// play for other types.
		if (interfaceType.equals("SI_AXIS")) {
			tableModel.setColumnIdentifiers(new String[] { "Name", "Connected To", "TDATA_NUM_BYTES" });
		} else {
			tableModel.setColumnIdentifiers(new String[] { "Name", "Connected To", "TDATA_NUM_BYTES", "Enable DestID Pins" });
		}
	}

	@Override
	protected void init() {
		super.init();
		// The row count is set through the count spinner, so the inherited add, remove and move
		// buttons are hidden.
		getAddButton().setVisible(false);
		getRemoveButton().setVisible(false);
		getMoveUpButton().setVisible(false);
		getMoveDownButton().setVisible(false);

		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		getTable().setRowHeight(22);
		if (tableModel.getColumnCount() == 1) {
			getTable().setTableHeader(null);
		}
		int min = 0;
		int max = 96;
		int start = 1;
		// The port count ranges from 0 to 96 in steps of 1, and starts at 1 until loadPorts sets
		// the model's value.
		countSpinnerModel = new SpinnerNumberModel(start, min, max, 1);

		String caption = "Spinner";

		countSpinner = new HSpinner(countSpinnerModel, ResourceStrings.AxiMathEngineTable_SPINNER);

		getToolBar().add(countSpinner);

		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) countSpinner.getEditor();

		editor.getTextField().setColumns(3);

		countSpinner.addChangeListener(new SpinnerChangeListener(this));
	}

	private void addPortType(String displayName, String value) {
		StringPair sp = new StringPair();
		sp.setFirst(value);
		sp.setSecond(displayName);
		portTypes.put(value, new ComboOption(sp));
	}

	private void addDefaultOptions() {
		addPortType("PL", "PL");
		addPortType("NOC", "NOC");
		dataWidths.add("4");
		dataWidths.add("8");
		dataWidths.add("16");
		nocDataWidths.add("16");

	}

	public void loadPorts(Map busInterfaces) {
		// Old ports are indexed by name so that each rebuilt row receives the previous port with
		// the same name, or null if there is none.
		Map<String, InterfacePort> oldPortsByName = new HashMap<String, InterfacePort>();
		for (InterfacePort ifPort : (ArrayList<InterfacePort>) ports) {
			oldPortsByName.put(ifPort.m_name, ifPort);
		}
		ports.clear();

		// Integer.parseInt throws NumberFormatException if NUM_<type> is not an integer.
		int cnt = Integer.parseInt(model.getParamValue("NUM_" + interfaceType));

		// Setting the spinner fires SpinnerChangeListener, which writes nothing when its text
		// matches the model's current value.
		countSpinnerModel.setValue(cnt);

		portNames = model.getParamValue("NAME_" + interfaceType);
		// String.split drops trailing empty entries, so the array can be shorter than cnt; the
		// length checks below handle that.
		String[] namesA = portNames.split(",");

		destIdPins = model.getParamValue("MI_DESTID_PINS");
		String[] destIdPinsA = destIdPins.split(",");

		BusParameter param;

		for (int i = 0; i < cnt; i++) {
			int arStrLen = namesA.length;

			// An entry is used only when it is present and non-empty, otherwise the formatted
			// default is used; e.g. NAME value "a,,c" with cnt 4 gives a, default for 1, c,
			// default for 3.
			boolean check = (arStrLen > i) && !namesA[i].isEmpty();
			String defaultPortName = String.format(portNameFormat, i);
			String portName = check ? namesA[i] : defaultPortName;
			BusInterface busInterface = (BusInterface) busInterfaces.get(portName);
			// Names without a matching bus interface are skipped, so the table can hold fewer rows
			// than cnt.
			if (busInterface != null) {
				String category = "";

				param = busInterface.getBusParameter("CATEGORY");

				String numBytes = "";
				param = busInterface.getBusParameter("TDATA_NUM_BYTES");

				// A missing TDATA_NUM_BYTES parameter leaves the width empty.
				if (param != null) {
					numBytes = param.getValue();
				}

				// DestID setting i from MI_DESTID_PINS, or empty when the list is shorter.
				String usage = (destIdPinsA.length > i) ? destIdPinsA[i] : "";

				ports.add(
						new InterfacePort(portName, check, category, numBytes, "", usage, busInterface, oldPortsByName.get(portName)));
			}
		}

		clockNames.clear();
		// The leading empty entry gives the clock choices a blank option.
		clockNames.add("");

		int clocks = Integer.parseInt(model.getParamValue("NUM_CLKS"));
		String[] arCl = model.getParamValue("CLK_NAMES").split(",");
		for (int i = 0; i < clocks; i++) {
			boolean check = ((arCl.length > i) && !arCl[i].isEmpty());
			// Missing or empty names fall back to aclk<i>, e.g. aclk2 for the third clock.
			String clock = check ? arCl[i] : String.format("aclk%d", i);
			clockNames.add(clock);
		}

		// Tells the table that the whole ports list was replaced.
		tableModel.fireTableDataChanged();
	}

	/**
	 * Joins the DestID settings of the ports up to the last non-empty one into MI_DESTID_PINS,
	 * which drops trailing empty settings; e.g. usages "", "Yes", "" give ",Yes". Nothing is
	 * written when the value equals the cached destIdPins. With a null map the value is applied
	 * silently to the model at once; otherwise it is queued in params for the caller.
	 */
	public void storePortDestIds(Map params) {
		// find last port with a DestID setting
		int lastEnabledIndex = -1;
		InterfacePort port;
		for (int i = 0; i < ports.size(); i++) {
			port = (InterfacePort) ports.get(i);
			if (!port.usage.isEmpty()) {
				lastEnabledIndex = i;
			}
		}

		StringBuilder sbNewNames = new StringBuilder();

		for (int i = 0; i <= lastEnabledIndex; i++) {
			if (i != 0) {
				sbNewNames.append(',');
			}

			port = (InterfacePort) ports.get(i);
			sbNewNames.append(port.usage);
		}

		String queueParamName = "MI_DESTID_PINS";
		String queueParamValue = sbNewNames.toString();
		if (!queueParamValue.equals(destIdPins)) {
			if (params == null) {
				// The cache is updated on both paths, so a repeat call with unchanged ports writes
				// nothing.
				destIdPins = queueParamValue;
				model.applyStringPairSilently(queueParamName, queueParamValue);
			} else {
				destIdPins = queueParamValue;
				params.put(queueParamName, queueParamValue);
			}
		}
	}

	private void addYesNoOption(String dispName, String value) {
		StringPair sp = new StringPair();
		sp.setFirst(value);
		sp.setSecond(dispName);
		yesNoOptions.put(value, new ComboOption(sp));
	}

	/**
	 * Uses the same fallback as loadPorts for clock 0, and returns empty when NUM_CLKS is zero or
	 * negative.
	 */
	protected String getDefaultClockName() {
		int clocks = Integer.parseInt(model.getParamValue("NUM_CLKS"));
		String[] arCl = model.getParamValue("CLK_NAMES").split(",");
		if (clocks > 0) {
			boolean check = ((arCl.length > 0) && !arCl[0].isEmpty());
			String clock = check ? arCl[0] : String.format("aclk%d", 0);
			return clock;
		}
		return "";
	}

	@Override
	protected ExtendedTable createTable() {
		return new PortTable(this, tableModel, getResource());
	}

	@Override
	protected void removeSelectedElements() {
		if (ports.size() == 0) {
			return;
		}

		// With no selection the last row is removed. Selected rows are removed from the highest
		// index down, so each removal leaves the indices still to be removed unchanged.
		int[] selection = getTable().getSelectedRows();
		if (selection.length == 0) {
			ports.remove(ports.size() - 1);
		} else {
			for (int i = selection.length - 1; i >= 0; i--) {
				ports.remove(selection[i]);
			}
		}

		saveChanges();
	}

	@Override
	protected void onAdd() {
		// With no selection, only NUM_<type> is raised by one and no row is inserted here.
		// Otherwise a placeholder port named new is inserted at the selected row and saved.
		int selection = getTable().getSelectedRow();
		if (selection == -1) {
			String newSize = Integer.toString(ports.size() + 1);
			model.applyStringPairSilently("NUM_" + interfaceType, newSize);
		} else {
			ports.add(selection, new InterfacePort("new", false, "pl", "32", getDefaultClockName(), "", null, null));
			saveChanges();
		}
	}

	@Override
	public void updateButtons() {
		super.updateButtons();
	}

	/**
	 * Swaps two rows and saves; if saveChanges returns false, the swap is undone and row y is
	 * selected.
	 */
	protected void swapPorts(int x, int y) {
		Collections.swap(ports, x, y);
		if (!saveChanges()) {
			Collections.swap(ports, x, y);
			getTable().selectRow(y);
		}
	}

	@Override
	protected void moveSelectedElementsUp() {
		int selection = getTable().getSelectedRow();
		swapPorts(selection, selection - 1);
	}

	@Override
	protected void moveSelectedElementsDown() {
		int selection = getTable().getSelectedRow();
		swapPorts(selection, selection + 1);
	}

	@Override
	protected boolean hasMoveButtons() {
		return true;
	}

	/**
	 * Gathers NUM_<type> and, when the joined names changed, NAME_<type> into one map and applies
	 * them together.
	 */
	private boolean saveChanges() {
		Map params = new HashMap();
		params.put("NUM_" + interfaceType, Integer.toString(ports.size()));
		updatePortNames(params);
		if (params.isEmpty()) {
			return false;
		}
		applyParams(params);
		return true;
	}

	private void applyParams(Map params) {
		if (params.size() == 0) {
			return;
		}

		StringPairVector newParams = new StringPairVector();
		StringPair stringPair;
		// Each map entry becomes a name/value pair, and all pairs go to the model in a single
		// applyPairs call with its flag set to true.
		for (String name : (Set<String>) params.keySet()) {
			stringPair = new StringPair();
			String value = (String) params.get(name);
			stringPair.setFirst(name);
			stringPair.setSecond(value);
			newParams.add(stringPair);
		}
		model.applyPairs(newParams, true);
	}

	/**
	 * Renames each port whose isEnabled is false to the default format for its index. It then
	 * joins the names of the ports up to the last enabled one into NAME_<type>, dropping trailing
	 * disabled ports. The value is applied silently when params is null and queued otherwise, and
	 * only when it differs from portNames.
	 */
	public void updatePortNames(Map params) {
		// find last enabled port
		int lastEnabledIndex = -1;
		InterfacePort port;
		for (int i = 0; i < ports.size(); i++) {
			port = (InterfacePort) ports.get(i);
			if (port.isEnabled()) {
				lastEnabledIndex = i;
			} else {
				port.m_name = String.format(portNameFormat, i);
			}
		}

		StringBuilder sbNewNames = new StringBuilder();

		for (int i = 0; i <= lastEnabledIndex; i++) {
			if (i != 0) {
				sbNewNames.append(',');
			}

			port = (InterfacePort) ports.get(i);
			sbNewNames.append(port.getName());
		}

		String queueParamName = "NAME_" + interfaceType;
		String queueParamValue = sbNewNames.toString();
		if (!queueParamValue.equals(portNames)) {
			if (params == null) {
				model.applyStringPairSilently(queueParamName, queueParamValue);
			} else {
				params.put(queueParamName, queueParamValue);
			}
		}
	}

	protected void updateView() {
	}

	/**
	 * Writes each port's category to the CATEGORY parameter of its bus interface.
	 */
	public void onCategoryChanged() {
		for (InterfacePort port : (ArrayList<InterfacePort>) ports) {
			setBusIfParam(port.getName(), "CATEGORY", port.getCategory());
		}
	}

	/**
	 * Writes one bus interface parameter through the customizer under the key
	 * BUSIFPARAM_VALUE.<busif>.<param>.
	 */
	public void setBusIfParam(String busifName, String paramName, String paramValue) {
		model.getCustomizer().setParamValue("BUSIFPARAM_VALUE." + busifName + "." + paramName, paramValue);
	}
}
