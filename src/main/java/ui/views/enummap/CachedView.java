/*
 * Serves as the geometry, hit-testing and drawing front end of one device canvas: it owns the
 * device's XGD drawing data and answers shape, bounds, point and rectangle queries for selectable
 * device and route objects. Construction runs init, which loads the XGD for the chosen mode, binds
 * to the editor and design tab through attachTo, then builds the TileContext cache,
 * FedShapeBuilder, RouteRenderer, column and row arrays and ExtremaDB grid before coloring layers
 * and loading the display macros. Most getters hand their work to shapes for geometry, painter for
 * drawing, grid for point and rectangle lookups and fedCache for cached lists, while the XGD
 * ignore and display sets are rewritten by beginDrawing, reloadDisplayMacros, moveSite and
 * placeSite. Placement previews live in fedCache.cachedTriplet and steer site type and index
 * lookups until the display macros are reloaded. cleanup releases the helpers and nulls the
 * fields, so the view cannot be used afterwards.
 */
package ui.views.enummap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHNet;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.CongestionRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DeviceOracle;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.PipJunction;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElementPinInstance;
import ui.data.device.bel.BelPin;
import ui.data.device.hddm.BelInfo;
import ui.data.device.hddm.WireInfo;
import ui.data.device.hddm.SiteInfo;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteTypeConnInstance;
import ui.data.fed.FedCommands;
import ui.data.fed.RouteApi;
import ui.data.fed.proto.BelResource;
import ui.data.fed.proto.FlylineResource;
import ui.data.fed.proto.PartiallyRoutedResource;
import ui.data.fed.proto.RouteBelRef;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.SitePinResource;
import ui.data.fed.proto.UnroutedLayer;
import ui.data.netlist.Net;
import ui.data.physdb.NetProxy;
import ui.data.physdb.RouteSolder;
import ui.data.place.PlaceApi;
import ui.data.place.placement.PlacedSite;
import ui.data.place.placement.PlacedTile;
import ui.data.timing.TimingPath;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.GridExtrema;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.data.xgd.utils.XgdMacroUtils;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.device.DeviceViewBase;
import ui.views.fededitor.FedEditor;
import ui.views.fed.util.DesignState;
import ui.views.fed.util.FedUtils;
import ui.data.fed.coords.ArcSet;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.ViewConstants;
import ui.views.enummap.cache.ExtremaDB;
import ui.views.enummap.cache.TileContext;
import ui.views.fedshapes.FedShapeBuilder;
import ui.views.fedshapes.RouteShapes;
import ui.views.fedshapes.RouteRenderer;

/**
 * auxiliaryMode is fixed at construction; the editor, tab, commands and APIs it works through are
 * plain fields that attachTo, setGraphicalView and detachGraphicalView can rebind later.
 */
public final class CachedView {
	
	/**
	 * Taken from the constructor's netlist argument. When false, the node, wire, arc, site type
	 * net, switchbox, connbox, connbox port and pip junction geometry methods return null and
	 * getDeviceConnections returns an empty list; it also picks which XGD init loads, the
	 * manager's zoom threshold, the pick slop in getPointNodesAt and the tag tables
	 * isColumnVisible and isRowVisible search.
	 */
	public final boolean auxiliaryMode;
	
	/**
	 * Drawing data fetched from the device model in init for the current mode. Its ignore sets and
	 * display macro set are replaced or edited here, and its manager supplies the graphics, theme
	 * and full-redraw state read by several methods.
	 */
	public Xgd xgd;
	
	/** Whether xgd holds its macro table, so shapes are found by walking down from a tile's macro call. */
	public boolean macrosLoaded;
	
	/**
	 * Set first from the editor's model in init, which fetches xgd from it, then replaced in
	 * attachTo by the tab's model.
	 */
	public DeviceModel      m_deviceModel;
	/**
	 * Used to turn tile tags into the second tile reference the painter's wire methods take, and
	 * to build site keys in getSiteKey.
	 */
	public FedCommands      fedCmds;
	/**
	 * Initialized in init from the editor's design context with initRouteStorage(false), then
	 * replaced in attachTo by the tab's routeApi; net lookups, feedthru and jumper searches and
	 * arc connections go through it.
	 */
	public RouteApi         routeApi;
	/**
	 * Set by attachTo only when the editor is not drawing the world, and cleared by
	 * detachGraphicalView or cleanup; the slop-based pick methods and view size queries
	 * dereference it.
	 */
	public FedEditor        graphicalView;
	/**
	 * The attached design tab: source of the pick, routing, zoom and display flags read
	 * throughout, of the selection and of the place API.
	 */
	public DesignState      fedTab;
	
	/**
	 * Read from the device oracle during init; getXgdFile hands it out only while the file exists
	 * and can be read.
	 */
	private File            m_xgdFile;
	/**
	 * Holds the one-entry lookup caches (last point to tile, point to site, rectangle to sites,
	 * proxies to bounds), the buffers behind the XGD ignore sets, the cached node lists and the
	 * site index map for secondary sites.
	 */
	public TileContext       fedCache;
	/**
	 * Geometry builder that most shape and bounds getters delegate to; created in init with this
	 * view.
	 */
	public FedShapeBuilder       shapes;
	/**
	 * Renderer that the draw methods delegate to, created in init with this view.
	 */
	public RouteRenderer       painter;
	/**
	 * Grid lookup built in init from the XGD grid extrema, after the column and row arrays are
	 * filled; point and rectangle queries test and clamp against it first.
	 */
	public ExtremaDB            grid;
	
	/**
	 * Filled by initGridArrays: per column, the start coordinate from the grid extrema;
	 * columnWidths holds the matching widths.
	 */
	public int[]        columnOffsets;
	/**
	 * Per row, the row start minus its height, as initGridArrays computes it; rowHeights holds the
	 * heights.
	 */
	public int[]        rowOffsets;
	public int[]          rowHeights;
	public int[]       columnWidths;
	/**
	 * Column and row counts from the device model; they size the four arrays above and bound the
	 * scans in getAdjacentWidth and getAdjacentWidthB.
	 */
	public int         columnCount;
	public int            rowCount;

	/**
	 * Raw list kept for the view's lifetime; getPendingLines returns this same instance, so
	 * entries stay until a caller removes them.
	 */
	private final ArrayList pendingLines = new ArrayList();

	/**
	 * Field initializers run before the constructor body, so the builder receives this view before
	 * init has set any of its fields.
	 */
	public final RouteDataBuilder routeBuilder = new RouteDataBuilder(this);
	/** The coordinate set route data is requested for: the attached tab's. */
	public ArcSet pairs;
	/** Size of the area searched around a point that lies on no tile: the widest column and the tallest row. */
	public static final class TileGeometry {
		/**
		 * Running maximum of columnWidths, raised in initGridArrays starting from zero.
		 */
		public int searchWidth;
		/**
		 * Running maximum of rowHeights, raised the same way.
		 */
		public int searchHeight;
	}
	public final TileGeometry tileGeometry = new TileGeometry();
	/**
	 * viewFactor and viewLevel are joined with the viewable area into getViewKey.
	 */
	public int viewFactor;
	public int viewLevel;
	/** Between beginDrawing and endDrawing. */
	public boolean drawing;

	/**
	 * auxiliaryMode is assigned before init because init reads it to choose which XGD to load and
	 * which zoom threshold to set.
	 */
	public CachedView(FedEditor gne, DesignState ftab, BaseTab etab, boolean netlist) {
		auxiliaryMode = netlist;
		init(gne, ftab, etab);
		XgdRenderUtils.debug("FedExecutive Instantiated: " + gne.m_deviceModel.getDeviceInfo().getDevice());
	}
	/**
	 * Attaches to the given Canvas and FedTab.
	 * <p>
	 * @param gne Graphical View
	 * @param ftab FED Tab
	 * @param etab Parent Tab
	 */
	public final void attachTo(FedEditor gne, DesignState ftab, BaseTab etab) {
		// The tab learns its base tab and this view before any field here is touched.
		ftab.setBaseTab(etab);
		ftab.setCachedView(this);
		// A world-drawing editor leaves graphicalView as it was, which stays null on a first
		// attach.
		if (!gne.m_isDrawWorld) {
			setGraphicalView(gne);
		}
		setFedTab(ftab);
		// Commands, route API, coordinate set and device model all come from the tab, overriding
		// the values init took from the editor.
		fedCmds = ftab.getFedCmds();
		routeApi  = ftab.routeApi;
		pairs = ftab;
		m_deviceModel = ftab.getDeviceModel();
	}

	/**
	 * Loads the Turn Off Paths and Hide Switchbox Primitives lists into the xgd ignore sets; the
	 * view resets them once its painting or picking is done.
	 */
	public final void beginDrawing() {
		// Both updates read getSelectedNodes, whose result is cached in fedCache.auxList2, so the
		// second call reuses the first one's list.
		updateIgnoredMacros();
		updateIgnoredPrims();
		drawing = true;
	}

	public final void endDrawing() {
		// Only the flag is cleared; the ignore sets loaded by beginDrawing stay on xgd.
		drawing = false;
	}

	public final void setViewFactor(int viewFactor) {
		// Stored as given; getViewKey reads it on its next call.
		this.viewFactor = viewFactor;
	}

	public final void setViewLevel(int viewLevel) {
		this.viewLevel = viewLevel;
	}

	/** The view dimensions: viewable area, view factor and view level. */
	public final String getViewKey() {
		// A change to the viewable area, the factor or the level gives a different string; with
		// factor 2 and level 3 the key ends in :2:3.
		return graphicalView.getViewableArea() + ":" + viewFactor + ":" + viewLevel;
	}

	/**
	 * Nets in the selection, for routing; empty when the selection holds none.
	 */
	public final ArrayList getSelectedNets() {
		// The second argument to netsInSelection is null here.
		return FedUtils.netsInSelection(getSelectionManager().getSelection(), null);
	}
	
	private Xgd getXgd() {
		return xgd;
	}
	/**
	 * Returns a File reference to the XGD data for this device,
	 * or null if it is missing or unreadable.
	 */
	public final File getXgdFile() {
		// Null before init has read it from the oracle and after cleanup.
		if (m_xgdFile==null) {
			return null;
		}
		if (!m_xgdFile.exists()||!m_xgdFile.canRead()) {
			return null;
		}
		return m_xgdFile;
	}

	public long getFedMetric() {
		// The count, option, setting and flag queries go straight to routeApi.
		return routeApi.getNumNets();
	}

	public boolean hasFedOption() {
		return routeApi.hasOption();
	}

	public boolean hasFedSetting() {
		return routeApi.hasSetting();
	}

	public boolean hasFedFlag() {
		return routeApi.hasFlag();
	}
	/**
	 * Refreshes the display macros cache and clears the
	 * Site macros map.
	 */
	public final void reloadDisplayMacros() {
		// Clearing cachedTriplet drops any placement preview set by placeSite, since the rebuilt
		// set reflects the place API only.
		xgd.m_displayMacroCallHS.clear();
		fedCache.siteIndexMap.clear();
		fedCache.cachedTriplet = null;
		fedCache.clearCache();
		// A null list leaves both tables empty after the clears above.
		List list = getPlaceApi().getAllSecondarySites();
		if (list==null) {
			return;
		}
//		the even indexes contain the packed values we look for
//		the  odd indexes contain the site key
		for (int idx = 0; idx<list.size(); idx+=2) {
			long val = ((Long)list.get(idx));
			xgd.m_displayMacroCallHS.add(val);
			fedCache.siteIndexMap.put(list.get(idx+1),Integer.valueOf(FedUtils.tagLow(val)));			
		}
	}
	/**
	 * Loads the Turn Off Paths entries list.
	 */
	public final void updateIgnoredMacros() {
		// Picking off or no selected tiles clears the ignore set and forgets the list it was built
		// from.
		if (!fedTab.pickEnabled) {
			xgd.m_ignoreMacroCallsHS = null;
			fedCache.visited.clear();
			fedCache.pendingList = null;
			return;
		}
		// The list is the cached getSelectedNodes result, which stays the same until
		// clearFedCaches resets it.
		final ArrayList list = getSelectedNodes();
		if (list.isEmpty()) {
			xgd.m_ignoreMacroCallsHS = null;
			fedCache.visited.clear();
			fedCache.pendingList = null;
			return;
		}
		// Contents are compared, not identity, so an equal list built anew still reuses the set
		// built earlier.
		if (fedCache.pendingList!=null &&
			HCollectionUtils.equals(list,fedCache.pendingList,false)) {
			// The selection list contents haven't changed
			xgd.m_ignoreMacroCallsHS = fedCache.visited;
			return;
		}
		if (fedCache.visited != null) {
			fedCache.visited.clear();
		}
		fedCache.pendingList = null;
		// With this flag set, tiles having two or more grid paths add nothing; otherwise the first
		// entry of each path is packed with the tile tag. For tile 7 with paths whose first
		// entries are 3 and 9, the flag off adds packTag(7,3) and packTag(7,9), the flag on adds
		// none.
		final boolean showExcludePaths = ViewConstants.getRouteFlagM();
		for(Integer tileIdx:(ArrayList<Integer>)list) {
			int tileTag = tileIdx.intValue();
			int[][] pathData = getColumnPaths(tileTag);
			if (pathData==null) {
				continue;
			}
			int pathCount = pathData.length;
			for(int pi=0; pi<pathCount; pi++) {
				if (!showExcludePaths||pathCount<2) {
					fedCache.visited.add(FedUtils.packTag(tileTag, pathData[pi][0]));
				}
			}
		}
		// The list is remembered only when the set is non-empty, so an empty result is recomputed
		// on the next call.
		if (!fedCache.visited.isEmpty()) {
			xgd.m_ignoreMacroCallsHS = fedCache.visited;
			fedCache.pendingList = list;
		}
		else {
			xgd.m_ignoreMacroCallsHS = null;
		}
	}
	/**
	 * Loads the Hide Switchbox Primitives entries list.
	 */
	public final void updateIgnoredPrims() {
		// Mirrors updateIgnoredMacros with pendingSet and auxList as its buffers, gated by the
		// tab's prim filter and the arcs preference.
		if (!fedTab.primFilterEnabled||!DeviceTreeIcons.isArcsPrefEnabled()) {
			xgd.m_ignorePrimsHS = null;
			fedCache.pendingSet.clear();
			fedCache.auxList = null;
			return;
		}
		final ArrayList list = getSelectedNodes();
		if (list.isEmpty()) {
			xgd.m_ignorePrimsHS = null;
			fedCache.pendingSet.clear();
			fedCache.auxList = null;
			return;		
		}
		if (fedCache.auxList!=null &&
			HCollectionUtils.equals(list,fedCache.auxList,false)) {
			// The selection list contents haven't changed
			xgd.m_ignorePrimsHS = fedCache.pendingSet;
			return;
		}
		fedCache.pendingSet.clear();
		fedCache.auxList = null;
		// Every lane index from grid.lanesFor is packed with its tile tag; tiles without lanes are
		// skipped.
		for(Integer tileIdx:(ArrayList<Integer>)list) {
			int tileTag = tileIdx.intValue();
			int[] primIndexList = getPrimIndices(tileTag);
			if (primIndexList==null) {
				continue;
			}
			for (int prim: primIndexList) {
				fedCache.pendingSet.add(FedUtils.packTag(tileTag, prim));
			}
		}
		if (!fedCache.pendingSet.isEmpty()) {
			xgd.m_ignorePrimsHS = fedCache.pendingSet;
			fedCache.auxList = list;
		}
		else {
			xgd.m_ignorePrimsHS = null;
		}
	}

	public final boolean hasGridDrawing() {
		return grid.hasLanes();
	}
	/**
	 * updateIgnoredPrims treats a null answer as a tile with no lanes.
	 */
	public final int[] getPrimIndices(int tileIndex) {
		return grid.lanesFor(tileIndex);
	}
	public final boolean hasSiteMacro(Site site) {
		// An empty map answers false without reading the site's native pointer.
		if (fedCache.siteIndexMap.isEmpty()) {
			return false;
		}
		return fedCache.siteIndexMap.containsKey(site.getCPtr());
	}
	public final void moveSite(Site moved, SiteType nowAt) {
		// Only sites listed among the secondary sites are moved; others are left alone, as is a
		// site already at the new tag.
		Integer sitePos = (Integer)fedCache.siteIndexMap.get(moved.getCPtr());
		if (sitePos==null) {
			return;
		}
		int newPos = FedUtils.siteTag(moved,nowAt);
		if (sitePos.intValue()==newPos) {
			return;
		}
		// The local named site holds the tile tag. For tile tag 12 moving from site tag 2 to 5,
		// packTag(12,2) leaves the display set, packTag(12,5) joins it and the map now holds 5.
		int site = FedUtils.tileTag(moved.getTile());
		long val = FedUtils.packTag(site,sitePos.intValue());
		xgd.m_displayMacroCallHS.remove(val);
		val = FedUtils.packTag(site,newPos);
		xgd.m_displayMacroCallHS.add(val);
		fedCache.siteIndexMap.put(moved.getCPtr(),Integer.valueOf(newPos));
	}
	public final SiteType getSiteLocation(Site site) {
		return fedCache.getSiteOf(site);
	}
	public final Integer getSiteIndex(Site site) {
		return fedCache.getSiteIndex(site);
	}
	public void placeSite(Site site, SiteType loc) {
		// Reloading first drops any earlier preview, so nowAt comes from the place API or the site
		// itself, not from a stale triplet.
		reloadDisplayMacros();
		SiteType nowAt = resolveSiteType(site);
		// Keys here are built from the Tile with packedTileTag; the previewed type's key replaces
		// the current type's key.
		long val = FedUtils.packedTileTag(site.getTile(),FedUtils.siteTag(site,nowAt));
		xgd.m_displayMacroCallHS.remove(val);
		val = FedUtils.packedTileTag(site.getTile(),FedUtils.siteTag(site,loc));
		xgd.m_displayMacroCallHS.add(val);
		// The triplet (site, type, type index) steers resolveSiteType, getSiteIndexFor and
		// getSiteOrder until clearPlacement or the next reload.
		fedCache.cachedTriplet = new Triplet(site,loc,loc.getIndex());
	}
	public void clearPlacement() {
	    // Without a preview there is nothing to undo, so the display set is not rebuilt.
	    if (fedCache.cachedTriplet==null) {
	        return;
	    }
        reloadDisplayMacros();
        fedCache.cachedTriplet = null;		
	}
	public Triplet getPlacement() {
		return fedCache.cachedTriplet;
	}
	public SiteType resolveSiteType(Site site) {
		// Three sources in order: the preview triplet when it names this site by native pointer,
		// the place API's primary site for secondary sites, and the site's own type for every
		// other site.
		if (hasSiteMacro(site)) {
			if (fedCache.cachedTriplet!=null &&
				((Site)fedCache.cachedTriplet.getObj1()).getCPtr()==site.getCPtr())	{
				return (SiteType)fedCache.cachedTriplet.getObj2();
			} 
			return getPlaceApi().getPrimarySite(site);
		}
		else {
			return site.getSiteTypeObject();
		}
	}
	/**
	 * Optimized geometry tests for Selectable Items
	 */
	
	public final boolean contains(Selectable obj) {
		// True exactly when getShape yields some shape with extend false; the switchbox probes in
		// getRectSwitchboxes and getSwitchboxFor rely on it.
		Shape shape = getShape(obj,false);
		return shape!=null;
	}
	public final Shape getShape(Selectable obj, boolean extend) {
		// Dispatch on the object's kind; kinds not listed fall through to the shape builder's
		// generic lookup.
		ObjectType type = (ObjectType)obj.getKind();
		switch(type) {
			case TILE:       return getTileBounds((Tile)obj);
			case SITE:       return getSiteShape((Site)obj,extend);
			case SITE_PIN:   return getSitePinShape((SitePin)obj);
			case PLACE_LOC:  return getPlaceLocShape((Bel2)obj,extend,true);
			case BEL:        return getPlaceLocShape(((Bel)obj).getSiteElementPair(),extend,true);
			case PLACE_LOC_PIN:
				// A bel pin without its own shape borrows the shape of the site pin the tab maps
				// it to, and gives null when there is none.
				Shape shape = getPlaceLocPinShape((BelPin)obj);
				if (shape!=null) {
					return shape;
				}
				SitePin sp = fedTab.getSitePin((BelPin)obj);
				if (sp!=null) {
					return getSitePinShape(sp);
				}
				return null;		
			case NODE:       return getNodeShape((Node2)obj);
			case WIRE:       return getWireShape((WireInstance)obj);
			case ARC:        return getArcShape((Arc2)obj);
			case SITE_TYPE_NET:  return getSiteTypeNetShape((DeviceSiteTypeNet)obj);
			case SWITCHBOX:  return getSwitchboxBounds((Switchbox)obj);
			case CONNBOX:    return getConnboxBounds((ConnectivityBox)obj);
			case CONNBOX_PORT: return getConnboxPortShape((ConnboxPort)obj);
			case PIP_JUNCTION:  return getPipJunctionShape((PipJunction)obj);
			case CLOCK_REGION: return getClockRegionShape((ClockRegion)obj);
			case CONGESTION_REGION: return getCongestionBounds((CongestionRegion)obj);
			case PACKAGE_PIN:
				// A package pin is drawn as its site; pins without a site give null.
				Site site = ((PackagePin)obj).getSite();
				if (site == null) {
					return null;
				}
				return getSiteShape(site,extend);
			case IOBANK:     return getIoBankShape((IoBank)obj);
			case CHIP:       return getChipBounds((Chip)obj);
			// A route solder on its own: no end and link on, so its own arc is joined to it;
			// outside auxiliary mode the result is null.
			case ROUTE_SOLDER: return getRouteShape((RouteSolder)obj,null,true,false);
			default:         return shapes.getSelectableShape(obj,false);
			}
	}
	public final Rectangle getNodeCenterRect(Node2 node) {
		return shapes.getNodeAnchor(node);
	}
	public final Rectangle getWireCenterRect(WireInstance wire) {
		return shapes.getWireAnchor(wire);
	}
	public final Rectangle getBounds(Selectable obj) {
		// Parallels getShape but returns rectangles; nets, net proxies and timing paths are
		// measured by the tab, and a route solder goes through getRouteBounds.
		ObjectType type = (ObjectType)obj.getKind();
		switch(type) {
			case TILE:     return getTileBounds((Tile)obj);
			case SITE:     return getSiteBounds((Site)obj);
			case SITE_PIN: return getSitePinBounds((SitePin)obj);
			case PLACE_LOC:  return getPlaceLocBounds((Bel2)obj);
			case BEL:        return getPlaceLocBounds(((Bel)obj).getSiteElementPair());
			// Internal or test bel pins can give null here while getShape still finds them; see
			// getPlaceLocPinBounds.
			case PLACE_LOC_PIN: return getPlaceLocPinBounds((BelPin)obj);
			case NODE:       return getNodeBounds((Node2)obj);
			case WIRE:       return getWireBounds((WireInstance)obj);
			case ARC:        return getArcBounds((Arc2)obj);
			case SITE_TYPE_NET:  return getSiteTypeNetBounds((DeviceSiteTypeNet)obj);
			case SWITCHBOX:  return getSwitchboxBounds((Switchbox)obj);
			case CONNBOX:    return getConnboxBounds((ConnectivityBox)obj);
			case CONNBOX_PORT: return getConnboxPortBounds((ConnboxPort)obj);
			case PIP_JUNCTION:  return getPipJunctionBounds((PipJunction)obj,false);
			case CLOCK_REGION: return getClockRegionBounds((ClockRegion)obj);
			case CONGESTION_REGION : return getCongestionBounds((CongestionRegion)obj);
			case PACKAGE_PIN:
				Site site = ((PackagePin)obj).getSite();
				if (site == null) {
					return null;
				}
				return getSiteBounds(site);
			case IOBANK:   return getIoBankBounds((IoBank)obj);
			case CHIP:     return getChipBounds((Chip)obj);
			case ROUTE_SOLDER: return getRouteBounds(null, (RouteSolder)obj);
			case NET:      return fedTab.getNetBounds((AHNet)obj,true);
			case NET_PROXY: return fedTab.getNetProxyBounds((NetProxy)obj,true);
			case PATH:     return fedTab.getPathBounds((TimingPath)obj);
			default:       return shapes.getSelectableRect(obj);
		}
	}

	public final Shape getXgdShape(ShapeContext pair, boolean stroke) {
		return shapes.getCellShape(pair,stroke);
	}
	public final XgdMacro getXgdNode(Selectable obj) {
		// The finder is given the object's shape context with a null second argument and zero
		// offsets.
		return xgd.m_finder.findMacro(getXgdObject(obj),null,0,0);
	}
	/**
	 * Returns the shape context for the given Selectable Entry.
	 */
	public final ShapeContext getXgdObject(Selectable obj) {
		return shapes.getSelectableXgd(obj);
	}
	/**
	 * Returns the shape layer for the given Selectable Entry.
	 * <p>
	 * @param obj Selectable entry
	 * @return LayerDef shape layer object
	 */
	public final LayerDef getXgdLayer(Selectable obj) {
		final ShapeContext pair = shapes.getSelectableXgd(obj);
		if (pair==null) {
			return null;
		}
		// Runs before pair.layer is read; the shape it returns is not used.
		shapes.getCellShape(pair);
		return XgdLayerUtils.getDef(pair.layer.getId());
	}

	public final Rectangle getTileBounds(Tile tile) {
		return shapes.getTileRect(tile);
	}

	public MacroCall getXgdNodeAt(int tag) {
		return fedCache.getBlock(tag);
	}

	public final Shape getSiteShape(Site site, boolean expand) {
		return shapes.getSiteShape(site,expand);
	}
	public final Shape getSiteShapeFull(Site site, boolean expand, boolean bel) {
		return shapes.getSiteShapeOpt(site,expand,bel);
	}

	public final Rectangle getSiteBounds(Site site) {
		return shapes.getSiteRect(site);
	}

	public final Rectangle getSiteRect(Site site, boolean scale) {
		return shapes.getSiteRect(site,scale);
	}

	/** The same rectangle for the site given by its tile and site tags (see FedUtils.siteFromTag). */
	public final Rectangle getSiteRect(int tileTag, int siteTag, boolean scale) {
		return getSiteRect(FedUtils.siteFromTag(tileTag, siteTag, this), scale);
	}
	public final Rectangle unionSiteBounds(ArrayList list) {
		// Null entries are skipped; the result is null for an empty list or when no site has
		// bounds. Bounds (0,0,10,10) and (20,0,5,5) union to (0,0,25,10).
		Rectangle outRect = null, inRect = null;
		int s = 0, size = list.size(); 
		while (s<size) {
			Site curSite = (Site)list.get(s);
			inRect = getSiteBounds(curSite);	
			s++;
			if (inRect==null) {
				continue;
			}
			if (outRect==null) {
    			outRect = inRect;
    			continue;
			}
			outRect = outRect.union(inRect);
		}
		return outRect;
	}	
	public final boolean siteIntersects(Site site, Rectangle view) {
		return shapes.siteIntersects(site,view);
	}

	public final Shape getSitePinShape(SitePin sp) {
		return shapes.getSitePinShape(sp,false);
	}
	public final ArrayList getIoBankSites(IoBank bank) {
		return shapes.getIoBankRects(bank);
	}
	/**
	 * Returns the Net shape for the given node
	 * 
	 * @param node Node object
	 * @return Shape object of routing
	 */
	public final Shape getNodeShape(Node2 node) {
		// Pin nodes and non-auxiliary mode give no shape at all.
		if (!auxiliaryMode || node.isPinNode()) {
			return null;
		}
		// The builder's node shape must be a Path2D here, since further parts are appended to it.
		java.awt.geom.Path2D p2 = (Path2D)shapes.getNodeShape(node,false);
		if (p2==null) {
			return null;
		}
		java.awt.geom.Path2D p3 = (Path2D)getNodeAltShape(node);
		if (p3!=null) {
			// Path2D.append adds to p2 itself, so the path from getNodeShape is extended in place
			// with the endpoint and feedthrough shapes.
			p2.append(p3,false);
		}
		// Feedthru links are appended after the jumper and connbox parts, into the same path.
		java.awt.geom.Path2D p4 = (Path2D)getNodeExtraShape(node);
		if (p4!=null) {
			p2.append(p4,false);
		}
		return p2;
	}
	public final Shape getNodeExtraShape(Node2 node) {
		// Both the route-wide feedthru data and this node's feedthru wires must be present.
		if (!routeApi.hasFeedthruData()||!routeApi.hasFeedthruWiresOfNode(node)) {
			return null;
		}
		return shapes.getNodeLinksShape(node);
	}
	public final Shape getNodeAltShape(Node2 node) {
		// Only with routing enabled and with an inter-chip jumper or a connbox on the node.
		if (!fedTab.routingEnabled) {
			return null;
		}
		if (!routeApi.hasInterChipJumpersOfNode(node)&&!routeApi.hasConnboxOfNode(node)) {
			return null;
		}
		return shapes.getNodePartsShape(node);
	}
	/**
	 * Returns a list of Wire Shapes for the given node.
	 * 
	 * @param node Node object
	 * @return ArrayList of Wire Shapes
	 */
	public final ArrayList getNodeList(Node2 node) {
		// Non-auxiliary mode returns null, not an empty list.
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getNodeShapes(node);
	}
	/**
	 * Returns the Routing Shape for a route solder, optionally
	 * including the arc that links it to the given end.
	 */
	public final Shape getRouteShape(RouteSolder start, RouteSolder end, boolean link, boolean expand) {
		if (!auxiliaryMode) {
			return null;
		}
		// With link off, arc stays null and the solder is shaped alone; with link on, the arc runs
		// from end to start when end is given, else it is start's own arc.
		Arc2 arc = null;
		if (link) {
			arc = end!=null ? routeApi.getConnectedArc(end,start) :
				              start.getArcInstance(true);
		}		
		return shapes.getSolderShape(start,arc,expand);
	}
	public final Pair getRouteShapePair(RouteSolder start, RouteSolder end) {
		if (!auxiliaryMode) {
			return null;
		}
		// Unlike getRouteShape, the arc is always looked up.
		Arc2 arc = end!=null ? 
				routeApi.getConnectedArc(end,start) : 
				start.getArcInstance(true);
		return shapes.getSolderShapes(start,arc);
	}

	public final Rectangle getNodeBounds(Node2 node) {
		// Returns the builder's rectangle only; the jumper, connbox and feedthru parts that
		// getNodeShape appends are not included.
		if (!auxiliaryMode||node.isPinNode()) {
			return null;
		}
		return (Rectangle)shapes.getNodeShape(node,true);
	}

	public final ArrayList getNodesList(Site site) {
		return shapes.getSiteRects(site);
	}

	public final Rectangle getPlaceLocBounds(Bel2 macro) {
		// Goes through the Bel2's site bel; the true flag asks the builder for a rectangle.
		return (Rectangle)shapes.getBelShape(macro.getSiteBel(),true);
	}

	public final Shape getPlaceLocPinShape(BelPin bep) {
		return shapes.getBelPinShape(bep,false);
	}

	public final Rectangle getPlaceLocPinBounds(BelPin bep) {
		// Internal or test pins are left out unless hidden routes are shown.
		if (!ViewConstants.getRouteHidden() && bep.isInternalOrTest()) {
			return null;
		}
		Rectangle bounds = (Rectangle) shapes.getBelPinShape(bep,true);
		if (bounds!=null) {
			return bounds;
		}
		// Without a bel pin rectangle, the mapped site pin's bounds stand in.
		SitePin sp = fedTab.getSitePin(bep);
		if (sp!=null) {
			return getSitePinBounds(sp);
		}
		return null;
	}

	public final Rectangle getSitePinBounds(SitePin sp) {
		return (Rectangle)shapes.getSitePinShape(sp,true);
	}	

	public final Shape getSiteTypeNetShape(DeviceSiteTypeNet stc) {
		// The site type net, connbox and wire getters below share one pattern: null outside
		// auxiliary mode, a false flag for the shape, and a true flag, cast to Rectangle, for
		// bounds.
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getSiteTypeNetShape(stc,false);
	}
	public final Shape getSiteTypeShape(SiteTypeConnInstance stc) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getSiteTypeConnShape(stc,false);
	}

	public final Rectangle getSiteTypeNetBounds(DeviceSiteTypeNet stn) {
		if (!auxiliaryMode) {
			return null;
		}
		return (Rectangle)shapes.getSiteTypeNetShape(stn,true);
	}

	public final Rectangle getSwitchboxBounds(Switchbox sb) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getSwitchboxRect(sb);
	}	

	public final Rectangle getConnboxBounds(ConnectivityBox cb) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getConnboxRect(cb);
	}

	public final Rectangle getConnboxPortBounds(ConnboxPort cbp) {
		if (!auxiliaryMode) {
			return null;
		}
		return (Rectangle)shapes.getConnboxPortShape(cbp,true);
	}

	public final Shape getConnboxPortShape(ConnboxPort cbp) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getConnboxPortShape(cbp,false);
	}

	public final Rectangle getWireBounds(WireInstance wire) {
		if (!auxiliaryMode) {
			return null;
		}
		return (Rectangle)shapes.getWireShape(wire,true);
	}

	public final Shape getWireShape(WireInstance wire) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getWireShape(wire,false);
	}
	/**
	 * Returns the wire shape for a packed tile/wire key.
	 */
	public final Shape getWireShapeByKey(long key, boolean bound) {
		if (!auxiliaryMode) {
			return null;
		}
		// The key's high half goes in as the tile tag and its low half as the wire tag.
		return shapes.getWireShapeById(FedUtils.tagHigh(key),FedUtils.tagLow(key),bound);
	}
	public final ArrayList getTileShapes(Tile tile, Rectangle view) {
		return shapes.getTileHits(tile,view);
	}
	public final Shape getGridShape(int site, int column) {
		// The arguments are a tile tag and a wire tag, as getWireGridShape shows.
		return shapes.getPipJunctionWireShape(site,column);
	}
	public final Shape getWireGridShape(WireInstance wire) {
		return shapes.getPipJunctionWireShape(FedUtils.tileTag(wire.getTile()),FedUtils.wireTag(wire));
	}
	public final boolean wireIntersects(WireInstance wire, Rectangle view) {
		return shapes.wireIntersects(wire,view);
	}
	public final boolean nodeIntersects(Node2 node, Rectangle view) {
		return shapes.nodeIntersects(node,view);
	}
	public final boolean arcIntersects(Arc2 arc, Rectangle view) {
		return shapes.arcIntersects(arc,view);
	}
	public final void drawPrims(Graphics2D g, int tile, int[] prims) {
		// Draws the listed primitive wires of one tile tag.
		painter.drawTileWires(g,tile,prims);
	}
	public final void drawWire(Graphics2D g, int tile, int wire) {
		// The painter takes both the tile tag and its tagOfFed translation through fedCmds.
		int tileRef = FedUtils.tagOfFed(tile,fedCmds);
		painter.drawWireByTag(g,tile,tileRef,wire);
	}
	public final void drawPrimHighlights(Graphics2D g, int tile, int[] prims) {
		painter.drawWiresByTag(g,tile,prims);
	}
	public final void drawWireInstance(Graphics2D g, WireInstance wire) {
		int tile = FedUtils.tileTag(wire.getTile());
		int wireTag = FedUtils.wireTag(wire);
		int tileRef = FedUtils.tagOfFed(tile,fedCmds);
		painter.drawWireByTag(g,tile,tileRef,wireTag);
	}
	public final void drawWireHighlight(Graphics2D g, int tile, int wire) {
		int tileRef = FedUtils.tagOfFed(tile,fedCmds);
		// Uses drawWireExact instead of drawWireByTag, with the same tag translation as drawWire.
		painter.drawWireExact(g,tile,tileRef,wire);
	}
	public final void drawRouteSolder(Graphics2D g, RouteSolder start, RouteSolder end, boolean link) {
		// Same arc choice as getRouteShape, but drawn in either mode.
		Arc2 arc = null;
		if (link) {
			arc = end!=null ? routeApi.getConnectedArc(end,start) :
				              start.getArcInstance(true);
		}
		painter.drawPhysicalPart(g,start,arc);
	}
	/** Draws the outline of a bel pin into the xgd manager's current graphics. */
	public final void drawPin(BelPin pin) {
		Shape shape = getPlaceLocPinShape(pin);
		if (shape != null && xgd.m_mgr.graphics != null) {
			xgd.m_mgr.drawShape(xgd.m_mgr.graphics, shape);
		}
	}
	/** Draws the outline of a site pin into the xgd manager's current graphics. */
	public final void drawSitePin(SitePin pin) {
		Shape shape = getSitePinShape(pin);
		if (shape != null && xgd.m_mgr.graphics != null) {
			xgd.m_mgr.drawShape(xgd.m_mgr.graphics, shape);
		}
	}
	public final void markBelPin(BelPin pin) {
		painter.highlightDeviceText(pin);
	}
	public final void markSitePin(SitePin pin) {
		painter.highlightSiteText(pin);
	}
	public final Rectangle getPipJunctionBounds(PipJunction pj, boolean scale) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getPipRect(pj,scale);
	}
	public final Shape getPipJunctionShape(PipJunction pj) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getPipShape(pj,false);
	}

	public final Rectangle getArcBounds(Arc2 arc) {
		if (!auxiliaryMode) {
			return null;
		}
		return (Rectangle)shapes.getArcShape(arc,true);
	}

	public final Shape getArcShape(Arc2 arc) {
		if (!auxiliaryMode) {
			return null;
		}
		return shapes.getArcShape(arc,false);
	}

	public final Pair getShapeExtent(Shape shape) {
		// Both ends of a shape, as the builder pairs them.
		return shapes.getEndpoint(shape);
	}

	public final Rectangle getChipBounds(Chip chip) {
		return shapes.getChipRect(chip);
	}

	public final Shape getClockRegionShape(ClockRegion cr) {
		return shapes.getClockRegionShape(cr,false);
	}

	public final Rectangle getClockRegionBounds(ClockRegion cr) {
		return (Rectangle) shapes.getClockRegionShape(cr,true);
	}

	public final Shape getIoBankShape(IoBank bank) {
		return shapes.getIoBankShape(bank,false);
	}

	public final Rectangle getIoBankBounds(IoBank bank) {
		return (Rectangle)shapes.getIoBankShape(bank,true);
	}

	public final Point2D getTileCenter(Tile tile) {
		return shapes.getTileCenter(tile);
	}

	public final Point2D getTileCenterPoint(int value) {
		return shapes.getTileCenterPoint(value);
	}
	
	public final Rectangle getTileRectById(int tag) {
		return shapes.getTileRectById(tag);
	}

	public final Point getTilePoint(Tile tile) {
		return shapes.getTilePoint(tile);
	}

	public final List getFedList() {
		return fedCache.getRectangles();
	}

	public final int getFedCount() {
		// Returns fedCache's first offset, not the size of getFedList.
		return fedCache.getFirstOffset();
	}

	public final ArrayList getCongestionNodes(CongestionRegion region) {
		// The region computes its tiles and its box from the tab itself.
		return region.getRegions(getFedTab());
	}
	public final Rectangle getCongestionBounds(CongestionRegion region) {
		return region.getBoundingBox(getFedTab());
	}

	public final Point2D getGridCenter(int tabId, int tagLow) {
		return shapes.getSiteCenter(tabId,tagLow);
	}

	public final Shape getGridShapeSpan(int origin, int tagLow, boolean expand) {
		return shapes.getSiteShapeById(origin,tagLow,expand);
	}

	public final Point2D getPlaceLocPointFor(BelResource node) {
		return shapes.getRoutePinPoint(node);
	}
	public final Point2D getFedPointAlt(SitePinResource node) {
		return shapes.getPipEndpoint(node);
	}

	public final Rectangle getRouteBounds(RouteSolder source, RouteSolder sink) {
		// The arguments cross over: sink becomes the start and source the end, and with link off
		// the end is not used, so only the sink's own shape is measured; expand true and the cast
		// give a rectangle, and outside auxiliary mode the result is null.
		return (Rectangle)getRouteShape(sink,source,false,true);
	}
	public final Quadruplet getGridCorners(int site, int column) {
		return shapes.findHelperMacro(site,column);
	}
	public final ArrayList getWireArcLines(WireInstance wire) {
		// Splits the wire into its tile tag and wire tag.
		return getGridNodes(FedUtils.tileTag(wire.getTile()),FedUtils.wireTag(wire));
	}
	public final ArrayList getGridNodes(int site, int column) {
		return shapes.getWireLines(site,column);
	}

	public final Shape getGridShapeA(int site_a, int site_b, int site_c, boolean bound) {
		return shapes.getConnboxPortShapeById(site_a,site_b,site_c,bound);
	}

	public final Shape getGridShapeB(int indexA, int tagLow, int column, boolean bound) {
		return shapes.getSiteTypeConnShapeById(indexA,tagLow,column,bound);
	}

	public final Shape getGridShapeC(int tag, int site, int bel, boolean bound) {
		return shapes.getBelShapeById(tag,site,bel,bound);
	}

	public final Shape getGridShapeD(int site, int position, int column, int tab, boolean bound) {
		return shapes.getBelPinShapeById(site,position,column,tab,bound);
	}

	public final Rectangle getPlaceLocRect(Bel2 macro, boolean pad) {
		return shapes.getBelBounds(macro.getSiteBel(),pad);
	}

	public final Shape getPlaceLocShape(Bel2 macro,boolean expand,boolean strict) {
		return shapes.getBelRouteShape(macro.getSiteBel(),expand,strict);
	}

	public final Shape getPlaceLocShapeAlt(Bel2 macro, boolean frame, boolean expand) {
		return shapes.getBelShapeWithPins(macro.getSiteBel(),frame,expand);
	}

	public final ArrayList getPlaceLocNodes(Bel2 macro) {
		return shapes.getBelShapes(macro.getSiteBel());
	}
	public void appendTilePins(PlacedTile tile, int index, Path2D input, Path2D output) {
		shapes.drawPlaceLocPairById(tile,index,input,output);
	}
	public final void appendCellPins(PlacedSite cell, int index, Path2D input, Path2D output) {
		shapes.drawPlaceLocPair(cell,index,input,output);
	}
	public final void appendCellFrame(PlacedSite cell, int index, Path2D path) {
		shapes.drawPlaceLocBarById(cell,index,path);
	}
	public void appendTileFrame(PlacedTile tile, int index, Path2D path) {
		shapes.drawPlaceLocBar(tile,index,path);
	}

	public final Shape getFedShape(RouteData fed) {
		// getFedCache is fedCache's macro list; each route method here empties it before building
		// or drawing.
		getFedCache().clear();
		return shapes.getRouteDataLines(fed);
	}

	/**
	 * Draws a route built for the editor: its wire layers when drawWires is set, then its
	 * abstract hops.
	 */
	public final void drawRouteData(Graphics2D g, RouteData route, boolean drawWires) {
		getFedCache().clear();
		// With drawWires the route layers are painted first, so the hops are drawn on top of them.
		if (drawWires) {
			painter.drawRoute(g,route);
		}
		painter.drawRouteSegments(g,route,fedTab.showArcDirections);
	}

	/**
	 * Draws the abstract routed lines of the fully and the partially routed nets. With keepState
	 * the stroke the wire widths set is put back afterwards.
	 */
	public final void drawAbstractRouted(Graphics2D g, RouteData route, boolean keepState) {
		getFedCache().clear();
		// Only the stroke is saved and put back, and only when keepState is set.
		Stroke saved = g.getStroke();
		painter.drawWireSegments(g, route.getAbstractRoutedLinesList());
		painter.drawWireSegments(g, route.getPartiallyRouted().getAbstractRoutedLinesList());
		if (keepState) {
			g.setStroke(saved);
		}
	}

	/** Draws the abstract unrouted hops of the partially routed nets; arrows only in the primary view. */
	public final void drawPartiallyRoutedUnrouted(Graphics2D g, RouteData route, boolean isPrimaryView) {
		getFedCache().clear();
		painter.drawInnerRouteSegments(g, route, isPrimaryView && fedTab.showArcDirections);
	}

	/** Draws the abstract unrouted hops between tiles; arrows only in the primary view. */
	public final void drawAbstractUnrouted(Graphics2D g, RouteData route, boolean isPrimaryView) {
		getFedCache().clear();
		painter.drawRouteSegments(g, route, isPrimaryView && fedTab.showArcDirections);
	}

	/** Draws the pip lines, trees and bus segments of the unrouted layer. */
	public final void drawDetailedUnrouted(Graphics2D g, RouteData route) {
		getFedCache().clear();
		painter.drawRouteEndpoints(g, route);
	}

	/** Draws the node, arc and tree layers of the fully routed nets. */
	public final void drawDetailedRoutedFully(Graphics2D g, RouteData route) {
		getFedCache().clear();
		painter.drawRoute(g, route);
	}

	/** Draws the pip lines and layers of the partially routed nets. */
	public final void drawDetailedRoutedPartially(Graphics2D g, RouteData route) {
		getFedCache().clear();
		painter.drawRouteInstances(g, route);
	}

	public final void drawFedShape(Graphics2D g, RouteData fed) {
		getFedCache().clear();
		painter.drawRoute(g,fed);
	}
	public final void drawFedOutline(Graphics2D g, RouteData fed) {
		getFedCache().clear();
		painter.drawRouteInstances(g,fed);
	}
	/**
	 * Draws the route endpoints and the net data endpoints,
	 * optionally in their own colors.
	 */
	public final void drawFedEndpoints(Graphics2D g, RouteData fed, boolean colored) {
		if (colored) {
			// The context is saved before either color is set and restored after both passes;
			// unlike the methods above, the macro list is not cleared here.
			graphicalView.saveGraphicsContext(g);
		}
		if (colored) {
			g.setColor(FedUtils.getFullyRoutedColor());
		}
		painter.drawWireSegments(g,fed.getAbstractRoutedLinesList());
		if (colored) {
			g.setColor(FedUtils.getPartiallyRoutedColor());
		}
		painter.drawWireSegments(g,fed.getPartiallyRouted().getAbstractRoutedLinesList());
		if (colored) {
			graphicalView.restoreGraphicsContext(g);
		}
	}
	public final boolean drawFedPins(Graphics2D g, RouteData fed, boolean flag) {
		return painter.drawConnections(g,fed,flag);
	}
	public final boolean drawFedLabels(Graphics2D g, RouteData fed) {
		return painter.drawRouteEndpoints(g,fed);
	}

	public final HashSet getFedSet(RouteData fed) {
		return shapes.getRouteDataNodes(fed);
	}

	public Shape getFedBounds(RouteData fed, boolean nodes) {
		return shapes.getTileExtremaRectShape(fed,nodes);
	}
	public boolean drawFedSplit(Graphics2D g, RouteData fed, boolean flag) {
		return painter.drawRouteSegments(g,fed,flag);
	}

	public Shape getFedAltShape(RouteData fed, boolean refs) {
		return shapes.getRouteCornerShape(fed,refs);
	}
	public boolean drawFedCorners(Graphics2D g, RouteData fed, boolean flag) {
		return painter.drawInnerRouteSegments(g,fed,flag);
	}

	public final ArrayList getFedSetNodes(RouteData fed) {
		return shapes.getRouteLineLists(fed);
	}

	public Shape getCollectionShape(Collection nodes, Collection sites) {
		// The false flag asks for a shape; the Rect and Bounds variants below pass true and cast
		// the result to Rectangle.
		return shapes.getRouteShapeByNets(nodes,sites,false);
	}

	public Rectangle getCollectionBounds(Collection nodes, Collection sites) {
		return (Rectangle)shapes.getRouteShapeByNets(nodes,sites,true);
	}

	public Shape getCollectionShapeB(Collection nets, Collection sites) {
		return shapes.getNetsShape(nets,sites,false);
	}

	/**
	 * Shape of the net with the given route API id (as the conflict net ids give them); null when
	 * no net has that id.
	 */
	public Shape getNetShape(long netId, boolean scale) {
		Net net = routeApi.getNetOfId(netId);
		return (net == null) ? null : shapes.getNetsShape(Collections.singletonList(net),null,scale);
	}

	public Shape getCollectionShapeC(Collection proxies, Collection sites) {
		return shapes.getNetProxesShape(proxies,sites,false);
	}

	public Rectangle getNetCollectionRect(Collection proxies) {
		// Empty collections have no bounds.
		if (HCollectionUtils.isEmpty(proxies)) {
			return null;
		}
		// Reuse the cached bounds if the collection is unchanged
		Rectangle dupe = fedCache.matchRectangle(proxies,routeApi);
		if (dupe!=null) {
			return dupe;
		}
		Rectangle view = (Rectangle)shapes.getNetsShape(proxies,null,true);
		// The collection object itself is stored with its bounds, not a copy, for matchRectangle
		// to compare on the next call.
		fedCache.setSelectionD(new Pair(view,proxies));
		return view;
	}

	public Rectangle getProxyCollectionRect(Collection proxies) {
		return (Rectangle)shapes.getNetProxesShape(proxies,null,true);
	}

	public final Shape getCollectionShapeD(Collection nets, Collection sites) {
		return shapes.getPathsShape(nets,sites,false);
	}

	public final Rectangle getPathCollectionRect(Collection nets) {
		return (Rectangle)shapes.getPathsShape(nets,null,true);
	}

	public final Shape getCollectionShapeE(Collection nets,Collection sites) {
		return shapes.getNetSegmentsShape(nets,sites,false);
	}

	public final Rectangle getSegmentCollectionRect(Collection nets) {
		return (Rectangle)shapes.getNetSegmentsShape(nets,null,true);
	}

	public final Shape getPipJunctionShapeOf(PipJunction pj) {
		return  shapes.getPipArcsShape(pj);
	}
	
	public ArrayList getFedCache() {
		// Returns fedCache's macro list, the one the route methods above clear.
		return fedCache.getMacroList();
	}

	/**
	 * The one or two straight lines a connection shape is made of, as a pair whose second entry
	 * is null for a single line; null when the shape holds anything but straight lines.
	 */
	public final Pair getLinePair(Shape connShape) {
		// For a path moveTo(0,0) lineTo(10,0) lineTo(10,5), the pair holds (0,0)-(10,0) and
		// (10,0)-(10,5); a third lineTo, a curve or a close gives null, as does a path with no
		// lineTo.
		Line2D[] lines = new Line2D[2];
		int count = 0;
		double[] coords = new double[6];
		double lastX = 0, lastY = 0;
		// A null transform walks the shape in its own coordinates.
		for (java.awt.geom.PathIterator it = connShape.getPathIterator(null); !it.isDone(); it.next()) {
			int type = it.currentSegment(coords);
			if (type == java.awt.geom.PathIterator.SEG_MOVETO) {
				lastX = coords[0];
				lastY = coords[1];
			} else if (type == java.awt.geom.PathIterator.SEG_LINETO && count < 2) {
				lines[count++] = new Line2D.Double(lastX, lastY, coords[0], coords[1]);
				lastX = coords[0];
				lastY = coords[1];
			} else {
				return null;
			}
		}
		return (count == 0) ? null : new Pair(lines[0], lines[1]);
	}

	/**
	 * Line-end markers queued while route lines are drawn: each entry pairs a connection shape
	 * with a Boolean telling whether its output end is marked. The route drawer empties it.
	 */
	public final ArrayList getPendingLines() {
		return pendingLines;
	}

	/**
	 * The coordinate set this view registers with the floorplan: the attached tab's, the one
	 * route data is requested for.
	 */
	public final ArcSet getFloorplanRef() {
		return pairs;
	}

	/** True when the xgd manager's damaged area takes in the whole view, so everything is drawn again. */
	public final boolean needsFullRedraw() {
		return xgd != null && xgd.m_mgr.isFullDrawRequired();
	}

	/** The sites holding placed instances, as the place api reports them; empty when none. */
	public final Collection getPlacedSites() {
		ui.data.place.placement.PlacedSites placed = getPlaceApi().getAllPlacedSites(null, null, false);
		// A null answer from the place API becomes a new empty list.
		return placed == null ? new ArrayList() : placed.getListList();
	}
    
    public ClockRegion getClockRegionAt(Point pt) {
        // The point becomes a small rectangle and the first clock region crossing it wins.
        return getClockRegionIn(GeometryUtils.pointRect(pt));
    }

	public final ClockRegion getClockRegionIn(Rectangle rect) {
		// First in fedCache's device triplet order; null when none intersect.
		ArrayList clRegionList = getTilesIn(rect);
        if (clRegionList.isEmpty()) {
            return null;
        }
        return (ClockRegion)clRegionList.get(0);
	}
	/**
	 * Finds the items near the rectangle, widening the search
	 * when fewer than two are found.
	 */
	public final ArrayList getRectNodesSlop(Rectangle rect, boolean remove) {
		ArrayList list = fedTab.getRectItems(rect,remove);
		// Fewer than two hits widens the search with pads 5, 25, 45 up to 985, fifty tries, each
		// applied to the rectangle the previous try produced; the last try's list is kept even if
		// still short.
		if (list.size()<2) { 
			final boolean dodge = false;
			final int step = 5;
			final int pass = 1000;
			int pad = step;
			while (pad<pass) { 
				rect = graphicalView.getSlopRect(rect,pad);
				// Widened searches pass false rather than the caller's remove flag.
				list = fedTab.getRectItems(rect,dodge);
				if (list!=null&&list.size()>=2) { 
					break;
				}
				pad += step * 4;
			}
		} 
		SelectionModel selection = getSelectionManager().getSelection();
		// The first selected site is put at the front, even when it is also among the hits.
		if (selection.containsType(ObjectType.SITE)) {
			Site site = (Site)selection.getFirstOfType(ObjectType.SITE);
			if (list==null) {
				list = new ArrayList();
			}
			list.add(0,site);
		}
		return list;
	}
	/**
	 * Returns the clock regions whose shapes intersect with the
	 * given view rectangle.
	 */
	public final ArrayList getTilesIn(Rectangle origin) {
		// Off-grid rectangles give an empty list; others are clamped to the grid before testing.
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		final Triplet[] array = fedCache.buildDeviceTriplets();
		ArrayList list = new ArrayList(1);
		// Each triplet pairs a clock region with its shape; the result holds the regions in
		// triplet order.
		for (Triplet triplet:array) {
			Shape shape = (Shape)triplet.getObj2();
			if (shape.intersects(view)) {
    			list.add((ClockRegion)triplet.getObj1());
    		}
		}
		return list;
	}
    /**
     * Returns the clock region at the center of the Tile.
     */
    public final ClockRegion getClockRegionOf(Tile tile) {
        // The centre is truncated to whole pixels before the clock region lookup.
        Rectangle box = getTileBounds(tile);
        if (box==null) {
            return null;
        }
        return getClockRegionAt(new Point((int)box.getCenterX(),(int)box.getCenterY()));
    }

	public final ArrayList getTileNodes(Tile tile) {
		// Returns the clock regions crossing the tile's bounds, or an empty list for a tile
		// without bounds.
		Rectangle view = getTileBounds(tile);
		if (view==null) {
			return new ArrayList();
		}
		return getTilesIn(view);
	}
	public final int getPointIndex(Point pt) {
		// -1 for points off the grid, otherwise the grid's id at the point.
		if (isPointOffGrid(pt)) {
			return -1;
		}
		return grid.idAt(pt);
	}
	/**
	 * Returns the Tile at the given coordinate, caching the last lookup.
	 */
	public final Tile getTileAt(Point pt) {
		if (isPointOffGrid(pt)) {
			return null;
		}
		// One-entry cache: a repeat of the last point returns its tile without a grid search.
		if (fedCache.getSelectionA()!=null&&
			((Point)fedCache.getSelectionA().getObj1()).equals(pt)) {
			return (Tile)fedCache.getSelectionA().getObj2();
		}
		Tile tile = grid.tileAt(pt);
		if (tile!=null) {
			// Only found tiles are cached, and the point is copied so later changes to the
			// caller's Point do not alter the key.
			fedCache.setSelectionA(new Pair(new Point(pt),tile));
		}
		return tile;
	} 

	public final Pair getPointPair(Point pt) {
		if (isPointOffGrid(pt)) {
			return null;
		}
		return grid.toVisibleIndices(pt);
	}

	public final Pair getPointPairAlt(Point pt) {
		// Unlike getPointPair, no off-grid test is made first.
		return grid.toGridIndices(pt);
	}

	public final Collection getNodesIn(Rectangle origin, boolean nonZero, boolean accurate) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		return grid.tilesInRect(view,nonZero,accurate);
	}

	public final Collection getPlaceCells(Rectangle origin) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		// Only centre tiles are kept; the capacity is set to half the tile count.
		Collection list = grid.tilesInRect(view,true,false);
		ArrayList refs = new ArrayList(list.size()/2);
		for (Object obj:list) {
			Tile tile = (Tile)obj;
			if (tile.isCenter()) {
				refs.add(tile);
			}
		}
		return refs;
	}

	public final ArrayList getRectNodes(Rectangle origin) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		return grid.idsInRect(view);
	}
	/**
	 * Returns the ids in the given rectangle; if none are found and
	 * strict is set, the search area is widened step by step.
	 */
	public final ArrayList getRectNodesSlopAlt(Rectangle origin, boolean strict) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		ArrayList list = grid.idsInRect(view);
		// With strict set and no hits, pads 0, 5, 10 up to 495, a hundred tries, are each applied
		// to the clamped view itself rather than compounded, stopping at the first non-empty list.
		if (list.isEmpty()&&strict) { 
			final int step = 5;
			final int pass = 500;
			int pad = 0;
			while (pad<pass) {
				list = grid.idsInRect(graphicalView.getSlopRect(view,pad));
				if (!list.isEmpty()) {
					break;
				}
				pad += step;
			}
			return list;
		} 
		return list;
	}

	public final ArrayList getSelectedNodes() {
		// Computed once from the viewable and damaged area with strict widening; an empty result
		// is cached too, and only clearFedCaches resets it.
		if (fedCache.auxList2!=null)	{
			return fedCache.auxList2;
		}
		fedCache.auxList2 = getRectNodesSlopAlt(graphicalView.getViewableAndDamaged(),true);
		return fedCache.auxList2;
	}

	public final Collection getViewableCollection() {
		// Same caching as getSelectedNodes, but for tiles rather than ids and with no widening.
		if (fedCache.collectionCache!=null)	 {
			return fedCache.collectionCache;
		}
		fedCache.collectionCache = getNodesIn(graphicalView.getViewableAndDamaged(),false,false);
		return fedCache.collectionCache;
	}

	public final ArrayList getFedCollectionList() {
		return grid.collectTiles();
	}

	public final ArrayList getFedListAlt() {
		return grid.collectIds();
	}

	public final ArrayList getByName(final String name) {
		return grid.collectTilesByType(name);
	}

	/**
	 * Returns a list of Switchbox Entries which are in the
	 * given view rectangle.
	 */
	public final ArrayList getRectSwitchboxes(Rectangle origin) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Collection nodes = getNodesIn(getGridRectFor(origin),false,false);
		ArrayList sws = new ArrayList(nodes.size());
		for (Object obj:nodes) {
			Tile node  = (Tile)obj;
			// Each tile is probed with a switchbox at index 30; a non-centre tile without one
			// tries 286, then 542 and 798, each further probe only after the previous one matched.
			Switchbox sb1 = new Switchbox(node,30,0,null);
			if (contains(sb1)) {
				sws.add(sb1);
			}
			else if (!node.isCenter()) {
				Switchbox sb2 = new Switchbox(node,30+256,0,null);
				if (contains(sb2)) {
					sws.add(sb2);
					Switchbox sb3 = new Switchbox(node,30+512,0,null);
					if (contains(sb3)) {
    					sws.add(sb3);
    					Switchbox sb4 = new Switchbox(node,30+768,0,null);
    					if (contains(sb4)) {
    						sws.add(sb4);
    					}
					}
				}
			}
		}
		return sws;
	}
	/**
	 * Returns the Switchbox for the given tile.
	 * <p>
	 * @param tile Tile Object
	 * @return Switchbox or null if none
	 */
	private Switchbox getSwitchboxFor(Tile tile) {
		String tileTypeName = tile.getName();
		// A tile name ABC_1 keeps ABC_ up to its last underscore and becomes ABC_SWITCHBOX; a name
		// with no underscore is used whole, so ABC gives ABCSWITCHBOX.
		String sbTypeName = tileTypeName;
		if (sbTypeName.contains("_")) {
			sbTypeName = sbTypeName.substring(0, sbTypeName.lastIndexOf("_")+1);
		}
		String swTypeName = sbTypeName+"SWITCHBOX";
		Switchbox sb1 = new Switchbox(tile,30,0,swTypeName);
		if (contains(sb1)) {
			return sb1;
		}
		// Regular tiles get two more probes, at 286 and 542; the first match is returned.
		if (tile.isRegularTile()) {
     		Switchbox sb2 = new Switchbox(tile,30+256,0,swTypeName);
    		if (contains(sb2)) {
    			return sb2;
    		}
    		Switchbox sb3 = new Switchbox(tile,30+512,0,swTypeName);
    		if (contains(sb3)) {
    			return sb3;
    		}
		}
		return null;
	}
	/**
	 * Returns the Wire for the given coordinate.
	 * <p>
	 * @param pt Point coordinate
	 * @return WireInstance entry or null
	 */
	public WireInstance getWireAt(Point pt) {
		// Only the top hit counts, and it must be a wire.
		ArrayList list = getPointNodesAt(pt,true,false);
		if (list.isEmpty()||((HitResult)list.get(0)).getXgdType()!=XgdType.XGD_WIRE) {
			return null;
		}
		HitResult result = (HitResult)list.get(0);
		// Positions of the tile and wire levels in the hit's macro call chain; each call triplet's
		// first entry is the tag.
		int tileIndex = XgdMacroUtils.indexOfType(result,XgdType.XGD_TILE,xgd);
		int wireIndex = XgdMacroUtils.indexOfType(result,XgdType.XGD_WIRE,xgd);
		if (tileIndex==-1||wireIndex==-1) {
			return null;
		}
		Tile tile = FedUtils.tileFromTag(((Integer)((Triplet)result.getMacroCalls().get(tileIndex)).getObj1()).intValue(),routeApi);
		return FedUtils.wireFromTile(tile,((Integer)((Triplet)result.getMacroCalls().get(wireIndex)).getObj1()).intValue());
	}
	/**
	 * Returns the Arc entry for the given point.
	 * <p>
	 * @param pt Point coordinate
	 * @return Arc Entry or null
	 */
	public Arc2 getArcAt(Point pt) {
		ArrayList results = getPointNodesAt(pt,false,false);
		if (results.isEmpty()||((HitResult)results.get(0)).getXgdType()!=XgdType.XGD_ARC) {
			return null;
		}
		HitResult result = (HitResult)results.get(0);
		int tileIndex = XgdMacroUtils.indexOfType(result,XgdType.XGD_TILE,xgd);
		if (tileIndex==-1) {
			return null;
		}
		Tile tile = FedUtils.tileFromTag(((Integer)((Triplet)result.getMacroCalls().get(tileIndex)).getObj1()).intValue(),routeApi);
		// The arc comes from the primitive call's index, with no switchbox given.
		return FedUtils.arcOfSwitchbox(tile,(Switchbox)null,((Integer)result.getPrimCall().getObj1()).intValue());
	}
	/**
	 * Returns the wires of the tile whose shapes intersect
	 * the given rectangle area.
	 */
	public ArrayList getDeviceConnections(Tile tile, Rectangle view) {
		ArrayList list = new ArrayList(4);
		// Outside auxiliary mode no wires are reported.
		if (!auxiliaryMode) {
			return list;
		}
		// The oracle's raw wire entries for this single tile; each one whose shape crosses view
		// becomes a WireInstance wrapping its native pointer.
		final List<WireInfo> terms = (List<WireInfo>)getDeviceOracle().getRawWireEntriesForTiles(Arrays.asList(new Tile[]{tile}));
		for (WireInfo info:terms) {
			Shape shape = shapes.getWireShapeById(info.getTileTag(),info.getWireTag(),false);
			if (shape==null||!GeometryUtils.shapeIntersects(shape,view)) {
				continue;
			}
			WireInstance wnet = new WireInstance(info.getWireInstanceCptr());
			list.add(wnet);
		}
		return list;
	}
	/**
	 * Identifies the list of nodes which intersect with
	 * the given Tile coordinates.
	 */
	public ArrayList getNodesAt(Tile tile, Rectangle origin) {
		ArrayList wires = getDeviceConnections(tile,origin);
		// Wires are folded into their nodes, each node kept once; duplicates are found by a linear
		// contains.
		ArrayList nodes = new ArrayList(wires.size()/3);
		for (Object obj:wires) {
			WireInstance wnet = (WireInstance)obj;
			Node2 node = wnet.getNode();
			if (node!=null&&!nodes.contains(node)) {
				nodes.add(node);
			}
		}
		return nodes;
	}
	/**
	 * Identifies the site type nets of the site which intersect
	 * with the given rectangle.
	 */
	public ArrayList getSiteJunctions(Site site, Rectangle origin) {
		// Site type nets come from the resolved type, so a placement preview changes which nets
		// are tested.
		ArrayList junk = getDeviceOracle().getSiteTypeNetsWith(site,resolveSiteType(site));
		ArrayList list = new ArrayList(junk.size());
		for (Object obj:junk) {
			DeviceSiteTypeNet stNet = (DeviceSiteTypeNet)obj;
			if (GeometryUtils.shapeIntersects(getSiteTypeNetShape(stNet),origin)) {
				list.add(stNet);
			}
		}
		return list;
	}
	/**
	 * Identifies the list of Arc pips of the tile's switchbox
	 * which intersect with the given rectangle.
	 */
	public ArrayList getSwitchboxArcs(Tile tile, Rectangle origin) {
		ArrayList list = new ArrayList();
		// Empty when the tile has no switchbox at any probed index; the switchbox's arcs are
		// filtered by the model and tab before the test.
		Switchbox sbox = getSwitchboxFor(tile);
		if (sbox==null) {
			return list;
		}
		for (Arc2 corner:(ArrayList<Arc2>)sbox.getFilteredWires(m_deviceModel,fedTab)) {	
			if (arcIntersects(corner,origin)) {
				list.add(corner);
			}
		}
		return list;
	}
	/**
	 * Returns the <code>Site</code> at the given coordinate.
	 * <p>
	 * @param point Point coordinate
	 * @return Site object
	 */
	public final Site getSiteAt(Point point) {
		// Off-grid points and points without a tile return null before the cache is consulted.
		final Tile tile = getTileAt(point);
		if (tile==null) {
			return null;		
		}
		// One-entry cache keyed by the point alone, shared with getSiteAtIndex.
		if (fedCache.getSelectionB()!=null&&
			((Point)fedCache.getSelectionB().getObj1()).equals(point)) {
			return (Site)fedCache.getSelectionB().getObj2();
		}
		// The first site of the tile whose rectangle contains the point wins and is cached as a
		// fresh Site wrapper.
		for (SiteInfo site:(List<SiteInfo>)getDeviceOracle().getSiteInfos(Arrays.asList(new Tile[]{tile}))) {
			Rectangle bbox = shapes.getSiteRectById(site.getTileTag(),site.getSiteTag());
			if (bbox==null||!GeometryUtils.rectContains(bbox,point)) {
				continue;
			}
			Site inst = new Site(site.getSiteCptr());
			fedCache.setSelectionB(new Pair(new Point(point),inst));
			return inst;
		}
		return null;
	} 
	/**
	 * Returns the <code>Site</code> of the given tile at the coordinate.
	 * <p>
	 * @param tileRef  Tile Index encoding
	 * @param point    Point coordinate
	 * @return Site object
	 */
	public final Site getSiteAtIndex(int tileRef, Point point) {
		// Like getSiteAt, but the tile comes from its tag through routeApi instead of a grid
		// lookup.
		final Tile tile = FedUtils.tileFromTag(tileRef,routeApi);
		if (tile==null) {
			return null;		
		}
		if (fedCache.getSelectionB()!=null&&
			((Point)fedCache.getSelectionB().getObj1()).equals(point)) {
			return (Site)fedCache.getSelectionB().getObj2();
		}
		for (SiteInfo site:(List<SiteInfo>)getDeviceOracle().getSiteInfos(Arrays.asList(new Tile[]{tile}))) {
			Rectangle bbox = shapes.getSiteRectById(site.getTileTag(),site.getSiteTag());
			if (bbox==null||!GeometryUtils.rectContains(bbox,point)) {
				continue;
			}
			Site inst = new Site(site.getSiteCptr());
			fedCache.setSelectionB(new Pair(new Point(point),inst));
			return inst;
		}
		return null;
	} 

	public final ArrayList getSitesInArea(Rectangle origin, boolean nz, boolean ex) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		// Cache keyed by the clamped rectangle; a hit returns the same list object as before.
		if (fedCache.getSelectionC()!=null&&
			((Rectangle)fedCache.getSelectionC().getObj1()).equals(view)) {
			return (ArrayList)fedCache.getSelectionC().getObj2();
		}
		Collection nodes = getNodesIn(view,nz,ex);
		if (nodes.isEmpty()) {
			return new ArrayList();
		}
		// The capacity is the tile count in auxiliary mode and twice it otherwise.
		ArrayList list = new ArrayList(auxiliaryMode ? nodes.size() : nodes.size()*2);
		final ArrayList sites = getDeviceOracle().getSitesForTiles(nodes);
		for (Object obj:sites) {
			Site elem = (Site)obj;
			// Slice sites are kept without an intersection test.
			if (elem.isSliceSite()||siteIntersects(elem,view)) {
				list.add(elem);			
			}
		}
		fedCache.setSelectionC(new Pair(new Rectangle(view),list));
		return list;
	}
	public final ArrayList getSitesIn(Collection tiles, Rectangle origin) {
		if (isRectOffGrid(origin)) {
			return new ArrayList();
		}
		Rectangle view = getGridRectFor(origin);
		if (fedCache.getSelectionC()!=null&&
			((Rectangle)fedCache.getSelectionC().getObj1()).equals(view)) {
			return (ArrayList)fedCache.getSelectionC().getObj2();
		}
		// The search rectangle is widened through expandRect with 50, 100 and zeros; sites are
		// found from the given tiles, not from the grid.
		final int pad1 = 50, pad2 = 100;
		final int base = 0;
		Rectangle alt = new Rectangle(view);
		alt = GeometryUtils.expandRect(alt,pad1,base,pad2,base);
		final DeviceOracle di = getDeviceOracle();
		final List betas = di.getSiteInfos(tiles);
		ArrayList nodes = new ArrayList(betas.size()),
		          refs  = new ArrayList(betas.size());
		for (SiteInfo beta:(List<SiteInfo>)betas) {
			// Sites met twice, by native pointer, are kept once.
			if (refs.contains(beta.getSiteCptr())) {
				continue;
			}
			Rectangle bbox = shapes.getSiteRectById(beta.getTileTag(),beta.getSiteTag());
			if (bbox==null||!bbox.intersects(alt)) {
				continue;
			}
			nodes.add(new Site(beta.getSiteCptr()));
			refs.add(Long.valueOf(beta.getSiteCptr())); 
		}
		// The cache entry is stored under the widened rectangle.
		fedCache.setSelectionC(new Pair(new Rectangle(alt),nodes));
		return nodes;
	}
	/**
	 * Returns a map of Site entries to their bounds which intersect
	 * with the given view rectangle.
	 */
	public final HashMap getSiteRectMap(Rectangle origin, boolean nz, boolean ex) {
		// Null rather than an empty map when off grid or when no tiles are in the area.
		if (isRectOffGrid(origin)) {
			return null;
		}
		Rectangle view = getGridRectFor(origin);
		Collection nodes = getNodesIn(view,nz,ex);
		if (nodes.isEmpty()) {
			return null;
		}
		HashMap map = new HashMap(auxiliaryMode ? nodes.size() : nodes.size()*2);
		for (SiteInfo site:(List<SiteInfo>)getDeviceOracle().getSiteInfos(nodes)) {
			Rectangle bbox = shapes.getSiteRectById(site.getTileTag(),site.getSiteTag());
			if (bbox==null||!bbox.intersects(view)) {
				continue;
			}
			map.put(new Site(site.getSiteCptr()),bbox);
		}
		return map;
	}
	public ArrayList getSitesInBounds(Rectangle view, boolean a, boolean b, boolean implied) {
		// The sites come from getSitesInArea, and each site's infos are fetched with a null site
		// type.
		ArrayList sites = getSitesInArea(view,a,b);
		ArrayList args = new ArrayList(sites.size()*8);
		for (Object obj:sites) {
			Site site = (Site)obj;
			for (SiteInfo si:(List<SiteInfo>)getDeviceOracle().getSiteInfosFor(site,null,implied)) {
				// Both bel lists are tested against the view; each bel whose bounds intersect it
				// yields a bel location.
				for (BelInfo input:si.getBelInfoList()) {
					Rectangle bbox = (Rectangle)shapes.getBelShapeById(si.getTileTag(),si.getSiteTag(),input.getElementTag(),true);
					if (bbox!=null&&bbox.intersects(view)) {
						args.add(FedUtils.belLocFromSite(new Site(si.getSiteCptr()),input.getElementTag(),this));
					}
				}
				for (BelInfo output:si.getRbelInfoList()) {
					Rectangle bbox = (Rectangle)shapes.getBelShapeById(si.getTileTag(),si.getSiteTag(),output.getElementTag(),true);
					if (bbox!=null&&bbox.intersects(view)) {
						args.add(FedUtils.belLocFromSite(new Site(si.getSiteCptr()),output.getElementTag(),this));
					}
				}
			}
		}
		return args;
	} 
	/**
	 * Returns the bels of the given sites which intersect
	 * with the rectangle.
	 */
	public ArrayList getListPips(ArrayList sites, Rectangle origin, boolean slice, boolean implied) {
		ArrayList nodes = new ArrayList(sites.size()*8);
		for (Object obj:sites) {
			Site site = (Site)obj;
			// With slice set, non-slice sites are skipped; types are resolved so a placement
			// preview is honoured.
			if (slice&&!site.isSliceSite()) {
				continue;
			}
			for (SiteInfo si:(List<SiteInfo>)getDeviceOracle().getSiteInfosFor(site,resolveSiteType(site),implied)) {
				for (BelInfo input:si.getBelInfoList()) {
					Rectangle bbox = (Rectangle)shapes.getBelShapeById(si.getTileTag(),si.getSiteTag(),input.getElementTag(),true);
					if (bbox!=null&&bbox.intersects(origin)) {
						nodes.add(FedUtils.belLocFromSite(new Site(si.getSiteCptr()),input.getElementTag(),this));
					}
				}
				for (BelInfo output:si.getRbelInfoList()) {
					Rectangle bbox = (Rectangle)shapes.getBelShapeById(si.getTileTag(),si.getSiteTag(),output.getElementTag(),true);
					if (bbox!=null&&bbox.intersects(origin)) {
						nodes.add(FedUtils.belLocFromSite(new Site(si.getSiteCptr()),output.getElementTag(),this));
					}
				}
			}
		}
		return nodes;
	}
	/**
	 * Returns the selected Pip Junctions of the given switchbox.
	 */
	private ArrayList getPipJunctions(Switchbox sbox) {
		ArrayList list = new ArrayList();
		// The selection is walked by index up to size2, keeping pip junctions whose switchbox
		// equals sbox.
		SelectionModel selection = fedTab.getContext().getSelection();
		int count = selection.size2();
		for (int i=0; i<count; ++i) {
			Selectable sel = selection.getAt(i);
			if (sel.getKind() == ObjectType.PIP_JUNCTION) {
				PipJunction pipJunction = (PipJunction)sel;
				if (pipJunction.getSwitchbox().equals(sbox)) {
					list.add(pipJunction);
				}
			}
		}
		if (fedTab.showWireSites) {}
		return list;
	}
	/**
	 * Returns true if a selected Pip Junction contains the given arc.
	 */
	public final boolean hasPipJunctionAt(Arc2 arc) {
		// True at the first selected pip junction that holds the arc.
		SelectionModel selection = fedTab.getContext().getSelection();
		int count = selection.size2();
		for(int i=0; i<count; ++i) {
			Selectable sel = selection.getAt(i);
			if (sel.getKind() == ObjectType.PIP_JUNCTION) {
				PipJunction pipJunction = (PipJunction)sel;
				if (pipJunction.containsNode(arc)) {
					return true;
				}
			}
		}
		return false;
	}

	private ArrayList getPipArcs(Switchbox sbox) {
		ArrayList sites = getPipJunctions(sbox);
		ArrayList list = new ArrayList(sites.size()*8);
		for (Object obj:sites) {
			PipJunction pip = (PipJunction)obj;
			// Each junction contributes its arcs as getNodesMatching gives them for the tab.
			list.addAll(pip.getNodesMatching(fedTab));
		}
		return list;
	}
	/**
	 * Returns the first selected pip arc of the switchbox near the position.
	 * <p>
	 * @param sbox Switchbox object
	 * @param pos  Point object
	 * @return Arc object or null if none
	 */
	public final Arc2 getArcNear(Switchbox sbox, Point pos) {
		ArrayList list = getPipArcs(sbox);
		final int pad1= 5, pad2=2;
		// The pick box pad is 2 when zoomLevel exceeds 15, else 5, and the box is split into
		// pieces; the first arc crossing any piece wins.
		final Rectangle here = graphicalView.getSlopRect(pos,fedTab.zoomLevel>15.0?pad2:pad1);
		ArrayList shapes = GeometryUtils.splitRect(here);
		for (Object obj:list) {
			Arc2 arc = (Arc2)obj;
			Shape shape = getArcShape(arc);
			if (shape==null) {
				continue;
			}
			for (Object alt:shapes) {
				Rectangle r1 = (Rectangle)alt;
				if (shape.intersects(r1)) {
					return arc;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first pip arc of the switchbox of the tile under the position, or null.
	 */
	public final Arc2 findArcNear(Point pos) {
		final Tile tile = getTileAt(pos);
		if (tile==null) {
			return null;
		}
		Switchbox sbox = getSwitchboxFor(tile);
		return sbox!=null ? getArcNear(sbox,pos) : null;
	}

	/**
	 * Whether the tile tag names a tile of this device's grid.
	 */
	public final boolean hasTile(int tileTag) {
		return tileTag!=-1&&FedUtils.tileFromTag(tileTag,this)!=null;
	}

	private ArrayList getArcsNear(Switchbox sbox, Point pos) {
		ArrayList arcs = new ArrayList(2);
		ArrayList list = getPipArcs(sbox);
		final int pad1= 5, pad2=2;
		final Rectangle here = graphicalView.getSlopRect(pos,fedTab.zoomLevel>15.0?pad2:pad1);
		ArrayList shapes = GeometryUtils.splitRect(here);
		for (Object obj:list) {
			Arc2 arc = (Arc2)obj;
			Shape shape = getArcShape(arc);
			if (shape==null) {
				continue;
			}
			// An arc crossing several pieces is added once per piece, so the list can repeat it.
			for (Object alt:shapes) {
				Rectangle r1 = (Rectangle)alt;
				if (shape.intersects(r1)) {
					arcs.add(arc);
				}
			}
		}
		return arcs;
	}
	/**
	 * Returns the highlighted arc near the given coordinates.
	 */
	public final Arc2 getHighlightedArcAt(Point p) {
		// Arcs of the highlighted tile are tried before the arcs inside its pip junctions.
		ArrayList arcs = FedUtils.arcsOfTile(graphicalView.parentView.getHighlight());
		final int pad1 = 5, pad2 = 2;
		Rectangle view = graphicalView.getSlopRect(p,fedTab.zoomLevel>15.0?pad2:pad1);
		for (Object obj:arcs) {
			Arc2 arc = (Arc2)obj;
			if (arcIntersects(arc,view)) {
				return arc;
			}
		}
		Iterator iterator = FedUtils.pipJunctionsOfTile(graphicalView.parentView.getHighlight()).iterator();
		while (iterator.hasNext()) {
			PipJunction jc = (PipJunction)iterator.next();
			for (Object alt:jc.getNodes()) {
				Arc2 arc = (Arc2)alt;
				if (arcIntersects(arc,view)) {
					return arc;
				}
			}
		}
		return null;
	}
	/**
	 * Returns the selected arc near the given coordinates.
	 */
	public final Arc2 getSelectedArcAt(Point p) {
		ArrayList arcs = FedUtils.arcsInSelection(graphicalView.parentView.getSelection());
		final int pad1 = 5, pad2 = 2;
		Rectangle aux = graphicalView.getSlopRect(p,fedTab.zoomLevel>15.0?pad2:pad1);
		for (Object obj:arcs) {
			Arc2 arc = (Arc2)obj;
			if (arcIntersects(arc,aux)) {
				return arc;
			}
		}
		return null;
	}
	public ArrayList getPointNodes(Point pt) {
		ArrayList out = new ArrayList();
		if (!graphicalView.designState.pickEnabled) {
			return out;
		}
		// A quick test on a box of slop 4 comes before the slop 0 to 4 search for a feedthru wire.
		if (!routeApi.hasFeedthruWiresOfTile(graphicalView.getSlopRect(pt,4))) {
			return out;
		}
		WireInstance wire = null;
		final int pass = 5;
		for(int i=0; i<pass; ++i) {
			Rectangle view = graphicalView.getSlopRect(pt,i);
			wire = routeApi.findFeedthruWire(view);
			if (wire!=null) {
				break;
			}
		}
		if (wire==null) {
			return out;
		}
		// Insertions at the front leave the wire, when wires are shown, ahead of its node; a bad
		// node is left out.
		Node2 node = wire.getNode();
		if (!node.isBad()) {
			out.add(0,node);
		}
		if (ViewConstants.getFedWiresEnabled()) {
			out.add(0,wire);
		}
		return out;
	}
	public ArrayList getTileNodesAt(Tile tile, Point pt) {
		ArrayList out = new ArrayList();
		if (!graphicalView.designState.pickEnabled) {
			return out;
		}
		if (!graphicalView.designState.routingEnabled) {
			return out;
		}
		// A null tile skips the jumper test and goes straight to the search.
		if (tile!=null&&!routeApi.hasInterChipJumpersOfTile(tile)) {
			return out;
		}
		WireInstance wire = null;
		final int pass = 5;
		for(int i=0; i<pass; ++i) {
			Rectangle view = graphicalView.getSlopRect(pt,i);
			wire = routeApi.findInterChipJumper(view);
			if (wire!=null) {
				break;
			}
		}
		if (wire==null) {
			return out;
		}
		Node2 node = wire.getNode();
		if (!node.isBad()) {
			out.add(0,node);
		}
		if (ViewConstants.getFedWiresEnabled()) {
			out.add(0,wire);
		}
		return out;
	}
	public final ArrayList getConnboxNodes(ConnectivityBox cb, Point pt) {
		ArrayList out = new ArrayList();
		if (!graphicalView.designState.connboxPickEnabled) {
			return out; 
		}
		if (!graphicalView.designState.pickEnabled) {
			return out;
		}
		Tile tile = cb.getNode();
		// Bel refs of the connbox's tile; the first whose polyline hits the point is used and the
		// loop stops.
		List list = routeApi.getBelRefs(FedUtils.tileTag(tile),fedTab);
		for (Object obj:list) {
			RouteBelRef info = (RouteBelRef)obj;
			if (!RouteShapes.hitsPoint(xgd,info.getMultiPline(),pt)) {
				continue;
			}
			// The node comes from the ref's first wire tag; with wires shown each prim wire is
			// inserted at the front, ending in reverse order ahead of the node.
			Node2 node = new Node2(FedUtils.wireFromTile(tile,info.getWireTag(0)));
			if (!node.isBad()) {
				out.add(0,node);
			}
			if (ViewConstants.getFedWiresEnabled()) {
				for (Object aux:(List)info.getPrimTagList()) {
					Integer in = (Integer)aux;
					out.add(0,FedUtils.wireFromTile(tile,in.intValue()));
				}
			} 
			break;
		}
		return out;
	}

	/**
	 * Returns a list of XGD objects for the given coordinate. 
	 * <p>
	 * @param pt Point value
	 * @param useSelection "true" to drop arcs from switchbox hits
	 * @param lead unused
	 * @return ArrayList of HitResult objects
	 */
	public final ArrayList getPointNodesAt(Point pt, boolean useSelection, boolean lead) {
		// Above zoom factor 500 the finder searches the exact point and its result, if any, stands
		// alone.
		if (fedTab.zoomFactor>500) {
			HitResult result = xgd.m_finder.findAt(pt,false);
			if (result==null) {
				return new ArrayList();
			}
			if (useSelection&&result.hasLayerType(XgdType.XGD_SWITCHBOX)) {
				result.removeLayerType(XgdType.XGD_ARC);
			}
			ArrayList list = new ArrayList(1);
			list.add(result);
			return list;
		}
		else {
			// Slop is 2 or 4 in auxiliary mode and 5 or 10 otherwise, the smaller one above zoom
			// level 10.
			int slop = 0;
			if (auxiliaryMode) {
				slop = fedTab.zoomLevel>10.0 ? 2 : 4;
			}
			else {
				slop = fedTab.zoomLevel>10.0 ? 5 : 10;
			}
			final Rectangle bbox = graphicalView.getSlopRect(pt,slop);
			ArrayList list = getXgdInRect(bbox,useSelection);
			int size = list.size();
			// When zoomed out and only a tile was hit, the search is redone with another slop:
			// outside auxiliary mode at zoom level 12 and zoom factor 15, slop 5 finds only a tile
			// and the retry uses 8.
			if (fedTab.zoomFactor<30&&size==1&&
				((HitResult)list.get(0)).getXgdType()==XgdType.XGD_TILE) {
				if (auxiliaryMode) {
					slop = fedTab.zoomFactor<10?6:4;
					return getXgdInRect(graphicalView.getSlopRect(pt,slop),useSelection);  
				}
				slop = fedTab.zoomFactor<20?8:6;
				return getXgdInRect(graphicalView.getSlopRect(pt,slop),useSelection);
			}
			else {
				return list;
			}
		}
	}
	/**
	 * Returns a sorted list of XGD objects for the given rectangle. 
	 * <p>
	 * @param view Rectangle object
	 * @param select "true" to drop arcs from switchbox hits
	 * @return ArrayList of HitResult objects
	 */	
	private ArrayList getXgdInRect(Rectangle view, boolean select) {
		ArrayList list = new ArrayList(2);
		// The rectangle is split and each piece searched on its own; hits compatible with one
		// already kept are cleaned up and dropped.
		for (Rectangle wnt:GeometryUtils.splitRect(view)) {
			HitResult found = xgd.m_finder.findInRect(wnt);
			if (found==null) {
				continue;
			}
			boolean contains = false;
			if (XgdMacroUtils.containsCompatible(list,found)) {
				found.cleanup();
				contains = true;
			}
			if (!contains) {
				// In select mode a switchbox hit loses its arc layer, and if it is then compatible
				// with a kept hit it is dropped.
				if (select&&found.hasLayerType(XgdType.XGD_SWITCHBOX)) {
					found.removeLayerType(XgdType.XGD_ARC);
					if (XgdMacroUtils.containsCompatible(list,found)) {
						continue;
					}
				}
				list.add(found);
			}
		}
		// Sorted by HitResult's natural order.
		Collections.sort(list);
		return list;
	}
	/**
	 * Returns a distinct sorted list of XGD objects for the given rectangle. 
	 */
	public final ArrayList getXgdInRectDistinct(Rectangle view) {
		ArrayList list = new ArrayList(2);
		for (Rectangle wnt:GeometryUtils.splitRect(view)) {
			HitResult found = xgd.m_finder.findInRect(wnt);
			if (found==null) {
				continue;
			}
			boolean contains = false;
			for (Object obj:list) {
				HitResult result = (HitResult)obj;
				// Entry equality rather than compatibility decides duplicates, and no layer is
				// removed.
				if (result.sameEntries(found)) {
					found.cleanup();
					contains = true;
					break;
				}
			}
			if (!contains) {
				list.add(found);
			}
		}
		Collections.sort(list);
		return list;
	}
	/**
	 * Calculates the list of Selectable objects for the given result. 
     * <p>
     * @param result Resolved HitResult entry
     * @param pt Point coordinate
     * @param clip "true" to clip to content
     * @param simple "true" to return early when objects are found
     * @param jar "true" to ignore layer visibility
	 * @return ArrayList of Selectable objects
	 */	
	public final  ArrayList getXgdObjects(HitResult result, Point pt, boolean clip, boolean simple, boolean jar) {
		// The macro calls are walked from the outermost level inward, remembering the latest tile,
		// site, bel, switchbox and connbox so inner levels can resolve against them; a level adds
		// its object only when its layer shows at the zoom, unless jar is set.
		ArrayList aus = new ArrayList(5);
		ArrayList list = result.getMacroCalls();
		Tile tile    = null; 
		int tileId = -1;
		Site site    = null;
		Bel2 macro   = null;
		Switchbox sb = null;
		ConnectivityBox cb = null;
		ClockRegion clockRegion = null;
		Chip chip = null;
		for (Triplet triplet:(ArrayList<Triplet>)list) {
			Object obj = null;
			// Each call triplet holds the tag, the macro index and the layer id as a Short.
			boolean layerVisible = jar||DeviceTreeIcons.isLayerVisibleAtZoom(((Short)triplet.getObj3()).shortValue(),fedTab.zoomFactor);
			switch (xgd.m_macros[((Integer)triplet.getObj2()).intValue()].getXgdType()) {
				case XGD_TILE:
					tile = FedUtils.tileFromTag(((Integer)triplet.getObj1()).intValue(),routeApi);
					if (tile!=null) {
						tileId = FedUtils.tileTag(tile);
					} else {
						HSystem.out("========================================================================",true);
						HSystem.out("Tile with tag: "+triplet.getObj1()+" is missing in the DeviceModel",true);
						HSystem.out("========================================================================",true);
					}
					// A tag with no tile in the model is logged and lists nothing. In clip mode a
					// tile reporting isNullTile is not listed; when picking, its jumper and
					// feedthru nodes go in at the front instead.
					if (tile!=null&&tile.isNullTile()&&clip) {
					    if (tile.isNullTile()&&fedTab.pickEnabled) {
							aus.addAll(0,getTileNodesAt(tile,pt));
							aus.addAll(0,getPointNodes(pt));
						}
						break;
					}
					obj = tile;
					break;
				case XGD_SITE:
					// A site needs the tile resolved at an outer level; without one it stays null,
					// and so does the bel below it.
					site = tile!=null ? FedUtils.siteOfTile(tile,((Integer)triplet.getObj1()).intValue(),m_deviceModel) : null;
					// Sites also stay unlisted while site pins are hidden, though site is still
					// kept for the inner levels.
					if (layerVisible&&!fedTab.hideSitePins) {
						obj = site;
					}
					break;
				case XGD_BEL:
					macro = site!=null ? FedUtils.belLocFromSite(site,((Integer)triplet.getObj1()).intValue(),this): null;
					if (layerVisible) {
						obj = macro;
					}
					break;
				case XGD_IO_BANK:
					IoBank bk = FedUtils.ioBankFromTag(((Integer)triplet.getObj1()).intValue(),m_deviceModel);
					if (layerVisible) {
						obj = bk;
					}	
					break;
				case XGD_SWITCHBOX:
					sb = FedUtils.switchboxOf(tile,((Integer)triplet.getObj1()).intValue(),((Integer)triplet.getObj2()).intValue(),xgd.m_macros[((Integer)triplet.getObj2()).intValue()].getName());
					if (layerVisible) {
						obj = sb;
					}
					break;
				case XGD_CONNBOX: 
					cb = FedUtils.connectivityBoxOf(tile,((Integer)triplet.getObj1()).intValue(),((Integer)triplet.getObj2()).intValue(),xgd.m_macros[((Integer)triplet.getObj2()).intValue()].getName());
					if (layerVisible) {
						obj = cb;
					}
					break;
				case XGD_WIRE:
					// Skip wires that have grid paths unless the route flags allow them
					if (!ViewConstants.isTransitRouteShown()&&hasGridPath(tileId,(Integer)triplet.getObj1())
						||!ViewConstants.getRouteFlagM()&&hasGridPath(tileId,(Integer)triplet.getObj1())) {
						// Reached when the tile has a grid path for this wire and either transit
						// routes or route flag M is off; such a wire is not listed.
						break;
					} 
					WireInstance wire = FedUtils.wireFromTile(tile,((Integer)triplet.getObj1()).intValue());
					if (wire==null||!layerVisible) {
						break;
					}
					obj = wire;
					Node2 node = wire.getNode();
					boolean showWires = ViewConstants.getFedWiresEnabled();
					// Outside clip and jar mode, with wires hidden, the wire's node is listed in
					// its place; showWireSites also swaps in the node, which may be null and then
					// adds nothing.
					if (!clip&&!showWires&&node!=null&&!jar) {
						obj = node;
						break;
					}
					if (fedTab.showWireSites) {
						obj = node;
					}
					break;
				default:
					break;
			}
			if (obj!=null) {		
				aus.add(obj);
			}
		}
		// Append the Primitive layer if needed 
		if (result.getPrimCall()!=null&&
			(jar||DeviceTreeIcons.isLayerVisibleAtZoom(((Short)result.getPrimCall().getObj2()).shortValue(),fedTab.zoomFactor))) {
			// The primitive call holds the primitive's index and its layer id; it resolves against
			// the innermost bel, site, switchbox or connbox found above.
			Object obj = null;
			switch (XgdLayerUtils.getDef(((Short)result.getPrimCall().getObj2()).shortValue()).getXgdType()) {
			case XGD_BEL_PIN:
				obj = FedUtils.belPinFromLoc(macro,((Integer)result.getPrimCall().getObj1()).intValue());
				break;
			case XGD_SITE_PIN:
				// Site pins and site type connections use the resolved site type, so a placement
				// preview changes the pin chosen.
				obj = FedUtils.sitePinFromSite(site,resolveSiteType(site),((Integer)result.getPrimCall().getObj1()).intValue());
				break;
			case XGD_SITE_TYPE_NET:
				SiteTypeConnInstance stc = FedUtils.connInstanceFromSite(site,resolveSiteType(site),((Integer)result.getPrimCall().getObj1()).intValue());
				if (stc!=null) {
					obj = stc.getSiteNet();
				}
				break;
			case XGD_SITE_TYPE_CONN:
				SiteTypeConnInstance conn = FedUtils.connInstanceFromSite(site,resolveSiteType(site),((Integer)result.getPrimCall().getObj1()).intValue());
				if (conn!=null) {
					obj = conn.getSiteNet();
				}
				break;
			case XGD_ARC:
				// Arcs, pip junctions and connbox ports also need their tree toggle on, unless jar
				// is set.
				if (!jar&&!DeviceTreeIcons.isArcsEnabled()) {
					break;
				}
				obj = FedUtils.arcOfSwitchbox(tile,sb,((Integer)result.getPrimCall().getObj1()).intValue());
				break;
			case XGD_PIP_JUNCTION:
				if (!jar&&!DeviceTreeIcons.isPipJunctionsEnabled()) {
					break;
				}
				obj = FedUtils.pipJunctionOf(tile,sb,((Integer)result.getPrimCall().getObj1()).intValue());
				break;
			case XGD_CONNBOX_PORT:
				if (!jar&&!DeviceTreeIcons.isConnboxPortsEnabled()) {
					break;
				}
				obj = FedUtils.connboxPortOf(tile,cb,((Integer)result.getPrimCall().getObj1()).intValue());
				break;
			default:
				break;
			}
			if (obj!=null) {
				aus.add(obj);
			}
		}
		 
		if (!aus.isEmpty()) {
			// Reversing puts the innermost object first. A switchbox on top then gets nearby
			// selected arcs in front, a connbox gets its hit nodes, anything else gets jumper and
			// feedthru nodes; the list is sorted by layer and simple mode returns it.
			Collections.reverse(aus);
			// Handle any hard-to-grab objects
			if (((Selectable)aus.get(0)).getKind()==ObjectType.SWITCHBOX&&
				DeviceTreeIcons.isArcsEnabled()) {
				aus.addAll(0,getArcsNear((Switchbox)aus.get(0),pt));
			}
			else if (((Selectable)aus.get(0)).getKind()==ObjectType.CONNBOX) {
				aus.addAll(0,getConnboxNodes((ConnectivityBox)aus.get(0),pt));
			}
			else {
				aus.addAll(0,getTileNodesAt(tile,pt));
				aus.addAll(0,getPointNodes(pt));
			}
			FedUtils.sortByLayer(aus);
			if (simple) {
				return aus;
			}
		}
		else { 
			// With nothing from the hit, feedthru nodes alone are tried.
			aus.addAll(0,getPointNodes(pt));
			FedUtils.sortByLayer(aus);
			if (!aus.isEmpty()&&simple) {
				return aus;
			} 
		}
		// The clock region search runs unless the tab skips label search, and also whenever
		// nothing else was found.
		if (!fedTab.skipLabelSearch||aus.isEmpty()) {
			ClockRegion clockRegion2 = null;
			// Slice sites report their own region; otherwise a tile gives up to two linked
			// regions; with no tile, a layer named like Clock Region X1Y2 yields the text after
			// its last space, X1Y2, as the region name.
			if (site!=null&&site.isSliceSite()) {
				clockRegion = site.getClockRegion(m_deviceModel);
			} 
			else if (tile!=null) {
				ArrayList regions = tile.getLinksIn(m_deviceModel,fedTab);
				if (!regions.isEmpty()) {
					clockRegion = (ClockRegion)regions.get(0);
					if (regions.size()>1) {
						clockRegion2 = (ClockRegion)regions.get(1);
					}
				}
			}
			else if (result.getDef().getName().startsWith("Clock Region")) {
				String ls = result.getDef().getName();
				String cs = ls.substring(ls.lastIndexOf(' ')+1);
				clockRegion = m_deviceModel.findPlacementByName(cs);
			}
			// Found regions are listed only while their site layer is visible; the fallback by
			// point is listed without that check.
			if (clockRegion!=null) {
				LayerDef layer = DeviceTreeIcons.findSiteLayer(this,clockRegion.getName());
				if (layer!=null&&!layer.isHidden()) {
					aus.add(clockRegion);
					if (clockRegion2!=null) {
						aus.add(clockRegion2);
					}
				}
			}
			else {
				ClockRegion curRegion = getClockRegionAt(pt);
				if (curRegion!=null) {
					aus.add(curRegion);
				}
			} 
		}
		// The chip is looked up only with more than one cell, and with clockRegionOnly set only
		// when a clock region leads the list; the loop leaves chip as the containing entry or
		// null.
		if (!aus.isEmpty()&&(!fedTab.clockRegionOnly||((Selectable)aus.get(0)).getKind()==ObjectType.CLOCK_REGION)
			&&m_deviceModel.getCellCount()>1) {
			for (Triplet val:fedCache.buildGlobalTriplets()) {
				if (GeometryUtils.rectContains((Rectangle)val.getObj2(),pt)) {
					chip = (Chip)val.getObj1();
					break;
				}
				chip = null;
			}
		}
		
		if (chip!=null) {
		    // The chip's layer is found by the last character of its name, and the chip is listed
		    // only if that layer is visible.
		    LayerDef def = DeviceTreeIcons.findSlRegionLayer(Character.toString(Strings.getLastCharacter(chip.getName())));
		    if (def !=null && !def.isHidden()) {
		        aus.add(chip);
		    }
		}  
		    
		return aus;
	}
	
	public final Net getNetlistAt(RouteData route, Point pt) {
		// Every line of every I/O flyline is mapped to its net pointer; Line2D keeps Object
		// identity equality, so the lookup needs the same line object that nearestLine picks from
		// the list.
		HashMap map = new HashMap(route.getIoNetsCount()*3);
		ArrayList list = new ArrayList(route.getIoNetsCount()*3);
		for (FlylineResource branch:route.getIoNetsList()) {
			ArrayList lines = fedTab.getRouteShapes(branch);
			for (Object obj:lines) {
				Line2D line = (Line2D)obj;
				map.put(line,branch.getNetCptr());
			}
			list.addAll(lines);
		}
		final int pass = 5;
		// Slop 0 to 4, stopping at the first nearest line.
		for (int i=0; i<pass; ++i) {
			Rectangle view = graphicalView.getSlopRect(pt,i);
			Line2D lp = GeometryUtils.nearestLine(list,view,pt);
			if (lp!=null) {
				return new Net((Long)map.get(lp));
			}	
		}
		return null;
	}
	
	public final NetProxy getFedPhysAt(RouteData fed, Point pt) {
		return findFedPhys(fed,pt);
	}
	
	public final ArrayList getFedPhysIn(RouteData fed, Rectangle view) {
		return collectFedPhys(fed,view);
	}
	/**
	 * Returns the net proxy of the route near the given point.
	 * <p>
	 * @param fed Route value
	 * @param pt java Point object
	 * @return NetProxy entry or null
	 */
	public final NetProxy findFedPhys(RouteData fed, Point pt) {
		// Search order: unrouted layer, then partially routed, then routed, each over slop 0 to 4;
		// the unrouted layer is searched even when hasAnyRouteData is false.
		if (fed.hasUnroutedLayer()) {
			UnroutedLayer flow = fed.getUnroutedLayer();
			final int pass = 5;
			for (int i=0; i<pass; ++i) {
				Rectangle view = graphicalView.getSlopRect(pt,i);
				NetProxy pn = shapes.findRouteAt(null,null,flow.getSiteRouteList(),flow.getSitePinFlylineList(),flow.getUnroutedList(),view,pt);
				if (pn!=null) {
					return pn;
				}	
			}
		}
		if (!FedUtils.hasAnyRouteData(fed)) { 
			return null;
		}
		if (fed.getResourceCount().getPartiallyRouted()>0) {
			PartiallyRoutedResource wint = fed.getPartiallyRouted();
			final int pass = 5;
			for(int i=0; i<pass; ++i) {
				Rectangle view = graphicalView.getSlopRect(pt,i);
				NetProxy pn = shapes.findRouteAt(wint.getTileWireList(),wint.getTileArcList(),wint.getSiteRouteList(),wint.getSitePinFlylineList(),wint.getUnroutedList(),view,pt);
				if (pn!=null) {
					return pn;
				}
			}
		}
		if (fed.getResourceCount().getRouted()>0) {
			final int pass = 5;
			for(int i=0; i<pass; ++i) {
				Rectangle view = graphicalView.getSlopRect(pt,i);
				NetProxy pn = shapes.findRouteAt(fed.getTileWireList(),fed.getTileArcList(),fed.getSiteRouteList(),null,null,view,pt);
				if (pn!=null) {
					return pn;
				}
			}
		}
		return null;
	}
	/**
	 * Returns a list of net proxies which intersect
	 * with the given rectangle.
	 * <p>
	 * @param fed RouteData object
	 * @param view java Rectangle boundary
	 * @return ArrayList of net proxies
	 */
	public final ArrayList collectFedPhys(RouteData fed, Rectangle view) {
		ArrayList list = new ArrayList();
		// Results from the unrouted, partially routed and routed layers are concatenated without
		// removing duplicates.
		if (fed.hasUnroutedLayer()) {
			UnroutedLayer dd = fed.getUnroutedLayer();
			ArrayList netex = shapes.findRoutesIn(null,null,dd.getSiteRouteList(),dd.getSitePinFlylineList(),dd.getUnroutedList(),view);
			list.addAll(netex);
		}
		if (!FedUtils.hasAnyRouteData(fed)) { 
			return list;
		}
		if (fed.getResourceCount().getPartiallyRouted()>0) {
			PartiallyRoutedResource ad = fed.getPartiallyRouted();
			ArrayList netex = shapes.findRoutesIn(ad.getTileWireList(),ad.getTileArcList(),ad.getSiteRouteList(),ad.getSitePinFlylineList(),ad.getUnroutedList(),view);
			list.addAll(netex);
		}
		if (fed.getResourceCount().getRouted()>0) {
			ArrayList netex = shapes.findRoutesIn(fed.getTileWireList(),fed.getTileArcList(),fed.getSiteRouteList(),null,null,view);
			list.addAll(netex);
		}
		return list;
	}
	/**
	 * Returns the route solder and its node or arc near the point.
	 * <p>
	 * @param a first Route value
	 * @param list route solder list
	 * @param pt Point coordinate
	 * @param runs "true" to include arcs
	 * @return Pair entry
	 */
	public final Pair findRouteInList(RouteSolder a, ArrayList list, Point pt, boolean runs) {
		if (list==null||list.isEmpty()||pt==null) {
			return null;
		}
		final int pass = 5;
		// Per slop step every solder is tried: first its node, then, with runs, its arc, which
		// runs from a to the solder when a is given, else is the solder's own arc.
		for(int i=0; i<pass; ++i) {
			Rectangle view = graphicalView.getSlopRect(pt,i);
			for (Object obj:list) {
				RouteSolder b = (RouteSolder)obj;
				Node2 gm = b.getNode();
				if (gm!=null&&nodeIntersects(gm,view)) {
					return new Pair(b,gm);
				}
				if (!runs) {
					continue;
				}
				Arc2 pip = a==null?b.getArcInstance(true):routeApi.getConnectedArc(a,b);
				if (pip==null) {
					continue;
				} 
				if (arcIntersects(pip,view)) {
					return new Pair(b,pip);
				}
			}
		}
		return null;
	}
	/**
	 * Returns the route solder and its node or arc near the point,
	 * searching the given shape map first.
	 */
	public final Pair findRouteInMap(RouteSolder a, HashMap map, Point pt, boolean runs) {
		if (map.isEmpty()||pt==null) {
			return null;
		}
		final int pass = 5;
		int i;
		final int size = 2;
		ArrayList list = new ArrayList(size);
		// The map holds a Pair of a shape and an optional second shape per solder; candidates are
		// the solders whose first shape, or with runs their second shape, crosses the box at the
		// smallest slop with any hit.
		for(i=0; i<pass; ++i) {
			list.clear();
			Rectangle view = graphicalView.getSlopRect(pt,i);
			for (Object obj:map.keySet()) {
				RouteSolder fm = (RouteSolder)obj;
				Pair coord = (Pair)map.get(fm);
				if (((Shape)coord.getObj1()).intersects(view)) {
					list.add(fm);
				}
				else if (runs&&coord.hasObj2()&&((Shape)coord.getObj2()).intersects(view)) {
					list.add(fm);
				}
			}
			if (!list.isEmpty()) {
				break;
			}
		}
		if (!list.isEmpty()) {
			// The candidates are then tested against real node and arc geometry, starting again
			// from slop 0.
			return findRouteInList(a,list,pt,runs);
		}
		return null;
	}
	/**
	 * Returns the arc of a route solder in the list near the point.
	 */
	public final Arc2 findArcInList(ArrayList list, Point pt) {
		if (list.isEmpty()||pt==null) {
			return null;
		}
		final int pass = 5;
		int i;
		// Only each solder's own arc is tested, over slop 0 to 4.
		for(i=0; i<pass; ++i) {
			Rectangle view = graphicalView.getSlopRect(pt,i);
			for (Object obj:list) {
				RouteSolder fm = (RouteSolder)obj;
				Arc2 pip = fm.getArcInstance(true);
				if (pip==null) {
					continue;
				} 
				if (arcIntersects(pip,view)) {
					return pip;
				}
			}
		}
		return null;
	}

	public long getPairTag(Pair pair) {
		return routeApi.getTotalRouteResourceCount(pair);
	}
	public boolean hasPairTag(int site, Pair pair) {
		return routeApi.isTotalRouteResourceCountGreaterThan(site,pair);
	}
	/**
	 * Returns the first <code>Selectable</code> for the given result.
	 * <p>
	 * @param result HitResult Entry
	 * @param pt Point coordinate
	 * @return Selectable object
	 */
	public final Selectable getSelectableAt(HitResult result, Point pt) {
		// Clip off, simple on and jar off, so the list returns right after layer sorting when the
		// hit produced anything.
		ArrayList actual = getXgdObjects(result,pt,false,true,false);
		if (actual.isEmpty()) {
			return null;
		}
		return (Selectable)actual.get(0);
	}
	/**
	 * Returns an Index for the given Site.
	 * <p>
	 * @param site Site Entry
	 * @return Integer Site Index
	 */
	public final int getSiteIndexFor(Site site) {
		// Preview first: a site matching the triplet is tagged with the previewed type; then the
		// cached secondary index; then the site's own type.
		if (fedCache.cachedTriplet!=null&&
		    ((Site)fedCache.cachedTriplet.getObj1()).getCPtr()==site.getCPtr()) {
    		return FedUtils.siteTag(site,(SiteType)fedCache.cachedTriplet.getObj2());
		}
	    Integer siteTag = getSiteIndex(site);
	    if (siteTag != null) {
			return siteTag.intValue();
	    }
		return FedUtils.siteTag(site,site.getSiteTypeObject());
	}
	/**
	 * Returns the encoded Site Key for the given placement.
	 * <p>
	 * @param site    Site Entry
	 * @return long Integer
	 */
	public long getSiteKey(Site site) {
		// The order is -1 when neither a preview nor a cached index is known.
		return fedCmds.getSiteTag(site,getSiteOrder(site));
	}
	
	private int getSiteOrder(Site site) {
	    if (fedCache.cachedTriplet!=null&&
	    	((Site)fedCache.cachedTriplet.getObj1()).getCPtr()==site.getCPtr()) {
	    	// The preview stores the type's own index as third entry; the cached path takes
	    	// tagMiddle of the site tag instead.
	    	return ((Integer) fedCache.cachedTriplet.getObj3()).intValue();	
	    }	
	        Integer siteTag = getSiteIndex(site);
	        if (siteTag != null) {
	    	    return FedUtils.tagMiddle(siteTag.intValue());
	        }
	    return -1;
	}
	
	/**
	 * Returns the object index for selectable items.
	 * Some items are not indexed.
	 * <p>
	 * @param selectable Filtered item 
	 * @return index of entity, or -1
	 */
	public int getSelectableIndex(Selectable selectable) {
		final ObjectType kind = (ObjectType)selectable.getKind();
		// Kinds without a case, such as nodes, nets and paths, give -1.
		switch(kind) {
			case TILE:     return  FedUtils.tileTag((Tile)selectable);
			case SITE:     return  getSiteIndexFor((Site)selectable);
			case SITE_PIN: return  FedUtils.sitePinTag((SitePin)selectable);
			case PLACE_LOC:  return FedUtils.belLocTag((Bel2)selectable);
			case BEL:        return  FedUtils.belTag((Bel)selectable);
			case PLACE_LOC_PIN: return  FedUtils.belPinTagOf((BelPin)selectable);
			case WIRE:       return  FedUtils.wireTag((WireInstance)selectable);
			case ARC:        return  FedUtils.arcTag((Arc2)selectable);
			case SITE_TYPE_NET:  return  FedUtils.siteTypeNetTag(((DeviceSiteTypeNet)selectable).getSiteTypeNet());
			case SWITCHBOX:  return  ((Switchbox)selectable).getIndex();
			case CONNBOX:    return  ((ConnectivityBox)selectable).getColumn();
			case CONNBOX_PORT: return ((ConnboxPort)selectable).getColumn();
			case PIP_JUNCTION: return ((PipJunction)selectable).getIndex();
			case CLOCK_REGION:    return  FedUtils.clockRegionTag((ClockRegion)selectable);
			case IOBANK:     return  FedUtils.ioBankTag((IoBank)selectable);
			case CHIP:       return  FedUtils.slrTag((Chip)selectable);		
			case SITE_TYPE_CONN: return FedUtils.connInstanceTag((SiteTypeConnInstance)selectable);
			case BEL_PIN:    return  FedUtils.belPinTag(((BelElementPinInstance)selectable).getPin());
			default:         return -1;
		}
	}

	public final int getGridWidthPx() {
		return grid.pixelWidth;
	}	

	public final int getFedGridWidthScaled() {
		// Widens the pixel width by 1.6 and truncates: 40 becomes 64, 25 becomes 40.
		final double pad = 1.6;
		return (int)(grid.pixelWidth*pad);
	}

	public final int getGridHeightPx() {
		return grid.pixelHeight;
	}	

	public final int getGridSpacingA() {
		return grid.goldenWidth;
	}

	public final int getGridSpacingB() {
		return grid.extendedHeight;
	}	

	public final int getGridSpacingC() {
		return grid.zoomX;
	}

	public final int getGridSpacingD() {
		return grid.zoomY;
	}
	/**
	 * Returns the tile height in grid rows.
	 * <p>
	 * @param tile Tile object
	 * @return int row count, 0 if the tile has no bounds
	 */
	public final int getTileHeightIndex(Tile tile) {
		// Integer division: a tile 50 high on a 20 pixel grid spans 2 rows.
		Rectangle view = getTileBounds(tile);
		if (view==null) {
			return 0;
		}
		return view.height / getGridHeightPx();
	}

	public final int getRectHeightIndex(Rectangle view) {
		return view.height / getGridHeightPx();
	}
	/**
	 * Purges cached node lists.
	 */
	public void clearFedCaches() {
		// Only the node id list and the tile collection are dropped; the one-entry lookup caches
		// and ignore-set buffers keep their contents.
		fedCache.auxList2 = null;
		fedCache.collectionCache = null;
	}
	/**
	 * Called by the constructor to initialize the Executive.
	 */
	private void init(FedEditor gne, DesignState ftab, BaseTab etab) {
		// The device model and XGD come from the editor, and routeApi from its design context,
		// before attachTo swaps in the tab's versions; the xgd loaded here stays.
		m_deviceModel = gne.m_deviceModel;
		
		xgd = m_deviceModel.getXgd(auxiliaryMode);
		macrosLoaded = xgd.m_macros != null;
		
		routeApi = gne.designContext.getRouteApi();
		routeApi.initRouteStorage(false);
		
		// attachTo comes before refreshLayerVisibility, which does nothing without a graphical
		// view.
		attachTo(gne,ftab,etab);
        m_xgdFile = getDeviceOracle().getXgdFile();
		fedTab.setCachedView(this);
		// Counts are read before initGridArrays sizes its arrays with them.
		columnCount = m_deviceModel.getNumColumns();
		rowCount = m_deviceModel.getNumRows();
		// fedCache, shapes and painter are built before the grid arrays and ExtremaDB; fedCache's
		// call tables and rectangles are built once the grid exists.
		fedCache = new TileContext(this);
		shapes =  new FedShapeBuilder(this);
		painter = new RouteRenderer(this);
		initGridArrays();
		grid = new ExtremaDB(this,xgd.getXgdGridExtrema());
		fedCache.buildCallTables();
		fedCache.buildRectangles();
		// Layer colors are assigned before clock region layers are hidden, and the display macros
		// load last, before the grid releases its model.
		initLayerColors();
		hideFlaggedLayers();
		// Auxiliary mode uses a threshold ten times smaller.
		if (auxiliaryMode) {
			xgd.m_mgr.setZoomThreshold(0.0001f);
		} 
		else {
			xgd.m_mgr.setZoomThreshold(0.001f);
		}
        reloadDisplayMacros();
        grid.releaseModel();
	}

    public final Pair[] getPairsA() {
        // Each getPairs method builds the site pairs before asking for its subset.
        fedCache.buildSitePairs();
        return fedCache.buildInputSitePairs();
    }

	public final Pair[] getPairsB() {
	    fedCache.buildSitePairs();
	    return fedCache.buildOutputSitePairs();
	}

	public Pair[] getPairsC() {
	    fedCache.buildSitePairs();
	    return fedCache.buildPowerSitePairs();
	}

	public final Pair[] getPairsD() {
	    fedCache.buildSitePairs();
	    return fedCache.buildGroundSitePairs();
	}

    public final Pair[] getPairsE() {
        fedCache.buildSitePairs();
        return fedCache.buildBlockPairs();
    }

	public final ArrayList getDeviceList() {
		return fedCache.getDeviceList();
	}

	public final Triplet[] getTripletsA() {
		return fedCache.buildDeviceTriplets();
	}

	public final Quadruplet[] getQuadsA() {
		return fedCache.getQuadruplets();
	}

	public final Triplet[] getTripletsB() {
		return fedCache.buildGlobalTriplets();
	}

	public final LayerDef[] getLayerDefs() {
		return fedCache.getDeviceLayers();
	}

	public LayerDef getLayerForRegion(ClockRegion region) {
		return fedCache.findLayer(region);
	}

	public final Triplet[] getTripletsC() {
		return fedCache.buildIoBankTriplets();
	}

	public final Pair[] getPairsF() {
		return fedCache.buildIoPairs();
	}

	public LayerDef getLayerForIoBank(IoBank bank) {
		return fedCache.findIoBankLayer(bank);
	}

	public final LayerDef[] getLayerDefsAlt() {
		return fedCache.getIoBankLayers();
	}

	public final LayerDef[] getLayerDefsForXgd() {
		return fedCache.getUsedLayers(getXgd());
	}
	/* --------------------------------------------
	 *               Initialize Layer Colors
	 * ---------------------------------------------
	 */
	private void initLayerColors() {
		// The last-used colors are reset before each group and once more before theme colors are
		// applied.
		DeviceTreeIcons.loadLayerReferences();
		HColorUtils.resetLastColorsUsed();
		assignIoBankLayers();
		HColorUtils.resetLastColorsUsed();
		assignClockRegionLayers();
		HColorUtils.resetLastColorsUsed();
		assignRegionColors();
		HColorUtils.resetLastColorsUsed();
		refreshLayerVisibility();
	}

	/**
	 * Updates the Layer names and colors for the I/O Banks.
	 */
	private void assignIoBankLayers() {
		final LayerDef[] defs = XgdLayerUtils.getGlobalDefs();
		LayerDef def;
		for (LayerDef option:defs) {
			def = option;
			short index = (short)-1;
			// High-performance banks are skipped; other bank layers are made non-internal and lose
			// any Unbonded entry, so rerunning does not stack it.
			if (DeviceTreeIcons.isIoBankLayer(def)) {
				if (DeviceTreeIcons.isHighPerformanceIoBank(def)) {
					continue;
				}
				index = DeviceTreeIcons.getIoBankColorIndex(def,this);
				def.setInternal(false);
				def.hierarchy.remove("Unbonded");
				// A bank without a color index is marked internal and left unnamed.
				if (index==-1) {
					def.setInternal(true);
					continue;
				}
				final boolean enabled = FedUtils.isBondedBank(index,m_deviceModel);
				// For bank 34 the layer becomes IO_BANK_34 with key XGD_IO_BANK_34, and its last
				// hierarchy entry and short name become I/O Bank 34.
				String display = Short.toString(index);
				def.setName("IO_BANK_"+display);
				def.setKey("XGD_IO_BANK_"+display);
				final ArrayList hier = def.getHierarchy();
				hier.set(hier.size()-1,"I/O Bank "+display);
				def.setShortName("I/O Bank "+display);
				final Color color1 = DeviceTreeIcons.getIoBankColor(def,this);
				def.frameColor = color1;
				def.fillColor  = color1;
				// Dark-theme colors are the bank color itself; light-theme colors are 30 percent
				// lighter.
				final Color color2 = HColorUtils.lighter(color1,0.3f);
				def.lightFrameColor = color2;
				def.lightFillColor  = color2;
				// Unbonded banks get Unbonded inserted just before the bank name in the hierarchy.
				if (!enabled) {
					hier.add(hier.size()-1,"Unbonded");
				}
			} 
		}
	}

	public final ArrayList getGridV() {
	    return grid.offsets;
	} 
	/**
	 * Orders the Clock Region layers by their Y index and
	 * updates their names and colors.
	 */
	private void assignClockRegionLayers() {
		LayerDef[] defs = fedCache.getDeviceLayers();
		ArrayList ordered = new ArrayList(defs.length);
		// Layers are ordered by the number after the last Y of their suffix, for 0 through 19; a
		// suffix X2Y3 lands in pass 3, and layers with other numbers are left out of the renaming.
		for (int i=0; i<20; i++) {
			for (LayerDef def:defs) {
				LayerDef alt = def;
				String text = DeviceTreeIcons.getLayerSuffix(alt);
				int pos = text.lastIndexOf('Y');
				text = text.substring(pos+1);
				if (Integer.parseInt(text)==i) {
					ordered.add(alt);
				}
			}
		}
		for (Object obj:ordered) {
			LayerDef layer = (LayerDef)obj;
			String text = DeviceTreeIcons.getLayerSuffix(layer);
			String tag = "Clock Region "+text;
			layer.setName(tag);
			ArrayList hier = layer.getHierarchy();
			hier.set(hier.size()-1,tag);
			layer.setShortName(tag);
			Color color = DeviceTreeIcons.getLayerColor(layer);
			// The color is clamped between 10 and 190, then lightened by 10 percent for the dark
			// frame and 30 percent for the light one; fill colors are not touched.
			color = HColorUtils.colorThreshold(color,10,190);
			layer.frameColor = HColorUtils.lighter(color,0.1f);	
			layer.lightFrameColor = HColorUtils.lighter(color,0.3f);
		}
	}
	/**
	 * Updates the Layer colors for the global regions.
	 */
	private void assignRegionColors() {
		// Single-cell devices keep their region layers as they are.
		if (!m_deviceModel.hasMultipleCells()) {
			return;
		}
		final LayerDef[] defs = fedCache.getGlobalLayers();
		LayerDef def;
		for (LayerDef option:defs) {
			def = option;
			def.setInternal(false);
			Color color = DeviceTreeIcons.getSlRegionColor(def);
			color = HColorUtils.colorThreshold(color,10,190);
			def.frameColor = color;
			def.lightFrameColor = HColorUtils.lighter(color,0.3f);
		}
	}
	/**
	 * Applies the theme colors to the used layers.
	 */
	public final void refreshLayerVisibility() {
	    // Without a canvas nothing is applied, so theme colors wait for a later call after one is
	    // attached.
	    if (graphicalView==null) {
	        return;
	    }
		graphicalView.resetCaches(-1);
		boolean dark = isDarkTheme();
		final LayerDef[] defs = XgdLayerUtils.getGlobalDefs();
		LayerDef def;
		for (LayerDef option:defs) {
			def = option;
			if (def==null) {
				continue;
			}
			if (!def.isValid()) {
				continue;
			}
			if (def.isInternal()) {
				continue;
			}
			if (!xgd.m_usedLayerDefs.contains(def.getId())) {
				continue;
			}
			// Bank, clock region and SLR region layers choose between their dark and light colors;
			// other used layers apply their own overrides.
			if (DeviceTreeIcons.isIoBankLayer(def)||
				DeviceTreeIcons.isClockRegionLayer(def)||
				DeviceTreeIcons.isSlRegionLayer(def)) {
				   def.frameColorOverride = dark?def.frameColor : def.lightFrameColor;
				   def.fillColorOverride = dark?def.fillColor : def.lightFillColor;
				   continue;
			} 
			def.applyOverrides(xgd);
		}
	}	

	/**
	 * The view draws only once its XGD holds the macro table.
	 */
	public final boolean isReadyToDraw() {
		return xgd!=null&&macrosLoaded;
	}

	public FedEditor getGraphicalView() {
	    return graphicalView;
	}
	
    public void setGraphicalView(FedEditor gne) {
        this.graphicalView = gne;
        // The XGD learns of the canvas too, when it exists.
        if (xgd!=null) {
            xgd.setGraphicalView(gne);
        }
    }
    /**
     * Detaches the given Canvas.  If another canvas exists,
     * its layers are refreshed.
     * <p>
     * @param gne FedEditor Entry
     */		
	public void detachGraphicalView(FedEditor gne) {
		// Only the current canvas detaches; any other one passed in is ignored.
		if (gne!=graphicalView) {
			return;
		}
		graphicalView = null;
		if (HSystem.isStopGui()) {
			return;
		}
		// In open windows whose projects are not closing, the first hidden device view with a
		// different canvas gets a layer refresh, and the search stops there.
		Collection frames = PlanAhead.sharedInstance().getAllMainWindows();
		for (Object obj:frames) {
			MainWindow mw = (MainWindow)obj;
			if (mw.getProject()!=null&&mw.getProject().isClosing()) {
				continue;
			}
			for (Object item:mw.getPlanAheadTab().getViewContexts()) {
				ViewContext2 vc = (ViewContext2)item;
				if (vc.getHiddenViews()==null) {
					continue;
				}
				for (Object view:vc.getHiddenViews()) {
					DeviceViewBase dv = (DeviceViewBase)view;
					if (dv.getBaseCanvas()==null) {
						continue;
					}
					if (dv.getBaseCanvas()==gne) {
						continue;
					}
					dv.getBaseCanvas().layerStateChanged(null);
					return;
				}
			} 
		} 
	}	

	public Floorplan getSelectionManager() {
		return fedTab.getContext();
	}

	private void setFedTab(DesignState ftab) {
		fedTab = ftab;
	}

	public final DesignState getFedTab() {
		return fedTab;
	}

	public final PlaceApi getPlaceApi() {
		return fedTab.getPlaceApi();
	}

	public final boolean hasFedTab() {
		return fedTab!=null;
	}
	/**
	 * Returns an approximate view tile count, at least 1.
	 */
	public final int getViewableTileCount() {
    	Rectangle vis = graphicalView.getViewableArea();
	    // Viewable area divided by grid.pixelCount: an 800 by 600 area over a count of 1200 gives
	    // 400.
	    double factor = vis.getWidth()*vis.getHeight()/grid.pixelCount; 
	    return Math.max(1, (int)factor);
	}
	/**
	 * Returns an approximate maximum view tile count, at least 1.
	 */
	public final int getMaxTileCount() {
		Dimension vis = graphicalView.getMaxViewableDimension();
	    double factor = vis.getWidth()*vis.getHeight()/grid.pixelCount; 
	    int		count = Math.max(1, (int)factor);
	    // Doubled for routing above zoom 2, then in auxiliary mode multiplied by four above 3.5 or
	    // by two above 2: a base of 100 at zoom 3 with routing in auxiliary mode gives 400.
	    if (fedTab.routingEnabled&&fedTab.zoomLevel>2.0) {
	    	count = count * 2;
	    }
	    if (fedTab.zoomLevel > 3.5) {
	    	if (auxiliaryMode) {
	    		count = count * 4;
	    	}
	    }
	    else if (fedTab.zoomLevel > 2.0) {
	    	if (auxiliaryMode) {
	    		count = count * 2;
	    	}
	    }
	    return count;
	}

    public final boolean isLargeView() {
    	Dimension size = graphicalView.getMaxViewableDimension();
    	// Large when the maximum view area exceeds twice grid.area.
    	double factor = size.getWidth() * size.getHeight() / grid.area;
    	return factor > 2.0;
    }

	public final Pair getPairW() {
		return grid.cornerIndices();
	}

	public final Pair getPairX() {
		return grid.topRightIndex();
	}

	public final Pair getPairY() {
		return grid.bottomLeftIndex();
	}

	public void setManagerMode(int mode) {
		xgd.m_mgr.setMode(mode);
	}

	public void setManagerScale(float scale) {
		xgd.m_mgr.setScale(scale);
	}

	public final int getColumnCount() {
		return columnCount;
	}

	public final int getRowCount() {
		return rowCount;
		
	}

	public final Rectangle getGridRectFor(Rectangle origin) {
		return grid.clampRect(origin);
	}

	public final boolean isGridRectEmpty(Rectangle view) {
		return grid.isNearlyAll(view);
	}
	/**
	 * Returns true if the scaled grid spacing is below two pixels
	 * in both directions.
	 */
	public final boolean isZoomedOut() {
		// With goldenWidth 10, extendedHeight 12 and scale 0.15 the spacings are 1.5 and 1.8, so
		// the view counts as zoomed out.
		double xpad = grid.goldenWidth*getScaleFactor();
		double ypad = grid.extendedHeight*getScaleFactor();
		return xpad<2&&ypad<2;
	}

	public final boolean isColumnVisible(int column) {
		if (auxiliaryMode) {
			// Auxiliary mode looks the tag up in fedCache.m_wideTags by binary search, which needs
			// that array sorted; otherwise the tile's rectangle must be taller than one grid pixel
			// height.
			return HCollectionUtils.binarySearch(fedCache.m_wideTags,column)>=0; 
		} 
		Rectangle bbox = getTileRectById(column);
		return isTallRect(bbox);
	}

	/** Whether the tile takes up room in this view: it has a rectangle of non-zero size. */
	public final boolean isTileVisible(Tile tile) {
		Rectangle bounds = getTileBounds(tile);
		return bounds!=null&&bounds.width>0&&bounds.height>0;
	}

	public final boolean isTileColumnVisible(Tile tile) {
		return isColumnVisible(FedUtils.tileTag(tile));
	}

	public final boolean isRowVisible(int column) {
		if (auxiliaryMode) {
			// Same split with m_tallTags; otherwise the rectangle must be wider than twice the
			// grid pixel width, so with pixelWidth 30 a width of 61 counts and 60 does not.
			return HCollectionUtils.binarySearch(fedCache.m_tallTags,column)>=0;
		}
		Rectangle rect = getTileRectById(column);
		return isWideRect(rect);
	}

	public final boolean isTileRowVisible(Tile tile) {
		return isRowVisible(FedUtils.tileTag(tile));
	}

	public final boolean isTallRect(Rectangle rect) {
		if (rect==null) {
			return false;
		}
		return rect.height>grid.pixelHeight;
	}

	public final boolean isWideRect(Rectangle rect) {
		if (rect==null) {
			return false;
		}
		return rect.width>grid.pixelWidth*2;
	}
	/**
	 * Returns the width of the visible tile at the given column
	 * distance from the index, or 0 if there is none.
	 * <p>
	 * @param index  Tile index
	 * @param prev   "true" for previous Tile
	 * @param margin int number of tiles to check
	 * @return width
	 */
	public final int getAdjacentWidth(int index, boolean prev, int margin) {
		// The index is split into column and row with columnCount. Forward with x 3 and margin 2,
		// column 5 is tried, then columns 6 onward until one has an id; the result is 0 when none
		// does or when the found column is not visible.
		final Pair where = FedUtils.pairOf(index,columnCount);
		int x = ((Integer)where.getObj1()).intValue();
		int y = ((Integer)where.getObj2()).intValue();
		int tag;
		if (!prev&&x+margin<columnCount) {
			tag = grid.idOfIndices(x+margin,y);
			if (tag==-1) {
				for (int i=x+margin+1; i<columnCount; ++i) {
					tag = grid.idOfIndices(i,y);
					if (tag!=-1) {
						break;
					}
				}
				if (tag==-1) {
					return 0; // Off-grid
				}
			}
			if (isColumnVisible(tag)) {
				return getTileRectById(tag).width;
			} 
		}
		else if (prev&&x-margin>=0) {
			tag = grid.idOfIndices(x-margin,y);
			if (tag==-1) {
				for (int i=x-margin-1; i>=0; --i) {
					tag = grid.idOfIndices(i,y);
					if (tag!=-1) {
						break;
					}
				}
				if (tag==-1) {
					return 0; // Off-grid
				}
			}
			if (isColumnVisible(tag)) {
				return getTileRectById(tag).width;
			} 
		}
		return 0;
	}
	/**
	 * Returns the width of the visible row tile at the given column
	 * distance from the index, or 0 if there is none.
	 * <p>
	 * @param index  Tile index
	 * @param prev   "true" for previous Tile
	 * @param margin int number of tiles to check
	 * @return width
	 */
	public final int getAdjacentWidthB(int index, boolean prev, int margin) {
		// Same walk as getAdjacentWidth, but the found tile must pass isRowVisible; the value
		// returned is still its rectangle's width.
		int tileCount = getColumnCount();
		final Pair where = FedUtils.pairOf(index,tileCount);
		int x = ((Integer)where.getObj1()).intValue();
		int y = ((Integer)where.getObj2()).intValue();
		int tag;
		if (!prev&&x+margin<tileCount) {
			tag = grid.idOfIndices(x+margin,y);
			if (tag==-1) {
				for (int i=x+margin+1; i<tileCount; ++i) {
					tag = grid.idOfIndices(i,y);
					if (tag!=-1) {
						break;
					}
				}
				if (tag==-1) {
					return 0; // Off-grid
				}
			}
			if (isRowVisible(tag)) {
				return getTileRectById(tag).width;
			} 
		}
		else if (prev&&x-margin>=0) {
			tag = grid.idOfIndices(x-margin,y);
			if (tag==-1) {
				for (int i=x-margin-1; i>=0; --i) {
					tag = grid.idOfIndices(i,y);
					if (tag!=-1) {
						break;
					}
				}
				if (tag==-1) {
					return 0; // Off-grid
				}
			}
			if (isRowVisible(tag)) {
				return getTileRectById(tag).width;
			} 
		}
		return 0;
	}

	public final Point snapPoint(Point pt) {
		return grid.clampPoint(pt);
	}

	public final boolean isPointOffGrid(Point pt) {
		return grid.isOutside(pt);
	}

	public final boolean isRectOffGrid(Rectangle view) {
		return grid.missesBounds(view);
	}

	public final boolean isGridEmpty() {
		// Returns grid.hasRoutes as is.
		return grid.hasRoutes();
	}

	public final boolean hasColumnPaths(int tab) {
		int[][] info = grid.routesFor(tab);
		return info!=null;
	}

	/** True when the rectangle is narrower or lower than the view's slop, so it is widened to stay visible. */
	public final boolean needsSlop(Rectangle rect) {
		int slop = graphicalView.getSlop();
		return rect.width < slop || rect.height < slop;
	}

	public final int[][] getColumnPaths(int tab) {
		return grid.routesFor(tab);
	}

	public final boolean hasGridPath(int tab, int wire) {
		// True when the grid holds a route for this tile tag and wire.
		return grid.findRoute(tab,wire)!=null;
	}

	public final boolean hasWirePath(WireInstance info) {
		return hasGridPath(FedUtils.tileTag(info.getTile()), FedUtils.wireTag(info));
	}

	public DeviceModel getDeviceModel() {
		return m_deviceModel;
		
	}

	public DeviceOracle getDeviceOracle() {
		return m_deviceModel.getDeviceOracle();
	}

	public DeviceInfo2 getDeviceInfo() {
		return m_deviceModel.getDeviceInfo();
	}

	public DevicePackage getDevicePackage() {
		return m_deviceModel.getDevicePackage();
	}
	/**
	 * Temporarily hides the clock region layers.
	 */	
	private void hideFlaggedLayers() {
		LayerDef[] defs = XgdLayerUtils.getGlobalDefs();
		for (LayerDef def:defs) {
			if (DeviceTreeIcons.isClockRegionLayer(def)) {
				// Marked as temporarily hidden rather than hidden.
				def.setHiddenTemporary(true);
			}
		}
	}

	public final Rectangle getGridBounds() {
		return grid.getBounds();	
	}

	public Graphics2D getGraphics() {
		return xgd.m_mgr.graphics;
	}
	/**
	 * @return "true" if the dark theme is in use
	 */
	public boolean isDarkTheme() {
		return xgd.m_mgr.isBackgroundDark();
	}

	public final double getScaleFactor() {
		return graphicalView.getScaleFactor();
	}
	/* Caches the column and row geometry of the grid. */
	private void initGridArrays() {
		columnWidths = new int[columnCount];
		columnOffsets = new int[columnCount];
		rowHeights = new int[rowCount];
		rowOffsets = new int[rowCount];
		// This local shadows the grid field, which init builds only after these arrays are filled.
		final GridExtrema grid = xgd.getXgdGridExtrema();
		for (int column = 0; column < columnCount; column++) {
			columnOffsets[column] = grid.getColumnStart(column);
			columnWidths[column] = grid.getColumnWidth(column);
			tileGeometry.searchWidth = Math.max(tileGeometry.searchWidth,columnWidths[column]);
		}
		for (int row=0; row < rowCount; row++) {
			// Row offset is the row start minus its height: start 200 and height 40 give 160.
			rowOffsets[row] = grid.getRowStart(row) - grid.getRowHeight(row);
			rowHeights[row] = grid.getRowHeight(row);
			tileGeometry.searchHeight = Math.max(tileGeometry.searchHeight,rowHeights[row]);
		}
	}
	public final void cleanup() {
		// Helpers are cleaned before their fields are nulled; the device model, coordinate set and
		// route builder are kept, and methods that reach the nulled fields throw
		// NullPointerException afterwards.
		m_xgdFile = null;
		fedTab = null;
		if (fedCache!=null) {
			fedCache.cleanup();
		}
		fedCache = null;
		if (shapes!=null) {
			shapes.cleanup();
		}
		shapes = null;
		if (painter!=null) {
			painter.cleanup();
		}
		painter = null;
		if (grid!=null) {
			grid.cleanup();
		}
		grid = null;
		xgd = null;
		fedCmds   = null;
		routeApi    = null;
		graphicalView = null;
		columnOffsets = null;
		rowOffsets    = null;
		columnWidths  = null;
		rowHeights    = null;
		XgdRenderUtils.debug("FedExecutive Disposed");
	}
}
