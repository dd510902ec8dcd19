/*
 * Builds the tree table of timing paths for one design-analysis entry. populateTree reads either
 * the source or the hold path entries from analysisData. For each entry whose actual path has
 * property values, it adds a group row, then up to three path rows (pre, actual, post) beneath it.
 * While the values are built, it infers each column's class for the renderers in PathTreeTable. It
 * also marks columns whose values are all "0" or empty as hidden. The popup menu hands path
 * actions to PathMenuBuilder, and Report Timing comes back through ReportTimingListener2 into
 * reportTiming.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.SelectionRuleTable;
import ui.data.Selectable;
import ui.data.reports.rda.PathWrapper;
import ui.data.reports.rda.StaPathWrapper;
import ui.data.timing.TimingPath;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.table.model.TimingPathItem;

class PathTreeTablePanel extends AbstractDesignAnalysisPanel2 {
   ResourceToggleButton showPercentageItem;
	private boolean hasPathTitle = false;
   private ColumnModel timingColumns;
   /**
    * One class per path column, in column order. Entries stay null until a value in that column is
    * seen, and populateTree turns any leftover null into String. PathTreeTable reads it to choose
    * renderers.
    */
   Class[] columnClasses;
   /**
    * True selects analysisData's path entries, false its hold path entries.
    */
   private boolean useSourceTimings;
   private PAFloorplan floorplan;
   
	public PathTreeTablePanel(ViewContext2 view, DesignAnalysisContext root, String title, boolean useSourceTimings) {
		super(view, root, title, ResourceStrings2.RDAPathTreeTablePanel_TREE_TABLE);
      String tableName = "Tree Table";
      this.useSourceTimings = useSourceTimings;
      this.floorplan = view.getFloorplan();
      String treeName = root.getNotes(title);
      // Notes are shown only when the root has non-empty notes for this title.
      if (treeName != null && !treeName.isEmpty())
   		hasPathTitle = true;         
		loadModel();
      ((RowListBase) m_treeTableModel).setColumnClasses(columnClasses);
	}
   
   protected void initComponent() {
      super.initComponent();
      // Columns are hidden only when analysisData lists at least one hidden column name.
      if (analysisData.getHiddenColumns().size() > 0)
         hideEmptyColumns();
   }
	protected boolean hasNotes() {
		return hasPathTitle;
	}
   
   protected void addToolbarItems(ToolBar toolBar) {
      toolBar.addCommandButton(ActionCommand.SELECT_CLOCK_PATH, SelectionRuleTable.getRuleName(9));  

      showPercentageItem  = new ResourceToggleButton("Show Percentage", ResourceStrings2.RDAPathTreeTablePanel_SHOW_PERCENTAGE);
      // The toggle starts from the stored setting, and ShowPercentageAction2 writes changes back
      // to analysisData.
      showPercentageItem.setSelected(analysisData.isShowPercentage());
      showPercentageItem.setAction(new ShowPercentageAction2(this));
      showPercentageItem.setIcon(HIcon.PERCENT.getIcon()); 
      toolBar.add(showPercentageItem);
    }
   
   protected void onSingleClick() {
      ArrayList selectables = super.getSelectedObjects();
      if (selectables.size() > 0) {
         for (int i = 0; i < selectables.size(); i++) {
            HTreeTableRow selectedRow = super.getRow((Selectable)selectables.get(i));
            //handle selection of a group row - select all the children
            if (selectedRow instanceof NamedTreeRow) {
               List children = ((NamedTreeRow)selectedRow).getChildren();
               Row[] rows = new Row[children.size() + 1];
               rows[0] = selectedRow;
               for (int j = 0; j < children.size(); j++) {
                  rows[j + 1] = (Row)children.get(j);
               }
               m_treeTable.setSelectedRows(rows);
            }
         }
      }
   }
   protected void doubleClick() {
      super.doubleClick();
      String sourceName = getSelectedObject().getName();
      // The path is looked up by the text "<selected name> - <analysis name>", the same form the
      // path report title uses.
      String tablePath = sourceName + " - " + analysisData.getName();
      PathSelectionHandler.selectPathWithText(view, m_selection, tablePath);
   }
   protected void initPopup(JPopupMenu popupMenu) {
      ArrayList paths = new ArrayList();
      Collection<Selectable> objects = this.getSelection().getSelectables();
      // Only TimingPaths that have a row in this table are collected. Other selected objects, and
      // paths shown elsewhere, are ignored.
      for (Selectable object : objects) {
         if (object instanceof TimingPath && getRow(object) != null)
            paths.add((TimingPath) object);
      }
      PathMenuBuilder pathMenu = new PathMenuBuilder(floorplan, view, paths);
      // The netlist items act on the instances in the current selection, not on the collected
      // paths.
      NetlistMenuItems netlistMenu = new NetlistMenuItems(view, floorplan.getNetlist(), m_selection.findObjects(ObjectType.INSTANCE));

      popupMenu.add(pathMenu.createPropertiesItem());
      popupMenu.addSeparator();
      popupMenu.add(pathMenu.getHighlightPathItem());
      popupMenu.add(pathMenu.getFixCellsItem());
      popupMenu.add(pathMenu.getUnfixCellsItem());
      popupMenu.addSeparator();
      popupMenu.add(new SubMenu("Floorplanning", ResourceStrings2.RDAPathTreeTablePanel_FLOORPLANNING, pathMenu.getAssignToPblockItem(), pathMenu.getPlaceItem(), pathMenu.getUnplaceItem()));
      popupMenu.addSeparator();
      popupMenu.add(pathMenu.getSelectLeafCellsItem());
      popupMenu.add(netlistMenu.getSelectLeafCellParentsItem());
      popupMenu.addSeparator();
      pathMenu.addSelectMenus(popupMenu);
      popupMenu.addSeparator();
      popupMenu.add(pathMenu.createCopyItem());
      // The report items appear only when at least one path was collected. The constraint menus
      // are told whether more than one path is selected.
      if (paths.size() > 0) {
         this.addViewPathReportItem(popupMenu);
      }
      if (paths.size() > 0) {
         popupMenu.add(createReportTimingItem(pathMenu, analysisData.getAnalysisKind()));
      }
      popupMenu.addSeparator();
      popupMenu.add(pathMenu.falsePathMenu(paths.size() > 1));
      popupMenu.add(pathMenu.multicycleMenu(paths.size() > 1));
      popupMenu.add(pathMenu.maxDelayMenu(paths.size() > 1));
   }
   
	
	/**
	 * The item is enabled only when the builder holds a non-null, non-empty path collection.
	 * Clicking it defers to reportTiming through the listener.
	 */
	private MenuItem createReportTimingItem(PathMenuBuilder pathMenu, String tableTitle) {
		MenuItem item = new MenuItem("Report Timing on Source to Destination...", (HResource) null); 
		item.addActionListener(new ReportTimingListener2(this, pathMenu, tableTitle));
      Collection paths = pathMenu.getData(); 
      item.setEnabled(paths != null && paths.size() > 0);
		return item;
	}

	final void reportTiming(PathMenuBuilder paths, String tableTitle) {
		CommandHandler command = view.findCommand(ActionCommand.REPORT_TIMING);
		// Nothing happens when the report timing command is missing or is not a
		// ReportTimingAction.
		if (command == null || !(command instanceof ReportTimingAction))
			return;
		ReportTimingAction reportTiming = (ReportTimingAction) command;
		// selectionArgs must return at least two entries. The first two are passed as the start
		// and end of the timing run.
		String[] pathNames = paths.selectionArgs(); 
		reportTiming.runWithStart(false, pathNames[0], pathNames[1], tableTitle);
	}

	private void addViewPathReportItem(JPopupMenu popup) {
		MenuItem item = new MenuItem("View Path Report", ResourceStrings2.RDAPathTreeTablePanel_VIEW_PATH_REPORT); 
		// Enabled only when the model has a selected object, because the listener reads the
		// selected object's name for the title.
		item.setEnabled(getSelectedModelObjects().size() > 0);
		item.addActionListener(new ViewPathReportListener2(this));
		popup.add(item);
	}
      
	//custom tree table so we can have tooltips and icons
   protected SortableTable createTable() {
      // The table is also kept in m_treeTable, which the renderers, selection handling and column
      // hiding use.
      m_treeTable = new PathTreeTable(this, getResource()); 
      return m_treeTable;
   }

   /**
    * Starts with an empty PathRowList and a column model with one String column per path column.
    * Real classes come later through columnClasses.
    */
   protected void createModel() {
      ArrayList rows = new ArrayList();
      PathRowList model = new PathRowList(rows);
      m_treeTableModel = model;
      createTimingColumnModel();
      model.setColumnModel(timingColumns);
      setModel(m_treeTableModel);
   }
   
   protected void populateTree() {
      //create column classes before adding rows
      List columnNames = analysisData.getPathColumns();
      // Sized from the same path column list as the column model, so each index lines up with a
      // model column.
      columnClasses = new Class[columnNames.size()];
      List timingSets;
      if (useSourceTimings)
         timingSets = analysisData.getPathEntries();
      else
         timingSets = analysisData.getHoldPathEntries();
      NamedTreeRow row;
      HashMap timingNameMap = new HashMap();
      for (int i = 0; i < timingSets.size(); i++) {
         PathWrapper timingSet = (PathWrapper)timingSets.get(i);
         // Entries whose actual path has no property values get no group and no rows.
         if (timingSet.getActualPath().getPropertyValuesMapList().size() > 0) {
            String groupName = analysisData.getPropertyValue((String)columnNames.get(0), timingSet.getActualPath().getPropertyValuesMapList());
            int index = 0;
            // The path number comes from the group name when the name is exactly two words and the
            // second is an integer. "Path 3" gives 3, so rows get path number 2. For "Path x" at i
            // = 4, parsing fails and index becomes 5, giving 4. A one-word name leaves index at 0.
            if (groupName.split(" ").length == 2) {
               try {
               index = Integer.parseInt(groupName.split(" ")[1]);
            } catch (NumberFormatException e) {
               index = i + 1;
            }
            }
            // The group's selectable is named groupName + "Group", while the displayed row text is
            // groupName + " Group".
            row = new NamedTreeRow(m_treeTableModel, new TimingPathItem(ObjectType.PATHS, groupName + "Group", ObjectType.PATHS.getResource()), groupName + " Group", analysisData);
            addRow(null, row, true);
            addRowsForTiming(row, timingSet, columnNames, index - 1, timingNameMap);
         }
      } 
      // Only columns whose flag stayed true, meaning every first value was "0" or empty, go to
      // hiddenColumnNames.
      Iterator entries = timingNameMap.entrySet().iterator();
      while (entries.hasNext()) {
        Map.Entry entry = (Map.Entry) entries.next();
        if ((Boolean)entry.getValue() == true)
           hiddenColumnNames.add((String)entry.getKey());
      }
      // Columns that never held a value stay text.
      for (int i = 0; i < columnClasses.length; i++) {
         if (columnClasses[i] == null)
            columnClasses[i] = String.class;
      }
   }
   
   private void addRowsForTiming(NamedTreeRow parent, PathWrapper timingSet, List columnNames, int pathNum, HashMap timingNameMap) {
      // Rows are added in pre, actual, post order, and any part with a path pointer of 0 is
      // skipped.
      if (timingSet.getPrePath().getPathPtr() != 0) {
         addRow(parent, createTimingRow(columnNames, pathNum, timingSet.getPrePath(), timingNameMap));
      }
      if (timingSet.getActualPath().getPathPtr() != 0)
         addRow(parent, createTimingRow(columnNames, pathNum, timingSet.getActualPath(), timingNameMap));
      if (timingSet.getPostPath().getPathPtr() != 0)
         addRow(parent, createTimingRow(columnNames, pathNum, timingSet.getPostPath(), timingNameMap));
   }
   
   private PathTreeRow createTimingRow(List columnNames, int pathNum, StaPathWrapper timingValues, HashMap timingNameMap) {
      TimingPath path;
      // A TimingPath is built only for a non-zero pointer. It carries the group's path number and
      // this panel's floorplan.
      if(timingValues.getPathPtr() != 0)
          path = new TimingPath(timingValues.getPathPtr(), pathNum, floorplan);
      else
         path = null;
      List values = buildTimingValues(columnNames, timingValues, timingNameMap);
      PathTreeRow newRow = new PathTreeRow(m_treeTableModel, path, values, analysisData);
      return newRow;
   }
   
   private List buildTimingValues(List columnNames, StaPathWrapper timingValues, HashMap timingNameMap) {
      List values = new ArrayList();
      for (int i = 0; i < columnNames.size(); i++) {
         // Each column contributes one String[] from analysisData, and only its first part drives
         // the class and hidden checks.
         String[] strings = analysisData.getPropertyParts((String)columnNames.get(i), timingValues.getPropertyValuesMapList());
         //record which columns hold numeric values
         if (strings[0] != null && !strings[0].isEmpty()) {
            try {
              Float.parseFloat(strings[0]);
              // Float is set only while the class is still null, and any failed parse forces
              // String. So once a column is String it stays String: values "1.2", "abc", "3" end
              // as String. Null or empty first parts leave the class unchanged.
              if (columnClasses[i] == null)
                 columnClasses[i] = Float.class;
            } catch (NumberFormatException e) {
              // not a float
              columnClasses[i] = String.class;
            }
         }
         String timingName = (String)columnNames.get(i);
         // A column's flag is true only while every first value seen is "0" or empty. Any other
         // value, or a null first part, sets it to false. For example, "0" then "" keeps it true,
         // and "0" then "2" makes it false.
         if (timingNameMap.containsKey(timingName)) {
            Boolean shouldHide = (Boolean) timingNameMap.get(timingName);
            if (strings[0] != null && (strings[0].equals("0") || strings[0].isEmpty())) {
               timingNameMap.put(timingName, (boolean)shouldHide);
            } else {
               timingNameMap.put(timingName, false);
            }
         } else {
            if (strings[0] != null && (strings[0].equals("0") || strings[0].isEmpty())) {
               timingNameMap.put(timingName, true);
            } else {
               timingNameMap.put(timingName, false);
            }
         }
         values.add(strings);
      }
      return values;
   }   

   protected void createTimingColumnModel() {
      timingColumns = new ColumnModel();  
      List columnNames = analysisData.getPathColumns();
      for (int i = 0; i < columnNames.size(); i++ ) {
         String columnName = (String)columnNames.get(i);
         timingColumns.addColumn(new ColumnDefinition(i, String.class, columnName));
      }
   }  
   /**
    * Column 0 is never hidden. Matching view indices are gathered first, then each is passed to
    * TableColumnChooser.
    */
   private void hideEmptyColumns() {
      List emptyColumns = analysisData.getHiddenColumns();
      HIntArrayList toHide = new HIntArrayList();
      //skip first column
      for (int i = 1; i < m_treeTable.getColumnCount(); i++) {
         if (emptyColumns.contains(m_treeTableModel.getColumnName(i)))
            toHide.add(i);
      }
      int[] hide = toHide.toArray();
      for (int i : hide) {
         TableColumnChooser.hideColumn(m_treeTable, i);
      }
   }
   public void cleanup() {
      // Selection is cleared only when the panel has one, before the base cleanup runs.
      if (this.getSelection() != null)
         clearAll();
      super.cleanup();
   }
}
