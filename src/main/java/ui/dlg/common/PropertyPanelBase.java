/*
 * Base for a properties panel bound to a view context. The constructor copies the floorplan,
 * project and netlist from the view and subscribes to the project's netlist updates, whose
 * before-phase kills running threads. One panel, at panelIndex, wraps a PropertiesView. showObject
 * remembers the selected object but loads it only while the Properties tab is selected, and
 * stateChanged catches up when that tab is chosen later. Text fields made through createTextField
 * commit on focus loss and cancel on Escape. cleanup must follow to unsubscribe and drop every
 * reference.
 */
package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.MainWindow;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.TclAnyAccessor;
import ui.data.device.DeviceModel;
import ui.data.fed.RouteApi;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HConstants;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.objects.PropertiesView;

public abstract class PropertyPanelBase
        extends AbstractPanelBase
        implements ChangeListener, HTclEventListener {

    /**
     * Source of the floorplan, project, netlist, selection and editability; cleanup sets it to
     * null.
     */
    public ViewContext2 view;

    /**
     * Captured once at construction; updateNetlistTarget restores it for PATH and BUNDLE_NET
     * objects.
     */
    private Netlist netlist;
    public Project m_project ;

    public PAFloorplan floorplan;

    /**
     * Guard that PanelFocusListener sets around commitEdit, so that focus changes during a commit
     * do not start a second commit.
     */
    boolean focusBusy = false;

    protected PropertiesView propertiesView;

    protected JPanel panel;

    /**
     * -1 until initPanel or setPanelIndex runs, so before then getPanel returns null and the name
     * lookups give "Unknown" for any real index.
     */
    private int panelIndex = -1;

    /**
     * Last object passed to showObject, or null for a hidden element. It is kept even when the tab
     * check returns early, so stateChanged can load it later.
     */
    private TclAnyAccessor selectedObject;

    /**
     * True only if the last showObject found the Properties tab selected and loaded the object.
     */
    private boolean propertiesShown;

    /**
     * Compared against the selected tab title by showObject and stateChanged.
     */
    public static String propertiesTitle = "Properties";

    protected ui.data.ahier.Netlist netlistTarget;

    /**
     * Registers this panel with the event broker for the project; only cleanup removes it.
     */
    public PropertyPanelBase(ViewContext2 frame, Component propertyPanelContainer) {
        super(frame, propertyPanelContainer);
        this.view = frame;
        this.floorplan = this.view.getFloorplan();
        this.m_project = this.view.getProject();
        this.netlist = this.view.getNetlist();
        this.netlistTarget = this.netlist;
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.NETLIST_UPDATE, m_project,
                this);
    }

    @Override
    public void handleTclEvent(HTclEvent ev) {

        // Only the before-phase of a netlist update is handled: threads are stopped before the
        // netlist changes, and all other events are ignored.
        if (ev.getType() == RDITclEventType.NETLIST_UPDATE && ev.isBefore()) {
            killAllThreads();
        }
    }

    @Override
    public void initPanels(Selectable obj) {
        long time = TimeUtils.now();

        // HConstants is static, so the separator is shared by every panel, and the most recent
        // initPanels call with a floorplan sets it.
        if (floorplan != null)
            HConstants.FLOORPLAN_HIERARCHY_SEPARATOR = floorplan.getHierarchySeparator();

        ((MainWindow) m_mainWindow).updateEngine(true);

        super.initPanels(obj);

        // Logs the time only when it exceeds the 0.15 threshold that MemoryProfiler is given.
        MemoryProfiler.logElapsedTimeIfOver("PAPropertyPanels.initPanels (" + obj + ")", time,
                0.15f);
    }

    /**
     * Builds the panels (createPanels calls it once through buildPanels); subclasses build their
     * own panels before calling this. The container builds the tabs from getPanel.
     */
    protected void initPanelsView() {
    }

    /**
     * Elements take the netlist the project finds for them, PATH and BUNDLE_NET take this panel's
     * netlist, and any other kind leaves netlistTarget as it was.
     */
    protected void updateNetlistTarget(Selectable obj) {

        if (obj instanceof Element2) {
            Element2 thing = (Element2) obj;
            netlistTarget = m_project.findNetlistForElem(thing);
        } else {
            switch ((ObjectType) obj.getKind()) {
                case PATH:
                case BUNDLE_NET:
                    netlistTarget = netlist;
                    break;
                default:
                    break;
            }
        }
    }

    protected boolean isFloorplanView() {
        return view instanceof ViewContext;
    }

    @Override
    public boolean canShow() {
        // A panel without editing support can always show; an editing one shows only while the
        // view is editable.
        return !supportsEditing() || view.isEditable();
    }

    protected void initPanel(int index) {

        panelIndex = index;
        // The view comes from the overridable factory and must exist before it is wrapped, because
        // cleanup uses a non-null panel to decide that propertiesView can be cleaned.
        propertiesView = createPropertiesView();
        panel = new JPanel(new BorderLayout());
        panel.add(new HPanel(null, propertiesView, null, null));
    }

    protected void setPanelIndex(int index) {
        this.panelIndex = index;
    }

    protected void showObject(TclAnyAccessor obj) {

        // Does nothing before initPanel or after cleanup, when propertiesView is null, and does
        // nothing during shutdown.
        if (propertiesView == null || HSystem.isShutdown()) {
            return;
        }

        if (obj instanceof Element2) {
            Element2 el = (Element2) obj;
            // Elements the view's netlist hides are shown as null, which clears the properties
            // display.
            if (view.getNetlist().isHidden(el)) {
                obj = null;
            }
        }

        selectedObject = obj;

        // properties are only loaded while the Properties tab is the one shown
        if (component != null) {
            String title = tableStyle.getSelectedTitle();
            // An invalid title counts the same as another tab. Example: an object selected while
            // another tab is shown is stored, propertiesShown becomes false, and nothing loads.
            if (!Strings.isValid(title) || !title.equals(propertiesTitle)) {
                this.propertiesShown = false;
                return;
            } else {
                this.propertiesShown = true;
            }
        }

        long time = TimeUtils.now();

        propertiesView.setObject(obj);
        MemoryProfiler.logElapsedTimeIfOver("PAPropertyPanels.initTclPropertiesPanel", time, 1.0f);
    }

    protected PropertiesView createPropertiesView() {
        return new PropertiesView(view);
    }

    @Override
    public JPanel getPanel(int index) {
        // Only panelIndex maps to a panel; every other index yields null.
        if (index == panelIndex)
            return panel;

        return null;
    }

    @Override
    public String getPanelName(int index) {
        // The "Properties" returned here equals the initial propertiesTitle, and getPanelTitle
        // returns the same name.
        if (index == panelIndex && propertiesView != null) {
            return "Properties";
        }
        return "Unknown";
    }

    @Override
    public JPanel createPanel(int index) {
        // Nothing is created here; the method returns the panel that initPanel built, or null.
        return getPanel(index);
    }

    @Override
    public String getPanelTitle(int index) {
        return getPanelName(index);
    }

    @Override
    public HResource getPanelResource(int index) {
        if (index == panelIndex && propertiesView != null) {
            return PAResourceKey2.PAPropertyPanels_PROPERTIES;
        }
        return PAResourceKey2.PAPropertyPanels_UNKNOWN;
    }

    @Override
    public void onPanelSelected(int index) {

        // The properties are refreshed before the base class handles the selection.
        if (index == panelIndex) {
            if (propertiesView != null) {
                refreshProperties();
            }
        }
        super.onPanelSelected(index);
    }

    /**
     * Hook that is empty by default, called when this panel's tab is selected and propertiesView
     * exists.
     */
    protected void refreshProperties() {

    }

    protected ResourceTextField createTextField(GridPanel grid, final int mode, int gridx,
                                                int gridy, String description, String tipText, Character mnemonic, HResource resourceKey,
                                                boolean editable, boolean trimSpaces) {

        // The grid builds the field, and both listeners are then attached: the key listener with
        // mode as the panel number to cancel on Escape, and the focus listener that commits when
        // the field loses focus.
        ResourceTextField tf = grid.createTextField(gridx, gridy, description, tipText, mnemonic,
                resourceKey, editable, trimSpaces);
        tf.addKeyListener(createKeyListener(mode));

        tf.addFocusListener(createFocusListener());

        return tf;
    }

    /**
     * Called when a text field loses focus: a modified panel passes its edits to the owner.
     */
    public void commitEdit() {
        // Does nothing while the panel reports no modification.
        if (isModified())
            notifyModified();
    }

    protected FocusAdapter createFocusListener() {
        return new PanelFocusListener(this);
    }

    protected KeyAdapter createKeyListener(final int mode) {
        return new PanelKeyListener(this, mode);
    }

    @Override
    public void onPanelApply(int panelNum) {
        // Re-selecting the panel refreshes its properties before the base class applies the
        // change.
        onPanelSelected(panelNum);
        super.onPanelApply(panelNum);
    }

    @Override
    public void onPanelCancel(int panelNum) {
        // This is also reached from Escape through PanelKeyListener; the properties are refreshed
        // before the base class cancels.
        onPanelSelected(panelNum);
        super.onPanelCancel(panelNum);
    }

    protected boolean isEditable() {
        return !m_project.isReadOnly();
    }

    @Override
    public void stateChanged(ChangeEvent e) {

        // The deferred object is loaded once its tab becomes Properties. Example: an object stored
        // while another tab was up loads when the user switches to Properties, and showObject then
        // sets propertiesShown to true.
        if (!propertiesShown && selectedObject != null && component != null) {
            String title = tableStyle.getSelectedTitle();
            if (Strings.isValid(title) && title.equals(propertiesTitle)) {
                component.setCursor(SwingUtils.WAIT_CURSOR);
                // Runs on a later pass of the event thread while the wait cursor shows;
                // selectedObject is checked again because clear may have reset it in between.
                SwingUtilities.invokeLater(() -> {
                    if (selectedObject == null) {
                        return;
                    }
                    showObject(selectedObject);
                    component.setCursor(SwingUtils.DEFAULT_CURSOR);
                });
            }
        } else if (selectedObject == null) {
            showObject(selectedObject);
        }
    }

    @Override
    public void clear() {

        // Drops any pending object, so a deferred load in stateChanged returns without loading it.
        selectedObject = null;
        super.clear();
    }

    /**
     * Decides canShow: false lets the panel show whatever the view's editability.
     */
    protected abstract boolean supportsEditing();

    /** Panels that build in initPanelsView are built there. */
    @Override
    protected void buildPanels() {
        initPanelsView();
    }

    /** The selection set on the panel is shown through initPanels. */
    @Override
    protected void applySelectable(Selectable select) {
        initPanels(select);
    }

    /** Property panels load their values when an object is shown, not on entry. */
    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void cleanup() {

        // The listener is unsubscribed and threads are killed before anything is nulled, so no
        // event or worker sees a half-cleared panel.
        HTclEventBroker.sharedInstance().removeListener(this);
        killAllThreads();

        // A non-null panel means initPanel ran, and that also set propertiesView.
        if (panel != null) {
            propertiesView.cleanup();
        }

        panel = null;
        propertiesView = null;

        selectedObject = null;
        propertiesShown = false;

        view = null;
        floorplan = null;

        netlistTarget = null;

        netlist = null;

        m_mainWindow = null;

        m_project = null;

        // The base cleanup runs last, after every field of this class has been released.
        super.cleanup();
    }

    @Override
    public String[] getPropertyNames() {

        // only when objects selected

        TclAnyAccessor obj =
                getSelectable() instanceof TclAnyAccessor ? (TclAnyAccessor) getSelectable() : null;
        // Names come only when the current selectable is a TclAnyAccessor; any other selection, or
        // none, returns null.
        if (obj != null)
            return this.propertiesView.getSelectedNames(obj);

        return null;
    }

    public DeviceModel getDeviceModel() {
        // Uses the floorplan captured at construction, as getNetlist and getRouteApi do, whereas
        // getFloorplan asks the view each time, so the two can differ after the view changes
        // floorplan.
        return floorplan.getDeviceModel();
    }

    public ViewContext getFloorplanView() {
        // Returns null for views that are not a ViewContext.
        if (this.view instanceof ViewContext)
            return (ViewContext) this.view;
        else
            return null;
    }

    public PAFloorplan getFloorplan() {
        return view.getFloorplan();
    }

    public Netlist getNetlist() {
        return floorplan.getNetlist();
    }

    public RouteApi getRouteApi() {
        return floorplan.getRouteApi();
    }


}
