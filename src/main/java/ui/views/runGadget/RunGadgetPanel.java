/*
 * Builds a dashboard gadget that shows either the synthesis run or the implementation run of the
 * open project, depending on the view type it was created for. buildPanel clears the grid, picks
 * the active run and fills it with a summary panel. For implementation runs that have route or
 * failed-net data, it adds further tabs. updateStatus turns the run's state into one status line
 * and redraws only when that text changes. Project, experiment-manager and Tcl events call update,
 * which rebuilds the whole panel. A design-mode change suspends rebuilding between its before and
 * after events, and cleanup stops the timer and removes the listeners the constructors added.
 */
package ui.views.runGadget;

import com.google.protobuf.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.DrcCommands;
import ui.data.DeviceListFilter;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.codec.MessageCodec;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentMsgHandleIter;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStat;
import ui.data.experiment.ExperimentStatSpec;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.fed.SpeedFormat;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.crossprobe.MessagePanel;
import ui.views.crossprobe.MessageSeverity;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;
import ui.views.gadget.ViewType;
import ui.views.drc.proto.DrcSummary;
import ui.views.routestatus.proto.RouteStatusSummary;

public class RunGadgetPanel extends BaseGadgetPane implements HTclEventListener, FrameworkEventListener {

    final static int TAB_WIDTH = SwingUtils.scaleSize(118.0F);

    /**
     * Set in init from the view type; getActiveRun and so the whole panel use it to choose between
     * the synthesis run and the implementation run.
     */
    boolean synthRun;

    /**
     * Created in the constructor; stopTimer stops it and sets it to null, so cleanup can call it
     * more than once without harm.
     */
    private HTimer updateTimer;

    /**
     * Created by createSummaryPanel and read by updateStatus, so updateStatus must run only after
     * a summary panel has been built.
     */
    private HLabel statusLabel;

    /**
     * Reused buffer that collects one status line; updateStatus empties it at the end of each pass
     * so text from earlier runs never piles up.
     */
    private StringBuilder statusBuilder;

    /**
     * Kept as fields only for synthesis runs, so that every updateStatus pass can show or hide the
     * incremental synthesis row as the setting changes.
     */
    private HyperlinkButton incrementalSynthButton;

    private HLabel incrementalSynthLabel;

    /**
     * True between the before and after PROJ_DESIGN_MODE_SET events; while it is set, buildPanel
     * returns at once and leaves the grid empty.
     */
    private boolean designModeChanging = false;

    public RunGadgetPanel(ViewType view, TabContext context) {
        super(view, context);

        // Listens to the project, to the experiment manager for this project, and to two Tcl event
        // types. RUN_OPTIONS_MODIFIED is registered with no source filter, while
        // PROJ_DESIGN_MODE_SET is limited to this project.
        Project proj = ((PABaseTab) context.getBaseTab()).getProject();
        proj.addEventListener(this);
        addProjectListeners(this);
        ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_OPTIONS_MODIFIED, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, proj, this);

        // A timer with a period argument of 2000 is attached to this panel, and its name includes
        // the class name so it can be told apart from other timers.
        updateTimer = new RefreshTimer(this, 2000, true, SwingUtils.getSimpleClassName(this, true) + " Update Status Timer");
    }

    public RunGadgetPanel(ViewType view, DashboardContainer container) {
        super(view, container);

        // Same registrations as the TabContext constructor, so cleanup can undo them the same way
        // whichever constructor was used.
        Project proj = ((PABaseTab) container.getBaseTab()).getProject();
        proj.addEventListener(this);
        addProjectListeners(this);
        ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_OPTIONS_MODIFIED, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, proj, this);

        updateTimer = new UpdateTimer(this, 2000, true, SwingUtils.getSimpleClassName(this, true) + " Update Status Timer");
    }

    @Override
    protected void init() {
        this.synthRun = getViewType().equals(ViewType.SYNTH_RUN);
    }

    @Override
    protected void buildPanel() {
        // Without a base tab there is no project to read, and during a design-mode change the
        // project's design is in flux, so nothing is built.
        if (tab.getBaseTab() == null || designModeChanging) {
            return;
        }
        statusBuilder = new StringBuilder();
        // Each rebuild starts from an empty grid, so repeated updates replace the components
        // instead of adding to them.
        gridPanel.clearAll();

        Project proj = ((PABaseTab) tab.getBaseTab()).getProject();
        JPanel insetPanel = new InsetPanel(this);
        insetPanel.setLayout(new BoxLayout(insetPanel, BoxLayout.X_AXIS));
        // The inset panel is added before the run check, so when there is no active run the gadget
        // still shows an empty content area.
        gridPanel.addComponent(0, 0, insetPanel, true);

        ExperimentRun run = getActiveRun();
        if (run == null) {
            return;
        }
        // The actual tabs, if used, will appear in the area provided
        JComponent panel = createRunTabs(run, proj);
        insetPanel.add(panel);
        insetPanel.setBackground(this.getContentBackground());

        // Title and status come last because createRunTabs creates statusLabel, which updateStatus
        // needs.
        updateTitle(run);
        updateStatus(run);
    }

    final ExperimentRun getActiveRun() {
        if (tab == null || tab.getBaseTab() == null) {
            return null;
        }
        Project proj = ((PABaseTab) tab.getBaseTab()).getProject();
        // A synthesis gadget shows the current run only when the project supports synthesis.
        // Otherwise, and for implementation gadgets, the implementation run is used.
        ExperimentRun run = proj.supportsSynthesis() && this.synthRun ? proj.getCurrentExperimentRun() : proj.getImplRun();

        return run;
    }

    private void updateTitle(ExperimentRun run) {

        // The title follows the kind of run, not the view type, so it stays correct when
        // getActiveRun falls back to the implementation run.
        String name = run.isSynthesisRun() ? "Synthesis" : "Implementation";
        String s = "<html><b>" + name + "</b></html>";
        setTitle(s);
    }

    final void updateStatus(ExperimentRun run) {
        if (run == null) {
            return;
        }

        // The checks below run in a fixed order and the first match wins. Queued wins over
        // running, stale over failed, failed over done, and so on. Each state also sets a resource
        // key for the label, except running, which leaves res null.
        ViewContext vc = (ViewContext)tab.getBaseTab();
        ResourceStrings res = null;
        
        if (run.isQueued()) {
            statusBuilder.append("Queued"); // queued
            res = ResourceStrings.RunGadget_QUEUED;            
        }
        else if (run.isRunning()) {
            // Get fine grained status
            TaskStatus tstatus = run.getTaskStatus();
            // While a run is running, its live task message is shown. For example, a message
            // "Running step..." becomes "Running step", and every "..." in the text is removed.
            String statusStr = tstatus.getStatusMessage();
            // Strip "..." from the status string
            statusStr = statusStr.replace("...", "");
            statusBuilder.append(statusStr);
        }
        else if (run.isStale()) {
            statusBuilder.append("Out-of-date"); // out of date
            res = ResourceStrings.RunGadget_OUT_OF_DATE;            
        }
        else if (run.isFailed()) {
            statusBuilder.append("Failed"); // launch failed                        
            res = ResourceStrings.RunGadget_FAILED;
        }
        else if (run.isDone()) {

            // Done, but had errors?
            if (run.hasErrorStat()) {
                // append short status (Failed, i.e. Synthesis Failed = Failed)
                String statusStr = run.getTaskStatus().getStatusMessage();
                
                if (run.isSynthesisRun()) {
                    // String.replace removes every occurrence of the run kind, and trim then
                    // clears the spaces left at either end.
                    statusStr = statusStr.replace("Synthesis", "");
                }
                else {
                    statusStr = statusStr.replace("Implementation", "");
                }
                statusStr = statusStr.trim();
                statusBuilder.append(statusStr);
                res = ResourceStrings.RunGadget_COMPLETE_WITH_ERRORS;                
            }
            else {
                // completed with non errors
                statusBuilder.append("Complete"); // complete
                res = ResourceStrings.RunGadget_COMPLETE;                
            }
        }
        else if (run.isBroken()) {
            statusBuilder.append("Unknown"); // unknown
            res = ResourceStrings.RunGadget_UNKNOWN;            
        } // end broken check
        else if (run.isNotStarted()) {
            statusBuilder.append("Not started");
            res = ResourceStrings.RunGadget_NOT_STARTED;            
        } else {
            statusBuilder.append("Ready");
            res = ResourceStrings.RunGadget_READY;
        }
    
        String statusStr = statusBuilder.toString();
        
        // The icon, text and resource are replaced only when the text differs from what is shown,
        // so repeated refreshes with the same state leave the label alone.
        if (statusLabel.getText().equals(statusStr) == false) {
            // Idle and not-started runs get a placeholder icon, which keeps the text in line with
            // the states that show a real run icon.
            Icon icon = run.isIdle() || run.isNotStarted() ? getDummyIcon() : vc.getHIconForObject(run).getIcon();
            statusLabel.setIcon(icon);
            statusLabel.setText(statusStr);
            statusLabel.setResource(res);
        }
        
        // Must come after toString, since the builder is shared across calls.
        statusBuilder.setLength(0); // Clear status for next pass

        // Show the incremental synthesis row only when it is enabled
        if (incrementalSynthLabel != null)
            incrementalSynthLabel.setVisible(ProjectSettings.isEnableIncrementalSynth());
        if (incrementalSynthButton != null)
            incrementalSynthButton.setVisible(ProjectSettings.isEnableIncrementalSynth());
    }

    /**
     * Return either the summary panel or a tabbed pane with the summary panel and secondary panels
     * of interest.
     * 
     * @return The summary or tabbed pane component
     */
    private JComponent createRunTabs(ExperimentRun run, Project proj) {
        // The summary is built first in all cases because it is either returned alone or becomes
        // the first tab.
        JPanel summaryPanel = createSummaryPanel(run, proj);

        // No secondary tabs for synthesis
        if (run.isSynthesisRun() == true) {
            return summaryPanel;
        }

        // If implementation run, create tabbed pane if tabs have data.
        if (hasRouteStatus(run) == true || hasFailedNets(run) == true) {
            this.gridPanel.setBackground(this.getContentBackground());

            // Create tabbed panel and add its components
            String p = "Run Gadget Tabbed Pane";
            ResourceStrings res = ResourceStrings.RunGadget_RUN_GADGET_TABBED_PANE;
            TabbedPane tabPanel = new TabbedPane(res);
            tabPanel.applyDefaultStyle();

            // Synthetica look and feel: the tabs go into the title area
            if (HLookAndFeel.isSyntheticaLNF() == true) {
                HPanel tabbedPanePanel = setupTabbedPane(tabPanel);

                String summaryTitle = "Summary";
                addTabCard(tabbedPanePanel, tabPanel, summaryTitle, summaryPanel, ResourceStrings.RunGadget_SUMMARY);

                if (hasRouteStatus(run) == true) {
                    String statusTitle = "Route Status";
                    JComponent statusGrid = createRouteStatusPanel(run);
                    addTabCard(tabbedPanePanel, tabPanel, statusTitle, statusGrid, ResourceStrings.RunGadget_ROUTE_STATUS); 
                    // The Failed Nets tab is added only inside the route-status branch, so it
                    // appears only when route status also has data.
                    if (hasFailedNets(run) == true) {
                        String failedTitle = "Failed Nets";
                        JComponent failGrid = createFailedNetsTable(run);
                        addTabCard(tabbedPanePanel, tabPanel, failedTitle, failGrid, ResourceStrings.RunGadget_FAILED_NETS); 
                    }
                }
                // The tab strip gets a fixed preferred width from computeTabsWidth, keeping its
                // current preferred height, before it is put into the title's east area. Earlier
                // east components are cleared first so rebuilds do not stack tab strips.
                int ww = computeTabsWidth(tabPanel);
                tabPanel.setPreferredSize(new Dimension(ww, tabPanel.getPreferredSize().height));
                clearTitleEastComponents();
                addTitleEastComponent(tabPanel);
                return tabbedPanePanel;
            }
            
            // Set the background color as we normally would for a tabbed panel
            tabPanel.setBackground(this.getContentBackground());
            tabPanel.setTabColorProvider(BaseGadgetPane.createTabColorProvider(tabPanel));

            String summaryTitle = "Summary";
            tabPanel.addResourceTab(summaryTitle, summaryPanel, ResourceStrings.RunGadget_SUMMARY);
            if (hasRouteStatus(run) == true) {
                String statusTitle = "Route Status";
                JComponent statusGrid = createRouteStatusPanel(run);
                tabPanel.addResourceTab(statusTitle, statusGrid, ResourceStrings.RunGadget_ROUTE_STATUS);
                if (hasFailedNets(run) == true) {
                    String failedTitle = "Failed Nets";
                    JComponent failGrid = createFailedNetsTable(run);
                    tabPanel.addResourceTab(failedTitle, failGrid, ResourceStrings.RunGadget_FAILED_NETS);
                }
            }
            return tabPanel;
        }

        // No routing status, just display summary panel.
        return summaryPanel;
    }

    private JPanel createSummaryPanel(ExperimentRun run, Project proj) {
        // The summary grid is built row by row, with row advanced only when a row is really added,
        // so optional rows leave no gaps. The order is Status, Messages, Active run, Part,
        // Strategy, Report Strategy, Constraints, then an incremental-checkpoint row.
        JPanel panel = new MinHeightPanel(this, new BorderLayout(), run);
        panel.setOpaque(false);
        GridPanel gridPanel = new GridPanel(false);

        int col;
        int row;
        
        gridPanel.setBorder(SwingUtils.createEmptyBorder(3, 0, 0, 0));
        
        gridPanel.setOpaque(false);
        row = 0;
        col = 0;
        gridPanel.createLabel(col++, row, "Status: ", ResourceStrings.RunGadget_STATUS, false);
        // This label is kept in the statusLabel field and starts empty, so the first updateStatus
        // call always finds the text changed and fills it in.
        statusLabel = createLabel(gridPanel, col++, row++, "", ResourceStrings.RunGadget_STATUS, true);
        
        HLabel errLabel = gridPanel.createLabel(0, row, "Messages: ", ResourceStrings.RunGadget_MESSAGES);
        
        // errorRow records where the message rows begin. If none of the three severities adds a
        // row, row still equals errorRow and the "No errors or warnings" label is placed there.
        int errorRow = row; 
                
        if (addMessageCountRow(MessageSeverity.error, row, gridPanel, run)) {
            row++;
        }
        if (addMessageCountRow(MessageSeverity.critical_warning, row, gridPanel, run)) {
            row++;
        }
        if (addMessageCountRow(MessageSeverity.warning, row, gridPanel, run)) {
            row++;
        }
        
        // Tell user there are no errors/warnings
        if (errorRow == row) {
           // Labelling the Messages caption with this label links the two for accessibility, as
           // the message rows would otherwise do.
           HLabel noErrLabel = createLabel(gridPanel, 1, row++, "No errors or warnings", ResourceStrings.RunGadget_NO_ERRORS_OR_WARNINGS, true);
           errLabel.setLabelFor(noErrLabel);
        }

        col = 0;

        ExperimentManager em = ExperimentManager.getInstance();

        // The Active run row is shown only when the project has more than one synthesis or
        // implementation run. Its link selects the run and opens its properties.
        if (em.hasMultipleSynthRuns(proj) || em.hasMultipleImplRuns(proj)) {
            String activeRunTip = "Active run:";
            gridPanel.createLabel(col++, row, activeRunTip, ResourceStrings.RunGadget_ACTIVE_RUN, false);
            col = 0;
            String slb = "Select run and display properties";
            HyperlinkButton hyperlinkButton = createTaskHyperlink(run.getName(), ResourceStrings.RunGadget_SELECT_RUN_AND_DISPLAY_PROPERTIES, new SelectRunAction(this, run));
            gridPanel.addComponent(col++, row, wrapInFlowPanelNoGap(hyperlinkButton), true);
            row++;
        }

        createFieldRow(gridPanel, 0, row++, "Part: ", DeviceListFilter.getDisplayName(proj.getPartForRun(run)), ResourceStrings.RunGadget_PART, true);
        
        // Both strategy links open the synthesis or implementation settings command that matches
        // the run. A run with no strategy shows an empty link text.
        ActionCommand openCmd = run.isSynthesisRun() ? ActionCommand.SYNTH_SETTINGS : ActionCommand.IMPL_SETTINGS;
        col = 0;
        gridPanel.createLabel(col++, row, "Strategy: ", ResourceStrings.RunGadget_STRATEGY, false);
        col = 0;
        ExperimentStrategy strategy = run.getStrategyHandle();
        String strategyStr = strategy != null ? strategy.getName() : "";
        HyperlinkButton hyperlinkButton = createCommandHyperlink(strategyStr, openCmd, new OpenSettingsAction(this, run));
        gridPanel.addComponent(col++, row, wrapInFlowPanelNoGap(hyperlinkButton), true);
        row++;

        if (ProjectSettings.isEnableReportConfiguration()) {
            col = 0;
            gridPanel.createLabel(col++, row, "Report Strategy: ", ResourceStrings.RunGadget_REPORT_STRATEGY, false);
            col = 0;
            Strategy rstrategy = run.getReportStrategy();
            strategyStr = rstrategy != null ? rstrategy.getName() : "";
            hyperlinkButton = createCommandHyperlink(strategyStr, openCmd, new OpenSettingsTabAction(this, run));
            gridPanel.addComponent(col++, row, wrapInFlowPanelNoGap(hyperlinkButton), true);
            row++;
        }

        // A constraint-set link appears only when the design has more than one constraint set.
        if (proj.getDesignMgr().getConstraintSets().size() > 1) {
            gridPanel.createLabel(0, row, "Constraints:", ResourceStrings.RunGadget_CONSTRAINTS, false);
            col = 0;
            String slb = "Select constraint set and display properties";
            hyperlinkButton = createTaskHyperlink(proj.getDesignForRun(run).getName(), ResourceStrings.RunGadget_SELECT_CONSTRAINT_SET_AND_DISPLAY_PROPERTIES, new SelectProjectRunAction(this, proj, run));
            hyperlinkButton.setHyperlinkMode(false);
            gridPanel.addComponent(col++, row, wrapInFlowPanelNoGap(hyperlinkButton), true);
            row++;
        }

        if (run.isSynthesisRun()) {
            
            ViewContext vc = (ViewContext)tab.getBaseTab();
            String tip = "Set the incremental synthesis checkpoint file";
            HResourceUtils.ms_tipUseCaption = tip;
            col = 0;
            // The label and button are stored in fields so updateStatus can toggle their
            // visibility later. When the setting is off, they are still created but hidden.
            incrementalSynthLabel = gridPanel.createLabel(col++, row, "Incremental synthesis:", ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, false);
            if (ProjectSettings.isEnableIncrementalSynth()) {
                incrementalSynthButton = createTaskHyperlink(run.getIncrementalDcpLabel(), ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, new ShowBsDialogAction(this, run));                
            } else {
                // Without the incremental synthesis setting, the link shows only the checkpoint's
                // file name, for example "top.dcp" for a path ending in "/top.dcp", or "None" when
                // there is no valid path. The tooltip shows the full path, HTML-encoded.
                incrementalSynthButton = createTaskHyperlink(Strings.isValid(run.getIncrementalDcp()) ? new File(run.getIncrementalDcp()).getName() : "None",
                                                          ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, new ShowAWDialogAction(this, run, vc));
            }
            gridPanel.addComponent(col, row, wrapInFlowPanelNoGap(incrementalSynthButton), true);
            tip = "Set incremental synthesis checkpoint.";
            String toolTipStr = Strings.isValid(run.getIncrementalDcp()) ? HTMLUtils.encodeHTML(run.getIncrementalDcp()) : ResourceStrings.RunGadget_SET_INCREMENTAL_COMPILE_CHECKPOINT.getDescription();
            
            incrementalSynthButton.setToolTipText("<html>" + toolTipStr + "</html>");
            
            incrementalSynthLabel.setVisible(ProjectSettings.isEnableIncrementalSynth());
            incrementalSynthButton.setVisible(ProjectSettings.isEnableIncrementalSynth());
        }
        if (run.isImplementation()) {
            
            ViewContext vc = (ViewContext)tab.getBaseTab();
            String tip = "Set the incremental implementation checkpoint";
            HResourceUtils.ms_tipUseCaption = tip;
            col = 0;
            
            gridPanel.createLabel(col++, row, "Incremental implementation:", ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, false);
            HyperlinkButton impl;
            // The auto-incremental setting chooses both the link text and the dialog the link
            // opens. Otherwise the text is built as in the synthesis case, from the checkpoint's
            // file name or "None".
            if (HSystem.showAutoIncrementalOptions()){
                impl = createTaskHyperlink(run.getIncrementalDcpLabel(), ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, new ShowBsDialogFromRunAction(this, run));
            } else {
                impl = createTaskHyperlink(Strings.isValid(run.getIncrementalDcp()) ? new File(run.getIncrementalDcp()).getName() : "None",
                                        ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, new ShowARDialogAction(this, run, vc));
            }
            // This and the synthesis row both use the current row without advancing it.
            gridPanel.addComponent(col, row, wrapInFlowPanelNoGap(impl), true);
            tip = "Set incremental compile checkpoint.";
            String toolTipStr = Strings.isValid(run.getIncrementalDcp()) ? HTMLUtils.encodeHTML(run.getIncrementalDcp()) : ResourceStrings.RunGadget_SET_INCREMENTAL_COMPILE_CHECKPOINT.getDescription();
            
            impl.setToolTipText("<html>" + toolTipStr + "</html>");
            

        }
        panel.add(gridPanel, BorderLayout.CENTER);
        return panel;
    }

    private boolean addMessageCountRow(MessageSeverity srcType, int row, GridPanel gridPanel, ExperimentRun run) {
        // A count of -1 stays when the message panel is missing, so no row is added in that case.
        int selCount = -1;
        MessagePanel mp = ((MainWindow)tab.getBaseTab().getMainWindow()).getPlanAheadTab().getMessagePanel();
        if (mp != null) {
            // The current synthesis run and the implementation run use the message panel's ready
            // counts. Any other run has its messages summed from its own message sources by
            // countMessages.
            if (run.equals(getProject().getCurrentExperimentRun())) {
                selCount = mp.getMessageCounts().countForProject(srcType);
            } else if (run.equals(getProject().getImplRun())) {
                selCount = mp.getMessageCounts().countForImplementation(srcType);
            } else {
                selCount = countMessages(srcType, run);
            }
        }
        String msgCountStr = String.valueOf(selCount);
        String msgStr = " " + srcType.getName();
        // The severity name is pluralised unless the count is exactly 1. For a severity named N, a
        // count of 1 gives "1 N" and a count of 3 gives "3 Ns".
        String fmt = msgCountStr + (selCount == 1 ? msgStr : msgStr + "s");

        Icon icon = null;
        // Rows are created only for positive counts. The icon matches the severity, and the link
        // opens the Messages window filtered by that severity.
        if (selCount > 0) {
            icon = srcType == MessageSeverity.error ? HIcon.ERROR.getIcon() : srcType == MessageSeverity.critical_warning ? HIcon.CRITICAL_WARNING.getIcon() : HIcon.WARNING.getIcon();
        }
        if (selCount > 0) {
            String slbl = "Show error", tip = "Show error and critical warning messages in Messages windows.";
            String warningTip = "Show warning and error messages in Messages windows.";
            ResourceStrings res = MessageSeverity.error == srcType ? ResourceStrings.RunGadget_SHOW_ERROR : MessageSeverity.critical_warning == srcType ? ResourceStrings.RunGadget_SHOW_ERROR_AND_CRITICAL_WARNING_MESSAGES
                    : ResourceStrings.RunGadget_SHOW_WARNING_AND_ERROR_MESSAGES_IN_MESSAGES;
            HyperlinkButton hyperlinkButton = createCommandHyperlink(fmt, icon, ActionCommand.MESSAGE_WINDOW, res, new ShowMessagesAction(this, srcType));
            hyperlinkButton.setHyperlinkMode(false);
            gridPanel.addComponent(1, row, wrapInFlowPanelNoGap(hyperlinkButton), true);
        }
        // The return value tells the caller whether to advance its row counter.
        return selCount > 0;
    }

    private int countMessages(MessageSeverity val, ExperimentRun run) {
        ExperimentMsgHandleIter iter = run.getMsgMgrHandles();
        int count = 0;
        while (iter.hasNext()) {
            MessageSourceHandle handle = iter.nextHandle();
            if (handle != null) {
                // The severity is mapped to the matching Status value, and each source's count is
                // cast from long to int before being added. Null handles are skipped, and a run
                // with no sources gives 0.
                int how = (int)handle.getMessageCount(val == MessageSeverity.error ? Status.ERROR : val == MessageSeverity.critical_warning ? Status.CRITICAL_WARNING : Status.WARNING);
                count += how;
            }
        }
        return count;
    }

    private JComponent createRouteStatusPanel(ExperimentRun run) {
        // Called only after hasRouteStatus has found data, which also checked that the bitstream
        // file exists and its summary parses. This method then parses the file a second time.
        if (!run.hasBitstreamFile()) {
            return buildRunPanel((ExperimentRun)null, "Route Status");
        }
        RouteStatusSummary rss = parseRouteStatus(run.getBitstreamPath());
        String conflictCountStr = Integer.toString(rss.getConflictNets());
        String unroutedCountStr = Integer.toString(rss.getUnroutedNets());
        String partiallyRoutedCountStr = Integer.toString(rss.getPartiallyRoutedNets());
        String fullyRoutedCountStr = Integer.toString(rss.getFullyRoutedNets());

        FontMetrics fm = getFontMetrics(tab.getFont());
        int w1 = Strings.getStringWidth(conflictCountStr, fm);
        int w2 = Strings.getStringWidth(unroutedCountStr, fm);
        int w3 = Strings.getStringWidth(partiallyRoutedCountStr, fm);
        int w4 = Strings.getStringWidth(fullyRoutedCountStr, fm);
        // All four values get the width of the widest count string, so the right-aligned numbers
        // line up. For counts 0, 12, 3 and 1024, every value label is as wide as "1024".
        int w = Math.max(Math.max(w1, w2), Math.max(w3, w4));

        String conflictLabel = "Conflict nets";
        String unroutedLabel = "Unrouted nets";
        String partiallyRoutedLabel = "Partially routed nets";
        String fullyRoutedLabel = "Fully routed nets";

        GridPanel panel = new GridPanel(false);
        panel.setOpaque(false);

        int row = 0;
        addCountRow(panel, conflictLabel, conflictCountStr, ResourceStrings.RunGadget_CONFLICT_NETS, row++, w);
        addCountRow(panel, unroutedLabel, unroutedCountStr, ResourceStrings.RunGadget_UNROUTED_NETS, row++, w);
        addCountRow(panel, partiallyRoutedLabel, partiallyRoutedCountStr, ResourceStrings.RunGadget_PARTIALLY_ROUTED_NETS, row++, w);
        // The last row uses row without incrementing it, because no more rows follow.
        addCountRow(panel, fullyRoutedLabel, fullyRoutedCountStr, ResourceStrings.RunGadget_FULLY_ROUTED_NETS, row, w);
        return panel;
    }

    private JComponent createFailedNetsTable(ExperimentRun run) {
        if (!run.hasDrcReport()) {
            return buildRunPanel((ExperimentRun)null, "Failed Nets");
        }

        DrcSummary viol = parseFailedNets(run.getDrcReportFile());
        // Each non-empty rtstats line becomes one table row, split on commas, and the table has as
        // many columns as the longest row. For lines "a,1,2" and "b,3", there are two rows and
        // three columns.
        ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>(viol.getRtstatsCount());
        int maxColumns = 0;
        for (String s : viol.getRtstatsList()) {
            if (!Strings.isValid(s)) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(s, ",");
            ArrayList<String> entry = new ArrayList<String>(3);
            data.add(entry);
            int ncols = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                entry.add(token);
                ncols++;
            }
            maxColumns = Math.max(ncols, maxColumns);
        }

        String tableTitle = "Table";
        RunSummaryTableModel dataModel = new RunSummaryTableModel(this, maxColumns, data);
        ExtendedTable table = new ExtendedTable(dataModel, ResourceStrings.RunGadget_TABLE);
        // The table shows four rows before scrolling. It has no header, because the data carries
        // no column names, and sorting is off so the report order is kept.
        table.setVisibleRowCount(4);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        HTableUtils.fitAllColumns(table);
        
        table.setTableHeader(null);
        table.setSortable(false);

        JPanel gridPanel = new JPanel(new BorderLayout());
        gridPanel.add(new HScrollPane(table));
        gridPanel.setBackground(getContentBackground());
        return gridPanel;
    }

    @SuppressWarnings("unused")
    private JComponent createFailedNetsGrid(ExperimentRun run) {
        if (!run.hasDrcReport()) {
            return buildRunPanel((ExperimentRun)null, "Failed Nets");
        }

        DrcSummary viol = parseFailedNets(run.getDrcReportFile());

        GridPanel panel = new GridPanel(false);
        panel.setOpaque(false);

        int row = 0;
        for (String s : viol.getRtstatsList()) {
            if (!Strings.isValid(s)) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(s, ",");
            int col = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                panel.createTextField(col++, row, null, token, (HResource) null, false, false);
                panel.addHorizontalGap(col++, row, false);
            }
            panel.addHorizontalGap(col, row, true);
            row++;
        }
        return panel;
    }

    private boolean hasRouteStatus(ExperimentRun run) {
        if (!run.hasBitstreamFile()) {
            return false;
        }
        RouteStatusSummary rss = parseRouteStatus(run.getBitstreamPath());
        // A missing or unparsable summary counts as no data, and so does one whose four net counts
        // are all zero.
        return rss != null && (rss.getConflictNets() != 0 || rss.getUnroutedNets() != 0 || rss.getPartiallyRoutedNets() != 0 || rss.getFullyRoutedNets() != 0);
    }

    private boolean hasFailedNets(ExperimentRun run) {
        if (!run.hasDrcReport()) {
            return false;
        }
        DrcSummary viol = parseFailedNets(run.getDrcReportFile());
        // True when the DRC summary parses and holds at least one rtstats line. Lines that later
        // turn out empty are skipped only when the table is built.
        return viol != null && viol.getRtstatsCount() != 0;
    }

    @SuppressWarnings("unused")
    private void addPropertyRows(ExperimentRun run, GridPanel gridPanel, int row) {
        AbstractList<ExperimentStatSpec> specs = ExperimentManager.getInstance().getStatSpecs();
        if (specs.size() < 3) {
            return;
        }
        // Skip the first two stat specs
        for (int i = 2; i < specs.size(); i++) {
            ExperimentStatSpec spec = specs.get(i);
            ExperimentStat stat = run.getStat(spec);
            if (!stat.isAvailable()) {
                continue;
            }

            Object val = null;
            int t = spec.getStatType();
            if (t == ExperimentStatSpec.DATE) {
                val = stat.getDateVal();
            }
            if (t == ExperimentStatSpec.TIME) {
                val = stat.getTimeVal();
            }
            if (t == ExperimentStatSpec.LONG) {
                val = stat.getLongVal();
            }
            if (t == ExperimentStatSpec.STRING) {
                val = stat.getStringVal();
            }
            if (t == ExperimentStatSpec.DOUBLE) {
                val = stat.getDoubleVal();
            }

            if (val != null) {

                String name = spec.getName();
                String units = "";
                int lparen = name.lastIndexOf("(");
                int rparen = name.lastIndexOf(")");
                if (lparen > 0 && rparen > 0) {
                    units = " " + name.substring(lparen + 1, rparen);
                    name = name.substring(0, lparen).trim();
                }
                ResourceTextField rText = createFieldRow(gridPanel, 0, row++, name + ":", val + units, null, true);
                rText.setForeground(Color.black);
                if (name.equalsIgnoreCase("timing score") && Integer.valueOf(val.toString()).intValue() > 0) {

                    rText.setForeground(Color.red);
                }
            }
        }
    }

    final void selectObject(Selectable obj) {
       SelectionModel selection = ((PABaseTab)tab.getBaseTab()).getSelection();
        // Replaces the whole selection with obj and passes this panel as the source. The
        // properties window is opened only when the active project tab has that command and it can
        // run now.
        selection.clearSelected(this);
        selection.addToSelection(obj, this);

        // Show the property window
        CommandHandler infoHandler = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab().getActiveProjectTab().findCommand(ActionCommand.PROPERTIES_WINDOW);
        if (infoHandler != null && infoHandler.canRunCommand()) {
            infoHandler.runCommand();
        }
    }

    private void update() {
        buildPanel();
        // Revalidating after the rebuild makes Swing lay out the new components that buildPanel
        // added.
        gridPanel.revalidate();
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Each listed event type rebuilds the panel. Type 202 does so only when it comes from a
        // MessagePanel that reports a refresh is needed, which keeps the message counts current.
        // All other types are ignored.
        switch (event.getType()) {
            case 156:
            case 157:
            {
                update();
                break;

            }
            case 202: {
                Object obj = event.getSource();
                if (obj instanceof MessagePanel) {
                    if (((MessagePanel)obj).isRefreshNeeded()) {
                        update();
                    }
                }
                break;
                
            }
            case 270:
            case 275: {
                update();
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType)event.getType();
        switch (type) {
            case RUN_OPTIONS_MODIFIED:
            case RUN_MODIFY:
            case RUN_ADD:
            case RUN_DELETE:
            case RUN_CURRENT:
            case REPORT_DELETE:
            case REPORT_MODIFY:
                // Run and report events are handled later on the Swing event thread. The rebuild
                // is skipped if tab is null by the time the task runs.
                SwingUtilities.invokeLater(() -> {
                    if (tab==null) {
                        return;
                    }
                    update();
                });
                break;
            case PROJ_DESIGN_MODE_SET:
                // Before a design-mode change, the grid is cleared and rebuilding is blocked.
                // After it, the block is lifted and the panel is rebuilt once.
                if (event.isBefore()) {
                    gridPanel.clearAll();
                    designModeChanging = true;
                } else {
                    designModeChanging = false;
                    update();
                }
                break;
            default: {
                break;
            }
        }
    }

    private void stopTimer() {
        // Stops the timer and drops the reference, so a second call does nothing.
        if (updateTimer != null) {
            updateTimer.stop();
            updateTimer = null;
        }
    }

    private void addCountRow(GridPanel gridPanel, String string, String string2, HResource res, int row, int width) {
        // Caption in column 0, value in column 1 and a gap in column 2. setLabelFor links the
        // caption to its value.
        JLabel slabel = gridPanel.createLabel(0, row, string + ":", res);
        JLabel message = createValueLabel(string2, res, width);
        slabel.setLabelFor(message);
        gridPanel.addComponent(1, row, message, false);
        gridPanel.addGap(2, row);
    }

    private JLabel createValueLabel(String value, HResource res, int width) {
        JLabel fieldLabel = new HLabel(value, getDummyIcon(), res);
        fieldLabel.setHorizontalAlignment(JLabel.RIGHT);
        int pw = fieldLabel.getPreferredSize().width;
        // The final width is the larger of the shared width and this label's own width, plus 10
        // and the placeholder icon's width. With width 20, a preferred width of 15 and a 16-pixel
        // icon, the result is 20 + 10 + 16 = 46.
        width = Math.max(width, pw) + 10 + getDummyIcon().getIconWidth();
        SwingUtils.setPreferredWidth(fieldLabel, width);
        return fieldLabel;
    }

    @Override
    public Insets getInsets() {
        // Returns empty insets so the gadget adds no padding of its own around its content.
        return SwingUtils.createEmptyInsets();
    }

    @Override
    public void cleanup() {
        // The timer is stopped first so it cannot trigger work after the listeners are removed.
        // The listeners removed are the ones the constructors added, and the base class cleans up
        // last.
        stopTimer();
        ((PABaseTab) tab.getBaseTab()).getProject().removeEventListener(this);
        HTclEventBroker.sharedInstance().removeListener(this);
        ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
        super.cleanup();
    }

    private RouteStatusSummary parseRouteStatus(String file) {
        // Returns null when no route-status bytes are available or protobuf parsing throws an
        // IOException. The exception is passed to HSystem.debug.
        byte[] buf = SpeedFormat.getRouteStatusBytes(file);
        if (buf == null) {
            return null;
        }
        Message.Builder builder = RouteStatusSummary.newBuilder();
        try {
            builder.mergeFrom(buf, 0, buf.length - 1);
            return (RouteStatusSummary)builder.build();
        } catch (IOException ioe) {
            HSystem.debug(ioe);
        }
        return null;
    }

    private DrcSummary parseFailedNets(String file) {
        // The DRC protobuf arrives as a string, which MessageCodec decodes to bytes before
        // parsing. An invalid string or a parse failure returns null.
        String buf = DrcCommands.getDrcProtobuf(file);

        if (!Strings.isValid(buf)) {
            return null;
        }

        Message.Builder builder = DrcSummary.newBuilder();
        byte[] bytes = MessageCodec.decodeBytes(buf);

        try {
            builder.mergeFrom(bytes, 0, bytes.length - 1);
            return (DrcSummary)builder.build();
        } catch (IOException ioe) {
            HSystem.debug(ioe);
        }
        return null;
    }

    private void initStatusNames() {
        String queuedLbl = "Queued";
        String outOfDateLbl = "Out-of-date";
        String failedLbl = "Failed";
        String completeLbl = "Complete";
        String complete_with_errorsLbl = "Complete with errors";
        String unknownLbl = "Unknown";
        String readyLbl = "Ready";
        String not_startedLbl = "Not started";
    }
}
