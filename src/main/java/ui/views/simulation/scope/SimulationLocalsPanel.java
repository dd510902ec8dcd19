/*
 * Shows the simulation's local variables as a three-column tree table of name, value and data
 * type. The constructor must fill the column titles before creating the model, because the model
 * reads them. It then builds the rows, fixes the name column, applies saved column widths or
 * visibility, expands the first level and disables dragging. The popup asks the simulation for a
 * menu for the selected locals, and cleanup() sends the current column widths back to the
 * simulation.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.ContextMenu;
import ui.data.simulation.SimulationLocal;
import ui.data.rsd.ColumnPreferences;
import ui.data.rsd.RSDObjectTreeMessage;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;

public class SimulationLocalsPanel extends SelectableTreeTableBase {
	private static final String PREFERENCE_KEY = "SIM_OBJECTS_TREE_TABLE_COL";
	private static final int NAME_COLUMN = 0;
	private static final int VALUE_COLUMN = 1;
	private static final int TYPE_COLUMN = 2;
	private static final int COLUMN_COUNT = 3;

	ExecutionContext simulation;
	public SimulationLocalsPanel2 locals;
	/**
	 * Maps column number 0 to 2 to its title; LocalsTreeTableModel and saveColumnWidths read it.
	 */
	protected Map columnNames = new HashMap<>();;
	
	public SimulationLocalsPanel(SimulationView view, ExecutionContext simulation) {
		super(view, true, ResourceStrings2.SimulationLocalsPanel_SIMULATION_LOCALS_TREE_TABLE);
		this.simulation = simulation;
		// Titles have to exist before setModel, since the model's getColumnName reads this map.
		initColumnNames();
		setModel(new LocalsTreeTableModel(this));
		
		reset();
		setSpreadSheetExportMenuItemDisplayed(false);
		
		setFixedColumns(new int[] { 0 });
		
		applyColumnPreferences();					
		m_treeTable.expandFirstLevel();
		disableDrag();
	}
	
	/**
	 * Assumes m_treeTable is the LocalsTreeTable created in createTable.
	 */
	public void reset() {
		((LocalsTreeTable) m_treeTable).reset();
	}
	
	protected void initColumnNames() {
		// Titles are filled only once; later calls leave an already filled map untouched.
		if (columnNames.isEmpty()) {
			RSDObjectTreeMessage locals = simulation.getLocalsMessage();
			String columnName = null;
			// Each column uses the title carried by the locals message when there is one; with no
			// message all three fall back to "Name", "Value" and "Data Type".
			if (locals != null && locals.hasNameColumn()) {
				columnName = locals.getNameColumn();
			} else {
				columnName = "Name"; 
			}
			columnNames.put(NAME_COLUMN, columnName);
			
			if (locals != null && locals.hasValueColumn()) {
				columnName = locals.getValueColumn();
			} else {
				columnName = "Value";
			}
			columnNames.put(VALUE_COLUMN, columnName);
			
			if (locals != null && locals.hasDataTypeColumn()) {
				columnName = locals.getDataTypeColumn();
			} else {
				columnName = "Data Type";
			}
			columnNames.put(TYPE_COLUMN, columnName);
		}
	}
	
	@Override
	public void clearTable() {
		super.clearTable();
		// On Linux the expanded state is saved and the first level collapsed before the object map
		// is emptied.
		if (HSystem.isLinux()) {
			saveExpandedState();
			m_treeTable.collapseFirstLevel();
		}
		
		m_objectMap.clear();
	}

	@Override
	public void cleanup() {
		// Widths are saved before the base class cleanup runs.
		saveColumnWidths();
		super.cleanup();
	}

	@Override
	protected void doubleClick() {
	}
	
	@Override
	protected void initPopup(JPopupMenu popup) {
		// Only SimulationLocal selections add ids to the context menu request.
		final ArrayList selectedObjects = this.getSelectedObjects();
		// An empty selection leaves the popup unchanged; a selection with no SimulationLocal still
		// requests a menu, with an empty id list.
		if (!selectedObjects.isEmpty()) {
			ArrayList ids = new ArrayList();
			for (Object obj : selectedObjects) {
				if (obj instanceof SimulationLocal) {
					SimulationLocal object = (SimulationLocal)obj;
					ids.add(object.getID());
				}
			}
			WVMenu$WVMenuMessage message = simulation.getLocalsMenuMessage(ids);
			ContextMenu menu = simulation.treeSupport.build(message, ids);
			// When the simulation builds no menu, the popup gets no items from this method.
			if (menu != null) {
			    ArrayList<JMenuItem> menuItems = menu.getMenuItems();
			    for (JMenuItem item : menuItems) {
			        popup.add(item);
			    }
			}
		}
	}

	@Override
	protected SortableTable createTable() {
		// Stores the new table in m_treeTable as well as returning it, so later casts to
		// LocalsTreeTable hold.
		return m_treeTable = new LocalsTreeTable(this);
	}
	
	private void applyColumnPreferences() {
		boolean appliedCleanDirPreferences = false;
		// Widths stored with the simulation are used only when the SIMULATION_CLEAN_DIR preference
		// is false; it defaults to true.
		if (!HSystem.getPreference("SIMULATION_CLEAN_DIR", true)) {
			ColumnPreferences columnsPreferences = simulation.getPrefsMessage().getLocalsPrefs();

			for (int i=0; i < columnsPreferences.getColumnWidthsCount(); i++) {
				int columnWidth = columnsPreferences.getColumnWidths(i);
				// A width of 0 leaves a column alone, -1 hides it, and any other value becomes its
				// preferred width; widths 200, -1 and 0 size column 0, hide column 1 and leave
				// column 2 as is.
				if (columnWidth != 0) {
					appliedCleanDirPreferences = true;
					TableColumn column = HTableUtils.findTableColumn(m_treeTable, i);
					if (columnWidth == -1) {
						TableColumnChooser.hideColumn(m_treeTable, column.getModelIndex());
					} else {
						column.setPreferredWidth(columnWidth);
					}
				}
			}
		}

		// If no stored width was applied, the table's own saved layout is loaded; failing that,
		// the default hidden columns are hidden and all columns sized to fit.
		if (!appliedCleanDirPreferences && m_treeTable.hasTableColumnPreference()) {
			m_treeTable.getTableColumnPreferenceKeeper().loadTableColumnPreference();
		} else if (!appliedCleanDirPreferences) {
			TableColumnChooser.hideColumns(m_treeTable, m_treeTable.getDefaultHiddenColumns()); 
			HTableUtils.sizeAllColumns(m_treeTable);
		}
	}
	
	private void disableDrag() {
		m_treeTable.setDragEnabled(false);
		
	}
	
	public void saveColumnWidths() {
		// Columns are found by their current titles; a missing name column saves 0, the others -1.
		TableColumn nameColumn = HTableUtils.findTableColumn(this.m_treeTable, (String) columnNames.get(NAME_COLUMN));
		int nameColWidth = nameColumn != null ? nameColumn.getWidth() : 0;
		TableColumn valueColumn = HTableUtils.findTableColumn(this.m_treeTable, (String) columnNames.get(VALUE_COLUMN));
		int valueColWidth = valueColumn != null ? valueColumn.getWidth() : -1;
		TableColumn typeColumn = HTableUtils.findTableColumn(this.m_treeTable, (String) columnNames.get(TYPE_COLUMN));
		int typeColWidth = typeColumn != null ? typeColumn.getWidth() : -1;
		// Widths are passed in the order name, value, data type.
		simulation.saveLocalsColumnWidths(nameColWidth, valueColWidth, typeColWidth);
	}
}
