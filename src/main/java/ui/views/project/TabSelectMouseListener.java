/*
 * On a mouse press over a tab, processes the focus owner and logs a select-tab command built from
 * the pane and the event. Presses outside any tab return early and log nothing.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class TabSelectMouseListener extends MouseAdapter {

    final JideTabbedPane tabbedPane;
    final WorkspaceView owner;

    TabSelectMouseListener(WorkspaceView outer, JideTabbedPane pane) {
        owner = outer;
        this.tabbedPane = pane;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        int index = tabbedPane.getTabAtLocation(event.getX(), event.getY());
        if (index == -1) return;


        HSTRUtils.processFocusOwner();

        StringBuilder cmd = HRobotUtils.construct(HRobotUtils.generateSelectTabCommand(tabbedPane, event), true);
        HSTRUtils.log(cmd);
    }

}
