package ui.data.fed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.AHNet;
import ui.data.ahier.RoutingState;
import ui.data.common.OwnedNativeObject;
import ui.data.common.WrapperCache;
import ui.data.common.collections.BooleanVector;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.LongVector;
import ui.data.device.Arc2;
import ui.data.device.ConnectivityBox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.ArcInstanceVector;
import ui.data.device.collections.NodeVector;
import ui.data.device.collections.RouteSolderVector;
import ui.data.device.collections.RouteSolderVectorVector;
import ui.data.device.collections.TileVector;
import ui.data.device.collections.WireInstanceVector;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.fed.proto.FaninMode;
import ui.data.fed.proto.RouteBelRef;
import ui.data.fed.proto.RouteBelRefList;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.RouteFilter;
import ui.data.fed.proto.RouteNodeShapes;
import ui.data.fed.proto.RouteRequest;
import ui.data.fed.proto.RouteSpec;
import ui.data.fed.proto.TileExtrema;
import ui.data.fed.coords.ArcSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetProxyVector;
import ui.data.netlist.collections.NetVector;
import ui.data.physdb.NetProxy;
import ui.data.physdb.NetRouting;
import ui.data.physdb.PhysicalDesign;
import ui.data.physdb.RouteSolder;
import ui.data.timing.TimingPath;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.HSwingWorker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.EventSuspender;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.system.memory.HMemoryUtils;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.floorplan.FloorplanItem;

/**
 * 
 * Java wrapper of the native RouteApi
 * 
 */
public final class RouteApi extends OwnedNativeObject
{
    //----------------------------------------------------------------
    // Members ------------------------------
    //----------------------------------------------------------------
    
    Floorplan designContext;
    private RouteRequest.Builder routeRequest;
    private RouteData routeInfo;
    private RouteTableModel treeTableData;
    private byte[] lastRouteInfoBytes;
    private FaninMode lastFaninMode;
    HSwingWorker loadEngineXgdWorker;
    HSwingWorker initDelayMediatorWorker;
    boolean delayMediatorBuilt;
    boolean m_isDead;
    private final Predicate pendingTimerTask;
    HTimer timingDataTimer;
    HSwingWorker initTimingDataWorker;

    
    //----------------------------------------------------------------
    // Constructor ------------------------------
    //----------------------------------------------------------------
    
    public RouteApi(final PhysicalDesign design, final Floorplan newDesignContext)
    {
        // The native object is created from the design's pointer and an empty string, and this
        // wrapper owns it.
        super(fedi.new_RouteApi(design.getCPtr(), ""), true);
        routeRequest = RouteRequest.newBuilder();
        lastRouteInfoBytes     = null;
        this.designContext = newDesignContext;
        XgdRenderUtils.debug("RouteApi Instantiated");
        
        // The predicate is registered with HSystem so pending timer tasks can be linked to this
        // instance. cleanup() unregisters it.
        pendingTimerTask = new OwnerTestPredicate( this );
        HSystem.registerPendingTimerTask(pendingTimerTask);
        
        // XGD loading starts at construction, so many queries return empty results until route
        // storage initialisation finishes.
        startLoadEngineXgdThread();
    }
    
    //----------------------------------------------------------------
    // Methods ------------------------------
    //----------------------------------------------------------------
    
    @Override
    public final void deleteCObject()
    {
        XgdRenderUtils.debug("RouteApi::deleteCObject");
    }
    
    //------------ Route Storage methods -----------------
    
    /**
     * Without refreshing the routing, remove all IO nets from the RouteStorage. 
     * IO nets get added when updateRouteStorage() is called. 
     */
    public void clearIONets()
    {
        fedi.RouteApi_clearIONets(m_cPtr);
    }
    
    public void clearRoutedSiteCache()
    {
        // While storage initialises, the cache is left alone and the call does nothing.
        if(isRouteStorageInitRunning())
        {
            return;
        }
        fedi.RouteApi_clearRoutedSiteCache(m_cPtr);
    }
    
    /**
     * Update the route storage and, unless disabled for the design, the timing data
     */
    public void updateRouteStorage()
    {
        // Calls made during initialisation are ignored, so the storage stays as it is until a
        // later call.
        if(isRouteStorageInitRunning())
        {
            return;
        }
        
        long tstart = TimeUtils.now();
        
        // The route storage is updated before the timing data, because the timing data is built on
        // the updated storage.
        fedi.RouteApi_update(m_cPtr);
        
        // designContext's property-set filter is cast to Design, so it must be a Design.
        if (!((Design) designContext.getPropertySetFilter()).isTimingDataDisabled())
        {
            fedi.RouteApi_initTimingData(m_cPtr);
        }
        
        // Updates taking over 2 seconds are logged.
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::updateRouteStorage", tstart, 2);
    }
    
    public void waitForLoadEngineXgdToInitialize()
    {
        // Only a running initialisation with a live worker is waited for.
        if(!isRouteStorageInitRunning() || loadEngineXgdWorker == null )
        {
            return;
        }
        // Only regression or robot modes block here. Interactive sessions return right away.
        if (!HSystem.isRegressionOrRobotMode())
        {
            return;
        }
        HSystem.log("RouteApi::waitForLoadEngineXgdToInitialize: Start");
        // The busy flag covers the whole wait, and it stays set if joinForever throws.
        EventSuspender.setBusy(true);
        loadEngineXgdWorker.joinForever();
        EventSuspender.setBusy(false);
        HSystem.log("RouteApi::waitForLoadEngineXgdToInitialize: Finish");
    }

    /**
     * Check if "route storage" init worker is running
     */
    public boolean isRouteStorageInitRunning()
    {
        return fedi.RouteApi_initRouteStorageRunning(m_cPtr);
    }
    
    /**
     * True while route storage is being initialized or a delay mediator or timing-data worker is
     * still running.
     */
    public synchronized boolean isBusy()
    {
        return isRouteStorageInitRunning() || initDelayMediatorWorker != null || initTimingDataWorker != null;
    }

    /**
     * The routed state of the net on each given pin, in order: true when the net is fully routed,
     * false for a pin without a net or any other object.
     */
    public ArrayList getRoutedStates(ArrayList pins)
    {
        ArrayList states = new ArrayList(pins.size());
        for (Object pin : pins)
        {
            AHNet net = pin instanceof InstTerm ? ((InstTerm) pin).getNet() : null;
            states.add(Boolean.valueOf(net != null && isFullyRoutedNet(net)));
        }
        return states;
    }

    /**
     * Check if updateRouteStorage() is required
     * 
     * @return true if updateRouteStorage() is required
     *         false if updateRouteStorage() is not required or currently running
     */
    public boolean requiresUpdate()
    {
        // While initialisation runs, false is returned even if an update will be needed
        // afterwards.
        if(isRouteStorageInitRunning())
        {
            return false;
        }
        return fedi.RouteApi_requireUpdate(m_cPtr);
    }
    
    /**
     * Check if updateRouteStorage() is required, or if "route storage" init worker is running
     */
    public boolean isUpdateBlocked()
    {
        // The fast variant of the update check is used here, unlike requiresUpdate. Almost every
        // query in this class tests this method first.
        return isRouteStorageInitRunning() || fedi.RouteApi_requireUpdateFast(m_cPtr);
    }

    /**
     * Loads the device XGD into the route storage again, on the same worker the constructor
     * starts. A load already under way is kept, unless reinitialize is set: then it is interrupted
     * and started over.
     */
    public void initRouteStorage(boolean reinitialize)
    {
        if (m_isDead || designContext.isDead())
        {
            return;
        }
        if (loadEngineXgdWorker != null)
        {
            if (!reinitialize)
            {
                return;
            }
            interruptLoadXgdAndInitRouteStorage();
            loadEngineXgdWorker.joinForever();
        }
        startLoadEngineXgdThread();
    }

    private void startLoadEngineXgdThread()
    {
        loadEngineXgdWorker = new LoadEngineXgdWorker(this, "RouteApi Load Engine Xgd Thread");
        loadEngineXgdWorker.start();
    }
    
    final void validateXgd()
    {
        final String msg = fedi.RouteApi_validateXgd(m_cPtr);
        // An invalid or empty message means validation passed.
        if (!Strings.isValid(msg))
        {
            return;
        }

        // The dialog is shown on the event dispatch thread, because this may run on a worker
        // thread.
        SwingUtilities.invokeLater(() -> {
            MessageDialogs.showMessage(HSystem.getActiveTopLevelWindow(), msg, "XGD Validation Failed", JOptionPane.ERROR_MESSAGE);
        });
    }
    
    /**
     * Initialize mediators for XGD delay models
     */
    public void initDelayMediatorAsync(boolean reinitialize)
    {
        // Nothing is done after disposal or once the design is closed.
        if(m_isDead || designContext.isDead())
        {
            return;
        }
        
        // Without reinitialisation, a worker that is running or a mediator that is already built
        // means there is nothing to start.
        if(!reinitialize && (initDelayMediatorWorker != null || isDelayMediatorReady()))
        {
            return;
        }
        
        if(reinitialize)
        {
            XgdRenderUtils.debug("RouteApi::initDelayMeditor reinitialize");
            // The timer and the timing-data worker are stopped first, because they use the
            // mediator that is about to be removed.
            if (timingDataTimer != null)
            {
                timingDataTimer.stop();
                timingDataTimer = null;
            }
            if(initTimingDataWorker != null)
            {
                initTimingDataWorker.joinForever();
                initTimingDataWorker = null;
            }
            
            // The old initialisation worker is joined before the mediator is removed.
            if(initDelayMediatorWorker != null)
            {
                initDelayMediatorWorker.joinForever();
                initDelayMediatorWorker = null;
            }
            
            unInitDelayMediator();
            
            // If storage initialisation is running, reinitialisation stops here, leaving the
            // mediator removed and delayMediatorBuilt false. It is not rebuilt by this call.
            if (isRouteStorageInitRunning())
            {
                return;
            }
            delayMediatorBuilt = false;
        }
        
        // A new worker starts only when the mediator is not built and no worker reference is held.
        // The worker clears that reference elsewhere.
        if (!isDelayMediatorReady() && initDelayMediatorWorker == null)
        {
            initDelayMediatorWorker = new InitDelayMediatorWorker(this, "RouteApi Init Delay Mediator Thread");
            initDelayMediatorWorker.start(1);
        }
    }
    
    final void initDelayMediator()
    {
        // Memory is checked before and after the build, because the mediator build is large.
        HMemoryUtils.checkMemory(true);
        XgdRenderUtils.debug("RouteApi::initDelayMediator: Start");
        long tstart = TimeUtils.now();
        
        fedi.RouteApi_initDelayMediator(m_cPtr);
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::initDelayMediator", tstart, 1);
        HMemoryUtils.checkMemory(true);
        // The flag is set only after the native build returns. isDelayMediatorReady reads this
        // Java flag, not the native state.
        this.delayMediatorBuilt = true;
    }
    
    final void loadEngineXgdAndInitRouteStorage(String engine)
    {
        XgdRenderUtils.debug("RouteApi::loadEngineXgdAndInitRouteStorage: Start");
        HMemoryUtils.checkMemory(true);
        long tstart = TimeUtils.now();
        
        fedi.RouteApi_loadXgdAndInitRouteStorage(m_cPtr, engine);
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::loadEngineXgd", tstart, 1);
        HMemoryUtils.checkMemory(true);
    }
    
    private void interruptLoadXgdAndInitRouteStorage()
    {
        XgdRenderUtils.debug("RouteApi::interruptLoadXgdAndInitRouteStorage: Start");
        HMemoryUtils.checkMemory(true);
        long tstart = TimeUtils.now();
        
        fedi.RouteApi_interruptLoadXgdAndInitRouteStorage(m_cPtr);
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::interruptLoadXgdAndInitRouteStorage", tstart, 1);
        HMemoryUtils.checkMemory(true);
    }
    
    public void unInitDelayMediator()
    {
        if (designContext.isDead())
        {
            return;
        }
        
        // When nothing was built and no worker exists, there is nothing to remove.
        if(initDelayMediatorWorker == null && !isDelayMediatorReady() )
        {
            return;
        }
        
        // The flag is cleared before the native removal, so delay queries stop while removal runs.
        this.delayMediatorBuilt = false;
        
        fedi.RouteApi_unInitDelayMediator(m_cPtr);
    }
    
    public boolean isDelayMediatorBuilt()
    {
        // Unlike isDelayMediatorReady, this asks the native side, and it returns false during
        // storage initialisation.
        if(isRouteStorageInitRunning())
        {
            return false;
        }
        
        return fedi.RouteApi_isDelayMediatorBuilt(m_cPtr);
    }
    
    final void startInitTimingDataTimer()
    {
        // The timer is created with a 500 interval, and the two true flags are passed as given.
        timingDataTimer = new TimingDataTimer( this, 500, true, true, "Init Timing Data" );
    }
    
    final void startInitTimingData()
    {
        // Timing data needs a built mediator and a live wrapper. Otherwise the call does nothing.
        if( !delayMediatorBuilt || isDead() )
        {
            return;
        }
        initTimingDataWorker = new InitTimingDataWorker( this, "Init Timing Data" );
        initTimingDataWorker.start();
    }
    
    //------------------ wrapper methods ----------------------
    
    /**
     * Get tile from tag
     * 
     * @param tileTag the tag of the tile
     * 
     * @return the Tile
     */
    public Tile getTileFromTag(int tileTag)
    {
        final long tilePtr = fedi.RouteApi_getTileFromTag(m_cPtr, tileTag);
        // A zero pointer means no tile for that tag, and null is returned.
        Tile tile = tilePtr != 0 ? new Tile(tilePtr) : null;
        return tile;
    }
    
    /**
     * 
     * Get pull type of pin
     * 
     * @param pin      the pin
     * 
     * @return pair containing pull-up as first and pull-down as second
     */
    public Pair getPullType(TerminalObject pin)
    {
        IntVector pullType = new IntVector();
        fedi.RouteApi_getPullType(m_cPtr, pin.getCPtr(), pullType.getCPtr());
        List<Integer> pullTypeList = pullType.toList();
        
        // The result is used only when the vector is not empty, the first value is nonzero and the
        // second is not -1. Otherwise null is returned.
        if(!HCollectionUtils.isEmpty(pullTypeList) && pullTypeList.get(0) != 0 && pullTypeList.get(1) != -1)
        {
            return new Pair(pullTypeList.get(0), pullTypeList.get(1));
        }
        return null;
    }
    
    /**
     * Get net load delays of instances from API for given net
     * 
     * @param net the net
     * @param instTerms the list of inst terms
     * 
     * @return the array data with the delays and negative means it is overlap net 
     */
    public ArrayList getNetLoadDelays(final AHNet net, final Collection instTerms)
    {
        // While an update is pending, an empty list is returned, not null.
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final ArrayList loadDelays;
        // Without a net, each inst term is looked up on its own net.
        if(net == null)
        {
            loadDelays = getLoadDelaysOfInstTerms(instTerms);
        }
        else
        {
            loadDelays = getLoadDelays(net, instTerms);
        }
        
        // An empty result, including one caused by a missing delay mediator, gives a fresh empty
        // list.
        if(loadDelays.isEmpty())
        {
            return new ArrayList();
        }
        
        // The numeric delays become display strings. -1 means no delay and gives an empty string,
        // another negative value is an overlap net and is shown with a tilde, and 0 or more is
        // shown as the number. For example, -1 becomes "", -25 becomes "~25", and 25 becomes "25".
        final ArrayList strLoadDelays = new ArrayList<>(loadDelays.size());        
        for(final Long l : (ArrayList<Long>)loadDelays)
        {
            long ld = l.longValue();
            if(ld == -1)
            {
                strLoadDelays.add("");
            }
            else if(ld < 0)
            {
                strLoadDelays.add("~" + Math.abs(ld));
            }
            else
            {
                strLoadDelays.add(Long.toString(ld));
            }
        }
        
        return strLoadDelays;
    }
    
    /**
     * Get the load delay of instance pins on the same net from API for given net and inst term
     * 
     * @param net the net
     * @param instTerm the inst term
     * 
     * @return the load delay with negative ~loadDelay
     */
    public String getNetLoadDelay(final AHNet net, final InstTerm instTerm)
    {
        if (isUpdateBlocked())
        {
            return null;
        }
        
        final long loadDelays = getLoadDelay(net, instTerm);
        // A negative delay is shown with a tilde. getLoadDelay returns 0 when no delay is found,
        // so a missing value shows as "0". The value -1 is not special here and shows as "~1".
        if (loadDelays < 0)
        {
            return "~" + Math.abs(loadDelays);
        }
        return Long.toString(loadDelays);
    }
    
    /**
     * Get the load delay of instance pins on the same net from API for given net and inst terms
     * 
     * @param net the net
     * @param instTerms the inst term
     * 
     * @return the load delay with negative ~loadDelay
     */
    private ArrayList getLoadDelays(AHNet net, final Collection instTerms)
    {
        // Delays are returned only once the mediator is built and neither worker is running. At
        // any other time the list is empty.
        if( !isDelayMediatorReady() || initTimingDataWorker != null || initDelayMediatorWorker != null  )
        {
            return new ArrayList();
        }
        final long tstart = XgdRenderUtils.now();
        final LongVector loadDelays = new LongVector();
        // The inst terms are copied into a native vector for this call.
        fedi.RouteApi_getLoadDelays(m_cPtr, net.getCPtr(), new InstTermVector(instTerms).getCPtr(), loadDelays.getCPtr());
        XgdRenderUtils.debugIfSlow("RouteApi::getLoadDelays: ", tstart, 0.15f);
        return loadDelays.toList();
    }
    
    /**
     * Get the load delay of instance pins on the same net from API for given net and inst terms
     * 
     * @param instTerms the inst term
     * 
     * @return the load delay with negative ~loadDelay
     */
    private ArrayList getLoadDelaysOfInstTerms(final Collection instTerms)
    {
        if( !isDelayMediatorReady() || initTimingDataWorker != null || initDelayMediatorWorker != null )
        {
            return new ArrayList();
        }
        // The result has one entry per inst term, in input order.
        final ArrayList loadDelays = new ArrayList(instTerms.size());
        for (final InstTerm instTerm : (Collection<InstTerm>)instTerms)
        {
            final Net net = instTerm.getNet();
            // An inst term without a net gets -1, which getNetLoadDelays shows as an empty string.
            if (net == null)
            {
                loadDelays.add(-1L);
            }
            else
            {
                loadDelays.add(getLoadDelay(net, instTerm));
            }
        }
        return loadDelays;
    }
    
    /**
     * Get the load delay of instance pins on the same net from API for given net and inst term
     * 
     * @param net the net
     * @param instTerm the inst term
     * 
     * @return the load delay with negative ~loadDelay
     */
    private long getLoadDelay(final AHNet net, final InstTerm instTerm)
    {
        final long t1 = TimeUtils.now();
        // Each inst term is a separate native call, and calls over one second are logged with the
        // net and pin names.
        final ArrayList nodeLoadDelay = getLoadDelays(net, Arrays.asList(instTerm));
        final long t2 = TimeUtils.now();
        if (t2 - t1 > 1000)
        {
            String msg = "getNetLoadDelay takes " + (t2 - t1) + " ms for  ";
            if (net != null)
            {
                msg += " net " + this.designContext.getNetlist().getHierName(net);
            }
            if (instTerm != null)
            {
                msg += " pin " + this.designContext.getNetlist().getHierName(instTerm);
            }
            HSystem.log(msg);
        }
        
        // No delay data gives 0, not -1.
        if (nodeLoadDelay.isEmpty())
        {
            return 0;
        }
        return (Long) nodeLoadDelay.get(0);
    }
    
    /**
     * Synchronized so that worker threads and the UI see a consistent value of the flag.
     */
    public synchronized boolean isDelayMediatorReady()
    {
        return this.delayMediatorBuilt;
    }
    
    public synchronized boolean isRouteReady()
    {
        // Ready means the mediator is built and neither the mediator worker nor the timing-data
        // worker is still referenced.
        return isDelayMediatorReady() && initDelayMediatorWorker == null && initTimingDataWorker == null;
    }
    
    /**
     * @return whether routing is enabled for this design's device, so the route views can be
     *         offered; false once this object is dead
     */
    public boolean isAvailable()
    {
        return !m_isDead && fedi.RouteApi_isAvailable(m_cPtr);
    }

    /**
     * @return true while the engine has route queries suspended for this design
     */
    public boolean isSuspended()
    {
        return fedi.RouteApi_isSuspended(m_cPtr);
    }

    /**
     * @return true when no net is routed, so there is no route data to look up
     */
    public boolean hasNoRouteData()
    {
        return !hasRoutedNets();
    }

    /**
     * Brings the route storage up to date when an update is pending, before route data is read.
     */
    public void refreshRouteData()
    {
        if (requiresUpdate())
        {
            updateRouteStorage();
        }
    }

    /**
     * 
     * @return is any of the nets routed
     */
    public boolean hasRoutedNets()
    {
        return fedi.RouteApi_hasRoutedNets(m_cPtr);
    }

    /**
     * @return the engine's option state of the route view (kept by the engine)
     */
    public boolean hasOption()
    {
        return fedi.RouteApi_hasOption(m_cPtr);
    }

    /**
     * @return the engine's setting state of the route view (kept by the engine)
     */
    public boolean hasSetting()
    {
        return fedi.RouteApi_hasSetting(m_cPtr);
    }

    /**
     * @return the engine's flag state of the route view (kept by the engine)
     */
    public boolean hasFlag()
    {
        return fedi.RouteApi_hasFlag(m_cPtr);
    }
    
    /**
     * 
     * @return is any net fully routed,excludes nets only routed on the port 
     */
    public boolean hasFullyRoutedNets()
    {
        return getNumFullyRoutedNets() > 0;
    }
    
    /**
     * 
     * @return has unrouted nets
     */
    public boolean hasUnroutedNets()
    {
        return getNumUnroutedNets() > 0;
    }
    
    /**
     * 
     * @return has any nets connecting driver and load partially, including hierpin connected complete nets
     */
    public boolean hasAnyPartialNets()
    {
        return getNumAnyPartialNets() > 0;
    }
    
    /**
     * Are there nets connected partially to the hierpin
     */
    public boolean hasRoutedPortNets()
    {
        return getNumRoutedPortNets() > 0;
    }
    
    /**
     * Are there nets having at least 1 unplaced pin
     */
    public boolean hasUnplacedPinNets()
    {
        return getNumUnplacedPinNets() > 0;
    }
        
    /**
     * Get number of all nets
     */
    public long getNumNets()
    {
        return fedi.RouteApi_getNumNets(m_cPtr);
    }
    
    /**
     * Get number of special nets
     */
    public long getNumSpecialNets()
    {
        return fedi.RouteApi_getNumSpecialNets(m_cPtr);
    }

    /**
     * Get number of nets connected partially to the hierport
     */
    public long getNumRoutedPortNets()
    {
        return fedi.RouteApi_getNumRoutedPortNets(m_cPtr);
    }
    
    /**
     * Get number of nets having at least 1 unplaced pin
     */
    public long getNumUnplacedPinNets()
    {
        return fedi.RouteApi_getNumUnplacedPinNets(m_cPtr);
    }
    
    /**
     * Get number of unrouted nets, not connecting to hierport directly
     */
    public long getNumUnroutedNets()
    {
        return fedi.RouteApi_getNumUnroutedNets(m_cPtr);
    }
    
    /**
     * Get any nets connecting driver and load partially, including hierarchical nets
     */
    public long getNumAnyPartialNets()
    {
        return fedi.RouteApi_getNumAnyPartialNets(m_cPtr);
    }
    
    /**
     * Get number of fully routed nets (between two hierpins as well)
     */
    public long getNumFullyRoutedNets()
    {
        return fedi.RouteApi_getNumFullyRoutedNets(m_cPtr);
    }
    
    /**
     * Get number of completely routed nets including routed nets on port
     */
    public long getNumCompletelyRoutedNets()
    {
        // This is the sum of two native counts, so each call makes two native calls.
        return getNumFullyRoutedNets() + getNumRoutedPortNets();
    }
    
    /**
     * Get any partially routed nets including unplaced pin nets
     */
    public long getNumAnyPartialOrUnplacedNets()
    {
        // This is also the sum of two native counts.
        return getNumAnyPartialNets() + getNumUnplacedPinNets();
    }
    
    /**
     * Get number of nets partially or complete, internal nets included
     */
    public long getNumAnyInternalNets()
    {
        return fedi.RouteApi_getNumAnyInternalNets(m_cPtr);
    }
    
    /**
     * Get number of nets for which all connections use long wires
     */
    public long getNumFullyRoutedLayerNets()
    {
        return fedi.RouteApi_getNumFullyRoutedLayerNets(m_cPtr);
    }
    
    /**
     * Are there nets for which all connections use long wires
     */
    public boolean hasFullyRoutedLayerNets()
    {
        return getNumFullyRoutedLayerNets() > 0;
    }
    
    /**
     * Get number of abstract flylines not routed
     */
    public long getNumAbstractUnroutedFlylines()
    {
        return fedi.RouteApi_getNumAbstractUnroutedFlylines(m_cPtr);
    }
    
    /**
     * Get number of flylines not routed
     */
    public long getNumUnroutedFlylines()
    {
        return fedi.RouteApi_getNumUnroutedFlylines(m_cPtr);
    }
    
    /**
     * Get number of abstract flylines partially routed
     */
    public long getNumAbstractPartialFlylines()
    {
        return fedi.RouteApi_getNumAbstractPartialFlylines(m_cPtr);
    }
    
    /**
     * Get number of flylines partially routed
     */
    public long getNumPartialFlylines()
    {
        return fedi.RouteApi_getNumPartialFlylines(m_cPtr);
    }
    
    /**
     * Get number of nets with conflicts.
     */
    public long getNumPartialConflictsNets()
    {
        return fedi.RouteApi_getNumPartialConflictsNets(m_cPtr);
    }
    
    /**
     * Are there nets with conflicts 
     */
    public boolean hasPartialConflictsNets()
    {
        return getNumPartialConflictsNets() > 0;
    }
    
    /**
     * Get number of partially routed nets using long wires
     */
    public long getNumPartiallyRoutedLayerNets()
    {
        return fedi.RouteApi_getNumPartiallyRoutedLayerNets(m_cPtr);
    }
    
    /**
     * Are there partially routed nets using long wires
     */
    public boolean hasPartiallyRoutedLayerNets()
    {
        return getNumPartiallyRoutedLayerNets() > 0;
    }
    
    /**
     * Get number of unrouted nets using long wires
     */
    public long getNumUnroutedLayerNets()
    {
        return fedi.RouteApi_getNumUnroutedLayerNets(m_cPtr);
    }
    
    /**
     * Are there unrouted nets using long wires
     */
    public boolean hasUnroutedLayerNets()
    {
        return getNumUnroutedLayerNets() > 0;
    }
    
    /**
     * Check if net is unrouted
     * 
     * @param net the net to check
     * 
     * return is the net not routed
     */
    public boolean isUnroutedNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isUnroutedNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is unrouted
     * 
     * @param net the net to check
     * 
     * return is the net not routed
     */
    public boolean isUnroutedNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isUnroutedNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is fully routed connecting all pins
     * 
     * @param net the net to check
     * 
     * return is the net fully routed
     */
    public boolean isFullyRoutedNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isFullyRoutedNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is fully routed connecting all pins
     * 
     * @param net the net to check
     * 
     * return is the net fully routed
     */
    public boolean isFullyRoutedNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isFullyRoutedNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net has any routes to hierport
     * 
     * @param net the net to check
     * 
     * return is the net has routed connections to hierport
     */
    public boolean isRoutedPortNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isRoutedPortNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net has any routes to hierport
     * 
     * @param net the net to check
     * 
     * return is the net has routed connections to hierport
     */
    public boolean isRoutedPortNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isRoutedPortNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partially routed connecting some pins
     * 
     * @param net the net to check
     * 
     * return is the net partially routed
     */
    public boolean isPartiallyRoutedNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartiallyRoutedNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partially routed connecting some pins
     * 
     * @param net the net to check
     * 
     * return is the net partially routed
     */
    public boolean isPartiallyRoutedNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartiallyRoutedNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partial with antenna
     * 
     * @param net the net to check
     * 
     * return is the net partial with antenna
     */
    public boolean isPartialAntennasNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartialAntennasNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partial with antenna
     * 
     * @param net the net to check
     * 
     * return is the net partial with antenna
     */
    public boolean isPartialAntennasNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartialAntennasNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partial with conflicts
     * 
     * @param net the net to check
     * 
     * return is the net partial with conflicts
     */
    public boolean isPartialConflictsNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartialConflictsNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partial with conflicts
     * 
     * @param net the net to check
     * 
     * return is the net partial with conflicts
     */
    public boolean isPartialConflictsNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isPartialConflictsNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partially routed possibly fully routed
     * 
     * @param net the net to check
     * 
     * return is the net partially routed
     */
    public boolean isAnyPartialNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isAnyPartialNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is partially routed possibly fully routed
     * 
     * @param net the net to check
     * 
     * return is the net partially routed
     */
    public boolean isAnyPartialNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isAnyPartialNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal routed both with a driver and loads inside
     * 
     * @param net the net to check
     * 
     * return is the net internally routed
     */
    public boolean isInternallyRoutedNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternallyRoutedNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal routed both with a driver and loads inside
     * 
     * @param net the net to check
     * 
     * return is the net internally routed
     */
    public boolean isInternallyRoutedNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternallyRoutedNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal and has no driver, may be partially or completely connected
     * 
     * @param net the net to check
     * 
     * return true if net has no drivers inside and is not constant
     */
    public boolean isInternalNoDriverNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternalNoDriverNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal and has no driver, may be partially or completely connected
     * 
     * @param net the net to check
     * 
     * return true if net has no drivers inside and is not constant
     */
    public boolean isInternalNoDriverNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternalNoDriverNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal and has no loads, have a driver that is partially or completely connected
     * 
     * @param net the net to check
     * 
     * return true if net has a driver inside but has no loads
     */
    public boolean isInternalNoLoadsNet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternalNoLoadsNet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is internal and has no loads, have a driver that is partially or completely connected
     * 
     * @param net the net to check
     * 
     * return true if net has a driver inside but has no loads
     */
    public boolean isInternalNoLoadsNetProxy(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isInternalNoLoadsNetProxy(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net has pins yet to be placed
     * 
     * @param net the net to check
     * 
     * return true if net has unplaced pins
     */
    public boolean netHasUnplacedPins(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_netHasUnplacedPins(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net has pins yet to be placed
     * 
     * @param net the net to check
     * 
     * return true if net has unplaced pins
     */
    public boolean netProxyHasUnplacedPins(NetProxy net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_netProxyHasUnplacedPins(m_cPtr, net.getCPtr());
    }
    
    /**
     * Check if net is connected to any hierarchical port
     * 
     * @param net the net to check
     * 
     * return true if net is connected to any hierarchical port
     */
    public boolean isIONet(AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isIONet(m_cPtr, net.getCPtr());
    }
    
    /**
     * Get net routing state
     * 
     * 
     * @param net
     * @return the net routing state enum value or "unknown" if can't get data
     */
    public RoutingState getNetRoutingState(AHNet net)
    {
        // The state checks run in a fixed order, and the first match wins. A net that matches
        // several states is reported by the earliest check, so reordering changes the results.
        if(isUpdateBlocked())
        {
            return RoutingState.UNKNOWN_ROUTING;
        }
        // Each check below also calls isUpdateBlocked, so the storage state is read again for
        // every check.
        if(isUnroutedNet(net))
        {
            return RoutingState.NOT_ROUTED;
        }

        if(isFullyRoutedNet(net))
        {
            return RoutingState.FULLY_ROUTED;
        }

        if(isRoutedPortNet(net))
        {
            return RoutingState.ROUTED_HIERPORT;
        }

        if(isPartiallyRoutedNet(net))
        {
            return RoutingState.PARTIALLY_ROUTED;
        }

        if(isPartialAntennasNet(net))
        {
            return RoutingState.PARTIAL_ANTENNAS;
        }

        if(isPartialConflictsNet(net))
        {
            return RoutingState.PARTIAL_CONFLICTS;
        }

        if(isInternallyRoutedNet(net))
        {
            return RoutingState.INTERNALLY_ROUTED;
        }

        if(isInternalNoDriverNet(net))
        {
            return RoutingState.INTERNAL_NODRIVER;
        }

        if(isInternalNoLoadsNet(net))
        {
            return RoutingState.INTERNAL_NOLOADS;
        }

        // A net with unplaced pins that matches none of the earlier states is reported as not
        // routable.
        if(netHasUnplacedPins(net))
        {
            return RoutingState.NOT_ROUTABLE;
        }
        
        // A net that matches no state is reported as unknown, the same value returned while
        // blocked.
        return RoutingState.UNKNOWN_ROUTING;
    }
    
    public boolean isRouted(final InstTerm instTerm)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isRouted(m_cPtr, instTerm.getCPtr());
    }

    /** Whether routing runs through the tile. */
    public boolean isRouted(final Tile tile)
    {
        return !isUpdateBlocked() && fedi.RouteApi_isTileRouted(m_cPtr, tile.getCPtr());
    }
    
    /**
     * Get net routing state text
     * 
     * @param net the net to obtain info for
     * 
     * return the string representing the routing state or null if the route storage is not ready
     */
    public String getNetRoutingStateText(AHNet net)
    {
        if(isUpdateBlocked())
        {
            return null;
        }
        return formatRoutingStateText(fedi.RouteApi_getNetRoutingStateText(m_cPtr, net.getCPtr()));
    }
    
    
    /**
     * Get net routing state text
     * 
     * @param net the net_proxy to obtain info for
     * 
     * return the string representing the routing state or null if the route storage is not ready
     */
    public String getNetProxyRoutingStateText(NetProxy net)
    {
        if(isUpdateBlocked())
        {
            return null;
        }
        return formatRoutingStateText(fedi.RouteApi_getNetProxyRoutingStateText(m_cPtr, net.getCPtr()));
    }
    
    /**
     * Get list of terminals driven by given netProxy (takes into account ports)
     * 
     * @param net the netProxy
     * 
     * @return a Java list of instance terminals
     */
    public ArrayList getLoadInstTermsForNetProxy(NetProxy net)
    {
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        final InstTermVector terminalVector = new InstTermVector();
        fedi.RouteApi_getLoadInstTermsForNetProxy(m_cPtr, net.getCPtr(), terminalVector.getCPtr());
        return terminalVector.toList();
    }
    
    /**
     * Get list of terminals driven by given netProxy (takes into account ports)
     * 
     * @param net the net_proxy
     * 
     * @return a Java list of terminal names
     */
    public ArrayList getLoadInstTermNamesForNetProxy(NetProxy net, final Netlist netlist)
    {
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        // The names are listed in the order returned by the native side.
        final ArrayList instTerms = getLoadInstTermsForNetProxy(net);
        if(instTerms.isEmpty())
        {
            return new ArrayList();
        }
        final ArrayList instTermNames = new ArrayList(instTerms.size());
        for(InstTerm instTerm : (ArrayList<InstTerm>)instTerms)
        {
            // Each name is taken from the given netlist, not from the design context.
            instTermNames.add(netlist.getHierName(instTerm));
        }
        return instTermNames;
    }
    
    public int getNumLoadsForNetProxy(NetProxy net)
    {
        // Returns 0 while an update is pending, because the list is then empty.
        return getLoadInstTermsForNetProxy(net).size();
    }
    
    public ArrayList getLoadInstTermsForNet(AHNet net)
    {
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        final InstTermVector terminalVector = new InstTermVector();
        fedi.RouteApi_getLoadInstTermsForNet(m_cPtr, net.getCPtr(), terminalVector.getCPtr());
        return terminalVector.toList();
    }
    
    public ArrayList getLoadInstTermNamesForNet(AHNet net, final Netlist netlist)
    {
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        final ArrayList instTerms = getLoadInstTermsForNet(net);
        if(instTerms.isEmpty())
        {
            return new ArrayList();
        }
        final ArrayList instTermNames = new ArrayList(instTerms.size());
        for(InstTerm instTerm : (ArrayList<InstTerm>)instTerms)
        {
            instTermNames.add(netlist.getHierName(instTerm));
        }
        return instTermNames;
    }
    
    public int getNumLoadsForNet(AHNet net)
    {
        return getLoadInstTermsForNet(net).size();
    }

    /**
     * The routed nodes that lead from the net's driver to the given load; empty while an update is
     * pending or when the load has no route yet.
     */
    public ArrayList getSinkSegments(AHNet net, InstTerm load)
    {
        final ArrayList segments = new ArrayList();
        if(isUpdateBlocked())
        {
            return segments;
        }
        for(long node : fedi.RouteApi_getSinkSegments(m_cPtr, net.getCPtr(), load.getCPtr()))
        {
            segments.add(new Node2(node));
        }
        return segments;
    }
 
    private String formatRoutingStateText(String text)
    {
        // A leading "is " is dropped before capitalising. For example, "is fully routed" becomes
        // "Fully routed", and "partial" becomes "Partial".
        if(Strings.isValid(text) && text.startsWith("is "))
        {
            return Strings.capitalize(text.substring(3));
        }
        else if(Strings.isValid(text))
        {
            text = Strings.capitalize(text);
        }
        // A null or invalid text is returned unchanged.
        return text;
    }
    
    /**
     * Get raw net routing state names
     * 
     * @param net the net to get states for
     * 
     * @return raw string values 
     */
    public String getNetRawRoutingStateName(AHNet net)
    {
        if(isUpdateBlocked())
        {
            return null;
        }
        return fedi.RouteApi_getNetRawRoutingStateName(m_cPtr, net.getCPtr());
    }
    
    /**
     * Get raw net proxy routing state names
     * 
     * @param net the net to get states for
     * 
     * @return raw string values 
     */
    public String getNetProxyRawRoutingStateName(NetProxy net)
    {
        if(isUpdateBlocked())
        {
            return null;
        }
        // This uses the same native call as getNetProxyRoutingStateText but without formatting, so
        // the text keeps any "is " prefix.
        return fedi.RouteApi_getNetProxyRoutingStateText(m_cPtr, net.getCPtr());
    }
    
    /**
     * Get list of pins of net without incorporating nets from hierarchical levels
     * 
     * @param net to get pins for
     * 
     * @return list of pins of InstTerm
     */
    public ArrayList getFlatPins(AHNet net)
    {
        final InstTermVector terminalVector = new InstTermVector();
        fedi.RouteApi_getFlatPins(m_cPtr, net.getCPtr(), terminalVector.getCPtr());
        return terminalVector.toList();
    }

    /**
     * Get list of the cell pins the net connects to, as the router sees them
     *
     * @param net to get pins for
     *
     * @return list of pins of InstTerm
     */
    public ArrayList getCellPins(AHNet net)
    {
        final InstTermVector terminalVector = new InstTermVector();
        fedi.RouteApi_getCellPins(m_cPtr, net.getCPtr(), terminalVector.getCPtr());
        return terminalVector.toList();
    }
    
    /**
     * Get total route resource count for the given tile coordinates
     * 
     * @param tx1 10x tile coordinate x1 in xml dd
     * 
     * @param tx2 10x tile coordinate x2 in xml dd
     * 
     * @param ty1 10x tile coordinate y1 in xml dd
     * 
     * @param ty2 10x tile coordinate y2 in xml dd
     * 
     * @return the total number of route resources in the area
     */
    public long getTotalRouteResourceCount(final int tx1, final int tx2, final int ty1, final int ty2)
    {
        // While an update is pending, 0 is returned, the same as an empty area.
        if (isUpdateBlocked())
        {
            return 0;
        }
        return fedi.RouteApi_getTotalRouteResourceCount(m_cPtr, tx1, tx2, ty1, ty2);
    }
    
    /**
     * Is route resource count greater than the given count
     * 
     * @param totalRouteResourceCount
     * @param tileCoordinateRanges the area
     * 
     * return is route resource count greater than the given count
     */
    public boolean isTotalRouteResourceCountGreaterThan(final int totalRouteResourceCount, final Pair tileCoordinateRanges)
    {
        // The pair holds ((tx1, tx2), (ty1, ty2)), and each element must be an Integer. Unlike
        // getTotalRouteResourceCount, this does not check for a pending update.
        final int tx1 = (Integer)((Pair)tileCoordinateRanges.getObj1()).getObj1();
        final int tx2 = (Integer)((Pair)tileCoordinateRanges.getObj1()).getObj2();
        final int ty1 = (Integer)((Pair)tileCoordinateRanges.getObj2()).getObj1();
        final int ty2 = (Integer)((Pair)tileCoordinateRanges.getObj2()).getObj2();
        return fedi.RouteApi_isTotalRouteResourceCountGreaterThan(m_cPtr, totalRouteResourceCount, tx1, tx2, ty1, ty2);
    }
    
    /**
     * Get total route resource count for the given tile coordinates
     * 
     * @param tileCoordinateRanges the area
     * 
     * @return the total number of route resources in the area
     */
    public long getTotalRouteResourceCount(final Pair tileCoordinateRanges)
    {
        // The pair is unpacked into x1, x2, y1, y2, matching the four-argument overload.
        return getTotalRouteResourceCount((Integer)((Pair)tileCoordinateRanges.getObj1()).getObj1(),
                 (Integer)((Pair)tileCoordinateRanges.getObj1()).getObj2(),
                 (Integer)((Pair)tileCoordinateRanges.getObj2()).getObj1(),
                 (Integer)((Pair)tileCoordinateRanges.getObj2()).getObj2());
    }
    
    //--------------- Manual Routing ------------------
    
    /**
     * Can the user manually route the given net
     * 
     * @param net
     * @return true if allowed
     */
    public boolean canManualRoute(final AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_canManualRoute(m_cPtr, net.getCPtr());
    }

    /**
     * Can the user assign the routing of the given net
     */
    public boolean canAssignRouting(final AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_canAssignRouting(m_cPtr, net.getCPtr());
    }

    /**
     * Does the given load pin have a direct route from its net's driver
     */
    public boolean hasDirectRoute(final InstTerm pin)
    {
        return fedi.RouteApi_hasDirectRoute(m_cPtr, pin.getCPtr());
    }

    /**
     * Validate node filter from user input
     * 
     * @param unvalidatedRegexFilter the filter from user input
     * @return if filter is valid
     */
    public boolean isNodeFilterValid(String unvalidatedRegexFilter)
    {
        return fedi.RouteApi_isNodeFilterValid(m_cPtr, unvalidatedRegexFilter);
    }
    
    /**
     * Does net have a placed driving instance and at least one placed driven instance
     * 
     * @param net the net to confirm loads and drivers
     * @return if net on placed drivers/loads
     */
    public boolean hasPlacedDriverAndLoad(final AHNet net)
    {
        return !isUpdateBlocked() && fedi.RouteApi_hasPlacedDriverAndLoad(m_cPtr, net.getCPtr());
    }
    
    /**
     * API to check if two RouteSolders are connected by any arc
     * 
     * @param start RouteSolder to check
     * 
     * @param end RouteSolder to check
     * 
     * @return the connecting arc or null
     */
    public Arc2 getConnectedArc(final RouteSolder start, final RouteSolder end)
    {
        // A zero pointer means the two solders share no arc.
        final long cPtr = fedi.RouteApi_getConnectedArc(m_cPtr, start.getCPtr(), end.getCPtr());
        if (cPtr == 0)
        {
            return null;
        }
        final Arc2 connectingArc = new Arc2(cPtr);
        // Pseudo or invalid arcs count as unconnected, so callers receive only real arcs.
        if (connectingArc.getArc().isPseudo() || connectingArc.isBad())
        {
            return null;
        }
        return connectingArc;
    }
    
    /**
     * Get the route solder list of the net
     * 
     * @param net
     * @param associatedInstTerm
     * @param toSolderTile
     * 
     * @return solder list
     */
    public ArrayList getRouteSolderList(final AHNet net, final InstTerm associatedInstTerm, final RouteSolder toSolderTile)
    {
        final RouteSolderVector routeSolders = new RouteSolderVector();
        // A null inst term or target solder is passed as the pointer 0.
        fedi.RouteApi_getRouteSolderList(m_cPtr, net.getCPtr(), (associatedInstTerm != null) ? associatedInstTerm.getCPtr() : 0, 
                (toSolderTile != null) ? toSolderTile.getCPtr() : 0, routeSolders.getCPtr());
        return routeSolders.getSolders();
    }
    
    //----------------------------------------------------------------
 // ============================= Tile Api ================================
    //----------------------------------------------------------------
    
    public boolean hasPhysicalCell(Bel2 bel)
    {
        // A valid physical-cell string means the BEL has a physical cell.
        return Strings.isValid(getPhysicalCell(bel));
    }
    
    public String getPhysicalCell(Bel2 bel)
    {
        String physicalCell = fedi.RouteApi_hasPhysicalCell(m_cPtr, bel.getCPtr());
        return physicalCell;
    }
    
    /** Whether the location passes the route view's filter. */
    public boolean passesFilter(Bel2 bel)
    {
        return fedi.RouteApi_passesFilter(m_cPtr, bel.getCPtr());
    }
    
    /** The location's name as the route view's filter shows it; empty when it has none. */
    public String getFilteredName(Bel2 bel)
    {
        return fedi.RouteApi_getFilteredName(m_cPtr, bel.getCPtr());
    }
    
    public boolean isValidLoc(Bel2 bel)
    {
        return fedi.RouteApi_isValidLoc(m_cPtr, bel.getCPtr());
    }
    
    public String getLocName(Bel2 bel)
    {
        return fedi.RouteApi_getLocName(m_cPtr, bel.getCPtr());
    }
    
    public boolean hasInverter(Bel2 bel)
    {
        return fedi.RouteApi_hasInverter(m_cPtr, bel.getCPtr());
    }
    
    public boolean hasValidRoutedSite(final Site site)
    {
        return fedi.RouteApi_hasValidRoutedSite(m_cPtr, site.getCPtr());
    }
    
    /**
     * The route status of the net, as the text shown to the user.
     */
    public String getRouteStatus(final ui.data.ahier.AHNet net)
    {
        return fedi.RouteApi_getNetRouteStatus(m_cPtr, net.getCPtr());
    }

    public ArrayList getRouteStatus(final ArrayList pins)
    {
        // Returns an empty list while an update is pending. Otherwise there is one boolean per
        // pin.
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final long tstart = TimeUtils.now();
        final BooleanVector res = new BooleanVector();
        
        fedi.RouteApi_getRouteStatus(m_cPtr, new InstTermVector(pins).getCPtr(), res.getCPtr());
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::getRouteStatus", tstart, 0.15f);
        return res.toList();
    }
    
    //----------------------------------------------------------------
    //============================= RouteSolder Api ================================
    //----------------------------------------------------------------
    
    /**
     * Get ArrayList of RouteSolders where a branch of the net can start
     * 
     * @param net
     * @param driverTerm
     * 
     * @return RouteSolderList
     */
    public ArrayList getCandidateBranchStarts(final AHNet net, final InstTerm driverTerm)
    {
        final RouteSolderVector potentialRoutes = new RouteSolderVector();
        fedi.RouteApi_getCandidateBranchStarts(m_cPtr, net.getCPtr(), (driverTerm != null) ? driverTerm.getCPtr() : 0, potentialRoutes.getCPtr());
        return potentialRoutes.getSolders();
    }
    
    /**
     * Get the neighbor route solders of the current solder
     * 
     * @param currentSolder currentSolder solder for this node
     * 
     * @param tileLoc further tile solder user clicked
     * 
     * @param stopAtSquare the unique tile user clicked on
     * 
     * @param includeFeedthru
     * 
     * @param driverTerm the driver for this net
     * 
     * @param targetNode
     * 
     * @param workingSolders the current solder path
     * 
     * @return Pair with possible routes and was the nodeSearch a success flag
     */
    public Pair getNeighborRouteSolders(final RouteSolder currentSolder, final int tileLoc, final int stopAtSquare, 
            final boolean includeFeedthru, final InstTerm driverTerm, final String targetNode, final ArrayList workingSolders)
    {
        // Without a current solder there is nothing to expand, and null is returned instead of a
        // Pair.
        if (currentSolder == null)
        {
            return null;
        }
        final RouteSolderVectorVector prunedPotentialRoutes = new RouteSolderVectorVector(this);
        // The boolean result reports whether the target node was reached. The candidate routes are
        // written into prunedPotentialRoutes.
        final boolean foundTarget = fedi.RouteApi_getNeighborRouteSolders(m_cPtr, currentSolder.getCPtr(), tileLoc, stopAtSquare,
                includeFeedthru, (driverTerm != null) ? driverTerm.getCPtr() : 0, targetNode, new RouteSolderVector(workingSolders).getCPtr(), prunedPotentialRoutes.getCPtr());
        // The pair holds the vector of candidate routes first and the found flag second.
        return new Pair(prunedPotentialRoutes, foundTarget);
    }
    
    /**
     * based on user input add solder to route Solders ArrayList
     * 
     * @param workingSolders
     * @param pathIndex the index of the selected future path
     * @param candidatePaths is the ArrayList of possible paths to take
     * @return RouteSolders the updated workingSolders ArrayList
     */
    public ArrayList addRouteSolderPath(final RouteSolderVector workingSolders, final int pathIndex, final ArrayList candidatePaths)
    {
        final RouteSolderVector pathSolders = new RouteSolderVector();
        // pathIndex selects one of candidatePaths. The solders added for it are returned, while
        // workingSolders is passed as a native vector.
        fedi.RouteApi_addRouteSolderPath(m_cPtr, workingSolders.getCPtr(), pathIndex, new RouteSolderVector(candidatePaths).getCPtr(), pathSolders.getCPtr());
        return pathSolders.getSolders();
    }
    
    /**
     * confirm whether tile contents all can be removed
     * 
     * @param tx10
     * @param ty10
     * @param tileCoordinate
     * @return if able to delete the RouteSolders
     */
    public boolean canRemoveRouteSolders(final int tx10, final int ty10, final ArrayList tileCoordinate)
    {
        // tx10 and ty10 are passed through unchanged to the native check.
        return fedi.RouteApi_canRemoveRouteSolders(m_cPtr, tx10, ty10, new RouteSolderVector(tileCoordinate).getCPtr());
    }
    
    /**
     * remove solders listed in the RouteSolder list
     * 
     * @param tx10
     * @param ty10
     * @param tileCoordinate
     * @return the ripped route solders
     */
    public ArrayList removeRouteSolders(final int tx10, final int ty10, final ArrayList tileCoordinate)
    {
        final RouteSolderVector rippedRoutes = new RouteSolderVector();
        fedi.RouteApi_removeRouteSolders(m_cPtr, tx10, ty10, new RouteSolderVector(tileCoordinate).getCPtr(), rippedRoutes.getCPtr());
        return rippedRoutes.getSolders();
    }
    
    /**
     * confirm whether the gap between two RouteSolders can be routed automatically
     * 
     * @param fromIndex start search from here to end search
     * @param workingSolders
     * @return if the gap can be autorouted
     */
    public boolean canAutorouteGap(final int fromIndex, final ArrayList workingSolders)
    {
        // fromIndex is an index into workingSolders where the gap search starts.
        return fedi.RouteApi_canAutorouteGap(m_cPtr, fromIndex, new RouteSolderVector(workingSolders).getCPtr());
    }
    
    /**
     * autoroute between two RouteSolders
     * 
     * @param fromIndex start search from here to end search
     * @param includeFeedthru
     * @param targetNode
     * @param workingSolders
     * @return Pair of the warning info and the routed solders
     */
    public Pair autorouteGap(final int fromIndex, final boolean includeFeedthru, final String targetNode, final ArrayList workingSolders)
    {
        final RouteSolderVector pendingRoutedSolders = new RouteSolderVector();
        final String warningInfo = fedi.RouteApi_autorouteGap(m_cPtr, fromIndex, includeFeedthru, targetNode, new RouteSolderVector(workingSolders).getCPtr(), pendingRoutedSolders.getCPtr());
        // The pair holds the warning text first and the routed solders second.
        return new Pair(warningInfo, pendingRoutedSolders.getSolders());
    }
    
    //----------------------------------------------------------------
    //============================= Printing Stuff ========================
    //----------------------------------------------------------------
    
    public void setShowNodeDelays(final boolean showUnedittedDelay)
    {
        fedi.RouteApi_setShowNodeDelays(m_cPtr, showUnedittedDelay);
    }
    
    /**
     * For Logging purposes
     * 
     * @param currText
     * @return comma separated node names
     */
    public String getNodeNames(final ArrayList currText)
    {
        final StringBuilder routeText = new StringBuilder(50);
        
        // Names are joined with ", " and no trailing separator. For example, three nodes give "a,
        // b, c". Every element must be a Node2.
        for (int i = 0; i < currText.size(); i++)
        {
            routeText.append(((Node2)currText.get(i)).getName());
            if (i + 1 < currText.size())
            {
                routeText.append(", ");
            }
        }
        
        return routeText.toString();
    }
    
    //----------------------------------------------------------------
    //============================= Identifying Net ===================
    //----------------------------------------------------------------
    
    public NetProxy getFirstNetOfNode(Node2 node1)
    {
        if (isUpdateBlocked())
        {
            return null;
        }
        final long cPtr = fedi.RouteApi_getFirstNetOfNode(m_cPtr, node1.getCPtr());
        // A zero pointer means no net uses the node.
        return cPtr == 0 ? null : new NetProxy(cPtr);
    }
    
    public ArrayList getFirstNetOfNodes(final NodeVector highlightedNodes)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        NetProxyVector nets = new NetProxyVector();
        fedi.RouteApi_getFirstNetOfNodes(m_cPtr, highlightedNodes.getCPtr(), nets.getCPtr());
        return nets.toList();
    }
    /**
     * Get routed nets using node
     * 
     * @param node1
     * @return NetProxys routed through the node
     */
    public ArrayList getRoutesFromNode(Node2 node1)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        final NetProxyVector nodeNets = new NetProxyVector();
        fedi.RouteApi_getRoutesFromNode(m_cPtr, node1.getCPtr(), nodeNets.getCPtr());
        return nodeNets.toList();
    }
    
    //----------------------------------------------------------------
    //============================= Get Route Tiles and Nodes =========
    //----------------------------------------------------------------
    
    /**
     * Get all nets connected to selected Instances
     * 
     * @param selectedInstances instbase ArrayList
     * 
     * @return the connected nets
     */
    public ArrayList getAllNets(final List selectedInstances, final boolean onlySignals)
    {
        final InstanceVector instances = new InstanceVector(selectedInstances);
        final NetVector connectedNets = new NetVector();
        
        // When only signals are wanted, the high-fanout limit caps the nets. Otherwise
        // Integer.MAX_VALUE means no cap.
        fedi.RouteApi_getAllNets(m_cPtr, instances.getCPtr(), connectedNets.getCPtr(), onlySignals ? Netlist.getHighFanoutLimit() : Integer.MAX_VALUE);
        return connectedNets.toList();
    }
    
    /**
     * Get the instances fed by the selected instances
     * 
     * @param selectedInstances HierInstance List
     * @param isHier whether hierarchical instances are returned
     * 
     * @return the fed instances
     */
    public ArrayList getFedInstances(final List selectedInstances, final boolean isHier)
    {
        final InstanceVector instances = new InstanceVector(selectedInstances);
        final InstanceVector fedInstances = new InstanceVector();
        fedi.RouteApi_getFedInstances(m_cPtr, instances.getCPtr(), fedInstances.getCPtr(), isHier);
        return fedInstances.toList();
    }
    
    /**
     * Get the ArrayList of Nodes arcs without any available switch
     * 
     * @param s
     * @return ArrayList of nodes with no validSwitches
     */
    public ArrayList getConflictNodesOfNet(final AHNet s)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final NodeVector badNets = new NodeVector();
        fedi.RouteApi_getConflictNodesOfNet(m_cPtr, s.getCPtr(), badNets.getCPtr());
        return badNets.toList();
    }

    /**
     * Get the ArrayList of Nodes arcs without any available switch
     * 
     * @param np
     * @return ArrayList of nodes with no validSwitches
     */
    public ArrayList getConflictNodesOfNetProxy(final NetProxy np)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final NodeVector badNets = new NodeVector();
        fedi.RouteApi_getConflictNodesOfNetProxy(m_cPtr, np.getCPtr(), badNets.getCPtr());
        return badNets.toList();
    }
    
    /**
     * Get the ArrayList of bad wires arcs without any available switch
     * 
     * @param node
     * @return ArrayList of bad wires with no validSwitches
     */
    public ArrayList getConflictWiresOfNode(final Node2 node)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final WireInstanceVector badChildArcs = new WireInstanceVector();
        fedi.RouteApi_getConflictWiresOfNode(m_cPtr, node.getCPtr(), badChildArcs.getCPtr());
       
        return badChildArcs.toList();
    }
    
    /**
     * Get the ArrayList of the tags of bad wires arcs without any available switch
     * 
     * @param node
     * @return ArrayList of bad wires with no validSwitches
     */
    public ArrayList getConflictWireTagsOfNode(final Node2 node)
    {
        if (isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        final LongVector badChildArcTags = new LongVector();
        fedi.RouteApi_getConflictWireTagsOfNode(m_cPtr, node.getCPtr(), badChildArcTags.getCPtr());
        
        return badChildArcTags.toList();
    }
    
    /**
     * True when more nets cross the view bounds, at the arc set's zoom, than the view can draw as
     * unrouted nets; the engine counts them.
     */
    public boolean exceedsNetLimit(final ArcSet arcSet, final Rectangle viewBounds)
    {
        return fedi.RouteApi_exceedsNetLimit(m_cPtr, arcSet.zoomFactor, viewBounds.x, viewBounds.y, viewBounds.width, viewBounds.height);
    }

    /** True when the bel carries a route the user set (a route-through), not one the router chose. */
    public boolean hasUserRoute(final Bel bel)
    {
        return fedi.RouteApi_hasUserRoute(m_cPtr, bel.getCPtr());
    }

    public boolean hasConflicts(final Node2 node)
    {
        return !isUpdateBlocked() && fedi.RouteApi_hasConflicts(m_cPtr, node.getCPtr());
    }

    public ArrayList getConflictNetIds(final Node2 node)
    {
        final LongVector netIds = new LongVector();
        fedi.RouteApi_getConflictNetIds(m_cPtr, node.getCPtr(), netIds.getCPtr());
        return netIds.toList();
    }

    /**
     * The physical cell equation of the cell placed on the location (a LUT's function); empty
     * when it has none.
     */
    public String getCellEquation(final Bel2 loc)
    {
        return fedi.RouteApi_getCellEquation(m_cPtr, loc.getCPtr());
    }

    /**
     * The net with the given id, as getConflictNetIds gives them; null when no net has it.
     */
    public Net getNetOfId(final long netId)
    {
        final long netPtr = fedi.RouteApi_getNetOfId(m_cPtr, netId);
        return (netPtr == 0) ? null : new Net(netPtr);
    }
    
    //---------CONNBOX ----------------------------------------------
    /**
     * Get the ArrayList of Connbox wires of the tile
     * 
     * @param tile to get conn box at
     * @return ArrayList of array info
     */
    public ArrayList getConnboxWires(final Tile tile)
    {
        // Connectivity-box queries check only storage initialisation, not pending updates, so they
        // can answer while an update is still required.
        if (isRouteStorageInitRunning())
        {
            return new ArrayList();
        }
        
        final WireInstanceVector toSolderArcs = new WireInstanceVector();
        fedi.RouteApi_getConnboxWires(m_cPtr, tile.getCPtr(), toSolderArcs.getCPtr());
        
        return toSolderArcs.toList();
    }
    
    /**
     * Get the ArrayList of Connbox children off of the tile connbox node
     * 
     * @param connboxNode to get conn box children of
     * @return ArrayList of array info
     */
    public ArrayList getConnboxWires(final ConnectivityBox connboxNode)
    {
        if (isRouteStorageInitRunning())
        {
            return new ArrayList();
        }
        // The connectivity box is reduced to its node and handled by the node overload.
        return getConnboxWires(connboxNode.getNode());
    }
  
    
    /**
     * Get the ArrayList of Connbox Nodes of the tile
     * 
     * @param tile to get conn box at
     * @return ArrayList of node info
     */
    public ArrayList getConnboxNodes(final Tile tile)
    {
        if (isRouteStorageInitRunning())
        {
            return new ArrayList();
        }
        final long t0 = TimeUtils.now();
        final NodeVector toSolders = new NodeVector();
        fedi.RouteApi_getConnboxNodes(m_cPtr, tile.getCPtr(), toSolders.getCPtr());
        
        XgdRenderUtils.debugIfSlow("RouteApi::getConnboxNodes: ", t0, 0.2f);
        return toSolders.toList();
    }
    
    /**
     * Get the ArrayList of connboxNodes off of the tile connbox node
     * 
     * @param connboxNode to get conn box children of
     * @return ArrayList of array info
     */
    public ArrayList getConnboxNodes(final ConnectivityBox connboxNode)
    {
        if (isRouteStorageInitRunning())
        {
            return new ArrayList();
        }
        return getConnboxNodes(connboxNode.getNode());
    }
    
    public boolean hasConnboxOfTile(final Tile tile)
    {
        return !isRouteStorageInitRunning() && fedi.RouteApi_hasConnboxOfTile(m_cPtr, tile.getCPtr());
    }
    
    public boolean hasConnboxOfNode(final Node2 node1)
    {
        return !isRouteStorageInitRunning() && fedi.RouteApi_hasConnboxOfNode(m_cPtr, node1.getCPtr());
    }
    
    //---------FEEDTHRU ----------------------------------------------
    
    /**
     * If a feedthru tile map exists
     * 
     * @return if has feedthru data
     */
    public boolean hasFeedthruData()
    {
        return !isRouteStorageInitRunning() && fedi.RouteApi_hasFeedthruData(m_cPtr);
    }
    
    /**
     * Determine if tile contains feedthru wires
     * 
     * @param screenArea Tile search area
     * @return if has any feedthru wires
     */
    public boolean hasFeedthruWiresOfTile(final Rectangle screenArea)
    {
        // The native call takes x1, x2, then the bottom edge y + height, then the top edge y. This
        // order must be kept.
        return !isRouteStorageInitRunning()&& fedi.RouteApi_hasFeedthruWiresOfTile(m_cPtr, screenArea.x, screenArea.x + screenArea.width, screenArea.y + screenArea.height, screenArea.y);
    }
    
    /**
     * If feedthru exists from this node
     * 
     * @param node1
     * @return hasFeedthruArc
     */
    public boolean hasFeedthruWiresOfNode(final Node2 node1)
    {
        return !isRouteStorageInitRunning() && node1 != null && fedi.RouteApi_hasFeedthruWiresOfNode(m_cPtr, node1.getCPtr());
    }
    
    
    /**
     * Find a feedthru wire in the screen area. 
     * 
     * @param screenArea search area
     * @return the feedthru wire or null
     */
    public WireInstance findFeedthruWire(final Rectangle screenArea)
    {
        if(isRouteStorageInitRunning())
        {
            return null;
        }
        // Without feed-through data, the area search is skipped and null is returned.
        boolean hasFeedthruData = fedi.RouteApi_hasFeedthruData(m_cPtr);
        if( !hasFeedthruData )
        {
            return null;
        }
        // The search area is passed in the same x1, x2, bottom, top order as in
        // hasFeedthruWiresOfTile.
        final long cPtr = fedi.RouteApi_findFeedthruWire(m_cPtr, screenArea.x, screenArea.x + screenArea.width, screenArea.y + screenArea.height, screenArea.y);
        return cPtr != 0 ? new WireInstance(cPtr) : null;
    }
    
    //---------INTER CHIP JUMPERS ----------------------------------------------
    
    /**
     * Does this tile define inter chip jumpers
     * 
     * @return if the tile has inter chip jumpers
     */
    public boolean hasInterChipJumpersOfTile(final Tile tile)
    {
        return !isRouteStorageInitRunning() && tile != null && fedi.RouteApi_hasInterChipJumpersOfTile(m_cPtr, tile.getCPtr());
    }
    
    /**
     * Does this node connect to a InterChipJumper
     * 
     * @return if the node has inter chip jumpers
     */
    public boolean hasInterChipJumpersOfNode(final Node2 node1)
    {
        return !isRouteStorageInitRunning() && node1 != null && fedi.RouteApi_hasInterChipJumpersOfNode(m_cPtr, node1.getCPtr());
    }
    
    /**
     * Does this wire instance have inter chip jumpers
     * 
     * @return if the wire instance has inter chip jumpers
     */
    public boolean hasInterChipJumpersOfWireInstance(final WireInstance arc)
    {
        return !isRouteStorageInitRunning() && arc != null && fedi.RouteApi_hasInterChipJumpersOfWireInstance(m_cPtr, arc.getCPtr());
    }

    /**
     * Find an inter-chip jumper wire in the screen area. 
     * 
     * @param screenArea search area
     * @return the jumper wire or null
     */
    public WireInstance findInterChipJumper(final Rectangle screenArea)
    {
        if(isRouteStorageInitRunning())
        {
            return null;
        }
        // The same x1, x2, bottom, top order as the feed-through search.
        final long cPtr = fedi.RouteApi_findInterChipJumper(m_cPtr, screenArea.x, screenArea.x + screenArea.width, 
                screenArea.y + screenArea.height, screenArea.y);
        return cPtr != 0 ? new WireInstance(cPtr) : null;
    }

    //----------------------------------------------------------------
    // Get tiles and nodes of net ------------------------------------
    //----------------------------------------------------------------
    
    public Triplet getTilesAndNodesAndArcInstancesOfNet(final AHNet net, final boolean allowLoad, final int tileLimit)
    {
        if(isUpdateBlocked())
        {
            return null;
        }
        
        final long currentTime = TimeUtils.now();
        
        final TileVector allTileTags = new TileVector();
        final NodeVector allNodes = new NodeVector();
        final ArcInstanceVector allArcs = new ArcInstanceVector();
        // allowLoad is passed through to the native query unchanged.
        fedi.RouteApi_getTilesAndNodesAndArcInstancesOfNet(m_cPtr, net.getCPtr(), allTileTags.getCPtr(), allNodes.getCPtr(), allArcs.getCPtr(), allowLoad);
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::getAllTilesAndNodesAndArcInstancesOfNet", currentTime, 0.2f);
        
        final ArrayList returnTileTags = allTileTags.toList();    
        // A tileLimit of -1 means no limit. When the tile count exceeds the limit, only the tiles
        // are returned, with empty node and arc lists, so callers must expect empty lists even for
        // a routed net. For example, with a limit of 100 and 150 tiles, 150 tiles are returned
        // with no nodes or arcs.
        if(tileLimit == -1 || returnTileTags.size() <= tileLimit)
        {
            return new Triplet(returnTileTags, allNodes.toList(), allArcs.toList());
        }
        else
        {
            return new Triplet(returnTileTags, new ArrayList(), new ArrayList());
        }
    }
    
    /**
     * How many routes the route storage holds; 0 when nothing is routed. Only the engine knows.
     */
    public int getRouteCount()
    {
        return fedi.RouteApi_getRouteCount(m_cPtr);
    }
    
    public int getNumTilesOfNet(final AHNet net, final boolean allowLoad)
    {
        if(isUpdateBlocked())
        {
            return 0;
        }
        // Returns 0 while an update is pending or storage is initialising, the same value as a net
        // with no tiles.
        return fedi.RouteApi_getNumTilesOfNet(m_cPtr, net.getCPtr(), allowLoad);
    }
    
    public ArrayList getTilesOfNet(final AHNet net, final boolean allowLoad)
    {
        if(isUpdateBlocked())
        {
            return new ArrayList();
        }
        
        Long currentTime = TimeUtils.now();
        
        final TileVector allTileTags = new TileVector();
        fedi.RouteApi_getTilesOfNet(m_cPtr, net.getCPtr(), allTileTags.getCPtr(), allowLoad);
        
        MemoryProfiler.logElapsedTimeIfOver("RouteApi::getAllTilesOfNet", currentTime, 0.2f);
        
        return allTileTags.toList();
    }
    
    public Pair getNodesAndArcInstancesOfNet(AHNet net)
    {
        // A disposed wrapper returns null before any native call.
        if(m_isDead || isUpdateBlocked())
        {
            return null;
        }
        
        NodeVector allNodes = new NodeVector();
        ArcInstanceVector allArcs = new ArcInstanceVector();
        fedi.RouteApi_getNodesAndArcInstancesOfNet(m_cPtr, net.getCPtr(), allNodes.getCPtr(), allArcs.getCPtr());
        
        return new Pair(allNodes.toList(), allArcs.toList());
    }
    
    
    //----------------------------------------------------------------
    // Setup request ----------------------------------------------
    //----------------------------------------------------------------
    
    public boolean isAbstractRouteData(final ArcSet arcSet, final int routeStatuses)
    {
        // While storage is initialising, false is returned without calling the native side.
        if( isRouteStorageInitRunning() )
        {
            return false;
        }
        return fedi.RouteApi_isAbstractRouteData(m_cPtr, arcSet.zoomFactor, routeStatuses); 
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfNets(final Collection nets, final boolean fullRoute, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.setFullRoute(fullRoute).addAllNetPtrs(WrapperCache.toCPtrList(nets));
        
        return requestRouteInfo();
    }

    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfNets(final Collection allNodes, final Collection allArcs, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.addAllNetPtrs(WrapperCache.toCPtrList(allNodes)).addAllIds(allArcs);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfHierNets(final Collection nets, final boolean fullRoute, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.setFullRoute(fullRoute).addAllHierNetPtrs(WrapperCache.toCPtrList(nets));
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfHierNets(final Collection allNodes, final Collection allArcs, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.addAllHierNetPtrs(WrapperCache.toCPtrList(allNodes)).addAllIds(allArcs);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfPaths(final Collection paths, final boolean fullRoute, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.setFullRoute(fullRoute).addAllPathPtrs(WrapperCache.toCPtrList(paths));
        // Only the first path is checked. If that path requires delays, delay computation is
        // requested for the whole batch.
        if (paths.size() > 0 && ((TimingPath)paths.iterator().next()).requiresDelays())
        {
            routeRequest.setComputeDelays( true );
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfPaths(final Collection allNodes, final Collection allArcs, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.addAllPathPtrs(WrapperCache.toCPtrList(allNodes)).addAllIds(allArcs);
        // Only the first element is checked, and it is cast to TimingPath, so the collection must
        // contain only timing paths.
        if (allNodes.size() > 0 && ((TimingPath)allNodes.iterator().next()).requiresDelays())
        {
            routeRequest.setComputeDelays( true );
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Route data of timing paths together with the hierarchical nets on them.
     */
    public final RouteData getRouteDataForPathsWithNets(final Collection paths, final boolean fullRoute, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.setFullRoute(fullRoute).addAllPathPtrs(WrapperCache.toCPtrList(paths))
                    .addAllHierNetPtrs(WrapperCache.toCPtrList(getNetsOfPaths(paths)));
        // As in getRouteDataOfPaths, only the first path decides whether delays are computed.
        if (paths.size() > 0 && ((TimingPath)paths.iterator().next()).requiresDelays())
        {
            routeRequest.setComputeDelays( true );
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Route data of timing paths together with the hierarchical nets on them, limited to the
     * given visible items.
     */
    public final RouteData getRouteDataForPathsWithNetsFiltered(final Collection paths, final Collection visibleItems, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        routeRequest.addAllPathPtrs(WrapperCache.toCPtrList(paths))
                    .addAllHierNetPtrs(WrapperCache.toCPtrList(getNetsOfPaths(paths)))
                    .addAllIds(visibleItems);
        if (paths.size() > 0 && ((TimingPath)paths.iterator().next()).requiresDelays())
        {
            routeRequest.setComputeDelays( true );
        }
        
        return requestRouteInfo();
    }
    
    /** The hierarchical nets on the timing paths, in path order. */
    private static ArrayList getNetsOfPaths(final Collection paths)
    {
        final ArrayList nets = new ArrayList();
        for (final Object path : paths)
        {
            nets.addAll(((TimingPath) path).getHierSignals());
        }
        return nets;
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfFloorplanItems(final Collection currentSolders, final boolean fullRoute, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount);
        
        routeRequest.setFullRoute(fullRoute);
        
        // One route spec is built per item: the owner, then start solder, then the optional net,
        // then end solder. The native side relies on this order, and a missing net shortens the
        // list to two pointers.
        final List routeSpecs = new ArrayList<>(currentSolders.size());
        for(final FloorplanItem currentSolder : (Collection<FloorplanItem>)currentSolders)
        {
            RouteSpec.Builder solderInfoBuilder = RouteSpec.newBuilder();
            
            solderInfoBuilder.setOwnerPtr(currentSolder.getTiming().getCPtr())
                             .addSolderPtr(currentSolder.getStartRef().getCPtr());
            
            // Without a net, the spec holds only the start and end pointers.
            if(currentSolder.getNet() != null)
            {
                solderInfoBuilder.addSolderPtr(currentSolder.getNet().getCPtr());
            }
            
            solderInfoBuilder.addSolderPtr(currentSolder.getEndRef().getCPtr());
            
            routeSpecs.add(solderInfoBuilder.build());
        }
        
        routeRequest.addAllRouteSpecs(routeSpecs);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfFloorplanItems(final Collection allNodes, final Collection allArcs, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequest(true, true, true, false, arcSet.zoomFactor, arcSet.spanCount); 
        
        // This follows the same spec layout as the overload above, but also adds the arc ids and
        // sets no full-route flag.
        final List routeSpecs = new ArrayList<>(allNodes.size());
        for(final FloorplanItem currentSolder : (Collection<FloorplanItem>)allNodes)
        {
            final RouteSpec.Builder routeSpecBuilder = RouteSpec.newBuilder();
            
            routeSpecBuilder.setOwnerPtr(currentSolder.getTiming().getCPtr())
                            .addSolderPtr(currentSolder.getStartRef().getCPtr());
            
            if(currentSolder.getNet() != null)
            {
                routeSpecBuilder.addSolderPtr(currentSolder.getNet().getCPtr());
            }
            
            routeSpecBuilder.addSolderPtr(currentSolder.getEndRef().getCPtr());
            
            routeSpecs.add(routeSpecBuilder.build());
        }
        
        routeRequest.addAllRouteSpecs(routeSpecs).addAllIds(allArcs);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfSelection(final Collection floorplanItems, final ArcSet arcSet, final boolean onlyDriverRouted)
    {
        if(m_isDead)
        {
            return null;
        }
        
        // The arcSet fills the base request. onlyDriverRouted goes in as the require-feedthru
        // flag.
        setupRequestFromArcSet(arcSet, onlyDriverRouted); 
        
        if (!HCollectionUtils.isEmpty(floorplanItems))
        {
            routeRequest.addAllIds(floorplanItems);
        }
        // Missing pins are included only when routing is not limited to driver-routed nets.
        if(!onlyDriverRouted)
        {
            routeRequest.setIncludeMissingPins(true);
        }
        
        final long t1 = TimeUtils.now();
        // The event suspender is marked busy around the request, and the request can take several
        // seconds.
        EventSuspender.setBusy(true);
        final RouteData routeData = requestRouteInfo();

        final long t2 = TimeUtils.now();
        // Requests longer than five seconds are logged with the number of items asked for.
        if (t2 - t1 > 5000)
        {
            HSystem.log("RouteData for " + floorplanItems.size() + " tiles takes " + (t2 - t1) + " ms");
        }
        // If requestRouteInfo throws, the busy flag is not reset, because there is no finally
        // block.
        EventSuspender.setBusy(false);
        
        return routeData;
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfTerminals(final Collection terminals, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, false);
        
        if (!HCollectionUtils.isEmpty(terminals))
        {
            routeRequest.addAllIds(terminals);
        }
        
        final RouteData routeData = requestRouteInfo();
        
        return routeData;
    }

    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteData(final ArcSet arcSet, final boolean completeTerminalCheck)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, completeTerminalCheck);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData: the routes of the given nets (or of the nets of the
     * given instances, sent in the net-pointer field as getRouteDataOfInstances does), traced as the
     * fanin mode says. Each route rect is added as a viewable bound (x, y, width, height); null adds
     * none beyond the arcSet's view.
     */
    public final RouteData getRouteData(final List nets, final FaninMode type, final boolean isSelected, final List routeRects, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, isSelected);
        
        routeRequest.addAllNetPtrs(WrapperCache.toCPtrList(nets));
        if(routeRects != null)
        {
            for(Rectangle rect : (List<Rectangle>)routeRects)
            {
                routeRequest.addViewableBound(rect.x).addViewableBound(rect.y)
                            .addViewableBound(rect.width).addViewableBound(rect.height);
            }
        }
        // RouteRequest's descriptor holds no fanin mode, so the engine is told it directly.
        fedi.RouteApi_setFaninMode(m_cPtr, type.getNumber());
        // The request bytes do not show the fanin mode, so a cached answer of another mode cannot
        // be matched.
        if (type != lastFaninMode)
        {
            clearRouteCache();
            lastFaninMode = type;
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfArea(final Pair coord, final ArcSet arcSet, final boolean selectedNetsOnly)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, selectedNetsOnly);
        
        TileExtrema.Builder tileExtremaBuilder = TileExtrema.newBuilder();
        
        // The pair holds ((x1, x2), (y1, y2)), and each element must be an Integer, or the casts
        // throw.
        tileExtremaBuilder.setTopLeftColumn((Integer)((Pair)coord.getObj1()).getObj1())
                          .setBottomRightColumn((Integer)((Pair)coord.getObj1()).getObj2())
                          .setTopLeftRow((Integer)((Pair)coord.getObj2()).getObj1())
                          .setBottomRightRow((Integer)((Pair)coord.getObj2()).getObj2());
        
        routeRequest.setTileExtrema(tileExtremaBuilder);
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfSite(final Site site, final ArcSet arcSet, final boolean selectedNetsOnly)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, selectedNetsOnly);
        
        routeRequest.addAllSitePtrs(Arrays.asList(site.getCPtr()));
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData; a null tile list asks for the routes of all tiles
     */
    public final RouteData getRouteDataForTiles(final Collection tiles, final ArcSet arcSet, final boolean selectedNetsOnly)
    {
        if(m_isDead)
        {
            return null;
        }
        
        setupRequestFromArcSet(arcSet, selectedNetsOnly);
        
        if(tiles != null)
        {
            routeRequest.addAllIds(tiles);
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfInstTerms(final List instTerms, final ArcSet arcSet, final boolean includePortNets)
    {
        if(m_isDead)
        {
            return null;
        }
        
        // The builder is cleared and the view applied. The flags below are then added on top.
        applyArcSetView(arcSet, true);
        
        // Keep-previous-settings is always set for this request, together with the current
        // high-fanout limit.
        routeRequest.setIncludePortNets(includePortNets).setKeepPreviousSettings(true).setHighFanoutLimit(Netlist.getHighFanoutLimit());
        
        if (!HCollectionUtils.isEmpty(instTerms))
        {
            routeRequest.addAllIds(instTerms);
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getRouteDataOfInstances(final Collection allInstances, final Collection allTerms, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        applyArcSetView(arcSet, true);
        
        // The instances are sent in the net-pointer field of the request.
        routeRequest.setKeepPreviousSettings(true).addAllNetPtrs(WrapperCache.toCPtrList(allInstances));
        
        if(allTerms != null)
        {
            routeRequest.addAllIds(allTerms);
        }
        
        return requestRouteInfo();
    }
    
    /**
     * Optional, setup request for getRouteData
     */
    public final RouteData getFilteredRouteDataOfInstances(final Collection allInstances, final RouteFilter routeInfoFilter, final boolean getPreviousSettings, final Collection allTerms, final ArcSet arcSet)
    {
        if(m_isDead)
        {
            return null;
        }
        
        applyArcSetView(arcSet, true);
        
        // The caller decides whether previous settings are kept. Instances go in the
        // instance-pointer field.
        routeRequest.setRouteFilter(routeInfoFilter).setKeepPreviousSettings(getPreviousSettings).addAllInstancePtrs(WrapperCache.toCPtrList(allInstances));
        
        if(allTerms != null)
        {
            routeRequest.addAllIds(allTerms);
        }
        
        return requestRouteInfo();
    }

    
    /**
     * The BEL references of one tile at the view's scale, each with its wire tags and outline.
     * An empty list while route storage initialises or when the engine has none.
     */
    public List getBelRefs(final int tileTag, final ArcSet arcSet)
    {
        if(m_isDead || isRouteStorageInitRunning())
        {
            return new ArrayList();
        }
        final int size = (int) fedi.RouteApi_getBelRefsSize(m_cPtr, tileTag, arcSet.zoomFactor);
        if (size <= 0)
        {
            return new ArrayList();
        }
        final byte[] bytes = new byte[size];
        fedi.RouteApi_getBelRefsByteArray(m_cPtr, bytes, size);
        try
        {
            return RouteBelRefList.parseFrom(bytes).getBelRefList();
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }
        return new ArrayList();
    }

    /**
     * The parts of a node at the view's scale; an empty list when there are none.
     */
    public List getNodeParts(final Node2 node, final ArcSet arcSet)
    {
        final RouteNodeShapes shapes = getNodeShapes(node, arcSet);
        return shapes == null ? new ArrayList() : shapes.getPartList();
    }

    /**
     * The links between a node's parts at the view's scale; an empty list when there are none.
     */
    public List getNodeLinks(final Node2 node, final ArcSet arcSet)
    {
        final RouteNodeShapes shapes = getNodeShapes(node, arcSet);
        return shapes == null ? new ArrayList() : shapes.getLinkList();
    }

    private RouteNodeShapes getNodeShapes(final Node2 node, final ArcSet arcSet)
    {
        if(m_isDead || node == null || isRouteStorageInitRunning())
        {
            return null;
        }
        final int size = (int) fedi.RouteApi_getNodeShapesSize(m_cPtr, node.getCPtr(), arcSet.zoomFactor);
        if (size <= 0)
        {
            return null;
        }
        final byte[] bytes = new byte[size];
        fedi.RouteApi_getNodeShapesByteArray(m_cPtr, bytes, size);
        try
        {
            return RouteNodeShapes.parseFrom(bytes);
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }
        return null;
    }

    /**
     *  This API will return a tile trajectory for a given net ID for relevant terminals of instances
     *  
     *  @param net the netID to trace through the route matrix 
     *  @returns paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getRoutePaths(final int net, ArcSet arcSet)
    {
        return getRoutePaths( Arrays.asList(net), arcSet);
    }
    
    /**
     * The BEL references of the routed nets in the tiles (tile tags), tile by tile as getBelRefs
     * gives them at the view's scale.
     */
    public List getRoutedBels(final List tiles, ArcSet arcSet)
    {
        final ArrayList belRefs = new ArrayList();
        if (HCollectionUtils.isEmpty(tiles))
        {
            return belRefs;
        }
        for (Object tile : tiles)
        {
            belRefs.addAll(getBelRefs(((Integer) tile).intValue(), arcSet));
        }
        return belRefs;
    }

    /**
     * The feedthru wires of the tiles (tile tags), from a route request that asks for them.
     */
    public List getFeedthruWires(final List tiles, ArcSet arcSet)
    {
        if (HCollectionUtils.isEmpty(tiles) || isRouteStorageInitRunning() || m_isDead)
        {
            return new ArrayList();
        }

        applyArcSetView(arcSet, true);

        routeRequest.setFeedThruWires( true );
        routeRequest.addAllIds(tiles);

        final RouteData routeData = requestRouteInfo();

        if (routeData != null && routeData.getFeedthruWireCount() != 0)
        {
            return routeData.getFeedthruWireList();
        }

        return new ArrayList();
    }

    /**
     * Takes a list of tile ID (each of which is a net) and will return paths for all the terminals in those tiles
     * 
     * @param tiles
     *            the tiles that need to be traversed
     * @return the relevant RoutePaths for all terminals in all given tiles
     */
    public List getRoutePaths(final List tiles, ArcSet arcSet)
    {
        // An empty tile list, or storage that is still initialising, returns an empty list without
        // touching the shared builder.
        if (HCollectionUtils.isEmpty(tiles) || isRouteStorageInitRunning())
        {
            return new ArrayList<>();
        }
        
        if (m_isDead)
        {
            return new ArrayList<>();
        }
        
        // Clearing here starts a fresh request, so only this call's tiles and trace flag are sent.
        applyArcSetView(arcSet, true);
        
        routeRequest.setTracePaths( true );
        routeRequest.addAllIds(tiles);

        final RouteData routeData = requestRouteInfo();
        
        // A missing answer and an answer without paths both give an empty, modifiable list, so
        // callers never get null.
        if(routeData != null && routeData.getPathCptrsCount() != 0)
        {
            return routeData.getPathCptrsList();
        }
        
        return new ArrayList();
    }
    
    /**
     * This API will return a tile trajectory for a given net's terminal
     * for relevant terminal of instance 
     *  
     * @param node
     * @return paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getRoutePathsOfNode(final Node2 node, ArcSet arcSet)
    {
        return getRoutePathsOfNodes( Arrays.asList(node), arcSet);
    }
    /**
     * This API will return a tile trajectory for a given net's terminal
     * for relevant terminal of instance 
     *  
     * @param nodes the node list to trace through the route matrix 
     * @return paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getRoutePathsOfNodes(final List nodes, ArcSet arcSet)
    {
        // The checks run before applyArcSetView, so an early return leaves the builder as it was.
        if(m_isDead || HCollectionUtils.isEmpty(nodes) || isRouteStorageInitRunning())
        {
            return new ArrayList<>();
        }
        
        applyArcSetView(arcSet, true);
        
        routeRequest.setTracePaths( true );
        
        // Nodes are sent as native pointers, not as ids.
        for(Node2 n : (List<Node2>)nodes)
        {
            routeRequest.addNodePtr( n.getCPtr() );
        }
        
        final RouteData routeData = requestRouteInfo();
        if(routeData != null && routeData.getPathCptrsCount() != 0)
        {
            return routeData.getPathCptrsList();
        }
        
        return new ArrayList();
    }
    
    
    /**
     *  This API will return a tile trajectory for a given net ID for relevant terminals of instances rendered upstream of the tile ID and parent net
     *  
     * @param tile the tile to trace through the route matrix 
     * @return paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getUpstreamRoutePaths(final int tile, ArcSet arcSet)
    {
        return getUpstreamRoutePaths( Arrays.asList(tile), arcSet);
    }
   
    /**
     * Takes a list of tile ID (each of which is a net) and will return paths for all the terminals upstream of those tiles
     * 
     * @param tiles
     *            the tiles that need to be traversed
     * @return the relevant RoutePaths for all terminals in all given tiles
     */
    public List getUpstreamRoutePaths(List tiles, ArcSet arcSet)
    {
        if(m_isDead || HCollectionUtils.isEmpty(tiles) || isRouteStorageInitRunning())
        {
            return new ArrayList<>();
        }
        
        applyArcSetView(arcSet, true);
        
        // Upstream tracing uses its own flag and its own list of answers, separate from downstream
        // paths.
        routeRequest.setTraceUpstreamPaths( true );
        routeRequest.addAllIds(tiles);

        final RouteData routeData = requestRouteInfo();
        // Only upstream paths are read from the answer here.
        if(routeData != null && fedi.RouteApi_getUpstreamPathCount(m_cPtr) != 0)
        {
            return getUpstreamPathList();
        }
        
        return new ArrayList();
    }
    

    /**
     * This API will return a tile trajectory for a given net's terminal
     * for relevant terminal of instance 
     *  
     * @param node the node to trace through the route matrix 
     * @return paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getUpstreamRoutePathsOfNode(final Node2 node, ArcSet arcSet)
    {
        return getUpstreamRoutePathsOfNodes( Arrays.asList(node), arcSet);
    }
    
    /**
     * This API will return a tile trajectory for a given net's terminal
     * for relevant terminal of instance 
     *  
     * @param nodes the node list to trace through the route matrix 
     * @return paths a list of RoutePaths containing the relevant coordinates of the trajectory in tile coordinates along with the direction of travel 
     */
    public List getUpstreamRoutePathsOfNodes(final List nodes, ArcSet arcSet)
    {
        if(m_isDead || HCollectionUtils.isEmpty(nodes) || isRouteStorageInitRunning())
        {
            return new ArrayList<>();
        }
        
        applyArcSetView(arcSet, true);
        
        routeRequest.setTraceUpstreamPaths( true );
        
        for(Node2 n : (List<Node2>)nodes)
        {
            routeRequest.addNodePtr( n.getCPtr() );
        }
        
        final RouteData routeData = requestRouteInfo();
        if(routeData != null && fedi.RouteApi_getUpstreamPathCount(m_cPtr) != 0)
        {
            return getUpstreamPathList();
        }
        
        return new ArrayList();
    }
    
    /**
     * The upstream paths of the last answer. RouteProto's descriptor holds no field for them, so the
     * engine keeps them: each path is an int array of its trajectory in tile coordinates, column, row
     * and direction of travel for each step.
     */
    private List getUpstreamPathList()
    {
        final int numPaths = fedi.RouteApi_getUpstreamPathCount(m_cPtr);
        final List paths = new ArrayList(numPaths);
        for(int i = 0; i < numPaths; i++)
        {
            paths.add(fedi.RouteApi_getUpstreamPath(m_cPtr, i));
        }
        return paths;
    }
    
    public final ArrayList getRouteNetsForTiles()
    {
        if(m_isDead)
        {
            return new ArrayList<>();
        }
        
        // This request has no ids. The net list comes from the native side's current selection
        // settings.
        setupNetsRequest(true);
        
        final RouteData routeData = requestRouteInfo();
        
        if(routeData == null)
        {
            return new ArrayList<>();
        }
        
        final int numNets = fedi.RouteApi_getNetDataCount(m_cPtr);
        
        // More than 100,000 nets returns an empty list rather than building a wrapper for each
        // net.
        if(numNets > 100000)
        {
            return new ArrayList<>();
        }
        
        final ArrayList netlistNets = new ArrayList<>(numNets);
        
        for(int i = 0; i < numNets; i++)
        {
            // Each entry holds a raw pointer to a NetRouting. Entries whose proxy has no LH net
            // are skipped, so the result can be shorter than numNets.
            final NetProxy netProxy = new NetRouting(fedi.RouteApi_getNetDataRoutingPtr(m_cPtr, i)).getNetProxy();
            
            final Net netlistNet = netProxy.getLHNet();
            
            if(netlistNet != null)
            {
                netlistNets.add(netlistNet);
            }
        }
        
        return netlistNets;
    }
    
    //----------------------------------------------------------------
    //============================= Data from Tree Info ===============
    //----------------------------------------------------------------
    
    public final RouteData getRouteInfo()
    {
        return routeInfo;
    }

    private void setupRequest(final boolean selectedOnly, final boolean validateRouteInfo, final boolean getPreviousSettings, boolean requireFeedthru, final float scalePercentage, final int range)
    {
        // validateRouteInfo is passed in two argument positions, and getPreviousSettings is passed
        // as the validate flag. The seven-argument overload lists its parameters as selectedOnly,
        // getPreviousSettings, setFeedThruWires, validateRouteInfo and so on, so argument order
        // matters when either overload is changed.
        setupRequest(selectedOnly, validateRouteInfo, validateRouteInfo, getPreviousSettings, requireFeedthru, scalePercentage, range);
    }
    
    private void setupRequestFromArcSet(ArcSet arcSet, boolean selectedOnly)
    {
        // The shared builder is reset first. Fields from the previous request would otherwise stay
        // in it, and the request would no longer match the intended view.
        routeRequest.clear();
        
        routeRequest.setSelectedOnly(arcSet.selectedOnly)
                    .setUsePreviousSettings(arcSet.feedThruWires)
                    .setFeedThruWires(arcSet.feedThruWires)
                    .setValidateRouteInfo(arcSet.validateRouteInfo);
        
        // Abstract routes are requested only when feed-through wires are off and abstract routes
        // are both enabled and visible.
        if( !arcSet.feedThruWires && arcSet.abstractRoutes && arcSet.abstractVisible )
        {
            routeRequest.setIncludeAbstract(true);
        }
        
        // The selectedOnly argument sets the require-feedthru flag. The selected-only field of the
        // request comes from the arcSet instead.
        routeRequest.setRequireFeedthru(selectedOnly)
                    .setShowUsedStubs(Preferences.getInstance().isEnabled(RenderElement.USED_STUB));
        
        // The builder was already cleared above. Passing false keeps the flags set so far and only
        // adds scale, range and bounds.
        applyArcSetView(arcSet, false);
        
        // One-shot flags are reset once passed to the request
        if(arcSet.refreshRequested)
        {
            // Refresh and reset are cleared on the arcSet once they have been copied into the
            // request. A later request built from the same arcSet does not repeat them, and
            // because the serialized bytes then differ, the next request is not a cache hit
            // against this one.
            routeRequest.setRefreshRequested(true);
            
            arcSet.refreshRequested = false;
        }
        if(arcSet.resetRequested)
        {
            routeRequest.setResetRequested(true);
            
            arcSet.resetRequested = false;
        }
    }
    
    private void setupRequest(final boolean selectedOnly, final boolean getPreviousSettings, final boolean setFeedThruWires, final boolean validateRouteInfo, final boolean requireFeedthru, final float scalePercentage, final int range)
    {
        // The builder is cleared so that ids, pointers and flags from the previous request do not
        // carry over.
        routeRequest.clear();
        
        routeRequest.setScale(scalePercentage)
                    .setRange(range)
                    .setSelectedOnly(selectedOnly)
                    .setUsePreviousSettings(getPreviousSettings)
                    .setFeedThruWires(setFeedThruWires)
                    .setValidateRouteInfo(validateRouteInfo)
                    .setRequireFeedthru(requireFeedthru)
                    .setShowUsedStubs(Preferences.getInstance().isEnabled(RenderElement.USED_STUB));
    }
    
    private void setupNetsRequest(final boolean selectedOnly)
    {
        // This request carries no scale, range or bounds. Only the feed-through flag and the
        // selected-only flag are set.
        routeRequest.clear();
        
        routeRequest.setRequireFeedthru(selectedOnly)
                    .setSelectedOnly(true);
    }
    
    private void applyArcSetView(ArcSet arcSet, boolean clearData)
    {
        // Callers that have already cleared and filled the builder pass false, so their settings
        // are kept.
        if( clearData )
        {
            routeRequest.clear();
        }
        
        routeRequest.setScale(arcSet.zoomFactor)
                    .setRange(arcSet.spanCount);
        
        // Without a viewable and damaged rectangle, no bounds are added, and the visible area is
        // not read either.
        if( arcSet.m_viewableAndDamaged == null)
        {
            return;
        }
        
        // Each bound is sent as four entries in the order x, y, width, height, and the native side
        // reads them in that order.
        routeRequest.addViewableBound(arcSet.m_viewableAndDamaged.x)
                    .addViewableBound(arcSet.m_viewableAndDamaged.y)
                    .addViewableBound(arcSet.m_viewableAndDamaged.width)
                    .addViewableBound(arcSet.m_viewableAndDamaged.height);
        
        routeRequest.addVisibleBound(arcSet.viewableRect.x)
                    .addVisibleBound(arcSet.viewableRect.y)
                    .addVisibleBound(arcSet.viewableRect.width)
                    .addVisibleBound(arcSet.viewableRect.height);
    }
    
    private RouteData requestRouteInfo()
    {
        return processRouteInfo();
    }
    
    private RouteData processRouteInfo()
    {
        // Cannot get routeInfo while the route storage is being initialized
        if( isRouteStorageInitRunning())
        {
            // Every route-data request ends here. While storage is being initialised, each caller
            // receives null, and the cached request bytes are left as they are.
            return null;
        }
        
        // The request is serialized to bytes so it can be compared against the previous request
        // byte for byte. Two requests built with the same fields in the same order give equal
        // arrays and can share one cached answer.
        byte[] currentRequestBytes = routeRequest.build().toByteArray();
        
        // Same request as last time: reuse the cached route info
        if(lastRouteInfoBytes != null && Arrays.equals(lastRouteInfoBytes, currentRequestBytes))
        {
            return routeInfo;
        }
        
        long tstart = XgdRenderUtils.now();
        // The cache is dropped before the native call. If the size query or the parse below fails,
        // routeInfo is null and no stale answer can be matched later.
        clearRouteCache();
        long t1 = TimeUtils.now();
        // get length in java of byte array that will be constructed by c++
        
        final int routeInfoSize = (int) fedi.RouteApi_getRouteInfoSize(m_cPtr, currentRequestBytes, currentRequestBytes.length);
        long t2 = TimeUtils.now();
        // A size query that takes more than one second is logged, because the whole answer is
        // computed inside this call.
        if (t2 - t1 > 1000)
        {
            HSystem.log("fedi.RouteApi_getRouteInfoSize takes " + (t2 - t1) + " ms");
        }
        // With no answer, the method returns null and the cache stays empty, so the next identical
        // request queries the native side again.
        if (routeInfoSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeInfoSize bytes are parsed.
        final byte[] routeInfoDataByteArray = new byte[routeInfoSize + 1];
        
        // populate java byte array with data from c++
        fedi.RouteApi_getRouteInfoByteArray(m_cPtr, routeInfoDataByteArray, routeInfoSize);
        
        try
        {
            final RouteData.Builder routeDataBuilder = RouteData.newBuilder();
            // Answers over 100,000 bytes are logged. Above 8,000,000 bytes the previous answer is
            // kept when there is one, so a very large answer can leave an older RouteData in
            // place. The cache bytes are not updated on that path.
            if(routeInfoSize > 100000 )
            {
                HSystem.log("RouteApi::getRouteInfo length(bytes): " + routeInfoSize, false, HSystem.isGuiArchitectOrRegressionMode());
                // The check is against the array length, which is routeInfoSize + 1. For example,
                // a reported size of 8,000,000 gives a length of 8,000,001 and takes this path.
                if(routeInfoDataByteArray.length > 8 * 1000000 && routeInfo != null)
                {
                    return routeInfo;
                }
            }
            
            // copy java byte array and construct java version of RouteData
            routeInfo = routeDataBuilder.mergeFrom(routeInfoDataByteArray,0,routeInfoSize).build();
            XgdRenderUtils.debugIfSlow("RouteApi::processRouteDataInfoByteArray", tstart, 0.1f);
            // The request bytes are stored only after a successful parse, so a failed parse never
            // marks a request as answered.
            lastRouteInfoBytes = currentRequestBytes;
            HMemoryUtils.checkMemory(false);
            return routeInfo;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    //----------------------------------------------------------------
    // Routing Delays ----------------------------------------------
    //----------------------------------------------------------------
    
    public void deleteRouteSolderVectors(final RouteSolderVectorVector delRoutedSolders)
    {
        fedi.RouteApi_deleteRouteSolderVectors(m_cPtr, delRoutedSolders.getCPtr());
    }

    /**
     * Get speed model data of the given node
     * 
     * @param node
     *            the node of the net that needs to be traversed
     * @return the speed model data or null
     */
    public RouteTableModel getSpeedModelDataForNode(final Node2 node)
    {
        if(node == null)
        {
            return null;
        }
        
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
       
        // The size is read from the design context's RouteApi, but the bytes are read from this
        // instance. Both must refer to the same native object, because the byte fetch returns the
        // data prepared by the size call.
        final int speedModelInfoSize = (int) fedi.RouteApi_getSpeedModelDataSizeForNode(this.designContext.getRouteApi().getCPtr(), node.getCPtr());
        if (speedModelInfoSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only speedModelInfoSize bytes are parsed.
        final byte[] speedModelDataByteArray = new byte[speedModelInfoSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), speedModelDataByteArray, speedModelInfoSize);       
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
            if ( speedModelInfoSize > 100000 )
            {
                HSystem.log("RouteApi::getSpeedModelDataByteArray length(bytes): " + speedModelInfoSize, false, HSystem.isGuiArchitectOrRegressionMode());
                // The limit is checked on the array length, size + 1. Over 8,000,000 bytes, null
                // is returned and treeTableData keeps its previous value.
                if(speedModelDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(speedModelDataByteArray,0,speedModelInfoSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * Get all information of given arc
     * 
     * @param arc the arc
     * 
     * @return RouteTableModelData 
     */
    public RouteTableModel getSpeedModelDataForPip(final Arc2 arc)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        
       
        final int speedModelInfoSize = (int) fedi.RouteApi_getSpeedModelDataSizeForPip(this.designContext.getRouteApi().getCPtr(), arc.getCPtr());
        if (speedModelInfoSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only speedModelInfoSize bytes are parsed.
        final byte[] speedModelDataByteArray = new byte[speedModelInfoSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), speedModelDataByteArray, speedModelInfoSize);       
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
            if ( speedModelInfoSize > 100000 )
            {
                HSystem.log("RouteApi::getSpeedModelDataByteArray length(bytes): " + speedModelInfoSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(speedModelDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(speedModelDataByteArray,0,speedModelInfoSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }
        
        return null;
    }

    /**
     * Get all information of given floorplan item
     * 
     * @param floorplanItem the item
     * 
     * @return RouteTableModelData for the given floorplan item
     */
    public RouteTableModel getSpeedModelDataForNetSegment(final FloorplanItem floorplanItem)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        // A null net is passed as pointer 0. The from and to solders must not be null.
        final int speedModelInfoSize = (int) fedi.RouteApi_getSpeedModelDataSizeForNetSegment(this.designContext.getRouteApi().getCPtr(),
                                                                                              floorplanItem.getStartRef().getCPtr(),
                                                                                              floorplanItem.getEndRef().getCPtr(),
                                                                                              (floorplanItem.getNet() != null) ? floorplanItem.getNet().getCPtr() : 0);
        
        if (speedModelInfoSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only speedModelInfoSize bytes are parsed.
        final byte[] speedModelDataByteArray = new byte[speedModelInfoSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), speedModelDataByteArray, speedModelInfoSize);       
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
            if ( speedModelInfoSize > 100000 )
            {
                HSystem.log("RouteApi::getSpeedModelDataByteArray length(bytes): " + speedModelInfoSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(speedModelDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(speedModelDataByteArray,0,speedModelInfoSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * Get speed model data of the given net
     * 
     * @param s
     *            the net that needs to be traversed
     * @return the speed model data or null
     */
    public RouteTableModel getSpeedModelDataForNet(final AHNet s)
    {
        
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        final int speedModelInfoSize = (int) fedi.RouteApi_getSpeedModelDataSizeForNet(this.designContext.getRouteApi().getCPtr(), s.getCPtr());
        
        if (speedModelInfoSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only speedModelInfoSize bytes are parsed.
        final byte[] speedModelDataByteArray = new byte[speedModelInfoSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), speedModelDataByteArray, speedModelInfoSize);       
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
            if ( speedModelInfoSize > 100000 )
            {
                HSystem.log("RouteApi::getSpeedModelDataByteArray length(bytes): " + speedModelInfoSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(speedModelDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(speedModelDataByteArray,0,speedModelInfoSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @param s
     *            the net that needs to be traversed
     * @return the route tree data or null
     */
    public RouteTableModel getRouteTreeDataForNet(final AHNet s)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        final int routeTreeDataSize = (int) fedi.RouteApi_getRouteTreeDataSizeForNet(this.designContext.getRouteApi().getCPtr(), s.getCPtr());
        
        if (routeTreeDataSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeTreeDataSize bytes are parsed.
        final byte[] routeTreeDataByteArray = new byte[routeTreeDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routeTreeDataByteArray, routeTreeDataSize);        
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
           
            if ( routeTreeDataSize > 100000 )
            {
                HSystem.log("RouteApi::getRouteTreeDataByteArray length(bytes): " + routeTreeDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routeTreeDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routeTreeDataByteArray,0,routeTreeDataSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }
        return null;
    }
    
    /**
     * Get routed site data of the given site
     * 
     * @param site
     *            the site that needs to be traversed
     * @return the routed site data or null
     */
    public RouteTableModel getRoutedSiteData(final Site site)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        final int routedSiteDataSize = (int) fedi.RouteApi_getRoutedSiteDataSizeForSite(this.designContext.getRouteApi().getCPtr(), site.getCPtr());
        
        if (routedSiteDataSize <= 0)
        {
            return null;
        }
        
        // One spare byte is allocated. Only routedSiteDataSize bytes are parsed.
        final byte[] routedSiteDataByteArray = new byte[routedSiteDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routedSiteDataByteArray, routedSiteDataSize);       
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
            if ( routedSiteDataSize > 100000 )
            {
                HSystem.log("RouteApi::getRoutedSiteDataByteArray length(bytes): " + routedSiteDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routedSiteDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routedSiteDataByteArray,0,routedSiteDataSize).build();  
            
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @param cell the cell that needs to be traversed
     * @return the relevant timingArcs for all terminals in the cell
     */
    public RouteTableModel getTimingArcDataForCell(final HierInstance cell)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        
        // Only leaf cells, or cells without children, are looked up. Other hierarchical cells
        // return null.
        if(!cell.isLeaf() && cell.getInstanceCount() > 0)
        {
            return null;
        }
        final int routeTreeDataSize = (int) fedi.RouteApi_getTimingArcDataSizeForCell(this.designContext.getRouteApi().getCPtr(), cell.getCPtr());
        
        if (routeTreeDataSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeTreeDataSize bytes are parsed.
        final byte[] routeTreeDataByteArray = new byte[routeTreeDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routeTreeDataByteArray, routeTreeDataSize);        
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
           
            if ( routeTreeDataSize > 100000 )
            {
                HSystem.log("RouteApi::getTreeTableDataByteArray length(bytes): " + routeTreeDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routeTreeDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routeTreeDataByteArray,0,routeTreeDataSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @param physLoc the physical location that needs to be traversed
     * @return the relevant timingArcs for all terminals in the cell
     */
    public RouteTableModel getTimingArcDataForPlaceLoc(final Bel2 physLoc)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        
        final int routeTreeDataSize = (int) fedi.RouteApi_getTimingArcDataSizeForPlaceLoc(this.designContext.getRouteApi().getCPtr(), physLoc.getCPtr());
        
        if (routeTreeDataSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeTreeDataSize bytes are parsed.
        final byte[] routeTreeDataByteArray = new byte[routeTreeDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routeTreeDataByteArray, routeTreeDataSize);        
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
           
            if ( routeTreeDataSize > 100000 )
            {
                HSystem.log("RouteApi::getTreeTableDataByteArray length(bytes): " + routeTreeDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routeTreeDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routeTreeDataByteArray,0,routeTreeDataSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @param physLocPin the physical location pin that needs to be traversed
     * @return the relevant timingArcs for the pin
     */
    public RouteTableModel getTimingArcDataForPlaceLocPin(final BelPin physLocPin)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        final int routeTreeDataSize = (int) fedi.RouteApi_getTimingArcDataSizeForPlaceLocPin(this.designContext.getRouteApi().getCPtr(), physLocPin.getCPtr());
        
        if (routeTreeDataSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeTreeDataSize bytes are parsed.
        final byte[] routeTreeDataByteArray = new byte[routeTreeDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routeTreeDataByteArray, routeTreeDataSize);        
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
           
            if ( routeTreeDataSize > 100000 )
            {
                HSystem.log("RouteApi::getTreeTableDataByteArray length(bytes): " + routeTreeDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routeTreeDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routeTreeDataByteArray,0,routeTreeDataSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @param instTerm the instTerm that needs to be traversed
     * @return the relevant timingArcs for all terminals in the instTerm
     */
    public RouteTableModel getTimingArcDataForCellPin(final InstTerm instTerm)
    {
        // Engine lookups are skipped while a Tcl file is being sourced
        if (HSystem.isSourcingTclFile())
        {
            return null;
        }
        final int routeTreeDataSize = (int) fedi.RouteApi_getTimingArcDataSizeForCellPin(this.designContext.getRouteApi().getCPtr(), instTerm.getCPtr());
        
        if (routeTreeDataSize <= 0)
        {
            return null;
        }
        
        // One byte more than the reported size is allocated; only routeTreeDataSize bytes are parsed.
        final byte[] routeTreeDataByteArray = new byte[routeTreeDataSize + 1];
        
        fedi.RouteApi_getTreeTableDataByteArray(this.getCPtr(), routeTreeDataByteArray, routeTreeDataSize);        
        
        try
        {
            final RouteTableModel.Builder TreeTableDataBuilder = RouteTableModel.newBuilder();
           
            if ( routeTreeDataSize > 100000 )
            {
                HSystem.log("RouteApi::getTreeTableDataByteArray length(bytes): " + routeTreeDataSize, false, HSystem.isGuiArchitectOrRegressionMode());
                if(routeTreeDataByteArray.length > 8 * 1000000 )
                {
                    return null;
                }
            }
            
            // copy java byte array and construct java version of TreeTableData
            treeTableData = TreeTableDataBuilder.mergeFrom(routeTreeDataByteArray,0,routeTreeDataSize).build();
            HMemoryUtils.checkMemory(false);
            return treeTableData;
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }

        return null;
    }
    
    /**
     * @return Tile-Segment-Limit >> Tile-Segment-Counter
     */
    public Triplet getHBMParams()
    {
        final IntVector limitVector = new IntVector();
        final IntVector segmentCounterVector = new IntVector();
        // A zero tile pointer means there are no parameters, and null is returned. Otherwise the
        // triplet holds the tile, the limits and the segment counters.
        final long tilePtr = fedi.RouteApi_getHBMParams(m_cPtr, limitVector.getCPtr(), segmentCounterVector.getCPtr());
        
        if (tilePtr == 0)
        {
            return null;
        }
        
        return new Triplet(new Tile(tilePtr), limitVector.toList(), segmentCounterVector.toList());
    }
    
    
    //----------------------------------------------------------------
    // Cleanup       ------------------------------
    //----------------------------------------------------------------
    
    /**
     * Clears the shared route request, so that no ids, pointers or flags of one query carry over
     * into the next.
     */
    public void resetRouteQuery()
    {
        if (routeRequest != null)
        {
            routeRequest.clear();
        }
    }
    
    public void clearRouteCache() 
    {
        // Dropping the request bytes makes the next request miss the cache, even if it is
        // identical.
        lastRouteInfoBytes = null;
        routeInfo = null;
    }
    
    /** 
     * Check if Load Engine Xgd Thread is running
     */
    public boolean isLoadEngineXgdRunning() 
    {
        // The worker reference is cleared elsewhere when the worker finishes, so a non-null value
        // means the worker is still in use.
        return loadEngineXgdWorker != null;
    }
    
    public void joinAllWorkers()
    {
        if( loadEngineXgdWorker != null)
        {
            HSystem.log("RouteApi: Load Engine Xgd Thread Join Forever");
            // Off the event dispatch thread, this polls once per second for up to 6,000 tries,
            // about 100 minutes, until the worker clears its own reference. On the dispatch
            // thread, it joins directly and clears the reference here.
            if(!SwingUtilities.isEventDispatchThread())
            {
                int count = 0;

                while(loadEngineXgdWorker != null && count < 6000)
                {
                    try
                    {
                        Thread.sleep(1000);
                        count ++;
                    }
                    catch(InterruptedException e)
                    {
                        
                    }
                    
                }
            }
            else
            {
                loadEngineXgdWorker.joinForever();           
                loadEngineXgdWorker = null;
            }
        }
        
        if( initDelayMediatorWorker != null)
        {
            HSystem.log("RouteApi: Init Delay Mediator Swing Worker Join Forever");
            if(!SwingUtilities.isEventDispatchThread())
            {
                int count = 0;
                while(initDelayMediatorWorker != null && count < 6000)
                {
                    try
                    {
                        Thread.sleep(1000);
                        count ++;
                    }
                    catch(InterruptedException e)
                    {
                        
                    }
                }
            }
            else
            {
                initDelayMediatorWorker.joinForever();           
                initDelayMediatorWorker = null;
            }
        }
    }
    
    public void cleanup()
    {
        // The timer task is unregistered and the dead flag set first, so no new work starts while
        // teardown runs.
        HSystem.unregisterPendingTimerTask(pendingTimerTask);
        m_isDead = true;
        // Loading is interrupted before the joins, so the load worker can finish quickly.
        interruptLoadXgdAndInitRouteStorage();
        unInitDelayMediator();
        
        // Workers are joined before the timing timer and worker are stopped, and before the native
        // object is deleted.
        joinAllWorkers();
        if (timingDataTimer != null)
        {
            timingDataTimer.stop();
            timingDataTimer = null;
        }
        if(initTimingDataWorker != null)
        {
            initTimingDataWorker.joinForever();      
            initTimingDataWorker  = null;
        }
        if( routeRequest != null )
        {
            routeRequest.clear();
        }
        // Clearing the builder reference means later request methods must not run. They check
        // m_isDead first.
        routeRequest = null;
        designContext = null;
        loadEngineXgdWorker = null;
        initDelayMediatorWorker = null;
        clearRouteCache();
        // The native object is deleted last, after every worker that uses it has been joined, and
        // the pointer is then zeroed.
        fedi.delete_RouteApi(m_cPtr);
        m_cPtr = 0;
        XgdRenderUtils.debug("RouteApi Disposed");
    }
    
    public boolean isDead()
    {
        return m_isDead;
    }

    /*
     * Route data counts that the RouteData message does not carry; the engine reads them from the
     * serialized route data.
     */

    /**
     * @return the number of loads of the route data
     */
    public static int getLoadCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getLoadCount(bytes, bytes.length);
    }

    /**
     * The BEL references of the route data, each with its wire tags and outline; the engine reads
     * them from the serialized data, in two steps like getBelRefs of a tile. An empty list when it
     * has none.
     */
    public static List<RouteBelRef> getBelRefs(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        final int size = (int) fedi.RouteApi_getRouteDataBelRefsSize(bytes, bytes.length);
        if (size <= 0)
        {
            return new ArrayList<RouteBelRef>();
        }
        final byte[] refs = new byte[size];
        fedi.RouteApi_getRouteDataBelRefsByteArray(refs, size);
        try
        {
            return RouteBelRefList.parseFrom(refs).getBelRefList();
        }
        catch(Exception e)
        {
            HSystem.debug(e);
        }
        return new ArrayList<RouteBelRef>();
    }

    /**
     * @return the number of stubs of the route data
     */
    public static int getStubCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getStubCount(bytes, bytes.length);
    }

    /**
     * @return the number of stubs of its branch data of the route data
     */
    public static int getBranchStubCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getBranchStubCount(bytes, bytes.length);
    }

    /**
     * @return the number of loads of its branch data of the route data
     */
    public static int getBranchLoadCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getBranchLoadCount(bytes, bytes.length);
    }

    /**
     * @return the number of alternate stubs of its branch data of the route data
     */
    public static int getBranchAltCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getBranchAltCount(bytes, bytes.length);
    }

    /**
     * @return the number of alternate stubs in its summary of the route data
     */
    public static int getAltStubCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getAltStubCount(bytes, bytes.length);
    }

    /**
     * @return the number of quads in its summary of the route data
     */
    public static int getQuadCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getQuadCount(bytes, bytes.length);
    }

    /**
     * @return the number of quad-I entries in its summary of the route data
     */
    public static int getQuadICount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getQuadICount(bytes, bytes.length);
    }

    /**
     * @return the number of n/a entries of the route data
     */
    public static int getNaCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getNaCount(bytes, bytes.length);
    }

    /**
     * @return the number of miscellaneous entries of the route data
     */
    public static int getMiscCount(final RouteData routeData)
    {
        final byte[] bytes = routeData.toByteArray();
        return fedi.RouteApi_getMiscCount(bytes, bytes.length);
    }

}
