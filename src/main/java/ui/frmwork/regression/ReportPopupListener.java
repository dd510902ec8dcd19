/*
 * Opens a context menu with one Copy Content item on a right-button press in the report text;
 * choosing the item copies the full report through CopyActionListener.
 */
package ui.frmwork.regression;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;

class ReportPopupListener extends MouseAdapter {
   final EventReportDialog dialog;

   ReportPopupListener(EventReportDialog dialog) {
      this.dialog = dialog;
   }

   public void mousePressed(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         // A new menu is built on every press and shown at the click position within detailsArea.
         JPopupMenu menu = new ContextMenu();
         JMenuItem menuItem = new MenuItem("Copy Content", (HResource)null);
         menuItem.addActionListener(new CopyActionListener(this));
         menu.add(menuItem);
         SwingUtils.showPopup(menu, this.dialog.detailsArea, event);
      }
   }
}
