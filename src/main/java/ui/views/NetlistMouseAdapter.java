/*
 * Routes mouse input on the netlist tree: a right-button press adjusts the active selection and
 * opens the view's context menu, and a double click runs the workspace's go-to-definition command
 * when one is registered and can run.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.swing.SwingUtils;

class NetlistMouseAdapter extends MouseAdapter {
    final NetlistTreeView netlistView;
    
    NetlistMouseAdapter(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }
    
    @Override
    public void mousePressed(MouseEvent evt) { // Right click
        if (SwingUtilities.isRightMouseButton(evt)) {
            // Comes first because showPopup builds the menu from the current selection model.
            netlistView.netlistTree.adjustActiveSelection(evt);
            netlistView.showPopup(evt);
        }
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e)) {
            CommandHandler gotoCmd = netlistView.workspace.findCommand(ActionCommand.GOTO_DEFINITION);
            if (gotoCmd != null && gotoCmd.canRunCommand()) {
                gotoCmd.runCommand();
            }
        }
    }
}
