package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.MainWindow;
import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.jide.table.TableRow;
import ui.utils.jide.table.TypedRowModel;

/**
 * a selectable table panel
 */
public abstract class SelectableTablePanel extends AbstractSelectableTablePanel
{

    public SelectableTablePanel( MainWindow mw, HResource resource )
    {
        super( mw, resource );
    }

    
    @Override
    public void sizeAllColumns()
    {
        table.sizeAllColumns();
    }

    protected void setTableModel( TypedRowModel trm )
    {
        // The field is updated before the table so listeners reading tableModel see the new model.
        tableModel = trm;
        table.setModel( trm );
        
        // rebuild the object map from the new model
        if( m_objectMap != null )
            rebuildObjectMap();
        
        initColumnChooser( table.getModel() );
        listenToFilterableTableModel();
    }

    private void rebuildObjectMap()
    {
        clearObjectMap();
        List rows = tableModel.getRows();
        
        for( Iterator ri = rows.iterator(); ri.hasNext(); )
        {
            TableRow row = (TableRow)ri.next();
            Selectable obj = row.getSelectable();
            // Rows without a Selectable are left out of the map and cannot be found by object.
            if( obj != null )
                m_objectMap.put( obj, row );
        }
    }
    
    protected void clearObjectMap()
    {
        m_objectMap.clear();
    }
    
    /**
     * add a new row to the end of the table and update the object map
     */
    protected void addRow( TableRow tr )
    {
        // An index of -1 is passed to the model's addRow to append at the end.
        insertRow( tr, -1 );
    }
    
    protected void insertRow( TableRow tr, Integer ndx )
    {
        tableModel.addRow( ndx, tr );
        if( tr.getSelectable() != null )
            m_objectMap.put( tr.getSelectable(), tr );
    }
    
    /**
     * remove row from the hierarchy and update the maps as appropriate.
     */
    protected void removeRow2( TableRow tr )
    {
        // The map entry is removed before the row so lookups never return a row that has been
        // removed.
        if( tr.getSelectable() != null )
            m_objectMap.remove( tr.getSelectable() );
        tableModel.removeRowAndCleanup( tr );
    }
    
    /**
     * return the row index in the table, given the indicated user object.
     */
    @Override
    public Integer getRowIndex( Selectable obj )
    {
        TableRow row = findRow( obj );
        // Returns -1 for an object with no row; it is never null, so scrollToObject always
        // scrolls.
        return row == null ? -1 : table.getRowIndex( row );
    }
    
    @Override
    public boolean contains( Selectable obj )
    {
        // Uses the map, not the table, so rows hidden by filtering still count.
        return m_objectMap.get( obj ) != null;
    }
    
    /**
     * return the row for the object indicated
     */
    protected TableRow findRow( Selectable obj )
    {
        return (TableRow)m_objectMap.get( obj );
    }
    
    /**
     * scroll the tree location for the object indicated to be visible
     */
    public void scrollToObject( Selectable obj )
    {
        Integer rowNdx = getRowIndex( obj );
        if( rowNdx != null )
            scrollToRow( rowNdx );
    }
    
    @Override
    public void scrollToRow( int rowNdx )
    {
        super.scrollToRow( rowNdx );
    }
    
    /**
     * expand all the rows!
     */
    public void expandAll()
    {
        table.expandAllRows();
    }
    
    public void collapseAll()
    {
        table.collapseAllRows();
    }
    
    
    /**
     * by default (the most common when uses this class), just assume rows
     * are 1-1 with objects
     */
    @Override
    public Selectable getObject( int rowNdx )
    {
        TableRow row = tableModel.getTypedRow( rowNdx );
        return row == null ? null : row.getSelectable();
    }

    /**
     * return all (selected) model objects as an ArrayList
     * 
     * OVERRIDE: only selected objects that have a row in this table
     */
    @Override
    public ArrayList getSelectedModelObjects()
    {
        ArrayList objs = new ArrayList();
        
        // Keeps only selected objects that have a row here, in the selection's order.
        Collection<Selectable> selectables = getSelection().getSelectables();
        for( Selectable selectable : selectables )
            if( findRow( selectable ) != null )
                objs.add( selectable );
        return objs;
    }
    
    /**
     * called when the popup menu is about to be displayed: allows a user to
     * fill up the selected popup with the appropriate menu item
     */
    @Override
    protected abstract void initPopup( JPopupMenu popup );
    
    /**
     * must be implemented by sub-classes so the table can use the proper icon in the first column as necessary
     */
    @Override
    public abstract Icon getIconForObject( Selectable obj );


    public FilterableHierarchicalTable table;
    
    public TypedRowModel tableModel;

    /**
     * MAPS
     * maps which track rows by model objects; they are not tied into the
     * table's model
     */
    protected HashMap m_objectMap = new HashMap();
    
    
    @Override
    protected SortableTable createTable()
    {
        // The table takes this panel as its owner so its component factory comes from
        // createHierarchicalFactory.
        table = new OwnedTable( this, getResource() );
        return table;
    }
    
    public abstract HierarchicalTableComponentFactory createHierarchicalFactory();
    
    @Override
    public void clearTable()
    {
        // Model and map are cleared together so the map never holds rows that are gone.
        if( tableModel != null )
            tableModel.clear();

        // objects must always follow the model...
        if( m_objectMap != null )
            m_objectMap.clear();
    }
    
    @Override
    public Filterable getFilterable()
    {
        return table;
    }
    
    public FilterableHierarchicalTable getTable2()
    {
        return table;
    }
    
    @Override
    public IFilterableTableModel getFilterableTableModel()
    {
        return table.getFilterableTableModel();
    }

    @Override
    protected void makeVisible( Selectable selectable )
    {
    }
}
