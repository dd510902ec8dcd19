/*
 * Handles the Clear List menu item. It uses the kind of list the adapter was built for to clear
 * the matching recent projects, checkpoints or IP locations history on the main window's tab.
 */
package ui.views.welcome;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.PlanAheadTab;

class ClearListActionListener implements ActionListener {
  final RecentListMouseAdapter adapter;

  ClearListActionListener(RecentListMouseAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    PlanAheadTab pt = adapter.view.tab.getMainWindow().getPlanAheadTab();
    switch (adapter.kind) {
    case PROJECT:
      pt.clearRecentProjects();
      break;
    case CHECKPOINT:
      pt.clearRecentCheckpoints();
      break;
    case IP_LOCATION:
      pt.clearRecentIpLocations();
      break;
    }
  }
}
