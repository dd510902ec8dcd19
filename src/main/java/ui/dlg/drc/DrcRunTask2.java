/*
 * Runs one DRC report as a background task. The constructor picks a report name that does not
 * clash with existing results and, for batched runs, remembers the results view's current view.
 * runTask hands every setting to DrcCommands.reportDrc. endTask then looks the report up by that
 * same name and either tells the user there were no violations or restores the remembered view.
 * The task cannot be cancelled and shows a determinate progress bar immediately.
 */
package ui.dlg.drc;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import ui.cmd.DrcCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.tree.ResultsView;

/**
 * Runs DRC in a background task. When the run finds violations, the previous selection of the
 * results view is restored; otherwise a "No Violations Found." message is shown.
 */
public  class DrcRunTask2 extends BackgroundTask {
    private final ViewContext2 view;
    private final String reportName;
    private final String designName;
    private final String ruleSetName;
    private final Vector ruleFilter;
    private final List excludedItems;
    /**
     * Holds the view shown in the DRC results view at construction; it is set only for batched
     * runs and is cleared at the end of endTask.
     */
    private Component originalSelection;
    private boolean includeWaived;
    private boolean includeInfo;
    private boolean stopOnFirst;

/**
 * Delegates to the main constructor with earlyExit false.
 */
public DrcRunTask2(ViewContext2 view, String reportName, String designName,
		String ruleSetName, Vector ruleFilter,
		List excludedItems, boolean isBatched, boolean includeWaived, boolean includeInformation) {
    this(view, reportName, designName, ruleSetName, ruleFilter, excludedItems, isBatched, includeWaived, includeInformation, false);
}

        public DrcRunTask2(ViewContext2 view, String reportName_, String designName, String ruleSetName,
		Vector ruleFilter, List excludedItems, boolean isBatched, boolean includeWaived, boolean includeInformation, boolean earlyExit) {
            super(view);
            this.view = view;
            this.designName = designName;
            this.ruleSetName = ruleSetName;
            this.ruleFilter = ruleFilter;
            this.excludedItems = excludedItems;
            this.originalSelection = null;
            this.includeWaived = includeWaived;
            this.includeInfo = includeInformation;
            this.stopOnFirst = earlyExit;


            String reportName = reportName_;
            // this prevents overwriting multiple DRC runs with the same name, when not in batch
            if (!ProjectSettings.isDefaultBehaviorAsMessages()) {
                DrcManager manager = DrcManager.getInstance();
                // Renaming happens only when a result with this name already exists for the
                // floorplan. Example: with "drc" and "drc(1)" taken, the loop tries "drc(1)" and
                // then settles on "drc(2)".
                if (manager.hasResult(reportName, view.getFloorplan(), false)) {
                    if (!isBatched) {
                        String initialReportName = reportName;
                        int number = 1;
                        while (manager.hasResult(reportName, view.getFloorplan(), false)) {
                            reportName = initialReportName + "(" + number + ")";
                            number += 1;
                        }
                        isBatched = false;
                    }
                    // Whenever a same-named result exists, both branches leave isBatched false, so
                    // no view is captured below.
                    if (isBatched) {
                        isBatched = false;
                    }
                }
            }
            this.reportName = reportName;
            // The current view is captured here so endTask can restore it when the run reports
            // violations.
            if (isBatched) {
                ResultsView rv = view.getDrcResultsView();
                originalSelection = rv != null ? rv.getCurrentView() : null;
            }
        }

        @Override
        public String getTaskTitle() {
            return "Run DRC";
        }

        @Override
        public String getTaskInitialMessage() {
            return "Running DRC...";
        }

        @Override
        public boolean canCancelTask() {
            return false;
        }

        @Override
        public void runTask() {
            DrcCommands commands = new DrcCommands();
            // Every setting captured by the constructor is passed through unchanged, including the
            // possibly renamed reportName.
            commands.reportDrc(view, reportName, designName, ruleSetName,
                    ruleFilter, excludedItems, includeWaived, includeInfo, stopOnFirst);
        }

        @Override
        public void endTask(int completeStatus) {
            // A FAILED run shows nothing. Any other status looks the result up by the final
            // reportName, so a renamed run finds its own result rather than the older one.
            if (completeStatus != TaskStatus.FAILED) {

                // results may be null
                DrcManager manager = DrcManager.getInstance();
                DrcHandle results = manager.findResult(reportName, view.getFloorplan(), false);
                if (results == null || results.getRcVioCount() == 0) {
                    MessageDialogs.showMessage(view.getTopLevelFrame(), "No Violations Found.", "Run DRC", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    if (originalSelection != null) {
                        ResultsView rv = view.getDrcResultsView();
                        if (rv != null) {
                            rv.restoreView(originalSelection);
                        }
                    }
                }
            }
            // Cleared for every status, so the task keeps no reference to the component after it
            // ends.
            originalSelection = null;
        }

        @Override
        public boolean isIndeterminate() {
            return false;
        }

        @Override
        public boolean showProgressBarImmediately() {
            return true;
        }
}
