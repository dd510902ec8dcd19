/*
 * Shows a context menu on the bitstream property table. It offers Copy for any cell under the
 * pointer, and Paste as well when that cell can be edited. Both press and release are checked
 * because Swing platforms differ on which of them is the popup trigger.
 */
package ui.dlg.settings;

import com.jidesoft.grid.TreeTable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.resource.ResourceStrings2;

class BitstreamPopupHandler extends MouseAdapter {
   final BitstreamPage page;

   BitstreamPopupHandler(BitstreamPage page) {
      this.page = page;
   }

   @Override
   public void mouseReleased(MouseEvent event) {
      this.showPopup(event);
   }

   @Override
   public void mousePressed(MouseEvent event) {
      this.showPopup(event);
   }

   private void showPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
         TreeTable table = this.page.settingsTable.getPropertyTable();
         // Only events from the page's own property table open the menu.
         if (table.equals(event.getSource())) {
            JPopupMenu menu = new ContextMenu();
            Point point = event.getPoint();
            int row = table.rowAtPoint(point);
            int column = table.columnAtPoint(point);
            if (row >= 0 && row < table.getRowCount() && column >= 0 && column < table.getColumnCount()) {
               // Moves the selection to the clicked cell first, so the copy and paste actions work
               // on that cell.
               table.changeSelection(row, column, false, true);
               menu.add(new MenuItem(ClipboardUtils.createCopyToClipboardAction(table), ResourceStrings2.SettingsProjectBitstreamPage_COPY));
               if (table.isCellEditable(row, column)) {
                  menu.add(new MenuItem(ClipboardUtils.createPasteToComponentAction(table), ResourceStrings2.SettingsProjectBitstreamPage_PASTE));
               }
            }

            // A click outside any cell leaves the menu empty, and then no menu is shown.
            if (menu.getComponentCount() > 0) {
               menu.show(table, point.x, point.y);
            }
         }
      }

   }
}
