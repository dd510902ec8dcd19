package ui.utils.swing.report;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;

/**
 * Base class for navigable reports. A report has a split content pane with a
 * view on the left that provides access to the various report sections, and a
 * pane on the right that shows the report for the selected section.
 * 
 * Subclasses need to implement the methods that build the tree nodes and
 * reports corresponding to the various sections. The container listens to
 * selection changes in the tree and displays the desired report.
 * 
 * 
 */
public abstract class ReportContainer extends BaseReportTab implements TreeSelectionListener, UndoableComponent {

    /**
     * The underlying object containing the data for this view.
     */
    protected Object reportData;

    /**
     * Back pointer to the MultiReportTab that owns us.
     */
    public MultiReportTab parentTab;

    /**
     * This data member is used to suppress updates on this View's components
     * when multiple updates can be performed in a single command.
     */
    protected boolean suppressRefresh;

    /**
     * The delegate object implementing the undo/redo logic.
     */
    protected UndoDelegate m_undoDelegate;

    /**
     * Set while undo information is being applied, so that the resulting
     * selection change does not save more undo information.
     */
    protected boolean applyingUndo = false;

    /**
     * Save the currently selected node for undo/redo.
     */
    protected TreeNode2 selectedNode = null;

    /**
     * A toolbar.
     */
    public ReportTreeView toolbar;

    /**
     * The navigator tree.
     */
    public NavigatorTree navTree;

    /**
     * The panel containing report cards.
     */
    protected ReportCardPanel reportCards;

    /**
     * Whether this report belongs to the current run file; set by updateCurrentFile.
     */
    protected boolean m_isCurrentFile;

    /**
     * Set while cleanup runs.
     */
    protected boolean m_cleaningUp;

    /**
     * Constructor let's us control whether the user can close this type of
     * navigable report or not.
     */
    public ReportContainer(Object reportData, MultiReportTab parentTab, boolean closable) {
        // Stores the closable flag before any layout is built.
        super(closable);

        // Build layout.
        setLayout(new BorderLayout());

        // Save contents and the parent tab object.
        this.reportData = reportData;
        this.parentTab = parentTab;

        // Initialize vanilla member data.
        suppressRefresh = false;
        // getDisplayName2 is abstract and called from the constructor. A subclass override runs
        // before that subclass's own fields are initialized, so it must not depend on them.
        setName(getDisplayName2());

        // Report is not frozen.
        unfreeze();

        // Create undo manager.
        m_undoDelegate = new UndoDelegate(this, Integer.MAX_VALUE);

        // Construct the main children of this node.
        navTree = createNavTree();
        // Order matters: the toolbar is given the nav tree, so the tree must exist first.
        toolbar = createToolbar(navTree);
        reportCards = createReportCards();

        // Update the toolbar, and layout the GUI.
        toolbar.updateToolbar();
        // buildLayout adds the toolbar and report cards to the split pane and creates noticeBar.
        // It therefore needs both built, and must run before any setStale call.
        buildLayout();

        // Build the nodes describing the report structure.
        TreeNode2 node = createRootNode();
        // A null root leaves the tree's model as the tree created it.
        if (node != null)
            navTree.setModel(new TreeListener(node, true));

        // Register to get selection changes.
        navTree.addTreeSelectionListener(this);

        // Select the first section.
        navTree.selectSectionByName(navTree.getFirstSectionName());
    }

    /**
     * Reports built through this constructor are always closable.
     */
    public ReportContainer(Object reportData, MultiReportTab parentTab) {
        this(reportData, parentTab, true);
    }

    /**
     * Create a tool bar.
     */
    protected ReportTreeView createToolbar(NavigatorTree navigatorTree) {
        return new ReportTreeView(this, navigatorTree);
    }

    /**
     * Instantiate the nav tree.
     */
    protected NavigatorTree createNavTree() {
        String title = "Report Navigation Tree";
        return new NavigatorTree(this, null, RdiResource.NavigableReportTab_REPORT_NAVIGATION_TREE);
    }

    /**
     * Instantiate the report card panel.
     */
    protected ReportCardPanel createReportCards() {
        return new ReportCardPanel(this);
    }

    public Object getReportData() {
        return reportData;
    }

    /**
     * Get the tab that this report is associated with.
     */
    public MultiReportTab getParentTab() {
        return parentTab;
    }

    /**
     * Build the layout for this panel.
     */
    protected void buildLayout() {
        // Build GUI for center components, which display the selected report.
        JideSplitPane splitPane = new ProportionalSplitPane();
        if (!HLookAndFeel.isSyntheticaLNF())
            splitPane.setOneTouchExpandable(true);

        // Added in this order, the navigation side comes first and the report cards second.
        splitPane.add(toolbar);
        splitPane.add(reportCards);
        // The single proportion is the share of the first pane. At 0.14, a 1000 px wide split
        // gives about 140 px to navigation.
        double proportions[] = new double[] { getSplitProportion() };
        splitPane.setProportions(proportions);

        // Add to view.
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);

        // Create a notice bar at top.
        createNoticeBar();
        // The stale banner sits above the split pane.
        add(noticeBar, BorderLayout.NORTH);
    }

    /**
     * Subclasses can over-ride this when changing toolbars or elements that
     * occupy the toolbar area.
     */
    protected double getSplitProportion() {
        // The navigation side is slightly wider under Synthetica: 0.16 against 0.14.
        return HLookAndFeel.isSyntheticaLNF() ? 0.16: 0.14;
    }

    /**
     * Get a display name for this tab.
     */
    public abstract String getDisplayName2();

    /**
     * Records whether this report belongs to the current run file.
     */
    public void updateCurrentFile() {
    }

    /**
     * Whether this report was loaded from a saved file.
     */
    public boolean isSaved() {
        return false;
    }

    /**
     * Whether objects this report names are missing from the design.
     */
    public boolean hasMissingObjects() {
        return false;
    }

    /**
     * A name that tells this report apart from the others.
     */
    public String getUniqueName() {
        return getName();
    }

    /**
     * Copy from display name here, in general tab and display would be the same
     */
    public String getTabTitle() {
        return getDisplayName2();
    }

    public HIcon getTabIcon() {
        return null;
    }

    /**
     * Ask the tab that owns this report to close it.
     */
    public void notifyParentTab() {
        if (parentTab != null)
            parentTab.closeReport(this);
    }

    /**
     * Subclasses need to create the appropriate tree nodes for the report as
     * part of their initialization.
     */
    protected abstract TreeNode2 createRootNode();

    /**
     * Get a reference to a child report.
     */
    public ReportSectionPanel getReport(String name) {
        return reportCards.getReport(name);
    }

    /**
     * Determine if a node is part of this tab's navigation tree. Returns
     * <code>true</code> if the node is in the tree.
     */
    public boolean selectNode(String name) {
        // Only checks that the name is a leaf section. The tree selection is not changed.
        return navTree.hasLeafSection(name);
    }

    /**
     * Return the parent base tab which owns this tab
     */
    @Override
    public BaseTab getBaseTab() {
        // Requires parentTab to be non-null.
        return parentTab.getBaseTab();
    }

    /**
     * Update toolbars in this view component.
     */
    public void refreshToolbars() {
        // Suppress updates?
        if (suppressRefresh)
            return;

        // Refresh and update.
        if (toolbar != null)
            toolbar.updateToolbar();

        // The null checks cover calls made after cleanup has cleared these members.
        if (reportCards != null)
            reportCards.refreshToolbars();
    }

    /**
     * Empty when there is no navigation tree or the tree is empty.
     */
    public boolean isEmpty() {
        return (navTree == null || navTree.isEmpty());
    }

    /**
     * Clean up this view component.
     */
    public void cleanup() {
        super.cleanup();

        // Remove from nav tree.
        if (navTree != null) {
            navTree.cleanup();
            navTree.setModel(null);
        }

        // Clean up reportCards.
        if (reportCards != null)
            reportCards.cleanup();

        // Get rid of toolbars
        if (toolbar != null)
            toolbar.cleanup();

        // Clean up other member data.
        toolbar = null;
        // Once navTree is null, valueChanged returns at its first check.
        navTree = null;
        reportCards = null;
        parentTab.resetFocus();
    }

    /**
     * Selection in the tree has changed; the new node has been selected.
     * Displays the new report.
     */
    public void valueChanged(TreeSelectionEvent e) {
        // Safety.
        if (navTree == null)
            return;

        // Find the selected section. If there is none, keep the current report.
        String selected = navTree.getSelectedName();
        // A selection with no section name leaves the shown report unchanged.
        if (selected != null) {
            reportCards.selectReport(selected);
        }

        // Support subclasses.
        onNavSelectionChanged(e);
    }

    /**
     * Return model name for debugging.
     */
    public String toString() {
        return getName();
    }

    /**
     * Create an ReportUndoInfo object based on the current state of the view
     * component.
     */
    public UndoInfo createUndoInfoForCurrentState() {
        // Captures whatever selectedNode holds at this moment. onNavSelectionChanged points it at
        // the node being left while undo info is saved.
        return new ReportUndoInfo(selectedNode);
    }

    /**
     * Apply given undo information to undo the user's last action.
     */
    public void applyUndoInfo(UndoInfo undoInfo) {
        // Safety.
        if (undoInfo == null)
            return;

        // Get handy reference to undo info.
        ReportUndoInfo info = (ReportUndoInfo) undoInfo;

        // Update section selection. Temporarily block this from saving more
        // undo info.
        applyingUndo = true;
        // The flag stays set during the selection so onNavSelectionChanged records no new undo
        // entry. This relies on the listener running within this call.
        navTree.selectNode(info.selectedNode);
        applyingUndo = false;

        // Access toolbar.
        if (toolbar != null)
            toolbar.updateToolbar();
    }

    /**
     * Save undo/redo information.
     */
    public void onNavSelectionChanged(TreeSelectionEvent e) {
        // Check Selection and bail if we're applying an undo operation.
        selectedNode = navTree.getSelectedNode();
        // selectedNode is already updated to the current node before returning during an undo.
        if (applyingUndo)
            return;

        // Save the previously selected node for undos.
        TreePath oldPath = e.getOldLeadSelectionPath();
        if (oldPath != null) {
            // Temporarily points selectedNode at the node being left, so the undo info saved next
            // restores that node.
            selectedNode = (TreeNode2) oldPath.getLastPathComponent();
            if (selectedNode != null) {
                m_undoDelegate.saveUndoInfo();
                if (toolbar != null)
                    toolbar.updateToolbar();
            }
        }
        // Restores the current node after the undo entry has been taken.
        selectedNode = navTree.getSelectedNode();
    }

    /**
     * De we have anything to undo?
     */
    public boolean canUndo() {
        return m_undoDelegate.canUndo();
    }

    /**
     * Do we have anything to redo?
     */
    public boolean canRedo() {
        return m_undoDelegate.canRedo();
    }

    /**
     * Get he undo delegate.
     */
    public UndoDelegate getUndoDelegate() {
        return m_undoDelegate;
    }
}
