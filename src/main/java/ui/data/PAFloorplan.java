package ui.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.ahier.Element2;
import ui.data.common.NativeObject;
import ui.data.common.TclAnyAccessor;
import ui.data.common.XmlNode;
import ui.data.design.DesignGroup;
import ui.data.device.ClockRegion;
import ui.data.device.DeviceInfo2;
import ui.data.netlist.solinst.SolApi;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.data.xgd.utils.XgdRenderUtils;

/**
 * Floorplan bound to one Design; selection, highlight, device info and design groups are all read
 * through that design and come back null when it is null.
 */
public class PAFloorplan extends Floorplan {
    private Design m_design = null;
    private String projectDirectory;
    private ui.data.timing.sdc.ConstraintManager timingModel;
    private HTclEventListener floorplanListener;
    private Floorplan cellFloorplan;

    public PAFloorplan(long cPtr, Design design) {
        super(cPtr, design.getNetlist());
        this.m_design = design;
        // Registers with the project, selection, highlight and event broker, so cleanup must undo
        // these registrations or the broker keeps this floorplan reachable.
        initialize();
    }

    @Override
    public String getHierName(Element2 element) {
        if (element instanceof PhyBlock) {
            return super.getHierName(element);
        }
        return getNetlist().getHierName(element);
    }

    @Override
    public SolApi getSolApi() {
        // Returns null unless a NoC instance exists and carries a sol instance.
        ui.data.noc.NocSolution nocInstance = getFloorplanApi().getNocSolution();
        if (nocInstance != null && nocInstance.getSolApi() != null) {
            return nocInstance.getSolApi();
        }
        return null;
    }

    /** True when the engine has route status for this floorplan's nets. */
    public boolean isRouteStatusAvailable() {
        return ui.data.floorplan.floorplani.Floorplan_isRouteStatusAvailable(m_cPtr);
    }

    /** True when the engine has site pins for this floorplan's cell pins. */
    public boolean hasSitePins() {
        return ui.data.floorplan.floorplani.Floorplan_hasSitePins(m_cPtr);
    }

    /** The floorplan holding the design's placed cells, made once from the engine's. */
    public Floorplan getCellFloorplan() {
        if (cellFloorplan == null) {
            cellFloorplan = new Floorplan(ui.data.floorplan.floorplani.Floorplan_getCellFloorplan(m_cPtr), getNetlist());
        }
        return cellFloorplan;
    }

    /** The constraints handler of the design's partition. */
    public ui.data.floorplan.ConstraintsHandler getPartition() {
        return new ui.data.floorplan.ConstraintsHandler(ui.data.floorplan.floorplani.Floorplan_getPartition(m_cPtr), this);
    }

    /** True when the floorplan holds incremental directives (the engine knows them). */
    public boolean hasIncrementalDirectives() {
        return ui.data.floorplan.floorplani.Floorplan_hasIncrementalDirectives(m_cPtr);
    }

    /** The mask of every site grid type of the device. */
    public long getAllGridMask() {
        return ui.data.floorplan.floorplani.Floorplan_getAllGridMask(m_cPtr);
    }

    /** The mask bit of one site grid type id (below PblockChangeRequest.gridTypeLimit). */
    public long getGridTypeMask(int gridType) {
        return ui.data.floorplan.floorplani.Floorplan_getGridTypeMask(m_cPtr, gridType);
    }

    /** The site grid types the floorplan's pblocks already allow, as a bit mask (PblockResizer). */
    public long getAllowedGridTypeMask() {
        return ui.data.floorplan.floorplani.Floorplan_getAllowedGridTypeMask(m_cPtr);
    }

    /** The site grid types already in use in the floorplan, as a bit mask (the pblock edit preselects the others). */
    public long getUsedResources() {
        return ui.data.floorplan.floorplani.Floorplan_getUsedGridTypeMask(m_cPtr);
    }

    /** True when route status is turned off for this floorplan. */
    public boolean isRouteStatusDisabled() {
        return ui.data.floorplan.floorplani.Floorplan_isRouteStatusDisabled(m_cPtr);
    }

    /** True when this floorplan's NoC solution exists and no longer matches the design. */
    public boolean isNocSolutionOutOfDate() {
        ui.data.noc.NocSolution nocInstance = getFloorplanApi().getNocSolution();
        return nocInstance != null && nocInstance.isNocSolutionDirty();
    }

    private void initialize() {
        getProject().addEventListener(this);
        ui.data.experiment.ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
        getSelection().addEventListener(this);
        getHighlight().addEventListener(this);
        // Cached once here; setProjectDirectory is the only way to change it afterwards, and
        // cleanup sets it to null.
        this.projectDirectory = getProject().getDirectoryName();
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // This floorplan listens to netlist updates on the project but to placement and RPM events
        // on the design.
        broker.addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this);
        broker.addListener(RDITclEventType.RPM_DELETE, getDesign(), this);
        broker.addListener(RDITclEventType.PLACE_INST_SITE_BEL, getDesign(), this);
        broker.addListener(RDITclEventType.PLACE_INST_TILE_BEL, getDesign(), this);
        // A separate listener object handles the deferred events, and cleanup removes only this
        // one from the broker.
        this.floorplanListener = new FloorplanEventListener(this);
        broker.addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this.floorplanListener, false);
        broker.addListener(RDITclEventType.SIGNALS_UPDATE, getDesign(), this.floorplanListener, false);
        broker.addListener(RDITclEventType.FLOORPLAN_PLACE, this, this.floorplanListener, false);
        // A null source registers for this event from any source, not only this design.
        broker.addListener(RDITclEventType.PLACEDB_MODIFIY_PRE, null, this.floorplanListener, false);
        // Device data is loaded last, after every listener is in place.
        getDeviceInfo().loadDeviceData();
        XgdRenderUtils.debug("PAFloorplan Instantiated");
    }

    public Project getProject() {
        return (this.m_design != null) ? this.m_design.getProject() : null;
    }

    public Design getDesign() {
        return this.m_design;
    }

    @Override
    public boolean isIncrementalFlow() {
        // Throws if the design or its project is null, since getProject can return null.
        return getProject().isIncrementalFlow();
    }

    public boolean isTimingFlow() {
        return getProject().isTimingFlow();
    }

    public boolean isReadOnly() {
        return getProject().isReadOnly();
    }

    public String getProjectDirectory() {
        return this.projectDirectory;
    }

    public void setProjectDirectory(String projectDirectory) {
        this.projectDirectory = projectDirectory;
    }

    @Override
    public SelectionModel getSelection() {
        return (this.m_design != null) ? this.m_design.getSelection() : null;
    }

    @Override
    public HighlightManager getHighlight() {
        return (this.m_design != null) ? this.m_design.getHighlight() : null;
    }

    @Override
    public DesignGroup getDesignGroup() {
        return (this.m_design != null) ? this.m_design.getDesign() : null;
    }

    public boolean isStale() {
        return (this.m_design != null && this.m_design.isStale());
    }

    /**
     * The instance with the name in the view or, when there is none, the pblock with that name;
     * null when neither exists.
     */
    public ui.data.ahier.AHInstance findInstanceOrBlock(String name, ui.data.ahier.Cellview view) {
        ui.data.ahier.AHInstance inst = findInstance(name, view);
        return (inst != null) ? inst : findBlockByName(name);
    }

    @Override
    public DeviceInfo2 getDeviceInfo() {
        return (this.m_design != null) ? this.m_design.getDevice() : null;
    }

    public DesignGroup getDesignGroup2() {
        return (this.m_design != null) ? this.m_design.getTopDesign() : null;
    }

    /**
     * The cell class's property specs by property name; empty while a Tcl command is running.
     */
    public java.util.HashMap getCellAttrSpecs() {
        java.util.HashMap specs = new java.util.HashMap();
        TclPropertyGuard tclPropertyGuard = new TclPropertyGuard(getDesign());
        try {
            ui.data.common.AttrSpecKVIter iterator = tclPropertyGuard.getSpecIteratorForClass("cell");
            while (iterator != null && iterator.hasNext()) {
                iterator.nextPair();
                specs.put(iterator.getKey(), iterator.getSpec());
            }
        } catch (TclCommandRunningException tclCommandRunningException) {
            specs.clear();
        }
        return specs;
    }

    public boolean isDontTouch(TclAnyAccessor accessor) {
        // A null accessor counts as not DONT_TOUCH.
        boolean dontTouch = false;
        if (accessor != null) {
            TclPropertyGuard tclPropertyGuard = new TclPropertyGuard(getDesign());
            try {
                ui.data.common.Attr attr = tclPropertyGuard.getPropertyValue(accessor, "DONT_TOUCH");
                dontTouch = Boolean.TRUE.equals(attr.getValue());
            } catch (TclCommandRunningException tclCommandRunningException) {
                dontTouch = true;
            }
        }
        return dontTouch;
    }

    public boolean setDontTouch(TclAnyAccessor accessor, boolean dontTouch) {
        // Stays false when the value already matches; it becomes true when the set call returns
        // normally or, after a failed set, if a re-read then shows the requested value.
        boolean result = false;
        if (isDontTouch(accessor) != dontTouch) {
            TclPropertyGuard tclPropertyGuard = new TclPropertyGuard(getDesign());
            try {
                tclPropertyGuard.setProperty(accessor, "DONT_TOUCH", Boolean.valueOf(dontTouch));
                result = true;
            } catch (TclCommandRunningException tclCommandRunningException) {
                result = (isDontTouch(accessor) == dontTouch);
            }
        }
        return result;
    }

    public boolean checkDontTouch(Object object, List messages) {
        // A null list gets a local replacement, so the caller never sees those messages. Any list
        // passed in is cleared first.
        if (messages == null)
            messages = new ArrayList();
        messages.clear();
        boolean ok = true;
        Element2 element = null;
        TclPropertyGuard tclPropertyGuard = new TclPropertyGuard(getDesign());
        try {
            Iterator iterator = getAllTerms(object).iterator();
            // Stops at the first DONT_TOUCH connection or net, so at most one message is added per
            // stage.
            while (iterator.hasNext() && ok) {
                element = (Element2) iterator.next();
                ui.data.common.Attr attr = tclPropertyGuard.getPropertyValue((TclAnyAccessor) element, "DONT_TOUCH");
                if (Boolean.TRUE.equals(attr.getValue())) {
                    messages.add("Connection '" + element + "' is marked DONT_TOUCH (remove this property first)");
                    ok = false;
                    continue;
                }
                ui.data.ahier.AHNet net;
                // Instance terminals find their net through the netlist; every other connection is
                // cast to Terminal, which throws if it is some other type.
                if (element instanceof ui.data.ahier.AHInstTerm) {
                    net = getNetlist().getNet((ui.data.ahier.AHInstTerm) element);
                } else {
                    net = ((ui.data.ahier.Terminal) element).getNet();
                }
                ui.data.common.Attr netAttr = (net != null) ? tclPropertyGuard.getPropertyValue(net, "DONT_TOUCH") : null;
                if (netAttr != null && Boolean.TRUE.equals(netAttr.getValue())) {
                    messages.add("Net '" + net + "' is marked DONT_TOUCH (remove this property first)");
                    ok = false;
                }
            }
            // The cell hierarchy is only checked when no connection or net was flagged.
            if (ok)
                for (Iterator cells = filterByType(this, object, Element2.class).iterator(); cells.hasNext(); ) {
                    // walk up the hierarchy of each cell
                    Element2 cell = (Element2) cells.next();
                    // Walks up through getParent until it returns null, so a DONT_TOUCH on any
                    // ancestor blocks the object.
                    while (cell != null && ok) {
                        ui.data.common.Attr attr = tclPropertyGuard.getPropertyValue((TclAnyAccessor) cell, "DONT_TOUCH");
                        if (Boolean.TRUE.equals(attr.getValue())) {
                            // The message names the last connection visited, not the cell; it is
                            // null when there were no connections.
                            messages.add(element + " is contained by a cell marked 'DONT_TOUCH' (remove this property first)");
                            ok = false;
                        }
                        cell = getParentInstance(cell);
                    }
                }
        } catch (TclCommandRunningException tclCommandRunningException) {
            // element holds the last connection reached, or null if the failure came before the
            // loop.
            messages.add("Cannot access properties for " + element);
            ok = false;
        }
        return ok;
    }

    @Override
    public void cleanup() {
        // Removes the deferred listener and this object's selection and highlight registrations;
        // the superclass cleanup, which runs last, removes this object's own broker registrations.
        HTclEventBroker.sharedInstance().removeListener(this.floorplanListener);
        getSelection().removeEventListener(this);
        getHighlight().removeEventListener(this);
        getProject().removeEventListener(this);
        ui.data.experiment.ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
        this.projectDirectory = null;
        if (this.timingModel != null)
            this.timingModel.cleanup();
        this.timingModel = null;
        XgdRenderUtils.debug("PAFloorplan Disposed");
        super.cleanup();
    }

    /**
     * Whether the pblock holds the design's top instance: the root pblock does, and so does a
     * pblock the top instance (the instance with no parent) is assigned to.
     */
    public boolean containsTopInstance(PhyBlock pblock) {
        if (pblock.equals(getTopBlock()))
            return true;
        for (Iterator it = pblock.getInstances().iterator(); it.hasNext();) {
            if (getNetlist().getParentHierInstance((HierInstance) it.next()) == null)
                return true;
        }
        return false;
    }


    public ui.data.timing.sdc.ConstraintManager getTimingModel() {
        // Created lazily on first use; cleanup disposes it and sets it to null, so the next call
        // makes a new one.
        if (this.timingModel == null)
            this.timingModel = new ui.data.timing.sdc.ConstraintManager(this);
        return this.timingModel;
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        // Adds nothing over the superclass; the override only keeps the entry point in this class.
        super.handleTclEvent(event);
    }

    @Override
    public NativeObject getPropertySetFilter() {
        return getDesign();
    }

    @Override
    public NativeObject getDesignCloseFilter() {
        return getProject();
    }

    /**
     * The statistics report of a clock region, read from the request's report document.
     */
    public XmlNode computeStatistics(ClockRegion region, ClockRegionStats request) {
        return new XmlNode(request.getReportDocument(), request);
    }

    /**
     * The statistics report of an SLR, read from the request's report document.
     */
    public XmlNode computeStats(SlrStats request) {
        return new XmlNode(request.getReportDocument(), request);
    }
}
