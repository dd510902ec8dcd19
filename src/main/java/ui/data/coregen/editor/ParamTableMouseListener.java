/*
 * Opens a context menu on a table's popup trigger. It has one item that exports to a spreadsheet a
 * fresh table returned by createExportTable, under the nearest enclosing Frame. Every other mouse
 * press is ignored.
 */
package ui.data.coregen.editor;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class ParamTableMouseListener extends MouseAdapter
{

    final ParamTable table;

    ParamTableMouseListener(ParamTable owner)
    {
        table = owner;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        if(!SwingUtils.isPopupTrigger(e))
        {
            return;
        } else
        {
            JPopupMenu menu = new ContextMenu();
            String s = "Export to Spreadsheet...";
            MenuItem exportItem = new MenuItem(HTableUtils.getExportToSpreadSheetAction(SwingUtilities.getAncestorOfClass(java.awt.Frame.class, table), table.createExportTable()), PAResourceEtoH.HACGCParamTable_EXPORT_TO_SPREADSHEET);
            exportItem.setCheckable(false);
            menu.add(exportItem);
            SwingUtils.showPopup(menu, e);
            return;
        }
    }
}
