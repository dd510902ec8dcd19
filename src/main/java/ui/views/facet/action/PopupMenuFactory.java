package ui.views.facet.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.actions.MenuItem;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.packager2.BaseTreeTable;
import ui.views.packager2.HierarchicalChildView;

/**
 * Refresh the table by repopulating the table with all rows.
 * 
 */
public class PopupMenuFactory extends ActionBase
{
    /**
     * A factory method for creating the action.
     * 
     * @param view the ViewContext2
     * @param table the table panel to refresh
     * @return MenuItem
     */
    public static MenuItem createRefreshAction(ViewContext2 view, AbstractSelectableTablePanel table)
    {
        // Only the two panel types handled by actionPerformed are accepted; any other type goes to
        // HSystem.throwException.
        if(!(table instanceof BaseTreeTable) && !(table instanceof HierarchicalChildView)){
            HSystem.throwException("Cannot create RefreshAction: tablePanel must be an instance of FacetSelectableTablePanel | FacetHierarchicalTablePanel");
        }
        
        String description = "Refresh all rows in the table";
        return new MenuItem(new PopupMenuFactory(view, table, false), ResourceStrings2.RefreshPackagerTableAction_REFRESH_ALL_ROWS_IN_TABLE);
    }
    
    /**
     * Same check, but returns the bare action without a name, for icon-only use.
     */
    public static Action createUnnamedRefreshAction(ViewContext2 view, AbstractSelectableTablePanel table)
    {
        if(!(table instanceof BaseTreeTable) && !(table instanceof HierarchicalChildView)){
            HSystem.throwException("Cannot create RefreshAction: tablePanel must be an instance of FacetSelectableTablePanel | FacetHierarchicalTablePanel");
        }
        
        String description = "Refresh all rows in the table";
        Action action = new PopupMenuFactory(view, table, true);
        return action;
    }

    private final AbstractSelectableTablePanel tablePanel;

    /**
     * Use the factory method to use this class.
     * 
     * @param view the ViewContext2
     * @param table the table panel to refresh
     * @param hideText whether the action is shown without a name
     */
    private PopupMenuFactory(ViewContext2 view, AbstractSelectableTablePanel table, boolean hideText)
    {
        super("Refresh Table", view, ResourceStrings2.RefreshPackagerTableAction_REFRESH_ALL_ROWS_IN_TABLE);
        String description = "Refresh all rows in the table";
        this.tablePanel = table; 
        // Clearing NAME leaves only the small icon to show the action.
        if(hideText){// Default text won't be shown
            putValue(NAME,null);
        }

        putValue(SMALL_ICON, HIcon.REFRESH.getIcon());
    }

    /**
     * Refreshes the table panel, keeping its expanded rows.
     * 
     * @param e the event
     */
    public void actionPerformed(ActionEvent e)
    {
        // The order is save, refresh, restore, so the rows the user had expanded are expanded
        // again after the rows are refilled.
        if(tablePanel !=null){
            //Save expanded state first
            if(tablePanel instanceof HierarchicalChildView){
                ((HierarchicalChildView)tablePanel).saveExpandedRows();
                
                ((HierarchicalChildView)tablePanel).refreshRows();
                
                ((HierarchicalChildView)tablePanel).restoreExpandedRows();
            }
            // A panel that is both types runs both sequences, the HierarchicalChildView one first.
            if(tablePanel instanceof BaseTreeTable){
                ((BaseTreeTable)tablePanel).saveExpandedState();
                ((BaseTreeTable)tablePanel).populateRows();
                ((BaseTreeTable)tablePanel).restoreExpandedState();
                
            }
        }
    }
}
