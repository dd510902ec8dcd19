/*
 * Shows a dialog for editing one design run's settings: an OptionsTablePanel in the center and,
 * when report configuration is enabled project-wide, a report strategy selector above it. The
 * selector's listener sets strategyChanged whenever the chosen report strategy differs from the
 * run's own. If the selector is shown and that flag is set, onOK first asks for confirmation
 * through confirmResetRunSettings. A confirmed change resets the run to the new report strategy,
 * directly for a queued run or through a reset dialog listing the run. Option edits are committed
 * only when the panel was flagged as needing a reset.
 */
package ui.dlg.strategy.listeners;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.RunAction;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.save.PlanAheadTab;

/**
 * ****************************************************************************
 * Dialog that allows user to change options for runs.
 * ****************************************************************************
 */
public class DesignRunSettingsDialog extends AbstractInfoDialog {
    /**
     * Package-private, like strategyChanged and reportStrategyCombo, because
     * StrategyChangeListener reads and writes them through its owner reference.
     */
    OptionsTablePanel settingsPanel;
    private HLabel reportStrategyLabel;
    private PlanAheadTab planAheadTab;
    /**
     * Becomes true once the user confirms a report strategy that differs from the run's current
     * one, and false again if they pick the run's own strategy; only onOK reads it.
     */
    boolean strategyChanged = false;
    /**
     * Created only when report configuration is enabled, so it stays null otherwise; the methods
     * that use it check that same setting first.
     */
    SelectionDialog reportStrategyCombo;
    /**
     * Stays false in the first two constructors, so those dialogs always hide the report strategy
     * row and skip the confirmation in onOK.
     */
    private boolean showReportOptions = false;

    /**
     * The constructors differ only in whether an explicit strategy goes to the options panel and
     * whether report options are shown; settingsPanel is built before init() and the size is set
     * afterwards, scaled from 540 by 450.
     */
    public DesignRunSettingsDialog(PlanAheadTab planAheadTab, ExperimentRun run, ExperimentStrategy strategy, boolean resetRequired) {
        super(planAheadTab.getTopLevelFrame(), "Design Run Settings");
        this.planAheadTab = planAheadTab;
        this.settingsPanel = new OptionsTablePanel(planAheadTab, run, strategy, false, true, true, true);
        settingsPanel.setResetRequired(resetRequired);
        init();
        // scale dialog for hi-res displays
        getContentPane().setPreferredSize(SwingUtils.scaleSize(540, 450));
    }

    public DesignRunSettingsDialog(PlanAheadTab planAheadTab, ExperimentRun run, boolean resetRequired) {
        super(planAheadTab.getTopLevelFrame(), "Design Run Settings");
        this.planAheadTab = planAheadTab;
        this.settingsPanel = new OptionsTablePanel(planAheadTab, run, false, true, true);
        settingsPanel.setResetRequired(resetRequired);
        init();
        // scale dialog for hi-res displays
        getContentPane().setPreferredSize(SwingUtils.scaleSize(540, 450));
    }

    public DesignRunSettingsDialog(PlanAheadTab planAheadTab, ExperimentRun run, boolean resetRequired, boolean showReportOptions) {
        super(planAheadTab.getTopLevelFrame(), "Design Run Settings");
        this.planAheadTab = planAheadTab;
        this.settingsPanel = new OptionsTablePanel(planAheadTab, run, false, true, true);
        settingsPanel.setResetRequired(resetRequired);
        this.showReportOptions = showReportOptions;
        init();
        // scale dialog for hi-res displays
        getContentPane().setPreferredSize(SwingUtils.scaleSize(540, 450));
    }

    public String getHelpKey() {
        String id = "Design Run Settings";
        if (settingsPanel != null) {
            // For example, a synthesis run yields "synthesis Design Run Settings"; any other run
            // yields "implementation Design Run Settings".
            id = settingsPanel.getRun().isSynthesisRun() ? "synthesis " + id : "implementation " + id;
        }
        return id;
    }

    protected String getInfoText() {
        return "Change run settings including strategy, description and various options.";
    }

    protected HResource getInfoResource() {
        return PAResourceKey2.ProgramOptionsDialog_CHANGE_RUN_SETTINGS_INCLUDING_STRATEGY;
    }

    /**
     * This creates the report controls component if report strategies are
     * enabled.
     */
    private JPanel createReportStrategyPanel() {

        ExperimentRun run = settingsPanel.getRun();
        // Falls back to the unknown flow type when the panel has no run, and then no strategy is
        // preselected.
        int type = ExpInfo.FLOW_TYPE_UNKNOWN;
        if (run != null) {
            type = run.getExpInfo().getFlowType();
        }

        // Each confirmed selection in this combo updates strategyChanged in this dialog.
        reportStrategyCombo = new StrategyChangeListener(this,type, PAResourceKey2.ProgramOptionsDialog_REPORT_STRATEGY); 

        if (run != null) {
            reportStrategyCombo.selectStrategy(run.getReportStrategy());
        }

        // The wrapper holds the combo row at a fixed scaled height.
        JPanel reportPanel = new ReportStrategyWrapper(this, new BorderLayout());
        reportPanel.add(reportStrategyCombo);

        GridPanel reportGridPanel = new GridPanel(false, new Insets(7, 3, 7, 0));

        int row = 0;

        // The label goes in column 0 and the combo wrapper in column 1 of the single grid row; the
        // label is kept so its visibility can follow the combo's.
        reportStrategyLabel = reportGridPanel.createLabel(0, row, "Report Strategy: ", PAResourceKey2.ProgramOptionsDialog_REPORT_STRATEGY, false);
        reportGridPanel.addComponent(1, row, reportPanel, true);
        return reportGridPanel;
    }

    protected Component createActionContent() {

        JPanel panel = new JPanel(new BorderLayout());
        // The report row, when built, sits above the settings panel, which takes the center.
        if (ProjectSettings.isEnableReportConfiguration()) {
            panel.add(createReportStrategyPanel(), BorderLayout.NORTH);
        }
        panel.add(settingsPanel, BorderLayout.CENTER);

        // apply the visibility of the report strategy controls.
        if (reportStrategyCombo != null)
            reportStrategyCombo.setVisible(ProjectSettings.isEnableReportConfiguration() && showReportOptions);

        // As with the combo, the null check covers dialogs where report configuration is off and
        // the row was never created; both stay hidden unless showReportOptions was also requested.
        if (reportStrategyLabel != null)
            reportStrategyLabel.setVisible(ProjectSettings.isEnableReportConfiguration() && showReportOptions);

        return panel;
    }

    public ExperimentStrategy getStrategy() {
        return settingsPanel.getStrategy();
    }

    public ArrayList getRuns() {
        return settingsPanel.getRuns();
    }

    /**
     * @return Returns the settingsPanel.
     */
    public OptionsTablePanel getSettingsPanel() {
        return settingsPanel;
    }

    public void requestFocusOn(Component component) {
        super.requestFocusOn(component);
    }

    public void setEditableState(boolean enable) {
        settingsPanel.setEditableState(enable);
    }

    public void onOK() {

        // Ends any cell edit in progress, so its value is in the settings before they are checked
        // or applied.
        settingsPanel.getToolbar().stopCellEditing();

        // Ask for confirmation if the report strategy was changed
        if (ProjectSettings.isEnableReportConfiguration() && showReportOptions && strategyChanged && !confirmResetRunSettings() ) {
            // Declined or cancelled: the dialog stays open and nothing is applied.
            return; 
        }

        // Pending option edits are committed only when the panel was flagged as needing a reset at
        // construction.
        if( settingsPanel.isResetRequired() ) {
            settingsPanel.applyChanges();
        }

        super.onOK();
    }
    /**
     * Resets a queued run to the selected report strategy directly, otherwise launches a dialog with the list of selected runs.
     * @return true if the run settings are reset to the selected strategy
     */
    private boolean confirmResetRunSettings() {
        // Without report configuration the combo was never created, so nothing is reset.
        if (!ProjectSettings.isEnableReportConfiguration())
            return false;
        
        ExperimentRun run = settingsPanel.getRun();
        Strategy strategy =  reportStrategyCombo.getSelectedStrategy();
         
        // A queued run is reset straight to the selected report strategy with no further prompt;
        // every other argument is left null or false.
        if (run.isQueued()) {
            // Reset the run by applying the strategy
            DesignLoader.applyChangesFull(planAheadTab.getProject(), run, null, null, null, strategy, null, null, null, null, false, false);
            return true;
        } else {
            // Show a list of runs getting affected by the strategy change
            // Reset the selected run with the strategy 
            ArrayList runs = new ArrayList();
            runs.add(run);
            // Any other run is listed in a reset dialog that names the new strategy, and the user
            // must confirm there.
            DeleteRunsDialog resetRunsDialog = new DeleteRunsDialog(planAheadTab.getActiveProjectTab(), RunAction.RESET, runs, strategy.getName());
            resetRunsDialog.showDialog();
            // On cancel the selector goes back to the run's current strategy, and onOK stops
            // before applying anything.
            if (resetRunsDialog.isCancel()) {
                // Restore the run's report strategy in the selector
                if (ProjectSettings.isEnableReportConfiguration())
                    reportStrategyCombo.selectStrategy(run.getReportStrategy());
                return false;
            }
            return true;
        }
    }
 }
