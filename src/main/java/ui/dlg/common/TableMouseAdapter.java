/*
 * On a right mouse press over a statistics table, builds and shows a popup with a Copy item for
 * the selected cells and an Export to Spreadsheet item.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

class TableMouseAdapter extends MouseAdapter
{
  final ExtendedTable table;
  final AbstractPanelBase panel;

  TableMouseAdapter(AbstractPanelBase panel, ExtendedTable table)
  {
    this.panel = panel;
    this.table = table;
  }

	public void mousePressed(MouseEvent e)
	{
    if (SwingUtilities.isRightMouseButton(e))
    {
      JPopupMenu menu = new ContextMenu();
      JMenuItem menuItem = new MenuItem(WorkspaceCommand.COPY);
      menuItem.addActionListener(new CopySelectionListener(this));
      menu.add(menuItem);

      MenuItem exportItem = new MenuItem("Export to Spreadsheet...", RdiResource.PropertyPanels_EXPORT_TO_SPREADSHEET);
      exportItem.addActionListener(new ExportSpreadsheetListener(this));
      // Export is offered only when the table has rows, and because the menu is rebuilt on each
      // press this follows the current row count.
      exportItem.setEnabled(table.getRowCount() > 0);
      menu.add(exportItem);

      SwingUtils.showPopup(menu, table, e);
    }
	}
}
