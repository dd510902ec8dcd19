package ui.views.packagetable;

import com.jidesoft.grid.SortableTable;

import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.actions.DciMenuBuilder;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;

/**
 * This class implements the package-table view,
 * which shows all available locations, or pins, on the
 * current device package.
 */
public class PackageTablePanel extends SelectablePanel
{
    /** viewinfo object for this view */
    transient ViewContext view;

    /**
     * Constructor.  Instantiates the view for the specified viewinfo object.
     * Will throw an IllegalStateException if the specified viewinfo object
     * has no floorplan.
     */
    public PackageTablePanel(ViewContext view)
    {
        super(view, PAResourceKey2.PackageTablePanel_PACKAGE_TABLE);
        String title = "Package Table";
        
        // This check runs after super(...), so the superclass constructor has already run with the
        // view before a missing floorplan is rejected. PackageTableModel makes the same check.
        if (view.getFloorplan() == null)
        {
            throw new IllegalStateException("PackageTablePanel needs a Floorplan");
        }
        this.view = view;
        
        // The model is built only after the floorplan check, because its constructor reads the
        // floorplan at once.
        setModel(new PackageTableModel(this.view));
        setDropEnabled(true);
        
        // jide enhancements
        setSpreadSheetExportMenuItemDisplayed(false);
        // Columns are sized once here; columns added later by refreshColumns are not resized by
        // this call.
        HTableUtils.sizeAllColumns(table);
    }

    
    public void loadAll(Collection coll)
    {
         setObjects(coll.iterator());      
    }

    /**
     * Convenience method to avoid the need for a cast.
     */
    @Override
    public Selectable getObject(int row_)
    {
        // This cast holds only because createModel always installs a PackageFlatTable. The same
        // holds for the casts below.
        return ((PackageFlatTable) table).getDeviceAt(row_);
    }
    
    @Override
    public void removeObjects(Iterator iter)
    {
        ((PackageFlatTable) table).updateRows(iter);
    }
    
    /**
     * Reinitialize table columns.
     */
    public void refreshColumns()
    {
        // force regeneration of column set
        ((PackageFlatTable) table).reloadColumns();        
    }
    
    
    /** give a viewable title to this view */
    @Override
    public String getName()
    {
        return "Package Pins";
    }
    
    /** creates table object for this container */
    @Override
    protected ExtendedTable createTableView()
    {
        // The new table is also stored in the table field, which the casts in this class rely on.
        return  table = new PackageFlatTable(this);
    }
    
    /** adds format/save menu items to the specified popup menu */
    @Override
    protected void addExportMenuItems(JPopupMenu popupMenu)
    {
        // add export pinout action on popup menu
        MenuItem exportItem = null;
        try
        {
            // If this action cannot be built for the view, constructing it throws
            // IllegalStateException, and the export item is simply left out of the menu.
            exportItem = new MenuItem(ActionCommand.EXPORT_PINOUT, view);
        }
        catch (IllegalStateException e)
        {
            exportItem = null;
        }
        if (exportItem != null)
        {
            popupMenu.add(exportItem);
            // The item is added but shown only for project views.
            exportItem.setVisible(view.isProject());
        }
    }
    
    /** constructs popup menu for this view */
    @Override
    protected void initPopup(JPopupMenu popupMenu)
    {
        // get selected objects (if any)
        Collection selObjs = new ArrayList(getSelectedModelObjects());
        // Ports in the current selection are added, so the menu actions work on both the selected
        // pins and the selected ports.
        selObjs.addAll(getSelection().findObjects(ObjectType.PORT));
        
        // create controllers for action commands
        DciMenuBuilder dci = new DciMenuBuilder(view, selObjs);
        CellController cellCtlr = new CellController(view, selObjs);
        
        popupMenu.add(dci.createPropertiesItem());

        // table model copy to clipboard
        String caption = "Copy all content from selected rows";
        MenuItem item = new MenuItem(
                ClipboardUtils.createCopyRowsAction(getTable()),
                PAResourceKey2.PackageTablePanel_COPY_ALL_CONTENT_FROM_SELECTED_ROWS);
        popupMenu.add(item);
        popupMenu.addSeparator();

        popupMenu.add(dci.createHighlightItem());
        popupMenu.add(dci.createUnhighlightItem());
        popupMenu.addSeparator();

        popupMenu.add(dci.createSelectItem(selObjs));
        popupMenu.add(dci.createDeselectItem(selObjs));
        
        popupMenu.add(view.getPackagePinsView().createSetUserColumnsItem(view));
        popupMenu.addSeparator();

        popupMenu.add(cellCtlr.getPlacePortsItem());
        popupMenu.add(cellCtlr.getUnplaceItem());
        popupMenu.add(cellCtlr.createProhibitItem());
        popupMenu.addSeparator();

        cellCtlr.addCellItems(popupMenu);
    }
 
    /**
     * Handles the drag leaving this view.
     */
    @Override
    public void dragExit(DropTargetEvent dte)
    {
        // notify port drag handler
        view.getPackagePinsView().dragExit(dte);

        // notify super's drag handler
        super.dragExit(dte);
    }

    /**
     * Handles a location drop.
     */
    @Override
    protected void drop(Selectable drop, Collection dropSource)
    {
        // notify port drag handler
        view.getPackagePinsView().drop(drop, dropSource);
    }
    
    /**
     * Overrides getDroppableItems() method to ask delegate drag handler.
     */
    @Override
    protected Collection getDroppableItems(Selectable host)
    {
        // return delegate drag handler's data source
        return view.getPackagePinsView().getDropSource(host);
    }

    /**
     * @return table created.
     */
    @Override
    protected SortableTable createTable() {
        return createTableView();
    }
}
