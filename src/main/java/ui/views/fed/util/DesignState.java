/*
 * Answers the device editor's geometry, hit-test and visibility questions for one floorplan,
 * mostly by delegating to the CachedView given through setCachedView. When a finer lookup returns
 * nothing it falls back to a coarser one: from BEL shapes to site shapes, or from the renderer to
 * the row and column grid. getOrCreate reuses a DesignState already held among the floorplan's
 * coord holders when its low-detail setting matches, so one instance and its caches serve every
 * query of that kind. Most methods dereference m_renderer without a check, so setCachedView must
 * come before them, and reset or cleanup ends their use until it is set again. Visibility
 * predicates pass zoomFactor, written by setScale, to DeviceTreeIcons tests, while auxiliaryMode,
 * copied from the renderer, decides whether nets, paths and segments get per-item bounds or one
 * rectangle per collection.
 */
package ui.views.fed.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.fed.proto.TileArcResource;
import ui.data.HierInstance;
import ui.data.HighlightManager;
import ui.data.HighlightMode;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.SelectableUtils;
import ui.data.SelectionModel;
import ui.data.common.Rectangle2;
import ui.data.device.CongestionRegion;
import ui.data.device.ClockRegion;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.PipJunction;
import ui.data.device.Switchbox;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.fed.FedCommands;
import ui.data.fed.coords.ArcSet;
import ui.data.fed.proto.BelResource;
import ui.data.fed.proto.FlylineResource;
import ui.data.fed.proto.PinResource;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.SitePinResource;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.Element2;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.hdpart.DeviceBuilder;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetlistLevel;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.solinst.SolApi;
import ui.data.physdb.NetProxy;
import ui.data.signal.Signal;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingPath;
import ui.data.xgd.Xgd;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.HSystem;
import ui.utils.NumberUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.ViewContext2;
import ui.views.enummap.CachedView;
import ui.views.floorplan.FloorplanItem;

public class DesignState extends ArcSet {

   /**
    * Read once from the device model's part info in the constructor and never changed afterwards.
    */
   public final boolean hasTiles ;
   /**
    * Filled lazily by getFedCmds from the owning ViewContext2 and dropped again by cleanup, so the
    * next call fetches it anew.
    */
   private FedCommands m_fedCommands ;
   /**
    * Last zoom value that setScale logged; the -1 start value makes the first setScale log, and
    * cleanup restores -1 so the next scale after a cleanup is logged again.
    */
   private float m_lastScale = -1 ;
   /**
    * Renderer behind almost every query. It is null before setCachedView and after reset or
    * cleanup; only isLowDetail, contains, getXgd, getSelectionBounds and getHighlightBounds test
    * for null, so the other delegating methods throw a NullPointerException in that state.
    */
   private CachedView m_renderer;
   /**
    * One-entry cache shared by both getSitePin overloads: the BEL pin parent element last looked
    * up, paired with the site pin index list placeApi returned for it, so consecutive pins of one
    * element cost a single lookup.
    */
   private Pair m_lastSitePair;

   // Per-frame view state: filled by the editor before each paint and read by the painters.
   public boolean routingMode ;
   public boolean routingUpdated ;
   public boolean routingOverlayVisible ;
   public boolean fullView ;
   public boolean isDeviceView ;
   public boolean coarseMode ;
   public int zoomScale ;
   public int unroutedNetCount ;
   public int visibleNetCount ;
   public int routeLimit ;
   public boolean hasSelectedCells ;
   public boolean hasSelectedNets ;
   public boolean showSelectedNets ;
   public boolean showAllNets ;
   public boolean showHoveredNets ;
   public boolean routingSuspended ;
   public boolean continueWithoutNet ;
   public boolean preferNets ;
   public boolean preferPins ;
   public boolean filterWires ;
   public boolean poolNavigation ;
   public boolean showPools ;
   public boolean arcsEnabled ;
   public int detailLevel ;
   public boolean quasiFullView ;
   public boolean quasiFullViewVd ;
   public boolean detailedView ;
   public boolean tileSizeOfDot ;
   public boolean compactFit ;
   /** Set to keep the editor from simplifying its drawing, whatever the view factor. */
   public boolean lockSimplify ;
   public boolean conflictNets ;
   public boolean showCells ;
   public boolean hasUnrouted ;
   public boolean hasPartial ;
   public boolean hasFullyRouted ;
   public boolean unroutedVisible ;
   public boolean partialVisible ;
   public boolean fullyRoutedVisible ;
   public boolean useVisibleTiles ;
   public boolean showSelection ;
   public boolean smallFactor ;
   public boolean hideLarge ;
   public boolean drawDeviceBuilder ;
   public float outlineWidth ;
   public boolean showStaticNets ;
   public boolean collectArcShapes ;
   public boolean snapToSites ;
   public boolean hideTiles ;
   public boolean hideSites ;
   public boolean hideBels ;
   public boolean hideCells ;
   public boolean hidePips ;
   public boolean hideNets ;
   public boolean hideWires ;
   public boolean hidePorts ;
   public boolean hideLabels ;
   public boolean hideFlags ;
   public boolean hideGroups ;
   public boolean hideHighlights ;
   public int viewLevel ;
   /**
    * Input to every shouldHide method at the end of the class; those methods read it on each call
    * and keep no result.
    */
   public int viewFactor ;
   public int cellCount ;
   public int netCount ;
   public double onePixel ;
   public double minScaleFactor ;
   /**
    * Overwritten by setCachedView with the renderer's low-detail flag. When true, net, proxy, path
    * and segment bounds come from the renderer's collection rectangles instead of per-item
    * geometry, and collectBounds skips nets, paths and segments.
    */
   public boolean auxiliaryMode ;
   public boolean expandSites ;
   public boolean showBelEndpoints ;
   public boolean showPinEndpoints ;
   public boolean showArcDirections ;
   public int barPadding ;
   // Route drawing options read by RouteDrawer; routes of every kind are drawn unless turned off.
   public boolean showRouteData = true ;
   public boolean skipEmptyRoutes ;
   public boolean showAbstractRouted = true ;
   public boolean showAbstractUnrouted = true ;
   public boolean showDetailedRouted = true ;
   public boolean showDetailedUnrouted = true ;
   public boolean showAllItems ;
   /** Leaves the optional locked layer out of the layer tree; a user preference, off by default. */
   public boolean hideOptionalLockedLayer = ui.frmwork.Preferences.getInstance().getPreference("HIDE_OPTIONAL_LOCKED_LAYER", false) ;
   public boolean drawLineEnds ;
   public boolean thinStrokeEnabled ;
   public int thinStrokeThreshold = 50000 ;
   public boolean singleHop ;
   // Device cache options read by CachedView: the Turn Off Paths and Hide Switchbox Primitives
   // filters, connectivity-box picking, wire sites, site pins, and the label search at a point.
   public boolean pickEnabled ;
   public boolean connboxPickEnabled ;
   public boolean primFilterEnabled ;
   public boolean showWireSites ;
   public boolean hideSitePins ;
   public boolean skipLabelSearch ;
   public boolean clockRegionOnly ;
   // Overlay options read by DeviceOverlayPainter: the per-tile detail pass, sites, pins, borders,
   // labels and the zoom values it copies in prepare.
   public boolean fullDetail ;
   public boolean sitesEnabled = true ;
   public boolean showSitePins ;
   public boolean simpleRendering ;
   public boolean outlineOnly ;
   public boolean showBorders = true ;
   public boolean largeText ;
   public boolean showConnboxLabels = true ;
   public boolean showRoutedNets = true ;
   public boolean netNamesEnabled = true ;
   public boolean netLabelsEnabled ;
   public boolean showPartitionPins = true ;
   public boolean wideSlop ;
   public boolean compactLabels ;
   public boolean highDensity ;
   public float labelMargin ;
   /**
    * Separate from zoomFactor: setScale writes zoomFactor and the zoom predicates read it, while
    * nothing in this class reads or writes this field after its 1.0 default.
    */
   public float scale = 1.0f ;
   public int zoomStep ;
   /**
    * When true, isRouteVisible reports false whatever the zoom, which also stops getInstanceShape
    * and getSiteShapeScaled from adding pin rectangles.
    */
   private boolean labelsSuppressed ;
   /**
    * When true, isConnboxVisible reports false whatever the zoom.
    */
   private boolean connboxesHidden ;
   /**
    * Value most recently returned by getElapsedTime, kept alongside being returned.
    */
   private long lastMetric ;

   /**
    * Private so that instances come from getOrCreate; the renderer is attached later through
    * setCachedView.
    */
   private DesignState(Floorplan chip, ViewContext2 tab) {
      super(chip, tab);
      // Runs after super so getDeviceModel can answer from the state the ArcSet constructor set
      // up.
      hasTiles = getDeviceModel().getPartInfo().hasTiles() ;
   }

   /**
    * Returns the first DesignState among the floorplan's coord holders whose isLowDetail equals
    * lowDetail, otherwise a new one. A holder without a renderer reports low detail as false, so
    * it matches only a request with lowDetail false.
    */
   public static DesignState getOrCreate(Floorplan chip, ViewContext2 tab, boolean lowDetail) {
      // The coord holder list is cast unchecked; entries that are other ArcSet kinds are passed
      // over by the instanceof test.
      for (ArcSet as : (ArrayList<ArcSet>) chip.getCoordHolders()) {
         if (as instanceof DesignState) {
            if ((as.isLowDetail() == lowDetail)) {
               return (DesignState) as;
            }
         }
      }
      // The new instance has no renderer yet, so the caller must attach one with setCachedView
      // before any geometry query.
      return new DesignState(chip, tab);
   }

   public final CachedView getCachedView() {
      return m_renderer ;
   }

   /**
    * Attaching a renderer is the step that makes the delegating methods usable.
    */
   public final void setCachedView(CachedView gv) {
      m_renderer = gv ;
      // Keeps auxiliaryMode in step with the renderer just attached, because isLowDetail reads the
      // renderer's own flag.
      auxiliaryMode = isLowDetail() ;
   }


   /**
    * Converts model units to pixels through the renderer's graphical view at its current zoom.
    */
   @Override
   public int toPixels(int units) {
      return m_renderer.graphicalView.getPixels(units);
   }

   @Override
   public final boolean isLowDetail() {
      // Null-checked so getOrCreate can compare detail levels on holders that have no renderer
      // yet.
      return (m_renderer != null) && m_renderer.auxiliaryMode ;
   }

   /**
    * Asks the renderer for its metric on each call and stores it in lastMetric before returning
    * it.
    */
   @Override
   public long getElapsedTime() {
      lastMetric = m_renderer.getFedMetric() ;
      return lastMetric ;
   }

   @Override
   public final boolean isCompact() {
      return m_renderer.hasFedOption() ;
   }

   @Override
   public boolean isSelectionOnly() {
      return m_renderer.hasFedFlag() ;
   }

   @Override
   public boolean isDimmed() {
      return m_renderer.hasFedSetting() ;
   }

   /**
    * True only when the device builder reports part pins and FedUtils.isPartitionPinColorSet also
    * holds; either one false makes it false.
    */
   @Override
   public final boolean isActive() {
      return getDeviceBuilder().hasPartPins() && FedUtils.isPartitionPinColorSet() ;
   }

   /**
    * Fixed at false for this state.
    */
   @Override
   public final boolean isPlacementPending() {
      return false ;
   }

   /**
    * The base tab is stored by ArcSet; this cast assumes it was a ViewContext2, as the constructor
    * received one.
    */
   public ViewContext2 getTab() {
      return (ViewContext2) getBaseTab();
   }

  /*
   * Geometry and other info
   */
   @Override
   public final Rectangle getWireBounds(WireInstance wi) {
      return m_renderer.getWireBounds(wi) ;
   }

   @Override
   public final Rectangle getNodeBounds(Node2 node) {
      return m_renderer.getNodeBounds(node) ;
   }

   @Override
   public final Rectangle getBounds(Selectable sel) {
      return m_renderer.getBounds(sel);
   }

   /**
    * Unions the bounds of every selectable that has any; items with no bounds are skipped, and an
    * empty list or one where none has bounds gives null. Example: (0,0,10,10) and (20,5,5,5) give
    * (0,0,25,10).
    */
   @Override
   public final Rectangle getBounds(ArrayList sels) {
      Rectangle bounds = null ;
      for (Iterator iterator = sels.iterator(); iterator.hasNext();) {
         Selectable elt = (Selectable) iterator.next(); ;
         // Each element must be a Selectable, or the cast above throws.
         Rectangle next = getBounds(elt);
         if (next == null) {
            continue ;
         }
         if (bounds == null) {
            bounds = next ;
         } else {
            // Rectangle.union returns a new rectangle, so the first element's bounds object is not
            // changed by later unions.
            bounds = bounds.union(next) ;
         }
      }
      return bounds ;
   }


   /**
    * Sites and IO banks can occupy several places, so the renderer lists each one; every other
    * kind falls out of the switch and yields one rectangle from getBounds, or an empty list when
    * it has none.
    */
   @Override
   public final ArrayList getLocations(Selectable sel) {
      // The switch has no default, so kinds other than SITE and IOBANK continue to the
      // single-rectangle code below.
      switch ((ObjectType) sel.getKind()) {
          case SITE : {
             Site site = (Site) sel ;
             return m_renderer.getNodesList(site) ;
          }
          case IOBANK : {
             IoBank io = (IoBank) sel ;
             return m_renderer.getIoBankSites(io) ;
          }
      }
      // Capacity of one because at most one rectangle is added here.
      ArrayList list = new ArrayList(1) ;
      Rectangle bnds = getBounds(sel) ;
      if (bnds != null) {
         list.add(bnds) ;
      }
      return list ;
   }

   /**
    * A placed location uses the renderer's node shapes for it; if there are none, the query moves
    * to the location's site, and a location without a site gives an empty list. Every other kind,
    * and the site fallback, yield at most one shape from getShape.
    */
   @Override
   public final ArrayList getShapes(Selectable sel) {
      // Only PLACE_LOC gets the multi-shape path; its cast to Bel2 relies on that kind.
      if ((ObjectType) sel.getKind() == ObjectType.PLACE_LOC) {
         Bel2 bel = (Bel2) sel ;
         ArrayList path = m_renderer.getPlaceLocNodes(bel) ;
         if (!path.isEmpty()) {
            return path ;
         } else {
            // Reassigning sel sends the site through the generic getShape path below.
            sel = bel.getSite() ;
            if (sel == null) {
               return new ArrayList() ;
            }
         }
      }
      Shape shp = getShape(sel);
      if (shp != null) {
         ArrayList list = new ArrayList(1) ;
         list.add(shp) ;
         return list ;
      }
      return new ArrayList() ;
   }

   /**
    * Centre of getBounds, truncated to whole units by the int casts; null when the object has no
    * bounds.
    */
   @Override
   public Point getCenter(Selectable sel) {
      Rectangle bnds = getBounds(sel) ;
      if (bnds == null) {
         return null ;
      }
      return new Point((int) bnds.getCenterX(), (int) bnds.getCenterY()) ;
   }

   @Override
   public Point locate(SitePinResource endp) {
      Point2D loc = m_renderer.getFedPointAlt(endp) ;
      return (loc != null) ? GeometryUtils.toPoint(loc) : null ;
   }

   @Override
   public Point locateItem(BelResource item) {
      Point2D loc = m_renderer.getPlaceLocPointFor(item) ;
      return (loc != null) ? GeometryUtils.toPoint(loc) : null ;
   }

   /**
    * Only instances whose physical block has regions get a location, at the centre of that block's
    * bounds for the instance; otherwise null.
    */
   @Override
   public Point locateInstance(HierInstance hinst) {
      // The false flag is passed through to the context lookup as given.
      PhyBlock pblk = context.getBlockForInstance(hinst, false) ;
      if ((pblk != null) && pblk.hasRegions()) {
         Rectangle r = pblk.getBounds(this, hinst) ;
         if (r != null) {
            return new Point((int) r.getCenterX(), (int) r.getCenterY()) ;
         }
      }
      return null ;
   }

   /**
    * Builds straight lines from the branch driver to each load. Each end is found from its site
    * pin first, then its BEL pin, then the instance centre; a driver with no position yields an
    * empty list, and loads with no position are skipped.
    */
   @Override
   public ArrayList getRouteShapes(FlylineResource branch) {
      // Sized for one line per load, the most the loop can add.
      ArrayList lines = new ArrayList(branch.getLoadsCount()) ;
      PinResource connection = branch.getDriver() ;
      Point startp = null ;
      // The chain stops at the first lookup that yields a point; a null from locate moves on to
      // the BEL pin.
      if (connection.hasSitePin()) {
         startp = locate(connection.getSitePin()) ;
      }
      if ((startp == null) && connection.hasBelPin()) {//item?
         startp = locateItem(connection.getBelPin()) ;
      }
      if ((startp == null) && connection.hasInstanceCptr()) {//inst?
         startp = locateInstance(new HierInstance(connection.getInstanceCptr())) ;
      }
      // Without a driver point no line can start, so nothing is drawn for this branch.
      if (startp == null) {
         return lines ;
      }
      // Branches with more than 5000 loads are thinned to every stp-th load, fewer as the zoom
      // factor grows. Example: 6000 loads at zoomFactor 2 give stp = (int)(55 / 2) = 27, about 223
      // lines; at zoomFactor 1 or below the 1.01 floor gives stp 54.
      int stp = 1, size = branch.getLoadsCount() ;
      if (size > 5000) {
         stp = (int) (55 / Math.max(1.01f, zoomFactor)) ;
      }
      // With stp 1 every load is visited; larger stp skips loads whatever their positions.
      for (int index = 0; index < size; index += stp) {
         Point endp = null;
         PinResource con = branch.getLoads(index) ;
         if (con.hasSitePin()) {
            endp = locate(con.getSitePin()) ;
         }
         if ((endp == null) && con.hasBelPin()) {//item?
            endp = locateItem(con.getBelPin()) ;
         }
         if ((endp == null) && con.hasInstanceCptr()) {//inst?
            endp = locateInstance(new HierInstance(con.getInstanceCptr())) ;
         }
         if (endp == null) {
            continue ;
         }
         lines.add(new Line2D.Double(startp.x, startp.y, endp.x, endp.y)) ;
      }

      return lines ;
   }

   /**
    * Concatenates the flylines of every IO net in the route data; null data or data with no IO
    * nets gives an empty list.
    */
   @Override
   public ArrayList getNetShapes(RouteData data) {
      // The count check also avoids sizing an empty result list.
      if ((data == null) || (data.getIoNetsCount() == 0)) {
         return new ArrayList() ;
      }
      ArrayList all = new ArrayList(data.getIoNetsCount() * 3) ;
      List paths = data.getIoNetsList() ;
      for (Iterator iterator = paths.iterator(); iterator.hasNext();) {
         FlylineResource path = (FlylineResource) iterator.next();
         all.addAll(getRouteShapes(path)) ;
      }
      return all ;
   }

   /**
    * Prefers the renderer's placed-location bounds and falls back to the whole site's bounds; null
    * when neither exists.
    */
   @Override
   public final Rectangle getLocBounds(Bel2 bel) {
      Rectangle r = m_renderer.getPlaceLocBounds(bel);
      if (r != null) {
         return r ;
      }
      Site site = bel.getSite() ;
      return site != null ? m_renderer.getSiteBounds(site) : null ;
   }
   /**
    * Tests only the placed-location shape, with no site fallback, so it can be false where
    * getLocShape still returns the site shape.
    */
   @Override
   public final boolean hasLocation(Bel2 bel) {
      return m_renderer.getPlaceLocShape(bel, false, false) != null ;
   }
   /**
    * Same two-step lookup as getLocBounds but for shapes; the wall flag reaches only the location
    * shape, and the site shape gets vpip alone.
    */
   @Override
   public final Shape getLocShape(Bel2 bel, boolean vpip, boolean wall) {
      Shape shp = m_renderer.getPlaceLocShape(bel, vpip, wall);
      if (shp != null) {
         return shp ;
      }
      Site site = bel.getSite() ;
      return site != null ? m_renderer.getSiteShape(site, vpip) : null ;
   }

   /**
    * Visibility here means the cached view draws the object; zoom and preferences are handled by
    * isTypeVisible and isTypeEnabled.
    */
   @Override
   public final boolean isVisibleSelectable(Selectable inst) {
      return contains(inst) ;
   }
   @Override
   public final boolean isVisible(Selectable sel) {
      return isVisibleSelectable(sel) ;
   }

   /**
    * Whether the cached view draws the given object.
    */
   @Override
   public boolean contains(Selectable inst) {
      return (m_renderer != null) && m_renderer.contains(inst) ;
   }

   @Override
   public final Shape getClockRegionShape(ClockRegion region) {
      return m_renderer.getClockRegionShape(region);
   }
   @Override
   public Rectangle getSitePinBounds(SitePin sitePin) {
      return m_renderer.getSitePinBounds(sitePin);
   }
   @Override
   public Rectangle getSiteTypeNetBounds(DeviceSiteTypeNet siteTypeNet) {
      return m_renderer.getSiteTypeNetBounds(siteTypeNet);
   }
   @Override
   public Rectangle getBelPinBounds(BelPin belPin) {
      return m_renderer.getPlaceLocPinBounds(belPin);
   }
   @Override
   public Rectangle getChipBounds(Chip chip) {
      return m_renderer.getChipBounds(chip);
   }
   @Override
   public Rectangle getArcBounds(Arc2 arc) {
      return m_renderer.getArcBounds(arc);
   }
   @Override
   public Rectangle getPipJunctionBounds(PipJunction pipJunction) {
      return m_renderer.getPipJunctionBounds(pipJunction, false);
   }
   @Override
   public Rectangle getSwitchboxBounds(Switchbox switchbox) {
      return m_renderer.getSwitchboxBounds(switchbox);
   }
   @Override
   public Rectangle getConnBoxBounds(ConnectivityBox connBox) {
      return m_renderer.getConnboxBounds(connBox);
   }
   @Override
   public Rectangle getConnBoxPortBounds(ConnboxPort connBoxPort) {
      return m_renderer.getConnboxPortBounds(connBoxPort);
   }
   @Override
   public Rectangle getPrimBounds(CongestionRegion prim) {
      return m_renderer.getCongestionBounds(prim) ;
   }
   @Override
   public final ArrayList getCongestionRects(CongestionRegion prim) {
      return m_renderer.getCongestionNodes(prim) ;
   }

   /**
    * The true flag is passed to the renderer for every selectable shape asked through this method.
    */
   @Override
   public final Shape getShape(Selectable sel) {
      return m_renderer.getShape(sel, true) ;
   }
   /**
    * True when the renderer has bounds for the tile; the same test as hasTile below.
    */
   @Override
   public final boolean hasTileShape(Tile tile) {
      return m_renderer.getTileBounds(tile) != null ;
   }
   @Override
   public final Rectangle getTileBounds(Tile tile) {
      return m_renderer.getTileBounds(tile) ;
   }
   /**
    * Renderer bounds for the tile stand in for its presence in the view.
    */
   public final boolean hasTile(Tile tile) {
      return m_renderer.getTileBounds(tile) != null ;
   }
   public final boolean hasSiteShape(Site s) {
      final Shape ss = m_renderer.getSiteShape(s, false) ;
      return ss != null ;
   }
   @Override
   public final Rectangle getSiteBounds(Site s) {
      return m_renderer.getSiteBounds(s) ;
   }
   @Override
   public final Rectangle getPhysBounds(Site s, boolean pip) {
      return m_renderer.getSiteRect(s, pip) ;
   }
   @Override
   public final Shape getSiteShape(Site s, boolean pip) {
      return m_renderer.getSiteShape(s, pip);
   }
   @Override
   public final Rectangle getListBounds(ArrayList list) {
      return m_renderer.unionSiteBounds(list) ;
   }
   /**
    * Asks for the location shape with vpip true and wall false whatever wall is passed, then falls
    * back to the site shape with pip true; null when the location has no site either.
    */
   @Override
   public final Shape getBelShape(Bel2 loc, boolean wall) {
      final Shape ss = m_renderer.getPlaceLocShape(loc, true, false);
      if (ss != null) {
         return ss ;
      }
      Site site = loc.getSite() ;
      return site != null ? m_renderer.getSiteShape(site, true) : null ;
   }
   /**
    * Uses the renderer's alternate location shape with no site fallback, so it may return null
    * where getBelShape would not.
    */
   @Override
   public final Shape getLocShapeFull(Bel2 loc, boolean vpip, boolean wall) {
      return m_renderer.getPlaceLocShapeAlt(loc, vpip, wall);
   }
   /**
    * Outline form: the alternate location shape with both flags true, else the full site shape
    * with both flags true.
    */
   @Override
   public final Shape getBelOutline(Bel2 loc) {
      final Shape ss = m_renderer.getPlaceLocShapeAlt(loc, true, true);
      if (ss != null) {
         return ss ;
      }
      Site site = loc.getSite() ;
      return site != null ? m_renderer.getSiteShapeFull(site, true, true) : null ;
   }
   /**
    * Dispatches on the element's runtime type in this order: instance, instance terminal, terminal
    * object; any other element and null give null.
    */
   @Override
   public final Rectangle getHierBounds(Element2 elt) {
      if (elt == null) {
         return null ;
      } else if (elt instanceof HierInstance) {
         // An instance with no site from placeApi has no bounds here, even if a physical block
         // would give it one.
         Site root = placeApi.getInstSite((HierInstance) elt);
         if (root == null) {
            return null ;
         }
         return getInstanceBounds(root, (HierInstance) elt) ;
      } else if (elt instanceof InstTerm) {
         return getTermBounds((InstTerm) elt, false) ;
      } else if (elt instanceof TerminalObject) {
         return getTerminalBounds((TerminalObject) elt, false) ;
      }
      return null ;
   }
   /**
    * Bounding box of getInstanceShape with avoidNets false, so pin rectangles are never included.
    */
   @Override
   public final Rectangle getInstanceBounds(Site root, HierInstance inst) {
      return GeometryUtils.toRectangle(getInstanceShape(root, inst, false));
   }
   /**
    * Ignores the instance and returns the site's bounds.
    */
   @Override
   public final Rectangle getSiteInstanceBounds(Site root, HierInstance inst) {
      return getSiteBounds(root) ;
   }

   @Override
   public final Shape getInstanceShape(Site root, HierInstance inst, boolean avoidNets) {
      // The BEL comes from getInstLocBel first and then from the solution API. Without a BEL the
      // instance has no shape even if its site is known.
      Bel2 bel = getInstLocBel(inst);
      // The BEL comes from getInstLocBel first and then from the solution API when that exists;
      // without a BEL the instance has no shape even if its site is known.
      if (bel == null) {
         SolApi api = context.getSolApi() ;
         if (api != null) {
            bel = api.getPlacementForInst(inst) ;
         }
      }
      if (bel == null) {
         return null ;
      }
      // Location shape with vpip false and wall true; when absent the shape of the given site
      // stands in.
      Shape shape = m_renderer.getPlaceLocShape(bel, false, true);
      if (shape == null) {
         shape = getSiteShapeForInstance(root, inst) ;
      }
      if (shape == null) {
         return null ;
      }
      // Pin rectangles are appended only when avoidNets is set and routes are visible at this
      // zoom, so the result covers the cell and its pins together.
      if (avoidNets && isRouteVisible()) {
         Path2D shapeWithPins = new Path2D.Double(shape) ;
         for (InstTermIter jt = inst.getInstTermIter(); jt.hasNext();) {
            InstTerm nterm = jt.nextInstTerm() ;
            for (Rectangle r : (ArrayList<Rectangle>) getTermBoundsList(nterm, false)) {
               shapeWithPins.append(r, false);
            }
         }
         shape = shapeWithPins ;
      }
      return shape ;
   }

   @Override
   public final Shape getSiteShapeForInstance(Site root, HierInstance inst) {
      return m_renderer.getSiteShape(root, false);
   }

   /**
    * Same BEL lookup as getInstanceShape, but with the alternate location shape, and pin
    * rectangles are added whenever routes are visible, each passed through GeometryUtils.expand.
    */
   @Override
   public final Shape getSiteShapeScaled(Site site, HierInstance hinst) {
      // Pixel size of three model units at the current zoom, used as an argument to
      // GeometryUtils.expand for every pin rectangle.
      int scale = m_renderer.xgd.m_graphicalView.getPixels(3) ;
      Bel2 bel = getInstLocBel(hinst);
      if (bel == null) {
         SolApi api = context.getSolApi() ;
         if (api != null) {
            bel = api.getPlacementForInst(hinst) ;
         }
      }
      if (bel == null) {
         return null ;
      }
      Shape shape = m_renderer.getPlaceLocShapeAlt(bel, false, true);
      if (shape == null) {
         shape = getSiteShapeForInstance(site, hinst) ;
      }
      if (shape == null) {
         return null ;
      }
      // At zooms where routes are hidden, pins are not drawn, so the plain shape is returned.
      if (!isRouteVisible()) {
         return shape ;
      }
      Path2D shapeWithPins = new Path2D.Double(shape) ;
      InstTermIter jt = hinst.getInstTermIter();
      while (jt.hasNext()) {
         InstTerm nterm = jt.nextInstTerm();
         ArrayList list = getTermBoundsList(nterm, false) ;
         for (Rectangle two : (ArrayList<Rectangle>) list) {
            // The Rectangle is passed as a Shape; expand returns the shape that is appended.
            Shape scaled = GeometryUtils.expand((Shape) two, 1, scale);
            shapeWithPins.append(scaled, false) ;
         }
      }
      shape = shapeWithPins ;

      return shape ;
   }

   /**
    * In auxiliary mode the net's rectangle comes from the renderer's net collection query,
    * otherwise from its general collection bounds with a null second argument; selected is not
    * read.
    */
   @Override
   public Rectangle getNetBounds(AHNet net, boolean selected) {
      if (auxiliaryMode) {
         return m_renderer.getNetCollectionRect(Arrays.asList(new AHNet[]{net})) ;
      }
      return m_renderer.getCollectionBounds(Arrays.asList(new AHNet[]{net}), null) ;
   }

   /**
    * Proxies only have bounds in auxiliary mode; elsewhere this returns null.
    */
   @Override
   public Rectangle getNetProxyBounds(NetProxy proxy, boolean selected) {
      if (auxiliaryMode) {
         return m_renderer.getProxyCollectionRect(Arrays.asList(new NetProxy[]{proxy})) ;
      }
      return null ;
   }

   /**
    * Outside auxiliary mode the path's bounds are the bounding box of its points.
    */
   @Override
   public Rectangle getPathBounds(TimingPath path) {
      if (auxiliaryMode) {
         return m_renderer.getPathCollectionRect(Arrays.asList(new TimingPath[]{path})) ;
      }
      return GeometryUtils.boundsOf(getPathPoints(path));
   }

   /**
    * Outside auxiliary mode the bounds are those of the straight line from getSegmentLine, or null
    * when that line cannot be built.
    */
   @Override
   public Rectangle getSegmentBounds(FloorplanItem segment) {
      if (auxiliaryMode) {
         return m_renderer.getSegmentCollectionRect(Arrays.asList(new FloorplanItem[]{segment})) ;
      }
      final Line2D line = getSegmentLine(segment);
      return (line == null) ? null : line.getBounds();
   }
   /**
    * Joins the centres of the bounds of the segment's two end elements; null when either end has
    * no bounds through getHierBounds.
    */
   @Override
   public Line2D getSegmentLine(FloorplanItem segment) {
      final Rectangle r1 = getHierBounds(segment.getFromElement());
      final Rectangle r2 = getHierBounds(segment.getToElement());
      if ((r1 == null) || (r2 == null)) {
         return null;
      }
      return new Line2D.Double(GeometryUtils.center(r1), GeometryUtils.center(r2));
   }
   /**
    * Union of all rectangles from getTermBoundsList; null when there are none.
    */
   @Override
   public final Rectangle getTermBounds(InstTerm term, boolean avoidNets) {
      ArrayList list = getTermBoundsList(term, avoidNets);
      if (list.isEmpty()) {
         return null ;
      } else if (list.size() == 1) {
         return (Rectangle) list.get(0) ;
      }
      // Example: pin rectangles (10,10,4,4) and (30,12,4,4) give (10,10,24,6).
      Rectangle rect = null ;
      for (Iterator iterator = list.iterator(); iterator.hasNext();) {
         Rectangle next = (Rectangle) iterator.next();
         if (rect == null) {
            rect = next ;
         } else {
            rect = rect.union(next) ;
         }
      }
      return rect ;
   }

   /**
    * A terminal with physical BEL pins gets one rectangle per pin that the renderer can place; one
    * without gets at most one rectangle from getInstTermRectIn. The list can be empty.
    */
   @Override
   public final ArrayList getTermBoundsList(InstTerm term, boolean avoidNets) {
      ArrayList list = new ArrayList(1) ;
      // Physical pins found through placeApi decide which of the two branches below runs.
      ArrayList<BelPin> pins = placeApi.getPhyPins(term);
      // No BEL pins: the terminal is placed by getInstTermRectIn, first without a tile.
      if (pins.isEmpty()) {
         Rectangle rect = getInstTermRectIn(term, null, avoidNets) ;
         if (rect != null) {
            // A tile among the graphical view's found objects narrows the rectangle to that tile,
            // when getInstTermRectIn finds one there.
            Tile tile = (Tile) SelectableUtils.findByLevel(m_renderer.getGraphicalView().getAllFoundObjects(), ObjectType.TILE);
            if (tile != null) {
               Rectangle strip = getInstTermRectIn(term, tile, avoidNets) ;
               if (strip != null) {
                  rect = strip ;    //use it instead of the tile-less bounds
               }
            }
            list.add(rect) ;
         }
         return list ;
      }
      // Pins the renderer cannot place are left out, so the list can be shorter than the pin list.
      for (BelPin pin : pins) {
         Rectangle rect = m_renderer.getPlaceLocPinBounds(pin);
         if (rect != null) {
            list.add(rect) ;
         }
      }

      return list ;
   }

   /**
    * A single rectangle is returned as it is; several are joined into one path.
    */
   @Override
   public final Shape getTermShape(InstTerm term) {
      ArrayList termBoundsList = getTermBoundsList(term, false);
      if (termBoundsList.isEmpty()) {
         return null ;
      } else if (termBoundsList.size() == 1) {
         return (Shape) termBoundsList.get(0) ;
      } else {
        // Non-zero winding makes overlapping pin rectangles fill as their union instead of
        // cancelling.
        Path2D swiss = new Path2D.Double(Path2D.WIND_NON_ZERO, termBoundsList.size()) ;
         for (Iterator iterator = termBoundsList.iterator(); iterator.hasNext();) {
            Rectangle shape = (Rectangle) iterator.next();
           swiss.append(shape, false) ;
         }
         return swiss ;
      }
   }

   /**
    * Picks a pin rectangle with an order that depends on the pin: a pin not present uses the
    * terminal rectangle; outside auxiliary mode a pin without a site tries the site pin first;
    * otherwise the BEL pin bounds come first and the site pin is the fallback.
    */
   private Rectangle getPinBounds(InstTerm term, BelPin p) {
      if (!p.isPinPresent()) {
         return getInstTermRectIn(term, null, false) ;
      }
      // In this branch the site pin is asked first, and the BEL pin bounds are the fallback even
      // when they are null.
      if (!auxiliaryMode && !p.hasSite()) {
         SitePin pin = getSitePin(term);
         if (pin != null) {
            final Rectangle r = m_renderer.getSitePinBounds(pin) ;
            if (r != null) {
               return r ;
            }
         }
         return m_renderer.getPlaceLocPinBounds(p);
      }
      // Reached in auxiliary mode, or when the pin has a site.
      Rectangle rect = m_renderer.getPlaceLocPinBounds(p);
      if (rect != null) {
         return rect ;
      }
      SitePin pin = getSitePin(term);
      if (pin != null) {
         return m_renderer.getSitePinBounds(pin) ;
      }
      return null ;
   }


   /**
    * Joins the rectangles of every bit of the bus into one shape; none gives null, one is returned
    * as it is.
    */
   @Override
   public final Shape getBusShape(BusInstTerm itr) {
      ArrayList termBoundsList = getBusPieces(itr);
      if (termBoundsList.isEmpty()) {
         return null ;
      } else if (termBoundsList.size() == 1) {
         return (Shape) termBoundsList.get(0) ;
      } else {
      Path2D swiss = new Path2D.Double(Path2D.WIND_NON_ZERO, termBoundsList.size()) ;
         for (Iterator iterator = termBoundsList.iterator(); iterator.hasNext();) {
        Rectangle shape = (Rectangle) iterator.next();
        swiss.append(shape, false) ;
         }
         return swiss ;
      }
   }

   /**
    * Union of the rectangles of every bit; null when no bit has any.
    */
   @Override
   public final Rectangle getBusBounds(BusInstTerm itr) {
      ArrayList termBoundsList = getBusPieces(itr);
      if (termBoundsList.isEmpty()) {
         return null ;
      }
      Rectangle rect = null ;
      for (Iterator iterator = termBoundsList.iterator(); iterator.hasNext();) {
         Rectangle next = (Rectangle) iterator.next();
         if (rect == null) {
            rect = next ;
         } else {
            rect = rect.union(next) ;
         }
      }
      return rect ;
   }
   /**
    * Concatenates getTermBoundsList for each bit in bit-list order; bits with no rectangles add
    * nothing.
    */
   @Override
   public final ArrayList getBusPieces(BusInstTerm itr) {
      ArrayList itrs = itr.getBitList();
      ArrayList shapes = new ArrayList() ;
      for (Iterator iterator = itrs.iterator(); iterator.hasNext();) {
         InstTerm next = (InstTerm) iterator.next();
         shapes.addAll(getTermBoundsList(next, false)) ;
      }
      return shapes ;
   }


   /**
    * Unplaced terminals get a rectangle only when routing is enabled and the terminal is a part
    * pin, through getTerminalRect with short_. Placed ones resolve their location, then try its
    * bounds, a location found by FedUtils.findLocForSite, and last the site bounds.
    */
   @Override
   public Rectangle getTerminalBounds(TerminalObject term, boolean short_) {
      // short_ is used only on this unplaced path.
      if (!floorplanApi.isPlacedTerm(term)) {
         return (!routingEnabled || !getDeviceBuilder().isPartPinForTerminal(term))
            ? null
            : getTerminalRect(term, short_);
      }
      
      // The placement handle is dereferenced directly, so a placed terminal is expected to have
      // one.
      Bel2 refLoc = term.getPlacementHandle(floorplanApi);
      Site site = refLoc.getSite() ;
      if (site == null) {
         return null ;
      }
      BelElement elt = refLoc.getElement() ;
      // A location without an element takes the pad element of its site type; when that is missing
      // too there are no bounds.
      if (elt == null) {
         SiteType belMap = getCachedView().resolveSiteType(site);
         elt = belMap.getPadElement() ;
         if (elt == null) {
            return null ;
         }
         // The chosen element is written back onto the handle, so later lookups of the same handle
         // skip this step.
         refLoc.setElement(elt);
      }
      // Bounds of the location as the renderer draws it, which can be null.
      Rectangle r = m_renderer.getPlaceLocBounds(refLoc);
      if (r == null) {
         // When the exact location is not drawn, a location on the same site found by
         // FedUtils.findLocForSite is tried.
         Bel2 ribbon = FedUtils.findLocForSite(this, site, refLoc) ;
         if (ribbon != null) {
            r = m_renderer.getPlaceLocBounds(ribbon) ;
         }
      }
      // Last resort: the whole site's bounds.
      if ((r == null) && (refLoc.getSite() != null)) {
         r = getSiteBounds(refLoc.getSite()) ;
      }
      return r;
   }

   /**
    * Centre of getTerminalBounds, or else the centre of the placement site's bounds; null when
    * neither exists.
    */
   @Override
   protected final Point getTerminalCenter(TerminalObject term) {
      Rectangle r = getTerminalBounds(term, false);
      if (r != null) {
         return new Point((int) r.getCenterX(), (int) r.getCenterY());
      }
      // The handle is looked up again here because getTerminalBounds does not return it.
      Bel2 bel = term.getPlacementHandle(floorplanApi);
      if (XgdRenderUtils.isDebug() && (auxiliaryMode || !bel.getSite().isHidden())) {
         XgdRenderUtils.debug(bel + " was not found in XGD. [" + bel.getSite() + "]", false);
      }
      // Site bounds give the fallback centre when the location itself was not drawn.
      if ((bel != null) && bel.getSite() != null) {
         r = getSiteBounds(bel.getSite()) ;
         if (r != null) {
            return new Point((int) r.getCenterX(), (int) r.getCenterY());
         }
      }
      return null;
   }

   /**
    * Merges every label rectangle from getTileLabels into one path; nothing when routing is
    * disabled or the tile has no labels.
    */
   @Override
   public Shape getTileShape(Tile s) {
      // Labels exist only for routing, so with routing off the tile has no shape here.
      if (!routingEnabled) {
         return null ;
      }
      ArrayList labels = getTileLabels(s);
      if (labels.isEmpty()) {
         return null ;
      } else {
         // Winding rule 1 is Path2D.WIND_NON_ZERO; the capacity is one per label.
         Path2D.Double cat = new Path2D.Double(1, labels.size());
         for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
            Pair next = (Pair) iterator.next();
            Shape shape = (Shape) next.getObj2() ;
            cat.append(shape, false) ;
         }
         return cat;
      }
   }

   /**
    * Shape of the wire the device builder maps to the selectable; null when it maps to none.
    */
   @Override
   public Shape getSelectableShape(Selectable s) {
      final WireInstance wi = context.getDeviceBuilder().getWireForSelectable(s)  ;
      return wi == null ? null :  m_renderer.shapes.getWireShape(wi, false) ;
   }

   /**
    * Lays out part-pin label rectangles inside a tile, pairing each selectable with its rectangle.
    * Items alternate between a left and a right column by index parity; within each column
    * instance terminals come first and terminals follow at the same running y.
    */
   @Override
   public ArrayList getTileLabels(Tile tile) {
      // In auxiliary mode a tile without part pins gets no labels at all.
      if (auxiliaryMode &&!getDeviceBuilder().hasPartPinsForTile(tile)) {
         return new ArrayList() ;
      }
      int ncoms = 0, nslices = 0 ;
      DeviceBuilder devData = getDeviceBuilder() ;
      ArrayList l1 = null ;
      if (devData.hasPartPinTerminalsForTile(tile)) {
         l1 = getDeviceBuilder().getPartPinTerminalList(tile);
         nslices = l1.size() ;
      }
      ArrayList l2 = null ;
      if (devData.hasPartPinInstTermsForTile(tile)) {
         l2 = getDeviceBuilder().getPartPinInstTerms(tile);
         ncoms = l2.size() ;
      }

      // No terminals and no instance terminals means nothing to place.
      if (ncoms == 0 && nslices == 0) {
         return new ArrayList(0) ;
      }
      final int stotal = ncoms + nslices;
      ArrayList labels = new ArrayList(stotal);

      // Both margins grow in auxiliary mode: 250 and 500 units instead of 150 and 150.
      final int someSpace = auxiliaryMode ? 250 : 150 ;
      final int buffer = auxiliaryMode ? 500 : 150 ;
      Rectangle r = getTileBounds(tile) ;
      if (r == null) {
         return labels ;
      }
      // Left column starts a margin in from the tile's left edge, right column at its middle,
      // shifted by the margin in auxiliary mode; both have width w, from the right column to two
      // margins short of the right edge.
      int xl = r.x + someSpace, xr = (r.x + (r.width / 2) + (auxiliaryMode ? someSpace : 0)), w ;
      int yt = r.y + buffer * 2, xe = r.x + r.width - 2 * someSpace, yb = r.y + r.height - 2 * buffer;
      w = (xe - xr);
      // Vertical spacing assumes two columns; the max keeps a single item from dividing by zero.
      // Example: tile (0,0,2000,3000), outside auxiliary mode, four items give yt 300, yb 2700,
      // step 2400 / 2 = 1200.
      int step = (yb - yt) / Math.max(1, stotal / 2) ;

      // Label height is the smaller of a twentieth of the view height and the step; with view
      // height 4000 that is min(200, 1200) = 200.
      int lab = Math.min(getViewHeight() / 20, step), y = yt ;
      // If all labels stacked would exceed the tile height, the height is shared out; in the
      // example 200 × 4 = 800 is within 3000, so it stays 200.
      if (lab * stotal > r.height) {
         lab = r.height / (stotal - 1);//share the paper
      }
      // Left column takes even indexes; in the example instance term 0 sits at y 300, and y then
      // moves by label height plus buffer to 650.
      if (l2 != null) {//commons first
          y = yt ;
         for (int i = 0; y < yb && i < ncoms; i += 2, y += lab + buffer) {
            Rectangle txtr = new Rectangle(xl, y, w, lab ) ;
            labels.add(new Pair((Selectable) l2.get(i), txtr)) ;
         }
      }
      // Terminals continue from the y the instance terms reached, so terminal 0 of the example
      // lands at y 650 in the left column; both loops stop once y reaches yb.
      if (l1 != null) {
         for (int i = 0; y < yb && i < nslices; i += 2, y += lab + buffer) {
            Rectangle txtr = new Rectangle(xl, y, w, lab ) ;
            labels.add(new Pair((Selectable) l1.get(i), txtr)) ;
         }
      }

      // The right column restarts at the top and takes odd indexes in the same order, so in the
      // example instance term 1 sits at 300 and terminal 1 at 650.
      y = yt ;
      if (l2 != null) {
          for (int i = 1; y < yb && i < ncoms; i += 2, y += lab + buffer) {
            Rectangle txtr = new Rectangle(xr, y, w, lab ) ;
            labels.add(new Pair((Selectable) l2.get(i), txtr)) ;
         }
      }
      if (l1 != null) {
          for (int i = 1; y < yb && i < nslices; i += 2, y += lab + buffer) {
            Rectangle txtr = new Rectangle(xr, y, w, lab ) ;
            labels.add(new Pair((Selectable) l1.get(i), txtr)) ;
         }
      }
      return labels ;
   }

   /**
    * Cells in the area are the memory instances the base class finds there.
    */
   @Override
   public ArrayList getCellsIn(Rectangle rect) {
      return getMemoryInstances(rect) ;
   }

   /**
    * The straight segments of a routed tile arc's shape, in the order its path gives them; curved
    * parts are left out.
    */
   public ArrayList getLines(TileArcResource arc) {
      ArrayList lines = new ArrayList();
      Shape shape = m_renderer.shapes.getArcPrimShape(arc.getTileTag(), arc.getTileTypeId(), arc.getArcTag(), false, false);
      if (shape == null) {
         return lines;
      }
      // Holds the up to six coordinates PathIterator writes for one segment; x,y track the current
      // point and sx,sy the start of the current subpath.
      double[] c = new double[6];
      double x = 0, y = 0, sx = 0, sy = 0;
      // A null transform keeps the coordinates exactly as the renderer's arc shape stores them.
      for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
         switch (it.currentSegment(c)) {
            case PathIterator.SEG_MOVETO:
               x = sx = c[0];
               y = sy = c[1];
               break;
            case PathIterator.SEG_LINETO:
               lines.add(new Line2D.Double(x, y, c[0], c[1]));
               x = c[0];
               y = c[1];
               break;
            // A close draws the line back to the subpath start and makes that start the current
            // point, as PathIterator defines closing.
            case PathIterator.SEG_CLOSE:
               lines.add(new Line2D.Double(x, y, sx, sy));
               x = sx;
               y = sy;
               break;
            default:
               break;
         }
      }
      return lines;
   }

   @Override
   public ArrayList getTileNodes(Tile tile) {
      return m_renderer.getTileNodes(tile);
   }

   @Override
   public final Tile getTileAtPoint(Point point) {
      return m_renderer.getTileAt(point) ;
   }

   @Override
   public final Integer getIndexAt(Point point) {
      return m_renderer.getPointIndex(point) ;
   }
   @Override
   public final ArrayList getFedSetList() {
      return m_renderer.getFedCollectionList() ;
   }

   /*
    * Intersection query
    */

   public final ArrayList getRenderedItems() {
      return new ArrayList(m_renderer.getViewableCollection());
   }
   public final ArrayList findByName(String name) {
      return m_renderer.getByName(name) ;
   }

   /**
    * A null from the renderer becomes an empty list, so callers can iterate without a check.
    */
   @Override
   public final Collection getItemsIn(Rectangle rect) {
      final Collection items = m_renderer.getNodesIn(rect, false, false) ;
      return items == null ? new ArrayList(0) : items ;
   }

   /**
    * Unlike getItemsIn, the renderer's result is returned as it is, including null.
    */
   @Override
   public final Collection getItemsInRect(Rectangle rect, boolean intersects) {
      return m_renderer.getNodesIn(rect, intersects, false);
   }

   @Override
   public final ArrayList getSitesIn(Rectangle rect) {
      return m_renderer.getSitesInArea(rect, false, false);
   }

   @Override
   public final ArrayList getAllItems() {
      return m_renderer.getFedCollectionList();
   }

   /**
    * The tile is not used; the site is looked up from the point alone.
    */
   @Override
   public final Site getSiteAt(Tile tile, Point point) {
      return m_renderer.getSiteAt(point);
   }
   @Override
   public final Site getSiteAtPoint(Point point) {
      return m_renderer.getSiteAt(point);
   }
   /**
    * Same renderer query as getItemsIn, copied into a list.
    */
   @Override
   public final ArrayList getTilesIn(Rectangle rect) {
       return new ArrayList(m_renderer.getNodesIn(rect, false, false));
   }
   /**
    * Restricts the renderer's site search to the given collection.
    */
   @Override
   public ArrayList getCollectionIn(Collection col, Rectangle rect) {
      return m_renderer.getSitesIn(col, rect);
   }
   @Override
   public ArrayList getRectItems(Rectangle rect, boolean intersects) {
      return m_renderer.getSitesInArea(rect, intersects, false);
   }
   @Override
   public HashMap getRectMap(Rectangle rect) {
      return m_renderer.getSiteRectMap(rect, false, false);
   }
   @Override
   public ArrayList getRectEdges(Rectangle rect, boolean wires) {
      return m_renderer.getSitesInBounds(rect, false, false, wires);
   }

   @Override
   public ArrayList getListPips(ArrayList collection, Rectangle rect, boolean partial, boolean intersects) {
      return m_renderer.getListPips(collection, rect, partial, intersects);
   }

   /**
    * The BELs of the given sites that meet the area, as getListPips finds them, each as the Bel of
    * its site element.
    */
   public ArrayList getVisibleInstances(ArrayList sites, Rectangle rect, boolean slicesOnly, boolean implied) {
      ArrayList locs = getListPips(sites, rect, slicesOnly, implied);
      ArrayList bels = new ArrayList(locs.size());
      for (Object obj : locs) {
         Bel2 loc = (Bel2) obj;
         // Each location is rebuilt as a Bel from its element and site, so the result holds Bel
         // objects rather than the locations found.
         bels.add(new Bel(loc.getElement(), loc.getSite()));
      }
      return bels;
   }
   @Override
   public ArrayList getRectPips(Rectangle rect, boolean partial, boolean intersects) {
      return m_renderer.getSitesInBounds(rect, partial, false, intersects);
   }
   @Override
   public ArrayList getRectSwitchboxes(Rectangle rect) {
      return m_renderer.getRectSwitchboxes(rect);
   }
   @Override
   public ArrayList getSiteJunctions(Site site, Rectangle rect) {
      return m_renderer.getSiteJunctions(site, rect) ;
   }
   @Override
   public ArrayList getDeviceConnections(Tile tile, Rectangle rect) {
      return m_renderer.getDeviceConnections(tile, rect) ;
   }
   @Override
   public ArrayList getNodesIn(Tile t, Rectangle r) {
      return m_renderer.getNodesAt(t, r);
   }
   @Override
   public ArrayList getSwitchboxArcs(Tile t, Rectangle r) {
      return m_renderer.getSwitchboxArcs(t, r) ;
   }


   /**
    * Uses the renderer's tile at the point, else works out the grid column and row holding the
    * point and returns the base class's tile there.
    */
   @Override
   public final Tile getTileAt(Point point) {
      Tile tile = m_renderer.getTileAt(point);
      if (tile != null) {
         return tile ;
      }
      // Column search: the first column whose next column starts past the point and which has
      // non-zero width, capped at the last column. Example: offsets [0,100,250], widths
      // [100,150,80] and x 120 give column 1; a point past every boundary ends at the last index.
      int rows = getNumRows(), cols = getNumColumns();
      int xcol = 0, yrow = 0 ;
      // A zero-width column is passed over even when the point lies before the next column.
      for (int i = 0; i < cols - 1; i++, xcol++) {
         if ((point.x < getColumnX(xcol + 1)) && (getColumnWidth(xcol) > 0)) {
            break ;
         }
      }
      // Row search: the first row whose next row starts below the point, with no width test, also
      // capped at the last row.
      for (int i = 0; i < rows - 1; i++, yrow++) {
         if (point.y < getRowY(yrow + 1)) {
            break ;
         }
      }
      // A point left of or above the grid maps to column 0 or row 0, because both loops stop at
      // their first check.
      return getTileAt(xcol, yrow) ;
   }

   /**
    * Renderer pair at the point if any, otherwise the same grid search as getTileAt, returned as a
    * pair of row then column.
    */
   @Override
   public Pair getPairAt(Point point) {
      Pair tile = m_renderer.getPointPair(point);
      if (tile != null) {
         return tile ;
      }
      int rows = getNumRows(), cols = getNumColumns();
      int xcol = 0, yrow = 0 ;
      for (int i = 0; i < cols - 1; i++, xcol++) {
         if ((point.x < getColumnX(xcol + 1)) && (getColumnWidth(xcol) > 0)) {
            break ;
         }
      }
      for (int i = 0; i < rows - 1; i++, yrow++) {
         if (point.y < getRowY(yrow + 1)) {
            break ;
         }
      }
      // Row comes first in the pair, the reverse of the column-then-row order of getTileAt(int,
      // int).
      return new Pair(yrow, xcol) ;
   }

   /**
    * Raw renderer lookup with no grid fallback; may be null.
    */
   @Override
   public Pair getPairAtRaw(Point point) {
      return m_renderer.getPointPairAlt(point);
   }


   /**
    * Maps a terminal to a site pin through its first physical BEL pin: the pin's index selects an
    * entry in the site pin index list of the pin's parent element, and that entry picks the site
    * pin on the pin's site; a terminal with no physical pins has none.
    */
   @Override
   public final SitePin getSitePin(InstTerm iterm) {
      final ArrayList<BelPin> ppins = placeApi.getPhyPins(iterm);
      if (ppins.isEmpty()) {
         return null ;
      }
      // Only the first physical pin is used even if the terminal has several.
      BelPin pin = ppins.get(0)  ;
      final ArrayList pinIndexes  ;
      // The cached list is reused when the parent element equals the one looked up last; otherwise
      // the new list replaces the cache.
      if ((m_lastSitePair != null) && m_lastSitePair.getObj1().equals(pin.getParentElement())) {
         pinIndexes = (ArrayList) m_lastSitePair.getObj2() ;
      } else {
         pinIndexes = placeApi.getSitePins(pin.getParentElement());
         m_lastSitePair = new Pair(pin.getParentElement(), pinIndexes) ;
      }
      int index = pin.getIndex();
      // An empty index list selects site pin 0. Example: pin index 3 with list [5,7,-1,2] gives 2,
      // so site pin 2 of the site type is returned.
      int pindex = !pinIndexes.isEmpty()
         ? ((Integer) pinIndexes.get(index)).intValue()
         : 0;
      // An entry of -1, such as index 2 in the example list, hands the terminal to the pin mapper
      // instead.
      if (pindex == -1) {// use the old scheme
         return context.getPinMapper().getSitePin(iterm) ;
      }
      // The site pin is taken from the BEL pin's own site and the site type of its element.
      final Site site = pin.getSite() ;
      return site.getSitePinAt(pin.getElement().getSiteType(), pindex) ;
   }

   /**
    * Same index lookup and cache as the terminal form, starting from a BEL pin; a null pin or a
    * pin without a parent element gives null.
    */
   @Override
   public final SitePin getSitePin(BelPin ppin) {
      final BelPin pin = ppin ;
      // The parent element is needed as the cache key and for placeApi.getSitePins.
      if ((pin == null) || (pin.getParentElement() == null)) {
         return null ;
      }
      final ArrayList pinIndexes  ;
      if ((m_lastSitePair != null) && m_lastSitePair.getObj1().equals(pin.getParentElement())) {
         pinIndexes = (ArrayList) m_lastSitePair.getObj2() ;
      } else {
         pinIndexes = placeApi.getSitePins(pin.getParentElement());
         m_lastSitePair = new Pair(pin.getParentElement(), pinIndexes) ;
      }
      int index = pin.getIndex();
      int pindex = !pinIndexes.isEmpty()
         ? ((Integer) pinIndexes.get(index)).intValue()
         : 0;
      // For a -1 entry the pin mapper needs a terminal, so the first terminal on this pin is used,
      // and a pin with none gives null.
      if (pindex == -1) {// use the old scheme
         InstTerm iterm = placeApi.getFirstInstTerm(ppin) ;
         return iterm == null ? null : context.getPinMapper().getSitePin(iterm) ;
      }
      final Site site = pin.getSite() ;
      return site.getSitePinAt(pin.getElement().getSiteType(), pindex) ;
   }

   /**
    * Site type as the renderer resolves it for the site.
    */
   @Override
   public SiteType getSiteType(Site site) {
     return m_renderer.resolveSiteType(site) ;
   }



   @Override
   public final Rectangle getGridRectFor(Rectangle rect) {
      return m_renderer.getGridRectFor(rect);
   }

   /**
    * Column start offsets from the renderer; a column outside the array gives 0 instead of
    * throwing.
    */
   @Override
   public final int getColumnX(int col) {
      return  (col >= 0) && (col < m_renderer.columnOffsets.length) ?
         m_renderer.columnOffsets[col] : 0 ;
   }

   /**
    * Column end is offset plus width; out of range gives 0.
    */
   @Override
   public final int getColumnEnd(int col) {
      return  (col >= 0) && (col < m_renderer.columnOffsets.length) ?
         m_renderer.columnOffsets[col] + m_renderer.columnWidths[col] : 0 ;
   }

   @Override
   public final int getRowY(int row) {
      return (row >= 0) && (row < m_renderer.rowOffsets.length) ?
         m_renderer.rowOffsets[row] : 0 ;
   }

   @Override
   public final int getRowEnd(int row) {
      return  (row >= 0) && (row < m_renderer.rowOffsets.length)
         ? m_renderer.rowOffsets[row] + m_renderer.rowHeights[row]
         : 0 ;
   }

   /**
    * Unlike getColumnX and getColumnEnd, this and getRowHeight index the arrays directly, so the
    * column or row must be in range.
    */
   @Override
   public final int getColumnWidth(int col) {
      return m_renderer.columnWidths[col];
   }

   @Override
   public final int getRowHeight(int row) {
      return m_renderer.rowHeights[row];
   }

   /**
    * The renderer is dropped first, so anything the base reset triggers sees no renderer.
    */
   @Override
   public final void reset() {
      m_renderer = null;
      super.reset();
   }

   /**
    * File of the renderer's Xgd; needs a renderer to be attached.
    */
   public File getFile() {
      return m_renderer.getXgdFile() ;
   }

   /**
    * Clears the renderer together with the site pin cache and the cached FedCommands before the
    * base cleanup runs.
    */
   @Override
   public final void cleanup() {
      m_renderer = null;
      m_lastSitePair = null ;
      m_fedCommands = null ;
      // Restoring -1 makes the next setScale log its level again.
      m_lastScale = -1 ;
      super.cleanup();
   }


  /*
   *  Zoom preferences
   */
   @Override
   public final boolean isTileVisible() {
      // Each predicate below passes zoomFactor, as last set by setScale, to one DeviceTreeIcons
      // test and returns its answer; go by the test called, not by the predicate's name.
      return DeviceTreeIcons.isTileOutlineVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public boolean isSiteVisible() {
      return DeviceTreeIcons.isTileLabelsVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isSiteOnly() {
      return DeviceTreeIcons.isSliceMVisibleAtZoom(zoomFactor) ;
   }


   @Override
   public final boolean isSiteRow() {
      return DeviceTreeIcons.isIoPadVisibleAtZoom(zoomFactor) ;
   }

   @Override
   public final boolean isPinVisible() {
      return DeviceTreeIcons.isSiteLabelsShownAtZoom(zoomFactor);
   }

   @Override
   public final boolean isBelVisible() {
      return DeviceTreeIcons.isBelOutlineVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isSitePinVisible() {
      return DeviceTreeIcons.isSitePinsVisibleAtZoom(zoomFactor);
   }
   @Override
   public final boolean isNetVisible() {
      return DeviceTreeIcons.isBelOutlineShownAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isNodeVisible() {
      return DeviceTreeIcons.isBelOutlineDetailedAtZoom(zoomFactor) ;
   }
   /**
    * Also gates the pin rectangles added by getInstanceShape and getSiteShapeScaled;
    * labelsSuppressed turns it off at any zoom.
    */
   public final boolean isRouteVisible() {
      return !labelsSuppressed && DeviceTreeIcons.isSitePinLabelsVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isWireVisible() {
       return DeviceTreeIcons.isSitePinLabelsDetailedAtZoom(zoomFactor) ;
   }

   @Override
   public final boolean isArcVisible() {
      return DeviceTreeIcons.isSitePinLabelsShownAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isPlaceLocPinVisible() {
      return DeviceTreeIcons.isBelPinsVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isWireOrNodeVisible() {
      return DeviceTreeIcons.isLocalWiresShownAtZoom(zoomFactor) ;
   }

   @Override
   public final boolean isLocalWiresVisible() {
      return DeviceTreeIcons.isLocalWiresVisibleWithPref(zoomFactor) ;
   }
   @Override
   public final boolean isArcOrPipVisible() {
      return DeviceTreeIcons.isArcsVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isPipVisible() {
      return DeviceTreeIcons.isArcDirectionVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isJunctionVisible() {
      return DeviceTreeIcons.isPipJunctionsVisibleAtZoom(zoomFactor) ;
   }
   @Override
   public final boolean isSwitchboxVisible() {
      return  DeviceTreeIcons.isSwitchboxesVisibleAtZoom(zoomFactor);
   }

   /**
    * connboxesHidden turns it off at any zoom.
    */
   @Override
   public final boolean isConnboxVisible() {
      return !connboxesHidden && DeviceTreeIcons.isConnboxesVisibleAtZoom(zoomFactor);
   }

   @Override
   public final boolean isConnboxPortVisible() {
      return  DeviceTreeIcons.isConnboxPortsVisibleAtZoom(zoomFactor);
   }


   /**
    * Returns true when the type of a selectable object is currently visible
    * On screen.
    */
   @Override
   public final boolean isTypeVisible(final Selectable sel) {
      final ObjectType kind = (ObjectType) sel.getKind() ;

      // A site is tested with isSiteOnly rather than isSiteVisible.
      switch (kind) {
         case SITE:
            return isSiteOnly();
         case TILE:
            return isTileVisible();
         case SITE_PIN:
            return isSitePinVisible();
         case BEL:
         case PLACE_LOC:
            return isBelVisible();
         case PLACE_LOC_PIN:
            return isPlaceLocPinVisible();
         case WIRE:
         case NODE:
             return isWireOrNodeVisible();
         case ARC:
            return isArcOrPipVisible();
         case PIP_JUNCTION:
            return isJunctionVisible() ;
         case SWITCHBOX:
            return isSwitchboxVisible() ;
         case CONNBOX:
            return isConnboxVisible() ;
         case CONNBOX_PORT:
            return isConnboxPortVisible() ;
         default:
            break;
      }
      // Kinds with no zoom rule are visible at every zoom.
      return true;
   }

   /**
    * Same kinds as isTypeVisible but read from DeviceTreeIcons preferences, not zoom; sites depend
    * on whether any layer of the renderer is enabled, IO banks are always enabled, and unlisted
    * kinds count as enabled.
    */
   @Override
   public final boolean isTypeEnabled(final Selectable sel) {
      final ObjectType kind = (ObjectType) sel.getKind()  ;
      switch (kind) {
         case SITE:
            return DeviceTreeIcons.anyLayerEnabled(m_renderer) ;
         case IOBANK:
            return true ;
         case TILE:
            return DeviceTreeIcons.isGlobalClockIoPadEnabled() ;
         case SITE_PIN:
            return DeviceTreeIcons.isSitePinsEnabled() ;
         case BEL:
         case PLACE_LOC:
            return DeviceTreeIcons.isBelOutlineEnabled() ;
         case PLACE_LOC_PIN:
            return DeviceTreeIcons.isBelPinsEnabled();
         case WIRE:
         case NODE:
            return DeviceTreeIcons.isLocalWiresPrefEnabled();
         case ARC:
            return DeviceTreeIcons.isArcsPrefEnabled() ;
         case PIP_JUNCTION:
            return DeviceTreeIcons.isPipJunctionsPrefEnabled();
         case SWITCHBOX:
            return DeviceTreeIcons.isSwitchboxesEnabled();
         case CONNBOX:
            return DeviceTreeIcons.isConnboxesEnabled();
         case CONNBOX_PORT:
            return  DeviceTreeIcons.isConnboxPortsPrefEnabled();
         default:
            break;
      }
      return true;
   }


   /**
    * Appends the bounds of one selectable to the caller's list, choosing by kind; kinds not listed
    * add nothing. The list is the caller's running result, so tests on its size count rectangles
    * from earlier items too.
    */
   @Override
   public void collectBounds(Selectable sel, ArrayList list, HighlightMode hm) {
      switch ((ObjectType) sel.getKind())  {
         // These kinds are drawn by the renderer, which holds their bounds directly.
         case SITE:
         case IOBANK:
         case TILE:
         case SITE_PIN:
         case BEL:
         case PLACE_LOC:
         case PLACE_LOC_PIN:
         case WIRE:
         case NODE:
         case ARC:
         case PIP_JUNCTION:
         case SWITCHBOX:
         case CONNBOX:
         case CONNBOX_PORT:
         case SITE_TYPE_NET:
         case CLOCK_REGION:
         case CONGESTION_REGION:
         case CHIP: {
            Rectangle r = m_renderer.getBounds(sel);
            if (r != null) {
               list.add(r) ;
            }
         }
         break ;
         // A package pin is shown by the bounds of its site; no site or no bounds adds nothing.
         case PACKAGE_PIN : {
            Site s = ((PackagePin) sel).getSite() ;
            if (s != null) {
               Rectangle r = getSiteBounds(s) ;
               if (r != null) {
                  list.add(r) ;
               }
            }

         }
         break ;
         // The rectangle from getBlockRect is added without a null check.
         case PBLOCK_RECT: {
            list.add(getBlockRect((FloorplanEvent) sel)) ;

         }
         break;
         // An instance can add up to three rectangles: its block's region when it is not
         // fixed-placed, an icon rectangle, and a connection rectangle when connection display is
         // on.
         case INSTANCE: {
            HierInstance inst = (HierInstance) sel ;
            // Fixed-placed instances skip the block region and are shown by their placement alone.
            if (!floorplanApi.isLocFixedPlaced(inst)) {
               PhyBlock pblk = context.getBlockForInstance(inst, false) ;
               if ((pblk != null) && pblk.hasRegions()) {
                  Rectangle r = pblk.getBounds(this, inst) ;
                  if (r != null) {
                     list.add(r) ;
                  }
               }
            }

            Rectangle icon ;
            // With more than one rectangle already in the list, including those from earlier
            // items, the instance rectangle is used; otherwise a single placed site supplies the
            // icon.
            if (list.size() > 1) {
               icon = getInstanceRect(inst) ;
            } else {
               final Collection sites = floorplanApi.getPlacedSites(inst);
               if (sites.isEmpty() || sites.size() > 1) {
                  icon = getInstanceRect(inst) ;
               } else {
                  Site site = (Site) sites.iterator().next();
                  icon = getSiteBounds(site) ;
                  if (icon == null) {
                     icon = getInstanceRect(inst) ;
                  } else if ((zoomFactor > 3) && (icon.width > 300) && (icon.height > 300)) {
                     if (m_renderer.graphicalView != null) {
                        icon = m_renderer.graphicalView.getShrinkRect(icon, 20) ;
                     }
                  }
               }
            }
            if (icon != null) {
               list.add(icon) ;
            }
            // Connection rectangles are added only where the context enables connection display
            // for this mode and instance.
            if (context.isConnectionDisplayEnabled(hm, inst)) {
               Rectangle tname = getRouteRect(inst, FedUtils.connectionDisplayMode(), true) ;
               if (tname != null) {
                  list.add(tname) ;
               }
            }
         }
         break ;
         // Uses the net-avoiding variant of the terminal bounds.
         case INST_TERM: {
            InstTerm term = (InstTerm) sel ;
            Rectangle tname = getTermBounds(term, true) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;
         case BUS_PIN: {
            BusInstTerm term = (BusInstTerm) sel ;
            Rectangle tname = getBusBounds(term) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;
         case TERMINAL: {
            TerminalObject term = (TerminalObject) sel ;
            Rectangle tname = getTerminalBounds(term, true) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;
         case PORT : {
            Signal term = (Signal) sel ;
            Rectangle tname = getSignalBounds(term, true) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;
         // In auxiliary mode nets add nothing here; getSelectionBounds and getHighlightBounds add
         // collection rectangles for them instead.
         case NET : {
            if (auxiliaryMode) {
               break ;
            }
            AHNet net = (AHNet) sel ;
            // Bounds are taken for the root net in the netlist, so every piece of a hierarchical
            // net maps to the same rectangle.
            AHNet flat = net.getRoot(context.getNetlist());
            Rectangle tname = getNetBounds(flat, true) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;

         case BUNDLE_NET: {
            NetlistLevel term = (NetlistLevel) sel ;
            Rectangle tname = getConnectionBounds(term) ;
            if (tname != null) {
               list.add(tname) ;
            }
         }
         break ;
         case PATH : {
            if (auxiliaryMode) {
               break ;
            }
            TimingPath path = (TimingPath) sel ;
            Rectangle r = getPathBounds(path) ;
            if (r != null) {
               list.add(r) ;
            }
         }
         break ;
         case NET_SEGMENT : {
            if (auxiliaryMode) {
               break ;
            }
            FloorplanItem path = (FloorplanItem) sel ;
            Rectangle r = getSegmentBounds(path) ;
            if (r != null) {
               list.add(r) ;
            }
         }
         break ;
         case CLOCK_NETWORK: {
            final ClockNetwork cn = (ClockNetwork) sel;
            // Clock networks that report more than 50 return without adding anything.
            if (cn.hasMoreThan(50)) {
               return ;
            }
            Rectangle r = getClockBounds((ClockNetwork) sel) ;
            if (r != null) {
               list.add(r) ;
            }
         }
            break ;
      }
   }
   /**
    * Collects bounds for the current selection, sampling large selections, and in auxiliary mode
    * adds one rectangle each for the selected nets and proxies, paths and segments; with no
    * renderer the list is empty.
    */
   @Override
   public ArrayList getSelectionBounds() {
     if (m_renderer == null) {
        return new ArrayList() ;
     }
     final SelectionModel selection = context.getSelection() ;
     final int size2 = selection.size2() ;

     ArrayList list = new ArrayList(size2) ;
     // Sampling stride: every item below 1000, every 20th from 1000 to 4999, every 75th from 5000.
     // Example: 3000 items give 150 calls to collectBounds.
     int st = 1 ;
     if (size2 >= 1000) {
        st = size2 < 5000 ? 20 : 75 ;
     }
     // Items reached by the stride are passed with SELECTION mode, which connection display reads
     // in collectBounds.
     for (int i = 0; i < size2; i+= st) {
        collectBounds(selection.getAt(i), list, HighlightMode.SELECTION);
     }

      // These calls make up for collectBounds skipping nets, paths and segments in auxiliary mode.
      if (auxiliaryMode) {
         addNetAndPinBounds(list);
         addBusBounds(list);
         addSegmentBounds(list);
      }
      return list ;
   }
   /**
    * Bounds of the highlighted items in HIGHLIGHT mode; with no renderer the list is empty.
    */
   @Override
   public Collection getHighlightBounds(HighlightManager hm) {
      if (m_renderer == null) {
         return new ArrayList() ;
      }
      final int size2 = hm.getSelectionCount();
      ArrayList list = new ArrayList(size2) ;
      int st = 1 ;
      if (size2 >= 1000) {
         st = size2 < 5000 ? 20 : 75 ;
      }

      for (Iterator iterator = hm.iterator(); iterator.hasNext();) {
         Selectable sel = (Selectable) iterator.next();
         collectBounds(sel, list, HighlightMode.HIGHLIGHT) ;
         if (st > 1) {
            for (int i = 0; iterator.hasNext() && i < st; i++) ;
         }
      }

      // In auxiliary mode highlighted nets, taken as their root nets, paths and segments are
      // grouped by kind, and each non-empty group adds one collection rectangle from the renderer.
      if (auxiliaryMode) {
         ArrayList nets = new ArrayList(), paths = new ArrayList(), segs = new ArrayList() ;
         for (Iterator iterator = hm.iterator(); iterator.hasNext();) {
            Selectable sel = (Selectable) iterator.next();
            switch ((ObjectType) sel.getKind()) {
               case NET : nets.add(((AHNet) sel).getRoot(context.getNetlist())) ; break ;
               case PATH : paths.add(sel) ; break ;
               case NET_SEGMENT : segs.add(sel) ; break ;
               default : break ;
            }
         }
         Rectangle r = nets.isEmpty() ? null : m_renderer.getNetCollectionRect(nets) ;
         if (r != null) {
            list.add(r) ;
         }
         r = paths.isEmpty() ? null : m_renderer.getPathCollectionRect(paths) ;
         if (r != null) {
            list.add(r) ;
         }
         r = segs.isEmpty() ? null : m_renderer.getSegmentCollectionRect(segs) ;
         if (r != null) {
            list.add(r) ;
         }
      }
      return list ;
   }

   /**
    * The rectangle with its low corner at the smaller and its high corner at the larger of each
    * pair of coordinates, so its minimum is never past its maximum.
    */
   public Rectangle2 normalize(Rectangle2 r) {
      return new Rectangle2(Math.min(r.getLowX(), r.getHighX()), Math.min(r.getLowY(), r.getHighY()),
            Math.max(r.getLowX(), r.getHighX()), Math.max(r.getLowY(), r.getHighY()));
   }

   /**
    * Snaps a rectangle in grid units to the renderer's quads: it is clamped to the grid, then each
    * edge takes the first quad coordinate close enough to it. Only when all four edges snap is the
    * snapped rectangle returned; otherwise r comes back unchanged.
    */
   public Rectangle2 snapRect(Rectangle2 r) {
      short xl = r.getLowX() ;

      short yt = r.getLowY() ;
      short xr = r.getHighX()  ;
      short yb = r.getHighY() ;
      // Rectangles narrower than 50 or shorter than 30 are returned without snapping.
      if (((xr - xl) < 50) || ((yb - yt) < 30)) {
         return r ;
      }
      // Clamping keeps each edge within columns 0 to columns - 1 and rows 0 to rows - 1 before
      // matching.
      xl = (short) Math.min(Math.max(0, xl), getNumColumns() - 1) ;
      yt = (short) Math.min(Math.max(0,yt), getNumRows() - 1) ;
      xr = (short) Math.max(Math.min(xr, getNumColumns() - 1), 0) ;
      yb = (short) Math.max(Math.min(yb, getNumRows() - 1), 0) ;

      boolean left = false, bottom = false , right = false, top  = false ;
      short rxl = 0, ryl = 0, rxh = 0, ryh = 0;
      // Quads are scanned in the renderer's order, so when several lie near an edge the first one
      // wins.
      for (Iterator iterator = Arrays.asList(m_renderer.getQuadsA()).iterator(); iterator.hasNext();) {
         Quadruplet q = (Quadruplet) iterator.next();
         // Low edges snap within 3 units and high edges, below, within 4. Example on a grid of at
         // least 100 columns and rows: (10,20,80,90) with quads (12,18,200,300) then (0,0,84,93)
         // becomes (12,18,84,93).
         if (!left && (Math.abs( (short) q.getObj1() - xl) <= 3)) {
            rxl = (Short) q.getObj1() ;
            left = true ;
            xl = rxl ;
         }
         if (!bottom && (Math.abs( (short) q.getObj2() - yt) <= 3)) {
            bottom = true ;
            ryl = (Short) q.getObj2() ;
            yt = ryl ;
         }
         // The strict less-than 5 allows a distance of up to 4.
         if (!right && (Math.abs((short) q.getObj3() - xr) < 5)) {
            right = true ;
            rxh =(Short) q.getObj3() ;
            xr = rxh ;
         }
         if (!top && (Math.abs((short) q.getObj4() - yb) < 5)) {
            top = true ;
            ryh = (Short) q.getObj4() ;
            yb = ryh ;
         }
         // Returns as soon as the last missing edge is found, without scanning further quads.
         if (left && bottom && right && top) {
            return new Rectangle2(xl, yt, xr, yb) ;
         }
      }
      // Partial matches are dropped, and the clamped values are not returned either.
      return r ;
   }

   /**
    * Adds one rectangle for all selected nets and one for all selected proxies, each only when
    * that group is non-empty and the renderer has bounds for it.
    */
   private void addNetAndPinBounds(ArrayList list) {
      final SelectionModel selection = context.getSelection();
      final ArrayList nets = FedUtils.netsInSelection(selection, context.getNetlist()) ;
      final ArrayList proxies = FedUtils.getSelectedProxies(selection) ;
      if (nets.isEmpty() && proxies.isEmpty()) {
         return ;
      }
      if (!nets.isEmpty()) {
         final Rectangle r = m_renderer.getNetCollectionRect(nets);
         if (r != null) {
            list.add(r) ;
         }
      }
      if (!proxies.isEmpty()) {
         final Rectangle r = m_renderer.getProxyCollectionRect(proxies);
         if (r != null) {
            list.add(r) ;
         }
      }
   }

   /**
    * The selected paths from FedUtils.getSelectedPaths share one rectangle.
    */
   private void addBusBounds(ArrayList list) {
      ArrayList busses = FedUtils.getSelectedPaths(context.getSelection());
      if (!busses.isEmpty()) {
         final Rectangle r = m_renderer.getPathCollectionRect(busses);
         if (r != null) {
            list.add(r) ;
         }
      }
   }
   /**
    * Selected segments share one rectangle.
    */
   private void addSegmentBounds(ArrayList list) {
      ArrayList segs = FedUtils.getSelectedSegments(context.getSelection());
      if (!segs.isEmpty()) {
         final Rectangle r = m_renderer.getSegmentCollectionRect(segs);
         if (r != null) {
            list.add(r) ;
         }
      }
   }

   /**
    * The renderer's placement triplet, passed on as it is.
    */
   @Override
   public Triplet getPlacement() {
      return m_renderer.getPlacement() ;
   }

   @Override
   public int getMaxTileCount() {
      return m_renderer.getMaxTileCount() ;
   }

   /** Base of the editor's fit margin: the shorter side of the device view. */
   public final int getBaseFitMargin() {
      return Math.min(getViewWidth(), getViewHeight());
   }

   /**
    * Width and height of the renderer's grid in pixels; getCellSize and getTileLabels derive their
    * sizes from these.
    */
   @Override
   public final int getViewWidth() {
      return m_renderer.getGridWidthPx() ;
   }

   @Override
   public final int getViewHeight() {
      return m_renderer.getGridHeightPx() ;
   }

   /**
    * Margins come from the renderer's two grid spacings, one for each axis.
    */
   @Override
   public final int getMarginX() {
      return m_renderer.getGridSpacingA() ;
   }

   @Override
   public final int getMarginY() {
      return m_renderer.getGridSpacingB();
   }


   /**
    * Unplaced signal terminals follow getTerminalBounds' rule; placed ones need a terminal centre
    * and then use the signal's BEL bounds, or else a square of getCellSize centred on that point.
    */
   @Override
   public Rectangle getSignalBounds(Signal s, boolean avoidNets) {
      TerminalObject to = s.getTerm();
      // avoidNets reaches only getTerminalRect on this unplaced path.
      if (!floorplanApi.isPlacedTerm(to)) {
         return (!routingEnabled || !getDeviceBuilder().isPartPinForTerminal(to))
            ? null
            : getTerminalRect(to, avoidNets);
      }
      // A placed terminal with no centre has no bounds.
      Point loc = getTerminalCenter(to);
      if (loc == null) {
         return null ;
      }
      // A location marked terminal-only has no drawn BEL to use, so it gets the square instead.
      Bel2 rbel = s.getPlacementOn(floorplanApi);
      if ((rbel != null) && !rbel.isTerminalOnly()) {
         return getLocBounds(rbel);
      } else {
         // Example: view width 1100 gives cell size 100, and a centre (500,300) gives the square
         // (450,250,100,100).
         int size = getCellSize() ;
         return GeometryUtils.normalize(new Rectangle(loc.x - size / 2, loc.y - size / 2, size, size));

      }
   }


   /**
    * A eleventh of the grid width in pixels, truncated; 1100 gives 100.
    */
   @Override
   public final int getCellSize() {
      return getViewWidth() / 11 ;
   }

   /**
    * Null-checked, so it can be called before setCachedView or after cleanup.
    */
   @Override
   public Xgd getXgd() {
     return m_renderer != null ? m_renderer.xgd : null;
   }
   /**
    * Fetched from the owning tab on first use and kept until cleanup.
    */
   public FedCommands getFedCmds() {
      if (m_fedCommands == null) {
          m_fedCommands = ((ViewContext2) getBaseTab()).getFedCmds() ;
      }
      return m_fedCommands;
   }

   /**
    * Sets zoomFactor to the level clamped by FedUtils.clampZoom against scaleLimit and the
    * auxiliary mode, and logs the new level only when it differs from the last one logged.
    */
   @Override
   public void setScale(double level) {
      zoomFactor = FedUtils.clampZoom(level, scaleLimit, auxiliaryMode) ;
      // The comparison avoids a log line on every repaint at an unchanged zoom.
      if (zoomFactor != m_lastScale) {
         HSystem.log("Device view-level: " + NumberUtils.formatNumber(zoomFactor, 1)) ;
         m_lastScale = zoomFactor ;
      }
   }

   /**
    * Name search goes through the renderer's by-name lookup.
    */
   @Override
   public Collection findItems(String name) {
      return findByName(name) ;
   }

   /**
    * A fresh copy of the renderer's viewable collection, as getRenderedItems returns.
    */
   @Override
   public Collection getAllRendered() {
      return getRenderedItems() ;
   }

   /**
    * Whether the design shown is locked; the colour and layer lists of the options view leave out
    * what a locked design may not change.
    */
   public final boolean isLocked() {
      return fedutili.isDesignLocked(context.getCPtr()) ;
   }

   // Whether an element kind is hidden at the current view factor (tiles visible on screen); the
   // thresholds are the engine's, re-read by FedSettings.reloadThresholds.
   public final boolean shouldHideWires() {
      // Each of these asks fedutili with viewFactor on every call; none reads or writes the
      // hideWires, hideNets or other hide fields of this class.
      return fedutili.shouldHideWires(viewFactor) ;
   }

   public final boolean shouldHideNets() {
      return fedutili.shouldHideNets(viewFactor) ;
   }

   public final boolean shouldHideSites() {
      return fedutili.shouldHideSites(viewFactor) ;
   }

   public final boolean shouldHideTiles() {
      return fedutili.shouldHideTiles(viewFactor) ;
   }

   public final boolean shouldHideBels() {
      return fedutili.shouldHideBels(viewFactor) ;
   }

   public final boolean shouldHidePips() {
      return fedutili.shouldHidePips(viewFactor) ;
   }

   public final boolean shouldHideCells() {
      return fedutili.shouldHideCells(viewFactor) ;
   }

   public final boolean shouldHideLabels() {
      return fedutili.shouldHideLabels(viewFactor) ;
   }

   public final boolean shouldHideFlags() {
      return fedutili.shouldHideFlags(viewFactor) ;
   }

   public final boolean shouldHidePorts() {
      return fedutili.shouldHidePorts(viewFactor) ;
   }

   public final boolean shouldHideGroups() {
      return fedutili.shouldHideGroups(viewFactor) ;
   }

   public final boolean shouldHideHighlights() {
      return fedutili.shouldHideHighlights(viewFactor) ;
   }
}
