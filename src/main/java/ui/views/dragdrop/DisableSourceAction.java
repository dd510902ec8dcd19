/*
 * Runs the active project tab's SRC_DISABLE command handler when the action fires.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class DisableSourceAction extends AbstractAction {
    
    final HierarchyView owner;
    
    DisableSourceAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler ch = owner.projectTab.getActiveProjectTab().findCommand(ActionCommand.SRC_DISABLE);
        // A missing handler, or one that refuses to run now, makes the action a silent no-op.
        if (ch != null && ch.canRunCommand()) {
            ch.runCommand();
        }
    }                    
}
