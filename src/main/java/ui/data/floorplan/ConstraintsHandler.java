/*
 * Answers placement and constraint questions for one floorplan, wrapping a native constraints
 * handler reached through floorplani calls on m_cPtr. Most location lookups go through a PlaceApi
 * built in the constructor, while pblock checks go to LocChecker and ConstraintsPort. An instance
 * counts as hierarchical when the netlist flags it or it is a prim macro with children; such
 * instances are answered from a major child or from their internal descendants. Trial moves are
 * built as a PlaceLocSet and passed to PlaceApi.canPlace, which writes its reasons into a caller's
 * StringBuilder. The SDC and misc managers are created on first use, and cleanup releases the four
 * helpers.
 */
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
     * Holds 40, the same literal that getLimit returns.
     */
    private static final int LIMIT = 40;

    /**
     * Every helper is built from the same floorplan, so its netlist must already exist: the
     * HAnxTransformer takes it at construction. The native handle itself is held by the
     * NativeObject base.
     */
    public ConstraintsHandler(long cPtr, ui.data.Floorplan floorplan)
    {
        super(cPtr);
        this.floorplan = floorplan;
        this.placeApi = new PlaceApi(floorplan);
        this.locChecker = new LocChecker(floorplan);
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
        // A new wrapper over the same native handle is built on each call, so two calls give
        // distinct Java objects over the same engine messages.
        return new ConstraintMessages(this.m_cPtr);
    }

    // For hierarchical instances the location of the major child, or else of the first placed descendant, is used.
    private Bel2 resolveLoc(HierInstance inst)
    {
        Bel2 loc = null;
        Netlist netlist = this.floorplan.getNetlist();
        HierInstance child;
        // The hierarchy test: flagged by the netlist, or a prim macro with at least one child.
        // Several methods below use the negated form of this test to pick their leaf branch.
        if ((netlist.isFlagged(inst)) || ((inst.isPrimMacro()) && (inst.getChildIter().hasNext())))
        {
            if ((child = this.anxTransformer.getMajorChild(inst)) == null)
            {
                InstanceIter instIter = netlist.getInternalDescendants(inst);
                // If no descendant has a site, loc ends as the last descendant's lookup,
                // which may be null or a Bel2 without a site. Callers test getSite() before
                // trusting it.
                while (instIter.hasNext())
                {
                    child = instIter.nextInstance();
                    if ((loc = getInstLoc(child)) != null)
                        if (loc.getSite() != null)
                            break;
                }
            }
            else
            {
                loc = getInstLoc(child);
            }
        }
        else
        {
            loc = getInstLoc(inst);
        }
        return loc;
    }

    /**
     * Like resolveLoc, but it also reports which instance supplied the location, as Pair(instance,
     * Bel2). It returns null unless that location has a site. Example: a flagged instance with no
     * major child, whose descendants A (no site) and B (sited) come in that order, gives Pair(B,
     * locB). A major child without a site gives null rather than a descendant's location.
     */
    public Pair findResolvedLoc(HierInstance inst)
    {
        Pair pair = null;
        Bel2 loc = null;
        Netlist netlist = this.floorplan.getNetlist();
        HierInstance child;
        if ((netlist.isFlagged(inst)) || ((inst.isPrimMacro()) && (inst.getChildIter().hasNext())))
        {
            if ((child = this.anxTransformer.getMajorChild(inst)) == null)
            {
                InstanceIter instIter = netlist.getInternalDescendants(inst);
                while (instIter.hasNext())
                {
                    child = instIter.nextInstance();
                    if ((loc = getInstLoc(child)) != null)
                        if (loc.getSite() != null)
                        {
                            // Reassigning inst makes the returned pair name the descendant that
                            // was found, not the hierarchical parent.
                            inst = child;
                            break;
                        }
                }
            }
            else
            {
                inst = child;
                loc = getInstLoc(inst);
            }
        }
        else
        {
            loc = getInstLoc(inst);
        }
        // A descendant scan that ends without finding a sited location leaves loc siteless or
        // null, and this check turns both cases into a null result.
        if ((loc != null) && (loc.getSite() != null))
            pair = new Pair(inst, loc);
        return pair;
    }

    public Bel2 getInstLoc(HierInstance inst)
    {
        return this.placeApi.getInstLoc(inst);
    }

    /**
     * The site bel the instance is placed on, or null when it is not placed.
     */
    public ui.data.device.bel.Bel getBel(HierInstance inst)
    {
        // Delegates to getInstLoc, so a hierarchical instance is looked up as itself, not through
        // resolveLoc.
        Bel2 loc = getInstLoc(inst);
        return loc != null ? loc.getSiteBel() : null;
    }

    public Bel2 getTermLocation(TerminalObject term)
    {
        return this.placeApi.getTermLocation(term);
    }

    public Site getTermSite(TerminalObject term)
    {
        Bel2 loc = getTermLocation(term);
        return loc != null ? loc.getSite() : null;
    }

    /**
     * For a leaf, true when its own location exists and is not marked unplaced; for a hierarchical
     * instance, true as soon as one internal descendant is placed.
     */
    public boolean hasPlacedLoc(HierInstance inst)
    {
        boolean bool = false;
        Netlist netlist = this.floorplan.getNetlist();
        InstanceIter instIter;
        Bel2 loc;
        if ((!netlist.isFlagged(inst)) && ((!inst.isPrimMacro()) || (!inst.getChildIter().hasNext())))
        {
            loc = getInstLoc(inst);
            if ((loc != null) && (!loc.isUnplaced()))
                bool = true;
        }
        else
        {
            instIter = netlist.getInternalDescendants(inst);
            while (instIter.hasNext())
            {
                loc = getInstLoc(instIter.nextInstance());
                if ((loc != null) && (!loc.isUnplaced()))
                {
                    bool = true;
                    break;
                }
            }
        }
        // Catches a non-hierarchical instance that still has children: its own location was empty,
        // so any placed descendant counts instead.
        if ((!bool) && (inst.getChildIter().hasNext()))
        {
            instIter = netlist.getInternalDescendants(inst);
            while (instIter.hasNext())
            {
                loc = getInstLoc(instIter.nextInstance());
                if ((loc != null) && (!loc.isUnplaced()))
                {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }

    /**
     * For a leaf the list holds at most its own location. For a hierarchical instance it gathers
     * every descendant location that exists and is not unplaced, in the order of the descendant
     * iterator, so two descendants on one site give two entries.
     */
    public ArrayList getPlacedLocs(HierInstance inst)
    {
        ArrayList list = new ArrayList();
        Netlist netlist = this.floorplan.getNetlist();
        Bel2 loc;
        if ((!netlist.isFlagged(inst)) && ((!inst.isPrimMacro()) || (!inst.getChildIter().hasNext())))
        {
            loc = getInstLoc(inst);
            if ((loc != null) && (!loc.isUnplaced()))
                list.add(loc);
        }
        else
        {
            InstanceIter instIter = netlist.getInternalDescendants(inst);
            while (instIter.hasNext())
            {
                loc = getInstLoc(instIter.nextInstance());
                if ((loc != null) && (!loc.isUnplaced()))
                    list.add(loc);
            }
        }
        return list;
    }

    /**
     * Reduces getPlacedLocs to distinct sites, dropping siteless locations. Example: three
     * descendants on two BELs of one site and one BEL of another give a set of two sites.
     */
    public Collection getPlacedSites(HierInstance inst)
    {
        ArrayList list = getPlacedLocs(inst);
        HashSet set = new HashSet(1);
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            Bel2 loc = (Bel2)iter.next();
            Site site = loc.getSite();
            if (site != null)
                set.add(site);
        }
        return set;
    }

    /**
     * For a leaf the location is returned whatever its checked state; descendants are kept only
     * when their location exists and isCheckedBel is false.
     */
    public ArrayList getNonCheckedLocs(HierInstance inst)
    {
        Netlist netlist = this.floorplan.getNetlist();
        ArrayList list = new ArrayList();
        Bel2 loc;
        if ((!netlist.isFlagged(inst)) && ((!inst.isPrimMacro()) || (!inst.getChildIter().hasNext())))
        {
            loc = getInstLoc(inst);
            if (loc != null)
                list.add(loc);
        }
        else
        {
            InstanceIter instIter = netlist.getInternalDescendants(inst);
            while (instIter.hasNext())
            {
                loc = getInstLoc(instIter.nextInstance());
                if ((loc != null) && (!loc.isCheckedBel()))
                    list.add(loc);
            }
        }
        return list;
    }

    /**
     * Collects LOC constraints. A leaf's constraint is kept unconditionally, while a descendant's
     * is kept only when that descendant has a location that is not a checked BEL.
     */
    public Collection getLocConstrains(HierInstance inst)
    {
        Netlist netlist = this.floorplan.getNetlist();
        ArrayList list = new ArrayList();
        LocConstrain locConstr;
        if ((!netlist.isFlagged(inst)) && ((!inst.isPrimMacro()) || (!inst.getChildIter().hasNext())))
        {
            locConstr = findLocConstrain(inst);
            if (locConstr != null)
                list.add(locConstr);
        }
        else
        {
            InstanceIter instIter = netlist.getInternalDescendants(inst);
            while (instIter.hasNext())
            {
                HierInstance descendant = instIter.nextInstance();
                locConstr = findLocConstrain(descendant);
                if (locConstr != null)
                {
                    Bel2 loc = getInstLoc(descendant);
                    if ((loc != null) && (!loc.isCheckedBel()))
                        list.add(locConstr);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first LocConstrain among the instance's constraints, in iterator order, or null
     * when none is a LocConstrain.
     */
    public LocConstrain findLocConstrain(HierInstance inst)
    {
        InstConstrIter constrIter = findInstConstrIter(inst);
        LocConstrain locConstr = null;
        while (constrIter.hasNext())
        {
            InstConstrain instConstr = constrIter.nextConstrain();
            if ((instConstr instanceof LocConstrain))
            {
                locConstr = (LocConstrain)instConstr;
                break;
            }
        }
        return locConstr;
    }

    public boolean hasRoutingOrPlacement()
    {
        // True when the place API holds any instance or any terminal.
        return (this.placeApi.getAllInstanceCount() > 0) || (hasTerminals());
    }

    /**
     * Compares with equals, so a different Bel2 object for the same location still matches; an
     * unplaced instance gives false.
     */
    public boolean isPlacedAt(HierInstance inst, Bel2 loc)
    {
        Bel2 instLoc = this.placeApi.getInstLoc(inst);
        return (instLoc != null) && (instLoc.equals(loc));
    }

    /**
     * Returns Pair(unfixed, fixed), unfixed first. An instance is fixed only when its location
     * exists, has a site and reports isLocFixed; a missing or siteless location puts it in
     * unfixed. The unfixed list is sized for all instances, since most are expected there.
     */
    public Pair partitionInstances(boolean belTypeOnly)
    {
        ArrayList fixed = new ArrayList(50);
        ArrayList unfixed = new ArrayList(this.placeApi.getAllInstanceCount());
        InstanceIter instIter = belTypeOnly ? this.placeApi.createAllBelTypeInstanceIter() : this.placeApi.createAllInstanceIter();
        while (instIter.hasNext())
        {
            HierInstance inst = instIter.nextInstance();
            Bel2 loc = getInstLoc(inst);
            if ((loc != null) && (loc.getSite() != null) && (loc.isLocFixed()))
                fixed.add(inst);
            else
                unfixed.add(inst);
        }
        return new Pair(unfixed, fixed);
    }

    /**
     * Same split as partitionInstances, limited to one site and also as Pair(unfixed, fixed); it
     * returns null rather than two empty lists when the site holds no instances.
     */
    public Pair partitionSiteInstances(Site site)
    {
        Pair pair = null;
        ArrayList unfixed = null;
        ArrayList fixed = null;
        Bel2 siteLoc = null;
        int i = this.placeApi.getSiteInstanceSize(site);
        InstanceIter instIter;
        if (i == 0)
        {
            pair = null;
        }
        else
        {
            fixed = new ArrayList(this.placeApi.getFixedInstanceSize(site));
            unfixed = new ArrayList(i);
            // A Bel2 built from the site alone selects every instance on that site for the
            // iterator.
            siteLoc = new Bel2(site);
            instIter = this.placeApi.createBelTypeInstanceIter(siteLoc);
            while (instIter.hasNext())
            {
                HierInstance inst = instIter.nextInstance();
                Bel2 loc = getInstLoc(inst);
                if ((loc != null) && (loc.getSite() != null) && (loc.isLocFixed()))
                    fixed.add(inst);
                else
                    unfixed.add(inst);
            }
            pair = new Pair(unfixed, fixed);
        }
        return pair;
    }

    /**
     * Instances at the given location, in iterator order, with the list sized by the engine's
     * count.
     */
    public ArrayList getLocInstances(Bel2 loc)
    {
        int i = this.placeApi.getLocInstanceSize(loc);
        ArrayList list = new ArrayList(i);
        InstanceIter instIter = this.placeApi.createBelTypeInstanceIter(loc);
        while (instIter.hasNext())
            list.add(instIter.nextInstance());
        return list;
    }

    public ArrayList getAllInstances(boolean belTypeOnly)
    {
        ArrayList list = new ArrayList(this.placeApi.getAllInstanceCount());
        InstanceIter instIter = belTypeOnly ? this.placeApi.createAllBelTypeInstanceIter() : this.placeApi.createAllInstanceIter();
        while (instIter.hasNext())
            list.add(instIter.nextInstance());
        return list;
    }

    public int getTileSiteCount(Tile tile)
    {
        return this.placeApi.getTileSiteInstanceSize(tile);
    }

    public int getSiteInstanceCount(Site site)
    {
        return this.placeApi.getSiteInstanceSize(site);
    }

    /**
     * A zero count returns the empty list without creating a native iterator.
     */
    public ArrayList getSiteInstances(Site site)
    {
        int i = this.placeApi.getSiteInstanceSize(site);
        ArrayList list = new ArrayList(i);
        if (i == 0)
            return list;
        Bel2 loc = new Bel2(site);
        InstanceIter instIter = this.placeApi.createBelTypeInstanceIter(loc);
        while (instIter.hasNext())
            list.add(instIter.nextInstance());
        return list;
    }

    public HierInstance getFirstSiteInstance(Site site)
    {
        HierInstance inst = null;
        ArrayList list = getSiteInstances(site);
        if (!list.isEmpty())
            inst = (HierInstance)list.get(0);
        return inst;
    }

    /**
     * Gathers the terminals of every instance on the site, and while the floorplan is HD busy also
     * the tile signals of the site's tile. The result is sorted by natural order, so every element
     * must be Comparable with the others. Capacity assumes about ten terminals per instance.
     */
    public ArrayList getSiteTerms(Site site)
    {
        ArrayList instances = getSiteInstances(site);
        if (instances.isEmpty())
            return new ArrayList();
        ArrayList terms = new ArrayList(instances.size() * 10);
        Iterator iter = instances.iterator();
        while (iter.hasNext())
        {
            HierInstance inst = (HierInstance)iter.next();
            terms.addAll(inst.getInstTerms());
        }
        // Tile signals are asked of the floorplan's own ConstraintsHandler, not necessarily this
        // object.
        if ((this.floorplan.isHdBusy()) && (this.floorplan.getFloorplanApi().hasTileSignal(site.getTile())))
        {
            terms.addAll(this.floorplan.getFloorplanApi().getTileSignals(site.getTile()));
        }
        Collections.sort(terms);
        return terms;
    }

    /** True when a partition pin terminal of the HD part pins sits on the tile. */
    public boolean hasTileSignal(Tile tile)
    {
        return this.floorplan.getDeviceBuilder().hasPartPinTerminalsForTile(tile);
    }

    /** The signals of the partition pin terminals on the tile. */
    public ArrayList getTileSignals(Tile tile)
    {
        return this.floorplan.getDeviceBuilder().selectPartPins(tile, this.floorplan.getNetlist().getSigTree());
    }

    /**
     * Concatenates getSiteInstances over each site of the tile in the order the device model lists
     * them; a tile count of zero skips the site walk.
     */
    public ArrayList getTileSiteInstances(Tile tile)
    {
        int i = this.placeApi.getTileSiteInstanceSize(tile);
        ArrayList instances = new ArrayList(i);
        if (i == 0)
            return instances;
        ArrayList sites = tile.getSites(this.floorplan.getDeviceModel());
        Iterator iter = sites.iterator();
        while (iter.hasNext())
        {
            Site site = (Site)iter.next();
            instances.addAll(getSiteInstances(site));
        }
        return instances;
    }

    /**
     * Same assembly as getSiteTerms but for a whole tile; an empty tile still runs the HD check
     * and may return only tile signals.
     */
    public ArrayList getTileTerms(Tile tile)
    {
        ArrayList instances = getTileSiteInstances(tile);
        ArrayList terms = new ArrayList(instances.size() * 10);
        Iterator iter = instances.iterator();
        while (iter.hasNext())
        {
            HierInstance inst = (HierInstance)iter.next();
            terms.addAll(inst.getInstTerms());
        }
        if ((this.floorplan.isHdBusy()) && (this.floorplan.getFloorplanApi().hasTileSignal(tile)))
        {
            terms.addAll(this.floorplan.getFloorplanApi().getTileSignals(tile));
        }
        Collections.sort(terms);
        return terms;
    }

    public int getAllInstanceCount()
    {
        return this.placeApi.getAllInstanceCount();
    }

    /**
     * Returns Pair(unfixed count, fixed count), or null for an empty site. Example: 5 instances of
     * which 2 are fixed gives Pair(3, 2).
     */
    public Pair getPlacedCounts(Site site)
    {
        Pair pair = null;
        int i = this.placeApi.getSiteInstanceSize(site);
        if (i != 0)
        {
            int j = this.placeApi.getFixedInstanceSize(site);
            pair = new Pair(i - j, j);
        }
        return pair;
    }

    public Collection getInstanceList()
    {
        Collection objects = new ArrayList();
        InstanceIter instIter = createBelOnlyInstanceIter();
        while (instIter.hasNext())
            objects.add(instIter.nextInstance());
        return objects;
    }

    public InstanceIter createBelOnlyInstanceIter()
    {
        return new InstanceIter(floorplani.ConstraintsHandler_createBelOnlyInstanceIter(this.m_cPtr));
    }

    /**
     * Looks the pin up through the first instance on the pin's site only. It returns null when
     * arcSet is null or the site holds no instance.
     */
    public InstTerm getSitePinNet(SitePin sitePin, ArcSet arcSet)
    {
        InstTerm instTerm = null;
        if (arcSet == null)
            instTerm = null;
        else
        {
            Site site = sitePin.getSite();
            HierInstance inst = getFirstSiteInstance(site);
            instTerm = inst == null ? null : inst.findTermBySite(sitePin, arcSet);
        }
        return instTerm;
    }

    /**
     * A zero native handle means there is no UCF file list, so null is returned rather than an
     * empty iterator.
     */
    public StringIterator getUcfFileIter()
    {
        StringIterator nameIter = null;
        long l = floorplani.ConstraintsHandler_createUcfFileIter(this.m_cPtr);
        if (l == 0L)
            nameIter = null;
        else
            nameIter = new StringIterator(l);
        return nameIter;
    }

    /**
     * Unlike the site iterators, the handle is wrapped without a zero check.
     */
    private InstConstrIter findInstConstrIter(HierInstance inst)
    {
        return new InstConstrIter(floorplani.ConstraintsHandler_createInstConstrIter(this.m_cPtr, inst.getCPtr()));
    }

    /**
     * Null, not an empty iterator, when the engine returns a zero handle for the site.
     */
    public SiteConstrIter createSiteConstrIter(Site site)
    {
        SiteConstrIter siteConstrIter = null;
        long l = floorplani.ConstraintsHandler_createSiteConstrIter(this.m_cPtr, site.getCPtr());
        if (l == 0L)
            siteConstrIter = null;
        else
            siteConstrIter = new SiteConstrIter(l);
        return siteConstrIter;
    }

    public SiteConstrIter createAllSitesConstrIter()
    {
        SiteConstrIter siteConstrIter = null;
        long l = floorplani.ConstraintsHandler_createAllSitesConstrIter(this.m_cPtr);
        if (l == 0L)
            siteConstrIter = null;
        else
            siteConstrIter = new SiteConstrIter(l);
        return siteConstrIter;
    }

    /**
     * True when the all-sites iterator yields at least one constraint.
     */
    public boolean hasAllSitesConstr()
    {
        return createAllSitesConstrIter().hasNext();
    }

    /**
     * Each site constraint is cast to ProhibitConstrain, so the iterator must yield only that
     * type. Constraints without a site are skipped, and the list keeps duplicates.
     */
    public Collection getConstrainedSites()
    {
        ArrayList list = new ArrayList();
        SiteConstrIter siteConstrIter = createAllSitesConstrIter();
        while (siteConstrIter.hasNext())
        {
            ProhibitConstrain prohibitConstr = (ProhibitConstrain)siteConstrIter.nextSiteConstrain();
            Site site = prohibitConstr.getSite();
            if (site != null)
                list.add(site);
        }
        return list;
    }

    /**
     * Concatenates the active routes of every prohibit constraint in iterator order.
     */
    public Collection getProhibitRoutes()
    {
        ArrayList list = new ArrayList();
        SiteConstrIter siteConstrIter = createAllSitesConstrIter();
        while (siteConstrIter.hasNext())
        {
            ProhibitConstrain prohibitConstr = (ProhibitConstrain)siteConstrIter.nextSiteConstrain();
            list.addAll(prohibitConstr.getActiveRoutes());
        }
        return list;
    }

    public boolean canPlace(PlaceLocSet locSet, StringBuilder sb)
    {
        return this.placeApi.canPlace(locSet, sb);
    }

    /**
     * Single-instance trial placement; the engine's reason is written to a throwaway builder and
     * lost.
     */
    public boolean canPlaceAt(HierInstance inst, Bel2 loc)
    {
        PlaceLocSet locSet = new PlaceLocSet();
        locSet.insertInstance(inst, loc, getDeviceInfo());
        return this.placeApi.canPlace(locSet, new StringBuilder());
    }

    public boolean canPlaceAt(HierInstance inst, Bel2 loc, StringBuilder sb)
    {
        PlaceLocSet locSet = new PlaceLocSet();
        locSet.insertInstance(inst, loc, getDeviceInfo());
        return this.placeApi.canPlace(locSet, sb);
    }

    /**
     * Clears sb first, so earlier content never survives. A signal without a
     * terminal fails with an empty message.
     */
    public boolean canPlaceSignal(Signal signal, Site site, StringBuilder sb)
    {
        boolean bool = false;
        TerminalObject term = signal.getTerm();
        sb.setLength(0);
        if (term == null)
            bool = false;
        else
        {
            PlaceLocSet locSet = new PlaceLocSet();
            // The signal itself, not its terminal, is inserted as a port at the site.
            locSet.insertPort(signal, site, getDeviceInfo());
            bool = canPlace(locSet, sb);
        }
        return bool;
    }

    /**
     * Clears sb, then fails with an empty message for a signal without a terminal, and with an
     * explanatory message when the site has no package pin. Otherwise it first tries an exact
     * placement on that pin with package-view alignment, discarding any reason. Only if that fails
     * does it run canPlaceArea over a one-pin vector with default params, and that result and its
     * message are returned.
     */
    public boolean canPlaceSignalPin(Signal signal, Site site, StringBuilder sb)
    {
        boolean bool = false;
        sb.setLength(0);
        TerminalObject term = signal.getTerm();
        if (term == null)
            bool = false;
        else
        {
            PackagePin packagePin = this.floorplan.getDeviceModel().getDevicePackage().getPinBySite(site);
            if (packagePin == null)
            {
                bool = false;
                sb.append("Site '" + site.getSiteName(this.floorplan.getDeviceModel().getDeviceInfo()) + "' does not have a package pin for this device");
            }
            else
            {
                TermPlace termPlace = new TermPlace(this.floorplan);
                TerminalVector terms = new TerminalVector(term);
                if (termPlace.canPlace(terms, packagePin, createPackageViewParams(), new InstanceVector(), new PlaceLocVector(), new TerminalVector(), new PlaceLocVector(), new StringBuilder()))
                {
                    bool = true;
                }
                else
                {
                    PackagePinVector pins = new PackagePinVector(packagePin);
                    sb.setLength(0);
                    bool = termPlace.canPlaceArea(terms, pins, new InstanceVector(), new PlaceLocVector(), new TerminalVector(), new PlaceLocVector(), new TermPlaceParams(), true, sb);
                }
            }
        }
        return bool;
    }

    /**
     * Params with package-view alignment on, used only for the exact first attempt in
     * canPlaceSignalPin.
     */
    private TermPlaceParams createPackageViewParams()
    {
        TermPlaceParams termPlaceParams = new TermPlaceParams();
        termPlaceParams.setPackageViewAlign(true);
        return termPlaceParams;
    }

    /**
     * The rectangle is whatever the place API computes from the net's placed pins.
     */
    public Rectangle2 getNetBoundingBox(Net net)
    {
        return this.placeApi.getNetBoundingBox(net);
    }

    /**
     * Delegates to LocChecker, which decides whether adding the instance's constraint to the block
     * is legal.
     */
    public boolean isLegalAppendInstConstrain(HierInstance inst, PhyBlock block)
    {
        return this.locChecker.isLegalAppendInstConstrain(inst, block);
    }

    /**
     * Removes the instance's locations that fall outside its pblock, as LocChecker decides.
     */
    public void pruneLocs(HierInstance inst)
    {
        this.locChecker.pruneLocsOutsidePBlock(inst);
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
    public boolean isSiteLocked(Site site)
    {
        return floorplani.ConstraintsHandler_isSiteLocked(this.m_cPtr, site.getCPtr());
    }

    /** True when the design locks the BEL, so nothing on it may be moved or changed. */
    public boolean isBelLocked(ui.data.device.bel.Bel bel)
    {
        return floorplani.ConstraintsHandler_isBelLocked(this.m_cPtr, bel.getCPtr());
    }

    /**
     * Same test as hasLocInstance below.
     */
    public boolean hasLocInstances(Bel2 loc)
    {
        return this.placeApi.getLocInstanceSize(loc) > 0;
    }

    /**
     * Each child of the block is cast to HierInstance. A hierarchical child counts through
     * isPlaced, so one sited descendant is enough; stops at the first hit.
     */
    public boolean hasInstInBlock(PhyBlock block)
    {
        boolean bool = false;
        Iterator iter = block.getChildIter();
        while (iter.hasNext())
        {
            HierInstance inst = (HierInstance)iter.next();
            if (isPlaced(inst))
            {
                bool = true;
                break;
            }
        }
        return bool;
    }

    /**
     * Passes the event both as the block's source and as the area argument of the ConstraintsPort
     * check.
     */
    public boolean checkEvent(FloorplanEvent event)
    {
        return this.constraintsPort.hasLocInside(event.getBlock(), event);
    }

    /**
     * Uses resolveLoc, so a hierarchical instance is placed when its major child or a descendant
     * has a sited location.
     */
    public boolean isPlaced(HierInstance inst)
    {
        Bel2 loc = resolveLoc(inst);
        return (loc != null) && (loc.getSite() != null);
    }

    public boolean hasBelOnlyConstraint(HierInstance inst)
    {
        return floorplani.ConstraintsHandler_hasBelOnlyConstraint(this.m_cPtr, inst.getCPtr());
    }

    /** True when the instance is constrained to a site only, with no BEL given. */
    public boolean hasSiteOnlyConstraint(HierInstance inst)
    {
        return floorplani.ConstraintsHandler_hasSiteOnlyConstraint(this.m_cPtr, inst.getCPtr());
    }

    public boolean canAssign(HierInstance inst)
    {
        return floorplani.ConstraintsHandler_canAssign(this.m_cPtr, inst.getCPtr());
    }

    /** True when the instance may be assigned to the given pblock. */
    public boolean canAssign(HierInstance inst, PhyBlock block)
    {
        return floorplani.ConstraintsHandler_canAssignToPblock(this.m_cPtr, inst.getCPtr(), block.getCPtr());
    }

    /** The BEL element index the instance is placed on, or BelElement.NA. */
    public int getElementIndex(HierInstance inst)
    {
        return floorplani.ConstraintsHandler_getElementIndex(this.m_cPtr, inst.getCPtr());
    }

    /** The inset, in logical units, by which placement outlines are drawn inside a site's box. */
    public int getInset()
    {
        return floorplani.ConstraintsHandler_getInset(this.m_cPtr);
    }

    public boolean canAssignLeaf(HierInstance inst)
    {
        return floorplani.ConstraintsHandler_canAssignLeaf(this.m_cPtr, inst.getCPtr());
    }

    public boolean isPlaceable(Net net)
    {
        return floorplani.ConstraintsHandler_isPlaceable(this.m_cPtr, net.getCPtr());
    }

    /**
     * False for an unplaced or siteless resolved location; otherwise the location's fixed flag
     * decides.
     */
    public boolean isLocFixedPlaced(HierInstance inst)
    {
        boolean bool = false;
        Bel2 loc = resolveLoc(inst);
        if ((loc != null) && (loc.getSite() != null))
            bool = loc.isLocFixed();
        return bool;
    }

    /**
     * A null terminal gives false. Otherwise the terminal's location is read without a null test,
     * so it must have one; fixed requires a site and isLocFixed.
     */
    public boolean isFixedTerm(TerminalObject term)
    {
        boolean bool = false;
        if (term == null)
            bool = false;
        else
        {
            Bel2 loc = getTermLocation(term);
            if (loc.getSite() != null)
                bool = loc.isLocFixed();
            else
                bool = false;
        }
        return bool;
    }

    public boolean isVisible(TerminalObject term)
    {
        return floorplani.ConstraintsHandler_isVisible(this.m_cPtr, term.getCPtr());
    }

    /** Whether the floorplan lets the terminal be deleted (the engine decides). */
    public boolean canDelete(TerminalObject term)
    {
        return floorplani.ConstraintsHandler_canDelete(this.m_cPtr, term.getCPtr());
    }

    /** Whether the floorplan lets the terminal's placement be cleared (the engine decides). */
    public boolean canUnplace(TerminalObject term)
    {
        return floorplani.ConstraintsHandler_canUnplace(this.m_cPtr, term.getCPtr());
    }

    /**
     * Placed means only that the terminal's location has a site; whether it is fixed is not
     * checked.
     */
    public boolean isPlacedTerm(TerminalObject term)
    {
        boolean bool = false;
        if (term == null)
            bool = false;
        else
        {
            Bel2 loc = getTermLocation(term);
            bool = loc.getSite() != null;
        }
        return bool;
    }

    /**
     * Walks every signal under the signal tree's root and stops at the first whose terminal is
     * fixed; merely placed terminals do not count.
     */
    public boolean hasPlacedSignal()
    {
        boolean bool = false;
        SignalIterator signalIter = this.floorplan.getNetlist().getSigTree().getRoot().signalIterator();
        while (signalIter.hasNext())
        {
            if (isFixedTerm(signalIter.nextSignal().getTerm()))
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

    public boolean hasSiteInstances(Site site)
    {
        return this.placeApi.getSiteInstanceSize(site) > 0;
    }

    public boolean hasLocInstance(Bel2 loc)
    {
        return this.placeApi.getLocInstanceSize(loc) > 0;
    }

    /**
     * Counts fixed terminals, as hasPlacedSignal tests them, over the whole signal tree.
     */
    public int countPlacedSignals()
    {
        int i = 0;
        SignalIterator signalIter = this.floorplan.getNetlist().getSigTree().getRoot().signalIterator();
        while (signalIter.hasNext())
        {
            if (isFixedTerm(signalIter.nextSignal().getTerm()))
                ++i;
        }
        return i;
    }

    /**
     * Instances of BEL type whose location has a site. An internal instance is reported as the
     * instance netlist.getSourceTerm returns for it, not as itself.
     */
    public ArrayList getPlacedNets()
    {
        ArrayList list = new ArrayList();
        InstanceIter instIter = this.placeApi.createAllBelTypeInstanceIter();
        while (instIter.hasNext())
        {
            HierInstance inst = instIter.nextInstance();
            Bel2 loc = getInstLoc(inst);
            if ((loc != null) && (loc.getSite() != null))
            {
                if (this.floorplan.getNetlist().isInternalInstance(inst))
                    inst = this.floorplan.getNetlist().getSourceTerm(inst);
                list.add(inst);
            }
        }
        return list;
    }

    /**
     * Unlike getPlacedNets, no internal instance is replaced, and the location must also be fixed.
     */
    public ArrayList getFixedNets()
    {
        ArrayList list = new ArrayList();
        InstanceIter instIter = this.placeApi.createAllBelTypeInstanceIter();
        while (instIter.hasNext())
        {
            HierInstance inst = instIter.nextInstance();
            Bel2 loc = getInstLoc(inst);
            if ((loc != null) && (loc.getSite() != null) && (loc.isLocFixed()))
                list.add(inst);
        }
        return list;
    }

    /**
     * Instances that carry a BEL-only constraint.
     */
    public ArrayList getBelOnlyCells()
    {
        ArrayList list = new ArrayList();
        InstanceIter instIter = this.placeApi.createAllBelTypeInstanceIter();
        while (instIter.hasNext())
        {
            HierInstance inst = instIter.nextInstance();
            if (hasBelOnlyConstraint(inst))
                list.add(inst);
        }
        return list;
    }

    /**
     * Signals of the terminals that have a sited location.
     */
    public ArrayList getPlacedPorts()
    {
        ArrayList list = new ArrayList();
        TerminalIter termIter = this.placeApi.createAllTerminalIter();
        SignalResolver resolver = this.floorplan.getNetlist().getSigTree();
        while (termIter.hasNext())
        {
            TerminalObject term = termIter.nextTerminal();
            Signal signal = resolver.getSignalOf(term);
            if ((signal != null) && isPlacedTerm(term))
                list.add(signal);
        }
        return list;
    }

    /**
     * Signals of every terminal the place API knows, placed or not; terminals with no signal are
     * skipped.
     */
    public ArrayList getSignals()
    {
        ArrayList list = new ArrayList();
        TerminalIter termIter = this.placeApi.createAllTerminalIter();
        SignalResolver resolver = this.floorplan.getNetlist().getSigTree();
        while (termIter.hasNext())
        {
            TerminalObject term = termIter.nextTerminal();
            Signal signal = resolver.getSignalOf(term);
            if (signal != null)
                list.add(signal);
        }
        return list;
    }

    /**
     * Created on first call from the native handle and reused afterwards.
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

    /**
     * Cached the same way as the SDC manager.
     */
    public MiscConstraintManager getMiscManager()
    {
        if (this.miscManager == null)
        {
            long l = floorplani.ConstraintsHandler_getMiscMgr(this.m_cPtr);
            this.miscManager = new MiscConstraintManager(l);
        }
        return this.miscManager;
    }

    public boolean isDriverPair(HierInstance inst)
    {
        HierInstance original = inst;
        Netlist netlist = this.floorplan.getNetlist();
        if ((inst != null) && (netlist.isInternalInstance(inst)))
            inst = netlist.getSourceTerm(inst);
        else
            if ((inst != null) && (inst.isPrimMacro()))
                inst = netlist.getSinkTerm(inst);
        if ((original != null) && (inst != null))
            return supportsBelConstraint(inst, original);
        return false;
    }

    /**
     * Not cached: each call wraps the handle anew, and a zero handle gives null.
     */
    public NocSolution getNocSolution()
    {
        long l = floorplani.ConstraintsHandler_getHIPConstrMgr(this.m_cPtr);
        NocSolution nocSolution = null;
        if (l != 0L)
            nocSolution = new NocSolution(l);
        return nocSolution;
    }

    /**
     * The native count is called with the sum of the UI and UCF source type constants.
     */
    public int getConstraintCount(CellView cellView)
    {
        return floorplani.ConstraintsHandler_numConstr(this.m_cPtr, cellView.getCPtr(), SourceInfo.UI_SOURCE_TYPE + SourceInfo.UCF_SOURCE_TYPE);
    }

    public int getBelType(HierInstance inst)
    {
        return this.placeApi.getBelType(inst);
    }

    public boolean isInstOnCenterSite(HierInstance inst)
    {
        return this.placeApi.isInstOnCenterSite(inst);
    }

    private boolean supportsBelConstraint(HierInstance inst, HierInstance refInst)
    {
        return this.placeApi.supportsBelConstraint(inst, refInst);
    }

    /** True when every instance of the list can be moved. */
    public boolean checkCanMove(ArrayList instances)
    {
        // Stops at the first instance that cannot move; an empty list gives true.
        for (Object instance : instances)
        {
            if (!isMovable((HierInstance) instance))
                return false;
        }
        return true;
    }

    /**
     * Reads the element-fixed flag of the raw location from the place API, not the resolved one;
     * an instance with no location is not movable.
     */
    public boolean isMovable(HierInstance inst)
    {
        boolean bool = false;
        Bel2 loc = this.placeApi.getInstLoc(inst);
        if (loc != null)
            bool = !dplacei.PlaceLoc_elementFixed(loc.getCPtr());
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
     * Keeps the group's files the engine reports as modified, matched by file name, in iterator
     * order.
     */
    public ArrayList getSourceFiles(DesignGroup group)
    {
        DesignIterator designIter = group.fileIterator();
        ArrayList list = new ArrayList();
        while (designIter.hasNext())
        {
            SourceFile sourceFile = designIter.nextSrcFile();
            if (isFileModified(sourceFile.getName()))
                list.add(sourceFile);
        }
        return list;
    }

    /**
     * Checks whether the two signals could exchange terminal sites. Both signals need terminals
     * with non-null locations, since getSite is called on them directly. The sites are appended to
     * sites (the second signal's site first) whatever the result. Unlike
     * canSwapInstances, sites rather than Bel2 objects are added.
     */
    public boolean canSwapSignals(Signal first, Signal second, StringBuilder sb, ArrayList sites)
    {
        PlaceLocSet locSet = new PlaceLocSet();
        Bel2 firstLoc = getTermLocation(first.getTerm());
        Bel2 secondLoc = getTermLocation(second.getTerm());
        // Cross insertion: the first signal is tried at the second's site and the second at the
        // first's.
        locSet.insertPort(first, secondLoc.getSite(), getDeviceInfo());
        locSet.insertPort(second, firstLoc.getSite(), getDeviceInfo());
        sites.add(secondLoc.getSite());
        sites.add(firstLoc.getSite());
        return canPlace(locSet, sb);
    }

    /**
     * Checks whether the two instances could trade locations, using resolved locations so a
     * hierarchical instance is represented by its major child or first sited descendant. Both must
     * resolve to a non-null Bel2, because the results are dereferenced without checks. The old
     * locations are appended to oldLocs (the second instance's first) before the check, so
     * the list is filled even when the swap is rejected.
     */
    public boolean canSwapInstances(HierInstance first, HierInstance second, StringBuilder sb, ArrayList oldLocs)
    {
        PlaceLocSet locSet = new PlaceLocSet();
        Bel2 firstLoc = resolveLoc(first);
        Bel2 secondLoc = resolveLoc(second);
        // Only when both instances pass isDriverPair are exact BEL elements carried across.
        // Otherwise a site-only Bel2 is used and the engine may pick any suitable BEL there.
        // Example: two driver pairs on elements E1 and E2 are tried on E2 and E1; if either is not
        // a driver pair, both are moved by site alone.
        boolean bool = (isDriverPair(first)) && (isDriverPair(second));
        if ((bool) && (firstLoc.getElement() != null))
            locSet.insertInstance(second, new Bel2(firstLoc.getSite(), firstLoc.getElement()), getDeviceInfo());
        else
            locSet.insertInstance(second, new Bel2(firstLoc.getSite()), getDeviceInfo());
        if ((bool) && (secondLoc.getElement() != null))
            locSet.insertInstance(first, new Bel2(secondLoc.getSite(), secondLoc.getElement()), getDeviceInfo());
        else
            locSet.insertInstance(first, new Bel2(secondLoc.getSite()), getDeviceInfo());
        oldLocs.add(secondLoc);
        oldLocs.add(firstLoc);
        return canPlace(locSet, sb);
    }

    /**
     * ConstraintsPort decides whether any location of the block lies inside the rectangle.
     */
    public boolean hasLocInside(PhyBlock block, Rectangle2 rect)
    {
        return this.constraintsPort.hasLocInside(block, rect);
    }

    public boolean hasLocOutside(PhyBlock block, Rectangle2 rect)
    {
        return this.constraintsPort.hasLocOutside(block, rect);
    }

    /**
     * ConstraintsPort removes the block's locations outside the rectangle.
     */
    public void clearOutsideLocs(PhyBlock block, Rectangle2 rect)
    {
        this.constraintsPort.clearOutsideLocs(block, rect);
    }

    /**
     * True when any cell or port of the design is placed at a fixed location.
     */
    public boolean hasFixedLocations()
    {
        // True when any BEL-type cell has a fixed sited location or any signal terminal is fixed.
        return !getFixedNets().isEmpty() || hasPlacedSignal();
    }

    /**
     * The placed cells (as getPlacedNets gives them), then the signals of the placed ports.
     */
    public Iterator iteratePlacedObjects()
    {
        ArrayList list = getPlacedNets();
        list.addAll(getPlacedPorts());
        return list.iterator();
    }

    /**
     * Elements must be HierInstance. True when any of them is placed at a fixed location; an
     * empty collection gives false.
     */
    public boolean hasFixedLocations(Collection objects)
    {
        Iterator iter = objects.iterator();
        while (iter.hasNext())
        {
            if (isLocFixedPlaced((HierInstance)iter.next()))
                return true;
        }
        return false;
    }

    /**
     * Unlike hasFixedLocations(Collection), this tests the element-fixed flag and asks the
     * floorplan's own ConstraintsHandler. Elements must be HierInstance; an empty collection gives
     * false.
     */
    public boolean anyElementFixed(Collection objects)
    {
        ConstraintsHandler handler = this.floorplan.getFloorplanApi();
        Iterator iter = objects.iterator();
        while (iter.hasNext())
        {
            HierInstance inst = (HierInstance)iter.next();
            if (handler.isElementFixedPlaced(inst))
                return true;
        }
        return false;
    }

    /**
     * Appends to objects without clearing it first.
     */
    public void collectAllInstances(Collection objects)
    {
        // Only BEL-type instances are appended.
        InstanceIter instIter = this.placeApi.createAllBelTypeInstanceIter();
        while (instIter.hasNext())
            objects.add(instIter.nextInstance());
    }

    /**
     * Returns the literal 40, the same value as LIMIT.
     */
    public int getLimit()
    {
        return 40;
    }

    /**
     * A terminal is routed when its net has routed connections to the port; an unconnected
     * terminal is not routed.
     */
    public boolean isTerminalRouted(TerminalObject term)
    {
        ui.data.netlist.Net net = term.getNet2();
        return net != null && this.floorplan.getRouteApi().isRoutedPortNet(net);
    }

    public ui.data.Floorplan getContext()
    {
        return this.floorplan;
    }

    public int getSiteInstanceSize(Site site)
    {
        return this.placeApi.getSiteInstanceSize(site);
    }

    public DeviceInfo2 getDeviceInfo()
    {
        return this.floorplan.getDeviceInfo();
    }

    /**
     * Instances that are not RTL instances are always allowed; RTL ones are checked by the native
     * floorplan.
     */
    public boolean isInstanceAllowedRTL(HierInstance inst)
    {
        if (!inst.isRtlInstance())
            return true;
        boolean bool = floorplani.Floorplan_isInstanceAllowedRTLDesignConstr(this.floorplan.getCPtr(), inst.getCPtr());
        return bool;
    }

    /**
     * Anything that cannot be prohibited reports false before its state is asked. A package pin
     * counts as prohibited when its BEL or its site is. Any other type throws
     * IllegalArgumentException, as canProhibitObject also does.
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
     * A package pin can be prohibited when either its BEL or its site can be; a null BEL or site
     * is skipped.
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
     * Uses the location's site BEL, so loc must carry one.
     */
    public boolean isProhibitBel(Bel2 loc)
    {
        return floorplani.ProhibitUtils_isProhibitBel(this.floorplan.getCPtr(), loc.getSiteBel().getCPtr());
    }

    public boolean canProhibitBel(Bel2 loc)
    {
        return floorplani.ProhibitUtils_canProhibitBel(this.floorplan.getCPtr(), loc.getSiteBel().getCPtr());
    }

    /**
     * True when any site or Bel of the floorplan is prohibited.
     */
    public boolean hasProhibits()
    {
        return floorplani.ProhibitUtils_hasProhibits(this.floorplan.getCPtr());
    }

    public boolean isProhibitSite(Site site)
    {
        return floorplani.ProhibitUtils_isProhibitSite(this.floorplan.getCPtr(), site.getCPtr());
    }

    public boolean canProhibitSite(Site site)
    {
        return floorplani.ProhibitUtils_canProhibitSite(this.floorplan.getCPtr(), site.getCPtr());
    }

    /**
     * Like isLocFixedPlaced but tests the element-level fixed flag of the resolved location.
     */
    public boolean isElementFixedPlaced(HierInstance inst)
    {
        Bel2 loc = resolveLoc(inst);
        return (loc != null) && (loc.getSite() != null) && (loc.isElementFixed());
    }

    /**
     * Releases the helpers built in the constructor, placeApi last; the lazily made managers are
     * not touched here.
     */
    public void cleanup()
    {
        this.locChecker.cleanup();
        this.constraintsPort.cleanup();
        this.anxTransformer.cleanup();
        this.placeApi.cleanup();
    }

    /**
     * Package-visible and set once in the constructor; every helper and native Floorplan call goes
     * through it.
     */
    ui.data.Floorplan floorplan = null;
    private LocChecker locChecker = null;
    private ConstraintsPort constraintsPort = null;
    private PlaceApi placeApi = null;
    /**
     * Null until getSdcManager first runs.
     */
    private SdcManager sdcManager = null;
    private MiscConstraintManager miscManager = null;
    private HAnxTransformer anxTransformer = null;
}
