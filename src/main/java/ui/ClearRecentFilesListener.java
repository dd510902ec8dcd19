/*
 * Menu listener that empties the recent-files list kept by the application's shared recent-files
 * manager.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ClearRecentFilesListener implements ActionListener {
    final RecentFilesMenuListener recentFilesListener;

    ClearRecentFilesListener(RecentFilesMenuListener recentFilesListener) {
      this.recentFilesListener = recentFilesListener;
    }

    /**
     * This constructor stores no menu listener, which makes no difference to actionPerformed
     * because it never reads that field.
     */
    ClearRecentFilesListener(MainToolbarMgr toolbarMgr) {
      this.recentFilesListener = null;
    }

    public void actionPerformed(ActionEvent e) {
      // clear recent files in preferences
      PlanAhead.sharedInstance().getRecentFilesMgr().clearRecentFiles();
    }
  }
