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

    public TimingItemTreePanel(ViewContext viewcontext, TimingReport timingreport, java.lang.String s, TimingItemTreeTableModel timingitemtreetablemodel)
    {
        this(viewcontext, timingreport, s, timingitemtreetablemodel, true);
    }

    public TimingItemTreePanel(ViewContext viewcontext, TimingReport timingreport, java.lang.String s, TimingItemTreeTableModel timingitemtreetablemodel, boolean flag)
    {
        super(viewcontext, true, PaResourceKeysTtoZ.TimingItemTreeTablePanel_TIMING_ITEM_TREE_TABLE);
        java.lang.String s1 = "Timing item tree table";
        floorplan = viewcontext.getFloorplan();
        showConstrainedGroup = flag;
        timingResults = timingreport;
        // With a null model an empty model is created for the given section name.
        m_treeTableModel = timingitemtreetablemodel != null ? timingitemtreetablemodel : new TimingItemTreeTableModel(new ArrayList(), s);
        setModel(m_treeTableModel);
        FilteredTimingTreeModel filteredtimingtreemodel = new FilteredTimingTreeModel(m_treeTableModel);
        // The filter model wraps the tree model, and the filter field wraps that again; the table
        // ends up showing the filter field's display model.
        m_treeTable.setModel(filteredtimingtreemodel);
        m_treeTable.getFilterField().setTableModel(filteredtimingtreemodel);
        m_treeTable.setModel(m_treeTable.getFilterField().getDisplayTableModel());
        setDragEnabled(true);
        // Filters are joined with OR instead of AND.
        getFilterableTableModel().setAndMode(false);
    }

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

    @Override
    protected void doubleClick()
    {
        super.doubleClick();
        PathSelectionHandler.selectPath(view, m_selection);
    }

    public void sortColumn(int i)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        TimingItemTreeTableModel timingitemtreetablemodel = (TimingItemTreeTableModel)m_treeTableModel;
        // i is a column id; it is converted to the current column index before sorting.
        int j = timingitemtreetablemodel.getColumnIndex(i);
        m_treeTable.sortColumn(j);
    }

    @Override
    protected void setModel(HTreeTableModel htreetablemodel)
    {
        super.setModel(htreetablemodel);
        SortableTableModel sortabletablemodel = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), SortableTableModel.class);
        if(sortabletablemodel != null)
            sortabletablemodel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
    }

    public void addTimingPathRow(TimingPath timingpath)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        // Grouping mode 1 adds a group-name level beneath the constraint or unconstrained group.
        boolean flag = timingResults.getTimingParams().getSortByIndex() == DefaultLimits.SORT_BY_GROUP;
        GroupRow itemtreerow = null;
        if(timingpath.isUnconstrained())
        {
            // Unconstrained paths go under a top-level group, "User Ignored Paths" when the user
            // ignored them.
            itemtreerow = findOrCreateGroup(null, timingpath.isIgnored() ? "User Ignored Paths" : "Unconstrained Paths");
            if(flag && timingpath.hasGroup())
                itemtreerow = findOrCreateGroup(itemtreerow, timingpath.getGroupName());
        } else
        {
            GroupRow itemtreerow1 = null;
            // When showConstrainedGroup is false, constraint groups sit at the top level.
            if(showConstrainedGroup)
                itemtreerow1 = findOrCreateGroup(null, "Constrained Paths");
            if(timingpath.hasConstraint())
            {
                itemtreerow1 = findOrCreateConstraintGroup(itemtreerow1, timingpath.getConstraint());
                if(flag && timingpath.hasGroup())
                    itemtreerow1 = findOrCreateGroup(itemtreerow1, timingpath.getGroupName());
            } else
            if(flag && timingpath.hasGroup())
                itemtreerow1 = findOrCreateGroup(itemtreerow1, timingpath.getGroupName());
            itemtreerow = itemtreerow1;
        }
        ItemTreeRow itemtreerow2 = new ItemTreeRow(timingpath, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(itemtreerow, itemtreerow2);
    }

    public void addTimingItemRow(ConstrainedItem constraineditem)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        GroupRow itemtreerow = null;
        if(showConstrainedGroup)
            itemtreerow = findOrCreateGroup(null, "Constrained Paths");
        itemtreerow = findOrCreateConstraintGroup(itemtreerow, constraineditem.getConstraintName());
        ItemTreeRow itemtreerow1 = new ItemTreeRow(constraineditem, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(itemtreerow, itemtreerow1);
    }

    public void addPathRow(ConstrainedPath constrainedpath)
    {
        if(!(m_treeTableModel instanceof TimingItemTreeTableModel))
            return;
        GroupRow itemtreerow = null;
        if(showConstrainedGroup)
            itemtreerow = findOrCreateGroup(null, "Constrained Paths");
        itemtreerow = findOrCreateConstraintGroup(itemtreerow, constrainedpath.getConstraintName());
        ItemTreeRow itemtreerow1 = new ItemTreeRow(constrainedpath, (TimingItemTreeTableModel)m_treeTableModel);
        addRow(itemtreerow, itemtreerow1);
    }

    private GroupRow findOrCreateGroup(ItemTreeRow itemtreerow, java.lang.String s)
    {
        return findOrCreateGroup(itemtreerow, s, null);
    }

    private GroupRow findOrCreateGroup(ItemTreeRow itemtreerow, java.lang.String s, Integer integer)
    {
        // Only group rows are matched, by bare name; the first match wins, so duplicate names
        // share one group.
        GroupRow grouprow = (GroupRow)findChildRow(itemtreerow, s, true);
        if(grouprow == null && (m_treeTableModel instanceof TimingItemTreeTableModel))
        {
            TimingPathItem timingpathitem = new TimingPathItem(ObjectType.PATHS, s, ObjectType.PATHS.getResource());
            grouprow = new GroupRow(timingpathitem, (TimingItemTreeTableModel)m_treeTableModel);
            // The new group is added to the parent, or at the top level when the parent is null,
            // at position integer.
            addRow(itemtreerow, grouprow, integer, true);
        }
        return grouprow;
    }

    private ConstrainedGroupRow findOrCreateConstraintGroup(GroupRow grouprow, java.lang.String s)
    {
        GroupRow grouprow1 = (GroupRow)findChildRow(grouprow, s, true);
        Object obj = null;
        // A plain group with the same name is not reused; a separate constraint group is created
        // beside it.
        if(grouprow1 != null && (grouprow1 instanceof ConstrainedGroupRow))
        {
            obj = (ConstrainedGroupRow)grouprow1;
        } else
        {
            TimingPathItem timingpathitem = new TimingPathItem(ObjectType.PATHS, s, ObjectType.PATHS.getResource());
            timingpathitem.setIcon(HIcon.TIMING_CONSTRAINT);
            obj = new ConstrainedGroupRow(timingpathitem, (TimingItemTreeTableModel)m_treeTableModel, false);
            // Uses the two-argument addRow, so slack is not propagated when a group is created.
            addRow(grouprow, ((HTreeTableRow) (obj)));
        }
        return ((ConstrainedGroupRow) (obj));
    }

    @Override
    protected void addRow(HTreeTableRow htreetablerow, HTreeTableRow htreetablerow1, Integer integer, boolean flag)
    {
        super.addRow(htreetablerow, htreetablerow1, integer, flag);
        // Runs after super.addRow so the row's parent chain is already linked when slack is
        // carried upward.
        if(htreetablerow1 instanceof ItemTreeRow)
            propagateSlack((ItemTreeRow)htreetablerow1);
    }

    // Carries the row's slack up to every group row above it, keeping the smallest value
    private void propagateSlack(ItemTreeRow itemtreerow)
    {
        if(itemtreerow == null)
            return;
        TimingItem timingitem = itemtreerow.getItem();
        if(timingitem == null)
            return;
        // Rows without a slack value leave their ancestors unchanged.
        Float float1 = (Float)timingitem.getPropertyValue(5);
        if(float1 == null)
            return;
        ItemTreeRow itemtreerow1 = itemtreerow;
        TimingItem timingitem1 = timingitem;
        do
        {
            if(itemtreerow1 == null)
                break;
            TimingItem timingitem2 = itemtreerow1.getItem();
            // Each ancestor takes the minimum of its own slack and the slack of the level below
            // it. For example, a group at 0.5 and a child at -1.2 become -1.2.
            if(timingitem1 != null)
            {
                Float float2 = (Float)timingitem1.getPropertyValue(5);
                if(float2 != null && timingitem2 != null && (timingitem2 instanceof TimingPathItem))
                {
                    TimingPathItem timingpathitem = (TimingPathItem)timingitem2;
                    float f = 0.0F;
                    Float float3 = (Float)timingitem2.getPropertyValue(5);
                    if(float3 == null)
                        f = (float)float2.doubleValue();
                    else
                        f = (float)Math.min(float3.doubleValue(), float2.doubleValue());
                    timingpathitem.setSkew(f);
                }
            }
            timingitem1 = timingitem2;
            Expandable expandable = itemtreerow1.getParent();
            // The walk stops at the first parent that is not an ItemTreeRow.
            if(expandable != null && (expandable instanceof ItemTreeRow))
                itemtreerow1 = (ItemTreeRow)expandable;
            else
                itemtreerow1 = null;
        } while(true);
    }

    private ItemTreeRow findChildRow(ItemTreeRow itemtreerow, java.lang.String s, boolean flag)
    {
        List list = null;
        if(itemtreerow == null)
            list = m_treeTableModel.getOriginalRows();
        else
            list = itemtreerow.getChildren();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ItemTreeRow itemtreerow1 = (ItemTreeRow)iterator.next();
            if(flag == (itemtreerow1 instanceof GroupRow))
            {
                java.lang.String s1 = itemtreerow1.getName(false);
                if(s1.equals(s))
                    return itemtreerow1;
            }
        } while(true);
        return null;
    }

    public void updateGroupCounts()
    {
        List list = m_treeTableModel.getOriginalRows();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ItemTreeRow itemtreerow = (ItemTreeRow)iterator.next();
            if(itemtreerow instanceof GroupRow)
                updateGroupCount((GroupRow)itemtreerow);
        }

    }

    private void updateGroupCount(GroupRow grouprow)
    {
        int i = 0;
        for(Iterator iterator = grouprow.getChildren().iterator(); iterator.hasNext();)
        {
            ItemTreeRow itemtreerow = (ItemTreeRow)iterator.next();
            if(itemtreerow instanceof GroupRow)
            {
                GroupRow grouprow1 = (GroupRow)itemtreerow;
                updateGroupCount(grouprow1);
                // Nested groups count their leaves, not themselves; counts are recomputed
                // recursively from the bottom up.
                i += grouprow1.getNodeData().getCount();
            } else
            {
                i++;
            }
        }

        grouprow.getNodeData().setCount(i);
    }

    @Override
    protected void initPopup(JPopupMenu jpopupmenu)
    {
        List list = new ArrayList();
        Iterator iterator = getSelection().getSelectedObjects().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Selectable selectable = (Selectable)iterator.next();
            // Only timing paths that still have a row in this table are collected.
            if((selectable instanceof TimingPath) && getRow(selectable) != null)
                list.add((TimingPath)selectable);
        } while(true);
        PathMenuBuilder pathmenubuilder = new PathMenuBuilder(floorplan, view, list);
        NetlistMenuItems netlistmenuitems = new NetlistMenuItems(view, floorplan.getNetlist(), m_selection.findObjects(ObjectType.INSTANCE));
        jpopupmenu.add(pathmenubuilder.createPropertiesItem());
        jpopupmenu.addSeparator();
        jpopupmenu.add(pathmenubuilder.getHighlightPathItem());
        jpopupmenu.add(pathmenubuilder.getFixCellsItem());
        jpopupmenu.add(pathmenubuilder.getUnfixCellsItem());
        jpopupmenu.addSeparator();
        jpopupmenu.add(new SubMenu("Floorplanning", PaResourceKeysTtoZ.TimingItemTreeTablePanel_FLOORPLANNING, pathmenubuilder.getAssignToPblockItem(), pathmenubuilder.getPlaceItem(), pathmenubuilder.getUnplaceItem()));
        jpopupmenu.addSeparator();
        jpopupmenu.add(pathmenubuilder.getSelectLeafCellsItem());
        jpopupmenu.add(netlistmenuitems.getSelectLeafCellParentsItem());
        jpopupmenu.addSeparator();
        pathmenubuilder.addSelectMenus(jpopupmenu);
        pathmenubuilder.populateMenu(jpopupmenu);
        jpopupmenu.addSeparator();
        jpopupmenu.add(pathmenubuilder.createSchematicItem());
        // The report item is offered only when at least one path is selected.
        if(list.size() > 0)
            addReportMenuItem(jpopupmenu);
        jpopupmenu.add(pathmenubuilder.reportTimingItem(timingResults.getTimingParams()));
        jpopupmenu.addSeparator();
        // Constraint menus switch to multi-path mode when more than one path is selected.
        jpopupmenu.add(pathmenubuilder.falsePathMenu(list.size() > 1));
        jpopupmenu.add(pathmenubuilder.multicycleMenu(list.size() > 1));
        jpopupmenu.add(pathmenubuilder.maxDelayMenu(list.size() > 1));
    }

    public void setActionListener(java.awt.event.ActionListener actionlistener)
    {
        actionListener = actionlistener;
    }

    private void addReportMenuItem(JPopupMenu jpopupmenu)
    {
        MenuItem menuitem = new MenuItem("View Path Report", PaResourceKeysTtoZ.TimingItemTreeTablePanel_VIEW_PATH_REPORT);
        if(actionListener != null)
            menuitem.addActionListener(actionListener);
        menuitem.setActionCommand("open_timing_report");
        // Disabled when nothing is selected or no listener is set.
        menuitem.setEnabled(getSelectedModelObjects().size() > 0 && actionListener != null);
        jpopupmenu.add(menuitem);
    }

    public int removePaths(Collection collection)
    {
        int i = 0;
        // The view row count is taken before removal so the change event covers every previously
        // visible row.
        int j = m_treeTable.getRowCount();
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            TimingPath timingpath = (TimingPath)iterator.next();
            Integer integer = getRowIndex(timingpath);
            if(integer != null)
            {
                // The view index is converted to the model row before removal.
                int k = m_treeTable.getActualRowAt(integer.intValue());
                m_treeTableModel.removeRow(k);
                i++;
            }
        }

        if(i > 0)
        {
            TableModelEvent tablemodelevent = null;
            if(m_treeTableModel.getRowCount() > 0)
                tablemodelevent = new TableModelEvent(m_treeTableModel, 0, j - 1, -1);
            else
                tablemodelevent = new TableModelEvent(m_treeTableModel);
            m_treeTableModel.fireTableChanged(tablemodelevent);
        }
        return i;
    }

    @Override
    public void clearTable()
    {
        m_treeTableModel.clear();
    }

    @Override
    public void cleanup()
    {
        SwingUtils.removeAllListeners(this);
        actionListener = null;
        super.cleanup();
    }

    public void setSlackFilterApplied(boolean flag)
    {
        FilteredTimingTreeModel filteredtimingtreemodel = (FilteredTimingTreeModel)TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), FilteredTimingTreeModel.class);
        if(filteredtimingtreemodel != null)
        {
            filteredtimingtreemodel.setFiltersApplied(flag);
            updateRowCountLabel();
        }
    }

    public boolean hasLeafWithFlag()
    {
        List list = m_treeTableModel.getRows();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ItemTreeRow itemtreerow = (ItemTreeRow)iterator.next();
            // Only leaf rows count; group rows are never checked for the flag.
            if((itemtreerow instanceof ItemTreeRow) && !(itemtreerow instanceof GroupRow) && itemtreerow.getItem().isFlagged())
                return true;
        }

        return false;
    }

    public static final java.lang.String UNCONSTRAINED_PATHS_GROUP = "Unconstrained Paths";
    public static final java.lang.String CONSTRAINED_PATHS_GROUP = "Constrained Paths";
    public static final java.lang.String USER_IGNORED_PATHS_GROUP = "User Ignored Paths";
    private transient Floorplan floorplan;
    private transient java.awt.event.ActionListener actionListener;
    transient TimingReport timingResults;
    private boolean showConstrainedGroup;
    /**
     * Not read in this class.
     */
    static int HIDDEN_COLUMNS_BY_DEFAULT[] = {
        12, 11, 4
    };

}
