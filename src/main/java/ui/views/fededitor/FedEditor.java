package ui.views.fededitor;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.ColorGroup;
import ui.data.HierInstance;
import ui.data.ColorHighlight;
import ui.data.ahier.AHNet;
import ui.data.SelectionModel;
import ui.data.device.PipJunction;
import ui.data.device.Tile;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.Arc2;
import ui.data.fed.proto.RouteData;
import ui.frmwork.ActionCommand;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.TimeUtils;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;
import ui.views.device.DeviceOptionsView;
import ui.views.netgap.NetGapView;
import ui.views.neighborroute.AssignRoutingPanel;
import ui.views.fed.util.DesignState;
import ui.views.fed.util.FedUtils;
import ui.views.enummap.CachedView;
import ui.views.enummap.cache.ViewCache;
import ui.views.abstractview.DesignOverlayPainter;
import ui.data.place.BelGates;
import ui.views.abstractview.DeviceOverlayPainter;
import ui.views.fed.selection.SelectionResolver;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerListener;
import ui.utils.swing.options.LayerType;
import ui.data.fed.coords.ArcSet;
import ui.data.signal.Signal;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.physdb.NetProxy;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.device.bel.BelPin;
import ui.data.device.site.SitePin;

/**
 * FED Editor is the graphic editor for the device floorplan.
 *
 */
public class FedEditor extends FloorplanView implements LayerListener
{	  
	public CachedView floorplanModel;
	
	private DeviceOptionsView  toolbarHelper;
	private SelectionResolver  physicalPicker;
	public DesignOverlayPainter overlayPainter;
	
	public NetGapView routingOverlay;

	/** The BEL gates of the placed terminals, whose outlines the overlay painter draws. */
	public BelGates belGates;

	/** Unscaled strokes of detail-level route items and of wires; painters scale them to the zoom. */
	public java.awt.BasicStroke detailStroke = StrokeFactory.getCachedStroke(2);
	public java.awt.BasicStroke wireStroke = StrokeFactory.getCachedStroke(1);

	
	// Cached views without and with routing resources
	private CachedView cachedFloorplanA;
	private CachedView cachedFloorplanB;

	public boolean isReady;

	/** Tab whose toolbar manager holds the toolbars of the options view; the options view drops it on cleanup. */
	public ui.views.BaseTab toolBarManager = m_baseTab;

	/**
	 * Native pointers (as Long) of the instances the highlight pass may draw; null when no
	 * visibility filter applies.
	 */
	public HashSet visibleInstances;
	/** Nets of the highlight and selection, pre-computed each frame when these are large; null otherwise. */
	public HashSet highlightedNets;
	private boolean ignoreLayerChanges;

	/** State of the running route update; -1 when none runs. */
	private int routeUpdateState = -1;
	/** Index of the editor's current object; -1 when none. */
	private int currentIndex = -1;

	/**
	 * Source the assign routing controller passes with the selections it makes: the tab context,
	 * as in the selection reset after a routing update, so the net gap listener does not take them
	 * for picks in the editor or in the assigned node table. Its routing is brought up to date
	 * before such a selection.
	 */
	public final ViewContext selectionSource;
	/** Tab context whose routing is brought up to date when the assign routing panel starts from a load pin. */
	public final ViewContext routingPanel;


	public FedEditor(ViewContext p_dc,
					  DeviceViewBase deviceView, 
					  ArcSet p_arcSet)
	{		
		super(p_dc, deviceView, p_arcSet);
		selectionSource = p_dc;
		routingPanel = p_dc;
		belGates = new BelGates(placeApi);
		isReady = false;
		ignoreLayerChanges = false;
		
		designContext.addShortcut(ActionCommand.OPEN_LAYER_CONTROL, deviceView);

		boolean lastRoutingMode = FedUtils.isRoutingEnabled(designContext);

		setupViews(lastRoutingMode);

		XgdRenderUtils.debug("FedEditor Instantiated");
	}

	public void setRouteUpdateState(int state) {
		routeUpdateState = state;
	}

	/** True while a route update started by this editor is still running. */
	public boolean hasPendingTask() {
		return routeUpdateState != -1;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	
	/**
     * Must be called every time the layers that affect the viewable area change visibility. 
     */
	@Override
	protected void updateViewState()
	{
		// The cached view is bound to this editor and state first, because the checks below read
		// from it.
		syncCachedView();

		super.updateViewState();

		// Routing mode here follows the design lock, and the net and visibility flags below depend
		// on it.
		designState.routingMode = designState.isLocked();

		// When the whole world is drawn, everything is in view
		if (m_isDrawWorld)
		{
			designState.quasiFullViewVd = true;
			designState.tileSizeOfDot = true;
		} 
		else
		{
			designState.quasiFullViewVd = floorplanModel.isGridRectEmpty(m_viewableAndDamaged);
			designState.tileSizeOfDot = floorplanModel.isZoomedOut();
		}

		// Update the view parameters
		floorplanModel.setViewFactor(designState.viewFactor);
		floorplanModel.setViewLevel(designState.viewLevel);

		if (XgdRenderUtils.debugEnabled)
		{
			XgdRenderUtils.debug("--------------------------------------------------------------");
			XgdRenderUtils.debug("Is Tile Size of a Dot: " + designState.tileSizeOfDot);
			XgdRenderUtils.debug("Is Full View: " + designState.fullView);
			XgdRenderUtils.debug("Is Quasi Full View: " + designState.quasiFullView);
			XgdRenderUtils.debug("Is VD Quasi Full View: " + designState.quasiFullViewVd);
			XgdRenderUtils.debug("Scale Factor (x100): " + getScaleFactor() * 100.0);
			XgdRenderUtils.debug("Min Scale Factor (x100): " + designState.minScaleFactor * 100.0);
			XgdRenderUtils.debug("One Pixel: " + designState.onePixel);
			XgdRenderUtils.debug("Visible Tiles On Screen (View Factor): " + designState.viewFactor);
			XgdRenderUtils.debug("View Level: " + designState.viewLevel);
			XgdRenderUtils.debug("Viewable Area: " + getViewableArea());
			XgdRenderUtils.debug("Viewable and Damaged Area: " + getViewableAndDamaged());
		}

		// Outside routing mode all net counts and visibility flags are reset to 0 or false, so
		// older values never carry over.
		if (designState.routingMode)
		{
			designState.netCount = (int) routeApi.getNumNets();
			designState.hasFullyRouted = routeApi.hasFullyRoutedNets();
			designState.hasUnrouted = routeApi.hasUnroutedNets();
			designState.hasPartial = routeApi.hasAnyPartialNets();
		
			// A category is shown only if the design has such nets and its display preference is
			// on.
			designState.fullyRoutedVisible = designState.hasFullyRouted && FedUtils.isFullyRoutedVisible();
			designState.unroutedVisible = designState.hasUnrouted && FedUtils.isUnroutedVisible();
			designState.partialVisible = designState.hasPartial && FedUtils.isPartiallyRoutedVisible();
			designState.conflictNets = m_prefs.isEnabled(RenderElement.CONFLICT_NET);
			
			designState.routingOverlayVisible = hasRoutingOverlay();

			if (XgdRenderUtils.debugEnabled)
			{
				XgdRenderUtils.debug("Has Fully Routed Layer Nets: " + designState.hasFullyRouted);
				XgdRenderUtils.debug("Has Unrouted Layer Nets: " + designState.hasUnrouted);
				XgdRenderUtils.debug("Has Partially Routed Layer Nets: " + designState.hasPartial);
				XgdRenderUtils.debug("Number of Nets: " + designState.netCount);
				XgdRenderUtils.debug("Number of Cells: " + designState.cellCount);
			}			
		}
		else
		{
			designState.netCount =0;
			designState.hasFullyRouted = false;
			designState.hasUnrouted = false;
			designState.hasPartial = false;
			
			designState.fullyRoutedVisible = false;
			designState.unroutedVisible = false;
			designState.partialVisible = false;
			designState.conflictNets = false;
		}
	}

	/**
	 * Update the flags are used to determine what is drawn.
	 * This will not prevent the rendering of the overlays.
	 */
	public final void updateDrawFlags()
	{
		if (m_isDrawWorld)
		{
			designState.hideWires = false;
			designState.hideNets = false;
			designState.hideSites = false;
			designState.hideTiles = false;
			designState.hideBels = false;
			designState.hidePips = false;
			designState.hideCells = false;
			designState.hideLabels = false;
			designState.hidePorts = false;
			designState.hideFlags = false;
			designState.hideGroups = false;
			designState.hideHighlights = false;

			designState.quasiFullView = true;
			designState.fullView = true;
			designState.detailedView = true;
			designState.viewLevel = 0;
			designState.routingUpdated = designState.routingMode;
		} 
		else
		{
			// A full redraw shows every element, so the per-element hide checks are skipped.
			designState.fullView = needsFullRedraw();
			boolean fullView = designState.fullView;
			if (!fullView)
			{
				// Initialize the new drawFlags for finer control
				designState.hideWires = designState.shouldHideWires();				
				designState.hideNets = designState.shouldHideNets();
				designState.hideSites = designState.shouldHideSites();
				designState.hideTiles = designState.shouldHideTiles();
				designState.hideBels = designState.shouldHideBels();
				designState.hidePips = designState.shouldHidePips();
				designState.hideCells = designState.shouldHideCells();
				designState.hideLabels = designState.shouldHideLabels();
			} else
			{				
				designState.hideWires = false;
				designState.hideNets = false;
				designState.hideSites = false;
				designState.hideTiles = false;
				designState.hideBels = false;
				designState.hidePips = false;
				designState.hideCells = false;
				designState.hideLabels = false;
			}

			designState.quasiFullView = isQuasiFullView();

			designState.detailedView = FedUtils.isDetailedView(FedEditor.this);
			// When the view is not detailed, the wire painter is reset and keeps no state from the
			// detailed view.
			if (!designState.detailedView)
			{
				overlayPainter.wirePainter.clearCaches();
			}

			// Set a flag to communicate to the routing manager that the view dimensions
			// has changed
			designState.routingUpdated = floorplanModel.routeBuilder.needsRouteUpdate(designState, floorplanModel.getViewKey());

			if (designState.routingMode)
			{
				if (fullView)
				{
					designState.hideFlags = false;
					designState.hidePorts = false;
					designState.hideGroups = false;
					designState.hideHighlights = false;
				} 
				else
				{
					designState.hideFlags = designState.shouldHideFlags();
					designState.hidePorts = designState.shouldHidePorts();
					designState.hideGroups = designState.shouldHideGroups();
					designState.hideHighlights = designState.shouldHideHighlights();
				}

			} else
			{
				designState.hidePorts = false;
				designState.hideHighlights = false;
				designState.hideFlags = false;
				designState.hideGroups = false;
				// Outside routing mode cells are also hidden, besides showing all flags, ports,
				// groups and highlights.
				designState.showCells = false;
			}
		}
	}

	/**
	 * Prepare the frame state for painting cycle.
	 */
	@Override
	public void onFrameSetup()
	{
		super.onFrameSetup();

		floorplanModel.clearFedCaches();
		
		// Pre-compute the highlighted nets only for large highlights or selections
		highlightedNets = null;
		if (!designState.detailedView)
		{
			ColorHighlight hiInst = designContext.getHighlight();
			SelectionModel m_sel = session.getSelection();
			if ((!hiInst.hasGroups() || m_sel.hasSelection()) &&
				(hiInst.getSelectionCount() > 1000 || m_sel.size2() > 1000))
			{
				highlightedNets = getHighlightedNets();
			}
		}
	}

	@Override
	public final void drawAllObjects(Graphics2D g)
	{
		// Drawing may be requested before setup ends or after cleanup, when these fields can be
		// null.
		if ((this.designState == null) || (this.floorplanModel == null))
		{
			return;
		}

		if (!isReady) return;

		// One skip request drops only the next draw and is then cleared.
		if (skipNextDraw)
		{
			skipNextDraw = false;
			return;
		}
		
		floorplanModel.setGraphicalView(this); // Associate the frame

		if (m_isDrawWorld)
		{
			// In draw-world mode the canvas manager must draw into the graphics object passed in.
			floorplanModel.xgd.m_mgr.graphics = g;
		}

		// Until the cached view is ready, only the device and overlays are painted.
		if (getFloorplanModel().isReadyToDraw())
		{
			long t = XgdRenderUtils.now(); 
			super.drawAllObjects(g);			
			
			XgdRenderUtils.debugIfSlow("FedEditor.drawAllObjects:", t, 0.3f);
		}
		else
		{
			drawUnderlay(g);
		}

	}


	/**
	 * Draw the device and its overlays into the canvas.
	 * 
	 * @param g the Graphics2D context
	 */
	@Override
	public final void drawUnderlay(Graphics2D g)
	{
		long t = XgdRenderUtils.now();
	
		// An empty begin/end pair on the cached view before the overlays are painted; picking does
		// the same.
		floorplanModel.beginDrawing();
		floorplanModel.endDrawing();

		overlayPainter.paint(g);
		
		// Restore ignore flags after overlay painting
		floorplanModel.xgd.m_ignoreMacroCallsHS = null;
		floorplanModel.xgd.m_ignorePrimsHS = null;
				
		if (!designState.hideWires)
		{
			overlayPainter.paintTextOverlay(g);
		}

		XgdRenderUtils.debugIfSlow("FedEditor.drawDevice:", t, 0.3f);
	}

	protected void drawSites(Graphics2D g)
	{
		overlayPainter.drawSites(g);
	}

	@Override
	protected final void drawInstanceLabel(Graphics2D g, Color flagColor,
			HierInstance hierInst, Rectangle dstRect)
	{
		overlayPainter.drawInstanceName(g, flagColor, hierInst, dstRect);
	}

	@Override
	protected void drawPort(Graphics2D g, Signal netPort)
	{
		overlayPainter.drawPort(g, netPort);
	}

	@Override
	protected final void drawPortLabel(Graphics2D g, Color flagColor,
			Signal signal, Rectangle dstRect)
	{
		overlayPainter.drawNetName(g, flagColor, signal, dstRect);
	}

	@Override
	protected void drawBelPin(Graphics g, BelPin pin)
	{
		overlayPainter.drawPin(pin);
	}

	@Override
	protected void drawSitePin(Graphics g, SitePin pin)
	{
		overlayPainter.drawSiteOverlay(pin);
	}

	@Override
	protected void drawSelectedPort(Graphics2D g, Signal p_signal, Composite origCmp,
			Composite alphaCmp, Stroke width1, Stroke width2)
	{
		overlayPainter.drawNetBody(g, p_signal, origCmp, alphaCmp, width1,
				width2);
	}

	@Override
	protected void drawSelectedInstTerm(Graphics2D g, InstTerm p_instPort,
			Composite origCmp, Composite alphaCmp, Stroke width2,
			Stroke width1)
	{
		overlayPainter.drawNet(g, p_instPort, origCmp, alphaCmp, width2, width1);
	}

	@Override
	protected void drawInstTerm(Graphics2D g, InstTerm instPort)
	{
		overlayPainter.drawNetWires(g, instPort);
	}

	@Override
	protected final void drawJunctionOverlay(Graphics2D g, PipJunction pipsToFlag)
	{
		overlayPainter.drawFlagged(g, pipsToFlag);
	}

	protected final void drawCellBox(Graphics2D g, Arc2 arc,
			Composite origCmp, Composite alphaCmp)
	{
		overlayPainter.drawCellBox(g, arc, origCmp, alphaCmp);
	}

	@Override
	protected Net findNetHit(Point pt, ArrayList colResult)
	{
		// Find the tile
		Integer tileId = designState.getIndexAt(pt);
		if (tileId == -1)
		{
			return null;
		}
		
		// Retrieve the routes by Tile ID
		RouteData routes = routeApi.getRouteDataForTiles(Arrays.asList(tileId),
				designState, true);
		if ((routes == null) || (routes.getNetCptrsCount() == 0))
		{
			// No routes on the tile means no hit; colResult is left unchanged.
			return null;
		}

		Net hitNet = null;
		hitNet = floorplanModel.getNetlistAt(routes, pt);

		if ((hitNet != null) && (colResult != null))
		{
			colResult.add(hitNet);
		}

		return hitNet;
	}

	@Override
	protected ArrayList getDesignObjectsIn(Rectangle wRect)
	{
		// Section the rectangle, starting with the Tile ID
		ArrayList<Integer> lTiles = floorplanModel.getRectNodes(wRect);

		if (lTiles.isEmpty()) return null;

		RouteData routes = routeApi.getRouteDataForTiles(lTiles, designState,
				true);
		if ((routes == null) || (routes.getNetCptrsCount() == 0))
		{
			return null;
		}
		ArrayList nets = new ArrayList(routes.getNetCptrsCount());
		// Each route entry becomes a new Net, one per entry, with duplicates kept.
		for(Long route: routes.getNetCptrsList())
		{
			nets.add(new Net(route));
		}

		return nets;
	}

	@Override
	protected NetProxy findRouteAt(Point pt, ArrayList dak)
	{
		return physicalPicker.findRoutedNet(pt, dak);
	}

	@Override
	protected ArrayList getIoNetsIn(Rectangle x)
	{
		return physicalPicker.findNetsInRect(x);
	}

	@Override
	public void selectSiteType(SiteType newSite)
	{
		Site site = newSite.getSite();
		if (site == null)
		{
			return;
		}
		// Do not process excluded sites
		if (FedUtils.isSiteHidden(site, designState))
		{
			return;
		}
		getFloorplanModel().placeSite(site, newSite);
	}


	/** Another site was selected while one was focused: the focused site's preview ends. */
	@Override
	public void onPostDraw()
	{
		getFloorplanModel().clearPlacement();
	}


	@Override
	protected void drawRouteSelection(Graphics2D g)
	{
		overlayPainter.drawSelectionHighlight(g);
	}

	@Override
	protected void drawHighlightOutline(Graphics2D g, ColorGroup grp)
	{
		overlayPainter.drawHighlightNets(g, grp);		
	}

	@Override
	protected void drawPlaceSelection(Graphics2D g)
	{
		overlayPainter.drawSelectedNets(g);
	}

	@Override
	protected void drawHighlightGroup(Graphics2D g, ColorGroup grp)
	{
		overlayPainter.drawHighlightGroup(g, grp);
	}

	@Override
	protected void drawForeground(Graphics2D g)
	{
		overlayPainter.drawHighlights(g);
	}

	@Override
	protected void drawOverlays(Graphics2D g)
	{
		overlayPainter.drawMetrics(g);
	}


	@Override
	protected void drawSelectedItems(Graphics2D g,
			ArrayList members, Color flagColor, Composite origCmp,
			Composite bkCmp, Stroke width1, Stroke width2)
	{
		overlayPainter.drawInstanceGroup(g, members, flagColor, origCmp, bkCmp,
				width1, width2);	
	}

	
	@Override
	protected final void drawIoNetOverlay(Graphics2D g)
	{
		long t = XgdRenderUtils.now();

		// Nothing to obtain here, when everything is visible
		ArrayList lNets = null;
		// When almost everything is in view, a null net list is passed so routes are collected for
		// all nets.
		if (!designState.quasiFullViewVd)
		{
			lNets = getSelectedNets();
		}
		RouteData routeData = floorplanModel.routeBuilder.collectRoutes(lNets, designState,
				false);
		if ((routeData == null) || (routeData.getNetCptrsCount() == 0))
		{
			return;
		}
		
		g.setColor(FedUtils.getColor(RenderElement.IO_NET)); 

		floorplanModel.drawRouteData(g, routeData, false);
		XgdRenderUtils.debugIfSlow("FedEditor.drawFloorplanRouteData", t, 0.15f);

	}

	@Override
	public final void drawRouteData(Graphics2D g,
				ArrayList pips,
				boolean drawWires)
	{

		// Nothing to obtain here, when everything is visible
		ArrayList lNets = null;
		if (!designState.quasiFullViewVd)
		{
			lNets = getSelectedNets();
		}
		RouteData routeData = floorplanModel.routeBuilder.buildRouteData(pips,
				lNets, floorplanModel.pairs);
		if ((routeData == null) || (routeData.getNetCptrsCount() == 0))
		{
			return;
		}

		floorplanModel.drawRouteData(g, routeData, drawWires);
	}
	
	protected final void drawRoutingOverlayPlaceholder(Graphics2D g)
	{
	  overlayPainter.drawCells(g);
	}


	@Override
	protected void drawNetPaths(Graphics2D g, ArrayList nets, ArrayList colors)
	{
		overlayPainter.drawNetGroups(g, nets, colors);
		
	}

	/**
	 * Draw the selected items (belonging to the selection object).
	 * @param g Graphics device
	 * @param selected selected items
	 */
	@Override
	protected void drawSelectedNets(Graphics2D g, Collection selected)
	{
		overlayPainter.drawSelectionSet(g, selected);
	}


	@Override
	protected void drawHighlightedNets(Graphics2D g, Collection collection)
	{
		overlayPainter.drawCollectionOverlay(g, collection);
	}


	@Override
	protected void drawNetViewInstances(Graphics2D gra,
			Pair pair, Pair pair2,
			Pair pair3, Pair pair4)
	{
		overlayPainter.drawWires(gra, pair, pair2, pair3, pair4);
	}


	/**
	 * Dashed form of the fine stroke, scaled like the link strokes of the floorplan view.
	 */
	public Stroke getDashStroke()
	{
		return StrokeFactory.createScaledDashStroke(fineStroke, getScaleFactor());
	}

	/**
	 * One screen pixel wide: the stroke of the line pair a thin connection is drawn as.
	 */
	public Stroke getPairStroke()
	{
		return StrokeFactory.getCachedStrokeDivided(1, getScaleFactor());
	}

	/**
	 * One screen pixel wide: the stroke of the cross marks drawn in simple rendering.
	 */
	public Stroke getMarkStroke()
	{
		return StrokeFactory.getCachedStrokeDivided(1, getScaleFactor());
	}

	/**
	 * Sets up the graphics for the unrouted route lines: fine stroke, unrouted composite and color.
	 */
	public void prepareRouteDrawing(Graphics2D g)
	{
		g.setStroke(getFineStroke());
		g.setComposite(FedUtils.getUnroutedComposite());
		g.setColor(FedUtils.getUnroutedColor());
	}

	protected void drawWireStroke(Graphics2D gra, Stroke stroke)
	{
		if (designState.hideWires)
		{
			return;
		}

		overlayPainter.drawWireStroke(gra, stroke);
	}

	protected void drawWireLabels(Graphics2D g)
	{
		if (designState.hideWires)
		{
			return;
		}

		overlayPainter.drawWireLabels(g);
	}

	@Override
	protected void drawRouteExtras(Graphics2D g)
	{
		
		if (!designState.routingOverlayVisible)
		{
			return;
		}

		routingOverlay.paintBackground(g);

		routingOverlay.paintForeground(g);

		// Draw the highlights over the target usage. 
		drawForeground(g);
		
		drawRoutingOverlayPlaceholder(g);
	}

	/**
	 * Find the closest object to the specified display point.
	 * @param pt Display point
	 * @param navigable list of navigable objects returned
	 * @return the object
	 */
	@Override
	public final Selectable findObject(java.awt.Point pt, ArrayList navigable) {
		if (!isReady) return null;

		if (getFloorplanModel().isReadyToDraw())
		{
			// A pending routing job blocks picking; in routing mode the check may also prompt the
			// user to route.
			if (isBlockedByRouting()) return null;
			return super.findObject(pt, navigable);
		}

		return null;
  	 }


	@Override
	public final Selectable pickObject(java.awt.Point pt, Selectable contextObj,
			ArrayList navigableItems)
  	{
  	// A null is returned until setup has finished.
  	if (!isReady) return null;
  	 
	 floorplanModel.beginDrawing();
	 floorplanModel.endDrawing();
  	 
  	 Selectable snapObj = physicalPicker.resolveSelectable(pt, contextObj,
  			 navigableItems);
  	 
  	 // Restore ignore flags after picking
		floorplanModel.xgd.m_ignoreMacroCallsHS = null;
		floorplanModel.xgd.m_ignorePrimsHS = null; 
   	 
  	 return snapObj;
  	 
   }

	/**
	 * Update the status bar information for the current cursor position.
	 */
	@Override
	public final void updateStatusInfo(MouseEvent e) 
	{
		if (!isReady) return;

		syncCachedView();
		
		if (getFloorplanModel().isReadyToDraw()) super.updateStatusInfo(e);
	}

	@Override
	public final void updateCursorShape(MouseEvent e)
	{
		if (!isReady) return;

		syncCachedView();

		if (getFloorplanModel().isReadyToDraw()) super.updateCursorShape(e);
	}

	public final boolean handleMouse(MouseEvent p_event)
	{
		if (!isReady) return false;

		syncCachedView();

		// The cached view must be ready, or the event is not handled and false is returned.
		return getFloorplanModel().isReadyToDraw() && super.handleMouse(p_event);
	}

	/**
	 * The physical layout extent of the Design.
	 */
	@Override
	public final int getLogWidth()
	{
		// The extent is 0 while no canvas exists, so layout code sees an empty world.
		if (getFloorplanModel().xgd == null) return 0;
		return getFloorplanModel().xgd.m_mgr.viewBounds.width;
	}

	/**
	 * The physical layout extent of the Design.
	 */
	@Override
	public final int getLogHeight()
	{
	  if (getFloorplanModel().xgd == null) return 0;
		return getFloorplanModel().xgd.m_mgr.viewBounds.height;
	}
  
	/**
	 * Uses the canvas setting when defined, otherwise 50.
	 */
	@Override
	public final int getMinLogUnits()
	{
		// A canvas value of -1 means not set, so the default 50 is used.
		if (getFloorplanModel().xgd.m_mgr.logUnits != -1)
			return getFloorplanModel().xgd.m_mgr.logUnits; 	  
		return 50;
	}
	
	@Override
	protected final int getMinFitMargin()
	{
		// The base margin is divided by 10 for a compact fit, else by 15; e.g. a base of 300 gives
		// 30 or 20.
		return designState.compactFit? designState.getBaseFitMargin() / 10 : 
                                         designState.getBaseFitMargin() / 15;
	}

	/**
	 * Returns the preferred scrolling distance for the H scroll bar:
	 * a third of the current view in routing mode, otherwise a quarter.
	 */
	@Override
	public int pageStepX()
	{
		Rectangle r = getViewableArea();
		return designState.routingMode? r.width / 3: r.width / 4;
	}
	
	@Override
	public int pageStepY()
	{
		Rectangle r = getViewableArea();
		return designState.routingMode? r.height / 3 : r.height / 4;
	}
	
	/**
	 * Calculates the amount of padding to add to fit a world into the viewable window
	 */
	@Override
	public Rectangle calculateFitRectangle(Rectangle fitInBound, boolean autoFocus)
	{
		int xtraX = 0;
		int xtraY = 0;
		if (autoFocus)
		{
			// Use a factor of the world size as margin
			if ((fitInBound.width <= 100000) && (fitInBound.height <= 100000))
			{
				xtraX = (int) (fitInBound.getWidth() * 5 + 0.5);
				xtraY = (int) (fitInBound.getHeight() * 5 + 0.5);
			} else
			{
				xtraX = (int) (fitInBound.getWidth() * 0.5 + 0.5);
				xtraY = (int) (fitInBound.getHeight() * 0.5 + 0.5);
			}

			int minMargin = getMinFitMargin();

			xtraX = Math.max(xtraX, minMargin);
			xtraY = Math.max(xtraY, minMargin);
		}

		// Compact fit keeps a minimum margin in both directions
		if (designState.compactFit)
		{
			// The 1000 minimum applies only when both margins are under 1000; e.g. 400 and 1500
			// are left as they are.
			if ((xtraX < 1000) && (xtraY < 1000))
			{
				xtraX = xtraY = 1000;
			}
		}

		// Fit to rectangle
		return new Rectangle(
				fitInBound.x - xtraX / 2,
				fitInBound.y - xtraY / 2,
				fitInBound.width + xtraX,
				fitInBound.height + xtraY);
	}
	
	/**
	 * Force a ZoomFit to the specified objects
	 * @param objects - objects to fit to
	 * @param addMargin - extends the zoom fit area
	 */
	public void fitToObjects(java.util.ArrayList objects, boolean addMargin)
	{
		Rectangle fitInBound = designState.getBounds(objects);
		// Null bounds, such as when no object has a location, leave the view unchanged.
		if (fitInBound == null)
		{
			return;
		}

		// Fit to rectangle
		fitViewableArea(fitInBound, addMargin);
	}

	@Override
	public float getZoomFactor() { return 1.5f; }

	@Override
	public void zoomBoxReleased(MouseEvent e)
	{
		deviceView.getCanvas().refreshView();
	}

	@Override
	public void selectionBoxReleased(MouseEvent e)
	{
		deviceView.getCanvas().refreshView();
	}

	@Override
	public void gestureReleased(MouseEvent e)
	{
		deviceView.getCanvas().refreshView();
	}

	private void setupViews(boolean routingMode)
	{
		// Events stay off for the whole setup; every input handler returns early while isReady is
		// false.
		isReady = false;

		// Disable canvas so there is not race condition during
		// the initialization sequence.
		setEnabled(false);

		// If either cached view is missing, stored route data is cleared before a view is chosen.
		if ((cachedFloorplanA == null) || (cachedFloorplanB == null))
		{
			// A cached view is missing, so stale routing data is cleared.
			routeApi.clearRouteCache();
		}

		if (HSystem.isFedDisplayCoords())
		{
			((PblockInteractionHandler) getMultiModeSupport()).setDebugMode(true);
		}

		// Without device info, fall back to an uncached view.
		if ((session.getDeviceOracle().getDevice() == null) || (getDisplayState() == null))
		{
			// With no device or cache, a fresh view is built for this editor alone and is not
			// stored in cachedFloorplanA or cachedFloorplanB.
			floorplanModel = new CachedView(this, 
					getEditorState(), m_baseTab, routingMode);
			// A view without a canvas cannot draw, so the editor is cleaned up and isReady stays
			// false.
			if (floorplanModel.xgd == null)
			{
				cleanup();
				return;
			}
		} 
		else
		{
			// Reuse cached views
			if (routingMode && (cachedFloorplanB != null))
			{
				floorplanModel = cachedFloorplanB;
			} else
				if (!routingMode && (cachedFloorplanA != null))
				{
					floorplanModel = cachedFloorplanA;
				} else
				{
					floorplanModel = ViewCache.acquireView(
							this, getFloorplan(), getEditorState(), m_baseTab,
							routingMode);
					// Stored by the mode the acquired view reports, not by the mode that was asked
					// for.
					if (floorplanModel.auxiliaryMode)
					{
						cachedFloorplanB = floorplanModel;
					} else
					{
						cachedFloorplanA = floorplanModel;
					}
				}

			getEditorState().setCachedView(floorplanModel);
			syncCachedView();
			updateToolbar();
		}

		setEnabled(true);

		// Create the overlay painter
		overlayPainter = new DesignOverlayPainter(FedEditor.this);

		// Create the physical picker
		physicalPicker = new SelectionResolver(FedEditor.this);

		// Create the routing overlay
		if (designState.routingMode && (routingOverlay == null))
		{
			routingOverlay = new NetGapView(this);
			if (deviceView.getOverviewPanel() != null)
			{
				deviceView.getOverviewPanel().bind(this);
			}														
		}

		// Enable events
		isReady = true;
	}
	
	
	public DeviceOptionsView createToolbar(LazyComponentPanel parent)
	{
		toolbarHelper = new DeviceOptionsView(parent, this);
		
		return toolbarHelper;
	}

	/** The view's options toolbar made by createToolbar; null before it is made and after cleanup. */
	public DeviceOptionsView getViewToolbar()
	{
		return toolbarHelper;
	}

	/**
	 * Toggle between GUI modes in respond to the toggle action.
	 * Switch between two distinct modes only.
	 */
	public final void toggleRoutingResources()
	{
		if (this.isDead()) return;

		// Always be reset even if the routing mode has not changed
		overlayPainter.wirePainter.clearCaches();

		syncCachedView();

		boolean lastRoutingMode = FedUtils.isRoutingEnabled(designContext);
		// With no mode change the call returns, except in regression non-robot mode, where the
		// mode is flipped anyway.
		if (designState.routingMode == lastRoutingMode)
		{
			if (HSystem.isRegressionNonRobotMode())
			{
				lastRoutingMode = !designState.routingMode;
			}
			else
			{
			    return;
			}
		}

		Cursor oldCursor = null;
		// Without a canvas host there is nothing to restore the cursor on, so the toggle stops
		// before any state changes.
		if (deviceView.getScrollPane() == null)
		{
			MessageDialogs.showError(getTopLevelFrame(), "Routing Resources Missing", "Device", JOptionPane.ERROR_MESSAGE);
			return;
		}
		oldCursor = deviceView.getScrollPane().getCursor();
		deviceView.getScrollPane().setCursor(SwingUtils.WAIT_CURSOR);

		// Remember what is in view for use afterwards
		Collection lastSites = null;
		ArrayList lastTiles = null;
		if (!designState.fullView)
		{
			lastSites = floorplanModel.getNodesIn(getViewableArea(), false, false);
			
			if (lastSites.size() < 6)
			{
				lastTiles = floorplanModel.getSitesInArea(getViewableArea(), true, false);
			}
		}

		// Log the timing for toggle
		long t = TimeUtils.now();

		// Take snapshot of the last fit before it changes
		boolean lastFit = getScaleFactor() == getZoomFitScaleFactor();

		DesignState newState = DesignState.getOrCreate(getFloorplan(), session, lastRoutingMode);
		setDesignState(newState);

		// Initialize the views
		setupViews(lastRoutingMode);

		// Re-register the view
		isReady = false;
		if (!session.hasView(newState))
		{
			session.addView(newState);
		}
		syncCachedView();

		// Update the Design menu
		m_mainWindow.updateMenu();

		deviceView.updateToolbar();
		toolbarHelper.refresh();
		resetCaches(-1);
		updateViewState();
		updateDrawFlags();

		// Use the first site bounds found, else the union of the tile bounds
		Rectangle lastBounds = null;
		if (lastSites != null)
		{
			// Labeled block so the first site with known bounds ends the search at once; lastTiles
			// is only filled when fewer than 6 sites were in view.
			check1: {
				if (lastTiles != null)
				{
					for (Object target : lastTiles)
					{
						Site site = (Site) target;
						Rectangle r = floorplanModel.getSiteBounds(site);
						if (r != null)
						{
							lastBounds = r;
							break check1;
						}
					}
				}
			}
			
			// Fallback when no element of lastTiles yielded bounds: the union of the bounds of
			// every element of lastSites, skipping those with no bounds.
			if (lastBounds == null)
			{
				for (Object target : lastSites)
				{
					Tile tile = (Tile) target;
					Rectangle r = floorplanModel.getTileBounds(tile);
					if (r != null)
					{
						if (lastBounds == null)
						{
							lastBounds = r;
						}
						else
						{
							lastBounds = lastBounds.union(r);
						}
					}
				}
			}
		}

		final Rectangle postBounds = lastBounds;
		
		// In sourcing or regression mode the restore runs at once, so later scripted commands see
		// the final view.
		if (HSystem.isSourcingTclFileOrRegressionMode())
		{
			isReady = true;

			// The view is zoomed to fit when nothing was remembered or the view was already at the
			// fit scale before the toggle.
			if ((postBounds == null) || lastFit)
			{
				zoomFit(false);
			} else
					{
					// When many tiles are visible in routing mode, the restored bounds are scaled
					// by ten pixels in world units before use.
					if (designState.viewFactor > 10 && designState.routingMode)
					{
						GeometryUtils.scaleRectangle(postBounds, designState.onePixel * 10.0, true);
					}
					setViewableArea(postBounds, false, false);
				}

			deviceView.refreshDeviceView();

			// Force a repaint
			repaintAll();
		} else
		{
			// Outside sourcing or regression mode the view is restored later on the event thread,
			// and isReady only becomes true there, so input is ignored until then.
			SwingUtilities.invokeLater(() -> 
			{
				if (isDead()) return;
				isReady = true;

				if ((postBounds == null) || lastFit)
				{
					zoomFit(false);
				} else
						{
						if (designState.viewFactor > 10 && designState.routingMode)
						{
							GeometryUtils.scaleRectangle(postBounds, designState.onePixel * 10.0, true);
						}

							setViewableArea(postBounds, false, false);
						}

				deviceView.refreshDeviceView();

				// Force a repaint
				repaintAll();

				if (m_prefs.getPreference("AUTOFIT_SELECTION_TOGGLING_ROUTING_RESOURCES", false))
				{
					deviceView.fitSelection();
				}

			});
		}

		FedUtils.applyRoutingMode(this);
		FedUtils.updateRoutingForView(getViewContext(), this);
		FedUtils.applyRoutingStyle(this);

		// Reached on both branches; in the deferred branch the cursor is restored before the view
		// itself is.
		deviceView.getScrollPane().setCursor(oldCursor);

		XgdRenderUtils.debugIfSlow("FedEditor.processToggleRoutingResources: ", t, 0.3f);
	}


	@Override
	public final boolean isViewableAndDamaged(java.awt.Shape xmgr) 
	{ 
		// In draw-world mode any non-null shape counts as in view.
		return (xmgr != null) && (m_isDrawWorld || super.isViewableAndDamaged(xmgr)); 
	}

	@Override
	public final boolean isViewableAndDamaged(Rectangle xmgr) 
	{ 
		return (xmgr != null) && (m_isDrawWorld || super.isViewableAndDamaged(xmgr)); 
	}

	@Override
	public final boolean isViewableAndDamaged(Rectangle r, int xErrThreshold)
	{ 
		return (r != null) && (m_isDrawWorld || super.isViewableAndDamaged(r, xErrThreshold)); 
	}

	protected final boolean isVisibleRect(Rectangle wRect) 
	{
		return !getFloorplanModel().isRectOffGrid(wRect); 
	}

	protected final boolean isVisiblePoint(Point wPoint) 
	{
		return !getFloorplanModel().isPointOffGrid(wPoint); 
	}

	public void resetCaches(int forceHsDrawLevel) 
	{
		clearCaches(forceHsDrawLevel);   
	}

	/**
	 * Clear the pooled object caches before they are reused.
	 */
	private void clearCaches(int forceHsDrawLevel)
	{    		 
		if (physicalPicker != null) physicalPicker.clearCache();
		if (overlayPainter != null) 
		{
			overlayPainter.clearCache();
			overlayPainter.wirePainter.onStateChanged(forceHsDrawLevel);
		}
		if (floorplanModel != null) floorplanModel.fedCache.clearCache();
		if (routeApi != null) 
		{
		  routeApi.clearRoutedSiteCache();
		  routeApi.clearRouteCache();
		}
	}  	 


	// Prepare those objects before they are discarded.
	@Override
	public final void cleanup()
	{
		if( toolbarHelper != null ) toolbarHelper.cleanup();
		toolbarHelper = null;

		// Both cached views are released, not just the current one, so neither reference is kept
		// after disposal.
		if (getFloorplanModel() != null)
		{
			getFloorplanModel().detachGraphicalView(FedEditor.this);
			if (getFloorplanModel().xgd != null)
			{
				getFloorplanModel().xgd.reset();
			}
			// Release the cached views
			releaseFloorplan(cachedFloorplanA);
			releaseFloorplan(cachedFloorplanB);
		}
		
		floorplanModel = null;
		cachedFloorplanA = null;
		cachedFloorplanB = null;

		if (overlayPainter != null)
		{
			overlayPainter.cleanup();
		}
		overlayPainter = null;
		
		if (physicalPicker != null)
		{
			physicalPicker.cleanup();
		}
		physicalPicker = null;

		if (routingOverlay != null)
		{
			routingOverlay.cleanup();
		}
		routingOverlay = null;

		XgdRenderUtils.debug("FedEditor Disposed");

		// The parent cleanup runs last, after every helper is gone, so nothing it fires reaches a
		// half-built editor.
		super.cleanup();
	}

	private void releaseFloorplan(CachedView cachedFloorplan)
	{
		if (cachedFloorplan == null) return;

		// A view already gone from the shared cache belongs to this editor alone and is cleaned up
		// at once.
		if (ViewCache.isAbsent(getFloorplan().getKey(), cachedFloorplan.auxiliaryMode))
		{
			cachedFloorplan.cleanup();
		} else
		{
			// Otherwise one reference is released, and the view is cleaned up only once the cache
			// no longer holds it.
			ViewCache.release(getFloorplan().getKey(), cachedFloorplan.auxiliaryMode);
			if (ViewCache.isAbsent(getFloorplan().getKey(), cachedFloorplan.auxiliaryMode))
			{
				getFloorplan().releaseReferences(cachedFloorplan.getFloorplanRef());
				cachedFloorplan.cleanup();
			}
		}
	}

	@Override
	public final void layerStateChanged(LayerEvent layerState)
	{
		// Ignore if refresh is paused
		if (ignoreLayerChanges) return;

		if (HSystem.isSourcingTclFileOrRegressionMode())
		{
			handleLayerChange(layerState);
		} else
		{
			SwingUtilities.invokeLater(() -> 
			{
				// A deferred task can run after disposal, so each one checks isDead first.
				if (isDead()) return;
				handleLayerChange(layerState);
			});
		}
	}
	
	private void handleLayerChange(LayerEvent layerState)
	{
		if (isDead()) return;

		toolbarHelper.applyPairPreferences();

		getFloorplanModel().clearFedCaches();

		repaintAll();

		getDeviceView().updateToolbar();
		
		// A null layer state reports the viewable scope by default.
		FrameworkEvent event = new FrameworkEvent(282,
				this, layerState==null?LayerType.Viewable:layerState.getType());

		m_prefs.fireEvent(event);
	}


	public final void refreshLater(boolean fireRedraw)
	{
		if (HSystem.isSourcingTclFileOrRegressionMode())
		{
			refreshAfterSourcing(fireRedraw);
		} else
		{
			SwingUtilities.invokeLater(() -> 
			{
				if (isDead()) return;
				refreshAfterSourcing(fireRedraw);
			});
		}
	}

	private void refreshAfterSourcing(boolean fireRedraw)
	{
		getFloorplanModel().clearFedCaches();

		if (fireRedraw)
		{
			repaintAll();
		}

		toolbarHelper.applyPairPaints();
	}

	public void onViewReset()
	{
	}

	public void refreshCachedView()
	{
		floorplanModel.reloadDisplayMacros();
	}

	/**
	 * @return true when a floorplan objet has been attached to the editor.
	 */
	public final boolean hasFloorplan()
	{
		return getFloorplanModel() != null;
	}

	public DesignState getEditorState()
	{
		return designState;
	}

	/**
	 * @return the floorplanModel
	 */
	public CachedView getFloorplanModel()
	{
		return floorplanModel;
	}

	public AssignRoutingPanel getOverlayHelper()
	{
		return getDeviceView().getOverviewPanel();
	}

	public JSplitPane getOverlayPanel()
	{
		return getDeviceView().getSplitPane();
	}

	public void setIgnoreLayerChanges(boolean ignoreLayerChanges)
	{
		this.ignoreLayerChanges = ignoreLayerChanges;
	}

	/** Whether focusing on hovered routing zooms in deep; set by the routing filter. */
	private boolean deepZoom;

	public void setDeepZoom(boolean deepZoom)
	{
		this.deepZoom = deepZoom;
	}

	protected boolean needsFullRedraw()
	{
		// Outside draw-world and routing mode, the cached view's full-redraw request is ignored.
		return (!m_isDrawWorld && !designState.routingMode)?
				super.needsFullRedraw() : 
				super.needsFullRedraw() || floorplanModel.needsFullRedraw();
	}

	public boolean isQuasiFullView()
	{
		// By precedence this is fullView OR (full draw required AND wires shown).
		return designState.fullView ||
	 		        getFloorplanModel().xgd.m_mgr.isFullDrawRequired()
	 		        && !designState.hideWires
				;
	}

	public final HashSet getHighlightedNets()
	{
		ArrayList selectedNets = floorplanModel.getSelectedNets();
		if (selectedNets == null)
			return null;

		return new HashSet(selectedNets);
	}

	
	@Override
	public void repaintAll()
	{
		// skipNextDraw suppresses repaints too without clearing it; skipNextRepaint drops exactly
		// one repaint.
		if (skipNextDraw) return;
		if (skipNextRepaint) 
		{
			skipNextRepaint = false;
			return;
		}
		super.repaintAll();
	}

	public void refreshOnChange(boolean discard)
	{
		if (discard)
		{
			refreshFloorplan(true);
		}
		
		// Calls the parent repaint directly, so the skip flags do not block this refresh.
		super.repaintAll();
	}

	public void onTclStart(String command)
	{
	}

	public void onTclCommand(String command)
	{
		// Only set_param commands trigger a view update, deferred to the event thread.
		if( !command.equals("set_param") ) return;

		SwingUtilities.invokeLater(() ->
		{
			if (isDead()) return;

			if (!HSystem.isSourcingTclFileNonRegressionMode())
			{
				notifyViewChanged(true);
			}
		});
	}

	private void notifyViewChanged(boolean doRepaint)
	{
		FedUtils.applyViewSettings(this);

		if (doRepaint)
		{
			repaintAll();
		}
	}

	@Override
	public void onTclEvent(HTclEvent e)
	{
		// Events are ignored while a route is being displayed.
		if ((e == null) || FedUtils.routeDisplayed) return;
		
		if( !(e.getType() instanceof RDITclEventType) ) return;
		RDITclEventType et = (RDITclEventType) e.getType();
		
		switch (et)
		{
			case LOC_CONSTRAINT_ADD:
			case LOC_CONSTRAINT_REMOVE:	
			{				
				resetCaches(-1);
				processSiteEvent(e, false);
				// Outside routing mode, routing is only marked dirty and rebuilt later.
				if (!designState.routingMode)
				{
					floorplanModel.routeBuilder.markRoutingDirty();							
				}
				break;
			}			
			case LOC_CONSTRAINT_MODIFY:
			{
				if (!HSystem.isSourcingTclFileNonRegressionMode())
				{
					floorplanModel.reloadDisplayMacros();					
				}				
				if (!designState.routingMode)
				{
					floorplanModel.routeBuilder.markRoutingDirty();							
				}
				break;				
			}
			case NETLIST_UPDATE:
			case FLOORPLAN_MODIFY:
			case PHY_BLOCK_ADD_INST:
			{
				resetCaches(-1);
				if (!designState.routingMode)
				{
					floorplanModel.routeBuilder.markRoutingDirty();
				}
				break;
			}
			default:
			{
			}
		}
	}
	
	@Override
    public void onFrameworkEvent(FrameworkEvent e)
	{
    	if (designState.routingMode && (routingOverlay != null))
    	{
			routingOverlay.handleEvent(e);
		}
	}


	protected boolean isBlockedByRouting()
	{		
		// Pending routing work blocks interaction in routing mode
		if (designState.routingMode && routeApi.requiresUpdate())
		{
      // Pending tasks or long jobs block without a prompt; otherwise the user is asked to route,
      // and input stays blocked either way.
      if (hasPendingTask()) return true;
      
      if (HSystem.isLongTaskRunning()) return true;			
						
			FedUtils.promptRouting(designContext, this);
			
			return true;
		}
		
		return false;
	}

	public void refreshFloorplan(boolean fireEvent)
	{
		syncCachedView();

		floorplanModel.reloadDisplayMacros();
	}

	@Override
	public void sourcingTclFinished()
	{
		// Skip the refresh when the last command was set_param in regression mode
		if (HSystem.isRegressionNonRobotMode())
		{
			CommandsProcessor cmdProcessor = CommandsProcessor.sharedInstance();
			String lastCommand = cmdProcessor.getLastCommand();
			// In regression non-robot mode the refresh is skipped when the last command contained
			// set_param.
			if( lastCommand.contains("set_param") ) return;
		}

		resetCaches(-1);
		refreshFloorplan(true);
		notifyViewChanged( false);
	}

	public void processSiteEvent(HTclEvent e, boolean forceUpdate)
	{
  	  // While a script is sourced outside regression mode, updates are skipped unless forced.
  	  if (HSystem.isSourcingTclFileNonRegressionMode() && 
  		  !forceUpdate) return;

      // Data slot 0 and slot 1 each hold a location list; both are handled alike, rebinding the
      // current site type of every usable site.
      PlaceLocIterator scan = new PlaceLocVector(
         e.getDataCPtr(0), false).createIterator5();
      
      while (scan.hasNext())
      {
      	Site site = scan.nextLocFor(getDeviceInfo()).getSite();

  	   if (!floorplanModel.hasSiteMacro(site)) 
  	   {
  		   continue;
  	   }
	  	   	   
  	   SiteType siteType = getPlaceApi().getPrimarySite(site); 
		  
   	   floorplanModel.moveSite(site, siteType);
      }

      scan = new PlaceLocVector(
         e.getDataCPtr(1), false).createIterator5();
      
      while (scan.hasNext())
      {
      	Site site =  scan.nextLocFor(getDeviceInfo()).getSite();
      	
  	   if (!floorplanModel.hasSiteMacro(site)) 
  	   {
  		   continue;
  	   }

        SiteType siteType = getPlaceApi().getPrimarySite(site);

        floorplanModel.moveSite(site, siteType);
      }
	}  	 

  	 /**Determine if the current settings should trigger the shapes for the
      * site instances to be simplified for rendering performance.
      */
     public boolean shouldSimplifyDrawing()
     {
    	// Any design with fewer than 40 cells is also simplified, whatever the zoom.
    	return isSimplifiedView() || designState.cellCount < 40;
     }

    /**
     * @return true to simplify the rendering
     */
	public boolean isSimplifiedView()
	{
		// Simplified when drawing the whole world, at high view factors, or for large designs
		// zoomed out; e.g. 1200 cells at factor 70000.
		boolean isSimple = m_isDrawWorld || 
				  (designState.fullView && designState.viewFactor > 10000) || 
				  designState.viewFactor > 150000 ||
				  (designState.cellCount > 1000 && designState.viewFactor > 60000)
				;
		
		if (!isSimple)
		{
			// A further case: factor over 13000 with updated routing and fully routed nets shown.
			isSimple = designState.viewFactor > 13000 
				&& designState.routingUpdated 
				&& designState.fullyRoutedVisible;
		}
		
		// lockSimplify overrides every rule above.
		return !getEditorState().lockSimplify && isSimple;
	}
  	
	public Collection getPlacedSites()
	{
		return floorplanModel.getPlacedSites();
	}

	
	/**
	 * @return Nets selected for routing
	 */
	public ArrayList getSelectedNets()
	{
		return floorplanModel.getSelectedNets();
	}

	public boolean syncCachedView()
	{
		floorplanModel.attachTo(this, getEditorState(), m_baseTab);
		
		// The cached view is always rebound; the result only reports whether a design state
		// exists.
		return designState != null;
	}

	/**
	 * @return True when the routing overlay is currently active
	 */
	public boolean hasRoutingOverlay()
	{
		return designState.routingMode && 
				   (routingOverlay != null) && routingOverlay.isActive();
	}
	
	/**
	 * @return the text painter
	 */
	public DeviceOverlayPainter getTextPainter()
	{
		return overlayPainter.getTextPainter();
	}
	
	public void setRoutingFilter(AHNet hierarchy) 
	{
		if (routingOverlay != null)
		{
			routingOverlay.setHierarchy(hierarchy);
		}
	}
	
	/**
	 * Leaves assign-routing mode by clearing the routing filter.
	 */
	public void exitAssignRoutingMode()
	{
		setRoutingFilter(null);
	}

	public void refreshRouting()
	{
		if (routingOverlay != null)
		{
			routingOverlay.refresh();
		}
	}

	public Quadruplet getRoutingQuad(boolean txDirection)
	{
		return (routingOverlay != null)? routingOverlay.getQuadrupletFor(txDirection) : null;
	}

	public AHNet getRoutingState()
	{
		return (routingOverlay != null)? routingOverlay.getHierarchy() : null;
	}

}
