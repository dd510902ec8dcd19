/*
 * Draws a device floorplan view and handles its mouse work: layered painting of pblock regions,
 * assigned and placed instances, ports, buffers, prohibited sites, nets, markers and the
 * selection; point and area hit-testing; the context popup menu; and drag gestures that move
 * pblocks, ports and instances. The ArcSet held in displayState is the shared state:
 * updateViewState refreshes its view flags and scale at the start of every drawAllObjects pass,
 * and the draw and find methods then read those flags and its geometry lookups, clipping to
 * m_viewableAndDamaged. findObject walks a fixed priority of object kinds and either returns the
 * first hit or, when given a list, collects every candidate into it. A drag runs beginGesture,
 * then updateGesture on each move, then endGesture, and all three share activeGestures and
 * lastPoint. Many protected methods are empty or return null here, so route, net and label drawing
 * only appear when a class overrides them.
 */
package ui.views.fededitor;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.actions.CellController;
import ui.actions.CommandMenu;
import ui.actions.ContextMenu;
import ui.actions.DciMenuBuilder;
import ui.actions.FloorplanMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.ColorGroup;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.HighlightMode;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.Element2;
import ui.data.common.RectList;
import ui.data.common.Rectangle2;
import ui.data.device.bel.Bel2;
import ui.data.device.Arc;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.CongestionRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.PipJunction;
import ui.data.device.PropertyTable;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteTypeNet;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.floorplan.pblock.PBlockRectUtils;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricAnnotation;
import ui.data.metrics.MetricData;
import ui.data.metrics.Metrics;
import ui.data.netlist.NetlistLevel;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.solinst.SolApi;
import ui.data.netlist.solinst.SolInstance;
import ui.data.physdb.NetProxy;
import ui.data.place.PlaceApi;
import ui.data.signal.Signal;
import ui.data.SignalObject;
import ui.data.signal.SignalIterator;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingPath;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.ActionCommand;
import ui.frmwork.RenderElement;
import ui.frmwork.RenderLayers;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Captioned;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.NumberUtils;
import ui.utils.PblockMode;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.Side;
import ui.utils.swing.layout.text.TextFitter;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.AbstractGraphicalView;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;
import ui.views.fed.paint.PaintContext;
import ui.views.fed.util.FedUtils;
import ui.views.fed.util.ViewConstants;
import ui.views.floorplan.FloorplanItem;
import ui.views.floorplan.RpmAssignment;
import ui.views.floorplan.pblockedit.PBlockDrawTool;
import ui.views.floorplan.pblockedit.PhyBlockEdit;
import ui.views.floorplan.tasks.CaptionedObject;
import ui.views.floorplan.tasks.FloorplanTarget;
import ui.views.floorplan.tasks.PlaceCellPinsMode;
import ui.views.floorplan.tasks.SignalMover;

/**
 * Most members expect the state set up by the constructor and initViews; after cleanup nulls
 * displayState, the APIs and the tools, no draw or find method may run again.
 */
public class FloorplanView extends AbstractGraphicalView
{

	/**
	 * Integer mode codes compared with getMode(). saveUndoInfo records nothing in MODE_PAN,
	 * MODE_ZOOM_AREA_DRAG, MODE_HAND and MODE_CROSSHAIR, getToolTipText gives no tooltip in
	 * MODE_MOUSE_HOVER or MODE_TOOLTIP, and beginGesture switches to MODE_GESTURE. Elsewhere the
	 * class uses mode 0 as the default mode it falls back to.
	 */
	public static final int MODE_PAN = 5;
	public static final int MODE_GESTURE = 6;
	public static final int MODE_ZOOM_AREA_DRAG = 7;
	public static final int MODE_ZOOM_IN_CLICK = 8;
	public static final int MODE_ZOOM_OUT_CLICK = 9;
	public static final int MODE_MEASURE = 10;
	public static final int MODE_SELECT_AREA = 11;
	public static final int MODE_HAND = 12;
	public static final int MODE_CROSSHAIR = 13;
	public static final int MODE_MOUSE_HOVER = 14;
	public static final int MODE_TOOLTIP = 15;
	public static final int MODE_SELECT_PORT = 16;
	public static final int MODE_PLACE_ITEM = 17;
	
	
	/**
	 * Final and taken from the view context in the constructor; the selection, netlist, pblock
	 * tree, timing paths, net connections and the place and route APIs are all reached through it.
	 */
	public final PAFloorplan floorplan;
	
	/**
	 * Set in initViews from the floorplan; queried for site and bel locks, prohibited objects,
	 * placed locations and site instance lists during drawing, hit-testing and menu building.
	 */
	public ConstraintsHandler floorplanApi;
	public DeviceModel m_deviceModel;
	public PlaceApi placeApi;
	public RouteApi routeApi;
	/**
	 * When non-null, drawSelectedObject draws an INSTANCE only if its getCPtr() value is in this
	 * set; null means every instance passes. cleanup sets it back to null.
	 */
	public HashSet cPtrFilter;
	/**
	 * Created on the first draw by initRenderers at ten times the Graphics font size; a null value
	 * here is what makes initRenderers build all three fonts.
	 */
	public Font labelFont;
	public ViewContext appWindow;
	public DeviceViewBase viewModel;
	/**
	 * Built on the first draw; fits pblock names, assigned instance names and clock property rows
	 * into their rectangles.
	 */
	public TextFitter labelRenderer;

	/**
	 * fineStroke, pathStroke, wideStroke and boldStroke are rebuilt on every frame by
	 * updateStrokes from the current scale; outlineStroke is set once in initViews, prohibitStroke
	 * is built on first use, and baseStroke is the cached zero-width stroke.
	 */
	public BasicStroke fineStroke;
	public BasicStroke pathStroke;
	public BasicStroke outlineStroke;
	public BasicStroke baseStroke = StrokeFactory.getCachedStroke(0);
	public BasicStroke prohibitStroke;
	public BasicStroke wideStroke;
	public BasicStroke boldStroke;
	/**
	 * View flags (routeView, netView, compactView, geometryView, hierMode and more) plus the
	 * geometry lookups used to turn device objects into rectangles and shapes; updateViewState
	 * overwrites several of its fields at the start of each frame.
	 */
	public ArcSet displayState;
	/**
	 * Tile area of the device model, set in initViews; the occupancy and highlight cell sizes
	 * divide by it, so it must not be zero.
	 */
	public int deviceSlotCount;

	/**
	 * Cleared in initViews when the project is read-only.
	 */
	protected boolean panEnabled = true;
    
	protected boolean overlayEnabled = false;
	/**
	 * Last point produced by updateGesture after every target snapped it; setGestureActive
	 * re-tests the targets against it.
	 */
	protected Point lastPoint;
	/**
	 * Used by drawInstance in label mode outside route view to skip an instance whose bounds equal
	 * the one just drawn; drawTileInstances resets it for each site and drawPlacedInstances resets
	 * it before the net view pass.
	 */
	protected Rectangle lastDrawnRect;
	
	
	/**
	 * FloorplanTarget objects for the drag in progress; beginGesture replaces the list on every
	 * gesture, it stays null until the first one, and updateGesture, setGestureActive and
	 * endGesture iterate it.
	 */
	private ArrayList activeGestures;

	/**
	 * Probe tools created in initViews; updateCursorShape and beginGesture ask them whether the
	 * mouse is over something draggable before any gesture object exists.
	 */
	private PhyBlockEdit selectionTool;
	private CaptionedObject instanceTool;
	private SignalMover netTool;
	private PlaceCellPinsMode pblockTool;
	private FloorplanTarget rectTool;


	/**
	 * Set by applyRenderHints so the quality hints are put only once for the view.
	 */
	private boolean renderHintsApplied = false;
	/**
	 * Instances queued by queueNet and queueNets; flushPendingNets hands each to
	 * floorplan.updateCell and then empties the set, and being a set, a queued instance is updated
	 * once per flush.
	 */
	private HashSet pendingNets = new HashSet();

	/**
	 * midFont and hugeFont are derived together with labelFont in initRenderers; hugeFont is the
	 * starting font for pblock names in drawTopLayer.
	 */
	private Font midFont;
	private Font hugeFont;
	private RpmAssignment legendPainter;
	/**
	 * While non-null, drawTopLayer outlines this rectangle in the pblock color on every frame.
	 */
	private Rectangle highlightRect = null;

	/**
	 * Pair of the logical point and the result of the last findObject call; a single-hit query at
	 * the same logical point returns the cached result without searching again.
	 */
	private Pair lastHitCache;	
	
	
    public FloorplanView(ViewContext appWindow, DeviceViewBase viewModel, ArcSet displayState)
    {
    	// The base view is handed the main window and the view model's resource before any field
    	// of this class is set.
    	super(appWindow, appWindow.getMainWindow(), viewModel, viewModel.getResource());
    	
    	XgdRenderUtils.debug("FloorplanEditor Constructor");
    	
    	// appWindow, viewModel and floorplan must be assigned before initViews runs, since it
    	// reads all three.
    	this.appWindow = appWindow;
		this.viewModel = viewModel;    	
    	this.floorplan = appWindow.getFloorplan();
    	setDisplayState(displayState);    	
    	
    	initViews();
    }

    
    /**
     * Matches the exact runtime class only, so a subclass of c1 does not count; a null list gives
     * false, and every element must be a Selectable or the cast throws.
     */
    private static boolean containsClass(ArrayList list, Class c1)
	{
    	if (list == null)
    		return false;
    		
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			Selectable obj = (Selectable) it.next();
			if (obj.getClass() == c1)
				return true;
		}
		return false;
	}

    
	/**
	 * Pulls the place, route and floorplan APIs and the device model from the floorplan, creates
	 * the probe tools, registers the keyboard shortcuts and installs the drag-and-drop handler;
	 * memory is checked before and after.
	 */
	private void initViews()
	{
		HSystem.log("Device: addNotify");
		HMemoryUtils.checkMemory(true);	
		
		floorplanApi = floorplan.getFloorplanApi();
		placeApi = floorplanApi.getPlaceApi();
		routeApi = floorplan.getRouteApi();
		m_deviceModel = floorplan.getDeviceModel();
		m_mainWindow = appWindow.getMainWindow();
		// Read here once; later changes to the device model's tile area are not picked up until a
		// new view is made.
		deviceSlotCount = m_deviceModel.getTileArea();

		// Each probe tool gets this view, so the tools can call back into its find and draw
		// methods.
		selectionTool = new PhyBlockEdit(this);
		instanceTool = new CaptionedObject(this);
		netTool = new SignalMover(this);
		pblockTool = new PlaceCellPinsMode(this);
		legendPainter = new RpmAssignment(this);
		
		// Nulled so that initRenderers derives all three fonts from the first Graphics2D passed to
		// drawAllObjects.
		midFont = null;
		labelFont = null;
		hugeFont = null;

		panEnabled = !appWindow.getProject().isReadOnly();
		
		// A fixed one-unit outline stroke, unlike the zoom-dependent strokes rebuilt in
		// updateStrokes.
		outlineStroke = StrokeFactory.getOutlineStroke(1);		
		
		// Each command is registered against viewModel, so the shortcut is dispatched there rather
		// than to this component.
		appWindow.addShortcut(WorkspaceCommand.PROPERTIES, viewModel);
		appWindow.addShortcut(ActionCommand.MARK, viewModel);
		appWindow.addShortcut(ActionCommand.UNMARK_ALL, viewModel);

		appWindow.addShortcut(ActionCommand.SHOW_HIERARCHY, viewModel);
				
		appWindow.addShortcut(ActionCommand.ZOOM_IN, viewModel);			// zoom in
		appWindow.addShortcut(ActionCommand.ZOOM_OUT, viewModel);			// zoom out
		appWindow.addShortcut(ActionCommand.ZOOM_FIT, viewModel);			// zoom fit
		appWindow.addShortcut(ActionCommand.ZOOM_AREA, viewModel);
		appWindow.addShortcut(ActionCommand.FIT_SELECTION, viewModel);		// zoom to selection
		appWindow.addShortcut(ActionCommand.PAN_SELECTION, viewModel);		// center to selection
		appWindow.addShortcut(ActionCommand.FIT_HIGHLIGHT, viewModel);
	
		
		// Lets the current selection be dragged out of the view through Swing's transfer
		// mechanism.
		setTransferHandler(new SelectionTransferHandler(this));		
		
		XgdRenderUtils.debug("FloorplanEditor Instantiated");
		HMemoryUtils.checkMemory(true);	

	}

	@Override
	public final ViewContext getProject()
	{
		return appWindow;
	}    	    
  
	public final ArcSet getDisplayState()
	{
		return displayState;
	}    	    
	  
	public final void setDisplayState(ArcSet s)
	{
		displayState = s;
	}    	    
	  
	public final SelectionModel getSelection()
	{
		return floorplan.getSelection();
	}
	
	@Override
	protected final List getInfoStatus()
	{
		return null;
	}
	  	
	@Override
	public int getLogWidth()
	{
		return 0;
	}
	  
	@Override
	public int getLogHeight()
	{
		return 0;
	}
		  
	@Override
	public int getMinLogUnits()
	{
		return 80;
	}

	@Override
	protected final int getGCFrequency()
	{
		return 5;
	}
	 
	/**
	 * Two tiles of margin around fitted content; with a tile size of 100 the margin is 200 logical
	 * units.
	 */
	@Override
	protected int getMinFitMargin()
	{
		return (displayState.getTileSize() * 2);
	}

	/**
	 * An eighth of the viewable width; an 800-unit wide view pans by 100. pageStepX computes the
	 * same value.
	 */
	public int getHorizontalPanStep()
	{
		return (getViewableArea().width / 8);
	}

	/**
	 * An eighth of the viewable height, the same value as pageStepY.
	 */
	public int getVerticalPanStep()
	{
		return (getViewableArea().height / 8);
	}

	
	/**
	 * Factory behind createMultiModeSupport. Several methods cast m_multiModeSupport to
	 * PblockInteractionHandler, so an override must still return that type or those casts fail.
	 */
	protected final PblockInteractionHandler newMultiModeSupport()
	{
		return new PblockInteractionHandler(this);
	}
	
		
	@Override
	public final String getToolTipText(MouseEvent e)
	{
		// No tooltip while hovering or in tooltip mode, and none in the port-area placement mode,
		// where the crosshair is in use.
		int mode = getMode();
		if (mode == MODE_MOUSE_HOVER || mode == MODE_TOOLTIP)
			return null;

		Captioned appMode = appWindow.getMode(); 
		if (appMode == PblockMode.PLACE_PORTS_AREA_MODE)
			return null;

		// A valid base tooltip is echoed to the status bar unless the interaction handler is in
		// debug mode, where the status bar shows coordinates instead.
		String toolTip = super.getToolTipText(e);

		if (Strings.isValid(toolTip))
			if (!((PblockInteractionHandler)m_multiModeSupport).getDebugMode())
				displayStatus(toolTip, true);
			
		return toolTip;
	}	

	/**
	 * Appends one line per metric that has a value for obj, after the base text. A metric with
	 * abbreviation "D", unit "ns", value 1.23456 and annotation "max" adds "\nD: 1.235 ns (max)";
	 * metrics with no entry for obj are skipped and an empty or invalid annotation leaves off the
	 * bracket.
	 */
	@Override
	protected final String getDetailedInfo(Selectable obj)
	{
		StringBuilder s = new StringBuilder();
		NumberFormat nf = NumberUtils.getFormatWithThreeDecimals();

		for(Iterator it = viewModel.getMetricEntries().iterator(); it.hasNext();)
		{
			MetricData mi = (MetricData) it.next();
			MetricAnnotation entry = mi.valueOf(obj);

			if (entry == null)
			{
				continue;
			}
		
			Metric metric = mi.getSpec();
			String unit = metric.getUnits();
			String value = nf.format(entry.getValue());
			String a = entry.getAnnotation();			
			s.append("\n").append(metric.getAbbrev()).append(": ").append(value).append(" ").append(unit);
			
			if (Strings.isValid(a))
			{
				s.append(" (" + a + ")");
			}
		}
		
		return super.getDetailedInfo( obj) + s.toString();
	}

	public final ArrayList getActiveGestures()
	{
		return activeGestures;
	}

	public final SignalMover getNetTool()
	{
		return netTool;
	}

	public final FloorplanTarget getRectTool()
	{
		return rectTool;
	}

	public final CaptionedObject getInstanceTool()
	{
		return instanceTool;
	}

	public final PlaceCellPinsMode getPblockTool()
	{
		return pblockTool;
	}

	public final RpmAssignment getLegendPainter()
	{
		return legendPainter;
	}

	public final PhyBlockEdit getSelectionTool()
	{
		return selectionTool;
	}

	/**
	 * Scroll distance for a page step, in log units: an eighth of the viewable area. FedEditor
	 * overrides these with its routing-mode steps.
	 */
	public int pageStepX()
	{
		return getViewableArea().width / 8;
	}

	/**
	 * Same eighth-of-height step as getVerticalPanStep.
	 */
	public int pageStepY()
	{
		return getViewableArea().height / 8;
	}

	
	/**
	 * Fills the three info columns with the bel name, site name and site type under the mouse and
	 * then picks one status line. With no last mouse point the infos are hidden and nothing else
	 * runs.
	 */
	@Override
	public void updateStatusInfo(MouseEvent e)
	{
		Point mousePoint = m_multiModeSupport.getLastPoint();

		if (mousePoint == null)
		{
			showInfos(false);			
			return;
		}

		// A null event falls back to the handler's last point, so this can be called without a
		// mouse event.
		Point screenPoint = e == null ? mousePoint : e.getPoint();
		Point logPoint = m_multiModeSupport.getLogPoint(screenPoint);

		String col1 = null;
		String col2 = null;
		String col3 = null;

    	Tile t = displayState.getTileAt(logPoint);

    	// Site details are shown only when cell labels are on; with no tile under the point all
    	// three columns are cleared to null.
    	if (t != null && isCellLabelsEnabled())
    	{
			Site site = t.findSiteAt(displayState, logPoint.x, logPoint.y);
			
			if (site != null)
			{
				col2 = site.getSiteName(getDeviceInfo());
				col3 = site.getSiteTypeName();
				
				// A site bonded to a package pin shows the pin's IOB alias after its name; the bel
				// column is filled only when there is no pin and the compact view is on.
				PackagePin pkgPin = floorplan.getDevicePackage().getPinBySite(site);
				
				if (pkgPin != null)
				{
					col2 = col2 + " (" + pkgPin.getIOBAlias() + ")";
				}
				else if (displayState.compactView)
				{
					Bel2 bel = site.findSmallestBelAt(m_deviceModel, displayState, logPoint.x, logPoint.y, null);
					if(bel != null)
						col1 = bel.getName();
				}
			}

		}

		displayInfo(0, col1);
		displayInfo(1, col2);
		displayInfo(2, col3);

		// The first two column variables are reused as the status candidates: col1 for an instance
		// terminal, col2 for a routed net.
		col1 = "";
		col2 = "";
		
		ArrayList terms = displayState.getInstTermsAt(logPoint);

		if (!terms.isEmpty())
		{
			// Only the first terminal under the point is named, using its hierarchical name.
			col1 = getNetlist().getHierName((Element2) terms.get(0));
		}
		else if(displayState.routeView)
		{
			// findRouteAt returns null in this class, so this branch shows a net only when an
			// override finds one.
			NetProxy proxy = findRouteAt(logPoint, null);
			
			if (proxy != null)
			{
				AHNet hn = proxy.getLHNet();
				// The hierarchical net name is preferred; the proxy's own net name is the
				// fallback.
				col2 = (hn != null) ? hn.getName() : proxy.getNetName();
			}
		}

	
		// Precedence: debug coordinates, then the terminal, then the net; the status bar is
		// cleared only in mode 0 so other modes keep their own messages.
		if (((PblockInteractionHandler)m_multiModeSupport).getDebugMode())
		{
			displayStatus(logPoint.x + ", " + logPoint.y);
		}
		else if (Strings.isValid(col1))
		{
			displayStatus(col1, false);
		}
		else if (Strings.isValid(col2))
		{
			displayStatus(col2, false);
		}
		else if(getMode() == 0)
		{
			m_mainWindow.clearStatus();
		}
	}
	 
	
	/**
	 * Picks the cursor from the application mode first, then from what lies under the mouse.
	 * Without an event the hand cursor is shown only when the handler is in mode 4.
	 */
	@Override
	public void updateCursorShape(MouseEvent e)
	{
		int type = Cursor.DEFAULT_CURSOR;
		Cursor cursor = null;
		
		if (e != null)
		{
			Captioned mode = appWindow.getMode(); 

			// Area-drawing modes use a crosshair and the port and net placement modes a move
			// cursor; in multi mode the handler decides.
			if (mode == InteractionMode.ZOOM_AREA_MODE || mode == InteractionMode.SELECT_AREA_MODE ||
				mode == PblockMode.CREATE_PBLOCK_MODE || mode == PblockMode.SET_PBLOCK_SIZE_MODE ||
				mode == PblockMode.PLACE_PORTS_AREA_MODE || mode == PblockMode.ADD_PBLOCK_RECT_MODE)
			{
				type = Cursor.CROSSHAIR_CURSOR;
			}
			else if (mode == PblockMode.SEQUENTIAL_PLACE_PORTS_MODE ||
					 mode == PblockMode.PLACE_PORTS_BANK_MODE || mode == PblockMode.ADD_NETS_MODE)
			{
				type = Cursor.MOVE_CURSOR;
			}
			else if (mode == InteractionMode.MULTI_MODE)
			{
				type = m_multiModeSupport.getCursorType(e);
			}			
			else if (getSelectionTool().updateSide(e))
   			{
   				type = getSelectionTool().sideToCursor();
   			}
			else if (getSelectionTool().updateHoveredRegion(e, true))
   			{
   				type = Cursor.HAND_CURSOR;
   			}
			else if (!displayState.simplifiedView && (instanceTool.startFromMouse(e, true) ||
					(instanceTool.pickObject(e, true) != null) || (netTool.findPortsAt(e, true) != null)))
   			{
   				type = Cursor.HAND_CURSOR;
   			}					
		}
 		else if (m_multiModeSupport.getMode() == 4)
 		{
 			type = Cursor.HAND_CURSOR;
 		}
		
		if (type != Cursor.DEFAULT_CURSOR)
		{
			// Only a non-default type is turned into a cursor; otherwise the null cursor makes the
			// component use its parent's cursor, per AWT.
			cursor = Cursor.getPredefinedCursor(type);
        }
		else
		{
  			setCursor(cursor);
		}
		
  		setCursor(cursor);
	}

	
	@Override
	public final void showPopupMenu(MouseEvent e)
	{
		// The view and the application are put back into the default and select modes before the
		// menu is built, ending any tool mode.
		setMode(0);
		appWindow.setMode(InteractionMode.SELECT_MODE);

		JPopupMenu popup = new ContextMenu();
		SelectionModel selection = floorplan.getSelection();
		CommandMenu cm;
		
		// With a selection the menu is built around the cursor object's kind; without one it
		// offers project-wide items. Both branches leave cm set for the shared items added at the
		// end.
		if (selection.hasSelection())
		{
		    boolean leafInstanceMenu = false;
		    Selectable objCursor = selection.getCursor();
		    
			// The kind of the cursor object, not of the whole selection, decides which
			// type-specific section follows.
			ResourceItem type = objCursor.getKind();
			ArrayList selected = selection.getCursorObjects();
			SelectionMenu sm = new SelectionMenu(appWindow, selected);
			cm = sm;
			
			// Each selection action is added only when enabled, so the menu lists just the actions
			// that apply to the cursor objects.
			popup.add(sm.createPropertiesItem());
			if (sm.getUnplaceItem().isEnabled())
				popup.add(sm.getUnplaceItem());
			if (sm.getFixItem().isEnabled())
				popup.add(sm.getFixItem());
			if (sm.getUnfixItem().isEnabled())
				popup.add(sm.getUnfixItem());
			if (sm.getPlaceItem().isEnabled())
				popup.add(sm.getPlaceItem());
			if (sm.getAssignItem().isEnabled())
				popup.add(sm.getAssignItem());
			if (sm.getUnassignItem().isEnabled())
				popup.add(sm.getUnassignItem());
			if (sm.getClearAssignmentItem().isEnabled())
				popup.add(sm.getClearAssignmentItem());
			if (sm.getHighlightLeafCellsItem().isEnabled())
				popup.add(sm.getHighlightLeafCellsItem());
			if (sm.getSelectLeafCellsItem().isEnabled())
				popup.add(sm.getSelectLeafCellsItem());
			if (sm.getShowConnectivityItem().isEnabled())
				popup.add(sm.getShowConnectivityItem());
			if (sm.getSelectPrimitivesItem().isEnabled())
				popup.add(sm.getSelectPrimitivesItem());
			if (sm.getSelectDriversItem().isEnabled())
				popup.add(sm.getSelectDriversItem());
			if (sm.getSelectLoadsItem().isEnabled())
				popup.add(sm.getSelectLoadsItem());
			if (sm.getExpandSelectionItem().isEnabled())
				popup.add(sm.getExpandSelectionItem());
			if (sm.getRouteItem().isEnabled())
				popup.add(sm.getRouteItem());
			if (sm.getUnrouteItem().isEnabled())
				popup.add(sm.getUnrouteItem());
			
			popup.add(sm.createMarkItem());
			popup.add(sm.createUnmarkItem());
			popup.addSeparator();
			
			sm.addHighlightItems(popup);
			popup.addSeparator();

			ArrayList paths = selection.findObjects(ObjectType.PATH);
			ArrayList instances = selection.findObjects(ObjectType.INSTANCE);
			ArrayList hierInst = new ArrayList(instances.size());
			ArrayList leafInst = new ArrayList();
			ArrayList ports = selection.findObjects(ObjectType.PORT);
			ArrayList physBlocks = selection.findObjects(ObjectType.PHY_BLOCK);
			ArrayList pblockRects = selection.findObjects(ObjectType.PBLOCK_RECT);

			// Splits the selected instances by isHierarchical(); every element of the INSTANCE
			// list must be a HierInstance.
			for (Iterator it = instances.iterator(); it.hasNext();)
			{
				HierInstance inst = (HierInstance) it.next();
				
				if (inst.isHierarchical())
					hierInst.add(inst);
				else
					leafInst.add(inst);
			}

			// A path cursor also offers the hierarchical-instance and port sections when such
			// objects are selected together with it.
			if (type == ObjectType.PATH)
			{
				popup.addSeparator();	
				addPathItems(popup, paths);
				
				if ( !hierInst.isEmpty() )
				{
					popup.addSeparator();	
					addHierInstanceItems(popup, hierInst);
				}			
				
				if ( !ports.isEmpty() )
				{
					popup.addSeparator();	
					addPortItems(popup, ports);
				}
			}
			else if (type == ObjectType.PHY_BLOCK)
			{
				popup.addSeparator();				
				addPhyBlockItems(popup, physBlocks);
			}
			else if (type == ObjectType.PBLOCK_RECT)
			{
				popup.addSeparator();
				// A HashSet is used so a pblock with several selected rectangles is offered once.
				Collection phyBlocks = new HashSet();
				for (Iterator it = pblockRects.iterator(); it.hasNext();)
					phyBlocks.add( ((FloorplanEvent)it.next()).getBlock() );
					
				addPhyBlockItems(popup, phyBlocks);
			}
			else if (type == ObjectType.INSTANCE)
			{
				popup.addSeparator();

				// The cursor instance decides: a hierarchical one gets the hierarchy items, a leaf
				// one gets the leaf items and sets leafInstanceMenu, which later suppresses the
				// general cell items.
				if ( ((HierInstance)objCursor).isHierarchical() )
				{
					addHierInstanceItems(popup, hierInst);
					
					if ( !ports.isEmpty() )
					{
						popup.addSeparator();	
						addPortItems(popup, ports);
					}			
				}
				else
				{
					leafInstanceMenu = true;
					addLeafInstanceItems(popup, leafInst);
				}

			}
			else if (type == ObjectType.PORT)
			{
				popup.addSeparator();
				addPortItems(popup, ports);			

				if ( !hierInst.isEmpty() )
				{
					popup.addSeparator();	
					addHierInstanceItems(popup, hierInst);
				}			
			}
			
			ArrayList pins = selection.findObjects(ObjectType.PACKAGE_PIN);
			ArrayList ioBanks = selection.findObjects(ObjectType.IOBANK);
			ArrayList sites = selection.findObjects(ObjectType.SITE);
			ArrayList selectedBels = FedUtils.getSelectedBels(selection.getSelectables());
						
			// DCI items are offered only if none of the selected pins, banks, sites or bels is
			// locked; each check below runs only while showDci is still true.
			if (!pins.isEmpty() || !ioBanks.isEmpty() || !sites.isEmpty() || !selectedBels.isEmpty())
			{
				boolean showDci = true;
				
				if (!pins.isEmpty())
				{
					for (Iterator it = pins.iterator(); it.hasNext(); )
					{
						PackagePin pin = (PackagePin)it.next();
						Site site = pin.getSite();
						
						// Pins with no site are skipped; they cannot be locked.
						if (site == null)
							continue;

						if (floorplanApi.isSiteLocked(site))
						{
							showDci = false;
							break;
						}
					}	
				}
				
				if (showDci && !ioBanks.isEmpty())
				{
					for (Iterator it = ioBanks.iterator(); it.hasNext(); )
					{
						IoBank bank = (IoBank)it.next();
						// Each bank's pins are added to the pins list so the DCI and bank items
						// below act on them too.
						pins.addAll(bank.getPins());

						AbstractList sitesOfBank = bank.getSortedSites(m_deviceModel, displayState);
						
						for (Iterator siteIt = sitesOfBank.iterator(); siteIt.hasNext(); )
						{
							Site site = (Site)siteIt.next();
							
							if (floorplanApi.isSiteLocked(site))
							{
								showDci = false;
								break;
							}
						}
					}	
				}

				if (showDci && !sites.isEmpty())
				{
					for (Iterator it = sites.iterator(); it.hasNext(); )
					{
						Selectable obj = (Selectable)it.next();
						Site site = (Site)obj;
						// Each selected site adds its package pins to the same list.
						pins.addAll( floorplan.getPackagePins(obj));
						
						if (floorplanApi.isSiteLocked(site))
						{
							showDci = false;
							break;
						}
					}	
				}

				if (showDci && !selectedBels.isEmpty())
				{
					for (Iterator it = selectedBels.iterator(); it.hasNext(); )
					{
						Bel bel = (Bel)((Selectable)it.next());						
						if (floorplanApi.isBelLocked(bel))
						{
							showDci = false;
							break;
						}
					}	
				}
								
				if (showDci)
				{
					popup.addSeparator();

					// Precedence: banks get the bank DCI item, else sites get the site item, else
					// the selected bels get the bel item; each is followed by a reset item on the
					// same objects.
					DciMenuBuilder builder = new DciMenuBuilder(appWindow, pins);
					
					if (!ioBanks.isEmpty())
					{
						popup.add(builder.getBankDciItem(pins));
						popup.add(builder.getResetDciItem(pins));						
					}
					else if (!sites.isEmpty())
					{
						popup.add(builder.getSiteDciItem(pins));
						popup.add(builder.getResetDciItem(pins));						
					}
					else
					{
						popup.add(builder.getBelDciItem(selectedBels));
						popup.add(builder.getResetDciItem(selectedBels));				
					}
				}
			}

			if (type == ObjectType.IOBANK)
			{
				// The bank submenu receives the pins list as grown by the DCI checks above.
				addIoBankMenu(popup, e, pins);
			}
				
		    JMenuItem showInProjectItem = sm.getShowInProjectItem();		    
	  		JMenuItem instancePropsItem = sm.getInstancePropertiesItem();
			PathMenuBuilder pathMenu = new PathMenuBuilder(appWindow);
			
		    // A leaf-instance menu already has its own cell items, so the general selection items
		    // are left out.
		    if (!leafInstanceMenu)
		    {
			    popup.addSeparator();
				
		    	addSelectionItems(popup);
		    }
		    
	  		popup.addSeparator();
	  		
		    if (showInProjectItem.isEnabled())
			    popup.add(showInProjectItem);

		    if (instancePropsItem.isEnabled())
			    popup.add(instancePropsItem);

		    pathMenu.populateMenu(popup);
		}
		else
		{
			// With nothing selected the netlist items use an empty list; project items need a
			// writable project.
			NetlistMenuItems nlm = new NetlistMenuItems(appWindow, getNetlist(), new ArrayList());
			cm = nlm;
			
			popup.add(nlm.getSelectAllItem());
			popup.add(nlm.createFindItem());
			popup.addSeparator();
			
			if( !appWindow.getProject().isReadOnly() )
			{
				nlm.addProjectItems(popup);			
			}

			popup.addSeparator();
	
			// Fix and unfix ports are built over an empty set here.
			CellController cc = new CellController(appWindow, Collections.emptySet());
			
			popup.add(cc.createFixPortsItem());	
			popup.add(cc.createUnfixPortsItem());	
			
		}		

		// Items shared by both branches come from whichever menu helper cm was set to.
		popup.addSeparator();
		popup.add(cm.getResetModeItem());
		popup.add(cm.getSelectModeItem());
		popup.addSeparator();
		
		showSelectMenu(popup, e);
		
		addAnnotationMenu(popup, appWindow, true);
		addMetricMenu(popup);
		
		popup.addSeparator();
		addNetsMenu(popup, appWindow);
				
		popup.addSeparator();		 		 
  		popup.add(cm.getExportItem());

  		
  		// When m_strRunnable is set, the popup is recorded as a select-view script line, built and
  		// logged later on the event thread.
  		if (m_strRunnable != null)
  		{
			HSTRUtils.processFocusOwner();
		
			SwingUtilities.invokeLater(() -> {
			String script = HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(viewModel, e), null).toString();			
			HSTRUtils.log(script);
			});
  		}
  		  		
		 SwingUtils.showPopup(popup, this, e);
	}
		
    /**
     * One checkbox per metric relevant to the floorplan, checked when the view model shows that
     * metric and disabled while a command runs; ToggleActionListener flips it. An item to create a
     * new metric closes the submenu.
     */
    private void addMetricMenu(JPopupMenu pm)
	{
		JMenu metricMenu = new SubMenu("Metric", PAResourceEtoH.FloorplanEditor_METRIC);
		pm.add(metricMenu);

		Metrics metrics = Metrics.getInstance();
		
		for (Iterator it = metrics.getRelevantSpecs(floorplan); it.hasNext();)
		{
			Metric metric = (Metric)it.next();
			
			String name = metric.getName();
			
			JCheckBoxMenuItem metricItem = new ResourceCheckBoxMenuItem(name, (HResource) null);
			metricItem.setIcon(HIcon.METRIC.getSmallIcon());
			metricItem.setSelected(viewModel.hasMetric(metric));
			metricItem.setEnabled(!HSystem.isCommandRunning());
			metricItem.addActionListener(new ToggleActionListener(this, metric));
			metricMenu.add(metricItem);
		}

		metricMenu.add(new CommandMenu(appWindow).getNewMetricItem());		// create a new metric
	}

	private void addSelectionItems(JPopupMenu popup)
	{
		// Uses every selected object, not only the cursor objects the main menu section was built
		// from.
		SelectionMenu cm = new SelectionMenu(appWindow, floorplan.getSelection().getSelectables());
	    cm.addCellItems(popup);
	}

	private void addPhyBlockItems(JPopupMenu popup, Collection selected)
	{
		(new FloorplanMenu(appWindow, selected)).populateMenu(popup);
	}

	/**
	 * Adds the port items in a fixed order, with the fix and unfix items after a separator.
	 */
	private void addPortItems(JPopupMenu popup, Collection selected)
	{
		CellController cc = new CellController(appWindow, selected);
		popup.add(cc.getConfigureIoItem());			
		cc.addIoItems(popup);
		popup.add(cc.getMakeDiffPairItem());
		popup.add(cc.getSplitDiffPairItem());							
		popup.add(cc.getProhibitSiteItem());
		popup.add(cc.getAllowSiteItem());
		popup.add(cc.getProhibitBelsItem());
		popup.add(cc.getAllowBelsItem());
		popup.addSeparator();							
		popup.add(cc.createFixPortsItem());
		popup.add(cc.createUnfixPortsItem());
	}
	
	private void addPathItems(JPopupMenu popup, Collection selected)
	{
		// Only the highlight and unhighlight items for the selected paths.
		PathMenuBuilder cm = new PathMenuBuilder(floorplan, appWindow, selected);
		popup.add(cm.getHighlightPathItem());
		popup.add(cm.getUnhighlightPathItem());
	}
		
	private void addLeafInstanceItems(JPopupMenu popup, Collection selected)
	{
		(new NetlistMenuItems(appWindow, getNetlist(), selected)).addLeafCellItems(popup);
	}
	
	private void addHierInstanceItems(JPopupMenu popup, Collection selected)
	{
		(new NetlistMenuItems(appWindow, getNetlist(), selected)).addHierCellItems(popup);
	}

	/**
	 * Adds the "I/O Bank" submenu for the selected banks: selecting their package pins, placing
	 * ports in a bank and the DCI cascade commands.
	 */
	private void addIoBankMenu(JPopupMenu popup, MouseEvent e, ArrayList pins)
	{
		JMenu bankMenu = new SubMenu("I/O Bank", (HResource) null);
		bankMenu.add(new SelectionMenu(appWindow, pins).getSelectItem());
		bankMenu.addSeparator();
		// addCommandItems drops any command the context does not handle, so the bank submenu may
		// hold only the select item.
		addCommandItems(bankMenu, appWindow, ActionCommand.PLACE_PORTS_BANK_MODE,
				ActionCommand.DCI_CASCADE_CREATE, ActionCommand.DCI_CASCADE_REMOVE_BANKS);
		popup.addSeparator();
		popup.add(bankMenu);
	}

	/**
	 * Adds the "Annotation" submenu with the items for the marks and highlights drawn over the
	 * device: fit the markers, unmark all and unhighlight all. A separator goes first when
	 * separate is set.
	 */
	private void addAnnotationMenu(JPopupMenu popup, ViewContext context, boolean separate)
	{
		if (separate)
			popup.addSeparator();
		JMenu annotationMenu = new SubMenu("Annotation", (HResource) null);
		addCommandItems(annotationMenu, context, ActionCommand.FIT_MARKERS,
				ActionCommand.UNMARK_ALL, ActionCommand.UNHIGHLIGHT_ALL);
		// The submenu stays in the menu but is disabled when no command was available.
		annotationMenu.setEnabled(annotationMenu.getItemCount() > 0);
		popup.add(annotationMenu);
	}

	/**
	 * Adds the "Nets" submenu with the net display commands of the tab: I/O and bundle nets and
	 * the routed, partially routed and unrouted nets.
	 */
	private void addNetsMenu(JPopupMenu popup, ViewContext context)
	{
		JMenu netsMenu = new SubMenu("Nets", (HResource) null);
		addCommandItems(netsMenu, context, ActionCommand.SHOW_IO_NETS, ActionCommand.SHOW_BUNDLE_NETS,
				ActionCommand.FED_SHOW_FULLY_ROUTED_NETS, ActionCommand.FED_SHOW_PARTIALLY_ROUTED_NETS,
				ActionCommand.FED_SHOW_UNROUTED_NETS);
		netsMenu.setEnabled(netsMenu.getItemCount() > 0);
		popup.add(netsMenu);
	}

	/** Adds an item for each of the commands that the tab handles. */
	private static void addCommandItems(JMenu menu, ViewContext context, ActionCommand... commands)
	{
		// A command gets an item only when the context can find it.
		for (ActionCommand command : commands)
		{
			if (context.findCommand(command) != null)
				menu.add(new MenuItem(command, context));
		}
	}
	
    
	/**
	 * Decides what the press at e would drag and builds the gesture objects for it, returning true
	 * when a drag started. The probe order sets priority: pblock region, then ports, then
	 * instance, then pblock pins in hierarchy mode, then any picked object.
	 */
	public boolean beginGesture(MouseEvent e)
	{
		if (e == null)
			return false;
		
		// Zoomed so far in the compact view that at most one tile, one site and three bels are
		// visible, no drag starts and the mode goes back to the default; with four bels visible
		// the probes below still run.
		if (displayState.compactView && getVisibleTiles().size() <= 1 &&
			displayState.getSitesIn(getViewableArea()).size() <= 1 &&
			displayState.getBelsIn(getViewableArea(), false).size() <= 3)
		{
			setMode(0);		// switch back to default
			return false;
		}
		
		boolean netToolHit = false;
		boolean pblockToolHit = false;
		boolean pblockRectHit = false;
		boolean instanceToolHit = false;

		// Only the first probe that hits sets its flag; when none hits and nothing can be picked,
		// no gesture starts.
		if (getSelectionTool().updateHoveredRegion(e, true))
		{
			pblockToolHit = true;
		}
		else if (netTool.findPortsAt(e, true) != null)
		{
			netToolHit = true;
		}		
		else if (instanceTool.startFromMouse(e, true))
		{
			instanceToolHit = true;
		}		
		else if (displayState.hierMode && pblockTool.setPinsAt(e, true))
		{
			pblockRectHit = true;
		}		
		else if (instanceTool.pickObject(e, true) == null)
			return false;

		// From here the view is in gesture mode with a fresh, empty list.
		m_multiModeSupport.eraseAnimation();
		setMode(MODE_GESTURE);
		activeGestures = new ArrayList();
		
		if (pblockToolHit)
		{
			// One draw tool receives every selected pblock rectangle, in its cached form, so all
			// of them move together.
			PBlockDrawTool tool = new PBlockDrawTool(this);			
			activeGestures.add(tool);

			for (Iterator it = floorplan.getSelection().iterator(); it.hasNext();)
			{
				Selectable sel = (Selectable)it.next();
				
				if (sel.getKind() == ObjectType.PBLOCK_RECT)
				{
					tool.onFloorplanEvent((FloorplanEvent)floorplan.getCachedSelectable(sel));
				}				
			}
		}
		else if (netToolHit)
		{
			// The ports are looked up again at the same point to seed the mover.
			ArrayList selPorts = netTool.findPortsAt(e, true);
			activeGestures.add(new SignalMover(this, selPorts));
		} 
		else if (instanceToolHit)
		{
			// One tool per selected instance, kept only when that instance can be assigned to a
			// pblock.
			for (Iterator it = floorplan.getSelection().iterator(); it.hasNext();)
			{
				Selectable sel = (Selectable)it.next();
				
				if (sel.getKind() == ObjectType.INSTANCE)
				{
					CaptionedObject tool = new CaptionedObject(this, (HierInstance)sel);
					
					if (tool.canAssignPblock())
						activeGestures.add(tool);
				}				
			}
		}
		else if (pblockRectHit)
		{
			ArrayList selCells = pblockTool.findPinsAt(e, true);
			activeGestures.add(new PlaceCellPinsMode(this, selCells));
		}
		else
		{
			// The picked pair holds the instance first and its bel second; the tool is kept only
			// if it enters drag mode.
			Pair cell = instanceTool.pickObject(e, true);
			
			if (cell != null)
			{
				CaptionedObject cot = new CaptionedObject(this, (Bel2)cell.getObj2(), (HierInstance)cell.getObj1());
				
				if (cot.startDragMode())
				{
					activeGestures.add(cot);
				}				
			}
		}
		
		// No tool accepted the drag, so the caller gets false.
		if (activeGestures.isEmpty())
		{
			return false;
		}
		
		// Every target is anchored at the press point in screen coordinates; later moves are
		// measured against it.
		for (Iterator it = activeGestures.iterator(); it.hasNext();)
		{
			((FloorplanTarget)it.next()).setAnchor(e.getPoint());
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));		
		
		return true;
	}
	
	/**
	 * Called on each drag move. The point passes through every target's snapToGrid in turn, is
	 * stored in lastPoint, and the cursor shows no-drop unless every target reports the point
	 * inside.
	 */
	public final void updateGesture(MouseEvent e)
	{
		((PblockInteractionHandler)m_multiModeSupport).setDragging(true);
		
		Point pt = e.getPoint();
		
		// Over the world overview panel the drag shows the parent's cursor and nothing is updated.
		if (isInOverview(pt))
		{
			setCursor(null);
			return;
		}
		
		for (Iterator it = activeGestures.iterator(); it.hasNext();)
		{
			FloorplanTarget target = (FloorplanTarget)it.next();
			// Each target snaps the result of the previous one, so with two targets the point is
			// snapped twice.
			pt = target.snapToGrid(pt);
		}
		
		m_multiModeSupport.eraseAnimation();
		
		lastPoint = pt;
				
		boolean canDrop = true;
		
		for (Iterator it = activeGestures.iterator(); it.hasNext();)
		{
			FloorplanTarget target = (FloorplanTarget)it.next();
			
			if (!target.isInside(pt))
			{
				canDrop = false;
			}
		}
		
		setCursor(
				canDrop ? 
							Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) :
							DragSource.DefaultMoveNoDrop);
	}

	/**
	 * Sets every target's busy flag and calls isInside with the last snapped point so each target
	 * re-evaluates it; the result is not used.
	 */
	public final void setGestureActive(boolean b)
	{
		for (Iterator it = activeGestures.iterator(); it.hasNext();)
		{
			FloorplanTarget target = (FloorplanTarget)it.next();
			target.setBusy(b);
			target.isInside(lastPoint);
		}		
	}

	
	/**
	 * Ends the drag: it drops at the event point when every target is over its handle and the
	 * point is outside the overview, and otherwise cancels by moving each target to null. Either
	 * way the mode, cursors and status are reset.
	 */
	public final void endGesture(MouseEvent e)
	{
		((PblockInteractionHandler)m_multiModeSupport).setDragging(false);
		
		// A null event always cancels the drag.
		boolean canDrop = e != null ? true : false;
		Point pt = e == null ? null : e.getPoint();
		
		// The loop stops at the first target that is not over its handle.
		for (Iterator it = activeGestures.iterator(); canDrop && it.hasNext();)
		{
			FloorplanTarget target = (FloorplanTarget)it.next();
			
			if (!target.isOverHandle(pt))
				canDrop = false;
		}
			
		if (!canDrop || isInOverview(pt))
		{
			for (Iterator it = activeGestures.iterator(); it.hasNext();)
				((FloorplanTarget)it.next()).moveTo(null);
		}
		else
		{
			PACommandsProcessor commands = (PACommandsProcessor) CommandsProcessor.sharedInstance();
			// With more than one target the moves are bracketed in one command group.
			boolean grouped = activeGestures.size() > 1;
			
			if (grouped)
				commands.startCommandGroup(floorplan);
			
			Cursor cursor = SwingUtils.WAIT_CURSOR;
			setCursor(cursor);
			m_mainWindow.setCursor(cursor);
			
			boolean isFirstEntry = true;
			
			for (Iterator it = activeGestures.iterator(); it.hasNext();)
			{
				FloorplanTarget target = (FloorplanTarget)it.next();
				
				// Only the first target may be an instance tool that moves; later instance tools
				// are moved to null. With three instance tools, the first moves to pt and the
				// other two get null, while other target kinds after the first still move to pt.
				if (target instanceof CaptionedObject && !isFirstEntry)
				{
					target.moveTo(null);
				}
				else
				{
					target.moveTo(pt);
									
				}
				isFirstEntry = false;
			}
						
			if (grouped)
				commands.finishCommandGroup();
			
			// The main window is refreshed once after all moves.
			m_mainWindow.updateAll();
		}

		setMode(0);
		
		setCursor(null);
		m_mainWindow.setCursor(null);
		m_mainWindow.clearStatus();		
	}

	private boolean isInOverview(Point pt)
	{
        // No overview, or one not showing, means the point cannot be over it.
        if (getWorldViewOverview() == null || !getWorldViewOverview().getPanel().isShowing())
            return false;
        
        // The view point is converted into viewport coordinates before the test against the panel
        // bounds.
        return GeometryUtils.contains(getWorldViewOverview().getPanel().getBounds(),
        		SwingUtilities.convertPoint(this, pt, getViewport()));		
	}
	
	/**
	 * Converts the screen point to logical coordinates and snaps each axis through displayState;
	 * the result is a logical point.
	 */
	public final Point snapToGrid(Point point)
	{
		Point logPoint = m_multiModeSupport.getLogPoint(point);
		
		int x = displayState.snapX(logPoint.x);
		int y = displayState.snapY(logPoint.y);
		
		return new Point(x, y);
	}

	private boolean isLayerShown(RenderElement re)
	{
		return FedUtils.isVisible(re);
	}

	/**
	 * Only pblocks and pblock rectangles have bounds here; any other kind gives false.
	 */
	private boolean isMostlyVisible(Selectable obj)
	{
		Rectangle rect = null;
		
		if (obj.getKind() == ObjectType.PHY_BLOCK)
			rect = displayState.getBlockBounds( (PhyBlock)obj);
		else if (obj.getKind() == ObjectType.PBLOCK_RECT)
			rect = displayState.getBlockRect( (FloorplanEvent)obj);
			
		return (rect != null && isMostlyInView(rect));
	}
	
	/**
	 * True when r covers more than half of the viewable area, measured against the view, not
	 * against r. In a 1000x800 view, an overlap of 900x500 covers 450000 of 800000, about 0.56, so
	 * it counts.
	 */
	private boolean isMostlyInView(Rectangle r)
	{
		Rectangle viewRect = getViewableArea();
		double viewArea = (double)viewRect.width * viewRect.height;
		
		Rectangle intersect = viewRect.intersection(r);
		
		if (!intersect.isEmpty() && (double)intersect.width * intersect.height / viewArea > 0.5)
			return true;
		
		return false;
	}

	
	/**
	 * Hit-tests the screen point. With selected null it returns the first hit in priority order
	 * and caches it per logical point; with a list it still returns the first-priority hit but
	 * also appends every candidate found along the way.
	 */
	@Override
	public Selectable findObject(Point pt, ArrayList selected)
	{
		shouldFindObjects();
		
		Point logPt = m_multiModeSupport.getLogPoint(pt);
		ArrayList covered = new ArrayList();

		boolean allowMulti = selected != null;
		
		// The cache serves only single-hit queries at the very same logical point.
		if (!allowMulti && lastHitCache != null &&
			((Point)lastHitCache.getObj1()).equals(logPt))
			return (Selectable)lastHitCache.getObj2();
			
		if (shouldSkipPoint(logPt))
		{
			return null;
		}

		Object hit = null;
		Selectable objCell = null;
		PhyBlock pblock = null;
		
		// The pblock is looked up only in multi-select mode, so the pblock branches below never
		// run for single-hit queries.
		if (allowMulti)
			pblock = floorplan.findBlockAt(displayState, logPt.x, logPt.y, false, null);

		// hard focus (pip and/or wire)
		if (displayState.routeView && (displayState.pickPips ||
							displayState.pickWires || displayState.pickNodes))
		{
			NetProxy routeHit = findRouteAt(logPt, selected);
			
			if (routeHit != null)
			{
				Selectable pipWire = routeHit.getLHNet();
				Selectable cursorHit = null;
				
				// When the cursor is a pip junction and the point also picks an arc, the net is
				// taken out of the list and not returned, leaving the arc to win.
				if (getSelection().getCursor() instanceof PipJunction)
				{
					cursorHit = pickObject(logPt, (Selectable)null, (ArrayList)null);
				}
				
				if (cursorHit != null && cursorHit instanceof Arc)
				{
					if (selected != null)
						selected.remove(pipWire);
				}
				else
				{
					hit = pipWire != null ? pipWire : routeHit;
				}
			}
		}    	
		
		
		// Ports, when shown, are tried first; otherwise hierarchical elements in hierarchy mode.
		if (FedUtils.isVisible(RenderElement.PLACED_PORT))
			objCell = findPortAt(logPt, selected);
		else if( displayState.hierMode && displayState.showElements)
			objCell = findElementAt(logPt, selected);
			
		if (hit == null)
			hit = objCell;
		
		// Placed-instance visibility gates the terminal, placed instance and cell probes below.
		boolean allowCell = FedUtils.isVisible(RenderElement.PLACED_INSTANCE);

		if (allowCell)
		{
			if (hit == null || (allowMulti))
			{
				if (displayState.showInstTerms())
					objCell = findInstTermAt(logPt, selected);
				else if( displayState.hierMode && displayState.showElements)
					objCell = findElementAt(logPt, selected);

				if (hit == null)
					hit = objCell;				
			}
		}
		else if( (hit == null || (allowMulti)) && displayState.hierMode && displayState.showElements)
		{
			objCell = findElementAt(logPt, selected);
			if (hit == null)
				hit = objCell;
		}

		// In single mode each later probe runs only while nothing has been hit; in multi mode
		// every probe runs.
		if (allowCell && (hit == null || (allowMulti)))
		{
			objCell = findPlacedInstanceAt(logPt, selected);
			if (hit == null)
				hit = objCell;
		}
		
		if (allowCell && (hit == null || (allowMulti)))
		{
			objCell = findCellAt(logPt, selected);

			if (hit == null)
				hit = objCell;
		}

		if (FedUtils.isVisible(RenderElement.IO_NET) && (hit == null || allowMulti))
		{
			objCell = findIoNetAt(logPt, selected);

			if (hit == null)
				hit = objCell;
		}

		if (FedUtils.isVisible(RenderElement.PATH) && (hit == null || allowMulti))
		{
			objCell = findTimingPathAt(logPt, selected);

			if (hit == null)
				hit = objCell;
		}

		if (FedUtils.isBundleNetVisible() && (hit == null || allowMulti))
		{
			objCell = findNearestBundleNet(logPt, new ArrayList(2), selected);
			
			if (objCell != null)
			{
				// The member count picks a layer in the preferences, and the bundle net is dropped
				// when that layer is hidden.
				int levelId = ((NetlistLevel)objCell).memberCount();
				int layerId = m_prefs.getLevelLayer(levelId);
				
				if (!m_prefs.getBundleNetDisplay(layerId))
					objCell = null;
			}
			
			if (hit == null)
				hit = objCell;
		}
				
		ArrayList found2 = new ArrayList(2);
		
		if (FedUtils.isVisible(RenderElement.PHY_BLOCK_1) && pblock != null && (hit == null || allowMulti))
    	{
			// A pblock covering more than half the view goes to covered, a low-priority fallback,
			// so clicks inside it reach its contents; a smaller pblock becomes the hit.
			if (isMostlyVisible(pblock))				
				covered.add(pblock);
			else
				hit = pblock;
            
            // Overlapping pblocks at the point are sorted the same way; the small ones go straight
            // into the list.
            floorplan.findBlockAt(displayState, logPt.x, logPt.y, false, found2);
            
			for (Iterator cit = found2.iterator(); cit.hasNext();)
			{
				PhyBlock pb = (PhyBlock)cit.next();
				
    			if (isMostlyVisible(pb))				
    			{
    				if (!covered.contains(pb))
    					covered.add(pb);
    			}
    			else if (selected != null)
    				selected.add(pb);
			}
    	}
		
		if (FedUtils.isVisible(RenderElement.ASSIGNED_INSTANCE) && pblock != null && (hit == null || allowMulti))
		{	
			objCell = findAssignedInstanceAt(logPt, pblock, false, selected);
			
			if (hit == null)
				hit = objCell;
		}

		ArrayList foundRects = new ArrayList();
		// Rectangles of a pblock with regions follow the same rule as the blocks above.
		if (FedUtils.isVisible(RenderElement.PHY_BLOCK_1) && pblock != null && pblock.hasRegions() &&
				(hit == null || allowMulti))
    	{
            floorplan.findRectAt(displayState, logPt.x, logPt.y, false, foundRects);
            
			for (Iterator cit = foundRects.iterator(); cit.hasNext();)
			{
				FloorplanEvent fe = (FloorplanEvent)cit.next();
				
    			if (isMostlyVisible(fe))				
    			{
    				if (!covered.contains(fe))
    					covered.add(fe);
    			}
    			else 
    				selected.add(fe);
			}
    	}		

		if (hit == null || allowMulti)
		{
			// pickObject returns null in this class; when it finds nothing, the first covered
			// pblock becomes the result.
			objCell = pickObject(logPt, (Selectable)hit, selected);

			if ((objCell == null) && (!covered.isEmpty()))
				objCell = (Selectable)covered.get(0);

			// In multi mode the covered pblocks are appended after every other candidate.
			if ((allowMulti) && (!covered.isEmpty()))
			{
					selected.addAll(covered);
			}
			
			if (hit == null)
				hit = objCell;
		}

		// In node pick mode, multi-select returns the first collected object, and a single query
		// lets only a NODE from pickObject replace the hit.
		if (displayState.nodePickMode)
		{
			if (allowMulti && !selected.isEmpty())
				hit = (Selectable)selected.get(0);
			else if (!allowMulti)
			{
				objCell = pickObject(logPt, (Selectable)hit, selected);

				if (objCell != null && objCell.getKind() == ObjectType.NODE)
					hit = objCell;
			}
		}
		
		// The cache is written in both modes, keyed by the logical point.
		lastHitCache = new Pair(logPt, hit);
			
		if (allowMulti)
		{
			// Multi-select logs the hit and records the click as a select-view script line.
			if (hit != null)
				HSystem.log("Device select: '" + 
							((Selectable)hit).getTypeName() + 
							" - " + ((Selectable)hit).getName() + "'");

			HSTRUtils.log(HRobotUtils.construct(
					HRobotUtils.generateSelectViewCommand(viewModel, pt.x, pt.y, null), null));
		}
		
		return (Selectable)hit;		
	}

	
	/**
	 * Returns null in this class; findObject falls back to covered pblocks when it does.
	 */
	protected Selectable pickObject(Point p, Selectable hit, ArrayList selected)
	{
		return null;
	}

	/**
	 * Collects everything in the rectangle that an area selection may take, gated by layer
	 * visibility: tiles, sites, compact-view bels, route objects, pblocks and their rectangles,
	 * ports, placed instances, assigned instances, placement locations and nets.
	 */
	@Override
	protected Collection findObjects(Rectangle r)
	{
		ArrayList drawList = new ArrayList(500);
		Collection tiles = displayState.getTilesIn(r);
		
		if (isLayerShown(RenderElement.TILE))
		{
			for (Iterator it = tiles.iterator(); it.hasNext();)
			{
				Tile t = (Tile)it.next();
				
				// Null tiles are never collected.
				if (!t.isNullTile())
					drawList.add(t);
			}
			
		}
		
		if (isLayerShown(RenderElement.SITE))
			drawList.addAll(displayState.getSitesIn(r));
		
		if (displayState.compactView && isLayerShown(RenderElement.BEL))
		{
			for (Iterator it = displayState.getSitesIn(r).iterator(); it.hasNext();)
			{
				Site site = (Site)it.next();
				drawList.addAll( site.getBelsInArcSet(m_deviceModel, displayState)); 		
			}
			
		}
		
		if (displayState.routeView)		
			drawList.addAll(displayState.getRouteObjectsIn(r));
							
		// The pblocks are computed even when their layer is hidden, since the assigned-instance
		// step below still needs them.
		Collection blockBounds = floorplan.getIntersectingBlocks(displayState, r, false);
		
		if (isLayerShown(RenderElement.PHY_BLOCK_1))
			drawList.addAll(blockBounds);
		
		if (isLayerShown(RenderElement.PHY_BLOCK_1))
			drawList.addAll(floorplan.getIntersectingRects(displayState, r));
		
		if (isLayerShown(RenderElement.PLACED_PORT))
			drawList.addAll(displayState.getSignalsIn(r));

		if (isLayerShown(RenderElement.PLACED_INSTANCE))
			collectNetsIn(r, drawList);
		
		if (isLayerShown(RenderElement.ASSIGNED_INSTANCE) && !blockBounds.isEmpty())
		{			
			for (Iterator it = blockBounds.iterator(); it.hasNext();)
			{
				PhyBlock pb = (PhyBlock)it.next();
				Collection cells = pb.getInstancesIn(displayState, r);
				drawList.addAll(cells);
			}
		}
		
		if (displayState.compactView && 
			(isLayerShown(RenderElement.PLACED_INSTANCE) || isLayerShown(RenderElement.ASSIGNED_INSTANCE)))
		{
			drawList.addAll(displayState.getPlaceLocsIn(r));
			drawList.addAll(displayState.getSignalsIn(r));
		}
		
		// Route view adds the pips and wires of the design objects, otherwise the I/O nets; both
		// source methods return null in this class.
		if (displayState.routeView)
		{
			ArrayList nets = getDesignObjectsIn(r);
		
			if (!HCollectionUtils.isEmpty(nets))
			{
				drawList.addAll(FedUtils.getRoutePips( nets ));
				drawList.addAll(FedUtils.getRouteWires( nets ));
			}			
		}
		else if (FedUtils.isVisible(RenderElement.IO_NET))
		{
			ArrayList nets = getIoNetsIn(r);
		
			if (!HCollectionUtils.isEmpty(nets))
			{
				drawList.addAll(nets);
			}						
		}
		
		return drawList;
	}
    
	private InstTerm findInstTermAt(Point pt, ArrayList selected)
	{			
		// The search box is 4 units around the point when zoomed past 4.0 and 2 units otherwise.
		Rectangle slopRect = getSlopRect(pt, (displayState.zoomFactor > 4.0f) ? 4 : 2);
		InstTerm obj = displayState.findInstTermIn(slopRect);
		
		if (obj != null && selected != null)
		{
			selected.add(obj);
			// In hierarchy mode a terminal inside the hierarchy also puts its net into the list.
			if (displayState.hierMode && obj.isInHierarchy(floorplan.getNetlist()))
			{
				AHNet nn = floorplan.getNetlist().getNet(obj);
				if (nn != null)
					selected.add(nn);
			}
		}
		
		return obj;
	}
	
    private Selectable findElementAt(Point pt, ArrayList selected)
	{			
    	// The element and, when it has one, its net are both collected.
    	Selectable obj = displayState.findSelectableAt(pt);

		if (obj != null && selected != null)
		{
			selected.add(obj);
			AHNet nn = floorplan.getNetlist().getNet(obj);
			
			if (nn != null)
				selected.add(nn);
		}
		
		return obj;
	}
    
    private Selectable findCellAt(Point pt, ArrayList selected)
    {
		// Cells within 8 units are ordered by CellDistanceComparator relative to the point; the
		// first after sorting is returned and all are collected.
		Rectangle slopRect = getSlopRect(pt, 8);
		ArrayList intersect = displayState.getCellsIn(slopRect);

		if (intersect.size() > 1)
			Collections.sort(intersect, new CellDistanceComparator(this, pt));

		if (intersect.size() > 0 && selected != null)
		{
			selected.addAll(intersect);
		}
		
		return intersect.size() > 0 ? (Selectable)intersect.get(0) : null;
	}
    
	
    /**
     * Finds placed instances in an 8-unit box around the point, mapped to their leaf ancestors;
     * none are found in the simplified view.
     */
    protected Selectable findPlacedInstanceAt(Point mousePos, ArrayList selected)
    {
    	if (displayState.simplifiedView)
    		return null;

		HierInstance inst = null;
		Rectangle slopRect = getSlopRect(mousePos, 8);
		ArrayList<HierInstance> overlaps = displayState.getInstancesIn(slopRect);

		if (!overlaps.isEmpty())
		{
			ArrayList nonAnchor = new ArrayList();
			
			for (Iterator it = overlaps.iterator(); it.hasNext();)
			{
				HierInstance hi = (HierInstance)it.next();
				Bel bel = floorplanApi.getBel(hi);
				
				// Outside the compact view, instances on prohibited bels that have a site are left
				// out.
				if (bel != null && bel.getSite() != null && floorplanApi.isProhibitObject(bel) && !displayState.compactView)
					nonAnchor.add(hi);
			}

			// Removal happens after the scan, because removing from an ArrayList while its
			// iterator runs would throw ConcurrentModificationException.
			for (Iterator it = nonAnchor.iterator(); it.hasNext();)
				overlaps.remove((HierInstance)it.next());

			if (overlaps.size() > 1)
				Collections.sort(overlaps, new NetCellDistanceComparator(this, mousePos));

			
			for (Iterator it = overlaps.iterator(); it.hasNext();)
			{
				// The result and the list hold leaf ancestors, so an internal instance reports the
				// leaf cell that contains it.
				HierInstance obj = getNetlist().getLeafAncestor((HierInstance)it.next());

				if (selected != null)
					selected.add(obj);
				
				if (inst == null)
					inst = obj;
			}
			
			return inst;
		}

		return null;
	}

	
	protected void collectNetsIn(Rectangle rect, Collection drawList)
	{
		// A HashSet keeps each leaf ancestor once when several instances in rect share it.
		HashSet nets = new HashSet();
		ArrayList<HierInstance> insts = displayState.getInstancesIn(rect);
				
		if (!insts.isEmpty())
		{
			for (HierInstance inst : insts)
			{
				nets.add( getNetlist().getLeafAncestor(inst));
			}
		}
	
		drawList.addAll(nets);
	}

	
	public final Tile getTileAt(MouseEvent e)
	{
		Point pt = m_multiModeSupport.toLogPoint(e);
		return displayState.getTileAt(pt);
	}	
	
	private AHNet findIoNetAt(Point pt, ArrayList selected)
	{
		// I/O nets are hit only outside the route and net views; findNetHit returns null in this
		// class.
		if (!displayState.routeView && !displayState.netView)
			return findNetHit(pt, selected);
		
		return null;
	}

	protected Net findNetHit(Point pt, ArrayList selected)
	{
		return null;
	}
	
	protected ArrayList getIoNetsIn(Rectangle r)
	{
		return null;
	}

	protected NetProxy findRouteAt(Point pt, ArrayList selected)
	{
		return null;
	}
	
	protected ArrayList getDesignObjectsIn(Rectangle r)
	{
		return null;
	}

	
	/**
	 * Returns the net with a segment crossing the slop box and the smallest distance to the point.
	 * ptLineDist measures to the infinite line through the segment, so a short segment far from
	 * its own end can still win.
	 */
	private AHNet findNearestHierSegment(Point pt, Iterator it)
	{
		Rectangle hit = getSlopRect(pt);	
		AHNet nearest = null;
		double minDist = Double.POSITIVE_INFINITY;		
		
		while (it.hasNext())
		{
			AHNet net = (AHNet)it.next();
			ArrayList lines = displayState.getNetSecondItems(net, false);

			for (Iterator tt = lines.iterator(); tt.hasNext();)
			{
				Line2D seg = (Line2D)tt.next();
			
				if (seg.intersects(hit))
				{
					double d = seg.ptLineDist(pt);
					
					if (d < minDist)
					{
						minDist = d;
						nearest = net;
					}
				}
			}
		}
		
		return nearest;
	}
	

	private NetlistLevel findNearestBundleNet(Point pt, AbstractList drawList, ArrayList selected)
	{
		if (!FedUtils.isBundleNetVisible())
			return null;
		
		Rectangle slopRect = getSlopRect(pt);
		NetlistLevel nearest = null;
		double minDist = Double.POSITIVE_INFINITY;
		
		// Levels on hidden layers are skipped. Every level whose line crosses the slop box is
		// added to drawList, and the nearest by ptLineDist is returned and added to the list.
		for (Iterator it = floorplan.getNetConnections().iterator(); it.hasNext();)
		{
			NetlistLevel level = (NetlistLevel)it.next();

			int levelId = level.memberCount();
			int layerId = m_prefs.getLevelLayer(levelId);
			boolean visible = m_prefs.getBundleNetDisplay(layerId);			
			
			if (!visible)
				continue;
			
			Line2D seg = displayState.getConnectionLine(level);

			if (GeometryUtils.lineIntersects(seg, slopRect))
			{
				double d = seg.ptLineDist(pt);
				
				if (d < minDist)
				{
					minDist = d;
					nearest = level;
				}

				drawList.add(level);
			}
		}
		
		// drawList is sorted with LevelComparator after the scan.
		if (!drawList.isEmpty())
			Collections.sort(drawList, new LevelComparator(this));
		
		if (nearest != null && selected != null)
			selected.add(nearest);

		return nearest;
	}
	
	
	private Signal findPortAt(Point pt, ArrayList selected) 
	{
		// The port and, in hierarchy mode when it sits in the hierarchy, its net are collected.
		Signal obj = displayState.getSignalAt(pt);

		if (obj != null && selected != null)
		{
			selected.add(obj);
			if (displayState.hierMode && obj.isInHierarchy(floorplan.getNetlist()))
			{
				AHNet net = floorplan.getNetlist().getNet(obj);
				if (net != null)
					selected.add(net);
			}
		}
		
		return obj;
	}
	
	/**
	 * Tests every segment between consecutive path points against the slop box and keeps the
	 * nearest path; three points give two segments, and a path with one point is never hit.
	 */
	private TimingPath findTimingPathAt(Point pt, ArrayList selected)
	{		
		Rectangle slopRect = getSlopRect(pt);
		TimingPath nearest = null;
		double minDist = Double.POSITIVE_INFINITY;
		
		for (Iterator tt = floorplan.getTimingPaths().iterator(); tt.hasNext();)
		{
			TimingPath path = (TimingPath)tt.next();

			Point lastPt = null;

			for (Iterator it = displayState.getPathPoints(path).iterator(); it.hasNext();)
			{
				Point currPt = (Point)it.next();
				
				if (lastPt != null)
				{
					Line2D seg = new Line2D.Double(lastPt, currPt);

					if (seg.intersects(slopRect))
					{
						double d = seg.ptLineDist(pt);
						
						if (d < minDist)
						{
							minDist = d;
							nearest = path;
						}
					}
				}
			
				lastPt = currPt;
			}
		}
		
		if (nearest != null && selected != null)
			selected.add(nearest);
		
		return nearest;
	}
	
	
	/**
	 * Searches only the selected clock networks and returns the first whose segment crosses the
	 * slop box, not the nearest one.
	 */
	private ClockNetwork findClockNetworkAt(Point pt)
	{
		ArrayList clkNetworks = floorplan.getSelection().findObjects(ObjectType.CLOCK_NETWORK);
		
		if (clkNetworks.isEmpty())
			return null;
		
		Rectangle slopRect = getSlopRect(pt);
		
		for (Iterator tt = clkNetworks.iterator(); tt.hasNext();)
		{
			ClockNetwork net = (ClockNetwork)tt.next();

			Point lastPt = null;

			for (Iterator it = displayState.getClockPoints(net).iterator(); it.hasNext();)
			{
				Point currPt = (Point)it.next();
				
				if (lastPt != null)
				{
					Line2D seg = new Line2D.Double(lastPt, currPt);

					if (seg.intersects(slopRect))
					{
						return net;
					}
				}
			
				lastPt = currPt;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Converts the event to logical coordinates; the search gets no list, so nothing is collected.
	 */
	public HierInstance findAssignedInstance(MouseEvent e, PhyBlock block, boolean selectedOnly)
	{
		Point pt = m_multiModeSupport.toLogPoint(e);
		return findAssignedInstanceAt(pt, block, selectedOnly, null);
	}

	private HierInstance findAssignedInstanceAt(Point pt, PhyBlock pblock, boolean selectedOnly,
			ArrayList selected)
	{
		HierInstance hit = null;
		
		if (!FedUtils.isVisible(RenderElement.ASSIGNED_INSTANCE))
		{
			return null;
		}

		// When no pblock is given, the one at the point is looked up.
		if (pblock == null)
		{
			pblock = floorplan.findBlockAt(displayState, pt.x, pt.y, false, null);
		}

		if (pblock != null)
		{			
			hit = pblock.findAt(displayState, pt.x, pt.y);
			
			if (hit != null)
			{
				SelectionModel selection = floorplan.getSelection();
				
				// With selectedOnly, an unselected instance does not count as a hit.
				if (selectedOnly && selection.isNotSelected(hit))				
				{
					hit = null;
				}
			
				// Zoomed past 3.5, an instance whose pblock rectangle fills most of the view is
				// not returned, so the pblock behind it is picked instead.
				if (hit != null && displayState.zoomFactor > 3.5)
				{
					Rectangle r = pblock.getRectAt(displayState, pt.x, pt.y);
					
					if (r != null && isMostlyInView(r))
						hit = null;
				}
			}
		}
		
		if (hit != null && selected != null)
			selected.add(hit);
		
		return hit;
	}

	
	public FloorplanEvent findPblockRectAt(MouseEvent e, boolean selectedOnly)
	{
		Point pt = m_multiModeSupport.toLogPoint(e);
		return floorplan.findRectAt(displayState, pt.x, pt.y, selectedOnly);
	}
	
	public PhyBlock findPhysBlockAt(MouseEvent e, boolean selectedOnly)
	{
		// The event is converted to logical coordinates; nothing is found while the pblock layer
		// is hidden.
		return findPhysBlockAtPoint(m_multiModeSupport.toLogPoint(e),
				selectedOnly);		
	}
			
	private PhyBlock findPhysBlockAtPoint(Point pt, boolean selectedOnly)
	{
		PhyBlock hit = null;
		
		if (FedUtils.isVisible(RenderElement.PHY_BLOCK_1))
			hit = floorplan.findBlockAt(displayState, pt.x, pt.y, selectedOnly, null);

		return hit;
	}
	

	/**
	 * Takes a screen point, converts it, and appends overlapping pblocks to selected.
	 */
	public PhyBlock findPhysBlockAtLog(Point point, ArrayList selected)
	{
		PhyBlock hit = null;
		
		if (FedUtils.isVisible(RenderElement.PHY_BLOCK_1))
		{
			Point logPoint = m_multiModeSupport.getLogPoint(point);
			hit = floorplan.findBlockAt(displayState, logPoint.x, logPoint.y, false, selected);		
		}
		return hit;
	}

	private ClockRegion findClockRegionAt(Point pt)
	{
		ClockRegion hit = null;
		
		// pt is used as given, in logical coordinates.
		if (FedUtils.isVisible(RenderElement.CLOCK_REGION))
			hit = displayState.getPlacementAt(pt.x, pt.y);
		
		return hit;
	}
	
	
	/**
	 * Updates each queued instance and then empties the queue; the order follows the HashSet and
	 * is not fixed.
	 */
	public void flushPendingNets()
	{
		for (Iterator it = pendingNets.iterator(); it.hasNext();)
		{
			floorplan.updateCell((AHInstance)it.next());
		}
		pendingNets.clear();
	}

	public void queueNets(Collection nets)
	{
		for (Iterator it = nets.iterator(); it.hasNext();)
		{
			AHInstance net = (AHInstance)it.next();
			
			// Null entries are skipped.
			if (net != null)
				queueNet(net);
		}		
	}		


	public void queueNet(AHInstance net)
	{
		pendingNets.add(net);
	}		

	
	public void onFrameStart()
	{
	}

	
	public void onPreDraw()
	{
	}

	/** Called when the view's canvas is told that drawing of a state it showed has ended; nothing here. */
	public void onPostDraw()
	{
	}

	/**
	 * Called when the selection was cleared: the connection points cached for the selected
	 * instances are dropped.
	 */
	public void onSelectionRemoved()
	{
		displayState.resetInstanceCaches();
	}

		
	/**
	 * The flag is ignored; the whole view is repainted.
	 */
	public void refresh(boolean b)
	{
		super.repaintAll();
	}    				
	
	
	/* Layers are drawn from the bottom up. */
	@Override
	public void drawAllObjects(Graphics2D g2d)
	{	
		// The rendering hints are put only on the first call; fonts and the text fitter are
		// likewise made once.
		applyRenderHints(g2d);
		initRenderers(g2d);
		
		// Must run before any drawing step, since each one reads the view flags and scale written
		// here.
		updateViewState();
		onFrameSetup();
		// The strokes depend on the current scale, so they are rebuilt on every frame.
		updateStrokes();
		onAfterDraw();
		
		Stroke savedStroke = g2d.getStroke();
		g2d.setStroke(baseStroke);
		
		drawUnderlay(g2d);

		// Either early return leaves only the underlay drawn.
		if (shouldSkipDraw())
			return;

		if (isNetlistLocked())
			return;

		drawTopLayer(g2d);

		drawAssignedInstances(g2d);

		drawPlacedPorts(g2d);

		drawMeBuffers(g2d);			
		
		drawPlacedInstances(g2d);	

		drawProhibitedSites(g2d);
		
		// Route view draws the hierarchy overlay and otherwise I/O nets are drawn. Fading picks
		// the world composite when drawing the world view, else the faded or the normal one by
		// strongFade, and the previous composite is restored afterwards.
		if (displayState.routeView)
		{
			if (displayState.fadeNets)
			{
				Composite savedComp = g2d.getComposite();
				Composite alpha = 
						 m_isDrawWorld ? FedUtils.getWorldComposite() :
							 displayState.strongFade ? FedUtils.getFadedComposite() : FedUtils.getNormalComposite();
				
				g2d.setComposite(alpha);
				drawHierOverlay( g2d);
				g2d.setComposite(savedComp);
			}
			else
			{
				drawHierOverlay( g2d);
			}
		}
		else if (FedUtils.isVisible(RenderElement.IO_NET))
		{
			if (displayState.netView)
			{
				Composite savedComp = g2d.getComposite();
				Composite alpha = 
						 m_isDrawWorld ? FedUtils.getWorldComposite() :
							 displayState.strongFade ? FedUtils.getFadedComposite() : FedUtils.getNormalComposite();
				
				g2d.setComposite(alpha);
				drawIoNets(g2d);
				g2d.setComposite(savedComp);
			}
			else
			{
				drawIoNets(g2d);
			}
		}

		// From here on items are drawn over the instances: bundle nets, the placed and fixed
		// layers, overlays, foreground, markers, colored objects, clock distribution and finally
		// the selection.
		drawBundleNets(g2d);
		
		drawFloorplanLayers(g2d);
		
		drawOverlays(g2d);
		
		drawForeground(g2d);

		drawMarkers(g2d);	
		      
		drawColoredObjects(g2d);
		
		drawClockDistribution(g2d);
		
		drawSelection(g2d);
		
		// The caller's stroke is restored before the route extras, so they start from it.
		g2d.setStroke(savedStroke);
		
		if (displayState.routeView)
		{
			drawRouteExtras(g2d);
		}
	}
		
	
	/**
	 * Copies the view geometry and visibility into displayState for this frame.
	 * placedInstancesDrawn is reset so drawPlacedInstances runs once in the new frame.
	 */
	protected void updateViewState()
	{
		displayState.viewableRect = getViewableArea();
		displayState.m_viewableAndDamaged = getViewableAndDamaged();		
		displayState.routeDataLoaded = displayState.isRouteDataLoaded();
		displayState.loaded = true;
		displayState.placementVisible = displayState.hasRoutingOrPlacement() && isNetlistReady();
		displayState.placedInstancesDrawn = false;
		displayState.hierMode = displayState.isHierMode();
		displayState.showPlaced = FedUtils.isVisible(RenderElement.PLACED_INSTANCE);				
		displayState.showFixed = FedUtils.isVisible(RenderElement.FIXED_INSTANCE);		
		displayState.pixelSize = getPixelsDouble(1);
		displayState.pixelUnit = getPixels(1);
		displayState.zoomLevel = displayState.getZoomFactor();
		
		// scaleLimit uses -1 as "not set" and is filled with the zoom-fit scale only once.
		if (displayState.scaleLimit == -1)
			displayState.scaleLimit = getZoomFitScaleFactor();

		displayState.setScale(getScaleFactor());
	}

	public void onFrameSetup()
	{
	}	

	/**
	 * Ends a drawing made outside the view's own area, such as the world overview: the viewable
	 * and damaged area is cleared, so the next frame takes it from the view again.
	 */
	public void finishDrawing()
	{
		setViewableAndDamaged(null);
	}
	
				
	protected void onAfterDraw()
	{
	}

	/** Called by the interaction handler after a zoom box, selection box or gesture is released. */
	public void zoomBoxReleased(MouseEvent e)
	{
	}

	public void selectionBoxReleased(MouseEvent e)
	{
	}

	public void gestureReleased(MouseEvent e)
	{
	}

	protected boolean shouldSkipRect(Rectangle r)
	{
		return false;
	}

	protected boolean shouldSkipPoint(Point p)
	{
		return false;
	}

	protected boolean allowZoomIn()
	{
		return canZoomOut();
	}

	protected boolean allowZoomOut()
	{
		return m_isDrawWorld || !canZoomOut();
	}
			
	private void updateStrokes()
	{
		// Each width is its factor divided by the scale, with a floor, so lines keep about the
		// same screen width. At scale 0.5 the fine, path, wide and bold strokes are 6, 4, 4 and 6
		// units; at scale 4 the floors give 1, 1, 2 and 3.
		fineStroke = StrokeFactory.getCachedStrokeFromFloat(
				Math.max(1.0f, (float)(3.0 / m_multiModeSupport.getScaleFactor())));
		pathStroke = StrokeFactory.getCachedStrokeFromFloat(
				Math.max(1.0f, (float)(2.0 / m_multiModeSupport.getScaleFactor())));
		wideStroke = StrokeFactory.getCachedStrokeFromFloat(
				Math.max(2.0f, (float)(2.0 / m_multiModeSupport.getScaleFactor())));
		boldStroke = StrokeFactory.getCachedStrokeFromFloat(
				Math.max(3.0f, (float)(3.0 / m_multiModeSupport.getScaleFactor())));		
	}
	
	private void initRenderers(Graphics2D g2d)
	{
		// Fonts are 7.5, 10 and 20 times the base size; a 12-point base gives 90, 120 and 240,
		// sizes in logical units since drawing is scaled.
		if (labelFont == null)
		{
			Font f = g2d.getFont();
			midFont = f.deriveFont((float)(f.getSize2D() * 7.5));
			labelFont = f.deriveFont(f.getSize2D() * 10);
			hugeFont = f.deriveFont(f.getSize2D() * 20);
		}
						
		if (labelRenderer == null)
		{
			labelRenderer = new TextFitter(g2d);
		}
	}
	
	
	public void drawDragFeedback(Collection insts, Shape placed, Color bg)
	{
		// The DRAG_INSTANCE_CONNECTIONS preference, true by default, turns the feedback off; only
		// the first instance draws the shape, while every instance draws its nets and pins.
		if (!m_prefs.getPreference("DRAG_INSTANCE_CONNECTIONS", true))
			return;
		
		Iterator it = insts.iterator();
		boolean firstTime = true;
		
		while (it.hasNext())
		{
			HierInstance inst = (HierInstance) it.next();
			drawDragFeedback(inst, placed, firstTime, true, true, null, bg, null);				
			firstTime = false;
		}			
	}


	/**
	 * Draws onto the component's own Graphics outside a paint cycle, scaled and translated into
	 * logical coordinates, with the speed rendering hint.
	 */
	public void drawDragFeedback(AHInstance inst, Shape placed, boolean showShape, 
				boolean showNets, boolean showPins, Shape selected, Color bg, Point center)
	{
		Graphics2D g2d = (Graphics2D)getGraphics();
		double scale = m_multiModeSupport.getScaleFactor();
		g2d.scale(scale, scale);
		g2d.translate(m_multiModeSupport.getXTrans(), 
					  m_multiModeSupport.getYTrans());
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);		
		
		saveGraphicsContext(g2d);	
		g2d.setStroke(getFineStroke());
		
		if (showShape)
		{
                    // The shape uses bg when given, else the foreground color.
                    if (bg != null)
                        g2d.setColor(bg);
                    else
                        g2d.setColor(getForegroundColor());

                    getShapeRenderer().drawShape(g2d, placed);
		}
		
		if (showNets)
		{
			g2d.setColor(getForegroundColor());
						
			// The pair holds two lists of connection points; a line runs from the center to each
			// point of both.
			Pair instConnections = displayState.getConnections(inst);
		
			if (instConnections != null)
			{
				// Without a given center, the center of the placed shape's bounds is used; a
				// 100x40 box at (0,0) gives (50,20).
				if (center == null)
				{
					Rectangle bounds = GeometryUtils.getBounds(placed);
					int x = bounds.x + bounds.width / 2;
					int y = bounds.y + bounds.height / 2;
					center = new Point(x, y);
				}
					
				g2d.setStroke(baseStroke);
				for(Iterator it = ((ArrayList)instConnections.getObj1()).iterator(); it.hasNext();)
				{
					getShapeRenderer().drawLine(g2d, center, (Point)it.next());
				}
				
				for(Iterator it = ((ArrayList)instConnections.getObj2()).iterator(); it.hasNext();)
				{
					getShapeRenderer().drawLine(g2d, center, (Point)it.next());				
				}
			}
		}
		
		// The caption needs both the shape and the pin flag.
		if (showShape && showPins)
		{
			Rectangle bounds = GeometryUtils.getBounds(placed);
			m_multiModeSupport.drawCaptionInRect(g2d, bounds, true);
		}
		
		if (selected != null)
		{
			g2d.setStroke(outlineStroke);
			
			if (bg != null)
                g2d.setColor(bg);
            
			getShapeRenderer().drawShape(g2d, selected);
		}
		
		restoreGraphicsContext(g2d);
	}

	
	/**
	 * Sets up the drag animation of a moving pblock: its connection points are built once and
	 * cached, so each drawDragFeedback of the drag reads them back.
	 */
	public void startPblockAnimation(PhyBlock pblock)
	{
		displayState.putInstancePair(pblock, displayState.getInstancePairs(pblock));
	}

	public void drawRubberBand(Rectangle rect, Point pt1, Point pt2)
	{	
		// A rubber band is a ghost shape captioned between the two points.
		drawGhostShape(rect, pt1, pt2, null);
	}

	public void drawUnderlay(Graphics2D g2d)
	{
	}

	protected void drawJunctionOverlay(Graphics2D g2d, PipJunction junction)
	{
	}

	protected void drawArcOverlay(Graphics2D g2d, Arc arc, Composite fillComp, Composite prevComp)
	{
	}

	private void drawTopLayer(Graphics2D g2d)
	{
		Stroke savedStroke = g2d.getStroke();
		// Pblock borders use the bold stroke and names start from the huge font before the text
		// fitter shrinks them.
		g2d.setStroke(boldStroke);
		g2d.setFont(hugeFont);
		drawPhyBlockTree(g2d, floorplan.getRootNode(), 0);
		drawHighlightRect(g2d);
		g2d.setStroke(savedStroke);
	}

	private void drawHighlightRect(Graphics2D g2d)
	{
		if (highlightRect != null)
		{
			Color savedColor = g2d.getColor();
			g2d.setColor(FedUtils.getColor(RenderElement.PHY_BLOCK_1));
			getShapeRenderer().drawShape(g2d, (Shape)highlightRect);
			g2d.setColor(savedColor);
		}
	}

	/**
	 * Draws the pblock regions of one tree level and recurses into the children. level picks the
	 * render element: it rises by one on the first rectangle met at this call and is capped at the
	 * element count, so children draw with the next element.
	 */
	private void drawPhyBlockTree(Graphics2D g2d, DefaultMutableTreeNode node, int level)
	{
		saveGraphicsContext(g2d);
		BasicStroke stroke = (BasicStroke)g2d.getStroke();
		// The dashed link stroke is scaled from the border stroke for the connections between
		// regions.
		BasicStroke linkStroke = StrokeFactory.createScaledDashStroke(stroke, getScaleFactor());
		Composite prevComp = g2d.getComposite();
		AlphaComposite fillComp = FedUtils.getHighlightComposite(displayState);
		boolean visible = false;
		boolean outlined = false;
		boolean filled = false;
		Color color = null;
		Color fillColor = null;
		Enumeration children = node.children();
		
		while (children.hasMoreElements())
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
			Selectable obj = (Selectable)child.getUserObject();
			ResourceItem kind = obj.getKind();
			
			if (kind == ObjectType.PHY_BLOCK)
			{
				PhyBlock pblock = (PhyBlock)obj;
				FloorplanEvent primary = pblock.getPrimaryRegion();
				Iterator it = pblock.getRegionIterator();
				
				while (it.hasNext())
				{
					FloorplanEvent rect = (FloorplanEvent)it.next();
					Rectangle r = displayState.getBlockRect(rect);
					boolean isPrimary = rect.equals(primary);
					
					// render settings are taken from the first rectangle of each tree level
					if (color == null)
					{
						RenderElement re = RenderLayers.getPhyBlockElement(level);
						visible = FedUtils.isVisible(re);
						outlined = m_prefs.hasFrameColor(re);
						filled = m_prefs.hasFillColor(re);
						color = FedUtils.getColor(re);
						fillColor = m_prefs.getFillColor(re);
						level++;
						level = Math.min(level, RenderLayers.getPhyBlockElementCount());
					}
					
					if (visible)
					{
						if (filled)
						{
							g2d.setComposite(fillComp);
							g2d.setColor(fillColor);
							getShapeRenderer().fillRect(g2d, r);
							g2d.setComposite(prevComp);
						}
						
						if (outlined)
						{
							g2d.setColor(color);
							g2d.setStroke(stroke);
							getShapeRenderer().drawShape(g2d, r);
							
							// A dashed line joins the primary region's center to each other
							// region's center, drawn only where it crosses the damaged view.
							if (!isPrimary && primary != null)
							{
								FloorplanEvent centerRect = pblock.getPrimaryRegion();
								int x1 = (int)displayState.getBlockRect(centerRect).getCenterX();
								int y1 = (int)displayState.getBlockRect(centerRect).getCenterY();
								int x2 = (int)r.getCenterX();
								int y2 = (int)r.getCenterY();
								
								if (isViewableAndDamaged(new Line2D.Double(x1, y1, x2, y2)))
								{
									g2d.setStroke(linkStroke);
									g2d.drawLine(x1, y1, x2, y2);
								}
							}
						}
						
						String name = pblock.getName();
						// Text height is the larger of a quarter width and a quarter height,
						// capped by the viewable text size and by a third of the height. A 400x120
						// rectangle gives min(100, 40) = 40 when the cap allows, and the label box
						// moves to the bottom, 5 pixels up and 2 in.
						int textSize = Math.min(Math.min(Math.max(r.width / 4, r.height / 4),
								getMaxViewableTextSize()), r.height / 3);
						
						if (r.height > textSize)
						{
							int bottomGap = getPixels(5);
							int leftGap = getPixels(2);
							r = new Rectangle(r.x + leftGap, r.y + r.height - textSize - bottomGap, r.width, textSize);
						}
						
						// In net view the label moves right of the first label rectangle it
						// overlaps. getPaintContext returns null in this class, so this path needs
						// an override that supplies one.
						if (displayState.netView)
						{
							for (Iterator lit = getPaintContext().getLabelRects().iterator(); lit.hasNext();)
							{
								Rectangle labelRect = (Rectangle)lit.next();
								
								if (labelRect.intersects(r))
								{
									r = new Rectangle(labelRect.x + labelRect.width + getPixels(2), r.y,
											r.width, r.height);
									break;
								}
							}
						}
						
						FitResult fit = labelRenderer.fit(g2d, r, name, Direction.HORIZONTAL, Side.TRAILING);
						g2d.setFont(fit.font);
						g2d.drawString(name, fit.originX, fit.originY);
					}
				}
			}
			
			// Only pblock and pblock-group nodes are descended into.
			if (kind != ObjectType.PHY_BLOCK && kind != ObjectType.PHY_BLOCKS)
				continue;
			
			drawPhyBlockTree(g2d, child, level);
		}
		
		restoreGraphicsContext(g2d);
	}

	private void drawAssignedInstances(Graphics2D g2d)
	{
		if (!FedUtils.isVisible(RenderElement.ASSIGNED_INSTANCE))
			return;
		
		drawAssignedInstanceTree(g2d, floorplan.getRootNode());
	}

	/**
	 * Draws the assigned instances of every pblock except the top block, each in its bounds within
	 * the block, then recurses like drawPhyBlockTree.
	 */
	private void drawAssignedInstanceTree(Graphics2D g2d, DefaultMutableTreeNode node)
	{
		Stroke savedStroke = g2d.getStroke();
		g2d.setStroke(wideStroke);
		Enumeration children = node.children();
		
		while (children.hasMoreElements())
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
			Selectable obj = (Selectable)child.getUserObject();
			ResourceItem kind = obj.getKind();
			
			if (kind == ObjectType.PHY_BLOCK)
			{
				PhyBlock pblock = (PhyBlock)obj;
				
				if (!floorplan.getTopBlock().equals(pblock))
				{
					InstanceIter it = pblock.getChildIter();
					
					while (it.hasNext())
					{
						HierInstance inst = it.nextInstance();
						Rectangle r = pblock.getBounds(displayState, inst);
						
						if (!isViewableAndDamaged(r))
							continue;
						
						drawRenderElement(g2d, RenderElement.ASSIGNED_INSTANCE, r);
						
						// Names appear only on boxes wider than 50 pixels, in a top strip at most
						// half the box high.
						if (r.width > getPixels(50))
						{
							int textSize = Math.min(Math.min(Math.max(r.width / 4, r.height / 4),
									getMaxViewableTextSize()), r.height / 2);
							
							if (r.height > textSize)
								r = new Rectangle(r.x, r.y, r.width, textSize);
							
							FitResult fit = labelRenderer.fit(g2d, r, inst.getName(),
									Direction.HORIZONTAL, Side.LEADING);
							g2d.setFont(fit.font);
							g2d.drawString(inst.getName(), fit.originX, fit.originY);
						}
					}
				}
			}
			
			if (kind != ObjectType.PHY_BLOCK && kind != ObjectType.PHY_BLOCKS)
				continue;
			
			drawAssignedInstanceTree(g2d, child);
		}
		
		g2d.setStroke(savedStroke);
	}

	private void drawPlacedPorts(Graphics2D g2d)
	{
		if (!FedUtils.isVisible(RenderElement.PLACED_PORT))
			return;
		
		// Nothing is drawn when the signal tree has no root.
		if (mainWindowContext.getDesign().getSigTree().getRoot() == null)
			return;
		
		saveGraphicsContext(g2d);
		g2d.setStroke(baseStroke);
		g2d.setComposite(FedUtils.getHighlightComposite(displayState));
		
		SignalIterator it = getNetlist().getSigTree().getRoot().signalIterator();
		
		while (it.hasNext())
		{
			Signal signal = it.nextSignal();
			
			// In hierarchy mode, signals inside the hierarchy are not drawn as ports.
			if (displayState.hierMode && signal.isInHierarchy(floorplan.getNetlist()))
				continue;
			
			drawPort(g2d, signal);
		}
		
		restoreGraphicsContext(g2d);
	}

	/** Graphics straight onto the component, in logical coordinates, for drawing outside a paint cycle. */
	private Graphics2D getLogicalGraphics()
	{
		Graphics2D g2d = (Graphics2D) getGraphics();
		g2d.scale(getScaleFactor(), getScaleFactor());
		g2d.translate(getXTrans(), getYTrans());
		return g2d;
	}

	/**
	 * Paints the background over the ports of the signal objects straight onto the component,
	 * so a move preview no longer shows them at their original places.
	 */
	public void eraseSignals(ArrayList signalObjects)
	{
		Graphics2D g2d = getLogicalGraphics();
		g2d.setColor(getBackground());
		for (Iterator it = signalObjects.iterator(); it.hasNext();)
		{
			Rectangle r = displayState.getSignalBounds(((SignalObject) it.next()).getSignal(), false);
			if (r != null)
				getShapeRenderer().fillRect(g2d, r);
		}
		// The Graphics from getLogicalGraphics is a fresh context and is disposed after use.
		g2d.dispose();
	}

	/**
	 * Draws the port of a signal object into r straight onto the component, as a move preview
	 * does: as a fixed or placed port, with its label when asked, with the highlight composite
	 * when highlighted. A null label colour, composite or stroke keeps the port element's own.
	 */
	public void drawSignal(SignalObject signalObject, Rectangle r, boolean withLabel, boolean fixed,
			boolean highlighted, Color color, Composite composite, Stroke stroke)
	{
		Graphics2D g2d = getLogicalGraphics();
		RenderElement re = fixed ? RenderElement.FIXED_PORT : RenderElement.PLACED_PORT;
		if (stroke != null)
			g2d.setStroke(stroke);
		if (composite != null)
			g2d.setComposite(composite);
		else if (highlighted)
			g2d.setComposite(FedUtils.getHighlightComposite(displayState));
		drawRenderElement(g2d, re, r);
		if (withLabel)
			drawPortLabel(g2d, color != null ? color : FedUtils.getColor(re), signalObject.getSignal(), r);
		g2d.dispose();
	}

	/**
	 * Draws one port as a fixed or placed element and, in label mode, its label.
	 */
	protected void drawPort(Graphics2D g2d, Signal signal)
	{
		Rectangle r = displayState.getSignalBounds(signal, false);
			
		if (r == null)
			return;
			
		RenderElement re = floorplanApi.isFixedTerm(signal.getTerm()) ?
				RenderElement.FIXED_PORT : RenderElement.PLACED_PORT;

		if (!FedUtils.isVisible(re))
			return;			
			
		// Outside the geometry view the box is grown so the port stays visible: by one pixel in
		// the simplified view, two in net view and three otherwise.
		if (!displayState.geometryView)
		{
			if (displayState.simplifiedView)
				GeometryUtils.grow(r, displayState.pixelUnit, false);
			else if (displayState.netView)
				GeometryUtils.grow(r, displayState.pixelUnit * 2, false);
			else
				GeometryUtils.grow(r, displayState.pixelUnit * 3, true);	
		}
		
		drawRenderElement(g2d, re, r);
		
		if (displayState.labelMode)
		{									
			// The label takes the color drawRenderElement left: the frame color when there is one,
			// else the fill color.
			drawPortLabel(g2d, g2d.getColor(), signal, r);
		}
	}
	
	
	/**
	 * Draws placed and fixed instances at most once per frame. Frame drawing needs cell labels
	 * plus a frame color, ring fill needs a fill color, and when all four are off nothing is
	 * drawn. Each pair holds the placed value first and the fixed value second.
	 */
	public void drawPlacedInstances(Graphics2D g2d)
	{	
		if (displayState.placedInstancesDrawn)
			return;
		
		displayState.placedInstancesDrawn = true;
		
		if (!displayState.showPlaced && !displayState.showFixed)
			return;			

		if (!displayState.placementVisible && !displayState.hierMode)
			return;			
	
		Pair blinkInst = new Pair(displayState.cellLabels && m_prefs.hasFrameColor(RenderElement.PLACED_INSTANCE),
				  	  			  displayState.cellLabels && m_prefs.hasFrameColor(RenderElement.FIXED_INSTANCE));
		Pair blinkInstRing = new Pair(m_prefs.hasFillColor(RenderElement.PLACED_INSTANCE),
				  	  			  	  m_prefs.hasFillColor(RenderElement.FIXED_INSTANCE));
		
		if (!(Boolean)blinkInstRing.getObj1() && !(Boolean)blinkInstRing.getObj2() &&
			  !(Boolean)blinkInst.getObj1() && !(Boolean)blinkInst.getObj2())			  
			  return;
				
		Pair fillColor = new Pair(FedUtils.getColor(RenderElement.PLACED_INSTANCE),
		   	  	   					FedUtils.getFixedInstanceColor());
		Pair fillColor2 = new Pair(m_prefs.getFillColor(RenderElement.PLACED_INSTANCE),
		   	  	   				   m_prefs.getFillColor(RenderElement.FIXED_INSTANCE));
		
		// Net view hands off to drawNetViewInstances, which does nothing in this class.
		if (displayState.netView)
		{
			lastDrawnRect = null;
			drawNetViewInstances(g2d, blinkInst, blinkInstRing, fillColor, fillColor2);
			return;
		}
			
		// The corner tiles of the damaged area give inclusive column and row ranges; only center
		// tiles in that range are drawn in this pass.
		Pair extents = displayState.getTilePair(m_viewableAndDamaged);
		
		int tileX1 = ((Tile)extents.getObj1()).getColumnIndex();
		int tileX2 = ((Tile)extents.getObj2()).getColumnIndex();
		int tileY1 = ((Tile)extents.getObj1()).getRowIndex();
		int tileY2 = ((Tile)extents.getObj2()).getRowIndex();
		
		for (int x = tileX1; x <= tileX2; x++)
		{
			for (int y = tileY1; y <= tileY2; y++)
			{				
				Tile t = m_deviceModel.getTileAt(x, y);
				
				if (t == null || !t.isCenter())
					continue;
												
				drawTileInstances(g2d, t, blinkInst, blinkInstRing, fillColor, fillColor2);					
			}			
		}
		
		// A second pass walks the visible tiles and draws those whose bounds meet the damaged
		// area.
		Collection tiles = getVisibleTiles();
		
		for (Iterator it = tiles.iterator(); it.hasNext();)
		{				
			Tile t = (Tile)it.next();
			
			if (!isViewableAndDamaged(displayState.getTileBounds(t)))
				continue;				
			
			drawTileInstances(g2d, t, blinkInst, blinkInstRing, fillColor, fillColor2); 
		}
	}


	/**
	 * Draws the placed buffers of the solution API; nothing is drawn without that API or when both
	 * buffer layers are hidden.
	 */
	private void drawMeBuffers(Graphics2D g2d)
	{
		SolApi api = floorplan.getSolApi();
		
		if (api == null)
			return;
		
		if (!FedUtils.isVisible(RenderElement.PLACED_ME_DATA_BUFFER) &&
			!FedUtils.isVisible(RenderElement.PLACED_ME_RESERVED_BUFFER))
			return;
		
		saveGraphicsContext(g2d);	
		g2d.setStroke(baseStroke);	
		g2d.setComposite(FedUtils.getHighlightComposite(displayState));				
		
		ArrayList buffers = api.getBuffers();			

		for (Iterator it = buffers.iterator(); it.hasNext();)
		{
			SolInstance inst = (SolInstance)it.next();
			
			if (api.isPlaced(inst))
				drawMeBuffer(g2d, inst);
		}
		
		restoreGraphicsContext(g2d);		  
	}

	private void drawMeBuffer(Graphics2D g2d, SolInstance inst)
	{
		Rectangle r = displayState.getSolInstRect(inst);
		
		if (r == null)
			return;
			
		// Reserved-memory buffers use the reserved element, others the data element.
		RenderElement re = floorplan.getSolApi().isReservedMemory(inst) ?
				RenderElement.PLACED_ME_RESERVED_BUFFER : RenderElement.PLACED_ME_DATA_BUFFER;

		if (!FedUtils.isVisible(re))
			return;			
					
		drawRenderElement(g2d, re, r); 
	}


	/**
	 * Draws the placed and fixed instances of each visible site in tile t. A non-center tile
	 * counts as a reference tile, which forces frame drawing when the frame color exists.
	 */
	private void drawTileInstances(Graphics2D g2d, Tile t, Pair blinkInst, Pair blinkInstRing, 
			Pair fillColor, Pair fillColor2)
	{
		ArrayList sites = t.getSites(m_deviceModel);
		
		if (sites == null)
			return;					

		Composite prevComp = g2d.getComposite();
		boolean isRef = !t.isCenter();
		boolean showPi = (Boolean)blinkInst.getObj1() || (m_prefs.hasFrameColor(RenderElement.PLACED_INSTANCE) && isRef);
		boolean showFi = (Boolean)blinkInst.getObj2() || (m_prefs.hasFrameColor(RenderElement.FIXED_INSTANCE) && isRef);
		boolean showPiRing = FedUtils.isVisible(RenderElement.PLACED_INSTANCE);
		boolean showFiRing = FedUtils.isVisible(RenderElement.FIXED_INSTANCE);
			
	    for (Iterator sit = sites.iterator(); sit.hasNext();)
	    {
	    	Site s = (Site)sit.next();
	    					
	    	if (!GeometryUtils.intersects(displayState.getSiteBounds(s), m_viewableAndDamaged))
	    		continue;
	    	
	    	// The pair holds the placed list first and the fixed list second; reserved solution
	    	// instances are added to its first list, creating the pair when the site had none.
	    	Pair ips = floorplanApi.partitionSiteInstances(s);	    	
	    	SolApi api = floorplan.getSolApi();
			ArrayList reservedPl = new ArrayList();
	
			if (api != null)
				reservedPl.addAll( api.getInstsForSite(s));

			if (reservedPl.size() > 0)
	      	{
        		if (ips == null)
        			ips = new Pair(new ArrayList(), new ArrayList());
        				
        		((ArrayList)ips.getFirst()).addAll(reservedPl);
	      	}
        				
        	if (ips == null)
        		continue;
	    	
	    	// Reset per site, so the duplicate check in drawInstance only compares within one
	    	// site.
	    	lastDrawnRect = null;
	    	    							
	    	if (showPiRing)
	    	{	    	
	    		for (Iterator pit = ((ArrayList)ips.getObj1()).iterator(); pit.hasNext();)
    			{
    				HierInstance i = (HierInstance)pit.next();
    				
	    			drawInstance(g2d, s, i, showPi, ((Boolean)blinkInstRing.getObj1()).booleanValue(), 
	    					(Color)fillColor.getObj1(), (Color)fillColor2.getObj1(), isRef,
	    					prevComp);		    			
    			}
	    	}	    	
				
	    	if (showFiRing)
	    	{	    	
	    		for (Iterator fit = ((ArrayList)ips.getObj2()).iterator(); fit.hasNext();)
    			{
    				HierInstance i = (HierInstance)fit.next();
    				
	    			drawInstance(g2d, s, i, showFi, ((Boolean)blinkInstRing.getObj2()).booleanValue(), 
	    					(Color)fillColor.getObj2(), (Color)fillColor2.getObj2(),
	    					isRef, prevComp);		    			
    			}
	    	}	    		    		    	
      	}    	

		g2d.setComposite(prevComp);							    					
	}
	
	
	protected void drawNetViewInstances(Graphics2D g2d, Pair blinkInst, 
			Pair blinkInstRing, Pair fillColor, Pair fillColor2)
	{		
	}
	
	/**
	 * Draws one instance on a site: outline and ring fill outside the geometry view, or real
	 * shapes with pins when zoomed past 4.8 inside it.
	 */
	public void drawInstance(Graphics2D g2d, Site site, HierInstance inst, 
							boolean fillShape, boolean fillRing, Color fillColor, 
							Color fillColor2, boolean isRef,
							Composite prevComp)
	{
		Rectangle r = displayState.getInstanceBounds(site, inst);
		
		if (!GeometryUtils.intersects(r, m_viewableAndDamaged))
			return;

		// Under 4 screen pixels, highlighted or selected instances are skipped, since those passes
		// draw them anyway; a 10-unit box at scale 0.3 is 3 pixels.
		if (Math.max(r.width, r.height) * m_multiModeSupport.getScaleFactor() < 4.0)	// too small for individual rendering
		{
			if (appWindow.getHighlight().getColor2(inst) != null)
				return;
			
			if (floorplan.getSelection().isSelectedItem(inst))
				return;
		}
		
		if (!displayState.routeView && displayState.labelMode)
		{
			// In label mode outside route view, an instance with the same bounds as the previous
			// one is skipped.
			if (lastDrawnRect != null && lastDrawnRect.equals(r))
				return;
				
			lastDrawnRect = r;		
		}
		
		// I/O sites and, outside net view, prohibited sites grow by one pixel so the instance
		// stays visible around them.
		if (!displayState.geometryView)
		{
			if (site.isIoSite())
				GeometryUtils.grow(r, displayState.pixelUnit, !displayState.netView);
			else if (!displayState.netView && floorplanApi.isProhibitSite(site))
				GeometryUtils.grow(r, displayState.pixelUnit, false);						
		}

		Shape outline;
		Shape footprint;
		
		if (displayState.geometryView)
		{
			outline = displayState.getInstanceShape(site, inst, false);
			footprint = displayState.getSiteShapeForInstance(site, inst);
			
			if (!displayState.routeView && displayState.zoomFactor > 4.8)
			{
				ArrayList pins = placeApi.getLogicalPins(inst);
				
				for (Iterator pit = pins.iterator(); pit.hasNext();)
				{
					InstTerm pin = (InstTerm)pit.next();
					drawInstTerm(g2d, pin);
				}					
			}
		}
		else
		{
			footprint = r;
			outline = r;
		}
		  
		if (outline == null)
			return;
		
		if (prevComp != null)				
			g2d.setComposite(prevComp);
		
		// Outside the geometry view a center instance is filled before its outline; otherwise the
		// outline comes first, the ring fill uses the low-zoom composite in the geometry view, and
		// a label is added above 50 pixels of width.
		if (!displayState.geometryView && !isRef)
		{
			if (fillRing)
			{
				g2d.setColor(fillColor2);
				getShapeRenderer().fillShape(g2d, footprint);
			}
			
			if (fillShape)
			{
				g2d.setColor(fillColor);
				getShapeRenderer().drawShape(g2d, outline);
			}
		}
		else
		{
			if (fillShape)
			{
				g2d.setColor(fillColor);			
				getShapeRenderer().drawShape(g2d, outline);
			}	    		
    		
    		if (fillRing)
    		{
				g2d.setColor(fillColor2);
				
				if (displayState.geometryView)
					g2d.setComposite(FedUtils.compositeForLowZoom(displayState));
				
				getShapeRenderer().fillShape(g2d, footprint);						    			
    		}
    		
    		if (displayState.labelMode)
    		{
    			Rectangle r2 = GeometryUtils.getBounds(outline);
    			
    			if (r2.width > getPixels(50))
    				drawInstanceLabel(g2d, fillColor, inst, r2);
    		}
		}
	}
	
	/**
	 * Draws an occupancy mark for each site of tile t with drawSiteOccupancy.
	 */
	private void drawTileOccupancy(Graphics2D g2d, Tile t)
	{
		ArrayList sites = t.getSites(m_deviceModel);
		
		if (sites == null)
			return;

		Color piRingColor = m_prefs.getFillColor(RenderElement.PLACED_INSTANCE);
		Color fiRingColor = m_prefs.getFillColor(RenderElement.FIXED_INSTANCE);
		
		boolean showPiRing = FedUtils.isVisible(RenderElement.PLACED_INSTANCE);
		boolean showFiRing = FedUtils.isVisible(RenderElement.FIXED_INSTANCE);
			
	    for (Iterator sit = sites.iterator(); sit.hasNext();)
	    {
	    	Site s = (Site)sit.next();	
	    	
	    	drawSiteOccupancy(g2d, s, piRingColor, fiRingColor, 
	    				showPiRing, showFiRing); 
	    }
	}	
	
	
	/**
	 * Draws a square sized by how many instances the site holds, split into a placed part and a
	 * fixed part.
	 */
	private void drawSiteOccupancy(Graphics2D g2d, Site s, Color piRingColor, 
					Color fiRingColor, boolean showPiRing, 
					boolean showFiRing)
	{
		Rectangle r = displayState.getSiteBounds(s);
	    		
		if (!GeometryUtils.intersects(r, m_viewableAndDamaged))
    		return;

		Pair instCounts = floorplanApi.getPlacedCounts(s);
		
		if (instCounts == null)
			return;
		
		int piCount = (Integer)instCounts.getObj1();
		int fiCount = (Integer)instCounts.getObj2();
		int totalCount = piCount + fiCount;
		
		if (totalCount == 0)
			return;	
		
		// The square's side is sqrt(site area * count / deviceSlotCount); a 100x100 site with 4
		// instances and 400 slots gives sqrt(100) = 10.
		int side = (int)Math.sqrt(r.width * r.height * totalCount / deviceSlotCount);

		int pw = Math.min(r.width, side);
		int ph = Math.min(r.height, side);		
		int offset = 0;
		
		if (piCount > 0 && showPiRing)
		{
			// The placed width is its share of the square: with 3 placed of 4, 10 * 3 / 4 = 7.
			int w = pw * piCount / totalCount;
			
			Rectangle pr = new Rectangle(
					r.x + (r.width - pw) / 2, 
					r.y + (r.height - pw) / 2, 
					w, ph);
			
			g2d.setColor(piRingColor);
			getShapeRenderer().fillRect(g2d, pr);
		}

		if (fiCount > 0 && showFiRing)
		{
			// The fixed part is placed just right of an offset of its own width.
			int w = pw * fiCount / totalCount;
			
			Rectangle pr = new Rectangle(
					r.x + (r.width - pw) / 2 + w, 
					r.y + (r.height - pw) / 2, 
					w, ph);
			
			g2d.setColor(fiRingColor);
			getShapeRenderer().fillRect(g2d, pr);
		}
	}
	
    
	/**
	 * Draws a prohibit mark over each constrained site that meets the damaged area.
	 */
	protected void drawProhibitedSites(Graphics2D g2d)
	{
		Collection prohibited = floorplanApi.getConstrainedSites();
		
		if (prohibited.isEmpty())
			return;
		
		for (Iterator sit = prohibited.iterator(); sit.hasNext();)
		{
			Site s = (Site)sit.next();	
			
			Rectangle r = displayState.getSiteBounds(s);
	    		
			if (!GeometryUtils.intersects(r, m_viewableAndDamaged))
	    		continue;
			
			drawProhibitedSite(g2d, r);
		}
	}	
    
	public void drawProhibitedSite(Graphics2D g2d, Rectangle r)
	{		
			// The mark is drawn in red inside the site rectangle scaled by 0.75 through
			// GeometryUtils.scale, with the fine stroke or the prohibit stroke chosen by the test
			// below.
			if (displayState.routeView && r.width < 2500 || r.height < 2500)
			{
				drawProhibitPretty( g2d, GeometryUtils.scale( r, 0.75f, 0.75f).getBounds(), getFineStroke(), Color.RED); 					
			}
			else				
			{
				drawProhibitPretty( g2d, GeometryUtils.scale( r, 0.75f, 0.75f).getBounds(), getProhibitStroke(), Color.RED); 
			}					
	}


    protected void drawInstanceLabel(Graphics2D g2d, Color color, HierInstance inst, Rectangle rect)    
	{
	}

    protected void drawPortLabel(Graphics2D g2d, Color color, Signal signal, Rectangle rect)
	{
	}

	private void drawFloorplanLayers(Graphics2D g2d)
	{
		// Each layer is drawn by drawLayer, which does nothing in this class.
		drawLayer(g2d, RenderElement.PLACED_INSTANCE);
		drawLayer(g2d, RenderElement.FIXED_INSTANCE);
	}

    protected void drawLayer(Graphics2D g2d, RenderElement re)	
	{		
	}
    
	private void drawBundleNets(Graphics2D g2d)
	{
		if (!FedUtils.isBundleNetVisible())
			return;
		
		Stroke prevStroke = g2d.getStroke();
		
		for (Iterator it = floorplan.getNetConnections().iterator(); it.hasNext();)
		{
			NetlistLevel level = (NetlistLevel)it.next();	
			drawBundleNet(g2d, level);
		}
		
		// Each bundle net sets its own stroke, so the caller's stroke is restored once after the
		// loop.
		g2d.setStroke(prevStroke);
	}

	/**
	 * Draws the line of one bundle net when its layer is shown or it is selected; nets without
	 * bounds or outside the damaged area are skipped.
	 */
	private void drawBundleNet(Graphics2D g2d, NetlistLevel level)	
	{		
		int levelId = level.memberCount();
		int layerId = m_prefs.getLevelLayer(levelId);
		boolean visible = m_prefs.getBundleNetDisplay(layerId);			
		boolean selected = floorplan.getSelection().isSelectedItem(level);
		
		if (displayState.getConnectionBounds(level) == null)
			return;
		
		if (!isViewableAndDamaged(displayState.getConnectionBounds(level)))
			return;
		
		if (visible || selected)
		{
			g2d.setPaint(selected ? getSelectionColor() : 
				m_prefs.getBundleNetColor(layerId));

			// The width preference is divided by the scale so the line keeps its screen width; 2
			// at scale 0.5 becomes 4 units.
			float width = (float)(m_prefs.getBundleNetWidth(layerId) /
						m_multiModeSupport.getScaleFactor());
			
			g2d.setStroke(
					StrokeFactory.getCachedStrokeFromFloat(width));

			drawBundleLine(g2d, level);		
		}
	}
		
	private void drawBundleLine(Graphics2D g2d, NetlistLevel level)
	{		
		Line2D line = displayState.getConnectionLine(level);		
		getShapeRenderer().drawShape(g2d, line);
	}		


	/**
	 * Draws the data path and, for a CDC report, the source and destination clock paths too.
	 */
	private void drawTimingPath(Graphics2D g2d, TimingPath selected, boolean isUserSelected)
	{
		if (!isViewableAndDamaged(displayState.getPathBounds(selected)))
			return;
		
		drawPolyline(g2d, displayState.getDataPathPoints(selected), isUserSelected);

		if (selected.isCdcReport())
		{
			drawPolyline(g2d, displayState.getSrcClockPoints(selected), isUserSelected);
			drawPolyline(g2d, displayState.getDstClockPoints(selected), isUserSelected);			
		}
	}


	/**
	 * Joins consecutive points, so n points give n-1 lines, each with an arrow when the path is
	 * user-selected.
	 */
	private void drawPolyline(Graphics2D g2d,  Collection c, boolean isUserSelected)
	{
		Iterator it = c.iterator();
		Point lastPt = null;

		while (it.hasNext())
		{
			Point currPt = (Point)it.next();
			
			if (lastPt != null)
			{
				Line2D.Double line = new Line2D.Double(lastPt, currPt);				
				getShapeRenderer().drawShape(g2d, line);
				
				if (isUserSelected)
					getShapeRenderer().drawArrowDefault(g2d, line, getScaleFactor());
			}
		
			lastPt = currPt;
		}
	}

	/**
	 * Nothing is drawn when the segment is outside the damaged area or has no line.
	 */
	private void drawNetSegment(Graphics2D g2d, FloorplanItem item, boolean isUserSelected)
	{	
	    if (!isViewableAndDamaged(displayState.getSegmentBounds(item)))
	      return;
	    
	    Line2D line = displayState.getSegmentLine(item);
	    
	    if (line == null)
	    	return;

	    getShapeRenderer().drawShape(g2d, line);
	    
	    if (isUserSelected)
	      getShapeRenderer().drawArrowDefault(g2d, line, getScaleFactor());	    
	}
			

	private void drawClockNetwork(Graphics2D g2d, ClockNetwork network, boolean isUserSelected)
	{
	    ArrayList posList = displayState.getClockPoints(network);
	    
	    // The network is skipped when the bounds of all its points miss the damaged area.
	    if (!isViewableAndDamaged(GeometryUtils.boundsOf(posList)))
	      return;
	    
	    Iterator it = posList.iterator();
	    Point lastPt = null;

	    while (it.hasNext())
	    {
	    	Point currPt = (Point)it.next();

	    	if (lastPt != null)
	    	{
	    		Line2D.Double line = new Line2D.Double(lastPt, currPt);				
	    		getShapeRenderer().drawShape(g2d, line);
	      
	    		if (isUserSelected)
	    			getShapeRenderer().drawArrowDefault(g2d, line, getScaleFactor());	    
	    	}
	    
	    	lastPt = currPt;
	    }    
	}


	private void drawIoNets(Graphics2D g2d)
	{
		// I/O nets are drawn only outside route view.
		if (!displayState.routeView && FedUtils.isVisible(RenderElement.IO_NET))
		{
			drawIoNetOverlay(g2d);
			return;
		}
	}

	protected void drawIoNetOverlay(Graphics2D g2d)
	{
	}
	protected void drawHierOverlay(Graphics2D g2d)
	{
	}
	protected void drawNetPaths(Graphics2D g2d, ArrayList pathList, ArrayList localFanOut)	
	{
	}	
	protected void drawHighlightedNets(Graphics2D g2d, Collection nets)	
	{
	}	
	protected void drawSelectedNets(Graphics2D g2d, Collection nets)	
	{
	}
    public void drawNets(Graphics2D g2d, ArrayList pathList, boolean isHdp)
	{
	}
    public void drawRouteData(Graphics2D g2d, ArrayList pips, boolean drawWires)
	{
	}
    
    public void drawNet(Graphics2D g2d, AHNet net, boolean isHdp)
	{
    	// The net is resolved to its root and passed as a one-element list to drawNets, which does
    	// nothing in this class.
    	AHNet resolved = net.getRoot(getNetlist());
    	
		ArrayList nets = new ArrayList(Arrays.asList(new AHNet[] {resolved}));
		drawNets(g2d, nets, isHdp);
	}


	/**
	 * Fills then frames the rectangle per the element's preferences; the Graphics color is left at
	 * the last color used.
	 */
	public void drawRenderElement(Graphics2D g2d, RenderElement re, Rectangle fillRect)
	{
		if (m_prefs.hasFillColor(re))
		{
			g2d.setColor(m_prefs.getFillColor(re));
  			getShapeRenderer().fillRect(g2d, fillRect);
		}
		
		if (m_prefs.hasFrameColor(re))
		{
			g2d.setColor(FedUtils.getColor(re));
			getShapeRenderer().drawShape(g2d, fillRect);
		}		
	}
		
	/**
	 * Draws outline over footprint with the fill composite and strokes. It returns false only when
	 * not labelling and outline misses the damaged area; a null footprint means the outline.
	 */
	public boolean drawShape(Graphics2D g2d, Shape outline, Shape footprint,
			Composite fillComp, Composite borderComp, 
			Stroke fillStroke, Stroke borderStroke, 
			boolean doFill, boolean doOutline, boolean doLabel)
	{
		if (!doLabel && !isViewableAndDamaged(outline))
		{
			return false;
		}
		
		if (footprint == null)
		{
			footprint = outline;
		}		
		
		// With neither fill nor outline the footprint is filled solid, a rectangle first grown by
		// pixelSize; the double is truncated when added, so 2.7 grows it by 2.
		if (!doFill && !doOutline)
    	{
			if (footprint instanceof Rectangle)
			{
				Rectangle r2 = new Rectangle( (Rectangle)footprint);
				r2.width += displayState.pixelSize;
				r2.height += displayState.pixelSize;
				footprint = r2;
			}
			
			getShapeRenderer().fillShape(g2d, footprint);

    		return true;
    	}
		  
		// The fill uses the fill composite, with a raised 3D rectangle for Rectangle footprints,
		// then switches to the border composite.
		if (doFill)
    	{
    		g2d.setComposite(fillComp);
    		
    		if (footprint instanceof Rectangle)
    		{
    			Rectangle r = (Rectangle)footprint;
    			g2d.fill3DRect(r.x, r.y, r.width, r.height, true);
			}
			else
			{
				getShapeRenderer().fillShape(g2d, footprint);
			}
    		
    		g2d.setComposite(borderComp);
    	}
		  
    	// The outline is always drawn; without outline mode it is drawn in borderStroke and
    	// fillStroke is set after.
    	if (!doOutline)
    	{
        	g2d.setStroke(borderStroke);
    	}

    	getShapeRenderer().drawShape(g2d, outline);
		  
    	if (!doOutline)
    		g2d.setStroke(fillStroke);

    	return true;
	}

	
	/**
	 * Fills every shape first when asked, then draws all outlines with the border composite, so
	 * outlines lie above all fills.
	 */
	public void drawShapes(Graphics2D g2d, ArrayList shapes, Composite fillComp, 
						Composite borderComp, boolean doFill)
	{
		if (doFill)
    	{
			for (Iterator it = shapes.iterator(); it.hasNext();)
			{
				Shape outline = (Shape)it.next();
				
				g2d.setComposite(fillComp);
				getShapeRenderer().fillShape(g2d, outline);
			}
    	}
		  
		g2d.setComposite(borderComp);

		for (Iterator it = shapes.iterator(); it.hasNext();)
		{
			Shape outline = (Shape)it.next();
			 
			getShapeRenderer().drawShape(g2d, outline);
		}		
	}

	
	@Override
	protected void drawMarker(Graphics2D g2d, Selectable obj)
	{
		// Paths get green and red markers plus their selection color on the data points, and on
		// the clock points for CDC reports.
		if (obj.getKind() == ObjectType.PATH)
		{
			Color color1 = Color.GREEN;
			Color color2 = Color.RED;
			Color color3 = mainWindowContext.getSelection().getColor3(obj);
			
			boolean hasClockPath = ((TimingPath)obj).isCdcReport();
			
			drawMarkers(g2d, displayState.getDataPathPoints((TimingPath)obj), color1, color2, color3, m_isDrawWorld);
			
			if (hasClockPath)
			{
				drawMarkers(g2d, displayState.getSrcClockPoints((TimingPath)obj), color1, color2, color3, m_isDrawWorld);
				drawMarkers(g2d, displayState.getDstClockPoints((TimingPath)obj), color1, color2, color3, m_isDrawWorld);			
			}				
		}
		else
		{
			ResourceItem tc = obj.getKind();
			
			// Unless route hiding is set, markers on hidden bels, placement locations or sites are
			// skipped.
			if (!ViewConstants.getRouteHidden() && (tc == ObjectType.PLACE_LOC || 
					tc == ObjectType.BEL || tc == ObjectType.SITE))
			{
				if (tc == ObjectType.PLACE_LOC || tc == ObjectType.BEL)					
				{
					if (FedUtils.toBel(obj).isHidden())
						return;				
				}
				else if (FedUtils.isSiteHidden( (Site)obj, displayState))
				{
					return;
				}
			}
			
			Color color3 = mainWindowContext.getSelection().getColor3(obj);
			drawMarkers(g2d, displayState.getSelectablePoints(obj), color3, color3, color3, m_isDrawWorld);
		}
	}	
	
	/**
	 * Draws every selected object in the selection color and fine stroke, then the route or place
	 * selection and, in net view, the selected tiles.
	 */
	protected void drawSelection(Graphics2D g2d)
	{
		saveGraphicsContext(g2d);
								
		Stroke sqStroke = getFineStroke();
		AlphaComposite sqAlpha = FedUtils.getHighlightComposite(displayState);
		
		g2d.setColor(getSelectionColor());
		g2d.setStroke(sqStroke);		
		  
		SelectionModel selection = floorplan.getSelection();
		
		int count = selection.size2();

		// Above 1000 selected objects events are suspended during drawing and resumed after.
		if (count > 1000)
			EventSuspender.setSuspended(true);
			
		
		for (int i = 0; i < count; i++)
		{
			Selectable obj = selection.getAt(i);
			drawSelectedObject(g2d, obj, sqAlpha, getPrevComposite(), sqStroke, getPrevStroke(), HighlightMode.SELECTION);		
		}

		if (displayState.routeView)
			drawRouteSelection(g2d);
		else
			drawPlaceSelection(g2d);
		
		
		if (displayState.netView)
			drawSelectedTiles(g2d, getPrevStroke());
		
		if (count > 1000)
			EventSuspender.setSuspended(false);			
		
		restoreGraphicsContext(g2d);		  
	}
	
	
	/**
	 * Draws one selected object by its kind through its cached form; a null object or cache entry
	 * draws nothing.
	 */
	public void drawSelectedObject(Graphics2D g2d, Selectable obj, Composite sqAlpha, 
			Composite prevComp, Stroke sqStroke, Stroke sqStroke1, HighlightMode mode)
	{
		if (obj == null)
		{
			return;
		}
		
		ObjectType type = (ObjectType)obj.getKind();		
		Selectable item = floorplan.getCachedSelectable(obj);
		
		if (item == null)
		{
			return;
		}

		switch(type)
		{
		case TILE:
		{
			Tile tile = (Tile)item;
			if (tile.isNullTile())
				break;
		
			drawShape(g2d, displayState.getTileBounds(tile), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case SITE:
		{
			Site site = (Site)item;

			if (!ViewConstants.getRouteHidden() && FedUtils.isSiteHidden(site, displayState))
			{
				break;
			}
			
			drawShape(g2d, displayState.getInsetSiteBounds(site, displayState.getSiteInset()), null, sqAlpha, prevComp,
					sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case SITE_PIN:
		{
			SitePin sitePin = (SitePin)item;
			
			if (!ViewConstants.getRouteHidden() && sitePin.isHidden())
				break;
			
			Rectangle r = displayState.getSitePinBounds(sitePin);

			if (r != null)
			{
				if (displayState.netView)
					GeometryUtils.grow(r, displayState.pixelUnit, false);
				
				drawShape(g2d, r, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);				
				drawSitePin(g2d, sitePin);
			}
			break;
		}
		
		case SITE_TYPE_NET:
		{
			SiteTypeNet stn = (SiteTypeNet)item;
			Shape shape = displayState.getShape(stn);
			
			if (shape != null)
				drawShape(g2d, shape, null, sqAlpha, prevComp, sqStroke, sqStroke1, false, true, false);
			break;
		}
		
		case BEL:
		case PLACE_LOC:
		{
			Bel bel = FedUtils.toBel(item);
			
			if (!ViewConstants.getRouteHidden() && bel.isHidden())
			{	
				break;
			}

			Rectangle r = displayState.getBelBounds(bel);
			
			Shape outline = r;
			Shape footprint = null;
			
			if (!isViewableAndDamaged(r))
				break;
			
			if (displayState.geometryView)
			{				
				// Past zoom 5 a regular bel up to zoom 200 draws only its first shape; past 200,
				// or irregular, it draws its rectangle. At zoom 5 or below its shape is used, with
				// irregular path shapes falling back to the rectangle.
				if (displayState.zoomLevel > 5)					
				{
					if (displayState.zoomLevel <= 200 && !bel.isIrregular())
					{
						ArrayList shapes = displayState.getShapes(bel);

						if (!shapes.isEmpty())
						{
							drawShape(g2d, (Shape)shapes.get(0), null, sqAlpha, prevComp, sqStroke1, sqStroke1, true, true, false);
						}
						break;					
					}
					
					drawShape(g2d, r, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
					break;
				}
				
				outline = displayState.getBelShape(bel, true);
				footprint = displayState.getBelBounds(bel);
				
				if (outline instanceof Path2D && bel.isIrregular())
				{
					footprint = r;
					outline = r;
				}
			}

			drawShape(g2d, outline, footprint, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			
			// At low zoom in route view a bel with a user route gets an arrow on its pin 1 when
			// that pin is a line.
			if (displayState.zoomLevel < 5 && displayState.routeView && routeApi.hasUserRoute(bel))
			{
				SitePin pin = bel.getPin(1);
				Shape pinShape = displayState.getShape(pin);
									
				if (pinShape instanceof Line2D)
				{
					g2d.setComposite(sqAlpha);
					getShapeRenderer().drawArrowLine(g2d, (Line2D)pinShape, true, true);
					g2d.setComposite(prevComp);
				}
			}

			break;
		}
		
		case PLACE_LOC_PIN:
		{
			BelPin pin = (BelPin)item;
			
			if (!ViewConstants.getRouteHidden() && pin.isHidden())
				break;
			
			Shape shape = displayState.getShape(pin);
			
			if (shape != null)
			{				
				if (shape instanceof Line2D)
				{
					Rectangle r = GeometryUtils.toRectangle(shape);

					if (displayState.netView)
						GeometryUtils.grow(r, displayState.pixelUnit, false);
					
					drawShape(g2d, r, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);				
				}
				else
					drawShape(g2d, shape, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
				
				drawBelPin(g2d, pin);				
			}
			break;	
		}

		case CLOCK_REGION:
		{
			ClockRegion region = (ClockRegion)item;
			drawShape(g2d, displayState.getClockRegionShape(region), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case CONGESTION_REGION:
		{
			CongestionRegion reg = (CongestionRegion)item;
			Iterator it = displayState.getCongestionRects(reg).iterator(); 
			
			while (it.hasNext())
			{
				Shape shape = (Shape)it.next();
							
				drawShape(g2d, shape, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			}
			break;
		}
							
		case CHIP:
		{
			Chip chip = (Chip)item;
			drawShape(g2d, displayState.getChipBounds(chip), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case WIRE:
		{
			WireInstance wire = (WireInstance)item;
			drawShape(g2d, displayState.getShape(wire), null, sqAlpha, prevComp, sqStroke, sqStroke1, false, true, false);
			break;
		}

		case ARC:
			drawArcOverlay(g2d, (Arc)item, sqAlpha, prevComp);
			break;
			
		case PIP_JUNCTION:
		{
			PipJunction junc = (PipJunction)item;
			Shape shape = displayState.netView ?
					displayState.getPipJunctionBounds(junc) :
					displayState.getShape(junc);			
			
			drawShape(g2d, shape, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			
			if (displayState.showJunctions)
			{
				g2d.setStroke(sqStroke1);
				g2d.setComposite(prevComp);
				drawJunctionOverlay(g2d, junc);				
			}			
			break;
		}
			
		case SWITCHBOX:
		{
			Switchbox sbox = (Switchbox)item;
			drawShape(g2d, displayState.getShape(sbox), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case CONNBOX:
		{
			ConnectivityBox cbox = (ConnectivityBox)item;
			drawShape(g2d, displayState.getShape(cbox), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case CONNBOX_PORT:
		{
			ConnboxPort cboxPort = (ConnboxPort)item;
			drawShape(g2d, displayState.getShape(cboxPort), null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			break;
		}
			
		case NODE:
		{
			Node2 node = (Node2)item;
			drawShape(g2d, displayState.getShape(node), null, sqAlpha, prevComp, sqStroke, sqStroke1, false, true, false);
			break;
		}
			
		case IOBANK:
		{
			IoBank bank = (IoBank)item;	
			
			Iterator it = displayState.getLocations(bank).iterator();			
			while (it.hasNext())
			{
				Rectangle rect = (Rectangle)it.next();			
				drawShape(g2d, rect, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);								
			}
			break;
		}
			
		case PBLOCK_RECT:
		{
			FloorplanEvent event = (FloorplanEvent)item;
			FloorplanEvent event2 = (FloorplanEvent)floorplan.getCachedSelectable(item);
			PhyBlock pblock = event2.getBlock();						
			boolean showCaption = false;
			
			if (!showCaption)
			{
				RectList rectList = new RectList();		
				new PBlockRectUtils().getResourceTileRectangles(floorplan, pblock, rectList);
				Iterator rectIt = rectList.createIterator();				
				
				g2d.setComposite(sqAlpha);
				
				// For a selected pblock with several regions, only its primary region's event
				// fills all resource tiles; otherwise each event fills the tiles it overlaps.
				if (pblock.hasMultipleRegions() && getSelection().isSelectedItem(pblock))
				{
					if (event2.equals(pblock.getPrimaryRegion()))
					{
						while (rectIt.hasNext())
	  					{   						
							Rectangle r = toScreenRect((Rectangle2)rectIt.next());
							getShapeRenderer().fillRect(g2d, r);
	  					}
					}
				}
				else
				{				
					Rectangle2 fp = new Rectangle2(0, 0, 0, 0);
					
					while (rectIt.hasNext())
  					{   						
						if (!((Rectangle2)rectIt.next()).intersects(event2, fp))
							continue;
						
						Rectangle r = toScreenRect(fp);												
						getShapeRenderer().fillRect(g2d, r);
  					}
				}
				
				g2d.setComposite(prevComp);		
			}
								
			// The rectangle outline is drawn without fill, since showCaption is false.
			drawShape(g2d, displayState.getBlockRect(event2), null, sqAlpha, prevComp, sqStroke, sqStroke1, showCaption, true, false);
			break;
		}
		
		case PHY_BLOCK:
		{
			PhyBlock pblock = (PhyBlock)item;	
			FloorplanEvent centerEvent = pblock.getPrimaryRegion();
			Stroke saveStroke = g2d.getStroke();			
			g2d.setStroke(StrokeFactory.createScaledDashStroke(
					(BasicStroke)saveStroke, getScaleFactor()));

			Iterator it = pblock.getRegionIterator();
			
			while (it.hasNext())
			{
				FloorplanEvent rectEvent = (FloorplanEvent)it.next();
				Rectangle r = displayState.getBlockRect(rectEvent);
				
				// Dashed lines join the primary region's center to each other region.
				if (!rectEvent.equals(centerEvent))
				{	
					FloorplanEvent primary = pblock.getPrimaryRegion();
					g2d.drawLine((int)displayState.getBlockRect(primary).getCenterX(), 
							  (int)displayState.getBlockRect(primary).getCenterY(), 
							  (int)r.getCenterX(), (int)r.getCenterY());
				}
			}
			
			g2d.setStroke(saveStroke);			
			break;
		}
			
		case INST_TERM:
			drawSelectedInstTerm(g2d, (InstTerm)item, sqAlpha, prevComp, sqStroke, sqStroke1);
			break;
			
		case BUS_PIN:
		{
			drawShape(g2d, GeometryUtils.getBounds(displayState.getBusPieces((BusInstTerm)item)), null, sqAlpha, prevComp, sqStroke, sqStroke1,
					true, true, false);
			break;
		}
		
		case INSTANCE:
		{
			HierInstance hi = (HierInstance)item;
			
			if (cPtrFilter != null && !cPtrFilter.contains(hi.getCPtr()))
				break;
			
			// An unplaced instance with assigned instances shown draws its box inside its pblock,
			// except in metric mode.
			if (!floorplanApi.isPlaced(hi) && mode != HighlightMode.METRIC &&
					FedUtils.isVisible(RenderElement.ASSIGNED_INSTANCE))
			{
				PhyBlock block = floorplan.getBlockForInstance(hi, false);
				
				if (block != null && block.hasRegions())
				{
					Rectangle r = block.getBounds(displayState, hi);
					
					if (r != null)
						drawShape(g2d, r, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
				}
			}
			
			// In net view only metric highlighting goes on to draw the instance itself.
			if (displayState.netView && mode != HighlightMode.METRIC)
				break;
			
			drawSelectedInstance(g2d, hi, sqAlpha, prevComp, sqStroke, sqStroke1, mode);				
			break;
		}
			
		case ME_SOLUTION_INST:
		{
			SolInstance sol = (SolInstance)item;
			Rectangle r = displayState.getSolInstRect(sol);
			
			if (r != null)
				drawShape(g2d, r, null, sqAlpha, prevComp, sqStroke, sqStroke1, true, true, false);
			
			break;
		}
			
		case TERMINAL:
			drawSelectedInstTerm(g2d, getNetlist().getParentInstTerm((TerminalObject)item), sqAlpha, prevComp, sqStroke, sqStroke1);
			break;
			
		case PORT:
			drawSelectedPort(g2d, (Signal)item, sqAlpha, prevComp, sqStroke, sqStroke1);
			break;
			
		case BUNDLE_NET:
			drawBundleNet(g2d, (NetlistLevel)item);
			break;
			
		case PATH:
		{
			// Paths and net segments are not drawn as selection in route view.
			if (displayState.routeView)
			{
				break;
			}
 
			Stroke saveStroke = g2d.getStroke();			
			TimingPath path = (TimingPath)item;
			g2d.setStroke(getPathStroke());
			drawTimingPath(g2d, path, true);
			g2d.setStroke(saveStroke);
			break;
		}

		case NET_SEGMENT:		
		{
			if (displayState.routeView)
			{
				break;
			}

			FloorplanItem fpItem = (FloorplanItem)item;
			Stroke saveStroke = g2d.getStroke();
			g2d.setStroke(getPathStroke());
			drawNetSegment(g2d, fpItem, true);
			g2d.setStroke(saveStroke);
			break;
		}
			
		case CLOCK_NETWORK:
		{
			Stroke saveStroke = g2d.getStroke();
			ClockNetwork network = (ClockNetwork)item;
			g2d.setStroke(getPathStroke());
			drawClockNetwork(g2d, network, true);
			g2d.setStroke(saveStroke);
			break;
		}
			
		default:
			break;
		}		
	}

	
	protected void drawRouteSelection(Graphics2D g2d)
	{
	}
	
	protected void drawHighlightGroup(Graphics2D g2d, ColorGroup group)
	{		
	}
	
	protected void drawPlaceSelection(Graphics2D g2d)
	{
	}
	
	protected void drawHighlightOutline(Graphics2D g2d, ColorGroup group)
	{		
	}
	
	protected void drawRouteExtras(Graphics2D g2d)
	{
	}

	/**
	 * Collects the center tiles under the placed locations of highlighted instances that are not
	 * selected, then draws each tile's highlight; the set draws each tile once.
	 */
	protected void drawHighlightedTiles(Graphics2D g2d)
	{
		ColorHighlight highlight = appWindow.getHighlight();
		HashSet tiles = new HashSet();
		SelectionModel selection = floorplan.getSelection();
		
		for (Iterator cit = highlight.groupIterator(); cit.hasNext();)
		{
			ColorGroup colorGroup = (ColorGroup)cit.next();
			
			for (Iterator oit = colorGroup.iterator(); oit.hasNext();)
			{
				Selectable obj = (Selectable)oit.next();
				
				if (obj.getKind() == ObjectType.INSTANCE && !selection.isSelectedItem(obj))
				{
					for (Iterator bit = floorplanApi.getPlacedLocs((HierInstance)obj).iterator(); bit.hasNext();)
					{
						Bel bel = (Bel)bit.next();
						
						Site site = bel.getSite();
						
						if (site != null)
						{
							Tile tile = site.getTile();
							
							if (tile.isCenter() && displayState.getTileBounds(tile).intersects(m_viewableAndDamaged))
								tiles.add(tile);							
						}
					}
				}
			}
		}
		
		for (Iterator ti = tiles.iterator(); ti.hasNext();)
		{
			Tile tile = (Tile)ti.next();
			drawTileHighlight(g2d, tile);		
		}
	}
	
	/**
	 * Only congestion regions and tiles are drawn, each in its mapped color; other keys are
	 * ignored.
	 */
	public void drawColoredObjects(Graphics2D g2d)
	{
		if (!viewModel.getColoredObjects().isEmpty())
		{
			HashMap hashMap = viewModel.getColoredObjects();
									
			for (Iterator it = hashMap.keySet().iterator(); it.hasNext();)
			{
				Selectable key = (Selectable)it.next();
				AlphaComposite sqAlpha = FedUtils.getHighlightComposite(displayState);				
				Composite sqPrevComp = getPrevComposite();
				
				if (key instanceof CongestionRegion)
				{				
					CongestionRegion reg = (CongestionRegion)key;
					ArrayList shapes = displayState.getCongestionRects(reg);
					
					g2d.setColor((Color)hashMap.get(reg));
					
					Iterator itShape = shapes.iterator();
					while (itShape.hasNext())
					{
						Shape rectShape = (Shape)itShape.next();	
						drawShape(g2d, rectShape, null, sqAlpha, sqPrevComp, getFineStroke(), getPrevStroke(), true, true, false);
					} 	
					continue;
				}
				
				if (key instanceof Tile)
				{
					Tile tile = (Tile)key;
					Rectangle r = displayState.getTileBounds(tile);
					
					g2d.setColor((Color)hashMap.get(tile));
					
					if (r != null)
					{
						drawShape(g2d, r, null, sqAlpha, sqPrevComp, getFineStroke(), getPrevStroke(), true, true, false);																	
					}
				}
			}		
		}
	}
		
	/**
	 * Draws the checked rows of the property table inside each clock region. One pass finds the
	 * smallest fitted font and leftmost start, and a second draws every row in a monospaced font
	 * of that size from that start so columns line up.
	 */
	public void drawClockDistribution(Graphics2D g2d)
	{		
		if (viewModel.getPropertyTable() != null)
		{
			AlphaComposite sqAlpha = HColorUtils.createComposite(7);	
			Composite sqPrevComp = getPrevComposite();
				
			PropertyTable propertyTable = viewModel.getPropertyTable();
				
			HashMap hashMap = propertyTable.getClockValues();
			LinkedHashMap hashMap2 = propertyTable.getRows();
			ArrayList selectedRows = new ArrayList();
				
			for (Iterator rit = hashMap2.entrySet().iterator(); rit.hasNext();)
			{
				Map.Entry rowEntry = (Map.Entry)rit.next();
				if ((Boolean)rowEntry.getValue())
					selectedRows.add((String)rowEntry.getKey());
			}
				
			if (selectedRows.size() > 0)
			{
				for (Iterator it = hashMap.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry entry = (Map.Entry)it.next();
					ClockRegion clockRegion = (ClockRegion) entry.getKey();						
					Rectangle bounds = displayState.getClockRegionShape(clockRegion).getBounds();
					int border = 10;
					
					// The region is inset by 10, then by 5 and 10 for the text; 200 units of text
					// height over 4 rows gives rows 50 high.
					Rectangle r = propertyTable.inset(bounds, border, border);
					drawRenderElement(g2d, RenderElement.CLOCK_DISTRIBUTION, r, sqAlpha, sqPrevComp);
					
					int scrollBarWidth = 5;
					int padding = 10;
					
					Rectangle propRect = propertyTable.inset(r, scrollBarWidth, padding);
					
					ArrayList values = (ArrayList) entry.getValue();
						
					int rowHeight = (int)(propRect.getMaxY() - propRect.getMinY()) / selectedRows.size();
					
					FitResult fit = null;
					Font smallestFont = null;
					int smallestTextX = Integer.MAX_VALUE;
					
					for (int i=0; i<selectedRows.size();i++)
					{
						Rectangle propStringRect = new Rectangle((int) propRect.getMinX(), (int)(propRect.getMinY() + (i * rowHeight)), (int)(propRect.getWidth()), rowHeight);
						
						String propertyString = propertyTable.formatRow((String)selectedRows.get(i), values, selectedRows);
						fit = labelRenderer.fit(g2d, propStringRect, propertyString, Direction.HORIZONTAL, Side.TRAILING, Alignment.CENTER);
						
						if (smallestFont == null || fit.font.getSize() < smallestFont.getSize())
						{
							smallestFont = fit.font;
						}
						
						if (fit.originX < smallestTextX)
							smallestTextX = fit.originX;
					}
							
					for (int i=0; i<selectedRows.size();i++)
					{
						Rectangle propStringRect = new Rectangle((int) propRect.getMinX(), (int)(propRect.getMinY() + (i * rowHeight)), (int)(propRect.getWidth()), rowHeight);
						
						String propertyString = propertyTable.formatRow((String)selectedRows.get(i), values, selectedRows);
													
						fit = labelRenderer.fit(g2d, propStringRect, propertyString, Direction.HORIZONTAL, Side.TRAILING, Alignment.CENTER);
						
						if (Strings.isValid(propertyString))
						{	
							g2d.setFont(new Font("Monospaced", smallestFont.getStyle(), smallestFont.getSize()));
							g2d.setColor(m_prefs.getColor(RenderElement.CLOCK_DISTRIBUTION));
    						g2d.drawString(propertyString, smallestTextX, fit.originY);
						}
					}						
				}				
			}				
		}	
	}
	
	
	/**
	 * Fills with the alpha composite as a raised 3D rectangle, then restores the composite and the
	 * saved stroke before framing.
	 */
	public void drawRenderElement(Graphics2D g2d, RenderElement re, Rectangle r, 
							Composite sqAlpha, Composite prevComp)
	{
		if (m_prefs.hasFillColor(re))
		{
			g2d.setColor(m_prefs.getFillColor(re));
			g2d.setComposite(sqAlpha);
			g2d.fill3DRect(r.x, r.y, r.width, r.height, true);
			g2d.setComposite(prevComp);
							
			g2d.setStroke(getPrevStroke());
		}
	
		if (m_prefs.hasFrameColor(re))
		{
			g2d.setColor(FedUtils.getColor(re));
			getShapeRenderer().drawShape(g2d, r);	
		}		
	}
	

	/**
	 * For each unselected, visible site holding instances, fills strips in proportion to the
	 * highlight colors; a site with a selected instance is skipped. With counts red 2 and blue 1
	 * in a 12-wide cell, strips are 8 and 4.
	 */
	private void drawTileHighlight(Graphics2D g2d, Tile t)
	{
		ArrayList sites = t.getSites(m_deviceModel);
		
		if (sites == null)
        {
			return;
        }
		
		SelectionModel selection = floorplan.getSelection();
		ColorHighlight highlight = appWindow.getHighlight();
		
		for (Iterator sit = sites.iterator(); sit.hasNext();)
		{
			Site site = (Site)sit.next();
			
			if (selection.isSelectedItem(site))
				continue;
			
			Rectangle siteRect = displayState.getSiteBounds(site);
			
			if (!GeometryUtils.intersects(siteRect, m_viewableAndDamaged))
				continue;
			
			ArrayList sitePlacements = floorplanApi.getSiteInstances(site);
			
			if (sitePlacements.isEmpty())
				continue;

			int hits = 0;
			int fcount = 0;
			HashMap colorHits = new HashMap();
						
			for (Iterator it = sitePlacements.iterator(); it.hasNext();)
			{
				HierInstance inst = (HierInstance)it.next();
				
				// Internal instances are resolved to their leaf ancestor before checks.
				if (inst.isInternal())
					inst = getNetlist().getLeafAncestor(inst);				
				
				if (selection.isSelectedItem(inst))
				{
					hits++;
					break;
				}
				
				Color instColor = highlight.getColor2(inst);
				
				if (instColor == null)
					continue;
				
				if (colorHits.containsKey(instColor))
				{
					int count = ((Integer)colorHits.get(instColor)).intValue();
					colorHits.put(instColor, count + 1);						
				}
				else
				{
					colorHits.put(instColor, 1);						
				}
				
				fcount++;							
			}
			
			if (fcount == 0 || hits > 0)
				continue;
						
			int side = (int)Math.sqrt(siteRect.width * siteRect.height * sitePlacements.size() / deviceSlotCount);

			int gap = (int)displayState.pixelSize;
			
			int cellWidth = Math.min(siteRect.width, side) + gap;
			int cellHeight = Math.min(siteRect.height, side) + gap;
						
			// HashMap order is not fixed, so strip order can vary between frames.
			Iterator cit = colorHits.entrySet().iterator();

			int offset = 0;
			
			while (cit.hasNext())
			{
				Map.Entry entry = (Map.Entry)cit.next();
				Color c = (Color)entry.getKey();
				int count = ((Integer)entry.getValue()).intValue();
				
				int cw = cellWidth * count / fcount;				
				
				Rectangle cellRect = new Rectangle(
						siteRect.x + (siteRect.width - cellWidth) / 2 + offset, 
						siteRect.y + (siteRect.height - cellWidth) / 2, 
						cw, cellHeight);
				
				g2d.setColor(c);
				getShapeRenderer().fillRect(g2d, cellRect);
				offset += cw;				
			}
		}		
	}
	
	
	/**
	 * Outlines the tiles of selected placed instances: the center tiles under their placed bels
	 * that meet the damaged area.
	 */
	protected void drawSelectedTiles(Graphics2D g2d, Stroke sqStroke1)
	{
		if (!displayState.placementVisible)
			return;
		
		SelectionModel selection = floorplan.getSelection();
		
		if (!selection.hasType(ObjectType.INSTANCE))
			return;			

		Collection instances = selection.findObjects(ObjectType.INSTANCE);
		HashSet tiles = new HashSet(instances.size() / 4);
		
		for (Iterator it = instances.iterator(); it.hasNext();)
		{
			Selectable obj = (Selectable)it.next();
			HierInstance inst = (HierInstance)obj;
			
			for (Iterator bit = floorplanApi.getPlacedLocs(inst).iterator(); bit.hasNext();)
			{
				Bel bel = (Bel)bit.next();
				Tile t = bel.getSiteDef();					
				
				if (t == null)
					continue;
				
				if (t.isCenter() && displayState.getTileBounds(t).intersects(m_viewableAndDamaged))
					tiles.add(t);							
			}
		}

		drawTilePaths(g2d, tiles);
	}

	
	/**
	 * For each site holding selected instances, adds a strip sized by the share selected to one
	 * path and fills it once; 1 of 4 in a 10-wide cell gives width 2 plus pixelSize.
	 */
	private void drawTilePaths(Graphics2D g2d, Collection tiles)
	{		
		Path2D combined = new Path2D.Double(Path2D.WIND_NON_ZERO, tiles.size());
		SelectionModel selection = floorplan.getSelection();
		
		for (Iterator ti = tiles.iterator(); ti.hasNext();)
		{
			Tile t = (Tile)ti.next();		
			ArrayList sites = t.getSites(m_deviceModel);
			
			if (sites == null)
				return;

			for (Iterator sit = sites.iterator(); sit.hasNext();)
			{
				Site site = (Site)sit.next();
				
				if (selection.isSelectedItem(site))
					continue;
				
				ArrayList sitePlacements = floorplanApi.getSiteInstances(site);
				
				if (sitePlacements.isEmpty())
					continue;

				Rectangle siteRect = displayState.getSiteBounds(site);
				
				if (siteRect == null)
					continue;

				int hits = 0;
				
				for (Iterator it = sitePlacements.iterator(); it.hasNext();)
				{
					HierInstance inst = (HierInstance)it.next();					
					
					if (selection.isSelectedItem(inst))
						hits++;
				}

				if (hits == 0)
					continue;
							
				int n = sitePlacements.size();
				int side = (int)Math.sqrt(siteRect.width * siteRect.height * n / deviceSlotCount);
				
				int cellWidth = Math.min(siteRect.width, side);
				int cellHeight = Math.min(siteRect.height, side);				
				int w = cellWidth * hits / n;
				
				Rectangle cellRect = new Rectangle(
						siteRect.x + (siteRect.width - cellWidth) / 2, 
						siteRect.y + (siteRect.height - cellWidth) / 2, 
						w, cellHeight);
				
				cellRect.width += displayState.pixelSize;
				cellRect.height += displayState.pixelSize;				
				
				combined.append(cellRect, false);				
			}			
		}
					
		getShapeRenderer().fillShape(g2d, combined);
	}	
	
	protected void drawBelPin(Graphics g2d, BelPin pin)
	{		
	}
	
	protected void drawSitePin(Graphics g2d, SitePin pin)
	{		
	}
	

	protected void drawSelectedPort(Graphics2D g2d, Signal signal, Composite sqAlpha, 
						Composite prevComp, Stroke sqStroke, Stroke sqStroke1)
	{		
	}

	protected void drawSelectedInstTerm(Graphics2D g2d, InstTerm term, Composite sqAlpha, 
						Composite prevComp, Stroke sqStroke, Stroke sqStroke1)
	{		
	}

	protected void drawInstTerm(Graphics2D g2d, InstTerm term)
	{		
	}

	/**
	 * Draws the sites and, when enabled, the connection lines of a selected instance.
	 */
	protected void drawSelectedInstance(Graphics2D g2d, HierInstance inst, Composite sqAlpha,
			Composite prevComp, Stroke sqStroke, Stroke sqStroke1, HighlightMode mode)
	{
		Shape footprint = null;
		boolean showConnections = floorplan.isConnectionDisplayEnabled(mode, inst);
		Collection bels = floorplanApi.getPlacedLocs(inst);
		SolApi api = floorplan.getSolApi();
		
		if (api != null)
			bels.add(api.getPlacementForInst(inst));
		
		// in net view, instances on prohibited bels only are skipped
		if (displayState.netView && !showConnections && mode != HighlightMode.METRIC)
		{
			boolean allProhibited = true;
			
			for (Iterator it = bels.iterator(); it.hasNext();)
			{
				Bel bel = (Bel)it.next();
				
				if (!floorplanApi.isProhibitObject(bel))
				{
					allProhibited = false;
					break;
				}
			}
			
			if (allProhibited)
				return;
		}
		
		InstanceIter leafIt = null;
		HierInstance leaf = inst;
		
		// Macros and non-empty groups step a leaf iterator in step with the bels, so each bel
		// shows its own leaf's shape.
		if (inst.isPrimMacro() || inst.isGroup() && inst.getChildIter().hasNext())
			leafIt = getNetlist().getLeafIterator(inst);
		
		ArrayList lines = null;
		
		if (showConnections)
			lines = displayState.getRouteList(inst, FedUtils.connectionDisplayMode(), true);
		
		for (Iterator it = bels.iterator(); it.hasNext();)
		{
			Bel bel = (Bel)it.next();
			
			if (leafIt != null && leafIt.hasNext())
				leaf = leafIt.nextInstance();
			
			if (bel == null)
				continue;
			
			Site site = (Site)floorplan.getCachedSelectable(bel.getSite());
			
			if (site == null)
				continue;
			
			Rectangle r = displayState.getSiteBounds(site);
			
			// With connection lines, a site outside the damaged area is still processed so its
			// lines are drawn.
			if (r != null && (isViewableAndDamaged(r) || lines != null))
			{
				if (!displayState.netView || !site.getTile().isCenter() || mode == HighlightMode.METRIC)
				{
					Shape outline = displayState.getInstanceBounds(site, leaf);
					
					if (outline == null)
						continue;
					
					if (isViewableAndDamaged(outline))
					{
						if (displayState.geometryView)
						{
							outline = displayState.getInstanceShape(site, leaf, false);
							footprint = displayState.getSiteShapeForInstance(site, leaf);
						}
						
						if (outline == null)
							continue;
						
						// Above 4 screen pixels it is filled and outlined; smaller ones are drawn
						// as solid footprints.
						boolean large = Math.max(r.width, r.height) * m_multiModeSupport.getScaleFactor() > 4.0;
						drawShape(g2d, outline, footprint, sqAlpha, prevComp, sqStroke, sqStroke1, large, large, false);
					}
				}
				
				if (lines != null)
				{
					Stroke savedStroke = g2d.getStroke();
					g2d.setStroke(sqStroke1);
					
					for (Iterator lit = lines.iterator(); lit.hasNext();)
					{
						Line2D line = (Line2D)lit.next();
						getShapeRenderer().drawShape(g2d, line);
						getShapeRenderer().drawArrowDefault(g2d, line, getScaleFactor());
					}
					
					g2d.setStroke(savedStroke);
				}
			}
		}
	}
	
	protected void drawForeground(Graphics2D g2d)
	{
	}
	
	protected void drawOverlays(Graphics2D g2d)
	{
	}
	
    protected void drawSelectedItems(Graphics2D g2d, ArrayList selectedItems, Color color, Composite selectedAlpha,
					 Composite prevComp, Stroke selectedStroke, Stroke prevStroke)
    {
    }

	/**
	 * Draws the shape in the fine stroke and a caption between the two points, or inside the
	 * shape's bounds when pt2 is null.
	 */
	private void drawGhostShape(Shape shape, Point pt1, Point pt2, Color color)
	{	
		Graphics2D g2d = (Graphics2D)getGraphics();
		double scale = m_multiModeSupport.getScaleFactor();
		g2d.scale(scale, scale);
		g2d.translate(m_multiModeSupport.getXTrans(), m_multiModeSupport.getYTrans());
		
		Stroke saveStroke = g2d.getStroke();
		g2d.setStroke(getFineStroke());		

		if (color == null)
			g2d.setColor(getForegroundColor());
		else
			g2d.setColor(color);

		getShapeRenderer().drawShape(g2d, shape);
		g2d.setStroke(saveStroke);
		
		if (pt2 != null)
			m_multiModeSupport.drawModeCaption(g2d, pt1, pt2, true);
		else
			m_multiModeSupport.drawCaptionInRect(g2d, GeometryUtils.getBounds(shape), true);
	}


	public final void drawGhost(Shape shape, Color color)
	{	
		Graphics2D g2d = (Graphics2D)getGraphics();
		double scale = m_multiModeSupport.getScaleFactor();
		g2d.scale(scale, scale);
		g2d.translate(m_multiModeSupport.getXTrans(), m_multiModeSupport.getYTrans());
		
		Stroke saveStroke = g2d.getStroke();
		g2d.setStroke(getFineStroke());		

		if (color == null)
			g2d.setColor(getForegroundColor());
		else
			g2d.setColor(color);

		getShapeRenderer().drawShape(g2d, shape);
		
		g2d.setStroke(saveStroke);
	}

	/**
	 * Same as drawGhost, with the given stroke.
	 */
	public void drawGhost(Shape shape, Color color, Stroke s)
	{	
		Graphics2D g2d = (Graphics2D)getGraphics();
		double scale = m_multiModeSupport.getScaleFactor();
		g2d.scale(scale, scale);
		g2d.translate(m_multiModeSupport.getXTrans(), m_multiModeSupport.getYTrans());
		
		Stroke saveStroke = g2d.getStroke();
		g2d.setStroke(s);		

		if (color == null)
			g2d.setColor(getForegroundColor());
		else
			g2d.setColor(color);

		getShapeRenderer().drawShape(g2d, shape);
		
		g2d.setStroke(saveStroke);
	}
	
	/**
	 * Reformats multi-line text that has a colon at least three characters from the end. "Net:
	 * a\nb" becomes " Net:  \n   o a  \n   o b", one bulleted line per part.
	 */
	public void drawCaption(String letterSeq, Point pt1, Point pt2, Color c)
	{
		if (letterSeq.contains("\n"))
		{		
			int colonAt = letterSeq.indexOf(':');
			if (colonAt != -1 && letterSeq.length() > colonAt + 3)
			{
				letterSeq = " " + 
					letterSeq.substring(0, colonAt + 1) + "\n" + 
					letterSeq.substring(colonAt + 1).trim();

				letterSeq = Strings.replaceString(letterSeq, "\n", "  \n   o ");		
			}
		}
		
		Graphics2D g2d = (Graphics2D)getGraphics();
		double scale = m_multiModeSupport.getScaleFactor();
		g2d.scale(scale, scale);
		g2d.translate(m_multiModeSupport.getXTrans(), m_multiModeSupport.getYTrans());
					
		if (c == null)
			g2d.setColor(getForegroundColor());
		else
			g2d.setColor(c);
			
		m_multiModeSupport.drawLabelBetween(g2d, pt1, pt2, letterSeq, true);
	}
	

	public Stroke getFineStroke()
	{
		return fineStroke;	// returns stroke sized to current zoom level
	}

	
	/**
	 * Made once as tileSize / 40 in integer division, so a 200 tile size gives 5 and a change of
	 * tile size is not picked up.
	 */
	public Stroke getProhibitStroke()
	{
		if (prohibitStroke == null)
		{
			prohibitStroke = StrokeFactory.getCachedStroke(
					displayState.getTileSize() / 40 ); 
		}	
		
		return prohibitStroke;
	}

	
	public Stroke getOutlineStroke()
	{
		return outlineStroke;
	}

	public Stroke getPathStroke()
	{
		return pathStroke;
	}

	
	public Stroke getWideStroke()
	{
		return wideStroke;
	}

	
	public Stroke getBoldStroke()
	{
		return boldStroke;
	}

	/**
	 * Turns a tile-coordinate rectangle into view units; the high column and row are included, so
	 * columns 2 to 4 run to the end of column 4.
	 */
	private Rectangle toScreenRect(Rectangle2 rect2)
	{
		short x1 = rect2.getLowX();
		short y1 = rect2.getLowY();
		short x2 = rect2.getHighX();
		short y2 = rect2.getHighY();

		int sx1 = displayState.getColumnX(x1);
		int sy1 = displayState.getRowY(y1);
		int sx2 = displayState.getColumnEnd(x2);
		int sy2 = displayState.getRowEnd(y2);
		
		return new Rectangle(sx1, sy1, sx2 - sx1, sy2 - sy1);					
	}


	public boolean isCellLabelsEnabled()
	{
		return displayState.cellLabels;
	}
 
	public boolean isCompactView()
	{
		return displayState.compactView;
	}
 
	public boolean isGeometryView()
	{
		return displayState.geometryView;
	}

	public boolean isOutlineMode()
	{
		return displayState.outlineMode;
	}

	public boolean isNetView()
	{
		return displayState.netView;
	}

	public boolean isLabelMode()
	{
		return displayState.labelMode;
	}

	
	public void setHighlightRect(Rectangle rect)
	{
		highlightRect = rect;
		// The rectangle is repainted at once so the highlight appears.
		repaintRectangle(highlightRect, true);
	}

	
	public void clearHighlightRect()
	{
		// The old area is repainted before the field is nulled, so the highlight is erased.
		if (highlightRect != null)
			repaintRectangle(highlightRect);
		
		this.highlightRect = null;
	}

	
	public DeviceViewBase getViewModel()
	{
		return viewModel;
	}


	public void setViewModel(DeviceViewBase vm)
	{
		viewModel = vm;
	}
	
	
	public DeviceModel getDeviceModel()
	{
		return m_deviceModel;
	}
	
	public DeviceInfo2 getDeviceInfo()
	{
		return m_deviceModel.getDeviceInfo();
	}
	
	public DevicePackage getDevicePackage()
	{
		return m_deviceModel.getDevicePackage();
	}


	public void onTclOutput(String text)
	{
	}
	
	public void onTclError(String text)
	{
	}
	
	public void onTclEvent(HTclEvent event)
	{
	}
	
	
	public void onFrameworkEvent(FrameworkEvent eventObject)
	{
	}

	public void setOverlayEnabled(boolean b)
	{
	}
	
	
	public void sourcingTclFinished()
	{
	}

	protected boolean shouldSkipDraw()
	{
		return false;
	}
	

	public PaintContext getPaintContext()
	{
		return null;
	}
	
	@Override
	public void saveUndoInfo()
	{
		// Navigation modes record nothing for undo.
		switch (getMode())
		{
		case MODE_PAN:
		case MODE_ZOOM_AREA_DRAG:
		case MODE_HAND:
		case MODE_CROSSHAIR:
			return;
			
		default:
			super.saveUndoInfo();
		}
	}
	
	@Override
	public void cleanup()		 		
	{    							 
		// The base cleanup runs first; then lists are cleared before their references are dropped.
		super.cleanup();

		m_deviceModel = null;
				
		if(activeGestures != null)
			activeGestures.clear();
		activeGestures = null;
				
		floorplanApi = null;
		routeApi = null;
		placeApi = null;	
										
		selectionTool = null;
		instanceTool = null;
		netTool = null;
		pblockTool = null;
		rectTool = null;
		
		if(pendingNets != null)
			pendingNets.clear();
		pendingNets = null;	
		
		midFont = null;
		labelFont = null;
		hugeFont = null;
		
		appWindow = null;
		legendPainter = null;
		viewModel = null;
		highlightRect = null;
		labelRenderer = null;
		cPtrFilter = null;
		
		fineStroke = null;
		pathStroke = null;
		outlineStroke = null;
		prohibitStroke = null;
		wideStroke = null;
		baseStroke = null;
		displayState = null;
		lastHitCache = null;
	    lastDrawnRect = null;
		    
	    XgdRenderUtils.debug("FloorplanEditor Disposed");		    
	}

	
	public Collection getVisibleTiles()
	{
		// Both tile lookups use the damaged area set for the current frame.
		return displayState.getItemsInRect(m_viewableAndDamaged, false);
	}

	
	public ArrayList getVisibleTileList()
	{
		return displayState.getTilesIn(m_viewableAndDamaged);
	}

	public void selectSiteType(SiteType site)
	{
	}

	/**
	 * Read the color, composite and stroke from m_prevGC's three slots; the draw methods pass them
	 * as the values to return to after drawing a highlight.
	 */
	protected final Color getPrevColor()
	{
		return (Color)m_prevGC.getObj1();
	}

	public Composite getPrevComposite()
	{
		return (Composite)m_prevGC.getObj2();
	}

	public final Stroke getPrevStroke()
	{
		return (Stroke)m_prevGC.getObj3();
	}
	
	@Override
	public Color getBackgroundColor()
	{
		return FedUtils.getBackgroundColor();	
	}

	@Override
	public Color getForegroundColor()
	{
		return FedUtils.getForegroundColor();	
	}

	@Override
	public Color getSelectionColor()
	{
		return FedUtils.getSelectionColor();	
	}

	@Override
	public Color getMarkerColor()
	{
		return FedUtils.getMarkerColor();	
	}
	
	
    public PlaceApi getPlaceApi()
    {
		return placeApi;
	}
	
	
	public void onMouseMoved(MouseEvent e)
	{
	}

	public void onMousePressed(MouseEvent e)
	{
	} 
	
	public void onMouseReleased(MouseEvent e)
	{
	} 

	public void onModeChanged(int mode)
	{
	} 
	
	public boolean shouldFindObjects()
	{
		return true;
	} 
	
	public boolean isDragEnabled()
	{
		return false;
	} 
	
	
    public Netlist getNetlist()
    {
        return floorplan.getNetlist();
    }
    
    
    public boolean isNetlistLocked()
    {
        return getNetlist().isLocked();
    }

    
    public boolean isNetlistReady()
    {
        return getNetlist().isLoaded();
    }

    public void setDragging(boolean b)
    {
    	// Only sets overlayEnabled; the handler's own dragging flag is set separately by the
    	// gesture methods.
    	overlayEnabled = b;
    }


	private void applyRenderHints(Graphics2D g2d)
	{
		if (!renderHintsApplied)
		{
			RenderingHints rh = g2d.getRenderingHints();
			rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			rh.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
			rh.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
			rh.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

			g2d.setRenderingHints(rh);			
			renderHintsApplied = true;
		}
	}
	
	
	private GraphManager getShapeRenderer()
	{
		// The renderer of the view model's base canvas draws every shape and line here.
		return viewModel.getBaseCanvas().floorplanModel.xgd.m_mgr;
	}

	
	@Override
	protected ViewInteractionTool createMultiModeSupport()
	{
		return newMultiModeSupport();
	}
}
