/*
 * Builds the project dashboard view, a ReportDashboard inside a scroll pane plus a toolbar, filled
 * with ProjectDashboardGadget instances described by the project's DashboardManager and fed
 * DashboardData from a ReportCache. The constructor loads the data, builds the components, places
 * the stored gadgets unless the project is restricted, and then subscribes to broker and
 * experiment events. Gadget events add, reconfigure, remove or reposition gadgets. Run and report
 * events reload the data and push it to each shown gadget. The gadget manager and dashboard are
 * shared with this package's toolbar actions and listeners, and cleanup nulls both, so no gadget
 * method may run after it.
 */
package ui.views.dashboard;

import com.jidesoft.dashboard.Dashboard;
import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.data.common.collections.StringIterator;
import ui.data.dashboard.DashboardGadget;
import ui.data.dashboard.DashboardManager;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.summary.DashboardData;
import ui.data.summary.ReportCache;
import ui.dlg.gadget.AddGadgetDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.gadget.DashboardContainer;

/**
 * Top-level panel to hold both the Dashboard and Toolbar.
 */
public class DashboardPanel extends HPanel implements HTclEventListener, FrameworkEventListener {
    /**
     * Source of the base tab, and through it of the project; replaced by setView.
     */
    private DashboardContainer view;
    /**
     * Package-visible so ScrollToGadgetTask can scroll it; set by createDashboard and nulled by
     * cleanup.
     */
    ReportDashboard dashboard;
    private DashboardData dashboardData;
    /**
     * Created lazily on the first Add Gadget click and reused after that.
     */
    AddGadgetDialog addGadgetDialog;
    /**
     * Holds every gadget shown in the dashboard; read directly by the collapse and expand actions.
     */
    GadgetManager gadgetManager;
    private ToolBar toolBar;
    private ReportCache dataLoader;
    private HScrollPane scrollPane;
    /**
     * Vertical scroll value kept by saveScrollPosition; restoreScrollPosition sets 0 if no save
     * happened first.
     */
    private int savedScrollValue;
    private ResourceButton addGadgetButton;

    public DashboardPanel(DashboardContainer reportContainer) {
        super(new BorderLayout());
        // Must be assigned first: getBaseTab reads view, and initData and createToolBar depend on
        // getBaseTab and getProject.
        view = reportContainer;
        // Runs before the gadgets are placed, because addGadget hands the dashboardData field to
        // each new gadget.
        initData();
        initComponents();

        // populate the current dashboard layout
        if (!getProject().isRestricted()) {
            // Needs the dashboard and gadgetManager that initComponents just created.
            populateGadgets();
        }
        dashboard.setColumnResizable(true);

        Project project = getProject();
        // Run add and modify events are tied to this project; the report and run-status events
        // below pass null in place of a source.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_ADD, project, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_MODIFY, project, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_MODIFY, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_DELETE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_STATUS_CHANGE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_STEP_COMPLETED, null, this);
        DashboardManager dash = project.getDashboardMgr();
        // Dashboard gadget events are registered only when DashboardManager.getCPtr returns a
        // non-zero handle for the project's manager.
        if (DashboardManager.getCPtr(dash) != 0L) {
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_DASHBOARD_GADGET_NEW, dash, this);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_DASHBOARD_GADGET_CHANGE, dash, this);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_DASHBOARD_GADGET_DELETE, dash, this);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_DASHBOARD_CHANGE, dash, this);
        }

        // Framework events for this project arrive in handleEvent.
        ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
    }

    private void initComponents() {
        // Sets the dashboard field, which the scroll pane and gadgetManager registration below
        // need.
        createDashboard("Project Dashboard");
        createGadgetManager();
        new GadgetManager().addDashboard(dashboard);

        scrollPane = new HScrollPane(dashboard);
        // Ten pixels per scroll-arrow step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        scrollPane.setBorder(null);
        scrollPane.setOpaque(false);
        add(scrollPane, BorderLayout.CENTER);
        createToolBar();

        // Registering the dashboard with gadgetManager lets addGadget show gadgets in it; the
        // maximize listener passes maximize and restore events on to the gadget frames.
        gadgetManager.addDashboard(dashboard);
        gadgetManager.setColumnResizable(true);
        gadgetManager.addGadgetListener(new GadgetMaximizeListener(this));
    }

    private void createGadgetManager() {
        gadgetManager = new GadgetManager();
    }

    /**
     * The cache is kept in dataLoader so update can fetch fresh data later; this path requires the
     * base tab to be a ViewContext2.
     */
    private void initData() {
        dataLoader = new ReportCache();
        dashboardData = dataLoader.getReport(((ViewContext2) getBaseTab()).getProject());
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    private Dashboard createDashboard(String caption) {
        return dashboard = new ReportDashboard(caption);
    }

    public ReportDashboard getDashboard() {
        return dashboard;
    }

    /**
     * Returns null when the view has no base tab; most callers here call methods on the result
     * directly, so they require a base tab.
     */
    public Project getProject() {
        return (getBaseTab() != null ? ((PABaseTab) getBaseTab()).getProject() : null);
    }

    public GadgetManager getGadgetManager() {
        return gadgetManager;
    }

    /**
     * Clears the selection of every gadget named by the project's current dashboard except
     * selectedGadget.
     */
    public void clearOtherSelections(String selectedGadget) {
        // clear selections for other gadgets
        DashboardManager dashMgr = getProject().getDashboardMgr();
        Iterator<String> itr = dashMgr.getCurrentDashboard().getGadgetNames().iterator();
        while (itr.hasNext()) {
            String gadgetName = itr.next();

            // skip the selected gadget
            if (gadgetManager != null && !gadgetName.equals(selectedGadget)) {
                // Runs only while gadgetManager is set, since cleanup nulls it; each listed name
                // is expected to map to a ProjectDashboardGadget in the manager.
                ProjectDashboardGadget gadget = (ProjectDashboardGadget) gadgetManager.getGadget(gadgetName);
                gadget.clearSelection();
            }
        }
    }

    public BaseTab getBaseTab() {
        return view.getBaseTab();
    }

    public void setView(DashboardContainer renderer) {
        view = renderer;
    }

    /**
     * Creates the gadget with the current dashboardData, registers it, and shows it at the given
     * position; note that showGadget takes the column before the row.
     */
    public void addGadget(String name, GadgetDescriptor gadgetDesc, int row, int col, boolean scroll) {
        ProjectDashboardGadget gadget = new ProjectDashboardGadget(this, name, dashboardData, gadgetDesc, row, col);
        gadgetManager.addGadget(gadget);
        gadgetManager.showGadget(gadget, dashboard, col, row);
        // Deferred with invokeLater so the scroll runs on the event thread after this call
        // returns; when scroll is false the task does nothing.
        SwingUtilities.invokeLater(new ScrollToGadgetTask(this, scroll, gadget));
    }

    /**
     * Remembers the vertical position, then jumps to the top; pair it with restoreScrollPosition.
     */
    public void saveScrollPosition() {
        savedScrollValue = scrollPane.getVerticalScrollBar().getValue();
        scrollPane.getVerticalScrollBar().setValue(0);
    }

    public void restoreScrollPosition() {
        scrollPane.getVerticalScrollBar().setValue(savedScrollValue);
    }

    /**
     * Restricted projects get a toolbar with no buttons; read-only projects get a disabled Add
     * Gadget button but working collapse and expand buttons.
     */
    private JPanel createToolBar() {
        toolBar = new ToolBar("Dashboard", null, getBaseTab(), 0);
        if (!getProject().isRestricted()) {
            toolBar.addSeparator();
            addGadgetButton = toolBar.addButton("Add Gadget", HIcon.ADD, "Add Gadget",
                (HResource) null);
            addGadgetButton.setText("Add Gadget");
            addGadgetButton.setEnabled(!getProject().isReadOnly());
            addGadgetButton.addActionListener(new AddGadgetAction(this));

            toolBar.addSeparator();
            toolBar.addCollapseAllButton(new CollapseAllAction(this), this,
                "Collapse All Gadgets");
            toolBar.addSeparator();
            toolBar.addExpandAllButton(new ExpandAllAction(this), this,
                "Expand All Gadgets");
            toolBar.addSeparator();
        }
        return toolBar;
    }

    /**
     * Splits the stored gadgets by column, with column 0 on the left and any other column on the
     * right, then adds the left ones first, each column in row order; nothing happens when there
     * is no current dashboard.
     */
    private void populateGadgets() {
        ArrayList leftColumn = new ArrayList();
        ArrayList rightColumn = new ArrayList();

        DashboardManager mgr = getProject().getDashboardMgr();
        if (mgr.getCurrentDashboard() != null) {
            Iterator<String> itr = mgr.getCurrentDashboard().getGadgetNames().iterator();
            while (itr.hasNext()) {
                String gadgetName = itr.next();
                DashboardGadget gadgetDesc = mgr.getCurrentDashboard().getGadget(gadgetName);

                if (gadgetDesc.getCol() == 0) {
                    leftColumn.add(gadgetDesc);
                } else {
                    rightColumn.add(gadgetDesc);
                }
            }

            addSortedGadgets(leftColumn);
            addSortedGadgets(rightColumn);
        }
    }

    /**
     * Places each gadget at the index equal to its row, so rows within a column must be exactly 0
     * to size-1: rows 1, 0, 2 give the order row 0, row 1, row 2. A duplicate row overwrites the
     * earlier gadget and leaves a null slot, and a row outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList sortByRow(ArrayList list) {
        DashboardGadget[] gadgetArr = new DashboardGadget[list.size()];
        for (Iterator itr = list.iterator(); itr.hasNext(); ) {
            DashboardGadget gadget = (DashboardGadget) itr.next();
            gadgetArr[gadget.getRow()] = gadget;
        }

        return new ArrayList(Arrays.asList(gadgetArr));
    }

    /**
     * Reads each gadget's descriptor from the project and adds it without scrolling, so the
     * initial load does not move the view.
     */
    private void addSortedGadgets(ArrayList list) {
        if (list.size() > 0) {
            ArrayList sorted = sortByRow(list);
            for (Iterator itr = sorted.iterator(); itr.hasNext(); ) {
                DashboardGadget gadgetDesc = (DashboardGadget) itr.next();
                GadgetDescriptor descriptor = DashboardGadgets.readGadget(getProject(), gadgetDesc);
                addGadget(gadgetDesc.getName(), descriptor, gadgetDesc.getRow(), gadgetDesc.getCol(), false);
            }
        }
    }

    /**
     * Reorders already-shown gadgets to match the stored layout; unlike populateGadgets, this
     * requires a current dashboard. With preserveCurrentColumns true, only gadgets whose stored
     * row or column differs from their shown one are moved; with false, every gadget is moved.
     */
    public void refreshGadgets(boolean preserveCurrentColumns) {
        ArrayList leftColumn = new ArrayList();
        ArrayList rightColumn = new ArrayList();

        DashboardManager dashMgr = getProject().getDashboardMgr();
        Iterator<String> itr = dashMgr.getCurrentDashboard().getGadgetNames().iterator();
        while (itr.hasNext()) {
            String gadgetName = itr.next();
            DashboardGadget gadgetDesc = dashMgr.getCurrentDashboard().getGadget(gadgetName);

            if (gadgetDesc.getCol() == 0)
                leftColumn.add(gadgetDesc);
            else
                rightColumn.add(gadgetDesc);
        }
        ArrayList reorderedLeft = sortByRow(leftColumn);
        ArrayList reorderedRight = sortByRow(rightColumn);

        moveGadgets(reorderedLeft, preserveCurrentColumns);
        moveGadgets(reorderedRight, preserveCurrentColumns);
    }

    /**
     * Lists come from sortByRow, so gadgets are handled in ascending row order and lower rows are
     * inserted first; names with no registered gadget are skipped.
     */
    private void moveGadgets(ArrayList list, boolean preserveCurrentColumns) {
        for (Iterator itr = list.iterator(); itr.hasNext(); ) {
            DashboardGadget dashboardGadget = (DashboardGadget) itr.next();
            ProjectDashboardGadget gadget = findGadget(dashboardGadget);
            if (gadget != null) {
                // Example: with preserveCurrentColumns true, a gadget stored at row 0, column 1
                // but shown at row 2, column 0 differs, so it moves; an identical position leaves
                // it in place.
                boolean moved = !preserveCurrentColumns
                    || (dashboardGadget.getCol() != gadget.getColumn() || dashboardGadget.getRow() != gadget.getRow());

                if (moved) {
                    gadget.setPosition(dashboardGadget.getRow(), dashboardGadget.getCol());

                    Container current = dashboard.getGadgetContainer(gadget.getColumn());
                    Container newContainer = dashboard.getGadgetContainer(dashboardGadget.getCol());
                    current.remove(gadget.getComponentWrapper());
                    // Inserts at the stored row index of the target column container;
                    // Container.add rejects an index above that container's component count.
                    newContainer.add(gadget.getComponentWrapper(), dashboardGadget.getRow());

                    // Marks both containers for a new layout.
                    current.invalidate();
                    newContainer.invalidate();
                }
            }
        }
    }

    /**
     * Looks the gadget up by name in gadgetManager and returns null when no gadget has that name.
     */
    private ProjectDashboardGadget findGadget(DashboardGadget dashboardGadget) {
        String name = dashboardGadget.getName();
        ProjectDashboardGadget gadget;
        if (gadgetManager.getGadget(name) != null) {
            gadget = (ProjectDashboardGadget) gadgetManager.getGadget(name);
            return gadget;
        }
        return null;
    }

    @Override
    public void handleTclEvent(HTclEvent tclEvent) {
        // Dashboard events carry a handle to the affected gadget record; run and report events
        // only trigger a data reload.
        RDITclEventType type = (RDITclEventType) tclEvent.getType();
        switch (type) {
            case PROJECT_DASHBOARD_GADGET_NEW:
            case PROJECT_DASHBOARD_GADGET_CHANGE:
            case PROJECT_DASHBOARD_GADGET_DELETE:
            case PROJECT_DASHBOARD_CHANGE:
                DashboardGadget dashboardGadget;
                long ptr;
                switch (type) {
                    case PROJECT_DASHBOARD_GADGET_NEW:
                        ptr = tclEvent.getDataCPtr();
                        // A zero handle is ignored; a new gadget is added at its stored position
                        // and scrolled into view.
                        if (ptr != 0L) {
                            dashboardGadget = new DashboardGadget(ptr);
                            GadgetDescriptor gadgetDesc = DashboardGadgets.readGadget(getProject(), dashboardGadget);
                            addGadget(dashboardGadget.getName(), gadgetDesc, dashboardGadget.getRow(), dashboardGadget.getCol(), true);
                        }
                        break;
                    case PROJECT_DASHBOARD_GADGET_CHANGE:
                        ptr = tclEvent.getDataCPtr();
                        if (ptr != 0L) {
                            dashboardGadget = new DashboardGadget(ptr);
                            GadgetDescriptor gadgetDesc = DashboardGadgets.readGadget(getProject(), dashboardGadget);
                            updateGadget(dashboardGadget.getName(), gadgetDesc);
                        }
                        break;
                    case PROJECT_DASHBOARD_GADGET_DELETE:
                        ptr = tclEvent.getDataCPtr();
                        dashboardGadget = new DashboardGadget(ptr);
                        ProjectDashboardGadget gadget = findGadget(dashboardGadget);
                        if (gadget != null) {
                            // The gadget component is hidden before the gadget is removed from the
                            // manager by name.
                            gadgetManager.hideGadgetComponent(gadget.getComponentWrapper());
                            gadgetManager.removeGadget(dashboardGadget.getName());
                        }
                        break;
                    case PROJECT_DASHBOARD_CHANGE:
                        // Passing true moves only the gadgets whose stored position changed.
                        refreshGadgets(true);
                }
                break;
            case RUN_ADD:
            case RUN_MODIFY:
            case REPORT_MODIFY:
            case REPORT_DELETE:
            case RUN_STATUS_CHANGE:
            case RUN_STEP_COMPLETED:
                // Reloads the report data and pushes it to every shown gadget.
                update();
        }
    }

    @Override
    public void handleEvent(FrameworkEvent e) {
        int id = e.getType();
        // Type 157 always reloads. Type 156 reloads only while the current run is running a step
        // whose flow step is named "Write Bitstream".
        if (id == 157) {
            update();
        } else if (id == 156) {
            ExperimentRun exp = getExperiment();
            if (exp.isRunning()) {
                ExperimentRunStep crs = exp.getRunningStep();
                if (crs != null) {
                    ExpFlowStep step = crs.getFlowStep();
                    if (step != null && "Write Bitstream".equals(step.getName()))
                        update();
                }
            }
        }
    }

    /**
     * Unregisters from both event sources, cleans up each shown ProjectDashboardGadget, and then
     * drops the dashboard and gadget manager. Methods that use them must not be called afterwards;
     * clearOtherSelections is the one method that checks for the null manager.
     */
    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        // Still needs getProject, so the base tab must be reachable when cleanup runs.
        ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
        for (String gadgetName : gadgetManager.getGadgets()) {
            Gadget gadget = gadgetManager.getGadget(gadgetName);
            if (gadgetManager.isGadgetShown(gadget) && gadget instanceof ProjectDashboardGadget)
                ((ProjectDashboardGadget) gadget).cleanup();
        }
        dashboard = null;
        gadgetManager = null;
    }

    private ExperimentRun getExperiment() {
        return getProject().getCurrentExperimentRun();
    }

    /**
     * Re-registers the project with the cache, replaces dashboardData with a fresh report, and
     * hands it to the shown gadgets; gadgets added later also get the new object through
     * addGadget.
     */
    public void update() {
        dataLoader.addProject(getProject());
        dashboardData = dataLoader.getReport(getProject());
        refreshGadgetData();
    }


    public void refreshGadgetData() {
        for (String gadgetName : gadgetManager.getGadgets()) {
            Gadget gadget = gadgetManager.getGadget(gadgetName);
            // Only shown ProjectDashboardGadget instances receive the data; hidden gadgets keep
            // the data they had.
            if (gadgetManager.isGadgetShown(gadget) && gadget instanceof ProjectDashboardGadget) {
                ((ProjectDashboardGadget) gadget).setDataContext(dashboardData);
            }
        }
    }

    /**
     * Applies the new descriptor only if the gadget is currently shown and is a
     * ProjectDashboardGadget.
     */
    public void updateGadget(String gadgetID, GadgetDescriptor gadgetDesc) {
        Gadget gadget = gadgetManager.getGadget(gadgetID);
        if (gadgetManager.isGadgetShown(gadget) && gadget instanceof ProjectDashboardGadget)
            ((ProjectDashboardGadget) gadget).applySettings(gadgetDesc);
    }

    public DashboardContainer getView() {
        return view;
    }

}
