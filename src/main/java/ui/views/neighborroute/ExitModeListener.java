/*
 * Leaves assign routing mode by running the view's exit command, asking the user first only while
 * the assigned table still has rows.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;

class ExitModeListener implements ActionListener {
    final AssignRoutingPanel panel;
    ExitModeListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // An empty table skips the dialog; any answer except No goes on to run the exit command.
        if(!panel.assignedTable.isEmpty()) {
            int answer = MessageDialogs.showOptionsDialog(panel.routingModel.getViewContext().getTopLevelFrame(), "Are you sure you want to exit assign routing mode?", "Assign Routing", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.NO_OPTION) {
                return;
            }
        }
        panel.routingModel.getViewContext().findCommand(ActionCommand.FED_EXIT_ASSIGN_ROUTING_MODE).runCommand();
    }
}
