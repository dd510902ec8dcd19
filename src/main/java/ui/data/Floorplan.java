/*
 * Mirrors a native floorplan, reached through the handle m_cPtr, as a Swing tree of pblocks, RPMs
 * and macros. It keeps the attached ArcSet coordholder views and their per-net caches in step with
 * that tree, and turns mixed selections into signals, package pins, terminals and nets.
 * Construction with a netlist runs initialize, which registers this object with the Tcl event
 * broker, the command processor and the preferences, creates the helper APIs and calls refresh.
 * refresh returns while m_isDead is set or suspendDepth is above zero; otherwise it syncs the RPM
 * hierarchy, rebuilds the tree and nodeToBlock under a lock, then rebuilds pblock net connections
 * and refreshes every coordholder. handleTclEvent and handleEvent drive refresh, cache clearing
 * and related-object selection, while getCachedBlock and getCachedSelectable map outside wrappers
 * onto the objects this floorplan holds. cleanup removes every registration before it releases
 * fields and native-backed helpers.
 */
package ui.data;

import de.concept.nlview.NlviewHeadless;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import ui.CommandsProcessor;
import ui.data.ahier.ElementVector;
import ui.data.common.CPtrHolder;
import ui.data.common.xml;
import ui.data.device.ClockRegion;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.Partitioner;
import ui.data.floorplan.floorplani;
import ui.data.hdpart.DeviceBuilder;
import ui.data.hdpart.HDManager;
import ui.data.linefile.linefilei;
import ui.data.netlist.lhier;
import ui.data.physdb.PhysicalDesign;
import ui.data.physdb.RoutedSiteBuilder;
import ui.data.place.PinMapper;
import ui.data.place.PlaceApi;
import ui.data.place.riri;
import ui.data.reports.rdai;
import ui.data.rpm.RpmManager;
import ui.data.signal.ComplementSignal;
import ui.data.timing.timingi;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.RenderElement;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HConstants;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.floorplan.NetCollector;
import ui.views.floorplan.NetStarHash;
import ui.views.floorplan.NetDrawer;

/**
 * Passes the native handle up through super(cPtr). Because it implements the command, Tcl,
 * preference and framework listener interfaces, initialize can register this object with each of
 * those sources, and cleanup must unregister it from every one of them.
 */
public class Floorplan extends ui.data.ahier.Netlist implements CommandsProcessor.CommandListener,
                                                                Selectable,
                                                                CPtrHolder,
                                                                HTclEventListener,
                                                                FrameworkEventListener {

    /**
     * rootNode holds this floorplan as its user object. rebuildTree refills it with macro nodes
     * and then one node for the top pblock, and every structural change is reported through
     * treeModel so that JTree views update.
     */
    private DefaultTreeModel treeModel;
    private DefaultMutableTreeNode rootNode;

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * which getBlockForInstance reports and answers with null.
     */
    private Netlist netlist;
    /**
     * Created lazily by ensureDeviceModel. getDeviceInfo reads the part from native code directly
     * while this is still null.
     */
    private ui.data.device.DeviceModel m_deviceModel;

    /**
     * Maps each non-top pblock to itself (see buildBlockTree), so a lookup with any equal PhyBlock
     * wrapper returns this floorplan's own instance. The top block is not stored here;
     * getCachedBlock, getBlockIterator and cleanup add it separately.
     */
    private HashMap nodeToBlock;
    /**
     * Values are XmlElement or XmlNode objects keyed by the object they describe. Reads and writes
     * synchronize on the map. clearCaches empties it on every tree rebuild and on signal or
     * constraint changes, so a cached element lives only until the next such event.
     */
    private final HashMap objectCache = new HashMap<>();
    private HashMap blockTable;

    /**
     * Root pblock, re-read from the tree handler on each rebuildTree. Many lookups compare against
     * it with equals, and getBlockPath walks parents until it reaches it.
     */
    private PhyBlock topBlock;
    private Partitioner partitioner;
    /**
     * Created in initialize before anything that needs it. getMacros, getPlaceApi, getNocModel and
     * the placement checks all go through it.
     */
    private ui.data.floorplan.ConstraintsHandler floorplanApi;
    /** Set while a long view task (schematic generation) works on this floorplan. */
    private volatile boolean busy;
    /**
     * Created once in initialize, exposed by getNetDrawer and cleaned up in cleanup.
     */
    private NetDrawer leafNode;
    private FloorplanUtilsWrapper utilsWrapper;

    private HDManager hdManager;
    private DeviceBuilder deviceBuilder;
    /**
     * Built lazily by getPhysicalDesign and handed to the RouteApi constructor, so ensureRouteApi
     * always causes it to exist first.
     */
    private PhysicalDesign addressBlock;
    private RoutedSiteBuilder reportContent;
    private RouteApi routeApi;
    private PinMapper pinMapper;

    /**
     * Set by handleTclEvent whenever a Tcl event arrives while a Tcl file is being sourced.
     * sourcingTclFinished runs its task only while this is set, and refresh clears it.
     */
    private boolean sourcingFlag = false;

    /**
     * ArcSet views attached to this floorplan, in the order they were added; getFirstCoordHolder
     * returns index 0. Each one receives every block's regions when it is added and is cleaned up
     * when removed or when the floorplan is cleaned up.
     */
    private ArrayList coordHolders = new ArrayList<>();

    /**
     * Nets whose coordholder caches refreshBlocks dropped on its last pass. The next pass drops
     * them again before it collects a new set, so a net that has left the view still gets one
     * final cache clear.
     */
    private HashSet invalidatedNets;
    /**
     * NetlistLevel bundles of non-power, non-ground nets running between pairs of cached pblocks.
     * rebuildHierarchy rebuilds them and clearNetConnections empties them.
     */
    private HashSet netConnections;

    /**
     * Net keys of the last NetStarHash built by rebuildInstanceSet. collectInstances returns a
     * copy of this set whenever it is not empty.
     */
    private HashSet instanceSet;
    /**
     * Owned here: rebuildInstanceSet cleans up the previous hash before it replaces it, and
     * cleanup cleans up the last one.
     */
    private NetStarHash instanceView;

    private RpmManager rpmApi;

    private boolean initialRefresh = false;
    /**
     * selectRelated and its helpers look up rule numbers in this table; a disabled rule makes the
     * matching helper return without changing the selection.
     */
    private SelectionRuleTable ruleTable;
    private EventDispatcher eventDispatcher;

    /** Default limit for selection limiting */
    private static final int DEFAULT_LIMIT = 1000;
    /**
     * Nesting counter: setSuspended(true) adds one, setSuspended(false) subtracts one and is
     * clamped at zero, and refresh does nothing while it is above zero. For example, two
     * READ_XDC_FILE_START events followed by one READ_XDC_FILE_END leave it at 1, so the tree
     * stays frozen until the second END.
     */
    private int suspendDepth = 0;

    /**
     * Set by cleanup. refresh returns immediately when it is true, so late callbacks cannot
     * rebuild a torn-down floorplan.
     */
    protected boolean m_isDead;
    /**
     * Computed once in initialize from whether the global SSN support accepts this part.
     */
    private boolean ssnEnabled = false;
    /**
     * Attribute specs of class cell, keyed by attribute name and filled by initCellAttributes.
     * cleanup clears the map and sets the field to null.
     */
    private HashMap cellAttributes;
    /**
     * Stays null until initCellAttributes meets the PRIMITIVE_TYPE spec.
     */
    private HashSet primitiveTypes;

    /**
     * Headless schematic viewer set from outside through setNlview. cleanup hands it to
     * SchematicView2.releaseHeadless before it drops the reference.
     */
    private NlviewHeadless nlview;
    private String nlviewSource;

    /**
     * Last value read from the NoC model's isRouted by setRouteBusy. It keeps its old value on
     * devices without NoC support or without a NoC model.
     */
    private boolean routeBusy = false;

    /**
     * Wraps the native handle only: it leaves the netlist, tree, tables, listeners and helper APIs
     * unset, so the methods that use those fields need the two-argument constructor.
     */
    public Floorplan(long cPtr) {
        super(cPtr);
    }

    /**
     * The netlist is stored before initialize runs, so every step of initialize sees it.
     */
    public Floorplan(long cPtr, Netlist netlist) {
        super(cPtr);
        this.netlist = netlist;
        initialize();
    }

    private void initialize() {
        // Writes this floorplan's hierarchy separator into a static field shared by all code that
        // reads it, so each floorplan initialized later overwrites the value.
        HConstants.FLOORPLAN_HIERARCHY_SEPARATOR = getHierSeparator();

        m_deviceModel = null;

        nodeToBlock = new HashMap<>();
        blockTable = new HashMap<>();

        ruleTable = new SelectionRuleTable();
        eventDispatcher = new EventDispatcher();

        postInitialize();

        Preferences.getInstance().addEventListener(this);

        // register all the event listeners
        HTclEventBroker tclBroker = HTclEventBroker.sharedInstance();
        // The signal and property events pass the object from getPropertySetFilter as their
        // filter, while the pblock and constraint events below pass this object. All of them
        // deliver to handleTclEvent.
        tclBroker.addListener(RDITclEventType.PROPERTY_SET, getPropertySetFilter(), this);
        tclBroker.addListener(RDITclEventType.SIGNAL_MODIFY, getPropertySetFilter(), this);
        tclBroker.addListener(RDITclEventType.SIGNAL_BUS_MODIFY, getPropertySetFilter(), this);
        tclBroker.addListener(RDITclEventType.SIGNALS_UPDATE, getPropertySetFilter(), this);
        tclBroker.addListener(RDITclEventType.PHY_BLOCK_NEW, this, this);
        tclBroker.addListener(RDITclEventType.PHY_BLOCK_DELETE, this, this);
        tclBroker.addListener(RDITclEventType.FLOORPLAN_MODIFY, this, this);
        tclBroker.addListener(RDITclEventType.PHY_RECT_SELECT, this, this);
        tclBroker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, this, this);
        tclBroker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, this, this);
        // loc constraint changes are listened to both before and after
        tclBroker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this, this);
        tclBroker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this, this, false);
        tclBroker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this, this);
        tclBroker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this, this, false);
        tclBroker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, this, this);
        tclBroker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD, this, this);
        tclBroker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED, this, this);
        tclBroker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED, this, this);
        // Registered with the property-set filter and the extra false argument; handleTclEvent
        // answers it by clearing and rebuilding route storage.
        tclBroker.addListener(RDITclEventType.TIMING_SPEED_GRADE_CHANGED, getPropertySetFilter(), this, false);
        tclBroker.addListener(RDITclEventType.READ_XDC_FILE_START, this, this);
        tclBroker.addListener(RDITclEventType.READ_XDC_FILE_END, this, this);

        // listen for design close and clear routing
        tclBroker.addListener(RDITclEventType.DESIGN_CLOSE, getDesignCloseFilter(), this, false);

        // When NoC compilation finishes, handleTclEvent re-reads routeBusy with force.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.NOC_COMPILE_FINISHED, this, this);

        // Both sets must exist before refresh runs below, because refreshBlocks and
        // rebuildHierarchy write into them.
        invalidatedNets = new HashSet<>();
        netConnections = new HashSet<>();

        // build root node and tree model
        rootNode = new DefaultMutableTreeNode(this, true);
        treeModel = new DefaultTreeModel(rootNode);

        // The constraints handler must exist before rebuildTree, because addMacroNodes reads the
        // macro list through getFloorplanApi, and before the RPM manager and partitioner start
        // using this floorplan.
        floorplanApi = new ui.data.floorplan.ConstraintsHandler(floorplani.Floorplan_getConstraintsHandler(m_cPtr), this);
        partitioner = new Partitioner(this);
        utilsWrapper = new FloorplanUtilsWrapper(this);
        leafNode = new NetDrawer(this);

        instanceSet = new HashSet<>();

        // Decided once for the part known at this point; later part changes do not update it.
        ssnEnabled = ui.data.ssn.SsnSupport.getGlobal().supportsPart(getDeviceInfo());

        // rpmApi must be set before rebuildTree, since buildBlockTree calls addRpmNodes, which
        // reads it. syncHier runs first so that the RPM hierarchy matches the tree being built.
        rpmApi = new RpmManager(this);
        getRpmApi().syncHier();
        rebuildTree();

        ui.data.common.DebugFlags.initialize();
        initTimingDebug();
        initRoutingDebug();
        initRoutedSiteDebug();
        // The device model and route API are created eagerly here; the later getters create them
        // only if they are still null.
        ensureDeviceModel();
        ensureRouteApi();
        // Must run before refresh so that cellAttributes and primitiveTypes are filled when the
        // first views read them.
        initCellAttributes();
        // Runs the full refresh path once: it re-reads routeBusy, syncs the RPMs and rebuilds the
        // tree a second time, then rebuildHierarchy collects the pblock net connections. No
        // coordholder is attached yet, so none is refreshed.
        refresh();

        // From now on, commandFinished can call sourcingTclFinished after an endgroup command.
        CommandsProcessor.sharedInstance().registerCommandListener(this);

        new ui.data.pblockops.ResizingPblockRect(this, null, 0);

        ui.utils.HSystem.debug("Floorplan Instantiated");
    }

    /**
     * Stores the viewer together with the source it was built from; getNlview and getNlviewSource
     * return them unchanged.
     */
    public void setNlview(NlviewHeadless nlview, String source) {
        this.nlview = nlview;
        this.nlviewSource = source;
    }

    public NlviewHeadless getNlview() {
        return nlview;
    }

    public String getNlviewSource() {
        return nlviewSource;
    }

    /**
     * The UCF test runs first, so a handler that reports both flows yields UCF_FLOW. A handler
     * that reports neither yields UNKNOWN_FLOW.
     */
    public FlowType getFlowType() {
        ui.data.floorplan.ConstraintsHandler dg = getFloorplanApi();
        if (dg.isUcfFlow()) {
            return FlowType.UCF_FLOW;
        }
        if (dg.isSdcFlow()) {
            return FlowType.XDC_FLOW;
        }
        return FlowType.UNKNOWN_FLOW;
    }

    public ui.data.design.DesignGroup getDesignGroup() {
        return null;
    }

    public ui.data.common.NativeObject getDesignCloseFilter() {
        return null;
    }

    public ui.data.netlist.solinst.SolApi getSolApi() {
        return null;
    }

    /**
     * Returns null in this class, so the listeners registered with it in initialize get a null
     * filter, and refreshSelectionHighlights fires nothing unless a subclass overrides this
     * method.
     */
    public ui.data.common.NativeObject getPropertySetFilter() {
        return null;
    }

    public boolean isIncrementalFlow() {
        return false;
    }

    public boolean hasPinReuse() {
        return floorplani.Floorplan_hasPinReuse(m_cPtr);
    }

    /** Whether the site's default site type is shown (and fixed) in its type list. */
    public boolean isDefaultShown(ui.data.device.site.Site site) {
        return floorplani.Floorplan_isDefaultShown(m_cPtr, site.getCPtr());
    }

    // A restricted floorplan holds sparse device data only.
    public boolean isRestricted() {
        return floorplani.Floorplan_isRestricted(m_cPtr);
    }

    /** The filter that decides which pins and ports have their connections drawn. */
    public ConnectionFilter getConnectionFilter() {
        return new ConnectionFilter(floorplani.Floorplan_getConnectionFilter(m_cPtr));
    }

    /** Number of design instances that are not placed yet. */
    public int getUnplacedInstanceCount() {
        return floorplani.Floorplan_getUnplacedInstanceCount(m_cPtr);
    }

    public boolean isSuspended() {
        return false;
    }

    /**
     * Each call ends with refresh, which returns at once while the depth is still above zero.
     * Dropping back to zero therefore rebuilds right away. An unmatched false call keeps the depth
     * at 0 and still refreshes.
     */
    public void setSuspended(boolean suspended) {
        suspendDepth += suspended ? 1 : -1;
        if (suspendDepth < 0) {
            suspendDepth = 0;
        }
        refresh();
    }

    public boolean isSuspendedByDepth() {
        return suspendDepth > 0;
    }

    public void setInitialRefresh(boolean flag) {
        this.initialRefresh = flag;
    }

    public boolean isInitialRefresh() {
        return initialRefresh;
    }

    public boolean isSourcingFlag() {
        return sourcingFlag;
    }

    /**
     * The native call fills the caller's rectangle in place, and the same object is returned, so
     * the argument itself holds the result.
     */
    public ui.data.common.Rectangle2 getPblockRegion(ui.data.common.Rectangle2 rect) {
        floorplani.Floorplan_getPblockRegion(m_cPtr, rect.getCPtr());
        return rect;
    }

    /**
     * Without force, once routeBusy is true it is not re-read; with force it is re-read every
     * time. The NoC model is asked only when the arch supports NoC and a model exists, so on other
     * devices the old value is kept.
     */
    public void setRouteBusy(boolean force) {
        if ((force || !routeBusy) && getDeviceInfoSafe().supportsNoc() && getNocModel() != null) {
            routeBusy = getNocModel().isRouted();
        }
    }

    public boolean isRouteBusy() {
        return routeBusy;
    }

    /**
     * The order matters. The RPM hierarchy is synced before rebuildTree adds RPM nodes under each
     * block, and the tree and nodeToBlock must be rebuilt before refreshCoordHolderCaches walks
     * blocks through getBlockIterator.
     */
    public final void refresh() {
        if (m_isDead) {
            return;
        }
        if (suspendDepth > 0) {
            return;
        }
        // Forces a fresh read of the NoC routed state on every full refresh.
        setRouteBusy(true);
        // A completed refresh absorbs any change made while sourcing, so sourcingTclFinished skips
        // its task until another Tcl event arrives during sourcing.
        sourcingFlag = false;
        getRpmApi().syncHier();
        rebuildTree();
        refreshCoordHolderCaches();
    }

    /**
     * Replaces instanceSet with the net keys of a new NetStarHash built from all I/O nets, after
     * cleaning up the previous hash. Whether only placed instances count follows the
     * PLACED_INSTANCE render preference, whereas collectInstances always asks for placed ones.
     */
    private void rebuildInstanceSet() {
        instanceSet = new HashSet<>();
        NetCollector atPanel = new NetCollector(this);
        ui.data.ahier.NetSet netSet = new ui.data.ahier.NetSet();
        atPanel.getAllIONets(netSet);
        if (instanceView != null) {
            instanceView.cleanup();
            instanceView = null;
        }
        instanceView = new NetStarHash();
        boolean placed = Preferences.getInstance().isEnabled(RenderElement.PLACED_INSTANCE);
        // The hash is kept in instanceView because refreshBlocks iterates it again right after
        // this call.
        atPanel.getNetStars(netSet, instanceView, placed, false);
        ui.views.floorplan.NetStarListKVIter itr = instanceView.createKVIter();
        while (itr.hasNext()) {
            itr.next();
            ui.data.ahier.AHNet lnet = itr.getKey();
            instanceSet.add(lnet);
        }
    }

    /**
     * Uses the route API field directly, without ensureRouteApi. handleEvent uses the answer to
     * decide whether a selected net is shown in the coordholders.
     */
    public boolean isNetRouted(ui.data.ahier.AHNet net) {
        return routeApi.isFullyRoutedNet(net);
    }

    public boolean isIncrFlow() {
        return riri.RIRApi_isIncrFlow(getCPtr());
    }

    /**
     * Collect the placed instances.  The cached instance set is returned
     * when it is not empty.
     * @return An ArrayList of nets.
     */
    public ArrayList collectInstances() {
        // When the cache is empty, either before any refreshBlocks or because no net qualified, a
        // separate NetStarHash is built with placed set to true. Its keys are returned, and
        // instanceSet is left unchanged on that path.
        if (!instanceSet.isEmpty()) {
            return new ArrayList<>(instanceSet);
        }
        // DEFAULT_LIMIT is only the initial capacity; the list grows past it when there are more
        // nets.
        ArrayList arrList = new ArrayList<>(DEFAULT_LIMIT);
        NetCollector atPanel = new NetCollector(this);
        ui.data.ahier.NetSet netSet = new ui.data.ahier.NetSet();
        atPanel.getAllIONets(netSet);
        NetStarHash inst = new NetStarHash();
        atPanel.getNetStars(netSet, inst, true, false);
        ui.views.floorplan.NetStarListKVIter itr = inst.createKVIter();
        while (itr.hasNext()) {
            itr.next();
            arrList.add(itr.getKey());
        }
        return arrList;
    }

    public int getLimit() {
        return DEFAULT_LIMIT;
    }

    /**
     * Invalidation runs in two phases. First, nets invalidated on the previous pass get their
     * coordholder caches dropped again. Then every net of the rebuilt instance view that passes
     * the filter below has its caches dropped and is remembered for the next pass.
     */
    public void refreshBlocks() {
        rebuildInstanceSet();
        for (ui.data.ahier.AHNet net : (HashSet<ui.data.ahier.AHNet>) invalidatedNets) {
            updateNet(net);
        }
        invalidatedNets.clear();
        ui.views.floorplan.NetStarListKVIter itr = instanceView.createKVIter();
        while (itr.hasNext()) {
            itr.next();
            ui.data.ahier.AHNet lnet = itr.getKey();
            HierInstance parentInst = (HierInstance) netlist.getParentInstance(lnet);
            // && binds tighter than ||. A net is skipped when its parent instance exists and is a
            // core cell, when it is external, or when it is don't-care; the three tests are
            // independent.
            if (parentInst != null && netlist.isCoreCell(parentInst) || lnet.isExternal(netlist) || lnet.isDontCare()) {
                continue;
            }
            updateNet(lnet);
            invalidatedNets.add(lnet);
        }
    }

    /**
     * Old connections are cleared first, which also removes them from the selection. The pblock
     * tree is then walked depth first from the top block.
     */
    public void rebuildHierarchy() {
        clearNetConnections();
        addBlockTree(getTopBlock());
    }

    /**
     * Add connections derived from the block.  This is recursive.
     * @param block Block to start from
     */
    private void addBlockTree(PhyBlock block) {
        // The block's own bundles are collected before its children are visited, so connections
        // appear in pre-order of the pblock tree.
        collectLevels(block);
        ui.data.floorplan.pblock.PBlockIter iter = block.createBlockIterator();
        while (iter.hasNext()) {
            addBlockTree(iter.nextBlock());
        }
    }

    /**
     * Collects the net connections between blocks found from the block.
     * @param block Block to scour.
     */
    private void collectLevels(PhyBlock block) {
        ui.views.floorplan.NetBundleList nets = new ui.views.floorplan.NetBundleList();
        ui.views.floorplan.NetBundler eleFind = new ui.views.floorplan.NetBundler(this);
        // Caps the bundler's traversal at 1000 objects, so very large blocks can yield incomplete
        // bundles.
        eleFind.setMaxTraverseSize(1000);
        eleFind.getBundles(block, nets);
        ui.views.floorplan.NetBundleIter pairs = nets.createBundleIter();
        while (pairs.hasNext()) {
            ui.views.floorplan.NetBundle pair = pairs.nextBundle();
            ui.data.ahier.NetSet netSet = pair.getNetSet();
            PhyBlock from = pair.getPBlock1();
            PhyBlock to = pair.getPBlock2();
            // A bundle counts only when both end blocks exist and both are cached in this
            // floorplan; bundles touching unknown blocks are dropped.
            if (from != null && to != null) {
                PhyBlock block1 = getCachedBlock(from);
                PhyBlock block2 = getCachedBlock(to);
                if (block1 != null && block2 != null) {
                    int ne = netSet.size();
                    ui.data.ahier.NetSetIter mas = netSet.createIter();
                    ArrayList mycells = new ArrayList<>(ne);
                    while (mas.hasNext()) {
                        ui.data.ahier.AHNet anet = mas.nextNet();
                        if (!anet.isPower() && !anet.isGround()) {
                            mycells.add((ui.data.netlist.Net) anet);
                        }
                    }
                    // Power and ground nets are left out, and a bundle with nothing else is
                    // skipped. For example, a bundle of VCC, GND and one data net yields a level
                    // that holds only the data net.
                    if (mycells.size() == 0) {
                        continue;
                    }
                    ui.data.netlist.NetlistLevel nl = new ui.data.netlist.NetlistLevel(mycells, block1, block2);
                    netConnections.add(nl);
                }
            }
        }
    }

    /**
     * Takes the union of the members of every connection that touches the block. A net that
     * belongs to two such connections appears once, because the result is a set.
     */
    public Collection getLevelNets(PhyBlock block) {
        HashSet retval = new HashSet<>();
        for (ui.data.netlist.NetlistLevel nl : (HashSet<ui.data.netlist.NetlistLevel>) netConnections) {
            if (nl.connectsTo(block)) {
                retval.addAll(nl.getMembers());
            }
        }
        return retval;
    }

    public HashSet getInvalidatedNets() {
        return invalidatedNets;
    }

    /**
     * Clears out the block connections and deselects them.
     */
    public void clearNetConnections() {
        // Each connection is removed from the selection before the set is emptied, so no selected
        // object is left pointing at a connection that no longer exists.
        for (ui.data.netlist.NetlistLevel nl : (HashSet<ui.data.netlist.NetlistLevel>) getNetConnections()) {
            getSelection().remove(nl, this);
        }
        netConnections.clear();
    }

    public int getNetConnectionCount() {
        return netConnections.size();
    }

    public HashSet getNetConnections() {
        return netConnections;
    }

    /** Returns the connections whose level lies between lvmin and lvmax. */
    public HashSet getNetConnectionsInRange(int lvmin, int lvmax) {
        HashSet retval = new HashSet<>();
        for (ui.data.netlist.NetlistLevel nlvl : (HashSet<ui.data.netlist.NetlistLevel>) netConnections) {
            int lev = nlvl.memberCount();
            if (lev >= lvmin && lev <= lvmax) {
                retval.add(nlvl);
            }
        }
        return retval;
    }

    /**
     * Returns true if any signals are placeable on this floorplan.  If
     * unconnectedOnly is set, connected signals are skipped.
     */
    public boolean anyPlaceable(Collection signals, boolean unconnectedOnly) {
        ui.data.floorplan.ConstraintsHandler fi = getFloorplanApi();
        for (ui.data.signal.Signal net : (Collection<ui.data.signal.Signal>) signals) {
            if (unconnectedOnly && (net.isBit() && ((ComplementSignal) net).getParentBus().isConnected() || net.isConnected())
                    || !fi.isPlaceable(net.getNetlistObject())) {
                continue;
            }
            return true;
        }
        return false;
    }

    public boolean anyPlaceable(ui.data.signal.SignalBus bus, boolean unconnectedOnly) {
        return anyPlaceable(bus.collectBits(), unconnectedOnly);
    }

    public boolean anyPlaceable(ui.data.signal.SignalInterface intf, boolean unconnectedOnly) {
        return anyPlaceable(intf.getFlatSignals(), unconnectedOnly);
    }

    /**
     * Return the managed sta object for this floorplan.
     */
    public long getStaPtr() {
        // Native pointer of the timing engine object for this floorplan, taken from the global STA
        // manager.
        return timingi.StaMgr_getSta(timingi.StaMgr_getGlobal(), m_cPtr);
    }

    /**
     * Listener registrations are removed before any field is released, so no Tcl, command or
     * preference event reaches a half-dismantled object. m_isDead is set early, so a refresh from
     * a callback still in flight returns at once.
     */
    public void cleanup() {
        ui.data.signal.SignalAttributeResolver.invalidateCache(this);
        ui.views.schematic.SchematicView2.releaseHeadless(nlview);
        clearCaches();
        nlview = null;
        m_isDead = true;
        CommandsProcessor.sharedInstance().unregisterCommandListener(this);
        HTclEventBroker.sharedInstance().removeListener(this);
        HTclEventBroker.sharedInstance().removeListenersForKey(this);
        Preferences.getInstance().removeEventListener(this);

        // Copies the map values and adds the top block, which nodeToBlock never holds, so that
        // every pblock wrapper, the top one included, is cleaned up.
        Collection blocks = new ArrayList<>(nodeToBlock.values());
        blocks.add(topBlock);
        for (PhyBlock blk : (Collection<PhyBlock>) blocks) {
            blk.cleanup();
        }

        ui.data.drc.DrcManager.getInstance().deleteResultForFloorplan(this);

        // Each coordholder is cleaned up before the list is dropped. After this, coordHolders is
        // null, and any method that iterates it must not be called.
        for (ArcSet holder : (ArrayList<ArcSet>) coordHolders) {
            holder.cleanup();
        }
        coordHolders.clear();
        coordHolders = null;

        netlist = null;
        nodeToBlock.clear();
        nodeToBlock = null;
        if (blockTable != null) {
            blockTable.clear();
        }
        blockTable = null;
        cellAttributes.clear();
        cellAttributes = null;

        ruleTable = null;

        eventDispatcher.cleanup();

        if (pinMapper != null) {
            pinMapper.cleanup();
        }
        if (leafNode != null) {
            leafNode.cleanup();
        }
        if (utilsWrapper != null) {
            utilsWrapper.cleanup();
        }
        if (partitioner != null) {
            partitioner.cleanup();
        }
        if (instanceView != null) {
            instanceView.cleanup();
        }
        if (reportContent != null) {
            reportContent.cleanup();
        }
        // The constraints handler is cleaned up after the pblocks and helpers that were built on
        // it.
        floorplanApi.cleanup();
        if (m_deviceModel != null) {
            m_deviceModel.cleanup();
        }

        m_deviceModel = null;
        // Deletes the native timing results and design analysis results that belong to this
        // floorplan's handle before the handle is abandoned.
        deleteTimingResults();
        deleteRdaResults();
        instanceView = null;
        if (routeApi != null) {
            routeApi.cleanup();
        }
        if (instanceSet != null) {
            instanceSet.clear();
            instanceSet = null;
        }
        if (invalidatedNets != null) {
            invalidatedNets.clear();
        }
        if (netConnections != null) {
            netConnections.clear();
        }

        invalidatedNets = null;
        netConnections = null;
        // The tree is emptied and detached from its model, so any view still holding the model
        // sees an empty root.
        rootNode.removeAllChildren();
        rootNode = null;
        treeModel.setRoot(null);
        treeModel = null;
        floorplanApi = null;
        hdManager = null;
        deviceBuilder = null;
        addressBlock = null;
        routeApi = null;
        pinMapper = null;
        reportContent = null;
        partitioner = null;
        utilsWrapper = null;
        leafNode = null;
        rpmApi = null;
        ui.utils.HSystem.debug("Floorplan Disposed");
        HMemoryUtils.logMemoryUsage();
    }

    /**
     * Stores the cell attribute specs by attribute name.
     */
    public void initCellAttributes() {
        TclPropertyGuard specTable = new TclPropertyGuard(null);
        ui.data.common.AttrSpecKVIter mapit;
        try {
            mapit = specTable.getSpecIteratorForClass("cell");
        } catch (TclCommandRunningException silenter) {
            mapit = null;
        }

        cellAttributes = new HashMap<>();
        if (mapit != null) {
            while (mapit != null && mapit.hasNext()) {
                mapit.nextPair();
                String key = mapit.getKey();
                ui.data.common.AttrSpec spec = mapit.getSpec();
                cellAttributes.put(key, spec);
                // Keys are compared exactly, so only the spec named PRIMITIVE_TYPE fills
                // primitiveTypes.
                if (key.compareTo("PRIMITIVE_TYPE") == 0) {
                    initPrimitiveTypes(spec);
                }
            }
        }
    }

    public HashMap getCellAttributes() {
        return cellAttributes;
    }

    /**
     * Initialize the primitive type set from an attribute spec.
     *
     * @param primtypeSpec An attrspec of primitive types
     */
    public void initPrimitiveTypes(ui.data.common.AttrSpec primtypeSpec) {
        ui.data.common.collections.StringVector typeVector = new ui.data.common.collections.StringVector();
        getDesignSpecificAttrSpecValues("cell", primtypeSpec, typeVector);

        primitiveTypes = new HashSet<>();

        ui.data.common.collections.StringIterator strIter = typeVector.createIter();
        while (strIter.hasNext()) {
            String typeStr = strIter.next();
            // Ignore the catch-all type string.
            if (typeStr.compareToIgnoreCase("OTHERS.OTHERS.OTHERS") != 0) {
                primitiveTypes.add(typeStr);
            }
        }
    }

    public HashSet getPrimitiveTypes() {
        return primitiveTypes;
    }

    /**
     * Rebuilds the treemodel from the blocks tree. Fires one event
     * at the start and another at the end.
     */
    private void rebuildTree() {
        // The same event object is fired with a before marker and then an after marker around the
        // rebuild, so listeners can let go of tree state and then read it again.
        FrameworkEvent fe = new FrameworkEvent(53, this);
        fe.setBefore();
        fireEvent(fe);

        // Cached XML refers to the old block wrappers, so it is dropped before the rebuild.
        clearCaches();
        // Children, nodeToBlock and blockTable are cleared and refilled under one lock, so a
        // thread holding the same monitor never sees a half-built tree.
        synchronized (this) {
            rootNode.removeAllChildren();
            nodeToBlock.clear();
            blockTable.clear();
            // Macro nodes are added first, so under the root they come before the top pblock node.
            addMacroNodes();

            // getTreeHandler wraps a new native tree handler on each call. The top block returned
            // here becomes the reference point for getCachedBlock and getBlockPath.
            topBlock = getTreeHandler().getRootPBlock();

            DefaultMutableTreeNode node = new DefaultMutableTreeNode(topBlock);
            rootNode.add(node);
            buildBlockTree(topBlock, node);
        }
        // Notified outside the lock: one structural change for the whole root, not one event per
        // inserted node.
        treeModel.nodeStructureChanged(rootNode);

        fe.setAfter();
        fireEvent(fe);
    }

    private void addMacroNodes() {
        // The model's root is rootNode, so macros sit beside the top pblock node.
        DefaultMutableTreeNode macroRoot = (DefaultMutableTreeNode) treeModel.getRoot();
        for (ui.data.pconstr.MacroConstrain macro : (Iterable<ui.data.pconstr.MacroConstrain>) getMacros()) {
            macroRoot.add(new DefaultMutableTreeNode(macro));
        }
    }

    /**
     * Get the macro list
     * @return MacroList
     */
    public ui.data.pconstr.MacroConstrainVector getMacros() {
        // The native call fills a new vector, so each call returns a new list.
        ui.data.pconstr.MacroConstrainVector macros = new ui.data.pconstr.MacroConstrainVector();
        floorplani.ConstraintsHandler_getMacros(getFloorplanApi().getCPtr(), macros.getCPtr());
        return macros;
    }

    /**
     * The package pin an I/O element (a port or a pin of an I/O instance) can be assigned to;
     * null for an element that takes no package pin.
     */
    public ui.data.device.PackagePin findPin(ui.data.ahier.Element2 elem) {
        // A zero native pointer means there is no such pin and is mapped to null.
        long cPtr = floorplani.ConstraintsHandler_findPin(getFloorplanApi().getCPtr(), elem.getUpcastPtr());
        return (cPtr == 0) ? null : new ui.data.device.PackagePin(cPtr);
    }

    /**
     * The package pin the element is assigned to; null while it is unassigned.
     */
    public ui.data.device.PackagePin getPinAssignment(ui.data.ahier.Element2 elem) {
        // A zero native pointer means the element is unassigned and is mapped to null.
        long cPtr = floorplani.ConstraintsHandler_getPinAssignment(getFloorplanApi().getCPtr(), elem.getUpcastPtr());
        return (cPtr == 0) ? null : new ui.data.device.PackagePin(cPtr);
    }

    /**
     * Searches the subtree rooted at parent for the tree node that
     * matches the test.
     * @param parent The subtree root node.
     * @param test The testing function.
     * @return The tree node object.
     */
    public DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, ui.utils.NodePredicate test) {
        Enumeration nodeEnum = parent.children();
        while (nodeEnum.hasMoreElements()) {
            Object nor = nodeEnum.nextElement();
            if (nor instanceof DefaultMutableTreeNode) {
                if (test.test((DefaultMutableTreeNode) nor)) {
                    return (DefaultMutableTreeNode) nor;
                }
                DefaultMutableTreeNode found = findNode((DefaultMutableTreeNode) nor, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The tree node holding the object, or null when no node below the root does (unlike
     * createTreeNode, which falls back to the root node).
     */
    public DefaultMutableTreeNode findNode(final Selectable s) {
        // The root check covers calls made after cleanup has set rootNode to null.
        if (s == null || rootNode == null) {
            return null;
        }
        return findNode(rootNode, node -> s.equals(node.getUserObject()));
    }

    public Collection getSignals(Object obj) {
        return collectSignals(obj);
    }

    /**
     * Returns the package pins that correspond to an object in the floorplan
     * @param obj An object that may correspond to a package pin such as a site, signal and more
     * @return A collection of package pins
     */
    public Collection getPackagePins(Object obj) {
        Set pins = new HashSet<>();
        if (obj instanceof ui.data.device.PackagePin) {
            pins.add((ui.data.device.PackagePin) obj);
        } else if (obj instanceof ui.data.device.site.Site) {
            ui.data.device.PackagePin pin;
            if ((pin = getDevicePackage().getPinBySite((ui.data.device.site.Site) obj)) != null) {
                pins.add(pin);
            }
        } else if (obj instanceof ui.data.signal.Signal) {
            ui.data.device.PackagePin pin;
            if ((pin = getNetlist().getSigTree().getPackagePinOf(this, (ui.data.signal.Signal) obj)) != null) {
                pins.add(pin);
            }
        } else if (obj instanceof ui.data.signal.SignalBus) {
            for (ui.data.signal.Signal net : ((ui.data.signal.SignalBus) obj).collectBits()) {
                ui.data.device.PackagePin pin;
                if ((pin = getNetlist().getSigTree().getPackagePinOf(this, net)) != null) {
                    pins.add(pin);
                }
            }
        } else if (obj instanceof ui.data.netlist.Net) {
            pins.addAll(getPackagePins(getNetlist().getSigTree().getSignalOf((ui.data.netlist.Net) obj)));
        } else if (obj instanceof ui.data.device.ByteGroup) {
            for (ui.data.device.PackagePin pin : (Iterable<ui.data.device.PackagePin>) ((ui.data.device.ByteGroup) obj).getPins()) {
                pins.add(pin);
            }
        } else if (obj instanceof ui.data.signal.SignalGroup) {
            for (ui.data.signal.Signal net : (Iterable<ui.data.signal.Signal>) ((ui.data.signal.SignalGroup) obj).getPorts()) {
                pins.addAll(getPackagePins(net));
            }
        } else if (obj instanceof ui.data.device.IoBank) {
            pins.addAll(((ui.data.device.IoBank) obj).getPins());
        } else if (obj instanceof ui.data.common.ObjectGroup) {
            for (Object o : ((ui.data.common.ObjectGroup) obj).getObjects()) {
                pins.addAll(getPackagePins(o));
            }
        } else if (obj instanceof Collection) {
            for (Object o : (Collection) obj) {
                pins.addAll(getPackagePins(o));
            }
        }
        return pins;
    }

    /**
     * Return the InstTerms from the object.
     * @param obj An object that may correspond to an InstTerm.
     * @return A collection of InstTerms
     */
    public Collection getInstTerms(Object obj) {
        Set insts = new HashSet<>();
        if (obj instanceof ui.data.netlist.InstTerm) {
            insts.add((ui.data.netlist.InstTerm) obj);
        } else if (obj instanceof HierInstance) {
            insts.addAll(((HierInstance) obj).getInstTerms());
        } else if (obj instanceof ui.data.ahier.BusInstTerm) {
            insts.addAll(((ui.data.ahier.BusInstTerm) obj).getBitList());
        } else if (obj instanceof ui.data.device.bel.BelPin) {
            // the first terminal of the instance at the pin's location that uses the pin
            PlaceApi placeApi = getPlaceApi();
            ui.data.device.bel.BelPin belPin = (ui.data.device.bel.BelPin) obj;
            HierInstance inst = placeApi.getFirstInstance(belPin.getParentElement());
            if (inst != null) {
                for (ui.data.netlist.InstTerm term : (ArrayList<ui.data.netlist.InstTerm>) inst.getInstTerms()) {
                    List belPins = term.getPhyPins(placeApi);
                    if (!belPins.isEmpty() && !belPins.contains(belPin)) {
                        continue;
                    }
                    insts.add(term);
                    return insts;
                }
            }
        } else if (obj instanceof Collection) {
            for (Object o : (Collection) obj) {
                insts.addAll(getInstTerms(o));
            }
        } else if (obj != null && obj.getClass().isArray()) {
            insts.addAll(getInstTerms((Object) Arrays.asList((Object[]) obj)));
        }
        return insts;
    }

    /**
     * Collections and arrays are flattened recursively, and the LinkedHashSet keeps first-seen
     * order while dropping duplicates. For the listed classes the object is converted to that
     * kind; for any other class it is kept only when it is an instance of classObj.
     */
    public static List filterByType(Floorplan floorplan, Object obj, Class classObj) {
        LinkedHashSet syncSet = new LinkedHashSet<>();
        if (obj != null) {
            if (Collection.class.isAssignableFrom(obj.getClass())) {
                for (Object o : (Collection) obj) {
                    syncSet.addAll(filterByType(floorplan, o, classObj));
                }
            } else if (obj.getClass().isArray()) {
                Object[] arr = (Object[]) obj;
                for (Object o : arr) {
                    syncSet.addAll(filterByType(floorplan, o, classObj));
                }
            } else if (classObj.equals(ui.data.signal.Signal.class)) {
                syncSet.addAll(floorplan.getSignals(obj));
            } else if (classObj.equals(ui.data.netlist.Net.class)) {
                for (ui.data.signal.Signal net : (Collection<ui.data.signal.Signal>) floorplan.getSignals(obj)) {
                    syncSet.add(net.getNetlistObject());
                }
            } else if (classObj.equals(ui.data.netlist.InstTerm.class)) {
                syncSet.addAll(floorplan.getInstTerms(obj));
            } else if (classObj.equals(ui.data.netlist.PartitionPin.class)) {
                for (ui.data.netlist.InstTerm term : (Collection<ui.data.netlist.InstTerm>) floorplan.getInstTerms(obj)) {
                    if (term instanceof ui.data.netlist.PartitionPin) {
                        syncSet.add(term);
                    }
                }
            } else if (classObj.equals(ui.data.device.PackagePin.class)) {
                syncSet.addAll(floorplan.getPackagePins(obj));
            } else if (classObj.equals(ui.data.device.bel.Bel.class)) {
                // A bel asked for as a bel is kept itself; in addition, the bels of all package
                // pins it maps to are added.
                if (obj instanceof ui.data.device.bel.Bel) {
                    syncSet.add(obj);
                }
                // obj is neither a collection nor an array here, so this call returns only the
                // package pins of obj itself.
                for (ui.data.device.PackagePin pin : (List<ui.data.device.PackagePin>) filterByType(floorplan, obj,
                        ui.data.device.PackagePin.class)) {
                    ui.data.device.bel.Bel bel = pin.getBel();
                    if (bel != null) {
                        syncSet.add(bel);
                    }
                }
            } else if (ui.data.ahier.AHNet.class.isAssignableFrom(classObj)
                    && (obj instanceof ui.data.ahier.BusNet || obj instanceof ui.data.ahier.AHNet)) {
                if (obj instanceof ui.data.ahier.BusNet) {
                    ui.data.ahier.NetIter nets = ((ui.data.ahier.BusNet) obj).bitIterator();
                    while (nets.hasNext()) {
                        syncSet.add(nets.nextNet());
                    }
                } else {
                    syncSet.add(obj);
                }
            } else if (classObj.isAssignableFrom(obj.getClass())) {
                syncSet.add(obj);
            }
        }
        return new ArrayList<>(syncSet);
    }

    /**
     * Update all blocks and notify listeners.
     */
    public void rebuildAndNotify(int eventType) {
        rebuildTree();
        refreshCoordHolderCaches();
        fireEvent(new FrameworkEvent(eventType, this));
    }

    @Override
    public String getName() {
        return floorplani.Floorplan_getContextName(m_cPtr);
    }

    /**
     * Returns the key that tells this floorplan apart from the others, used to share cached views.
     */
    public String getKey() {
        return floorplani.Floorplan_getKey(m_cPtr);
    }

    @Override
    public String formatName(Object context) {
        return getName();
    }

    /**
     * Returns this floorplan's selection object.
     *
     * @return The selection object for this floorplan.
     */
    public SelectionModel getSelection() {
        return null;
    }

    /**
     * Returns true if the floorplan has a selection.
     * @return True if the selection is not null and not empty.
     */
    public boolean hasSelection() {
        SelectionModel sel = getSelection();
        return sel != null && sel.hasSelection();
    }

    /**
     * Returns this floorplan's highlight object.
     *
     * @return The highlight object for this floorplan.
     */
    public HighlightManager getHighlight() {
        return null;
    }

    /**
     * Returns the selection rule table for this floorplan.
     * @return The floorplan selection rule table.
     */
    public SelectionRuleTable getRuleTable() {
        return ruleTable;
    }

    public NetDrawer getNetDrawer() {
        return leafNode;
    }

    /**
     * Adds a framework event listener.
     *
     * @param fel Listener to add.
     */
    public void addEventListener(FrameworkEventListener fel) {
        eventDispatcher.addListener(fel);
    }

    /**
     * Removes a framework event listener.
     *
     * @param fel Listener to remove.
     */
    public void removeEventListener(FrameworkEventListener fel) {
        eventDispatcher.removeListener(fel);
    }

    /**
     * Fires a framework event.
     *
     * @param fe Framework event to fire
     */
    public void fireEvent(FrameworkEvent fe) {
        eventDispatcher.fireEvent(fe);
    }

    /**
     * Handles framework events.
     * @param fe The current framework event.
     */
    @Override
    public void handleEvent(FrameworkEvent fe) {
        switch (fe.getType()) {
            case 1: {
                // selHier is not reset for each object, so once set, every later object in the
                // same event shows the last qualifying object again unless a later path, proxy,
                // segment or unrouted net replaces it.
                Selectable selHier = null;
                for (Selectable foe : (Collection<Selectable>) fe.getObject()) {
                    selectRelated(foe, fe);
                    switch ((ObjectType) foe.getKind()) {
                        case NET: {
                            ui.data.ahier.AHNet sn = (ui.data.ahier.AHNet) foe;
                            // Only nets the route API does not report as fully routed are shown in
                            // the coordholders; routed nets are left as they are.
                            if (!isNetRouted(sn)) {
                                selHier = sn;
                            }
                            break;
                        }
                        case PATH:
                        case NET_PROXY:
                        case NET_SEGMENT:
                            selHier = foe;
                            break;
                        default:
                            break;
                    }
                    if (selHier != null) {
                        showInCoordHolders(selHier);
                    }
                }
                break;
            }
            case 2:
                for (Selectable foe : (Collection<Selectable>) fe.getObject()) {
                    selectRelated(foe, fe);
                }
                break;
            case 245: {
                String ifb = (String) fe.getObject();
                // Only two names trigger work: the name of selection rule 9 and the
                // PLACED_INSTANCE render element. The latter decides placed-only mode in
                // rebuildInstanceSet, so the coordholders are refreshed.
                if (!ifb.equals(SelectionRuleTable.getRuleName(9)) && !ifb.equals(RenderElement.PLACED_INSTANCE.getName())) {
                    break;
                }
                refreshCoordHolderCaches();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles Tcl events.
     *
     * @param fe TclEvent to be processed.
     */
    @Override
    public void handleTclEvent(HTclEvent fe) {
        RDITclEventType eventId = (RDITclEventType) fe.getType();

        // Any Tcl event that arrives while a file is being sourced marks a pending change for
        // sourcingTclFinished, whatever its type.
        if (HSystem.isSourcingTclFile()) {
            sourcingFlag = true;
        }

        switch (eventId) {
            case PROPERTY_SET:
            case SIGNAL_MODIFY:
            case SIGNAL_BUS_MODIFY:
            case SIGNAL_BUS_DELETE:
            case SIGNALS_UPDATE:
                // Signal and property changes only drop the signal attribute cache and the XML
                // cache; the tree is not rebuilt.
                ui.data.signal.SignalAttributeResolver.invalidateCache(this);
                clearCaches();
                break;
            case NETLIST_UPDATE:
                ui.data.signal.SignalAttributeResolver.invalidateCache(this);
                clearCaches();
                // After the update, the depth is lowered by one (never below zero) directly,
                // without the refresh that setSuspended(false) would run. A refresh happens here
                // only when no Tcl file is being sourced and no start group is pending.
                if (fe.isAfter()) {
                    suspendDepth = Math.max(0, suspendDepth - 1);
                    if (!HSystem.isSourcingTclFile() && !CommandsProcessor.sharedInstance().isStartGroupPending()) {
                        refresh();
                    }
                    break;
                }
                // Before the update, a TclEventRefresher is queued with the broker and refresh is
                // suspended.
                HTclEventBroker.sharedInstance().handleLater(fe, new TclEventRefresher(this));
                setSuspended(true);
                // When the tree has content, coordholder nets and paths are cleared and the tree
                // and nodeToBlock are emptied, so no stale block wrapper can be reached while the
                // netlist changes.
                if (rootNode.getChildCount() > 0) {
                    refreshAll();
                    rootNode.removeAllChildren();
                    nodeToBlock.clear();
                    treeModel.nodeStructureChanged(rootNode);
                }
                break;
            case RPM_DELETE:
                if (fe.isAfter()) {
                    refresh();
                }
                break;
            case PHY_BLOCK_NEW:
                // Rebuilds on every delivery of this event, without checking the before or after
                // phase.
                rebuildTree();
                break;
            case PHY_BLOCK_DELETE: {
                // The after phase rebuilds everything from the new native state; the work below
                // runs in the before phase, while the wrappers of the doomed blocks are still
                // valid.
                if (fe.isAfter()) {
                    refresh();
                    break;
                }
                clearNetConnections();
                clearCaches();
                // Brackets the removals with the same before and after event type that rebuildTree
                // fires.
                FrameworkEvent fw = new FrameworkEvent(53, this);
                fw.setBefore();
                fireEvent(fw);

                ui.data.floorplan.pblock.PBlockIter requests =
                        new ui.data.floorplan.pblock.PBlockList(fe.getDataCPtr()).iterator();
                while (requests.hasNext()) {
                    PhyBlock lblock = getCachedBlock(requests.nextBlock());
                    if (lblock != null) {
                        DefaultMutableTreeNode node = createTreeNode((Selectable) lblock);
                        // createTreeNode returns the root node when it finds no match, and the
                        // root must never be detached, hence the identity check.
                        if (node != null && node != rootNode) {
                            DefaultMutableTreeNode p = (DefaultMutableTreeNode) node.getParent();
                            p.remove(node);
                            treeModel.nodeStructureChanged(p);
                        }
                        removeBlockFromSelection(getCachedBlock(lblock), this);
                    }
                    // Removing a null key is harmless, so blocks that are not cached pass through
                    // here unchanged.
                    nodeToBlock.remove(lblock);
                }
                treeModel.nodeStructureChanged(rootNode);

                fw.setAfter();
                fireEvent(fw);
                break;
            }
            case PHY_BLOCK_MODIFY:
            case PHY_BLOCK_ADD_INST:
            case FLOORPLAN_MODIFY:
                refresh();
                // All three event types refresh first. Only PHY_BLOCK_MODIFY then recomputes the
                // changed block's regions and renders them into every coordholder, using the
                // wrapper that nodeToBlock now holds.
                if (eventId == RDITclEventType.PHY_BLOCK_MODIFY) {
                    PhyBlock ph = getCachedBlock(new PhyBlock(fe.getDataCPtr()));
                    if (ph != null) {
                        initBlockRegions(ph);
                    }
                }
                break;
            case LOC_CONSTRAINT_MODIFY:
                ui.data.signal.SignalAttributeResolver.invalidateCache(this);
                clearCaches();
                break;
            // On the event dispatch thread this drops the signal and XML caches and, unless
            // suspended, refreshes every coordholder and re-reads routeBusy without force. On any
            // other thread only the route cache is cleared.
            case LOC_CONSTRAINT_ADD:
            case LOC_CONSTRAINT_REMOVE:
                // updates are only done when already in the event thread
                if (SwingUtilities.isEventDispatchThread()) {
                    ui.data.signal.SignalAttributeResolver.invalidateCache(this);
                    clearCaches();
                    if (suspendDepth == 0) {
                        for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
                            refreshCoordHolder(fm);
                        }
                        setRouteBusy(false);
                    }
                    break;
                }
                if (routeApi != null) {
                    routeApi.clearRouteCache();
                }
                break;
            case PHY_RECT_SELECT: {
                // The block comes from the event's first data pointer, and the IntVector at its
                // second data pointer carries rectangle indices from the before phase to the after
                // phase.
                PhyBlock lblock = getCachedBlock(new PhyBlock(fe.getDataCPtr()));
                if (lblock != null) {
                    ui.data.common.collections.IntVector trq = new ui.data.common.collections.IntVector(fe.getDataCPtr(1));
                    if (fe.isBefore()) {
                        // For a block with more than one region that is not itself selected, the
                        // indices of its selected rectangles are recorded before the whole block
                        // leaves the selection.
                        if (lblock.getRegionCount() > 1 && !getSelection().contains(lblock)) {
                            for (Iterator itr = lblock.getRegionIterator(); itr.hasNext();) {
                                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) itr.next();
                                if (getSelection().contains(rec)) {
                                    trq.add(rec.getIndex());
                                }
                            }
                        }
                        removeBlockFromSelection(lblock, this);
                    } else {
                        // If no recorded rectangle is found again after the change, or the block
                        // has a single region, the whole block is selected and becomes the anchor.
                        if (lblock.getRegionCount() > 1 && !getSelection().contains(lblock)) {
                            boolean nodeFound = false;
                            for (Iterator itr = lblock.getRegionIterator(); itr.hasNext();) {
                                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) itr.next();
                                if (trq.contains(rec.getIndex())) {
                                    getSelection().add(rec, this);
                                    nodeFound = true;
                                }
                            }
                            if (!nodeFound) {
                                getSelection().addObjects(lblock, this);
                                getSelection().setAnchor(lblock);
                            }
                        } else {
                            getSelection().addObjects(lblock, this);
                            getSelection().setAnchor(lblock);
                        }
                    }
                }
                break;
            }
            case TIMING_CONSTRAINTS_WIZARD_CLOSED:
                clearSelectedPaths();
                break;
            case TIMING_RESULTS_UNLOAD:
                // The second data value is tested as a report type id; only ids that ReportKind
                // recognises clear the selected paths.
                if (ui.data.timing.ReportKind.isReportTypeId((int) fe.getDataCPtr(1))) {
                    timingResultsUnloaded(new ui.data.timing.TimingReport(this, fe.getDataCPtr()));
                }
                break;
            case DESIGN_ANALYSIS_RESULT_DELETED:
                clearSelectedPaths();
                break;
            case QOR_SUGGESTIONS_RESULT_DELETED:
                clearSelectedPaths();
                break;
            case READ_XDC_FILE_START:
                // An XDC read suspends refresh for its whole duration, and the END event resumes
                // and refreshes once; nested reads stack through suspendDepth.
                setSuspended(true);
                break;
            case READ_XDC_FILE_END:
                setSuspended(false);
                break;
            case TIMING_SPEED_GRADE_CHANGED:
                // The cache is cleared before the storage update so that the update reads no route
                // data left over from the old speed grade.
                getRouteApi().clearRouteCache();
                getRouteApi().updateRouteStorage();
                break;
            case DESIGN_CLOSE:
                if (routeApi != null) {
                    routeApi.clearRouteCache();
                }
                break;
            case NOC_COMPILE_FINISHED:
                setRouteBusy(true);
                break;
            default:
                break;
        }
    }

    /**
     * Gets the first coordholder of this floorplan.
     *
     * @return The first coordholder, or null if there is none.
     */
    public ArcSet getFirstCoordHolder() {
        return hasCoordHolders() ? (ArcSet) coordHolders.get(0) : null;
    }

    /**
     * Returns the first holder, in add order, that contains the object.
     */
    public ArcSet getFirstMatchingCoordHolder(Selectable obj) {
        for (ArcSet fm : (ArrayList<ArcSet>) getCoordHolders()) {
            if (fm.contains(obj)) {
                return fm;
            }
        }
        return null;
    }

    /**
     * Returns all the coordholders displaying obj
     * @param obj The query object
     * @return An ArrayList of coordholders that display obj.
     */
    public ArrayList getCoordHoldersFor(Selectable obj) {
        // The initial capacity of 2 does not limit the result.
        ArrayList retList = new ArrayList<>(2);
        for (ArcSet fm : (ArrayList<ArcSet>) getCoordHolders()) {
            if (fm.contains(obj)) {
                retList.add(fm);
            }
        }
        return retList;
    }

    /**
     * Returns true if coordholders exist for this floorplan.
     * @return True if coordholders exist.
     */
    public boolean hasCoordHolders() {
        return !coordHolders.isEmpty();
    }

    public ArrayList getCoordHolders() {
        return coordHolders;
    }

    /**
     * Adds a coordholder and refreshes it.
     *
     * @param cf The coordholder that will be added.
     */
    public void addCoordHolder(ArcSet cf) {
        coordHolders.add(cf);
        propagateCoordHolder(cf);
        refreshCoordHolder(cf);
    }

    /**
     * Cleans up and removes a coordholder.
     *
     * @param cf The coordholder that will be removed.
     */
    public void removeCoordHolder(ArcSet cf) {
        cf.cleanup();
        coordHolders.remove(cf);
    }

    public boolean containsCoordHolder(ArcSet cf) {
        return coordHolders.contains(cf);
    }

    /**
     * Drops the floorplan's hold on a coordholder whose view is gone: it is cleaned up and
     * removed when the floorplan still holds it.
     *
     * @param cf The coordholder of the released view.
     */
    public void releaseReferences(ArcSet cf) {
        if (containsCoordHolder(cf)) {
            removeCoordHolder(cf);
        }
    }

    private void postInitialize() {}

    /**
     * Null input is ignored. All lookups use the floorplan's cached wrapper, so they match the
     * objects that were put into the selection.
     */
    private void removeBlockFromSelection(PhyBlock lselblk, Object sourceObj) {
        if (lselblk == null) {
            return;
        }

        // use the floorplan's cached phyblock
        PhyBlock selblk = (PhyBlock) getCachedSelectable((Selectable) lselblk);

        SelectionModel selection = getSelection();
        HighlightManager highlight = getHighlight();

        // The selection cache is cleared before any query, so contains and isMarked see its
        // current contents.
        selection.clearCache();

        // The block's instances are removed only when the block itself was selected; instances
        // selected on their own stay selected.
        if (selection.contains(selblk)) {
            selection.remove(selblk, sourceObj);
            for (Selectable cellobj : (ArrayList<Selectable>) selblk.getInstances()) {
                selection.remove(cellobj, sourceObj);
            }
        }

        if (selection.isMarked(selblk)) {
            selection.removeColor(selblk, sourceObj);
        }
        if (highlight.isHighlighted(selblk)) {
            highlight.removeSelectable(selblk);
        }

        // Each region is checked separately for selection, highlight and color mark, because a
        // rectangle can be selected without its block.
        Iterator recIt = selblk.getRegionIterator();
        while (recIt.hasNext()) {
            ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) recIt.next();
            if (selection.contains(rec)) {
                selection.remove(rec, sourceObj);
            }
            if (highlight.isHighlighted(rec)) {
                highlight.removeSelectable(rec);
            }
            if (selection.isMarked(rec)) {
                selection.removeColor(rec, sourceObj);
            }
        }

        // One change notification is sent for all the removals above.
        selection.fireChanged(sourceObj);
    }

    /**
     * Removes a block rectangle from the selection and highlight.
     *
     * @param rec The rectangle for removal.
     * @param sourceObj Object to use as the source of removal events.
     */
    private void removeRectFromSelection(ui.data.floorplan.pblock.FloorplanEvent rec, Object sourceObj) {
        // When rec is selected, every selected object of type PBLOCK_RECT is removed, not only
        // rec. The highlight and the color mark are removed for rec alone.
        if (getSelection().contains(rec)) {
            getSelection().removeType(sourceObj, ObjectType.PBLOCK_RECT);
        }
        if (getHighlight().isHighlighted(rec)) {
            getHighlight().removeSelectable(rec);
        }
        if (getSelection().isMarked(rec)) {
            getSelection().removeColor(rec, sourceObj);
        }
    }

    /**
     * Returns the tree model associated with this floorplan.
     * @return The treemodel.
     */
    public TreeModel getTreeModel() {
        return treeModel;
    }

    public DefaultMutableTreeNode getRootNode() {
        return rootNode;
    }

    /**
     * Before the device model exists, each call wraps the native part pointer in a new
     * DeviceInfo2, or returns null when the floorplan has no part. Once the model exists, its
     * device info is returned.
     */
    public ui.data.device.DeviceInfo2 getDeviceInfo() {
        if (m_deviceModel == null) {
            long partPtr = floorplani.Floorplan_getPart(m_cPtr);
            if (partPtr == 0L) {
                return null;
            }
            return new ui.data.device.DeviceInfo2(partPtr);
        }
        return m_deviceModel.getDeviceInfo();
    }

    public ui.data.device.DeviceModel getDeviceModel() {
        ensureDeviceModel();
        return m_deviceModel;
    }

    /**
     * The model is built even when getDeviceInfo returned null, so its part can be null.
     */
    private void ensureDeviceModel() {
        if (m_deviceModel != null) {
            return;
        }
        ui.data.device.DeviceInfo2 daPart = getDeviceInfo();
        m_deviceModel = new ui.data.device.DeviceModel(floorplani.Floorplan_getArchitecture(m_cPtr), daPart);
    }

    /**
     * Unlike getDeviceModel, this never creates the model and returns null before it exists.
     */
    public ui.data.device.DeviceOracle getDeviceOracle() {
        return m_deviceModel != null ? m_deviceModel.getDeviceOracle() : null;
    }

    public long getPossibleSiteGridTypeSet(PhyBlock pb) {
        // A null pblock is passed to native code as a zero pointer.
        long pbCptr = pb == null ? 0L : pb.getCPtr();
        return floorplani.Floorplan_getPossibleSiteGridTypeSet(m_cPtr, pbCptr);
    }

    public long getDefaultSiteGridTypeSetForPblock(PhyBlock pb) {
        // A null pblock is passed to native code as a zero pointer.
        long pbCptr = pb == null ? 0L : pb.getCPtr();
        return floorplani.Floorplan_getDefaultSiteGridTypeSetForPblock(m_cPtr, pbCptr);
    }

    public long getNotEnabledByDefaultSiteGridTypeSet() {
        return floorplani.Floorplan_getNotEnabledByDefaultSiteGridTypeSetBM(m_cPtr);
    }

    public String getSiteGridTypeNameForBitOffset(int bitOffset) {
        return floorplani.Floorplan_getSiteGridTypeNameForBitOffset(m_cPtr, bitOffset);
    }

    public int getSiteGridTypeCount() {
        return floorplani.Floorplan_getSiteGridTypeCount(m_cPtr);
    }

    /**
     * Computes the statistics of the Pblock into stats and returns its report element.
     */
    public ui.data.common.XmlNode computeStats(PhyBlock pb, PBlockStats stats) {
        // The native call fills stats, and the returned node keeps a reference to stats.
        return new ui.data.common.XmlNode(floorplani.Floorplan_computeStats(m_cPtr, pb.getCPtr(), stats.getCPtr()), stats);
    }

    /**
     * Fills values with the values the property takes on the design's objects of the type. False
     * when the engine cannot list them.
     */
    public boolean getPropertyValues(String objectType, ui.data.common.AttrSpec property,
            ui.data.common.collections.StringVector values) {
        // The values vector is filled in place; the boolean is the native call's result.
        return floorplani.Floorplan_getPropertyValues(m_cPtr, objectType, property.getCPtr(), values.getCPtr());
    }

    public int getSiteGridTypeForBitOffset(int bitOffset) {
        return floorplani.Floorplan_getSiteGridTypeForBitOffset(m_cPtr, bitOffset);
    }

    public long getBitValueOfSiteGridTypeName(String gridTypeName) {
        return floorplani.Floorplan_getBitValueOfSiteGridTypeName(m_cPtr, gridTypeName);
    }

    public long getBitValueOfSiteGridType(int siteGridType) {
        return floorplani.Floorplan_getBitValueOfSiteGridType(m_cPtr, siteGridType);
    }

    public long getDefaultSiteGridTypeSet() {
        return floorplani.Floorplan_getDefaultSiteGridTypeSet(m_cPtr);
    }

    public RpmManager getRpmApi() {
        return rpmApi;
    }

    public ui.data.device.DeviceInfo2 getPart() {
        return getDeviceInfo();
    }

    public String getPartName() {
        // Relies on a part being present; without one getDeviceInfo returns null.
        return getDeviceInfo().toString();
    }

    /**
     * Null when the floorplan has no part; otherwise the part's architecture.
     */
    public ui.data.device.Arch getDeviceInfoSafe() {
        return getDeviceInfo() == null ? null : getDeviceInfo().getArch();
    }

    public Netlist getNetlist() {
        return netlist;
    }

    /**
     * Resets the regions of the block and adds every coordholder to it.
     */
    private void initBlockRegions(PhyBlock lblock) {
        lblock.computeRegions();
        for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
            lblock.renderRegions(fm);
        }
    }

    /**
     * Propagates a coordholder to all the blocks.  Used when
     * coordholders are added after blocks.
     */
    private void propagateCoordHolder(ArcSet cf) {
        Iterator blkit = getBlockIterator(false);
        while (blkit.hasNext()) {
            ((PhyBlock) blkit.next()).renderRegions(cf);
        }
    }

    /**
     * refreshBlocks works across all holders, not only cf, so refreshing n holders in a row
     * rebuilds the instance set n times. Selection highlights are fired last, after the holder's
     * caches are clear.
     */
    private void refreshCoordHolder(ArcSet cf) {
        refreshBlocks();
        propagateCoordHolder(cf);
        cf.clearAllCaches();
        refreshSelectionHighlights();
    }

    /**
     * rebuildHierarchy runs first, so that net connections match the current tree before each
     * holder is refreshed.
     */
    public void refreshCoordHolderCaches() {
        rebuildHierarchy();
        for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
            refreshCoordHolder(fm);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public ui.data.floorplan.ConstraintsHandler getFloorplanApi() {
        return floorplanApi;
    }

    /**
     * Whether any of the ports is placed; with unconnectedOnly, only ports that are not connected
     * (nor their bus, for a bus bit) count.
     */
    public boolean hasPlacedPorts(Collection ports, boolean unconnectedOnly) {
        // Returns at the first placed port. With unconnectedOnly, connected ports and bits of
        // connected buses are skipped. An empty collection gives false.
        for (Iterator it = ports.iterator(); it.hasNext(); ) {
            ui.data.signal.Signal port = (ui.data.signal.Signal) it.next();
            if (unconnectedOnly && ((port.isBit() && ((ComplementSignal) port).getParentBus().isConnected())
                    || port.isConnected())) {
                continue;
            }
            if (floorplanApi.isPlacedTerm(port.getTerm())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any port of the interface is placed; with unconnectedOnly, only unconnected ports
     * count.
     */
    public boolean hasPlacedInterfacePorts(ui.data.signal.SignalInterface portInterface, boolean unconnectedOnly) {
        return hasPlacedPorts(portInterface.getFlatSignals(), unconnectedOnly);
    }

    /**
     * Null when there is no NoC solution or the solution has no device.
     */
    public ui.data.noc.NocModel getNocModel() {
        ui.data.noc.NocSolution sol = floorplanApi.getNocSolution();
        return sol != null && sol.getDevice() != null ? sol.getDevice().getNocModel() : null;
    }

    public PlaceApi getPlaceApi() {
        return floorplanApi.getPlaceApi();
    }

    /**
     * Created on first request and kept until cleanup drops it.
     */
    public HDManager getHdMgr() {
        if (hdManager == null) {
            hdManager = new HDManager(floorplani.Floorplan_getHDMgr(m_cPtr));
        }
        return hdManager;
    }

    public DeviceBuilder getDeviceBuilder() {
        // Comes from the HD manager, so the first call may also create that manager.
        if (deviceBuilder == null) {
            deviceBuilder = getHdMgr().getPartPinMgr();
        }
        return deviceBuilder;
    }

    public PhysicalDesign getPhysicalDesign() {
        // Created on first request; ensureRouteApi depends on it.
        if (addressBlock == null) {
            addressBlock = new PhysicalDesign(floorplani.Floorplan_getPhysicalDesign(m_cPtr));
        }
        return addressBlock;
    }

    public boolean isAddressBlockEnabled() {
        return getPhysicalDesign().isEnabled();
    }

    public boolean hasRouteApi() {
        return routeApi != null;
    }

    public boolean isRouteApiReady() {
        // False while the route API has not been created; this check never creates it.
        return hasRouteApi() && routeApi.isRouteReady();
    }

    public RouteApi getRouteApi() {
        ensureRouteApi();
        return routeApi;
    }

    public PinMapper getPinMapper() {
        // Created on first request with this floorplan and cleaned up in cleanup.
        if (pinMapper == null) {
            pinMapper = new PinMapper(this);
        }
        return pinMapper;
    }

    private void ensureRouteApi() {
        if (routeApi == null) {
            // Logs the elapsed time when construction takes longer than the threshold given to the
            // profiler.
            long stime = ui.utils.TimeUtils.now();
            routeApi = new RouteApi(getPhysicalDesign(), this);
            ui.utils.system.memory.MemoryProfiler.logElapsedTimeIfOver("GUI.Floorplan.getRouteApi", stime, 0.15F);
        }
    }

    /**
     * force matters only on the first call, which creates the builder; later calls return the
     * existing builder whatever force is.
     */
    public RoutedSiteBuilder getReportContent(boolean force) {
        if (reportContent == null) {
            reportContent = new RoutedSiteBuilder(this, force);
        }
        return reportContent;
    }

    public boolean isHdReady() {
        // May create the HD manager and device builder on first use.
        return getDeviceBuilder().isReady();
    }

    /**
     * Recursive method that builds out the PhyBlock hierarchy in the tree model.
     * @param parentBlock
     * @param parentNode
     */
    public void buildBlockTree(PhyBlock parentBlock, DefaultMutableTreeNode parentNode) {
        addRpmNodes(parentBlock, parentNode);

        Iterator iter = parentBlock.createBlockIterator();
        while (iter.hasNext()) {
            PhyBlock plock = (PhyBlock) iter.next();
            initBlockRegions(plock);
            DefaultMutableTreeNode newBlockNode = new DefaultMutableTreeNode(plock);
            parentNode.add(newBlockNode);
            // the block maps to itself
            nodeToBlock.put(plock, plock);
            buildBlockTree(plock, newBlockNode);
        }
    }

    /**
     * Adds at most one RPMS group node under the block's node, with its count taken from
     * countRpms. An RPM node allows children only when it is a group, and each group gets one leaf
     * per subgroup.
     */
    public void addRpmNodes(PhyBlock parent, DefaultMutableTreeNode parentNode) {
        if (!rpmApi.hasRpms(parent)) {
            return;
        }
        ui.data.common.ObjectGroup gui = new ui.data.common.ObjectGroup(ObjectType.RPMS);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(gui, true);
        parentNode.add(groupNode);
        gui.setCount(rpmApi.countRpms(parent));
        ui.data.rpm.RpmIterator rpmIter = rpmApi.createRpmIterator(parent);
        while (rpmIter.hasNext()) {
            ui.data.rpm.RpmNode rpm = rpmIter.nextRpm();
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(rpm, rpm.isGroup());
            groupNode.add(node);
            if (rpm.isGroup()) {
                for (ui.data.rpm.RpmSubgroup sub : (Collection<ui.data.rpm.RpmSubgroup>) rpmApi.getSubgroups((ui.data.rpm.RpmGroup) rpm)) {
                    node.add(new DefaultMutableTreeNode(sub, false));
                }
            }
        }
    }

    /**
     * The top block's name must match exactly; other block names match ignoring case.
     */
    public PhyBlock getBlock(String blockname) {
        return findBlockIgnoreCase(blockname);
    }

    /**
     * rootName is returned unchanged when it is free. Otherwise suffixes start at _1: with pb and
     * pb_1 taken, the result is pb_2. Non-top names are compared ignoring case, so PB_1 also
     * counts as taken.
     */
    public String getUniqueBlockName(String rootName) {
        if (getBlock(rootName) == null) {
            return rootName;
        }
        return getUniqueName(rootName + "_", 1);
    }

    /**
     * Starts at pblock_1 and counts up to the first free name.
     */
    public String getNewBlockName() {
        return getUniqueName("pblock_", 1);
    }

    /**
     * Ends once a free name is found, which the finite number of blocks guarantees. For base b_
     * and ct 3, it tries b_3, b_4 and so on.
     */
    public String getUniqueName(String base, int ct) {
        int i = ct;
        while (true) {
            String tname = base + i;
            if (getBlock(tname) == null) {
                return tname;
            }
            i++;
        }
    }

    /**
     * For the given block, find its blockpath, not including the top
     * block itself.
     *
     * @param parentBlock The block against which to find the blockpath.
     * @return List of block names for each parent, includes the
     * parentBlock.
     */
    public ArrayList getBlockPath(PhyBlock parentBlock) {
        ArrayList retList = new ArrayList<>(1);
        for (PhyBlock p = parentBlock; !p.equals(topBlock); p = p.getParent()) {
            retList.add(0, p.getName());
        }
        return retList;
    }

    /**
     * Return the root block
     *
     * @return phyblock
     */
    public PhyBlock getTopBlock() {
        return topBlock;
    }

    /**
     * Save the floorplan to an xml file.
     *
     * @param xmlFileName Name of xml file to write.
     * @param flags Write flags.
     */
    public boolean writeXmlToFile(String xmlFileName, int flags) {
        floorplani.Floorplan_writeXmlToFile(m_cPtr, xmlFileName, flags);
        return true;
    }

    /**
     * Get a sorted iterator for the PhyBlocks.
     *
     * @param withRoot Should the root block be included in the list?
     * @return An iterator object for all floorplan blocks.
     */
    public Iterator getBlockIterator(boolean withRoot) {
        Collection c = nodeToBlock.values();
        ArrayList al = new ArrayList<>(c);
        if (withRoot) {
            al.add(topBlock);
        }
        Collections.sort(al);
        return al.iterator();
    }

    /**
     * Finds the highest priority (lowest number) PhyBlock at the point for the given coordholder.
     *
     * @param cf The coordholder.
     * @param x X value.
     * @param y Y value.
     * @param selected Whether to check for selected values
     * @param blks List to populate with the blocks at x,y, or null
     * @return PhyBlock containing point x,y
     */
    public PhyBlock findBlockAt(ArcSet cf, int x, int y, boolean selected, ArrayList blks) {
        PhyBlock topBlk = null;
        ui.data.floorplan.pblock.FloorplanEvent topRec = null;

        if (blks != null) {
            blks.clear();
        }
        Iterator pit = getBlockIterator(false);
        while (pit.hasNext()) {
            PhyBlock plock = (PhyBlock) pit.next();
            Iterator bds = plock.getRegionIterator();
            while (bds.hasNext()) {
                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) bds.next();
                if (ui.utils.swing.layout2.GeometryUtils.contains(cf.getBlockRect(rec), x, y)) {
                    boolean accept = true;
                    if (selected) {
                        accept = getSelection().contains(plock);
                    }
                    if (accept) {
                        // Only a strictly lower priority replaces the current pick, so on a tie
                        // the block earlier in sorted order wins.
                        if (topBlk == null || rec.getPriority() < topRec.getPriority()) {
                            topRec = rec;
                            topBlk = plock;
                        }
                        if (blks != null) {
                            // A block is added once for each of its regions that covers the point,
                            // so one block can appear twice.
                            blks.add(plock);
                        }
                    }
                }
            }
        }
        return topBlk;
    }

    /**
     * Finds the block rectangle with the largest overlap with area.
     *
     * @param cf The coordholder.
     * @param area An area in coordholder coords.
     * @param selected If this search is within the selection.
     * @return The rectangle with the largest overlap, or null.
     */
    public ui.data.floorplan.pblock.FloorplanEvent findLargestRectOverlap(ArcSet cf, Rectangle area, boolean selected) {
        // Ties keep the first rectangle found, and no overlap at all gives null.
        Iterator pit = getBlockIterator(false);
        long maxArea = 0L;
        ui.data.floorplan.pblock.FloorplanEvent topRec = null;
        while (pit.hasNext()) {
            Iterator bds = ((PhyBlock) pit.next()).getRegionIterator();
            while (bds.hasNext()) {
                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) bds.next();
                if (selected && !getSelection().contains(rec)) {
                    continue;
                }
                Rectangle r2D = cf.getBlockRect(rec).intersection(area);
                if (r2D.isEmpty()) {
                    continue;
                }
                // The area is computed as a long so that large overlaps do not overflow. For
                // example, 50000 by 50000 is 2.5e9, which is beyond the int range.
                long area1 = (long) r2D.height * r2D.width;
                if (area1 > maxArea) {
                    topRec = rec;
                    maxArea = area1;
                }
            }
        }
        return topRec;
    }

    /**
     * Unfiltered by selection; the best rectangle that findRect returns is ignored and only the
     * list is kept.
     */
    public ArrayList getRectsAt(ArcSet cf, Rectangle intersectionRect) {
        ArrayList rlist = new ArrayList<>();
        findRect(cf, intersectionRect, false, rlist);
        return rlist;
    }

    /**
     * Finds the highest priority (lowest number) block rectangle at the point.
     */
    public ui.data.floorplan.pblock.FloorplanEvent findRectAt(ArcSet cf, int x, int y, boolean selected) {
        return findRectAt(cf, x, y, selected, null);
    }

    public ui.data.floorplan.pblock.FloorplanEvent findRectAt(ArcSet cf, int x, int y, boolean selected, ArrayList rectList) {
        // The point is treated as a 1-by-1 rectangle, so the overlap test matches the rectangles
        // containing that pixel.
        return findRect(cf, new Rectangle(x, y, 1, 1), selected, rectList);
    }

    /**
     * Populates rectList if non-null with the matching rectangles.
     *
     * @param cf The coordholder.
     * @param rIn Input rectangle of coords.
     * @param selected Whether to check for selected values
     * @param rectList List of matching rectangles, or null.
     * @return The highest priority rectangle
     */
    public ui.data.floorplan.pblock.FloorplanEvent findRect(ArcSet cf, Rectangle rIn, boolean selected, ArrayList rectList) {
        ui.data.floorplan.pblock.FloorplanEvent topRec = null;

        if (rectList != null) {
            rectList.clear();
        }
        Iterator pit = getBlockIterator(false);
        while (pit.hasNext()) {
            Iterator bds = ((PhyBlock) pit.next()).getRegionIterator();
            while (bds.hasNext()) {
                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) bds.next();
                if (ui.utils.swing.layout2.GeometryUtils.overlaps(cf.getBlockRect(rec), rIn)) {
                    boolean accept = true;
                    if (selected) {
                        accept = getSelection().contains(rec);
                    }
                    if (accept) {
                        if (topRec == null || rec.getPriority() < topRec.getPriority()) {
                            topRec = rec;
                        }
                        if (rectList != null) {
                            rectList.add(rec);
                        }
                    }
                }
            }
        }
        return topRec;
    }

    /**
     * Returns the block rectangles that intersect r2D.
     *
     * @param cf The coordholder.
     * @param r2D Rectangle to intersect regions against.
     * @return A Collection of block rectangles.
     */
    public Collection getIntersectingRects(ArcSet cf, Rectangle r2D) {
        ArrayList trv = new ArrayList<>();
        Iterator pit = getBlockIterator(false);
        while (pit.hasNext()) {
            Iterator rit = ((PhyBlock) pit.next()).getRegionIterator();
            while (rit.hasNext()) {
                ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) rit.next();
                if (cf.getBlockRect(rec).intersects(r2D)) {
                    trv.add(rec);
                }
            }
        }
        return trv;
    }

    /**
     * Returns the blocks that intersect a rect.
     *
     * @param cf The coordholder.
     * @param r2D Rectangle to intersect regions against.
     * @param withTop True if the top block should be added.
     * @return A list of blocks.
     */
    public ArrayList getIntersectingBlocks(ArcSet cf, Rectangle r2D, boolean withTop) {
        ArrayList trv = new ArrayList<>();
        Iterator pit = getBlockIterator(false);
        while (pit.hasNext()) {
            PhyBlock pd = (PhyBlock) pit.next();
            Iterator rit = pd.getRegionIterator();
            while (rit.hasNext()) {
                if (cf.getBlockRect((ui.data.floorplan.pblock.FloorplanEvent) rit.next()).intersects(r2D)) {
                    trv.add(pd);
                    break;
                }
            }
        }
        if (withTop) {
            trv.add(getTopBlock());
        }
        return trv;
    }

    /**
     * Finds the phyblock with the required name.
     *
     * @param blockName Name of what we are looking for.
     * @return The phyblock with the requested name, or null.
     */
    public PhyBlock findBlockByName(String blockName) {
        PhyBlock blk = null;
        Iterator bit = getBlockIterator(true);
        while (bit.hasNext()) {
            PhyBlock pd = (PhyBlock) bit.next();
            if (pd.getName().equals(blockName)) {
                blk = pd;
                break;
            }
        }
        return blk;
    }

    /** Same as findBlockByName(String). */
    public PhyBlock findPhyBlock(String blockName) {
        return findBlockByName(blockName);
    }

    /** Same as getCachedBlock(PhyBlock): this floorplan's copy of the block, or null. */
    public PhyBlock findPhyBlock(PhyBlock block) {
        return getCachedBlock(block);
    }

    /**
     * The top block must match exactly; others are compared ignoring case and taken in map order,
     * so among names that differ only in case the result is not defined by the input.
     */
    public PhyBlock findBlockIgnoreCase(String bname) {
        if (bname.equals(getTopBlock().getName())) {
            return getTopBlock();
        }
        for (PhyBlock block : (Collection<PhyBlock>) nodeToBlock.values()) {
            if (block.getName().equalsIgnoreCase(bname)) {
                return block;
            }
        }
        return null;
    }

    /**
     * Returns the floorplan's copy of the phyblock.
     *
     * @param rlPlock A phyblock that exists in this floorplan.
     * @return The cached phyblock, or null.
     */
    public PhyBlock getCachedBlock(PhyBlock rlPlock) {
        if (rlPlock == null) {
            return null;
        }
        PhyBlock plock = (PhyBlock) nodeToBlock.get(rlPlock);
        if (plock == null && rlPlock.equals(topBlock)) {
            plock = topBlock;
        }
        return plock;
    }

    /**
     * True when the instance itself (tree root or not) sits in a pblock other than the top one.
     */
    public boolean isAssignedToPblock(HierInstance inst) {
        // skipCheck is true, so instances that are not tree roots are looked up as well.
        PhyBlock block = getBlockForInstance(inst, true);
        return block != null && !block.equals(topBlock);
    }

    public PhyBlock getBlockForInstance(HierInstance inst, boolean skipCheck) {
        if (netlist == null) {
            HSystem.out("Null Netlist on floorplan " + getDebugName(true));
            return null;
        }
        if (inst == null) {
            return null;
        }
        // Without skipCheck, only instances that are tree roots are looked up; any other instance
        // gives null.
        if (!skipCheck && !isTreeRoot(inst)) {
            return null;
        }
        long cptr = floorplani.NRPGetPBlockForInstance(getTreeHandler().getCPtr(), inst.getCPtr());
        if (cptr == 0L) {
            return null;
        }
        // Returns the cached wrapper, or null when the block is not in this floorplan's tree.
        return getCachedBlock(new PhyBlock(cptr));
    }

    /**
     * Returns the tree node holding the given object, or the root node
     * if none does.
     *
     * @param s The object to find.
     * @return The tree node.
     */
    @Override
    public DefaultMutableTreeNode createTreeNode(Selectable s) {
        // A null argument gives null, but a miss gives the root node.
        if (s == null) {
            return null;
        }
        ResourceItem lclId = s.getKind();
        DefaultMutableTreeNode retNode = null;
        // Breadth-first, so the shallowest matching node wins. Every user object, the root's
        // included, is cast to Selectable; the kind is compared first to avoid equals calls across
        // kinds.
        Enumeration en = rootNode.breadthFirstEnumeration();
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) en.nextElement();
            Selectable nlcl = (Selectable) node.getUserObject();
            if (nlcl.getKind() == lclId && nlcl.equals(s)) {
                retNode = node;
                break;
            }
        }
        if (retNode == null) {
            retNode = rootNode;
        }
        return retNode;
    }

    /**
     * Puts all the blocks except splitBlock in list.
     *
     * @param list List to populate.
     * @param splitBlock The block to leave out.  If null then all blocks are used.
     * @param withRoot Whether the root block is included.
     */
    public void collectBlocks(ArrayList list, PhyBlock splitBlock, boolean withRoot) {
        Iterator blockItr = getBlockIterator(false);
        while (blockItr.hasNext()) {
            PhyBlock block = (PhyBlock) blockItr.next();
            if (splitBlock != null && block.equals(splitBlock)) {
                continue;
            }
            list.add(block);
        }
        PhyBlock root = getTopBlock();
        if (!withRoot && list.contains(root)) {
            list.remove(root);
        } else if (withRoot && !list.contains(root)) {
            list.add(root);
        }
    }

    /**
     * The instances assigned to pblocks that the arc set lays out in their block: those of the
     * pblocks in the selection when it holds any, else those of every pblock.
     */
    public ArrayList getAssignedCells(ArcSet arcSet, Collection selection) {
        // Only PhyBlock entries of the selection count. If it holds none, every non-top block is
        // used.
        ArrayList blocks = new ArrayList();
        for (Iterator it = selection.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof PhyBlock) {
                blocks.add(obj);
            }
        }
        if (blocks.isEmpty()) {
            collectBlocks(blocks, null, false);
        }
        ArrayList cells = new ArrayList();
        for (Iterator it = blocks.iterator(); it.hasNext();) {
            PhyBlock block = (PhyBlock) it.next();
            for (Iterator it2 = block.getInstances().iterator(); it2.hasNext();) {
                HierInstance inst = (HierInstance) it2.next();
                // An instance is kept only when the arc set draws a rectangle for it in that
                // block.
                if (block.hasInstanceRect(arcSet, inst)) {
                    cells.add(inst);
                }
            }
        }
        return cells;
    }

    /**
     * A block is kept when its level equals curlev or, with orDeeper, is at least curlev. For
     * example, curlev 1 with orDeeper keeps levels 1, 2 and 3. The top block is tested the same
     * way.
     */
    public void collectBlocksAtLevel(HashSet blist, int curlev, boolean orDeeper) {
        PhyBlock nBlock = getTopBlock();
        if (nBlock != null && (nBlock.getLevel() == curlev || orDeeper && nBlock.getLevel() >= curlev)) {
            blist.add(nBlock);
        }
        Iterator it = getBlockIterator(false);
        while (it.hasNext()) {
            PhyBlock block = (PhyBlock) it.next();
            if (block.getLevel() != curlev && (!orDeeper || block.getLevel() < curlev)) {
                continue;
            }
            blist.add(block);
        }
    }

    /**
     * Gets the selectables of all blocks in rect.
     */
    public Collection getSelectablesIn(ArcSet cf, Rectangle rect) {
        ArrayList tSels = new ArrayList<>();
        ArrayList blcks = new ArrayList<>();
        // Naming the top block as the one to leave out has no effect, since the iterator excludes
        // it anyway. withRoot then appends the top block, so every block, the top included,
        // contributes.
        collectBlocks(blcks, getTopBlock(), true);
        for (PhyBlock plock : (ArrayList<PhyBlock>) blcks) {
            tSels.addAll(plock.getSelectablesIn(cf, rect));
        }
        return tSels;
    }

    /**
     * Returns the valid possible parents of the block.
     *
     * @param plock The block to examine.
     * @return The list of valid parents.
     */
    public ArrayList getValidParents(PhyBlock plock) {
        // The native list is filtered for duplicates while its order is kept.
        ArrayList rvals = new ArrayList<>();
        PhyBlockVector poss = new PhyBlockVector();
        floorplani.Floorplan_findAllValidPossibleParents(m_cPtr, plock.getCPtr(), poss.getCPtr());
        ui.data.floorplan.pblock.PBlockIter nodeItr = poss.createIterator();
        while (nodeItr.hasNext()) {
            PhyBlock lblock = nodeItr.nextBlock();
            if (!rvals.contains(lblock)) {
                rvals.add(lblock);
            }
        }
        return rvals;
    }

    /**
     * Checks if the block's parent is a valid possible parent.
     *
     * @param plClock
     * @return True if the parent is among the valid parents.
     */
    public boolean hasValidParent(PhyBlock plClock) {
        // The block's current parent is looked up among the valid parents; a block whose parent is
        // missing from that list fails.
        PhyBlock pp = plClock.getParent();
        return getValidParents(plClock).contains(pp);
    }

    /**
     * Returns the parents recommended for a block based on its region.
     *
     * @param nrec Bounds of the block.
     * @param crec The block rectangle.
     * @param plBlock Block being resized.
     * @return Recommended parents.
     */
    public ArrayList getPreferredParents(ui.data.common.Rectangle2 nrec, ui.data.floorplan.pblock.FloorplanEvent crec, PhyBlock plBlock) {
        ArrayList rBlocks = new ArrayList<>(1);
        // With a null rectangle, every block except plBlock is returned, the top included.
        if (nrec.isNull()) {
            collectBlocks(rBlocks, plBlock, true);
        } else {
            ui.data.floorplan.pblock.PBlockRectUtils sorter = new ui.data.floorplan.pblock.PBlockRectUtils();
            ui.data.floorplan.pblock.PBlockList plist = new ui.data.floorplan.pblock.PBlockList();
            PhyBlock topBlock = getTopBlock();
            // The smallest blocks that contain the new rectangle, not counting plBlock, are the
            // first candidates.
            sorter.getSmallBlocksContaining(nrec, crec, plist, this, plBlock);
            ui.data.floorplan.pblock.PBlockIter npar = plist.iterator();
            while (npar.hasNext()) {
                rBlocks.add(npar.nextBlock());
            }

            if (plBlock != null && rBlocks.contains(plBlock)) {
                rBlocks.remove(plBlock);
            }

            // When no other block contains the rectangle, the block's current cached parent is
            // offered for a non-top block.
            if (plBlock != null && !plBlock.equals(topBlock) && rBlocks.size() == 0) {
                PhyBlock xblock = getCachedBlock(plBlock.getParent());
                if (xblock != null) {
                    rBlocks.add(xblock);
                }
            }

            // always return the top too
            rBlocks.add(topBlock);
        }

        // In both branches the block's current parent is appended when it is missing, so the
        // caller can always keep the parent unchanged.
        if (plBlock != null && !rBlocks.contains(plBlock.getParent())) {
            rBlocks.add(plBlock.getParent());
        }

        return rBlocks;
    }

    /**
     * Recursively collects the blocks without a valid parent.
     *
     * @param plBlock Starting block.
     * @param absRoot A block that is never added.
     * @param parentList The list to populate.
     */
    public void collectInvalidBlocks(PhyBlock plBlock, PhyBlock absRoot, ArrayList parentList) {
        // absRoot itself is never listed, but its children are still visited.
        boolean skipTop = absRoot != null && plBlock.equals(absRoot);
        if (!skipTop && !hasValidParent(plBlock) && !parentList.contains(plBlock)) {
            parentList.add(plBlock);
        }
        ui.data.floorplan.pblock.PBlockIter potItr = plBlock.createBlockIterator();
        while (potItr.hasNext()) {
            collectInvalidBlocks(potItr.nextBlock(), absRoot, parentList);
        }
    }

    /**
     * Selects or deselects the objects related to obj according to the rule table.
     */
    public void selectRelated(Selectable obj, FrameworkEvent fe) {
        Object sender = fe.getSource();
        if (!getSelection().isEnabled()) {
            return;
        }
        Selectable cached = getCachedSelectable(obj);
        if (cached == null) {
            return;
        }

        getSelection().clearCache();
        getSelection().beginBatch();

        ResourceItem kind = cached.getKind();
        // This first group only adds objects and is skipped for event type 2.
        if (fe.getType() != 2) {
            if (kind == ObjectType.PHY_BLOCK) {
                PhyBlock block = (PhyBlock) cached;
                selectBlockRects(block, sender);
                selectBlockInstances(block, sender);
            } else if (kind == ObjectType.CLOCK_REGION) {
                selectClockRegionContents((ClockRegion) cached, sender);
            } else if (kind == ObjectType.CHIP) {
                ui.data.device.Chip chip = (ui.data.device.Chip) cached;
                selectChipPins(chip, sender);
                selectChipNets(chip, sender);
            } else if (kind != ObjectType.BEL && kind != ObjectType.PLACE_LOC) {
                if (kind == ObjectType.MACRO) {
                    selectMacroInstances((ui.data.pconstr.MacroConstrain) cached, sender);
                } else if (kind != ObjectType.RPM && kind != ObjectType.RPM_GROUP) {
                    if (kind == ObjectType.RPM_SUBGROUP) {
                        selectSubgroupCells((ui.data.rpm.RpmSubgroup) cached, sender);
                    } else if (kind == ObjectType.IOBANK) {
                        selectBankSignals((ui.data.device.IoBank) cached, sender);
                    } else if (kind == ObjectType.PATH) {
                        selectPathObjects((ui.data.timing.TimingPath) cached, sender);
                    } else if (kind == ObjectType.NOC_TRAFFIC_INST) {
                        ui.data.noc.ChartValue traffic = (ui.data.noc.ChartValue) cached;
                        HierInstance linst = getFloorplanApi().getNocSolution().getLhInstanceForTrafficInst(traffic);
                        if (linst != null) {
                            getSelection().add(linst, sender);
                        }
                    } else if (kind == ObjectType.NOC_COMPONENT) {
                        ui.data.noc.ChartFrame component = (ui.data.noc.ChartFrame) cached;
                        ui.data.device.site.Site loc = getFloorplanApi().getNocSolution().getSiteForComponent(component);
                        if (loc != null) {
                            getSelection().add(loc, sender);
                        }
                    } else if (kind == ObjectType.NET && sender instanceof ui.views.fededitor.FloorplanView) {
                        // select the nets of the net in the netlist context
                        ui.data.ahier.NetSet lset = new ui.data.ahier.NetSet();
                        ui.data.netlist.Net lNet = (ui.data.netlist.Net) cached;
                        lNet.createConnectionIter((ui.data.ahier.Netlist) getNetlist()).getNets(lNet, lset);
                        ui.data.ahier.NetSetIter itr = lset.createIter();
                        ArrayList toadd = new ArrayList<>();
                        while (itr.hasNext()) {
                            toadd.add(itr.nextNet());
                        }
                        // Notifications are held back while the connected nets are added; the
                        // single fireChanged at the end reports them.
                        getSelection().disableNotify();
                        getSelection().addObjects(toadd.iterator(), sender);
                        getSelection().enableNotify();
                    }
                } else {
                    selectRpmInstances((ui.data.rpm.RpmNode) cached, sender);
                }
            } else {
                // The package pin of the bel is selected, with the clicked object itself, not the
                // sender, as the event source.
                selectBelPin(cached instanceof ui.data.device.bel.Bel ? (ui.data.device.bel.Bel) cached
                        : ((ui.data.device.bel.Bel2) cached).getSiteBel(), cached);
            }
        }

        // This second group applies to every event type: it adds objects, and for type 2 it
        // removes them.
        if (kind == ObjectType.INST_TERM) {
            selectInstPinNets((ui.data.netlist.InstTerm) cached, fe);
        } else if (kind == ObjectType.PORT) {
            ui.data.signal.Signal port = (ui.data.signal.Signal) cached;
            selectSignalNets(port, fe);
            selectPairedSignal(port, fe);
        } else if (kind == ObjectType.PACKAGE_PIN) {
            ui.data.device.PackagePin rpin = (ui.data.device.PackagePin) cached;
            selectPinSignals(rpin, fe);
            selectPinLocation(rpin, fe);
            selectPinSite(rpin, fe);
        } else if (kind == ObjectType.SITE) {
            // Site pins are followed only on architectures whose package pins belong to sites.
            if (getDeviceInfoSafe().supportsSitePackagePins()) {
                selectSitePins((ui.data.device.site.Site) cached, sender, fe);
            }
        } else if (kind == ObjectType.BYTE_GROUP) {
            // Two independent rules control byte groups: one covers the byte's pins, the other its
            // signal group.
            boolean toPins = getRuleTable().isRuleEnabled(26);
            ui.data.device.ByteGroup lbyte = (ui.data.device.ByteGroup) cached;
            if (toPins) {
                if (fe.getType() == 2) {
                    getSelection().removeObjects(lbyte.getPins(), sender);
                } else {
                    getSelection().addObjects(lbyte.getPins(), sender);
                }
            }
            if (getRuleTable().isRuleEnabled(27)) {
                ui.data.signal.Signal2 sgroup = getNetlist().getSigTree().getSignalGroupOfByte(this, lbyte);
                if (fe.getType() == 2) {
                    getSelection().remove(sgroup, sender);
                } else {
                    getSelection().add(sgroup, sender);
                }
            }
        } else if (kind == ObjectType.CONTROLLER) {
            if (getRuleTable().isRuleEnabled(28)) {
                ui.data.signal.SignalGroup cntrl = (ui.data.signal.SignalGroup) cached;
                if (fe.getType() == 2) {
                    getSelection().removeObjects((Iterator) cntrl.getBytes(), sender);
                } else {
                    getSelection().addObjects((Iterator) cntrl.getBytes(), sender);
                }
            }
        } else if (kind == ObjectType.SIGNAL_GROUP) {
            if (getRuleTable().isRuleEnabled(29)) {
                ui.data.signal.Signal2 lGrp = (ui.data.signal.Signal2) cached;
                if (fe.getType() == 2) {
                    getSelection().removeObjects((Iterator) lGrp.getSigTree(), sender);
                } else {
                    getSelection().addObjects((Iterator) lGrp.getSigTree(), sender);
                }
            }
        } else if (kind == ObjectType.CLOCK_DISTRIBUTION) {
            ui.data.device.ClockDistribution altd = (ui.data.device.ClockDistribution) cached;
            if (fe.getType() == 2) {
                getSelection().removeObjects(altd.getNets().iterator(), sender);
            } else {
                getSelection().addObjects(altd.getNets().iterator(), sender);
            }
        }

        getSelection().fireChanged(sender);
        getSelection().endBatch();
    }

    private void selectClockRegionContents(ClockRegion region, Object sender) {
        if (ruleTable.isRuleEnabled(15)) {
            // The contents come from the region for the current part.
            getSelection().add(region.getAvailableItems(getDeviceInfo()), sender);
        }
    }

    private void selectChipPins(ui.data.device.Chip chip, Object sender) {
        if (ruleTable.isRuleEnabled(16)) {
            getSelection().add(chip.getCandidates(getDeviceModel()), sender);
        }
    }

    private void selectChipNets(ui.data.device.Chip chip, Object sender) {
        if (ruleTable.isRuleEnabled(17)) {
            getSelection().add(chip.getClockRegions(getDeviceModel()), sender);
        }
    }

    /**
     * Iterate over all the pins assigned to a bank and select the
     * related signals.
     */
    private boolean selectBankSignals(ui.data.device.IoBank bank, Object sender) {
        boolean isSelected = false;
        if (!ruleTable.isRuleEnabled(7)) {
            return isSelected;
        }
        ui.data.device.collections.PackagePinIterator pinItr = bank.getPinIter();
        while (pinItr.hasNext()) {
            ui.data.device.PackagePin pin = pinItr.nextPin();
            ui.data.signal.SignalIterator signalItr = netlist.getSigTree().getSignalsOfPin(this, pin).createIter();
            while (signalItr.hasNext()) {
                ui.data.signal.Signal net = signalItr.nextSignal();
                getSelection().add(net, sender);
                isSelected = true;
            }
        }
        return isSelected;
    }

    /**
     * Adds both the path's hierarchical signals and its nets to the selection.
     */
    private void selectPathObjects(ui.data.timing.TimingPath path, Object sender) {
        if (!ruleTable.isRuleEnabled(10)) {
            return;
        }
        new ArrayList<>();
        getSelection().addObjects(path.getHierSignals().iterator(), sender);
        getSelection().addObjects(path.getNetsList().iterator(), sender);
    }

    private void selectMacroInstances(ui.data.pconstr.MacroConstrain macro, Object sender) {
        // Only HierInstance members of the macro are selected.
        if (ruleTable.isRuleEnabled(30)) {
            for (ui.data.ahier.AHInstance pobj : (Iterable<ui.data.ahier.AHInstance>) macro.createInstIter()) {
                if (pobj instanceof HierInstance) {
                    getSelection().add(pobj, sender);
                }
            }
        }
    }

    /**
     * Selects the instances of an rpm.
     *
     * @param rpm RPM.
     * @param sender Selection source.
     * @return Whether we selected anything.
     */
    private boolean selectRpmInstances(ui.data.rpm.RpmNode rpm, Object sender) {
        boolean isSelected = false;
        if (!ruleTable.isRuleEnabled(6)) {
            return isSelected;
        }
        ui.data.ahier.AHInstanceIter pobjs = rpm.getInstanceIter();
        while (pobjs.hasNext()) {
            ui.data.ahier.AHInstance pobj = pobjs.nextInstance();
            if (pobj instanceof HierInstance && getSelection().add(pobj, sender)) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    /**
     * The instances come from the RPM manager, not from the subgroup object.
     */
    private void selectSubgroupCells(ui.data.rpm.RpmSubgroup subgroup, Object sender) {
        if (ruleTable.isRuleEnabled(6)) {
            Collection cells = rpmApi.getInstances(subgroup);
            getSelection().addObjects(cells.iterator(), sender);
        }
    }

    /**
     * isSel becomes true whenever the block has a region, whether or not add changed the
     * selection.
     */
    private boolean selectBlockRects(PhyBlock plock, Object sender) {
        boolean isSel = false;
        if (!ruleTable.isRuleEnabled(1)) {
            return isSel;
        }
        Iterator recIt = plock.getRegionIterator();
        while (recIt.hasNext()) {
            getSelection().add((Selectable) recIt.next(), sender);
            isSel = true;
        }
        return isSel;
    }

    private void selectBlockInstances(PhyBlock plock, Object sender) {
        // The top block's instances are never added this way.
        if (ruleTable.isRuleEnabled(0) && !getTopBlock().equals(plock)) {
            getSelection().addObjects(plock.getInstances().iterator(), sender);
        }
    }

    /**
     * Selects the paired signal of the signal.
     */
    public void selectPairedSignal(ui.data.signal.Signal net, FrameworkEvent fe) {
        // Skipped when the signal is already selected while a timing path is selected too.
        if (getSelection().containsSignal(net) && getSelection().containsType(ObjectType.PATH)) {
            return;
        }
        // For a signal in a differential pair, the partner follows the event: type 2 removes it,
        // other types add it.
        if (netlist.getSigTree().getDiffPairType(net) != ui.data.device.DiffPairType.NONE) {
            ui.data.signal.Signal siblingNet = netlist.getSigTree().getDiffPairSignal(net);
            if (fe.getType() == 2) {
                getSelection().remove(siblingNet, fe.getSource());
            } else {
                getSelection().add(siblingNet, fe.getSource());
            }
        }
    }

    public void selectSignalNets(ui.data.signal.Signal net, FrameworkEvent fe) {}

    /**
     * Selects the nets of an instance pin.
     */
    public void selectInstPinNets(ui.data.netlist.InstTerm term, FrameworkEvent fe) {
        // In this class getSolApi returns null, so nothing is added unless a subclass overrides
        // it. Only event type 1 adds the pin's buffers.
        ui.data.netlist.solinst.SolApi solApi = getSolApi();
        if (solApi != null && fe.getType() == 1) {
            ArrayList pnets = solApi.getPinBuffers(term);
            if (pnets.size() > 0) {
                getSelection().add(pnets, fe.getSource());
            }
        }
    }

    /**
     * Selects the signals associated with the package pin.
     */
    public void selectPinSignals(ui.data.device.PackagePin pin, FrameworkEvent fe) {
        if (!ruleTable.isRuleEnabled(12)) {
            return;
        }
        // Every signal mapped to the pin follows the event type: type 2 removes it, other types
        // add it.
        ui.data.signal.SignalIterator signalItr = netlist.getSigTree().getSignalsOfPin(this, pin).createIter();
        while (signalItr.hasNext()) {
            ui.data.signal.Signal net = signalItr.nextSignal();
            if (fe.getType() == 2) {
                getSelection().remove(net, fe.getSource());
                continue;
            }
            getSelection().add(net, fe.getSource());
        }
    }

    /**
     * Returns whether add changed the selection. With the rule off, or for a bel without a package
     * pin, the result is false.
     */
    public boolean selectBelPin(ui.data.device.bel.Bel bel, Object source) {
        boolean isSelected = false;
        if (ruleTable.isRuleEnabled(4)) {
            ui.data.device.PackagePin pin = getDevicePackage().getPinByBel(bel);
            if (pin != null) {
                isSelected = getSelection().add(pin, source);
            }
        }
        return isSelected;
    }

    /**
     * Selects or deselects all the package pins of a site.
     * @param site The site.
     * @param sender The selection source.
     */
    private void selectSitePins(ui.data.device.site.Site site, Object sender, FrameworkEvent fe) {
        // Type 2 removes all pins of the site; other types add them.
        if (ruleTable.isRuleEnabled(2)) {
            List pins = getDevicePackage().getPinsBySite(site);
            if (fe.getType() == 2) {
                getSelection().removeObjects(pins.iterator(), sender);
            } else {
                getSelection().addObjects(pins.iterator(), sender);
            }
        }
    }

    /**
     * Selects the location of the package pin's bel.
     *
     * @param rpin Package pin.
     * @param fe The selection event.
     * @return Whether anything was selected.
     */
    public boolean selectPinLocation(ui.data.device.PackagePin rpin, FrameworkEvent fe) {
        // Applies only on architectures whose package pins are not tied to sites; elsewhere the
        // result is false.
        if (getDeviceInfoSafe().supportsSitePackagePins()) {
            return false;
        }
        boolean isSelected = false;
        if (!ruleTable.isRuleEnabled(5)) {
            return false;
        }
        ui.data.device.bel.Bel bel = rpin.getBel();
        if (bel != null) {
            if (fe.getType() == 2) {
                getSelection().remove(bel.getSiteElementPair(), fe.getSource());
            } else {
                // The bel's site and element pair is selected, not the bel itself.
                isSelected = getSelection().add(bel.getSiteElementPair(), fe.getSource());
            }
        }
        return isSelected;
    }

    /**
     * Selects the site of the package pin.
     *
     * @param rpin Package pin.
     * @param fe The selection event.
     * @return Whether anything was selected.
     */
    public boolean selectPinSite(ui.data.device.PackagePin rpin, FrameworkEvent fe) {
        // An empty device has no sites to select.
        if (getDeviceInfoSafe().isEmptyDevice()) {
            return false;
        }
        boolean isSelected = false;
        if (!ruleTable.isRuleEnabled(3)) {
            return isSelected;
        }
        ui.data.device.site.Site rpinSite = rpin.getSite();
        // When the pin has no site and the package's architecture does not tie pins to sites, the
        // site of the pin's bel is used instead.
        if (rpinSite == null && !getDevicePackage().getDeviceInfo().getArch().supportsSitePackagePins()) {
            ui.data.device.bel.Bel bel = rpin.getBel();
            if (bel != null) {
                rpinSite = bel.getSite();
            }
        }
        if (rpinSite != null) {
            if (fe.getType() == 2) {
                getSelection().remove(rpinSite, fe.getSource());
            } else {
                isSelected = getSelection().add(rpinSite, fe.getSource());
            }
        }
        return isSelected;
    }

    public void readUcf(String fullPath, HierInstance lInst, ui.data.common.MessageCollector mio, boolean preflight) {
        // A null instance reads at the top level, which native code receives as a zero pointer;
        // otherwise the instance pointer is upcast first.
        if (lInst != null) {
            long cptr = lhier.Instance_SWIGUpcast(lInst.getCPtr());
            ucfini.HUIUtil_readUCF(fullPath, m_cPtr, cptr, mio.getCPtr(), preflight);
        } else {
            ucfini.HUIUtil_readUCF(fullPath, m_cPtr, 0L, mio.getCPtr(), preflight);
        }
    }

    public boolean canPlace(ui.data.signal.Signal pin, ui.data.device.site.Site rSite, StringBuilder message) {
        // Reasons for a refusal are appended to message; callers that loop can reuse one builder.
        return floorplanApi.canPlaceSignal(pin, rSite, message);
    }

    public Partitioner getPartitioner() {
        return partitioner;
    }

    public boolean isTreeRoot(HierInstance hier) {
        return floorplani.NRPIsInstATreeRoot(getTreeHandler().getCPtr(), hier.getCPtr());
    }

    /**
     * On a miss the source builds the element, which is cached until the next clearCaches. source
     * is used only on a miss.
     */
    public ui.data.common.XmlElement getBlockXml(PhyBlock block, BlockXmlSource source) {
        ui.data.common.XmlElement cached = getCachedXml((Selectable) block);
        if (cached != null) {
            return cached;
        }
        ui.data.common.XmlElement retXDT = source.createXmlNode();
        cacheXml((Selectable) block, retXDT);
        return retXDT;
    }

    /**
     * On a miss the element wraps the source document's root element and is cached until the next
     * clearCaches.
     */
    public ui.data.common.XmlElement getClockRegionXml(ClockRegion region, ClockRegionXmlSource source) {
        ui.data.common.XmlElement cached = getCachedXml(region);
        if (cached != null) {
            return cached;
        }
        long elem = xml.XMLDocument_getDocumentElement(source.getDocument());
        ui.data.common.XmlElement retXDT = new ui.data.common.XmlElement(elem, source);
        cacheXml((Selectable) region, retXDT);
        return retXDT;
    }

    /**
     * Called on every tree rebuild and on signal and constraint events, so cached XML never
     * outlives the objects it describes by more than one event.
     */
    public void clearCaches() {
        objectCache.clear();
    }

    public void cacheXml(Selectable obj, ui.data.common.XmlElement xdt) {
        synchronized (objectCache) {
            objectCache.put(obj, xdt);
        }
    }

    public ui.data.common.XmlElement getCachedXml(Selectable obj) {
        ui.data.common.XmlElement xdt;
        synchronized (objectCache) {
            xdt = (ui.data.common.XmlElement) objectCache.get(obj);
        }
        return xdt;
    }

    /** The statistics report cached for an object (an instance or a netlist), or null. */
    public ui.data.common.XmlNode getCachedNode(Object obj) {
        synchronized (objectCache) {
            return (ui.data.common.XmlNode) objectCache.get(obj);
        }
    }

    public void cacheNode(Object obj, ui.data.common.XmlNode node) {
        synchronized (objectCache) {
            objectCache.put(obj, node);
        }
    }

    /**
     * Builds a new element each call and does not cache it.
     */
    public ui.data.common.XmlElement createXml(XmlSource source) {
        long elem = xml.XMLDocument_getDocumentElement(source.getDocument());
        return new ui.data.common.XmlElement(elem, source);
    }

    @Override
    public String toString() {
        return getName();
    }

    public ObjectType getObjectType() {
        return ObjectType.FLOORPLAN;
    }

    @Override
    public String getDescription2(boolean wantTrace) {
        return getName();
    }

    /**
     * Get the number of primitives in this block.
     * @param floor Block to start traversing from
     * @return Int count of primitives.
     */
    public int countPrimitives(PhyBlock floor) {
        return utilsWrapper.countPrimitives(floor);
    }

    @Override
    public HierInstance getSourceTerm(HierInstance term) {
        return netlist.getSourceTerm(term);
    }

    @Override
    public HierInstance getSinkTerm(HierInstance term) {
        return netlist.getSinkTerm(term);
    }

    public ui.data.dbcontext.DbContext createDbContext() {
        return new ui.data.dbcontext.DbContext(this, getContextDesign());
    }

    public ui.data.design.DesignGroup getContextDesign() {
        return null;
    }

    public void clearSelection() {
        getSelection().clear((Object) this);
    }

    /**
     * Counts non-top blocks only; a floorplan holding just the top block reports zero.
     */
    public int getBlockCount() {
        return nodeToBlock.values().size();
    }

    public boolean hasBlocks() {
        return getBlockCount() > 0;
    }

    public ui.data.device.DevicePackage getDevicePackage() {
        return getDeviceModel().getDevicePackage();
    }

    /**
     * Each call wraps a new handle; callers that need it repeatedly should keep the wrapper.
     */
    public FloorplanTree getTreeHandler() {
        return new FloorplanTree(floorplani.Floorplan_getTreeHandler(m_cPtr));
    }

    /**
     * Return the cached phyblock that contains this instance.
     *
     * @param cmp Instance to look for.
     * @return the phyblock containing the instance, or null.
     */
    /** True when the instance is assigned to a pblock. */
    public boolean isAssigned(HierInstance inst) {
        // Answered by native code, independent of the cached block tree.
        return floorplani.Floorplan_isAssigned(m_cPtr, inst.getCPtr());
    }

    /** The source type of the design this floorplan shows, as the net collectors take it. */
    public int getDesignScope() {
        return floorplani.Floorplan_getDesignScope(m_cPtr);
    }

    public boolean isHdBusy() {
        return floorplani.Floorplan_isHdBusy(m_cPtr);
    }

    public PhyBlock findBlock(HierInstance cmp) {
        // Returns the cached wrapper, or null when the instance has no block or the block is not
        // cached.
        PhyBlock plock = getTreeHandler().getPBlockForInstance(cmp);
        if (plock != null) {
            plock = getCachedBlock(plock);
        }
        return plock;
    }

    /**
     * Checks whether this block is valid in the tree.
     *
     * @param rlPhyBlock Phyblock to check.
     * @return True if valid.
     */
    public boolean isValidBlock(PhyBlock rlPhyBlock) {
        // Each call builds a new tree handler wrapper.
        return getTreeHandler().isValid(rlPhyBlock);
    }

    /**
     * Highlights the graphical representation of gobj.
     *
     * @param gobj Object to highlight.
     */
    private void highlightObject(Selectable gobj) {
        // Fires event type 100 on the highlight manager, carrying a one-element list.
        FrameworkEvent se = new FrameworkEvent(100, this, Collections.singletonList(gobj));
        getHighlight().fireEvent(se);
    }

    private void refreshSelectionHighlights() {
        // getPropertySetFilter returns null in this class, so the highlight event fires only when
        // a subclass supplies a filter.
        if (getPropertySetFilter() != null) {
            FrameworkEvent se = new FrameworkEvent(102, this, getSelection().getSelectedObjects());
            getHighlight().fireEvent(se);
        }
    }

    /**
     * Also forgets invalidatedNets and netConnections, without removing the connections from the
     * selection the way clearNetConnections does.
     */
    public void clearCoordHolderNets() {
        for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
            fm.clearNetPairs();
        }
        invalidatedNets.clear();
        netConnections.clear();
        refreshSelectionHighlights();
    }

    public void clearCoordHolderPaths() {
        for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
            fm.clearPathLists();
        }
        refreshSelectionHighlights();
    }

    public void showInCoordHolders(Selectable foe) {
        // A timing path that is not also a net clears every holder's path lists before it is
        // highlighted; anything else is highlighted without clearing.
        if (!(foe instanceof ui.data.ahier.AHNet) && foe instanceof ui.data.timing.TimingPath) {
            for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
                fm.clearPathLists();
            }
        }
        highlightObject(foe);
    }

    public boolean isMarked(Selectable o) {
        return getSelection().isMarked(o);
    }

    public Iterator selectionIterator() {
        return getSelection().iterator();
    }

    public int getSelectionCount() {
        // Uses size2 of the selection model.
        return getSelection().size2();
    }

    public boolean hasSelectedObjects() {
        return getSelectionCount() > 0;
    }

    /**
     * Returns the selected objects of a kind.
     *
     * @param type Kind of object to find in the selection
     * @return All selected objects of the kind
     */
    public ArrayList getSelectedOfKind(ResourceItem type) {
        ArrayList retNode = new ArrayList<>();
        Iterator it = getSelection().iterator();
        while (it.hasNext()) {
            Selectable sa = (Selectable) it.next();
            if (sa.getKind() == type) {
                retNode.add(sa);
            }
        }
        return retNode;
    }

    /**
     * Returns all the selected paths.
     */
    public ArrayList getSelectedPaths() {
        ArrayList picks = new ArrayList<>();
        picks.addAll(getSelectedOfKind(ObjectType.PATH));
        return picks;
    }

    /**
     * Returns the timing paths shown on this floorplan: the selected ones, then the highlighted
     * ones not already selected.
     */
    public ArrayList getTimingPaths() {
        // Selected paths come first; highlighted paths are added only when not already present, so
        // no path appears twice.
        ArrayList paths = getSelectedPaths();
        for (Object o : getHighlight().getAllSelectables()) {
            if (((Selectable) o).getKind() == ObjectType.PATH && !paths.contains(o)) {
                paths.add(o);
            }
        }
        return paths;
    }

    public ui.data.common.collections.StringList createStringList() {
        return new ui.data.common.collections.StringList();
    }

    /**
     * The members of the collection that are of the given class, in the collection's order.
     */
    public static <T> List<T> filterByType(Floorplan floorplan, Collection objects, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Object o : objects) {
            if (type.isInstance(o)) {
                found.add(type.cast(o));
            }
        }
        return found;
    }

    /**
     * Returns this floorplan's own copy of the object where one exists.
     */
    public Selectable getCachedSelectable(Selectable obj) {
        if (obj != null && obj.getKind() instanceof ObjectType) {
            Selectable rObj = obj;
            switch ((ObjectType) obj.getKind()) {
                case PHY_BLOCK:
                    rObj = getCachedBlock((PhyBlock) obj);
                    break;
                case PBLOCK_RECT: {
                    ui.data.floorplan.pblock.FloorplanEvent rec = (ui.data.floorplan.pblock.FloorplanEvent) obj;
                    PhyBlock block = (PhyBlock) getCachedSelectable((Selectable) rec.getBlock());
                    rObj = block != null ? block.findRegionContaining(rec) : null;
                    break;
                }
                case SITE: {
                    ui.data.device.site.Site isite = (ui.data.device.site.Site) obj;
                    ui.data.device.site.Site fsite = getDeviceModel().findSite(isite.getName());
                    if (fsite != null) {
                        rObj = fsite;
                    }
                    break;
                }
                case CLOCK_REGION: {
                    ClockRegion mcol = (ClockRegion) obj;
                    rObj = getDeviceModel().getClockManager().getRegion(mcol.getColumnIdx(), mcol.getRowIdx());
                    break;
                }
                default:
                    rObj = obj;
                    break;
            }
            return rObj;
        }
        return obj;
    }

    @Override
    public long getCPtr2() {
        return getCPtr();
    }

    public void readPar(String fullPath, ui.data.ahier.AHInstance inst, ui.data.common.MessageCollector mio) {
        // A null instance is passed to native code as a zero pointer.
        long cptr = inst == null ? 0L : inst.getCPtr();
        xdlini.HXDUtil_readPAR(fullPath, m_cPtr, cptr, mio.getCPtr());
    }

    public void clearDly() {
        HSystem.err("Warning: clearDLY not implemented");
    }

    /**
     * Get the cell type name of the instance.
     */
    public String getCellTypeName(HierInstance hinst) {
        // Black boxes are reported before any group lookup. A negative group index gives an empty
        // string.
        if (hinst.isHierBlackBox()) {
            return "Black Box";
        }
        int idx = new ui.data.ahier.PrimGroupHierarchy(this).getInstanceGroupType(hinst);
        if (idx >= 0) {
            return ui.data.ahier.PrimGroupHierarchy.getGroupTypeName(idx);
        }
        return "";
    }

    public boolean isConnectionDisplayEnabled(HighlightMode mode, HierInstance hinst) {
        // Nothing is shown when both input and output connection display are off.
        if (!ui.views.fed.util.FedUtils.showInputConnections() && !ui.views.fed.util.FedUtils.showOutputConnections()) {
            return false;
        }
        // Only leaf instances that are not primitive macros qualify. With the default limit of
        // 1000, 1000 selected cells still pass and 1001 do not. METRIC mode is never enabled.
        if (hinst.isLeaf() && !hinst.isPrimMacro()) {
            int cells = Preferences.getInstance().getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000);
            switch (mode) {
                case HIGHLIGHT:
                    return getHighlight().getCellCount() <= cells;
                case METRIC:
                    return false;
                case SELECTION:
                    return getSelection().getCellCount() <= cells;
                default:
                    return false;
            }
        }
        return false;
    }

    public void updateNet(ui.data.ahier.AHNet mNet) {
        // Drops the net's cached drawing in every holder so that it is rebuilt on next use.
        for (ArcSet lt : (ArrayList<ArcSet>) coordHolders) {
            lt.removeNetCache(mNet);
        }
    }

    public void updatePath(ui.data.timing.TimingPath timingObject) {
        for (ArcSet lt : (ArrayList<ArcSet>) coordHolders) {
            lt.removePathLists(timingObject);
        }
    }

    public void updateCell(ui.data.ahier.AHInstance cell) {
        for (ArcSet lt : (ArrayList<ArcSet>) coordHolders) {
            lt.removeInstanceCaches(cell);
        }
    }

    /**
     * Objects other than nets and timing paths are ignored.
     */
    private void updateObject(Selectable pObj) {
        if (pObj instanceof ui.data.ahier.AHNet) {
            for (ArcSet lt : (ArrayList<ArcSet>) coordHolders) {
                lt.removeNetCache((ui.data.ahier.AHNet) pObj);
            }
        } else if (pObj instanceof ui.data.timing.TimingPath) {
            for (ArcSet fm : (ArrayList<ArcSet>) coordHolders) {
                fm.removePathLists((ui.data.timing.TimingPath) pObj);
            }
        }
    }

    /**
     * Returns an iterator over the compatible parts of this floorplan.
     */
    public ui.data.device.collections.DeviceIter createCompatPartIter() {
        long iptr = floorplani.Floorplan_createCompatPartIter(m_cPtr);
        // Wraps the native iterator, which walks the native list of compatible parts.
        return new ui.data.device.collections.DeviceIter(iptr, null);
    }

    /**
     * Returns a list of all compatible parts.
     */
    public ui.data.device.collections.DeviceVector getCompatParts() {
        return new ui.data.device.collections.DeviceVector(createCompatPartIter());
    }

    /**
     * Adds a compat part.
     *
     * @param comparable The part to be added.
     */
    public void addCompatPart(ui.data.device.DeviceInfo2 comparable) {
        // Already present parts are ignored. Otherwise the current list is read again, the part is
        // appended and the whole list is written back.
        if (getCompatParts().contains(comparable, true)) {
            return;
        }
        ui.data.device.collections.DeviceVector drcParts = new ui.data.device.collections.DeviceVector(createCompatPartIter());
        drcParts.pushBack(comparable);
        floorplani.Floorplan_setCompatParts(m_cPtr, drcParts.getCPtr());
    }

    /**
     * Removes a compat part.
     *
     * @param comparable
     */
    public void removeCompatPart(ui.data.device.DeviceInfo2 comparable) {
        // Delegates to removeCompatParts with a one-element list.
        ui.data.device.collections.DeviceVector parts = new ui.data.device.collections.DeviceVector();
        parts.pushBack(comparable);
        removeCompatParts(parts);
    }

    /**
     * Removes a list of compat parts.
     *
     * @param removed List of parts.
     */
    public void removeCompatParts(ui.data.device.collections.DeviceVector removed) {
        // Rebuilds the list without the removed parts and writes it back in one call; parts not in
        // the list are ignored.
        ui.data.device.collections.DeviceVector postFilter = new ui.data.device.collections.DeviceVector();
        ui.data.device.collections.DeviceIter pitr = createCompatPartIter();
        while (pitr.hasNext()) {
            ui.data.device.DeviceInfo2 part = pitr.nextDevice();
            if (!removed.contains(part, true)) {
                postFilter.pushBack(part);
            }
        }
        floorplani.Floorplan_setCompatParts(m_cPtr, postFilter.getCPtr());
    }

    public ui.data.device.collections.ConfigModeVector getActiveConfigModes() {
        long iptr = floorplani.Floorplan_getActiveConfigModes(m_cPtr);
        return new ui.data.device.collections.ConfigModeVector(iptr);
    }

    /**
     * Get the number of active config modes for this device.
     * @return int
     */
    public int getActiveConfigModeCount() {
        return floorplani.Floorplan_getActiveConfigModeCount(m_cPtr);
    }

    public boolean getDesignSpecificAttrSpecValues(String attrName, ui.data.common.AttrSpec attrSpec,
            ui.data.common.collections.StringVector attrVec) {
        return floorplani.Floorplan_getDesignSpecificAttrSpecValues(m_cPtr, attrName, attrSpec.getCPtr(), attrVec.getCPtr());
    }

    public int getUcfWarningCount() {
        return floorplani.Floorplan_ucfWarningCount(m_cPtr);
    }

    public int getUcfCriticalWarningCount() {
        return floorplani.Floorplan_ucfCriticalWarningCount(m_cPtr);
    }

    public Collection getFileLineElements(String fileName, int start, int end, int startCol, int endCol) {
        ArrayList elementList = new ArrayList<>();
        ElementVector hev = new ElementVector();
        // The file-line manager is created on first use. When the native lookup fails, the list
        // comes back empty.
        if (linefilei.HLFFileLineMgr_getElements(linefilei.HLFMgr_getOrCreateFileLineMgr(m_cPtr), fileName, start, end,
                startCol, endCol, hev.getCPtr())) {
            ui.data.ahier.ElementIter sv = hev.createIterator();
            while (sv.hasNext()) {
                elementList.add(sv.nextElement());
            }
        }
        return elementList;
    }

    public ArrayList getTimingResults(ui.data.timing.ReportKind reportType) {
        // Returns null when the manager gives no iterator but an empty list when none of the
        // results match. The collection overload returns an empty list in both cases.
        long iptr = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), m_cPtr);
        if (iptr != 0L) {
            ArrayList allResults = new ArrayList<>();
            ui.data.timing.TimingResultIter pci = new ui.data.timing.TimingResultIter(this, iptr, null);
            while (pci.hasNext()) {
                ui.data.timing.TimingReport tc = pci.next();
                if (tc.getResultTypeId() == reportType.getId()) {
                    allResults.add(tc);
                }
            }
            return allResults;
        }
        return null;
    }

    public ArrayList getTimingResults(Collection timingResultsList) {
        ArrayList allResults = new ArrayList<>();
        long iptr = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), m_cPtr);
        if (iptr != 0L) {
            ui.data.timing.TimingResultIter pci = new ui.data.timing.TimingResultIter(this, iptr, null);
            while (pci.hasNext()) {
                ui.data.timing.TimingReport tc = pci.next();
                if (timingResultsList.contains(tc.getResultType())) {
                    allResults.add(tc);
                }
            }
        }
        return allResults;
    }

    /**
     * The last matching result in iteration order wins, or null when none matches.
     */
    public ui.data.timing.TimingReport getLastTimingResults(ui.data.timing.ReportKind reportType) {
        ui.data.timing.TimingReport toRet = null;
        long iptr = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), m_cPtr);
        if (iptr != 0L) {
            ui.data.timing.TimingResultIter pci = new ui.data.timing.TimingResultIter(this, iptr, null);
            while (pci.hasNext()) {
                ui.data.timing.TimingReport tc = pci.next();
                if (tc.getResultType() == reportType) {
                    toRet = tc;
                }
            }
        }
        return toRet;
    }

    public ui.data.timing.TimingReport findTimingResults(String name, ui.data.timing.ReportKind reportType) {
        // A zero pointer means there is no result with that name and kind.
        long iptr = timingi.StaMgr_findResults(timingi.StaMgr_getGlobal(), m_cPtr, name, reportType.getId());
        if (iptr != 0L) {
            return new ui.data.timing.TimingReport(this, iptr);
        }
        return null;
    }

    public boolean hasTimingResults(String name, ui.data.timing.ReportKind reportType) {
        return timingi.StaMgr_findResults(timingi.StaMgr_getGlobal(), m_cPtr, name, reportType.getId()) != 0L;
    }

    final void deleteTimingResults() {
        timingi.StaMgr_deleteResultsForFloorplan(timingi.StaMgr_getGlobal(), m_cPtr);
    }

    final void deleteRdaResults() {
        rdai.RdaApi_deleteAllRdaResultsObjs(rdai.new_RdaApi(), m_cPtr);
    }

    /**
     * Paths leave both the selection and the highlight before the holders are refreshed, so the
     * refresh does not redraw them; path lists are cleared last.
     */
    protected void clearSelectedPaths() {
        getSelection().removeType((Object) this, (ResourceItem) ObjectType.PATH);
        getHighlight().removeByType(this, ObjectType.PATH);
        refreshCoordHolderCaches();
        clearCoordHolderPaths();
    }

    /**
     * Called when timing results are unloaded; clears the selected paths.
     * @param rel Results being unloaded.
     */
    public void timingResultsUnloaded(ui.data.timing.TimingReport rel) {
        // A null report is ignored.
        if (rel == null) {
            return;
        }
        clearSelectedPaths();
    }

    public void refreshAll() {
        // Drops nets and connections first, then path lists; each step fires the selection
        // highlights again.
        clearCoordHolderNets();
        clearCoordHolderPaths();
    }

    /** The separator of hierarchical names in this floorplan's netlist. */
    public String getHierarchySeparator() {
        return floorplani.Floorplan_getHierarchySeparator(m_cPtr);
    }

    public String getNewTimingResultsName() {
        return getUniqueTimingResultsName("timing_", ui.data.timing.ReportKind.INVALID_RESULTS);
    }

    public String getUniqueTimingResultsName(String base, ui.data.timing.ReportKind plType) {
        // Tries base1 up to base100000 and returns the first free name. If all of them are taken
        // the result is an empty string.
        for (int i = 1; i <= 100000; i++) {
            String tstr = base + i;
            if (findTimingResults(tstr, plType) == null) {
                return tstr;
            }
        }
        return "";
    }

    /**
     * Resolves a site for sites, instances (through their resolved placement) and signals (through
     * their package pin); any other object gives null.
     */
    public ui.data.device.site.Site getSite(Object ao) {
        if (ao instanceof ui.data.device.site.Site) {
            return (ui.data.device.site.Site) ao;
        }
        if (ao instanceof HierInstance) {
            return getInstanceSite((HierInstance) ao);
        }
        if (ao instanceof ui.data.signal.Signal) {
            return getSignalSite((ui.data.signal.Signal) ao);
        }
        return null;
    }

    public ui.data.device.site.Site getInstanceSite(HierInstance ao) {
        ui.data.floorplan.ConstraintsHandler api = getFloorplanApi();
        // The second element of the resolved location pair is the Bel2 whose site is returned;
        // null at any step gives null.
        Pair p = ao != null ? api.findResolvedLoc(ao) : null;
        ui.data.device.bel.Bel2 rel = p != null ? (ui.data.device.bel.Bel2) p.getObj2() : null;
        return rel != null ? rel.getSite() : null;
    }

    public ui.data.device.site.Site getSignalSite(ui.data.signal.Signal ao) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        // Null when the signal has no package pin.
        ui.data.device.PackagePin pinst = ao != null ? mapper.getPackagePinOf(this, ao) : null;
        return pinst != null ? pinst.getSite() : null;
    }

    public HierInstance getInstance(Object obj) {
        if (obj instanceof HierInstance) {
            return (HierInstance) obj;
        }
        if (obj instanceof ui.data.signal.Signal) {
            return getSignalInstance((ui.data.signal.Signal) obj);
        }
        return null;
    }

    /**
     * Null input gives null; otherwise the netlist's driver instance.
     */
    public HierInstance getSignalInstance(ui.data.signal.Signal snf) {
        return snf != null ? getNetlist().getSignalDriverInstance(snf) : null;
    }

    public List getCompatiblePins(Collection csets) {
        // Read-only pins and pins without a site are skipped. A pin is kept only when every signal
        // can be placed on its site, so an empty csets accepts every writable pin with a site.
        // Sorting follows PackagePinComparator, and pins that compare equal collapse.
        TreeSet sset = new TreeSet<>(new PackagePinComparator(this));
        ui.data.device.collections.PackagePinIterator pis = getDeviceModel().getDevicePackage().getPinIterator();
        while (pis.hasNext()) {
            ui.data.device.PackagePin packagePin = pis.nextPin();
            if (packagePin.isReadOnly()) {
                continue;
            }
            ui.data.device.site.Site psite = packagePin.getSite();
            if (psite != null && canPlaceAll(csets, psite)) {
                sset.add(packagePin);
            }
        }
        return Arrays.asList((ui.data.device.PackagePin[]) sset.toArray(new ui.data.device.PackagePin[sset.size()]));
    }

    public List getCompatibleSignals(Collection csets) {
        // Only signals without a package pin are considered. A signal qualifies only when it can
        // be placed on the site of every given pin, and any pin without a site rejects all
        // signals.
        TreeSet sset = new TreeSet<>(new SignalComparator(this));
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        for (ui.data.signal.Signal signal : (ArrayList<ui.data.signal.Signal>) mapper.getAllSignals()) {
            if (mapper.getPackagePinOf(this, signal) == null && canPlaceOnAll(signal, csets)) {
                sset.add(signal);
            }
        }
        return Arrays.asList((ui.data.signal.Signal[]) sset.toArray(new ui.data.signal.Signal[sset.size()]));
    }

    public List getPlacedSignals(Collection csets) {
        // Null input gives an empty list; the input order is kept.
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        ArrayList placed = new ArrayList<>();
        if (csets != null) {
            for (ui.data.signal.Signal rlNet : (Collection<ui.data.signal.Signal>) csets) {
                if (mapper.getPackagePinOf(this, rlNet) != null) {
                    placed.add(rlNet);
                }
            }
        }
        return placed;
    }

    /**
     * One message builder is shared across the loop, so it collects every refusal reason up to the
     * first failure.
     */
    private boolean canPlaceAll(Collection csets, ui.data.device.site.Site psite) {
        StringBuilder msg = new StringBuilder();
        for (ui.data.signal.Signal lnet : (Collection<ui.data.signal.Signal>) csets) {
            if (!canPlace(lnet, psite, msg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns at the first pin that has no site or cannot take the signal; an empty collection
     * gives true.
     */
    private boolean canPlaceOnAll(ui.data.signal.Signal lnet, Collection csets) {
        StringBuilder msg = new StringBuilder();
        for (ui.data.device.PackagePin pinst : (Collection<ui.data.device.PackagePin>) csets) {
            ui.data.device.site.Site mySite = pinst.getSite();
            if (mySite != null && canPlace(lnet, mySite, msg)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * When the signals form one whole bus, the result is every other bus; a single signal gives
     * every other signal; anything else gives an empty list.
     */
    public List getOtherSignals(Collection snets) {
        ui.data.signal.SignalResolver mapper = getNetlist().getSigTree();
        ui.data.signal.SignalBus common = getCommonBus(snets);
        if (common != null) {
            List otherSigs = mapper.getAllBusesOfSignals();
            otherSigs.remove(common);
            return otherSigs;
        }
        if (snets.size() == 1) {
            List otherSigs = mapper.getAllSignals();
            otherSigs.remove(snets.iterator().next());
            return otherSigs;
        }
        return Collections.emptyList();
    }

    /**
     * Signals that are not bits are ignored when the bus is chosen but still counted in
     * snets.size(). For example, bits 0 to 3 of an 8-bit bus give null, while all 8 bits give the
     * bus.
     */
    public ui.data.signal.SignalBus getCommonBus(Collection snets) {
        ui.data.signal.SignalBus common = null;
        ui.data.signal.SignalResolver mapper = getNetlist().getSigTree();
        for (ui.data.signal.Signal xob : (Collection<ui.data.signal.Signal>) snets) {
            if (xob.isBit()) {
                if (common == null) {
                    common = mapper.getBusOf(xob);
                    continue;
                }
                if (!common.equals(mapper.getBusOf(xob))) {
                    return null;
                }
            }
        }
        return common != null && common.getBitCount() != snets.size() ? null : common;
    }

    /**
     * A standard qualifies when its differential flag matches the common signaling, so UNKNOWN
     * matches none, and its direction is compatible. The list is sorted with IoStandardComparator.
     */
    public List getAllowedIoStandards(Collection snets) {
        ui.data.device.IoSignalType snetSignaling = getCommonSignaling(snets);
        ui.data.ahier.TerminalType snetDirs = getCommonDirection(snets);
        ArrayList allowable = new ArrayList<>();
        // Returns an empty list at once when any signal cannot carry an I/O standard.
        if (!canAssignIoStandards(snets)) {
            return allowable;
        }
        ui.data.device.collections.IOStandardIter sig = getDevicePackage().getIoStdIterator();
        while (sig.hasNext()) {
            ui.data.device.IoStandard ioStand = sig.nextItem();
            if ((ioStand.isDiff() ? snetSignaling == ui.data.device.IoSignalType.DIFFERENTIAL
                    : snetSignaling == ui.data.device.IoSignalType.SINGLE)
                    && ui.data.device.IoPlacerUtil.isDirectionCompat(snetDirs, ioStand, this)) {
                allowable.add(ioStand);
            }
        }
        Collections.sort(allowable, new IoStandardComparator(this));
        return allowable;
    }

    public boolean canAssignIoStandards(Collection snets) {
        // Null input gives true; otherwise every signal must be able to carry a standard.
        if (snets != null) {
            ui.data.signal.SignalResolver mapper = netlist.getSigTree();
            for (ui.data.signal.Signal net : (Collection<ui.data.signal.Signal>) snets) {
                if (!mapper.canHaveIoStd(this, net)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * The buses whose bits are exactly the given set: signal buses for a set of signals, bus
     * terminals for a set of terminals.
     */
    public List findMatchingObjects(Object baseSet) {
        Set bits = new HashSet<>((Collection) baseSet);
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        LinkedHashSet candidates = new LinkedHashSet<>();
        for (Object bit : bits) {
            if (bit instanceof ui.data.signal.Signal) {
                ui.data.signal.SignalBus bus = mapper.getBusOf((ui.data.signal.Signal) bit);
                if (bus != null) {
                    candidates.add(bus);
                }
            } else if (bit instanceof ui.data.ahier.Terminal && ((ui.data.ahier.Terminal) bit).isBusBit()) {
                ui.data.ahier.BusTerminal bterm = ((ui.data.ahier.Terminal) bit).getBusTerminal();
                if (bterm != null) {
                    candidates.add(bterm);
                }
            }
        }
        List matches = new ArrayList<>();
        for (Object candidate : candidates) {
            Set members = new HashSet<>();
            if (candidate instanceof ui.data.signal.SignalBus) {
                members.addAll(((ui.data.signal.SignalBus) candidate).collectBits());
            } else {
                ui.data.ahier.TerminalIter terms = ((ui.data.ahier.BusTerminal) candidate).createTerminalBitIter();
                while (terms.hasNext()) {
                    members.add(terms.next());
                }
            }
            if (members.equals(bits)) {
                matches.add(candidate);
            }
        }
        return matches;
    }

    /**
     * The package pins the signals are assigned to; null while none of them is assigned.
     */
    public List getAssignment(Collection snets) {
        // Signals without a pin are skipped, so a partly assigned set returns only the pins found.
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        List pins = new ArrayList<>();
        for (ui.data.signal.Signal net : (Collection<ui.data.signal.Signal>) snets) {
            ui.data.device.PackagePin pin = mapper.getPackagePinOf(this, net);
            if (pin != null) {
                pins.add(pin);
            }
        }
        return pins.isEmpty() ? null : pins;
    }

    /**
     * Whether some free package pin, in a bank that supports the standard, can take every signal.
     */
    public boolean canAssign(Collection snets, ui.data.device.IoStandard standard) {
        ui.data.device.DevicePackage devicePackage = getDeviceModel().getDevicePackage();
        ui.data.device.collections.PackagePinIterator pis = devicePackage.getPinIterator();
        while (pis.hasNext()) {
            ui.data.device.PackagePin packagePin = pis.nextPin();
            ui.data.device.site.Site psite = packagePin.getSite();
            if (!packagePin.isReadOnly() && psite != null && devicePackage.isSupported(standard, packagePin.getBank())
                    && canPlaceAll(snets, psite)) {
                return true;
            }
        }
        return false;
    }

    public boolean isIoStandardAllowed(Collection snets, ui.data.device.IoStandard standard) {
        ui.data.device.IoSignalType snetSignaling = getCommonSignaling(snets);
        ui.data.ahier.TerminalType snetDirs = getCommonDirection(snets);
        // Signaling and direction must both be known and must fit the standard before any bank is
        // checked.
        if (snetSignaling != ui.data.device.IoSignalType.UNKNOWN && snetDirs != ui.data.ahier.TerminalType.UNKNOWN
                && snetSignaling == (standard.isDiff() ? ui.data.device.IoSignalType.DIFFERENTIAL
                        : ui.data.device.IoSignalType.SINGLE)
                && ui.data.device.IoPlacerUtil.isDirectionCompat(snetDirs, standard, this)) {
            // Each bank of the signals' assigned pins is checked once. Signals without pins add no
            // bank, so an unassigned set passes.
            Set pBanks = new HashSet<>();
            for (ui.data.device.PackagePin pin : (Collection<ui.data.device.PackagePin>) getPackagePins((Object) snets)) {
                ui.data.device.IoBank pbank;
                if (!pBanks.contains(pbank = pin.getBank())) {
                    if (!getDevicePackage().isSupported(standard, pbank)) {
                        return false;
                    }
                    pBanks.add(pbank);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The common standard of all signals, or null when any signal has none or they differ.
     */
    public ui.data.device.IoStandard getCommonIoStandard(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.IoStandard) getCommonValue(snets, new SignalDeviceFunction(this, mapper));
    }

    /**
     * The common bank of all signals, or null when they differ or any has none.
     */
    public ui.data.device.IoBank getCommonIoBank(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.IoBank) getCommonValue(snets, new SignalDeviceHandleFunction(this, mapper));
    }

    public ui.data.device.SlewType getCommonSlew(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.SlewType) getCommonValue(snets, new DriveStrengthTransformer(this, mapper));
    }

    public Integer getCommonIntValue(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (Integer) getCommonValue(snets, new SignalValueFunction(this, mapper));
    }

    public ui.data.device.PullType getCommonIoSetting(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.PullType) getCommonValue(snets, new IoSettingTransformer(this, mapper));
    }

    public String getCommonString(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (String) getCommonValue(snets, new SignalNameAdapter(this, mapper));
    }

    public ui.data.device.OffChipTerm getCommonOffchipTerm(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.OffChipTerm) getCommonValue(snets, new SignalDeviceAdapter(this, mapper));
    }

    public ui.data.device.InTermType getCommonInputTermination(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.InTermType) getCommonValue(snets, new SignalElementAdapter(this, mapper));
    }

    public ui.data.device.OutTermType getCommonOutputTermination(Collection snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        return (ui.data.device.OutTermType) getCommonValue(snets, new SignalInstanceAdapter(this, mapper));
    }

    /**
     * @param csets
     * @return -1 if any signal has no io standard or the standards'
     * values differ, otherwise the common value.
     */
    public int getCommonNumericValue(List csets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        HashSet stnds = new HashSet<>();
        int rVal = -1;
        if (csets != null) {
            for (ui.data.signal.Signal nf : (List<ui.data.signal.Signal>) csets) {
                ui.data.device.IoStandard stnd = mapper.getIoStandard(this, nf);
                if (stnd == null) {
                    return -1;
                }
                if (!stnds.contains(stnd) && stnd.hasNumericValue()) {
                    stnds.add(stnd);
                    int pRval = stnd.getNumericValue();
                    if (rVal < 0) {
                        rVal = pRval;
                    }
                    if (rVal >= 0 && rVal == pRval) {
                        continue;
                    }
                    return -1;
                }
            }
        }
        return rVal;
    }

    /**
     * Any signal that cannot carry a standard gives null. Each distinct standard's default slew
     * type is compared with the first; a mismatch gives null, and so does a null default slew.
     */
    public ui.data.device.SlewType getCommonStandardDriveStrength(List snets) {
        ui.data.signal.SignalResolver mapper = netlist.getSigTree();
        HashSet stnds = new HashSet<>();
        ui.data.device.SlewType pCurrent = null;
        if (snets != null) {
            for (ui.data.signal.Signal net : (List<ui.data.signal.Signal>) snets) {
                if (!mapper.canHaveIoStd(this, net)) {
                    return null;
                }
                ui.data.device.IoStandard nstd = mapper.getIoStandard(this, net);
                if (!stnds.contains(nstd)) {
                    stnds.add(nstd);
                    ui.data.device.SlewType nCurrent = nstd.getDefaultSlewType();
                    if (pCurrent == null) {
                        pCurrent = nCurrent;
                    }
                    if (pCurrent != null && pCurrent == nCurrent) {
                        continue;
                    }
                    return null;
                }
            }
        }
        return pCurrent;
    }

    /**
     * Leading null terms are passed over, because lt is replaced while it is still null. A null
     * term after a non-null one gives null.
     */
    public ui.data.device.OffChipTerm lookupCommonPinProperty(List csets) {
        ui.data.device.OffChipTermMgr lut = ui.data.device.OffChipTermMgr.getGlobal();
        ui.data.device.OffChipTerm lt = null;
        if (csets != null) {
            for (ui.data.signal.Signal nfh : (List<ui.data.signal.Signal>) csets) {
                ui.data.device.OffChipTerm cfl = lut.getDefaultTerm(this, nfh);
                if (lt == null) {
                    lt = cfl;
                    continue;
                }
                if (!lt.equals(cfl)) {
                    return null;
                }
            }
        }
        return lt;
    }

    public ui.data.device.IoStandard getDefaultIoStandard(List csets) {
        // A non-null common standard means csets is not empty, so reading element 0 is safe. The
        // package default is chosen for the first signal's signaling type.
        if (getCommonIoStandard(csets) != null) {
            ui.data.device.IoSignalType sig = netlist.getSigTree().getIoSignalType((ui.data.signal.Signal) csets.get(0));
            return getDevicePackage().getDefaultIoStd(sig);
        }
        return null;
    }

    /**
     * Returns the subset of nets that are candidates for input
     * termination setting.
     *
     * @param csets List of nets to test.
     * @return Resulting list of candidate nets, or null if none.
     */
    public Collection getInputTerminationCandidates(Collection csets) {
        Collection rlist = new ArrayList<>();
        ui.data.signal.SignalResolver pmapper = netlist.getSigTree();
        for (ui.data.signal.Signal tnet : (Collection<ui.data.signal.Signal>) csets) {
            ui.data.device.InTermType term = pmapper.getInTermType(this, tnet);
            ui.data.ahier.TerminalType netdir = tnet.getTermType();
            // Signals that are neither inputs nor inouts become candidates when they carry any
            // input termination.
            if (netdir != ui.data.ahier.TerminalType.IN && netdir != ui.data.ahier.TerminalType.INOUT) {
                if (term != ui.data.device.InTermType.NONE) {
                    rlist.add(tnet);
                }
                continue;
            }
            ui.data.device.IoStandard strand = pmapper.getIoStandard(this, tnet);
            // For inputs and inouts whose standard allows input termination, the current value
            // must be outside the package's list of input termination values to count.
            if (strand != null && pmapper.canUseInTerm(this, strand, (ui.data.ahier.TerminalType) null)) {
                if (!getDevicePackage().getInTermValues().contains(term)) {
                    rlist.add(tnet);
                }
                continue;
            }
            // Inputs without a suitable standard become candidates when their termination is
            // anything but NONE.
            if (term != ui.data.device.InTermType.NONE) {
                rlist.add(tnet);
            }
        }
        return rlist.isEmpty() ? null : rlist;
    }

    public Collection getOutputTerminationCandidates(Collection csets) {
        Collection pri = new ArrayList<>();
        ui.data.signal.SignalResolver pmapper = netlist.getSigTree();
        for (ui.data.signal.Signal tnet : (Collection<ui.data.signal.Signal>) csets) {
            ui.data.device.OutTermType term = pmapper.getOutTermType(this, tnet);
            ui.data.ahier.TerminalType netdir = tnet.getTermType();
            if (netdir != ui.data.ahier.TerminalType.OUT && netdir != ui.data.ahier.TerminalType.INOUT) {
                if (term != ui.data.device.OutTermType.NONE) {
                    pri.add(tnet);
                }
                continue;
            }
            // Unlike the input version, the standard is passed to canUseOutTerm even when it is
            // null.
            if (!pmapper.canUseOutTerm(this, pmapper.getIoStandard(this, tnet), (ui.data.ahier.TerminalType) null)) {
                if (term != ui.data.device.OutTermType.NONE) {
                    pri.add(tnet);
                }
                continue;
            }
            if (!getDevicePackage().getOutTermValues().contains(term)) {
                pri.add(tnet);
            }
        }
        return pri.isEmpty() ? null : pri;
    }

    /**
     * Get the common signaling type of a group of signals.
     * @param snets
     * @return The common signaling type, or UNKNOWN if they differ.
     */
    private ui.data.device.IoSignalType getCommonSignaling(Collection snets) {
        ui.data.device.IoSignalType modeSig = ui.data.device.IoSignalType.UNKNOWN;
        if (snets != null) {
            ui.data.signal.SignalResolver mapper = netlist.getSigTree();
            for (ui.data.signal.Signal ss : (Collection<ui.data.signal.Signal>) snets) {
                if (modeSig == ui.data.device.IoSignalType.UNKNOWN) {
                    modeSig = mapper.getIoSignalType(ss);
                    continue;
                }
                if (modeSig != mapper.getIoSignalType(ss)) {
                    return ui.data.device.IoSignalType.UNKNOWN;
                }
            }
        }
        return modeSig;
    }

    /**
     * Consolidate the directions of a set of signals.
     * @param intor A set of signals
     * @return The common direction, or MIXEDBUS if they differ.
     */
    public static ui.data.ahier.TerminalType getCommonDirection(Collection intor) {
        ui.data.ahier.TerminalType mrfd = ui.data.ahier.TerminalType.UNKNOWN;
        if (intor != null) {
            for (ui.data.signal.Signal ss : (Collection<ui.data.signal.Signal>) intor) {
                ui.data.ahier.TerminalType pickDir = ss.getTermType();
                if (mrfd == ui.data.ahier.TerminalType.UNKNOWN) {
                    mrfd = pickDir;
                }
                if (isBasicDirection(pickDir) && mrfd == pickDir) {
                    continue;
                }
                return ui.data.ahier.TerminalType.MIXEDBUS;
            }
        }
        return mrfd;
    }

    /**
     * Builds the list of basic directions on every call.
     */
    private static boolean isBasicDirection(ui.data.ahier.TerminalType dir) {
        return Arrays.asList(ui.data.ahier.TerminalType.getDirections()).contains(dir);
    }

    /**
     * Consolidate the value from a function for a collection of nets into
     * a single value that either matches overall or returns null if there
     * is a mismatch or a null entry.
     * @param transformer The function applied to each net.
     * @return The value if all nets have the same value or null otherwise.
     */
    private static Object getCommonValue(Collection snets, ui.utils.UnaryFunction transformer) {
        assert transformer != null : "transformer function must not be null";
        Object toRet = null;
        if (snets != null) {
            for (ui.data.signal.Signal ss : (Collection<ui.data.signal.Signal>) snets) {
                Object pFun = transformer.transform(ss);
                if (toRet == null) {
                    toRet = pFun;
                }
                if (toRet != null && toRet.equals(pFun)) {
                    continue;
                }
                return null;
            }
        }
        return toRet;
    }

    @Override
    public void commandStarted(String commandName) {}

    @Override
    public void commandFinished(String commandName) {
        if (HSystem.isSourcingTclFile()) {
            return;
        }
        if (commandName.equals("endgroup")) {
            sourcingTclFinished();
        }
    }

    @Override
    public void sourcingTclFinished() {
        if (!sourcingFlag) {
            return;
        }
        Runnable r = new SourcingFinishedTask(this);
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (Exception e) {}
        }
    }

    /**
     * Replaces terminals of primitive instances with the instances.
     */
    public List expandPrimitives(Object rawSels) {
        List rawRt = new ArrayList<>();
        if (rawSels instanceof Collection) {
            for (Object ooi : (Collection) rawSels) {
                rawRt.addAll(expandPrimitives(ooi));
            }
        } else if (rawSels.getClass().isArray()) {
            Object[] arri = (Object[]) rawSels;
            for (Object ooi : arri) {
                rawRt.addAll(expandPrimitives(ooi));
            }
        } else if (rawSels instanceof Expandable) {
            rawRt.addAll(expandPrimitives(((Expandable) rawSels).expand(this)));
        } else if (rawSels instanceof ui.data.netlist.InstTerm) {
            ui.data.ahier.AHInstance inst = ((ui.data.netlist.InstTerm) rawSels).getInstance();
            rawRt.add(inst.isPrimitive() ? inst : rawSels);
        } else if (rawSels instanceof ui.data.ahier.BusInstTerm) {
            ui.data.ahier.AHInstance inst = ((ui.data.ahier.BusInstTerm) rawSels).getInstance();
            rawRt.add(inst.isPrimitive() ? inst : rawSels);
        } else {
            rawRt.add(rawSels);
        }
        return rawRt;
    }

    /**
     * Replaces terminals with the matching instance terminals of their
     * parent instance where they exist.
     */
    public List toInstTerms(Object rawSels) {
        List rawRt = new ArrayList<>();
        if (rawSels instanceof Collection) {
            for (Object ooi : (Collection) rawSels) {
                rawRt.addAll(toInstTerms(ooi));
            }
        } else if (rawSels.getClass().isArray()) {
            Object[] arri = (Object[]) rawSels;
            for (Object ooi : arri) {
                rawRt.addAll(toInstTerms(ooi));
            }
        } else if (rawSels instanceof Expandable) {
            rawRt.addAll(toInstTerms(((Expandable) rawSels).expand(this)));
        } else if (rawSels instanceof ui.data.ahier.Terminal) {
            ui.data.ahier.Terminal term = (ui.data.ahier.Terminal) rawSels;
            String bitpath = getNetlistFullName((ui.data.ahier.Element2) term);
            // The parent path is the full name up to its last separator. With separator '/', a/b/p
            // looks up term p on instance a/b, and a top-level name with no separator looks up a
            // null path.
            int idx = bitpath.lastIndexOf(getNetlist().getHierSeparator());
            ui.data.ahier.AHInstance parent = findInstance(idx != -1 ? bitpath.substring(0, idx) : null);
            ui.data.netlist.InstTerm reps = findInstTerm(term.getName(), parent);
            // When the parent has no instance term of that name, the terminal itself is kept.
            rawRt.add(reps != null ? reps : term);
        } else if (rawSels instanceof ui.data.ahier.BusTerminal) {
            ui.data.ahier.BusTerminal term = (ui.data.ahier.BusTerminal) rawSels;
            String bitpath = getNetlistFullName((ui.data.ahier.Element2) term);
            int idx = bitpath.lastIndexOf(getNetlist().getHierSeparator());
            ui.data.ahier.AHInstance parent = findInstance(idx != -1 ? bitpath.substring(0, idx) : null);
            ui.data.ahier.BusInstTerm reps = findBusInstTerm(term.getName(), parent);
            rawRt.add(reps != null ? reps : term);
        } else {
            rawRt.add(rawSels);
        }
        return rawRt;
    }

    /**
     * Replaces expandable objects with what they expand to.
     */
    public List expandSelection(Object rawSels) {
        List rawRt = new ArrayList<>();
        if (rawSels instanceof Collection) {
            for (Object ooi : (Collection) rawSels) {
                rawRt.addAll(expandSelection(ooi));
            }
        } else if (rawSels.getClass().isArray()) {
            Object[] arri = (Object[]) rawSels;
            for (Object ooi : arri) {
                rawRt.addAll(expandSelection(ooi));
            }
        } else if (rawSels instanceof Expandable) {
            rawRt.addAll(expandSelection(((Expandable) rawSels).expand(this)));
        } else {
            rawRt.add(rawSels);
        }
        return rawRt;
    }

    /**
     * Expands the selection and keeps only its hierarchy (ahier) objects.
     */
    public List toHierarchyObjects(Object rawSels) {
        List rawRt = new ArrayList<>();
        for (Object ooi : expandSelection(rawSels)) {
            if (ooi instanceof ui.data.ahier.Element2) {
                rawRt.add(ooi);
            }
        }
        return rawRt;
    }

    /**
     * Expands the selection and keeps its netlist objects: hierarchy (ahier) objects and ports
     * (port signals and signal buses).
     */
    public List toNetlistObjects(Object rawSels) {
        List rawRt = new ArrayList<>();
        for (Object ooi : expandSelection(rawSels)) {
            if (ooi instanceof ui.data.ahier.Element2 || ooi instanceof ui.data.signal.Signal || ooi instanceof ui.data.signal.SignalBus) {
                rawRt.add(ooi);
            }
        }
        return rawRt;
    }

    /**
     * Flattens the objects and keeps the kinds the ECO scratch pad lists: instances, nets, ports
     * (terminals and port signals) and instance pins, scalar or bus.
     */
    public List toScratchObjects(Object rawSels) {
        List rawRt = new ArrayList<>();
        if (rawSels instanceof Collection) {
            for (Object ooi : (Collection) rawSels) {
                rawRt.addAll(toScratchObjects(ooi));
            }
        } else if (rawSels != null && rawSels.getClass().isArray()) {
            for (Object ooi : (Object[]) rawSels) {
                rawRt.addAll(toScratchObjects(ooi));
            }
        } else if (rawSels instanceof ui.data.ahier.AHInstance || rawSels instanceof ui.data.ahier.AHNet
                || rawSels instanceof ui.data.ahier.BusNet || rawSels instanceof ui.data.ahier.Terminal
                || rawSels instanceof ui.data.ahier.BusTerminal || rawSels instanceof ui.data.signal.Signal
                || rawSels instanceof ui.data.signal.SignalBus || rawSels instanceof ui.data.ahier.AHInstTerm
                || rawSels instanceof ui.data.ahier.BusInstTerm) {
            rawRt.add(rawSels);
        }
        return rawRt;
    }

    /**
     * Gets all the nets of the netlist; empty when there is none.
     */
    public List getNets() {
        ArrayList nets = new ArrayList();
        // The local variable shadows the field but reads the same value through getNetlist.
        Netlist netlist = getNetlist();
        ui.data.netlist.collections.NetIter iter = netlist != null ? netlist.createNetIter() : null;
        if (iter != null) {
            while (iter.hasNext()) {
                nets.add(iter.nextNet());
            }
        }
        return nets;
    }

    /**
     * Gets the nets of the selected objects.
     *
     * @return List of nets.
     */
    public List getNets(Object selVals) {
        LinkedHashSet lret = new LinkedHashSet<>();
        if (selVals != null) {
            if (selVals instanceof ui.data.common.ObjectGroup) {
                for (Object ri : ((ui.data.common.ObjectGroup) selVals).getObjects()) {
                    lret.addAll(getNets(ri));
                }
            } else if (selVals instanceof Collection) {
                for (Object ri : (Collection) selVals) {
                    lret.addAll(getNets(ri));
                }
            } else if (selVals.getClass().isArray()) {
                lret.addAll(getNets((Object) Arrays.asList((Object[]) selVals)));
            } else if (ui.data.ahier.Element2.class.isAssignableFrom(selVals.getClass())) {
                if (selVals instanceof ui.data.netlist.InstTerm) {
                    ui.data.ahier.AHNet rnet = getNet((ui.data.netlist.InstTerm) selVals);
                    if (rnet != null) {
                        lret.add(rnet);
                    }
                } else if (selVals instanceof ui.data.ahier.BusInstTerm) {
                    for (ui.data.netlist.InstTerm ttnode : ((ui.data.ahier.BusInstTerm) selVals).getBitList()) {
                        lret.addAll(getNets(ttnode));
                    }
                } else if (selVals instanceof ui.data.ahier.Terminal) {
                    ui.data.ahier.AHNet snf = ((ui.data.ahier.Terminal) selVals).getNet();
                    if (snf != null) {
                        lret.add(snf);
                    }
                } else if (selVals instanceof ui.data.ahier.BusTerminal) {
                    ui.data.ahier.TerminalIter pnTI = ((ui.data.ahier.BusTerminal) selVals).createTerminalBitIter();
                    while (pnTI.hasNext()) {
                        lret.addAll(getNets(pnTI.next()));
                    }
                } else if (selVals instanceof ui.data.signal.Signal) {
                    lret.addAll(getNets(((ui.data.signal.Signal) selVals).getNetlistObject()));
                } else if (selVals instanceof ui.data.signal.SignalBus) {
                    for (ui.data.signal.Signal bit : ((ui.data.signal.SignalBus) selVals).getBits()) {
                        lret.addAll(getNets(bit));
                    }
                } else if (selVals instanceof ui.data.ahier.AHInstance) {
                    ui.data.ahier.AHInstTermIter pnTI = ((ui.data.ahier.AHInstance) selVals).createInstTermIter();
                    while (pnTI.hasNext()) {
                        lret.addAll(getNets(pnTI.nextInstTerm()));
                    }
                }
            }
        }
        return new ArrayList<>(lret);
    }

    /**
     * Returns the terminals of the selected objects, whether or not
     * they are connected.
     */
    public List getAllTerms(Object selVals) {
        return collectTerms(selVals, (Boolean) null);
    }

    /**
     * Returns the connected terminals of the selected objects.
     */
    public List getConnectedTerms(Object selVals) {
        return collectTerms(selVals, Boolean.TRUE);
    }

    /**
     * Returns the unconnected terminals of the selected objects.
     */
    public List getUnconnectedTerms(Object selVals) {
        return collectTerms(selVals, Boolean.FALSE);
    }

    /**
     * Collects terminals.  If connected is TRUE only terminals with a net
     * are added, if FALSE only terminals without a net, and if null both.
     *
     * @param selVals Mixed selections of terminals, nets, signals, etc.
     * @param connected Filter for the connection state.
     * @return The collected terminals.
     */
    private List collectTerms(Object selVals, Boolean connected) {
        LinkedHashSet lret = new LinkedHashSet<>();
        if (selVals != null) {
            if (selVals instanceof ui.data.common.ObjectGroup) {
                for (Object ri : ((ui.data.common.ObjectGroup) selVals).getObjects()) {
                    lret.addAll(collectTerms(ri, connected));
                }
            } else if (selVals instanceof Collection) {
                for (Object ri : (Collection) selVals) {
                    lret.addAll(collectTerms(ri, connected));
                }
            } else if (selVals.getClass().isArray()) {
                lret.addAll(collectTerms(Arrays.asList((Object[]) selVals), connected));
            } else if (ui.data.ahier.Element2.class.isAssignableFrom(selVals.getClass())) {
                // A net's own terminals all count as connected, so a net or bus net adds nothing
                // when connected is FALSE and adds all its terms otherwise.
                if (selVals instanceof ui.data.ahier.AHNet && !Boolean.FALSE.equals(connected)) {
                    // add all the terminals of the net
                    ui.data.ahier.AHNet net = (ui.data.ahier.AHNet) selVals;
                    ui.data.ahier.AHInstTermIter pnTI = net.createInstTermIter();
                    while (pnTI.hasNext()) {
                        lret.add(pnTI.nextInstTerm());
                    }
                    ui.data.ahier.TerminalIter terms = net.createTerminalIter();
                    while (terms.hasNext()) {
                        lret.add(terms.next());
                    }
                } else if (selVals instanceof ui.data.ahier.BusNet && !Boolean.FALSE.equals(connected)) {
                    ui.data.ahier.NetIter nets = ((ui.data.ahier.BusNet) selVals).bitIterator();
                    while (nets.hasNext()) {
                        lret.addAll(collectTerms(nets.nextNet(), connected));
                    }
                }

                if (selVals instanceof ui.data.netlist.InstTerm) {
                    ui.data.netlist.InstTerm node = (ui.data.netlist.InstTerm) selVals;
                    // && binds tighter than ||: a term is kept when it has a net and FALSE was not
                    // requested, or when it has none and TRUE was not requested.
                    if (getNet(node) != null && !Boolean.FALSE.equals(connected)
                            || getNet(node) == null && !Boolean.TRUE.equals(connected)) {
                        lret.add(node);
                    }
                } else if (selVals instanceof ui.data.ahier.BusInstTerm) {
                    for (ui.data.netlist.InstTerm ttnode : ((ui.data.ahier.BusInstTerm) selVals).getBitList()) {
                        lret.addAll(collectTerms(ttnode, connected));
                    }
                } else if (selVals instanceof ui.data.ahier.AHInstance) {
                    ui.data.ahier.AHInstTermIter pnTI = ((ui.data.ahier.AHInstance) selVals).createInstTermIter();
                    while (pnTI.hasNext()) {
                        lret.addAll(collectTerms(pnTI.nextInstTerm(), connected));
                    }
                } else if (selVals instanceof ui.data.ahier.Terminal) {
                    ui.data.ahier.Terminal tFHM = (ui.data.ahier.Terminal) selVals;
                    if (tFHM.getNet() != null && !Boolean.FALSE.equals(connected)
                            || tFHM.getNet() == null && !Boolean.TRUE.equals(connected)) {
                        lret.add(tFHM);
                    }
                } else if (selVals instanceof ui.data.ahier.BusTerminal) {
                    ui.data.ahier.TerminalIter pnTI = ((ui.data.ahier.BusTerminal) selVals).createTerminalBitIter();
                    while (pnTI.hasNext()) {
                        lret.addAll(collectTerms(pnTI.next(), connected));
                    }
                }
            } else if (selVals instanceof ui.data.signal.Signal) {
                lret.addAll(collectTerms(((ui.data.signal.Signal) selVals).getNetlistObject(), connected));
            } else if (selVals instanceof ui.data.signal.SignalBus) {
                for (ui.data.signal.Signal bit : ((ui.data.signal.SignalBus) selVals).getBits()) {
                    lret.addAll(collectTerms(bit, connected));
                }
            }
        }
        return new ArrayList<>(lret);
    }

    /**
     * The bus the selection stands for: a selected bus, or the bus that every selected signal is
     * a bit of. Null when there is none.
     */
    public ui.data.signal.SignalBus findBus(List selection) {
        ui.data.signal.SignalBus bus = null;
        for (Object o : selection) {
            ui.data.signal.SignalBus next = o instanceof ui.data.signal.SignalBus ? (ui.data.signal.SignalBus) o
                    : o instanceof ui.data.signal.Signal ? getNetlist().getSigTree().getBusOf((ui.data.signal.Signal) o) : null;
            if (next == null || (bus != null && !bus.equals(next))) {
                return null;
            }
            bus = next;
        }
        return bus;
    }

    /** The I/O bank the first signal of the selection is bound to, or null. */
    public ui.data.device.IoBank getBinding(List selection) {
        // Only the first collected signal decides, so a selection spread over several banks
        // reports the first signal's bank.
        List signals = collectSignals(selection);
        return signals.isEmpty() ? null : ((ui.data.signal.Signal) signals.get(0)).getDeviceFor(this);
    }

    /** The cells placed on the site's bels, each once. */
    public List getCells(ui.data.device.site.Site site) {
        LinkedHashSet cells = new LinkedHashSet();
        for (Object loc : site.getBelLocations(getDeviceModel())) {
            HierInstance cell = getPlaceApi().getFirstInstance((ui.data.device.bel.Bel2) loc);
            if (cell != null) {
                cells.add(cell);
            }
        }
        return new ArrayList(cells);
    }

    /** The cells placed on the tile's sites, each once. */
    public List getCells(ui.data.device.Tile tile) {
        // Cells are deduplicated across all sites of the tile in first-seen order.
        LinkedHashSet cells = new LinkedHashSet();
        for (Object site : tile.getSites(getDeviceModel())) {
            cells.addAll(getCells((ui.data.device.site.Site) site));
        }
        return new ArrayList(cells);
    }

    /** The number of cells placed on the tile. */
    public int countCells(ui.data.device.Tile tile) {
        // Builds the full cell list just to count it.
        return getCells(tile).size();
    }

    /** The pins of the cells placed on the tile. */
    public ArrayList getCellPins(ui.data.device.Tile tile) {
        // Collects the inst terms of each placed cell in cell order.
        ArrayList pins = new ArrayList();
        for (Object cell : getCells(tile)) {
            pins.addAll(((HierInstance) cell).getInstTerms());
        }
        return pins;
    }

    /** The pins of the cells placed on the site. */
    public ArrayList getCellPins(ui.data.device.site.Site site) {
        ArrayList pins = new ArrayList();
        for (Object cell : getCells(site)) {
            pins.addAll(((HierInstance) cell).getInstTerms());
        }
        return pins;
    }

    /** The first locked signal of the selection, or null when none is locked. */
    public ui.data.signal.Signal getLockOwner(List selection) {
        // Signals are collected from the whole selection first, so pins, banks and groups in it
        // are searched too.
        for (Object o : collectSignals(selection)) {
            if (((ui.data.signal.Signal) o).isLocked()) {
                return (ui.data.signal.Signal) o;
            }
        }
        return null;
    }

    /** The sites of the package pins the selected signals are placed on, each once. */
    public List findLoadSites(List selection) {
        // Signals without a pin, or whose pin has no site, add nothing; each site appears once.
        LinkedHashSet sites = new LinkedHashSet();
        for (Object o : collectSignals(selection)) {
            ui.data.device.PackagePin pin = getNetlist().getSigTree().getPackagePinOf(this, (ui.data.signal.Signal) o);
            if (pin != null && pin.getSite() != null) {
                sites.add(pin.getSite());
            }
        }
        return new ArrayList(sites);
    }

    /**
     * The objects the selection can be paired with as a differential pair: the other buses when a
     * bus is selected, otherwise the other signals.
     */
    public List findDrivers(List selection) {
        ui.data.signal.SignalResolver resolver = getNetlist().getSigTree();
        // The candidates are all buses when the selection forms a bus and all signals otherwise;
        // the selection's own members and its bus are then removed.
        List candidates = new ArrayList(findBus(selection) != null ? resolver.getAllBusesOfSignals() : resolver.getAllSignals());
        candidates.removeAll(selection);
        candidates.remove(findBus(selection));
        return candidates;
    }

    /**
     * Gets the signals associated with the selected objects.
     *
     * @param selVals Mixed signals, pins, banks, etc.
     * @return List of signals.
     */
    public List collectSignals(Object selVals) {
        LinkedHashSet set = new LinkedHashSet<>();
        if (selVals != null) {
            if (selVals instanceof ui.data.signal.Signal) {
                set.add((ui.data.signal.Signal) selVals);
            } else if (selVals instanceof ui.data.signal.SignalBus) {
                set.addAll(((ui.data.signal.SignalBus) selVals).collectBits());
            } else if (selVals instanceof ui.data.signal.SignalInterface) {
                set.addAll(((ui.data.signal.SignalInterface) selVals).getFlatSignals());
            } else if (selVals instanceof ui.data.signal.SignalList) {
                for (ui.data.signal.Signal signal : (Iterable<ui.data.signal.Signal>) (ui.data.signal.SignalList) selVals) {
                    set.add(signal);
                }
            } else if (selVals instanceof ui.data.netlist.Net) {
                ui.data.signal.Signal signal = getNetlist().getSigTree().getSignalOf((ui.data.netlist.Net) selVals);
                if (signal != null) {
                    set.add(signal);
                }
            } else if (selVals instanceof ui.data.ahier.BusTerminal) {
                Iterator iterator = ((ui.data.ahier.BusTerminal) selVals).terminalBitIterator();
                while (iterator.hasNext()) {
                    set.addAll(collectSignals(iterator.next()));
                }
            } else if (selVals instanceof ui.data.netlist.NetlistLevel) {
                for (ui.data.netlist.Net net : (Iterable<ui.data.netlist.Net>) ((ui.data.netlist.NetlistLevel) selVals).getMembers()) {
                    set.addAll(collectSignals(net));
                }
            } else if (selVals instanceof ui.data.device.PackagePin) {
                set.addAll(collectSignals(getNetlist().getSigTree().getSignalsOfPin(this, (ui.data.device.PackagePin) selVals)));
            } else if (selVals instanceof ui.data.device.bel.Bel2) {
                ui.data.device.DevicePackage devicePackage = getDevicePackage();
                set.addAll(collectSignals(((ui.data.device.bel.Bel2) selVals).resolveDeviceInstance(devicePackage)));
            } else if (selVals instanceof ui.data.device.collections.PlaceLocVector) {
                for (ui.data.device.bel.Bel2 loc : (Iterable<ui.data.device.bel.Bel2>) (ui.data.device.collections.PlaceLocVector) selVals) {
                    set.addAll(collectSignals(loc));
                }
            } else if (selVals instanceof ui.data.device.IoBank) {
                // The cast to Object makes the recursion take the collection branch for the bank's
                // pins.
                set.addAll(collectSignals((Object) ((ui.data.device.IoBank) selVals).getPins()));
            } else if (selVals instanceof ui.data.device.ByteGroup) {
                ui.data.signal.Signal2 group = getNetlist().getSigTree().getSignalGroupOfByte(this, (ui.data.device.ByteGroup) selVals);
                if (group != null) {
                    set.addAll(collectSignals(group));
                }
            } else if (selVals instanceof ui.data.signal.SignalGroup) {
                for (ui.data.signal.Signal signal : (Iterable<ui.data.signal.Signal>) ((ui.data.signal.SignalGroup) selVals).getPorts()) {
                    set.add(signal);
                }
                for (ui.data.signal.Signal2 group : (Iterable<ui.data.signal.Signal2>) ((ui.data.signal.SignalGroup) selVals).getBytes()) {
                    set.addAll(collectSignals(group));
                }
            } else if (selVals instanceof ui.data.signal.Signal2) {
                for (ui.data.signal.Signal signal : (Iterable<ui.data.signal.Signal>) ((ui.data.signal.Signal2) selVals).getSigTree()) {
                    set.add(signal);
                }
            } else if (selVals instanceof ui.data.signal.GripNgroupVec) {
                for (ui.data.signal.SignalGroup group : (Iterable<ui.data.signal.SignalGroup>) (ui.data.signal.GripNgroupVec) selVals) {
                    ui.data.signal.SignalIterator signals = group.getPorts();
                    while (signals.hasNext()) {
                        set.add(signals.nextSignal());
                    }
                }
            } else if (selVals instanceof ui.data.common.ObjectGroup) {
                for (Object ri : ((ui.data.common.ObjectGroup) selVals).getObjects()) {
                    set.addAll(collectSignals(ri));
                }
            } else if (selVals instanceof Collection) {
                for (Object ri : (Collection) selVals) {
                    set.addAll(collectSignals(ri));
                }
            } else if (selVals.getClass().isArray()) {
                set.addAll(collectSignals((Object) Arrays.asList((Object[]) selVals)));
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * Signal containers (buses, interfaces, nets and bus terminals) are resolved through
     * collectSignals and then each signal's pin. Other containers are recursed into directly, and
     * the order of first appearance is kept.
     */
    public List collectPackagePins(Object obj) {
        LinkedHashSet result = new LinkedHashSet<>();
        if (obj != null) {
            if (obj instanceof ui.data.device.PackagePin) {
                result.add((ui.data.device.PackagePin) obj);
            } else if (obj instanceof ui.data.device.collections.PackagePinVector) {
                for (ui.data.device.PackagePin pp : (Iterable<ui.data.device.PackagePin>) (ui.data.device.collections.PackagePinVector) obj) {
                    result.add(pp);
                }
            } else if (obj instanceof ui.data.device.site.Site) {
                result.addAll(getDevicePackage().getPinsBySite((ui.data.device.site.Site) obj));
            } else if (obj instanceof ui.data.device.collections.SiteVector) {
                ui.data.device.collections.SiteIterator lt = ((ui.data.device.collections.SiteVector) obj).iterator();
                while (lt.hasNext()) {
                    result.addAll(collectPackagePins(lt.nextSite()));
                }
            } else if (obj instanceof ui.data.device.bel.Bel) {
                ui.data.device.PackagePin ppin = ((ui.data.device.bel.Bel) obj).getPlacement(this);
                if (ppin != null) {
                    result.add(ppin);
                }
            } else if (obj instanceof ui.data.device.collections.BelVector) {
                Iterator mdo = ((ui.data.device.collections.BelVector) obj).iterator();
                while (mdo.hasNext()) {
                    result.addAll(collectPackagePins(mdo.next()));
                }
            } else if (obj instanceof ui.data.device.bel.Bel2) {
                ui.data.device.PackagePin cin = ((ui.data.device.bel.Bel2) obj).resolveDeviceInstance(getDevicePackage());
                if (cin != null) {
                    result.add(cin);
                }
            } else if (obj instanceof ui.data.device.collections.PlaceLocVector) {
                for (ui.data.device.bel.Bel2 loc : (Iterable<ui.data.device.bel.Bel2>) (ui.data.device.collections.PlaceLocVector) obj) {
                    result.addAll(collectPackagePins(loc));
                }
            } else if (obj instanceof ui.data.device.IoBank) {
                result.addAll(((ui.data.device.IoBank) obj).getPins());
            } else if (obj instanceof ui.data.device.collections.IOBVector) {
                for (ui.data.device.IoBank bank : (Iterable<ui.data.device.IoBank>) (ui.data.device.collections.IOBVector) obj) {
                    result.addAll(collectPackagePins(bank));
                }
            } else if (obj instanceof ui.data.signal.Signal) {
                ui.data.device.PackagePin pinSt = getNetlist().getSigTree().getPackagePinOf(this, (ui.data.signal.Signal) obj);
                if (pinSt != null) {
                    result.add(pinSt);
                }
            } else if (!(obj instanceof ui.data.signal.SignalBus) && !(obj instanceof ui.data.signal.SignalInterface)
                    && !(obj instanceof ui.data.netlist.Net) && !(obj instanceof ui.data.ahier.BusTerminal)) {
                if (obj instanceof ui.data.device.ByteGroup) {
                    for (ui.data.device.PackagePin cin : (Iterable<ui.data.device.PackagePin>) ((ui.data.device.ByteGroup) obj).getPins()) {
                        result.add(cin);
                    }
                } else if (obj instanceof ui.data.signal.SignalGroup) {
                    for (ui.data.signal.Signal fnf : (Iterable<ui.data.signal.Signal>) ((ui.data.signal.SignalGroup) obj).getPorts()) {
                        result.addAll(getPackagePins(fnf));
                    }
                } else if (obj instanceof ui.data.common.ObjectGroup) {
                    for (Object ri : ((ui.data.common.ObjectGroup) obj).getObjects()) {
                        result.addAll(collectPackagePins(ri));
                    }
                } else if (obj instanceof Collection) {
                    for (Object ri : (Collection) obj) {
                        result.addAll(collectPackagePins(ri));
                    }
                } else if (obj.getClass().isArray()) {
                    result.addAll(collectPackagePins((Object) Arrays.asList((Object[]) obj)));
                }
            } else {
                // signal containers are resolved through their signals
                for (ui.data.signal.Signal signal : (List<ui.data.signal.Signal>) collectSignals(obj)) {
                    result.addAll(collectPackagePins(signal));
                }
            }
        }
        return new ArrayList<>(result);
    }

    public String getNetlistFullName(ui.data.ahier.Element2 hObj) {
        return getNetlist().getHierName(hObj);
    }

    public String getObjectName(ui.data.ahier.Element2 obj) {
        return floorplani.Floorplan_getObjectName(m_cPtr, obj.getUpcastPtr());
    }

    /**
     * Whether the net can be connected to a new top-level port (the engine decides); when it
     * cannot, the reasons are added to restrictions.
     */
    public boolean canPunchNet(ui.data.ahier.AHNet net, List<String> restrictions) {
        ui.data.common.collections.StringVector reasons = new ui.data.common.collections.StringVector();
        boolean canPunch = floorplani.Floorplan_canPunchNet(m_cPtr, net.getCPtr(), reasons.getCPtr());
        restrictions.addAll(reasons.toArrayList());
        return canPunch;
    }

    /**
     * The objects a disconnect of the selection acts on: the selected nets (a bus net as its bit
     * nets) and the inst terms of every other selected object (see TclCommands.disconnectNets).
     */
    public List collectDisconnectTargets(Object selection) {
        List targets = new ArrayList(filterByType(this, selection, ui.data.ahier.AHNet.class));
        List others = new ArrayList();
        for (Object obj : filterByType(this, selection, Object.class)) {
            if (!(obj instanceof ui.data.ahier.AHNet) && !(obj instanceof ui.data.ahier.BusNet)) {
                others.add(obj);
            }
        }
        targets.addAll(getInstTerms((Object) others));
        return targets;
    }

    /**
     * Whether every target can be disconnected; the engine's reason for each one that cannot is
     * added to errors.
     */
    public boolean canDisconnect(List targets, List errors) {
        boolean result = true;
        for (Object target : targets) {
            if (target instanceof ui.data.ahier.Element2) {
                String error = floorplani.Floorplan_getDisconnectError(m_cPtr, ((ui.data.ahier.Element2) target).getUpcastPtr());
                if (error != null && !error.isEmpty()) {
                    errors.add(error);
                    result = false;
                }
            }
        }
        return result;
    }

    public ui.data.ahier.Cellview getRootCellInfo() {
        return getNetlist().getTopView();
    }

    public ui.data.ahier.CellLibrary getLibrary() {
        return getNetlist().getLibrary();
    }

    /**
     * Objects without a parent instance belong to the top cell view.
     */
    public ui.data.ahier.Cellview getCellInfo(ui.data.ahier.Element2 lObj) {
        ui.data.ahier.AHInstance inst = getParentInstance(lObj);
        return inst != null ? inst.getCellview() : getRootCellInfo();
    }

    public ui.data.ahier.AHInstance getParentInstance(ui.data.ahier.Element2 lObj) {
        return getNetlist().getParentInstance(lObj);
    }

    public ui.data.ahier.AHInstance findInstance(String fullPath) {
        return getNetlist().findInstance(fullPath);
    }

    public ui.data.ahier.AHInstance findInstance(String fullPath, ui.data.ahier.Cellview info) {
        return getNetlist().findInstance(fullPath, info);
    }

    public ui.data.ahier.AHNet findNet(String fullPath) {
        return getNetlist().findNetByName(fullPath);
    }

    public ui.data.ahier.AHNet findNet(String fullPath, ui.data.ahier.Cellview info) {
        return getNetlist().findNetInView(fullPath, info);
    }

    public ui.data.ahier.AHNet findNet(String fullPath, int mt) {
        return getNetlist().findNet(fullPath, mt);
    }

    public ui.data.ahier.BusNet findNetBus(String netName) {
        return getNetlist().findBusNet(netName);
    }

    public ui.data.ahier.BusNet findNetBus(String mNet, ui.data.ahier.Cellview dci) {
        // A null cell view means the top view.
        if (dci == null) {
            dci = getRootCellInfo();
        }
        return getNetlist().findBusNetInView(mNet, dci);
    }

    public ui.data.ahier.Terminal findTerminal(String fullPath, int mt) {
        return getNetlist().findTerminal(fullPath, mt);
    }

    public ui.data.ahier.Terminal findTerminal(String fullPath, ui.data.ahier.Cellview dci) {
        return getNetlist().findTerminal(fullPath, dci);
    }

    public ui.data.ahier.BusTerminal findBusTerminal(String fullPath, ui.data.ahier.Cellview dci) {
        return getNetlist().findBusTerminal(fullPath, dci);
    }

    public ui.data.netlist.InstTerm findInstTerm(String fullPath, ui.data.ahier.AHInstance inst) {
        return (ui.data.netlist.InstTerm) getNetlist().findInstTerm(fullPath, inst);
    }

    public ui.data.ahier.BusInstTerm findBusInstTerm(String fullPath, ui.data.ahier.AHInstance inst) {
        return getNetlist().findBusInstTerm(fullPath, inst);
    }

    /**
     * Only inst terms and terminals have a net here; any other element throws.
     */
    public ui.data.ahier.AHNet getElementNet(ui.data.ahier.Element2 rti) {
        if (rti instanceof ui.data.netlist.InstTerm) {
            return getNetlist().getNet((ui.data.netlist.InstTerm) rti);
        }
        if (rti instanceof ui.data.ahier.Terminal) {
            return ((ui.data.ahier.Terminal) rti).getNet();
        }
        throw new IllegalArgumentException("arg must be InstTerm or Terminal");
    }

    /**
     * Returns the terminal of an instance terminal's cell, or the
     * instance terminal of a terminal.
     */
    public ui.data.ahier.Element2 getPeer(ui.data.ahier.Element2 rti) {
        if (rti instanceof ui.data.netlist.InstTerm) {
            ui.data.netlist.InstTerm lni = (ui.data.netlist.InstTerm) rti;
            ui.data.ahier.AHInstance parent = ((ui.data.netlist.InstTerm) rti).getInstance();
            ui.data.ahier.Cellview infoS = parent.getCellview();
            return !parent.isPrimitive() ? findTerminal(lni.getName(), infoS) : null;
        }
        if (rti instanceof ui.data.ahier.Terminal) {
            ui.data.ahier.Terminal lni = (ui.data.ahier.Terminal) rti;
            // Only terminals that are not port signals have a peer: the inst term of the same name
            // on the parent instance, found by cutting the name at its last separator. Top-level
            // names give null.
            if (getNetlist().getSigTree().getSignalOf(lni) == null) {
                String bitpath = getNetlistFullName((ui.data.ahier.Element2) lni);
                int idx = bitpath.lastIndexOf(getHierSeparator());
                if (idx >= 0) {
                    ui.data.ahier.AHInstance parent = findInstance(bitpath.substring(0, idx));
                    return findInstTerm(lni.getName(), parent);
                }
            }
            return null;
        }
        throw new IllegalArgumentException("arg must be InstTerm or Terminal");
    }

    /**
     * Returns the instances whose names differ from the given instance
     * only in the bus index, or an empty list if there is only one.
     */
    public List getBusSiblings(ui.data.ahier.AHInstance hier) {
        List rawRt = new ArrayList<>();
        if (hier != null) {
            hier.getCellview();
            Matcher ntry;
            // The name must read prefix[index]suffix using word characters only. For example,
            // reg[3]_q matches, and its siblings are reg[0]_q, reg[7]_q and so on in the same cell
            // view.
            if ((ntry = Pattern.compile("(\\w+?)\\[\\d+\\](\\w*?)$").matcher(hier.getName())).matches()) {
                // The captured prefix and suffix go into the new pattern as they are; they contain
                // only word characters, so no regex metacharacters can appear.
                Pattern pickles = Pattern.compile(ntry.group(1) + "\\[\\d+\\]" + ntry.group(2) + "$");
                ui.data.ahier.AHInstanceIter pitr = getCellInfo((ui.data.ahier.Element2) hier).createInstanceIterator();
                while (pitr.hasNext()) {
                    ui.data.ahier.AHInstance ntchk = pitr.nextInstance();
                    if (pickles.matcher(ntchk.getName()).matches()) {
                        rawRt.add(ntchk);
                    }
                }
            }
        }
        // sort the instances by name numerically
        Collections.sort(rawRt, new InstanceNameComparator(this));
        // The instance matches itself, so a result of one, or of none, gives the shared empty
        // list, which cannot be modified.
        return rawRt.size() > 1 ? rawRt : Collections.EMPTY_LIST;
    }

    public boolean updateView(ui.data.common.ObjectView view) {
        return false;
    }

    public boolean updateView(ui.data.common.ObjectView view, boolean secondary) {
        return false;
    }

    public boolean acceptsSelection(Object obj, List sels) {
        return true;
    }

    public boolean isDead() {
        return m_isDead;
    }

    /**
     * Brings the flag and the stored preference together: an enabled flag is saved to the
     * preference, otherwise a saved true preference turns the flag on. A disabled flag never
     * clears a saved preference.
     */
    private static void initTimingDebug() {
        if (!ui.data.common.DebugFlags.hasTimingDebug()) {
            return;
        }
        Preferences prefs = Preferences.getInstance();
        if (ui.data.common.DebugFlags.isTimingDebugEnabled()) {
            prefs.setPreference("DEBUG_TIMING", ui.data.common.DebugFlags.isTimingDebugEnabled());
        } else if (prefs.getPreference("DEBUG_TIMING", false)) {
            ui.data.common.DebugFlags.setTimingDebugEnabled(true);
        }
    }

    /**
     * Same reconciliation as initTimingDebug, for the routing debug flag and its preference.
     */
    private static void initRoutingDebug() {
        if (!ui.data.common.DebugFlags.hasRoutingDebug()) {
            return;
        }
        Preferences prefs = Preferences.getInstance();
        if (ui.data.common.DebugFlags.isRoutingDebugEnabled()) {
            prefs.setPreference("DEBUG_ROUTING", ui.data.common.DebugFlags.isRoutingDebugEnabled());
        } else if (prefs.getPreference("DEBUG_ROUTING", false)) {
            ui.data.common.DebugFlags.setRoutingDebugEnabled(true);
        }
    }

    /**
     * Same reconciliation as initTimingDebug, for the routed-site debug flag and its preference.
     */
    private static void initRoutedSiteDebug() {
        if (!ui.data.common.DebugFlags.hasRoutedSiteDebug()) {
            return;
        }
        Preferences prefs = Preferences.getInstance();
        if (ui.data.common.DebugFlags.isRoutedSiteDebugEnabled()) {
            prefs.setPreference("DEBUG_ROUTEDSITE", ui.data.common.DebugFlags.isRoutedSiteDebugEnabled());
        } else if (prefs.getPreference("DEBUG_ROUTEDSITE", false)) {
            ui.data.common.DebugFlags.setRoutedSiteDebugEnabled(true);
        }
    }

    /**
     * Returns FLOORPLAN, so getCachedSelectable and the selection code treat this object as its
     * own kind.
     */
    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }
}
