/*
 * Opens a recent file when its menu item is chosen, passing the item's text as the file name to
 * the base tab's checked open.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.MenuItem;

  class RecentFileActionListener implements ActionListener {
    final MenuItem menuItem;
    final RecentFilesMenuListener recentFilesListener;

    RecentFileActionListener(RecentFilesMenuListener recentFilesListener, MenuItem menuItem) {
      this.recentFilesListener = recentFilesListener;
      this.menuItem = menuItem;
    }

    public void actionPerformed(ActionEvent e) {
      // The name is taken from the label, so the item text must stay the full file path.
      String menuText = menuItem.getText();
      recentFilesListener.menuMgr.getPABaseTab().openFileWithCheck(menuText);
    }
  }
