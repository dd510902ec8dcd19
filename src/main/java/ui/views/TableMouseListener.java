/*
 * When the right mouse button is pressed on the stale-info table, shows a context menu with a
 * single Copy item; choosing it runs CopySelectionListener on this listener's table.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

class TableMouseListener extends MouseAdapter {
   final ExtendedTable table;
   final StaleInfoPanel owner;

   TableMouseListener(StaleInfoPanel panel, ExtendedTable extendedTable) {
      owner = panel;
      table = extendedTable;
   }

   public void mousePressed(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         // A new menu is built on every press, so no menu state carries over between clicks.
         JPopupMenu menu = new ContextMenu(null);
         JMenuItem item = new MenuItem(WorkspaceCommand.COPY);
         item.addActionListener(new CopySelectionListener(this));
         menu.add(item);
         SwingUtils.showPopup(menu, table, event);
      }

   }
}
