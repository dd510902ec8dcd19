/*
 * Deletes every breakpoint of the view's simulation after a yes/no confirmation. canShow and
 * canRun both look up the ExecutionContext through SimulationView.simulationOf. The command is
 * shown whenever such a context exists, and enabled only when that context also reports
 * canDeleteAllBreakpoints. run hands the deletion itself to a DeleteAllBreakpointsTask inside a
 * TaskDialog.
 */
package ui.views.simulation5;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class DeleteAllBreakpointsCommand extends ViewCommand {

    private static final String TITLE = "Delete All Breakpoints";

    public DeleteAllBreakpointsCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    @Override
    public boolean canRun() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        // Without a simulation there is nothing to delete from, so the command is disabled here
        // rather than asking a null context.
        if(executionContext == null)
            return false;
        return executionContext.canDeleteAllBreakpoints();
    }

    @Override
    public boolean canShow() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        return (executionContext != null);
    }

    @Override
    public void run() {
        // Confirm
        if(MessageDialogs.showOptionsDialog(mainWindowContext.getTopLevelFrame(),
                "Are you sure you want to delete all breakpoints?", TITLE,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 1)
            return;

        // Run the task behind a progress dialog.
        DeleteAllBreakpointsTask ripTask = new DeleteAllBreakpointsTask(this);
        // The dialog is reached only after the confirmation. A return of 1 from showOptionsDialog,
        // the value of JOptionPane.NO_OPTION, has already left run.
        new TaskDialog(m_mainWindow, ripTask, 2000, true);
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "SimulationDeleteAllBreakpoints";
    }

}
