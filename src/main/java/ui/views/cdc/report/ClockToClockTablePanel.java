/*
 * Hosts the clock-to-clock CDC table: it builds or accepts a TimingCheckTableModel over the
 * report's CDC results, installs it in a ClockToClockTable, and listens to floorplan and Tcl
 * constraint events. Its severity list and path category are the state that ClockToClockFilter
 * reads whenever the filterable model applies a filter installed by updateFilter. The context menu
 * collects selected paths into a PathPopupMenu and hands waiver and schematic work to
 * CreateWaiverListener and SchematicListener. cleanup detaches listeners before the base cleanup
 * and drops the model last.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import ui.utils.swing.report.Severity;
import ui.actions.MenuItem;
import ui.actions.PathMenuBuilder;
import ui.cmd.ConstraintCommands;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.ahier.ElementVector;
import ui.data.timing.CdcReport;
import ui.data.timing.TimingPath;
import ui.data.timing.ElementSelection;
import ui.data.timing.TimingReport;
import ui.dlg.common.SelectablePanel;
import waiver.CreateWaiverDialog;
import waiver.WaiverType;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingResultsView;
import ui.views.schematic.SelectionGroup;

public class ClockToClockTablePanel extends SelectablePanel {
	private PAFloorplan floorplan;
	private TimingReport timingData;
	TimingCheckTableModel model;
	private ActionListener actionListener;
	/**
	 * Raw list of Severity values; ClockToClockFilter reads it through getSeverityFilters, which
	 * returns a copy.
	 */
	private ArrayList severityFilters = new ArrayList();
	/**
	 * Path category used by the filter on column 7; ALL turns that check off.
	 */
	PathCategory pathTypeFilter;
	
	/**
	 * Filter name by which updateFilter finds, adds or removes the severity filter item.
	 */
	private static final String SEVERITY_FILTER_KEY = "c2cSeverityFilter";
	private static final String PATH_TYPE_FILTER_KEY = "c2cPathTypeFilter";
	
	public ClockToClockTablePanel(ViewContext panelContext, TimingReport tData,String name, TimingCheckTableModel model, HResource res) {
		super(panelContext, true, res);
		floorplan = panelContext.getFloorplan();
		pathTypeFilter = PathCategory.ALL;
		
		timingData = tData;
		table.setNumOfSignificantDigits(timingData.getTimingParams().getSignificantDigits());
		
		// A null model makes the panel build one from the report's CDC results.
		this.model = (model == null) ? new TimingCheckTableModel(timingData.getCdcResults(), panelContext) : model;
		this.model.updateMetrics(table);
		
		setModel(this.model);
		
		// The panel subscribes to six event types on the floorplan; handleTclEvent passes each one
		// to the base class.
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, floorplan, this);
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
		
		// Paired with removeEventListener in cleanup.
		floorplan.addEventListener(this);
			
		setVisible(true);
		
		setDragEnabled(true);
	}

	/**
	 * Stores the new table in the table field as well as returning it; createTable delegates here,
	 * so the table this panel creates is a ClockToClockTable bound to it.
	 */
	@Override
	protected ExtendedTable createTableView() {
		table = new ClockToClockTable(this, getResource());
		return table;
	}
	
	public TimingCheckTableModel getDataModel() {
		return model;
	}
	
	@Override
	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
		return new ColumnChooserCustomizer(this);
	}
	
	public void setActionListener(ActionListener l) {
		actionListener = l;
	}
	
	/**
	 * Maps the column through the model before sorting; does nothing once cleanup has cleared the
	 * model.
	 */
	public void sortColumn(int col) {
		if (table != null && model != null)
		table.sortColumn(model.getModelColumn(col));
	}
	
	/**
	 * Menu targets are the selected bus paths followed by the selected single paths; View Path
	 * Report is enabled only for exactly one selected model object with an action listener set,
	 * and the waiver item is added only when HSystem.showCreateWaiver allows it.
	 */
	@Override
	protected void initPopup(JPopupMenu pop) {
		ArrayList objects = new ArrayList();
		objects.addAll(getSelectedObjectsOfType(ObjectType.BUS_PATHS));
		objects.addAll(getSelectedObjectsOfType(ObjectType.PATH));
		PathMenuBuilder cmgr = new PathPopupMenu(this, floorplan, view, objects);

		pop.add(cmgr.createPropertiesItem());
		pop.addSeparator();
		
		addElideSettingItem(pop);
		
		pop.addSeparator();
		cmgr.addSelectMenus(pop);
		
        pop.addSeparator();    
        pop.add(getSchematicItem());
		ClockToClockTablePanel.addViewPathReportItem(pop, getSelectedModelObjects().size(), actionListener);
		pop.add(cmgr.reportTimingItem(timingData.getTimingParams()));
				
		addSelectionItems(pop, cmgr);

		if (HSystem.showCreateWaiver()) {
			addCreateWaiverItem(pop, cmgr);
		}
	}

	/**
	 * The max delay menu gets false as soon as one selected row names a real clock in model column
	 * 4: not null, not empty and not "none" in any case. E.g. rows "NONE" and "clk_a" give false,
	 * while rows that all read "none" give true.
	 */
	protected void addSelectionItems(JPopupMenu pop, PathMenuBuilder cmgr) {
		boolean realClock = false;
		int[] rows = table.getSelectedRows();
		for (int row : rows) {
			// Column 4 is read from the data model, so reordered or hidden columns do not change it.
			String clockName = (String) model.getValueAt(getTable().getActualRowAt(row), 4);
			if (clockName != null && !clockName.isEmpty() && !clockName.toLowerCase().equals("none")) {
				realClock = true;
				break;
			}
		}
		
		pop.add(cmgr.maxDelayMenu(!realClock));
		pop.add(cmgr.busSkewMenu(true));
	}
	
	/**
	 * Maps the object's view row to a model row and asks the CDC report whether the path at that
	 * ElementSelection is waived; an object without a row counts as not waived.
	 */
	private boolean hasWaiver(Selectable obj) {
		Integer index = getRowIndex(obj);
		if (index != null) {
			int rowIdx = getTable().getActualRowAt(index);
			CdcReport data = this.model.getTiming();
			ElementSelection pathId = this.model.getRow(rowIdx);
			if (data.isCdcPathWaived(pathId.getRow(), pathId.getColumn(), pathId.getIndex())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Enabled when at least one selected object is not a waived path, not a selected group and not
	 * a path waived in the report; e.g. one waived and one unwaived path still enable it. The
	 * listener receives the same selection collection.
	 */
	private void addCreateWaiverItem(JPopupMenu pop, PathMenuBuilder cmgr) {
		MenuItem item = new MenuItem("Create Waiver...", ResourceStrings.ClockToClockTablePanel_CREATE_WAIVER);
		boolean enabled = false;
		Collection ss = getAllSelectedObjects();
		for (Iterator iter = ss.iterator(); iter.hasNext();) {
			Selectable obj = (Selectable) iter.next();
			boolean disableCondition = false;
			if (obj instanceof TimingPath) {
				disableCondition |= ((TimingPath)obj).isWaived();
			} else if (obj instanceof SelectionGroup) {
				SelectionGroup grp = (SelectionGroup) obj;
				disableCondition |= grp.isSelected();
			}
	
			// check for waived path
			disableCondition = disableCondition || hasWaiver(obj); 
				
			enabled = enabled || !disableCondition;
		}
		item.setEnabled(enabled);
		item.addActionListener(new CreateWaiverListener(this, ss));
		pop.add(item);
	}

	public void showWaiverDialog(ArrayList cmds) {
		new CreateWaiverDialog(view, WaiverType.CDC, cmds).showDialog();
	}

	@Override
	public void onDoubleClick(MouseEvent evnt) {
		super.onDoubleClick(evnt);
	}
	
	@Override
	protected String getDisplayName(Selectable obj) {
		return obj.getDescription2(true);
	}
	
	/**
	 * Only stores the category; rows are judged again when the filterable model next applies its
	 * filters, such as through updateFilter.
	 */
	public void setPathTypeFilter(PathCategory filter) {
		pathTypeFilter = filter;
	}
	
	public PathCategory getPathTypeFilter() {
		return pathTypeFilter;
	}
	
	/**
	 * Copies the elements, so later changes to the caller's list do not reach the filter.
	 */
	public void setSeverityFilters(ArrayList filters) {
		this.severityFilters.clear();
		this.severityFilters.addAll(filters);
	}
	
	/**
	 * Returns a fresh copy on each call, so callers cannot change the panel's list.
	 */
	public ArrayList getSeverityFilters() {
		ArrayList sevs = new ArrayList(this.severityFilters.size());
		sevs.addAll(severityFilters);
		return sevs;
	}
	
	/**
	 * Stores the list, then installs the severity filter on column 0, or removes it when the list
	 * is empty.
	 */
	public  void updateSeverityFilters(ArrayList filters) {
		setSeverityFilters(filters);
		String filterName = SEVERITY_FILTER_KEY;
		int column = 0;
		boolean isListEmpty = (filters.size() == 0);
		updateFilter(filterName, column, isListEmpty);
	}
	
	/**
	 * With a non-empty list, the named filter is added only if no item of that name exists, so
	 * repeated calls do not stack duplicates, and AND mode requires a row to pass every installed
	 * filter. With an empty list, every item of that name is gathered during the scan and removed
	 * after it. Both branches re-apply the filters.
	 */
	public void updateFilter(String filterName, int column, boolean isListEmpty) {
		IFilterableTableModel filterableModel =  getFilterableTableModel();
		List filterItems = filterableModel.getFilterItems();		
		if (!isListEmpty) {
			boolean needToAdd = true;
			for (Iterator iter = filterItems.iterator(); iter.hasNext();) {
				IFilterableTableModel.FilterItem filtItem = (IFilterableTableModel.FilterItem) iter.next();
				if (Strings.isEqual(filtItem.getFilter().getName(), filterName)) {
					needToAdd = false;
					break;
				}
			}
	
			if (needToAdd) {
				ClockToClockFilter filter = new ClockToClockFilter(this, filterName);
				filterableModel.addFilter(new IFilterableTableModel.FilterItem(column, filter));
			}
	
			filterableModel.setAndMode(true); 
			filterableModel.setFiltersApplied(true);	
		} else {	// remove filters
			List itemsToRemove = new ArrayList();
			for (Iterator iter = filterItems.iterator(); iter.hasNext();) {
				IFilterableTableModel.FilterItem filtItem = (IFilterableTableModel.FilterItem) iter.next();
				if (Strings.isEqual(filtItem.getFilter().getName(), filterName)) {
					itemsToRemove.add(filtItem);
				}
			}
			for (Iterator iter = itemsToRemove.iterator(); iter.hasNext();) {
				IFilterableTableModel.FilterItem item = (IFilterableTableModel.FilterItem) iter.next();
				filterableModel.removeFilter(item);
			}
			filterableModel.setFiltersApplied(true);	
		}
	}

	
	
	public int getCriticalCount() {
		return model.getCriticalCount();
	}
	
	public int getWarningCount() {
		return model.getWarningCount();
	}
	
	public int getInfoCount() {
		return model.getInfoCount();
	}

	/**
	 * Counts the rows whose severity is one of the given Severity values.
	 */
	public int countMatching(Collection severities) {
		// contains tests each Severity once, so duplicates in the collection are not counted
		// twice; e.g. {CRITICAL, INFO} gives the critical count plus the info count.
		int count = 0;
		if (severities.contains(Severity.CRITICAL))
			count += getCriticalCount();
		if (severities.contains(Severity.WARNING))
			count += getWarningCount();
		if (severities.contains(Severity.INFO))
			count += getInfoCount();
		return count;
	}
	
	/**
	 * After the base installs the model, the sortable layer in the table's wrapper chain gets the
	 * comparator context provider shared with TimingResultsView; without such a layer nothing is
	 * set.
	 */
	@Override
	protected void setModel(TableModel model) {
		super.setModel(model);
		
		TableModel m = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
		if (m != null) {
			((SortableTableModel) m).setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
		}
	}
	
	@Override
	public void removeObjects(Iterator selectables) {
	}
	
	/**
	 * Each object must be a TimingPath. Every ElementSelection is looked up before any removal,
	 * because each lookup maps a view row to a model row through the current wrappers, and
	 * removing rows would shift those indices. Returns the number of rows removed.
	 */
	public int removeRows(Collection objects) {
		int count = 0;
		int rowCount = table.getRowCount();
		List rowsToRemove = new ArrayList();
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			TimingPath path = (TimingPath) iter.next();	
			Integer rowIndex = getRowIndex(path);
			if (rowIndex != null) {
				rowsToRemove.add(model.getRow(getTable().getActualRowAt(rowIndex)));
			}
		}
		for (Iterator iter = rowsToRemove.iterator(); iter.hasNext();) {
			model.removeRow((ElementSelection) iter.next());
			++count;
		}
		if (count > 0) {
			TableModelEvent evnt;
			// rowCount was read before removal, so the event spans the old row range, e.g. rows 0
			// to 4 after removing 2 of 5 rows; an emptied model gets a whole-table change event.
			if (model.getRowCount() > 0) {
				evnt = new TableModelEvent(model, 0, rowCount - 1, TableModelEvent.ALL_COLUMNS);
			} else {
				evnt = new TableModelEvent(model);
			}
			model.fireTableChanged(evnt);
		}
		return count;
	}
	
	/**
	 * row goes to the model unchanged, so it must already be a model row index.
	 */
	@Override
	public Selectable getObject(int row) {
		return model.getSelectable(row);
	}
		
	@Override
	public void handleTclEvent(HTclEvent evnt) {
		RDITclEventType t = (RDITclEventType) evnt.getType();
		
		super.handleTclEvent(evnt);
		
	}
	
	/**
	 * Clears the base view first, then the model's own data.
	 */
	@Override
	public void clearTable() {
		super.clearTable();
		model.clear();
	}
	
	/**
	 * Scrolls only when the table is a ClockToClockTable with at least one row.
	 */
	public void scrollToPathType(PathCategory category) {
		if (table instanceof ClockToClockTable) {
			if (!table.isEmpty()) {
				((ClockToClockTable)table).scrollToPathTypeRow(category);
			}
		}
	}
	
	/**
	 * Listeners are removed while the floorplan and model still exist; the model is cleared last,
	 * after the base cleanup.
	 */
	@Override
	public void cleanup() {
		floorplan.removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		actionListener = null;
		super.cleanup();
		model = null;
	}
	
	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
	
	/**
	 * Created on first use and reused by every popup, so its SchematicListener is attached only
	 * once.
	 */
	private MenuItem schematicItem;

	/**
	 * Uses the same preference key that ClockToClockTable reads when it creates cell renderers, so
	 * the chosen elide style reaches renderers created after the change.
	 */
	private void addElideSettingItem(JPopupMenu pop) {
		pop.add(new ElideSettingMenu(table, "REPORT_CDC_ELIDE_SETTING"));
	}
	public MenuItem getSchematicItem() {
		if (schematicItem == null) {
			schematicItem = new MenuItem("Schematic", HIcon.SCHEMATIC, ResourceStrings.ClockToClockTablePanel_SCHEMATIC);
			schematicItem.addActionListener(new SchematicListener(this));
		}
		return schematicItem;
    }

	/**
	 * Opens a schematic only when the view selection holds at least one TimingPath, passing those
	 * paths and the elements collected for each selected table row.
	 */
	public void openSchematic(){
		ArrayList paths = new ArrayList();			
		for (Selectable s : (List<Selectable>)view.getSelection().getSelectionList()) {
			if (s instanceof TimingPath) {
				paths.add((TimingPath)s);
			}
		}
		
		if (paths.size() > 0) {
			ElementVector highlight = new ElementVector();
			ArrayList highlightVec = new ArrayList();
			ArrayList highlightLogicEdges = new ArrayList();
			
			TimingCheckTableModel dataModel = getDataModel();
			for (int item : getTable().getSelectedRows()) 
			 {
						ElementSelection pathId = dataModel.getRow(getTable().getActualRowAt(item));
						CdcReport tData = dataModel.getTiming();
						int first = pathId.getRow();	
						int second = pathId.getColumn();
						int third = pathId.getIndex();
						//add all paths of signal field
						boolean isSubField = tData.isCdcPathVectorized(first,second,third);
						// A vectorized path is collected once per bit, e.g. 8 bits give 8
						// collectPaths calls; any other path is collected once with bit 0.
						int subPathCount = 1;	
						if(isSubField){
							subPathCount = tData.getCdcPathBitNum(first,second,third);
						}
						for (int pl = 0; pl < subPathCount; pl++) {
							tData.collectPaths(first, second, third, pl, highlight);
							highlightVec.addAll(highlight.toList());
						}
			}
			// When anything was collected, highlight is rebuilt from the combined list; otherwise
			// it is passed as it stands.
			if (highlightVec.size() > 0) { // non empty
				highlight = ElementVector.fromCollection(highlightVec);
			}
			ConstraintCommands.showSchematicForSelection(view.getDesign(),"Schematic - Clock Domain Crossing", paths, highlight);			
		}
	}

	/**
	 * The action command "open_timing_report" identifies the action to the listener; the item is
	 * enabled only for exactly one selection and a non-null listener.
	 */
	static public void addViewPathReportItem(JPopupMenu pop, int selections, ActionListener actionListener) {
		MenuItem item = new MenuItem("View Path Report", ResourceStrings.ClockToClockTablePanel_VIEW_PATH_REPORT);
		if (actionListener != null) {
			item.addActionListener(actionListener);
		}
		item.setActionCommand("open_timing_report");
		item.setEnabled(selections == 1 && actionListener != null);
		pop.add(item);
	}
}
