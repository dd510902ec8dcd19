/*
 * Swing action that looks up the source-reimport command handler on the active project tab and
 * runs it only when one is found and can run.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class ReimportAction extends AbstractAction {
    final HierarchyView panel;
    ReimportAction(HierarchyView p) {
		panel = p;
	}
    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler handler = panel.projectTab.getActiveProjectTab().findCommand(ActionCommand.SRC_REIMPORT);
        if (handler != null && handler.canRunCommand())
            handler.runCommand();
    }
}
