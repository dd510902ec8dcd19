/*
 * Treats the action command as a dashboard id and looks it up through the workspace, which must be
 * a DashboardManager. It shows the dashboard when one is found, and unknown ids do nothing.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.ViewContext2;
import ui.views.project.DashboardManager;
import ui.views.hwdashboard.HardwareDashboard;

class ViewActionListener implements ActionListener {
  
  final ViewContext2 view;
  
  ViewActionListener(ViewContext2 view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String itemId = e.getActionCommand();
    HardwareDashboard itemInfo = ((DashboardManager) view.getProjectWorkspace()).findDashboard(itemId);

    if (itemInfo != null) {
      view.getProjectWorkspace().showView(itemInfo);
    }
  }
}
