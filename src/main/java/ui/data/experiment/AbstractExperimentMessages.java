/*
 * Background message task for experiment runs: when messages are pending, it shows a modal
 * run-messages dialog, and if the user cancels that dialog it queues a KillRunTask on the Swing
 * event queue. The run list and project are captured at construction. showMessages(tab) passes
 * them, with the inherited listener, to the static showKillDialog. KillRunTask later calls
 * askKillConfirmation, which builds its wording from the run list.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.dlg.incremental.LaunchRunMessagesDialog;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public abstract class AbstractExperimentMessages extends BackgroundTask {
    protected ArrayList runList;
    private Project m_project;

    public AbstractExperimentMessages(ArrayList runs, Project project) {
        runList = runs;
        m_project = project;
    }

    public AbstractExperimentMessages(ExperimentRun run, Project project) {
        // Wraps the single run in a mutable list, so the kill path sees the same list shape as
        // with the multi-run constructor.
        runList = new ArrayList(Arrays.asList(new ExperimentRun[]{run}));
        m_project = project;
    }

    /**
     * Shows the kill dialog for the runs if messages are pending.
     *
     * @param tab
     */
    @Override
    public void showMessages(PlanAheadTab tab) {
        showKillDialog(tab, m_msgListener, runList, m_project);
    }

    @Override
    public void showMessages(PlanAheadTab tab, String text) {
        // do nothing
    }


    public static void showKillDialog(PlanAheadTab tab, MessageListener listener, ArrayList runs, Project project){
        // With no listener, or a listener that holds no messages, nothing is shown and no kill
        // task is queued.
        if (listener == null || !listener.hasAnyMessages()) {
            return;
        }

        LaunchRunMessagesDialog dialog = new LaunchRunMessagesDialog(tab.getTopLevelFrame(), tab, runs, listener);
        dialog.setModal(true);
        dialog.showDialog();
        if (dialog.getDialogResult() == LaunchRunMessagesDialog.RESULT_CANCEL) {
            // Queued with invokeLater rather than run inline, so the kill task starts only after
            // the modal dialog has closed and the current event has finished.
            SwingUtilities.invokeLater(new KillRunTask(runs, tab, project));
        }

    }

    static int askKillConfirmation(ArrayList runs, Project project){
        // Picks the noun from the list. More than one run gives " processes". For a single run it
        // gives " synthesis process" for a synthesis run, " generate bitstream process" when its
        // latest step is current, and " implementation process" otherwise. An empty list throws at
        // get(0).
        String txt = runs.size() > 1 ? " processes" :
            ((ExperimentRun)runs.get(0)).isSynthesisRun() ?
                " synthesis process" : ((ExperimentRun) runs.get(0)).isLatestStepCurrent() ?
                    " generate bitstream process" : " implementation process";

        String options[] = {"OK", "Cancel"};
        String ms = "You are about to kill your running" + txt + ". Would you like to delete the generated files in the working directory?";
        // Returns whatever MessageDialogs.showOptionDialog yields for the two-button dialog, with
        // "Cancel" passed as the initial selection.
        int opt = MessageDialogs.showOptionDialog (
                PlanAhead.sharedInstance().getMainWindow(project),
                Strings.insertNewLines(ms),
                "Cancel Run", JOptionPane.OK_CANCEL_OPTION , JOptionPane.QUESTION_MESSAGE, null,
                options, options[1]
        );
        return opt;
    }

    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
    }
}
