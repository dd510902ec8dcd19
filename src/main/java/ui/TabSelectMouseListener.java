/*
 * On a mouse press over a tab of the watched tabbed pane, builds a select-tab command from the
 * pane and the event, and writes it to the log.
 */
package ui;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

//Tab Select Mouse Listener
class TabSelectMouseListener extends MouseAdapter {
  final JideTabbedPane tabbedPane;
  final MainDockableBarHolder dockableBarHolder;

  TabSelectMouseListener(MainDockableBarHolder dockableBarHolder, JideTabbedPane tabbedPane) {
    super();
    this.dockableBarHolder = dockableBarHolder;
    this.tabbedPane = tabbedPane;
  }

  public void mousePressed(MouseEvent e) {
    int tabIndex = tabbedPane.getTabAtLocation(e.getX(), e.getY());
    // getTabAtLocation returns -1 when the press is not over any tab, so nothing is processed or
    // logged.
    if (tabIndex == -1) {
      return;
    }
    HSTRUtils.processFocusOwner();
    String tabTitle = HRobotUtils.generateSelectTabCommand(tabbedPane, e);
    StringBuilder command = HRobotUtils.construct(tabTitle, true);
    HSTRUtils.log(command);
  }
}
