/*
 * Handles the Clear List menu item. It reaches through the recent projects menu listener to that
 * listener's main menu manager, then to its tab, and clears the tab's recent projects list.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearRecentProjectsListener implements ActionListener {
     ClearRecentProjectsListener(OpenRecentProjectsMenuListener mgr)
     {
         menuListener=mgr;
     }

     public void actionPerformed(ActionEvent e)
     {
         menuListener.mainMenuMgr.getPlanAheadTab().clearRecentProjects();
     }

     final OpenRecentProjectsMenuListener menuListener;
}
