package ui.utils.swing.report;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentComponent;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.SelectionModel;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext2;

/**
 * A view that holds multiple reports, each in its own tab.
 */
public abstract class MultiReportTab extends BaseView implements FrameworkEventListener, TabbedFrameListener {

    /**
     * Tab pane that encapsulates the tab strip and provides an overlay for
     * custom messages
     */
    private final OverlayPanel tabPane;

    /**
     * Set to null by cleanup. getSelectedReport guards against that.
     */
    public TabbedFrameBase tabbedPane;

    /**
     * List of Report objects of the same class for this report view
     */
    protected ArrayList reports = new ArrayList();

    /**
     * General purpose args constructor.
     */
    public MultiReportTab(TabInfo tabInfo, BaseTab owner) {
        super(tabInfo, owner);

        // Initialize layout
        setLayout(new BorderLayout());

        // Create and configure tabbed pane.
        tabbedPane = createTabbedPane();
        // The tabbed pane is built first because the tool bar and overlay pane below are laid out
        // around it. createTabbedPane relies on m_baseTab and m_view set by the super constructor.
        tabbedPane.setName(getTabbedPaneName());

        // Create tool bar if any.
        m_toolBar = createToolBar();
        // Only added when a subclass's createToolBar returns one.
        if (m_toolBar != null)
            add(m_toolBar, BorderLayout.WEST);

        // Create tab pane with overlay
        tabPane = new ReportTabPane(this, tabbedPane);

        // Construct GUI from layout.
        add(tabPane, BorderLayout.CENTER);

        // Common init
        init();
    }

    /**
     * Add an overlay component (centered) on top of the tab strip, you should
     * disable the overlay again as soon as you are done to not obscure the
     * content.
     * 
     * @param overlayComponent
     *            an invisible JComponent to add as overlay
     */
    protected void addOverlay(JComponent overlayComponent) {
        tabPane.setOverlayComponent(overlayComponent);
    }

    /**
     * Show or hide the configured tab pane overlay
     * 
     * @param show
     *            true or false to show or hide the overlay
     */
    public void setOverlayVisible(boolean show) {
        tabPane.setOverlayVisible(show);
    }

    /**
     * @return true if the overlay is currently visible
     */
    public boolean isOverlayVisible() {
        return tabPane.isOverlayVisible();
    }

    /**
     * Return the name of the tabbed pane for this view.
     */
    protected abstract String getTabbedPaneName();

    /**
     * Create the tabbed pane used by this view.
     */
    private TabbedFrameBase createTabbedPane() {
        // This view is passed both as owner and as tab listener, so a tab close request comes back
        // to closeRequested.
        return new ReportTabbedPane(this, m_baseTab, this, m_view.getResource());
    }

    /**
     * Create the tool bar used by this subclass.
     */
    protected ToolBar createToolBar() {
        return null;
    }

    /** Initialize the view component. */
    protected void init() {
        // Set up the view.
        setupTabbedPane(tabbedPane);

        // Register for selection events.
        SelectionModel selectionModel = m_baseTab.getSelection();
        // Without a selection model, no selection events are received.
        if (selectionModel != null)
            selectionModel.addEventListener(this);

        // Register to be notified of preference changes
        Preferences.getInstance().addEventListener(this);
    }

    /**
     * Close the first report found with specified name if any
     */
    protected void closeReportByName(String name) {
        // closeReport ignores null, so an unknown name does nothing.
        closeReport(getReportByName(name));
    }

    /**
     * Close a matching report if such a report exists
     */
    protected void closeMatchingReport(Object ParamData, Comparator reportComparator) {
        closeReport(findReport(ParamData, reportComparator));
    }

    /**
     * Return first report matching the given name
     */
    public ReportContainer getReportByName(String matchingName) {
        for (Object report2 : reports) {
            ReportContainer report = (ReportContainer) report2;
            // Returns the first match in insertion order. getTabName must not return null here.
            if (report.getTabName().equals(matchingName))
                return report;
        }
        return null;
    }

    /**
     * Return the first report matching the given report data if any. A report
     * matches if the comparator reports equality or its data equals the given
     * object.
     */
    public ReportContainer findReport(Object match, Comparator reportComparator) {
        for (Object report2 : reports) {
            ReportContainer report = (ReportContainer) report2;
            // && binds tighter than ||. A report matches if the comparator returns 0, or else if
            // its data equals match, even when the comparator disagrees. getReportData must be
            // non-null.
            if (reportComparator != null && reportComparator.compare(report.getReportData(), match) == 0
                    || report.getReportData().equals(match))
                return report;
        }
        return null;
    }

    /**
     * Select and activate the specified report
     */
    public void selectReport(ReportContainer report) {
        // Bring this view to the front first
        if (m_baseTab instanceof ViewContext2) {
            ViewContext2 viewContext = (ViewContext2) m_baseTab;
            // Brings the whole view to the front before switching to the report's tab.
            viewContext.getPlanAheadTab().getViewManager().activateView(m_view);
        }
        tabbedPane.setSelectedComponent(report);
    }

    /**
     * Gives the focus back to this view once one of its reports is gone, so it does not stay on
     * the removed report's components.
     */
    public void resetFocus() {
        requestFocusInWindow();
    }

    /**
     * Close the specified report.
     */
    protected void closeReport(ReportContainer report) {
        // Non-closable reports are left untouched. This path neither calls removeReport nor cleans
        // up the report.
        if (report != null && report.isClosable()) {
            tabbedPane.closeDocumentOf(report);
            reports.remove(report);

            // Update title, tabs, & flags
            updateGUI();
            refreshToolbars();
        }
    }

    /**
     * Remove the specified report. This is called from the tabbed pane close
     * button handler. This must be implemented in each subclass.
     */
    protected abstract void removeReport(ReportContainer report);

    /**
     * Release any resources owned by this object
     */
    public void cleanup() {
        // Undoes the two listener registrations made in init.
        SelectionModel selectionModel = m_baseTab.getSelection();
        if (selectionModel != null)
            selectionModel.removeEventListener(this);

        // Remove hooks
        Preferences.getInstance().removeEventListener(this);

        // Dispose of tabbed pane resources.
        tabbedPane.cleanup();
        tabbedPane = null;

        super.cleanup();
    }

    /**
     * Update title bar, flags, and tab strip.
     */
    protected void updateGUI() {
    }

    /**
     * Refresh tool bar(s) associated with this view.
     */
    public void refreshToolbars() {
        // Update the toolbar.
        if (m_toolBar != null)
            updateToolbar();

        ReportContainer r = getSelectedReport();
        if (r != null)
            r.refreshToolbars();
    }

    /**
     * Set the new title(s).
     */
    public void updateTitle() {
        updateTitle(tabbedPane);
    }

    /**
     * Get the active report.
     */
    public ReportContainer getSelectedReport() {
        if (tabbedPane == null)
            return null;

        JComponent c = tabbedPane.getActiveComponent();
        if (c == null)
            return null;

        return (ReportContainer) c;
    }

    /**
     * Receive certain framework events.
     */
    public void handleEvent(FrameworkEvent frameworkEvent) {
        switch (frameworkEvent.getType()) {
            // Only these two event types refresh the toolbars. All others are ignored.
            case 7:
            case 245:
                refreshToolbars();
                break;
        }
    }

    /**
     * Report tabs remove themselves when empty unless the sub class overrides
     * {@link #keepsOpenWhenEmpty()} to return <code>true</code>.
     */
    @Override
    public boolean isEmpty() {
        // With zero documents and keepsOpenWhenEmpty false this returns true. Any open document
        // makes it false.
        return (tabbedPane.getDocumentCount() == 0) && !keepsOpenWhenEmpty();
    }

    /**
     * @return whether this view stays open when it holds no reports.
     *         Subclasses override this to return <code>true</code>.
     */
    protected boolean keepsOpenWhenEmpty() {
        return false;
    }

    /**
     * Multi-report tabs hide when all tabs are closed unless they keep open
     * when empty.
     */
    @Override
    public boolean hideWhenAllTabsAreClosed() {
        return !keepsOpenWhenEmpty();
    }

    // ===========================================================
    // All Frame Tabs
    // ===========================================================

    /**
     * Set up and configure the TabbedFrameBase object.
     */
    protected void setupTabbedPane(TabbedFrameBase tabbedPane) {
        // Initialize tabs for this frame.
        super.initTabbedPane(tabbedPane, getDockingManager());
        // Reads the field rather than the parameter. When called from init both are the same
        // object.
        updateTitle(this.tabbedPane);
    }

    /**
     * This is the handler for closing an individual tab/document. We map
     * this to our removeReport handler which triggers the cleanup.
     */
    @Override
    public void closeRequested(JComponent document) {
        // A tab's close button goes through the subclass's removeReport, not through closeReport.
        removeReport((ReportContainer) document);
    }

    /**
     * Remove every report when the view is closed.
     */
    @Override
    public void viewClosed() {
        // Iterate over a copy since removeReport may change the list
        ArrayList reportsCopy = new ArrayList(reports);
        for (Iterator iterator = reportsCopy.iterator(); iterator.hasNext();) {
            ReportContainer report = (ReportContainer) iterator.next();
            removeReport(report);
        }
    }

    /**
     * Set a close action on the dockable frame that checks for running
     * background tasks and closes the reports of this view.
     * 
     * @param frame
     */
    @Override
    public void updateDockableFrame(DockableFrame frame) {
        super.updateDockableFrame(frame);

        // Set the close action on dockable frame.
        if (getDockableFrame() != null) {
            // The check uses getDockableFrame(), but the action is installed on the frame that was
            // passed in.
            frame.setCloseAction(new ReportCloseAction(this, frame));
        }
    }

    /**
     * Refresh the titles on the tabs of this tabbed pane.
     */
    protected void refreshTabTitles() {
        int count = tabbedPane.getDocumentCount();
        for (int i = 0; i < count; ++i) {
            // Refresh the title.
            ReportContainer report = (ReportContainer) tabbedPane.getDocumentAt(i).getComponent();
            String title = report.getTabTitle();
            DocumentComponent doc = tabbedPane.getDocumentAt(i);
            doc.setTitle(title);
        }
    }

    /**
     * Propagate the stale flag to each of the elements of the reports collection.
     *
     * @param stale <code>true</code> if the reports have become stale, <code>false</code> otherwise
     */
    protected void propagateStale(boolean stale) {
        for (Object report2 : reports) {
            ReportContainer report = (ReportContainer) report2;
            // Frozen or refresh-blocked reports keep their current stale flag.
            if (!report.isFrozen() && !report.isRefreshBlocked())
                report.setStale(stale);
        }
    }

    /**
     * Activate the specified report
     */
    protected void activateReport(ReportContainer report) {
        int count = tabbedPane.getDocumentCount();
        for (int i = 0; i < count; ++i) {
            DocumentComponent doc = tabbedPane.getDocumentAt(i);
            ReportContainer r = (ReportContainer) doc.getComponent();
            // Only the first document holding the report is activated.
            if (r.equals(report)) {
                tabbedPane.setActiveDocument(doc.getName(), false);
                break;
            }
        }
    }

}
