/*
 * Reruns the panel's browseFiles(false) from a menu item, showing the wait cursor on that item
 * meanwhile.
 */
package ui.dlg.constraints2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.utils.swing.SwingUtils;

class RefreshMenuListener implements ActionListener {
   final ConstraintsChooserPanel dialog;

   RefreshMenuListener(ConstraintsChooserPanel dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      // The event source must be a JMenuItem; its own cursor is saved and put back after browsing.
      JMenuItem item = (JMenuItem)e.getSource();
      Cursor cursor = item.getCursor();
      item.setCursor(SwingUtils.WAIT_CURSOR);
      dialog.browseFiles(false);
      item.setCursor(cursor);
   }
}
