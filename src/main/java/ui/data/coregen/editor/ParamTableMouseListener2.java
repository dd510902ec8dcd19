/*
 * Opens a context menu with one export-to-spreadsheet item whenever a mouse press on a ParamTable3
 * is a popup trigger. The export action gets the table's enclosing Frame, if there is one, as its
 * owner.
 */
package ui.data.coregen.editor;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class ParamTableMouseListener2 extends MouseAdapter
{
    final ParamTable3 table;

    ParamTableMouseListener2(ParamTable3 table)
    {
	this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        if( SwingUtils.isPopupTrigger(event) )
        {
            JPopupMenu menu = new ContextMenu();

            
            
            String EXPORT_TO_SPREADSHEET_ACTION_ID = "Export to Spreadsheet...";
            // createExportTable runs on each trigger, so the export wraps the cells as they stand
            // at that moment.
            MenuItem menuItem = new MenuItem( HTableUtils.getExportToSpreadSheetAction( SwingUtilities.getAncestorOfClass( Frame.class, table ),
                                                                                    table.createExportTable()), PaResourceKeysTtoZ.XPG_ParamTable_EXPORT_TO_SPREADSHEET);
            // A plain action item, not a toggle.
            menuItem.setCheckable( false );
            menu.add( menuItem );                   
            
            SwingUtils.showPopup( menu, event );            
        }
    }
}
