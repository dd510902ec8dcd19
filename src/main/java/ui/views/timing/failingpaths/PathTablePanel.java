/*
 * Panel that lists timing paths in a flat sortable table and lets the user act on them. The
 * constructor wraps the path model in a failing-path filter model, then in the filter field's
 * display model, and the table shows the outermost wrapper, so view rows must be converted to
 * model rows before the model is read. Floorplan and constraint events make the model release its
 * floorplan paths. The popup menu, removal, slack-label selection and failing filter all work on
 * the selected or visible rows, and cleanup detaches listeners and drops the model.
 */
package ui.views.timing.failingpaths;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.timing.PathElement;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingResultsView;

/**
 * PathTablePanel. Flat table panel listing timing paths.
 */
public class PathTablePanel extends SelectablePanel {	
	static int[] defaultColumnIndices = new int[] {
		12,
		11,
		4
	};
	
	private PAFloorplan floorplan;
	private TimingReport timingAnalysis;
	/**
	 * Innermost model holding the rows; null after cleanup.
	 */
	PathTableModel tableModel;
	
	private ActionListener actionListener;
	
	//--- Constructors ---------------------------------------------
	public PathTablePanel(ViewContext view, TimingReport analysis, String tableTitle, PathTableModel model) {
		super(view, true, PaResourceKeysTtoZ.TimingItemFlatTablePanel_TABLE);
		floorplan = view.getFloorplan();
		timingAnalysis = analysis;
	    // table is read here but assigned only in createTableView, so it must already exist when
	    // this constructor body runs.
	    table.setNumOfSignificantDigits(timingAnalysis.getTimingParams().getSignificantDigits());
		// With no model given, a plain PathTableModel is used, which shows only the two base
		// columns.
		tableModel = (model == null) ? new PathTableModel(view, tableTitle) : model;
		// Captures font metrics before any rows are measured, so width updates are not skipped.
		tableModel.measureTable(table);
		// Goes through the overridden setModel, which attaches the column comparator provider if a
		// sortable model is found in the table's current chain.
		setModel(tableModel);
		FailingPathsFlatTableModel displayTableModel = new FailingPathsFlatTableModel(tableModel);
		table.setModel(displayTableModel);
		
		// The filter field wraps the failing-path model, and its display model becomes what the
		// table shows.
		table.getFilterField().setTableModel(displayTableModel);
		table.setModel(table.getFilterField().getDisplayTableModel());
		
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// All six event types from the floorplan route to handleTclEvent.
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, floorplan, this);
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);
		broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
		floorplan.addEventListener(this);
		setVisible(true);
		setDragEnabled(true);
	}
	
	@Override
	protected ExtendedTable createTableView() {
		// Sets the table field as well as returning it; createTable delegates here, so both hooks
		// yield the same kind of table.
		table = new FlatTimingItemTable(this, getResource());
		return table;
	}

	@Override
	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
		return new ColumnChooserCustomizer(this);
	}

	public void setActionListener(ActionListener listener) {
		actionListener = listener;
	}
	
	public void sortColumn(int columnIndex) {
		table.sortColumn(tableModel.toModelColumn(columnIndex));
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		// Only PATH objects feed the path menus, and their count decides below how the constraint
		// menus are built.
		ArrayList paths = getSelectedObjectsOfType(ObjectType.PATH);
		PathMenuBuilder menuBuilder = new PathMenuBuilder(floorplan, view, paths);
		NetlistMenuItems netlistMenuItems = new NetlistMenuItems(view,
				floorplan.getNetlist(), m_selection
						.findObjects(ObjectType.INSTANCE));

		popup.add(menuBuilder.createPropertiesItem());
		addElideSettingItem(popup);
		popup.addSeparator();
		popup.add(menuBuilder.getHighlightPathItem());
		popup.add(menuBuilder.getFixCellsItem());
		popup.add(menuBuilder.getUnfixCellsItem());
		popup.addSeparator();
		popup.add(new SubMenu("Floorplanning", PaResourceKeysTtoZ.TimingItemFlatTablePanel_FLOORPLANNING,
				menuBuilder.getAssignToPblockItem(), menuBuilder.getAssignItem(), menuBuilder.getUnassignItem()));
		popup.addSeparator();
		popup.add(menuBuilder.getSelectLeafCellsItem());
		popup.add(netlistMenuItems.getSelectLeafCellParentsItem());
		popup.addSeparator();
		menuBuilder.addSelectMenus(popup);
		menuBuilder.populateMenu(popup);
		popup.addSeparator();
		popup.add(menuBuilder.createSchematicItem());
		addViewReportItem(popup);
		popup.add(menuBuilder.reportTimingItem(timingAnalysis.getTimingParams()));
		popup.addSeparator();
		// More than one selected path selects the multi-path form of each constraint menu.
		popup.add(menuBuilder.falsePathMenu(paths.size() > 1));
		popup.add(menuBuilder.multicycleMenu(paths.size() > 1));		
		popup.add(menuBuilder.maxDelayMenu(paths.size() > 1));
	}
	
	private void addViewReportItem(JPopupMenu menu) {
		MenuItem item = new MenuItem("View Path Report", PaResourceKeysTtoZ.TimingItemFlatTablePanel_VIEW_PATH_REPORT);
		if (actionListener != null) {
			item.addActionListener(actionListener);
		}
		item.setActionCommand("open_timing_report");
		// Disabled unless something is selected and a listener was set, because the item's action
		// goes only to that listener; PathResultPanel handles this command string.
		item.setEnabled(getSelectedModelObjects().size() > 0 && actionListener != null);
		menu.add(item);
	}
	
	/**
	 * Add menu items for eliding strings to the length of their columns.
	 *
	 * @param menu the menu to modify
	 */
	private void addElideSettingItem(JPopupMenu menu) {
		menu.add(new ElideSettingMenu(table, "TIMING_SUMMARY_ELIDE_SETTING"));
	}
	
	@Override
	public void onDoubleClick(MouseEvent e) {
		super.onDoubleClick(e);
        PathSelectionHandler.selectPath(view, m_selection);
	}

	@Override
	protected String getDisplayName(Selectable element) {
		return element.getDescription2(true);
	}
	
	@Override
	protected void setModel(TableModel model) {
		super.setModel(model);

		SortableTableModel sortableModel = null;
		// Unwraps the table's current model chain; when it holds no sortable model, nothing is
		// configured.
		TableModel actualModel = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
		if (actualModel != null)
			sortableModel = (SortableTableModel) actualModel;
		
		if (sortableModel != null) {
			sortableModel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
		}
	}
	
	@Override
	protected void removeObjects(Iterator selItr) {
		// Ignore instead of converting to Selection
	}	

    //--- Methods for model access ---------------------------------
	public int removeSelectedPaths(Collection selections) {
		// The row count is taken before any removal, so the event below spans the old range.
		int removalCount = 0, row, rows = table.getRowCount();
		Integer index;
		TimingPath path;
		for (Iterator itr = selections.iterator(); itr.hasNext(); ) {
			path = (TimingPath) itr.next();
			// Paths with no row index are skipped and not counted; for each path that is found,
			// its view row is converted to a model row before removal.
			index = getRowIndex(path);
			if (index != null) {
				row = table.convertToModelRow(index.intValue());
				tableModel.removeRow(row);
				++removalCount;
			}
		}
		if (removalCount > 0) {
			// For example, removing 2 of 5 rows fires a change for rows 0 to 4; removing every row
			// fires a whole-table change instead.
			TableModelEvent evt = (tableModel.getRowCount() > 0) ?
			    new TableModelEvent(tableModel, 0, rows - 1, TableModelEvent.ALL_COLUMNS):
			    new TableModelEvent(tableModel);
			tableModel.fireTableChanged(evt);
		}
		
		return removalCount;
	}
	
	@Override
	public Selectable getObject(int row) {
		return tableModel.getSelectable(row);
	}
	
	public boolean selectRowByLabel(String label) {
		Selectable object;
		for (int i = 0; i < table.getRowCount(); ++i) {
			object = getObject(table.convertToModelRow(i));
			if (object instanceof TimingPath) {
				// Formats each visible path's slack with the table's significant digits and
				// compares the text with the label; the first match in view order is selected and
				// scrolled to.
				if (PathElement.formatSlack(true, ((TimingPath)object).getPathSlack().floatValue(), table.getSignificantDigits()).equals(label)) {
					m_selection.select(object, table);
					scrollToRow(i);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void handleTclEvent(HTclEvent ev) {
		RDITclEventType evtype = (RDITclEventType) ev.getType();
		// Every event type this panel listens for releases the floorplan paths, and the base class
		// then handles the event as well.
		if (evtype == RDITclEventType.LOC_CONSTRAINT_ADD ||
				evtype == RDITclEventType.LOC_CONSTRAINT_REMOVE ||
				evtype == RDITclEventType.LOC_CONSTRAINT_MODIFY ||
				evtype == RDITclEventType.PHY_BLOCK_MODIFY ||
				evtype == RDITclEventType.PHY_BLOCK_ADD_INST) {
		    tableModel.releaseFloorplanPaths();
	    } else
		if (evtype == RDITclEventType.FLOORPLAN_MODIFY) {
			tableModel.releaseFloorplanPaths();
		}	
		super.handleTclEvent(ev);
	}

	@Override
	public void clearTable() {
		super.clearTable();
		// Base clearing comes first, then the model releases floorplan paths and empties its rows.
		tableModel.clear();
	}

	@Override
	public void cleanup(){	
		// Listeners are detached before base cleanup and the model reference is dropped last, so
		// the panel cannot be reused after this.
		floorplan.removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		actionListener = null;
		super.cleanup();
	    tableModel= null;
	}

	public void setFailingFilter(boolean failingOnly) {
		// Does nothing when the failing-path model is not in the chain; otherwise the row count
		// label is refreshed after the filter changes.
		FailingPathsFlatTableModel model = (FailingPathsFlatTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), FailingPathsFlatTableModel.class);
		if (model != null) {
		   model.setFiltersApplied(failingOnly);
		   updateRowCountLabel();
		}
	}

	public boolean hasFailingPaths() {		
		// Checks only the rows the table currently shows, so rows hidden by filtering do not
		// count; it stops at the first critical path.
		Selectable object;
		for (int i = 0; i < table.getRowCount(); ++i) {
			object = getObject(table.convertToModelRow(i));
			if (object instanceof TimingPath) {
				if (((TimingPath)object).isCritical()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
       
}
