/*
 * Draws a NoC device view from an Xgd drawing built from NocGraphicsData, then paints overlays on
 * top: placed and fixed components, channels coloured by bandwidth, highlight groups, the current
 * selection and feedback while a cell is being dragged. Clicks are hit-tested against the
 * drawing's shape tags. The low byte of a tag says whether it is a frame, a query or a channel,
 * and frames are then resolved to a logical ChartValue through the NoC models and the floorplan's
 * NocSolution. While the drawing is loaded or painted, the canvas's own layerDefs replace the
 * global XgdLayerUtils definitions, and the previous definitions are put back afterwards. Strokes
 * are rebuilt on every paint from the current scale. Most drawing and lookup code reads
 * waveformGraphics directly, so it needs graphics to have been loaded by updateGraphicsData.
 */
package ui.views.noc;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.actions.ContextMenu;
import ui.actions.SelectionMenu;
import ui.data.ColorGroup;
import ui.data.Corner;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.device.site.Site;
import ui.data.noc.ChartFrame;
import ui.data.noc.HipDevice;
import ui.data.noc.ChartQuery;
import ui.data.noc.ChartValue;
import ui.data.noc.NocChannel;
import ui.data.noc.NocExecutive;
import ui.data.noc.NocGraphicsData;
import ui.data.noc.PathLimit;
import ui.data.noc.NocSolution;
import ui.data.noc.TrafficPath;
import ui.data.xgd.Xgd;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.frmwork.ChannelBandwidth;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.project.Design;
import ui.project.Project;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.PathUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.AbstractGraphicalView;
import ui.views.ViewContext2;
import ui.views.fed.util.FedUtils;

/**
 * Graphical view utilized for NoC paths. 
 */
public class GraphCanvas extends AbstractGraphicalView 
{
	/**
	 * Stays null until updateGraphicsData first receives non-null content, and isGraphicsLoaded
	 * reports exactly that; getLogWidth, getLogHeight, findObject and shapeOf dereference it.
	 */
	private Xgd waveformGraphics;
	private NocView nocView;
	/**
	 * Loaded once in the constructor, then installed as the global XgdLayerUtils definitions only
	 * for the duration of a load or a paint.
	 */
	private LayerDef[] layerDefs;
	private SelectionModel selection;
	private Floorplan floorplan;
	/**
	 * Set only when the context has a floorplan; without one it stays null.
	 */
	private NocSolution siteMapper;
	/**
	 * Line widths are in logical units and are recomputed by createStrokes on each paint, so they
	 * follow the current zoom.
	 */
	public BasicStroke highlightStroke;
	public BasicStroke thinStroke;
	public BasicStroke channelStroke;
	public BasicStroke markerStroke;

	
	/** constructor */
	public GraphCanvas(ViewContext2 context, NocView view)
	{
		
		// The view's resource is passed as this canvas's resource.
		super(context, context.getMainWindow(), view, view.getResource());
		nocView = view;
		selection = view.getWorkspace().getSelection();
		floorplan = context.getFloorplan();
		// Floorplan-dependent lookups are possible only in this branch, because siteMapper is
		// never assigned anywhere else.
		if (floorplan != null) {
			siteMapper = floorplan.getFloorplanApi().getNocSolution();
		}
		// Layer definitions and strokes are prepared before updateGraphicsData, which installs
		// layerDefs globally while it loads.
		loadLayerDefs();
		createStrokes();
		// Registers for highlight-model events so handleEvent can repaint; cleanup removes this
		// listener.
		wp.getHighlight()
			   .addEventListener(this);
		updateGraphicsData();
		// When the source gave no content, there is nothing to show and no repaint is scheduled.
		if (!isGraphicsLoaded()){
			return;
		}
		// The first full repaint is deferred to the Swing event thread, so it runs after
		// construction has returned.
		SwingUtilities.invokeLater(() -> {
			repaintAll();
		});
	}

	
	/** Gets parent Noc view */
	public NocView getNocView()
	{
		return nocView;
	}
	
	
	/** Are graphics loaded. */
	public boolean isGraphicsLoaded()
	{
		return waveformGraphics != null;
	}
	
	
	/** Gets graphics*/
	public Xgd getXgd() { return waveformGraphics; }
	
	
	/** Gets background graphics color*/
	@Override
	public Color getBackgroundColor()
	{
		return Preferences.getInstance().getColor(RenderElement.NOC_BACKGROUND);
	}
	
	
	/** Gets foreground color*/
	@Override
	public Color getForegroundColor()
	{
		return Preferences.getInstance().getColor(RenderElement.NOC_FOREGROUND);
	}
	
	
	/** Loads the XGD layer definitions */
	private void loadLayerDefs()
	{
		layerDefs = NocExecutive.loadLayerDefs();
	}
	
	
	/** Gets the layerDefs*/
	public LayerDef[] getLayerDefs() { return layerDefs;	}
	
	
	/** 
	 * Fetches the latest graphics data for rendering.
	 */
	public void updateGraphicsData()
	{
		// The source is chosen by design level. A project-level design reads from the project
		// directory and part name. Otherwise it reads from the floorplan's project directory and
		// the name of siteMapper's device, which needs a floorplan to have set siteMapper.
		NocGraphicsData s = new NocGraphicsData();
		if (wp.getDesign().isProjectLevel()) {
			s.setSource(
				wp.getProject().getDirectoryName(),
				wp.getProject().getPart().getName()
				);
		} else {
			s.setSource(
				wp.getFloorplan().getProjectDirectory(),
				siteMapper.getDevice().getName()
				);
		}
		ByteArrayInputStream content = s.getContent();
		// On null content the previous drawing, if there is one, is left untouched.
		if (content == null)	// nothing to draw
			return;
		// Every open floorplan's device model is deactivated before the Xgd load.
		resetDeviceModels();
		// Saves the current global layer definitions so they can be restored after load and
		// applyLayers run with this canvas's definitions.
		LayerDef[] savedLayerDefs = XgdLayerUtils.getGlobalDefs();
		XgdLayerUtils.setGlobalDefs(layerDefs);
		// The first load creates the Xgd and revalidates, because the logical width and height
		// reported by getLogWidth and getLogHeight come from it. Later calls update the existing
		// drawing in place.
		if (waveformGraphics == null) {
			waveformGraphics = new Xgd(this);
			waveformGraphics.m_macroCallOverlapTagListHM = null;
			waveformGraphics.m_displayMacroCallHS = null;
			waveformGraphics.load(content);
			revalidate();
		} else {
			waveformGraphics.update(content);
		}
		// Runs before the saved global definitions are restored, so layers are applied against
		// this canvas's layerDefs.
		NocExecutive.applyLayers(waveformGraphics);
		XgdLayerUtils.setGlobalDefs(savedLayerDefs);
	}

	
	/** Gets the user interaction handler */
	@Override
	protected ViewInteractionTool createMultiModeSupport()
	{	
		return new PlacementMouseHandler(this);
	}
	
	
	/** Gets width of coordinate system */
	@Override
	public int getLogWidth() 
	{ 
		// Only valid once graphics are loaded.
		return waveformGraphics.m_mgr.size.width; 
	}
	
	
	/** Gets height of coordinate system */
	@Override
	public int getLogHeight() 
	{ 
		return waveformGraphics.m_mgr.size.height; 
	}
	
	
	/** Gets minimum units of coordinate system */
	@Override
	public int getMinLogUnits() 
	{ 
		return 1; 
	}
	

	/** Updates the status info based on latest event-generated data */
	@Override
	public void updateStatusInfo(MouseEvent event) 
	{
		// Dummy
	}
	
	
	/** 
	 * Updates information about cursor shape based on
	 * latest event-generated data
	 */
	@Override
	public void updateCursorShape(MouseEvent event) 
	{
		// Dummy
	}

	
	/**
	 * Calculates the maximum viewable text size.
	 * @return int minimum view height
	 */
	@Override
	public int getMaxViewableTextSize()
	{
		// One tenth of the viewable height, rounded up and never below 1. A height of 95 gives 10,
		// and a height of 0 gives 1.
		return (int) Math.max(1, Math.ceil(getViewableArea().getHeight()/10));
	}

	
	/** 
	 * Calculates the maximum size for rendering text on objects.
	 * @return in maximum size
	 */
	@Override
	public int getMaxTextFontSize()
	{
		return 50;
	}

	/** 
	 * Shows popup menu 
	 * @param event mouse event
	 */
	@Override
	public void showPopupMenu(MouseEvent event) 
	{
		// Collects the selected objects of the NoC-related types for the Select submenus.
		SelectionModel selection = wp.getSelection();
		ArrayList 
		query = selection.findObjectsOfTypes(
			new ResourceItem[] { 
				ObjectType.NOC_COMPONENT,
				ObjectType.SITE,
				ObjectType.INSTANCE,
				ObjectType.NOC_PORT,
				ObjectType.NOC_CHANNEL,
				ObjectType.NOC_TRAFFIC_INST,
				ObjectType.NOC_TRAFFIC_PATH
			});
		SelectionMenu selectMenu = new SelectionMenu(
			wp, query);
		JPopupMenu menu = new ContextMenu();
		// The properties item and the selection-specific entries are added only when something is
		// selected, while the Select submenus are always added.
		if (selection.hasSelection()) {
			menu.add(selectMenu.createPropertiesItem());
			showSelectMenu(menu, event);
		}
			
		selectMenu.addSelectMenus(menu);
		SwingUtils.showPopup(menu, this, event);
	}
	

	/**
	 * Check whether the specified link tag is a Channel.
	 * @return true for a channel tag
	 */
	boolean isChannelKind(int tag)
	{
		// Only the low 8 bits of a tag encode its kind. For example 0x1202 masks to 0x02, which is
		// a channel. The three kind checks are disjoint, so a tag matches at most one of them.
		return (tag&0xff) == 2;
	}
	

	/**
	 * Check whether the specified link tag is a Query.
	 * @return true for a query tag
	 */
	boolean isQueryKind(int tag)
	{
		return (tag&0xff) == 1;
	}
	
	
	/**
	 * Check whether the specified link tag is a Frame.
	 * @return true for a frame tag
	 */
	boolean isFrameKind(int tag)
	{
		// Low-byte values 0 and 3 both count as frames.
		return (tag&0xff) == 0 || 
			   (tag&0xff) == 3;
	}

	
	/** Gets tooltip string for mouse point */
	@Override
	public String getToolTipText(MouseEvent event) 
	{
		return super.getToolTipText(event);
	}


	/**
	 * A frame that holds a logical cell is described as that cell, provided the floorplan maps the
	 * cell to no frame or back to the same frame; the recursive call then takes the ChartValue
	 * branch. Otherwise the frame's mode and type are listed. A ChartValue is described by its
	 * physical frame, and a ChartQuery by its component. Any other type, or a cell with no
	 * resolvable frame, gives an empty string.
	 */
	@Override
	protected String getDetailedInfo(Selectable selectable)
	{
		String retVal = "";
		PathLimit model = wp.getDesign().getNocModel();
		PathLimit mathModel = wp.getDesign().getMathEngineModel();
		if (selectable instanceof ChartFrame) {
			ChartFrame frame = (ChartFrame) selectable;
			ChartValue cell = model.getLogicalInstanceAt2(frame);
			if (cell != null) {
				ChartFrame otherFrame = null;
				if (floorplan != null) {
					otherFrame = siteMapper.findComponentForTrafficInst(floorplan, cell);
				}
				if (otherFrame == null || otherFrame.equals(frame)) {
					return getDetailedInfo(cell);
				}
			}
			retVal = FedUtils.appendLine(
						retVal, "Mode: " + frame.getMode());
			retVal = FedUtils.appendLine(
						retVal, "Type: " + frame.getCompType().getName());
		}
		else if (selectable instanceof ChartValue) {
			ChartFrame frame = null;
			ChartValue cell = (ChartValue) selectable;
			if (floorplan != null) {
				frame = siteMapper.findComponentForTrafficInst(floorplan, (ChartValue) selectable);
			}
			// When there is no floorplan mapping, the model is chosen by component type:
			// math-engine interfaces use the math-engine model, and everything else uses the NoC
			// model.
			if (frame == null) {
				if (cell.getComponentType().isMeInterface()) {
					frame = mathModel.getPhysicalLocation2(cell);
				}
				else {
					frame = model.getPhysicalLocation2(cell);
				}
			}
			if (frame != null) {
				retVal = FedUtils.appendLine(
							retVal, frame.getDescription2(false));
			}
		}
		else if (selectable instanceof ChartQuery) {
			ChartQuery query = (ChartQuery) selectable;
			retVal = FedUtils.appendLine(
						retVal, query.getComponent().getDescription2(false));
		}
		return retVal;
	}
	
	
	/**
	 * Builds a one-line label in which DDR, HBM and math-engine component types take priority over
	 * the mode. For example, a math-engine frame named X gives "NoC Math Engine Site: X".
	 */
	private String describeFrame(ChartFrame frame)
	{
		String kind = frame.getMode();
		if (frame.getCompType().isDdr()) {
			kind = "DDR";
		}
		else if (frame.getCompType().isHbm()) {
			kind = "HBM";
		}
		else if (frame.getCompType().isMeInterface()) {
			kind = "Math Engine";
		}
		return "NoC " + kind + " Site: " + frame.getName();
	}
	
	
	/**
	 * Hit-tests a screen point. The result is a ChartValue for a frame that carries a logical
	 * cell, otherwise the frame itself, a ChartQuery or its component, or a NocChannel. When
	 * objectStack is given, the result is put at its front. If a cell was returned, its frame
	 * follows, giving [cell, frame].
	 */
	@Override
	public Selectable findObject(Point pt, ArrayList objectStack)
	{
		Selectable retObject = null;
		Point logPt = m_multiModeSupport.getLogPoint(pt);
		// The search slop is 5 when getPixelsDouble(1) exceeds 10 and 10 otherwise.
		int slop = getPixelsDouble(1) > 10 ? 5 : 10;
		Rectangle logRect = getSlopRect(logPt, slop);
		HitResult hitResult = waveformGraphics.m_finder.findInRect(logRect);
		if (hitResult != null && 
			wp.getDesign()
				   .hasNoc()) {
			wp.getDesign().getConstraintGroup();
			PathLimit pathModel = wp.getDesign().getNocModel();
			PathLimit mathModel = wp.getDesign().getMathEngineModel();
			HipDevice lookup = wp.getDesign().getTopDeviceHolder();
			Integer hitTag = hitIdOf(hitResult);
			// Channel shapes are looked up by link tag, and all other kinds by plain tag.
			if (hitTag != null) {
				ShapeContext sc = new ShapeContext();
				if (isChannelKind(hitTag)) {
					sc.setLinkTag(hitTag, XgdType.XGD_NONE);
				} else {
					sc.resetTo(XgdType.XGD_NONE, hitTag);
				}
				Shape  hitShape = waveformGraphics.m_finder.getShape(sc);
				// A frame can be reported for a point that lies outside its shape, as happens with
				// a site nested inside another. A 5-by-5 rectangle whose bottom-right corner is
				// the point is then probed again; for the point (100,100) that rectangle starts at
				// (95,95). The second tag is adopted only if its shape really contains the point.
				if (hitShape != null && isFrameKind(hitTag) &&
					!hitShape.contains(logPt)) {
					// Nested Site case.
					Rectangle innerRect = new Rectangle(
						logPt.x-5, logPt.y-5, 5, 5);
					HitResult hitResult2 = waveformGraphics.m_finder.findInRect(innerRect);
					if (hitResult2 != null && hitIdOf(hitResult2) != null) {
						// This unboxes hitIdOf's result, which is known to be non-null here because
						// the second hit has blocks or a frame pair.
						int hitTag2 = hitIdOf(hitResult2);
						sc = new ShapeContext();
						if (isChannelKind(hitTag2)) {
							sc.setLinkTag(hitTag2, XgdType.XGD_NONE);
						} else {
							sc.resetTo(XgdType.XGD_NONE, hitTag2);
						}
						hitShape = waveformGraphics.m_finder.getShape(sc);
						if (hitShape != null && hitShape.contains(logPt)) {
							hitTag = hitTag2;
						}
					}
				}
				String hexTag = Integer.toHexString(hitTag);
				ChartFrame frame = isFrameKind(hitTag) ? 
					lookup.getComponentFromTag(hitTag) : null;
				if (frame != null) {
					String name = frame.getName();
					ChartValue cell;
					// The logical cell at the frame is taken from the model that matches the
					// component type, and the floorplan mapping below may replace it.
					if (frame.getCompType().isMeInterface()) {
						cell = mathModel.getLogicalInstanceAt2(frame);
					} else {
						cell = pathModel.getLogicalInstanceAt2(frame);
					}
					HierInstance instance = null;
					if (siteMapper != null) {
						instance = siteMapper.findLhInstanceForComponent(
							wp.getFloorplan(), frame);
						// A hierarchical instance bound to this frame overrides the model's cell
						// with the instance's traffic instance.
						if (instance != null) {
							cell = siteMapper.getTrafficInstForLhInstance(instance);
						}
						if (instance == null && cell != null) {
							instance = siteMapper.getLhInstanceForTrafficInst(cell);
						}
					}
					// If the instance is placed on a different frame from the one hit, the cell is
					// dropped, so the frame itself is returned instead.
					if (instance != null) {
						ChartFrame frame2 = siteMapper.findComponentForLhInstance(
							wp.getFloorplan(), instance);
						if (frame2 != null && 
							!frame2.equals(frame)) {
							cell = null;
						}
					}
					if (cell != null) {
						retObject = cell;
						if (objectStack != null) {
							objectStack.add(frame);
						}
					} else {
						retObject = frame;
					}
				}
				if (isQueryKind(hitTag)) {
					ChartQuery query = lookup.getPortFromTag(hitTag);
					if (query != null) {
						if (query.getPortTag() != hitTag) {
						}
						// Above a scale of 0.1 the port itself is picked. When zoomed out further,
						// its owning component is picked instead.
						if (getScaleFactor() > 0.1) {
							retObject = query;
						} else {
							retObject = query.getComponent();
						}
					}
				}
				if (isChannelKind(hitTag)) {
					NocChannel link = lookup.getLinkFromTag(hitTag);
					if (link != null) {
						String linkName = link.getName();
					}
					// This can be null when the tag has no matching link, in which case no object
					// is found.
					retObject = link;
				}
			}
		}
		if (retObject != null && objectStack != null) {
			objectStack.add(0, retObject);
		}
		return retObject;
	}
	
	
	/**
	 * Takes the tag from the first macro-call triplet when there is one, falls back to the
	 * primitive-call pair otherwise, and returns null when neither exists. It assumes
	 * getMacroCalls returns a list, which may be empty.
	 */
	private Integer hitIdOf(HitResult hit)
	{
		ArrayList infoList = hit.getMacroCalls();
		Integer hitTag = null;
		if (infoList.size() == 0) {
			Pair framePair = hit.getPrimCall();
			if (framePair != null) {
				hitTag = (Integer) framePair.getObj1();
			}
		} else {
			Triplet hitBlock = (Triplet) infoList.get(0);
			hitTag = (Integer) hitBlock.getObj1();
		}
		return hitTag;
	}
	
	
	@Override
	protected Collection findObjects(Rectangle rect)
	{
		// connList holds only the frames hit by the rectangle, for the cell lookups below. The
		// HashSet result removes links and ports that are reached from more than one frame.
		ArrayList connList = new ArrayList();
		HashSet retList = new HashSet();
		for (ChartFrame frame : (ArrayList<ChartFrame>) wp.getDesign().getConstraintGroup().getComponents()) {
			Rectangle frameRect = boundsOf(frame);
			if (frameRect != null && frameRect.intersects(rect)) {
				connList.add(frame);
				retList.add(frame);
			}
			// Each frame's links and their top-level source and sink ports are tested even when
			// the frame itself is outside the rectangle.
			for (NocChannel link : (ArrayList<NocChannel>) frame.getAllLinks()) {
				Rectangle bounds = boundsOf(link);
				if (bounds != null && bounds.intersects(rect)) {
					retList.add(link);
				}
				bounds = boundsOf((Selectable) link
					.getTopLevelSourcePortPair().getObj2());
				if (bounds != null && bounds.intersects(rect)) {
					retList.add(link.getTopLevelSourcePortPair().getObj2());
				}
				bounds = boundsOf((Selectable) link
					.getTopLevelSinkPortPair().getObj2());
				if (bounds != null && bounds.intersects(rect)) {
					retList.add(link.getTopLevelSinkPortPair().getObj2());
				}
			}
		}
		// For each hit frame, its NoC-model cell and, when there is a floorplan, its floorplan
		// traffic instance are added too, so both can end up in the result.
		PathLimit model1 = wp.getDesign().getNocModel();
		for (ChartFrame frame : (ArrayList<ChartFrame>) connList) {
			ChartValue cell = model1.getLogicalInstanceAt2(frame);
			if (cell != null) {
				retList.add(cell);
			}
		}
		if (floorplan != null) {
			for (ChartFrame frame : (ArrayList<ChartFrame>) connList) {
				ChartValue inst =
					siteMapper.findTrafficInstForComponent(floorplan, frame);
				if (inst != null) {
					retList.add(inst);
				}
			}
		}
		return retList;
	}

	
	/** 
	 * Finds the boundary of incoming object. 
	 * First finds the shape of this object and returns its boundary.
	 * @param selObj object
	 */
	public Rectangle boundsOf(Selectable selObj)
	{
		return GeometryUtils.getBounds(shapeOf(selObj));
	}

	
	@Override
	protected int getGCFrequency()
	{
		return 3;
	}
	
	
	/**
	 * Walks every design session of every open project in the shared application instance and
	 * deactivates the device model of each one that has a floorplan. It runs before each load and
	 * each paint.
	 */
	private void resetDeviceModels() 
	{
	    PlanAhead application = PlanAhead.sharedInstance();
	    Iterator projectIter = application.getAllProjects().iterator();
	    while (projectIter.hasNext()) {
	        Project proj = (Project) projectIter.next();
	        for (Design design : (CopyOnWriteArrayList<Design>) proj.getDesignSessions()) {
	            if (design.getFloorplan() != null) {
	                design.getFloorplan().getDeviceModel().setActive(false);
	            }
	        }
	    }
	}
	
	
	/** Renders the graphics of the whole canvas.*/
	@Override
	public void drawAllObjects(Graphics2D g)
	{
		// Overlays are painted in the order below, so later layers cover earlier ones: placed
		// items, fixed items, highlights, target site, moving cell, markers, selection.
		resetDeviceModels();
        g.setRenderingHint(
        	RenderingHints.KEY_FRACTIONALMETRICS,
			RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(
        	RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// The Xgd is pointed at this view and the current scale before any shape is drawn.
		waveformGraphics.setGraphicalView(this);
		waveformGraphics.m_mgr.setScale(
			(float) getScaleFactor());
		LayerDef[] savedLayerDefs = XgdLayerUtils.getGlobalDefs();
		XgdLayerUtils.setGlobalDefs(layerDefs);
		saveGraphicsContext(g);
		// In draw-world mode the Xgd manager paints onto this Graphics2D.
		if (m_isDrawWorld) {
	        waveformGraphics.m_mgr.graphics = g;
		}
        // Strokes are rebuilt here so their widths track the scale set just above.
        createStrokes();
		waveformGraphics.resetCurrent();
		drawPlacedItems(g);
		drawFixedItems(g);
		drawHighlights(g);
		drawTargetSite(g);
		drawMovingCell(g);
		drawMarkers(g);
		drawSelection(g);
		// Global layer definitions and the graphics context are restored before the status
		// caption, so the caption is drawn in the restored context.
		XgdLayerUtils.setGlobalDefs(savedLayerDefs);
		restoreGraphicsContext(g);
		drawStatusText(g);
	}

	
	private void drawPlacedItems(Graphics2D g)
	{
		// Placed items are skipped when the design has no NoC or the view is compiling.
		if (!wp.getDesign().hasNoc() ||
			nocView.isCompiling()) {
			return;	
		}
		Color placedComponentColor = 
			Preferences.getInstance()
						  .getLineColor(RenderElement.PLACED_NOC_COMPONENT);
		Color placedComponentTextColor = 
			Preferences.getInstance()
						  .getFillColor(RenderElement.PLACED_NOC_COMPONENT);
		Color placedPortColor = 
			Preferences.getInstance()
						  .getLineColor(RenderElement.PLACED_NOC_PORT);
		Color placedPortTextColor = 
			Preferences.getInstance()
						  .getFillColor(RenderElement.PLACED_NOC_PORT);
		Color usedSwitchColor = 
			Preferences.getInstance()
						  .getLineColor(RenderElement.USED_NOC_SWITCH);
		Color usedSwitchTextColor = 
			Preferences.getInstance()
						  .getFillColor(RenderElement.USED_NOC_SWITCH);
		boolean showPlacedComponents = 
			Preferences.getInstance()
						  .isVisible(RenderElement.PLACED_NOC_COMPONENT);
		boolean showPlacedPorts = 
			Preferences.getInstance()
						  .isVisible(RenderElement.PLACED_NOC_PORT);
		boolean showOccupiedChannels = 
			Preferences.getInstance()
						  .isVisible(RenderElement.OCCUPIED_NOC_CHANNEL);
		boolean showUsedSwitches = 
			Preferences.getInstance()
						  .isVisible(RenderElement.USED_NOC_SWITCH);
		// Fills are translucent only above a scale of 0.15; at lower zoom placed components are
		// filled with the opaque frame colour.
		AlphaComposite alphaComposite3 = 
			HColorUtils.createComposite(5);
		boolean useAlpha = 
			getScaleFactor() > 0.15 ? true : false;
		PathLimit model = wp.getDesign().getNocModel();
		Color savedColor = g.getColor();
		Composite savedComposite = g.getComposite();
		// Switch outlines are inside this block, so used switches are drawn only when placed
		// components or placed ports are visible as well.
		if (showPlacedComponents || showPlacedPorts) {
			for (Map.Entry<ChartFrame, ArrayList<ChartQuery>> 
				 entry : (Set<Map.Entry<ChartFrame, ArrayList<ChartQuery>>>) model.getEndpointMap().entrySet()) {
				if (showPlacedComponents &&!entry.getKey()
							   .isSwitch()) {
					ChartFrame frame = entry.getKey();
					// Components the floorplan binds to a hierarchical instance are skipped in
					// this pass.
					if (floorplan != null) {
						HierInstance instance = siteMapper
							.findLhInstanceForComponent(floorplan, frame);
						if (instance != null) {
							continue;
						}
					}
					Shape shape = shapeOf(frame);
					if (shape != null) {
						g.setColor(frame.getColor());
						g.draw(shape);
						if (useAlpha) {
							g.setComposite(alphaComposite3);
						}
						g.fill(shape);
						g.setComposite(savedComposite);
					}
				}
				if (showUsedSwitches && entry.getKey()
								  			 .isSwitch()) {
					Shape shape = shapeOf(entry.getKey());
					if (shape != null) {
						g.setColor(usedSwitchColor);
						Stroke savedStroke = g.getStroke();
						g.setStroke(channelStroke);
						g.draw(shape);
						g.setStroke(savedStroke);
						g.setComposite(savedComposite);
					}
				}
				// Ports are only outlined, never filled.
				if (showPlacedPorts) {
					for (ChartQuery query : entry.getValue()) {
						Shape shape = shapeOf(query);
						if (shape != null) {
							g.setColor(placedPortColor);
							g.draw(shape);
						}
					}
				}
			}
		}
		Color color = 
			Preferences.getInstance()
						  .getLineColor(RenderElement.OCCUPIED_NOC_CHANNEL);
		Stroke saveStroke = g.getStroke();
		// A channel whose bandwidth falls in a visible bin is always drawn in that bin's colour.
		// Other channels are drawn in the occupied-channel colour, and only when occupied channels
		// are visible.
		for (NocChannel link : (Collection<NocChannel>) model.getAllConnected()) {
			Color occColor = bandwidthColor(link);
			if (occColor == null && !showOccupiedChannels) {
				continue;
			}
			Shape shape = shapeOf(link);
			if (shape != null) {
				g.setColor(occColor != null ? occColor : color);
				g.setStroke(channelStroke);
				g.draw(shape);
			}
		}
		g.setStroke(saveStroke);
		// With a floorplan, math-engine cells come from the NoC solution; without one they come
		// from the traffic spec. Each cell's frame is then outlined in the occupied-channel colour
		// and given a translucent fill.
		if (showPlacedComponents) {
			PathLimit model1 = wp.getDesign().getMathEngineModel();
			ArrayList list = null;
			if (wp.getFloorplan() != null) {
				list = wp.getFloorplan().getFloorplanApi()
					.getNocSolution().getMeLogicalChannels();
			} else {
				list = wp.getDesign().getTrafficSpec()
					.getAllMELogicalInsts();
			}
			for (ChartValue cell : (ArrayList<ChartValue>) list) {
				ChartFrame frame =  model1.getPhysicalLocation2(cell);
				if (frame == null) {
					continue;
				}
				Shape shape = shapeOf(frame);
				if (shape != null) {
					g.setColor(color);
					g.draw(shape);
					g.setColor(placedComponentTextColor);
					g.setComposite(alphaComposite3);
					g.fill(shape);
					g.setComposite(savedComposite);
				}
			}
		}
		g.setColor(savedColor);
		g.setComposite(savedComposite);
	}
	
	
	private void drawFixedItems(Graphics2D g)
	{
		// Fixed components come from floorplan mappings, so this pass needs a floorplan, a NoC
		// design and a view that is not compiling.
		if (floorplan == null ||
			!wp.getDesign().hasNoc() ||
			nocView.isCompiling()) {
			return;	
		}
		Color fixedComponentColor = 
			Preferences.getInstance()
						  .getLineColor(RenderElement.FIXED_NOC_COMPONENT);
		Color fixedComponentTextColor = 
			Preferences.getInstance()
						  .getFillColor(RenderElement.FIXED_NOC_COMPONENT);
		boolean flag = 
			Preferences.getInstance()
						  .isVisible(RenderElement.FIXED_NOC_COMPONENT);
		if (!flag) {
			return;	
		}
		AlphaComposite alphaComposite2 = 
			HColorUtils.createComposite(3);
		wp.getDesign().getTrafficSpec().getAllLogicalInsts();
		Color savedColor = g.getColor();
		Composite savedComposite = g.getComposite();
		// Each logical instance of the solution that maps to a frame is outlined and given a
		// translucent fill in the fixed-component colours.
		for (ChartValue cell : (ArrayList<ChartValue>) siteMapper.getNocLogicalInstances()) {
			ChartFrame frame = 
				siteMapper.findComponentForTrafficInst(wp.getFloorplan(), cell);
			if (frame != null) {
				Shape shape = shapeOf(frame);
				if (shape != null) {
					g.setColor(fixedComponentColor);
					g.draw(shape);
					g.setColor(fixedComponentTextColor);
					g.setComposite(alphaComposite2);
					g.fill(shape);
					g.setComposite(savedComposite);
				}
			}
		}
		g.setColor(savedColor);
		g.setComposite(savedComposite);
	}
	
	
	/**
	 * Returns null when the model reports a negative bandwidth or no visible bin matches.
	 */
	private Color bandwidthColor(NocChannel range)
	{
		PathLimit model = wp.getDesign().getNocModel();
		float value = model.getBWOnChannel(range);
		if (value < 0f) 
			return null;
		// Converts to a percentage of 2*16*4*150 = 9600. For example, a value of 2400 gives 25,
		// which falls in a bin (20, 40].
		value = (value*100f)/(float)(2*16*4*150);
		Iterable bandwidthBucket = Preferences.getInstance()
			.getMetric("NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE").iterateBins();
		Iterator iter = bandwidthBucket.iterator();
		ChannelBandwidth bandwidth = null;
		// Bins are half-open (from, to], and the first visible match wins. A percentage of exactly
		// 0 therefore misses a bin that starts at 0.
		while (iter.hasNext()) {
			bandwidth = (ChannelBandwidth) iter.next();
			if (value > bandwidth.getFrom() && 
				value <= bandwidth.getTo() &&
				bandwidth.getShow()) {
				return bandwidth.getColor();
			}
		}
		return null;
	}

	
	private void drawTargetSite(Graphics2D g)
	{
		if (floorplan == null ||
			!wp.getDesign().hasNoc() ||
			nocView.isCompiling()) {
			return;	
		}
		// The target site is the site the placer currently offers as a drop location.
		ChartFrame targetSite = 
			((PlacementMouseHandler) m_multiModeSupport)
				.getPlacer().getTargetSite();
		if (targetSite == null) {
			return;
		}
		AlphaComposite alphaComposite = 
			HColorUtils.createComposite(8);
		Color savedColor = g.getColor();
		g.setColor(
			Preferences.getInstance()
						  .getLineColor(RenderElement.ASSIGNED_INSTANCE));
		Shape shape = shapeOf(targetSite);
		StrokeFactory.createStroke(
			Math.max(1f, (float) (3d/m_multiModeSupport.getScaleFactor())));
		if (shape != null) {
			// The same shape is filled with the composite and outlined with markerStroke.
			drawShape(g, shape, shape, 
				alphaComposite, true, markerStroke);
		}
		g.setColor(savedColor);
	}
	
	
	private void drawMovingCell(Graphics2D g)
	{
		if (floorplan == null ||
			!wp.getDesign().hasNoc() ||
			nocView.isCompiling()) {
			return;	
		}
		ChartFrame targetSite = 
			((PlacementMouseHandler) m_multiModeSupport)
				.getPlacer().getTargetSite();
		// The dragged ghost is drawn only while no target site is offered; otherwise
		// drawTargetSite shows the drop location.
		if (targetSite != null) {
			return;
		}
		CellPlacer placer =
			((PlacementMouseHandler) m_multiModeSupport)
				.getPlacer();
		ChartValue instance = placer.getMovingCell();
		if (instance == null) {
			return;
		}
		ChartFrame frame = siteMapper.findComponentForTrafficInst(floorplan, instance);
		if (frame == null) {
			return;
		}
		AlphaComposite alphaComposite = 
			HColorUtils.createComposite(8);
		Color savedColor = g.getColor();
		g.setColor(FedUtils.getSelectionColor());
		Shape shape = shapeOf(frame);
		StrokeFactory.createStroke(
			Math.max(1f, (float) (3d/m_multiModeSupport.getScaleFactor())));
		if (shape != null) {
			Point pt = placer.getPoint();
			Point logPt = getLogPoint(pt.x, pt.y);
			GeneralPath path = new GeneralPath(shape);
			AffineTransform tx = new AffineTransform();
			// Moves a copy of the frame's shape so its top-left bound lands on the pointer's
			// logical position. For example, bounds at (40,60) and a pointer at (100,100) give a
			// translation of (60,40).
			tx.translate(logPt.x-shape.getBounds().x, logPt.y-shape.getBounds().y);
			path.transform(tx);
			// Passing null as the fill shape makes drawShape fill the moved path itself.
			drawShape(g, path, null, 
				alphaComposite, true, markerStroke);
		}
		g.setColor(savedColor);
	}

	
	protected void drawHighlights(Graphics2D g)
	{
		Color savedColor = g.getColor();
		Composite savedComposite = g.getComposite();
		// Each colour group is drawn in its own colour, outlined with highlightStroke and not
		// filled.
		Iterator iter = wp.getHighlight().groupIterator();
		AlphaComposite composite = HColorUtils
				.createComposite(3);
		while (iter.hasNext()) {
			ColorGroup set = (ColorGroup) iter.next();
			g.setColor(set.getColor());
			for (Selectable selObj : (Iterable<Selectable>) set) {
				ArrayList shapes = new ArrayList();
				// A traffic path is expanded into its frames and their connecting lines, because
				// it has no single shape of its own.
				if (selObj instanceof TrafficPath) {
					shapes.addAll(pathShapes((TrafficPath) selObj));
				} else {
					Shape shape = shapeOf(selObj);
					if (shape != null) {
						shapes.add(shape);
					}
				}
				for (Shape shape : (ArrayList<Shape>) shapes) {
					drawShape(g, shape, shape,
						composite, false, highlightStroke);
				}
			}
		}
		g.setColor(savedColor);
		g.setComposite(savedComposite);
	}
	

	/**
	 * collectLinks fills selFrameSet with the objects on the path's instances and cellPairs with
	 * pairs of connected objects. Each pair becomes a line between the nearest end points of the
	 * two shapes.
	 */
	private ArrayList pathShapes(TrafficPath tpath)
	{
		ArrayList shapes = new ArrayList();
		PathLimit model = wp.getDesign().getNocModel();
		ArrayList pathInstances = new ArrayList();
		HashSet selFrameSet = new HashSet();
		pathInstances.addAll(model.getInstancesOf(tpath));
		HashSet cellPairs = new HashSet();
		model.collectLinks(
			pathInstances, selFrameSet, cellPairs);
		Iterator frameIter = selFrameSet.iterator();
		while (frameIter.hasNext()) {
			Shape shape = shapeOf((Selectable)
				frameIter.next());
			if (shape != null) {
				shapes.add(shape);
			}
		}
		Iterator pairIter = cellPairs.iterator();
		while (pairIter.hasNext()) {
			Pair pair = (Pair) pairIter.next();
			Shape shape1 = shapeOf((Selectable)
				pair.getFirst());
			Shape shape2 = shapeOf((Selectable)
				pair.getSecond());
			if (shape1 != null && shape2 != null) {
				Pair nearPair = nearestPointPair(shape1, shape2);
				shapes.add(new Line2D.Double(
					(Point2D) nearPair.getObj1(), 
					(Point2D) nearPair.getObj2()));
			}
		}
		return shapes;
	}
	
	
	@Override
	protected void drawMarker(Graphics2D g, Selectable selObj)
	{
		Color color = wp.getSelection().getColor3(selObj);
		// For a traffic path, a marker is drawn at the bounds centre of each frame on the path;
		// failed frames are red and placed frames green.
		if (selObj instanceof TrafficPath) {
			PathLimit model = wp.getDesign().getNocModel();
			ArrayList pathInstances = new ArrayList();
			HashSet selFrameSet = new HashSet();
			pathInstances.addAll(model.getInstancesOf((TrafficPath) selObj));
			model.collectLinks(pathInstances, selFrameSet, new HashSet());
			Iterator frameIter = selFrameSet.iterator();
			while (frameIter.hasNext()) {
				Selectable frame1 = (Selectable) frameIter.next();
				if (frame1 instanceof ChartFrame) {
					Shape shape = shapeOf(frame1);
					ChartFrame frame = (ChartFrame) frame1;
					if (frame.isFailed()) {
						color = Color.RED;
					} else if (frame.isPlaced()) {
						color = Color.GREEN;
					}
					if (shape != null) {
						ArrayList selectedPts = new ArrayList();
						selectedPts.add(
							new Point((int)shape.
								getBounds().getCenterX(), 
							(int)shape.getBounds().getCenterY()));
						drawMarkers(
							g, selectedPts, color, color, color, isDrawWorld());
					}
				}
			}
		} else {
			// Any other object gets one marker at the centre of its shape's bounds.
			Shape shape = shapeOf(selObj);
			if (shape != null) {
				ArrayList selectedPts = new ArrayList();
				selectedPts.add(
					new Point((int)shape.getBounds().getCenterX(), 
						(int)shape.getBounds().getCenterY()));
				drawMarkers(
					g, selectedPts, color, color, color, isDrawWorld());
			}
		}
	}


	@Override
	public void handleEvent(FrameworkEvent event) 
	{
		int id = event.getType();
		// These event types trigger a full repaint, and every event is still passed on to the
		// superclass.
		if (id == 1 ||
			id == 2 ||
			id == 80 ||
			id == 81 ||
			id == 100 ||
			id == 101) {
			repaintAll();
		}
		super.handleEvent(event);
	}
	

	public void drawSelection(Graphics2D g)
	{
		// Selection overlays are skipped when the design has no NoC or the view is compiling.
		if (!wp.getDesign()
					.hasNoc() ||
			nocView.isCompiling()) {
			return;	
		}
		PathLimit model = wp.getDesign().getNocModel();
		AlphaComposite alphaComposite =
			HColorUtils.createComposite(3);
		Color savedColor = g.getColor();
		g.setColor(
			Preferences.getInstance()
						  .getColor(RenderElement.NOC_SELECTION));
		// Selected traffic nets and the instances of selected traffic paths are combined and
		// traced by collectLinks, which starts from everything currently selected.
		Collection pathSet = selection
			.findObjects(ObjectType.NOC_TRAFFICNET);
		ArrayList paths = selection
			.findObjects(ObjectType.NOC_TRAFFIC_PATH);
		for (Selectable tpath : (ArrayList<Selectable>) paths) {
			pathSet.addAll(model
				.getInstancesOf((TrafficPath) tpath));
		}
		HashSet selFrameSet = new HashSet();
		HashSet cellPairs = new HashSet();
		selFrameSet.addAll(selection.getSelectionList());
		model.collectLinks(
			pathSet, selFrameSet, cellPairs);
		Iterator frameIter = selFrameSet.iterator();
		while (frameIter.hasNext()) {
			Shape shape = shapeOf(
				(Selectable) frameIter.next());
			if (shape != null) {
				drawShape(g, shape, shape,
					alphaComposite, false, highlightStroke);
			}
		}
		Iterator pairIter = cellPairs.iterator();
		while (pairIter.hasNext()) {
			Pair pair = (Pair) pairIter.next();
			Shape shape1 = shapeOf(
				(Selectable) pair.getFirst());
			Shape shape2 = shapeOf(
				(Selectable)  pair.getSecond());
			if (shape1 != null && shape2 != null) {
				Pair retPts = nearestPointPair(shape1, shape2);
				Line2D.Double line = new Line2D.Double(
					(Point2D) retPts.getObj1(), 
					(Point2D) retPts.getObj2());
				// Connections are drawn as lines between the nearest end points, passing true so
				// drawShape also fills with the translucent composite.
				drawShape(g, line, line,
					alphaComposite, true, highlightStroke);
			}
		}
		g.setColor(savedColor);		
	}
	
	
	private void drawStatusText(Graphics2D g)
	{
		CellPlacer placer = 
			((PlacementMouseHandler) m_multiModeSupport)
				.getPlacer();
		// The caption is shown only while a cell is being dragged.
		if (placer.getMovingCell() == null) {
			return;
		}
		// By default the caption sits 20 pixels above the pointer.
		Point logPt = getLogPoint(
			placer.getPoint().x, placer.getPoint().y-20);
		if (placer.getTargetSite() != null) {
			Shape targetSite = shapeOf(placer.getTargetSite());
			if (targetSite != null) {
				Rectangle hilitRect = 
					GeometryUtils.getBounds(targetSite);
				// With a target site, the caption moves past its bottom-right corner by half the
				// site's size. A rectangle (10,20,40,30) gives (70,65).
				logPt.x = 
					(hilitRect.x + hilitRect.width + hilitRect.width/2);
				logPt.y = 
					(hilitRect.y + hilitRect.height + hilitRect.height/2);
			}
		}
		m_multiModeSupport
			.drawCaption(g, placer.getStatusText(),
				Corner.SE, logPt, true);
	}
	
	
	/**
	 * Each shape's points are reduced to the first and last, and the closest of up to four pairs
	 * is returned. For example, [(0,0),(5,0),(10,0)] against [(12,0),(20,0)] gives (10,0)-(12,0),
	 * a distance of 2. The result is null when either list is empty or every pair is at least
	 * 100000 apart.
	 */
	public static Pair nearestPointPair(
		Shape shape1, Shape shape2)
	{
		Pair retVal = null;
		double minLen = 100000.0d;
		ArrayList corners1 = 
			PathUtils.getPoints(shape1); 
		// Removing index 1 until two points remain keeps only the first and last points of the
		// path.
		while (corners1.size() > 2) {
			corners1.remove(1);
		}
		ArrayList corners2 = 
			PathUtils.getPoints(shape2); 
		while (corners2.size() > 2) {
			corners2.remove(1);
		}
		for (Point2D.Double pt1 : (ArrayList<Point2D.Double>) corners1) {
			for (Point2D.Double pt2 : (ArrayList<Point2D.Double>) corners2) {
				double len = GeometryUtils.distance(
					pt1.x, pt1.y, pt2.x, pt2.y);
				if (len < minLen) {
					minLen = len;
					retVal = new Pair(pt1, pt2);
				}
			}
		}
		return retVal;
	}
	
	
	/**
	 * Finds the drawn shape for an object, or returns null for unsupported types and unresolved
	 * lookups. Frames, queries and channels are looked up directly by tag. The other types are
	 * first mapped to a frame and then recurse into the frame case, so recursion ends at a
	 * ChartFrame.
	 */
	private Shape shapeOf(Selectable obj)
	{
		Shape retShape = null;
		wp.getDesign().getConstraintGroup();
		PathLimit pathModel = 
			wp.getDesign().getNocModel();
		PathLimit mathModel = 
			wp.getDesign().getMathEngineModel();
		if (obj instanceof ChartFrame) {
			ShapeContext sc = new ShapeContext();
			sc.resetTo(XgdType.XGD_NONE,
				((ChartFrame) obj)
				.getTag());
			retShape = waveformGraphics.m_finder.getShape(sc);
		} else if (obj instanceof ChartQuery) {
			ShapeContext sc = new ShapeContext();
			sc.resetTo(XgdType.XGD_NONE,
				((ChartQuery) obj)
				.getPortTag());
			retShape = waveformGraphics.m_finder.getShape(sc);
		} else if (obj instanceof NocChannel) {
			ShapeContext sc = new ShapeContext();
			sc.setLinkTag(((NocChannel) obj).getLinkTag(),
				XgdType.XGD_NONE);
			retShape = waveformGraphics.m_finder.getShape(sc);
		}		
		else if (obj instanceof ChartValue) {
			// A floorplan instance bound to the cell takes precedence over the NoC model's
			// physical location.
			if (floorplan != null) {
			    HierInstance instance = 
			    	siteMapper.getLhInstanceForTrafficInst((ChartValue) obj);
			    if (instance != null) {
			    	retShape = shapeOf(instance);
			    }
			}
			if (retShape == null) {
				retShape = shapeOf(pathModel.getPhysicalLocation2(
					(ChartValue) obj));
			}
		}
		else if (obj instanceof TrafficPath) {
			// A traffic path is shown at the physical location of its slave.
			retShape = shapeOf(pathModel.getPhysicalLocation2(
					((TrafficPath) obj).getSlave()));
		}
		else if (obj instanceof Site) {
		    ChartFrame frame = siteMapper.getComponentForSite((Site) obj);
		    if (frame != null) {
		    	retShape = shapeOf(frame);
		    }
		}
		else if (obj instanceof HierInstance) {
			ChartFrame frame = siteMapper.findComponentForLhInstance(
				wp.getDesign().getFloorplan(), (HierInstance) obj);
			// When the instance is not placed on a component, its traffic instance is located in
			// the model that matches its component type.
			if (frame == null) {
				ChartValue cell = siteMapper.getTrafficInstForLhInstance(
						(HierInstance) obj);
				if (cell != null) {
					if (cell.getComponentType().isMeInterface()) {
						frame = mathModel.getPhysicalLocation2(cell);
					}
					else {
						frame = pathModel.getPhysicalLocation2(cell);
					}
				}
			}
			if (frame != null) {
				retShape = shapeOf(frame);
			}
		}
		return retShape;
	}
	

	private void createStrokes()
	{
		// Each width is a constant divided by the scale factor, with a lower bound. At scale 0.5
		// the highlight stroke is 6, and at scale 2 the value 1.5 is raised to 3.
		highlightStroke = StrokeFactory.createStroke(
			Math.max(3f, (float) (3d/m_multiModeSupport.getScaleFactor())));
		thinStroke = StrokeFactory.createStroke(
				Math.max(1f, (float) (2d/m_multiModeSupport.getScaleFactor())));
		channelStroke = StrokeFactory.createStroke(
			Math.max(2f, (float) (2d/m_multiModeSupport.getScaleFactor())));
		markerStroke = StrokeFactory.createStroke(
			Math.max(3f, (float) (3d/m_multiModeSupport.getScaleFactor())));
	}
	
	
	public boolean drawShape(Graphics2D g, 
		Shape shape1, Shape shape2,
		Composite composite, boolean hasArrow, Stroke stroke)
	{
		// Returns false and draws nothing when shape1 is not both viewable and damaged.
		if (!isViewableAndDamaged(shape1)) {
			return false;
		}
		if (shape2 == null) {
			shape2 = shape1;
		}
		Composite saved = g.getComposite();
		Stroke savedStroke = g.getStroke();
		g.setStroke(stroke);
		// The fill happens only when hasArrow is true, using the given composite; a Rectangle gets
		// a raised 3D fill. The outline is always drawn in the caller's current colour, and the
		// stroke and composite are restored afterwards.
		if (hasArrow) {
			g.setComposite(composite);
			if (shape2 instanceof Rectangle) {
				Rectangle rect = (Rectangle) shape2;
				g.fill3DRect(rect.x, rect.y, rect.width, rect.height, true);
			} else {
				g.fill(shape2);
			}
			g.setComposite(saved);
		}
		g.draw(shape1);
		g.setStroke(savedStroke);
		return true;
	}

	
	@Override
	public void cleanup()
	{
		// Removes the highlight listener added in the constructor before the superclass tears the
		// view down.
		wp.getHighlight()
			   .removeEventListener(this);
		super.cleanup();
	}
}
