/*
 * Draws the cell hierarchy from the controller's layout geometry and handles selection, hover,
 * drag, context menus and level navigation for it. drawAllObjects reads preference colours first.
 * It then draws either nested boxes from visual bounds (fit-width mode) or a tree of boxes and
 * connector lines from plain bounds, and then layers highlights, markers and selection outlines on
 * top. Hit tests convert mouse pixels to logical points and ask the geometry for the object there.
 * updateCursorShape records the hovered selected instance that beginDrag later drags. Going up or
 * pushing into a cell asks the controller to show a different hierarchy root while keeping the
 * current fit-width setting.
 */
package ui.views.hierarchy2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.RemoveFromProjectCommand;
import ui.data.Selectable;
import ui.data.ColorGroup;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.ColorHighlight;
import ui.data.SelectionSync;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.netlist.PrimitiveNetlist;
import ui.frmwork.RenderElement;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Captioned;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.TextFitter;
import ui.views.AbstractGraphicalView;
import ui.views.ViewContext2;

public class NetlistEditor extends AbstractGraphicalView
{

	// --------------------------- DATA -----------------------------

	private Netlist design;

	/**
	 * Layout geometry of the shown hierarchy, taken from the controller in initTree and
	 * replaceable through setTree. Every hit test, bound and drawing pass reads it, and it is
	 * package-visible so SelectableFilter can read its visibility options.
	 */
	CellTreeGeometry treeModel;

	/**
	 * Zero-width cached stroke, reset on the graphics at the start of each drawAllObjects.
	 */
	BasicStroke defaultStroke = StrokeFactory.getCachedStroke(0);

	/**
	 * This and the next three colours are reloaded from preferences on every drawAllObjects, so
	 * the recursive drawing methods always see the current settings.
	 */
	private Color fillColor;

	private Color leafFillColor;

	private Color lineColor;

	private Color textColor;


	/**
	 * Created lazily on the first paint by ensureTextFitter; drawLabelInRect uses it without a
	 * check, so labels can only be drawn from within drawAllObjects.
	 */
	private TextFitter textRenderer;

	/**
	 * Reset to null on every updateCursorShape and set only in select mode when the pointer is
	 * over an already selected instance or primitives object; beginDrag drags whatever this holds.
	 */
	private Selectable hoveredObject;

	private HierarchyPanel  controller;

	/**
	 * Cached in initTree; drawSelection and drawMarker read it, while other methods query
	 * project.getSelection() each time.
	 */
	private SelectionModel  m_selection;

	// --------------------------- CONSTRUCTORS ---------------------------

	public NetlistEditor(ViewContext2 context,Netlist design,
						 HierarchyPanel controller)
	{
		super(context,context.getMainWindow(),controller,controller.getResource());
		this.design     = design;
		this.controller = controller;

		// Must run after design and controller are assigned, because initTree reads the hierarchy
		// from the controller.
		initTree();
	}


	// --------------------------- METHODS ---------------------------

	private void initTree() {
		HSystem.log("Instance Tree: addNotify");

		treeModel   = controller.getHierarchy();

		m_selection = project.getSelection();


		createTransferHandler();
	} // init


	@Override
	public PAFloorplan getFloorplan() { return project.getFloorplan(); }


	@Override
	protected List getInfoStatus() {
		return null;
	}


	protected HierarchyMouseHandler createModeSupport() {
		return new HierarchyMouseHandler(this);
	}


	public Selectable getHoveredObject() { return hoveredObject; }


	@Override
	public void updateStatusInfo(MouseEvent e) {
	}


	@Override
	public void updateCursorShape(MouseEvent e) {
		MainWindow mainWindow = getMainWindow();
		// Cleared before any mode check so a hovered object from an earlier event never survives
		// into a mode or position where it no longer applies.
		hoveredObject  = null;

		Captioned mode = mainWindow.getActiveProjectTab().getMode();

		int cursorType = java.awt.Cursor.DEFAULT_CURSOR;

		// With no event only the multi-mode support's mode value 4 is checked, which turns the
		// cursor into a hand.
		if (e != null) {
			Object newValue = null;

			if (mode == InteractionMode.ZOOM_AREA_MODE ||
				 mode == InteractionMode.SELECT_AREA_MODE) {
				cursorType = java.awt.Cursor.CROSSHAIR_CURSOR;
			}
			else if (mode == InteractionMode.MULTI_MODE) {
				cursorType = m_multiModeSupport.getCursorType(e);
			}
			else if (mode == InteractionMode.SELECT_MODE) {
				// Screen pixels are converted to logical coordinates before the tree geometry is
				// hit-tested.
				Point logPoint = getLogPoint(e.getX(),e.getY());
				Selectable sel = treeModel.getObjectAt(logPoint);
				if (sel != null) {
					ResourceItem type = sel.getKind();

					//only selected instances and primitives can be dragged
					if ((type == ObjectType.INSTANCE || type == ObjectType.PRIMITIVES) &&
						 project.getSelection().isSelectedItem(sel)) {
						hoveredObject = sel;
					}
				}
				if (hoveredObject != null) {
					cursorType = java.awt.Cursor.HAND_CURSOR;
				}
			}
		}
		else if (m_multiModeSupport.getMode() == 4) {
			cursorType = java.awt.Cursor.HAND_CURSOR;
		}

		setCursor(java.awt.Cursor.getPredefinedCursor(cursorType));
	} // updateCursorShape


	@Override
	public void showPopupMenu(MouseEvent e)
	{
		//collect the selected instances, primitives and netlists
		ArrayList selectableObjects  = project.getSelection().findObjectsOfTypes(
				new ResourceItem[] {
				ObjectType.INSTANCE, ObjectType.PRIMITIVES, ObjectType.NETLIST });


		JPopupMenu m_popup = new ContextMenu();
		NetlistMenuItems menuItems = new NetlistMenuItems(
				 project, design, selectableObjects,
				 new SelectableFilter(this));

		m_popup.add(menuItems.createMainItem());
		m_popup.add(createGoUpItem());
		m_popup.add(createPushIntoItem());
		m_popup.addSeparator();

		// Gate-level designs get neither floorplan nor edit items; the edit flag records whether
		// edit items were added, so exactly one of the edit group and the gate-level group ends up
		// in the menu.
		boolean isGateLevel = design.isGate();

		if (!isGateLevel && project.isFloorplan()) {
			m_popup.add(menuItems.createFloorplanItem());
			m_popup.add(menuItems.createFloorplanEditItem());
		}

		m_popup.addSeparator();

		boolean edit = false;
		if (!isGateLevel) {
			edit = true;
			menuItems.addEditItems(m_popup);
			m_popup.addSeparator();
		}

		m_popup.add(menuItems.createSelectionViewItem());

		if (project.isFloorplan()) {
			m_popup.add(menuItems.createShowInDeviceItem());
		}

		menuItems.addSelectionItems(m_popup);

		if (!edit) {
			m_popup.addSeparator();
			menuItems.addGateLevelItems(m_popup);
		}

		m_popup.addSeparator();
		showSelectMenu(m_popup, e);

		addProjectItems(m_popup,project, true);

		m_popup.addSeparator();

		m_popup.add( (new RemoveFromProjectCommand(project)).createMenuItem());


		// When a runnable is set, a select-view robot command is logged; invokeLater defers the
		// logging until after the current event has been processed on the event thread.
		if (m_strRunnable != null) {
			HSTRUtils.processFocusOwner();
			SwingUtilities.invokeLater(
					( ) -> {
						//this generates a command to select the corresponding
						//design view
						HSTRUtils.log(
							HRobotUtils.construct(
								HRobotUtils.generateSelectViewCommand(
										controller, e), null));
					});
		}

		SwingUtils.showPopup(m_popup, this, e);

	}


	private MenuItem createGoUpItem() {
		MenuItem item = new MenuItem("Go up one level", HIcon.MOVEUP,
									 PaResourceKeys.InstanceTreeEditor_GO_UP_ONE_LEVEL);
		item.addActionListener(new ExpandActionListener(this));
		// Enabled state is computed once, when the menu is built, from the current tree root.
		item.setEnabled(canGoUp());

		return item;
	}

	private MenuItem createPushIntoItem() {
		MenuItem item = new MenuItem("Push into selected cell", HIcon.MOVEDOWN,
									 PaResourceKeys.InstanceTreeEditor_PUSH_INTO_SELECTED_CELL);
		item.addActionListener(new CollapseActionListener(this));
		// Enabled only when the selection cursor is an instance that canEnterInstance accepts.
		item.setEnabled(canPushIntoSelection());

		return item;
	}


	/**
	 * Adds the project's Undo and Redo items; when separate is set, a separator goes first.
	 */
	private void addProjectItems(JPopupMenu popup, ViewContext2 context, boolean separate) {
		RemoveFromProjectCommand cmd = new RemoveFromProjectCommand(context);
		if (separate) {
			popup.addSeparator();
		}
		popup.add(cmd.getUndoItem());
		popup.add(cmd.getRedoItem());
	}


	@Override
	public void initToolbar(ToolBar toolBar) {
		super.initToolbar(toolBar);
	}


	/**
	 * Returns the object under the mouse point or null. When a list is passed, the hit is also
	 * appended and a log line plus a select-view robot command with the raw mouse coordinates are
	 * recorded; a null list makes this a pure query.
	 */
	@Override
	public Selectable findObject(Point mousePoint, ArrayList selectableObjects) {
		Selectable sel = null;

		Point logPoint = getLogPoint(mousePoint.x,mousePoint.y);
		Selectable hit = treeModel.getObjectAt(logPoint);
		if (hit != null) {
			sel = hit;
			if (selectableObjects != null) {
				selectableObjects.add(hit);
			}
		}

		if (selectableObjects != null) {

			if (sel != null) {
				HSystem.log("Instance Tree: '" +
								 sel.getTypeName() + " - " + sel.getName() + "'");
			}

			//generates a command to select the corresponding
			//design view
			HSTRUtils.log(
				HRobotUtils.construct(
						HRobotUtils.generateSelectViewCommand(
								controller, mousePoint.x, mousePoint.y, null),
						null));
		}

		return sel;
	} // findObject


	public void setTree(CellTreeGeometry tree) {
		this.treeModel = tree;
	}

	public void openInstance(HierInstance inst) {
		controller.showHierarchy(inst,treeModel.isFitWidth());
	}


	/**
	 * Gathers into a new list every tree object whose geometry intersects the given logical
	 * bounds.
	 */
	@Override
	protected Collection findObjects(Rectangle bounds) {
		ArrayList ids = new ArrayList();
		treeModel.collectIntersecting(bounds,ids);
		return ids;
	}


	/**
	 * The logical extent of the view is exactly the size of the laid-out tree.
	 */
	@Override
	public int getLogWidth() { return treeModel.getWidth(); }

	@Override
	public int  getLogHeight() { return treeModel.getHeight(); }

	@Override
	public int  getMinLogUnits() { return 100; }

	@Override
	public int getLogPadding() { return 1; }

	@Override
	protected int  getGCFrequency() { return 10; }



	/**
	 * Fit-width layout is treated as the flat view: nested boxes drawn with visual bounds instead
	 * of a tree drawn with plain bounds.
	 */
	public boolean isFlatView() {
		return treeModel.isFitWidth();
	}


	/**
	 * Order matters: node fills come first, then highlights, markers and selection outlines, so
	 * the outlines stay visible above the fills.
	 */
	@Override
	public void drawAllObjects(Graphics2D g) {

		ensureTextFitter(g);

		lineColor = m_prefs.getColor(RenderElement.INST_HIER_LINE);
		fillColor = m_prefs.getColor(RenderElement.INST_HIER_FILL);
		textColor = m_prefs.getColor(RenderElement.INST_HIER_TEXT);
		leafFillColor      = m_prefs.getColor(RenderElement.INST_HIER_LEAF_CELL_FILL);

		g.setStroke(defaultStroke);

		if (isFlatView()) {
			drawNodeWithDepth(g,treeModel.getRoot(),0);
		}
		else drawNode(g,treeModel.getRoot());

		drawHighlights(g);

		drawMarkers(g);
		drawSelection(g);

	}

	private void ensureTextFitter(Graphics2D g) {
		if (textRenderer == null) {
			textRenderer = new TextFitter(g);
		}
	}


	private void drawSelection(Graphics2D g) {
		Stroke oldStroke = g.getStroke();
		Composite oldComposite = g.getComposite();

		Composite xors = HColorUtils.createComposite(4);

		// Dividing by the scale factor keeps the outline about four pixels wide at any zoom; for
		// example, a scale of 2 gives a stroke of 2.0 logical units.
		float alpha = (float)(4.0 / m_multiModeSupport.getScaleFactor());

		BasicStroke selectedStroke = StrokeFactory.getCachedStrokeFromFloat(alpha);

		g.setColor(getSelectionColor());

		//only draw one netlist even if multiple occurrences
		HashSet netlists = new HashSet();

		// A selected leaf instance whose parent netlist is itself selected is not outlined on its
		// own; the netlist is collected instead, so it is outlined once however many of its leaves
		// are selected.
		for (Selectable s : m_selection.getSelectables()) {

			PrimitiveNetlist netlist = getSelectedNetlist(s);
			if (netlist != null) {
				netlists.add(netlist);
				continue;
			}
			else {
				drawSelectableHighlight(g, xors, oldComposite, selectedStroke,
										oldStroke, s);
			}
		}

		//draw highlighted/selected netlist
		Iterator it = netlists.iterator();
		while (it.hasNext()) {
			PrimitiveNetlist netlist = (PrimitiveNetlist) it.next();

			drawSelectableHighlight(g, xors, oldComposite, selectedStroke, oldStroke,
									netlist);
		}


		g.setComposite(oldComposite);
		g.setStroke(oldStroke);
	}

	/**
	 * Uses the node's display rectangle when the object is in the tree, otherwise an instance's
	 * bounds from the geometry. Boxes wider than MIN_WIDTH_FOR_FILLING pixels get the thick
	 * outline. Narrower ones are drawn with the caller's original stroke and composite and widened
	 * by one pixel's worth of logical units so they still show. For example, a box 1 unit wide at
	 * scale 2 is 2 pixels, which is under 4, so it takes the thin path. The stroke and composite
	 * are restored afterwards.
	 */
	private void drawSelectableHighlight(Graphics2D g, Composite alphaComposite,
										 Composite oldCompposite, Stroke selectedStroke,
										 Stroke oldStroke, Selectable selectable) {
		Rectangle rect = null;
		HierarchyNode node = treeModel.getNode(selectable);
		if (node != null) {
			rect = getDisplayRect(node);
		}
		else if (selectable.getKind() == ObjectType.INSTANCE) {
			HierInstance inst = (HierInstance)selectable;
			rect = treeModel.getObjectBounds(inst);
		}
		if (rect != null && isViewableAndDamaged(rect)) {
			Stroke oldThisStroke = g.getStroke();
			Composite oldThisComposite = g.getComposite();

			if (rect.getWidth() * m_multiModeSupport.getScaleFactor()>
				MIN_WIDTH_FOR_FILLING) {
				g.setStroke(selectedStroke);
				StrokeFactory.drawRect(g,rect);
			}
			else {
				g.setStroke(oldStroke);
				g.setComposite(oldCompposite);

				Rectangle r = new Rectangle(rect);

				int extPixel = getPixels(1);
				r.width += extPixel;
				r.height += extPixel;

				StrokeFactory.drawRect(g,r);
			}
			g.setStroke(oldThisStroke);
			g.setComposite(oldThisComposite);
		}
	}


	/**
	 * Pixel width (logical width times scale factor) above which a box gets the thick selection
	 * stroke.
	 */
	private static final float MIN_WIDTH_FOR_FILLING = 4;


	// draw highlight shapes
	private void drawHighlights(Graphics2D g) {
		Stroke oldStroke = g.getStroke();

		float alpha = (float)(3.0 / m_multiModeSupport.getScaleFactor());

		BasicStroke selectedStroke = StrokeFactory.getCachedStrokeFromFloat(alpha);

		g.setStroke(selectedStroke);

		Composite oldComposite = g.getComposite();
		Composite xors = HColorUtils.createComposite(4);

		Color oldColor = g.getColor();

		ColorHighlight colorHighlight = project.getHighlight();

		//first draw the instances of the color map
		HashMap map = colorHighlight.getColorMap();
		HashSet netlists = new HashSet();

		for (Iterator k=map.entrySet().iterator(); k.hasNext();) {
			Map.Entry pairs = (Map.Entry)k.next();

			Selectable s = (Selectable)(pairs.getKey());
			g.setColor( (Color)(pairs.getValue()) );

			// The colour is set before this check, but non-instance keys are skipped without
			// drawing anything.
			if (!(s instanceof HierInstance)) {
				continue;
			}

			drawSelectableHighlight(g, xors, oldComposite, selectedStroke,
											oldStroke, s);
		}

		//now check the color groups
		for (Iterator k=colorHighlight.groupIterator(); k.hasNext();) {
			ColorGroup colorGroup = (ColorGroup)k.next();
			g.setColor(colorGroup.getColor());

			for (Selectable s : (Iterable<Selectable>) colorGroup) {

				PrimitiveNetlist netlist = getHighlightedNetlist(s);
				if (netlist != null) {
					netlists.add(netlist);
					continue;
				}
				else {
					drawSelectableHighlight(g, xors, oldComposite, selectedStroke,
											oldStroke, s);
				}
			}
		}

		//draw highlighted/selected netlist
		for (Object or : netlists) {
			PrimitiveNetlist netlist = (PrimitiveNetlist) or;
			g.setColor(colorHighlight.getColorOf(netlist));
			drawSelectableHighlight(g, xors, oldComposite, selectedStroke, oldStroke,
									netlist);
		}

		g.setStroke(oldStroke);
		g.setColor(oldColor);
	}


	/**
	 * For a leaf instance, builds the primitive netlist of its parent instance, or of the design
	 * root when it has no parent, and returns it only when the highlight assigns that netlist a
	 * colour; every other case yields null.
	 */
	private PrimitiveNetlist getHighlightedNetlist(Selectable selectable) {
		ColorHighlight colorHighlight = project.getHighlight();
		if (selectable instanceof HierInstance) {
			HierInstance inst = (HierInstance)selectable;
			if (inst.isLeaf()) {
				HierInstance parent = design.getParentHierInstance(inst);
				PrimitiveNetlist netlist;
				if (parent != null) {
					netlist = new PrimitiveNetlist(parent);
				}
				else {
					netlist = new PrimitiveNetlist(design.getRootInstance());
				}
				if (colorHighlight.getColorOf(netlist) != null) {
					return netlist;
				}
			}
		}
		return null;
	}


	/**
	 * Same lookup as getHighlightedNetlist, but it returns the parent netlist only when the
	 * selection contains it.
	 */
	private PrimitiveNetlist getSelectedNetlist(Selectable selectable) {
		SelectionSync selection = project.getSelection();
		if (selectable instanceof HierInstance) {
			HierInstance inst = (HierInstance)selectable;


			if (inst.isLeaf()) { //we are on a leaf node
				HierInstance parent = design.getParentHierInstance(inst);
				PrimitiveNetlist netlist;

				if (parent != null) {
					netlist = new PrimitiveNetlist(parent);
				}
				else {
					netlist = new PrimitiveNetlist(design.getRootInstance());
				}

				if (selection.isSelectedItem(netlist)) {
					return netlist;
				}
			}
		}
		return null;
	}


	/**
	 * Only instances and physical blocks get a marker: a single point at the centre of their box,
	 * coloured by the selection's getColor3 for that object.
	 */
	@Override
	protected void drawMarker(Graphics2D g,Selectable sel) {
		ResourceItem type = sel.getKind();

		if (type == ObjectType.INSTANCE || type == ObjectType.PHY_BLOCK) {
			Rectangle rect = null;

			HierarchyNode node = treeModel.getNode(sel);
			if (node != null) {
				rect = getDisplayRect(node);
			}
			else if (sel.getKind() == ObjectType.INSTANCE) {
				HierInstance inst = (HierInstance)sel;
				rect = treeModel.getObjectBounds(inst);
			}
			if (rect != null && isViewableAndDamaged(rect)) {
				ArrayList markerPoints = new ArrayList();

				Color drawColor = m_selection.getColor3(sel);

				markerPoints.add(new Point((int) (rect.getCenterX()),
										   (int) (rect.getCenterY())));

				drawMarkers(g, markerPoints, drawColor,drawColor,drawColor,isDrawWorld());
			}
		}
	}


	/**
	 * Flat view lays nodes out by visual bounds and tree view by plain bounds, so every hit,
	 * highlight and marker rectangle must go through this choice.
	 */
	private Rectangle getDisplayRect(HierarchyNode node) {
		if (isFlatView())
			return node.getVisualBounds();
		else
			return node.getBounds();
	}


	/**
	 * Tree-layout painter: fills a visible node (leaf colour for netlist nodes), outlines it,
	 * overlays a translucent tint when it is selected or highlighted, and labels it as "name
	 * (size)". It then draws the connectors to laid-out children and recurses. A node with no
	 * bounds stops the recursion for its whole subtree.
	 */
	private void drawNode(Graphics2D g, HierarchyNode node) {
		Rectangle rect = node.getBounds();

		if (rect == null) {
			return;
		}

		if (isViewableAndDamaged(rect)) {


			if (node.isNetlistNode()) {
				g.setColor(leafFillColor);
			} else {
				g.setColor(fillColor);
			}

			// With an offset of 0, actRect equals the node bounds.
			int offset = 0;

			Rectangle actRect = new Rectangle(
					rect.x + offset, rect.y + offset, rect.width - 2 * offset,
				 rect.height - 2 * offset);

			StrokeFactory.fillRect(g, actRect);

			g.setColor(getForegroundColor());
			StrokeFactory.drawRect(g, actRect);

			Color nodeColor = getNodeColor(node);

			if (nodeColor != null) {
				Composite comp = g.getComposite();
				g.setComposite(HColorUtils.createComposite(1));
				g.setColor(nodeColor);
				g.fill(rect);
				g.setComposite(comp);
			}

			drawLabel(g, node.getName() + " (" + node.getSize() + ")",nodeColor,actRect);
		}

		// Connectors form a horizontal bus half the spacing below the node; for example, a bottom
		// edge at y=100 with spacing 20 puts the bus at y=110. A vertical line runs from the node
		// down to the bus, and one from each child's top edge up to it.
		if (node.getTotalWidth() > 0) {
			g.setColor(getForegroundColor());

			Rectangle nodeRect = node.getBounds();
			int y = nodeRect.y + nodeRect.height + treeModel.getSpacing() / 2;
			int x = nodeRect.x + nodeRect.width / 2;
			int miny = nodeRect.y + nodeRect.height;

			Rectangle firstRect = node.firstLaidOutChild().getBounds();
			int firstX = firstRect.x + firstRect.width / 2;

			Rectangle lastRect = node.lastLaidOutChild().getBounds();
			int lastX = lastRect.x + lastRect.width / 2;

			// With a single laid-out child, first and last centres coincide and the zero-length
			// bus is skipped.
			if (firstX != lastX)
				g.drawLine(firstX, y, lastX, y);
			g.drawLine(x, miny, x, y);

			Iterator chit = node.getChildren();
			while (chit.hasNext()) {
				HierarchyNode child = (HierarchyNode) chit.next();
				Rectangle childRect = child.getBounds();
				if (childRect == null) {
					continue;
				}

				int childX = childRect.x + childRect.width / 2;
				int childY = childRect.y;

				g.draw(new Line2D.Float(childX, childY, childX, y));
			}
		}

		// Children are visited even when this node lies outside the damaged area, since their
		// boxes sit elsewhere and may still need painting.
		for (Iterator cit = node.getChildren(); cit.hasNext(); ) {
			HierarchyNode child = (HierarchyNode) cit.next();

			drawNode(g, child);
		}
	}


	/**
	 * Selection wins over highlight. A null result means no tint, and drawLabelInRect then uses
	 * the plain text colour in a regular font.
	 */
	private Color getNodeColor(HierarchyNode node) {
		Color nodeColor = null;

		if (project.getSelection().isSelectedItem(node.getSelectable())) {
			nodeColor = getSelectionColor();
		}
		else {
			Color c = project.getHighlight().getColor2(node.getSelectable());

			if (c != null) {
				nodeColor = c;
			}
		}
		return nodeColor;
	}


	/**
	 * Flat-view painter: nested boxes from visual bounds, with leaf boxes in the leaf colour.
	 * Children are painted before this box's outline and labels, so the parent's border and header
	 * text stay on top. A box outside the damaged area is skipped together with all its children.
	 */
	private void drawNodeWithDepth(Graphics2D g, HierarchyNode node, int depth) {
		Rectangle rect = node.getVisualBounds();

		if (rect == null) {
			return;
		}

		if (isViewableAndDamaged(rect)) {


			Rectangle actRect = new Rectangle(
					rect.x, rect.y, rect.width,
				 rect.height);

			if (node.getChildCount() == 0) {
				g.setColor(leafFillColor);
				StrokeFactory.fillRect(g, actRect);
			} else {
				g.setColor(fillColor);
				g.fill(rect);
			}

			Color nodeColor = getNodeColor(node);

			if (nodeColor != null) {
				Composite comp = g.getComposite();
				g.setComposite(HColorUtils.createComposite(1));
				g.setColor(nodeColor);
				g.fill(rect);
				g.setComposite(comp);
			}

			for (Iterator chit = node.getChildren(); chit.hasNext(); ) {
				HierarchyNode child = (HierarchyNode) chit.next();

				drawNodeWithDepth(g, child, depth + 1);
			}

			g.setColor(getForegroundColor());
			StrokeFactory.drawRect(g, actRect);

			String name = node.getName();

			// The header strip spans 80% of the box width, with a height taken from the geometry's
			// gap for this box; the name goes left-aligned in it and the size right-aligned in the
			// remaining width.
			Rectangle textRect = new Rectangle(actRect.x, actRect.y,
											   (int) (actRect.width * 0.8f),
											   treeModel.getGap(actRect));



			// inset text
			int inset = (int)(textRect.height * 0.15f);

			Rectangle insetTextRect = GeometryUtils.inset(textRect, inset, inset, inset, inset);


			drawLabelInRect(g, name,nodeColor, insetTextRect,null,Alignment.LEADING);

			// The size label's area starts at the right edge of the inset name area and runs to
			// the box's right edge.
			Rectangle sizeRect = new Rectangle(insetTextRect.x+insetTextRect.width,
											   insetTextRect.y,
											   actRect.x+actRect.width-(insetTextRect.x+insetTextRect.width),
											   insetTextRect.height);

			Rectangle scaledSizeRec = GeometryUtils.scaleRect(sizeRect, 0.85f, 1.0f).getBounds();

			drawLabelInRect(g, node.getSize() + "",nodeColor, scaledSizeRec,null,Alignment.TRAILING);
		}
	}


	/**
	 * Picks vertical text when the box is at least three times taller than wide (for example
	 * 20×60), otherwise horizontal. Horizontal text uses the upper half of the box, inset by about
	 * 5% of the smaller side: a 200×40 box gives an inset of 2. Vertical text uses half the width,
	 * capped at the maximum text size and moved to the right edge.
	 */
	private void drawLabel(Graphics2D g, String label, Color color, Rectangle rect) {

		if (isDrawWorld()) {
			return;
		}

		Direction direction = rect.getHeight() >= rect.getWidth() * 3.0?Direction.VERTICAL:Direction.HORIZONTAL;

		Rectangle insetTextRect = new Rectangle(rect);

		if (direction==Direction.HORIZONTAL) {
			// use the upper half of the height
			insetTextRect.height = (int) (insetTextRect.height * 0.5);

			int inset = (int) (Math.min(rect.getWidth(), rect.getHeight()) * 0.05000000074505806);

			insetTextRect = GeometryUtils.inset(insetTextRect, inset, inset, -inset, inset);

		} else {

			//inset to 50%
			insetTextRect.width = (int) (insetTextRect.width * 0.5);

			insetTextRect.width = Math.min(insetTextRect.width,
										   getMaxViewableTextSize());

			//move to right side
			insetTextRect.x	+= rect.width - insetTextRect.width;

			int inset = (int) (rect.getWidth() * 0.05000000074505806);

			insetTextRect = GeometryUtils.inset(insetTextRect, inset, -inset, inset, inset);

		}



		drawLabelInRect(g,label,color,insetTextRect,direction,null);
	}

	/**
	 * Nothing is drawn in world mode or when the area is shorter than the minimum viewable text
	 * size. Missing direction and alignment default to horizontal and leading. When the fitter
	 * returns no font, the label is dropped; a tinted node draws its label bold in the tint
	 * colour.
	 */
	private void drawLabelInRect(Graphics2D g, String label,Color color,Rectangle rect
						   ,Direction m_direction,Alignment m_alignment) {

		if (isDrawWorld()) {
			return;
		}

		if (getMinViewableTextSize() > rect.height) {
			return;
		}

		if (m_direction==null) {
			m_direction = Direction.HORIZONTAL;
		}

		if (m_alignment==null) {
			m_alignment = Alignment.LEADING;
		}

		if (m_direction==Direction.HORIZONTAL) {
			// The text thickness is capped at the maximum viewable size by changing the caller's
			// rectangle, so callers pass freshly built rectangles.
			rect.height = Math.min(rect.height,getMaxViewableTextSize());
		} else {
			rect.width = Math.min(rect.width,getMaxViewableTextSize());
		}


		FitResult fitResult = textRenderer.fit(g, rect, label,m_direction,m_alignment);

		if (fitResult.font != null) {

			if (color==null) {
				g.setColor(textColor);
				g.setFont(fitResult.font);
			} else {
				g.setColor(color);
				g.setFont(fitResult.font.deriveFont(Font.BOLD));
			}
			g.drawString(label, fitResult.originX, fitResult.originY);
		}
	}





	/**
	 * Relies on hoveredObject set by updateCursorShape. Only select mode and non-gate-level
	 * instances or primitives are accepted. The dragged object becomes the selection cursor if
	 * already selected, otherwise it replaces the selection, and then it is exported as a copy
	 * drag.
	 */
	public void beginDrag(MouseEvent e) {


		if (project.getMainWindow().getActiveProjectTab().getMode() !=
			 InteractionMode.SELECT_MODE) {
			return;
		}

		boolean isPrimitives = hoveredObject.getKind() == ObjectType.PRIMITIVES;
		boolean isInstance  = hoveredObject.getKind() == ObjectType.INSTANCE;

		if (!isPrimitives &&
			!isInstance) {
			return;
		}

		if (isPrimitives) {
			if (((PrimitiveNetlist)hoveredObject).isGateLevel()) {
				return;
			}
		}
		else if (((HierInstance)hoveredObject).isGateLevel()) {
			return;
		}

		//site or BEL constraint creation is active
		boolean constrained = (project.getDndModeValue() ==
							   ConstraintMode.CREATE_SITE_CONST_MODE ||
							   project.getDndModeValue() ==
							   ConstraintMode.CREATE_BEL_CONST_MODE);

		//during constraint creation only leaf instances can be dragged
		if (isInstance) {
			HierInstance inst = (HierInstance)hoveredObject;
			if (constrained && !inst.isLeaf()) {
				return;
			}
		}

		SelectionModel selection = project.getSelection();
		int index = selection.indexOf(hoveredObject);

		if (index >= 0) { //this selectable is already selected
			selection.setCursorIndex(index,this);
		}
		else {
			selection.clearSelected(this);
			selection.add(hoveredObject,this);
		}

		getTransferHandler().exportAsDrag(this, e, TransferHandler.COPY);

	}

	@Override
	protected int getMinFitMargin() {
		// Flat view returns a fixed 100000; tree view returns twice the horizontal spacing, for
		// example 30 for a spacing of 15.
		return isFlatView()?100000:treeModel.getHSpacing()*2;
	}


	/**
	 * Going up is possible only when the current root node stands for an instance.
	 */
	public boolean canGoUp() {
		return treeModel.getRoot().isInstance();
	}

	public boolean canPushIntoSelection() {
		Selectable sel = project.getSelection().getCursor();
		if (sel==null) {
			return false;
		}

		if (sel.getKind()!=ObjectType.INSTANCE) {
			return false;
		}

		return canEnterInstance( (HierInstance) sel);

	}

	/**
	 * Rejects the instance already shown as root; otherwise it requires a non-leaf instance whose
	 * master view is hierarchical.
	 */
	public boolean canEnterInstance(HierInstance inst) {
		if (treeModel.getRoot().isInstance()) {
			if (treeModel.getRoot().getInstance().equals(inst)) {
				return false;
			}
		}
		return !inst.isLeaf() && inst.getMasterView().isHierarchical();
	}


	/**
	 * Casts the selection cursor to an instance without checking, so callers must check
	 * canPushIntoSelection first.
	 */
	public void pushIntoSelection() {
		Selectable sel = project.getSelection().getCursor();

		controller.showHierarchy( (HierInstance) sel,treeModel.isFitWidth());

	}


	/**
	 * Shows the parent of the current root instance and keeps the current fit-width mode; callers
	 * must check canGoUp, which guarantees the root is an instance.
	 */
	public void goUp() {
		HierInstance instance = treeModel.getRoot().getInstance();
		HierInstance parent = design.getParentHierInstance(instance);

		controller.showHierarchy(parent,treeModel.isFitWidth());
	}


	/**
	 * When drawing the whole world, every shape counts as visible, so nothing is clipped away.
	 */
	@Override
	public boolean isViewableAndDamaged(Shape s) {
		return isDrawWorld() || super.isViewableAndDamaged(s);
	}

	@Override
	public boolean isViewableAndDamaged(Rectangle rect) {
		return isDrawWorld() || super.isViewableAndDamaged(rect);
	}



	/**
	 * Colours are read from preferences on each call, so preference changes take effect on the
	 * next paint.
	 */
	@Override
	public Color getBackgroundColor() {
		return m_prefs.getColor(RenderElement.INST_HIER_BACKGROUND);
	}

	@Override
	public Color getForegroundColor() {
		return m_prefs.getColor(RenderElement.INST_HIER_FOREGROUND);
	}

	@Override
	public Color getSelectionColor() {
		return m_prefs.getColor(RenderElement.INST_HIER_SELECTION);
	}

	@Override
	public Color getMarkerColor() {
		return m_prefs.getColor(RenderElement.INST_HIER_MARKERS);
	}

	@Override
	protected ViewInteractionTool createMultiModeSupport() {
		return createModeSupport();
	}

}
