/*
 * Edits one customizer parameter that holds a table of bus interface parameters. The parameter
 * string is parsed into m_rows, a list of Pair(bus name, list of ParameterEntry), which
 * ParameterTableModel and ParameterTable read directly. rebuildPanel replaces the content with a
 * table over those rows. Cell edits return through setEntryValue, which updates the matching bus
 * parameter and serializes all rows back into the customizer parameter.
 */
package ui.data.coregen.params.table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;

public class ParameterTablePanel extends CustomWidgetPanel implements ParamWidgetHost {
   private String m_paramName;

   private ExtendedTable m_table;

   private AbstractTableModel m_tableModel;

   ArrayList m_rows;

   public ParameterTablePanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
		super(model, widget);
		m_paramName = widget.getHierParamName();
		// onModelAdded reads and parses the same parameter again and then builds the table.
		parseParamString(getModel().getParamValue(m_paramName));
		onModelAdded(model);
		// Deferred to the event thread and guarded against a missing model, customizer or
		// controller, this marks the design modified after construction.
		SwingUtilities.invokeLater(() -> {
			if (model == null || model.getCustomizer() == null || model.getCustomizer().getController() == null) {
				return;
			}
			model.getCustomizer().getController().setModified(true);
		});
	}

	// Serializes the rows as "bus{name value name value}:" per bus interface
	private String buildParamString() {
		String string = "";
		for (int paramIdx = 0; paramIdx < m_rows.size(); paramIdx++) {
			Pair row = (Pair) m_rows.get(paramIdx);
			string = string + (String) row.getFirst() + "{";
			for (int entryIdx = 0; entryIdx < ((ArrayList) row.getSecond()).size(); entryIdx++) {
				ParameterEntry entry = (ParameterEntry) (( ArrayList)row.getSecond()).get(entryIdx);
				string = string + entry.toString();
			}
			// Trimming drops the last entry's trailing space, so bus "b1" with entries A=1 and B=2
			// gives "b1{A 1 B 2}:".
			string = string.trim();
			string += "}:";
		}
		return string;
	}

	private void parseParamString(String string) {
		string = string.trim();
		m_rows = new ArrayList();
		if (string.isEmpty()) {
			return;
		}
		// Each colon-separated chunk has the form "name{...}". split drops trailing empty chunks,
		// so "b1{A 1}:" yields one row.
		String[] rows = string.split(":");
		for (int rowIdx = 0; rowIdx < rows.length; rowIdx++) {
			String row = rows[rowIdx];
			if (Strings.isValid(row)) {
				String busName = row.substring(0, row.indexOf("{"));
				ArrayList entries = parseRow(busName, row.substring(row.indexOf("{")));
				m_rows.add(new Pair(busName, entries));
			}
		}
	}

	// The row body holds space separated name/value pairs
	private ArrayList parseRow(String busName, String row) {
		ArrayList rows = new ArrayList();
		if (row.charAt(0) == '{' && row.charAt(row.length() - 1) == '}') {
			row = row.substring(1, row.length() - 1);
		}
		String[] entries = row.split(" ");
		for (int entIdx = 0; entIdx < entries.length; entIdx++) {
			// The index advances twice per pass so that it takes a name and then its value; "A 1
			// B" yields A=1 and B with an empty value.
			String displayName = entries[entIdx++];
			String value = "";
			if (entIdx < entries.length) {
				value = entries[entIdx];
			}
			ParameterEntry entry = createEntry(busName, displayName, value);
			rows.add(entry);
		}
		return rows;
	}

	private ParameterEntry createEntry(String busName, String displayName, String value) {
		ParameterEntry newEntry = new ParameterEntry(this, displayName, value);
		// When the bus has a parameter with that name, its value and type, uppercased, replace the
		// parsed value and the default type. Otherwise the entry keeps the parsed value and the
		// type "Type", which renders as text.
		BusInterface bus = model.getCustomizer().getXciBom().getBusInterface(busName);
		if (bus != null && bus.getBusParameter(displayName) != null) {
			BusParameter parameter = bus.getBusParameter(displayName);
			newEntry.setValue(parameter.getValue().toUpperCase());
			newEntry.setType(parameter.getTypeText().toUpperCase());
		}
		return newEntry;
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		String paramValue = getModel().getParamValue(m_paramName);
		parseParamString(paramValue);
		rebuildPanel();
	}

	public void rebuildPanel() {
		removeAll();
		setLayout(new MigLayout("hidemode 3," + "fillx" + "," + "insets 0"));
		// The content has already been cleared, so an empty row list leaves a blank panel.
		if (m_rows.isEmpty()) {
			return;
		}
		createTable();
		HPanel mypanel = new HPanel(new BorderLayout());
		mypanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
		// The table isn't inside a scroll pane, so its header is added above it explicitly.
		mypanel.add(m_table.getTableHeader(), "First");
		mypanel.add(m_table);
		add(mypanel, "wrap,span,growx");
	}

	final void setEntryValue(String busName, String displayName, String value) {
		BusInterface bus = model.getCustomizer().getXciBom().getBusInterface(busName);
		if (bus != null && bus.getBusParameter(displayName) != null) {
			BusParameter parameter = bus.getBusParameter(displayName);
			// An unchanged value returns before serializing, so an identical edit doesn't rewrite
			// the parameter. An unknown bus or parameter still serializes.
			if (parameter == null || parameter.getValue().equals(value)) {
				return;
			}
			parameter.setValue(value);
		}
		String string = buildParamString();
		getCustomizer().setParamValue(m_paramName, string);
	}

	private void createTable() {
		m_tableModel = new ParameterTableModel(this);
		String string = "Table";
		m_table = new ParameterTable(this, m_tableModel, ResourceStrings.BusParameterTableWidget_TABLE);
		m_table.setAutoSelectTextWhenStartsEditing(false);
		m_table.setAlwaysRequestFocusForEditor(true);
		m_table.setAutoStartCellEditing(true);
		m_table.setRowSelectionAllowed(false);
		m_table.getTableHeader().setReorderingAllowed(false);
		// Columns stay as they were created with the table; later structure events from the model
		// won't rebuild them.
		m_table.setAutoCreateColumnsFromModel(false);
		m_table.setRowHeight(28);
		m_table.setIntercellSpacing(new Dimension(3, 3));
		m_table.setSortable(false);
	}
}
