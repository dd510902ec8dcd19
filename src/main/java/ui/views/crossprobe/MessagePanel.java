/*
 * Shows the messages of a project, or of a single run or message source, as a tree with toolbar
 * controls for severity, suppression, grouping and line wrapping. Each constructor creates the
 * ActiveMsgManager first, and init() then builds the filter panel, the tree, the toolbar and the
 * event listeners around it. Tcl events, framework events and the end of Tcl sourcing all lead
 * back to the tree: it refreshes, selects a group or reassigns one, while the manager's timer is
 * paused and restarted around the change. Background fetches go through a single fetchWorker, and
 * cleanup() unregisters the listeners and waits for that worker.
 */
package ui.views.crossprobe;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXPanel;

import ui.CommandsProcessor;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.debug.Status;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.jide.popup.PopupContainer;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.project.Project;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignFactory;
import ui.data.experiment.ExperimentRun;
import ui.resource.PaResourceKeys;
import ui.views.BaseView;
import ui.views.BannerMessage;
import ui.views.BannerPanel2;
import ui.views.ViewType;
import ui.views.packager.PackagerStep;
import ui.views.save.PlanAheadTab;

public class MessagePanel extends BaseView implements PropertyChangeListener, CommandsProcessor.CommandListener, HTclEventListener, FrameworkEventListener, FetchableView {
    MessageTreePanel messageTable;
    /**
     * Same value as the key passed to the search button and toolbar buttons in buildToolbar().
     */
    private static final String SEARCH_KEY = "_message_view";
    /**
     * Name of the property that setAdjusting() fires on this panel; propertyChange() reacts when
     * its value goes back to false.
     */
    private static final String ADJUSTING_PROPERTY = "MsgViewAdjusting";
    private Project m_project;
    PlanAheadTab m_planAheadTab;
    ActiveMsgManager messagesModel;
    SeverityToggleAction errorToggle;
    SeverityToggleAction criticalWarningToggle;
    SeverityToggleAction warningToggle;
    SeverityToggleAction advisoryToggle;
    SeverityToggleAction infoToggle;
    SeverityToggleAction statusToggle;
    public ResourceButton filterButton;
    FilterStateUpdater messagesRefresher;
    private ResourceButton clearUserMessagesButton;
    ButtonBase filterPanel;
    BannerPanel2 limitedMessagesBar;
    /**
     * Toolbar wrap state last used to build the limited-messages banner. It lets
     * updateLimitedMessagesPanel() skip the rebuild when nothing changed.
     */
    private boolean wrapState;
    // set while a Tcl file is being sourced; the refresh then happens afterwards
    boolean refreshDeferred;

    OverlayPanel contentPanel;
    /**
     * Nesting count for setAdjusting(). The panel counts as adjusting while it is above zero, and
     * the assertions require it never to go below zero.
     */
    private int adjustingDepth = 0;
    /**
     * Set while a LoadMessagesWorker is running. startFetch() starts no second worker while it is
     * set, and buildEmptyPanel() shows the loading text.
     */
    HSwingWorker fetchWorker;
    private HTextPanel placeholderPanel;

    public MessagePanel(PlanAheadTab planAheadTab) {
        // Without a scope, the panel shows all messages.
        this(planAheadTab, MsgScope.ALL);
    }

    public MessagePanel(PlanAheadTab planAheadTab, MsgScope mode) {
        super(ViewType.MESSAGES, planAheadTab);
        this.m_planAheadTab = planAheadTab;
        // The manager has to exist before init(), because getOrCreateTable() passes it to the
        // tree.
        this.messagesModel = new ActiveMsgManager(this.m_planAheadTab.getProject(), mode, this);

        init();
    }

    public MessagePanel(PlanAheadTab planAheadTab, MessageSourceHandle handle) {
        super(ViewType.MESSAGES, planAheadTab);
        this.m_planAheadTab = planAheadTab;
        // Wraps the single handle in a list because the manager takes a list of handles.
        ArrayList<MessageSourceHandle> handles = new ArrayList<>();
        handles.add(handle);
        this.messagesModel = new ActiveMsgManager(this.m_planAheadTab.getProject(), handles, this);

        init();
    }

    /**
     * Calls may nest, and only the outer pair changes the property. For example, true, true,
     * false, false moves the depth through 1, 2, 1, 0. Only the first call fires, with false to
     * true, and only the last fires, with true to false; that last one makes propertyChange() ask
     * the refresher to update.
     */
    public void setAdjusting(boolean value) {
        boolean oldValue = isAdjusting();
        if (value) {
            adjustingDepth++;
        } else {
            adjustingDepth--;
        }
        assert adjustingDepth >= 0;
        // Firing only on the change between zero and non-zero keeps nested calls from starting
        // repeated refreshes.
        if (oldValue != isAdjusting()) {
            firePropertyChange(ADJUSTING_PROPERTY, oldValue, isAdjusting());
        }
    }

    public boolean isAdjusting() {
        assert adjustingDepth >= 0;
        return adjustingDepth > 0;
    }

    void init() {
        m_project = m_planAheadTab.getProject();

        // Created before the table, because the MessageTreePanel constructor takes it.
        messagesRefresher = new FilterStateUpdater(this);

        // The panel listens to its own property changes so that ending an adjust cycle triggers
        // the refresher.
        addPropertyChangeListener(this);

        // The filter panel must exist before the toolbar is built, because buildToolbar() adds its
        // toolbar component. At this point messageTable is still null, so the limited-messages
        // banner does not set its visibility yet.
        this.buildFilterPanel();

        contentPanel = new OverlayPanel(getOrCreateTable());

        JPanel container = new JPanel(new BorderLayout());
        container.add(getToolbar(), BorderLayout.NORTH);
        container.add(contentPanel);
        add(container);

        // The timer starts only once the table holds the model, so timed updates have a tree to go
        // into.
        messagesModel.startTimer();

        messageTable.refresh(false, false);

        // This also sets the clear button state and the limited-messages banner, now that the
        // table exists.
        updateToolbar();

        // Registered last. Until then no Tcl or framework events reach this panel, and
        // handleTclEvent() also returns early while there is no table.
        this.installListeners();
    }

    private void installListeners() {

        HTclEventBroker hTclEventBroker = HTclEventBroker.sharedInstance();
        hTclEventBroker.addListener(RDITclEventType.RUN_DELETE, this.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.RUN_RESET, this.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.RUN_CURRENT, this.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.RUN_LAUNCH, this.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.RUN_MODIFY, this.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
        hTclEventBroker.addListener(RDITclEventType.MSGMGR_MOVEMSG, null, this);
        hTclEventBroker.addListener(RDITclEventType.MSGMGR_REFRESH_MSG, null, this, false);
        hTclEventBroker.addListener(RDITclEventType.NETLIST_UPDATE, this.getProject(), this);

        // A RUN-scoped panel shows only its own run, so design, simulation, packager, IP catalog
        // and diagram events are not registered for it.
        if (this.messagesModel.getMode() != MsgScope.RUN) {
            hTclEventBroker.addListener(RDITclEventType.DESIGN_CLOSE, this.getProject(), this);
            hTclEventBroker.addListener(RDITclEventType.DESIGN_REFRESH, this.getProject(), this);
            hTclEventBroker.addListener(RDITclEventType.LAUNCH_SIM, null, this);
            hTclEventBroker.addListener(RDITclEventType.RESET_SIM, null, this);
            hTclEventBroker.addListener(RDITclEventType.PACKAGER_MESSAGE_RESET, null, this);
            hTclEventBroker.addListener(RDITclEventType.PACKAGER_MESSAGE_UPDATE, null, this);
            hTclEventBroker.addListener(RDITclEventType.CREATE_IP_CATALOG, this.getProject().getIpMgr(), this);
            hTclEventBroker.addListener(RDITclEventType.RSB_OPEN_DIAGRAM, null, this);
            hTclEventBroker.addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, null, this);
        }
        m_project.addEventListener(this);
        CommandsProcessor.sharedInstance().registerCommandListener(this);
    }

    /**
     * Builds the placeholder shown when the tree is empty. The table's showing-all state is
     * checked first, so an active fetch only shows the loading text when that check fails.
     * Otherwise the panel says there are no messages.
     */
    final JComponent buildEmptyPanel() {
        JPanel empty = OverlayPanel.createCenteredPanel();

        // In this case the text is assembled as a label, a button that opens the filter action,
        // and a trailing label.
        if (messageTable.isShowingAll()) {
            empty.add(OverlayPanel.createGrayLabel("No messages match the current ", PaResourceKeys.MsgView_NO_MESSAGES_MATCH_CURRENT));
            empty.add(OverlayPanel.createButton("Filter Messages", PaResourceKeys.MsgView_FILTER_MESSAGES, false, new FilterMessagesAction(this)));
            empty.add(OverlayPanel.createGrayLabel(" settings.", PaResourceKeys.MsgView_SETTINGS));
        } else if (fetchWorker != null) {
            empty.add(OverlayPanel.createGrayLabel("Loading messages...", PaResourceKeys.MsgView_LOADING_MESSAGES));
        } else {
            empty.add(OverlayPanel.createGrayLabel("There are no messages to display.", PaResourceKeys.MsgView_THERE_NO_MESSAGES_TO_DISPLAY));
        }

        return empty;
    }

    public boolean isShowingAll() {
        return this.messagesModel.getMode() == MsgScope.ALL;
    }

    // true when a refresh was put off while a Tcl file was being sourced
    public boolean isRefreshNeeded() {
        return refreshDeferred;
    }

    @Override
    public ToolBar getToolbar() {
        if (super.getToolbar() == null) {
            buildToolbar();
        }
        return super.getToolbar();
    }

    public MessageTreePanel getTable() {
        return messageTable;
    }

    /**
     * The message tree model, which keeps the synthesis and implementation message counts by
     * severity.
     */
    public MessageTreeModel2 getMessageCounts() {
        return messageTable.treeModel;
    }

    @Override
    public void commandStarted(String code) {
    }

    @Override
    public void commandFinished(String code) {
    }

    /**
     * Runs the deferred refresh task synchronously on the event dispatch thread. When called from
     * another thread, it blocks in invokeAndWait until the task has run there.
     */
    @Override
    public void sourcingTclFinished() {
        Runnable task = new RefreshTask(this);

        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(task);
            } catch (Exception ex1) {
            }
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        // Tcl events can arrive during init() or after cleanup(), when the table is null.
        if (messageTable == null) {
            return;
        }
        switch ((RDITclEventType) event.getType()) {
            case DESIGN_CLOSE:
            case DESIGN_REFRESH:
            case PROJECT_RENAME:
            case LAUNCH_SIM:
            case RESET_SIM:
            case MSGMGR_MOVEMSG:
                // These events are handled only in their after phase, once the design, project or
                // message change is done.
                if (event.isAfter()) {
                    messageTable.refresh(false, false);
                }
                break;
            case RSB_CLOSE_DIAGRAM:
            case RSB_OPEN_DIAGRAM:
                // The timer is stopped while the diagram group is selected and the active runs are
                // reset, then started again. This same stop and start pattern is used in the run
                // cases below.
                messagesModel.stopTimer();
                messageTable.selectGroup(ProcessGroup.RSB_GROUP.getName());
                messagesModel.resetActiveRuns();
                messagesModel.startTimer();
                break;

            case MSGMGR_REFRESH_MSG:
                // While a Tcl file is being sourced, the full refresh is put off.
                // sourcingTclFinished() later runs a RefreshTask, and isRefreshNeeded() reports
                // the flag.
                if (HSystem.isSourcingTclFile()) {
                    refreshDeferred = true;
                } else {
                    messageTable.refresh(true, true);
                }
                break;
            case RUN_DELETE:
                // A delete is handled in its before phase. A data pointer of 0 means no particular
                // run, so the whole tree is refreshed instead of one run's group being reassigned.
                if (event.isBefore()) {
                    long runCptr = event.getDataCPtr();
                    if (runCptr != 0L) {
                        ExperimentRun run = new ExperimentRun(runCptr);
                        if (isRelevantExperiment(run)) {
                            messagesModel.stopTimer();
                            messageTable.assignGroup(run);
                            messagesModel.startTimer();
                        }
                    } else {
                        messageTable.refresh(false, false);
                    }
                }
                break;
            case RUN_LAUNCH:
                if (event.isAfter()) {
                    long runCptr = event.getDataCPtr();
                    if (runCptr != 0L) {
                        ExperimentRun run = new ExperimentRun(runCptr);
                        // The synthesis group is reset only when all three checks pass: the run is
                        // a synthesis run, it matches this panel, and its synthesis messages are
                        // visible in the tree.
                        if (run.isSynthesisRun()
                                && isRelevantExperiment(run)
                                && isExperimentShown(run)) {
                            messagesModel.stopTimer();
                            messageTable.selectGroup(ProcessGroup.SYNTH_GROUP.getName());
                            messagesModel.resetMarkedRuns();
                            messagesModel.startTimer();
                        }
                    }
                }
                break;
            case RUN_RESET:
                if (event.isAfter()) {
                    long runCptr = event.getDataCPtr();
                    if (runCptr != 0L) {
                        ExperimentRun run = new ExperimentRun(runCptr);
                        if (isRelevantExperiment(run)) {
                            messagesModel.stopTimer();
                            messageTable.assignGroup(run);
                            // Unlike a delete, a reset also clears the run's messages in the
                            // manager after its group is reassigned.
                            messagesModel.resetExperiment(run);
                            messagesModel.startTimer();
                        }
                    } else {
                        messageTable.refresh(false, false);
                    }
                }
                break;
            case RUN_CURRENT:
                // RUN-scoped panels ignore a change of current run, because they stay on their own
                // experiment.
                if (event.isAfter() && !this.messagesModel.getMode().equals((Object)MsgScope.RUN)) {
                    messagesModel.stopTimer();
                    messageTable.selectGroup(ProcessGroup.SYNTH_GROUP.getName());
                    messageTable.selectGroup(ProcessGroup.IMPL_GROUP.getName());
                    messagesModel.resetMarkedRuns();
                    ExperimentRun simRun = this.m_project.getSimExperimentRun();
                    messagesModel.resetExperiment(simRun);

                    // In a PR flow project, the child runs of the simulation run are reset as well
                    // as the run itself.
                    if (this.m_project.isPrFlowProject()) {
                        ArrayList<ExperimentRun> nestedRuns = simRun.getChildRuns(this.m_project);
                        for (ExperimentRun run : nestedRuns) {
                            messagesModel.resetExperiment(run);
                        }
                    }

                    messagesModel.startTimer();
                }
                break;
            case PACKAGER_MESSAGE_RESET:
            case PACKAGER_MESSAGE_UPDATE:
                if (event.isAfter()) {
                    // The event's data value is mapped to a packager step, and that step's wizard
                    // title names the group to select. Values with no matching step are ignored.
                    PackagerStep step = PackagerStep.fromWizardEnum(event.getDataCPtr());
                    if (step != null) {
                        messageTable.selectGroup(step.getWizardTitle());
                    }
                }
                break;
            case NETLIST_UPDATE:
                // The global flag is true during the before phase and false after, so it stays set
                // only while the netlist update runs.
                ActiveMsgManager.setGlobalFlag(event.isBefore());
                break;
            case CREATE_IP_CATALOG:
                // Before the catalog is created, the panel stops its timer and drops its
                // experiment through clear(). Afterwards it does a full refresh.
                if (event.isBefore()) {
                    clear();
                } else {
                    messageTable.refresh(true, true);
                }
            default:
                break;
        }
    }

    /**
     * A RUN-scoped panel matches only its own experiment, and it matches nothing when none is set.
     * Any other panel matches the simulation run, the current run, or any run that is
     * synthesis-runnable or floorplan-backed.
     */
    private boolean isRelevantExperiment(ExperimentRun run) {
        boolean ret = false;

        if (this.messagesModel.getMode().equals((Object)MsgScope.RUN)) {
            ret = this.messagesModel.getExperiment() != null &&
                    this.messagesModel.getExperiment().equals(run);
        } else {
            ExperimentRun currentRun = this.m_project.getCurrentExperimentRun();
            ExperimentRun simRun = this.m_project.getSimExperimentRun();

            ret = (simRun != null && simRun.equals(run)) ||
                    (currentRun != null && currentRun.equals(run)) ||
                    run.isSynthesisRunnable() ||
                    run.isFloorplanBacked();
        }

        return ret;
    }

    private boolean isExperimentShown(ExperimentRun run) {
        return this.messageTable.isSynthVisible(run);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Event types are told apart by their numeric codes. Type 205 refreshes everything. Type
        // 158 carries design factories whose filesets become search filters and whose message
        // handles are reset. Type 159 carries designs whose graph aliases become search filters.
        if (event.getType() == 205) {
            refreshAll();
        } else if (event.getType() == 158) {
            ArrayList<DesignFactory> facts = (ArrayList<DesignFactory>) event.getObject();

            messagesModel.stopTimer();

            for (DesignFactory df : facts) {
                // Each factory's fileset name replaces the search filter in turn, so after the
                // loop the last factory's name is the active filter.
                messageTable.setSearchFilter(df.getPrimaryFileset().getName());

                DesignFactory resetDf = m_project.getDesignMgr().getGraph(df.getPrimaryFileset());
                if (resetDf != null) {
                    resetDf.getMessageHandle().reset();
                }
            }

            messagesModel.startTimer();
        } else if (event.getType() == 159 && this.messagesModel.getMode() == MsgScope.ALL && !ProjectSettings.isHsvElab2017Enabled()) {
            ArrayList< DesignFactory > designs = (ArrayList<DesignFactory>) event.getObject();

            boolean designsUpdated = false;
            for ( DesignFactory design : designs ) {
                if ( m_project.getDesignMgr().hasGraph( design ) != null ) {
                    // The alias loses its "design_graph_" part before it is used as a filter. For
                    // example, "design_graph_top" becomes "top". Aliases left invalid after that
                    // are skipped.
                    String graphAlias = design.getMessageHandle().getAlias().replace( "design_graph_", "" );
                    if ( Strings.isValid( graphAlias ) ) {
                        // The timer is stopped only once, before the first alias is applied.
                        // designsUpdated records that this has happened.
                        if ( !designsUpdated ) {
                            // stop refreshing and change filter for MessagePanel
                            messagesModel.stopTimer();
                            designsUpdated = true;
                        }
                        messageTable.setSearchFilter(graphAlias);
                    }
                }
                // Restore the refresh
                if ( designsUpdated ) {
                    messagesModel.startTimer();
                }
            }
        }
    }

    public void setExperiment(ExperimentRun run) {
        // After cleanup() the manager is null, so a late call does nothing.
        if (this.messagesModel == null) {
            return;
        }
        this.messagesModel.setExperiment(run);
        this.messagesModel.startTimer();

        messageTable.refresh(false, false);

        // Registers the listeners again. installListeners() checks the manager's scope, which
        // decides which events this panel gets.
        this.installListeners();
    }

    /**
     * Stops the timer and removes the experiment before refreshing, so the tree is rebuilt with no
     * run to poll.
     */
    public void clear() {
        if (this.messagesModel != null) {
            this.messagesModel.stopTimer();
            this.messagesModel.setExperiment((ExperimentRun) null);
        }
        if (this.messageTable != null) {
            messageTable.refresh(false, false);
        }
    }

    /**
     * Only one fetch runs at a time; calls are ignored while fetchWorker is set. A set worker also
     * switches the empty panel to the loading text. Elements must be Pair.
     */
    @Override
    public void startFetch(Collection filesToFetch, boolean expandAll) {
        // There is no error when a call is ignored. Callers cannot tell that a second request was
        // dropped while a fetch was running.
        if (this.messageTable != null && this.fetchWorker == null) {
            ArrayList<Pair> msgHandles = new ArrayList<Pair>(filesToFetch.size());
            // Copies the elements without checks, so a non-Pair element only fails later, when it
            // is read as a Pair.
            msgHandles.addAll(filesToFetch);

            this.fetchWorker = new LoadMessagesWorker(this, "Messages View GetMessages", msgHandles, expandAll);
            this.fetchWorker.start();
        }
    }

    /**
     * Fetches the messages of each source handle in the second slot of a pair, for the supported
     * types and this project. It returns triplets of the first slot, the handle and the messages.
     * Sources with null or empty message vectors are left out, so three pairs with one empty
     * source give two triplets.
     */
    final ArrayList buildTriplets(Collection files, boolean expandAll) {
        ArrayList<Triplet> msgHandles = new ArrayList<>();

        for (Pair pair : (Collection<Pair>)files) {
            MessageVector vector = ((MessageSourceHandle) pair.getObj2()).getMessages(Status.MSG_VIEW_SUPPORTED_TYPES, true, expandAll, this.m_project.getProjectId());

            if (vector != null && vector.size() > 0) {
                msgHandles.add(new Triplet(pair.getObj1(), pair.getObj2(), vector));
            }
        }
        return msgHandles;
    }

    public void refreshAll() {
        // A full refresh, unlike refresh(), which only lays out the existing tree again.
        messageTable.refresh(true, false);
    }
    @Override
    public void refresh() {
        messageTable.refreshTreeLayout();
    }
    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        m_project.removeEventListener(this);
        CommandsProcessor.sharedInstance().unregisterCommandListener(this);

        if (messagesModel != null) {
            messagesModel.cleanup();
        }
        // Setting the manager to null makes setExperiment() and clear() return early from now on.
        messagesModel = null;

        if (messageTable != null) {
            messageTable.cleanup();
        }
        messageTable = null;

        if (filterPanel != null) {
            filterPanel.cleanup();
        }
        filterPanel = null;

        HShortcutManager.sharedInstance().unregisterShortcutTargets(this);

        if (fetchWorker != null) {
            // Blocks until the running fetch has ended, so the worker cannot reach the panel after
            // super.cleanup().
            fetchWorker.joinForever();
            fetchWorker = null;
        }

        super.cleanup();
    }

    @Override
    public boolean isEmpty() {
        return messageTable.isEmpty();
    }

    private Component buildFilterPanel() {
        // Every severity toggle added below feeds this panel. setSeverityFilters() later calls
        // onSelectionChanged() on it to apply the selection.
        filterPanel = new RefreshCommand(this, "msg_view_filter", m_planAheadTab);

        String errTooltip = "Error messages";
        // The last argument is true for every toggle except status. The status toggle alone also
        // gets the saved-state key "SHOW_STATUS_MESSAGES".
        errorToggle = new SeverityToggleAction(this, MessageSeverity.error, HIcon.ERROR, PaResourceKeys.MsgView_ERROR_MESSAGES, null, true);
        filterPanel.addItem(errorToggle);

        String criticalTooltip = "Critical warnings";
        criticalWarningToggle = new SeverityToggleAction(this, MessageSeverity.critical_warning, HIcon.CRITICAL_WARNING, PaResourceKeys.MsgView_CRITICAL_WARNINGS, null, true);
        filterPanel.addItem(criticalWarningToggle);

        String warningTooltip = "Warning messages";
        warningToggle = new SeverityToggleAction(this, MessageSeverity.warning, HIcon.WARNING, PaResourceKeys.MsgView_WARNING_MESSAGES, null, true);
        filterPanel.addItem(warningToggle);

        String advisoryTooltip = "Advisory messages";
        advisoryToggle = new SeverityToggleAction(this, MessageSeverity.advisory, HIcon.ADVISORY, PaResourceKeys.MsgView_ADVISORY_MESSAGES, null, true);
        filterPanel.addItem(advisoryToggle);

        String infoTooltip = "Information messages";
        infoToggle = new SeverityToggleAction(this, MessageSeverity.info, HIcon.INFORMATION, PaResourceKeys.MsgView_INFORMATION_MESSAGES, null, true);
        filterPanel.addItem(infoToggle);

        String statusTooltip = "Status messages";
        statusToggle = new SeverityToggleAction(this, MessageSeverity.status, HIcon.STATUS, PaResourceKeys.MsgView_STATUS_MESSAGES, "SHOW_STATUS_MESSAGES", false);
        filterPanel.addItem(statusToggle);
        // The status toggle is built in every case, but it is shown only when status messages are
        // enabled in the project settings. The setters below check the same setting.
        statusToggle.setVisible(ProjectSettings.isEnableStatusMessages());

        filterPanel.addExtraComponent(buildLimitedMessagesPanel());

        return filterPanel;
    }

    private JComponent buildLimitedMessagesPanel() {
        limitedMessagesBar = new BannerPanel2();
        populateLimitedMessagesPanel(false);
        // Fixes the banner's preferred size to the size of its first content, so later text
        // changes do not resize the filter area.
        limitedMessagesBar.setPreferredSize(limitedMessagesBar.getPreferredSize());

        return limitedMessagesBar;
    }

    /**
     * The banner offers the opposite of the current wrapping state, and it is rebuilt only when
     * that state or its visibility is out of date. For example, with wrapping on, toggleWrapState
     * is false and the button reads "Show Limited Messages".
     */
    private void updateLimitedMessagesPanel() {
        boolean toggleWrapState = !isWrapping();
        boolean showMessage = hasLimitedMessages();

        if ((wrapState != toggleWrapState) || (limitedMessagesBar.isVisible() != showMessage)) {
            wrapState = toggleWrapState;

            populateLimitedMessagesPanel(toggleWrapState);
        }
    }

    /**
     * This and isWrapping() return false before the table exists, which is the case while
     * buildFilterPanel() runs inside init().
     */
    final boolean hasLimitedMessages() {
        return (messageTable != null)? messageTable.hasHiddenMessages() : false;
    }

    final boolean isWrapping() {
        return (messageTable != null)? messageTable.isWrapping() : false;
    }

    private void populateLimitedMessagesPanel(boolean toggleWrapState) {
        ArrayList<BannerMessage> bannerMessages = new ArrayList<BannerMessage>();

        String enableWrapMsg = "Hiding limited messages will restore line wrapping";
        String disableWrapMsg = "Showing limited messages will remove line wrapping to improve the display performance";

        // With toggleWrapState true, the button hides limited messages and its resource says
        // wrapping will come back. With false, it shows them and says wrapping will be removed.
        String button = toggleWrapState? "Hide Limited Messages" : "Show Limited Messages";
        limitedMessagesBar.setOpaque(false);
        bannerMessages.add(new BannerMessage(button, new WrapEnableAction(this, toggleWrapState),
                toggleWrapState? PaResourceKeys.MsgView_HIDING_LIMITED_MESSAGES_WILL_RESTORE :
                PaResourceKeys.MsgView_SHOWING_LIMITED_MESSAGES_WILL_REMOVE));
        limitedMessagesBar.setItems(bannerMessages);

        limitedMessagesBar.repaint();

        // Visibility follows the table's hidden-message state. Before the table exists, visibility
        // is left as it is.
        if (messageTable != null) {
            limitedMessagesBar.setVisible(messageTable.hasHiddenMessages());
        }
    }

    private String getProjectName() {
        return this.m_project.getProjectId();
    }

    private ToolBar buildToolbar() {
        ToolBar toolBar = new ToolBar(ViewType.MESSAGES, getBaseTab());
        this.m_toolBar = toolBar;
        // Orientation is vertical while the search, expand and collapse, filter, suppression and
        // clear buttons are added. It is set to horizontal before the filter panel's component and
        // the settings menu are added.
        this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
        JideButton toolbarSearch = AbstractSearchablePanel.createSearchButton(this.m_toolBar, this, "_message_view");
        // The search button also gets a wrap listener that is given the panel and the button.
        toolbarSearch.addActionListener(new WrapButtonListener(this, toolbarSearch));
        // getOrCreateTable() is used because the toolbar can be built on demand through
        // getToolbar().
        AbstractSearchablePanel.registerSearchPanel(toolbarSearch, getOrCreateTable());

        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);

        m_toolBar.addButton("collapse_all", "Collapse All", PaResourceKeys.MsgView_COLLAPSE_ALL, this, expandCollapseAction, "_message_view");
        m_toolBar.addButton("expand_all", "Expand All", PaResourceKeys.MsgView_EXPAND_ALL, this, expandCollapseAction, "_message_view");

        String suppTooltip = "Manage Message Suppression";
        // Labtools standalone mode has no filter button and no suppression button.
        if (!HSystem.isLabtoolsStandaloneMode()) {
            filterButton = m_toolBar.addButton(new FilterMessagesAction(this), PaResourceKeys.MsgView_FILTER_MESSAGES);

            if (this.messagesModel.getMode().equals((Object)MsgScope.ALL)) {
                m_toolBar.createActionButton("manage_suppression", "Manage Message Suppression", HIcon.ALL_MESSAGES, PaResourceKeys.MsgView_MANAGE_MESSAGE_SUPPRESSION, this, new ResetFilterAction(this), "_manage_suppression", 0);
            }
        }

        // The clear button exists only in ALL scope. In other scopes clearUserMessagesButton stays
        // null, which updateToolbar() checks for.
        if (this.messagesModel.getMode().equals((Object)MsgScope.ALL)) {
            String clearTooltip = "Clear messages resulting from user executed Tcl commands";
            this.clearUserMessagesButton = m_toolBar.addButton((Action) new CleanUpMessagesAction(this), (HResource) PaResourceKeys.MsgView_CLEAR_MESSAGES_RESULTING_FROM_USER_EXECUTED);
        }

        this.m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        this.m_toolBar.addComponent(this.filterPanel.getToolBarComponent());

        if (this.messagesModel.getMode().equals((Object)MsgScope.ALL)) {
            ArrayList<ResourceCheckBox> groupByList = new ArrayList<ResourceCheckBox>();
            if (!this.messagesModel.getMode().equals((Object)MsgScope.HANDLE_LIST)) {
                GroupByAction groupViaFile = new GroupByAction(this, GroupingMode.groupFiles);
                ResourceCheckBox groupByFileListItem = new ResourceCheckBox(groupViaFile, PaResourceKeys.MsgView_GROUP_MESSAGES_BY_FILE);
                groupByFileListItem.setSelected(this.messageTable.isSortedByTime());
                groupByList.add(groupByFileListItem);
            }

            GroupByAction groupViaMessage = new GroupByAction(this, GroupingMode.groupMessages);
            ResourceCheckBox groupByMessageListItem = new ResourceCheckBox(groupViaMessage, PaResourceKeys.MsgView_GROUP_MESSAGES_BY_ID);
            groupByMessageListItem.setSelected(this.messageTable.isFilterActive());

            groupByList.add(groupByMessageListItem);

            // The wrap checkbox reuses the action, resource and selection of the table's wrap menu
            // item, so both stay on the same action.
            ResourceCheckBoxMenuItem wrapMenuItem = this.messageTable.createWrapToggle();

            ResourceCheckBox wrapToggle = new ResourceCheckBox(wrapMenuItem.getAction(), wrapMenuItem.getResource());
            wrapToggle.setSelected(wrapMenuItem.isSelected());
            groupByList.add(wrapToggle);

            // The popup listener is given the wrap checkbox.
            this.m_toolBar.createSettingsMenu(groupByList, new PopupVisibilityListener(this, wrapToggle));
        }

        return this.m_toolBar;
    }

    @Override
    public void updateToolbar() {
        super.updateToolbar();

        if (this.clearUserMessagesButton != null) {
            // The clear button is enabled only while the table has a pending update.
            this.clearUserMessagesButton.setEnabled(messageTable.isPendingUpdate());
        }

        updateLimitedMessagesPanel();
    }

    /**
     * Creates the tree on first call. messagesModel and messagesRefresher must already be set,
     * because the tree is built from them.
     */
    final MessageTreePanel getOrCreateTable() {
        if (messageTable == null) {
            messageTable = new MessageTreePanel(this, this.m_planAheadTab, messagesModel, messagesRefresher);
        }
        return messageTable;
    }

    public Project getProject() {
        return m_project;
    }

    public void showMessageType(MessageSeverity type) {
        messageTable.expandToSeverity(type);
    }
    public void expandAll() {
        getOrCreateTable().getTree().expandAll(new TreeExpandFilter(this));
    }
    public void refreshGroup(String group) {
        messageTable.expandToFirstMatch(group);
    }
    public void selectMessage(String messageText) {
        messageTable.selectMessage(messageText);
    }
    public void updateGroupEntry(String group, String entry) {
        messageTable.selectNodePath(group, entry);
    }
    public void refreshGroupByName(String nodeName) {
        messageTable.expandToGroup(nodeName);
    }
    public boolean hasGroup(String nodeName) {
        return messageTable.hasGroup(nodeName);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Responds only to the adjusting property, and only once adjusting has ended, which
        // setAdjusting() signals when the depth returns to zero.
        if (ADJUSTING_PROPERTY.equals(evt.getPropertyName()) && !isAdjusting()) {
            this.messagesRefresher.onChanged();
        }
    }

    /**
     * Sets each toggle directly and saves its state, without clicking it. The filter panel is told
     * once, and only if at least one toggle changed. For example, if only the warning state
     * differs, one toggle is updated and onSelectionChanged() runs once.
     */
    public void setSeverityFilters( boolean errorState,
                                    boolean criticalWarningState,
                                    boolean warningState,
                                    boolean advisoryState,
                                    boolean infoState,
                                    boolean statusState ) {
        boolean updateSearch = applySeverityToggle(this.errorToggle, errorState);
        updateSearch |= applySeverityToggle(this.criticalWarningToggle, criticalWarningState);
        updateSearch |= applySeverityToggle(this.warningToggle, warningState);
        updateSearch |= applySeverityToggle(this.advisoryToggle, advisoryState);
        updateSearch |= applySeverityToggle(this.infoToggle, infoState);
        // When status messages are disabled, the short-circuit skips the status toggle completely,
        // so neither its state nor the update flag changes.
        updateSearch |= ProjectSettings.isEnableStatusMessages() && applySeverityToggle(this.statusToggle, statusState);

        if (updateSearch) {
            filterPanel.onSelectionChanged();
        }
    }

    /**
     * Returns true only when the toggle's selection differed from the requested state and was then
     * set and saved.
     */
    private boolean applySeverityToggle(SeverityToggleAction toggle, boolean state) {
        boolean updated = false;
        if ( toggle.isSelected() != state ) {
            toggle.setSelected(state);
            toggle.saveSelectedState();
            updated = true;
        }
        return updated;
    }

    public void setInfoSelected(boolean state) {
        // Clicking only when the state differs means the one click moves the toggle to the
        // requested state. Unlike setSeverityFilters(), this goes through the toggle's own click
        // handling.
        if ( this.infoToggle.isSelected() != state ) {
            this.infoToggle.doClick();
        }
    }

    public void setStatusSelected(boolean state) {
        // When status messages are disabled, the status toggle is left unchanged.
        if (ProjectSettings.isEnableStatusMessages() && this.statusToggle.isSelected() != state) {
            this.statusToggle.doClick();
        }
    }

    public void setWarningSelected(boolean state) {
        if (this.warningToggle.isSelected() != state) {
            this.warningToggle.doClick();
        }
    }

    public void setAdvisorySelected(boolean state) {
        if (this.advisoryToggle.isSelected() != state) {
            this.advisoryToggle.doClick();
        }
    }

    public void setCriticalWarningSelected(boolean state) {
        if (this.criticalWarningToggle.isSelected() != state) {
            this.criticalWarningToggle.doClick();
        }
    }

    public void setErrorSelected(boolean state) {
        if (this.errorToggle.isSelected() != state) {
            this.errorToggle.doClick();
        }
    }

    /**
     * Sets which severities the panel shows, in the order of the toolbar's severity toggles:
     * errors, critical warnings, warnings, advisories, infos and status messages.
     */
    public void update(boolean error, boolean criticalWarning, boolean warning, boolean advisory, boolean info, boolean status) {
        // Each toggle is clicked separately, so every change runs its own click handling, rather
        // than the single filter update done in setSeverityFilters().
        setErrorSelected(error);
        setCriticalWarningSelected(criticalWarning);
        setWarningSelected(warning);
        setAdvisorySelected(advisory);
        setInfoSelected(info);
        setStatusSelected(status);
    }

    final void updateTable() {
        if (messageTable != null) {
            this.messageTable.reloadMessages();
        }
    }

    /**
     * Passes the state to the table's setExpansionCollapsed(), then rebuilds the banner if the
     * wrapping change affects it.
     */
    public void setLineWrapping(boolean state) {
        if (messageTable != null) {
            messageTable.setExpansionCollapsed(state);

            updateLimitedMessagesPanel();
        }
    }

    public void showSuppressionPopup() {
        ToolBar buttonBar = this.m_toolBar;
        Point pointerLocation = MouseInfo.getPointerInfo().getLocation();
        // Moves the popup 5 pixels up and left of the pointer, so it opens under the cursor.
        pointerLocation.x -= 5;
        pointerLocation.y -= 5;

        JXPanel component = new JXPanel(new BorderLayout(0, 0));
        // The popup's content is the JXPanel filled in below, with the panel's toolbar as its
        // owner.
        PopupContainer popup = new PopupContainer(new FilterPanelEntry(this, component), buttonBar);
        GridPanel popupPanel = new GridPanel();
        // gridY is not reset between the two titled panels, so the severity radio buttons take
        // rows 3 to 5.
        int gridY = 0;

        // Panel for suppression
        GridPanel suppressionPanel = SwingUtils.createTitledGridPanel("Suppression");
        popupPanel.addComponent(0, 0, suppressionPanel, true);

        ButtonGroup suppressionGroup = new ButtonGroup();
        boolean showSuppressed = this.messagesModel.isShowSuppressedMsgs();
        boolean showUnsuppressed = this.messagesModel.isShowUnsuppressedMsgs();
        // "Show both" is marked selected only when the manager shows both suppressed and
        // unsuppressed messages. The same rule applies to the modified-severity group below.
        boolean showBoth = showSuppressed && showUnsuppressed;

        String showSuppressed_TOOLTIP = "Show only suppressed messages";
        suppressionPanel.createRadioButton(0, gridY++, "Show suppressed", PaResourceKeys.MsgView_SHOW_ONLY_SUPPRESSED_MESSAGES, suppressionGroup, true, showSuppressed, true)
                .addActionListener(new ShowSuppressedAction(this));

        String showUnsuppressed_TOOLTIP = "Show only unsuppressed messages";
        suppressionPanel.createRadioButton(0, gridY++, "Show unsuppressed", PaResourceKeys.MsgView_SHOW_ONLY_UNSUPPRESSED_MESSAGES, suppressionGroup, true, showUnsuppressed, true)
                .addActionListener(new ShowUnsuppressedAction(this));

        String showBoth_TOOLTIP = "Show suppressed and unsuppressed messages";
        suppressionPanel.createRadioButton(0, gridY++, "Show both", PaResourceKeys.MsgView_SHOW_SUPPRESSED_AND_UNSUPPRESSED_MESSAGES, suppressionGroup, true, showBoth, true)
                .addActionListener(new ShowBothSuppressionAction(this));

        // Panel for severity
        GridPanel severityPanel = SwingUtils.createTitledGridPanel("Severity");
        popupPanel.addComponent(0, 1, severityPanel, true);

        ButtonGroup severityGroup = new ButtonGroup();
        boolean showModified = this.messagesModel.isShowModifiedSeverityMsgs();
        boolean showUnmodified = this.messagesModel.isShowUnmodifiedSeverityMsgs();
        boolean showBothModifiedAndUnmodified = showModified && showUnmodified;

        severityPanel.createRadioButton(0, gridY++, "Show modified", PaResourceKeys.MsgView_SHOW_MODIFIED, severityGroup, true, showModified, true)
                .addActionListener(new ShowModifiedAction(this));

        severityPanel.createRadioButton(0, gridY++, "Show unmodified", PaResourceKeys.MsgView_SHOW_UNMODIFIED, severityGroup, true, showUnmodified, true)
                .addActionListener(new ShowUnmodifiedAction(this));

        String modifyBoth_TOOLTIP = "Show modified and unmodified severity messages";
        // The "Show both" severity option uses a RefreshListener, not a separate show-both action
        // like the suppression group.
        severityPanel.createRadioButton(0, gridY++, "Show both", PaResourceKeys.MsgView_SHOW_MODIFIED_AND_UNMODIFIED_SEVERITY, severityGroup, true, showBothModifiedAndUnmodified, true)
                .addActionListener(new RefreshListener(this));

        component.add(popupPanel, BorderLayout.CENTER);
        component.setBackgroundPainter(HColorUtils.createGrayGradientPainter());

        popup.showAt(pointerLocation.x, pointerLocation.y);
    }

    /**
     * Builds the prompt shown when the per-ID display limit is hit. It says "these" for more than
     * one ID and "this" otherwise. For example, 100 and 3 give "The message display limit of 100
     * has been reached for 3 message IDs. Additional messages with these IDs are not displayed."
     */
    final String buildLimitMessage(int maxMessages, int totalInstances) {
        String message =
            "The message display limit of " + maxMessages + " has been reached for " +
            totalInstances + " message IDs. Additional messages with " +
            ((totalInstances > 1) ? "these" : "this") + " IDs are not displayed. " +
            "To display and search all messages you must disable line wrapping.\n\n" +
            "Would you like to disable line wrapping?";
        return message;
    }
}
