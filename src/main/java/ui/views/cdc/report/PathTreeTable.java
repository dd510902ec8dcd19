/*
 * Shows timing paths and constraint results as a filterable, sortable tree table. Added items are
 * filed under group rows created on demand: top-level rows for unconstrained, user-ignored and
 * optionally constrained paths, then constraint rows, then per-group rows when the report is
 * sorted by group. Each row added through the four-argument addRow pushes its slack up through its
 * ancestors via updateMinSlack. The popup menu is built from a PathPopupHelper over the selected
 * paths, recountGroups recomputes group counts on demand, and setFailingOnlyFilter swaps a slack
 * filter in and out of the filterable model; model column 1 is the name and 5 the slack
 * throughout.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.IFilterableTableModel.FilterItem;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SubMenu;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.timing.DefaultLimits;
import ui.data.timing.ConstrainedItem;
import ui.data.timing.ConstrainedPath;
import ui.data.timing.TimingItem;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingResultsView;
import ui.views.timing.table.model.TimingPathItem;

public class PathTreeTable extends SelectableTreeTableBase
{

  public final static String UNCONSTRAINED_PATHS = "Unconstrained Paths";
  public final static String CONSTRAINED_PATHS = "Constrained Paths";
  public final static String USER_IGNORED_PATHS = "User Ignored Paths";

  static int columnOrder[] =
  {
    12, 11
  };

  private transient Floorplan floorplan;
  /**
   * Receives the "open_timing_report" command from the View Path Report item; while null, that
   * item is shown disabled.
   */
  private transient ActionListener actionListener;

  /**
   * Supplies the timing parameters used by the report-timing menu item and by the sort-by-group
   * check in addPath.
   */
  transient TimingReport analysis; // represent the timing analysis

  /**
   * When true, constraint rows are nested under a top-level "Constrained Paths" row; when false
   * they sit at the top level themselves.
   */
  private boolean showConstrainedGroup;

  public PathTreeTable(ViewContext wp, TimingReport aTiming, String sName, PathTreeTableModel treeTableModel, boolean showConstrainedPaths)
  {
    super(wp, true, ResourceStrings.CDCItemTreeTablePanel_TREE_TABLE);

    floorplan = wp.getFloorplan();

    showConstrainedGroup = showConstrainedPaths;

    analysis = aTiming;

    // A null model is replaced by an empty one titled with sName, so m_treeTableModel is set
    // before setModel runs.
    m_treeTableModel = treeTableModel != null ? treeTableModel : new PathTreeTableModel(new ArrayList(), sName);
    setModel(m_treeTableModel);
    setDragEnabled(true);

    // Filters start in OR mode; setFailingOnlyFilter switches to AND mode while its filter is
    // active and back to OR when it is removed.
    getFilterableTableModel().setAndMode(false);
  }

  public PathTreeTable(ViewContext wp, TimingReport aTiming, String sName, PathTreeTableModel treeTableModel)
  {
    this(wp, aTiming, sName, treeTableModel, true);
  }

  @Override
  public Filterable getFilterable()
  {
    return super.getFilterable();
  }

  @Override
  protected SortableTable createTable()
  {
    m_treeTable = new ItemTreeTable(this, getResource());
    // The table must be registered with the shared tooltip manager for its cell tooltips to
    // appear.
    ToolTipManager.sharedInstance().registerComponent(m_treeTable);
    return m_treeTable;
  }
    
  @Override
  protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
  {
    return new ColumnChooserCustomizer(this);
  }

  @Override
  protected void initPopup(JPopupMenu menu)
  {
    ArrayList<TimingPath> selectedPaths = new ArrayList<TimingPath>();
    
    // Only timing paths that also have a row in this table count as selected paths; any other
    // selected object is left out of the path actions.
    for (Selectable selectable : (Collection<Selectable>)getSelection().getSelectedObjects())
    {
      if ((selectable instanceof TimingPath) && getRow(selectable)!=null)
      {
        selectedPaths.add((TimingPath)selectable);
      }
    }

    PathMenuBuilder popupHelper = new PathPopupHelper(this, floorplan, view, selectedPaths);
    // The netlist items act on the selected instances rather than on the collected paths.
    NetlistMenuItems netlistMenuItems = new NetlistMenuItems(view, floorplan.getNetlist(), m_selection.findObjects(ObjectType.INSTANCE));
    
    menu.add(popupHelper.createPropertiesItem());

    menu.addSeparator();
    menu.add(popupHelper.getHighlightPathItem());
    menu.add(popupHelper.getFixCellsItem());
    menu.add(popupHelper.getUnfixCellsItem());
    menu.addSeparator();
    SubMenu floorplanSubMenu = new SubMenu("Floorplanning", ResourceStrings.CDCItemTreeTablePanel_FLOORPLANNING, popupHelper.getAssignToPblockItem(), popupHelper.getPlaceItem(),
        popupHelper.getUnplaceItem());
    menu.add(floorplanSubMenu);
    menu.addSeparator();
    menu.add(popupHelper.getSelectLeafCellsItem());
    menu.add(netlistMenuItems.getSelectLeafCellParentsItem());
    menu.addSeparator();
    popupHelper.addSelectMenus(menu);
    menu.addSeparator();
    menu.add(popupHelper.createSchematicItem());
    // The View Path Report item is added only when at least one path is selected.
    if (selectedPaths.size() > 0)
    {
      addReportMenuItem(menu);
    }
    menu.add(popupHelper.reportTimingItem(analysis.getTimingParams()));
    menu.addSeparator();
    // Each of these three menus is told whether more than one path is selected.
    menu.add(popupHelper.falsePathMenu(selectedPaths.size() > 1));
    menu.add(popupHelper.multicycleMenu(selectedPaths.size() > 1));
    menu.add(popupHelper.maxDelayMenu(selectedPaths.size() > 1));
  }
  
  @Override
  protected void doubleClick()
  {
    super.doubleClick();
    // After the base handling, the current selection is handed to the path selection handler for
    // this view.
    PathSelectionHandler.selectPath(view, m_selection);
  }

  @Override
  public void sizeAllColumns()
  {
    // The name column is resized after the base sizing so its fixed preferred width of 140 is not
    // overwritten.
    super.sizeAllColumns();
    resizeNameColumn();
  }

  private void resizeNameColumn()
  {
    HTreeTableModel mdl = m_treeTableModel;
    if ((mdl instanceof PathTreeTableModel) == false)
    {
      return;
    }

    final PathTreeTableModel m = (PathTreeTableModel)mdl;
    // Model column 1 is mapped to its current view index because columns can be dragged; if no
    // column is found the width is left unchanged.
    TableColumn col = HTableUtils.getTableColumn(m_treeTable, m.toViewColumn(1));
    if (col != null)
    {
      col.setPreferredWidth(140);
    }
  }

  /**
   * Takes a model column id and sorts whichever view column currently shows it; ignored when the
   * model is not a PathTreeTableModel.
   */
  public void sortColumn(int nModelCol)
  {
    HTreeTableModel mdl = m_treeTableModel;
    if ((mdl instanceof PathTreeTableModel) == false)
    {
      return;
    }

    PathTreeTableModel m = (PathTreeTableModel)mdl;
    m_treeTable.sortColumn(m.toViewColumn(nModelCol));
  }

  @Override
  protected void setModel(HTreeTableModel treeTableModel)
  {
    super.setModel(treeTableModel);
    // sets ColumnComparatorContextProvider
    SortableTableModel sortableTableModel = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), SortableTableModel.class);
    // If no sortable layer is found in the wrapper chain, the comparator context provider is left
    // unset.
    if (sortableTableModel != null)
    {
      sortableTableModel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
    }
  }

  /**
   * Removes each path that has a row, converting its view index to the underlying model index
   * first, and returns how many were removed; every element must be a TimingPath because each is
   * cast, and paths without a row are skipped.
   */
  public int removePaths(Collection paths)
  {
    int nRetval = 0;
    Integer row;
    TableModelEvent ev;
    // The count taken before removal bounds the change event, so the refresh covers every row that
    // existed.
    int nCurrentRowCount = m_treeTable.getRowCount();

    for (Iterator it = paths.iterator(); it.hasNext();)
    {
      TimingPath cur = (TimingPath)it.next();
      if ((row = getRowIndex(cur)) != null)
      {
        row = new Integer(m_treeTable.getActualRowAt(row.intValue()));
        m_treeTableModel.removeRow(row.intValue());
        nRetval++;
      }
    }

    // refresh the whole table after removing rows
    if (nRetval > 0)
    {
      // Example: with 10 rows and 3 removed, an update event for rows 0 to 9 and all columns (-1)
      // is fired; if no rows remain, a whole-table change event is used instead.
      if (m_treeTableModel.getRowCount() > 0)
      {
        ev = new TableModelEvent(m_treeTableModel, 0, nCurrentRowCount - 1, -1);
      }
      else
      {
        ev = new TableModelEvent(m_treeTableModel);
      }
      m_treeTableModel.fireTableChanged(ev);
    }
    return nRetval;
  }
  
  /**
   * Files a path under its group rows before adding it. Example: a user-ignored unconstrained path
   * in group "g1", sorted by group, lands under User Ignored Paths > g1. A constrained path with
   * constraint "c1" and group "g1" lands under Constrained Paths (if shown) > c1 > g1; without a
   * constraint it goes straight under the group row, and with no parent at all it becomes a
   * top-level row.
   */
  public void addPath(TimingPath path)
  {
    if (!(m_treeTableModel instanceof PathTreeTableModel))
      return;
    // Group-name rows are inserted only when the report is sorted by group.
    boolean addGroupName = analysis.getTimingParams().getSortByIndex() == DefaultLimits.SORT_BY_GROUP;
    CountedNode parentNode = null;
    if (path.isUnconstrained())
    { // unconstrained
      parentNode = ensureGroupRow(null, path.isIgnored() ? USER_IGNORED_PATHS : UNCONSTRAINED_PATHS);
      if (addGroupName && path.hasGroup())
      {
        parentNode = ensureGroupRow(parentNode, path.getGroupName());
      }
    }
    else
    { // constrained
      if (showConstrainedGroup)
      {
        parentNode = ensureGroupRow(null, CONSTRAINED_PATHS);
      }
      if (path.hasConstraint())
      {
        parentNode = ensureConstraintRow(parentNode, path.getConstraint());
        if (addGroupName && path.hasGroup())
        {
          parentNode = ensureGroupRow(parentNode, path.getGroupName());
        }
      }
      else
      {
        if (addGroupName && path.hasGroup())
        {
          parentNode = ensureGroupRow(parentNode, path.getGroupName());
        }
      }
    }
    // now make the row
    SelectableTreeRow row = new SelectableTreeRow(path , (PathTreeTableModel) m_treeTableModel);
    addRow(parentNode, row);
  }
  
  /**
   * Adds a constraint entry under its constraint row, which sits under Constrained Paths when that
   * group is shown; no group-name level is used here.
   */
  public void addTimingEntry(ConstrainedItem aEntry)
  {
    if (!(m_treeTableModel instanceof PathTreeTableModel))
      return;

    CountedNode parentNode = showConstrainedGroup ? ensureGroupRow(null, CONSTRAINED_PATHS) : null;
    parentNode = ensureConstraintRow(parentNode, aEntry.getConstraintName());
    // now make the row
    SelectableTreeRow row = new SelectableTreeRow(aEntry, (PathTreeTableModel)m_treeTableModel);
    addRow(parentNode, row);
  }
  
  /**
   * Same placement as addTimingEntry, for a ConstrainedPath keyed by its constraint name.
   */
  public void addTimingReport(ConstrainedPath group)
  {
    if (!(m_treeTableModel instanceof PathTreeTableModel))
      return;

    CountedNode parentNode = showConstrainedGroup ? ensureGroupRow(null, CONSTRAINED_PATHS) : null;
    parentNode = ensureConstraintRow(parentNode, group.getConstraintName());
    // now make the row
    SelectableTreeRow row = new SelectableTreeRow(group, (PathTreeTableModel)m_treeTableModel);
    addRow(parentNode, row);
  }

  private CountedNode ensureGroupRow(SelectableTreeRow parent, String text)
  {
    return ensureGroupRow(parent, text, null);
  }

  /**
   * Returns the existing group row named text under parent, or at the top level when parent is
   * null; otherwise it creates one, expanded, passing insertPosition (possibly null) through to
   * the base addRow.
   */
  private CountedNode ensureGroupRow(SelectableTreeRow parent, String text, Integer insertPosition)
  {
    CountedNode row = (CountedNode)findChild(parent, text, true);
    if (null == row && m_treeTableModel instanceof PathTreeTableModel)
    {
      final TimingPathItem pathItem =
              new TimingPathItem(ObjectType.PATHS, text, ObjectType.PATHS.getResource());
      row = new CountedNode(pathItem, (PathTreeTableModel)m_treeTableModel);
      addRow(parent, row, insertPosition, true);
    }
    return row;
  }

  /**
   * An existing group row is reused only if it is a ClockToClockSubPanel; a plain group row of the
   * same name is not reused, and a new constraint row with the timing-constraint icon is added
   * beside it.
   */
  private ClockToClockSubPanel ensureConstraintRow(CountedNode parent, String text)
  {
    CountedNode existing = (CountedNode)findChild(parent, text, true);
    ClockToClockSubPanel row;
    if (null != existing && existing instanceof ClockToClockSubPanel)
    {
      row = (ClockToClockSubPanel)existing;
    }
    else
    {
      final TimingPathItem pathItem =
              new TimingPathItem(ObjectType.PATHS, text, ObjectType.PATHS.getResource());
      pathItem.setIcon(HIcon.TIMING_CONSTRAINT);
      row = new ClockToClockSubPanel(pathItem, (PathTreeTableModel)m_treeTableModel, false);
      addRow(parent, row);
    }
    return row;
  }

  /**
   * The slack walk runs only after the base insert, because it follows getParent from the new row
   * and needs the row already attached.
   */
  @Override
  protected void addRow(HTreeTableRow parentRow, HTreeTableRow row, Integer insertPosition, boolean isExpanded)
  {
    super.addRow(parentRow, row, insertPosition, isExpanded);
    if (row instanceof SelectableTreeRow)
    {
      updateMinSlack((SelectableTreeRow)row);
    }
  }
  
  // propagates the minimum slack of a new row up through its group rows
  private void updateMinSlack(SelectableTreeRow row)
  {
    if (row == null)
    {
      return;
    }
    
    TimingItem item = row.getTimingItem();
    if (item == null)
    {
      return;
    }
    // Property 5 is the slack column id; rows without a timing item or without a slack value leave
    // their ancestors untouched.
    Float slack = (Float)item.getPropertyValue(5);
    if (slack == null)
    {
      return;
    }
    
    TimingItem previousItem = item;
    SelectableTreeRow currentRow = row;
    // The first pass compares the new row with itself; at each level whose item is a
    // TimingPathItem, the smaller of its own slack and the slack the level below reports is
    // written with setSkew, and a null own slack takes the lower value outright. Example: a path
    // at -0.3 under a constraint row at 0.1 gives that row min(0.1, -0.3) = -0.3.
    while (currentRow != null)
    {
      TimingItem currentItem = currentRow.getTimingItem();
      
      if (previousItem != null)
      {
        Float previousSlack = (Float)previousItem.getPropertyValue(5);
        if (previousSlack != null && currentItem != null && currentItem instanceof TimingPathItem)
        {
          Float currentSlack = (Float)currentItem.getPropertyValue(5);
          float newSlack;
          if (currentSlack == null)
          {
            newSlack = previousSlack.floatValue();
          }
          else
          {
            newSlack = (float)Math.min((double)currentSlack, (double)previousSlack);
          }
          ((TimingPathItem)currentItem).setSkew(newSlack);
        }
      }
      
      previousItem = currentItem;
      Expandable parent = currentRow.getParent();
      // The walk stops at the first ancestor that is not a SelectableTreeRow.
      currentRow = (parent != null && parent instanceof SelectableTreeRow) ? (SelectableTreeRow)parent : null;
    }
  }

  /**
   * Searches the unfiltered top-level rows when parent is null, otherwise parent's children, and
   * returns the first row whose getName(false) equals name exactly and whose being a CountedNode
   * matches matchType.
   */
  private SelectableTreeRow findChild(SelectableTreeRow parent, String name, boolean matchType)
  {
    List rows = parent == null ? m_treeTableModel.getOriginalRows() : parent.getChildren();
    SelectableTreeRow row;
    for (Iterator it = rows.iterator(); it.hasNext();)
    {
      row = (SelectableTreeRow)it.next();
      if (matchType == row instanceof CountedNode && row.getName(false).equals(name))
      {
        return row;
      }
    }
    return null;
  }

  /**
   * Recomputes counts for each top-level group row, recursing through nested groups; top-level
   * rows that are not groups are skipped.
   */
  public void recountGroups()
  {
    List kids = m_treeTableModel.getOriginalRows();
    SelectableTreeRow row;
    for (Iterator it = kids.iterator(); it.hasNext();)
    {
      row = (SelectableTreeRow)it.next();
      if (row instanceof CountedNode)
      {
        recountGroup((CountedNode)row);
      }
    }
  }

  /**
   * Each leaf child counts 1 and each nested group adds its own freshly recomputed count, so a
   * count is a leaf total. Example: two leaves plus a subgroup holding three leaves gives 5; an
   * empty group gets 0.
   */
  private void recountGroup(CountedNode row)
  {
    List kids = row.getChildren();
    int count = 0;
    SelectableTreeRow kid;
    for (Iterator it = kids.iterator(); it.hasNext();)
    {
      kid = (SelectableTreeRow)it.next();
      if (kid instanceof CountedNode)
      {
        CountedNode sub = (CountedNode)kid;
        recountGroup(sub);
        count += sub.getClockPairModel().getCount();
      }
      else
      {
        count++;
      }
    }
    row.getClockPairModel().setCount(count);
  }

  @Override
  public void clearTable()
  {
    // Only the model's rows are cleared here; the base implementation is not called.
    m_treeTableModel.clear();
  }

  @Override
  public void cleanup()
  {
    SwingUtils.removeAllListeners(this);
    actionListener = null;
    super.cleanup();
  }

  public void setActionListener(ActionListener listener)
  {
    actionListener = listener;
  }

  private void addReportMenuItem(JPopupMenu menu)
  {
    MenuItem menuItem = new MenuItem("View Path Report", ResourceStrings.CDCItemTreeTablePanel_VIEW_PATH_REPORT);

    if (actionListener != null)
    {
      menuItem.addActionListener(actionListener);
    }
    menuItem.setActionCommand("open_timing_report");
    // The item is still shown but stays disabled when nothing is selected or no listener is set.
    menuItem.setEnabled(getSelectedModelObjects().size() > 0 && actionListener != null);
    menu.add(menuItem);
  }

  /**
   * Turning the filter on adds a FailingOnlyFilter with threshold 0 on the slack column and
   * switches to AND mode, hiding non-failing children while keeping parent rows so failing paths
   * stay under their groups; for example slack -0.2 stays, while 0.0, 0.5 and an empty slack are
   * hidden. Turning it off removes the first filter named "failingOnly", restores keeping all
   * children and parents, and returns to OR mode.
   */
  public void setFailingOnlyFilter(boolean filtered)
  {
    if (!(m_treeTableModel instanceof PathTreeTableModel))
      return;
    
    IFilterableTableModel filterableTableModel = getFilterableTableModel();
    if (!filtered)
    {
      FilterItem illegalItem = null;
      @SuppressWarnings("unchecked")
      List<FilterItem> filterItems = filterableTableModel.getFilterItems();
      for (FilterItem filterItem : filterItems)
      {
        // The filter is found by name, which must match the name given when it is created in the
        // other branch.
        if (Strings.isEqual(filterItem.getFilter().getName(), "failingOnly"))
        {
          illegalItem = filterItem;
          break;
        }
      }
      if (null != illegalItem)
      {
        filterableTableModel.removeFilter(illegalItem);
        if (filterableTableModel instanceof FilterableTableModel)
          ((FilterableTableModel)filterableTableModel).setFilterAlgorithm(1);
        if (filterableTableModel instanceof FilterableTreeTableModel)
        {
          ((FilterableTreeTableModel)filterableTableModel).setKeepAllChildren(true);
          ((FilterableTreeTableModel)filterableTableModel).setKeepParentNode(true);
        }
      }
      // OR mode and reapplying run even when no failingOnly filter was found.
      filterableTableModel.setAndMode(false);
      filterableTableModel.setFiltersApplied(true);
    }
    else
    {
      FailingOnlyFilter filter = new FailingOnlyFilter(this, "failingOnly", 0f);
      if (filterableTableModel instanceof FilterableTableModel)
        ((FilterableTableModel)filterableTableModel).setFilterAlgorithm(1);
      if (filterableTableModel instanceof FilterableTreeTableModel)
      {
        ((FilterableTreeTableModel)filterableTableModel).setKeepAllChildren(false);
        ((FilterableTreeTableModel)filterableTableModel).setKeepParentNode(true);
      }
      // The filter is attached by view column, so model column 5 is mapped to wherever slack
      // currently sits.
      filterableTableModel.addFilter(((PathTreeTableModel)m_treeTableModel).toViewColumn(5), filter);
      filterableTableModel.setAndMode(true);
      filterableTableModel.setFiltersApplied(true);
    }
  }
  
}
