/*
 * Shows the RunLogView consoles of one RunType. With more than one log, a navigator tree sits to
 * the left in a split pane, and selecting a node swaps that log's panel into contentHolder through
 * refreshContent. getCurrentLog is the lookup every toolbar listener uses: the tree's lead
 * selection first, else the first run. setLogs and addLog either rebuild the tree in place or tear
 * the panel down and rerun init when the layout changes between one log and many. While
 * treeRebuilding is set, getCurrentLog returns null so selection events fired mid-rebuild are
 * ignored.
 */
package ui.views.log;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.design.DesignGroup;
import ui.data.experiment.RunLogMonitor;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.RunType;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ProportionalSplitPane;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewType;
import ui.views.codeview.LogFileViewer;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;
import ui.views.save.PlanAheadTab;

class LogPanel extends HPanel {

    private static final String OUT_OF_CONTEXT_TITLE = "Out-of-Context Module Runs";

    /**
     * Replaced by each buildTree call. It stays null in a single-log layout, where no navigator is
     * built.
     */
    private ExperimentTreeModel treeModel;
    /**
     * Null until a navigator is built, so every method that touches it checks for null first.
     */
    FilterTree tree;

    private ExperimentTreeScrollPanel logList;
    private ToolBar findToolbar;
    private static final String CONSOLE_VIEW_ID = "_console_view";

    private final PlanAheadTab planAheadTab;
    private RunType mode;
    /**
     * Raw list of RunLogView. The constructor stores the caller's list itself, so runs.clear() in
     * cleanup empties that same list object.
     */
    private ArrayList runs = new ArrayList();

    private ResourceTitledPanel collapsiblePanel;
    private ToolBar navigatorToolbar;
    private HLabel titleLabel;
    private JPanel contentHolder;
    /**
     * Package-visible so PauseActionListener can read its selected state.
     */
    JideButton pauseButton;
    protected JideButton okButton;
    /**
     * True while the tree model is being replaced. cleanup sets it and only init clears it, so
     * after cleanup alone getCurrentLog keeps returning null.
     */
    private boolean treeRebuilding;

    /**
     * Resolved through getCurrentLog on each call, so it follows the tree selection. Returns null
     * when there is no current log or the log has no console.
     */
    public CodeEditor2 getConsoleEditor() {
        return getCurrentLog() == null || getCurrentLog().getConsole() == null ? null : getCurrentLog().getConsole().getEditor();
    }

    public LogPanel(PlanAheadTab tab, RunType mode, ArrayList runs) {
        super(new BorderLayout());
        this.planAheadTab = tab;
        this.mode = mode;
        this.runs = runs;

        init();
    }

    /**
     * The log panel is built before the navigator so contentHolder exists by the time buildTree
     * selects row 0 and NavigatorSelectionListener calls refreshContent. On that first
     * refreshContent the tree is still null, so the first run is shown.
     */
    private void init() {
        treeRebuilding = false;

        JComponent logPanel = createLogPanel();
        if (hasMultipleLogs()) {
            JideSplitPane pane = new ProportionalSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            pane.add(createNavigatorPane());
            pane.add(logPanel);
            // The navigator takes 16 percent of the split width; the log panel takes the rest.
            pane.setProportions(new double[]{0.16});
            add(pane);
        } else {
            add(logPanel);
        }
    }

    private boolean hasMultipleLogs() {
        // Zero or one log gives the plain layout with no tree.
        return runs.size() > 1;
    }

    private JComponent createNavigatorPane() {
        // buildTree must come first because the scroll panel wraps the tree. The toolbar comes
        // after logList because its search and filter buttons use logList.
        buildTree();
        logList = new ExperimentTreeScrollPanel(tree);

        createNavigatorToolbar();

        JPanel list = new JPanel(new BorderLayout());
        list.add(navigatorToolbar, BorderLayout.NORTH);
        list.add(logList);

        return list;
    }

    private void createTreeModel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        // A fresh root on every call; the model fills itself from runs and the active project tab.
        treeModel = new ExperimentTreeModel(planAheadTab.getActiveProjectTab(), root, runs);
    }

    private void buildTree() {
        createTreeModel();
        // The tree is created only once. Later rebuilds swap its model, so the selection listener,
        // tooltip registration and renderer carry over.
        if (tree == null) {
            HResource description = PaResourceKeys.LogPanel_LOG_NAVIGATOR;
            tree = new FilterTree(treeModel, description);
            tree.setRootVisible(false);
            tree.setShowsRootHandles(true);
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            tree.expandAll();
            tree.addTreeSelectionListener(new NavigatorSelectionListener(this));
            ToolTipManager.sharedInstance().registerComponent(tree);
            tree.setCellRenderer(new ExperimentTreeCellRenderer(this));
        } else {
            tree.setModel(treeModel);
        }

        // Selecting row 0 fires NavigatorSelectionListener, which shows that row's log if it is a
        // RunLogView node.
        tree.setSelectionRow(0);
        tree.expandFirstLevel();
    }

    /**
     * Prefers the attached experiment's name. Logs without one fall back to RunLogView.getName,
     * which is the mode name.
     */
    final String getLogTitle(RunLogView log) {
        ExperimentRun prop = log.getExperiment();
        if (prop != null) {
            return prop.getName();
        }
        return log.getName();
    }

    private ToolBar createNavigatorToolbar() {
        navigatorToolbar = new ToolBar(ViewType.LOG, planAheadTab);
        navigatorToolbar.setOrientation(SwingConstants.HORIZONTAL);

        // Buttons are keyed by CONSOLE_VIEW_ID plus the mode name, so panels for different modes
        // do not share a key. The search panel starts hidden.
        JideButton toggleVisibilityButton = AbstractSearchablePanel.createSearchButton(navigatorToolbar, this, CONSOLE_VIEW_ID + mode.getName(), false);
        AbstractSearchablePanel.registerSearchPanel(toggleVisibilityButton, logList);
        logList.setSearchPanelShowing(false);

        JideButton filter = navigatorToolbar.createFilterButton(tree, logList.getFilterField());
        navigatorToolbar.add(filter);

        JideButton collapseButton = navigatorToolbar.createCollapseAllButton(tree, null);
        navigatorToolbar.add(collapseButton);

        return navigatorToolbar;
    }

    /**
     * refreshContent runs here before any title holder exists, so the first log's title is only
     * set on a later refresh. With several logs, the title goes into a toolbar label when
     * isSyntheticaLNF() is true, and otherwise into a titled panel that wraps the content.
     */
    private JComponent createLogPanel() {
        contentHolder = new JPanel(new BorderLayout());
        refreshContent();

        JPanel componentPanel = new JPanel(new BorderLayout());
        componentPanel.add(contentHolder);
        createToolbars();
        // By default the toolbar is vertical on the west side; when isSyntheticaLNF() is true it
        // is horizontal along the top.
        String constraint = BorderLayout.WEST;
        if (HLookAndFeel.isSyntheticaLNF()) {
            constraint = BorderLayout.NORTH;
            findToolbar.setOrientation(SwingConstants.HORIZONTAL);
        }
        componentPanel.add(findToolbar, constraint);

        if (hasMultipleLogs()) {
			if (HLookAndFeel.isSyntheticaLNF()) {
				titleLabel = findToolbar.addTitleLabel(mode.getName(), (HResource) null);
				return componentPanel;
			}

			collapsiblePanel = new SyntheticaTitledPanel(mode.getName(), false);
            collapsiblePanel.setContentContainer(componentPanel);
            return collapsiblePanel;
        }
        return componentPanel;
    }

    /**
     * Swaps in the current log's panel. revalidate and repaint are needed because children changed
     * on a container that may already be showing. With no current log and an empty runs list, an
     * empty monitor is added instead. With runs present but none resolvable, for example during a
     * rebuild or on a non-log node, nothing changes.
     */
    final void refreshContent() {
        RunLogView log = getCurrentLog();
        if (log != null && contentHolder != null) {
            contentHolder.removeAll();
            contentHolder.add(log.getPanel());
            contentHolder.revalidate();
            contentHolder.repaint();
            if (collapsiblePanel != null) {
                collapsiblePanel.setTitle(getLogTitle(log));
            }
            if (titleLabel != null) {
                titleLabel.setText(getLogTitle(log));
                SwingUtils.updateLabelWidth(titleLabel);
            }
        } else if (runs.size() == 0) {
            Component Monitor = createEmptyMonitor();
            contentHolder.add(Monitor);
        }

    }

    void attachSimulation(RunLogView log, DesignGroup dg) {
        // Refreshes after attaching so the content and title follow the new run.
        log.attachSimulation(dg);
        refreshContent();
    }

    RunLogView getCurrentLog() {
        // Returns null while the tree is being rebuilt or after cleanup.
        if (treeRebuilding) {
            return null;
        }

        if (tree != null) {
            TreePath selectedPath = tree.getSelectionModel().getLeadSelectionPath();
            if (selectedPath != null) {
                return getLogForPath(selectedPath);
            }
        }

        // Used when there is no tree or no selection: the first run, or null when runs is empty.
        return runs.size() > 0 ? (RunLogView) runs.get(0) : null;
    }

    /**
     * Nodes whose user object is not a RunLogView, such as grouping nodes, yield null.
     */
    private RunLogView getLogForPath(TreePath selectedPath) {
        Object obj = ((DefaultMutableTreeNode) selectedPath
                .getLastPathComponent()).getUserObject();
        if (obj instanceof RunLogView) {
            return (RunLogView) obj;
        }
        return null;
    }

    boolean containsLog(RunLogView log) {
        boolean result = runs.contains(log);
        return result;
    }

    /**
     * Has no effect in the single-log layout. Selecting the row fires the navigator listener,
     * which shows the log.
     */
    void selectLog(RunLogView log) {
        if (tree != null) {
            int nodeRow = findRow(log);
            tree.scrollRowToVisible(nodeRow);
            tree.setSelectionRow(nodeRow);
        }
    }

    /**
     * Scans only the rows the tree currently shows, so a log under a collapsed node is not found
     * and the result stays -1.
     */
    private int findRow(RunLogView log) {
        int result = -1;
        if (tree != null) {
            int rowCount = tree.getRowCount();
            for (int row = 0; row < rowCount; row++) {
                RunLogView nextLog = getLogForPath(tree.getPathForRow(row));
                // The identity check comes first; equals is then tried when log is non-null.
                if (nextLog == log || log != null && log.equals(nextLog)) {
                    result = row;
                    break;
                }
            }
        }
        return result;
    }

    RunLogMonitor getRunFor(ExperimentRun prop) {
        RunLogView log = findLog(prop);
        if (log != null) {
            return log.getRun();
        }
        return null;
    }

    /**
     * Only run nodes whose run is a synthesis run are looked up; any other node gives null.
     */
    RunLogView findLogByRun(ExperimentNode experimentRun) {
        if (experimentRun.isRunNode()) {
            ExperimentRun prop = experimentRun.getRun();
            if (prop.isSynthesisRun()) {
                return findLog(prop);
            }
        }

        return null;
    }

    /**
     * Returns the first log whose attached experiment equals prop. Logs with no experiment are
     * skipped.
     */
    RunLogView findLog(ExperimentRun prop) {
        for (RunLogView log : (ArrayList<RunLogView>) runs) {
            ExperimentRun propAtoml = log.getExperiment();
            if (propAtoml != null && propAtoml.equals(prop)) {
                return log;
            }
        }
        return null;
    }

    RunType getMode() {
        return this.mode;
    }

    ArrayList getLogs() {
        return runs;
    }

    /**
     * Button order depends on the look and feel: when isSyntheticaLNF() is true, a find toggle
     * comes before pause; otherwise pause comes before a plain find button. Only the toggle is a
     * ResourceToggleButton, which FindActionListener treats as open-or-close. Copy and column
     * selection follow in both cases.
     */
    private void createToolbars() {
        findToolbar = new ToolBar(ViewType.LOG, planAheadTab);
        findToolbar.setOrientation(SwingConstants.VERTICAL);

        ActionListener findListener = new FindActionListener(this);

        ActionListener copyListener = new CopyActionListener(this);
        if (HLookAndFeel.isSyntheticaLNF()) {
            ResourceToggleButton searchButton = findToolbar.addToggleButton("find", "Find",
                    PaResourceKeys.LogPanel_FIND, false);
            searchButton.setIcon(HIcon.FIND_IN_TEXT.getIcon());
            searchButton.addActionListener(findListener);

            pauseButton = findToolbar.addToggleButton("pause", "Pause output",
					PaResourceKeys.LogPanel_PAUSE_OUTPUT, false);
        } else {
            pauseButton = findToolbar.addToggleButton("pause", "Pause output",
					PaResourceKeys.LogPanel_PAUSE_OUTPUT, false);
            JideButton searchPanelToggle = findToolbar.addButton("find", "Show Find",
					PaResourceKeys.LogPanel_SHOW_FIND, this, findListener, CONSOLE_VIEW_ID + mode.getName());
			searchPanelToggle.setIcon(HIcon.FIND_IN_TEXT.getIcon());
        }

        JideButton copyButton = findToolbar.addButton("copy", "Copy",
                PaResourceKeys.LogPanel_COPY, this, copyListener, CONSOLE_VIEW_ID + mode.getName());

        pauseButton.addActionListener(new PauseActionListener(this));

        okButton = createColumnSelectionButton();
        findToolbar.add(okButton);

        // The column-selection sync listener goes only on the editor that is current while the
        // toolbars are built. With no editor, none is registered.
        if (getConsoleEditor() != null) {
            getConsoleEditor().addPropertyChangeListener("columnSelectionEnabled", new SelectionSyncListener(this));
        }
    }

    /**
     * The button starts in the column-selection state of the current editor, or unselected when
     * there is none.
     */
    protected ResourceToggleButton createColumnSelectionButton() {
        boolean enabled = false;
        if (getConsoleEditor() != null) {
            enabled = getConsoleEditor().isColumnSelection();
        }

        String name = "Toggle column selection mode";
        ResourceToggleButton button = new ResourceToggleButton(EditorInputHandler.TOGGLE_COLUMN_SELECTION, PaResourceKeys.LogPanel_TOGGLE_COLUMN_SELECTION_MODE);
        button.setSelected(enabled);
        return button;
    }

    /**
     * Keeps the pause button in step with the newly current log's monitor, then refreshes both
     * toolbars when present.
     */
    public void updateToolbar() {
        RunLogView currentLog = getCurrentLog();
        if (currentLog != null && pauseButton != null) {
            pauseButton.setSelected(currentLog.isPaused());
        }

        if (findToolbar != null) {
            findToolbar.updateToolbar();
        }
        if (navigatorToolbar != null) {
            navigatorToolbar.updateToolbar();
        }
    }

    /**
     * Returns false when there is no current log or no pause button.
     */
    public boolean isPaused() {
        RunLogView currentLog = getCurrentLog();
        if (currentLog != null && pauseButton != null) {
            return currentLog.isPaused();
        }
        return false;
    }

    /**
     * Two paths. If the panel already shows several logs and the new list also has several, the
     * tree is rebuilt in place, and only logs absent from newLogs are cleaned up. For example,
     * [A,B,C] replaced by [B,C,D] leaves [A] after removeAll, so only A is cleaned. Otherwise the
     * panel is emptied and rebuilt by init. For example, with one log A, addLog(B) passes [A,B]:
     * both are removed from the old list, cleanup cleans nothing, and init builds the split
     * layout.
     */
    void setLogs(ArrayList newLogs) {
        // The selection is saved as node names so it can be found again in the rebuilt tree.
        String[] selection = saveSelection();
        if (hasMultipleLogs() && newLogs.size() > 1) {
            treeRebuilding = true;
            if (treeModel != null) {
                treeModel.cleanup();
                treeModel.nodeStructureChanged(treeModel.getRootNode());
            }
            runs.removeAll(newLogs);
            for (RunLogView log : (ArrayList<RunLogView>) runs) {
                log.cleanup();
            }
            runs = newLogs;
            buildTree();
            treeRebuilding = false;
        } else {
            this.removeAll();
            for (RunLogView log : (ArrayList<RunLogView>) newLogs) {
                runs.remove(log);
            }
            cleanup();
            runs = newLogs;
            init();
        }
        // In both paths the tree object survives, because buildTree reuses it, so the saved names
        // can be reapplied.
        restoreSelection(selection);

        refreshContent();
    }

    /**
     * addSelectionPath follows buildTree's selection of row 0. In single-selection mode it
     * replaces that selection rather than adding to it.
     */
    private void restoreSelection(String[] selection) {
        if (tree != null) {
            tree.restoreExpandedState();
            if (selection != null) {
                TreePath treePath = tree.getTreePathFromNames(treeModel.getRootNode(), selection);
                tree.addSelectionPath(treePath);
            }
        }
    }

    private String[] saveSelection() {
        String[] selection = null;
        if (tree != null) {
            tree.saveExpandedState();

            TreePath selectionPath = tree.getSelectionPath();
            if (selectionPath != null) {
                selection = tree.getStringArrayForTreePath(selectionPath);
            }
        }
        return selection;
    }

    void resetRun(ExperimentRun run) {
        RunLogView log = findLog(run);
        if (log != null) {
            log.reattachRun(run);
        }
    }

    /**
     * In the multi-log layout the log is added to both runs and the model without a rebuild. With
     * zero or one log it goes through setLogs, so reaching two logs switches to the tree layout.
     */
    void addLog(RunLogView log) {
        if (hasMultipleLogs()) {
            String[] selection = saveSelection();
            runs.add(log);
            treeModel.addLog(log);
            restoreSelection(selection);
        } else {
            ArrayList logs = new ArrayList();
            logs.addAll(runs);
            logs.add(log);
            setLogs(logs);
        }
    }

    @Override
    public void cleanup() {
        // Set so getCurrentLog returns null while the logs are being torn down. It stays set until
        // init runs again.
        treeRebuilding = true;
        if (treeModel != null) {
            treeModel.cleanup();
            treeModel.nodeStructureChanged(treeModel.getRootNode());
        }
        for (RunLogView log : (ArrayList<RunLogView>) runs) {
            log.cleanup();
        }
        runs.clear();
        findToolbar.cleanup();
        if (navigatorToolbar != null) {
            navigatorToolbar.cleanup();
        }
    }

    /**
     * Acts only in synthesis mode, detaching each log's monitor.
     */
    public void detachSynthesisRuns() {
        if (mode.equals(RunType.SYNTHESIS)) {
            for (RunLogView log : (ArrayList<RunLogView>) runs) {
                log.getRun().detach();
            }
        }
    }

    /**
     * The viewer is built only to host an editor. Just the editor is returned, with folding and
     * line numbers off.
     */
    public Component createEmptyMonitor() {
        LogFileViewer console = new LogFileViewer(planAheadTab, "", false, false, false);
        String name = "Monitor";
        console.addEditor(name, PaResourceKeys.LogPanel_MONITOR);
        CodeEditor2 editor = console.getEditor();
        editor.setFoldingEnabled(false);
        editor.setLineNumberVisible(false);
        return editor;
    }
}
