/*
 * Listener that records the robot select-menu-item command for a menu item in the robot log when
 * the item fires. It does not act on the item itself.
 */
package ui.views.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

/**
 * Logs the robot command that selects the given menu item.
 */
class SelectMenuItemAction implements ActionListener {

    final JMenuItem menuItem;
    final TabPopupCustomizer workspace;

    SelectMenuItemAction(TabPopupCustomizer workspace, JMenuItem menuItem) {
        this.workspace = workspace;
        this.menuItem = menuItem;
    }

    public void actionPerformed(ActionEvent e) {
        // The focus owner is processed before the command is generated.
        HSTRUtils.processFocusOwner();
        String routeSetDateCmd = HRobotUtils.generateSelectMenuItemCommand(menuItem);
        // Nothing is logged when no valid command can be generated for the item.
        if (Strings.isValid(routeSetDateCmd)) {
            HSTRUtils.log(HRobotUtils.construct(routeSetDateCmd, true));
        }
    }
}
