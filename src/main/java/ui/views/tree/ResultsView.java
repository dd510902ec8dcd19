/*
 * Hosts a tabbed pane of violation result tabs and message tabs for one plan tab, in DRC or
 * methodology mode chosen at construction. The constructor seeds a private selection set from the
 * plan tab, then registers with the project, the selection and the Tcl event broker. handleEvent
 * keeps that set in step with selection events, while handleTclEvent opens, closes or flags tabs
 * as result and message data are added, removed or go stale. Message tabs are also kept in a
 * handle-to-panel map, which the open, close and cleanup paths must keep in step with the pane.
 */
package ui.views.tree;

import com.jidesoft.docking.DockableFrame;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.data.PAFloorplan;
import ui.data.ObjectType;
import ui.cmd.DrcCommands;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.data.drc.VioResultsIter;
import ui.data.drc.ViolationItem;
import ui.data.experiment.ExperimentMsgHandleIter;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.crossprobe.MessagePanel;

/**
 * Shows DRC or methodology result tabs and their message tabs.
 */
public class ResultsView extends BaseView
        implements HTclEventListener, FrameworkEventListener, TabbedFrameListener {
    /**
     * Same plan tab as getBaseTab(); used for the selection, the project and the message-panel
     * context.
     */
    private final ViewContext2 planTab;
    /**
     * Raw set of Selectables mirrored from the plan tab's selection; isSelected reads it.
     */
    private HashSet selected;
    /**
     * When false, handleTclEvent drops every Tcl event, but only in a scratch IO planner project.
     */
    private boolean liveUpdates = true;
    private TabbedFrameBase tabPane;
    /**
     * Keys are copies of the handles passed to addMessageTab; because this is a HashMap, lookups
     * depend on MessageSourceHandle's equals and hashCode.
     */
    private HashMap messageTabs = new HashMap();  // map of source handles to message panels

    /**
     * Passed to each ViolationResultsPanel; the same flag picked m_view through toViewType.
     */
    private boolean drcMode;

    public ResultsView(ViewContext2 planTab, boolean drcMode) {
        // super receives the view type, so m_view is set before createTabs and the listener choice
        // below read it.
        super(toViewType(drcMode), planTab);

        this.planTab = planTab;
        this.drcMode = drcMode;

        selected = new HashSet();

        Iterator it;

        // Register selected items in new view
        for (it = planTab.getSelection().iterator(); it.hasNext();) {
            // The set is seeded before the selection listener is added below, so items selected
            // earlier are counted too.
            addSelected((Selectable) it.next());
        }

        String name = "Tabbed Pane";
        // createTabs needs m_baseTab and m_view from super, and the pane must exist before
        // add(tabPane) at the end.
        tabPane = createTabs();
        initTabbedPane(tabPane, getDockingManager());
        tabPane.setName("DRCView");

        Project project = planTab.getProject();
        project.addEventListener(this);
        planTab.getSelection().addEventListener(this);

        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        PAFloorplan floorplan = planTab.getFloorplan();
        // Listeners are scoped to the floorplan when the plan tab has one and to the project
        // otherwise; only the five event types of the current mode are registered.
        if (m_view == ViewType.DRC_RESULTS) {
            broker.addListener(RDITclEventType.DRC_ADDED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.DRC_REMOVED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.DRC_MSG_ADDED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.DRC_MSG_REMOVED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.DRC_REPORT_STALE, floorplan != null ? floorplan : project, this);
        } else {
            // This branch serves the methodology view type.
            broker.addListener(RDITclEventType.METHODOLOGY_ADDED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.METHODOLOGY_REMOVED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.METHODOLOGY_MSG_ADDED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.METHODOLOGY_MSG_REMOVED, floorplan != null ? floorplan : project, this);
            broker.addListener(RDITclEventType.METHODOLOGY_REPORT_STALE, floorplan != null ? floorplan : project, this);
        }
        // For out-of-date banner
        broker.addListener(RDITclEventType.NETLIST_UPDATE, null, this);

        add(tabPane);
        setUpdateGuiOnTabChange(false);
    }

    private static ViewType toViewType(boolean drcMode) {
        return drcMode ? ViewType.DRC_RESULTS
                : ViewType.METHODLOGY_RESULTS;
    }

    private TabbedFrameBase createTabs() {
        // This view is passed both as owner and as the TabbedFrameListener, together with the view
        // type's resource.
        return new DrcTabPane(this, m_baseTab, this, m_view.getResource());
    }

    /**
     * Updates the tab title.
     */
    public void updateTitle() {
        updateTitle(tabPane);
    }

    /**
     * Returns true if Selectable is currently selected, false otherwise
     *
     */
    public boolean isSelected(Selectable s) {
        return selected.contains(s);
    }

    /**
     * Adds Selectable to collection of selected items.
     *
     */
    private void addSelected(Selectable s) {
        selected.add(s);
    }

    /**
     * Removes Selectable from collection of selected items.
     *
     */
    private void removeSelected(Selectable s) {
        selected.remove(s);
    }

    /**
     * Clear current selection
     *
     */
    private void clearSelected() {
        selected.clear();
    }

    public static String getAutoSelectLabel() {
        return "Auto-Select Objects";
    }

    public static String getAutoMarkLabel() {
        return "Auto-Mark Objects";
    }

    /**
     * Defaults to true when never set; the static accessors make the preference shared by all
     * ResultsView instances.
     */
    public static boolean isAutoSelectObjects() {
        return Preferences.getInstance().getPreference("DrcAutoSelectObjs", true);
    }

    public static void setAutoSelectObjects(boolean onOff) {
        Preferences.getInstance().setPreference("DrcAutoSelectObjs", onOff);
    }

    /**
     * Defaults to false, unlike auto-select.
     */
    public static boolean isAutoMarkObjects() {
        return Preferences.getInstance().getPreference("DrcAutoMarkObjs", false);
    }

    public static void setAutoMarkObjects(boolean onOff) {
        Preferences.getInstance().setPreference("DrcAutoMarkObjs", onOff);
    }

    /**
     * Returns enclosing tab
     */
    public ViewContext2 getPlanTab() {
        // Same object as the planTab field, re-read from the base view and cast.
        return (ViewContext2) getBaseTab();
    }

    //
    // private methods
    //

    private void reloadViews() {
        clearSelected();

        // Get all DRC results
        DrcManager mgr = DrcManager.getInstance();
        VioResultsIter iter = mgr.createVioResultsIter();

        while (iter.hasNext()) {
            DrcHandle handle = iter.nextResults();
            // Only results that belong to this tab's project and floorplan get a tab; each added
            // tab becomes selected, so the last one ends up selected.
            if (belongsToView(handle)) {
                addResultTab(handle);
            }
        }

        ExperimentMsgHandleIter iter1 = ((ViewContext) m_baseTab).getDesign().getDrcMsgIter();
        while (iter1.hasNext()) {
            MessageSourceHandle handle = iter1.nextHandle();
            // Null handles from the iterator are skipped; each non-null one brings the DRC results
            // view forward before its tab is added or reselected.
            if (handle != null) {
                ((ViewContext2) getBaseTab()).showDrcResults();

                addMessageTab(handle);
            }
        }
    }

    /**
     * Adds a violation results tab and selects it.
     */
    public void addResultTab(DrcHandle handle) {
        // A new panel is made on every call; unlike addMessageTab, no existing tab with the same
        // handle is looked up.
        ViolationResultsPanel rp = new ViolationResultsPanel((ViewContext2) getBaseTab(), handle, drcMode);
        // The report name is set before buildTabTitle, which asks the panel whether the handle
        // name matches it.
        rp.setReportName(handle.getName());

        String name = buildTabTitle(rp, handle);

        tabPane.addDocumentSimple(rp, name, null);
        tabPane.setSelectedComponent(rp);
    }

    /**
     * Adds a message tab and registers tab with internal map.
     */
    public void addMessageTab(MessageSourceHandle handle) {
        // Reuses the tab already mapped to an equal handle, so repeated message events only
        // reselect it.
        MessagePanel messages = findMessageTab(handle);

        if (messages == null) {
            // Make a copy to store in the map
            MessageSourceHandle mapHandle = new MessageSourceHandle(handle);

            // Message tab does not exist, so create it
            messages = new MessagePanel(planTab.getPlanAheadTab(), mapHandle);
            messages.setName("DRC Messages");
            // The map entry and the pane document are added together; closeMessageTab removes
            // both.
            messageTabs.put(mapHandle, messages);
            tabPane.addDocumentSimple(messages, getMessageTabTitle(mapHandle), null);
        }
        tabPane.setSelectedComponent(messages);
    }

    private String getMessageTabTitle(MessageSourceHandle handle) {
        // Example: alias A with count 1 gives "A (1 message)", while counts 0 or 3 give "A (0
        // messages)" or "A (3 messages)".
        long count = handle.getMessageCount(Status.ALL);

        String postfix = count == 1 ? "message" : "messages";
        return handle.getAlias() + " (" + count + " " + postfix + ")";
    }

    /**
     * Does nothing for a null handle or when no open tab carries the handle's name; otherwise the
     * run is reset through closeResult.
     */
    public void closeResultOf(DrcHandle handle) {
        if (handle == null) {
            return;
        }
        ViolationResultsPanel rp = findResultTab(handle);
        if (rp != null) {
            closeResult(rp);
        }
    }

    /**
     * Finds and closes a message tab
     *
     */
    public void removeMessageTab(MessageSourceHandle handle) {
        if (handle == null) {
            return;
        }
        MessagePanel messages = findMessageTab(handle);
        if (messages != null) {
            closeMessageTab(messages);
        }
    }

    /**
     * Dispatches by panel type; null and any other component are ignored.
     */
    public void closeComponent(Component component) {
        if (component == null) {
            return;
        }
        if (component instanceof MessagePanel) {
            closeMessageTab((MessagePanel) component);
        } else if (component instanceof ViolationResultsPanel) {
            closeResult((ViolationResultsPanel) component);
        }
    }

    public Component getLastTab() {
        // Returns null on an empty pane, otherwise the component at the highest tab index.
        int numTabs = tabPane.getTabCount();
        if (numTabs > 0) {
            return tabPane.getComponentAt(numTabs - 1);
        }
        return null;
    }

    /**
     * Calculates number of violations for a given results tab
     * and creates a formatted title for the tabbed window
     *
     */
    private String buildTabTitle(ViolationResultsPanel panel, DrcHandle handle) {
        // Example: a handle named R with 3 violations, not waived, gives "R (3 violations)"; with
        // 1 violation it gives "R (1 violation)"; when waived it gives "R (3 waived)" whatever the
        // count.
        int numViolations = handle.countVios();
        String name = handle.isWaived() ? "waived" : (numViolations == 1 ? "violation" : "violations");
        String title = handle.getName();
        // When the panel reports that the handle name matches its report name, the current run's
        // name is shown instead.
        if (panel.matchesReportName(title)) {
            title = ((ViewContext2) getBaseTab()).getCurrentRun().getName();
        }
        return title + " (" + numViolations + " " + name + ")"
                + ((HLookAndFeel.isSyntheticaLNF() && (panel.isFrozen() || panel.isLocked())) ? " (saved)" : "");
    }

    /**
     * Type 1 and type 2 events pass each violation item in the event's collection to
     * GraphicsHints; other object kinds and event types are ignored. The event object must be a
     * Collection of Selectable, or the casts fail with ClassCastException.
     */
    public void handleAutoSelection(FrameworkEvent evt, boolean addToSel) {

        // Auto-select/mark violation content
        switch (evt.getType()) {
            case 1: // objects selected
                // Additions are acted on only when addToSel is true, and the method returns early,
                // before reading the collection, when both preferences are off.
                if (addToSel) {
                    boolean autoSelect = isAutoSelectObjects(),
                            autoMark = isAutoMarkObjects();
                    if (!autoSelect && !autoMark) {
                        return;
                    }

                    Object source = evt.getSource();
                    for (Selectable sel : (Collection<Selectable>) evt.getObject()) {
                        if (sel.getKind() == ObjectType.VIO) {
                            GraphicsHints.autoSelectViolation(
                                    getPlanTab(),
                                    (ViolationItem) sel, source,
                                    autoSelect,
                                    false,
                                    autoMark,
                                    false);
                        }
                    }
                }
                break;

            case 2: // objects unselected
                // Removals are always passed on with fixed flags, whatever the two preferences or
                // addToSel say.
                for (Selectable sel : (Collection<Selectable>) evt.getObject()) {
                    if (sel.getKind() == ObjectType.VIO) {
                        GraphicsHints.autoSelectViolation(
                                getPlanTab(),
                                (ViolationItem) sel, evt.getSource(),
                                false,
                                true,
                                false,
                                true);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Implement FrameworkEventListener
     *
     */
    @Override
    public void handleEvent(FrameworkEvent evt) {
        Object src = evt.getSource();
        int evtType = evt.getType();

        switch (evtType) {
            case 100: // selection added
                // Selection changes from a LinkTarget source are not mirrored, while a clear (102)
                // applies whatever the source.
                if (!(src instanceof LinkTarget)) {
                    for (Selectable sel : (Collection<Selectable>) evt.getObject()) {
                        addSelected(sel);
                    }
                }
                break;

            case 101: // selection removed
                if (!(src instanceof LinkTarget)) {
                    for (Selectable sel : (Collection<Selectable>) evt.getObject()) {
                        removeSelected(sel);
                    }
                }
                break;

            case 102: // selection cleared
                clearSelected();
                break;

            case 202: // message panel changed
                // Only events raised by a MessagePanel are considered.
                if (!(src instanceof MessagePanel)) {
                    break;
                }
                MessagePanel messages = (MessagePanel) src;
                // Scans the tabs for this exact panel and refreshes the title only when the panel
                // is also registered in messageTabs; the inner break ends the scan at the first
                // match.
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    JComponent tabCmp = tabPane.getComponentAt(i);
                    if (tabCmp instanceof MessagePanel) {
                        if (tabCmp.equals(messages)) {
                            MessageSourceHandle handle = findMessageOf(messages);
                            if (handle != null) {
                                updateTitle();
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implement HTclEventListener
     *
     */
    @Override
    public void handleTclEvent(HTclEvent evt) {
        RDITclEventType evtType = (RDITclEventType) evt.getType();
        // A zero data pointer carries no handle, so the event is dropped before any handle is
        // built.
        long dataCPtr = evt.getDataCPtr();
        if (dataCPtr == 0) {
            return;
        }

        // With live updates off, events are dropped only for a scratch IO planner project; other
        // projects keep updating.
        if (!liveUpdates
                && getPlanTab().getProject().isScratchIoPlanner()) {
            return;
        }
        switch (evtType) {
            // Check to see if a new DRC tab and/or a new message report tab needs to be created
            case DRC_ADDED: {
                DrcHandle handle = new DrcHandle(dataCPtr);
                // Results with a zero count get no tab, and the results view is not brought
                // forward.
                if (handle.getRcVioCount() == 0)
                {
                    return;
                }

                ((ViewContext2) getBaseTab()).showDrcResults();

                addResultTab(handle);
                break;
            }

            case METHODOLOGY_ADDED: {
                DrcHandle handle = new DrcHandle(dataCPtr);
                if (handle.getRcVioCount() == 0) {
                    return;
                }

                ((ViewContext2) getBaseTab()).showMethodologyResults();

                addResultTab(handle);
            }
            break;

            case DRC_MSG_ADDED:
            {
                // Message events always go through addMessageTab, which reselects an existing tab
                // instead of adding a second one.
                MessageSourceHandle handle = new MessageSourceHandle(dataCPtr);

                ((ViewContext2) getBaseTab()).showDrcResults();

                addMessageTab(handle);
            }
            break;

            case METHODOLOGY_MSG_ADDED:
            {
                MessageSourceHandle handle = new MessageSourceHandle(dataCPtr);

                ((ViewContext2) getBaseTab()).showMethodologyResults();

                addMessageTab(handle);
            }
            break;

            // Check to see if a results tab needs to be destroyed
            case DRC_REMOVED: {
                // Tabs are matched by name, so a fresh handle built from the pointer is enough;
                // result tabs are not in messageTabs, so only the pane document is closed.
                ViolationResultsPanel oldReport = findResultTab(new DrcHandle(dataCPtr));
                if (oldReport != null) {
                    tabPane.closeDocumentOf(oldReport);
                }
                break;
            }

            case METHODOLOGY_REMOVED: {
                ViolationResultsPanel oldReport = findResultTab(new DrcHandle(dataCPtr));
                if (oldReport != null) {
                    tabPane.closeDocumentOf(oldReport);
                }
            }
            break;

            // Check to see if a message report needs to be destroyed
            case DRC_MSG_REMOVED: {
                removeMessageTab(new MessageSourceHandle(dataCPtr));
                break;
            }

            case METHODOLOGY_MSG_REMOVED: {
                removeMessageTab(new MessageSourceHandle(dataCPtr));
                break;
            }

            // Mark a results tab as stale
            case DRC_REPORT_STALE:
            // Stale events of both modes share one path that only flags the matching panel as out
            // of date.
            case METHODOLOGY_REPORT_STALE: {
                ViolationResultsPanel oldReport = findResultTab(new DrcHandle(dataCPtr));
                if (oldReport != null) {
                    oldReport.setOutOfDate(true);
                }
                break;
            }

            case NETLIST_UPDATE: // update out-of-date markers in results panels
            {
                // Only the before-phase of a netlist update is handled; the after-phase is
                // ignored.
                if (!evt.isBefore()) {
                    break;
                }

                // Every result panel has its out-of-date banner updated, not just the selected
                // one.
                int count = tabPane.getTabCount();
                for (int i = 0; i < count; i++) {
                    JComponent c = tabPane.getComponentAt(i);
                    if (c instanceof ViolationResultsPanel) {
                        ViolationResultsPanel rpt = (ViolationResultsPanel) c;
                        if (rpt != null) {
                            rpt.updateOutOfDateBanner(true, true);
                        }
                    }
                }
            }
            break;

            default:
        }
    }

    /**
     * Read on each Tcl event, so a change applies from the next event on.
     */
    public void setLiveUpdates(boolean enabled) {
        liveUpdates = enabled;
    }

    /**
     * Ownership is decided by the handle against this tab's project and floorplan.
     */
    private boolean belongsToView(DrcHandle obj) {
        ViewContext2 baseTab = (ViewContext2) getBaseTab();
        return obj.belongsToFloorplan(baseTab.getProject(), baseTab.getFloorplan());
    }

    /**
     * Finds a results tab by name.
     *
     */
    private ViolationResultsPanel findResultTab(DrcHandle handle) {
        // Search for tab
        int count = tabPane.getTabCount();
        // Linear search comparing each panel's violation name with the handle's name, returning
        // null if none matches; with duplicate names, the lowest-index tab is returned.
        for (int i = 0; i < count; i++) {
            JComponent c = tabPane.getComponentAt(i);
            if (c instanceof ViolationResultsPanel) {
                ViolationResultsPanel report = (ViolationResultsPanel) c;
                if (report.getViolations().getName().equals(handle.getName())) {
                    return report;
                }
            }
        }

        return null;
    }

    /**
     * Finds a message tab by its source handle.
     *
     */
    private MessagePanel findMessageTab(MessageSourceHandle handle) {
        return (MessagePanel) messageTabs.get(handle);
    }

    /**
     * Finds message handle of message panel
     *
     */
    private MessageSourceHandle findMessageOf(MessagePanel panel) {
        MessageSourceHandle result = null;
        // Reverse lookup that scans every entry and compares panels with equals; returns null for
        // a panel never registered or already removed.
        for (Iterator it = messageTabs.keySet().iterator(); it.hasNext();) {
            MessageSourceHandle handle = (MessageSourceHandle) it.next();
            if (((MessagePanel) messageTabs.get(handle)).equals(panel)) {
                result = handle;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first result tab that matches its own report name, null if none
     *
     */
    public ViolationResultsPanel findCurrentResultTab() {
        // Iterates the list built by getResultTabs, in document order.
        for (Iterator iter = getResultTabs().iterator(); iter.hasNext();) {
            ViolationResultsPanel rp = (ViolationResultsPanel) iter.next();
            String name = rp.getReportName();
            if (rp.matchesReportName(name)) {
                return rp;
            }
        }
        return null;
    }

    public ArrayList getResultTabs(){
      ArrayList tabs = new ArrayList();
        // Walks documents rather than tab indexes and keeps only result panels, in pane order.
        int count = tabPane.getDocumentCount();
        for (int i = 0; i < count; i++) {
            JComponent c = tabPane.getDocumentAt(i).getComponent();
            if (c instanceof ViolationResultsPanel) {
                tabs.add((ViolationResultsPanel) c);
                }
            }
        return tabs;
    }

    /**
     * The result tab now shown, or null when there is none.
     */
    public Component getCurrentView() {
        return tabPane.getSelectedTab();
    }

    /**
     * Shows the given result tab again; nothing changes when it has been closed meanwhile.
     */
    public void restoreView(Component view) {
        tabPane.setSelectedComponent(view);
    }

    public void selectResultTab(ViolationResultsPanel rp) {
        // The view is brought forward first, only when the base tab is a ViewContext2; the panel
        // is selected either way.
        if (m_baseTab instanceof ViewContext2) {
            ((ViewContext2) m_baseTab).getPlanAheadTab().getViewManager().showView(m_view);
        }
        tabPane.setSelectedComponent(rp);
    }

    @Override
    public boolean isEmpty() {
        // Message tabs count too, so a view holding only message tabs is not empty.
        return (tabPane.getTabCount() == 0);
    }

    @Override
    public void cleanup() {
        HTclEventBroker evBroker = HTclEventBroker.sharedInstance();
        evBroker.removeListener(this);

        // The message map is cleared before the panels are cleaned, so afterwards it points at no
        // panel.
        messageTabs.clear();

        // Panels are cleaned here but not closed as documents; super.cleanup runs last, after the
        // project and selection listeners are removed.
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            JComponent tabCmp = tabPane.getComponentAt(i);
            if (tabCmp instanceof ViolationResultsPanel) {
                ((ViolationResultsPanel) tabCmp).cleanup();

            } else if (tabCmp instanceof MessagePanel) {
                ((MessagePanel) tabCmp).cleanup();
            }
        }

        // Deregister listeners
        ((ViewContext2) getBaseTab()).getProject().removeEventListener(this);
        planTab.getSelection().removeEventListener(this);

        super.cleanup();
    }

    protected void closeResult(ViolationResultsPanel rp) {
        // Resets the named run through DrcCommands for the view's mode, then refreshes the main
        // window; this method itself never removes the tab from the pane.
        String name = rp.getReportName();
        DrcCommands ctl = new DrcCommands();
        ViewContext2 baseTab = (ViewContext2) getBaseTab();
        if (m_view == ViewType.DRC_RESULTS) {
            ctl.resetDrc(baseTab.getProject(), baseTab.getFloorplan(), name);
        } else {
            ctl.resetMethodology(baseTab.getProject(), baseTab.getFloorplan(), name);
        }
        getMainWindow().updateGUI();
    }

    private void closeMessageTab(MessagePanel messages) {
        if (messages != null) {
            // The map entry goes before the document closes, so findMessageTab cannot return the
            // closed panel; a null panel is ignored.
            MessageSourceHandle handle = findMessageOf(messages);
            if (handle != null) {
                messageTabs.remove(handle);
            }

            tabPane.closeDocumentOf(messages);
            messages.cleanup();
        }
    }

    @Override
    public void viewClosed() {
        // Loops until the pane has no active component, stopping early when closeRequested keeps
        // the active one.
        while (tabPane.getActiveComponent() != null) {
            JComponent active = tabPane.getActiveComponent();
            closeRequested(active);
            // Without this check, a tab that stays active after closeRequested would keep the loop
            // spinning forever.
            if (tabPane.getActiveComponent() == active) {
                break;
            }
        }
    }

    @Override
    public void updateDockableFrame(DockableFrame frame) {
        super.updateDockableFrame(frame);
        // The custom close action is installed only when this view already has a dockable frame
        // after super has run.
        if (getDockableFrame() != null) {
            frame.setCloseAction(new DrcCloseAction(this, frame));
        }
    }

    @Override
    public void closeRequested(JComponent comp) {
        // Both branches are skipped while checkBackgroundProgressBar returns true, and other
        // component types are ignored, so such tabs stay open.
        if ((comp instanceof ViolationResultsPanel) && (!getBaseTab().checkBackgroundProgressBar())) {
            closeResult((ViolationResultsPanel) comp);
        } else if ((comp instanceof MessagePanel) && (!getBaseTab().checkBackgroundProgressBar())) {
            closeMessageTab((MessagePanel) comp);
        }
    }
}
