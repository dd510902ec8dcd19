/*
 * Swing action that looks up the import-all-sources command handler on the active project tab and
 * runs it only when a handler exists and allows running.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class ImportAllSourcesAction extends AbstractAction {
    final HierarchyView panel;
    ImportAllSourcesAction(HierarchyView p) {
		panel = p;
	}
    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler handler = panel.projectTab.getActiveProjectTab().findCommand(ActionCommand.IMPORT_ALL_SRCS);
        if (handler != null && handler.canRunCommand())
            handler.runCommand();
    }

}
