/*
 * Builds a titled Swing panel whose table lists the synthesis or implementation runs to be
 * created, one ConfigRow per row. The constructor fixes the mode and, except for implementation
 * runs that reuse existing runs, builds the table at once. When the table is built, createTable
 * picks the table model for the mode, and RunTable supplies each column's renderer and editor from
 * that model's column indices. setRunsFrom copies runs from another source into newRuns, tags
 * their names with a suffix and notifies RunListeners; resetNewRuns undoes this. getDesignFor and
 * getDeviceFor turn a row's userData into a design or device, preferring the instance the column's
 * selector already holds.
 */
package ui.dlg.newruns;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.SynthNetlistSpec;
import ui.dlg.incremental.RunComboBox;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ViewContext2;
import ui.views.propertyeditor.CheckBoxRenderer;

public class ConfigEditor extends AbstractTablePanel {

	final static Icon smallIcon = HIcon.DEVICE.getSmallIcon();

	/**
	 * Appended to the names of runs copied in by setRunsFrom; findMatchingRun strips the same text
	 * again before comparing names.
	 */
	private static final String NEW_SUFFIX = " (new)";
	private static final String ACTIVE_SUFFIX = " (active)";

	static HResource makeRunActiveResource = ResourceStrings.ConfigRunTablePanel_MAKE_RUN_ACTIVE;
	/**
	 * createTable and RunTable look the check box column up by this header name, so it has to
	 * equal the header the table model gives that column.
	 */
	static String makeActiveColumnName = "Make Active";
	private static String makeRunActiveLabel = "Make run active";
	Project m_project;
	boolean synthesis;
	ViewContext2 view;
	ExtendedTable table;
	AbstractConfigTableModel tableModel;
	private HLabel countLabel;
	private boolean showCount;
	ExperimentManager designs;
	/**
	 * Fixed at construction; getRunSet reads the project again on each call instead of using this
	 * value.
	 */
	ExperimentRun runSet; // synth or impl
	private ArrayList pendingRuns = new ArrayList(2);

	/**
	 * Holds the suffixed copies made by setRunsFrom; hasRunChanges compares against it, and
	 * getDesignFor and getDeviceFor search it by name prefix.
	 */
	ArrayList newRuns;
	/**
	 * Only set for implementation runs, from the run combo box's items; setRunsFrom adds suffixed
	 * names to it and removeNewRunNames strips every String entry.
	 */
	Collection newRunNames;
	private List listeners;
	boolean reuseRuns = false; // set while runs handed in from elsewhere are reused

	/**
	 * showPartsView controls only whether the bottom panel shows the run count label.
	 */
	public ConfigEditor(ViewContext2 view, boolean synthesis, boolean showPartsView, boolean reuseRuns) {
		super((synthesis ? "Create Synthesis Runs" : "Create Implementation Runs"),
				(synthesis ? ResourceStrings.ConfigRunTablePanel_CREATE_SYNTHESIS_RUNS
						: ResourceStrings.ConfigRunTablePanel_CREATE_IMPLEMENTATION_RUNS));
		newRuns = new ArrayList();
		listeners = new ArrayList();
		designs = ExperimentManager.getInstance();
		this.view = view;
		this.m_project = view.getProject();
		this.synthesis = synthesis;
		showCount = showPartsView;
		this.reuseRuns = reuseRuns;
		runSet = (synthesis ? m_project.getCurrentExperimentRun() : m_project.getSimExperimentRun());
		if (!synthesis) {
			RunComboBox runComboBox = new RunComboBox(m_project,
					ResourceStrings.ConfigRunTablePanel_DEFINE_PART_AND_CONSTRAINTS_FOR_IMPLEMENTATION);
			// In synthesis mode this stays null, so the name bookkeeping in setRunsFrom and
			// removeNewRunNames does nothing there.
			newRunNames = runComboBox.getAllItems();
		}
		// In this case table and tableModel stay null until init is called later; getSelectedRun,
		// resetRunModel and getLastRun check for that.
		if (!synthesis && reuseRuns)
			return; // implementation runs that reuse existing runs get no table here
		init();
	}
 
	@Override
	protected void init() {
		// The null check makes a second call do nothing, so a deferred call builds the table only
		// once; the sizing steps read table and tableModel and so must come after the table
		// exists.
		if (table == null) {
			super.init();
			sizeAllColumns();
			sizeRunColumn();
			updateRunCountLabel();
		}
	}

	public void setReuseRuns(boolean reuseRuns) {
		this.reuseRuns = reuseRuns;
	}

	/**
	 * nextColumn is the make-active check box column. When synthesis runs are reused, min, max and
	 * preferred width all go to 0 so the column vanishes; otherwise it is capped at 80 pixels.
	 */
	public void sizeRunColumn() {
		TableColumn col = HTableUtils.getTableColumn(table, tableModel.nextColumn);
		if (reuseRuns && synthesis) {
			col.setMaxWidth(0);
			col.setMinWidth(0);
			col.setPreferredWidth(0);
		} else {
			col.setPreferredWidth(80);
			col.setMaxWidth(80);
		}
	}

	/**
	 * Sets preferred widths per column, with synthesis generally wider. The > 0 guards skip
	 * negative indices and index 0, which the first block sizes with a 90 minimum and 120
	 * preferred width.
	 */
	private void sizeAllColumns() {
		TableColumn col = HTableUtils.getTableColumn(table, 0);
		if (col != null) {
			col.setMinWidth(90);
			col.setWidth(90);
			col.setPreferredWidth(120);
		}

		if (tableModel.colFileSet > 0) {
			col = HTableUtils.getTableColumn(table, tableModel.colFileSet);
			if (col != null) {
				if (synthesis) {
					col.setPreferredWidth(190);
				} else {
					col.setPreferredWidth(120);
				}
			}
		}

		if (tableModel.colName > 0) {
			col = HTableUtils.getTableColumn(table, tableModel.colName);
			if (col != null)
				col.setPreferredWidth(190);
		}

		col = HTableUtils.getTableColumn(table, tableModel.colStub);
			if (col != null)
				col.setPreferredWidth(140);

		col = HTableUtils.getTableColumn(table, tableModel.colConstraint);
			if (col != null)
				if (synthesis)
					col.setPreferredWidth(190);
				else
					col.setPreferredWidth(150);

		if (tableModel.nextColumn > 0) {
			col = HTableUtils.getTableColumn(table, tableModel.nextColumn);
			if (col != null)
				if (reuseRuns && synthesis) {
					col.setPreferredWidth(0);
					col.setMinWidth(0);
					col.setMaxWidth(0);
				} else
					col.setPreferredWidth(80);
		}

		col = HTableUtils.getTableColumn(table, tableModel.colLast);
			if (col != null) {
				if (synthesis)
					col.setPreferredWidth(300);
				else
					col.setPreferredWidth(250);
			}

		// The optional column is only sized when report configuration is enabled in the project
		// settings.
		if (ProjectSettings.isEnableReportConfiguration())
			if (tableModel.optionalColumn > 0) {
				col = HTableUtils.getTableColumn(table, tableModel.optionalColumn);
				if (col != null) {
					if (synthesis)
						col.setPreferredWidth(300);
					else
						col.setPreferredWidth(250);
				}
			}
	}

	/**
	 * Keeps Remove disabled while fewer than two rows remain, matching removeSelectedElements,
	 * which refuses to delete every row.
	 */
	@Override
	public void updateButtons() {
		super.updateButtons();
		// disable remove button when 1 design only is left
		if (tableModel.getRowCount() < 2) {
			getRemoveButton().setEnabled(false);
		}
	}

	@Override
	protected void initTableActions() {
		super.initTableActions();
		// With sorting off, view row indices equal model indices, which the cell editors rely on
		// when they pass a table row to getRunAt.
		table.setSortable(false);
	}

	/**
	 * Unwraps the table's model through any wrapper models to the AbstractConfigTableModel and
	 * returns its active entry; null while no table or model exists.
	 */
	public ConfigRow getSelectedRun() {
		ConfigRow run = null;
		if (table != null) {
			if (table.getModel() != null) {
				AbstractConfigTableModel atm = (AbstractConfigTableModel) TableModelWrapperUtils.getActualTableModel(
						table.getModel(), AbstractConfigTableModel.class);
				if (atm != null) {
					run = atm.getActiveEntry();
				}
			}
		}
		return run;
	}

	/**
	 * Clears the active flag of every entry through the unwrapped model; does nothing before the
	 * table is built.
	 */
	public void resetRunModel() {
		if (table != null) {
			if (table.getModel() != null) {
				AbstractConfigTableModel atm = (AbstractConfigTableModel) TableModelWrapperUtils.getActualTableModel(
						table.getModel(), AbstractConfigTableModel.class);
				if (atm != null) {
					atm.deactivateAll();
				}
			}
		}
	}

	@Override
	protected ExtendedTable createTable() {

		// tableModel is assigned before RunTable is built, because RunTable's renderer and editor
		// factories read panel.tableModel for their column indices.
		if (synthesis)
			tableModel = new StrategyTableModel(this);
		else
			tableModel = new ConfigTableModel(this);

		String tableName = "Config Run Table";
		table = new RunTable(this, tableModel, ResourceStrings.ConfigRunTablePanel_CONFIG_RUN_TABLE);
		table.setFocusable(false);
		table.disableCellSelection();
		table.setCellSelectionEnabled(true);

		table.resetHeaderRenderer();
		table.getTableHeader().setReorderingAllowed(false);
		table.setIntercellSpacing(new Dimension(6, 6));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		table.setTableStyleProvider(null);
		// The make-active column gets a check box renderer, and its tooltip is tied to nextColumn.
		table.getColumn(makeActiveColumnName).setCellRenderer(new CheckBoxRenderer());
		table.setColumnTooltipAt(makeRunActiveLabel, makeRunActiveResource, tableModel.nextColumn);

		String title = "Create ";
		if (synthesis) {
			title += "Synthesis";
		} else {
			title += "Implementation";
		}
		title += " Runs";
		setBorder(SwingUtils.createTitledBorderNoIndent(title));
		return table;
	}

	@Override
	protected JPanel createBottomPanel() {
		JPanel panel = super.createBottomPanel();
		// countLabel is only created when showCount is set; updateRunCountLabel checks the same
		// flag before touching it.
		if (showCount) {
			countLabel = new HLabel("", (HResource) null);
			panel.add(countLabel, BorderLayout.EAST);
			add(panel, BorderLayout.SOUTH);
		}
		return panel;
	}

	@Override
	protected boolean hasAddButton() {
		return true;
	}

	@Override
	protected HResource getAddDescription() {
		String name = "Create a synthesis run";
		if (synthesis) {
			return ResourceStrings.ConfigRunTablePanel_CREATE_SYNTHESIS_RUN;
		} else {
			name = "Create an implementation run";
			return ResourceStrings.ConfigRunTablePanel_CREATE_IMPLEMENTATION_RUN;
		}
	}

	@Override
	protected String getAddLabel() {
		return "Add Run";
	}

	/**
	 * The Add button appends one new entry through clearAllRuns after committing any open cell
	 * edit.
	 */
	@Override
	protected void onAdd() {
		clearAllRuns();
	}

	@Override
	protected String getRemoveLabel() {
		return "Remove Run";
	}

	@Override
	protected HResource getRemoveDescription() {
		String name = "Remove synthesis run";
		if (synthesis) {
			return ResourceStrings.ConfigRunTablePanel_REMOVE_SYNTHESIS_RUN;
		} else {
			name = "Remove implementation run";
			return ResourceStrings.ConfigRunTablePanel_REMOVE_IMPLEMENTATION_RUN;
		}
	}

	@Override
	protected boolean hasRemoveButton() {
		return true;
	}

	@Override
	protected boolean hasEditButton() {
		return false;
	}

	/**
	 * Nothing selected and all rows selected both lead to the warning, so at least one row always
	 * survives.
	 */
	@Override
	protected void removeSelectedElements() {
		// Selected rows are view indices, converted to model indices before anything is removed.
		int[] rows = table.getSelectedRows();
		if (rows.length > 0 && rows.length < tableModel.getRowCount()) {
			int modelRows[] = new int[rows.length];
			int k = 0;
			for (int row : rows) {
				modelRows[k++] = table.getActualRowAt(row);
			}
			// Editing is stopped first so an open editor does not write into a row that is about
			// to disappear.
			if (table.isEditing()) {
				table.editingStopped(new ChangeEvent(this));
			}
			table.clearSelection();
			// Removal runs from the highest model index down. With rows 1 and 3 selected, removing
			// 3 first leaves row 1 in place; removing 1 first would shift the old row 3 to index
			// 2.
			Arrays.sort(modelRows);
			for (int r = modelRows.length - 1; r >= 0; r--) {
				tableModel.removeRow(modelRows[r]);
			}
		} else
			MessageDialogs.showTypedMessage(ConfigEditor.this, "You cannot delete all design runs.", "Delete Runs",
					JOptionPane.WARNING_MESSAGE);
	}

	@Override
	protected void onEdit() {
	}

	protected void refreshRows() {
	}

	/**
	 * Stopping the cell editor commits a pending edit before the model gains a row; the count
	 * label is then refreshed.
	 */
	private void clearAllRuns() {
		if (table.getCellEditor() != null)
			table.getCellEditor().stopCellEditing();
		tableModel.addNewEntry();
		updateRunCountLabel();
	}

	/**
	 * With three rows the label reads "Runs to create: 3".
	 */
	final void updateRunCountLabel() {
		if (showCount) {
			String str = "Runs to create: " + tableModel.getRowCount();
			countLabel.setText(str);
		}
	}

	/**
	 * Reads the model's entry list directly and returns null for a null or empty list or an index
	 * at or past its size.
	 */
	final ConfigRow getRunAt(int i) {
		if (tableModel.entries != null) {
			if (tableModel.entries.size() > 0 && i < tableModel.entries.size()) {
				return (ConfigRow) tableModel.entries.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the model's own list rather than a copy, so changes by the caller change the table's
	 * rows.
	 */
	public ArrayList getRuns() {
		return tableModel.entries;
	}

	/**
	 * Returns the last run in the table
	 */
	public ConfigRow getLastRun() {
		// Null when the table was never built or has no rows.
		if (tableModel == null) {
			return null;
		}
		int numRuns = tableModel.getRowCount();
		if (numRuns == 0) {
			return null;
		}
		return getRunAt(numRuns - 1);
	}

	/**
	 * Returns the flow type constant for the mode rather than a count of existing runs.
	 */
	final int getStartingRunNumber() {
		int lastnum;
		if (synthesis)
			lastnum = ExpInfo.FLOW_TYPE_SYNTH_DESIGN;
		else
			lastnum = ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP;
		return lastnum;
	}

	/**
	 * Strips " (new)" from inRun's name only when it appears after position 0. A match needs an
	 * equal name, the same native design pointer and an equal device string, so "synth_1 (new)"
	 * matches a row named "synth_1" on the same design and device.
	 */
	private ConfigRow findMatchingRun(ConfigRow inRun, ArrayList al) {
		int index = inRun.m_name.indexOf(" (new)");

		String rname = inRun.m_name;
		if (index > 0) {
			rname = inRun.m_name.substring(0, index);
		}

		for (ConfigRow run : (ArrayList<ConfigRow>) al) {
			if ((rname.compareTo(run.m_name) == 0) && (inRun.design.getCPtr() == run.design.getCPtr())
					&& (inRun.device.getDevice().compareTo(run.device.getDevice()) == 0)) {
				return run;
			}
		}
		return null;
	}

	/**
	 * Reports a change when the stored list is null and the incoming one is non-empty, when the
	 * sizes differ, or when any stored run has no match. Because stored names carry the suffix and
	 * findMatchingRun strips it, passing the same list again reports no change.
	 */
	private boolean hasRunChanges(ArrayList newRuns) {
		if (this.newRuns == null) {
			if (newRuns == null) {
				return false;
			}
			if (newRuns.size() == 0) {
				return false;
			} else {
				return true;
			}
		} else if (this.newRuns.size() != newRuns.size()) {
			return true;
		} else {
			for (ConfigRow nr : (ArrayList<ConfigRow>) this.newRuns) {
				ConfigRow match = findMatchingRun(nr, newRuns);
				if (match == null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * reuseRuns is set even when nothing changed. On a change, old names are dropped from
	 * newRunNames and every row is deactivated before the copies are rebuilt.
	 */
	public void setRunsFrom(ArrayList newRuns) {

		reuseRuns = true;
		if (!hasRunChanges(newRuns)) {
			return;
		}

		this.newRuns = new ArrayList();
		removeNewRunNames();
		resetRunModel();
		if (newRuns != null && newRuns.size() > 0) {
			for (ConfigRow run : (ArrayList<ConfigRow>) newRuns) {
				ConfigRow r;
				String runName;
				runName=run.m_name+NEW_SUFFIX;
				// With report configuration enabled the copy keeps runConfig; otherwise the
				// four-argument constructor leaves it null.
				if (ProjectSettings.isEnableReportConfiguration())
					r = new ConfigRow(runName, run.design, run.device, run.setting,run.runConfig);
				else
					r = new ConfigRow(runName, run.design, run.device, run.setting);
				this.newRuns.add(r);
				if (newRunNames != null)
					newRunNames.add(runName);
			}
			// Listeners hear of the change and entry records are cleared only when the table
			// exists and the incoming list was non-empty.
			if (tableModel != null) {
				notifyListeners();
				tableModel.clearEntryRecords();
			}
		}
	}

	/**
	 * Rows whose userData is a String equal to name take the design and device of run.
	 */
	private void updateRunsByName(String name, ConfigRow run) {
		for (ConfigRow r : (ArrayList<ConfigRow>) tableModel.entries) {
			if (r.userData instanceof String) {
				String userName = (String) r.userData;
				if (userName.compareTo(name) == 0) {
					r.userData = name;
					r.design = run.design;
					r.device = run.device;
				}
			}
		}
	}

	/**
	 * Entries are collected first and removed afterwards, so the collection is not changed while
	 * it is being iterated. Every String entry goes, not only suffixed ones.
	 */
	private void removeNewRunNames() {
		if (newRunNames == null) {
			return;
		}
		ArrayList runNames = new ArrayList();
		for (Object run : newRunNames) {
			if (run instanceof String) {
				runNames.add(run);
			}
		}
		for (Object run : runNames) {
			newRunNames.remove(run);
		}
	}

	/**
	 * Uses the same two-pass pattern to drop every table entry whose userData is a String.
	 */
	private void removeNewRuns() {
		ArrayList dels = new ArrayList();
		for (ConfigRow run : (ArrayList<ConfigRow>) tableModel.entries) {
			if (run.userData instanceof String) {
				dels.add(run);
			}
		}
		for (ConfigRow run : (ArrayList<ConfigRow>) dels) {
			tableModel.entries.remove(run);
		}
	}

	/**
	 * Turns reuse off and deactivates rows before clearing names; newRuns is replaced and
	 * listeners notified only when it held runs.
	 */
	public void resetNewRuns() {
		reuseRuns = false;
		resetRunModel();
		removeNewRunNames();
		if (newRuns != null && newRuns.size() > 0) {
			newRuns = new ArrayList();
			if (tableModel != null)
				tableModel.clearEntryRecords();
			notifyListeners();
		}
	}

	/**
	 * For a String, returns the design of the first newRuns entry whose name is a prefix of it;
	 * stored names end in " (new)", so "impl_1 (new)" matches a run named "impl_1 (new)". Other
	 * types give null.
	 */
	final DesignGroup getDesignFor(Object userData) {
		DesignGroup design = null;
		if (userData instanceof String) {
			for (ConfigRow run : (ArrayList<ConfigRow>) newRuns) {
				if (((String) userData).startsWith(run.m_name)) {
					design = run.design;
					return design;
				}
			}
		} else if (userData instanceof SynthNetlistSpec) {
			SynthNetlistSpec synthSpec = (SynthNetlistSpec) userData;
			design = synthSpec.getSynthRun().getExpInfo().getConstrsSet();
			// The design is swapped for the equal item the constraint-set column's selector lists,
			// so the returned object is the selector's own instance.
			if (design != null) {
				// prefer the equal instance offered by the constraint set selector
				if (table != null) {
					DesignCellEditor designCellEditor = null;
					TableCellRenderer cell = table.getCellRenderer(0, tableModel.colStub);
					if (cell != null) {
						if (cell instanceof DesignCellEditor) {
							designCellEditor = (DesignCellEditor) cell;
							for (Object item : designCellEditor.selectorPanel.getSelector().getAllItems()) {
								if (item.equals(design)) {
									design = (DesignGroup) item;
									break;
								}
							}
						}
					}
				}
			}
		}
		return design;
	}

	/**
	 * Unlike getDesignFor, the String loop does not stop, so the last matching newRuns entry wins.
	 */
	final DeviceInfo2 getDeviceFor(Object userData) {
		DeviceInfo2 device = null;
		if (userData instanceof String) {
			for (ConfigRow row : (ArrayList<ConfigRow>) newRuns) {
				if (((String) userData).startsWith(row.m_name)) {
					device = row.device;
				}
			}
		} else if (userData instanceof SynthNetlistSpec) {
			SynthNetlistSpec synthSpec = (SynthNetlistSpec) userData;
			device = synthSpec.getSynthRun().getDevice();
		}
		// The device is replaced by the first equal entry in the device editor's cached part list,
		// so the returned object is one the chooser holds.
		if (table != null) {
			if (device != null) {
				DeviceCellEditor deviceCellEditor = null;
				TableCellRenderer cell = table.getCellRenderer(0, tableModel.colConstraint);
				if (cell != null) {
					if (cell instanceof DeviceCellEditor) {
						deviceCellEditor = (DeviceCellEditor) cell;
						List parts = ((ConstraintsCache) deviceCellEditor.getComboBox().chooser)
								.getDevices();
						for (Iterator i = parts.iterator(); i.hasNext();) {
							DeviceInfo2 p2 = (DeviceInfo2) i.next();
							if (p2.equals(device)) {
								device = p2;
								return device;
							}
						}
					}
				}
			}
		}
		return device;
	}

	/**
	 * Registration and notification share the same lock, so the listener list is not changed from
	 * another thread during a notification.
	 */
	public synchronized void addListener(RunListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(RunListener listener) {
		listeners.remove(listener);
	}

	private synchronized void notifyListeners() {
		// The event carries no detail, so listeners must read the new state back from the editor.
		EventWrapper event = new EventWrapper(null);
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((RunListener) i.next()).onRunsChanged(event);
		}
	}

	/**
	 * Reads the project each call, so it reflects run changes made after construction.
	 */
	final ExperimentRun getRunSet()
	{
		return synthesis ? m_project.getCurrentExperimentRun() : m_project.getSimExperimentRun();
	}
}
