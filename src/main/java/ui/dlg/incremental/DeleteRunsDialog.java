package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.data.experiment.ExpRunIterator;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStepVector;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

/**
 * Confirms deleting or resetting the provided runs.
 */
public class DeleteRunsDialog extends BaseDialog {

    /**
     * Runs the action applies to
     */
    private Collection selectedRuns;
    RunAction action;
    ViewContext2 projectWindow;
    ArrayList allRuns;
    private Project m_project;
    // Selected runs that have dependencies (experiments depending on this one)
    private ArrayList dependentRuns;
    TaskEndListener endTaskListener;
    private String suffix = "";
    private ArrayList excludedRuns;
    boolean hasNewStrategy;
    String newStrategy;
    ExperimentRun activeRun;

    /**
     * Constructor used for deleting experiments.
     *
     * @param projectWindow The window the runs belong to.
     * @param action The action to apply.
     * @param runs All of the runs to be (potentially) deleted.
     */
    public DeleteRunsDialog(ViewContext2 projectWindow, RunAction action, Collection runs) {
        this(projectWindow, action, runs, "");
    }

    public DeleteRunsDialog(ViewContext2 projectWindow, RunAction action, Collection runs, String newStrategy) {
        super(projectWindow.getTopLevelFrame(), action.getDialogTitle());
        hasNewStrategy = Strings.isValid(newStrategy);
        this.newStrategy = newStrategy;
        // hasNewStrategy must be set before initialize, which reads it to pick activeRun; the
        // other constructors leave it false.
        initialize(projectWindow, action, runs, null, "");
    }

    public DeleteRunsDialog(ViewContext2 projectWindow, RunAction action, Collection runs, TaskEndListener listener, String suffix) {
        super(projectWindow.getTopLevelFrame(), action.getDialogTitle());
        initialize(projectWindow, action, runs, listener, suffix);
    }

    /**
     * Initialization shared by the constructors.
     */
    private void initialize(ViewContext2 projectWindow, RunAction action, Collection runs, TaskEndListener listener, String suffix) {
        this.projectWindow = projectWindow;
        selectedRuns = new ArrayList();
        endTaskListener = listener;
        this.suffix = suffix;

        allRuns = new ArrayList();
        Iterator iter = runs.iterator();
        this.action = action;
        m_project = this.projectWindow.getProject();
        excludedRuns = new ArrayList();

        while (iter.hasNext()) {
            ExperimentRun run = (ExperimentRun) iter.next();
            // Only the first run is remembered, and only when a new strategy was given.
            if (hasNewStrategy &&  activeRun == null) {
                activeRun = run;
            }
            // On delete, the active synthesis and implementation runs are never in allRuns or
            // selectedRuns; they are only named in the message.
            if (this.action.equals(RunAction.DELETE ) && m_project.isActiveRun(run)) {
                // Excluding the active runs from the delete action
                excludedRuns.add(run);
            } else {
                allRuns.add(run);

                // Only runs that can be reset are selected for a reset
                if (this.action.equals(RunAction.RESET ) && !run.canReset()) {
                    continue;
                }
                selectedRuns.add(run);
            }

        }
        this.projectWindow = projectWindow;

        // Setup the content panel which is broken into to two main panels:
        //   content (for the messages) and the reply panel for the buttons.
        setupContent();
    }

    // --- End of initialize () ------------------------------------------------
    /**
     * Setup the content panel.
     */
    private void setupContent() {
        GridPanel panel = new GridPanel();
        int y = 0;
        int x = 0;

        Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");
        panel.createImageIcon(x, y, warningIcon, false);
        x++;

        String lowerCase = action.m_lowerCaption;

        // With exactly one run its name is shown; zero runs reads "these 0 runs".
        String subject = (selectedRuns.size() == 1) ? ("run '" + ((ExperimentRun) selectedRuns.iterator().next()).getName() + "'") : ("these " + selectedRuns.size() + " runs");
        String msg = "OK to " + lowerCase + " " + subject + suffix + "?";

        StringBuilder concatenated = new StringBuilder();
        for (Iterator it = excludedRuns.iterator(); it.hasNext();) {
            ExperimentRun run = (ExperimentRun) it.next();
            concatenated.append(" Note that ").append(run.getName()).append(
                                                         " is excluded because it is active.");
        }
        msg += concatenated.toString();
        
        String stringValue =  HTMLUtils.createHTMLString (Strings.insertNewLines(appendImplementationWarning(m_project, selectedRuns, msg, action)));
        String resetBody = "OK to reset the selected runs? Note that the Active run is excluded.";
        String deleteBody = "OK to delete the selected runs? Note that the Active run is excluded.";

        // The strategy change case shows a fixed message and ignores the composed text.
        if (hasNewStrategy ) {
          panel.createLabel(x, y++,
                            "Changing the run report strategy will reset the run and remove all existing reports.",
                            ResourceStrings.DeleteRunsDialog_CHANGING_RUN_REPORT_STRATEGY_WILL,
                            true);
        }
        else {
          panel.createLabel(x, y++, stringValue, (action== RunAction.RESET) ? ResourceStrings.DeleteRunsDialog_OK_TO_RESET_SELECTED_RUNS_NOTE 
                                                                           : ResourceStrings.DeleteRunsDialog_OK_TO_DELETE_SELECTED_RUNS_NOTE, true);
        }

        JPanel replyPanel = createReplyPanel();

        // Set the OK button's text appropriately.
        m_okButton.setText(action.m_upperCaption);

        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(panel, BorderLayout.CENTER);
        contentPane.add(replyPanel, BorderLayout.SOUTH);

        setContentPane(contentPane);
    }
    
    /**
     * Append a warning if there are dependent implementation runs
     * @param project
     * @param runs
     * @param message
     * @param action
     * @return 
     */
    public static String appendImplementationWarning(Project project, Collection runs, String message, RunAction action) {
      int numDependentImplRuns = 0;
      int numActiveImplRuns = 0;
      // Add a warning about dependent implementation runs
      for (Iterator it = runs.iterator(); it.hasNext(); ) {
          ExperimentRun run = (ExperimentRun) it.next();
          if (run.isSynthesisRun()) {
              // Dependents are counted for synthesis runs only; implementation runs add nothing.
              numDependentImplRuns  += ExperimentManager.getInstance().getImplRunsForSynth(project, run).size();
              for (ExperimentRun implRun: (Collection<ExperimentRun>) ExperimentManager.getInstance().getImplRunsForSynth(project, run)) {
                // For reset, only done, running or queued dependents outside the given set count;
                // for delete every dependent counts.
                if ((implRun.isDone () || implRun.isRunning () || implRun.isQueued () ) && 
                      !runs.contains(implRun)) {
                  numActiveImplRuns++;
                }
              }
          }
      }
      
      // Example: deleting one synthesis run with 2 dependents appends "This will also delete 2
      // implementation runs."
      int numImpacted = (action == RunAction.DELETE ) ? numDependentImplRuns  : numActiveImplRuns;
      
      if (numImpacted == 0) {
        return message;
      } else {
        String result  = message + "  This will also " + action.m_lowerCaption;
        if (numImpacted > 0) {
            result  += " " + numImpacted + " implementation run";
            if (numImpacted > 1) {
                result  += "s";
            }
        }
        result  += ".";
        return result;
      }
    }

    /**
     * Overload the okButton action callback
     */
    @Override
    public void onOK() {
        boolean okToContinue;    // indicates whether to continue with this action
        // Running-job confirmation comes first; the project lock check only runs if it was
        // accepted.
        okToContinue = confirmRunningJobs(this, selectedRuns, action, getTitle(), null);
        if (okToContinue) {
            okToContinue = confirmProjectReset(projectWindow, selectedRuns);
        }
        // The listener runs after each resetOrDeleteRuns call, so on delete with dependents it can
        // fire twice.
        RunsTaskFinishListener listener = new RunsTaskFinishListener(this);
        if (okToContinue) {
            super.onOK();
            ArrayList allRuns = new ArrayList();
            allRuns.addAll(selectedRuns);
            // dependentRuns is never assigned here, so it stays null unless set elsewhere.
            if (dependentRuns != null) {
                allRuns.addAll(dependentRuns);
            }
            // RESET
            if (action == RunAction.RESET) {
                ResetOrDeleteRunsTask.showTaskDialog(this, m_project, allRuns, true, listener);
            } 
            // For delete action, only delete the actual runs instead of dependent runs
            else {
                // Selected runs are deleted while dependents are only reset (true flag), keeping
                // them in place.
                ResetOrDeleteRunsTask.showTaskDialog(this, m_project, selectedRuns, false, listener);
                if (dependentRuns != null) {
                  ResetOrDeleteRunsTask.showTaskDialog(this, m_project, dependentRuns, true, listener);
                }
            }
        } else {
            // cancel
            super.onCancel();
        }
    }

    // -- End of onOK () ----------------------------------------------
    /**
     * Asks whether to continue when some of the runs are running or queued.
     *
     * @param component Parent of confirmation dlg, null if none
     * @param alRuns Runs to check
     * @param action Action to apply to the runs
     * @param windowTitle Title of the confirmation dlg
     * @param activeMsg Message used when exactly one run is running or queued,
     * null for the default message
     * @return true if the operation it to continue, false if it is to be
     * cancelled
     */
    public static boolean confirmRunningJobs(Component component,
                                             Collection alRuns,
                                             RunAction action,
                                             String windowTitle,
                                             String activeMsg) {
        ArrayList active = new ArrayList();
        for (Iterator it = alRuns.iterator(); it.hasNext();) {
            ExperimentRun run = (ExperimentRun) it.next();
            if (run.isRunning() || run.isQueued()) {
                active.add(run);
            }
        }

        if (active.size() == 0) {
            // No active runs. Proceed.
            return true;
        }

        String msg;
        // A custom message is used only for exactly one active run; several always get the count
        // message.
        if ((activeMsg != null) && (active.size() == 1)) {
            msg = activeMsg;
        } else {
            String subject;

        if (active.size() == 1) 
            subject = "Run '" + ((ExperimentRun) active.get(0)).getName ()+ "' appears";
        else
            subject = "There are " + active.size() + " jobs that appear";
            msg =  (subject + " to be running or queued. "
                    + action.m_upperCaption)
                    + " anyway?";
        }
        // Returns true only when the first option is chosen.
        return MessageDialogs.showConfirm(component, msg, windowTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
    }

    // -- End of confirmRunningJobs () -----------
    /**
     * Finds runs that depend on the given runs
     */
    private static ArrayList collectDependentRuns(ExperimentRun run, ExperimentRunStepVector dependentJobs) {
        // Returns null, not an empty list, for a null or empty step vector; callers must check.
        if ((dependentJobs != null) && (dependentJobs.size() != 0)) {
            ArrayList alDependents = new ArrayList();
            for (ExpRunIterator iter = dependentJobs.createIter(); (iter != null) && iter.hasNext();) {
                alDependents.add(iter.nextRun());
            }
            return alDependents;
        } else {
            return null;
        }
    }

// -- End of collectDependentRuns () --------------------
    /**
     * Finds runs that depend on the given set of runs.
     */
    private static ArrayList collectAllDependentRuns(ArrayList runs) {
        ArrayList result = new ArrayList();
        // Merges synthesis and implementation dependents without duplicates, keeping first-seen
        // order.
        for (Iterator it = runs.iterator(); it.hasNext();) {
            ExperimentRun run = (ExperimentRun) it.next();
            ArrayList synthRuns = collectDependentRuns(run, run.getSynthDependents());
            if ((synthRuns != null) && (synthRuns.size() > 0)) {
                for (Iterator i = synthRuns.iterator(); i.hasNext();) {
                    Object rto = i.next();
                    if (!result.contains(rto)) {
                        result.add(rto);
                    }
                }
            }
            ArrayList implRuns = collectDependentRuns(run, run.getImplDependents());
            if ((implRuns != null) && (implRuns.size() > 0)) {
                for (Iterator i = implRuns.iterator(); i.hasNext();) {
                    Object rto = i.next();
                    if (!result.contains(rto)) {
                        result.add(rto);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Confirm that the selected runs are OK to reset.
     *
     * @param projectWindow Window the runs belong to
     * @param component Parent of confirmation dlg, null if none
     * @param alRuns Runs to check
     * @param windowTitle Not used
     * @param activeMsg If valid, the reset confirmation is skipped
     * @return true if the operation is to continue, false if it is to be
     * cancelled
     */
    public static boolean confirmReset(ViewContext2 projectWindow,
                                       Component component,
                                       ArrayList alRuns,
                                       String windowTitle,
                                       String activeMsg) {
        // Title for the running-jobs prompt: the parent dialog or frame title, else the
        // application name.
        String appName = (component instanceof Dialog)
                                 ? ((Dialog) component).getTitle()
                                 : (component instanceof Frame)
                                           ? ((Frame) component).getTitle()
                                           : HSystem.getAppName();

        // Check for "complete" runs
        ArrayList complete = new ArrayList();
        for (Iterator it = alRuns.iterator(); it.hasNext();) {
            ExperimentRun run = (ExperimentRun) it.next();
            // Done, running and queued runs all count as needing reset.
            if (run.isDone() || run.isRunning() || run.isQueued()) {
                complete.add(run);
            }
        }

        if (complete.size() == 0) {
            // None are complete. Nothing to confirm.
            return true;
        }
        // A valid activeMsg skips this prompt but not the running-jobs and project checks below.
        if (!Strings.isValid(activeMsg)) {
            // confirmation message
            String msgPrefix = (complete.size() == 1)
                                       ? ("Run '" + ((ExperimentRun) complete.get(0)).getName() + "' needs")
                                       : ("There are " + complete.size() + " runs that need");
            String msg = (msgPrefix + " to be reset before launching. OK to reset ");
            if (complete.size() > 1) {
                msg = msg + "these runs";
            }
            msg = (msg + " and delete all results from disk?");

            // The dependent warning is added only for several runs or when the one run needing
            // reset is synthesis.
            if (complete.size() > 1 || ((ExperimentRun) complete.get(0)).isSynthesisRun()) {
                msg = DeleteRunsDialog.appendImplementationWarning(projectWindow.getProject(), alRuns, msg, RunAction.RESET);
            }

            String genericMsg = "Some runs need to be reset before launching. OK to reset these runs and delete all results from disk?";
            // Preference key CONFIRM_RESET_RUN lets the user suppress this prompt later.
            PreferenceConfirmDialog dontAskAgainDialog = new PreferenceConfirmDialog(
                                                             component,
                                                             3,
                                                             msg,
                                                             "CONFIRM_RESET_RUN",
                                                             "Reset Run",
                                                             false,
                                                             ResourceStrings.DeleteRunsDialog_SOME_RUNS_NEED_TOBE_RESET_BEFORE_LAUNCHING);
            dontAskAgainDialog.showDialog();
            if (!dontAskAgainDialog.isOK()) {
                return false;
            }
        }

        // Block till no relevant active runs
        return confirmRunningJobs(component, alRuns, RunAction.RESET, appName, null)
                       && confirmProjectReset(projectWindow, alRuns);

    }

    /**
     * Determine if resetting a run warrants explicitly confirming this with the
     * user anyway
     */
    public static boolean confirmProjectReset(ViewContext2 projectWindow, Collection runs) {
        boolean runReferencedByProject = false;
        for (Iterator it = runs.iterator(); it.hasNext();) {
            ExperimentRun run = (ExperimentRun) it.next ();
            // Only synthesis runs trigger the lock check; otherwise the reset always proceeds.
            if (run.isSynthesisRun()) {
                runReferencedByProject = true;
            }
        }
        if (!runReferencedByProject) {
            return true;
        }
        // A reset lock on the project pane cancels the action without asking.
        return !projectWindow.getProjectPane().isResetLocked();

    }
}
