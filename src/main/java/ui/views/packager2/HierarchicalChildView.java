package ui.views.packager2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import ui.actions.MenuItem;
import ui.dlg.common.AbstractSelectablePanel;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.data.coregen.BaseObject;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetIter;
import ui.data.coregen.FacetVector;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.jide.table.TableRow;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.treetable.property.PropertyTreeRow;

/**
 * Holds expand and collapsable table that is populated with the provided data.
 * 
 */

public abstract class HierarchicalChildView extends AbstractSelectablePanel implements TableColumnModelListener, TreeExpansionListener
{

    /**
     * Supplies the current IP and tells whether a packager dialog is visible.
     */
    final IpPackagerView owner;

    // the _list of table columns
    List visibleColumns;

    // facets whose columns start hidden; loadColumns leaves none out of the visible list
    final List hiddenColumns = new ArrayList();

    // the type of the object whose Facets are displayed as the columns of the table.
    final ObjectType dataType;

    /**
     * contains items whose rows are 'pinned' to the top of the table.
     */
    final List pinnedItems;

    /**
     * @param context   the containing ViewContext2
     * @param parent
     * @param data
     * @param pinnedObjects
     * @param resource
     */
    HierarchicalChildView(ViewContext2 context, IpPackagerView parent, BaseObject data, List pinnedObjects, HResource resource)
    {
        super(context, true, resource);
        owner = parent;
        ObjectType type = null;

        dataType = type.fromCoreObject(data);

        // A null pinned list becomes an empty list, so later code need not check for null.
        pinnedItems = (pinnedObjects != null ? pinnedObjects : new ArrayList());

        // Columns are loaded before the content and table are built, and rows are filled only
        // after initTable. Listeners are registered last, so events raised during construction are
        // not received.
        loadColumns(data);

        initContent();

        initTable();
        refreshRows();

        // Registers for project events and three packager event types; cleanup removes both
        // registrations.
        tab.getProject().addEventListener(this);
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, null, this);
    }

    /**
     * Provide target object params...should we store the target during panel creation?
     * 
     * @return IPComponentDefinition
     */
    IPComponentDefinition getCurrentTarget()
    {
        return owner.getCurrentIp();
    }

    /**
     * Create the table and cache the table for this class that use to alter some settings such as the autoResizeMode.
     * 
     * @return SortableTable
     */
    protected SortableTable createTable()
    {
        // The table is kept in table as well as returned; its expansion events trigger resizes
        // here.
        table = new ComponentTreeTable(this, getResource());
        table.addTreeExpansionListener(this);
        return table;
    }

    /**
     * Return localized table title;
     * 
     * @return String
     */
    protected abstract String getPanelTitle();

    /**
     * Called before the table is used so it can be prepared with the default settings.
     */
    void initTable()
    {
        table.getColumnModel().addColumnModelListener(this);

        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The table must be registered with the ToolTipManager for its tooltips to appear.
        ToolTipManager.sharedInstance().registerComponent(table);
    }

    /**
     * Configure the table resize mode and scroll bars and schedule a resize.
     */
    void configureTable()
    {
        // All columns share the width, there is never a horizontal scroll bar, and the vertical
        // bar is always shown.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        scheduleResize();
    }

    /**
     * ComponentTableRows need to resize their allocated space.
     */
    public void scheduleResize()
    {
        // The resize is deferred to the event queue so it runs after events already queued.
        SwingUtilities.invokeLater(() -> resizeTable(true));
    }

    /**
     * Resizes the scroll pane, or the table header, to fit the table and its widest expanded child component.
     * 
     * @param resizeComponents
     */
    void resizeTable(boolean resizeComponents)
    {
        // Padding in pixels, 2 on Windows and 5 elsewhere, added to both width and height.
        int extra = HSystem.isWindows() ? 2 : 5;

        // Widest child component of the expanded rows.
        int extensionHeight = 0;
        // Tracks the largest preferred width among the child components of expanded rows; each
        // expanded row must have a child component.
        for ( int under = 0; under < getTableSize(); ++under )
        {
            if (table.isExpanded(under))
            {
                Component currentComponent = table.getChildComponentAt(under);
                int preferred = currentComponent.getPreferredSize().width;
                if (preferred > extensionHeight)
                {
                    extensionHeight = preferred;
                }
            }
        }

        // Now determine (again) the maximum extension the table can display
        // without scrolling and compare it to the requested size.
        Dimension minimumSize = table.getPreferredSize();
        // Extra width is needed only when a child is wider than the table, e.g. child 600 and
        // table 450 give 150, child 400 gives 0.
        int sizeDifference = Math.max(0, extensionHeight - minimumSize.width);

        // Now resize the scroll pane to handle the expanded row.
        int additional = table.getTableHeader().getPreferredSize().height;
        if (resizeComponents)
        {
            // E.g. table 450 by 300, header 20 high, child 600, on Windows: 450 + 150 + 2 = 602
            // wide and 300 + 20 + 2 = 322 high.
            m_scrollPane.setPreferredSize(new Dimension(minimumSize.width + sizeDifference + extra, table.getPreferredSize().height + additional + extra));
        }
        else
        {
            // Without resizeComponents only the header's minimum width changes; the scroll pane
            // keeps its size.
            table.getTableHeader().setMinimumSize(new Dimension(minimumSize.width + sizeDifference + extra, additional));
            table.getTableHeader().resizeAndRepaint();
        }
        revalidate();
    }

    /**
     * Schedules a resize of the scroll pane on a later pass of the event queue.
     * 
     * @param tcme
     */
    public void columnAdded(TableColumnModelEvent tcme)
    {
        // Two passes through the event queue: this one and the one inside scheduleResize, so the
        // resize sees the finished column change.
        SwingUtilities.invokeLater(() -> scheduleResize());
    }

    /**
     * TableColumnModelListener method.
     * 
     * @param tcme the TableColumnModelEvent
     */
    public void columnRemoved(TableColumnModelEvent tcme)
    {
        scheduleResize();
    }

    /** TableColumnModelListener method. */
    public void columnMoved(TableColumnModelEvent tcme)
    {
    }

    /** TableColumnModelListener method. */
    public void columnMarginChanged(ChangeEvent ce)
    {
    }

    /** TableColumnModelListener method. */
    public void columnSelectionChanged(ListSelectionEvent lse)
    {
    }

    /**
     * Loads the list of columns so that the 'name' column is first. Facets that are CoreGen-only are left out.
     * 
     * @param data
     */
    private void loadColumns(BaseObject data)
    {
        // 20 is only the starting capacity; any number of facets fits.
        ArrayList columns = new ArrayList(20);
        FacetVector vector = new FacetVector();

        FacetCmds.getObjectFacets(data, vector);
        FacetIter iter = vector.createIter();
        while (iter.hasNext())
        {
            Facet facet = iter.nextFacet();

            // The "name" facet always goes to index 0, whatever its position, and is kept even if
            // it is CoreGen-only, since that check comes second.
            if (facet.getName().equals("name"))
            {
                columns.add(0, facet);
            }
            else if (!facet.isCoreGenOnly())
            {
                columns.add(facet);
            }
        }

        // The column list cannot be modified after loading.
        visibleColumns = Collections.unmodifiableList(columns);
    }

    /**
     * Return the requested row based on the row name contained in the row's Selectable.
     * 
     * @param rowName 
     * @return row that has a Selectable and whose name equals the provided name;
     *         may return null.
     */
    PropertyTreeRow findRowByName(String rowName)
    {
        // Rows without a Selectable are skipped; the row's own name must match exactly, and the
        // first match wins.
        for ( Object rowObject : tableModel.getRows() )
        {
            if (rowObject instanceof PropertyTreeRow)
            {
                PropertyTreeRow row = (PropertyTreeRow) rowObject;
                if(row.getSelectable()!= null){
                    if (row.getName().contentEquals(rowName) )
                    {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Return the requested row index based on the row name contained in the row's Selectable.
     * 
     * @param rowName 
     * @return index of row that has a Selectable and whose name equals the provided name, ignoring case;
     *         may return -1 if not found.
     */
    int findRowIndexByName(String rowName)
    {
        // Matching ignores case, unlike findRowByName. Every row must be a PropertyTreeRow or the
        // cast throws.
        for (int i = 0; i < getTableSize(); i++)
        {
            PropertyTreeRow row = (PropertyTreeRow) tableModel.getTypedRow(i);
            if (row != null && row.getSelectable() != null && row.getName().equalsIgnoreCase(rowName))
            {
                // Converts the index in tableModel to the matching row index in the table's
                // model.
                return TableModelWrapperUtils.getRowAt(table.getModel(), tableModel, i);
            }
        }
        return -1;
    }

    // Names of the expanded rows, kept to restore the UI state after a table refresh.
    private ArrayList expandedRowNames = null;

    /**
     * Retrieves the names of all object expanded in table. Use this to maintain the expanded state when table is
     * refreshed
     */
    public void saveExpandedRows()
    {
        // The list is reused and cleared on each call, so only the latest save is kept.
        if(expandedRowNames==null){
            expandedRowNames = new ArrayList();
        }
        expandedRowNames.clear();

        for (int i = 0; i < getTableSize(); i++)
        {
            TableRow row =  tableModel.getTypedRow(i);
            if(row!=null){
                if (table.isActualRowExpanded(i))
                {
                    expandedRowNames.add(row.getName());
                }   
            }
        }
    }

    /**
     * Expands again the rows saved by saveExpandedRows().
     */
    public void restoreExpandedRows()
    {

        // Without an earlier save nothing is expanded. Names no longer found are skipped, and the
        // saved names stay after restoring.
        if(expandedRowNames == null){
            return;
        }
        for ( Object name : expandedRowNames )
        {
            int index = findRowIndexByName((String) name);
            if ((index > -1) && (index) < getTableSize())
                table.expandRow(index);
        }
    }
    /**
     * Adds the given row to the current table model if it is not a duplicate.
     * 
     * @param row  the row to be added to this table
     */
    @Override
    protected void addRow(TableRow row)
    {
        // A null row is ignored.
        if (row == null)
        {
            return;
        }
        else if (row.getSelectable() != null)
        {
            // A row counts as a duplicate when its Selectable's name matches an existing row's
            // name; rows without a Selectable are always added.
            if (findRowByName(row.getSelectable().getName()) == null)
            {
                super.addRow(row);
            }
            else
            {
                // do not add duplicate
            }
        }
        else
        {
            super.addRow(row);
        }
    }

    abstract protected void initContent();

    /**
     * Depth of nested suspendUpdates calls; row changes made meanwhile are announced once, when
     * the last resumeUpdates call brings it back to zero.
     */
    private int updatesSuspended;

    /**
     * Hold back the table's change notifications while rows are rebuilt.
     */
    public void suspendUpdates()
    {
        updatesSuspended++;
    }

    /**
     * End one suspendUpdates; the outermost one tells the table that its data changed.
     */
    public void resumeUpdates()
    {
        if (updatesSuspended > 0 && --updatesSuspended == 0 && tableModel != null)
        {
            tableModel.fireTableDataChanged();
        }
    }

    /**
     * Populate the rows with new data.
     */
    public abstract void refreshRows();

    /**
     * Rebuild the rows, keeping the rows that were expanded expanded.
     */
    public void refreshAll()
    {
        saveExpandedRows();
        refreshRows();
        restoreExpandedRows();
    }

    /**
     * Clears the table, cleaning up the table panels nested in its rows first, and the object map.
     */
    public void clearTable()
    {

        if (tableModel != null)
        {
            // Table panels nested in the rows' child components are cleaned up first, because they
            // are reached only through those rows.
            for (int i = 0; i < getTableSize(); i++)
            {
                Component rendererComp = table.getChildComponentAt(i);
                if(rendererComp!=null && rendererComp instanceof Container){
                    List<AbstractSelectableTablePanel> containers = ComponentFinder.listInstances((Container) rendererComp, AbstractSelectableTablePanel.class);

                    for ( Component component : containers )
                    {
                        if ((component != null) && (component instanceof AbstractSelectableTablePanel))
                        {
                            ((AbstractSelectableTablePanel) component).cleanup();
                        }
                    }
                }
            }

            tableModel.clear();

        }
        // The object map is cleared even when there is no table model.
        if (m_objectMap != null)
        {
            m_objectMap.clear();
        }
    }

    @Override
    public void cleanup()
    {
        // Listeners are removed first so that clearing the table below notifies none of them.
        TableModelListener listeners[] = tableModel.getTableModelListeners();
        for ( TableModelListener listener : listeners )
        {
            tableModel.removeTableModelListener(listener);
        }
        // Don't acknowledge events for this unwanted FacetTab.
        HTclEventBroker.sharedInstance().removeListener(this);
        if ((tab != null) && (tab.getProject() != null))
        {
            // Don't acknowledge events for this unwanted FacetTab.
            tab.getProject().removeEventListener(this);
        }
        // The table is cleared before the superclass cleanup runs.
        clearTable();
        super.cleanup();
    }

    /**
     * Return the ViewContext2.
     * @return ViewContext2
     */
    public ViewContext2 getView()
    {
        return tab;
    }

    /**
     * Return the IpPackagerView.
     * @return IpPackagerView
     */
    public IpPackagerView getParentView()
    {
        return owner;
    }

    public void handleTclEvent(HTclEvent obj)
    {
        super.handleTclEvent(obj);
        FileEvent event = new FileEvent(obj);
 
        // Events for another component are dropped; events without a component parent are always
        // handled.
        if ( event.hasComponentParent() && !event.isSameComponent(getCurrentTarget()))
        {
            //  Event is not for us, ignore it
            return;
        }
        //  Process the event
        switch ( (RDITclEventType) obj.getType() )
        {
            case PACKAGER_OBJECT_ADD : 
                // Adds and changes are ignored while the owner's dialog is visible; deletes are
                // handled regardless.
                if(owner.isDialogVisible()){
                    return;
                }
                
                // Only after-events for this panel's data type trigger a full refresh.
                if ( obj.isAfter() && event.getDataType() == dataType )
                {
                    refreshRows();
                }
                break;
                
            case PACKAGER_OBJECT_CHANGE : 
                if(owner.isDialogVisible()){
                    return;
                }
                if ( obj.isAfter() && event.getDataType() == dataType )
                {
                    // Only the changed row is redrawn when it is found by name; otherwise the
                    // whole table is.
                    int updatedRowIndex = findRowIndexByName(event.getDataObject().getName());
                    if (( updatedRowIndex > -1) && (updatedRowIndex < getTableSize()))
                    {
                        tableModel.fireTableRowsUpdated(updatedRowIndex, updatedRowIndex);
                    }
                    else
                    {
                        tableModel.fireTableDataChanged();
                    }
                }
                break;
                
            case PACKAGER_OBJECT_DELETE :
                // Deletes act on the before-event, unlike adds and changes.
                if ( obj.isBefore() && event.getDataType() == dataType )
                {
                    PropertyTreeRow row = findRowByName(event.getDataObject().getName());
                    if (row != null)
                    {
                        tableModel.removeRow(row);
                    }
                    else
                    {
                        // When no row matches, the table is emptied now and refilled on a later
                        // pass of the event queue.
                        clearTable();
                        SwingUtilities.invokeLater(()->{refreshRows();});
                    }
                }
                break;
                
            default :
                break;
        }
    } // handleTclEvent
    
    //Add the menu to be shown during right click of the table. Overrides super.initPopup.
    @Override
    protected void initPopup(final JPopupMenu popup)
    {
        addMenuItemIfVisible(popup, createRefreshItem());
        // Separators left next to each other after hidden items are removed are also hidden.
        SwingUtils.hideDuplicateSeparators(popup);
    }
    
    /**
     * Helper added to make sure a menu item is shown only if it is visible
     * @param popup
     *            the popup menu that should contain the menu item.
     * @param item
     *            the menu item to add
     */
    void addMenuItemIfVisible(final JPopupMenu popup, final JMenuItem item)
    {
        // Checked only when assertions are enabled.
        assert (popup != null) && (item != null);
        if (item.isVisible())
        {
            popup.add(item);
        }
    }
    
    
        /**
         * Expanding or collapsing changes which child components count toward the width, so the
         * table is resized.
         */
        public void treeExpanded(TreeExpansionEvent e)
        {
            scheduleResize();

        }

        public void treeCollapsed(TreeExpansionEvent e)
        {
            scheduleResize();

        }
        /**
         * Creates the MenuItem to refresh
         * @return MenuItem
         */
        MenuItem createRefreshItem(){
            // This panel is a HierarchicalChildView, so the factory's type check passes.
            return PopupMenuFactory.createRefreshAction(tab, this);
         }
       

}
