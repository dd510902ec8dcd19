package ui.data.floorplan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PhyBlock;
import ui.data.common.NativeObject;
import ui.data.common.Rectangle2;
import ui.data.common.SourceInfo;
import ui.data.common.collections.StringIterator;
import ui.data.constraint.MiscConstraintManager;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.netlist.CellView;
import ui.data.netlist.HAnxTransformer;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.noc.NocSolution;
import ui.data.pconstr.InstConstrIter;
import ui.data.pconstr.InstConstrain;
import ui.data.pconstr.LocConstrain;
import ui.data.pconstr.ProhibitConstrain;
import ui.data.pconstr.SiteConstrIter;
import ui.data.place.PlaceApi;
import ui.data.place.PlaceLocSet;
import ui.data.place.TermPlace;
import ui.data.place.TermPlaceParams;
import ui.data.signal.Signal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalResolver;
import ui.data.timing.attribute.model.SdcManager;
import ui.utils.collection.couples.Pair;

public final class ConstraintsHandler extends NativeObject
{
    /**
     * Must be kept equal by hand to the literal that getLimit returns.
     */
    private static final int LIMIT = 40;

    /**
     * The field initializers below run before this body, so these assignments are not overwritten.
     * The HAnxTransformer is built from the netlist the floorplan holds at this point.
     */
    public ConstraintsHandler(long cPtr, ui.data.Floorplan floorplan)
    {
        super(cPtr);
        this.floorplan = floorplan;
        this.placeApi = new PlaceApi(floorplan);
        this.locChecker = new LocChecker(floorplan);
        // ConstraintsPort receives this while the constructor is still running; placeApi is
        // already set by then.
        this.constraintsPort = new ConstraintsPort(this);
        this.anxTransformer = new HAnxTransformer(floorplan.getNetlist());
    }

    public PlaceApi getPlaceApi()
    {
        return this.placeApi;
    }

    /** The engine's messages for the constraints it could not apply. */
    public ConstraintMessages getConstraintMessages()
    {
        return new ConstraintMessages(this.m_cPtr);
    }

    // For hierarchical instances the location of the major child, or else of the first placed descendant, is used.
    private Bel2 resolveLoc(HierInstance paramHierInstance)
    {
        Bel2 localBel2 = null;
        Netlist localNetlist = this.floorplan.getNetlist();
        HierInstance localHierInstance;
        // Flagged instances, and macros with at least one child, are treated as hierarchical. A
        // macro without children falls through to its own location.
        if ((localNetlist.isFlagged(paramHierInstance)) || ((paramHierInstance.isPrimMacro()) && (paramHierInstance.getChildIter().hasNext())))
        {
            if ((localHierInstance = this.anxTransformer.getMajorChild(paramHierInstance)) == null)
            {
                InstanceIter localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
                // If no descendant has a site, localBel2 ends as the last descendant's lookup,
                // which may be null or a Bel2 without a site. Callers test getSite() before
                // trusting it.
                while (localInstanceIter.hasNext())
                {
                    localHierInstance = localInstanceIter.nextInstance();
                    if ((localBel2 = getInstLoc(localHierInstance)) != null)
                        if (localBel2.getSite() != null)
                            break;
                }
            }
            else
            {
                localBel2 = getInstLoc(localHierInstance);
            }
        }
        else
        {
            localBel2 = getInstLoc(paramHierInstance);
        }
        return localBel2;
    }

    /**
     * Resolves like resolveLoc but also reports which instance supplied the location: the major
     * child, the first descendant with a site, or the argument itself. A non-null Pair always
     * holds (instance, Bel2) with a non-null site; otherwise the result is null.
     */
    public Pair findResolvedLoc(HierInstance paramHierInstance)
    {
        Pair localPair = null;
        Bel2 localBel2 = null;
        Netlist localNetlist = this.floorplan.getNetlist();
        HierInstance localHierInstance;
        if ((localNetlist.isFlagged(paramHierInstance)) || ((paramHierInstance.isPrimMacro()) && (paramHierInstance.getChildIter().hasNext())))
        {
            if ((localHierInstance = this.anxTransformer.getMajorChild(paramHierInstance)) == null)
            {
                InstanceIter localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
                while (localInstanceIter.hasNext())
                {
                    localHierInstance = localInstanceIter.nextInstance();
                    if ((localBel2 = getInstLoc(localHierInstance)) != null)
                        if (localBel2.getSite() != null)
                        {
                            paramHierInstance = localHierInstance;
                            break;
                        }
                }
            }
            else
            {
                paramHierInstance = localHierInstance;
                localBel2 = getInstLoc(paramHierInstance);
            }
        }
        else
        {
            localBel2 = getInstLoc(paramHierInstance);
        }
        if ((localBel2 != null) && (localBel2.getSite() != null))
            localPair = new Pair(paramHierInstance, localBel2);
        return localPair;
    }

    public Bel2 getInstLoc(HierInstance paramHierInstance)
    {
        return this.placeApi.getInstLoc(paramHierInstance);
    }

    /**
     * The site bel the instance is placed on, or null when it is not placed.
     */
    public ui.data.device.bel.Bel getBel(HierInstance paramHierInstance)
    {
        Bel2 localBel2 = getInstLoc(paramHierInstance);
        return localBel2 != null ? localBel2.getSiteBel() : null;
    }

    public Bel2 getTermLocation(TerminalObject paramTerminalObject)
    {
        return this.placeApi.getTermLocation(paramTerminalObject);
    }

    public Site getTermSite(TerminalObject paramTerminalObject)
    {
        Bel2 localBel2 = getTermLocation(paramTerminalObject);
        return localBel2 != null ? localBel2.getSite() : null;
    }

    public boolean hasPlacedLoc(HierInstance paramHierInstance)
    {
        boolean bool = false;
        Netlist localNetlist = this.floorplan.getNetlist();
        InstanceIter localInstanceIter;
        Bel2 localBel2;
        // In the leaf case an instance counts as placed when its own location exists and is not
        // marked unplaced. In the hierarchical case any descendant placed that way is enough.
        if ((!localNetlist.isFlagged(paramHierInstance)) && ((!paramHierInstance.isPrimMacro()) || (!paramHierInstance.getChildIter().hasNext())))
        {
            localBel2 = getInstLoc(paramHierInstance);
            if ((localBel2 != null) && (!localBel2.isUnplaced()))
                bool = true;
        }
        else
        {
            localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
            while (localInstanceIter.hasNext())
            {
                localBel2 = getInstLoc(localInstanceIter.nextInstance());
                if ((localBel2 != null) && (!localBel2.isUnplaced()))
                {
                    bool = true;
                    break;
                }
            }
        }
        // Falls back to descendants whenever nothing was found and the instance has children. This
        // reaches instances that took the leaf branch above, such as a parent that is neither
        // flagged nor a macro.
        if ((!bool) && (paramHierInstance.getChildIter().hasNext()))
        {
            localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
            while (localInstanceIter.hasNext())
            {
                localBel2 = getInstLoc(localInstanceIter.nextInstance());
                if ((localBel2 != null) && (!localBel2.isUnplaced()))
                {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }

    /**
     * A leaf yields at most one location; a hierarchical instance yields every placed descendant
     * location in iteration order. Null and unplaced locations are left out, so an empty list
     * means nothing is placed.
     */
    public ArrayList getPlacedLocs(HierInstance paramHierInstance)
    {
        ArrayList localArrayList = new ArrayList();
        Netlist localNetlist = this.floorplan.getNetlist();
        Bel2 localBel2;
        if ((!localNetlist.isFlagged(paramHierInstance)) && ((!paramHierInstance.isPrimMacro()) || (!paramHierInstance.getChildIter().hasNext())))
        {
            localBel2 = getInstLoc(paramHierInstance);
            if ((localBel2 != null) && (!localBel2.isUnplaced()))
                localArrayList.add(localBel2);
        }
        else
        {
            InstanceIter localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
            while (localInstanceIter.hasNext())
            {
                localBel2 = getInstLoc(localInstanceIter.nextInstance());
                if ((localBel2 != null) && (!localBel2.isUnplaced()))
                    localArrayList.add(localBel2);
            }
        }
        return localArrayList;
    }

    /**
     * Reduces the placed locations to distinct sites. Entries without a site are dropped, and the
     * HashSet gives no particular order.
     */
    public Collection getPlacedSites(HierInstance paramHierInstance)
    {
        ArrayList localArrayList = getPlacedLocs(paramHierInstance);
        HashSet localHashSet = new HashSet(1);
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
            Bel2 localBel2 = (Bel2)localIterator.next();
            Site localSite = localBel2.getSite();
            if (localSite != null)
                localHashSet.add(localSite);
        }
        return localHashSet;
    }

    /**
     * For a leaf the location is returned whether or not it is checked. The isCheckedBel filter
     * applies only to the descendants of a hierarchical instance.
     */
    public ArrayList getNonCheckedLocs(HierInstance paramHierInstance)
    {
        Netlist localNetlist = this.floorplan.getNetlist();
        ArrayList localArrayList = new ArrayList();
        Bel2 localBel2;
        if ((!localNetlist.isFlagged(paramHierInstance)) && ((!paramHierInstance.isPrimMacro()) || (!paramHierInstance.getChildIter().hasNext())))
        {
            localBel2 = getInstLoc(paramHierInstance);
            if (localBel2 != null)
                localArrayList.add(localBel2);
        }
        else
        {
            InstanceIter localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
            while (localInstanceIter.hasNext())
            {
                localBel2 = getInstLoc(localInstanceIter.nextInstance());
                if ((localBel2 != null) && (!localBel2.isCheckedBel()))
                    localArrayList.add(localBel2);
            }
        }
        return localArrayList;
    }

    /**
     * Mirrors getNonCheckedLocs. A leaf's Loc constraint is returned as is. A descendant's
     * constraint is kept only when that descendant has a location that is not checked, so
     * constrained descendants without a location are dropped.
     */
    public Collection getLocConstrains(HierInstance paramHierInstance)
    {
        Netlist localNetlist = this.floorplan.getNetlist();
        ArrayList localArrayList = new ArrayList();
        LocConstrain localLocConstrain;
        if ((!localNetlist.isFlagged(paramHierInstance)) && ((!paramHierInstance.isPrimMacro()) || (!paramHierInstance.getChildIter().hasNext())))
        {
            localLocConstrain = findLocConstrain(paramHierInstance);
            if (localLocConstrain != null)
                localArrayList.add(localLocConstrain);
        }
        else
        {
            InstanceIter localInstanceIter = localNetlist.getInternalDescendants(paramHierInstance);
            while (localInstanceIter.hasNext())
            {
                HierInstance localHierInstance = localInstanceIter.nextInstance();
                localLocConstrain = findLocConstrain(localHierInstance);
                if (localLocConstrain != null)
                {
                    Bel2 localBel2 = getInstLoc(localHierInstance);
                    if ((localBel2 != null) && (!localBel2.isCheckedBel()))
                        localArrayList.add(localLocConstrain);
                }
            }
        }
        return localArrayList;
    }

    /**
     * Returns the first LocConstrain among the instance's constraints, skipping other kinds; null
     * when there is none.
     */
    public LocConstrain findLocConstrain(HierInstance paramHierInstance)
    {
        InstConstrIter localInstConstrIter = findInstConstrIter(paramHierInstance);
        LocConstrain localLocConstrain = null;
        while (localInstConstrIter.hasNext())
        {
            InstConstrain localInstConstrain = localInstConstrIter.nextConstrain();
            if ((localInstConstrain instanceof LocConstrain))
            {
                localLocConstrain = (LocConstrain)localInstConstrain;
                break;
            }
        }
        return localLocConstrain;
    }

    public boolean hasRoutingOrPlacement()
    {
        return (this.placeApi.getAllInstanceCount() > 0) || (hasTerminals());
    }

    public boolean isPlacedAt(HierInstance paramHierInstance, Bel2 paramBel2)
    {
        Bel2 localBel2 = this.placeApi.getInstLoc(paramHierInstance);
        return (localBel2 != null) && (localBel2.equals(paramBel2));
    }

    /**
     * Returns Pair(unfixed, fixed). An instance is fixed only when its location has a site and
     * isLocFixed; instances lacking a location or site go to the first list. True iterates
     * Bel-type instances, false iterates all instances.
     */
    public Pair partitionInstances(boolean belTypeOnly)
    {
        ArrayList localArrayList1 = new ArrayList(50);
        ArrayList localArrayList2 = new ArrayList(this.placeApi.getAllInstanceCount());
        InstanceIter localInstanceIter = belTypeOnly ? this.placeApi.createAllBelTypeInstanceIter() : this.placeApi.createAllInstanceIter();
        while (localInstanceIter.hasNext())
        {
            HierInstance localHierInstance = localInstanceIter.nextInstance();
            Bel2 localBel2 = getInstLoc(localHierInstance);
            if ((localBel2 != null) && (localBel2.getSite() != null) && (localBel2.isLocFixed()))
                localArrayList1.add(localHierInstance);
            else
                localArrayList2.add(localHierInstance);
        }
        return new Pair(localArrayList2, localArrayList1);
    }

    /**
     * Same (unfixed, fixed) split, restricted to one site. Returns null rather than two empty
     * lists when the site holds no instances. A Bel2 built from the site alone is the query,
     * matching getSiteInstanceSize.
     */
    public Pair partitionSiteInstances(Site paramSite)
    {
        Pair localPair = null;
        ArrayList localArrayList1 = null;
        ArrayList localArrayList2 = null;
        Bel2 localBel2 = null;
        int i = this.placeApi.getSiteInstanceSize(paramSite);
        InstanceIter localInstanceIter;
        if (i == 0)
        {
            localPair = null;
        }
        else
        {
            localArrayList2 = new ArrayList(this.placeApi.getFixedInstanceSize(paramSite));
            localArrayList1 = new ArrayList(i);
            localBel2 = new Bel2(paramSite);
            localInstanceIter = this.placeApi.createBelTypeInstanceIter(localBel2);
            while (localInstanceIter.hasNext())
            {
                HierInstance localHierInstance = localInstanceIter.nextInstance();
                Bel2 localBel21 = getInstLoc(localHierInstance);
                if ((localBel21 != null) && (localBel21.getSite() != null) && (localBel21.isLocFixed()))
                    localArrayList2.add(localHierInstance);
                else
                    localArrayList1.add(localHierInstance);
            }
            localPair = new Pair(localArrayList1, localArrayList2);
        }
        return localPair;
    }

    public ArrayList getLocInstances(Bel2 paramBel2)
    {
        int i = this.placeApi.getLocInstanceSize(paramBel2);
        ArrayList localArrayList = new ArrayList(i);
        InstanceIter localInstanceIter = this.placeApi.createBelTypeInstanceIter(paramBel2);
        while (localInstanceIter.hasNext())
            localArrayList.add(localInstanceIter.nextInstance());
        return localArrayList;
    }

    public ArrayList getAllInstances(boolean belTypeOnly)
    {
        ArrayList localArrayList = new ArrayList(this.placeApi.getAllInstanceCount());
        InstanceIter localInstanceIter = belTypeOnly ? this.placeApi.createAllBelTypeInstanceIter() : this.placeApi.createAllInstanceIter();
        while (localInstanceIter.hasNext())
            localArrayList.add(localInstanceIter.nextInstance());
        return localArrayList;
    }

    public int getTileSiteCount(Tile paramTile)
    {
        return this.placeApi.getTileSiteInstanceSize(paramTile);
    }

    public int getSiteInstanceCount(Site paramSite)
    {
        return this.placeApi.getSiteInstanceSize(paramSite);
    }

    public ArrayList getSiteInstances(Site paramSite)
    {
        int i = this.placeApi.getSiteInstanceSize(paramSite);
        ArrayList localArrayList = new ArrayList(i);
        if (i == 0)
            return localArrayList;
        Bel2 localBel2 = new Bel2(paramSite);
        InstanceIter localInstanceIter = this.placeApi.createBelTypeInstanceIter(localBel2);
        while (localInstanceIter.hasNext())
            localArrayList.add(localInstanceIter.nextInstance());
        return localArrayList;
    }

    public HierInstance getFirstSiteInstance(Site paramSite)
    {
        HierInstance localHierInstance = null;
        ArrayList localArrayList = getSiteInstances(paramSite);
        if (!localArrayList.isEmpty())
            localHierInstance = (HierInstance)localArrayList.get(0);
        return localHierInstance;
    }

    /**
     * Collects the terminals of every instance on the site. While HD is busy it also adds the
     * signals of the whole tile, not just this site. An empty site returns an empty list at once,
     * even if its tile has signals.
     */
    public ArrayList getSiteTerms(Site paramSite)
    {
        ArrayList localArrayList1 = getSiteInstances(paramSite);
        if (localArrayList1.isEmpty())
            return new ArrayList();
        // Capacity assumes about ten terminals per instance; it is only a sizing hint.
        ArrayList localArrayList2 = new ArrayList(localArrayList1.size() * 10);
        Iterator localIterator = localArrayList1.iterator();
        while (localIterator.hasNext())
        {
            HierInstance localHierInstance = (HierInstance)localIterator.next();
            localArrayList2.addAll(localHierInstance.getInstTerms());
        }
        if ((this.floorplan.isHdBusy()) && (this.floorplan.getFloorplanApi().hasTileSignal(paramSite.getTile())))
        {
            localArrayList2.addAll(this.floorplan.getFloorplanApi().getTileSignals(paramSite.getTile()));
        }
        // Collections.sort uses natural ordering, so InstTerms and tile signals must be mutually
        // Comparable or this throws ClassCastException.
        Collections.sort(localArrayList2);
        return localArrayList2;
    }

    /** True when a partition pin terminal of the HD part pins sits on the tile. */
    public boolean hasTileSignal(Tile paramTile)
    {
        return this.floorplan.getDeviceBuilder().hasPartPinTerminalsForTile(paramTile);
    }

    /** The signals of the partition pin terminals on the tile. */
    public ArrayList getTileSignals(Tile paramTile)
    {
        return this.floorplan.getDeviceBuilder().selectPartPins(paramTile, this.floorplan.getNetlist().getSigTree());
    }

    public ArrayList getTileSiteInstances(Tile paramTile)
    {
        int i = this.placeApi.getTileSiteInstanceSize(paramTile);
        ArrayList localArrayList = new ArrayList(i);
        if (i == 0)
            return localArrayList;
        // The cast requires getSites to return an ArrayList.
        ArrayList localArrayList1 = paramTile.getSites(this.floorplan.getDeviceModel());
        Iterator localIterator = localArrayList1.iterator();
        while (localIterator.hasNext())
        {
            Site localSite = (Site)localIterator.next();
            localArrayList.addAll(getSiteInstances(localSite));
        }
        return localArrayList;
    }

    /**
     * Tile signals are added even when no instance sits on the tile, so the result may contain
     * only signals.
     */
    public ArrayList getTileTerms(Tile paramTile)
    {
        ArrayList localArrayList1 = getTileSiteInstances(paramTile);
        ArrayList localArrayList2 = new ArrayList(localArrayList1.size() * 10);
        Iterator localIterator = localArrayList1.iterator();
        while (localIterator.hasNext())
        {
            HierInstance localHierInstance = (HierInstance)localIterator.next();
            localArrayList2.addAll(localHierInstance.getInstTerms());
        }
        if ((this.floorplan.isHdBusy()) && (this.floorplan.getFloorplanApi().hasTileSignal(paramTile)))
        {
            localArrayList2.addAll(this.floorplan.getFloorplanApi().getTileSignals(paramTile));
        }
        Collections.sort(localArrayList2);
        return localArrayList2;
    }

    public int getAllInstanceCount()
    {
        return this.placeApi.getAllInstanceCount();
    }

    /**
     * Returns Pair(unfixed count, fixed count); for example, 5 instances on the site with 2 fixed
     * gives (3, 2). Null when the site is empty.
     */
    public Pair getPlacedCounts(Site paramSite)
    {
        Pair localPair = null;
        int i = this.placeApi.getSiteInstanceSize(paramSite);
        if (i != 0)
        {
            int j = this.placeApi.getFixedInstanceSize(paramSite);
            localPair = new Pair(i - j, j);
        }
        return localPair;
    }

    public Collection getInstanceList()
    {
        Collection localCollection = new ArrayList();
        InstanceIter localInstanceIter = createBelOnlyInstanceIter();
        while (localInstanceIter.hasNext())
            localCollection.add(localInstanceIter.nextInstance());
        return localCollection;
    }

    public InstanceIter createBelOnlyInstanceIter()
    {
        return new InstanceIter(floorplani.ConstraintsHandler_createBelOnlyInstanceIter(this.m_cPtr));
    }

    /**
     * A null arc set gives null. Only the first instance on the pin's site is asked to map the
     * pin; other instances on the same site are not consulted.
     */
    public InstTerm getSitePinNet(SitePin paramSitePin, ArcSet paramArcSet)
    {
        InstTerm localInstTerm = null;
        if (paramArcSet == null)
            localInstTerm = null;
        else
        {
            Site localSite = paramSitePin.getSite();
            HierInstance localHierInstance = getFirstSiteInstance(localSite);
            localInstTerm = localHierInstance == null ? null : localHierInstance.findTermBySite(paramSitePin, paramArcSet);
        }
        return localInstTerm;
    }

    /**
     * A zero native handle means no iterator and gives null.
     */
    public StringIterator getUcfFileIter()
    {
        StringIterator localStringIterator = null;
        long l = floorplani.ConstraintsHandler_createUcfFileIter(this.m_cPtr);
        if (l == 0L)
            localStringIterator = null;
        else
            localStringIterator = new StringIterator(l);
        return localStringIterator;
    }

    private InstConstrIter findInstConstrIter(HierInstance paramHierInstance)
    {
        return new InstConstrIter(floorplani.ConstraintsHandler_createInstConstrIter(this.m_cPtr, paramHierInstance.getCPtr()));
    }

    public SiteConstrIter createSiteConstrIter(Site paramSite)
    {
        SiteConstrIter localSiteConstrIter = null;
        long l = floorplani.ConstraintsHandler_createSiteConstrIter(this.m_cPtr, paramSite.getCPtr());
        if (l == 0L)
            localSiteConstrIter = null;
        else
            localSiteConstrIter = new SiteConstrIter(l);
        return localSiteConstrIter;
    }

    /**
     * Returns null when the native handle is zero.
     */
    public SiteConstrIter createAllSitesConstrIter()
    {
        SiteConstrIter localSiteConstrIter = null;
        long l = floorplani.ConstraintsHandler_createAllSitesConstrIter(this.m_cPtr);
        if (l == 0L)
            localSiteConstrIter = null;
        else
            localSiteConstrIter = new SiteConstrIter(l);
        return localSiteConstrIter;
    }

    public boolean hasAllSitesConstr()
    {
        return createAllSitesConstrIter().hasNext();
    }

    /**
     * Every entry of the all-sites iterator is cast to ProhibitConstrain, so any other constraint
     * type throws ClassCastException. Constraints without a site are skipped.
     */
    public Collection getConstrainedSites()
    {
        ArrayList localArrayList = new ArrayList();
        SiteConstrIter localSiteConstrIter = createAllSitesConstrIter();
        while (localSiteConstrIter.hasNext())
        {
            ProhibitConstrain localProhibitConstrain = (ProhibitConstrain)localSiteConstrIter.nextSiteConstrain();
            Site localSite = localProhibitConstrain.getSite();
            if (localSite != null)
                localArrayList.add(localSite);
        }
        return localArrayList;
    }

    /**
     * Gathers the active routes of all site constraints, with the same ProhibitConstrain cast.
     */
    public Collection getProhibitRoutes()
    {
        ArrayList localArrayList = new ArrayList();
        SiteConstrIter localSiteConstrIter = createAllSitesConstrIter();
        while (localSiteConstrIter.hasNext())
        {
            ProhibitConstrain localProhibitConstrain = (ProhibitConstrain)localSiteConstrIter.nextSiteConstrain();
            localArrayList.addAll(localProhibitConstrain.getActiveRoutes());
        }
        return localArrayList;
    }

    public boolean canPlace(PlaceLocSet paramPlaceLocSet, StringBuilder paramStringBuilder)
    {
        return this.placeApi.canPlace(paramPlaceLocSet, paramStringBuilder);
    }

    /**
     * The reason text goes to a throwaway builder and is lost.
     */
    public boolean canPlaceAt(HierInstance paramHierInstance, Bel2 paramBel2)
    {
        PlaceLocSet localPlaceLocSet = new PlaceLocSet();
        localPlaceLocSet.insertInstance(paramHierInstance, paramBel2, getDeviceInfo());
        return this.placeApi.canPlace(localPlaceLocSet, new StringBuilder());
    }

    public boolean canPlaceAt(HierInstance paramHierInstance, Bel2 paramBel2, StringBuilder paramStringBuilder)
    {
        PlaceLocSet localPlaceLocSet = new PlaceLocSet();
        localPlaceLocSet.insertInstance(paramHierInstance, paramBel2, getDeviceInfo());
        return this.placeApi.canPlace(localPlaceLocSet, paramStringBuilder);
    }

    /**
     * Clears paramStringBuilder first, so earlier content never survives. A signal without a
     * terminal fails with an empty message.
     */
    public boolean canPlaceSignal(Signal paramSignal, Site paramSite, StringBuilder paramStringBuilder)
    {
        boolean bool = false;
        TerminalObject localTerminalObject = paramSignal.getTerm();
        paramStringBuilder.setLength(0);
        if (localTerminalObject == null)
            bool = false;
        else
        {
            PlaceLocSet localPlaceLocSet = new PlaceLocSet();
            localPlaceLocSet.insertPort(paramSignal, paramSite, getDeviceInfo());
            bool = canPlace(localPlaceLocSet, paramStringBuilder);
        }
        return bool;
    }

    /**
     * A signal can be placed on a site only through that site's package pin. A site without a pin
     * fails with a message naming the site; a signal without a terminal fails with an empty
     * message.
     */
    public boolean canPlaceSignalPin(Signal paramSignal, Site paramSite, StringBuilder paramStringBuilder)
    {
        boolean bool = false;
        paramStringBuilder.setLength(0);
        TerminalObject localTerminalObject = paramSignal.getTerm();
        if (localTerminalObject == null)
            bool = false;
        else
        {
            PackagePin localPackagePin = this.floorplan.getDeviceModel().getDevicePackage().getPinBySite(paramSite);
            if (localPackagePin == null)
            {
                bool = false;
                paramStringBuilder.append("Site '" + paramSite.getSiteName(this.floorplan.getDeviceModel().getDeviceInfo()) + "' does not have a package pin for this device");
            }
            else
            {
                TermPlace localTermPlace = new TermPlace(this.floorplan);
                TerminalVector localTerminalVector1 = new TerminalVector(localTerminalObject);
                // Exact pin placement with package-view alignment is tried first. Its reason text
                // goes to a discarded builder, so only the fallback can report a reason.
                if (localTermPlace.canPlace(localTerminalVector1, localPackagePin, createPackageViewParams(), new InstanceVector(), new PlaceLocVector(), new TerminalVector(), new PlaceLocVector(), new StringBuilder()))
                {
                    bool = true;
                }
                else
                {
                    // As a fallback, the single pin is treated as an area and area placement is
                    // tried with default parameters. Its message is the one the caller sees.
                    PackagePinVector localPackagePinVector = new PackagePinVector(localPackagePin);
                    paramStringBuilder.setLength(0);
                    bool = localTermPlace.canPlaceArea(localTerminalVector1, localPackagePinVector, new InstanceVector(), new PlaceLocVector(), new TerminalVector(), new PlaceLocVector(), new TermPlaceParams(), true, paramStringBuilder);
                }
            }
        }
        return bool;
    }

    /**
     * Only package-view alignment differs from the default TermPlaceParams.
     */
    private TermPlaceParams createPackageViewParams()
    {
        TermPlaceParams localTermPlaceParams = new TermPlaceParams();
        localTermPlaceParams.setPackageViewAlign(true);
        return localTermPlaceParams;
    }

    public Rectangle2 getNetBoundingBox(Net paramNet)
    {
        return this.placeApi.getNetBoundingBox(paramNet);
    }

    public boolean isLegalAppendInstConstrain(HierInstance paramHierInstance, PhyBlock paramPhyBlock)
    {
        return this.locChecker.isLegalAppendInstConstrain(paramHierInstance, paramPhyBlock);
    }

    public void pruneLocs(HierInstance paramHierInstance)
    {
        this.locChecker.pruneLocsOutsidePBlock(paramHierInstance);
    }

    public boolean isTimingConstraintsReady()
    {
        return floorplani.ConstraintsHandler_timingConstraintsReady(this.m_cPtr);
    }

    public boolean hasTimingConstraints()
    {
        return floorplani.ConstraintsHandler_hasTimingConstraints(this.m_cPtr);
    }

    /** True when the design locks the site, so nothing on it may be moved or changed. */
    public boolean isSiteLocked(Site paramSite)
    {
        return floorplani.ConstraintsHandler_isSiteLocked(this.m_cPtr, paramSite.getCPtr());
    }

    /** True when the design locks the BEL, so nothing on it may be moved or changed. */
    public boolean isBelLocked(ui.data.device.bel.Bel paramBel)
    {
        return floorplani.ConstraintsHandler_isBelLocked(this.m_cPtr, paramBel.getCPtr());
    }

    public boolean hasLocInstances(Bel2 paramBel2)
    {
        return this.placeApi.getLocInstanceSize(paramBel2) > 0;
    }

    /**
     * Uses isPlaced, so a hierarchical member counts when its resolved location has a site. A
     * block with no instances gives false.
     */
    public boolean hasInstInBlock(PhyBlock paramPhyBlock)
    {
        boolean bool = false;
        Iterator localIterator = paramPhyBlock.getChildIter();
        while (localIterator.hasNext())
        {
            HierInstance localHierInstance = (HierInstance)localIterator.next();
            if (isPlaced(localHierInstance))
            {
                bool = true;
                break;
            }
        }
        return bool;
    }

    public boolean checkEvent(FloorplanEvent event)
    {
        return this.constraintsPort.hasLocInside(event.getBlock(), event);
    }

    /**
     * Placed means the resolved location has a site. hasPlacedLoc tests isUnplaced instead.
     */
    public boolean isPlaced(HierInstance paramHierInstance)
    {
        Bel2 localBel2 = resolveLoc(paramHierInstance);
        return (localBel2 != null) && (localBel2.getSite() != null);
    }

    public boolean hasBelOnlyConstraint(HierInstance paramHierInstance)
    {
        return floorplani.ConstraintsHandler_hasBelOnlyConstraint(this.m_cPtr, paramHierInstance.getCPtr());
    }

    /** True when the instance is constrained to a site only, with no BEL given. */
    public boolean hasSiteOnlyConstraint(HierInstance paramHierInstance)
    {
        return floorplani.ConstraintsHandler_hasSiteOnlyConstraint(this.m_cPtr, paramHierInstance.getCPtr());
    }

    public boolean canAssign(HierInstance paramHierInstance)
    {
        return floorplani.ConstraintsHandler_canAssign(this.m_cPtr, paramHierInstance.getCPtr());
    }

    /** True when the instance may be assigned to the given pblock. */
    public boolean canAssign(HierInstance paramHierInstance, PhyBlock paramPhyBlock)
    {
        return floorplani.ConstraintsHandler_canAssignToPblock(this.m_cPtr, paramHierInstance.getCPtr(), paramPhyBlock.getCPtr());
    }

    /** The BEL element index the instance is placed on, or BelElement.NA. */
    public int getElementIndex(HierInstance paramHierInstance)
    {
        return floorplani.ConstraintsHandler_getElementIndex(this.m_cPtr, paramHierInstance.getCPtr());
    }

    /** The inset, in logical units, by which placement outlines are drawn inside a site's box. */
    public int getInset()
    {
        return floorplani.ConstraintsHandler_getInset(this.m_cPtr);
    }

    public boolean canAssignLeaf(HierInstance paramHierInstance)
    {
        return floorplani.ConstraintsHandler_canAssignLeaf(this.m_cPtr, paramHierInstance.getCPtr());
    }

    public boolean isPlaceable(Net paramNet)
    {
        return floorplani.ConstraintsHandler_isPlaceable(this.m_cPtr, paramNet.getCPtr());
    }

    public boolean isLocFixedPlaced(HierInstance paramHierInstance)
    {
        boolean bool = false;
        Bel2 localBel2 = resolveLoc(paramHierInstance);
        if ((localBel2 != null) && (localBel2.getSite() != null))
            bool = localBel2.isLocFixed();
        return bool;
    }

    /**
     * A non-null terminal must have a location, since getSite is called on it without a check. A
     * location without a site counts as not fixed.
     */
    public boolean isFixedTerm(TerminalObject paramTerminalObject)
    {
        boolean bool = false;
        if (paramTerminalObject == null)
            bool = false;
        else
        {
            Bel2 localBel2 = getTermLocation(paramTerminalObject);
            if (localBel2.getSite() != null)
                bool = localBel2.isLocFixed();
            else
                bool = false;
        }
        return bool;
    }

    public boolean isVisible(TerminalObject paramTerminalObject)
    {
        return floorplani.ConstraintsHandler_isVisible(this.m_cPtr, paramTerminalObject.getCPtr());
    }

    /** Whether the floorplan lets the terminal be deleted (the engine decides). */
    public boolean canDelete(TerminalObject paramTerminalObject)
    {
        return floorplani.ConstraintsHandler_canDelete(this.m_cPtr, paramTerminalObject.getCPtr());
    }

    /** Whether the floorplan lets the terminal's placement be cleared (the engine decides). */
    public boolean canUnplace(TerminalObject paramTerminalObject)
    {
        return floorplani.ConstraintsHandler_canUnplace(this.m_cPtr, paramTerminalObject.getCPtr());
    }

    /**
     * Same precondition as isFixedTerm: a non-null terminal is expected to have a location.
     */
    public boolean isPlacedTerm(TerminalObject paramTerminalObject)
    {
        boolean bool = false;
        if (paramTerminalObject == null)
            bool = false;
        else
        {
            Bel2 localBel2 = getTermLocation(paramTerminalObject);
            bool = localBel2.getSite() != null;
        }
        return bool;
    }

    /**
     * True as soon as one signal's terminal is loc-fixed, as isFixedTerm tests. A placed but
     * unfixed terminal is not enough.
     */
    public boolean hasPlacedSignal()
    {
        boolean bool = false;
        SignalIterator localSignalIterator = this.floorplan.getNetlist().getSigTree().getRoot().signalIterator();
        while (localSignalIterator.hasNext())
        {
            if (isFixedTerm(localSignalIterator.nextSignal().getTerm()))
            {
                bool = true;
                break;
            }
        }
        return bool;
    }

    public boolean hasTerminals()
    {
        return this.placeApi.getTerminalCount() > 0;
    }

    public boolean hasSiteInstances(Site paramSite)
    {
        return this.placeApi.getSiteInstanceSize(paramSite) > 0;
    }

    public boolean hasLocInstance(Bel2 paramBel2)
    {
        return this.placeApi.getLocInstanceSize(paramBel2) > 0;
    }

    /**
     * Counts the signals whose terminal is loc-fixed, using the same test as hasPlacedSignal.
     */
    public int countPlacedSignals()
    {
        int i = 0;
        SignalIterator localSignalIterator = this.floorplan.getNetlist().getSigTree().getRoot().signalIterator();
        while (localSignalIterator.hasNext())
        {
            if (isFixedTerm(localSignalIterator.nextSignal().getTerm()))
                ++i;
        }
        return i;
    }

    /**
     * Returns instances whose location has a site. Internal instances are replaced by their source
     * term, so the list may hold instances that were not themselves iterated.
     */
    public ArrayList getPlacedNets()
    {
        ArrayList localArrayList = new ArrayList();
        InstanceIter localInstanceIter = this.placeApi.createAllBelTypeInstanceIter();
        while (localInstanceIter.hasNext())
        {
            HierInstance localHierInstance = localInstanceIter.nextInstance();
            Bel2 localBel2 = getInstLoc(localHierInstance);
            if ((localBel2 != null) && (localBel2.getSite() != null))
            {
                if (this.floorplan.getNetlist().isInternalInstance(localHierInstance))
                    localHierInstance = this.floorplan.getNetlist().getSourceTerm(localHierInstance);
                localArrayList.add(localHierInstance);
            }
        }
        return localArrayList;
    }

    /**
     * Returns loc-fixed instances with a sited location, without the source-term substitution done
     * in getPlacedNets.
     */
    public ArrayList getFixedNets()
    {
        ArrayList localArrayList = new ArrayList();
        InstanceIter localInstanceIter = this.placeApi.createAllBelTypeInstanceIter();
        while (localInstanceIter.hasNext())
        {
            HierInstance localHierInstance = localInstanceIter.nextInstance();
            Bel2 localBel2 = getInstLoc(localHierInstance);
            if ((localBel2 != null) && (localBel2.getSite() != null) && (localBel2.isLocFixed()))
                localArrayList.add(localHierInstance);
        }
        return localArrayList;
    }

    /**
     * Instances that carry a BEL-only constraint.
     */
    public ArrayList getBelOnlyCells()
    {
        ArrayList localArrayList = new ArrayList();
        InstanceIter localInstanceIter = this.placeApi.createAllBelTypeInstanceIter();
        while (localInstanceIter.hasNext())
        {
            HierInstance localHierInstance = localInstanceIter.nextInstance();
            if (hasBelOnlyConstraint(localHierInstance))
                localArrayList.add(localHierInstance);
        }
        return localArrayList;
    }

    /**
     * Signals of the terminals that have a sited location.
     */
    public ArrayList getPlacedPorts()
    {
        ArrayList localArrayList = new ArrayList();
        TerminalIter localTerminalIter = this.placeApi.createAllTerminalIter();
        SignalResolver localSignalResolver = this.floorplan.getNetlist().getSigTree();
        while (localTerminalIter.hasNext())
        {
            TerminalObject localTerminalObject = localTerminalIter.nextTerminal();
            Signal localSignal = localSignalResolver.getSignalOf(localTerminalObject);
            if ((localSignal != null) && isPlacedTerm(localTerminalObject))
                localArrayList.add(localSignal);
        }
        return localArrayList;
    }

    /**
     * Terminals that have no signal are skipped.
     */
    public ArrayList getSignals()
    {
        ArrayList localArrayList = new ArrayList();
        TerminalIter localTerminalIter = this.placeApi.createAllTerminalIter();
        SignalResolver localSignalResolver = this.floorplan.getNetlist().getSigTree();
        while (localTerminalIter.hasNext())
        {
            TerminalObject localTerminalObject = localTerminalIter.nextTerminal();
            Signal localSignal = localSignalResolver.getSignalOf(localTerminalObject);
            if (localSignal != null)
                localArrayList.add(localSignal);
        }
        return localArrayList;
    }

    /**
     * Created on the first call and reused afterwards; cleanup does not reset it.
     */
    public SdcManager getSdcManager()
    {
        if (this.sdcManager == null)
        {
            long l = floorplani.ConstraintsHandler_getSDCMgr(this.m_cPtr);
            this.sdcManager = new SdcManager(l);
        }
        return this.sdcManager;
    }

    public MiscConstraintManager getMiscManager()
    {
        if (this.miscManager == null)
        {
            long l = floorplani.ConstraintsHandler_getMiscMgr(this.m_cPtr);
            this.miscManager = new MiscConstraintManager(l);
        }
        return this.miscManager;
    }

    /**
     * Pairs an instance with a partner: an internal instance with its source term, a macro with
     * its sink term, anything else with itself. The answer is supportsBelConstraint(partner,
     * original). A null argument, or a partner lookup that returns null, gives false.
     */
    public boolean isDriverPair(HierInstance paramHierInstance)
    {
        HierInstance localHierInstance = paramHierInstance;
        Netlist localNetlist = this.floorplan.getNetlist();
        if ((paramHierInstance != null) && (localNetlist.isInternalInstance(paramHierInstance)))
            paramHierInstance = localNetlist.getSourceTerm(paramHierInstance);
        else
            if ((paramHierInstance != null) && (paramHierInstance.isPrimMacro()))
                paramHierInstance = localNetlist.getSinkTerm(paramHierInstance);
        if ((localHierInstance != null) && (paramHierInstance != null))
            return supportsBelConstraint(paramHierInstance, localHierInstance);
        return false;
    }

    /**
     * Not cached: each call wraps the handle anew, and a zero handle gives null.
     */
    public NocSolution getNocSolution()
    {
        long l = floorplani.ConstraintsHandler_getHIPConstrMgr(this.m_cPtr);
        NocSolution localNocSolution = null;
        if (l != 0L)
            localNocSolution = new NocSolution(l);
        return localNocSolution;
    }

    /**
     * UI and UCF source types are combined by adding the two constants before the native count.
     */
    public int getConstraintCount(CellView paramCellView)
    {
        return floorplani.ConstraintsHandler_numConstr(this.m_cPtr, paramCellView.getCPtr(), SourceInfo.UI_SOURCE_TYPE + SourceInfo.UCF_SOURCE_TYPE);
    }

    public int getBelType(HierInstance paramHierInstance)
    {
        return this.placeApi.getBelType(paramHierInstance);
    }

    public boolean isInstOnCenterSite(HierInstance paramHierInstance)
    {
        return this.placeApi.isInstOnCenterSite(paramHierInstance);
    }

    private boolean supportsBelConstraint(HierInstance paramHierInstance1, HierInstance paramHierInstance2)
    {
        return this.placeApi.supportsBelConstraint(paramHierInstance1, paramHierInstance2);
    }

    /**
     * With no location the instance is reported as not movable. Otherwise it is movable when the
     * native element-fixed flag is clear.
     */
    /** True when every instance of the list can be moved. */
    public boolean checkCanMove(ArrayList instances)
    {
        for (Object instance : instances)
        {
            if (!isMovable((HierInstance) instance))
                return false;
        }
        return true;
    }

    public boolean isMovable(HierInstance paramHierInstance)
    {
        boolean bool = false;
        Bel2 localBel2 = this.placeApi.getInstLoc(paramHierInstance);
        if (localBel2 != null)
            bool = !dplacei.PlaceLoc_elementFixed(localBel2.getCPtr());
        return bool;
    }

    public boolean isSdcFlow()
    {
        return floorplani.ConstraintsHandler_isSDCFlow(getCPtr());
    }

    public boolean isUcfFlow()
    {
        return floorplani.ConstraintsHandler_isUcfFlow(getCPtr());
    }

    public boolean isFileModified(String fileName)
    {
        return floorplani.ConstraintsHandler_isFileModified(this.m_cPtr, fileName);
    }

    /**
     * Returns only the files that the native side reports as modified, matched by name.
     */
    public ArrayList getSourceFiles(DesignGroup paramDesignGroup)
    {
        DesignIterator localDesignIterator = paramDesignGroup.fileIterator();
        ArrayList localArrayList = new ArrayList();
        while (localDesignIterator.hasNext())
        {
            SourceFile localSourceFile = localDesignIterator.nextSrcFile();
            if (isFileModified(localSourceFile.getName()))
                localArrayList.add(localSourceFile);
        }
        return localArrayList;
    }

    /**
     * Checks whether the two signals could exchange terminal sites. Both signals need terminals
     * with non-null locations, since getSite is called on them directly. The sites are appended to
     * paramArrayList (the second signal's site first) whatever the result. Unlike
     * canSwapInstances, sites rather than Bel2 objects are added.
     */
    public boolean canSwapSignals(Signal paramSignal1, Signal paramSignal2, StringBuilder paramStringBuilder, ArrayList paramArrayList)
    {
        PlaceLocSet localPlaceLocSet = new PlaceLocSet();
        Bel2 localBel21 = getTermLocation(paramSignal1.getTerm());
        Bel2 localBel22 = getTermLocation(paramSignal2.getTerm());
        localPlaceLocSet.insertPort(paramSignal1, localBel22.getSite(), getDeviceInfo());
        localPlaceLocSet.insertPort(paramSignal2, localBel21.getSite(), getDeviceInfo());
        paramArrayList.add(localBel22.getSite());
        paramArrayList.add(localBel21.getSite());
        return canPlace(localPlaceLocSet, paramStringBuilder);
    }

    /**
     * Checks whether the two instances could trade locations, using resolved locations so a
     * hierarchical instance is represented by its major child or first sited descendant. Both must
     * resolve to a non-null Bel2, because the results are dereferenced without checks. The old
     * locations are appended to paramArrayList (the second instance's first) before the check, so
     * the list is filled even when the swap is rejected.
     */
    public boolean canSwapInstances(HierInstance paramHierInstance1, HierInstance paramHierInstance2, StringBuilder paramStringBuilder, ArrayList paramArrayList)
    {
        PlaceLocSet localPlaceLocSet = new PlaceLocSet();
        Bel2 localBel21 = resolveLoc(paramHierInstance1);
        Bel2 localBel22 = resolveLoc(paramHierInstance2);
        boolean bool = (isDriverPair(paramHierInstance1)) && (isDriverPair(paramHierInstance2));
        // An element-level target is requested only when both instances are driver pairs and the
        // source location names an element. Otherwise only the bare site is requested.
        if ((bool) && (localBel21.getElement() != null))
            localPlaceLocSet.insertInstance(paramHierInstance2, new Bel2(localBel21.getSite(), localBel21.getElement()), getDeviceInfo());
        else
            localPlaceLocSet.insertInstance(paramHierInstance2, new Bel2(localBel21.getSite()), getDeviceInfo());
        if ((bool) && (localBel22.getElement() != null))
            localPlaceLocSet.insertInstance(paramHierInstance1, new Bel2(localBel22.getSite(), localBel22.getElement()), getDeviceInfo());
        else
            localPlaceLocSet.insertInstance(paramHierInstance1, new Bel2(localBel22.getSite()), getDeviceInfo());
        // The resolved Bel2 objects are appended, not the new targets built above.
        paramArrayList.add(localBel22);
        paramArrayList.add(localBel21);
        return canPlace(localPlaceLocSet, paramStringBuilder);
    }

    public boolean hasLocInside(PhyBlock paramPhyBlock, Rectangle2 paramRectangle2)
    {
        return this.constraintsPort.hasLocInside(paramPhyBlock, paramRectangle2);
    }

    public boolean hasLocOutside(PhyBlock paramPhyBlock, Rectangle2 paramRectangle2)
    {
        return this.constraintsPort.hasLocOutside(paramPhyBlock, paramRectangle2);
    }

    public void clearOutsideLocs(PhyBlock paramPhyBlock, Rectangle2 paramRectangle2)
    {
        this.constraintsPort.clearOutsideLocs(paramPhyBlock, paramRectangle2);
    }

    /**
     * True when any cell or port of the design is placed at a fixed location.
     */
    public boolean hasFixedLocations()
    {
        return !getFixedNets().isEmpty() || hasPlacedSignal();
    }

    /**
     * The placed cells (as getPlacedNets gives them), then the signals of the placed ports.
     */
    public Iterator iteratePlacedObjects()
    {
        ArrayList localArrayList = getPlacedNets();
        localArrayList.addAll(getPlacedPorts());
        return localArrayList.iterator();
    }

    /**
     * Elements must be HierInstance. True when any of them is placed at a fixed location; an
     * empty collection gives false.
     */
    public boolean hasFixedLocations(Collection paramCollection)
    {
        Iterator localIterator = paramCollection.iterator();
        while (localIterator.hasNext())
        {
            if (isLocFixedPlaced((HierInstance)localIterator.next()))
                return true;
        }
        return false;
    }

    /**
     * Elements must be HierInstance. The check goes through the floorplan's handler rather than
     * this one and stops at the first element-fixed instance. An empty collection gives false.
     */
    public boolean anyElementFixed(Collection paramCollection)
    {
        ConstraintsHandler localConstraintsHandler = this.floorplan.getFloorplanApi();
        Iterator localIterator = paramCollection.iterator();
        while (localIterator.hasNext())
        {
            HierInstance localHierInstance = (HierInstance)localIterator.next();
            if (localConstraintsHandler.isElementFixedPlaced(localHierInstance))
                return true;
        }
        return false;
    }

    /**
     * Appends to paramCollection without clearing it first.
     */
    public void collectAllInstances(Collection paramCollection)
    {
        InstanceIter localInstanceIter = this.placeApi.createAllBelTypeInstanceIter();
        while (localInstanceIter.hasNext())
            paramCollection.add(localInstanceIter.nextInstance());
    }

    /**
     * Returns the literal 40 rather than LIMIT, so changing one leaves the other unchanged.
     */
    public int getLimit()
    {
        return 40;
    }

    /**
     * A terminal is routed when its net has routed connections to the port; an unconnected
     * terminal is not routed.
     */
    public boolean isTerminalRouted(TerminalObject paramTerminalObject)
    {
        ui.data.netlist.Net localNet = paramTerminalObject.getNet2();
        return localNet != null && this.floorplan.getRouteApi().isRoutedPortNet(localNet);
    }

    public ui.data.Floorplan getContext()
    {
        return this.floorplan;
    }

    public int getSiteInstanceSize(Site paramSite)
    {
        return this.placeApi.getSiteInstanceSize(paramSite);
    }

    public DeviceInfo2 getDeviceInfo()
    {
        return this.floorplan.getDeviceInfo();
    }

    /**
     * Non-RTL instances are always allowed; only RTL instances go through the native
     * design-constraint check.
     */
    public boolean isInstanceAllowedRTL(HierInstance paramHierInstance)
    {
        if (!paramHierInstance.isRtlInstance())
            return true;
        boolean bool = floorplani.Floorplan_isInstanceAllowedRTLDesignConstr(this.floorplan.getCPtr(), paramHierInstance.getCPtr());
        return bool;
    }

    /**
     * Objects that cannot be prohibited always report false. A PackagePin counts as prohibited
     * when its Bel or its Site is. Any other type, including null, throws
     * IllegalArgumentException.
     */
    public boolean isProhibitObject(Object obj)
    {
        if (!canProhibitObject(obj))
            return false;
        if ((obj instanceof ui.data.device.bel.Bel))
            return floorplani.ProhibitUtils_isProhibitBel(this.floorplan.getCPtr(), ((ui.data.device.bel.Bel)obj).getCPtr());
        if ((obj instanceof Site))
            return floorplani.ProhibitUtils_isProhibitSite(this.floorplan.getCPtr(), ((Site)obj).getCPtr());
        if ((obj instanceof PackagePin))
            return ((((PackagePin)obj).getBel() != null) && (isProhibitObject(((PackagePin)obj).getBel()))) || ((((PackagePin)obj).getSite() != null) && (isProhibitObject(((PackagePin)obj).getSite())));
        throw new IllegalArgumentException("argument must be a Bel or a Site or a PackagePin");
    }

    /**
     * A PackagePin can be prohibited when either its Bel or its Site can; null parts are ignored.
     * Any other type, including null, throws.
     */
    public boolean canProhibitObject(Object obj)
    {
        if ((obj instanceof ui.data.device.bel.Bel))
            return floorplani.ProhibitUtils_canProhibitBel(this.floorplan.getCPtr(), ((ui.data.device.bel.Bel)obj).getCPtr());
        if ((obj instanceof Site))
            return canProhibitSite((Site)obj);
        if ((obj instanceof PackagePin))
        {
            ui.data.device.bel.Bel bel = ((PackagePin)obj).getBel();
            Site site = ((PackagePin)obj).getSite();
            return ((bel != null) && (canProhibitObject(bel))) || ((site != null) && (canProhibitSite(site)));
        }
        throw new IllegalArgumentException("argument must be a Bel or a Site or a PackagePin");
    }

    /**
     * A Bel2 is checked through its site Bel.
     */
    public boolean isProhibitBel(Bel2 paramBel2)
    {
        return floorplani.ProhibitUtils_isProhibitBel(this.floorplan.getCPtr(), paramBel2.getSiteBel().getCPtr());
    }

    public boolean canProhibitBel(Bel2 paramBel2)
    {
        return floorplani.ProhibitUtils_canProhibitBel(this.floorplan.getCPtr(), paramBel2.getSiteBel().getCPtr());
    }

    /**
     * True when any site or Bel of the floorplan is prohibited.
     */
    public boolean hasProhibits()
    {
        return floorplani.ProhibitUtils_hasProhibits(this.floorplan.getCPtr());
    }

    public boolean isProhibitSite(Site paramSite)
    {
        return floorplani.ProhibitUtils_isProhibitSite(this.floorplan.getCPtr(), paramSite.getCPtr());
    }

    public boolean canProhibitSite(Site paramSite)
    {
        return floorplani.ProhibitUtils_canProhibitSite(this.floorplan.getCPtr(), paramSite.getCPtr());
    }

    public boolean isElementFixedPlaced(HierInstance paramHierInstance)
    {
        Bel2 localBel2 = resolveLoc(paramHierInstance);
        return (localBel2 != null) && (localBel2.getSite() != null) && (localBel2.isElementFixed());
    }

    /**
     * Releases the four helpers built in the constructor. The cached SDC and misc manager wrappers
     * are left as they are.
     */
    public void cleanup()
    {
        this.locChecker.cleanup();
        this.constraintsPort.cleanup();
        this.anxTransformer.cleanup();
        this.placeApi.cleanup();
    }

    ui.data.Floorplan floorplan = null;
    private LocChecker locChecker = null;
    private ConstraintsPort constraintsPort = null;
    private PlaceApi placeApi = null;
    private SdcManager sdcManager = null;
    private MiscConstraintManager miscManager = null;
    private HAnxTransformer anxTransformer = null;
}
