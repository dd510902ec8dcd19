package ui.frmwork.graphical;

import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.actions.SubMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.SelectAreaDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.InteractionMode;
import ui.utils.HSystem;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Triplet;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.AppStatusBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.OffscreenCanvas;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.BaseTab;

/**
 * The base class for graphical views that draw objects in a scrollable and zoomable logical space, with selection, tooltips,
 * undoable view positions and an offscreen canvas.
 *
 * Every GraphicalView contains a ViewInteractionTool which supports a set of interactive "modes"; the "mode" is a state identifier
 * for the behavior of the view.
 */
public abstract class GraphicalView extends HPanel implements ActionListener, Scrollable, ChangeListener, FrameworkEventListener, UndoableComponent, ZoomableComponent, ScrollZoomTarget, ResourceHolder, STRComponent {

	public static final int NO_MODE = 0;
	public static final int ZOOM_AREA_MODE = 1;
	public static final int SELECT_AREA_MODE = 2;
	public static final int ZOOM_MULTI_MODE = 3;
	private static final float PADDING_RATIO = 0.25f;
	protected Triplet m_prevGC;
	/**
	 * The dismiss delay is never below 15 seconds, even if the preference sets it lower.
	 */
	private static final int toolTipDismissDelay = Math.max(15000, Preferences.getInstance().getPreference("TOOLTIP_DISMISS_DELAY", 15000));
	protected static final int MARGIN = (0);
	public BaseTab m_baseTab;
	public BaseView m_view;
	public JFrame m_toplevelWindow;// application's top-level frame

	public Preferences m_prefs;
	public UndoDelegate m_undoDelegate;
	public ViewInteractionTool m_multiModeSupport;
	public WheelScrollHandler m_wheelSupport;
	private ArrayList foundObjects;
	public Selectable m_prevFoundObject;
	private String prevToolTipText;
	protected DropTarget m_dropTarget;
	private static final long NO_TIME = 0;
	private long lastToolTipTime = NO_TIME;
	private Rectangle paintRegion;//the dirty rect, absolute log coordinates areas
	private static final int MAX_INT = Integer.MAX_VALUE;
	/**
	 * A rectangle centred on the origin spanning the full int range on each axis, used as
	 * "everything is dirty". Its x is about -1.07e9 and its width Integer.MAX_VALUE.
	 */
	public static final Rectangle ms_largeRect = new Rectangle((int) ((double) -MAX_INT / 2),
			(int) ((double) -MAX_INT / 2),
			MAX_INT,
			MAX_INT);
	/**
	 * Starts as the whole logical plane so that the first real paint redraws everything.
	 */
	private Rectangle dirtyRegion = ms_largeRect;
	private static Dimension screenSize = SwingUtils.getScreenSize();
	protected OffscreenCanvas m_canvas;
	private boolean initialZoomDone;
	public Rectangle m_viewableAndDamaged;
	private Rectangle viewableAreaCache;
	Boolean canZoomInCache;
	Boolean canZoomOutCache;
	protected ToolBar m_toolBar;
	private boolean stateChanging;
	private ArrayList lastPickList = new ArrayList();
	private int paintCount = 0;
	private int pickIndex = 0; //index for pick
	private boolean m_isDead;
	double zoomFitScale;
	private JScrollPane m_scrollPane;
	private ViewportHost worldViewOverview;
	private boolean drawEverything = false;
	public boolean m_isDrawWorld = false;
	private boolean disableDraw = false;
	private boolean printing = false;
	private CursorExtension cursorExtension = new CursorExtension();
	public Runnable m_strRunnable;
	private MouseEvent m_lastStrMouseEvent;
	private HResource m_resource;

	public GraphicalView (BaseTab baseTab, BaseView baseView, HResource resource) {
		m_baseTab = baseTab;
		m_view = baseView;
		m_prefs = Preferences.getInstance();

		setResource(resource);
	}

	protected void initGraphicalView () {
			foundObjects = new ArrayList(4);
			m_prevFoundObject = null;
			prevToolTipText = null;
			String label = "Graphical view";
			HToolTipUtils.setToolTipText(this, RdiResource.GraphicalView_GRAPHICAL_VIEW);
		initComponents();

	}

	/**
	 * Initialize all the GraphicalView components
	 */
	private void initComponents () {
		m_undoDelegate = new UndoDelegate(this, Integer.MAX_VALUE);
		m_multiModeSupport = createMultiModeSupport();
		m_wheelSupport = createWheelSupport();
		m_dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY, m_multiModeSupport);
		m_dropTarget.setActive(true);
		setAutoscrolls(true);
		if(getBaseTab() != null)
			getBaseTab().getSelection().addEventListener(this);
		HSTRUtils.registerComponent(this);
	}

	/** Subclasses may override to return a List of status information. Returns null by default. */
	protected List getInfoStatus () {
		return null;
	}

	/** Create the multimode support for this view. Subclasses must override. */
	protected abstract ViewInteractionTool createMultiModeSupport ();

	private WheelScrollHandler createWheelSupport () {
		return new WheelScrollHandler(this);
	}

	public ViewInteractionTool getMultiModeSupport () {
		return m_multiModeSupport;
	}

	/**
	 * This reports the logical width of the view - that is, the maximum width that the view would occupy if fully expanded.
	 * @return the logical width
	 */
	public abstract int getLogWidth ();

	/**
	 * This reports the logical height of the view - that is, the maximum height that the view would occupy if fully expanded.
	 * @return the logical height
	 */
	public abstract int getLogHeight ();

	/**
	 * This reports the minimum logical units that may be shown in each direction.
	 */
	public abstract int getMinLogUnits ();

	/**
	 * Find the minimum "fit-margin" for this view: the minimum number of logical units that need to surround an area when fitting it.
	 * @return the minimum margin to add, in logical space
	 */
	protected int getMinFitMargin () {
		// One fortieth of the shorter logical side; for a 4000x2000 space this is 50 units.
		return Math.min(getLogWidth(), getLogHeight()) / 40;
	}

	/**
	 * Get the logical padding to apply. This is currently always 0.
	 */
	public int getLogPadding () {
		int padding = (int) ((PADDING_RATIO) * ((Math.max(getLogWidth(), getLogHeight()))));
		return MARGIN;
	}

	/**
	 * Return the padded width (as it currently stands)
	 */
	public final int getPaddedLogWidth () {
		return getLogWidth() + getLogPadding();
	}

	/**
	 * Return the padded height (as it currently stands)
	 */
	public final int getPaddedLogHeight () {
		return getLogHeight() + getLogPadding();
	}

	/**
	 * Get the viewport that this view is embedded in.
	 */
	public final JViewport getViewport () {
		//the parent, assuming this is added to a viewport
		return (JViewport) getParent();
	}

	protected void processComponentResized () {
	}

	/**
	 * Return the current MULTI-MODE
	 * @return the mode
	 */
	public final int getMode () {
		return m_multiModeSupport.getMode();
	}

	/**
	 * Set the current MULTI-MODE
	 * @param mode the mode
	 */
	public final void setMode (int mode) {
		m_multiModeSupport.setMode(mode);
	}

	/**
	 * Set the scroll pane in which this view is contained.
	 */
	public final void setScrollPane (JScrollPane scrollPane) {
		m_scrollPane = scrollPane;
		m_scrollPane.addComponentListener(new ViewportResizeListener(this));
	}

	/**
	 * Set the world view overview that tracks this view.
	 */
	public void setWorldViewOverview (ViewportHost overview) {
		worldViewOverview = overview;
	}

	public ViewportHost getWorldViewOverview () {
		return worldViewOverview;
	}

	@Override
	public void addNotify () {
		super.addNotify();
		// The view must already be inside a JViewport; getViewport casts the parent and fails
		// otherwise.
		getViewport().addChangeListener(this);
		//if the viewport is in a scrollpane, use that one
		if(m_scrollPane == null && getViewport().getParent() instanceof JScrollPane) {
			setScrollPane((JScrollPane) getViewport().getParent());
		}
		CursorExtension cursorExt = getCursorExt();
		if(cursorExt != null) {
			Component parent = SwingUtilities.getRoot(this);
			JLayeredPane layeredPane = null;
			if(parent instanceof JFrame) {
				layeredPane = ((JFrame) parent).getRootPane().getLayeredPane();
			} else if(parent instanceof JDialog) {
				layeredPane = ((JDialog) parent).getRootPane().getLayeredPane();
			} else {
				// Only frame or dialog roots get the cursor overlay, which is put on the drag
				// layer so it draws above the other components.
				return;
			}
			layeredPane.add(cursorExt, JLayeredPane.DRAG_LAYER);
			parent.addComponentListener(cursorExt);
			cursorExt.setBounds(new Rectangle(parent.getSize()));
		}
	}

	@Override
	public void removeNotify () {
		// The overlay is removed before super.removeNotify, while the root can still be reached
		// through the hierarchy.
		CursorExtension cursorExt = getCursorExt();
		if(cursorExt != null) {
			Component parent = SwingUtilities.getRoot(this);
			JLayeredPane layeredPane = null;
			if(parent instanceof JFrame) {
				layeredPane = ((JFrame) parent).getRootPane().getLayeredPane();
			} else if(parent instanceof JDialog) {
				layeredPane = ((JDialog) parent).getRootPane().getLayeredPane();
			} else {
				super.removeNotify();
				return;
			}
			layeredPane.remove(cursorExt);
			parent.removeComponentListener(cursorExt);
		}
		super.removeNotify();
	}

	@Override
	protected void processMouseMotionEvent (MouseEvent e) {
		m_multiModeSupport.trackMousePoint(e.getPoint());
		if(m_multiModeSupport.getMode() != 4 && m_multiModeSupport.getMode() != 1)
			updateStatusInfo(e);
		//The tooltip dismiss delay is long so that long tips stay visible. To keep it from delaying other updates,
		//it is set to 0 temporarily while the event is processed, and set back afterwards.
		boolean invokeToolTip = getMode() == 0 && (getActiveBaseTab() == null || getActiveBaseTab().getMode() == InteractionMode.SELECT_MODE);
		boolean button1Down = ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0);
		// While button 1 is held, or when the tooltip is not wanted, the event passes through
		// unchanged. Otherwise the dismiss delay is set to 0 around the event and restored
		// afterwards.
		if(!invokeToolTip || button1Down) {
			super.processMouseMotionEvent(e);
		} else {
			ToolTipManager.sharedInstance().setDismissDelay(0);
			repaint();
			super.processMouseMotionEvent(e);
			ToolTipManager.sharedInstance().setDismissDelay(getToolTipDismissDelay());
		}
	}

	/** Gets the current basetab for this interaction */
	@Override
	public BaseTab getActiveBaseTab () {
		return m_baseTab;
	}

	@Override
	public BaseTab getBaseTab () {
		return m_baseTab;
	}

	public BaseView getView () {
		return m_view;
	}

	@Override
	public JScrollBar getHorizontalScrollBar () {
		return m_scrollPane.getHorizontalScrollBar();
	}

	@Override
	public JScrollBar getVerticalScrollBar () {
		return m_scrollPane.getVerticalScrollBar();
	}

	@Override
	public boolean okToScrollVertically () {
		return true;
	}

	@Override
	public boolean okToScrollHorizontallly () {
		return true;
	}

	@Override
	public abstract void updateStatusInfo (MouseEvent e);

	@Override
	public abstract void updateCursorShape (MouseEvent e);

	@Override
	public abstract void showPopupMenu (MouseEvent e);

	@Override
	public void processMouseEntered (MouseEvent e) {
	}

	@Override
	public void processMouseExited (MouseEvent e) {
	}

	@Override
	public void processMousePressed (MouseEvent e) {
		m_lastStrMouseEvent = e;
		HSTRUtils.processSTREvent(m_strRunnable, false);
	}

	@Override
	public void processMouseReleased (MouseEvent e) {
	}

	@Override
	public void processMouseClicked (MouseEvent e) {
	}

	@Override
	public void processMouseDragged (MouseEvent e) {
	}

	@Override
	public void processMouseMoved (MouseEvent e) {
	}

	/**
	 * Hands a mouse event to the processor of its kind; false for a kind no processor takes.
	 */
	public boolean handleMouse (MouseEvent e) {
		switch (e.getID()) {
			case MouseEvent.MOUSE_ENTERED:  processMouseEntered(e);  return true;
			case MouseEvent.MOUSE_EXITED:   processMouseExited(e);   return true;
			case MouseEvent.MOUSE_PRESSED:  processMousePressed(e);  return true;
			case MouseEvent.MOUSE_RELEASED: processMouseReleased(e); return true;
			case MouseEvent.MOUSE_CLICKED:  processMouseClicked(e);  return true;
			case MouseEvent.MOUSE_DRAGGED:  processMouseDragged(e);  return true;
			case MouseEvent.MOUSE_MOVED:    processMouseMoved(e);    return true;
			default:                        return false;
		}
	}

	/**
	 * Return the length (the 2-D diagonal, or hypoteneuse) of this view's viewport in pixels.
	 */
	@Override
	public int getViewDiagonalLength () {
		Rectangle rect = getViewportArea();
		int w = rect.width, h = rect.height;
		return ((int) Math.sqrt(w * w + h * h));
	}

	/**
	 * Get the currently viewable region of the view, with coordinates taken from the scale factor and the top-left of the viewport.
	 * @return the viewport's log rectangle.
	 */
	@Override
	public Rectangle getViewableArea () {
		// The cache is cleared at the start of each paintComponent; between paints it can be stale
		// if the viewport scrolls or the scale changes outside a paint.
		if(viewableAreaCache != null)
			return viewableAreaCache;
		JViewport vp = getViewport();
		Point p = vp.getViewPosition();
		Point log = null;
		log = m_multiModeSupport.getLogPoint(p.x, p.y);
		double scaleFactor = m_multiModeSupport.getScaleFactor();
		// Viewport pixels divided by the scale give logical units, rounded to the nearest one. At
		// scale 0.5 an 800 pixel wide viewport shows 1600 logical units.
		int width = (int) ((vp.getWidth() / scaleFactor) + 0.5);
		int height = (int) ((vp.getHeight() / scaleFactor) + 0.5);
		return viewableAreaCache = new Rectangle(log.x, log.y, width, height);
	}

	/**
	 * Find the center of the viewable rectangle.
	 *
	 * @return the center of the viewable rectangle, treated as a point (will be rounded).
	 */
	@Override
	public Point getCenterLogPoint () {
		Rectangle r = getViewableArea();
		return new Point((int) r.getCenterX(), (int) r.getCenterY());
	}

	/**
	 * Find the center of the viewport rectangle.
	 *
	 * @return the center of the viewport rectangle, treated as a point (will be rounded).
	 */
	@Override
	public Point getCenterWinPoint () {
		Rectangle r = getViewportArea();
		return new Point((int) r.getCenterX(), (int) r.getCenterY());
	}

	public Dimension getMaxViewableDimension () {
		double scaleFactor = m_multiModeSupport.getScaleFactor();
		int width = (int) ((screenSize.getWidth() / scaleFactor) + 0.5);
		int height = (int) ((screenSize.getHeight() / scaleFactor) + 0.5);
		return new Dimension(width, height);
	}

	/**
	 * Get the maximum size for displayed text, based on the viewableArea. This allows mapping between screen text size and logical text size
	 */
	public int getMaxViewableTextSize () {
		return (int) (Math.max(1, Math.ceil(getViewableArea().getHeight() / 25)));
	}

	public int getMaxTextFontSize () {
		return (int) (17 * (SwingUtils.getScaleFactor() / 100f));
	}

	public int getMinViewableTextSize () {
		return (int) (Math.max(1, Math.ceil(getViewableArea().getHeight() / 200)));
	}

	/** Get the rectangle that presently is visible on the screen. */
	@Override
	public Rectangle getViewportArea () {
		JViewport vp = getViewport();
		Point p = vp.getViewPosition();
		return new Rectangle(p.x, p.y, vp.getWidth(), vp.getHeight());
	}

	/** Get the rectangle of the full logical space. */
	public Rectangle getLogViewportArea () {
		return new Rectangle(0, 0, getLogWidth(), getLogHeight());
	}

	/**
	 * Save the current view state on the undo stack.
	 */
	@Override
	public void saveUndoInfo () {
		saveUndoInfo(createUndoInfoForCurrentState());
	}

	/**
	 * Save the given undo information on the undo stack and update the toolbar.
	 */
	protected void saveUndoInfo (UndoInfo ui) {
		m_undoDelegate.saveUndoInfo(ui);
		updateToolbar();
	}

	/**
	 * Return the undo delegate of this view.
	 */
	public UndoDelegate getUndoDelegate () {
		return m_undoDelegate;
	}

	/**
	 * Show the "Select" menu - this is a submenu containing all Selectable items in the vicinity of the right-click. When clicked, a submenu item adds the object to the visible selection.
	 *
	 * @param menu the parent menu
	 */
	protected void showSelectMenu (JPopupMenu menu, MouseEvent e) {
		boolean addToSelection = e.isControlDown();
		String addText = "Add to selection";
		String selectText = "Select";
		String subMenuText = (addToSelection) ? "Add to selection" : "Select";
		HResource subMenuHelpID = (addToSelection) ? RdiResource.GraphicalView_ADD_TO_SELECTION : RdiResource.GraphicalView_SELECT;
		JMenu selectMenu = new SubMenu(subMenuText, subMenuHelpID);
		menu.add(selectMenu);
		foundObjects.clear();
		findObject(e, foundObjects);
		if(!foundObjects.isEmpty()) {
			for(Iterator itr = foundObjects.iterator(); itr.hasNext();) {
				Selectable selObj = (Selectable) itr.next();
				Icon menuIcon = getBaseTab().getIconForObject(selObj, true);
				String label = selObj.getName();
				String type = selObj.getTypeName();
				// The type is put in front of the name unless the name equals the type or already
				// contains it followed by a space. Labels are then cut to 64 characters.
				if(!label.equals(type) && (!label.contains(type + " ")))
					label = type + " " + label;
				label = Strings.truncate(label, 64);
				MenuItem menuItem = new MenuItem(label, (HResource) null);
				HToolTipUtils.setToolTipText(menuItem, label);
				if(menuIcon != null)
					menuItem.setIcon(menuIcon);
				selectMenu.add(menuItem);
				menuItem.addActionListener(new SelectMenuAction(this, selObj, addToSelection));
			}
		} else {
			selectMenu.setEnabled(false);
		}
	}

	/**
	 * Return an UndoInfo object that represents this graphical view in its present state.
	 *
	 * @return the UndoInfo object to be included in the UndoStack
	 */
	@Override
	public UndoInfo createUndoInfoForCurrentState () {
		return new ViewUndoInfo(this);
	}

	/**
	 * Apply an UndoInfo object to the view. Subclasses may override.
	 */
	@Override
	public void applyUndoInfo (UndoInfo undoInfo) {
		if(undoInfo != null)
			((ViewUndoInfo) undoInfo).apply();
	}

	/**
	 * Find the object at the location of the mouse event, collecting all objects found there in the given list.
	 */
	public final Selectable findObject (MouseEvent e, ArrayList found) {
		return findObject(new Point(e.getX(), e.getY()), found);
	}

	/**
	 * Return the list of objects found by the last search.
	 */
	public ArrayList getAllFoundObjects () { //query only method
		return foundObjects;
	}

	protected Selectable findValidSelectable (MouseEvent e, ArrayList found) {
		return findObject(e, found);
	}

	/**
	 * This method takes an input Point (in the WINDOW's coordinate space) and returns a Selectable, if one could be found.
	 */
	public abstract Selectable findObject (Point inputPoint, ArrayList foundObjs);

	/**
	 * Find all objects within the given area.
	 */
	protected abstract Collection findObjects (Rectangle selectArea);

	/**
	 * Return the items within the area that are valid for selection; by default all objects found there.
	 */
	protected Collection findValidSelectables (Rectangle selectArea) {
		return findObjects(selectArea);
	}

	/**
	 * Select all objects that are within the area. If objects of more than one kind are found, a SelectAreaDialog lets the user choose;
	 * otherwise the objects are passed to the selection.
	 */
	public final void selectObjects (Rectangle area, boolean addToSelection) {
		Collection col = findValidSelectables(area);
		if(col == null)
			return;

		if(col.isEmpty()) {
			MessageDialogs.showMessage(getTopLevelFrame(), "Nothing to select", "Select Area", JOptionPane.INFORMATION_MESSAGE);
		} else {
			HashSet typeSet = new HashSet();
			for(Iterator itr = col.iterator(); itr.hasNext();) {
				Selectable next = (Selectable) itr.next();
				typeSet.add(next.getKind());
			}
			// Objects of mixed kinds go to a dialog where the user chooses; objects of a single
			// kind are applied directly.
			if(typeSet.size() > 1)//Select items of only the mutually selectable type
				new SelectAreaDialog(getTopLevelFrame(), getActiveBaseTab(), this, col).showDialog();
			else {
				// With the flag set the selection is replaced by these objects; otherwise they are
				// added to it.
				if(addToSelection)
					getBaseTab().getSelection().replaceAll(col.iterator(), this);
				else
					getBaseTab().getSelection().addAllFromIterator(col.iterator(), this);
			}

		}
	}

	/**
	 * Chooses an object under a particular single MouseEvent e and toggles its selected status.
	 * To peal off the layers of objects, you can toggle between them by clicking.
	 * This is somewhat crude, but allows multiple objects to be found easily at the same point.
	 **/
	public void selectObject (MouseEvent e) {
		SelectionModel selection = getBaseTab().getSelection();
		// A plain click replaces the selection with one object picked from the overlapping hits. A
		// control click toggles the topmost hit in the selection and focuses it if it is now
		// selected.
		if(!e.isControlDown()) {
			ArrayList foundVector = new ArrayList();
			findValidSelectable(e, foundVector);
			Selectable selObj = pickObject(foundVector);
			foundObjects.clear();
			foundObjects.addAll(foundVector);
			selectObject(selObj, true);
		} else {
			Selectable selObj = findValidSelectable(e, null);
			if(selObj != null) {
				selectObject(selObj, false);
				if(selection.isSelectedItem(selObj)) {
					selection.focus(selObj);
				}
			}
		}
	}

	public void selectObject (Selectable selObj, boolean deselect) {
		SelectionModel selection = getBaseTab().getSelection();
		if(deselect) {
			selection.clearSelected(this);
		}

		if(selObj != null) {
			if(!selection.isSelectedItem(selObj)) {
				selection.add(selObj, this);
			} else {
				selection.remove(selObj, this);
			}
		}
	}

	/**
	 * Chooses an object when we have a list of objects from which to pick. The idea is to make this behave more naturally,
	 * as it should remember which object you picked previously. So we keep a list of the last found selectables in memory and if there is a match we increment the index by one. If no match we go back to zero.
	 *
	 * @return the Selectable to use, or null if the list is empty.
	 */

	protected Selectable pickObject (ArrayList foundObject) {
		// Clicking again at the same place with the same list of hits cycles through them: the
		// second click picks index 1, then 2, and wraps with the modulo. Any change in the list
		// starts again at index 0.
		if(foundObject.isEmpty()) {
			updateLastPickList(foundObject);
			return null;
		}//if

		Selectable selObj = (Selectable) foundObject.get(0);
		//if the lists aren't the same size, just replace with the one we found.
		if(lastPickList.size() != foundObject.size()) {
			updateLastPickList(foundObject);
			return selObj;
		}

		//if all the selectables in the lists aren't equal, replace last list with the one found
		for(int i = 0; i < foundObject.size(); ++i) {
			Selectable lastSel = (Selectable) lastPickList.get(i);
			Selectable foundSel = (Selectable) foundObject.get(i);
			if(!foundSel.equals(lastSel)) {//not the same get out.
				updateLastPickList(foundObject);
				return selObj;
			}
		}//for loop

		//if we got here, we found a match, increment the pickIndex, mod circulate to list size and return the object.
		selObj = (Selectable) foundObject.get(++pickIndex % foundObject.size());
		return selObj;
	}

	/**
	 * A null list clears the memory; handleEvent does this for selection events from other
	 * sources, so the next click starts from the first hit again.
	 */
	private void updateLastPickList (ArrayList foundObject) {
		pickIndex = 0;//reset back to zero
		if(foundObject != null) {
			lastPickList = new ArrayList(foundObject);
		} else {
			lastPickList.clear();
		}
	}

	/**
	 * Retrieve the tool tip for the object under the mouse.
	 * @param e the MouseEvent received.
	 * @return the tooltip text (actually HTML) of the object found, or null.
	 */
	@Override
	public String getToolTipText (MouseEvent e) {
		if(isDead() || isBusy())
			return null;

		long now = TimeUtils.now();
		// Only a negative elapsed time, a clock that went backwards, suppresses the tooltip.
		if(now - lastToolTipTime < 0)
		{
			return null;
		}

		String tipText = null;
		//get the object that this tip belongs to
		Selectable obj = findObject(e, null);
		if(obj != null) {
			// When the same object is still under the mouse, the cached HTML is reused rather than
			// rebuilt on every mouse move.
			boolean isPrevObj = m_prevFoundObject != null && m_prevFoundObject.equals(obj);
			if(isPrevObj)
				tipText = prevToolTipText;
			else {
				//the short description
				tipText = obj.getDescription2(false);
				// The tip and cache are updated only when the object has a short description;
				// otherwise null is returned and the previous cache entry is kept.
				if(Strings.isValid(tipText)) {
					//now to handle the detailed info
					String detailedInfo = getDetailedInfo(obj);
					if(Strings.isValid(detailedInfo)) {
						//concat these two
						tipText = "<b>" + tipText + "</b>" + detailedInfo;
					}
					tipText = HTMLUtils.createHTMLString(tipText, false);

					prevToolTipText = tipText;
					m_prevFoundObject = obj;
					lastToolTipTime = now;
				}
			}
		}
		return tipText;
	}

	/**
	 * Return the status bar of the view; null by default.
	 */
	protected AppStatusBar getStatusBar () {
		return null;
	}

	/**
	 * Display text in a field of the status bar.
	 */
	protected final boolean displayInfo (int field, String text) {
		if(getStatusBar() != null) {
			getStatusBar().setInfoLabel(field, text);
			return true;
		}
		return false;
	}

	protected final boolean showInfos (boolean visible) {
		if(getStatusBar() != null) {
			getStatusBar().updateInfoLabels(visible);
			return true;
		}
		return false;
	}

	/**
	 * Get detailed information for tooltip text. Can be overridden by subclasses. Default behavior is to return an empty string.
	 *
	 * @param sel the <code>Selectable</code> for which detailed information is provided.
	 *
	 * @return the detailed information.
	 */
	protected String getDetailedInfo (Selectable sel) {
		return "";
	}

	/** Set a new viewable area, which will affect the scroll and scale rendering. */
	public void setViewableArea (Rectangle viewableArea) {
		setViewableArea(viewableArea, true);
	}

	/**
	 *
	 * Set a new viewable area, which will affect the scroll and scale rendering. If saveUndoInfo is set, this will invoke saveUndoInfo on this object.
	 */
	public void setViewableArea (Rectangle viewableArea, boolean saveUndoInfo) {
		setViewableArea(viewableArea, saveUndoInfo, true);
	}

	/**
	 *
	 * Set a new viewable area, which will affect the scroll and scale rendering. If saveUndoInfo is set, this will invoke saveUndoInfo on this object.
	 */
	public void setViewableArea (Rectangle viewableArea, boolean saveUndoInfo, boolean fitInside) {
		if(saveUndoInfo)
			saveUndoInfo();

		viewableArea = fitRectangleToAspect(viewableArea, fitInside);

		JViewport vp = getViewport();

		// A requested area smaller than the minimum logical units, or a viewport not yet laid out
		// (size 0), leaves the view unchanged. Undo info has already been saved at that point.
		if(viewableArea.width < getMinLogUnits() || viewableArea.height < getMinLogUnits() || vp.getWidth() <= 0 || vp.getHeight() <= 0)
			return;

		double S1 = ((double) vp.getWidth()) / viewableArea.width;
		double S2 = ((double) vp.getHeight()) / viewableArea.height;
		// The smaller of the two scales is used so that the whole area fits in both directions;
		// after fitRectangleToAspect both are close to equal.
		double scaleFactor = Math.min(S1, S2);

		//this will reset the overflow params
		m_multiModeSupport.setScaleFactor(scaleFactor);
		m_multiModeSupport.computeOverflow(vp.getWidth(), vp.getHeight());

		Dimension d = m_multiModeSupport.getPaddedSize();
		setPreferredSize(d);
		setSize(d);

		//scroll to the beginning log point
		Point vpPoint = viewableArea.getLocation(); //eventual position of top left, in log space
		vpPoint = m_multiModeSupport.getWinPoint(vpPoint.x, vpPoint.y); //still top left, in win space

		//set it..
		vp.setViewPosition(vpPoint);
		Rectangle visRect = getVisibleRect();
		// Scrolling one pixel left and then one right makes the viewport clamp the new position to
		// the component bounds and settle it in the middle.
		scrollRectToVisible(new Rectangle(visRect.x - 1, visRect.y, visRect.width, visRect.height));
		scrollRectToVisible(new Rectangle(visRect.x + 1, visRect.y, visRect.width, visRect.height));
		repaintAll();
	}

	/**
	 * Given a desired viewable area, fit it to the aspect ratio of the current viewable area, keeping its center.
	 */
	private Rectangle fitRectangleToAspect (Rectangle rect, boolean retainBounds) {
		Rectangle visRect = getViewableArea();
		double visAspect = visRect.getHeight() / visRect.getWidth();
		double rectAspect = rect.getHeight() / rect.getWidth();

		double newHeight = rect.getHeight();
		double newWidth = rect.getWidth();

		// For example, with a viewport aspect (height/width) of 0.5 and a requested 100x100 area,
		// fitInside widens it to 200x100 so all of it stays visible. Otherwise it meets the
		// viewport aspect halfway: height 100*(0.5+0.25)=75, width 150.
		if(retainBounds) { //enlarge one side so the whole rectangle stays visible
			if(rectAspect > visAspect) {
				newWidth = (rect.getHeight() / visAspect);
			} else if(visAspect > rectAspect) {
				newHeight = (rect.getWidth() * visAspect);
			}
		} else { //meet halfway between both aspects
			double averageDiff = Math.abs(rectAspect - visAspect);
			if(rectAspect > visAspect) {
				newHeight = (rect.getWidth() * (visAspect + (averageDiff / 2)));//
				newWidth = (newHeight / visAspect);
			} else if(visAspect > rectAspect) {
				newWidth = (rect.getHeight() / (rectAspect + (averageDiff / 2)));
				newHeight = (newWidth * visAspect);
			}
		}

		//the requested center point
		int centerX = (int) rect.getCenterX();
		int centerY = (int) rect.getCenterY();
		//the new start pt
		int startX = centerX - ((int) newWidth / 2);
		int startY = centerY - ((int) newHeight / 2);

		return new Rectangle(startX, startY, (int) newWidth, (int) newHeight);
	}

	/**
	 * Adjust the current viewableArea, if necessary, usually after the view was resized. If the visible logical size exceeds the padded
	 * logical size in both directions, the view is zoomed to fit; if only in one direction, the overflow and the size are recomputed.
	 */
	public void adjustViewableArea () {
		//the padded size
		int paddedLogicalWidth = getPaddedLogWidth();
		int paddedLogicalHeight = getPaddedLogHeight();
		//get the viewport width
		JViewport vp = getViewport();
		int vpWidth = vp.getWidth();
		int vpHeight = vp.getHeight();

		//the scale factor
		double scaleFactor = m_multiModeSupport.getScaleFactor();
		int visWidth = (int) ((vpWidth / scaleFactor) + 0.5);
		int visHeight = (int) ((vpHeight / scaleFactor) + 0.5);

		// The view only shrinks here: zoom to fit when the viewport shows more than the padded
		// logical space on both axes. If it is larger on only one axis, just the overflow and size
		// are recomputed and the scale stays.
		if((visWidth > paddedLogicalWidth) && (visHeight > paddedLogicalHeight)) { //both are smaller
			//zoom fit
			zoomFit(vpWidth, vpHeight);
		} else if((visWidth > paddedLogicalWidth) || (visHeight > paddedLogicalHeight)) { //one is smaller
			//reset the overflow
			m_multiModeSupport.computeOverflow(vpWidth, vpHeight);
			Dimension d = m_multiModeSupport.getPaddedSize();
			//resize
			setPreferredSize(d);
			setSize(d);
		}
	}

	/**
	 * Convenience method to fit a rectangle to the viewable area, presumably resetting the scroll and/or scale.
	 */
	public void fitViewableArea (Rectangle area, boolean addMargins) {
		if(area == null)
			return;
		area = calculateFitRectangle(area, addMargins);
		//fit the area
		setViewableArea(area);
		updateToolbar();
	}

	/**
	 * Convenience method to fit a rectangle to the viewable area, presumably resetting the scroll and/or scale.
	 */
	public void fitViewableArea (Rectangle area, int deltaSize, int deltaYSize) {
		int minFitMargin = getMinFitMargin();
		deltaSize = Math.max(deltaSize, minFitMargin);
		deltaYSize = Math.max(deltaYSize, minFitMargin);

		//recalculate the rectangle with this adjustedFitMargin
		area = new Rectangle(area.x - (deltaSize / 2), area.y - (deltaYSize / 2), area.width + deltaSize, area.height + deltaYSize);
		//fit the area
		setViewableArea(area);
		updateToolbar();
	}

	/**
	 * Calculate the fit rectangle for the (x,y,w,h). This is used to calculate a margin around an area so that it doesn't look so constricted. To turn margins off, use <code>fitViewableArea(area, false)</code>.
	 */
	public Rectangle calculateFitRectangle (Rectangle area, boolean addMargins) {
		//rounding up...
		int deltaSize = (addMargins) ? (int) (area.getWidth() * 0.25 + 0.5) : MARGIN;//0.25
		int deltaYSize = (addMargins) ? (int) (area.getHeight() * 0.25 + 0.5) : MARGIN;//0.25
		int minFitMargin = (addMargins) ? getMinFitMargin() : MARGIN;

		deltaSize = Math.max(deltaSize, minFitMargin);
		deltaYSize = Math.max(deltaYSize, minFitMargin);

		//recalculate the rectangle with this adjustedFitMargin
		area = new Rectangle(area.x - (deltaSize / 2), area.y - (deltaYSize / 2), area.width + deltaSize, area.height + deltaYSize);
		return area;
	}

	/**
	 * Control the drawing of all objects.
	 */
	public void setDrawEverything (boolean drawAll) {
		drawEverything = drawAll;
	}

	/**
	 * Find out if this is drawing all objects.
	 */
	public boolean isDrawEverything () {
		return drawEverything;
	}

	/**
	 * Control the drawing of the world view.
	 */
	public void setDrawWorld (boolean draw) {
		m_isDrawWorld = draw;
	}

	/**
	 * Find out if the world view is drawn.
	 */
	public boolean isDrawWorld () {
		return m_isDrawWorld;
	}

	/**
	 * Disable drawing; the view is then only filled with the background color.
	 */
	public void setDisableDraw (boolean set) {
		disableDraw = set;
	}

	/**
	 * Returns the draw-everything flag.
	 */
	public boolean isDisableDrawAllObjects () {
		return drawEverything;
	}

	/**
	 * Fit the whole logical area into the viewport.
	 */
	public void zoomFit (boolean saveUndoInfo) {
		if(saveUndoInfo)
			saveUndoInfo();
		JViewport vp = getViewport();
		zoomFit(vp.getWidth(), vp.getHeight());
		updateToolbar();
	}

	/**
	 * Fit the whole logical area into the given window size.
	 *
	 * @param width the window width
	 * @param height the window height
	 */
	public void zoomFit (int width, int height) {
		int W = getLogWidth();
		int H = getLogHeight();

		// The smaller of the two ratios is used so the whole logical space fits. For a 1000x500
		// window and a 4000x1000 space the scale is min(0.25, 0.5) = 0.25.
		double S1 = ((double) width) / W;
		double S2 = ((double) height) / H;
		double scaleFactor = ((S1 < S2) ? S1 : S2);
		m_multiModeSupport.setScaleFactor(scaleFactor);

		//this will reset the overflow params
		m_multiModeSupport.computeOverflow(width, height);
		//this will validate the component....
		Dimension d = m_multiModeSupport.getPaddedSize();
		setPreferredSize(d);
		setSize(d);

		repaint(0L, 0, 0, getWidth(), getHeight());
		// The fitted scale is read back from the tool rather than the local value, in case
		// setScaleFactor adjusts it.
		zoomFitScale = m_multiModeSupport.getScaleFactor();
	}

	/**
	 * Returns the scale factor that zoomFit would use for the current viewport.
	 *
	 * @return the ZoomFit scale factor.
	 */
	public double getZoomFitScaleFactor () {
		//the viewport ...
		JViewport vp = getViewport();
		int w = vp.getWidth();
		int h = vp.getHeight();

		int W = getLogWidth();
		int H = getLogHeight();

		double S1 = ((double) w) / W;
		double S2 = ((double) h) / H;
		return ((S1 < S2) ? S1 : S2);
	}

	/**
	 * Zoom in by the zoom factor, around the given point if any.
	 */
	@Override
	public void zoomIn (Point zoomPoint) {
		zoomInBy(getZoomFactor(), zoomPoint);
	}

	public void zoomInBy (float amt, Point zoomPoint) {
		zoomBy(amt, zoomPoint);
	}

	@Override
	public void zoomOut (Point zoomPoint) {
		zoomOutBy(getZoomFactor(), zoomPoint);
	}

	/**
	 * Zooming out multiplies the scale by 1/amt, so with the default factor 1.5 the scale becomes
	 * two thirds of its value.
	 */
	public void zoomOutBy (float amt, Point zoomPoint) {
		if(canZoomOut())
			zoomBy((1 / amt), zoomPoint);
	}

	/**
	 * Zoom in and out by a factor of 1.5
	 */
	public float getZoomFactor () {
		return 1.5f;
	}

	/**
	 * Zoom out - only if the visible size is less than the padded size.
	 * @return whether zooming out is possible
	 */
	public boolean canZoomOut () {
		if(canZoomOutCache != null)
			return canZoomOutCache;

		int paddedLogWidth = getPaddedLogWidth();
		int paddedLogHeight = getPaddedLogHeight();
		JViewport vp = getViewport();
		int vpWidth = vp.getWidth();
		int vpHeight = vp.getHeight();

		//the scale factor
		double scaleFactor = m_multiModeSupport.getScaleFactor();
		int visWidth = (int) ((vpWidth / scaleFactor) + 0.5);
		int visHeight = (int) ((vpHeight / scaleFactor) + 0.5);

		// Zooming out is possible while the visible logical size is still smaller than the padded
		// size on at least one axis.
		canZoomOutCache = ((visWidth < paddedLogWidth) || (visHeight < paddedLogHeight));
		// updateToolbar may read canZoomIn/canZoomOut; it is called only after the cache is set,
		// so it hits the cache and does not recurse.
		updateToolbar();
		return canZoomOutCache;
	}

	/**
	 *
	 * Zoom in, only if the resulting visible size is not below the minimum logical units.
	 * @return whether zooming in is possible
	 */
	public boolean canZoomIn () {
		if(canZoomInCache != null)
			return canZoomInCache;

		double pix = getPixelsDouble(1);

		// One logical unit covering more than 0.8 pixels always allows zooming in, and less than
		// 0.2 never does. Only between these is the zoomed viewport checked against
		// getMinLogUnits.
		if(pix > 0.80)
		{
			canZoomInCache = true;
			return true;
		} else if(pix < 0.2) {
			canZoomInCache = false;
			return false;
		} else {
			JViewport vp = getViewport();
			int vpWidth = vp.getWidth();
			int vpHeight = vp.getHeight();

			//the scale factor after zooming in
			double zoomArg = (double) getZoomFactor();
			double scaleFactor = m_multiModeSupport.getScaleFactor() * zoomArg;
			double visWidth = ((double) vpWidth / scaleFactor);
			double visHeight = ((double) vpHeight / scaleFactor);
			canZoomInCache = !(visWidth < getMinLogUnits()) && !(visHeight < getMinLogUnits());
			updateToolbar();
			return canZoomInCache;
		}
	}

	/**
	 * Zoom by the given factor, keeping the given point (if any) at the same place in the window, otherwise keeping the center.
	 */
	public void zoomBy (double zoomFactor, Point zoomPoint) {
		// Undo info is saved before the limit check, so a zoom that is refused still leaves an
		// entry on the undo stack.
		saveUndoInfo();

		//the viewport
		JViewport vp = getViewport();
		//the current vp viewPoint & size
		Point vpPoint = vp.getViewPosition();//win
		int vpWidth = vp.getWidth();
		int vpHeight = vp.getHeight();
		double scaleFactor = m_multiModeSupport.getScaleFactor();

		//the scale factor after zooming
		double newScaleFactor = scaleFactor * zoomFactor;
		//note that this is used to verify that we're not going too far...
		double visWidth = ((double) vpWidth / newScaleFactor);
		double visHeight = ((double) vpHeight / newScaleFactor);
		//verify
		if(!(visWidth < getMinLogUnits()) && !(visHeight < getMinLogUnits())) {
			int centerX = vpPoint.x + (vpWidth / 2);
			int centerY = vpPoint.y + (vpHeight / 2);

			Point scrollZoomPoint = null;
			float percentLeft = 0.0f;
			float percentTop = 0.0f;
			if(zoomPoint != null) {
				// The zoom point's logical position and its fractional position in the viewport
				// are recorded before the scale changes, so the same logical point can be placed
				// back under the cursor afterwards.
				scrollZoomPoint = getLogPoint(zoomPoint);
				//the percentage values
				percentLeft = (((float) zoomPoint.x - vpPoint.x) / vpWidth);
				percentTop = (((float) zoomPoint.y - vpPoint.y) / vpHeight);
			}

			m_multiModeSupport.setScaleFactor(scaleFactor * zoomFactor);
			//calc overflow
			boolean[] flags = m_multiModeSupport.computeOverflow(vpWidth, vpHeight);
			//the new size
			Dimension d = m_multiModeSupport.getPaddedSize();
			setPreferredSize(d);
			boolean widthFit = flags[0];
			boolean heightFit = flags[1];
			//for each dimension, if it is zoomed then adjust its center position
			int newCenterX = (widthFit) ? centerX : (int) (((double) centerX * zoomFactor) + 0.5);
			int newCenterY = (heightFit) ? centerY : (int) (((double) centerY * zoomFactor) + 0.5);
			//the new position to jump to
			int finalLeft = newCenterX - (vpWidth / 2);
			int finalTop = newCenterY - (vpHeight / 2);
			//keep the zoom point at the same window position
			if(scrollZoomPoint != null) {
				Point winPoint = getWinPoint(scrollZoomPoint);
				if(!widthFit)
					finalLeft = (int) (0.5 + (float) winPoint.x - percentLeft * vpWidth);
				if(!heightFit)
					finalTop = (int) (0.5 + (float) winPoint.y - percentTop * vpHeight);
			}

			Point newPoint = new Point(finalLeft, finalTop);
			// The size is set before the view position so that the viewport does not clamp the new
			// position against the old, smaller size.
			setSize(d);
			vp.setViewPosition(newPoint);

			updateToolbar();
		}
	}

	/**
	 * Returns the default background color set by the user for this component.
	 *
	 * @return the background color
	 */
	public Color getBackgroundColor () {
		return m_prefs.getColor(RenderElement.GE_BACKGROUND);
	}

	/**
	 * Returns the default FOREGROUND color set by the user for this component.
	 *
	 * @return the foreground color
	 */
	public Color getForegroundColor () {
		return m_prefs.getColor(RenderElement.GE_FOREGROUND);
	}

	/**
	 * Returns the default selection color set by the user for this component.
	 *
	 * @return the selection color
	 */
	public Color getSelectionColor () {
		return m_prefs.getColor(RenderElement.GE_SELECTION);
	}

	/**
	 * Get the marker color.
	 */
	public Color getMarkerColor () {
		return m_prefs.getColor(RenderElement.MARK_DEFAULT);
	}

	/**
	 * Mark the whole viewable area dirty and repaint it.
	 */
	public void repaintAll () {
		setDirty(getViewableArea());
		super.repaint();
	}

	/**
	 * Return the size for a font. This is cover for (int)(font.getSize2D()*factor).
	 *
	 * @param font
	 *            font
	 * @return size
	 */
	public final int getFontSize (Font font) {
		return ((font == null) ? 0 : ((int) (font.getSize2D() * getScaleFactor())));
	}

	/**
	 * Repaint a certain rectangle, in logical coordinates.
	 */
	public final void repaintRectangle (Rectangle r, boolean immediate) {
		r = setDirty(r); //in log coordinates only
		double S = m_multiModeSupport.getScaleFactor();
		// Logical to window conversion: add the translation, then scale, rounded to the nearest
		// pixel. At scale 2 with xTrans 10, log x 5 maps to window x 30.
		int rx = (int) ((r.x + m_multiModeSupport.getXTrans()) * S + 0.5);
		int ry = (int) ((r.y + m_multiModeSupport.getYTrans()) * S + 0.5);
		int rw = (int) (r.width * S + 0.5);
		int rh = (int) (r.height * S + 0.5);

		if(immediate) {
			this.paintImmediately(rx, ry, rw, rh);
		} else {
			this.repaint(0, rx, ry, rw, rh);
		}
	}

	public final void repaintRectangle (Rectangle r) {
		repaintRectangle(r, false);
	}

	/**
	 * Clear the dirty region.
	 */
	public final void setClean () {
		dirtyRegion = null;
	}

	/**
	 * Add a rectangle, enlarged by a margin, to the dirty region. The rectangles accumulate until the region is painted.
	 */

	public final Rectangle setDirty (Rectangle dirtyRect) {
		// The caller's rectangle is copied so that enlarging it does not change the caller's
		// object.
		dirtyRect = new Rectangle(dirtyRect);
		// The rectangle is moved up and left by 20 screen pixels and enlarged by 40, so about 20
		// pixels are added on each side, given in logical units at the current zoom. This covers
		// stroke widths and markers drawn past an object's bounds.
		int lineWidth = getPixels(20);
		int margin = getPixels(40);
		dirtyRect.x -= lineWidth;
		dirtyRect.y -= lineWidth;
		dirtyRect.width += margin;
		dirtyRect.height += margin;

		if(dirtyRegion == null) {
			dirtyRegion = dirtyRect;
		} else {
			// Dirty rectangles are merged into one bounding rectangle, so two small distant areas
			// make the whole span between them dirty.
			dirtyRegion = dirtyRegion.union(dirtyRect);
		}
		return dirtyRect;
	}

	protected Rectangle getDirtyRegion () {
		return dirtyRegion;
	}

	//compute the paint region from the clip bounds of the graphics
	protected void computeDirtyRegion (Graphics2D g2d) {
		Rectangle r = g2d.getClipBounds();
		//converting to "log-space"
		double scale = m_multiModeSupport.getScaleFactor();
		// The reverse of the logical to window mapping used in repaintRectangle: divide by the
		// scale, then remove the translation.
		double cx = (r.getX() / scale) - m_multiModeSupport.getXTrans();
		double cy = (r.getY() / scale) - m_multiModeSupport.getYTrans();
		double w = (r.getWidth() / scale) + 0.5;
		double h = (r.getHeight() / scale) + 0.5;

		paintRegion = new Rectangle((int) cx, (int) cy, (int) w, (int) h);
	}

	/**
	 * Paint the view from the offscreen canvas. The canvas is redrawn when the viewport or the viewable area changed, or when a dirty region exists.
	 */
	@Override
	protected void paintComponent (Graphics g) {
		if(isDead())
			return;

		// reset the per-paint caches
		canZoomInCache = null;
		canZoomOutCache = null;
		viewableAreaCache = null;

		if(disableDraw) {
			Color c = g.getColor();
			g.setColor(getBackgroundColor());
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(c);
			return;
		}

		// The first paint only sizes the view to fit the viewport and draws nothing; zoomFit
		// resizes the component, which causes a further paint that does the real drawing.
		if(!initialZoomDone) {
			zoomFit(false);
			initialZoomDone = true;
			return;
		}

		Graphics2D g2d = (Graphics2D) g;

		boolean repaintFlag = false;

		// The canvas is rebuilt in full when the scroll position or the visible logical rectangle
		// differs from what the canvas was drawn for; otherwise only the accumulated dirty region
		// is redrawn, and if there is none the old image is reused as is.
		if(m_canvas != null && (!getViewportArea().equals(m_canvas.getViewportArea()) || !getViewableArea().equals(m_canvas.getViewableArea()))) {
			repaintFlag = true;
			paintRegion = getViewableArea();
		} else {
			if(getDirtyRegion() != null) {
				repaintFlag = true;
				paintRegion = getDirtyRegion();
			}
		}

		if(repaintFlag) {
			//set the rendering hints
			setRenderingHints(g2d);
			//create the canvas if it is missing or is different
			ensureCanvas();
			//the offscreen graphics
			Graphics2D osg2d = m_canvas.getGraphics();
			//fill the rectangle with the background color
			osg2d.setColor(getBackgroundColor());
			// The initial dirty region is the huge sentinel rectangle; using it as a clip would
			// gain nothing, so clipping is done only for a real region.
			if(!paintRegion.equals(ms_largeRect))
				osg2d.setClip(paintRegion);
			osg2d.draw(paintRegion);
			osg2d.fill(paintRegion);

			updateViewableAndDamaged();
			drawAllObjects(m_canvas.getGraphics());
			// A collection is requested once every getGCFrequency() full redraws, e.g. with a
			// frequency of 10 on the 10th, 20th and 30th redraw. A frequency of 0 would throw
			// ArithmeticException here.
			if(++paintCount % getGCFrequency() == 0)
				{
				HSystem.trashcan();
			} // if done painting, reset the parameters
			// Clearing the dirty region after drawing is what lets the next paint reuse the
			// canvas; without it every paint would redraw the same area again.
			setClean();
		} // if repaint is flagged

		if(m_canvas != null) {
			paintCanvas(g, m_canvas);
		} else {
			Color c = g.getColor();
			g.setColor(getBackgroundColor());
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(c);
		}
	}

	/**
	 * Return the canvas Graphics2D object so that other components can use it.
	 */
	public Graphics2D getGraphics2D () {
		return m_canvas == null ? null : m_canvas.getGraphics();
	}

	/**
	 * Override this if you don't want the default
	 */
	protected void setRenderingHints (Graphics2D g2d) {
		if(g2d == null)
			return;

		g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	private void updateViewableAndDamaged () {
		//intersection w/ dirty shape
		m_viewableAndDamaged = getViewableArea();
		if(paintRegion != null)
			m_viewableAndDamaged = GeometryUtils.intersection(m_viewableAndDamaged, paintRegion);
	}

	/** True when the damaged area takes in the whole viewable area, so everything is drawn again. */
	protected boolean needsFullRedraw () {
		Rectangle damaged = getViewableAndDamaged();
		return damaged != null && damaged.contains(getViewableArea());
	}

	/** Get the rectangle containing the intersection of viewable and dirty areas. */
	public Rectangle getViewableAndDamaged () {
		if(m_viewableAndDamaged == null)
			updateViewableAndDamaged();
		return m_viewableAndDamaged;
	}

	/** Set the viewableAndDamaged. */
	public final void setViewableAndDamaged (Rectangle viewableAndDamaged) {
		m_viewableAndDamaged = viewableAndDamaged;
	}

	/**
	 * Test if a Shape intersects the current viewable and damaged area.
	 *
	 * @return boolean whether the shape intersects the area.
	 */
	public boolean isViewableAndDamaged (Shape r) {
		return (r != null && m_viewableAndDamaged != null && r.intersects(m_viewableAndDamaged));
	}

	/**
	 * Test a Rectangle against the current viewable and damaged area.
	 */
	public boolean isViewableAndDamaged (Rectangle r) {
		return GeometryUtils.intersects(r, m_viewableAndDamaged);
	}

	/**
	 * Test a Rectangle against the current viewable and damaged area, and test if the rectangle is narrower than the given number of pixels.
	 */
	public boolean isViewableAndDamaged (Rectangle r, int pixels) {
		return (GeometryUtils.intersects(r, m_viewableAndDamaged) && ((r.width) < getPixels(pixels)));
	}

	/**
	 * The transform and clip are saved around drawRollover so that subclass drawing cannot change
	 * the Graphics used by the rest of the paint.
	 */
	private void paintCanvas (Graphics g, OffscreenCanvas osc) {
		Rectangle r = getViewportArea();
		//draw the image
		g.drawImage(osc.getImage(), r.x, r.y, r.width, r.height, null);

		//space for custom drawings
		Graphics2D g2d = (Graphics2D) g;
		AffineTransform oldAffine = g2d.getTransform();
		Shape clip = g2d.getClip();
		drawRollover(g2d, osc);
		g2d.setClip(clip);
		g2d.setTransform(oldAffine);
	}

	protected abstract int getGCFrequency ();

	private void ensureCanvas () {
		String label = "Graphical view canvas";
		// A canvas is created only when missing or when the visible logical area changed. A scroll
		// alone keeps the canvas but is repainted in full by paintComponent.
		if(m_canvas == null || !getViewableArea().equals(m_canvas.getViewableArea())) {
			m_canvas = new OffscreenCanvas(getGraphicsConfiguration(), getViewportArea(), getViewableArea(), RdiResource.GraphicalView_GRAPHICAL_VIEW_CANVAS);
		}
	}

	/**
	 * Helper method for getting pixel widths. To specify zero pixels just pass 0, otherwise a minimum of 1 will be returned.
	 */
	public final int getPixels (int pixels) {
		// The result is at least the given pixel count. Above 1 it is rounded up to an even
		// number, so 0 stays 0 and 1 stays 1. At scale 0.25 a value of 4 becomes 16.
		int pixCount = Math.max(pixels, (int) (pixels / m_multiModeSupport.getScaleFactor() + 0.5));
		return (pixCount > 1 ? NumberUtils.roundUpToEvenInt(pixCount) : pixCount);
	}

	/**
	 * Unlike getPixels this is not rounded or clamped, so it is below the pixel count when zoomed
	 * in.
	 */
	public final double getPixelsDouble (int pixels) {
		return ((double) pixels / m_multiModeSupport.getScaleFactor());
	}

	/**
	 * Returns true while the view is printing.
	 */
	public final boolean isPrinting () {
		return printing;
	}

	/**
	 * Print the view, scaled to fit the imageable area of the page.
	 *
	 * @param g
	 *            the graphics to print onto
	 * @param pf
	 *            the PageFormat giving page parameters
	 * @param x
	 *            the number of pixels to right scroll
	 * @param y
	 *            the number of pixel to down scroll
	 *
	 */
	public final void print (Graphics g, PageFormat pf, int x, int y) {
		printing = true;
		Graphics2D g2d = (Graphics2D) g;
		boolean doubleBuffered = this.isDoubleBuffered();
		// Double buffering is off for the time of the print and put back afterwards; an exception
		// during drawing would leave it off and printing true.
		if(doubleBuffered)
			setDoubleBuffered(false);

		g2d.setColor(getBackgroundColor());
		//refresh the imageable area
		int iax = (int) pf.getImageableX();
		int iay = (int) pf.getImageableY();
		int iaw = (int) pf.getImageableWidth();
		int iah = (int) pf.getImageableHeight();
		g2d.fillRect(iax, iay, iaw, iah);

		JViewport vp = getViewport();
		int vpw = vp.getWidth(); //visible panelwidth
		int vph = vp.getHeight(); //visible panelheight
		int w = getWidth(); //full panelwidth
		int h = getHeight(); //full panelheight

		// If the panel is smaller than the viewport, its own size is used, so a small drawing is
		// scaled up to fill the page.
		if(w < vpw)
			vpw = w;
		if(h < vph)
			vph = h;

		double S1 = (double) (iaw) / vpw; /* horizontal scale factor */
		double S2 = (double) (iah) / vph; /* vertical scale factor */
		// The smaller page ratio keeps the aspect ratio. The view scale times the page ratio maps
		// logical units straight to page units.
		double pageFactor = (S1 < S2 ? S1 : S2); /*use minimum factor*/
		double scaleFactor = m_multiModeSupport.getScaleFactor() * pageFactor;

		int xt = (int) (((double) iax / scaleFactor) + 0.5);
		int yt = (int) (((double) iay / scaleFactor) + 0.5);
		//prepare the scale and trans
		g2d.scale(scaleFactor, scaleFactor);
		g2d.translate(xt, yt);
		// The scroll offsets are given in screen pixels; they are turned into logical units under
		// the combined scale before translating.
		x = (int) (((((double) x) * pageFactor) / scaleFactor) + 0.5);
		y = (int) (((((double) y) * pageFactor) / scaleFactor) + 0.5);
		g2d.translate(-x, -y);
		//print
		drawAllObjects(g2d);
		if(doubleBuffered)
			setDoubleBuffered(true);
		printing = false;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize () {
		return m_multiModeSupport != null ? m_multiModeSupport.getPaddedSize() : super.getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement (Rectangle visibleRect, int orientation, int direction) {
		int w = (int) visibleRect.getWidth();
		int h = (int) visibleRect.getHeight();
		return (orientation == SwingConstants.HORIZONTAL) ? w / 10 : h / 10;
	}

	@Override
	public int getScrollableBlockIncrement (Rectangle visibleRect, int orientation, int direction) {
		int w = (int) visibleRect.getWidth();
		int h = (int) visibleRect.getHeight();
		return (orientation == SwingConstants.HORIZONTAL) ? w / 4 : h / 4;
	}

	@Override
	public boolean getScrollableTracksViewportWidth () {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight () {
		return false;
	}

	/**
	 * Left for subclasses to override. g MUST BE CONVERTED ALREADY.
	 */
	public abstract void drawAllObjects (Graphics2D g2d);

	/**
	 * Override this method if you want to draw items over the offscreen image.
	 */
	protected void drawRollover (Graphics2D g2d, OffscreenCanvas osc) {
	}

	/**
	 * Override this method to draw a marker for an object.
	 */
	protected void drawMarker (Graphics2D g2d, Selectable s) {
	}

	/**
	 * Override this method to draw markers.
	 */
	protected void drawMarkers (Graphics2D g2d) {
	}

	/** Draw markers onto the drawing. */
	protected void drawMarkers (Graphics2D g2d, AbstractList selection, Color strokeColor, Color firstColor, Color fillColor) {
		StrokeFactory.drawMarkers(g2d, selection, strokeColor, firstColor, fillColor, m_multiModeSupport
				.getScaleFactor(), false);
	}

	/** Draw markers onto the drawing. */
	protected void drawMarkers (Graphics2D g2d, AbstractList selection, Color strokeColor, Color firstColor, Color fillColor, boolean useZoomFit) {
		StrokeFactory.drawMarkers(g2d, selection, strokeColor, firstColor, fillColor, (useZoomFit ?
				getZoomFitScaleFactor() : m_multiModeSupport.getScaleFactor()), useZoomFit);
	}

	/** Draw an X shape in the logical rectangle. */
	public void drawX (Graphics2D g2d, Rectangle r, Stroke stroke, Color color) {
		Stroke oldStroke = g2d.getStroke();
		Color oldColor = g2d.getColor();
		g2d.setStroke(stroke);
		g2d.setColor(color);
		//center a square within this rectangle
		Rectangle square = new Rectangle(r);
		// The X is drawn in the largest square centred in r, so it stays symmetric for non-square
		// rectangles.
		if(square.width > square.height) {
			square.x += (square.width - square.height) / 2;
		} else if(square.height > square.width) {
			square.y += (square.height - square.width) / 2;
		}
		square.width = Math.min(square.width, square.height);
		square.height = Math.min(square.width, square.height);
		//first diagonal
		g2d.drawLine(square.x, square.y, square.x + square.width, square.y + square.height);
		// second diagonal
		g2d.drawLine(square.x + square.width, square.y, square.x, square.y + square.height);
		g2d.setStroke(oldStroke);
		g2d.setColor(oldColor);
	}

	protected void drawProhibitPretty (Graphics2D g2d, Rectangle r, Stroke stroke, Color color) {
		Stroke oldStroke = g2d.getStroke();
		Color oldColor = g2d.getColor();
		g2d.setStroke(stroke);
		g2d.setColor(color);
		//first center on the rectangle, then get a square
		if(r.width > r.height) {
			r.x += (r.width - r.height) / 2;
		} else if(r.height > r.width) {
			r.y += (r.height - r.width) / 2;
		}
		r.width = Math.min(r.width, r.height);
		r.height = Math.min(r.width, r.height);
		//get the center and the radius
		int centerX = (int) (r.getCenterX());
		int centerY = (int) (r.getCenterY());
		int radius = (int) ((r.height / 2.0f) + 0.5);
		int offset = getPixels(1);
		//end points of the diagonal, at 45 degrees on the circle
		int startX = (int) (centerX - 0.7071 * radius) + offset;
		int startY = (int) (centerY - 0.7071 * radius) + offset;
		int endX = (int) (centerX + 0.7071 * radius);
		int endY = (int) (centerY + 0.7071 * radius);
		//the oval
		g2d.drawOval(r.x, r.y, r.width, r.height);
		//the diagonal
		g2d.drawLine(endX, startY, startX, endY);

		g2d.setStroke(oldStroke);
		g2d.setColor(oldColor);
	}

	/** Draw a prohibited area, i.e. a circle with a diagonal like a "No" sign. */
	protected void drawProhibit (Graphics2D g2d, Rectangle r, Stroke stroke, Color color) {
		Stroke oldStroke = g2d.getStroke();
		Color oldColor = g2d.getColor();
		g2d.setStroke(stroke);
		g2d.setColor(color);
		int startX = r.x;
		int startY = r.y;
		int endX = r.x + r.width;
		int endY = r.y + r.height;

		//the oval
		g2d.drawOval(r.x, r.y, r.width, r.height);

		//the first diagonal
		g2d.drawLine(startX, startY, endX, endY);
		g2d.setStroke(oldStroke);
		g2d.setColor(oldColor);

	}

	/**
	 * Update the toolBar to enable or disable the previous/next buttons depending on whether undo and redo can be used.
	 */
	public final void updateToolbar () {
		if(m_toolBar == null)
			return; // can't update if we don't have a toolbar

		boolean undo = m_undoDelegate.canUndo();
		m_toolBar.setButtonEnabled("previousview", undo);
		boolean redo = m_undoDelegate.canRedo();
		m_toolBar.setButtonEnabled("nextview", redo);

		m_toolBar.refreshStates(m_view, true);
	}

	public void initToolbar (ToolBar toolBar) {
		m_toolBar = toolBar;
		HResourceUtils.ms_tipUseCaption = "Previous Position";
		toolBar.addButton("previousview", "Previous", RdiResource.GraphicalView_PREVIOUS);
		HResourceUtils.ms_tipUseCaption = "Next Position";
		toolBar.addButton("nextview", "Next", RdiResource.GraphicalView_NEXT);
	}

	public void initToolbar (ToolBar toolBar, boolean undoRedo, boolean zoom) {
		m_toolBar = toolBar;

		if(undoRedo)
			initToolbar(toolBar);
		if(zoom) {
			if(undoRedo)
				toolBar.addSeparator();
			//Create zoom control buttons.
			toolBar.addButton("zoom_in", "Zoom In", RdiResource.GraphicalView_ZOOM_IN);
			toolBar.addButton("zoom_out", "Zoom Out", RdiResource.GraphicalView_ZOOM_OUT);
			toolBar.addButton("zoom_fit", "Zoom Fit", RdiResource.GraphicalView_ZOOM_FIT);
		}
	}

	/**
	 * Respond to the toolbar events.
	 */
	@Override
	public void actionPerformed (ActionEvent e) {
		String command = e.getActionCommand();
		switch (command) {
		case "previousview": //handle prev zooms
			m_undoDelegate.undo();
			break;
		case "nextview": //handle next zooms
			m_undoDelegate.redo();
			break;
		case "zoom_in":
			zoomIn(null);
			break;
		case "zoom_out":
			zoomOut(null);
			break;
		case "zoom_fit":
			zoomFit(false);
			break;
		}
	}

	/**
	 * Create the TransferHandler for drop request.
	 */
	protected void createTransferHandler () {
		setTransferHandler(new TextTransferHandler(this, "text"));
	}

	@Override
	public void stateChanged (ChangeEvent e) {
		// adjustViewableArea resizes the component, which fires viewport change events again; this
		// flag ignores those nested calls.
		if(!stateChanging) {// guard against re-entrance
			stateChanging = true;
			adjustViewableArea();
			stateChanging = false;
		}
	} // end stateChanged

	@Override
	public void cleanup () {
		// Marked dead first so that paints and tooltip requests arriving during teardown return at
		// once.
		this.m_isDead = true;
		SwingUtils.removeAllListeners(this);
		if(getViewport() != null)
			getViewport().removeChangeListener(this);
		if(getBaseTab() != null) {
			getBaseTab().removeModeListener(m_multiModeSupport);
			getBaseTab().getSelection().removeEventListener(this);
		}
		m_baseTab = null;
		m_prefs = null;
		m_undoDelegate = null;
		if(m_multiModeSupport != null)
			m_multiModeSupport.cleanup();
		m_multiModeSupport = null;
		if(foundObjects != null)
			foundObjects.clear();
		foundObjects = null;
		m_prevFoundObject = null;
		prevToolTipText = null;
		m_dropTarget = null;
		paintRegion = null;
		m_canvas = null;
		m_viewableAndDamaged = null;
		viewableAreaCache = null;
		canZoomInCache = null;
		canZoomOutCache = null;
		m_toolBar = null;
		if(lastPickList != null)
			lastPickList.clear();
		if(m_wheelSupport != null) {
			m_wheelSupport.cleanup();
		}
		m_wheelSupport = null;
		lastPickList = null;
		m_scrollPane = null;
		worldViewOverview = null;
		m_strRunnable = null;
		super.cleanup();
	}

	@Override
	public void handleEvent (FrameworkEvent evt) {
		switch (evt.getType()) {
		case 7:
			// Type 7 from another component resets the pick cycle. Events this view raised itself
			// keep it so that repeated clicks can still cycle.
			if(evt.getSource() != this)
				updateLastPickList(null);
			break;
		}
	}

	public boolean isBusy () {
		return HSystem.isCommandRunning();
	}

	public boolean isDead () {
		return m_isDead;
	}

	/**
	 * Allows access to multiModeSupport methods
	 */
	public final Point getLogPoint (int x, int y) {
		return m_multiModeSupport.getLogPoint(x, y);
	}

	public final Point getLogPoint (Point p) {
		return m_multiModeSupport.getLogPoint(p.x, p.y);
	}

	public int getLogMargin () {
		return m_multiModeSupport.getLogMargin();
	}

	public final Point getWinPoint (int x, int y) {
		return m_multiModeSupport.getWinPoint(x, y);
	}

	public final Point getWinPoint (Point p) {
		return m_multiModeSupport.getWinPoint(p);
	}

	public final Dimension getLogDimension (Dimension winSize) {
		Point p = getLogPoint(winSize.width, winSize.height);
		return new Dimension(p.x, p.y);
	}

	public final double getScaleFactor () {
		return m_multiModeSupport.getScaleFactor();
	}

	public void setScaleFactor (double factor) {
		m_multiModeSupport.setScaleFactor(factor);
	}

	public final int getXTrans () {
		return m_multiModeSupport.getXTrans();
	}

	public final int getYTrans () {
		return m_multiModeSupport.getYTrans();
	}

	/**
	 * Get the "slop" used by this class, in logical units, depending on the current zoom level.
	 */
	public final int getSlop () {
		return getPixels(4);
	}

	/**
	 * Get a rectangle around the location, expanded by the default slop.
	 */
	public final Rectangle getSlopRect (Point location) {
		return getSlopRect(location, 4);
	}

	public final Rectangle getSlopRect (Rectangle r) {
		return getSlopRect(r, 4);
	}

	public final Rectangle getSlopRect (Point location, int defaultSlop) {
		// A slop of 0 gives the point itself as a rectangle; otherwise it is a square of side
		// 2*slop, with slop in logical units (see getPixels).
		if(defaultSlop == 0)
			return GeometryUtils.toRectangle(location);
		else {
			int slop = getPixels(defaultSlop);
			return new Rectangle(location.x - (slop), location.y - (slop), Math.min(Integer.MAX_VALUE, 2 * slop), Math.min(Integer.MAX_VALUE, 2 * slop));
		}
	}

	public final Rectangle getSlopRect (Rectangle r, int defaultSlop) {
		int slop = getPixels(defaultSlop);
		return new Rectangle(r.x - slop, r.y - slop, Math.min(Integer.MAX_VALUE, r.width + (2 * slop)), Math.min(Integer.MAX_VALUE, r.height + (2 * slop)));
	}

	public final Rectangle getShrinkRect (Rectangle r, int defaultSlop) {
		int slop = getPixels(defaultSlop);
		// The result never shrinks below 1x1, even when twice the slop exceeds the rectangle size.
		return new Rectangle(r.x + slop, r.y + slop, Math.max(1, (r.width - 2 * slop)), Math.max(1, (r.height - 2 * slop)));
	}

	/**
	 * Expand the Rectangle by the slop, limiting width and height to the largest int value.
	 */
	public final Rectangle2D getSlopRect2D (Rectangle2D rect, int defaultSlop) {
		int slop = getPixels(defaultSlop);
		return new Rectangle2D.Double(rect.getX() - slop, rect.getY() - slop, Math.min(MAX_INT, (rect.getWidth() + 2 * slop)), Math.min(MAX_INT, (rect.getHeight() + 2 * slop)));
	}

	public void eraseAnimation () {
		m_multiModeSupport.eraseAnimation();
	}

	/**
	 * Draw the mode caption on the given graphics.
	 */
	public final void drawModeCaption (Graphics2D g2d, Point p1, Point p2, boolean xOnly) {
		m_multiModeSupport.drawModeCaption(g2d, p1, p2, xOnly);
	}

	protected int getToolTipDismissDelay () {
		return toolTipDismissDelay;
	}

	public void drawString (Graphics2D g2d, String text, int x, int y) {
		StrokeFactory.drawString(g2d, getScaleFactor(), text, x, y);
	}

	public void drawBytes (Graphics2D g2d, byte[] data, int offset, int length, int x, int y) {
		StrokeFactory.drawBytes(g2d, getScaleFactor(), data, offset, length, x, y);
	}

	/**
	 * We will allow objects to save and restore their graphics context. This is necessary at times.
	 */
	public final Triplet getGraphicsContext () {
		return m_prevGC;
	}

	public final void saveGraphicsContext (Graphics2D g2d) {
		m_prevGC = new Triplet(g2d.getColor(), g2d.getComposite(), g2d.getStroke());
	}

	public final void restoreGraphicsContext (Graphics2D g2d) {
		if(m_prevGC == null)
			return;//DO NOTHING IF IT IS NULL
		// Identity comparison: a property is reset only if it is not the same object as the one
		// saved, which avoids needless state changes on the Graphics.
		if(g2d.getColor() != m_prevGC.getObj1())
			g2d.setColor((Color) m_prevGC.getObj1());
		if(g2d.getComposite() != m_prevGC.getObj2())
			g2d.setComposite((Composite) m_prevGC.getObj2());
		if(g2d.getStroke() != m_prevGC.getObj3())
			g2d.setStroke((Stroke) m_prevGC.getObj3());
	}

	/**
	 * Restore the saved graphics context, and optionally set a paint and a transform.
	 */
	public final void restoreGraphicsContext (Graphics2D g2d, Paint fill, AffineTransform trans) {
		if(m_prevGC == null)
			return;
		if(g2d.getColor() != m_prevGC.getObj1())
			g2d.setColor((Color) m_prevGC.getObj1());
		if(g2d.getComposite() != m_prevGC.getObj2())
			g2d.setComposite((Composite) m_prevGC.getObj2());
		if(g2d.getStroke() != m_prevGC.getObj3())
			g2d.setStroke((Stroke) m_prevGC.getObj3());
		if(fill != null)
			g2d.setPaint(fill);
		if(trans != null)
			g2d.setTransform(trans);
	}

	public final boolean isBackgroundDark () {
		return HColorUtils.isDark(getBackgroundColor());
	}

	//**********************STR Methods***********************
	@Override
	public void initSTRComponentListener (Runnable e) {
		m_strRunnable = e;
	}

	@Override
	public String getRobotCommand () {
		if(m_lastStrMouseEvent != null) {
			Point location = getLogPoint(m_lastStrMouseEvent.getPoint());
			return HRobotUtils.generateSelectGraphicalViewCommand(this, location, m_lastStrMouseEvent, null);
		}
		return null;
	}

	//**************** Cursor overload
	public CursorExtension getCursorExt () {
		return cursorExtension;
	}

	@Override
	public void paint (Graphics g) {
		super.paint(g);
		CursorExtension cursorExt = getCursorExt();
		if(cursorExt != null) {
			cursorExt.setPointerLocation(SwingUtils.getPointerLocation(cursorExt.getParent()));
			cursorExt.repaint();
		}
	}

	@Override
	public void setResource (HResource resource) {
		m_resource = resource;
		if(m_resource != null) {
			// A name already set on the component is kept; the resource's name is used only when
			// none is set.
			if(!Strings.isValid(getName()))
				setName(m_resource.getEnumName());
		}
	}

	@Override
	public HResource getResource () {
		return m_resource;
	}

	@Override
	public void processKeyEvent (KeyEvent e) {
		// The owning view sees the key event before the normal Swing handling.
		m_view.processKeyEvent(e);
		super.processKeyEvent(e);
	}

	/**
	 * Translate a Shape relative to the current ViewableArea boundaries.
	 *
	 * @param shape
	 *            unaltered shape
	 * @return the translated shape relative to the viewable area
	 */
	public Shape translateShapeRelativeToViewableArea (Shape shape) {
		Objects.requireNonNull(shape);

		if(shape instanceof Ellipse2D) {
			return translateEllipse((Ellipse2D) shape);
		} else if(shape instanceof Line2D) {
			return translateLine((Line2D) shape);
		} else if(shape instanceof Path2D) {
			return translatePath((Path2D) shape);
		} else if(shape instanceof Polygon) {
			return translatePolygon((Polygon) shape);
		} else if(shape instanceof Rectangle) {
			return translateRectangle((Rectangle) shape);
		} else {
			// Only ellipses, lines, paths, polygons and Rectangle are handled; other shapes,
			// including Rectangle2D.Double, throw.
			throw new IllegalStateException(String.format("translateShapeRelativeToViewableArea needs to handle shape: %s", shape.getClass()));
		}
	}

	private Shape translateLine (final Line2D shape) {
		double x1 = translateXCoord(shape.getX1());
		double y1 = translateYCoord(shape.getY1());
		double x2 = translateXCoord(shape.getX2());
		double y2 = translateYCoord(shape.getY2());
		// The translated ends are cut to whole units before the double line is built.
		return new Line2D.Double((int) x1, (int) y1, (int) x2, (int) y2);
	}

	private Shape translateRectangle (final Rectangle shape) {
		double startX = translateXCoord(shape.getX());
		double startY = translateYCoord(shape.getY());
		return new Rectangle((int) startX, (int) startY, (int) shape.getWidth(), (int) shape.getHeight());
	}

	private Shape translatePath (final Path2D shape) {
		Path2D translatedPath = new Path2D.Double();
		translatedPath.setWindingRule(shape.getWindingRule());
		double coords[] = new double[6];
		for(PathIterator pi = shape.getPathIterator(null); !pi.isDone(); pi.next()) {
			int type = pi.currentSegment(coords);
			// The first coordinate pair is read for every segment type, including SEG_CLOSE, where
			// it is not used.
			double translateX1 = translateXCoord(coords[0]);
			double translateY1 = translateYCoord(coords[1]);

			if(type == PathIterator.SEG_MOVETO) {
				translatedPath.moveTo(translateX1, translateY1);
			} else if(type == PathIterator.SEG_LINETO) {
				translatedPath.lineTo(translateX1, translateY1);
			} else if(type == PathIterator.SEG_CLOSE) {
				translatedPath.closePath();
			} else if(type == PathIterator.SEG_QUADTO) {
				double translateX2 = translateXCoord(coords[2]);
				double translateY2 = translateYCoord(coords[3]);
				translatedPath.quadTo(translateX1, translateY1, translateX2, translateY2);
			} else if(type == PathIterator.SEG_CUBICTO) {
				double translateX2 = translateXCoord(coords[2]);
				double translateY2 = translateYCoord(coords[3]);
				double translateX3 = translateXCoord(coords[4]);
				double translateY3 = translateYCoord(coords[5]);

				translatedPath.curveTo(translateX1, translateY1, translateX2, translateY2, translateX3, translateY3);
			}
		}

		return translatedPath;
	}

	private Shape translateEllipse (final Ellipse2D shape) {
		double x = translateXCoord(shape.getX());
		double y = translateYCoord(shape.getY());

		Ellipse2D ellipse = new Ellipse2D.Double();
		ellipse.setFrame(x, y, shape.getWidth(), shape.getHeight());
		return ellipse;
	}

	/** Translate the points of the Polygon relative to the current viewableArea. */
	private Shape translatePolygon (Polygon shape) {
		int xPoints[] = new int[shape.npoints];
		for(int i = 0; i < xPoints.length; i++) {
			xPoints[i] = translateXPixel(shape.xpoints[i]);
		}
		int yPoints[] = new int[shape.npoints];
		for(int i = 0; i < yPoints.length; i++) {
			yPoints[i] = translateYPixel(shape.ypoints[i]);
		}
		return new Polygon(xPoints, yPoints, xPoints.length);
	}

	private int translateXPixel (int initialX) {
		return (int) (initialX - getViewableArea().getX());
	}

	private int translateYPixel (int initialY) {
		return (int) (initialY - getViewableArea().getY());
	}

	private double translateXCoord (double initialX) {
		return initialX - getViewableArea().getX();
	}

	private double translateYCoord (double initialY) {
		return initialY - getViewableArea().getY();
	}
}
