/*
 * Turns device objects such as tiles, sites, bels, pins, wires, arcs, pip junctions, io banks and
 * clock regions, and also route data, into java.awt shapes, rectangles and points for one cached
 * view, and answers hit tests against screen rectangles. Most lookups first fill the single reused
 * ShapeContext scratch through a get*Xgd builder and hand it to getCellShape. That method either
 * asks the xgd finder or walks the tile's top-level macro call when macros are loaded. Wires and
 * arcs can instead be resolved through interval tables from view.grid, which lead through nested
 * layers to a helper macro or a primitive. Route methods merge these pieces into one unconnected
 * Path2D and record arc direction pairs in viewData.macroList. The fields shape, rect, point,
 * polygon, segmentA/B and x1..y2 are shared scratch that many calls overwrite, so a result must be
 * used before the next call, and nothing may be called after cleanup.
 */
package ui.views.fedshapes;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.Arc;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.IoBank;
import ui.data.device.PipJunction;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.hddm.SiteInfo;
import ui.data.device.refs.TileWireRef;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteTypeConnInstance;
import ui.data.fed.proto.SiteSide;
import ui.data.fed.proto.HARTMultiPline;
import ui.data.fed.proto.SitePinFlyline;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.SitePinResource;
import ui.data.fed.proto.TileArcResource;
import ui.data.fed.proto.PartiallyRoutedResource;
import ui.data.fed.proto.UnroutedLayer;
import ui.data.fed.proto.RouteNodeLink;
import ui.data.fed.proto.RouteNodePart;
import ui.data.fed.proto.TileWireResource;
import ui.data.fed.proto.BelResource;
import ui.data.fed.proto.UnroutedResource;
import ui.data.fed.proto.SitePip;
import ui.data.fed.proto.SiteRouteResource;
import ui.data.fed.proto.TileExtrema;
import ui.data.fed.proto.AbstractUnrouted;
import ui.data.physdb.NetProxy;
import ui.data.physdb.RouteSolder;
import ui.data.place.placement.PlacedSite;
import ui.data.place.placement.PlacedTile;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.XgdNode;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.primitive.LinePrimitive;
import ui.data.xgd.db.primitive.PolyLineShape;
import ui.data.xgd.db.primitive.PolygonShape;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.utils.HSystem;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.enummap.CachedView;
import ui.views.enummap.cache.TileContext;
import ui.views.fed.util.FedUtils;

/*
 * Builds the screen shapes of device and route objects for a cached view.
 */
public final class FedShapeBuilder {
	
	/**
	 * Source of the grid tables, fed commands, tab settings, device model and route API that every
	 * lookup consults; set to null by cleanup.
	 */
	private CachedView 				view;
	private Xgd 					xgd;
	/**
	 * The view's fed cache, captured at construction. It supplies the macro call per tile index
	 * (m_blocksByTag), the origin added to every macro offset, the triplet builders and macroList.
	 */
	private TileContext 			viewData;
	/**
	 * Scratch result reused by many methods, so its value only holds until the next call on this
	 * builder.
	 */
	private Shape 					shape;
	private Rectangle 				rect;
	private Polygon 				polygon;
	private Line2D 					segmentA;
	private Line2D 					segmentB;
	private Point2D 				point;
	/**
	 * Line endpoints filled by loadStartPoint/loadEndPoint and by the flyline loops; a start must
	 * be loaded before its end values are read together with it.
	 */
	private int 					x1, y1, x2, y2;
	private Line2D 					tempLine;	
	/**
	 * The one ShapeContext reused by every get*Xgd builder. Each builder clears or resets it, so a
	 * context returned by one builder is overwritten by the next and must be used up first.
	 */
	private ShapeContext			scratch;
	
	
	
	/**
	 * Copies view.xgd and view.fedCache once, so later reassignment of those view fields is not
	 * seen by this builder.
	 */
	public FedShapeBuilder(CachedView view) {	
		this.scratch = new ShapeContext();
		this.view = view;
		this.xgd = view.xgd;
		this.viewData = view.fedCache;
	}
	

	//------------------------------------------------------------------------
	// Public Interface (Get Shape Functions)
	//------------------------------------------------------------------------
	
	public final Shape getSelectableShape(Selectable obj, boolean scale) {
		
		// This debug line runs on every call, before the selectable is even checked, so successful
		// lookups log too.
		XgdRenderUtils.debug("This selectable should have a dedicated getShape function: " + obj + " - " + obj.getTypeName());
		
		// FIRST: check that the selectable is ok
		ShapeContext sc = getSelectableXgd(obj);		
		// getSelectableXgd gives null for kinds it has no case for and for io banks hidden in the
		// current device model.
		if (sc == null)  {
			return null;
		}
		
		// NEXT: do just the primary of the object
		this.shape = getCellShape(sc);
		if (shape == null) {
			return null;
		}
		
		// finally: append any helper primitives
		if (sc.hasEntries()) {
			// With scale the result is the union of the bounds of the primary and of every helper
			// shape; without scale all shapes are appended unconnected to one path, so no helper
			// is lost.
			if (scale) {
				this.rect = GeometryUtils.getBounds(shape);
				for (int i=0; i < sc.entryCount; ++i) {
					rect = rect.union(GeometryUtils.getBounds(sc.shapes[i]));
				}
				shape = rect;
			}
			else {
				Path2D path = new Path2D.Double(shape);
				for (int i=0; i < sc.entryCount; ++i) {
					path.append(sc.shapes[i], false);
				}
				shape = path;
			}
		}
	
		// With scale and no helper entries, this is the step that reduces the primary shape to its
		// bounds.
		if (shape != null && scale) {
			shape = GeometryUtils.getBounds(shape);
		}
		
		return shape;

	}
	
		
	/**
	 * Same merge as getSelectableShape for a context the caller built; its helper entries are read
	 * after the primary lookup, so bChain must not be rebuilt in between.
	 */
	public final Shape getCellShape(ShapeContext bChain, boolean scale) {
		this.shape = getCellShape(bChain);
		if (shape == null) {
			return null;
		}
		
		// finally: append any helper primitives
		if (bChain.hasEntries()) {
			if (scale) {
				this.rect = GeometryUtils.getBounds(shape);
				for (int i=0; i < bChain.entryCount; ++i) {
					rect = rect.union(GeometryUtils.getBounds(bChain.shapes[i]));
				}
				shape = rect;
			}
			else {
				Path2D path = new Path2D.Double(shape);
				for (int i=0; i < bChain.entryCount; ++i) {
					path.append(bChain.shapes[i], false);
				}
				shape = path;
			}
		}
	
		if (shape != null && scale) {
			shape = GeometryUtils.getBounds(shape);
		}
		
		return shape;
	}
	
	/**
	 * Chooses where the shape comes from: the xgd finder when macros are not loaded, when the
	 * chain has a single index and is not a tile, or when the tile has no macro call; otherwise
	 * the tile's top-level macro is walked from the view origin plus the macro call offset.
	 */
	public final Shape getCellShape(ShapeContext bChain) {
		
		Shape result = null;
		
		if (!view.macrosLoaded) {
			result = xgd.m_finder.getShape(bChain);
		}
		else if (bChain.indices.size() > 1 || bChain.getXgdType() == XgdType.XGD_TILE) {
			// The first index is the tile tag; FedUtils.getIndex turns it into the slot looked up
			// in m_blocksByTag.
			int toplevel = bChain.indices.get(0);
			MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(toplevel)];
			if (mc == null) {
				result = xgd.m_finder.getShape(bChain);
			}
			else {
				// These xgd fields are reassigned on every macro lookup, so afterwards they hold
				// the values of the last tile looked up here or in cellIntersects.
				this.xgd.setCurrentTag(toplevel);
				this.xgd.setToplevelTag(toplevel);
				int toplevelMacro = mc.getMacroIndex();
				this.xgd.m_currentLayer = this.xgd.m_macros[toplevelMacro].getFirstLayer();
				// The last argument is min(1, size-1): a chain holding only the tile index passes
				// 0 and any deeper chain passes 1; for example tile, site and bel (3 indices) give
				// min(1, 2) = 1.
				result = this.xgd.m_macros[toplevelMacro].m_layers[0].getShape(this.xgd, 
								this.xgd.m_toplevelMacro, bChain, 
								viewData.m_originX + mc.getOffsetX(), viewData.m_originY + mc.getOffsetY(), 
								Math.min(1, bChain.indices.size()-1));
			}
		}
		else {
			result = xgd.m_finder.getShape(bChain);
		}

		return result;
	}
	
	// The primary shape followed by every helper shape, none of them merged
	public final ArrayList getShapeParts(ShapeContext sc) {
		// The helper entries of sc stay separate list elements after the primary instead of being
		// merged; a missing primary gives an empty list, not null.
		this.shape = getCellShape(sc);
		if (this.shape == null) {
			return new ArrayList();
		}
		ArrayList list = new ArrayList(sc.hasEntries() ? sc.entryCount + 1 : 1);
		list.add(this.shape);
		if (sc.hasEntries()) {
			for (int i=0; i < sc.entryCount; ++i) {
				list.add(sc.shapes[i]);				
			}
		}
		return list;
	}
	
	public final Rectangle getSelectableRect(Selectable sl) {
		// The cast holds because with scale true getSelectableShape ends by passing the shape
		// through GeometryUtils.getBounds, or returns null.
		return (Rectangle) getSelectableShape(sl, true);
	}
	
	/**
	 * Follows the same three-way choice as getCellShape, calling intersects where that method
	 * calls getShape, and leaves the same xgd tag and layer state behind.
	 */
	public final boolean cellIntersects(ShapeContext bChain, Rectangle region) {
		
		// this determines if some generic cell intersects the rectangle
		boolean flag = false;
		
		if (!view.macrosLoaded) {
			flag = xgd.m_finder.intersects(bChain, region);
		}
		else if (bChain.indices.size() > 1 || bChain.getXgdType() == XgdType.XGD_TILE) {
			int toplevel = bChain.indices.get(0);			
			MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(toplevel)];
			if (mc == null) {
				flag = xgd.m_finder.intersects(bChain, region);
			}
			else {
				this.xgd.setCurrentTag(toplevel);
				this.xgd.setToplevelTag(toplevel);
				int toplevelMacro = mc.getMacroIndex();
				this.xgd.m_currentLayer = this.xgd.m_macros[toplevelMacro].getFirstLayer();				
				// The macro intersect walk reads the query region from the shared hitRect, so it
				// must be set before the call.
				xgd.m_mgr.hitRect.setRect(region);
				flag = this.xgd.m_macros[toplevelMacro].m_layers[0].intersects(this.xgd, 
								this.xgd.m_toplevelMacro, bChain, 
								viewData.m_originX + mc.getOffsetX(), viewData.m_originY + mc.getOffsetY(), 
								Math.min(1, bChain.indices.size()-1));
			}
		}
		else {
			flag = xgd.m_finder.intersects(bChain, region);
		}
		
		return flag;
	}

	
	
	//------------------------------------------------------------------------
	// Public Interface (Get Tile Rectangle)
	//------------------------------------------------------------------------
	
	// Given a tile, return its corresponding Rectangle
	public final Rectangle getTileRect(Tile t) {
		// The tile rectangle comes from getCellShape without scaling and is also left in this.rect
		// for the caller.
		this.rect = getTileRectById(FedUtils.tileTag(t));
		return this.rect;
	}
	
	public final Point2D getTileCenter(Tile t) {
		return GeometryUtils.getCenter(getTileRect(t));
	}
	
	public final Point getTilePoint(Tile t) {
		Rectangle r = getTileRect(t);
		return (r == null) ? (null) : (new Point((int)r.getY(), (int)r.getX()));
	}
	
	// Given a tile tag, return the center location
	public final Point2D getTileCenterPoint(int t) {
		// getTileRectById runs twice, once for the null test and once for the value; the center is
		// mapped through the xgd transform, so the result is in screen coordinates.
		return (getTileRectById(t) == null) ? (null) : (GeometryUtils.getScreenCenter(getTileRectById(t), xgd.m_mgr.transform));
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Get Site Rectangle)
	//------------------------------------------------------------------------
	
	// Given a site, return its corresponding Rectangle
	public final Rectangle getSiteRect(Site s) {
		// The long site key is split with tagHigh into the tile tag and with tagLow into the site
		// index passed on.
		long sl = view.getSiteKey(s);
		this.rect = getSiteRectById(FedUtils.tagHigh(sl), FedUtils.tagLow(sl));			
		// A missing rectangle is only logged when macros are loaded and the site is not virtual;
		// virtual sites and the finder path never log.
		if (this.rect == null && this.view.macrosLoaded && !s.isVirtual()) {
			XgdRenderUtils.debug("shape missing for site: " + s + " (tile: " + s.getTile() + ")");
		}
		return rect;
	}
		
	// Given a site tag and site type, return its corresponding Rectangle
	public final Rectangle getSiteRectById(int t, int i) {
		// With finalize true getCellShape returns the bounds, which is why the cast to Rectangle
		// holds.
		return (Rectangle) getSiteShapeById(t, i, true);
	}
	
	// this version widens the rectangle by 50 on each side
	public final Rectangle getSiteRect(Site s, boolean scale) {
		this.rect = getSiteRect(s);
		// Only the x extent grows, and only when the tab's expandSites is on: a site at x=100
		// width 40 becomes x=50 width 140, while y and height stay.
		if (rect != null && scale && view.fedTab.expandSites) {
			return new Rectangle(this.rect.x - 50, this.rect.y, 
						this.rect.width + 100, this.rect.height);
		}
		return rect;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Site Shape)
	//------------------------------------------------------------------------

	public final Shape getSiteShape(Site s, boolean multiPolygon) {
		
		long sl = view.getSiteKey(s);
		int tag = FedUtils.tagHigh(sl);
		int type = FedUtils.tagLow(sl);
		
		// finalize false keeps the real outline of the site instead of its bounds.
		this.shape = getSiteShapeById(tag, type, false);
		if (this.shape == null) {
			if (this.view.macrosLoaded && !s.isVirtual()) {
				XgdRenderUtils.debug("shape missing for site: " + s + " (tile: " + s.getTile() + ")");	
			}
			return null;
		}
		
		// Pin shapes are appended only when the caller asks for them and the tab shows site pins;
		// otherwise the bare site shape is returned.
		if (multiPolygon && view.fedTab.isSitePinVisible()) {
			
			Path2D path = new Path2D.Double(this.shape);
			
			// Each SiteInfo supplies pin tags, but every pin is looked up with this site's own tag
			// and type from the key; pins without geometry are skipped.
			for (SiteInfo p : (List<SiteInfo>) this.view.getDeviceOracle().getRawSitesForSites(Arrays.asList(new Site[]{s}))) {
				Iterator it = p.getSitePinTagsList().iterator();
				while (it.hasNext()) {
					this.shape = getSitePinShapeById(tag, type, (Integer) it.next(), false);
					if (this.shape == null) {
						continue;
					}
					path.append(this.shape, false);
				}
			}
			
			return path;	
		}
		
		return shape;
	}
	
	// Gets the center point of this site
	public final Point2D getSiteCenter(int tag, int type) {
		// Screen point of the site: its rectangle center mapped through the xgd transform, or null
		// when the site has no geometry.
		Rectangle r = getSiteRectById(tag, type);
		return (r == null) ? (null) : GeometryUtils.getScreenCenter(r, xgd.m_mgr.transform);
	}
	
	// Does this site intersect with screen rectangle given by rect
	public final boolean siteIntersects(Site s, Rectangle rect) {
		long sl = view.getSiteKey(s);
		return siteIntersectsById(FedUtils.tagHigh(sl), FedUtils.tagLow(sl), rect);
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Wire Shape)
	//------------------------------------------------------------------------
	
	public final boolean wireIntersects(WireInstance w, Rectangle rect) {
		
		// Wire hit tests go through helperIntersects, with the tile's packed type index as the key
		// into the interval tables.
		int tag = FedUtils.tileTag(w.getTile());
		
		return helperIntersects(tag, view.fedCmds.getTileTypeIndexPacked(tag), FedUtils.wireTag(w), rect);
	}
	
	public final boolean nodeIntersects(Node2 n, Rectangle rect) {	
		
		// Stops at the first tile wire of the node that intersects; a node with no wires, or with
		// no hits, yields false.
		for (TileWireRef l : (List<TileWireRef>) n.getTileWires(view.m_deviceModel)) {
			if (helperIntersects(l.getTileTag(), view.fedCmds.getTileTypeIndexPacked(l.getTileTag()), l.getWireTag(), rect)) {
				return true;
			}
		}
		
		return false;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Io Bank / Pip Rectangles)
	//------------------------------------------------------------------------
	
	public final ArrayList getIoBankRects(IoBank iob) {
		// With finalize false getIoBankShapeById returns the primary rectangle only; the helper
		// shapes are then read from the scratch context that lookup used, and each one is cast to
		// Rectangle.
		this.rect = (Rectangle) getIoBankShapeById(FedUtils.ioBankTag(iob), false);
		if (this.rect == null) {
			return new ArrayList();
		}
		ArrayList list = new ArrayList(1);
		list.add(this.rect);
		if (scratch.hasEntries()) {
			for (int i=0; i < scratch.entryCount; ++i) {
				list.add((Rectangle) scratch.shapes[i]);
			}
		}
		return list;
	}
	
	public final Rectangle getPipRect(PipJunction pip, boolean withArcs) {
		// Starts from the pip bounds and widens them by the bounds of each arc that matches the
		// tab filter; arcs without geometry leave the rectangle unchanged.
		this.rect = (Rectangle) getPipShape(pip, true);
		if (this.rect != null && withArcs) {
			for (Arc2 a : (ArrayList<Arc2>) pip.getNodesMatching(view.fedTab)) {
				Rectangle r = (Rectangle) getArcShape(a, true);
				if (r != null) {
					this.rect = this.rect.union(r);
				}
			}
		}
		return this.rect;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Wire / Node Anchors)
	//------------------------------------------------------------------------
	
	// Point of the wire (vertex or segment midpoint) closest to the center of its bounds
	public final Rectangle getWireAnchor(WireInstance w) {
		// The bounds are fetched first only for their center; the unfinalized shape is then walked
		// for candidate points.
		Rectangle bounds = (Rectangle) getWireShape(w, true);
		if (bounds == null) {
			return null;
		}
		double centerX = bounds.getCenterX();
		double centerY = bounds.getCenterY();
		this.shape = getWireShape(w, false);
		if (this.shape == null) {
			return null;
		}
		int count = 0;
		Point2D.Double nearest = new Point2D.Double();
		Point2D.Double prev = new Point2D.Double();
		PathIterator pi = this.shape.getPathIterator(null);
		double[] coords = new double[6];
		// Candidates are every path vertex (coords[0], coords[1]) and the midpoint between each
		// vertex and the one before it, and the one closest to the bounds center wins. For
		// vertices (0,0) and (10,10) with center (5,5), both vertices lie about 7.07 away and the
		// midpoint (5,5) lies 0 away, so the midpoint is chosen.
		while (!pi.isDone()) {
			pi.currentSegment(coords);
			// The first vertex seeds both nearest and prev; later points replace nearest only when
			// strictly closer, so on a tie the earlier point stays.
			if (count == 0) {
				nearest = new Point2D.Double(coords[0], coords[1]);
				prev = nearest;
			}
			else {
				Point2D.Double current = new Point2D.Double(coords[0], coords[1]);
				if (current.distance(centerX, centerY) < nearest.distance(centerX, centerY)) {
					nearest = current;
				}
				double midX = (prev.getX() + coords[0]) / 2.0;
				double midY = (prev.getY() + coords[1]) / 2.0;
				Point2D.Double mid = new Point2D.Double(midX, midY);
				if (mid.distance(centerX, centerY) < nearest.distance(centerX, centerY)) {
					nearest = mid;
				}
				prev = current;
			}
			count++;
			pi.next();
		}
		// The chosen point is wrapped in a one-vertex path and passed to getBounds, so the anchor
		// comes back as a Rectangle like the other bounds methods.
		Path2D marker = new Path2D.Double(Path2D.WIND_NON_ZERO, 1);
		marker.moveTo(nearest.getX(), nearest.getY());
		return GeometryUtils.getBounds(marker);
	}
	
	// Point of the node's wires closest to the center of the node bounds
	public final Rectangle getNodeAnchor(Node2 n) {
		Rectangle bounds = (Rectangle) getNodeShape(n, true);
		if (bounds == null) {
			return null;
		}
		// nearest is seeded from the very first vertex of the first wire with geometry (count ==
		// 0), while prev restarts per wire (wireCount), so no midpoint ever joins the end of one
		// wire to the start of the next.
		double centerX = bounds.getCenterX();
		double centerY = bounds.getCenterY();
		int count = 0;
		Point2D.Double nearest = new Point2D.Double();
		for (TileWireRef ref : (List<TileWireRef>) n.getTileWires(view.m_deviceModel)) {
			this.shape = getWireShapeById(ref.getTileTag(), ref.getWireTag(), false);
			if (this.shape == null) {
				continue;
			}
			int wireCount = 0;
			Point2D.Double prev = new Point2D.Double();
			PathIterator pi = this.shape.getPathIterator(null);
			double[] coords = new double[6];
			while (!pi.isDone()) {
				pi.currentSegment(coords);
				if (count == 0) {
					nearest = new Point2D.Double(coords[0], coords[1]);
				}
				else {
					Point2D.Double current = new Point2D.Double(coords[0], coords[1]);
					if (current.distance(centerX, centerY) < nearest.distance(centerX, centerY)) {
						nearest = current;
					}
				}
				if (wireCount == 0) {
					prev = new Point2D.Double(coords[0], coords[1]);
				}
				else {
					double midX = (prev.getX() + coords[0]) / 2.0;
					double midY = (prev.getY() + coords[1]) / 2.0;
					Point2D.Double mid = new Point2D.Double(midX, midY);
					if (mid.distance(centerX, centerY) < nearest.distance(centerX, centerY)) {
						nearest = mid;
					}
					prev = new Point2D.Double(coords[0], coords[1]);
				}
				count++;
				wireCount++;
				pi.next();
			}
		}
		Path2D marker = new Path2D.Double(Path2D.WIND_NON_ZERO, 1);
		marker.moveTo(nearest.getX(), nearest.getY());
		return GeometryUtils.getBounds(marker);
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Node Shape)
	//------------------------------------------------------------------------
	
	public final Shape getNodeShape(Node2 n, boolean finalize) {
		if (n == null) {
			return null;
		}
		List wires = n.getTileWires(view.m_deviceModel);
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, wires.size());
		boolean found = false;
		// All wire shapes of the node go into one path without connecting them; null comes back
		// only when no wire had geometry, and finalize reduces the path to its bounds.
		for (TileWireRef ref : (List<TileWireRef>) wires) {
			this.shape = getWireShapeById(ref.getTileTag(), ref.getWireTag(), false);
			if (this.shape == null) {
				continue;
			}
			found = true;
			path.append(this.shape, false);
		}
		if (!found) {
			return null;
		}
		if (finalize) {
			return GeometryUtils.getBounds(path);
		}
		return path;
	}
	
	public final Shape getNodePartsShape(Node2 n) {
		// Parts come from the route API filtered by the tab; parts whose geometry RouteShapes
		// cannot convert are skipped, so a non-empty part list can still give an empty path rather
		// than null.
		List parts = view.routeApi.getNodeParts(n, view.fedTab);
		if (HCollectionUtils.isEmpty(parts)) {
			return null;
		}
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, parts.size());
		for (RouteNodePart part : (List<RouteNodePart>) parts) {
			Shape temp = RouteShapes.toShape(view.xgd, part.getGeometry(), false);
			if (temp != null) {
				path.append(temp, false);
			}
		}
		return path;
	}
	
	public final Shape getNodeLinksShape(Node2 n) {
		// Same pattern as getNodePartsShape, over the node's links instead of its parts.
		List links = view.routeApi.getNodeLinks(n, view.fedTab);
		if (HCollectionUtils.isEmpty(links)) {
			return null;
		}
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, links.size());
		for (RouteNodeLink link : (List<RouteNodeLink>) links) {
			Shape temp = RouteShapes.toShape(view.xgd, link.getGeometry(), false);
			if (temp != null) {
				path.append(temp, false);
			}
		}
		return path;
	}
	
	public final ArrayList getNodeShapes(Node2 n) {
		// One element per wire with geometry, in the node's wire order; wires without geometry are
		// dropped, so list positions need not match getTileWires positions.
		List wires = n.getTileWires(view.m_deviceModel);
		ArrayList list = new ArrayList(wires.size());
		for (TileWireRef ref : (List<TileWireRef>) wires) {
			this.shape = getWireShapeById(ref.getTileTag(), ref.getWireTag(), false);
			if (this.shape == null) {
				continue;
			}
			list.add(this.shape);
		}
		return list;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Route Solder Shape)
	//------------------------------------------------------------------------
	
	public final Shape getSolderShape(RouteSolder solder, Arc2 arc, boolean finalize) {
		// The solder shape is the node's wire shapes plus the arc shape; when the solder has a
		// node whose wires have no geometry, null comes back even if the arc has a shape.
		Path2D path = null;
		Node2 node = solder.getNode();
		if (node != null) {
			path = (Path2D) getNodeShape(node, false);
			if (path == null) {
				return null;
			}
		}
		if (arc == null) {
			if (finalize) {
				return GeometryUtils.getBounds(path);
			}
			return path;
		}
		Shape arcShape = getArcShape(arc, false);
		if (arcShape != null) {
			// When the solder has no node, the path is created only once an arc shape exists.
			if (path == null) {
				path = new Path2D.Double(Path2D.WIND_NON_ZERO, 1);
			}
			path.append(arcShape, false);
		}
		if (finalize) {
			return GeometryUtils.getBounds(path);
		}
		return path;
	}
	
	public final Pair getSolderShapes(RouteSolder solder, Arc2 arc) {
		// Node and arc shapes are returned separately as a Pair and either may be null, except
		// that a node without geometry makes the whole result null and, in architect or debug
		// mode, prints a banner.
		Shape nodeShape = null;
		Node2 node = solder.getNode();
		if (node != null) {
			nodeShape = getNodeShape(node, false);
			if (nodeShape == null) {
				if (HSystem.isGuiArchitectMode() || HSystem.isDebugFed()) {
					HSystem.out("******************************************************************");
					HSystem.out("ERROR: MISSING NEIGHBOR ROUTE SOLDER: '" + solder + "'");
					HSystem.out("******************************************************************");
				}
				return null;
			}
		}
		Shape arcShape = arc != null ? getArcShape(arc, false) : null;
		return new Pair(nodeShape, arcShape);
	}
	
	public final ArrayList getSiteRects(Site s) {
		// The site rectangle is always the first element, even when null; pin markers follow only
		// when the tab shows site pins.
		this.rect = getSiteRect(s);
		if (!view.fedTab.isSitePinVisible()) {
			ArrayList list = new ArrayList(1);
			list.add(this.rect);
			return list;
		}
		List refs = view.getDeviceOracle().getRawSitesForSites(Arrays.asList(new Site[]{s}));
		// The capacity presizes for about 50 pins per SiteInfo; the list still grows beyond that.
		ArrayList list = new ArrayList(refs.size() * 50);
		list.add(this.rect);
		for (SiteInfo ref : (List<SiteInfo>) refs) {
			for (Integer id : ref.getSitePinTagsList()) {
				// Unlike getSiteShape, each pin uses the SiteInfo's own tile and site tags, and
				// finalize true turns every pin into a marker rectangle.
				this.rect = (Rectangle) getSitePinShapeById(ref.getTileTag(), ref.getSiteTag(), id.intValue(), true);
				if (this.rect == null) {
					continue;
				}
				list.add(this.rect);
			}
		}
		return list;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Bel Shape)
	//------------------------------------------------------------------------

	public final Shape getBelShape(Bel b, boolean thorough) {
		// A bel is addressed by the tile tag of its site definition, the view's index of its site
		// and the bel tag; the same three values feed getBelXgd.
		return getBelShapeById(
				FedUtils.tileTag(b.getSiteDef()),
				view.getSiteIndex(b.getSite()),
				FedUtils.belTag(b),
				thorough
				);
	}
	
	// only grabs the primary SiteTypeNet representing the bel
	public final ArrayList getBelShapes(Bel bl) {		
		// The primary shape comes first, followed by the helper shapes, as produced by
		// getShapeParts.
		return getBelShapesById(
					FedUtils.tileTag(bl.getSiteDef()),
					view.getSiteIndex(bl.getSite()), 
					FedUtils.belTag(bl)
					);
	}
	
	/**
	 * A bel pin adds its pin tag as a sub-tag after the tile tag, site index and bel tag.
	 */
	public final Shape getBelPinShape(BelPin bp, boolean finalize) {
		return getBelPinShapeById(
					FedUtils.tileTag(bp.getSiteTile()), 
					view.getSiteIndex(bp.getSite()), 
					FedUtils.belTag(bp.getSiteBel()), 
					FedUtils.belPinTagOf(bp),
					finalize
					);
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Site Pin Shape)
	//------------------------------------------------------------------------
	
	public final Shape getSitePinShape(SitePin s, boolean finalize) {
		return getSitePinShapeById(
				FedUtils.tileTag(s.getTile()), 
				view.getSiteIndex(s.getSite()), 
				FedUtils.sitePinTag(s),
				finalize
				);
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Site Type Net Shape)
	//------------------------------------------------------------------------

	public final Shape getSiteTypeNetShape(DeviceSiteTypeNet n, boolean finalize) {
		
		// Every connection of the net with geometry is appended; null connections and missing
		// shapes are skipped, and finalize gives the outline through GeometryUtils.getOutline
		// rather than the bounds.
		int count = n.getNumConns();
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, count);
		boolean found = false;
		for (int i=0; i < count; ++i) {
			SiteTypeConnInstance sc = n.getConnection(i);
			if (sc != null) {
				shape = getSiteTypeConnShape(sc, false);
				if (shape != null) {
					path.append(shape, false);
					found = true;
				}
			}
		}
		shape = (found) ? (path) : (null);
		
		if (shape != null && finalize) {
			return GeometryUtils.getOutline(shape);
		}
		
		return shape;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Site Type Conn Shape)
	//------------------------------------------------------------------------
	
	public final Shape getSiteTypeConnShape(SiteTypeConnInstance s, boolean finalize) {
		return getSiteTypeConnShapeById(
				FedUtils.tileTag(s.getTile()), 
				view.getSiteIndex(s.getSite()),
				FedUtils.connInstanceTag(s),
				finalize
				);
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Switch/Connbox Shape)
	//------------------------------------------------------------------------
	
	public final Rectangle getSwitchboxRect(Switchbox s) {
		// A switchbox is looked up by its tile tag and its index within the tile.
		return getSwitchboxRectById(
				FedUtils.tileTag(s.getTile()), 
				s.getIndex()
				); 
	}
	
	public final Rectangle getConnboxRect(ConnectivityBox c) {
		// A connectivity box is located by the tile tag of its node and its row.
		return getConnboxRectById(
				FedUtils.tileTag(c.getNode()), 
				c.getRow()
				);
	}

	public final Shape getConnboxPortShape(ConnboxPort p, boolean finalize) {
		// A port adds its column as a sub-tag under the row of its box.
		return getConnboxPortShapeById(
				FedUtils.tileTag(p.getNode()),
				p.getBox().getRow(),
				p.getColumn(),
				finalize
				);
	}	
	
	
	//------------------------------------------------------------------------
	// Public Interface (Wire Shape)
	//------------------------------------------------------------------------
	
	public final Shape getWireShape(WireInstance w, boolean finalize) {
		return getWireShapeById(
				FedUtils.tileTag(w.getTile()),
				FedUtils.wireTag(w),
				finalize
				);
	}

	/**
	 * The wire's shape in the given xgd block of the tile: its helper primitive when the geometry
	 * index has arc prims, otherwise the wire cell.
	 */
	public final Shape getWireShape(int t, int xgdTag, int wire, boolean finalize, boolean diag) {
		if (view.grid.hasArcs()) {
			return getHelperPrimShape(t, xgdTag, wire, finalize, diag);
		}
		return getCellShape(getWireXgd(t, wire), finalize);
	}

	public final Shape getWireShapeById(int t, int wire, boolean finalize) {
		
		// Wires with a grid path are drawn from the pip junction primitives listed in the column
		// paths; that path takes precedence over the helper interval lookup.
		if (view.hasGridPath(t, wire)) {
			
			// hardwired pip junction			
			shape = getPipJunctionWireShape(t, wire);
			if (shape == null) {
				return null;
			}
			
			if (finalize) {
				return GeometryUtils.getBounds(shape);
			}			
			return shape;
		}
		// Otherwise the helper primitive is looked up with diag true; with finalize the bounds are
		// built from the non-diag shape.
		return getHelperPrimShape(t, view.fedCmds.getTileTypeIndexPacked(t), wire, finalize, true);
	}
	
	
	//
	// watch performance here
	//
	public final ArrayList getTileHits(Tile tile, Rectangle rect) {
		// Each row of the column paths is {wire id, primitive index, ...}, and rows holding only a
		// wire id are skipped.
		int tag = FedUtils.tileTag(tile);
		ArrayList list = new ArrayList();
		int[][] ar = view.getColumnPaths(tag);
		// A tile without column paths gives null, while column paths with no hits give an empty
		// list, so callers must handle both.
		if (null == ar) return null;
		
		for (int i=0; i < ar.length; ++i) {
			int id = ar[i][0];							
			if (ar[i].length >= 2) {
				Quadruplet q = findHelperMacro(tag, id);
				if (q != null) {										
					XgdMacro macro = (XgdMacro) q.getObj1();
					XgdPrimitive[] p = macro.m_prims;
					
					for (int j = 1; j < ar[i].length; ++j) {										
						// A primitive index past the macro's prim array ends that row's scan. A
						// wire is added once per hit primitive, so the list can repeat a wire.
						if (p.length <= ar[i][j]) {
							break;
						}												
						// Quadruplet positions 2 and 3 carry the absolute x and y of the helper
						// macro computed by findHelperMacro.
						if (p[ar[i][j]].hitTestRect(xgd, ((Integer) q.getObj2()).intValue(), ((Integer) q.getObj3()).intValue(), rect)) {
							list.add(FedUtils.wireFromTile(tile, id));
						}
					}
				}
			}
		}
		
		return list;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Pip Junction Shape)
	//------------------------------------------------------------------------
	
	public final Shape getPipJunctionWireShape(int tag, int type) {
		
		// Only the first row whose wire id equals type is used; its primitives are drawn at the
		// helper macro position with diag true and appended unconnected, and null comes back when
		// no row matches or no helper macro is found.
		int[][] ar = view.getColumnPaths(tag);
		if (null == ar) return null;
		
		for (int i = 0; i < ar.length; ++i) {
			if (type == ar[i][0]) {
				if (ar[i].length >= 2) {
					Quadruplet q = findHelperMacro(tag, type);
					if (q != null) {										
						// make into a path2d						
						XgdMacro macro = (XgdMacro) q.getObj1();
						XgdPrimitive[] p = macro.m_prims;
						Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, ar[i].length);
					
						for (int j = 1; j < ar[i].length; ++j) {
							shape = p[ar[i][j]].getShape(
											view.xgd, 
											((Integer) q.getObj2()).intValue(), 
											((Integer) q.getObj3()).intValue(), true);
							path.append(shape, false);
						}
						
						return path;
					}
				}
			} 
		}
		
		return null;
	}
	
	
	public final Shape getPipShape(PipJunction pip, boolean finalize) {
		
		// pip's switchbox
		int id = (pip.getSwitchbox() != null) ? pip.getSwitchbox().getIndex() : 30;
		shape = getPipJunctionShapeById(FedUtils.tileTag(pip.getTile()), id, pip.getPipId(), finalize);
		
		if (shape == null) {
			// make second attempt by using device specific switchbox tag
			shape = getPipJunctionShapeById(FedUtils.tileTag(pip.getTile()), 286, pip.getPipId(), finalize);
		}
		
		return shape;
	}
	
	
	//------------------------------------------------------------------------
	// Public Interface (Arc Shape)
	//------------------------------------------------------------------------
	
	public final Shape getArcShape(Arc2 a, boolean finalize) {
		
		// first try the arc primitive
		if (view.grid.hasArcs()) {
			int tag = FedUtils.tileTag(a.getTile());
			shape = getArcPrimShape(tag, view.fedCmds.getTileTypeIndexPacked(tag), FedUtils.arcTag(a), finalize, true);
			if (shape != null) {
				return shape;
			}
		}
		
		// switchbox id
		int id = (a.getNet() != null) ? a.getNet().getIndex() : 30;		
		shape = getArcShapeById(FedUtils.tileTag(a.getTile()), id, FedUtils.arcTag(a), finalize);
		
		if (shape == null) {
			// attempt getting this arc if it falls into another switchbox
			shape = getArcShapeById(FedUtils.tileTag(a.getTile()), 286, FedUtils.arcTag(a), finalize);
			
			if (shape == null) {
				// last attempt without a switchbox
				shape = getArcShapeById(FedUtils.tileTag(a.getTile()), -1, FedUtils.arcTag(a), finalize);			
			}	
		}
		
		// A miss is logged only in architect mode with macros loaded, and never for pseudo arcs.
		if (shape == null && this.view.macrosLoaded && HSystem.isGuiArchitectMode() && !a.getArc().isPseudo()) {
			XgdRenderUtils.debug("shape missing for arc: " + a);
		}
		
		return shape;
	}
	
	public final boolean arcIntersects(Arc2 a, Rectangle rect) {
		// Hit testing goes straight to the arc primitive tables without the switchbox fallbacks of
		// getArcShape, so when view.grid has no arc rows for the tile type the result is false.
		int tag = FedUtils.tileTag(a.getTile());
		return arcPrimIntersects(tag, this.view.fedCmds.getTileTypeIndexPacked(tag), FedUtils.arcTag(a), rect);
	}
	
	
	/**
	 * Splits a Line2D, or a Path2D of 3 points, into its line segments.
	 * 
	 * @param s the shape object in question
	 */
	public final Pair getEndpoint(Shape s) {

		Line2D line = null;

		if (s instanceof Line2D) {
			line = (Line2D) s;
			return new Pair(line, null);
		}
		else if (s instanceof Path2D) {
			Path2D path = (Path2D) s;			
			
			// At most the first three vertices are read. With only two, the second segment
			// collapses onto vertex 1: (0,0),(4,0) gives (0,0)-(4,0) and (4,0)-(4,0).
			Point2D.Double[] point = new Point2D.Double[3];
			PathIterator pi = path.getPathIterator(null);
			double[] points = new double[6];
			
			int i=0;
			while (!pi.isDone() && i < 3) {
				pi.currentSegment(points);
				point[i++] = new Point2D.Double(points[0], points[1]);
				pi.next();
			}
			
			// A missing third vertex is replaced by the second one, so the caller always gets two
			// Line2D objects for a Path2D.
			if (point[2] == null) {
				point[2] = point[1];
			}
			return new Pair( new Line2D.Double(point[0], point[1]), new Line2D.Double(point[1], point[2]) );
		}
		
		return null;
	}
	
	public final Shape getClockRegionShape(ClockRegion cr, boolean finalize) {
		// Linear scan of the triplets from viewData: the first whose first element equals cr
		// supplies the shape, passed through getBounds when finalize is set.
		for (Triplet tris : viewData.buildDeviceTriplets()) {				
			if (((ClockRegion) tris.getObj1()).equals(cr)) {
				if (finalize) {
					return GeometryUtils.getBounds((Shape) tris.getObj2());
				}
				return (Shape) tris.getObj2();
			}
		}
		return null;
	}
	
	public final Shape getIoBankShape(IoBank iob, boolean finalize) {
		// Same linear scan as getClockRegionShape, over the io bank triplets.
		for (Triplet tris : viewData.buildIoBankTriplets()) {				
			if (((IoBank) tris.getObj1()).equals(iob)) {
				if (finalize) {
					return GeometryUtils.getBounds((Shape) tris.getObj2());
				}
				return (Shape) tris.getObj2();
			}
		}
		return null;
	}
	
	public final Rectangle getChipRect(Chip chip) {
		// Same scan over the global triplets; the matching shape is cast to Rectangle.
		for (Triplet tris : viewData.buildGlobalTriplets()) {				
			if (((Chip) tris.getObj1()).equals(chip)) {
				return (Rectangle) tris.getObj2();
			}
		}
		return null;
	}

	public final Rectangle getSlrRect(int idx) {
		// The SLR chain holds one index and is not a tile chain, so getCellShape sends it to the
		// finder even when macros are loaded.
		return (Rectangle) getCellShape(getSlrXgd(idx));
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Clock Region)
	//------------------------------------------------------------------------
	
	public final Shape getClockRegionShapeById(int t, boolean finalize) {
		if (finalize) {
			// finalize wraps the clock region cell shape in its bounds.
			return GeometryUtils.getBounds(getCellShape(getClockRegionXgd(t)));
		}
		return getCellShape(getClockRegionXgd(t));
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Iobank Shapes)
	//------------------------------------------------------------------------
	
	public final Shape getIoBankShapeById(int tag, boolean finalize) {
		
		//first get the primary
		this.rect = (Rectangle) getCellShape(getIoBankXgd(tag));
		if (this.rect == null) {
			return null;
		}
		// finalize false returns only the primary. finalize true appends the helper shapes that
		// scratch holds after the lookup, so the io bank chain must not be replaced in between.
		if (!finalize) {
			return this.rect;
		}
		
		// now that we have the primary, append the helper
		Path2D path = new Path2D.Double(this.rect);
		if (scratch.hasEntries()) {
			for (int i=0; i < scratch.entryCount; ++i) {
				path.append(scratch.shapes[i], false);
			}
		}
		
		return path;
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Tile Shapes)
	//------------------------------------------------------------------------
	
	public final Rectangle getTileRectById(int t) {
		// Tile chains have type XGD_TILE, which getCellShape always sends through the macro-call
		// branch when macros are loaded; the result is cast to Rectangle.
		return (Rectangle) getCellShape(getTileXgd(t), false);
	}
	

	//------------------------------------------------------------------------
	// Internal Interface (Site Shape)
	//------------------------------------------------------------------------
	
	public final Shape getSiteShapeById(int tag, int type, boolean finalize) {
		return getCellShape(getSiteXgd(tag, type), finalize);
	}
	
	// Does this site intersect with screen rectangle given by rect
	public final boolean siteIntersectsById(int tag, int type, Rectangle rect) {
		return cellIntersects(getSiteXgd(tag, type), rect);
	}
	
	/**
	 * Private counterpart of the five-argument getWireShape that derives the key from the tile's
	 * packed type index.
	 */
	private Shape getTileWireShape(int tag, int wire, boolean finalize) {
		if (view.grid.hasArcs()) {
			return getHelperPrimShape(tag, view.fedCmds.getTileTypeIndexPacked(tag), wire, finalize, true);
		}
		return getCellShape(getWireXgd(tag, wire), finalize);
	}	

	
	// ------------------------------------------------------------------------
	// Internal Interface (Tile Wires Shape)
	// ------------------------------------------------------------------------
	
	public final ArrayList getWireLines(int tag, int wire) {
		// Returns the line pieces of the helper primitive rather than one shape, or null when the
		// tables or the macro call are missing.
		return getHelperPrimLines(tag, view.fedCmds.getTileTypeIndexPacked(tag), wire);
	}
	
	/**
	 * Entries stay in input order and can be null for wires without geometry; unlike
	 * getWireShapeById, grid paths are not consulted here.
	 */
	public final ArrayList getTileWireShapes(int t, int[] ar) {
		
		ArrayList list = new ArrayList(ar.length);
		
		if (view.grid.hasArcs()) {
			int hid = view.fedCmds.getTileTypeIndexPacked(t);
			for (int b : ar) {
				list.add(getHelperPrimShape(t, hid, b, false, true));
			}			
		}
		else {
			for (int b : ar) {
				list.add(getCellShape(getWireXgd(t, b), false));							
			}
		}
		
		return list;
	}
		
	
	//------------------------------------------------------------------------
	// Internal Interface (Pip Junction / Arc Shape)
	//------------------------------------------------------------------------
	
	public final Shape getPipJunctionShapeById(int tag, int switchbox_id, int junction, boolean finalize) {
		return getCellShape(getPipJunctionXgd(tag, switchbox_id, junction), finalize);
	}
	
	public final Shape getArcShapeById(int tag, int idx, int type, boolean finalize) {
		
		// With arc tables the arc primitive is tried first, keyed by the tile's packed type index
		// rather than idx; idx only matters for the cell fallback.
		if (view.grid.hasArcs()) {
			// we have to try this strategy first
			shape = getArcPrimShape(tag, view.fedCmds.getTileTypeIndexPacked(tag), type, finalize, true);
			if (shape != null) {
				return shape;
			}
		}
		
		return getCellShape(getArcXgd(tag, idx, type), finalize);
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Arc Prim Shape)
	//------------------------------------------------------------------------
	
	// only gets portions of the arc device specific primitive that we actually want
	public final Shape getArcPrimShape(int tag, int switchbox_id, int type, boolean finalize, boolean diag) {
		
		// ar holds the interval rows for this key and findRange picks the row covering tag_id. The
		// index arithmetic below treats arr[0] as the first tag of the range, arr[2] as the prim
		// index of that first tag, and the pairs from arr[3] on as (key, value) steps.
		int[][] ar = view.grid.arcsOf(switchbox_id);
		if (ar == null) {
			return null;
		}
		
		int tag_id = FedUtils.getIndex(type);
		int[] arr = FedUtils.findRange(ar, tag_id);
		if (arr == null) {
			return null;
		}
		
		// The tile's macro call gives the absolute origin, which is the view origin plus the
		// call's offset; nested macro calls add their own offsets as the walk descends.
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(tag)];
		if (mc == null) {
			XgdRenderUtils.debug("Macrocall missing for tile index: " + tag);
			return null;
		}
		
		int macro_x = viewData.m_originX + mc.getOffsetX();
		int macro_y = viewData.m_originY + mc.getOffsetY();
		int macro = mc.getMacroIndex();		
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0];		
			
		// dig into nested macro calls (12) and layers (15) to reach the primitive
		int length = arr.length;
		int key, value;
		// Key 12 steps into the macro call whose tag equals value and adds its offset; key 15
		// steps into the sublayer whose id equals value; other keys are ignored, and a value with
		// no match leaves layer unchanged.
		for (int i=3; i < length; i += 2) {
			key = arr[i];
			value = arr[i+1];
			if (key == 12)	{
				for (int j=0; j < layer.m_macroCalls.length; ++j) {
					MacroCall temp = layer.m_macroCalls[j];
					if (temp.getTag() == value)	{
						layer = this.xgd.m_macros[temp.getMacroIndex()];
						macro_x += temp.getOffsetX();
						macro_y += temp.getOffsetY();
						break;
					}
				}
			}
			else if (key == 15) {
				for (int j=0; j < layer.m_layers.length; ++j) {
					XgdLayer temp = layer.m_layers[j];
					if (temp.getId() == value) {
						layer = temp;
						break;
					}
				}
			}
		}
		
		// check that things match up here
		int index = tag_id - arr[0] + arr[2]; 
		// Example: with arr[0]=100 and arr[2]=7, tag_id 103 selects prim 103-100+7 = 10. That
		// prim's own tag must equal type, otherwise the table and the geometry disagree and null
		// is returned.
		XgdPrimitive prim = layer.m_prims[index];
		if (prim.getTag() != type) {
			XgdRenderUtils.debug("arc missing for arc tag: " + type);
			return null;
		}
		
		if (finalize) {
			// finalize gives the bounds of the non-diag shape; the diag flag applies only to the
			// unfinalized shape.
			return GeometryUtils.getBounds(prim.getShape(this.xgd, macro_x, macro_y, false));
		}
		return prim.getShape(this.xgd, macro_x, macro_y, diag);
	}
	
	// does the arc intersect the rectangle
	public final boolean arcPrimIntersects(int tag, int switchbox_id, int type, Rectangle rect) {
		
		// Same table walk as getArcPrimShape, ending in a hit test of the primitive instead of a
		// shape; both walks must stay in step if the table layout changes.
		int[][] ar = view.grid.arcsOf(switchbox_id);
		if (ar == null) {
			return false;
		}
		
		int tag_id = FedUtils.getIndex(type);
		int[] arr = FedUtils.findRange(ar, tag_id);
		if (arr == null) {
			return false;
		}
		
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(tag)];
		if (mc == null) {
			return false;
		}
		
		int macro_x = viewData.m_originX + mc.getOffsetX();
		int macro_y = viewData.m_originY + mc.getOffsetY();
		int macro = mc.getMacroIndex();		
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0];
		
		// dig into nested macro calls (12) and layers (15) to reach the primitive
		int length = arr.length;
		int key, value;
		for (int i=3; i < length; i += 2) {
			key = arr[i];
			value = arr[i+1];
			if (key == 12)	{
				for (int j=0; j < layer.m_macroCalls.length; ++j) {
					MacroCall temp = layer.m_macroCalls[j];
					if (temp.getTag() == value)	{
						layer = this.xgd.m_macros[temp.getMacroIndex()];
						macro_x += temp.getOffsetX();
						macro_y += temp.getOffsetY();
						break;
					}
				}
			}
			else if (key == 15) {
				for (int j=0; j < layer.m_layers.length; ++j) {
					XgdLayer temp = layer.m_layers[j];
					if (temp.getId() == value) {
						layer = temp;
						break;
					}
				}
			}
		}

		// check that things match up here
		int index = tag_id - arr[0] + arr[2]; 
		XgdPrimitive prim = layer.m_prims[index];
		if (prim.getTag() != type) {
			XgdRenderUtils.debug("arc missing for arc tag: " + type);
			return false;
		}
		
		return prim.hitTestRect(this.xgd, macro_x, macro_y, rect);
		
	}
	
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Helper Prim Shape)
	//------------------------------------------------------------------------
	
	// Returns the helper macro, its coordinates and the last layer visited
	public final Quadruplet findHelperMacro(int t, int i) {
				
		// Tile type index
		int site_index = view.fedCmds.getTileTypeIndexPacked(t);
		
		// Search Helper Intervals
		int[][] ar = view.grid.wiresOf(site_index);
		if (ar == null) {
			XgdRenderUtils.debug("searchHelperIntervals missing for tile type index: "+site_index);
			return null;
		}
			
		// Fetch wire intervals
		int tag_id = FedUtils.getIndex(i); 
		int[] arr = FedUtils.findRange(ar, tag_id);		
		if (arr == null) {
			return null;
		}
		
		// Fetch location of tile macro
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(t)];
		if (mc == null) {
			return null;
		}
		
		// Determine macro coordinates
		int x = viewData.m_originX + mc.getOffsetX();
		int y = viewData.m_originY + mc.getOffsetY();
		
		int macro = mc.getMacroIndex(); //selected macro
		// Unlike the arc walk, only layer steps (key 15) are followed, and the final index picks a
		// macro call in the reached layer instead of a primitive.
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0]; //macro layer (topmost)
		
		XgdLayer helper_layer = null;
		
		// dig into the layers to get the correct primitive
		int length = arr.length;
		int key, value;
		for (int j=3; j < length; j += 2) {
			
			key = arr[j];
			value = arr[j+1];
			if (key == 15) {					
				for (int k=0; k < layer.m_layers.length; ++k) {
					// helper_layer ends as the last layer compared in the final key-15 step,
					// whether or not it matched, and stays null if no such step ran.
					helper_layer = layer.m_layers[k];
					if (helper_layer.getId() == value) {
						layer = helper_layer;
						break;
					}
				}
			}
		}
				
		// check that things match up here
		int index = Math.abs(tag_id - arr[0] + arr[2]); 
		// Guards against an offset past the layer's macro calls.
		if (index >= layer.m_macroCalls.length) {
			return null;
		}
		// The index is |tag_id - arr[0] + arr[2]|; the macro call at that position in the reached
		// layer supplies the helper macro, and its offset is added to x and y.
		MacroCall mc2 = layer.m_macroCalls[index];
		
		x += mc2.getOffsetX();
		y += mc2.getOffsetY();

		XgdMacro mx = this.xgd.m_macros[mc2.getMacroIndex()]; //helper primitive macro
						
		return new Quadruplet(mx, Integer.valueOf(x), Integer.valueOf(y), helper_layer);
	}
	
	
	public final Shape getHelperPrimShape(int tag, int site_index, int wire_id, boolean finalize, boolean diag) {
				
		// Returns null until the view reports macros loaded.
		if (!view.macrosLoaded) {
			return null;
		}

		// Search Helper Intervals
		int[][] ar = view.grid.wiresOf(site_index);
		if (ar == null) {
			XgdRenderUtils.debug("searchHelperIntervals missing for tile type index: "+site_index);
			return null;
		}
			
		// Fetch wire intervals
		int tag_id = FedUtils.getIndex(wire_id); 
		int[] arr = FedUtils.findRange(ar, tag_id);		
		if (arr == null) {
			return null;
		}
		
		// Fetch location of tile macro
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(tag)];
		if (mc == null) {
			return null;
		}
		
		// Determine macro coordinates
		int x = viewData.m_originX + mc.getOffsetX();
		int y = viewData.m_originY + mc.getOffsetY();
		
		int macro = mc.getMacroIndex(); //selected macro
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0]; //macro layer (topmost)
		
		// dig into the layers to get the correct primitive
		int length = arr.length;
		int key, value;
		for (int j=3; j < length; j += 2) {
			
			key = arr[j];
			value = arr[j+1];
			if (key == 15) {					
				for (int k=0; k < layer.m_layers.length; ++k) {
					XgdLayer temp = layer.m_layers[k];
					if (temp.getId() == value) {
						layer = temp;
						break;
					}
				}
			}
		}
				
		// check that things match up here
		int index = Math.abs(tag_id - arr[0] + arr[2]); 
		if (index >= layer.m_macroCalls.length) {
			return null;
		}
		MacroCall mc2 = layer.m_macroCalls[index];
		
		x += mc2.getOffsetX();
		y += mc2.getOffsetY();

		XgdMacro mx = this.xgd.m_macros[mc2.getMacroIndex()]; //helper primitive macro
		// The helper macro is stored in xgd.m_currentMacro before getPrimShape; getHelperPrimLines
		// and helperIntersects set it the same way.
		this.xgd.m_currentMacro = mx;
		
		// index -1 selects the whole macro
		if (finalize) {
			return GeometryUtils.getBounds(mx.getPrimShape(this.xgd, -1, x, y, false));
		}
		return mx.getPrimShape(this.xgd, -1, x, y, diag);
	}
	

	public final ArrayList getHelperPrimLines(int tag, int site_index, int wire_id) {

		// Search Helper Intervals
		int[][] ar = view.grid.wiresOf(site_index);
		if (ar == null) {
			XgdRenderUtils.debug("searchHelperIntervals missing for tile type index: "+site_index);
			return null;
		}				
		
		// Fetch wire intervals
		int tag_id = FedUtils.getIndex(wire_id); 
		int[] arr = FedUtils.findRange(ar, tag_id);		
		if (arr == null) {
			return null;
		}
		
		// Fetch location of tile macro
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(tag)];
		if (mc == null) {
			return null;
		}
		
		// Determine macro coordinates
		int x = viewData.m_originX + mc.getOffsetX();
		int y = viewData.m_originY + mc.getOffsetY();
		
		int macro = mc.getMacroIndex(); //selected macro
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0]; //macro layer (topmost)
		
		// dig into the layers to get the correct primitive
		int length = arr.length;
		int key, value;
		for (int j=3; j < length; j += 2) {
			
			key = arr[j];
			value = arr[j+1];
			if (key == 15) {					
				for (int k=0; k < layer.m_layers.length; ++k) {
					XgdLayer temp = layer.m_layers[k];
					if (temp.getId() == value) {
						layer = temp;
						break;
					}
				}
			}
		}
				
		int index = Math.abs(tag_id - arr[0] + arr[2]); 
		if (index >= layer.m_macroCalls.length) {
			return null;
		}
		MacroCall mc2 = layer.m_macroCalls[index];
		
		x += mc2.getOffsetX();
		y += mc2.getOffsetY();

		XgdMacro mx = this.xgd.m_macros[mc2.getMacroIndex()]; //helper primitive macro
		this.xgd.m_currentMacro = mx;
		
		// A single-primitive macro is converted directly. A primitive that is neither a
		// LinePrimitive nor a PolyLineShape is cast to PolygonShape.
		XgdPrimitive prim = mx.findPrim(-1);
		if (prim == null) {
			return null;
		}

		// a single primitive is returned directly
		if (mx.m_prims.length == 1) {
			if (prim instanceof LinePrimitive) {
				return new ArrayList(Arrays.asList(new Line2D[]{((LinePrimitive) prim).toLine2D(this.xgd, x, y)}));
			}
			if (prim instanceof PolyLineShape) {
				return ((PolyLineShape) prim).getSegments(x, y);
			}
			return ((PolygonShape) prim).getSegments(x, y);
		}
		
		// otherwise gather the lines of every primitive of the macro
		ArrayList list = new ArrayList();
		// Multi-primitive macros contribute the lines of every line, polyline and polygon
		// primitive; other primitive kinds add nothing.
		for (XgdPrimitive p : mx.m_prims) {
			if (p instanceof LinePrimitive) {
				list.add(((LinePrimitive) p).toLine2D(this.xgd, x, y));
			}
			else if (p instanceof PolyLineShape) {
				list.addAll(((PolyLineShape) p).getSegments(x, y));
			}
			else if (p instanceof PolygonShape) {
				list.addAll(((PolygonShape) p).getSegments(x, y));
			}
		}
		
		return list;
	}
	
	public final boolean helperIntersects(int tag, int site_index, int wire_id, Rectangle region) {
		
		// Grid-path wires are tested against their pip junction shape; all others follow the
		// helper walk shared with getHelperPrimShape.
		if (view.hasGridPath(tag, wire_id)) {
			// hardwired pip junction			
			shape = getPipJunctionWireShape(tag, wire_id);
			return shape != null && shape.intersects(region);
		}

		// Search Helper Intervals
		int[][] ar = view.grid.wiresOf(site_index);
		if (ar == null) {
			XgdRenderUtils.debug("searchHelperIntervals missing for tile type index: "+site_index);
			return false;
		}
			
		// Fetch wire intervals
		int tag_id = FedUtils.getIndex(wire_id); 
		int[] arr = FedUtils.findRange(ar, tag_id);		
		if (arr == null) {
			return false;
		}
		
		// Fetch location of tile macro
		MacroCall mc = viewData.m_blocksByTag[FedUtils.getIndex(tag)];
		if (mc == null) {
			return false;
		}
		
		// Determine macro coordinates
		int x = viewData.m_originX + mc.getOffsetX();
		int y = viewData.m_originY + mc.getOffsetY();
		
		int macro = mc.getMacroIndex(); //selected macro
		XgdNode layer = this.xgd.m_macros[macro].m_layers[0]; //macro layer (topmost)
		
		// dig into the layers to get the correct primitive
		int length = arr.length;
		int key, value;
		for (int j=3; j < length; j += 2) {
			
			key = arr[j];
			value = arr[j+1];
			if (key == 15) {					
				for (int k=0; k < layer.m_layers.length; ++k) {
					XgdLayer temp = layer.m_layers[k];
					if (temp.getId() == value) {
						layer = temp;
						break;
					}
				}
			}
		}
				
		int index = Math.abs(tag_id - arr[0] + arr[2]); 
		if (index >= layer.m_macroCalls.length) {
			return false;
		}
		MacroCall mc2 = layer.m_macroCalls[index];
		
		x += mc2.getOffsetX();
		y += mc2.getOffsetY();

		XgdMacro mx = this.xgd.m_macros[mc2.getMacroIndex()]; //helper primitive macro
		this.xgd.m_currentMacro = mx;
		
		// Only m_prims[0] is hit-tested here, whereas getHelperPrimShape draws the whole macro
		// through index -1.
		return mx.m_prims[0].hitTestRect(this.xgd, x, y, region);
	}
	
	

	//------------------------------------------------------------------------
	// Internal Interface (Switch/Connbox Rectangle)
	//------------------------------------------------------------------------
	
	public final Rectangle getSwitchboxRectById(int tag, int type) {
		return (Rectangle) getCellShape(getSwitchboxXgd(tag, type), false);
	}
	
	public final Rectangle getConnboxRectById(int tag, int type) {
		return (Rectangle) getCellShape(getConnboxXgd(tag, type), false);
	}
	
	public final Shape getConnboxPortShapeById(int tag, int i, int b, boolean finalize) {
		return getCellShape(getConnboxPortXgd(tag, i, b), finalize);
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Site Type Conn Shape)
	//------------------------------------------------------------------------
	
	public final Shape getSiteTypeConnShapeById(int tag, int type, int conn, boolean finalize) {
		return getCellShape(getSiteTypeConnXgd(tag, type, conn), finalize);
	}
	
	public final boolean siteTypeConnIntersects(int tag, int type, int conn, Rectangle rect) {
		// Used by the route hit tests for the site type connections of in-tile route trees.
		return cellIntersects(getSiteTypeConnXgd(tag, type, conn), rect);
	}
	

	//------------------------------------------------------------------------
	// Internal Interface (Bel Shape)
	//------------------------------------------------------------------------

	public final Shape getBelShapeById(int tag, int site_type_index, int bel_id, boolean finalize) {
		return getCellShape(getBelXgd(tag, site_type_index, bel_id), finalize);
	}	
	
	public final Rectangle getBelRectById(int tag, int site_type_index, int bel_id) {
		// finalize true makes getCellShape return the bounds, hence the Rectangle cast.
		return (Rectangle) getCellShape(getBelXgd(tag, site_type_index, bel_id), true);
	}
	
	public final Point2D getBelCenter(int tag, int site_type_index, int bel_id) {
		// Unlike getBelAnchor, which uses the bel rectangle center directly, this maps the center
		// through the xgd transform into screen coordinates.
		return GeometryUtils.getScreenCenter(getBelRectById(tag, site_type_index, bel_id), xgd.m_mgr.transform);
	}
	
	public final ArrayList getBelShapesById(int t, int i, int b) {		
		return getShapeParts(getBelXgd(t, i, b));
	}	
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Bel Pin Shape)
	//------------------------------------------------------------------------

	public final Shape getBelPinShapeById(int tag, int site_index, int bel_id, int payload, boolean finalize) {
		return getCellShape(getBelPinXgd(tag, site_index, bel_id, payload), finalize);
	}	
	
	// Center of the bel, moved to the bel edge the pin is attached to
	private Point2D getBelAnchor(BelResource pin) {
		// With finalize true this gives the bel bounds. The center then moves to the edge named by
		// pin.getEdge: a bel at x=10 width 20 gives x=10 for the left edge and x=30 for the right
		// edge, keeping the center y.
		this.rect = (Rectangle) getBelShapeById(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag(), true);
		if (this.rect == null) {
			return null;
		}
		Point2D p = new Point2D.Double(this.rect.getCenterX(), this.rect.getCenterY());
		if (pin.hasEdge()) {
			if (pin.getEdge() == SiteSide.BEL_OR_SITE_LEFT) {
				p.setLocation(this.rect.getX(), p.getY());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_RIGHT) {
				p.setLocation(this.rect.getX() + this.rect.getWidth(), p.getY());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_BOTTOM) {
				p.setLocation(p.getX(), this.rect.getY() + this.rect.getHeight());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_TOP) {
				p.setLocation(p.getX(), this.rect.getY());
			}
		}
		return p;
	}
	
	// Loads x1/y1 from the given pin
	private boolean loadStartPoint(BelResource pin) {
		// A bel pin tag selects the bel pin's screen center; without one the bel center moved onto
		// its edge is used. The result is truncated to int into x1/y1, and false means no
		// location, which callers treat as a skip.
		if (pin.hasBelPinTag()) {
			point = getBelPinCenter(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag(), pin.getBelPinTag());
		}
		else {
			point = getBelAnchor(pin);
		}
		if (point == null) {
			return false;
		}
		x1 = (int) point.getX();
		y1 = (int) point.getY();
		return true;
	}
	
	// Loads x2/y2 from the given pin
	private boolean loadEndPoint(BelResource pin) {
		// Same as loadStartPoint but fills x2/y2; callers load the start first, then each end, and
		// read all four fields before the next load.
		if (pin.hasBelPinTag()) {
			point = getBelPinCenter(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag(), pin.getBelPinTag());
		}
		else {
			point = getBelAnchor(pin);
		}
		if (point == null) {
			return false;
		}
		x2 = (int) point.getX();
		y2 = (int) point.getY();
		return true;
	}
	
	public final Point2D getBelPinCenter(int tag, int site_index, int bel_id, int payload) {
		// Line pin shapes use the Line2D overload of getScreenCenter; other shapes use the generic
		// one.
		shape = getBelPinShapeById(tag, site_index, bel_id, payload, false);
		if (shape == null) {
			return null;
		}
		if (shape instanceof Line2D) {
			return GeometryUtils.getScreenCenter((Line2D) shape, xgd.m_mgr.transform);
		}
		return GeometryUtils.getScreenCenter(shape, xgd.m_mgr.transform);
	}
	
	public final Line2D getBelPinLine(int tag, int site_index, int bel_id, int payload) {
		// Precondition: the pin shape is a Line2D or null; any other shape makes this cast throw
		// ClassCastException.
		return (Line2D) getBelPinShapeById(tag, site_index, bel_id, payload, false);
	}
	
	
	//------------------------------------------------------------------------
	// Internal Interface (Site Pin Shape)
	//------------------------------------------------------------------------

	public final Shape getSitePinShapeById(int tag, int type, int index, boolean finalize) {
		if (finalize) {
			// finalize turns the pin's bounds into a marker through GeometryUtils.toMarker;
			// without finalize the raw pin shape is returned.
			this.rect = (Rectangle) getCellShape(getSitePinXgd(tag, type, index), finalize);
			return (this.rect != null) ? GeometryUtils.toMarker(this.rect) : null;
		}
		return getCellShape(getSitePinXgd(tag, type, index), finalize);
	}
	
	public final Point2D getSitePinCenter(int tag, int type, int index) {
		// Same precondition as getBelPinLine: the site pin shape must be a Line2D or null.
		Line2D line = (Line2D) getSitePinShapeById(tag, type, index, false);
		if (line == null) {
			return null;
		}
		return GeometryUtils.getScreenCenter(line, xgd.m_mgr.transform);
	}
	
	public final Point2D getPipEndpoint(SitePinResource ep) {
		// Precedence is the site pin center (only with a pin tag and expandSites on), then the
		// site center, then the tile center; an endpoint with none of these tags gives null.
		if (ep.hasSiteTag()) {
			if (ep.hasSitePinTag() && view.fedTab.expandSites) {
				return getSitePinCenter(ep.getTileTag(), ep.getSiteTag(), ep.getSitePinTag());
			}
			return getSiteCenter(ep.getTileTag(), ep.getSiteTag());
		}
		if (ep.hasTileTag()) {
			return getTileCenterPoint(ep.getTileTag());
		}
		return null;
	}
	
	public final Point2D getRoutePinPoint(BelResource pin) {
		// With a bel tag and an edge, the bel's screen center is moved onto that edge of the bel
		// rectangle. Without an edge, bel and bel pin centers are used only when the tab enables
		// them; otherwise the site or tile center is used.
		if (pin.hasBelTag() && pin.hasEdge()) {
			// A bel without geometry yields no location, as in getBelAnchor.
			Rectangle r = getBelRectById(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag());
			if (r == null) {
				return null;
			}
			Point2D p = getBelCenter(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag());
			if (p == null) {
				return null;
			}
			if (pin.getEdge() == SiteSide.BEL_OR_SITE_LEFT) {
				p.setLocation(r.getX(), p.getY());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_RIGHT) {
				p.setLocation(r.getX() + r.getWidth(), p.getY());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_BOTTOM) {
				p.setLocation(p.getX(), r.getY() + r.getHeight());
			}
			else if (pin.getEdge() == SiteSide.BEL_OR_SITE_TOP) {
				p.setLocation(p.getX(), r.getY());
			}
			return p;
		}
		if (pin.hasBelTag() && view.fedTab.showBelEndpoints) {
			if (pin.hasBelPinTag() && view.fedTab.showPinEndpoints) {
				return getBelPinCenter(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag(), pin.getBelPinTag());
			}
			return getBelCenter(pin.getTileTag(), pin.getSiteTag(), pin.getBelTag());
		}
		if (pin.hasSiteTag()) {
			return getSiteCenter(pin.getTileTag(), pin.getSiteTag());
		}
		if (pin.hasTileTag()) {
			return getTileCenterPoint(pin.getTileTag());
		}
		return null;
	}
	
	public final Line2D getSitePinLine(int tag, int type, int index) {
		return (Line2D) getSitePinShapeById(tag, type, index, false);
	}
	
	
	public final Rectangle getBelBounds(Bel b, boolean scale) {
		
		this.rect = (Rectangle) getBelShape(b, true);
		
		if (rect != null && scale) {
			// Grows 25 on every side: a 10x10 bel at (0,0) becomes (-25,-25) and 60x60.
			return new Rectangle(this.rect.x - 25, this.rect.y - 25, 
					this.rect.width + 50, this.rect.height+ 50);
		}
		
		return rect;
	}
	
	
	public final Point2D getSitePointById(int tag, int type, int wire_id) {
		return GeometryUtils.getScreenCenter(getSiteRectById(tag, type), xgd.m_mgr.transform);
	}
	
	
	public final Shape getBelShapeWithPins(Bel b, boolean finalize, boolean indep_nodes) {
		
		shape = getBelShapeById(FedUtils.tileTag(b.getSiteDef()), view.getSiteIndex(b.getSite()), FedUtils.belTag(b), false);
		
		// Pins are added only for finalize, and only when indep_nodes is false or the tab shows
		// placement pins. Each pin is looked up under the bel's site index with its own tile tag.
		if (shape != null && finalize && (!indep_nodes || view.fedTab.isPlaceLocPinVisible())) {
			ArrayList bpins = b.getPins(view.m_deviceModel);
			Path2D path = new Path2D.Double(shape);
						
			for (BelPin bp : (ArrayList<BelPin>) bpins) {
				shape = getBelPinShapeById(FedUtils.tileTag(bp.getSiteTile()), view.getSiteIndex(b.getSite()), 
							FedUtils.belTag(b), FedUtils.belPinTagOf(bp), false);
				if (shape == null) {
					continue;
				}
				path.append(shape, false);
			}
			return path;
		}
		
		return shape;

	}
	
	
	public final Shape getBelRouteShape(Bel b, boolean finalize, boolean indep_nodes) {
		// A used bel drawn through a site type net takes the primary of getBelShapes, and the pin
		// rules then match getBelShapeWithPins; empty parts give null.
		if (b.isUsed() && b.usesSiteTypeNet()) {
			// try grabbing it via siteNetTypes
			ArrayList al = getBelShapes(b);
			if (al.isEmpty()) return null;
			shape = (Shape) al.get(0);
			
			if (shape != null && finalize && (!indep_nodes || view.fedTab.isPlaceLocPinVisible())) {
				ArrayList bpins = b.getPins(view.m_deviceModel);
				Path2D path = new Path2D.Double(shape);
							
				for (BelPin bp : (ArrayList<BelPin>) bpins) {
					shape = getBelPinShapeById(FedUtils.tileTag(bp.getSiteTile()), view.getSiteIndex(b.getSite()), 
								FedUtils.belTag(b), FedUtils.belPinTagOf(bp), false);
					if (shape == null) {
						continue;
					}
					path.append(shape, false);
				}
				
				return path;
			}
			return shape;
		}
		return getBelShapeWithPins(b, finalize, indep_nodes);
	}
	
	
	public final Shape getSiteShapeOpt(Site s, boolean finalize, boolean indep_nodes) {
		// Same gating as the bel variants: pins join the site only for finalize, and only when
		// indep_nodes is false or the tab shows site pins.
		if (finalize && (!indep_nodes || view.fedTab.isSitePinVisible())) {
			return getSiteShape(s, true);
		}
		return getSiteShape(s, false);
	}
	
	
	public final void drawPlaceLocPair(PlacedSite pn, int lvl, Path2D upper_path, Path2D lower_path) {

		// Draws up to two adjacent bars inside the site, one for placed and one for fixed
		// instances, each built in the shared xgd.m_mgr.boundsRect and appended to its path.
		Rectangle r = view.getSiteRect(pn.getTileTag(), pn.getSiteTag(), true);
		if (r == null) {
			return;
		}

		int m = pn.getNumPlacedInstances();
		int n = pn.getNumFixedInstances(); 
		int d = m + n;
		// total number of slices
		int s = (int) Math.sqrt(r.width * r.height * d / view.getDeviceModel().getTileArea());		
		// Example: a 40x40 rectangle with tile area 100, m=3 and n=1 gives d=4 and
		// s=sqrt(1600*4/100)=8, so w=h=8; the upper bar is 8*3/4=6 wide starting at x+16, and the
		// lower bar is 8*1/4=2 wide starting at x+22.
		int w = Math.min(r.width, s);
		int h = Math.min(r.height, s);
		int v;
		
		if (m > 0 && upper_path != null) {
			v = w * m / d;
			// lvl > 0 grows the bar by lvl on every side, so it widens by 2*lvl in total.
			if (lvl > 0) {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 - lvl, 
						r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
				
			}
			else {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2, 
						r.y + (r.height - w)/2, v, h);
			}
			
			xgd.m_mgr.appendBounds(upper_path);
		}
		
		// When m and n are both 0, d is 0 but neither bar is drawn, so the divisions by d never
		// run.
		if (n > 0 && lower_path != null) {
			v = w * n / d;
			if (lvl > 0) {
				// The lower bar starts at offset w*m/d, which is the upper bar's width.
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + w * m / d - lvl, 
						r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
				
			}
			else {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + w * m / d, 
						r.y + (r.height - w)/2, v, h);				
			}	
			
			xgd.m_mgr.appendBounds(lower_path);
		}

	}
	
	public void drawPlaceLocPairById(PlacedTile pn, int lvl, Path2D upper_path, Path2D lower_path) {

		// Tile-level version of drawPlaceLocPair: same sizing and bar layout, using the view's
		// tile rectangle.
		Rectangle r = view.getTileRectById(pn.getTileTag());
		if (r == null) {
			return;
		}

		int m = pn.getNumPlacedInstances();
		int n = pn.getNumFixedInstances(); 
		int d = m + n;
		// total number of slices
		int s = (int) Math.sqrt(r.width * r.height * d / view.getDeviceModel().getTileArea());		
		int w = Math.min(r.width, s);
		int h = Math.min(r.height, s);
		int v;
		
		if (m > 0 && upper_path != null) {
			v = w * m / d;
			if (lvl > 0) {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 - lvl, 
						r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
				
			}
			else {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2, 
						r.y + (r.height - w)/2, v, h);
			}
			
			xgd.m_mgr.appendBounds(upper_path);
		}
		
		if (n > 0 && lower_path != null) {
			v = w * n / d;
			if (lvl > 0) {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + w * m / d - lvl, 
						r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
				
			}
			else {
				xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + w * m / d, 
						r.y + (r.height - w)/2, v, h);				
			}
			
			xgd.m_mgr.appendBounds(lower_path);
		}

	}
	
	public void drawPlaceLocBar(PlacedTile pn, int lvl, Path2D path) {

		Rectangle r = view.getTileRectById(pn.getTileTag());
		if (r == null) {
			return;
		}

		int d = pn.getNumFilteredInstances();
		int m = pn.getNumPlacedInstances() + pn.getNumFixedInstances(); 
		// total number of slices
		int s = (int) Math.sqrt(r.width * r.height * m / view.getDeviceModel().getTileArea());		
		int w = Math.min(r.width, s);
		int h = Math.min(r.height, s);
		// The bar width is the filtered share d of all m placed and fixed instances: with w=8, d=2
		// and m=4 the bar is 4 wide.
		int v = w * d / m;
		if (lvl > 0) {
			xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + v - lvl, 
					r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
		}
		else {
			xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2, 
					r.y + (r.height - w)/2, v, h);	
			
			// The tab's bar padding is added to width and height only at level 0.
			xgd.m_mgr.boundsRect.width +=  view.fedTab.barPadding;
			xgd.m_mgr.boundsRect.height += view.fedTab.barPadding;
		}
		xgd.m_mgr.appendBounds(path);
	}

	public final void drawPlaceLocBarById(PlacedSite pn, int lvl, Path2D path) {
		// Site-rectangle version of drawPlaceLocBar with the same sizing.
		Rectangle r = view.getSiteRect(pn.getTileTag(), pn.getSiteTag(), true);
		if (r == null) {
			return;
		}

		int d = pn.getNumFilteredInstances();
		int m = pn.getNumPlacedInstances() + pn.getNumFixedInstances(); 
		// total number of slices
		int s = (int) Math.sqrt(r.width * r.height * m / view.getDeviceModel().getTileArea());		
		int w = Math.min(r.width, s);
		int h = Math.min(r.height, s);
		int v = w * d / m;
		if (lvl > 0) {
			xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2 + v - lvl, 
					r.y + (r.height - w)/2 - lvl, v + 2*lvl, h + 2*lvl);
		}
		else {
			xgd.m_mgr.boundsRect.setBounds(r.x + (r.width - w)/2, 
					r.y + (r.height - w)/2, v, h);
			
			xgd.m_mgr.boundsRect.width +=  view.fedTab.barPadding;
			xgd.m_mgr.boundsRect.height += view.fedTab.barPadding;
		}
		xgd.m_mgr.appendBounds(path);
	}

	
	//------------------------------------------------------------------------
	// Public Interface (Route Shapes)
	//------------------------------------------------------------------------
	
	public final Shape getRouteDataShape(RouteData rd, boolean flag_net) {
		long t = XgdRenderUtils.now();
		// macroList collects arc direction pairs while appendRouteShapes runs, so it is cleared
		// before a new route is built.
		viewData.macroList.clear();
		
		// A net made of one node is drawn as the bounds of that node alone.
		if (flag_net && FedUtils.isSingleNode(rd)) {
			return getNodeShape(FedUtils.singleNodeOf(rd), true);
		}
		
		int total = FedUtils.routeCount(rd, false);
		if (total == 0) {
			return null;
		}
		else if (flag_net && total > 45000) {
			// Above 45000 resources a net request gets the whole grid bounds instead of built
			// shapes; the path capacity below is also capped at 50000.
			return view.grid.getBounds();
		}

		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, Math.min(50000, total));		
		
		// Routed resources, unrouted pip lines and partially routed lines are layered into one
		// unconnected path, and any part that is null is skipped.
		shape = getRouteDataLines(rd);
		if (shape != null) {
			path.append(shape, false);
		}
		
		shape = getRouteShapeBySegments(rd);
		if (shape != null) {
			path.append(shape, false);
		}
		
		shape = getRouteShapeByLines(rd);
		if (shape != null) {
			path.append(shape, false);
		}			
		
		XgdRenderUtils.debugIfSlow("GUI.getShapeForRouteData: ", t, 0.15f);

		// flag_net returns the bounds; otherwise the full path is returned.
		return (flag_net) ? (GeometryUtils.getBounds(path)) : (path);
	}
	
	public final Shape getRouteDataLines(RouteData rd) {
		
		// No routed resources gives null. Otherwise routed wires, arcs and site trees are
		// appended, but no flylines.
		if (rd.getResourceCount().getRouted() == 0) {
			return null;
		}
		
		Path2D.Double path = new Path2D.Double(Path2D.WIND_NON_ZERO, rd.getResourceCount().getRouted());
		return appendRouteShapes(rd.getTileWireList(), rd.getTileArcList(), rd.getSiteRouteList(), null, path);
	}
	
	
	// tile tags touched by this route
	public final HashSet getRouteDataNodes(RouteData rd) {		
		return getRouteNodeSet(rd.getTileWireList(), rd.getSiteRouteList());
	}
	
	public final HashSet getRouteNodeSet(List nodes, List trees) {		
		// Only tile tags are collected, from tile wires and site route trees; the initial capacity
		// is a tenth of the input size, so 200 resources start at 20.
		HashSet hs = new HashSet((nodes.size() + trees.size()) / 10);
		for (TileWireResource node : (List<TileWireResource>) nodes) {
			hs.add(node.getTileTag());
		}
		
		for (SiteRouteResource tree : (List<SiteRouteResource>) trees) {
			hs.add(tree.getTileTag());
		}
		
		return hs;
	}
	
	// Finds the route under the given frame, returns null if none
	public final NetProxy findRouteAt(List nodes, List wires, List rtrees, List edges, List pips, Rectangle frame, Point mouse) {		
		
		// The search order sets the priority: unrouted pip lines (closest to the mouse),
		// multi-pline nodes, arcs, site route trees, then flylines (closest to the mouse), and the
		// first category with a hit decides. A tag of 0 never yields a proxy from the closest-line
		// steps.
		HashMap lookup = new HashMap(100);
		ArrayList list = new ArrayList(100);
		
		// first, grab all pips
		if (pips != null) {
			for (UnroutedResource pip : (List<UnroutedResource>) pips) {
				if (!loadStartPoint(pip.getDriver())) {
					continue;
				}
				
				for (BelResource inst : pip.getLoadsList()) {
					if (!loadEndPoint(inst)) continue;
					// Each drawn line is mapped to its net routing tag, so the line that
					// GeometryUtils.findClosestLine returns can be traced back to its net.
					list.add(tempLine = new Line2D.Double(x1, y1, x2, y2));
					lookup.put(tempLine, pip.getNetRoutingCptr());
				}
			}

			if (!list.isEmpty()) {
				tempLine = GeometryUtils.findClosestLine(list, frame, mouse);
				if (tempLine != null) {
					Long route_lookup = (Long) lookup.get(tempLine);
					if (route_lookup != null && route_lookup.longValue() != 0L)
						return FedUtils.physObjectFromTag(route_lookup);
				}
			}
		}
		// Clearing here lets the flyline step at the end reuse list and lookup.
		lookup.clear();
		list.clear();

		// next, the broad nodes
		if (nodes != null) {
			for (TileWireResource node : (List<TileWireResource>) nodes) {
				if (node.hasMultiPline()) {
					// special checks if referring to global macro primitive
					HARTMultiPline inst = node.getMultiPline();
					// Absolute multi-plines are tested as they are; the others are offset by their
					// tile's macro call plus the view origin.
					if (inst.getIsAbsolute()) {
						if (RouteShapes.intersects(xgd, inst, frame)) {
							return FedUtils.physObjectFromTag(node.getNetRoutingCptr());
						}
						continue;
					}
					// view.getXgdNodeAt is not null-checked here; a node in a tile without a macro
					// call would throw.
					MacroCall mc = view.getXgdNodeAt(node.getTileTag());
					if (RouteShapes.intersects(xgd, inst, 
								mc.getOffsetX() + viewData.m_originX, 
								mc.getOffsetY() + viewData.m_originY, 
								frame)) {
						return FedUtils.physObjectFromTag(node.getNetRoutingCptr());
					}
				}
			}
		}
		
		// next, the global wires
		if (wires != null) {
			for (TileArcResource wire : (List<TileArcResource>) wires) {
				// With arc tables the primitive is used without finalize or diag; otherwise
				// switchbox 30 and then 286 are tried.
				if (view.grid.hasArcs()) {
					shape = getArcPrimShape(wire.getTileTag(), 
									view.fedCmds.getTileTypeIndexPacked(wire.getTileTag()), 
									wire.getArcTag(), false, false);
				}
				else {
					shape = getArcShapeById(wire.getTileTag(), 30, wire.getArcTag(), false);
					if (shape == null) {
						shape = getArcShapeById(wire.getTileTag(), 286, wire.getArcTag(), false);
					}
				}
					
				// Two-stage arc test: the whole shape first, and then, for a Path2D, its first two
				// segments from getEndpoint, so a bent arc whose segments both miss the frame is
				// skipped even after passing the first test.
				if (GeometryUtils.intersects(shape, frame)) {
					
					if (shape instanceof Path2D) {
						// check the individual segments for finer resolution
						Pair p = getEndpoint(shape);	
						if (!((Line2D) p.getObj1()).intersects(frame) && !((Line2D) p.getObj2()).intersects(frame)) {
							continue;
						}
					}
					return FedUtils.physObjectFromTag(wire.getNetRoutingCptr());
				}
			}	
		}
		
		// next, the in-tile trees
		if (rtrees != null) {
			for (SiteRouteResource rt : (List<SiteRouteResource>) rtrees) {
				
				int count; 
				
				count = rt.getSiteTypeConnTagCount();
				for (int i=0; i < count; ++i) {
					if (siteTypeConnIntersects(rt.getTileTag(), 
										  rt.getSiteTag(), 
										  rt.getSiteTypeConnTag(i), frame)) {
						return FedUtils.physObjectFromTag(rt.getConnNetRoutingCptr(i));
					}
				}
				// When the tab's detailLevel exceeds 3, only site type connections are tested for
				// a tree; pins, site pins and pip channels are skipped.
				if (view.fedTab.detailLevel > 3) continue; 
				
				// next the pin segments
				count = rt.getBelResourceCount();
				for (int i=0; i < count; ++i) {
					BelResource rb = rt.getBelResource(i);
					if (rb.hasBelPinTag()) {
						shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), rb.getBelPinTag(), false);
						if (GeometryUtils.intersects(shape, frame)) return FedUtils.physObjectFromTag(rt.getBelResourceNetRoutingCptr(i));
					}
					else {
						shape = getBelShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), false);
						if (GeometryUtils.intersects(shape, frame)) return FedUtils.physObjectFromTag(rt.getBelResourceNetRoutingCptr(i));
					}
				}
				
				// next, the site pins
				count = rt.getSitePinTagCount();
				for (int i=0; i < count; ++i) {
					shape = getSitePinShapeById(rt.getTileTag(), rt.getSiteTag(), rt.getSitePinTag(i), false);
					if (GeometryUtils.intersects(shape, frame))
							return FedUtils.physObjectFromTag(rt.getSitePinNetRoutingCptr(i));
				}
				
				// next, the wire segments
				for (SitePip seg : rt.getPipList()) {
					// The input pin may be a Polygon or a Line2D, while the output pin is taken as
					// a Line2D. The connector from polygon vertex 2, or from the end of segmentA,
					// to the start of segmentB is built in the shared xgd.m_mgr.line and tested as
					// part of the channel.
					shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getInputBelPinTag(), false);					
					if (shape != null) {
						if (shape instanceof Polygon) {
							polygon = (Polygon) shape;
							segmentA = null;
						}
						else {
							segmentA = (Line2D) shape;						
							polygon = null;
						}
					}
					else {
						segmentA = null;
						polygon = null;
					}					
					segmentB = (Line2D) getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getOutputBelPinTag(), false);
					
					if (GeometryUtils.intersects(polygon, frame))
						return FedUtils.physObjectFromTag(seg.getNetRoutingCptr());
					if (GeometryUtils.lineIntersects(segmentA, frame))
						return FedUtils.physObjectFromTag(seg.getNetRoutingCptr());
					if (GeometryUtils.lineIntersects(segmentB, frame))
						return FedUtils.physObjectFromTag(seg.getNetRoutingCptr());
					
					if (segmentB != null) {
						// we connect the main wire to the branch
						if (polygon != null) {
							xgd.m_mgr.line.setLine(polygon.xpoints[2], polygon.ypoints[2], 
										segmentB.getX1(), segmentB.getY1());
							if (xgd.m_mgr.line.intersects(frame))
								return FedUtils.physObjectFromTag(seg.getNetRoutingCptr());
							continue;
						}
						if (segmentA != null) {
							xgd.m_mgr.line.setLine(segmentA.getX2(), segmentA.getY2(),
										segmentB.getX1(), segmentB.getY1());
							if (xgd.m_mgr.line.intersects(frame))
								return FedUtils.physObjectFromTag(seg.getNetRoutingCptr());
						}
					}
				}
			}
		}
		
		// next, the pips inserted into the pip tree
		if (edges != null) {
			for (SitePinFlyline rtree : (List<SitePinFlyline>) edges) {
				// determine the root
				point = getPipEndpoint(rtree.getDriver());
				// A driver with no location skips the whole flyline; a load with no location skips
				// only its own line.
				if (point == null) continue;
				x1 = (int) point.getX();
				y1 = (int) point.getY();
				
				for (Iterator loadIt = rtree.getLoadsList().iterator(); loadIt.hasNext(); ) {
					point = getPipEndpoint((SitePinResource) loadIt.next());
					if (point == null) continue;
					x2 = (int) point.getX();
					y2 = (int) point.getY();
					
					xgd.m_mgr.line.setLine(x1, y1, x2, y2);
					list.add(tempLine = new Line2D.Double(x1, y1, x2, y2));
					lookup.put(tempLine, rtree.getNetRoutingCptr());
				}
			}

			if (!list.isEmpty()) {
				tempLine = GeometryUtils.findClosestLine(list, frame, mouse);
				if (tempLine != null) {
					Long route_lookup = (Long) lookup.get(tempLine);
					if (route_lookup != null && route_lookup.longValue() != 0L)
						return FedUtils.physObjectFromTag(route_lookup);
				}
			}
		}		
		
		return null;			
	}
	
	// Collects every route intersecting the given frame
	public final ArrayList findRoutesIn(List nodes, List wires, List rtrees, List edges, List pips, Rectangle frame) {		
	
		// Same traversal as findRouteAt, but every hit is collected instead of the first one being
		// returned, and the same list and dup set go to every addTagProxy call. Unlike
		// findRouteAt, detailLevel does not limit the tree checks.
		ArrayList list = new ArrayList();
		HashSet dup = new HashSet();
		
		// first, grab all pips
		if (pips != null) {
			for (UnroutedResource pip : (List<UnroutedResource>) pips) {
				if (!loadStartPoint(pip.getDriver())) {
					continue;
				}
				
				for (BelResource inst : pip.getLoadsList()) {
					if (!loadEndPoint(inst)) continue;
					tempLine = new Line2D.Double(x1, y1, x2, y2);
					xgd.m_mgr.line.setLine(x1, y1, x2, y2);
					if (xgd.m_mgr.line.intersects(frame)) {
						FedUtils.addTagProxy(pip.getNetRoutingCptr(), 
								list, dup);
					}
				}
			}

		}

		// next, the broad nodes
		if (nodes != null) {
			for (TileWireResource node : (List<TileWireResource>) nodes) {
				if (node.hasMultiPline()) {
					// special checks if referring to global macro primitive
					HARTMultiPline inst = node.getMultiPline();
					if (inst.getIsAbsolute()) {
						if (RouteShapes.intersects(xgd, inst, frame)) {
							FedUtils.addTagProxy(node.getNetRoutingCptr(), 
									list, dup);
						}
						continue;
					}
					MacroCall mc = view.getXgdNodeAt(node.getTileTag());
					if (RouteShapes.intersects(xgd, inst, 
								mc.getOffsetX() + viewData.m_originX, 
								mc.getOffsetY() + viewData.m_originY, 
								frame)) {
						FedUtils.addTagProxy(node.getNetRoutingCptr(), 
								list, dup);
					}
				}
			}
		}
		
		// next, the global wires
		if (wires != null) {
			for (TileArcResource wire : (List<TileArcResource>) wires) {
				// Arc shapes are fetched as in findRouteAt: the primitive with arc tables,
				// otherwise switchbox 30 and then 286.
				if (view.grid.hasArcs()) {
					shape = getArcPrimShape(wire.getTileTag(), 
									view.fedCmds.getTileTypeIndexPacked(wire.getTileTag()), 
									wire.getArcTag(), false, false);
				}
				else {					
					shape = getArcShapeById(wire.getTileTag(), 30, wire.getArcTag(), false);
					if (shape == null) {
						shape = getArcShapeById(wire.getTileTag(), 286, wire.getArcTag(), false);
					}
				}	
					
				if (GeometryUtils.intersects(shape, frame)) {
					
					if (shape instanceof Path2D) {
						// check the individual segments for finer resolution
						Pair p = getEndpoint(shape);								
						if (!((Line2D) p.getObj1()).intersects(frame) && !((Line2D) p.getObj2()).intersects(frame)) {
							continue;
						}
					}
					FedUtils.addTagProxy(wire.getNetRoutingCptr(), 
							list, dup);
				}
			}	
		}
		
		// next, the in-tile trees
		if (rtrees != null) {
			for (SiteRouteResource rt : (List<SiteRouteResource>) rtrees) {
				
				int count; 
				
				count = rt.getSiteTypeConnTagCount();
				for (int i=0; i < count; ++i) {
					if (siteTypeConnIntersects(rt.getTileTag(), 
										  rt.getSiteTag(), 
										  rt.getSiteTypeConnTag(i), frame)) {
							FedUtils.addTagProxy(rt.getConnNetRoutingCptr(i), 
									list, dup);
					}
				}
				
				// next the pin segments
				count = rt.getBelResourceCount();
				for (int i = 0; i < count; ++i) {
					BelResource rb = rt.getBelResource(i);
					if (rb.hasBelPinTag()) {
						shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), rb.getBelPinTag(), false);
						if (GeometryUtils.intersects(shape, frame))
							FedUtils.addTagProxy(rt.getBelResourceNetRoutingCptr(i), list, dup);
					}
					else {
						shape = getBelShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), false);
						if (GeometryUtils.intersects(shape, frame))
							FedUtils.addTagProxy(rt.getBelResourceNetRoutingCptr(i), list, dup);
					}
				}
				
				// next, the site pins
				count = rt.getSitePinTagCount();
				for (int i = 0; i < count; ++i) {
					shape = getSitePinShapeById(rt.getTileTag(), rt.getSiteTag(), rt.getSitePinTag(i), false);
					if (GeometryUtils.intersects(shape, frame))
						FedUtils.addTagProxy(rt.getSitePinNetRoutingCptr(i), list, dup);
				}
				
				// next, the wire segments					
				for (SitePip seg : rt.getPipList()) {
					
					shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getInputBelPinTag(), false);					
					if (shape != null) {
						if (shape instanceof Polygon) {
							polygon = (Polygon) shape;
							segmentA = null;
						}
						else {
							segmentA = (Line2D) shape;						
							polygon = null;
						}
					}
					else {
						segmentA = null;
						polygon = null;
					}					
					segmentB = (Line2D) getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getOutputBelPinTag(), false);
					
					// The polygon and segmentA are alternatives, so at most one of them adds the
					// seg; segmentB and the connector are tested separately and can add the same
					// tag again, with dup passed each time.
					if (GeometryUtils.intersects(polygon, frame))
						FedUtils.addTagProxy(seg.getNetRoutingCptr(), 
								list, dup);
					else if (GeometryUtils.lineIntersects(segmentA, frame))
						FedUtils.addTagProxy(seg.getNetRoutingCptr(), 
								list, dup);
					if (GeometryUtils.lineIntersects(segmentB, frame))
						FedUtils.addTagProxy(seg.getNetRoutingCptr(), 
								list, dup);
					
					if (segmentB != null) {
						// we connect the main wire to the branch
						if (polygon != null) {
							xgd.m_mgr.line.setLine(polygon.xpoints[2], polygon.ypoints[2], 
										segmentB.getX1(), segmentB.getY1());
							if (xgd.m_mgr.line.intersects(frame))
								FedUtils.addTagProxy(seg.getNetRoutingCptr(), 
										list, dup);
							continue;
						}
						if (segmentA != null) {
							xgd.m_mgr.line.setLine(segmentA.getX2(), segmentA.getY2(),
										segmentB.getX1(), segmentB.getY1());
							if (xgd.m_mgr.line.intersects(frame))
								FedUtils.addTagProxy(seg.getNetRoutingCptr(), 
										list, dup);
						}
					}
				}
			}
		}
		
		// next, the pips inserted into tree
		if (edges != null ) {
			for (SitePinFlyline rtree : (List<SitePinFlyline>) edges) {
				// determine the root
				point = getPipEndpoint(rtree.getDriver());
				if (point == null) continue;
				x1 = (int) point.getX();
				y1 = (int) point.getY();
				
				for (Iterator loadIt = rtree.getLoadsList().iterator(); loadIt.hasNext(); ) {
					point = getPipEndpoint((SitePinResource) loadIt.next());
					if (point == null) continue;
					x2 = (int) point.getX();
					y2 = (int) point.getY();
					
					xgd.m_mgr.line.setLine(x1, y1, x2, y2);
					if (xgd.m_mgr.line.intersects(frame))
						FedUtils.addTagProxy(rtree.getNetRoutingCptr(), 
								list, dup);
				}
			}

		}
	
		return list;		
	}

	/**
	 * Shared by the routed and partially routed drawings: appends node multi-plines, arcs, site
	 * route trees and, when pips is not null, flylines to path in that order, and returns that
	 * same path.
	 */
	private Shape appendRouteShapes(List nodes, List arcs, List trees, List pips, Path2D path) {
		
		// first, the broad nodes
		if (nodes != null) {			
			for (TileWireResource node : (List<TileWireResource>) nodes) {
				if (node.hasMultiPline()) {
					// special checks if referring to global macro primitive
					HARTMultiPline inst = node.getMultiPline();
					if (inst.getIsAbsolute()) {
						path.append(RouteShapes.toShape(xgd, inst, false), false);
						continue;
					}
					MacroCall mc = view.getXgdNodeAt(node.getTileTag());
					path.append(RouteShapes.toShape(xgd, inst, 
								mc.getOffsetX() + viewData.m_originX, 
								mc.getOffsetY() + viewData.m_originY, 
								false), false);
				}
			}
		}
		
		// next, the global wires
		if (arcs != null) {
			for (TileArcResource wire : (List<TileArcResource>) arcs) {
				// Here the arc's own tile type id keys the arc tables and showArcDirections is
				// passed as diag; without arc tables only switchbox id 30 is tried.
				if (view.grid.hasArcs()) {
					shape = getArcPrimShape(wire.getTileTag(), 
									wire.getTileTypeId(), 
									wire.getArcTag(), false, view.fedTab.showArcDirections);
				}
				else {					
					shape = getArcShapeById(wire.getTileTag(), 30, wire.getArcTag(), false);
				}
				
				if (shape != null) {
					path.append(shape, false);
					// Non-polygon arcs are recorded with their bidir flag in macroList when the
					// tab shows arc directions.
					if (view.fedTab.showArcDirections && !(shape instanceof Polygon)) {
						viewData.macroList.add(new Pair(shape, Boolean.valueOf(wire.getBidir())));
					}
				}
			}
		}
		
		// next, the trees
		if (trees != null) {
			for (SiteRouteResource rt : (List<SiteRouteResource>) trees) {
				
				for (Integer idx : rt.getSiteTypeConnTagList()) {
					shape = getSiteTypeConnShapeById(rt.getTileTag(), rt.getSiteTag(), 
							idx.intValue(), false);		
					if (shape != null) {
						path.append(shape, false);
					}
				}
				
				// next the pin segments
				for (BelResource rb : rt.getBelResourceList()) {
					if (rb.hasBelPinTag()) {
						shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), rb.getBelPinTag(), false);
						if (shape != null) {
							path.append(shape, false);							
						}
						continue;
					}
					shape = getBelShapeById(rt.getTileTag(), rt.getSiteTag(), rb.getBelTag(), false);
					if (shape != null) {
						path.append(shape, false);							
					}
				}
				
				// next collect the site pins
				for (Integer idx : rt.getSitePinTagList()) {
					shape = getSitePinShapeById(rt.getTileTag(), rt.getSiteTag(), idx, false);
					if (shape != null) {
						path.append(shape, false);
					}			
				}
				
				// next, the channels					
				for (SitePip seg : rt.getPipList()) {
					// get first wire
					shape = getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getInputBelPinTag(), false);					
					// get branch wire
					segmentB = (Line2D) getBelPinShapeById(rt.getTileTag(), rt.getSiteTag(), seg.getBelTag(), seg.getOutputBelPinTag(), false);	
					
					// Both pin shapes are fetched before branching on the input shape's type, so
					// segmentB is ready for the connector.
					if (shape != null) {
						if (shape instanceof Polygon) {
							polygon = (Polygon) shape;
							segmentA = null;
						}
						else {
							segmentA = (Line2D) shape;						
							polygon = null;
						}						
					}
					else {
						segmentA = null;
						polygon = null;
					}

					if (polygon != null)
						path.append(polygon, false);
					else if (segmentA != null)
						path.append(segmentA, false);
					if (segmentB != null)
						path.append(segmentB, false);

					if (segmentB != null) {
						// we connect the main wire to the branch
						if (polygon != null) {
							xgd.m_mgr.line.setLine(polygon.xpoints[2], polygon.ypoints[2], 
										segmentB.getX1(), segmentB.getY1());
							// Path2D.append copies the segments of the shared line, so
							// xgd.m_mgr.line can be reset for the next channel.
							path.append(xgd.m_mgr.line, false);
							// The polygon connector ends this channel, so a polygon never also
							// gets the segmentA connector.
							continue;
						}
						if (segmentA != null) {
							xgd.m_mgr.line.setLine(segmentA.getX2(), segmentA.getY2(),
										segmentB.getX1(), segmentB.getY1());
							path.append(xgd.m_mgr.line, false);
						}
					}
				}
			}
		}
		
		// add the PiP segments (as lines) in the PIP tree representation
		if (pips != null) {
			for (SitePinFlyline rtree : (List<SitePinFlyline>) pips) {
				// determine the root
				point = getPipEndpoint(rtree.getDriver());
				if (point == null) continue;
				x1 = (int) point.getX();
				y1 = (int) point.getY();
				
				for (Iterator loadIt = rtree.getLoadsList().iterator(); loadIt.hasNext(); ) {
					point = getPipEndpoint((SitePinResource) loadIt.next());
					if (point == null) continue;
					x2 = (int) point.getX();
					y2 = (int) point.getY();
					
					tempLine = new Line2D.Double(x1, y1, x2, y2);
					path.append(tempLine, false);
				}
			}

		}
	
		return path;
		
	}
	

	public final Shape getTileExtremaRectShape(RouteData rd, boolean scale) {
		if (!FedUtils.hasTileSegments(rd)) {
			return null;
		}
		// Tile segments come from the abstract unrouted list of the route data itself.
		return buildPathShape(rd.getAbstractUnroutedList(), scale);
	}
	
	public final Shape getRouteCornerShape(RouteData rd, boolean scale) {		
		if (rd.getPartiallyRouted().getAbstractUnroutedCount() == 0) {
			return null;
		}
		return buildPathShape(rd.getPartiallyRouted().getAbstractUnroutedList(), scale);
	}
	
	// Lines between the centers of the start and end tiles of each segment
	private Shape buildPathShape(List segs, boolean scale) {
		
		// Each segment becomes a line between the centers of its driver and load tiles, and
		// segments with a missing tile are skipped; with scale a decoration from
		// GeometryUtils.getLineDecoration is added, hence the doubled capacity.
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, 
				(scale) ? (segs.size() * 2) : (segs.size()));		
		
		for (AbstractUnrouted seg : (List<AbstractUnrouted>) segs) {
			rect = getTileRectById(seg.getDriverTileTag());
			if (rect == null) continue;
			x1 = (int) rect.getCenterX();
			y1 = (int) rect.getCenterY();
		 	rect = getTileRectById(seg.getLoadTileTag());
			if (rect == null) continue;
			x2 = (int) rect.getCenterX();
			y2 = (int) rect.getCenterY();	
					
			xgd.m_mgr.line.setLine(x1, y1, x2, y2);
			xgd.m_mgr.appendLinePath(path);
			
			if (scale) {
				Shape temp = GeometryUtils.getLineDecoration(xgd.m_mgr.line, view.getScaleFactor());
				if (temp != null) {
					path.append(temp, false);
				}
			}
		}
		
		return path;
	}	
	

	public final Shape getRouteShapeBySegments(RouteData rd) {
		
		if (!FedUtils.hasPipRoutes(rd)) {
			return null;
		}
		
		// The capacity is twice the unrouted count, matching one line plus one decoration per
		// load.
		Path2D.Double path = new Path2D.Double(Path2D.WIND_NON_ZERO, rd.getResourceCount().getUnrouted() * 2);		
		appendLineShapes(rd.getUnroutedLayer().getUnroutedList(), path);
		return path;
	}
	
	// append pair-wise line shapes
	private Shape appendLineShapes(List pipRefs, Path2D path) {
		
		// Each driver fans out to every load as a straight line plus its decoration; drivers or
		// loads with no location are skipped.
		for (UnroutedResource ref : (List<UnroutedResource>) pipRefs) {
			if (!loadStartPoint(ref.getDriver())) continue;
			for (BelResource p2 : ref.getLoadsList()) {
				if (!loadEndPoint(p2)) continue;
				xgd.m_mgr.line.setLine(x1, y1, x2, y2);
				xgd.m_mgr.appendLinePath(path);
				Shape temp = GeometryUtils.getLineDecoration(xgd.m_mgr.line, view.getScaleFactor());
				if (temp != null) {
					path.append(temp, false);
				}
			}
		}		
		return path;
	}
	
	
	public final Shape getRouteShapeByLines(RouteData rd) {
		
		if (!FedUtils.hasNetRoutes(rd)) {
			return null;
		}
		
		PartiallyRoutedResource net = rd.getPartiallyRouted();
		// Partially routed data contributes its unrouted lines first, then its routed pieces,
		// including flylines.
		Path2D.Double path = new Path2D.Double(Path2D.WIND_NON_ZERO, rd.getResourceCount().getPartiallyRouted() * 2);
		appendLineShapes(net.getUnroutedList(), path);
		appendRouteShapes(net.getTileWireList(), net.getTileArcList(), net.getSiteRouteList(), net.getSitePinFlylineList(), path);		
		return path;
	}
	

	public final ArrayList getRouteLineLists(RouteData rd) {
		// Returns Pair(Line2D, NetProxy) entries for unrouted and partially routed data, or null
		// when both counts are zero.
		int na = rd.getResourceCount().getUnrouted();
		int nb = rd.getResourceCount().getPartiallyRouted();
		if (na == 0 && nb == 0) {
			return null;
		}
		ArrayList list = new ArrayList(na + nb);		
		if (na > 0) {
			UnroutedLayer net = rd.getUnroutedLayer();
			collectRouteSegments(net.getUnroutedList(), net.getSiteRouteList(),
					net.getSitePinFlylineList(), list);
		}
		if (rd.getResourceCount().getPartiallyRouted() > 0) {
			collectRouteSegments(rd.getPartiallyRouted().getUnroutedList(), null,
					rd.getPartiallyRouted().getSitePinFlylineList(), list);
		}
		
		return list;
	}
	
	// appends Pair<Line2D, NetProxy> to list
	public final ArrayList collectRouteSegments(List pipRefs, List trees, List pips, ArrayList list) {
		for (UnroutedResource ref : (List<UnroutedResource>) pipRefs) {
			if (!loadStartPoint(ref.getDriver())) {
				continue;
			}
			// The proxy is resolved once per driver and shared by the lines to all of its loads.
			NetProxy p = FedUtils.physObjectFromTag(ref.getNetRoutingCptr());
			for (BelResource p2 : ref.getLoadsList()) {
				if (!loadEndPoint(p2)) continue;
				tempLine = new Line2D.Double(x1, y1, x2, y2);
				list.add(new Pair(tempLine, p));
			}
		}
		
		if (pips != null) {
			for (SitePinFlyline rtree : (List<SitePinFlyline>) pips) {
				// determine the root
				point = getPipEndpoint(rtree.getDriver());
				if (point == null) continue;
				x1 = (int) point.getX();
				y1 = (int) point.getY();
				
				NetProxy p = FedUtils.physObjectFromTag(rtree.getNetRoutingCptr());
				for (Iterator loadIt = rtree.getLoadsList().iterator(); loadIt.hasNext(); ) {
					point = getPipEndpoint((SitePinResource) loadIt.next());
					if (point == null) continue;
					x2 = (int) point.getX();
					y2 = (int) point.getY();
					
					tempLine = new Line2D.Double(x1, y1, x2, y2);
					list.add(new Pair(tempLine, p));
				}
			}

		}
		
		return list;
	}

	
	public final Shape getRouteShapeByNets(Collection sl, Collection prev, boolean scale) {
		
		// Draws the lines the tab returns for each tile arc of the nets, reduced to bounds when
		// scale is set.
		RouteData rd = view.routeApi.getRouteDataOfNets(sl, prev, view.fedTab);
		if (rd == null) {
			return null;
		}
		// The capacity presizes for three lines per arc.
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, rd.getTileArcCount() * 3);
		for (TileArcResource wire : rd.getTileArcList()) {
			for (Line2D line : (ArrayList<Line2D>) view.fedTab.getLines(wire)) {
				path.append(line, false);
			}
		}		
		return (scale) ? (GeometryUtils.getBounds(path)) : (path);
	}
	

	/**
	 * Falls back to simple surrogates marking each tile of the nets
	 * if the route is too big to visualize in its entirety
	 */
	public final Shape getNetsShape(Collection sl, Collection prev, boolean scale) {
		
		long t = XgdRenderUtils.now();	
		
		RouteData rd;
		// Without prev the route data is requested with the scale flag; with prev it is requested
		// relative to prev.
		if (prev == null) {
			rd = view.routeApi.getRouteDataOfNets(sl, scale, view.fedTab);
		}
		else {
			rd = view.routeApi.getRouteDataOfNets(sl, prev, view.fedTab);
		}
		
		if (rd == null) {
			return null;
		}
		
		int total = FedUtils.routeCount(rd, false);
		XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForNets " +
					"(#nets = " + sl.size() + "); " +
					"#total = " + total + "):", 
					t, 0.15f);
		
		// Above 50000 resources without scale, each touched tile is marked by a one-unit line at
		// the top-left of its rectangle instead of its full geometry; a tile at (120,40) gets the
		// line (120,40)-(121,40).
		if (!scale && total > 50000) {
			long t2 = XgdRenderUtils.now(); 
			
			Collection nodes = getRouteDataNodes(rd);			
			if (nodes.isEmpty()) {
				return null;
			}
			Path2D.Double path = new Path2D.Double(
					Path2D.WIND_NON_ZERO, nodes.size());
			
			for (Iterator it = nodes.iterator(); it.hasNext();) {
				rect = getTileRectById((Integer) it.next());
				if (rect != null) {
					xgd.m_mgr.line.setLine(rect.x, rect.y, rect.x + 1, rect.y);
					xgd.m_mgr.appendLinePath(path);
				}
			}
			
			XgdRenderUtils.debugIfSlow("GUI.getShapeForNets: ", t2, 0.15f);
			
			return path;
		}
		
		shape = getRouteDataShape(rd, scale);
		// scale doubles as flag_net, so a scaled request returns bounds. When that yields null
		// without prev, the data is fetched again with the flag false and drawn with scale.
		if (shape == null && scale && prev==null) {
			// try again with scale = false
			RouteData rd2 = view.routeApi.getRouteDataOfNets(sl, false, view.fedTab);
			if (rd2 == null) {
				return null;
			}
			return getRouteDataShape(rd2, scale);
		}
				
		return shape;
	}
	
	public final Shape getNetProxesShape(Collection sl, Collection prev, boolean scale) {
		
		// Same flow as getNetsShape, including the tile-marker fallback and the retry.
		long t = XgdRenderUtils.now();		
		
		RouteData rd;
		if (prev == null) {
			rd = view.routeApi.getRouteDataOfNets(sl, scale, view.fedTab);
		}
		else {
			rd = view.routeApi.getRouteDataOfNets(sl, prev, view.fedTab);
		}
		
		if (rd == null) {
			return null;
		}
		
		int total = FedUtils.routeCount(rd, false);
		XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForNetProxes " +
					"(#nets = " + sl.size() + "); " +
					"#total = " + total + "):", 
					t, 0.15f);
		
		if (!scale && total > 50000) {
			long t2 = XgdRenderUtils.now(); 
			
			Collection nodes = getRouteDataNodes(rd);			
			if (nodes.isEmpty()) {
				return null;
			}
			Path2D.Double path = new Path2D.Double(
					Path2D.WIND_NON_ZERO, nodes.size());
			
			for (Integer id : (Collection<Integer>) nodes) {
				Rectangle r = getTileRectById(id);
				if (r != null) {
					xgd.m_mgr.line.setLine(r.x, r.y, r.x + 1, r.y);
					xgd.m_mgr.appendLinePath(path);
				}
			}
			
			XgdRenderUtils.debugIfSlow("GUI.getShapeForNets: ", t2, 0.15f);
			
			return path;
		}
		
		shape = getRouteDataShape(rd, scale);
		if (shape == null && scale && prev==null) {
			// try again with scale = false
			RouteData rd2 = view.routeApi.getRouteDataOfNets(sl, false, view.fedTab);
			if (rd2 == null) {
				return null;
			}
			return getRouteDataShape(rd2, scale);
		}
				
		return shape;
	}
	
	public final Shape getPathsShape(Collection sl, Collection prev, boolean scale) {
		
		long t = XgdRenderUtils.now();
		RouteData rd;
		// Same flow as getNetsShape for paths, except that the retry fetches with true and draws
		// with true.
		if (prev == null) {
			rd = view.routeApi.getRouteDataOfPaths(sl, scale, view.fedTab);
		}
		else {
			rd = view.routeApi.getRouteDataOfPaths(sl, prev, view.fedTab);
		}
		
		if (rd == null) {
			return null;
		}
		
		XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForPaths: ", t, 0.15f);
		
		if (!scale && FedUtils.routeCount(rd, false) > 50000) {
			long t2 = XgdRenderUtils.now(); 
			
			Collection nodes = getRouteDataNodes(rd);			
			if (nodes.isEmpty()) {
				return null;
			}
			Path2D.Double path = new Path2D.Double(
					Path2D.WIND_NON_ZERO, nodes.size());
			
			for (Iterator it = nodes.iterator(); it.hasNext();) {
				rect = getTileRectById((Integer) it.next());
				if (rect != null) {
					xgd.m_mgr.line.setLine(rect.x, rect.y, rect.x + 1, rect.y);
					xgd.m_mgr.appendLinePath(path);
				}
			}
			
			XgdRenderUtils.debugIfSlow("GUI.getShapeForPaths: ", t2, 0.15f);
			
			return path;
		}		
		
		shape = getRouteDataShape(rd, scale);
		// The retry asks for path data again with true instead of reusing rd.
		if (shape == null && scale && (prev==null) ) {
			RouteData rd2 = view.routeApi.getRouteDataOfPaths(sl, true, view.fedTab);
			if (rd2 == null) {
				return null;
			}
			return getRouteDataShape(rd2, true);
		}
		
		return shape;
	}
	
	public final Shape getNetSegmentsShape(Collection sl, Collection prev, boolean scale) {
		
		// Same flow as getPathsShape, for floorplan items.
		long t = XgdRenderUtils.now();
		RouteData rd;
		if (prev == null) {
			rd = view.routeApi.getRouteDataOfFloorplanItems(sl, scale, view.fedTab);
		}
		else {
			rd = view.routeApi.getRouteDataOfFloorplanItems(sl, prev, view.fedTab);
		}
		
		if (rd == null) {
			return null;
		}
		
		XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForNetSegments: ", t, 0.15f);
		
		if (!scale && FedUtils.routeCount(rd, false) > 50000) {
			long t2 = XgdRenderUtils.now(); 
			
			Collection nodes = getRouteDataNodes(rd);			
			if (nodes.isEmpty()) {
				return null;
			}
			Path2D.Double path = new Path2D.Double(
					Path2D.WIND_NON_ZERO, nodes.size());
			
			for (Iterator it = nodes.iterator(); it.hasNext();) {
				rect = getTileRectById((Integer) it.next());
				if (rect != null) {
					xgd.m_mgr.line.setLine(rect.x, rect.y, rect.x + 1, rect.y);
					xgd.m_mgr.appendLinePath(path);
				}
			}
			
			XgdRenderUtils.debugIfSlow("GUI.getShapeForNetSegments: ", t2, 0.15f);
			
			return path;
		}
		
		shape = getRouteDataShape(rd, scale);
		if (shape == null && scale && (prev==null) ) {
			RouteData rd2 = view.routeApi.getRouteDataOfFloorplanItems(sl, true, view.fedTab);
			if (rd2 == null) {
				return null;
			}
			return getRouteDataShape(rd2, true);
		}
		
		return shape;
	}
	
	// Shapes of all arcs of the pip junction
	public final Shape getPipArcsShape(PipJunction pip) {
		// Clears macroList and records each arc shape with its isForward flag when directions are
		// shown; arcs without geometry are skipped.
		viewData.macroList.clear();
		ArrayList arcs = pip.getNodes();
		Path2D path = new Path2D.Double(Path2D.WIND_NON_ZERO, arcs.size());
		for (Arc2 a : (ArrayList<Arc2>) arcs) {
			shape = getArcShape(a, false);
			if (shape != null) {
				path.append(shape, false);
				if (view.fedTab.showArcDirections) {
					viewData.macroList.add(new Pair(shape, Boolean.valueOf(a.isForward())));
				}
			}
		}
		return path;
	}
	
	
	//------------------------------------------------------------------------
	// Scratch Context Builders
	//------------------------------------------------------------------------
	
	protected final ShapeContext getClockRegionXgd(int idx) {
		// A clock region carries its id only as a sub-tag.
		scratch.clear();
		scratch.setXgdType(XgdType.XGD_CLOCK_REGION);
		scratch.addSubTag(idx);
		return scratch;
	}
	
	protected final ShapeContext getIoBankXgd(int idx) {
		// Io banks, like SLRs, use a one-index chain that is not a tile chain, so getCellShape
		// sends them to the finder.
		scratch.clear();
		scratch.setXgdType(XgdType.XGD_IO_BANK);
		scratch.indices.add(idx);
		return scratch;
	}
	
	protected final ShapeContext getSlrXgd(int idx) {
		scratch.clear();
		scratch.setXgdType(XgdType.XGD_SLR);
		scratch.indices.add(idx);
		return scratch;
	}
	
	protected final ShapeContext getTileXgd(int tag) {
		// Tile-based chains start from initScratch; later builders append their indices and
		// sub-tags after the tile tag.
		initScratch(tag, XgdType.XGD_TILE);
		return scratch;
	}
	
	protected final ShapeContext getSiteXgd(int tag, int type) {
		initScratch(tag, XgdType.XGD_SITE);
		scratch.indices.add(type);
		return scratch;
	}
	
	public final ShapeContext getWireXgd(int tag, int wire) {
		initScratch(tag, XgdType.XGD_WIRE);
		scratch.indices.add(wire);
		return scratch;
	}
	
	protected final ShapeContext getPipJunctionXgd(int tag, int switchbox, int junction) {
		initScratch(tag, XgdType.XGD_PIP_JUNCTION);
		scratch.indices.add(switchbox);
		scratch.addSubTag(junction);
		return scratch;
	}
	
	protected final ShapeContext getArcXgd(int tag, int switchbox, int arc) {
		initScratch(tag, XgdType.XGD_ARC);
		// -1 means no switchbox index, giving a chain of the tile tag plus the arc sub-tag only.
		if (switchbox != -1) {
			scratch.indices.add(switchbox);
		}
		scratch.addSubTag(arc);
		return scratch;
	}
	
	protected final ShapeContext getSiteTypeNetXgd(int tag, int type, int net) {
		initScratch(tag, XgdType.XGD_SITE_TYPE_NET);
		scratch.indices.add(type);
		scratch.addSubTag(net);
		return scratch;
	}
	
	protected final ShapeContext getSiteTypeConnXgd(int tag, int type, int conn) {
		initScratch(tag, XgdType.XGD_SITE_TYPE_CONN);
		scratch.indices.add(type);
		scratch.addSubTag(conn);
		return scratch;
	}
	
	protected final ShapeContext getBelXgd(int tag, int type, int bel) {
		initScratch(tag, XgdType.XGD_BEL);
		scratch.indices.add(type);
		scratch.indices.add(bel);
		return scratch;
	}
	
	protected final ShapeContext getBelPinXgd(int tag, int type, int bel, int pin) {
		initScratch(tag, XgdType.XGD_BEL_PIN);
		scratch.indices.add(type);
		scratch.indices.add(bel);
		scratch.addSubTag(pin);
		return scratch;
	}
	
	protected final ShapeContext getSitePinXgd(int tag, int type, int pin) {
		initScratch(tag, XgdType.XGD_SITE_PIN);
		scratch.indices.add(type);
		scratch.addSubTag(pin);
		return scratch;
	}
	
	protected final ShapeContext getSwitchboxXgd(int tag, int switchbox) {
		initScratch(tag, XgdType.XGD_SWITCHBOX);
		scratch.indices.add(switchbox);
		return scratch;
	}
	
	protected final ShapeContext getConnboxXgd(int tag, int connbox) {
		initScratch(tag, XgdType.XGD_CONNBOX);
		scratch.indices.add(connbox);
		return scratch;
	}
	
	protected final ShapeContext getConnboxPortXgd(int tag, int connbox, int port) {
		initScratch(tag, XgdType.XGD_CONNBOX_PORT);
		scratch.indices.add(connbox);
		scratch.addSubTag(port);
		return scratch;
	}
	
	/**
	 * tileTypeIndex is set only when macros are not loaded, which is exactly when getCellShape
	 * hands the context to the finder.
	 */
	private void initScratch(int tag, XgdType type) {
		scratch.resetTo(type, tag);
		if (!view.macrosLoaded) {
			scratch.tileTypeIndex = view.fedCmds.getTileTypeIndexPacked(tag);
		}
	}

	
	public final ShapeContext getSelectableXgd(Selectable item) {
		
		// Builds the chain for any selectable: each case adds the tile tag first, then the deeper
		// indices or sub-tag, and remembers the tile in t.
		scratch.clear();
		ArrayList al = scratch.getTypes();
		
		scratch.setXgdType(XgdTypeMapping.toXgdType((ObjectType) item.getKind()));
		
		Tile t = null;
		
		switch ((ObjectType) item.getKind()) {		
		case TILE:
			scratch.addEntry(FedUtils.tileTag(t = (Tile) item), XgdType.XGD_TILE);
			break;
		case SITE: {
			Site s = (Site) item;
			scratch.addEntry(FedUtils.tileTag(t = s.getTile()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(s), XgdType.XGD_SITE);
			break;
		}
		case SITE_PIN: {
			SitePin sp = (SitePin) item;
			scratch.addEntry(FedUtils.tileTag(t = sp.getTile()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(sp.getSite()), XgdType.XGD_SITE);
			scratch.addSubTag(FedUtils.sitePinTag(sp));
			break;
		}
		case SITE_TYPE_NET: {
			DeviceSiteTypeNet ds = (DeviceSiteTypeNet) item;
			scratch.addEntry(FedUtils.tileTag(t = ds.getDevice()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(ds.getSite()), XgdType.XGD_SITE);
			scratch.addSubTag(FedUtils.siteTypeNetTag(ds.getSiteTypeNet()));
			break;
		}
		case SITE_TYPE_CONN: {
			SiteTypeConnInstance sc = (SiteTypeConnInstance) item;
			scratch.addEntry(FedUtils.tileTag(t = sc.getTile()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(sc.getSite()), XgdType.XGD_SITE);
			scratch.addSubTag(FedUtils.connInstanceTag(sc));
			break;
		}
		case BEL:
		case PLACE_LOC: {
			Bel b = FedUtils.toBel(item);
			scratch.addEntry(FedUtils.tileTag(t = b.getSiteDef()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(b.getSite()), XgdType.XGD_SITE);
			scratch.addEntry(FedUtils.belTag(b), XgdType.XGD_BEL);
			break;
		}
		case PLACE_LOC_PIN: {
			BelPin bp = (BelPin) item;
			scratch.addEntry(FedUtils.tileTag(t = bp.getSiteTile()), XgdType.XGD_TILE);
			scratch.addEntry(view.getSiteIndex(bp.getSite()), XgdType.XGD_SITE);
			scratch.addEntry(FedUtils.belTag(bp.getSiteBel()), XgdType.XGD_BEL);
			scratch.addSubTag(FedUtils.belPinTagOf(bp));
			break;
		}
		case IOBANK:
			// An io bank hidden in the current device model gives null, which getSelectableShape
			// turns into a null shape.
			if (!FedUtils.isIoBankVisible((IoBank) item, view.getFedTab().getDeviceModel())) {
				return null;
			}
			scratch.addEntry(FedUtils.ioBankTag((IoBank) item), XgdType.XGD_IO_BANK);
			break;
		case CLOCK_REGION:
			scratch.addSubTag(FedUtils.clockRegionTag((ClockRegion) item));
			break;
		case CHIP:
			scratch.addEntry(FedUtils.slrTag((Chip) item), XgdType.XGD_SLR);
			break;
		case WIRE: {
			WireInstance w = (WireInstance) item;
			scratch.addEntry(FedUtils.tileTag(t = w.getTile()), XgdType.XGD_TILE);
			scratch.addEntry(FedUtils.wireTag(w), XgdType.XGD_WIRE);
			break;
		}
		case SWITCHBOX: {
			Switchbox sb = (Switchbox) item;
			scratch.addEntry(FedUtils.tileTag(t = sb.getTile()), XgdType.XGD_TILE);
			scratch.addEntry(sb.getIndex(), XgdType.XGD_SWITCHBOX);
			break;
		}
		case CONNBOX: {
			ConnectivityBox cb = (ConnectivityBox) item;
			scratch.addEntry(FedUtils.tileTag(t = cb.getNode()), XgdType.XGD_TILE);
			scratch.addEntry(cb.getRow(), XgdType.XGD_CONNBOX);
			break;
		}
		case PIP_JUNCTION: {
			PipJunction pip = (PipJunction) item;
			scratch.addEntry(FedUtils.tileTag(t = pip.getTile()), XgdType.XGD_TILE);
			// A pip junction without a switchbox uses index 30, matching the first attempt in
			// getPipShape.
			if (pip.getSwitchbox() == null) {
				scratch.addEntry(30, XgdType.XGD_SWITCHBOX);
			}
			else {
				scratch.addEntry(pip.getSwitchbox().getIndex(), XgdType.XGD_SWITCHBOX);
			}
			scratch.addSubTag(pip.getPipId());
			break;
		}
		case ARC: {
			Arc2 a = (Arc2) item;
			scratch.addEntry(FedUtils.tileTag(t = a.getTile()), XgdType.XGD_TILE);
			// Arcs also add XGD_TILE directly to the scratch type list, on top of the addEntry
			// call.
			al.add(XgdType.XGD_TILE);
			if (a.hasNet()) {
				scratch.addEntry(a.getNet().getIndex(), XgdType.XGD_SWITCHBOX);
			}
			scratch.addSubTag(FedUtils.arcTag(a));
			break;
		}
		default:
			return null;
		}
		
		// For the finder path the type index is taken from the tile object rather than from the
		// packed tag.
		if (t != null && !view.macrosLoaded) {
			scratch.tileTypeIndex = view.fedCmds.getTileTypeIndexForTile(t);
		}
		
		return scratch;
	}

	
	// Rectangle spanning the two extreme tiles of a route
	private Rectangle getTileExtremaRect(TileExtrema te, boolean scale) {

		// The extrema give the top-left and bottom-right tile coordinates of the route.
		int minColumn = te.getTopLeftColumn();
		int minRow = te.getTopLeftRow();
		int maxColumn = te.getBottomRightColumn();
		int maxRow = te.getBottomRightRow();
		int columns = view.getColumnCount();
		int rows = view.getRowCount();

		// A corner outside the column or row counts gives null; a corner that maps to no tile id
		// (-1) gives the whole grid bounds after a debug message.
		if (minColumn < columns && maxColumn < columns && minRow < rows && maxRow < rows) {
			int tag1 = view.grid.idOfIndices(minColumn, minRow);
			int tag2 = view.grid.idOfIndices(maxColumn, maxRow);
			if (tag1 != -1 && tag2 != -1) {
				Rectangle r1 = getTileRectById(tag1);		
				Rectangle r2 = getTileRectById(tag2);
				if (r1 != null && r2 != null) {
					// With scale, each corner rectangle that needs slop is replaced by the
					// graphical view's slop rectangle before the union.
					if (scale) {
						r1 = view.needsSlop(r1) ? xgd.m_graphicalView.getSlopRect(r1) : r1;
						r2 = view.needsSlop(r2) ? xgd.m_graphicalView.getSlopRect(r2) : r2;			
					}
					return r1.union(r2);
				}
				return null;
			}
			XgdRenderUtils.debug("GUI.getTileExtremaRectangle encountered a null tile tag");
			return view.grid.getBounds();
		}
		XgdRenderUtils.debug("Tile Extrema is out-of-bounds\n" + te);
		return null;
	}

	

	public final void cleanup() {
	
		// After cleanup the view and xgd references are null, so any further call on this builder
		// throws NullPointerException.
		if (this.scratch != null) this.scratch.cleanup();
		this.scratch = null;
		this.viewData = null;
		this.view = null;
		this.xgd = null;
		
		XgdRenderUtils.debug("FedShapeBuilder Disposed");

	}

}
