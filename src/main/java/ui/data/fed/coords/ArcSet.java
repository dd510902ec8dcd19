/*
 * Maps device and netlist objects (tiles, sites, bels, placed instances, pins, signals, nets,
 * timing paths and pblock regions) to rectangles, shapes and points in the floorplan view. It also
 * answers hit tests by point or rectangle, often sorted nearest first. Subclasses supply the raw
 * geometry through the abstract methods, such as column and row edges, tile and site bounds, bel
 * locations and pin rectangles. The concrete methods here combine that geometry with the place,
 * route and floorplan APIs taken from the Floorplan context. Net fly-lines, instance connections,
 * timing-path points and pblock layouts are cached in maps that reset clears and cleanup clears
 * and sets to null. The constructor must run initCaches after storing the context, and after
 * cleanup any method that touches the context, the APIs or the caches fails with a
 * NullPointerException.
 */
package ui.data.fed.coords;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.HighlightManager;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Floorplan;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.NetSet;
import ui.data.ahier.AHFactory;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.Element2;
import ui.data.HighlightMode;
import ui.data.hdpart.DeviceBuilder;
import ui.data.PhyBlock;
import ui.data.ObjectType;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.Tile;
import ui.data.device.ClockRegion;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.PipJunction;
import ui.data.device.Switchbox;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.CongestionRegion;
import ui.data.fed.proto.RouteData;
import ui.data.fed.RouteApi;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.place.PlaceApi;
import ui.data.signal.SignalIterator;
import ui.data.signal.Signal;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingObject;
import ui.data.timing.ClockNetwork;
import ui.data.xgd.Xgd;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.layout2.PartitionLayout;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.floorplan.NetStar;
import ui.views.floorplan.netdraweri;
import ui.views.floorplan.NetStarListKVIter;
import ui.views.BaseTab;
import ui.data.fed.proto.FaninMode;
import ui.data.fed.proto.FlylineResource;
import ui.data.fed.proto.SitePinResource;
import ui.data.fed.proto.BelResource;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.netlist.NetlistLevel;
import ui.data.common.Rectangle2;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.views.floorplan.NetCollector;
import ui.views.floorplan.NetStarHash;
import ui.views.floorplan.NetStarList;
import ui.views.floorplan.NetStarIter;
import ui.views.floorplan.FloorplanItem;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.solinst.SolInstance;
import ui.data.netlist.solinst.SolApi;
import ui.data.physdb.NetProxy;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * The locate, find and snap methods below treat getColumnX and getRowY as leading edges and
 * getColumnEnd and getRowEnd as trailing edges that grow with the index. They also treat the end
 * of the last column or row as the full extent of the grid.
 */
public abstract class ArcSet {

    public static final int MAX_COLUMN_COUNT = 860;
    private static final int DEFAULT_CAPACITY = 20;
    /**
     * Service handles. Only context is set in the constructor; initCaches then takes floorplanApi
     * and routeApi from it and placeApi from floorplanApi. cleanup sets all four to null.
     */
    public Floorplan context;
    public PlaceApi placeApi;
    public RouteApi routeApi;
    public ConstraintsHandler floorplanApi;
    public boolean routeView;
    public boolean netView;
    public boolean hierMode;
    public boolean geometryView;
    public boolean compactView;
    public boolean labelMode;
    public boolean simplifiedView;
    public boolean showElements;
    public boolean placementVisible;
    public boolean placedInstancesDrawn;
    public boolean cellLabels;
    public boolean strongFade;
    public boolean showPlaced;
    public boolean showFixed;
    public boolean showJunctions;
    /**
     * While false, getRouteList passes the current selection bounds to the route API; while true
     * it passes null in their place.
     */
    public boolean flagQ;
    public boolean routeDataLoaded;
    public boolean routingEnabled;
    public boolean pickWires;
    /** Only normal package pins count: unbonded sites are then treated like reserved ones. */
    public boolean normalPinsOnly;
    public boolean pickPips;
    public boolean pickNodes;
    public boolean outlineMode;
    public Rectangle viewableRect;
    public double pixelSize;
    public int pixelUnit;
    public Rectangle m_viewableAndDamaged;
    /**
     * Returned unchanged by getAux; nothing shown here assigns it.
     */
    public int numRowsCache;
    /**
     * Divisor in getSiteInset: the smaller the zoom factor, the wider the inset in logical units.
     */
    public float zoomFactor;
    public int spanCount;
    /**
     * Compared against a caller's threshold in isZoomedBeyond, which first scales that threshold
     * by 4.5 when inTermSupported is set.
     */
    public double zoomLevel;
    public boolean nodePickMode;
    public boolean fadeNets;
    public boolean textVisible;
    /**
     * Cached count of placed instances, written only by updateInstanceCount, so
     * hasRoutingOrPlacement sees the value from the last refresh.
     */
    public int instanceCount;
    public boolean selectedTextVisible;
    /**
     * Passed to the device builder with every terminal or inst-term tile lookup, so it selects
     * which tile the builder reports for that object.
     */
    public boolean flagAH;
    public boolean feedThruWires;
    public boolean validateRouteInfo;
    public boolean selectedOnly;
    public boolean abstractRoutes;
    public boolean abstractVisible;
    // Overlay options read by DesignOverlayPainter: layers hidden while painting, placeholders,
    // connections, port and wire detail, labels and the magnification of the last paint.
    public boolean hideLayers;
    public boolean showPlaceHolders;
    public boolean detailMode;
    public boolean showConnections = true;
    public boolean keepSignalShape;
    public boolean exactShapes;
    public int portMargin;
    public boolean compactPorts;
    public boolean wireDetail;
    public boolean showLabels = true;
    public double magnification = 1.0;
    public boolean skipRoutedNodes;
    public boolean tileView;
    public boolean fillShapes = true;
    public boolean refreshRequested;
    public boolean resetRequested;
    public boolean flagAP;
    public long startTime;
    /**
     * Gates every lookup through tile shapes. While false, getTerminalRect, getInstTermRectIn and
     * findSelectableAt return null, and the shape fallbacks in findInstTermIn, getConnectedItems
     * and getSignalAt are skipped.
     */
    public boolean shapesEnabled;
    /**
     * Copied from the device package in initCaches. inTermSupported also changes the zoom
     * threshold in isZoomedBeyond.
     */
    public boolean outTermSupported;
    public boolean inTermSupported;
    /** True once a frame has refreshed this state from its view (FloorplanView.updateViewState). */
    public boolean loaded;
    private BaseTab m_baseTab;
    /**
     * Net fly-line buffers keyed by root net, filled by getNetInfo when clearPoints is false. The
     * map is kept until clearNetPairs, removeNetCache, reset or cleanup.
     */
    private HashMap netPairs;
    /**
     * Single-slot cache pairing one root net with its ResultBuffers, used by getNetInfo when
     * clearPoints is true. Each miss replaces it, and removeNetCache drops it whatever net it
     * holds.
     */
    private Pair lastNetPair;
    /**
     * Instance to Pair of (incoming points, outgoing points) filled by computeInstancePair. The
     * map is created at declaration, and resetInstanceCaches recreates it even after cleanup has
     * set it to null.
     */
    private HashMap instancePairs = new HashMap();
    private HashMap instanceLists = new HashMap();
    /**
     * Per-timing-path caches: A holds data-path points, B source-clock points, C destination-clock
     * points and D the HierInstance and InstTerm selectables on the path.
     */
    private HashMap pathListsA;
    private HashMap pathListsB;
    private HashMap pathListsC;
    private HashMap pathListsD;
    /**
     * PhyBlock to a map of child instance to sub-rectangle, created lazily by addPblockRect and
     * filled by fillBlockRects.
     */
    private HashMap blockRectMaps;
    /**
     * Pblock region event to its view rectangle, created lazily on the first addPblockRect.
     */
    private HashMap blockRects;

    /**
     * Origin-relative bel outlines indexed by bel index, built once by buildBelShapes and dropped
     * by reset and cleanup so the next getBelShape rebuilds them.
     */
    private Shape[] belShapes;

    public double scaleLimit = -1.0;

    /**
     * Fields are assigned before initCaches runs, because initCaches reads the floorplan and route
     * APIs and the device package through the context.
     */
    public ArcSet(Floorplan _context, BaseTab baseTab) {
        context = _context;
        m_baseTab = baseTab;
        initCaches();
    }

    public Floorplan getContext() {
        return context;
    }

    public DeviceModel getDeviceModel() {
        return context.getDeviceModel();
    }

    public DeviceInfo2 getDeviceInfo() {
        return context.getDeviceInfo();
    }

    public DevicePackage getDevicePackage() {
        return getDeviceModel().getDevicePackage();
    }

    public BaseTab getBaseTab() {
        return m_baseTab;
    }

    public void setBaseTab(BaseTab baseTab) {
        m_baseTab = baseTab;
    }

    public DeviceBuilder getDeviceBuilder() {
        return context.getDeviceBuilder();
    }

    public int getNumRows() {
        return context.getDeviceModel().getNumRows();
    }

    public int getNumColumns() {
        return context.getDeviceModel().getNumColumns();
    }

    public int getAux() {
        return numRowsCache;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    public Tile getTileAt(int column, int row) {
        return context.getDeviceModel().getTileAt(column, row);
    }

    /**
     * getItemsInRect must return a collection whose iterator supports remove when centerOnly is set.
     * With a null point, the tiles are returned in the order getItemsInRect gave them.
     */
    /**
     * The wires (nodes) lying in the area, taken from the tiles in it; with centerOnly set only
     * from the center tiles.
     */
    public ArrayList findWires(Rectangle area, boolean centerOnly) {
        // Wires come from every tile getItemsInRect returns; with centerOnly set, tiles that are
        // not centre tiles contribute nothing.
        ArrayList wires = new ArrayList();
        for (Object tile : getItemsInRect(area, centerOnly)) {
            // When centerOnly is false the first test is irrelevant and every tile is used;
            // getNodesIn still limits each tile's nodes to the area.
            if (((Tile) tile).isCenter() || !centerOnly) {
                wires.addAll(getNodesIn((Tile) tile, area));
            }
        }
        return wires;
    }

    /**
     * Filters in place to centre tiles when asked, then sorts a copy by DeviceDistanceComparator
     * relative to the point; the result is nearest first only when a point is given.
     */
    public Collection getSortedTiles(Rectangle damagedRect, Point point, boolean centerOnly) {

        // Get all the tiles in this damaged area.
        Collection tiles = getItemsInRect(damagedRect, centerOnly);

        if (centerOnly) {
            if (!tiles.isEmpty()) {
                // Remove the non-center ones.
                Iterator iter = tiles.iterator();
                while (iter.hasNext()) {
                    Tile tile = (Tile) iter.next();
                    if (!tile.isCenter()) {
                        iter.remove();
                    }
                }
            }
        }

        // An empty result is returned as the same collection, not a new list, whether or not
        // filtering emptied it.
        if (tiles.isEmpty()) {
            return tiles;
        }

        if (point == null) {
            return tiles;
        }

        // Copied into an ArrayList because getItemsInRect returns a general Collection, which
        // Collections.sort cannot sort; the collection it returned is left in its own order.
        ArrayList sortedTiles = new ArrayList(tiles);
        Collections.sort(sortedTiles, new DeviceDistanceComparator(this, point));

        return sortedTiles;
    }

    /**
     * getRectItems must return a modifiable list, because non-slice sites are removed from it
     * in place. With a point, the list is sorted nearest first; with null, it keeps its original
     * order.
     */
    public ArrayList getSortedSites(Rectangle damagedRect, Point point, boolean slicesOnly) {

        // Get all the sites in the damaged area.
        ArrayList sites = getRectItems(damagedRect, false);

        // The filter calls isSlice on each site, removing non-slice sites through the iterator so
        // the list keeps its order.
        if (slicesOnly) {
            if (!sites.isEmpty()) {
                // Remove the others.
                Iterator iter = sites.iterator();
                while (iter.hasNext()) {
                    Site site = (Site) iter.next();
                    if (!site.isSlice()) {
                        iter.remove();
                    }
                }
            }
        }

        if (sites.isEmpty()) {
            return sites;
        }

        if (point == null) {
            return sites;
        }

        // Sort the sites by their distance from the event location.
        Collections.sort(sites, new SiteDistanceComparator(this, point));

        return sites;
    }

    public ArrayList getSites(Rectangle damagedRect) {
        return getSites(damagedRect, false);
    }

    /**
     * Sorts relative to the rectangle's centre, truncated to int: a rectangle at x 0 with width 5
     * has centre 2.5, which becomes 2.
     */
    public ArrayList getSites(Rectangle damagedRect, boolean slicesOnly) {
        Point point = new Point((int) damagedRect.getCenterX(), (int) damagedRect.getCenterY());
        return getSortedSites(damagedRect, point, slicesOnly);
    }

    /**
     * The site nearest the rectangle's centre, or null when the rectangle holds no sites.
     */
    public Site getFirstSite(Rectangle damagedRect) {

        Point point = new Point((int) damagedRect.getCenterX(), (int) damagedRect.getCenterY());
        ArrayList sites = getSortedSites(damagedRect, point, false);
        if (sites.isEmpty()) {
            return null;
        }

        return (Site) sites.get(0);
    }

    /**
     * Unions the bounds of every placed location of the instance. When the floorplan API lists
     * none, the SolApi placement is appended to that same collection. Each bel is resolved through
     * its cached Site; the view location of the matching bel is preferred, and the site-instance
     * bounds are the fallback. Returns null when no bel yields bounds.
     */
    public Rectangle getInstanceRect(HierInstance hierInst) {
        Collection belList = floorplanApi.getPlacedLocs(hierInst);
        if (belList.size() == 0) {
            SolApi solApi = context.getSolApi();
            if (solApi != null) {
                Bel2 solBel = solApi.getPlacementForInst(hierInst);
                if (solBel != null) {
                    belList.add(solBel);
                }
            }
        }

        Rectangle combinedRect = null;
        InstanceIter descendants = null;
        // For a hierarchical instance, each bel that passes the site checks takes the next
        // internal descendant in turn, so the n-th usable bel is paired with the n-th descendant
        // for the site-instance fallback.
        if (hierInst.isHierarchical()) {
            descendants = context.getNetlist().getInternalDescendants(hierInst);
        }

        Iterator iter = belList.iterator();
        while (iter.hasNext()) {
            Bel2 bel = (Bel2) iter.next();
            if (bel.getSite() == null) {
                continue;
            }

            Site site = (Site) context.getCachedSelectable(bel.getSite());
            if (site == null) {
                continue;
            }

            // The descendant is advanced only after the site checks pass, so bels skipped for
            // lacking a site do not use one up.
            if (descendants != null) {
                hierInst = descendants.nextInstance();
            }

            Bel2 matchBel = site.findMatchingBel(context.getDeviceModel(), bel);
            Rectangle belRect = null;
            if (matchBel != null) {
                belRect = getLocBounds(matchBel);
            }

            if (belRect == null) {
                belRect = getSiteInstanceBounds(site, hierInst);
            }

            // While combinedRect is still null each result replaces it, null or not, so the first
            // non-null rectangle starts the union: results null, A, B give A ∪ B.
            if (combinedRect == null) {
                combinedRect = belRect;
            } else if (belRect != null) {
                combinedRect = combinedRect.union(belRect);
            }

            if (belRect == null) {
                if (HSystem.isDebugFed()) {
                    XgdRenderUtils.debug(bel + " was not found in XGD. [" + bel.getSite() + "]", false);
                }
            }
        }

        return combinedRect;
    }

    /**
     * Uses the same bel-to-rectangle resolution as getInstanceRect, without the SolApi fallback,
     * and returns true at the first bel that yields bounds instead of building the union.
     */
    public boolean hasInstanceRect(HierInstance hierInst) {
        Collection belList = floorplanApi.getPlacedLocs(hierInst);

        InstanceIter descendants = null;
        if (hierInst.isHierarchical()) {
            descendants = context.getNetlist().getInternalDescendants(hierInst);
        }

        Iterator iter = belList.iterator();
        while (iter.hasNext()) {
            Bel2 bel = (Bel2) iter.next();
            if (bel.getSite() == null) {
                continue;
            }

            Site site = (Site) context.getCachedSelectable(bel.getSite());
            if (site == null) {
                continue;
            }

            if (descendants != null) {
                hierInst = descendants.nextInstance();
            }

            Bel2 matchBel = site.findMatchingBel(context.getDeviceModel(), bel);
            Rectangle belRect = null;
            if (matchBel != null) {
                belRect = getLocBounds(matchBel);
            }

            if (belRect == null) {
                belRect = getSiteInstanceBounds(site, hierInst);
            }

            if (belRect != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects the centre of each load port's selectable rectangle across every load list of the
     * clock; selectables without a rectangle are skipped.
     */
    public ArrayList getClockPoints(ClockNetwork clock) {
        Enumeration enumerator = clock.enumerateLoadPorts();
        ArrayList loadPoints = new ArrayList(50);
        while (enumerator.hasMoreElements()) {
            List loadList = (List) enumerator.nextElement();
            Iterator iter = loadList.iterator();
            while (iter.hasNext()) {
                Selectable instOrPort = (Selectable) iter.next();
                Rectangle rect = getSelectableRect(instOrPort);
                if (rect != null) {
                    loadPoints.add(new Point((int) rect.getCenterX(), (int) rect.getCenterY()));
                    // The check comes after each add, so the list stops at 1001 points: the add
                    // that makes the size 1001 also returns.
                    if (loadPoints.size() > 1000) {
                        return loadPoints;
                    }
                }
            }
        }
        return loadPoints;
    }

    /**
     * Bounding box of the load-point set, or null when no load had a rectangle.
     */
    public Rectangle getClockBounds(ClockNetwork clock) {
        ArrayList points = getClockPoints(clock);
        if (!points.isEmpty()) {
            return GeometryUtils.getPointBounds(points);
        }
        return null;
    }

    /**
     * Tried in stages. A leaf instance with a placed bel that has view bounds returns that single
     * centre at once. With includeRelatedNets, one centre is added per placed bel. Finally, when
     * no bel point was found and the assigned-instance preference is on, the centre of the
     * instance's place in its pblock is added. The result may be empty.
     */
    public AbstractList getInstancePoints(HierInstance hierInst, boolean includeRelatedNets) {
        ArrayList points = new ArrayList(2);
        boolean found = false;

        // isInternal leaf instances take the fast path through getInstLocBel and getLocBounds;
        // when either gives null, the later stages still run.
        if (hierInst.isInternal()) {
            Bel2 bel = getInstLocBel(hierInst);
            if (bel != null) {
                Rectangle2D instRect = getLocBounds(bel);
                if (instRect != null) {
                    points.add(new Point((int) instRect.getCenterX(), (int) instRect.getCenterY()));
                    return points;
                }
            }
        }

        // The found flag is set only inside this block, so when includeRelatedNets is false the
        // pblock stage runs whenever the preference is enabled.
        if (includeRelatedNets) {
            Collection belList = floorplanApi.getPlacedLocs(hierInst);

            InstanceIter descendants = null;
            if (hierInst.isHierarchical()) {
                descendants = context.getNetlist().getInternalDescendants(hierInst);
            }

            Iterator iter = belList.iterator();
            while (iter.hasNext()) {
                Bel2 bel = (Bel2) iter.next();
                // Unlike getInstanceRect, the descendant is advanced before the site checks, so a
                // bel without a site still uses one up.
                if (descendants != null) {
                    hierInst = descendants.nextInstance();
                }

                if (bel.getSite() == null) {
                    continue;
                }

                Site site = (Site) context.getCachedSelectable(bel.getSite());
                if (site == null) {
                    continue;
                }
                Bel2 matchBel = site.findMatchingBel(context.getDeviceModel(), bel);
                Rectangle belRect;
                // With a matching bel its location is used, then the whole site's bounds. Without
                // one, the raw bel's location is used, then the site-instance bounds.
                if (matchBel != null) {
                    belRect = getLocBounds(matchBel);

                    if ((belRect == null) && (site != null)) {
                        if (HSystem.isDebugFed()) {
                            XgdRenderUtils.debug(bel + " was not found in XGD. [" + bel.getSite() + "]", false);
                        }
                        belRect = getSiteBounds(site);
                    }
                } else {
                    belRect = getLocBounds(bel);
                    if (belRect == null) {
                        belRect = getSiteInstanceBounds(site, hierInst);
                    }
                }

                if (belRect != null) {
                    points.add(new Point((int) belRect.getCenterX(), (int) belRect.getCenterY()));
                    found = true;
                } else {
                    if (HSystem.isDebugFed()) {
                        XgdRenderUtils.debug(bel + " was not found in XGD. [" + bel.getSite() + "]", false);
                    }
                }
            }
        }

        // The pblock is looked up through the tree handler and then the cached block. Its
        // per-instance rectangle is used when the block has one, otherwise the block's bounding
        // rectangle.
        if (!found && Preferences.getInstance().isEnabled(RenderElement.ASSIGNED_INSTANCE)) {
            PhyBlock assignedBlock = context.getTreeHandler().getPBlockForInstance(hierInst);
            PhyBlock block = context.getCachedBlock(assignedBlock);
            if (block != null && block.hasInstanceRect(this, hierInst)) {
                Rectangle rect = block.getBounds(this, hierInst);
                if (rect != null) {
                    // Centre computed as x plus half the width and truncated: x 10 and width 5
                    // give 12.5, stored as 12.
                    int x = (int) (rect.getX() + (rect.getWidth() / 2.0));
                    int y = (int) (rect.getY() + (rect.getHeight() / 2.0));
                    points.add(new Point(x, y));
                } else {
                    rect = block.getBoundingRect(this);
                    if (rect != null) {
                        int x = (int) rect.getCenterX();
                        int y = (int) rect.getCenterY();
                        points.add(new Point(x, y));
                    }
                }
            }
        }

        return points;
    }

    /**
     * A leaf pin with includeRelatedNets uses the centres of its pin rectangles and falls back to
     * the owning instance's points when there are none. Hierarchical pins, or calls without the
     * flag, go straight to the instance points with the caller's flag.
     */
    public AbstractList getInstTermPoints(InstTerm instTerm, boolean includeRelatedNets) {
        if (includeRelatedNets && !instTerm.getInstance2().isHierarchical()) {
            // Return the points of the pin shapes, if there are any.
            ArrayList points = new ArrayList(2);
            ArrayList instTermRects = getTermBoundsList(instTerm, false);
            Iterator iter = instTermRects.iterator();
            while (iter.hasNext()) {
                Rectangle rectangle = (Rectangle) iter.next();
                points.add(new Point((int) rectangle.getCenterX(), (int) rectangle.getCenterY()));
            }
            if (!points.isEmpty()) {
                return points;
            }

            // Fall back to returning the instance points instead of pin points
            return getInstancePoints(instTerm.getInstance2(), true);
        } else {
            return getInstancePoints(instTerm.getInstance2(), includeRelatedNets);
        }
    }

    /**
     * Among the sites at the point in its tile, returns the placed instance whose bounds contain
     * the point and have the smallest area; null when the point is off every tile or no bounds
     * contain it.
     */
    public HierInstance findInstanceAt(Point point) {
        Tile tile = getTileAtPoint(point);
        if (tile == null) {
            return null;
        }

        HierInstance smallest = null;
        double smallestArea = Double.MAX_VALUE;

        Iterator iter = tile.findSitesAt(this, point.x, point.y).iterator();
        while (iter.hasNext()) {
            Site site = (Site) iter.next();

            // Sites with no instances are skipped before an iterator is built for them.
            int count = placeApi.getSiteInstanceSize(site);
            if (count == 0) {
                continue;
            }

            Bel2 bel = new Bel2(site);

            InstanceIter tsii = placeApi.createBelTypeInstanceIter(bel);
            while (tsii.hasNext()) {
                HierInstance hierInst = tsii.nextInstance();

                Rectangle instanceRect = getInstanceBounds(site, hierInst);
                if (instanceRect == null || !GeometryUtils.contains(instanceRect, point.x, point.y)) {
                    continue;
                }

                double area = (instanceRect.width * instanceRect.height);
                // Strict comparison, so on equal areas the instance met first is kept: areas 40
                // then 40 keep the first.
                if (area < smallestArea) {
                    smallestArea = area;
                    smallest = hierInst;
                }
            }
        }

        return smallest;
    }

    /**
     * Unlike findInstanceAt, it scans every site of the tile, not only the sites at the point, and
     * returns every instance whose bounds contain the point. An empty list, never null, means
     * none.
     */
    public ArrayList getInstancesAt(Point point) {
        ArrayList resultList = new ArrayList();
        Tile tile = getTileAtPoint(point);
        if (tile == null) {
            return resultList;
        }

        // Get a list of all the sites in the tile
        ArrayList sitesList = tile.getSites(getDeviceModel());
        if (sitesList.isEmpty()) {
            return resultList;
        }

        Iterator siteIter = sitesList.iterator();
        while (siteIter.hasNext()) {
            Site site = (Site) siteIter.next();
            Bel2 tsib = new Bel2(site);

            InstanceIter tsii = placeApi.createBelTypeInstanceIter(tsib);
            while (tsii.hasNext()) {
                HierInstance hierInst = tsii.nextInstance();

                Rectangle instanceRect = getInstanceBounds(site, hierInst);
                // Rectangle.contains is used here, while findInstanceAt uses
                // GeometryUtils.contains, so the two may differ on points exactly on an edge.
                if (instanceRect != null && instanceRect.contains(point)) {
                    resultList.add(hierInst);
                }
            }
        }

        return resultList;
    }

    /**
     * For each site getCollectionIn finds in the rectangle, lists the instances placed there by
     * the place API plus any SolApi instances. Sites lying completely inside the rectangle
     * contribute all their instances; partly covered sites contribute only instances whose shape
     * meets the rectangle.
     */
    public ArrayList getInstancesIn(Rectangle rectangle) {
        ArrayList result = new ArrayList();

        Collection items = getItemsInRect(rectangle, false);
        ArrayList sliceSites = getCollectionIn(items, rectangle);

        Iterator iter = sliceSites.iterator();
        while (iter.hasNext()) {
            Site site = (Site) iter.next();

            Rectangle siteRect = getPhysBounds(site, true);
            if (siteRect == null) {
                continue;
            }

            // Containment is decided once per site from its complete area, which spares the shape
            // test for every instance of a fully covered site.
            boolean completelyIn = rectangle.contains(siteRect);

            Bel2 bel = new Bel2(site);
            bel.bindDevice(context.getDeviceInfo());

            SolApi solApi = context.getSolApi();

            // The SolApi instances are appended to the list listInstances returned, so the loop
            // below sees both sources.
            ArrayList instanceList = placeApi.listInstances(bel);
            if (solApi != null) {
                instanceList.addAll(solApi.getInstsForSite(site));
            }

            Iterator instIter = instanceList.iterator();
            while (instIter.hasNext()) {
                HierInstance hierInst = (HierInstance) instIter.next();

                if (completelyIn) {
                    result.add(hierInst);
                } else {
                    Shape instShape = getInstanceShape(site, hierInst, true);
                    if (GeometryUtils.intersects(instShape, rectangle)) {
                        result.add(hierInst);
                    }
                }
            }
        }

        return result;
    }

    /**
     * The instances in the rectangle, sorted in place by ShapeDistanceComparator relative to the
     * point, or in getInstancesIn order when the point is null.
     */
    public ArrayList getSortedInstancesIn(Rectangle damagedRect, Point point) {

        // Get all the instances in the damaged area.
        ArrayList instances = getInstancesIn(damagedRect);

        if (point == null) {
            return instances;
        }

        // Sort the instances by their distance from the event location.
        Collections.sort(instances, new ShapeDistanceComparator(this, point));

        return instances;
    }

    public HierInstance getFirstInstance(Rectangle damagedRect, Point point) {
        ArrayList instances = getSortedInstancesIn(damagedRect, point);

        if (instances.isEmpty()) {
            return null;
        }

        return (HierInstance) instances.get(0);
    }

    /**
     * Returns the first pin, in instance then pin order, with any rectangle overlapping the area.
     * Only when none overlaps is the tile shape at the area's centre tried, and that hit counts
     * only if it is an inst term.
     */
    public final InstTerm findInstTermIn(Rectangle damagedRect) {
        // Check the instance pin info first.
        ArrayList instances = getInstancesIn(damagedRect);
        Iterator instIter = instances.iterator();
        while (instIter.hasNext()) {
            HierInstance hierInst = (HierInstance) instIter.next();
            InstTermIter iter = hierInst.getInstTermIter();
            while (iter.hasNext()) {
                InstTerm instTerm = iter.nextInstTerm();

                ArrayList instTermRects = getTermBoundsList(instTerm, false);
                Iterator ir = instTermRects.iterator();
                while (ir.hasNext()) {
                    Rectangle rectangle = (Rectangle) ir.next();
                    if (GeometryUtils.overlaps(rectangle, damagedRect)) {
                        return instTerm;
                    }
                }

            }
        }

        // If no instance-pin was found, try the shapes next.
        if (shapesEnabled) {
            Selectable selectable = findSelectableAt(GeometryUtils.center(damagedRect));
            if (selectable != null) {
                if (selectable.getObjectType() == ObjectType.INST_TERM) {
                    return (InstTerm) selectable;
                }
            }
        }

        // No pin found.
        return null;
    }

    /**
     * Hit test against tile shapes: the tile under the point must have part pins according to the
     * device builder, and the first entry of getTileNodes whose rectangle contains the point wins.
     */
    public final Selectable findSelectableAt(Point point) {
        if (!shapesEnabled) {
            return null;
        }

        Tile tile = getTileAtPoint(point);
        if (tile == null) {
            return null;
        }

        if (!context.getDeviceBuilder().hasPartPinsForTile(tile)) {
            return null;
        }

        ArrayList iciArray = getTileNodes(tile);

        // Check for intersection.
        Iterator iter = iciArray.iterator();
        // Each entry is a Pair of the Selectable and its Rectangle; list order decides between
        // overlapping rectangles.
        while (iter.hasNext()) {
            Pair pair = (Pair) iter.next();
            Rectangle shapeRect = (Rectangle) pair.getObj2();
            if (GeometryUtils.contains(shapeRect, point)) {
                return (Selectable) pair.getObj1();
            }
        }

        return null;
    }

    /**
     * Gathers the pins of instances in the rectangle whose pin rectangles overlap it, then, when
     * shapes are enabled, every shape of each tile whose outline meets the rectangle.
     */
    public final ArrayList getConnectedItems(Rectangle rect) {
        ArrayList instances = getInstancesIn(rect);
        ArrayList connectedItems = new ArrayList(instances.size() * 2);
        Iterator iter = instances.iterator();
        while (iter.hasNext()) {
            HierInstance inst = (HierInstance) iter.next();
            InstTermIter ii = inst.getInstTermIter();
            while (ii.hasNext()) {
                InstTerm instTerm = ii.nextInstTerm();
                ArrayList instTermRects = getTermBoundsList(instTerm, false);
                Iterator ti = instTermRects.iterator();
                while (ti.hasNext()) {
                    Rectangle ir = (Rectangle) ti.next();
                    // No break here, so a pin with two overlapping rectangles is added twice.
                    if (GeometryUtils.overlaps(ir, rect)) {
                        connectedItems.add(instTerm);
                    }
                }
            }
        }

        if (shapesEnabled) {
            Collection tiles = getItemsIn(rect);
            // Tiles are filtered only by their outline; all of a tile's shapes are added, not only
            // those inside the rectangle.
            if (context.getDeviceBuilder().hasAnyTileShapes(tiles)) {
                Iterator iter1 = tiles.iterator();
                while (iter1.hasNext()) {
                    Tile tile = (Tile) iter1.next();
                    Shape tileShape = getTileShape(tile);
                    if (GeometryUtils.intersects(tileShape, rect)) {
                        DeviceBuilder dba = getDeviceBuilder();
                        Collection tileShapes = dba.getTileShapes(tile);
                        connectedItems.addAll(tileShapes);
                    }
                }
            }
        }

        return connectedItems;
    }

    /**
     * The inst terms of the instances at the point whose pin rects contain the point.
     */
    public ArrayList getInstTermsAt(Point point) {
        ArrayList result = new ArrayList();
        Iterator instIter = getInstancesAt(point).iterator();
        while (instIter.hasNext()) {
            HierInstance hierInst = (HierInstance) instIter.next();
            InstTermIter iter = hierInst.getInstTermIter();
            while (iter.hasNext()) {
                InstTerm instTerm = iter.nextInstTerm();
                Iterator ir = getTermBoundsList(instTerm, false).iterator();
                while (ir.hasNext()) {
                    if (GeometryUtils.contains((Rectangle) ir.next(), point)) {
                        result.add(instTerm);
                        // Stops at the first containing rectangle so each pin is added once even
                        // when several of its rectangles hold the point.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The bels of the sites in the area (slice sites only when asked) whose bounds meet the area.
     */
    public ArrayList getBelsIn(Rectangle area, boolean slicesOnly) {
        ArrayList result = new ArrayList();
        // getSites sorts the sites nearest the area's centre first, so bels come out grouped by
        // site in that order.
        Iterator siteIter = getSites(area, slicesOnly).iterator();
        while (siteIter.hasNext()) {
            Site site = (Site) siteIter.next();
            Iterator belIter = site.getBelsInArcSet(getDeviceModel(), this).iterator();
            while (belIter.hasNext()) {
                Bel2 bel = (Bel2) belIter.next();
                Rectangle box = getLocBounds(bel);
                if (box != null && box.intersects(area)) {
                    result.add(bel);
                }
            }
        }
        return result;
    }

    /**
     * The routing resources lying in the area: switchboxes, wires and pips.
     */
    public ArrayList getRouteObjectsIn(Rectangle area) {
        ArrayList result = new ArrayList();
        result.addAll(getRectSwitchboxes(area));
        result.addAll(findWires(area, false));
        // Pips are requested with both flags false.
        result.addAll(getRectPips(area, false, false));
        return result;
    }

    /**
     * The placed locations of the instances in the area whose bounds meet the area.
     */
    public ArrayList getPlaceLocsIn(Rectangle area) {
        ArrayList result = new ArrayList();
        Iterator instIter = getInstancesIn(area).iterator();
        while (instIter.hasNext()) {
            Bel2 bel = getInstLocBel((HierInstance) instIter.next());
            if (bel != null && hasLocation(bel)) {
                Rectangle box = getLocBounds(bel);
                // The contains check removes duplicates when several instances share a bel; it
                // costs a linear scan per add, using Bel2 equality.
                if (box != null && box.intersects(area) && !result.contains(bel)) {
                    result.add(bel);
                }
            }
        }
        return result;
    }

    /**
     * Only the nearest instance counts: its pins are returned, sorted in place by
     * NetDistanceComparator when a point is given, and an empty list comes back when the rectangle
     * holds no instance.
     */
    public ArrayList getSortedInstTerms(Rectangle rectangle, Point point) {

        // Get the first instance found at this location.
        HierInstance inst = getFirstInstance(rectangle, point);
        if (inst == null) {
            return new ArrayList();
        }

        // Get all the instpins for this instance.
        ArrayList instPins = inst.getInstTerms();
        if (point == null) {
            return instPins;
        }

        // Sort the instpins by their distance from the event location.
        Collections.sort(instPins, new NetDistanceComparator(this, point));

        return instPins;
    }

    /**
     * The point a line to the terminal ends at: the centre of its bounds, or null when it has none.
     */
    public Point getTermPoint(InstTerm instTerm) {
        Rectangle r = getTermBounds(instTerm, false);
        return r != null ? new Point((int) r.getCenterX(), (int) r.getCenterY()) : null;
    }

    /**
     * Plain accessors over the instance and path caches. They do not check for null, so they must
     * not be used after cleanup, which sets the maps to null.
     */
    public Pair getInstancePair(AHInstance inst) {
        return (Pair) instancePairs.get(inst);
    }

    public ArrayList getInstanceList(AHInstance inst) {
        return (ArrayList) instanceLists.get(inst);
    }

    public void putInstancePair(AHInstance inst, Pair pair) {
        instancePairs.put(inst, pair);
    }

    public void putInstanceList(AHInstance inst, ArrayList list) {
        instanceLists.put(inst, list);
    }

    public void putPathListA(TimingPath path, AbstractList list) {
        pathListsA.put(path, list);
    }

    public void putPathListB(TimingPath path, AbstractList list) {
        pathListsB.put(path, list);
    }

    public void putPathListC(TimingPath path, AbstractList list) {
        pathListsC.put(path, list);
    }

    public AbstractList getPathListA(TimingPath path) {
        return (AbstractList) pathListsA.get(path);
    }

    public AbstractList getPathListB(TimingPath path) {
        return (AbstractList) pathListsB.get(path);
    }

    public AbstractList getPathListC(TimingPath path) {
        return (AbstractList) pathListsC.get(path);
    }

    public void putPathListD(TimingPath path, AbstractList list) {
        pathListsD.put(path, list);
    }

    public AbstractList getPathListD(TimingPath path) {
        return (AbstractList) pathListsD.get(path);
    }

    /**
     * Lookup in the per-net map; the key is expected to be a root net as stored by getNetInfo.
     */
    public ResultBuffers getNetPair(AHNet net) {
        return (ResultBuffers) netPairs.get(net);
    }

    /**
     * Hits only when the single cached net equals the given one; any other net, or an empty slot,
     * gives null.
     */
    public ResultBuffers getLastNetPair(AHNet net) {
        if (lastNetPair != null) {
            if (((AHNet) lastNetPair.getObj1()).equals(net)) {
                return (ResultBuffers) lastNetPair.getObj2();
            }
        }
        return null;
    }

    public boolean hasNetPair(AHNet net) {
        return netPairs.containsKey(net);
    }

    /**
     * Stores without replacing lastNetPair; the two caches are independent.
     */
    public void putNetPair(AHNet net, ResultBuffers pair) {
        netPairs.put(net, pair);
    }

    /**
     * Replaces whatever net the slot held before.
     */
    public void setLastNetPair(AHNet net, ResultBuffers pair) {
        lastNetPair = new Pair(net, pair);
    }

    /** True once the route storage of a routable design has finished loading. */
    public final boolean isRouteDataLoaded() {
        return routeApi != null && routeApi.isAvailable() && !routeApi.isRouteStorageInitRunning();
    }

    /** True when the design's netlist has hierarchy, so objects are shown by hierarchy. */
    public final boolean isHierMode() {
        return context.getNetlist() != null && !context.getNetlist().isFlat();
    }

    /**
     * Uses the cached instanceCount, so newly placed instances count only after
     * updateInstanceCount refreshes it; placed terminals and placed SolApi instances count
     * directly.
     */
    public final boolean hasRoutingOrPlacement() {
        return ((instanceCount > 0) || placeApi.hasTerminals() || (context.getSolApi() != null
                && context.getSolApi().hasPlacedInsts()));
    }

    public final int updateInstanceCount() {
        instanceCount = placeApi.getAllInstanceSize();
        return instanceCount;
    }

    /**
     * Always false here. computeInstancePair and getNetInfo pass its value into net-star
     * collection, so a subclass that overrides it changes how stars are built.
     */
    public boolean isPlacementPending() {
        return false;
    }

    /**
     * Clears the old maps, then installs new ones, which also restores usable maps after cleanup
     * has set them to null.
     */
    public void resetInstanceCaches() {
        if (instancePairs != null) {
            instancePairs.clear();
        }
        if (instanceLists != null) {
            instanceLists.clear();
        }
        instancePairs = new HashMap();
        instanceLists = new HashMap();
    }

    public void removeInstanceCaches(AHInstance inst) {
        if (inst == null || instancePairs == null || instanceLists == null) {
            return;
        }
        instancePairs.remove(inst);
        instanceLists.remove(inst);
    }

    /**
     * Empties the net caches and, through clearPathLists, the data-path point and selectable path
     * caches; instance caches are left untouched.
     */
    public void clearAllCaches() {
        clearNetPairs();
        clearPathLists();
    }

    /**
     * The single-slot entry is dropped whatever net it holds, so a later clearPoints lookup for
     * any net rebuilds.
     */
    public void removeNetCache(AHNet net) {
        if (net == null || netPairs == null) {
            return;
        }
        netPairs.remove(net);
        lastNetPair = null;
    }

    /**
     * Only the data-point list and the selectable list of the path are removed.
     */
    public void removePathLists(TimingPath path) {
        if (path == null || pathListsA == null || pathListsD == null) {
            return;
        }
        pathListsA.remove(path);
        pathListsD.remove(path);
    }

    public void clearNetPairs() {
        netPairs.clear();
        lastNetPair = null;
    }

    public void clearPathLists() {
        pathListsA.clear();
        pathListsD.clear();
    }

    /**
     * Null for instances the place API reports as unplaced or has no location for; otherwise the
     * bel is bound to the device info before being handed out.
     */
    public Bel2 getInstLocBel(HierInstance inst) {
        Bel2 bel = placeApi.getInstLoc(inst);
        if ((bel == null) || (bel.isUnplaced())) {
            return null;
        }

        bel.bindDevice(context.getDeviceInfo());
        return bel;
    }

    /**
     * Converts the event's column and row range into a view rectangle from the left edge of its
     * first column to the end of its last, and from the top of its first row to the end of its
     * last. With createInstRectMap the block's per-instance sub-layout is rebuilt from this
     * rectangle.
     */
    public void addPblockRect(FloorplanEvent event, boolean createInstRectMap) {
        if (blockRects == null) {
            blockRects = new HashMap();
        }

        short x0 = event.getMinX();
        short y0 = event.getMinY();
        short x1 = event.getMaxX();
        short y1 = event.getMaxY();

        // Columns 2 to 4, for example, span from getColumnX(2) to getColumnEnd(4).
        int xMin = getColumnX(x0);
        int yMin = getRowY(y0);
        int xMax = getColumnEnd(x1);
        int yMax = getRowEnd(y1);

        Rectangle rect = new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin);
        // Normalising gives a positive width and height even when the event's minimum and maximum
        // arrive swapped.
        rect = GeometryUtils.normalize(rect);

        blockRects.put(event, rect);

        if (createInstRectMap) {
            // Maintain an inst-based subrect layout for the pblock
            if (blockRectMaps == null) {
                blockRectMaps = new HashMap();
            }
            // A fresh map replaces any earlier layout of the same block, so with several region
            // events per block the last one added decides the instance rectangles; fillBlockRects
            // requires this map to exist.
            blockRectMaps.put(event.getBlock(), new HashMap(2));
            fillBlockRects(event.getBlock(), rect, true);
        }
    }

    /**
     * Null when no layout has been built for the event's block or the instance is not in it.
     */
    public Rectangle getPblockRect(FloorplanEvent event, HierInstance hierInst) {
        if (blockRectMaps == null) {
            return null;
        }

        HashMap instRectMap = (HashMap) blockRectMaps.get(event.getBlock());
        if (instRectMap == null) {
            return null;
        }

        return (Rectangle) instRectMap.get(hierInst);
    }

    /**
     * The rectangle addPblockRect stored for exactly this event, or null for an event never added.
     */
    public Rectangle getBlockRect(FloorplanEvent event) {
        return (Rectangle) blockRects.get(event);
    }

    public HashMap getBlockRectMap(FloorplanEvent event) {
        if (blockRectMaps == null) {
            return null;
        }

        return (HashMap) blockRectMaps.get(event.getBlock());
    }

    /**
     * True only when the block's layout map holds the instance; absent layout maps give false.
     */
    public boolean hasBlockRect(FloorplanEvent event, HierInstance hierInst) {
        if (blockRectMaps == null) {
            return false;
        }

        HashMap instRectMap = (HashMap) blockRectMaps.get(event.getBlock());
        if (instRectMap == null) {
            return false;
        }

        return instRectMap.containsKey(hierInst);
    }

    /**
     * Joins the centres of the two ends' block bounds, each truncated to int; null when either end
     * has no bounds.
     */
    public Line2D getConnectionLine(NetlistLevel nld) {
        Rectangle startRect = getBlockBounds(nld.getFirstEnd());
        Rectangle endRect = getBlockBounds(nld.getSecondEnd());
        if ((startRect != null) && (endRect != null)) {
            int startX = (int) startRect.getCenterX();
            int startY = (int) startRect.getCenterY();
            int endX = (int) endRect.getCenterX();
            int endY = (int) endRect.getCenterY();
            Line2D line = new Line2D.Double(startX, startY, endX, endY);
            return line;
        }
        return null;
    }

    public Rectangle getConnectionBounds(NetlistLevel nld) {
        Line2D line = getConnectionLine(nld);
        if (line == null) {
            return null;
        }

        return GeometryUtils.getBounds((Shape) line);
    }

    // Returns the rectangle for this selectable object.
    public Rectangle getSelectableRect(Selectable selectable) {

        ObjectType objectType = (ObjectType) selectable.getObjectType();
        // INSTANCE leaves the switch to use getInstanceRect below; object types not listed return
        // null.
        switch (objectType) {
            case INST_TERM:
                return getTermBounds((InstTerm) selectable, false);
            case PORT:
                if (selectable.getObjectType() == ObjectType.PORT) {
                    return getSignalBounds((Signal) selectable, false);
                } else if (selectable.getObjectType() == ObjectType.TERMINAL) {
                    return getTerminalBounds((TerminalObject) selectable, false);
                }
                break;
            case INSTANCE:
                break;
            default:
                return null;
        }

        return getInstanceRect((HierInstance) selectable);
    }

    /**
     * Lays out the block's child instances inside the block rectangle with PartitionLayout,
     * weighting each child by its primitive count, and stores one rectangle per child. The block's
     * map must already exist in blockRectMaps.
     */
    private void fillBlockRects(PhyBlock phyBlock, Rectangle blockRect, boolean force) {
        Netlist netlist = context.getNetlist();

        int numCells = phyBlock.getInstanceCount();
        HashMap instRectMap = (HashMap) blockRectMaps.get(phyBlock);
        // Without force, a map that already holds one entry per instance is left as it is.
        if ((instRectMap.size() == numCells) && (!force)) {
            return;
        }
        if (numCells == 0 || blockRect == null) {
            return;
        }

        PartitionLayout layout = new PartitionLayout();

        InstanceIter iter = phyBlock.getChildIter();
        while (iter.hasNext()) {
            HierInstance hierInst = iter.nextInstance();
            layout.addCell(hierInst, netlist.getPrimitiveCount(hierInst));
        }

        // Margins are 10% and spacing 20% of the crossed dimension; the larger of the two capped
        // spacings is used on all four sides. For a 200 by 100 block, horizMargin is 20 and
        // vertMargin 10, horizSpace min(20, 20) is 20, vertSpace min(10, 40) is 10, and space is
        // 20.
        int horizMargin = (int) (0.10f * blockRect.width);
        int vertMargin = (int) (0.10f * blockRect.height);
        int horizSpace = (int) (0.20f * blockRect.height);
        int vertSpace = (int) (0.20f * blockRect.width);
        horizSpace = Math.min(horizMargin, horizSpace);
        vertSpace = Math.min(vertMargin, vertSpace);
        int space = Math.max(horizSpace, vertSpace);

        layout.layout(blockRect, space, space, space, space);

        // This second pass walks phyBlock.getChildIter() again. It must yield the same instances
        // as the first pass, because layout.getBounds only knows the cells added there.
        iter = phyBlock.getChildIter();
        while (iter.hasNext()) {
            HierInstance hierInst = iter.nextInstance();
            instRectMap.put(hierInst, layout.getBounds(hierInst));
        }
    }

    /**
     * Walks columns, then rows, to the first centre tile holding a slice site. From that site it
     * records one outline per bel index, moved so its bounds start at the origin, then stops.
     */
    private void buildBelShapes() {
        if (belShapes != null) {
            return;
        }
        // The array is allocated before the scan, so even when no slice site exists later calls
        // return early and the entries stay null.
        belShapes = new Shape[BelElement.NUM_BEL_TYPES];

        int numCols = getDeviceModel().getNumColumns();
        int numRows = getDeviceModel().getNumRows();
        for (int x = 0; x < numCols; x++) {
            for (int y = 0; y < numRows; y++) {

                Tile tile = getDeviceModel().getTileAt(x, y);
                if (!tile.isCenter()) {
                    continue;
                }

                ArrayList sliceSites = tile.getSites(getDeviceModel());
                Iterator siteIt = sliceSites.iterator();
                while (siteIt.hasNext()) {
                    Site site = (Site) siteIt.next();
                    if (!site.isSliceSite()) {
                        continue;
                    }

                    Iterator belIt = site.iterateBels(getDeviceModel());
                    while (belIt.hasNext()) {
                        Bel2 bel = (Bel2) belIt.next();
                        int belType = bel.getBelIndex();
                        // Bels without an index, and indexes already filled, are skipped, so the
                        // first bel of each index in site order defines its shape.
                        if (belType == BelElement.NA || belShapes[belType] != null) {
                            continue;
                        }

                        // Store the bel shape moved to the origin.
                        Rectangle2D rect = getLocBounds(bel);
                        if (rect != null) {
                            GeneralPath path = new GeneralPath(getBelShape(bel, true));
                            // Translating by minus the bounds' corner puts the shape at the
                            // origin: a bel whose bounds start at (120, 40) is shifted by (-120,
                            // -40).
                            AffineTransform xf = new AffineTransform();
                            xf.translate(-rect.getX(), -rect.getY());
                            path.transform(xf);
                            belShapes[belType] = path;
                        }
                    }

                    // Only the first slice site is used.
                    return;
                }
            }
        }
    }

    /**
     * Builds the shape table on first use. Indexes past the table's end return null and are
     * reported only in licensed debug mode.
     */
    public Shape getBelShape(int belType) {
        buildBelShapes();
        if (belType >= belShapes.length) {
            if (HSystem.isDebugLicensed()) {
                HSystem.debug(new IllegalStateException("BEL type: " + belType + " > 'total number of BEL types' (" + belShapes.length + ")"));
            }
            return null;
        }
        return belShapes[belType];
    }

    public ClockRegion getPlacementAt(int x, int y) {
        return context.getDeviceModel().getPlacementAt(x, y, this);
    }

    // The clock region under the centre of the tile's bounds in this area.
    public ArrayList getClockRegions(Tile tile) {
        // At most one region: the one under the centre of the tile's bounds, truncated to int. The
        // list is empty when the tile has no bounds or no region lies there.
        ArrayList regions = new ArrayList(1);
        Rectangle bounds = getTileBounds(tile);
        if (bounds == null)
            return regions;
        ClockRegion region = getPlacementAt((int) bounds.getCenterX(), (int) bounds.getCenterY());
        if (region != null)
            regions.add(region);
        return regions;
    }

    // The bounding box of all the region rectangles of the phyBlock.
    public Rectangle getBlockBounds(PhyBlock phyBlock) {
        // The first region's rectangle starts the result; null when the block has no regions.
        Iterator iter = phyBlock.getRegionIterator();
        Rectangle result = null;
        while (iter.hasNext()) {
            FloorplanEvent event = (FloorplanEvent) iter.next();
            if (result == null) {
                result = getBlockRect(event);
            } else {
                result = result.union(getBlockRect(event));
            }
        }
        return result;
    }

    /**
     * One point per region event at the centre of its stored rectangle, so every region event is
     * expected to have been added with addPblockRect.
     */
    private AbstractList getBlockPoints(PhyBlock phyBlock) {
        ArrayList blockPoints = new ArrayList();
        Iterator iter = phyBlock.getRegionIterator();
        while (iter.hasNext()) {
            FloorplanEvent event = (FloorplanEvent) iter.next();
            int x = (int) getBlockRect(event).getCenterX();
            int y = (int) getBlockRect(event).getCenterY();
            Point p = new Point(x, y);
            blockPoints.add(p);
        }
        return blockPoints;
    }

    /**
     * Empty when the event has no stored rectangle, otherwise a single centre point.
     */
    private AbstractList getRectPoints(FloorplanEvent rect) {
        ArrayList rectPoints = new ArrayList();
        if (getBlockRect(rect) != null) {
            int x = (int) getBlockRect(rect).getCenterX();
            int y = (int) getBlockRect(rect).getCenterY();
            Point p = new Point(x, y);
            rectPoints.add(p);
        }
        return rectPoints;
    }

    private AbstractList getCongestionPoints(CongestionRegion congestion) {
        ArrayList congestPoints = new ArrayList();
        if (congestion != null) {
            return congestion.getCenters(this);
        }
        return congestPoints;
    }

    /**
     * A single centre point, wrapped in an ArrayList so callers can add to it; empty when the
     * terminal has no bounds.
     */
    private AbstractList getTerminalPoints(TerminalObject term) {
        Rectangle termRect = getTerminalBounds(term, false);
        if (termRect == null) {
            return new ArrayList();
        }
        Point termPoint = new Point((int) termRect.getCenterX(), (int) termRect.getCenterY());
        return new ArrayList(Collections.singletonList(termPoint));
    }

    /**
     * At most one point, the centre of the signal's own bounds without related nets.
     */
    public AbstractList getSignalPoints(Signal signal) {
        ArrayList points = new ArrayList(1);
        boolean includeRelatedNets = false;
        Rectangle signalRect = getSignalBounds(signal, includeRelatedNets);
        if (signalRect != null) {
            Point p = new Point((int) signalRect.getCenterX(), (int) signalRect.getCenterY());
            points.add(p);
        }
        return points;
    }

    /**
     * The two end points of the segment's line, or an empty list when it has none.
     */
    private AbstractList getNetSegmentPoints(FloorplanItem item) {
        Line2D line = getSegmentLine(item);
        if (line == null) {
            return new ArrayList();
        }
        return GeometryUtils.getEndPoints(line);
    }

    private AbstractList getRectanglePoints(Rectangle rectangle) {
        if (rectangle == null) {
            return new ArrayList();
        }
        Point p = new Point((int) rectangle.getCenterX(), (int) rectangle.getCenterY());
        return new ArrayList(Collections.singletonList(p));
    }

    /**
     * Chooses how to reduce an object to points by its object type: instances and pins use their
     * placed locations with related nets, pblocks use one centre per region, and other types use
     * the centre of their bounds.
     */
    public AbstractList getSelectablePoints(Selectable selectable) {
        ObjectType selectableType = (ObjectType) selectable.getObjectType();
        switch (selectableType) {
            case INSTANCE:
                return getInstancePoints((HierInstance) selectable, true);
            case INST_TERM:
                return getInstTermPoints((InstTerm) selectable, true);
            // A bus pin yields the concatenated points of its bits, bit by bit in bit-list order.
            case BUS_PIN:
                BusInstTerm busInstTerm = (BusInstTerm) selectable;
                ArrayList pinPoints = new ArrayList();
                Iterator iter1 = busInstTerm.getBitList().iterator();
                while (iter1.hasNext()) {
                    AHInstTerm instTerm = (AHInstTerm) iter1.next();
                    pinPoints.addAll(getInstTermPoints((InstTerm) instTerm, true));
                }
                return pinPoints;
            case PORT:
                return getSignalPoints((Signal) selectable);
            case NET:
                return getNetPoints((AHNet) selectable);
            case PHY_BLOCK:
                return getBlockPoints((PhyBlock) selectable);
            case PBLOCK_RECT:
                return getRectPoints((FloorplanEvent) selectable);
            case CONGESTION_REGION:
                return getCongestionPoints((CongestionRegion) selectable);
            case TERMINAL:
                return getTerminalPoints((TerminalObject) selectable);
            case NET_SEGMENT:
                return getNetSegmentPoints((FloorplanItem) selectable);
            case PATH:
                return getPathPoints((TimingPath) selectable);
            case NODE:
                return getRectanglePoints(getNodeBounds((Node2) selectable));
            case WIRE:
                return getRectanglePoints(getWireBounds((WireInstance) selectable));
            // Types without their own case use the centre of getBounds, or no point when it is
            // null.
            default:
                return getRectanglePoints(getBounds(selectable));
        }
    }

    // Returns the signal whose rectangle contains the point, if any.
    public Signal getSignalAt(Point point) {

        // Check for intersection.
        SignalIterator iter = context.getNetlist().getSigTree().getRoot().signalIterator();
        // First signal in signal-tree order whose own bounds contain the point; when none does, a
        // terminal tile shape at the point is mapped back to its signal.
        while (iter.hasNext()) {
            Signal signal = iter.nextSignal();
            Rectangle bounds = getSignalBounds(signal, false);
            if (bounds != null && bounds.contains(point)) {
                return signal;
            }
        }

        // If no signal was found, try the shapes next.
        if (shapesEnabled) {
            Selectable selectable = findSelectableAt(point);
            if ((selectable != null) && (selectable.getObjectType() == ObjectType.TERMINAL)) {
                return ((TerminalObject) selectable).getSignal(context.getNetlist());
            }
        }

        // No signal found.
        return null;
    }

    public Collection getSignalsIn(Rectangle damagedRect) {
        ArrayList signals = new ArrayList();
        SignalIterator iter = context.getNetlist().getSigTree().getRoot().signalIterator();
        while (iter.hasNext()) {
            Signal signal = iter.nextSignal();
            Rectangle bounds = getSignalBounds(signal, false);
            if (bounds == null) {
                // Signals without own bounds fall back to their terminal's tile-shape rectangle,
                // which needs shapesEnabled.
                bounds = getTerminalRect(signal.getTerm(), false);
            }
            if (bounds != null && GeometryUtils.overlaps(bounds, damagedRect)) {
                signals.add(signal);
            }
        }
        return signals;
    }

    /**
     * Returns the column whose left edge is nearest xCoord. It takes the first non-empty column
     * whose left edge is at or past the coordinate and compares it with the column before, and it
     * clamps to the last column when none qualifies.
     */
    public int findColumnIndex(int xCoord) {
        int columnCount = getNumColumns();

        int result = columnCount;
        for (int i = 0; i < columnCount; ++i) {
            if (getColumnX(i) < xCoord) {
                continue;
            }

            int columnWidth = getColumnWidth(i);
            if (columnWidth <= 0) {
                continue;
            }

            // Column x is at or past xCoord.
            if (i > 0) {
                // Is the previous column closer?
                int d0 = Math.abs(getColumnX(i) - xCoord);
                int d1 = Math.abs(getColumnX(i - 1) - xCoord);
                // Ties keep the later column. With left edges 0, 10 and 20 and xCoord 13: column 2
                // qualifies, d0 is 7 and d1 is 3, so column 1 is returned. With xCoord 25 no
                // column qualifies, and the loop result 3 is clamped to 2.
                if (d1 < d0) {
                    --i;
                }
            }

            result = i;
            break;
        }

        // Clamping also covers a loop that ends without a match, which leaves result equal to the
        // column count.
        return Math.min(result, columnCount - 1);
    }

    /**
     * Same rule as findColumnIndex applied to row top edges: nearest edge, ties to the later row,
     * clamped to the last row.
     */
    public int findRowIndex(int yCoord) {
        int rowCount = getNumRows();

        int result = rowCount;
        for (int i = 0; i < rowCount; ++i) {
            if (getRowY(i) < yCoord) {
                continue;
            }

            int rowHeight = getRowHeight(i);
            if (rowHeight <= 0) {
                continue;
            }

            // Row y is at or past yCoord.
            if (i > 0) {
                // Is the previous row closer?
                int d0 = Math.abs(getRowY(i) - yCoord);
                int d1 = Math.abs(getRowY(i - 1) - yCoord);
                if (d1 < d0) {
                    --i;
                }
            }

            result = i;
            break;
        }

        return Math.min(result, rowCount - 1);
    }

    /**
     * The size of one tile: the average column width, the full width over the number of columns,
     * as locateColumn uses it outside the grid.
     */
    public int getTileSize() {
        // Integer division: a grid ending at 1000 with 40 columns gives 25.
        return getColumnEnd(getNumColumns() - 1) / getNumColumns();
    }

    /**
     * x snapped to the display grid: the left edge of the column holding it. Off the grid the
     * column is extrapolated as in locateColumn, with the average column width.
     */
    public int snapX(int x) {
        int column = locateColumn(x);
        if (column < 0) {
            // Negative columns scale the average width: column -2 with tile size 25 gives -50.
            return column * getTileSize();
        }
        if (column >= getNumColumns()) {
            return getColumnEnd(getNumColumns() - 1) + (column - getNumColumns()) * getTileSize();
        }
        return getColumnX(column);
    }

    /**
     * y snapped to the display grid: the top edge of the row holding it. Off the grid the row is
     * extrapolated as in locateRow, with the average row height.
     */
    public int snapY(int y) {
        int row = locateRow(y);
        // Average row height computed the same way getTileSize computes the average column width.
        int rowHeight = getRowEnd(getNumRows() - 1) / getNumRows();
        if (row < 0) {
            return row * rowHeight;
        }
        if (row >= getNumRows()) {
            return getRowEnd(getNumRows() - 1) + (row - getNumRows()) * rowHeight;
        }
        return getRowY(row);
    }

    /** True when the pins of placed cells are shown: placed or fixed cells are shown and their BEL pins are visible at this zoom. */
    public boolean showInstTerms() {
        return (showPlaced || showFixed) && isPlaceLocPinVisible();
    }

    /**
     * Inside the grid, returns the first column whose end reaches x, so a point on a shared edge
     * goes to the lower column. Outside, it extrapolates with the average width, using integer
     * division that truncates toward zero.
     */
    public int locateColumn(int x) {
        if (x < 0 || x > getColumnEnd(getNumColumns() - 1)) {
            int fullWidth = getColumnEnd(getNumColumns() - 1);
            int colWidth = fullWidth / getNumColumns();
            // With a full width of 1000 over 40 columns the width is 25: x -60 gives -2, and x
            // 1060 gives 40 + 60 / 25 = 42.
            if (x < 0) {
                return (x / colWidth);
            } else {
                return getNumColumns() + ((x - fullWidth) / colWidth);
            }
        }

        int i;
        // x equal to the grid end is treated as inside, and the last column's end reaches it, so
        // the loop always breaks.
        for (i = 0; i < getNumColumns(); i++) {
            int endX = getColumnEnd(i);
            if (x <= endX) {
                break;
            }
        }

        return i;
    }

    /**
     * Mirror of locateColumn scanning from the right for the last column whose left edge is at or
     * before x, so a point on a shared edge goes to the higher column. It can return -1 when x is
     * inside the grid range but before column 0's left edge.
     */
    public int locateColumnReverse(int x) {
        if (x < 0 || x > getColumnEnd(getNumColumns() - 1)) {
            int fullWidth = getColumnEnd(getNumColumns() - 1);
            int colWidth = fullWidth / getNumColumns();
            if (x < 0) {
                return (x / colWidth);
            } else {
                return getNumColumns() + ((x - fullWidth) / colWidth);
            }
        }

        int i;
        for (i = getNumColumns() - 1; i >= 0; i--) {
            int rightX = getColumnX(i);
            if (x >= rightX) {
                break;
            }
        }

        return i;
    }

    /**
     * Row counterpart of locateColumn: first row whose end reaches y, lower row on a shared edge,
     * extrapolated with the average height outside the grid.
     */
    public int locateRow(int y) {
        if (y < 0 || y > getRowEnd(getNumRows() - 1)) {
            int fullHeight = getRowEnd(getNumRows() - 1);
            int rowHeight = fullHeight / getNumRows();
            if (y < 0) {
                return (y / rowHeight);
            } else {
                return getNumRows() + ((y - fullHeight) / rowHeight);
            }
        }

        int i;
        for (i = 0; i < getNumRows(); i++) {
            int endY = getRowEnd(i);
            if (y <= endY) {
                break;
            }
        }

        return i;
    }

    /**
     * Row counterpart of locateColumnReverse: last row whose top is at or before y, higher row on
     * a shared edge, -1 when y lies before row 0's top.
     */
    public int locateRowReverse(int y) {
        if (y < 0 || y > getRowEnd(getNumRows() - 1)) {
            int fullHeight = getRowEnd(getNumRows() - 1);
            int rowHeight = fullHeight / getNumRows();
            if (y < 0) {
                return (y / rowHeight);
            } else {
                return getNumRows() + ((y - fullHeight) / rowHeight);
            }
        }

        int i;
        for (i = getNumRows() - 1; i >= 0; i--) {
            int topY = getRowY(i);
            if (y >= topY) {
                break;
            }
        }

        return i;
    }

    /**
     * Turns two view points into a tile-index region. The minimum corner uses the forward searches
     * and the maximum corner the reverse ones, so edges that touch a boundary include the
     * neighbouring tile; negative indexes are clamped to 0.
     */
    public Rectangle2 getRectRegion(Point item, Point item0) {
        int minColumn = Math.min((int) item.getX(), (int) item0.getX());
        int maxColumn = Math.max((int) item.getX(), (int) item0.getX());
        int minRow = Math.min((int) item.getY(), (int) item0.getY());
        int maxRow = Math.max((int) item.getY(), (int) item0.getY());

        int left = Math.max(0, locateColumn(minColumn));
        int right = Math.max(0, locateColumnReverse(maxColumn));
        int top = Math.max(0, locateRow(minRow));
        int bottom = Math.max(0, locateRowReverse(maxRow));

        // The tiles under the two corners can only widen the region: their indexes lower left and
        // top or raise right and bottom.
        Tile tile0 = getTileAtPoint(new Point(minColumn, minRow));
        Tile tile1 = getTileAtPoint(new Point(maxColumn, maxRow));
        if (tile0 != null) {
            left = Math.min(left, tile0.getColumnIndex());
            top = Math.min(top, tile0.getRowIndex());
        }
        if (tile1 != null) {
            right = Math.max(right, tile1.getColumnIndex());
            bottom = Math.max(bottom, tile1.getRowIndex());
        }

        return new Rectangle2(right, bottom, left, top);
    }

    /**
     * Tiles at the rectangle's minimum and maximum corners; null when either lookup gives null.
     */
    public Pair getTilePair(Rectangle rect) {
        Tile tile1 = getTileAt(new Point((int) rect.getMinX(), (int) rect.getMinY()));
        Tile tile2 = getTileAt(new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
        if ((tile1 == null) || (tile2 == null)) {
            return null;
        }
        return new Pair(tile1, tile2);
    }

    /**
     * Rebuilds each corner's index pair with Integer components, so getPairAt must return pairs of
     * Integers; null when either corner has no pair.
     */
    public Pair getIndexPair(Rectangle rect) {
        Pair pair1 = getPairAt(new Point((int) rect.getMinX(), (int) rect.getMinY()));
        Pair pair2 = getPairAt(new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
        if ((pair1 == null) || (pair2 == null)) {
            return null;
        }
        return new Pair(new Pair((Integer) pair1.getObj1(), (Integer) pair1.getObj2()), new Pair((Integer) pair2.getObj1(),
                (Integer) pair2.getObj2()));
    }

    /**
     * As getIndexPair, but through getPairAtRaw.
     */
    public Pair getTileIndexPair(Rectangle rect) {
        Pair pair1 = getPairAtRaw(new Point((int) rect.getMinX(), (int) rect.getMinY()));
        Pair pair2 = getPairAtRaw(new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
        if ((pair1 == null) || (pair2 == null)) {
            return null;
        }
        return new Pair(new Pair((Integer) pair1.getObj1(), (Integer) pair1.getObj2()), new Pair((Integer) pair2.getObj1(),
                (Integer) pair2.getObj2()));
    }

    /**
     * Corners in the order min-x/min-y, min-x/max-y, max-x/min-y, max-x/max-y; null when any
     * corner lookup gives null.
     */
    public Quadruplet getTileCorners(Rectangle rect) {
        Tile tile1 = getTileAt(new Point((int) rect.getMinX(), (int) rect.getMinY()));
        Tile tile2 = getTileAt(new Point((int) rect.getMinX(), (int) rect.getMaxY()));
        Tile tile3 = getTileAt(new Point((int) rect.getMaxX(), (int) rect.getMinY()));
        Tile tile4 = getTileAt(new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
        if ((tile1 == null) || (tile2 == null) || (tile3 == null) || (tile4 == null)) {
            return null;
        }
        return new Quadruplet(tile1, tile2, tile3, tile4);
    }

    /**
     * Scanning from the last row down, finds the first row whose top is above yCoord and returns
     * the row before it. With row tops 0, 10, 20 and 30 and yCoord 25, row 2 matches and 1 is
     * returned; row 0 is never tested, and 0 is the fallback.
     */
    public int findRowBefore(int yCoord) {
        for (int i = getNumRows() - 1; i > 0; --i) {
            int rowY = getRowY(i);
            if (rowY < yCoord) {
                return i - 1;
            }
        }

        return 0;
    }

    /**
     * First column whose left edge is strictly past xCoord: with left edges 0, 10 and 20, xCoord
     * 10 gives 2. The last column is the fallback.
     */
    public int findColumnAfter(int xCoord) {
        int columnCount = getNumColumns();

        for (int i = 0; i < columnCount; ++i) {
            int columnX = getColumnX(i);
            if (columnX > xCoord) {
                return i;
            }
        }

        return columnCount - 1;
    }

    public ConstraintsHandler getFloorplan() {
        return floorplanApi;
    }

    public final PlaceApi getPlaceApi() {
        return placeApi;
    }

    public RouteApi getRouteApi() {
        return routeApi;
    }

    /**
     * The row count is whatever getMaxTileCount reports, not getNumRows.
     */
    public int getRowCount() {
        return getMaxTileCount();
    }

    /**
     * With inTermSupported the threshold is scaled by 4.5: a threshold of 2 then needs a zoom
     * level above 9.
     */
    public boolean isZoomedBeyond(float threshold) {
        if (inTermSupported) {
            return (zoomLevel > 4.5 * threshold);
        }
        return (zoomLevel > threshold);
    }

    /**
     * Looks up the terminal's rectangle among the tile shapes of the tile the device builder
     * assigns it. With includeAllRelatedNets, that rectangle is unioned with the bounds of the
     * terminal's root net. Null when shapes are off, the terminal is null, it has no tile, or no
     * entry matches.
     */
    public Rectangle getTerminalRect(TerminalObject terminal, boolean includeAllRelatedNets) {
        if (!shapesEnabled) {
            return null;
        }
        if (terminal == null) {
            return null;
        }

        // Does the terminal have a shape?
        if (!getDeviceBuilder().hasTileForTerminal(terminal, flagAH)) {
            return null;
        }

        // Get all the shapes of the terminal's tile.
        Tile tile = getDeviceBuilder().getTileForTerminal(terminal, flagAH);
        ArrayList iciArray = getTileNodes(tile);
        Iterator iter = iciArray.iterator();

        // Get the bounding box for the terminal.
        Rectangle terminalRect = null;
        while (iter.hasNext()) {
            Pair pair = (Pair) iter.next();
            // Entries of other object types are skipped; the first TERMINAL entry equal to the
            // terminal supplies the rectangle.
            if (((Selectable) pair.getObj1()).getObjectType() == ObjectType.TERMINAL) {
                TerminalObject ipTerm = (TerminalObject) pair.getObj1();
                if (ipTerm.equals(terminal)) {
                    terminalRect = (Rectangle) pair.getObj2();
                    break;
                }
            }
        }

        // Include the related net as well if necessary.
        if (terminalRect != null && includeAllRelatedNets) {
            // Related-net bounds are added only when a rectangle was found; a terminal without a
            // net keeps its own rectangle.
            AHNet net = terminal.getNet();
            if (net != null) {
                Rectangle shapeRect = getNetBounds(net.getRoot(context.getNetlist()), true);
                if (shapeRect != null) {
                    terminalRect = terminalRect.union(shapeRect);
                }
            }
            return terminalRect;
        } else {
            return terminalRect;
        }
    }

    /**
     * Same lookup as getTerminalRect for an inst term. A non-null tile replaces the builder's
     * tile, but only after the builder confirms the pin has one.
     */
    public Rectangle getInstTermRectIn(InstTerm instTerm, Tile tile, boolean includeAllRelatedNets) {
        if (!shapesEnabled) {
            return null;
        }

        // Does the instpin have a shape?
        if (!getDeviceBuilder().hasTileForInstTerm(instTerm, flagAH)) {
            return null;
        }

        // Get all the shapes of the instpin's tile.
        Tile tile2 = getDeviceBuilder().getTileForInstTerm(instTerm, flagAH);
        if (tile2 == null) {
            return null;
        }

        // The given tile overrides the builder's tile, so the pin is looked for among that tile's
        // shapes instead.
        if (tile != null) {
            tile2 = tile;
        }

        ArrayList iciArray = getTileNodes(tile2);
        Iterator iter = iciArray.iterator();

        // Get the bounding box for the instpin.
        Rectangle instTermRect = null;
        while (iter.hasNext()) {
            Pair pair = (Pair) iter.next();
            if (((Selectable) pair.getObj1()).getObjectType() == ObjectType.INST_TERM) {
                if (((InstTerm) pair.getObj1()).equals(instTerm)) {
                    instTermRect = (Rectangle) pair.getObj2();
                    break;
                }
            }
        }

        // Include the related net as well if necessary.
        if (instTermRect != null && includeAllRelatedNets) {

            AHNet net = instTerm.getNet();
            if (net != null) {
                Rectangle shapeRect = getNetBounds(net.getRoot(context.getNetlist()), true);
                if (shapeRect != null) {
                    instTermRect = instTermRect.union(shapeRect);
                }
            }
            return instTermRect;
        } else {
            return instTermRect;
        }
    }

    /**
     * Empties and releases every cache and drops the context, APIs and base tab. Afterwards only
     * resetInstanceCaches restores usable maps; the other methods that use the released fields
     * fail.
     */
    public void cleanup() {
        if (netPairs != null) {
            netPairs.clear();
        }
        if (instancePairs != null) {
            instancePairs.clear();
        }
        if (instanceLists != null) {
            instanceLists.clear();
        }
        if (pathListsA != null) {
            pathListsA.clear();
        }
        if (pathListsD != null) {
            pathListsD.clear();
        }
        if (blockRectMaps != null) {
            blockRectMaps.clear();
        }
        if (blockRects != null) {
            blockRects.clear();
        }

        netPairs = null;
        lastNetPair = null;
        instancePairs = null;
        instanceLists = null;
        pathListsA = null;
        pathListsD = null;
        blockRectMaps = null;
        blockRects = null;

        placeApi = null;
        floorplanApi = null;
        routeApi = null;
        belShapes = null;
        context = null;
        m_baseTab = null;
        XgdRenderUtils.debug("CoordHolder Disposed");
    }

    /**
     * Empties the caches but keeps the maps, APIs and context, and drops the bel-shape table so
     * the next getBelShape rebuilds it from the current geometry.
     */
    public void reset() {
        if (netPairs != null) {
            netPairs.clear();
        }
        lastNetPair = null;
        if (instancePairs != null) {
            instancePairs.clear();
        }
        if (instanceLists != null) {
            instanceLists.clear();
        }
        if (pathListsA != null) {
            pathListsA.clear();
        }
        if (pathListsD != null) {
            pathListsD.clear();
        }
        if (blockRectMaps != null) {
            blockRectMaps.clear();
        }
        if (blockRects != null) {
            blockRects.clear();
        }

        belShapes = null;
    }

    /**
     * Creates the net and path maps; the instance maps are created at declaration and the block
     * maps lazily. placeApi comes from the floorplan API, so the context must supply a non-null
     * floorplan API.
     */
    private void initCaches() {
        netPairs = new HashMap();
        pathListsA = new HashMap();
        pathListsB = new HashMap();
        pathListsC = new HashMap();
        pathListsD = new HashMap();

        floorplanApi = context.getFloorplanApi();
        placeApi = floorplanApi.getPlaceApi();
        routeApi = context.getRouteApi();

        // Package support flags are read once here and are not refreshed afterwards.
        outTermSupported = getDevicePackage().outTermSupported;
        inTermSupported = getDevicePackage().inTermSupported;

        HMemoryUtils.checkMemory(true);
        XgdRenderUtils.debug("CoordHolder Instantiated");
    }

    // Route
    public Rectangle getRouteRect(List nets, FaninMode type, boolean isResync) {
        // Bounds of all route shapes for the nets; null when getRouteList gives null.
        ArrayList routeList = getRouteList(nets, type, isResync);
        if (routeList == null) {
            return null;
        }
        return GeometryUtils.getBounds(routeList);
    }

    /**
     * Single-instance form, routed through the list form of getRouteList.
     */
    public Rectangle getRouteRect(HierInstance instance, FaninMode type, boolean isResync) {
        ArrayList routeList = getRouteList(instance, type, isResync);
        if (routeList == null) {
            return null;
        }
        return GeometryUtils.getBounds(routeList);
    }

    /**
     * The connection points of an instance being dragged: the pair cached for it (a pblock's
     * pair is cached when its animation starts), else the pair built by getInstancePairs.
     */
    public Pair getConnections(AHInstance inst) {
        Pair pair = getInstancePair(inst);
        return pair != null ? pair : getInstancePairs(inst);
    }

    /**
     * Leaf instances use their cached or computed pair. Any other AHInstance is cast to PhyBlock,
     * and the pairs of its children are concatenated without caching the combined result.
     */
    public Pair getInstancePairs(AHInstance inst) {
        if (inst instanceof HierInstance) {
            return computeInstancePair((HierInstance) inst);
        }

        // The cast throws ClassCastException for an AHInstance that is neither a HierInstance nor
        // a PhyBlock.
        PhyBlock phyBlock = (PhyBlock) inst;
        ArrayList instinetList = new ArrayList();
        ArrayList outpointList = new ArrayList();

        InstanceIter descendants = phyBlock.getChildIter();
        while (descendants.hasNext()) {
            HierInstance hierInst = descendants.nextInstance();
            Pair pair = computeInstancePair(hierInst);
            instinetList.addAll((Collection) pair.getObj1());
            outpointList.addAll((Collection) pair.getObj2());
        }

        return new Pair(instinetList, outpointList);
    }

    /**
     * Builds and caches the fly-line points of one instance. Every net it touches is gathered into
     * net stars, and each star is expanded with addStarPoints with the instance itself exempted.
     */
    private Pair computeInstancePair(HierInstance hierInst) {
        // A cached pair is returned as is; the cache lasts until resetInstanceCaches,
        // removeInstanceCaches, reset or cleanup.
        Pair cachedPair = getInstancePair(hierInst);
        if (cachedPair != null) {
            return cachedPair;
        }

        long startTime = XgdRenderUtils.now();

        ArrayList instinetList = new ArrayList();
        ArrayList outpointList = new ArrayList();

        // Collect all the nets that the instance is a part of.
        NetCollector netCollector = new NetCollector(context);
        NetSet netSet = new NetSet();
        // Nets are collected within the context's design scope, so the pair reflects only that
        // scope.
        netCollector.getAllNetsForAHInst(hierInst, context.getDesignScope(), netSet);

        NetStarHash netStarHash = new NetStarHash();

        // Check if Nets only between placed pins is enabled.
        boolean drawPlacedNetsOnly = Preferences.getInstance().isEnabled(RenderElement.PLACED_INSTANCE);

        ArrayList posInstinetList = new ArrayList();
        ArrayList posOutpointList = new ArrayList();

        // Create the net stars of the collected nets.
        netCollector.getNetStars(netSet, netStarHash, drawPlacedNetsOnly, isPlacementPending());

        // Now process the NetStars and add all the points.
        NetStarListKVIter iter = netStarHash.createKVIter();
        // Key-value iteration: next advances the iterator, and getKey and getValue then read the
        // current net and its star list.
        while (iter.hasNext()) {
            iter.next();
            NetStarList netStarList = iter.getValue();
            AHNet key = iter.getKey();

            // Decided once per net, so all stars of a net go to the same side.
            boolean isTerminalOutpin = hierInst.drivesNet(key);
            NetStarIter iter1 = netStarList.createStarIter();
            while (iter1.hasNext()) {
                ArrayList instinetListA = new ArrayList();
                ArrayList outpointListA = new ArrayList();
                NetStar netStar = iter1.nextStar();
                // The star's root points land in instinetListA and its sink points in
                // outpointListA. Since the instance's own pins are exempted, a net it drives
                // contributes the sinks it reaches and any other net contributes the drivers
                // feeding it.
                addStarPoints(netStar, key, instinetListA, outpointListA, posInstinetList,
                        posOutpointList, hierInst);

                if (isTerminalOutpin) {  // if nets are outgoing from the instance
                    outpointList.addAll(outpointListA);
                } else {
                    instinetList.addAll(instinetListA);
                }
            }
        }

        // Cached before returning, so the next call for this instance skips the collection.
        Pair resPair = new Pair(instinetList, outpointList);
        putInstancePair(hierInst, resPair);

        XgdRenderUtils.debugIfSlow("CoordHolder.getInstancePointConnections", startTime, 0.15F);
        return resPair;
    }

    /**
     * Asks the route API for route data on the nets, limited to the selection bounds unless flagQ
     * is set, and turns it into shapes with getNetShapes.
     */
    public ArrayList getRouteList(List nets, FaninMode type, boolean isSelected) {
        ArrayList routeRectList = null;
        if (!flagQ) {
            routeRectList = getSelectionBounds();
        }
        RouteData routeData = routeApi.getRouteData(nets, type, isSelected, routeRectList, this);

        return getNetShapes(routeData);

    }

    /**
     * Wraps the instance in a one-element list for the list form.
     */
    public ArrayList getRouteList(HierInstance instance, FaninMode type, boolean isSelected) {
        return getRouteList(Arrays.asList(new HierInstance[]{instance}), type, isSelected);
    }

    /**
     * Root points followed by instance points, taken through the single-slot cache; null only if
     * getNetInfo returns null.
     */
    public AbstractList getNetPoints(AHNet originalAHNet) {
        ResultBuffers pair = getNetInfo(originalAHNet, true);
        if (pair != null) {
            ArrayList list = new ArrayList();
            list.addAll(pair.third);
            list.addAll(pair.fourth);
            return list;
        } else {
            return null;
        }
    }

    /**
     * Builds the fly-line buffers of a net keyed by its root. clearPoints true uses and replaces
     * the single-slot cache and keeps unplaced input pins. False uses the per-net map and, when
     * the driver is unplaced, drops unplaced input pins. Buffers receive, in order, connector
     * points, lines, root points and instance points.
     */
    public ResultBuffers getNetInfo(AHNet net, boolean clearPoints) {
        AHNet key = net.getRoot(context.getNetlist());

        // A cache hit returns the earlier buffers, filled under the same clearPoints choice.
        ResultBuffers resPair = clearPoints ? getLastNetPair(key) : getNetPair(key);
        if (resPair != null) {
            return resPair;
        }

        ResultBuffers basePair = new ResultBuffers(this);

        // Buffers are registered before they are filled, so a nested call for the same net during
        // filling gets the partly filled buffers.
        if (!clearPoints) {
            putNetPair(key, basePair);
        } else {
            setLastNetPair(key, basePair);
        }

        long startTime = XgdRenderUtils.now();

        NetStarList netStars = new NetStarList();

        boolean drawPlacedNetsOnly = Preferences.getInstance().isEnabled(RenderElement.PLACED_INSTANCE);

        AHNet key1 = key.getRoot(context.getNetlist());
        context.getNetDrawer().getNetStars(key1, netStars, drawPlacedNetsOnly, isPlacementPending());

        // Each star is expanded into fresh lists and appended, so the buffers hold the union over
        // all stars of the net.
        NetStarIter iterator = netStars.createStarIter();
        while (iterator.hasNext()) {

            NetStar netStar = iterator.nextStar();

            ArrayList rootPoints = new ArrayList();
            ArrayList instPoints = new ArrayList();
            ArrayList pointList = new ArrayList();
            ArrayList lineList = new ArrayList();

            addStarPoints(netStar, key1, rootPoints, instPoints, pointList, lineList, null, clearPoints);

            basePair.first.addAll(pointList);
            basePair.second.addAll(lineList);

            basePair.third.addAll(rootPoints);
            basePair.fourth.addAll(instPoints);

        }

        XgdRenderUtils.debugIfSlow("getNetDrawingInfo (" + key + ") [" + basePair.first.size() + ", " + basePair.second.size() + ", " + basePair.third.size() + ", " + basePair.fourth.size() + "]", startTime, 0.05F);
        return basePair;
    }

    /**
     * Convenience form with clearPoints false, so unplaced input pins are dropped when the driver
     * is unplaced.
     */
    public void addStarPoints(NetStar netStar, AHNet key, ArrayList rootPoints,
                              ArrayList instPoints, ArrayList pointList, ArrayList lineList, AHInstance exemptedInstance) {
        addStarPoints(netStar, key, rootPoints, instPoints, pointList, lineList, exemptedInstance, false);
    }

    /**
     * Expands one net star into points and lines. Instances and input pins feed instPoints; output
     * pins feed rootPoints; the star's terminal feeds one side by its direction. Parts under the
     * exempted instance are skipped. The lines are then built from the two point lists.
     */
    public void addStarPoints(NetStar netStar, AHNet key, ArrayList rootPoints,
                              ArrayList instPoints, ArrayList pointList, ArrayList lineList, AHInstance exemptedInstance,
                              boolean clearPoints) {

        // Check if Nets only between placed pins is enabled.
        boolean drawPlacedNetsOnly = Preferences.getInstance().isEnabled(RenderElement.PLACED_INSTANCE);

        // Add the instance points to the instPoints.
        InstanceIter instances = netStar.createInstIter();

        InstTerm src = (key instanceof Net) ? ((Net) key).getParentNetDriverInstTerm() : null;
        // Non-Net keys, and nets without a driver pin, count as having a placed source.
        boolean isValidSrc = (src != null) ? src.isPlaced(getPlaceApi()) : true;

        while (instances.hasNext()) {
            HierInstance hierInst = instances.nextInstance();

            // Skip the exempted instance.
            if (exemptedInstance != null) {
                // Anything for which isDescendantOf reports the exempted instance under it is
                // skipped, whether instance or pin.
                if (exemptedInstance.isDescendantOf(hierInst, context)) {
                    continue;
                }
            }

            instPoints.addAll(getInstancePoints(hierInst, drawPlacedNetsOnly));
        }

        // Add the instpin points to the rootPoints and instPoints.
        InstTermIter iterator = netStar.createInstTermIter();
        while (iterator.hasNext()) {
            InstTerm instTerm = iterator.nextInstTerm();
            // Skip the pins of the exempted instance.
            HierInstance hierInst = instTerm.getInstance2();
            if (exemptedInstance != null) {
                if (exemptedInstance.isDescendantOf(hierInst, context)) {
                    continue;
                }
            }
            TerminalType type = instTerm.getTermType();
            if (type == TerminalType.OUT) {
                rootPoints.addAll(getInstTermPoints(instTerm, drawPlacedNetsOnly));
            } else if (type == TerminalType.IN) {
                // Unless clearPoints is set, input pins drop out only when both the driver and the
                // pin itself are unplaced.
                if (!clearPoints) {
                    if (!isValidSrc && !instTerm.isPlaced(getPlaceApi())) {
                        continue;
                    }
                }
                instPoints.addAll(getInstTermPoints(instTerm, drawPlacedNetsOnly));
            } else if (type == TerminalType.INOUT) {
                if (!clearPoints) {
                    if (!isValidSrc && !instTerm.isPlaced(getPlaceApi())) {
                        continue;
                    }
                }
                instPoints.addAll(getInstTermPoints(instTerm, drawPlacedNetsOnly));
            } else {
                // Any other pin type is reported through HSystem.throwException.
                HSystem.throwException("Unknown Terminal type for " + instTerm.getName());
            }
        }

        // Add the terminal points to the rootPoints and instPoints.
        TerminalObject tObj = netStar.getTerm();
        if (tObj != null) {
            Signal signal = context.getNetlist().getSigTree().getSignalOf(tObj);

            // Skip the terminal of the exempted instance.
            boolean terminalExempted = false;
            if (exemptedInstance != null) {
                // The terminal is skipped only when its parent instance equals the exempted
                // instance itself; descendants are not considered here.
                HierInstance parentInstance = (HierInstance) context.getNetlist().getParentInstance(signal.getTerm());
                if (parentInstance != null) {
                    if (parentInstance.equals(exemptedInstance)) {
                        terminalExempted = true;
                    }
                }
            }

            if (!terminalExempted) {

                // A terminal's direction counts the other way from a pin's: an IN terminal adds
                // root points, while OUT and INOUT terminals add instance points.
                TerminalType type = signal.getTermType();
                if (type == TerminalType.IN) {
                    rootPoints.addAll(getSignalPoints(signal));
                } else if (type == TerminalType.OUT) {
                    instPoints.addAll(getSignalPoints(signal));

                } else if (type == TerminalType.INOUT) {
                    instPoints.addAll(getSignalPoints(signal));
                } else {
                    HSystem.throwException("Unknown Terminal type for " + signal.getName());
                }
            }
        }

        // Draw a line from every root point to every instance point.
        if (rootPoints.size() > 0) {
            // Every root point is joined to every instance point: two roots and three instance
            // points give six lines. pointList is left untouched on this branch.
            Iterator iter1 = rootPoints.iterator();
            while (iter1.hasNext()) {
                Point pt1 = (Point) iter1.next();
                Iterator iter2 = instPoints.iterator();
                while (iter2.hasNext()) {
                    Point pt2 = (Point) iter2.next();
                    Line2D line = new Line2D.Double(pt1, pt2);
                    lineList.add(line);
                }
            }
        } else {
            // With no root points, GeometryUtils.connectPoints is handed the empty root list and
            // the instance points to fill pointList and lineList.
            GeometryUtils.connectPoints(rootPoints, instPoints, pointList, lineList);
        }
    }

    // timing path
    public AbstractList getPathPoints(TimingPath pathObj) {
        // CDC reports return a new list joining the cached data, source-clock and
        // destination-clock points; other paths return the cached data-path list itself.
        if (pathObj.isCdcReport()) {
            AbstractList dstPoints = new ArrayList();
            dstPoints.addAll(getDataPathPoints(pathObj));
            dstPoints.addAll(getSrcClockPoints(pathObj));
            dstPoints.addAll(getDstClockPoints(pathObj));
            return dstPoints;
        } else {
            return getDataPathPoints(pathObj);
        }
    }

    /**
     * Cached in pathListsA; callers get the cached list, not a copy.
     */
    public AbstractList getDataPathPoints(TimingPath path) {
        AbstractList pointList = getPathListA(path);
        if (pointList != null) {
            return pointList;

        }
        long startTime = XgdRenderUtils.now();
        pointList = new ArrayList(10);

        // Registered before it is filled, as getNetInfo does with net buffers.
        putPathListA(path, pointList);
        addPathElementPoints(path.getPathElements(), pointList);

        XgdRenderUtils.debugIfSlow("getDataPathPointList", startTime, 0.15F);
        return pointList;
    }

    /**
     * Source-clock counterpart of getDataPathPoints, cached in pathListsB.
     */
    public AbstractList getSrcClockPoints(TimingPath path) {
        AbstractList srcPoints = getPathListB(path);
        if (srcPoints != null) {
            return srcPoints;
        }

        long startTime = XgdRenderUtils.now();
        srcPoints = new ArrayList(10);

        putPathListB(path, srcPoints);
        addPathElementPoints(path.getSrcClockElements(), srcPoints);

        XgdRenderUtils.debugIfSlow("getSrcClkPathPointList", startTime, 0.15F);
        return srcPoints;
    }

    /**
     * Destination-clock counterpart, cached in pathListsC.
     */
    public AbstractList getDstClockPoints(TimingPath path) {
        AbstractList dstPoints = getPathListC(path);
        if (dstPoints != null) {
            return dstPoints;
        }

        long startTime = XgdRenderUtils.now();
        dstPoints = new ArrayList(10);

        putPathListC(path, dstPoints);
        addPathElementPoints(path.getDstClockElements(), dstPoints);

        XgdRenderUtils.debugIfSlow("getDstClockPathElements", startTime, 0.15F);
        return dstPoints;
    }

    /**
     * Pin elements add their pin points, respecting the placed-only preference; terminal elements
     * add their terminal centre. Elements that are neither add nothing.
     */
    private void addPathElementPoints(Collection pathElements, AbstractList points) {
        boolean drawPlacedOnly = Preferences.getInstance().isEnabled(RenderElement.PLACED_INSTANCE);
        Iterator iter = pathElements.iterator();
        while (iter.hasNext()) {
            TimingObject pathObj = (TimingObject) iter.next();
            if (pathObj.hasInstTerm()) {
                InstTerm instTerm = (InstTerm) pathObj.getInstTerm();
                AbstractList pinPoints = getInstTermPoints(instTerm, drawPlacedOnly);
                points.addAll(pinPoints);

            } else if (pathObj.isTerminal()) {
                TerminalObject term = (TerminalObject) pathObj.getTerm();
                AbstractList pinPoints = getTerminalPoints(term);
                points.addAll(pinPoints);
            }
        }
    }

    /**
     * Maps each timing element to a native element handle through the net drawer: pins, then
     * terminals, then instances. Net elements and zero handles are skipped, and only HierInstance
     * and InstTerm elements are kept. The list is cached in pathListsD before it is filled.
     */
    public AbstractList getPathSelectables(TimingPath path) {
        AbstractList selectables = getPathListD(path);
        if (selectables != null) {
            return selectables;
        }

        long startTime = XgdRenderUtils.now();
        selectables = new ArrayList(10);
        long cInst = 0;

        putPathListD(path, selectables);
        ArrayList objArray = path.getAllPathElements();
        Iterator iter = objArray.iterator();
        while (iter.hasNext()) {
            TimingObject pathObj = (TimingObject) iter.next();

            // Look up the selectable for this TimingObject.
            cInst = 0;
            // cInst was reset for this element, so an element matching none of the branches stays
            // 0 and is skipped below.
            if (pathObj.hasInstTerm()) {
                cInst = pathObj.getInstTerm().getCPtr();
                cInst = netdraweri.HANDNetDrawer_getPathElementForInstTerm(context.getNetDrawer().getCPtr(), cInst);
            } else if (pathObj.isTerminal()) {
                Terminal term = pathObj.getTerm();
                if (term instanceof TerminalObject) {
                    cInst = term.getCPtr();
                    cInst = netdraweri.HANDNetDrawer_getPathElementForTerminal(context.getNetDrawer().getCPtr(), cInst);
                }
            } else if (pathObj.hasInstance()) {
                cInst = pathObj.getInstance().getCPtr();
                cInst = netdraweri.HANDNetDrawer_getPathElementForInstance(context.getNetDrawer().getCPtr(), cInst);
            } else if (pathObj.hasNet()) {
                continue;
            }

            if (cInst == 0) {
                continue;
            }

            // Elements of other kinds returned by the factory are dropped.
            Element2 element = AHFactory.newElement(cInst);
            if (element instanceof HierInstance) {
                HierInstance hierInst = (HierInstance) element;
                selectables.add(hierInst);
            } else if (element instanceof InstTerm) {
                InstTerm instTerm = (InstTerm) element;
                selectables.add(instTerm);
            }
        }

        XgdRenderUtils.debugIfSlow("getPathSelectableList", startTime, 0.15F);
        return selectables;

    }

    /**
     * True once any selectable on the path is a pin; the path selectables are built and cached on
     * first use.
     */
    public boolean hasInstTermOnPath(TimingPath path) {
        AbstractList selectables = getPathSelectables(path);
        Iterator iter = selectables.iterator();
        while (iter.hasNext()) {
            Selectable selectable = (Selectable) iter.next();
            if (selectable instanceof InstTerm) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pin subset of the path selectables, in path order.
     */
    public ArrayList getInstTermsOnPath(TimingPath path) {
        AbstractList selectables = getPathSelectables(path);
        ArrayList result = new ArrayList(selectables.size());
        Iterator iter = selectables.iterator();
        while (iter.hasNext()) {
            Selectable selectable = (Selectable) iter.next();
            if (selectable instanceof InstTerm) {
                result.add((InstTerm) selectable);
            }
        }
        return result;
    }

    /**
     * Expands each pin on the path into the BEL pins the place API reports for it, keeping only
     * used ones.
     */
    public ArrayList getPinsOnPath(TimingPath path) {
        AbstractList selectables = getInstTermsOnPath(path);
        ArrayList result = new ArrayList(selectables.size());
        Iterator iter = selectables.iterator();
        while (iter.hasNext()) {
            InstTerm instTerm = (InstTerm) iter.next();
            ArrayList belPinItems = getPlaceApi().getPhyPins(instTerm);
            Iterator iter2 = belPinItems.iterator();
            while (iter2.hasNext()) {
                BelPin pin = (BelPin) iter2.next();
                if (pin.isUsed()) {
                    result.add(pin);
                }
            }
        }
        return result;
    }

    /**
     * One site pin per path pin that has one; pins without a site pin are left out.
     */
    public ArrayList getSitePinsOnPath(TimingPath path) {
        ArrayList selectables = getInstTermsOnPath(path);
        ArrayList result = new ArrayList(selectables.size());
        Iterator iter = selectables.iterator();
        while (iter.hasNext()) {
            InstTerm instTerm = (InstTerm) iter.next();
            SitePin pin = getSitePin(instTerm);
            if (pin != null) {
                result.add(pin);
            }
        }
        return result;
    }

    /**
     * Connector points followed by lines from the net's buffers, copied into a new list.
     */
    public ArrayList getNetItems(AHNet net, boolean clearPoints) {
        ResultBuffers resPair = getNetInfo(net, clearPoints);
        if (resPair == null) {
            return new ArrayList(0);
        }
        ArrayList shapeItems = new ArrayList();
        shapeItems.addAll(resPair.first);
        shapeItems.addAll(resPair.second);
        return shapeItems;
    }

    /**
     * Returns the buffer list held in the cache, so changes by the caller also change the cached
     * net data.
     */
    public ArrayList getNetFirstItems(AHNet net, boolean last) {
        ResultBuffers resPair = getNetInfo(net, last);
        if (resPair == null) {
            return new ArrayList(0);
        }
        return resPair.first;
    }

    public ArrayList getNetSecondItems(AHNet net, boolean last) {
        ResultBuffers resPair = getNetInfo(net, last);
        if (resPair == null) {
            return new ArrayList(0);
        }
        return resPair.second;
    }

    /**
     * Gathers SolApi instances of the sites in the region whose type name contains the fixed
     * marker and whose bounds meet the region; empty when the design has no SolApi.
     */
    public final ArrayList getMemoryInstances(Rectangle region) {
        SolApi solApi = getContext().getSolApi();
        ArrayList memInstList = new ArrayList();
        if (solApi == null) {
            return memInstList;
        }

        // Get all the sites in this area.
        ArrayList siteList = getRectItems(region, false);
        Iterator siteIter = siteList.iterator();
        while (siteIter.hasNext()) {
            Site site = (Site) siteIter.next();
            // The match is a substring test on the site type's name.
            if (site.getSiteTypeObject().getName().contains("ME_MEMORY")) {

                Rectangle rect = getSiteBounds(site);
                if (rect.intersects(region)) {
                    memInstList.addAll(solApi.getSolInstsForSite(site));
                }
            }
        }

        return memInstList;
    }

    /**
     * Narrows the bel rectangle of a placed SolApi instance to its share of the buffer. Offset
     * over maxBufferSize gives the shift from the top, and size over maxBufferSize gives the
     * height. Null when the instance is unplaced or its bel has no view bounds.
     */
    public Rectangle getSolInstRect(SolInstance solInst) {
        SolApi solApi = getContext().getSolApi();
        if (!solApi.isPlaced(solInst)) {
            return null;
        }

        Bel2 bel = solApi.getPlacementForSolInst(solInst);
        if (bel == null) {
            return null;
        }

        // Cut the bel rectangle down to the instance's part of the buffer.
        Rectangle rect = getLocBounds(bel);
        if (rect == null) {
            return null;
        }
        int offset = solApi.getOffset(solInst);
        int length = solApi.getSize(solInst);
        // Scaling applies only while offset plus size stays below maxBufferSize; otherwise the
        // whole bel rectangle is returned.
        if (offset < SolInstance.maxBufferSize && offset + length < SolInstance.maxBufferSize) {
            // With height 80, an offset of a quarter of maxBufferSize shifts y by 20, and a size
            // of half of it sets the height to 40. Shares of 2 units or less leave y or the height
            // unchanged.
            double offsetOnScreen = (float) solApi.getOffset(solInst) / SolInstance.maxBufferSize * rect.getHeight();
            if (offsetOnScreen > 2) {
                rect.y = (int) (rect.y + offsetOnScreen);
            }
            double lengthPercentage = (float) solApi.getSize(solInst) / SolInstance.maxBufferSize * rect.getHeight();
            if (lengthPercentage > 2) {
                rect.height = (int) lengthPercentage;
            }
        }

        return rect;
    }

    /**
     * Geometry contract for subclasses. The helpers above treat a null rectangle, shape or tile as
     * meaning the object has no place in the current view and skip it or fall back.
     */
    public abstract Tile getTileAtPoint(Point point);

    public abstract Integer getIndexAt(Point point);

    public abstract Site getSiteAt(Tile tile, Point point);

    public abstract Site getSiteAtPoint(Point point);

    public abstract ArrayList getDeviceConnections(Tile tile, Rectangle area);

    public abstract ArrayList getNodesIn(Tile tile, Rectangle area);

    public abstract ArrayList getSwitchboxArcs(Tile tile, Rectangle area);

    public abstract ArrayList getSiteJunctions(Site site, Rectangle area);

    public abstract SitePin getSitePin(InstTerm instTerm);

    public abstract SitePin getSitePin(BelPin belPin);

    public abstract SiteType getSiteType(Site site);

    public abstract ArrayList getFedSetList();

    public abstract Collection getAllItems();

    public abstract Collection findItems(String name);

    public abstract ArrayList getTilesIn(Rectangle region);

    public abstract ArrayList getTileLabels(Tile tile);

    /**
     * getIndexPair and getTileIndexPair cast both components of the returned pair to Integer.
     */
    public abstract Pair getPairAt(Point point);

    public abstract Pair getPairAtRaw(Point point);

    public abstract Tile getTileAt(Point point);

    public abstract int getMarginY();

    public abstract int getMaxTileCount();

    public abstract int getMarginX();

    public abstract int getViewHeight();

    public abstract int getViewWidth();

    public abstract int getCellSize();

    public abstract Collection getItemsIn(Rectangle area);

    /**
     * getSortedTiles casts each element to Tile and may remove elements through the iterator when
     * centerOnly is set.
     */
    public abstract Collection getItemsInRect(Rectangle area, boolean im);

    public abstract ArrayList getSitesIn(Rectangle area);

    /**
     * Passed to the route API by getRouteList unless flagQ is set.
     */
    public abstract ArrayList getSelectionBounds();

    /**
     * getInstancesIn casts each returned element to Site.
     */
    public abstract ArrayList getCollectionIn(Collection collection, Rectangle area);

    public abstract ArrayList getCellsIn(Rectangle region);

    /**
     * getSortedSites and getMemoryInstances cast the elements to Site, and getSortedSites removes
     * and sorts them in place.
     */
    public abstract ArrayList getRectItems(Rectangle area, boolean im);

    public abstract HashMap getRectMap(Rectangle area);

    public abstract ArrayList getRectEdges(Rectangle area, boolean im);

    /**
     * getRouteObjectsIn calls this with both flags false.
     */
    public abstract ArrayList getRectPips(Rectangle area, boolean clearPoints, boolean routedOnly);

    public abstract ArrayList getListPips(ArrayList nets, Rectangle area, boolean drawPlacedNetsOnly, boolean isPlacementPending);

    public abstract ArrayList getRectSwitchboxes(Rectangle area);

    public abstract Point getCenter(Selectable selectable);

    public abstract Point locate(SitePinResource routeEndpoint);

    public abstract Point locateItem(BelResource pathPoint);

    public abstract Point locateInstance(HierInstance instance);

    public abstract ArrayList getRouteShapes(FlylineResource routeBranch);

    /**
     * Converts route data from the route API into the drawable shapes returned by getRouteList.
     */
    public abstract ArrayList getNetShapes(RouteData routeData);

    public abstract Rectangle getWireBounds(WireInstance wire);

    public abstract Rectangle getNodeBounds(Node2 node);

    public abstract Rectangle getBounds(Selectable selectable);

    public abstract Rectangle getBounds(ArrayList items);

    public abstract ArrayList getLocations(Selectable sel);

    public abstract void collectBounds(Selectable selectable, ArrayList mcObjList, HighlightMode hlm);

    public abstract Collection getAllRendered();

    public abstract Collection getHighlightBounds(HighlightManager highlightManager);

    public abstract ArrayList getShapes(Selectable selectable);

    public abstract boolean hasTileShape(Tile tile);

    public abstract Rectangle getTileBounds(Tile tile);

    /**
     * Used by getInsetSiteBounds and by the matching-bel fallback in getInstancePoints.
     */
    public abstract Rectangle getSiteBounds(Site site);

    /**
     * The inset, in logical units, by which a site outline is drawn inside the site's bounds: one
     * screen pixel at the current zoom, at least one unit.
     */
    public int getSiteInset() {
        // Ceiling of the reciprocal: zoom factor 0.25 gives 4 units and 2 gives ceil(0.5), which
        // is 1.
        return Math.max(1, (int) Math.ceil(1.0f / zoomFactor));
    }

    /**
     * The site's bounds shrunk by the inset on every side.
     */
    public Rectangle getInsetSiteBounds(Site site, int inset) {
        // Copied first so the rectangle getSiteBounds returned is not changed: a 20 by 10 site
        // with inset 2 becomes 16 by 6, moved 2 right and 2 down.
        Rectangle bounds = new Rectangle(getSiteBounds(site));
        bounds.grow(-inset, -inset);
        return bounds;
    }

    public abstract Rectangle getListBounds(ArrayList areas);

    public abstract Rectangle getPhysBounds(Site site, boolean completeSiteArea);

    public abstract Shape getSiteShape(Site site, boolean completeSiteArea);

    public abstract Shape getShape(Selectable selectable);

    /**
     * A null result means the bel has no place in the view; most callers then fall back to site or
     * site-instance bounds.
     */
    public abstract Rectangle getLocBounds(Bel2 bel);

    public abstract boolean hasLocation(Bel2 bel);

    public abstract Shape getBelShape(Bel2 bel, boolean fitTileHeight);

    /** True when the view has a shape for the object. */
    public boolean hasShape(Selectable selectable) {
        return getShape(selectable) != null;
    }

    /** The shapes of the selected objects, object by object in selection order. */
    public ArrayList getSelectionShapes() {
        // Shapes are appended object by object in the order the selection's iterator gives them.
        ArrayList shapes = new ArrayList();
        for (Iterator iter = context.getSelection().getSelectedObjects().iterator(); iter.hasNext();) {
            shapes.addAll(getShapes((Selectable) iter.next()));
        }
        return shapes;
    }

    /** The shapes of the objects in the highlight groups. */
    public ArrayList getHighlightShapes(HighlightManager highlight) {
        ArrayList shapes = new ArrayList();
        for (Iterator iter = highlight.iterator(); iter.hasNext();) {
            shapes.addAll(getShapes((Selectable) iter.next()));
        }
        return shapes;
    }

    /** Bounds of a bel: those of its element location on the site. */
    public Rectangle getBelBounds(Bel bel) {
        return getLocBounds(bel.getSiteElementPair());
    }

    /**
     * The pin wire of a BEL pin: the line from the center of the pin to the center of its site pin.
     * Null when either has no bounds in the view.
     */
    public Shape getPinWireShape(BelPin belPin) {
        // Both ends must have bounds: a BEL pin without a site pin, or either end missing from the
        // view, gives null.
        SitePin sitePin = getSitePin(belPin);
        Rectangle from = getBelPinBounds(belPin);
        Rectangle to = (sitePin == null) ? null : getSitePinBounds(sitePin);
        if (from == null || to == null) {
            return null;
        }
        return new Line2D.Double(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY());
    }

    /** Shape of a bel: that of its element location on the site. */
    public Shape getBelShape(Bel bel, boolean fitTileHeight) {
        return getBelShape(bel.getSiteElementPair(), fitTileHeight);
    }

    public abstract Shape getLocShape(Bel2 bel, boolean fitToInstCellSize, boolean fitToSiteSize);

    public abstract Shape getBelOutline(Bel2 bel);

    public abstract Shape getLocShapeFull(Bel2 bel, boolean flag, boolean relClkSrc);

    public abstract boolean isVisibleSelectable(Selectable selectable);

    public abstract boolean contains(Selectable selectable);

    public abstract boolean isVisible(Selectable selectable);

    public abstract Rectangle getHierBounds(Element2 element);

    /**
     * findInstanceAt and getInstancesAt test the point against this rectangle, and null excludes
     * the instance.
     */
    public abstract Rectangle getInstanceBounds(Site site, HierInstance instance);

    public abstract Shape getTileShape(Tile tile);

    /**
     * findSelectableAt, getTerminalRect and getInstTermRectIn read each element as a Pair of a
     * Selectable and its Rectangle, and list order decides which entry is found first.
     */
    public abstract ArrayList getTileNodes(Tile tile);

    public abstract Shape getSelectableShape(Selectable selectable);

    /**
     * The fallback in getInstanceRect and getInstancePoints when no bel location has bounds.
     */
    public abstract Rectangle getSiteInstanceBounds(Site site, HierInstance hierInst);

    public abstract Shape getSiteShapeForInstance(Site site, HierInstance hierInst);

    // InstTerm rectangle used for connecting the instTerm on a Net.
    public abstract Rectangle getTermBounds(InstTerm instTerm, boolean useBel);

    // InstTerm rectangles.
    public abstract ArrayList getTermBoundsList(InstTerm instTerm, boolean useBel);

    public abstract Shape getTermShape(InstTerm instTerm);

    public abstract Shape getBusShape(BusInstTerm busInstTerm);

    public abstract Rectangle getBusBounds(BusInstTerm busInstTerm);

    public abstract ArrayList getBusPieces(BusInstTerm busInstTerm);

    public abstract Rectangle getTerminalBounds(TerminalObject terminal, boolean useBel);

    public abstract Shape getClockRegionShape(ClockRegion clockRegion);

    public abstract Rectangle getSitePinBounds(SitePin sitePin);

    public abstract Rectangle getSiteTypeNetBounds(DeviceSiteTypeNet siteTypeNet);

    public abstract Rectangle getBelPinBounds(BelPin belPin);

    public abstract Rectangle getChipBounds(Chip chip);

    public abstract Rectangle getArcBounds(Arc2 arc);

    public abstract Rectangle getPipJunctionBounds(PipJunction pipJunction);

    public abstract Rectangle getSwitchboxBounds(Switchbox switchbox);

    public abstract Rectangle getConnBoxBounds(ConnectivityBox connBox);

    public abstract Rectangle getConnBoxPortBounds(ConnboxPort connBoxPort);

    public abstract Rectangle getPrimBounds(CongestionRegion congestionregion);

    public abstract ArrayList getCongestionRects(CongestionRegion congestionregion);

    public abstract Shape getInstanceShape(Site site, HierInstance hierInst, boolean isPad);

    public abstract Shape getSiteShapeScaled(Site site, HierInstance hierInst);

    /**
     * With the flag true, the root net's bounds are unioned into terminal and pin rectangles by
     * getTerminalRect and getInstTermRectIn.
     */
    public abstract Rectangle getNetBounds(AHNet net, boolean useRawData);

    public abstract Rectangle getNetProxyBounds(NetProxy netProxy, boolean useBel);

    public abstract Rectangle getPathBounds(TimingPath timingPath);

    public abstract Rectangle getSegmentBounds(FloorplanItem floorplanItem);

    public abstract Line2D getSegmentLine(FloorplanItem floorplanItem);

    /**
     * Column geometry used by findColumnIndex, locateColumn, snapX and addPblockRect. getColumnX
     * is the left edge and getColumnEnd the right edge, and the end of the last column is taken as
     * the full grid width.
     */
    public abstract int getColumnX(int columnIndex);

    public abstract int getColumnWidth(int columnIndex);

    public abstract int getColumnEnd(int columnIndex);

    /**
     * Row counterparts used by findRowIndex, locateRow, snapY and addPblockRect, with getRowEnd of
     * the last row taken as the full grid height.
     */
    public abstract int getRowY(int rowIndex);

    public abstract int getRowHeight(int rowIndex);

    public abstract int getRowEnd(int rowIndex);

    public abstract boolean isTypeVisible(Selectable selectable);

    public abstract boolean isTypeEnabled(Selectable selectable);

    public abstract boolean isLowDetail();

    public abstract boolean isCompact();

    public abstract boolean isSelectionOnly();

    public abstract boolean isDimmed();

    public abstract boolean isActive();

    public abstract boolean isTileVisible();

    public abstract boolean isSiteVisible();

    public abstract boolean isSiteOnly();

    public abstract boolean isSiteRow();

    public abstract boolean isPinVisible();

    public abstract boolean isBelVisible();

    public abstract boolean isSitePinVisible();

    public abstract boolean isNetVisible();

    public abstract boolean isNodeVisible();

    public abstract boolean isWireVisible();

    public abstract boolean isArcVisible();

    public abstract boolean isPlaceLocPinVisible();

    public abstract boolean isWireOrNodeVisible();

    public abstract boolean isLocalWiresVisible();

    public abstract Rectangle getGridRectFor(Rectangle region);

    protected abstract Point getTerminalCenter(TerminalObject terminal);

    public abstract boolean isArcOrPipVisible();

    public abstract Triplet getPlacement();

    /**
     * Used for port rectangles and points; getSignalsIn falls back to the terminal's tile shape
     * when it gives null.
     */
    public abstract Rectangle getSignalBounds(Signal signal, boolean includeAllRelatedNets);

    public abstract int toPixels(int rowIndex);

    public abstract boolean isPipVisible();

    public abstract long getElapsedTime();

    public abstract boolean isJunctionVisible();

    public abstract boolean isSwitchboxVisible();

    public abstract boolean isConnboxVisible();

    public abstract boolean isConnboxPortVisible();

    public abstract void setScale(double factor);

    public abstract Xgd getXgd();
}
