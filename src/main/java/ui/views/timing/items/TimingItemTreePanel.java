/*
 * Shows timing paths and constrained items in a tree table, grouped under named group rows. Each
 * add method first finds or creates its chain of group rows, then adds the item row, and every
 * added row pushes its slack up to its ancestor groups. updateGroupCounts recomputes the stored
 * totals of the groups when called. The table shows the base model through a
 * FilteredTimingTreeModel and the filter field's display model; setSlackFilterApplied switches the
 * slack filter. The popup menu acts on the selected paths that have rows in this table.
 */
package ui.views.timing.items;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.event.TableModelEvent;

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
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingResultsView;
import ui.views.timing.table.model.TimingPathItem;

public class TimingItemTreePanel extends SelectableTreeTableBase
{

    /**
     * Shows the top-level "Constrained Paths" group by default.
     */
    public TimingItemTreePanel(ViewContext viewContext, TimingReport timingReport, java.lang.String sectionName, TimingItemTreeTableModel treeTableModel)
    {
        this(viewContext, timingReport, sectionName, treeTableModel, true);
    }

    /**
     * Wiring order matters here. The base model is installed first. It is then wrapped in the
     * slack filter model, the filter field takes that model, and the table finally shows the
     * field's display model. The chain therefore runs base, slack filter, text filter. When no
     * model is given, an empty TimingItemTreeTableModel for the section is used.
     */
    public TimingItemTreePanel(ViewContext viewContext, TimingReport timingReport, java.lang.String sectionName, TimingItemTreeTableModel treeTableModel, boolean showConstrained)
    {
        super(viewContext, true, PaResourceKeysTtoZ.TimingItemTreeTablePanel_TIMING_ITEM_TREE_TABLE);
        java.lang.String s1 = "Timing item tree table";
        floorplan = viewContext.getFloorplan();
        showConstrainedGroup = showConstrained;
        timingResults = timingReport;
        m_treeTableModel = treeTableModel != null ? treeTableModel : new TimingItemTreeTableModel(new ArrayList(), sectionName);
        setModel(m_treeTableModel);
        FilteredTimingTreeModel filterModel = new FilteredTimingTreeModel(m_treeTableModel);
        m_treeTable.setModel(filterModel);
        m_treeTable.getFilterField().setTableModel(filterModel);
        m_treeTable.setModel(m_treeTable.getFilterField().getDisplayTableModel());
        setDragEnabled(true);
        // Filters on this model are combined with OR instead of AND.
        getFilterableTableModel().setAndMode(false);
    }

    /**
     * The table is registered with the shared tooltip manager so that its cells can show tooltips.
     */
    @Override
    protected SortableTable createTable()
    {
        m_treeTable = new ItemTreeTable(this, getResource());
        ToolTipManager.sharedInstance().registerComponent(m_treeTable);
        return m_treeTable;
    }

    @Override
    public Filterable getFilterable()
    {
        return super.getFilterable();
    }

    @Override
    protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
    {
        return new ColumnChooserCustomizer(this);
    }

    /**
     * After the base double-click handling, the current selection is handed to
     * PathSelectionHandler for the view.
     */
    @Override
    protected void doubleClick()
    {
        super.doubleClick();
        PathSelectionHandler.selectPath(view, m_selection);
    }

    /**
     * columnId is a column identifier, not a position. The call does nothing when the model is not
     * a TimingItemTreeTableModel.
     */
    public void sortColumn(int columnId)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        TimingItemTreeTableModel itemTreeModel = (TimingItemTreeTableModel)m_treeTableModel;
        // The column id is converted to the current column index before sorting.
        int columnIndex = itemTreeModel.getColumnIndex(columnId);
        m_treeTable.sortColumn(columnIndex);
    }

    /**
     * The shared comparator context provider is installed on the first SortableTableModel found in
     * the table's wrapper chain. If there is none, sorting keeps the default comparators.
     */
    @Override
    protected void setModel(HTreeTableModel treeTableModel)
    {
        super.setModel(treeTableModel);
        SortableTableModel sortableModel = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), SortableTableModel.class);
        if(sortableModel != null)
            sortableModel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
    }

    /**
     * Picks the parent chain from three things: whether the path is constrained, the
     * showConstrainedGroup flag and the sort-by-group setting. Example: an unconstrained,
     * non-ignored path with group G, sorted by group, lands under "Unconstrained Paths" > G. A
     * constrained path with constraint C and the flag on lands under "Constrained Paths" > C. With
     * the flag off and no constraint or group, the parent stays null and the row goes to the top
     * level.
     */
    public void addTimingPathRow(TimingPath path)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        boolean sortByGroup = timingResults.getTimingParams().getSortByIndex() == DefaultLimits.SORT_BY_GROUP;
        GroupRow parentGroup = null;
        if(path.isUnconstrained())
        {
            // Ignored paths get their own top-level group, kept apart from other unconstrained
            // paths.
            parentGroup = findOrCreateGroup(null, path.isIgnored() ? "User Ignored Paths" : "Unconstrained Paths");
            if(sortByGroup && path.hasGroup())
                parentGroup = findOrCreateGroup(parentGroup, path.getGroupName());
        } else
        {
            GroupRow constrainedParent = null;
            if(showConstrainedGroup)
                constrainedParent = findOrCreateGroup(null, "Constrained Paths");
            if(path.hasConstraint())
            {
                constrainedParent = findOrCreateConstraintGroup(constrainedParent, path.getConstraint());
                if(sortByGroup && path.hasGroup())
                    constrainedParent = findOrCreateGroup(constrainedParent, path.getGroupName());
            } else
            if(sortByGroup && path.hasGroup())
                constrainedParent = findOrCreateGroup(constrainedParent, path.getGroupName());
            // This can be null, which puts the path at the top level.
            parentGroup = constrainedParent;
        }
        // The parents exist before the row is added, so the addRow override can pass the slack up
        // through the whole chain.
        ItemTreeRow pathRow = new ItemTreeRow(path, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(parentGroup, pathRow);
    }

    /**
     * Constrained items always sit under a constraint group named by the item's constraint, and
     * that group sits under "Constrained Paths" when the flag is set.
     */
    public void addTimingItemRow(ConstrainedItem constrainedItem)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        GroupRow parentGroup = null;
        if(showConstrainedGroup)
            parentGroup = findOrCreateGroup(null, "Constrained Paths");
        parentGroup = findOrCreateConstraintGroup(parentGroup, constrainedItem.getConstraintName());
        ItemTreeRow itemRow = new ItemTreeRow(constrainedItem, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(parentGroup, itemRow);
    }

    /**
     * Same grouping as addTimingItemRow, applied to a constrained path.
     */
    public void addPathRow(ConstrainedPath constrainedPath)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        GroupRow parentGroup = null;
        if(showConstrainedGroup)
            parentGroup = findOrCreateGroup(null, "Constrained Paths");
        parentGroup = findOrCreateConstraintGroup(parentGroup, constrainedPath.getConstraintName());
        ItemTreeRow pathRow = new ItemTreeRow(constrainedPath, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(parentGroup, pathRow);
    }

    private GroupRow findOrCreateGroup(ItemTreeRow parentRow, java.lang.String name)
    {
        return findOrCreateGroup(parentRow, name, null);
    }

    /**
     * Only the direct GroupRow children of parentRow are searched, or the top-level rows when it
     * is null, and they are matched by their bare name. When no match exists and the model is not
     * a TimingItemTreeTableModel, the method returns null.
     */
    private GroupRow findOrCreateGroup(ItemTreeRow parentRow, java.lang.String name, Integer index)
    {
        GroupRow groupRow = (GroupRow)findChildRow(parentRow, name, true);
        if(groupRow == null && (m_treeTableModel instanceof TimingItemTreeTableModel))
        {
            TimingPathItem groupItem = new TimingPathItem(ObjectType.PATHS, name, ObjectType.PATHS.getResource());
            groupRow = new GroupRow(groupItem, (TimingItemTreeTableModel)m_treeTableModel);
            // The new group is added to the parent, or at the top level when the parent is null,
            // at position index.
            addRow(parentRow, groupRow, index, true);
        }
        return groupRow;
    }

    /**
     * An existing child is reused only when it is a ConstrainedGroupRow. A plain group with the
     * same name causes a second, constraint-styled group to be added next to it.
     */
    private ConstrainedGroupRow findOrCreateConstraintGroup(GroupRow parentRow, java.lang.String name)
    {
        GroupRow existing = (GroupRow)findChildRow(parentRow, name, true);
        Object constraintGroup = null;
        if(existing != null && (existing instanceof ConstrainedGroupRow))
        {
            constraintGroup = (ConstrainedGroupRow)existing;
        } else
        {
            TimingPathItem groupItem = new TimingPathItem(ObjectType.PATHS, name, ObjectType.PATHS.getResource());
            groupItem.setIcon(HIcon.TIMING_CONSTRAINT);
            constraintGroup = new ConstrainedGroupRow(groupItem, (TimingItemTreeTableModel)m_treeTableModel, false);
            addRow(parentRow, ((HTreeTableRow) (constraintGroup)));
        }
        return ((ConstrainedGroupRow) (constraintGroup));
    }

    /**
     * Every ItemTreeRow that is added, group rows included, is passed to propagateSlack. Rows
     * whose item has no slack stop there.
     */
    @Override
    protected void addRow(HTreeTableRow parentRow, HTreeTableRow childRow, Integer index, boolean silently)
    {
        super.addRow(parentRow, childRow, index, silently);
        if(childRow instanceof ItemTreeRow)
            propagateSlack((ItemTreeRow)childRow);
    }

    // Carries the row's slack up to every group row above it, keeping the smallest value
    private void propagateSlack(ItemTreeRow row)
    {
        if(row == null)
            return;
        TimingItem item = row.getItem();
        if(item == null)
            return;
        Float slack = (Float)item.getPropertyValue(5);
        if(slack == null)
            return;
        // The first pass treats the row itself as the ancestor. Each later pass moves one parent
        // up, and the item just processed becomes the child.
        ItemTreeRow ancestor = row;
        TimingItem childItem = item;
        do
        {
            if(ancestor == null)
                break;
            TimingItem ancestorItem = ancestor.getItem();
            if(childItem != null)
            {
                Float childSlack = (Float)childItem.getPropertyValue(5);
                if(childSlack != null && ancestorItem != null && (ancestorItem instanceof TimingPathItem))
                {
                    TimingPathItem ancestorPathItem = (TimingPathItem)ancestorItem;
                    float f = 0.0F;
                    Float ancestorSlack = (Float)ancestorItem.getPropertyValue(5);
                    // Example: a child slack of -0.3 and an ancestor slack of 0.1 give
                    // setSkew(-0.3). An ancestor with no slack yet takes the child's value as it
                    // is.
                    if(ancestorSlack == null)
                        f = (float)childSlack.doubleValue();
                    else
                        f = (float)Math.min(ancestorSlack.doubleValue(), childSlack.doubleValue());
                    ancestorPathItem.setSkew(f);
                }
            }
            childItem = ancestorItem;
            // The walk ends at the first parent that is not an ItemTreeRow, such as the root.
            Expandable expandable = ancestor.getParent();
            if(expandable != null && (expandable instanceof ItemTreeRow))
                ancestor = (ItemTreeRow)expandable;
            else
                ancestor = null;
        } while(true);
    }

    /**
     * Top-level rows come from getOriginalRows, and deeper rows from the parent's children; every
     * entry must be an ItemTreeRow. The first row whose group or leaf kind matches isGroup and
     * whose getName(false) equals name is returned, otherwise null.
     */
    private ItemTreeRow findChildRow(ItemTreeRow parentRow, java.lang.String name, boolean isGroup)
    {
        List list = null;
        if(parentRow == null)
            list = m_treeTableModel.getOriginalRows();
        else
            list = parentRow.getChildren();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ItemTreeRow child = (ItemTreeRow)iterator.next();
            if(isGroup == (child instanceof GroupRow))
            {
                java.lang.String childName = child.getName(false);
                if(childName.equals(name))
                    return child;
            }
        } while(true);
        return null;
    }

    /**
     * Only top-level rows are visited here. Nested groups are reached through the recursion in
     * updateGroupCount.
     */
    public void updateGroupCounts()
    {
        List list = m_treeTableModel.getOriginalRows();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ItemTreeRow row = (ItemTreeRow)iterator.next();
            if(row instanceof GroupRow)
                updateGroupCount((GroupRow)row);
        }

    }

    /**
     * Counts leaf rows at every depth, so a nested group adds its total rather than 1. Example: 2
     * paths plus a subgroup holding 3 paths gives 5. GroupRow.getName(true) instead sets the count
     * from its direct children.
     */
    private void updateGroupCount(GroupRow groupRow)
    {
        int count = 0;
        for(Iterator iterator = groupRow.getChildren().iterator(); iterator.hasNext();)
        {
            ItemTreeRow row = (ItemTreeRow)iterator.next();
            if(row instanceof GroupRow)
            {
                GroupRow childGroup = (GroupRow)row;
                updateGroupCount(childGroup);
                count += childGroup.getNodeData().getCount();
            } else
            {
                count++;
            }
        }

        groupRow.getNodeData().setCount(count);
    }

    /**
     * Only selected TimingPath objects that have a row in this table go into the list. An empty
     * list still gives the other items but leaves out "View Path Report". More than one path
     * switches the false-path, multicycle and max-delay menus to their multi-path form.
     */
    @Override
    protected void initPopup(JPopupMenu popupMenu)
    {
        List list = new ArrayList();
        Iterator iterator = getSelection().getSelectedObjects().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Selectable selectable = (Selectable)iterator.next();
            if((selectable instanceof TimingPath) && getRow(selectable) != null)
                list.add((TimingPath)selectable);
        } while(true);
        PathMenuBuilder pathMenuBuilder = new PathMenuBuilder(floorplan, view, list);
        // The netlist items act on the instance objects in the selection, not on the filtered path
        // list.
        NetlistMenuItems netlistMenuItems = new NetlistMenuItems(view, floorplan.getNetlist(), m_selection.findObjects(ObjectType.INSTANCE));
        popupMenu.add(pathMenuBuilder.createPropertiesItem());
        popupMenu.addSeparator();
        popupMenu.add(pathMenuBuilder.getHighlightPathItem());
        popupMenu.add(pathMenuBuilder.getFixCellsItem());
        popupMenu.add(pathMenuBuilder.getUnfixCellsItem());
        popupMenu.addSeparator();
        popupMenu.add(new SubMenu("Floorplanning", PaResourceKeysTtoZ.TimingItemTreeTablePanel_FLOORPLANNING, pathMenuBuilder.getAssignToPblockItem(), pathMenuBuilder.getPlaceItem(), pathMenuBuilder.getUnplaceItem()));
        popupMenu.addSeparator();
        popupMenu.add(pathMenuBuilder.getSelectLeafCellsItem());
        popupMenu.add(netlistMenuItems.getSelectLeafCellParentsItem());
        popupMenu.addSeparator();
        pathMenuBuilder.addSelectMenus(popupMenu);
        pathMenuBuilder.populateMenu(popupMenu);
        popupMenu.addSeparator();
        popupMenu.add(pathMenuBuilder.createSchematicItem());
        if(list.size() > 0)
            addReportMenuItem(popupMenu);
        popupMenu.add(pathMenuBuilder.reportTimingItem(timingResults.getTimingParams()));
        popupMenu.addSeparator();
        popupMenu.add(pathMenuBuilder.falsePathMenu(list.size() > 1));
        popupMenu.add(pathMenuBuilder.multicycleMenu(list.size() > 1));
        popupMenu.add(pathMenuBuilder.maxDelayMenu(list.size() > 1));
    }

    /**
     * This listener receives the "open_timing_report" command from "View Path Report". Without
     * one, that item is shown disabled.
     */
    public void setActionListener(java.awt.event.ActionListener listener)
    {
        actionListener = listener;
    }

    /**
     * The item is enabled only when a listener is set and at least one model object is selected.
     */
    private void addReportMenuItem(JPopupMenu popupMenu)
    {
        MenuItem menuItem = new MenuItem("View Path Report", PaResourceKeysTtoZ.TimingItemTreeTablePanel_VIEW_PATH_REPORT);
        if(actionListener != null)
            menuItem.addActionListener(actionListener);
        menuItem.setActionCommand("open_timing_report");
        menuItem.setEnabled(getSelectedModelObjects().size() > 0 && actionListener != null);
        popupMenu.add(menuItem);
    }

    /**
     * Each path is mapped to its view row and then to a model row before removal; paths with no
     * row are skipped. The row count is taken before any removal, so the update event covers the
     * old range 0 to rowCount - 1 in all columns. An emptied model instead gets an event for all
     * rows.
     */
    public int removePaths(Collection collection)
    {
        int removed = 0;
        int rowCount = m_treeTable.getRowCount();
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            TimingPath path = (TimingPath)iterator.next();
            Integer rowIndex = getRowIndex(path);
            if(rowIndex != null)
            {
                int modelRow = m_treeTable.getActualRowAt(rowIndex.intValue());
                m_treeTableModel.removeRow(modelRow);
                removed++;
            }
        }

        if(removed > 0)
        {
            TableModelEvent changeEvent = null;
            if(m_treeTableModel.getRowCount() > 0)
                changeEvent = new TableModelEvent(m_treeTableModel, 0, rowCount - 1, -1);
            else
                changeEvent = new TableModelEvent(m_treeTableModel);
            m_treeTableModel.fireTableChanged(changeEvent);
        }
        return removed;
    }

    @Override
    public void clearTable()
    {
        // Clears the base model directly; the filter wrappers above it stay in place.
        m_treeTableModel.clear();
    }

    @Override
    public void cleanup()
    {
        SwingUtils.removeAllListeners(this);
        actionListener = null;
        super.cleanup();
    }

    /**
     * The filter model is found by type in the table's wrapper chain, and the row-count label is
     * refreshed after the switch. If no filter model is found, nothing happens.
     */
    public void setSlackFilterApplied(boolean applied)
    {
        FilteredTimingTreeModel filterModel = (FilteredTimingTreeModel)TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), FilteredTimingTreeModel.class);
        if(filterModel != null)
        {
            filterModel.setFiltersApplied(applied);
            updateRowCountLabel();
        }
    }

    /**
     * Scans the rows returned by getRows and skips group rows. The first flagged leaf item makes
     * the result true.
     */
    public boolean hasLeafWithFlag()
    {
        List list = m_treeTableModel.getRows();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ItemTreeRow row = (ItemTreeRow)iterator.next();
            if((row instanceof ItemTreeRow) && !(row instanceof GroupRow) && row.getItem().isFlagged())
                return true;
        }

        return false;
    }

    /**
     * These constants hold the same texts that the add methods use as group names.
     */
    public static final java.lang.String UNCONSTRAINED_PATHS_GROUP = "Unconstrained Paths";
    public static final java.lang.String CONSTRAINED_PATHS_GROUP = "Constrained Paths";
    public static final java.lang.String USER_IGNORED_PATHS_GROUP = "User Ignored Paths";
    /**
     * Taken from the view context; supplies the netlist for the popup's netlist items.
     */
    private transient Floorplan floorplan;
    private transient java.awt.event.ActionListener actionListener;
    /**
     * Supplies the sort-by setting used for grouping and the parameters used by the report-timing
     * item.
     */
    transient TimingReport timingResults;
    private boolean showConstrainedGroup;
    static int HIDDEN_COLUMNS_BY_DEFAULT[] = {
        12, 11, 4
    };

}
