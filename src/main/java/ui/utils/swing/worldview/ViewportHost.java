/*
 * Keeps a miniature of a zoomable view in an OverviewPanel on the drag layer of a layered pane,
 * outlines the main view's visible region in it, and pans that region when the user drags. The
 * package's listeners share its package-private fields: scroll bar, layered pane and view resize
 * events all end in repositionOverview, and mouse presses and drags end in handleMouse and
 * dragViewport. viewableArea holds the visible region in logical view units, while anchorRect and
 * currentRect hold it in overview pixels, converted by the factor computeScaledRect returns. Most
 * operations need a ZoomableView attached through createView, and after cleanup the host can no
 * longer be used.
 */
package ui.utils.swing.worldview;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Stroke;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.panel.OverviewPanel;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * Overview mini panel showing the viewable area of a zoomable view.
 * 
 * Make sure to call {@link ViewportHost#cleanup()} when the view is
 * removed from its tab.
 */
public class ViewportHost extends JComponent {
	
	/**
	 * Upper bound in pixels on the size display computes; the other bound is half the target's
	 * larger side.
	 */
	private static final int MAX_OVERVIEW_SIZE = 275;
	/**
	 * Initial side length of both the host and the overview panel.
	 */
	private static final int DEFAULT_SIZE = 200;
	final BaseView view;
	private final Component ownerComponent;
	private final JComponent targetComponent;
	public JScrollBar verticalScrollBar;
	public JScrollBar horizontalScrollBar;
	private JPopupMenu popupMenu;
	/**
	 * Viewable-area rectangle in overview pixels where the current drag step starts; null until
	 * the first paint or press computes it, and reset to null by display so the next paint
	 * recomputes it.
	 */
	Rectangle anchorRect;
	/**
	 * Where the last drag step left the rectangle, clamped inside the host; dragViewport pans by
	 * the difference between its center and anchorRect's.
	 */
	Rectangle currentRect;
	/**
	 * Set on each drag step and cleared when the mouse enters the host.
	 */
	boolean dragging = false;
	private Color selectionBorderColor;
	
	/**
	 * Inset in overview pixels around the scaled view; it shrinks the area computeScaledRect
	 * scales into and offsets drag positions and clamping.
	 */
	private int MARGIN = 6;
	/**
	 * Visible region of the main view in logical units, refreshed from the zoom view on attach, on
	 * paint and before a pointer warp.
	 */
	Rectangle viewableArea;
	/**
	 * Returned by getPreferredSize; stays 0x0 until display computes a size.
	 */
	private Dimension preferredSize = new Dimension(0,0);
	private final BaseTab m_baseTab;
	/**
	 * Null until attachView succeeds and again after detachView or cleanup; update requires it to
	 * be set.
	 */
	ZoomableView zoomView; // zoom view delegate
	/**
	 * Host size at the last refit, compared by ViewportResizeListener to skip resize events that
	 * leave the size unchanged.
	 */
	Dimension lastSize = new Dimension(0,0);
	private boolean viewAttached = false;
	/**
	 * While true, repositionOverview snaps the panel to the lower-right corner; it is cleared once
	 * the panel is placed with positive room while showing.
	 */
	public boolean autoPosition = true;
	/**
	 * Set false by setupOverview during construction, so display warps the pointer only after
	 * setInitialPlacement(true).
	 */
	private boolean initialPlacement = true;
	public OverviewPanel overview;
	JLayeredPane layeredPane;
	private boolean hidden = false;
	private WorldViewButton toggleButton;
	private final Dimension overviewSize = new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
	/**
	 * Collapse button handed to the overview panel; the mouse handler hides it during a press and
	 * shows it on release.
	 */
	ResourceButton2 hideButton;
	private Color highlightColor = Color.YELLOW;
	private ComponentListener verticalBarListener;
	private ComponentListener horizontalBarListener;
	private ComponentListener layeredPaneListener;
	private ComponentListener viewResizeListener;
	
	/**
	 * Builds the host at once: setUp adds the panel to the layered pane and registers listeners on
	 * the view, so the layered pane and base view must be non-null.
	 */
	public ViewportHost(BaseTab tab,
			BaseView baseView,
			final JComponent targetComponent,
			final Component ownerComponent,
			JLayeredPane layeredPane) {
		this.targetComponent = targetComponent;
		this.ownerComponent = ownerComponent;
		this.view = baseView;
		m_baseTab = tab;
		this.layeredPane = layeredPane;
		setUp();
	}

	/**
	 * Set up drawing, mouse listeners and layout.
	 */
	private void setUp()
	{
		// Scroll bars are read before setupOverview, whose addScrollListeners registers listeners
		// only when both are present.
		if (targetComponent instanceof JScrollPane) {
			final JScrollPane sp = (JScrollPane) targetComponent;
			verticalScrollBar = sp.getVerticalScrollBar();
			horizontalScrollBar = sp.getHorizontalScrollBar();
		}
		final ImageIcon icon = HIcon.WORLD_VIEW_COLLAPSE.get9Icon();
		hideButton = new ResourceButton2(icon, "Hide World View", RdiResource.HWorldViewOverview_HIDE_WORLD_VIEW);
		hideButton.setPreferredSize(new Dimension(15,15));
		hideButton.setCursor(SwingUtils.HAND_CURSOR);
		hideButton.setMargin(SwingUtils.createEmptyInsets());
		hideButton.setOpaque(false);
		hideButton.setBorder(null);
		hideButton.setFocusPainted(false);
		hideButton.setBorderPainted(false);
		hideButton.setFocusable(false);
		hideButton.setRolloverEnabled(!HSystem.isLinux());
		hideButton.addActionListener(new HideOverviewListener(this));
		setPreferredSize(new Dimension(DEFAULT_SIZE, DEFAULT_SIZE));
		// The panel must exist before setupOverview adds it to the layered pane.
		overview = new OverviewPanel(targetComponent, this, hideButton, true, new Dimension(DEFAULT_SIZE,DEFAULT_SIZE));
		anchorRect = null;
		currentRect = null;
		// Starts as a 1x1 area at the origin until setZoomView reads the view's region.
		viewableArea = new Rectangle(0, 0, 1, 1);

		// toggleButton stays null for any other owner, and showOverview, hideOverview and
		// toggleOverview all call into it, so they need a WorldViewButton owner.
		if (ownerComponent  instanceof WorldViewButton) {
			toggleButton = (WorldViewButton) ownerComponent;
		}
		setBackground(HColorUtils.getWorkspaceColor());
		setLayout(new BorderLayout());
		setCursor(SwingUtils.HAND_CURSOR);	
		// One handler receives both button events and motion events.
		final OverviewMouseHandler mouseHandler = new OverviewMouseHandler(this);
	    addMouseListener(mouseHandler);
	    addMouseMotionListener(mouseHandler);
	    setupOverview();
	    // attachView installs a view only when createView returns one, and the base createView
	    // returns null.
	    attachInitialView();
	    String showLabel = "Show World View";
	    String hideLabel = "Hide World View";
	   
	    // Add listener to reposition overview when the view is resized
	    viewResizeListener = new OverviewResizeListener(this);
	    // Removed again in cleanup.
	    view.addComponentListener(viewResizeListener);
	}

	/**
	 * Hook called first on each mouse press; empty here.
	 */
	public void onDragStart() { }
	
	/**
	 * Set up overview. 
	 * 
	 * Overview panel is added to the drag layer of the layered pane.
	 */
	private void setupOverview()
	{
		initialPlacement = false;
		// The drag layer keeps the panel above the content layers of the same pane.
		layeredPane.add(overview, JLayeredPane.DRAG_LAYER);
		overview.setBounds(0, 0, overviewSize.width, overviewSize.height);
		layeredPane.moveToFront(overview);
		// Starts hidden; showOverview makes it visible.
		overview.setVisible(false);
		overview.setFillColor(Color.LIGHT_GRAY);
		// Repositioning is deferred to a later event; the null check skips it if cleanup has
		// cleared layeredPane by then.
		SwingUtilities.invokeLater(() -> {
			if (layeredPane != null) {
				repositionOverview();
			}
		});
		addScrollListeners();
	}

	/**
	 * Reposition the overview panel whenever a scrollbar is shown or hidden
	 * or the layered pane is resized.
	 */
	public void addScrollListeners() {
		// Both bars are required; cleanup removes the bar listeners under the same condition.
		if (verticalScrollBar != null && horizontalScrollBar != null) {
			verticalBarListener = new OverviewVisibilityListener(this);
			horizontalBarListener = new ScrollBarVisibilityListener(this);
			layeredPaneListener = new LayeredPaneResizeListener(this);
			verticalScrollBar.addComponentListener(verticalBarListener);
			horizontalScrollBar.addComponentListener(horizontalBarListener);
			layeredPane.addComponentListener(layeredPaneListener);
		}
	}
	
	/**
	 * Toggle the overview panel.
	 * 
	 * Change button icons.
	 */
	public void toggleOverview()
	{
		// The wait cursor stays until the toggle has run and one more queued event restores the
		// hand cursor.
		toggleButton.setCursor(SwingUtils.WAIT_CURSOR);
		SwingUtilities.invokeLater(() -> {
			// The button icon records the state: hideOverview sets the expand icon and
			// showOverview the collapse icon, so an expand icon means the panel is hidden.
			if (toggleButton.getIcon() == HIcon.WORLD_VIEW_EXPAND.get9Icon()) {
				showOverview();
			} else {
				hideOverview();
			}
			SwingUtilities.invokeLater(() -> toggleButton.setCursor(SwingUtils.HAND_CURSOR));
		});
	}
	
	/** The overview panel this host shows over its view. */
	public OverviewPanel getPanel() {
		return overview;
	}

	/**
	 * Reports whether this component is on screen.
	 */
	@Override
	public boolean isShowing() {
		return super.isShowing();
	}
	
	/**
	 * Show the overview panel.
	 *
	 */
	public void showOverview()
	{
		// Positions the panel before it becomes visible, then refreshes and fits the attached
		// view, which update requires.
		repositionOverview();
		overview.setVisible(true);
		update();
		zoomFit();
		toggleButton.updateButton(null, HIcon.WORLD_VIEW_COLLAPSE.get9Icon(), "Hide World View", RdiResource.HWorldViewOverview_HIDE_WORLD_VIEW);
		HSystem.updateGui();
	}

	/**
	 * Hide the overview panel.
	 *
	 */
	public void hideOverview()
	{
		overview.setVisible(false);
		toggleButton.updateButton(null, HIcon.WORLD_VIEW_EXPAND.get9Icon(), "Show World View", RdiResource.HWorldViewOverview_SHOW_WORLD_VIEW);
		HSystem.updateGui();
	}
	
	/**
	 * Passing true snaps the panel to the lower-right corner right away.
	 */
	public void setAutoPosition(boolean position) {
		this.autoPosition = position;
		repositionOverview();
	}
	
	/**
	 * Position the overview panel relative to the owning panel's bounds.
	 * 
	 * Panel is placed at the lower right corner of the owner's view. The vertical and horizontal
	 * scrollbars are also taken into account so that the panel does not cover the scrollbars.
	 */
	public void repositionOverview()
	{
		// Room kept free for visible scroll bars so the panel does not cover them; for a scroll
		// pane the pane's left or top inset is added.
		int verticalScrollBarWidth = 0;
		int horizontalScrollBarHeight = 0;
		// With a scroll-pane target, setUp has read both bars, so they are used without a null
		// check.
		if (targetComponent instanceof JScrollPane) {
			Insets insets = ((JScrollPane) targetComponent).getInsets();
			verticalScrollBarWidth = (verticalScrollBar.isVisible()) ? verticalScrollBar.getWidth()+insets.left : 0;
			horizontalScrollBarHeight = (horizontalScrollBar.isVisible()) ? horizontalScrollBar.getHeight()+insets.top : 0;
		} else if (verticalScrollBar != null && horizontalScrollBar != null) {
			verticalScrollBarWidth = (verticalScrollBar.isVisible()) ? verticalScrollBar.getWidth() : 0;
			horizontalScrollBarHeight = (horizontalScrollBar.isVisible()) ? horizontalScrollBar.getHeight() : 0;
		}	
		final Dimension targetSize = targetComponent.getSize();
		final Rectangle visibleRect = targetComponent.getBounds();
		final Rectangle bounds = overview.getBounds();
		final Dimension totalSize = overview.getSize();

		// Example: an 800x600 target, a 200x200 panel and visible 15 px bars with 1 px insets give
		// maxX = 800-200-16 = 584 and maxY = 600-200-16 = 384.
		final int maxX = targetSize.width - totalSize.width - verticalScrollBarWidth;
		final int maxY = targetSize.height - totalSize.height - horizontalScrollBarHeight;

		// The panel is never sized larger than a non-empty target; an empty target leaves the
		// current size.
		int finalWidth = totalSize.width;
		int finalHeight = totalSize.height;
		if (!GeometryUtils.isEmpty(targetSize)) {
			finalWidth = Math.min(targetSize.width, totalSize.width);
			finalHeight = Math.min(targetSize.height, totalSize.height);
		}

		// Check if the overview is completely on the window view, if not -> reposition.
		boolean overviewOffScreen = (targetSize.height < (bounds.y + finalHeight)) ||
				(targetSize.width < (bounds.x + finalWidth));

		// Snap back to the corner when auto-positioning, when the panel would extend past the
		// target, when it is not draggable, or when it already lies within 25 px of the corner on
		// both axes; after a snap it is not draggable.
		if (autoPosition || overviewOffScreen || !overview.isDraggable()
				|| ((maxX - bounds.x < 25) && (maxY - bounds.y < 25))) {
			overview.setBounds(maxX, maxY, finalWidth, finalHeight);
			overview.setDraggable(false);
		}
		// autoPosition is cleared only when the corner leaves positive room and the panel is on
		// screen, so calls made before layout or while hidden keep snapping.
		if (maxX > 0 && maxY > 0 && overview.isShowing()) {
			autoPosition = false;
		}
	}

	/**
	 * Entry point for the mouse handler's press and drag events.
	 */
	public void handleMouse(MouseEvent e) { 
		final Point pos = e.getPoint();
		dragViewport(pos);		
	}

	/**
	 * Drag the viewport according to the current position of the mouse pointer.
	 */
	private void dragViewport(Point pos)
	{
		dragging = true;
		// The zoom view's offset is scaled into overview pixels so the pointer position and the
		// rectangle share one origin.
		Point offset = zoomView.getOffset();
		float factor = zoomView.getScaleFactor();
		int offsetX = Math.round(offset.x * factor);
		int offsetY = Math.round(offset.y * factor);	
		// Without an anchor no drag step can be measured, so the event only sets dragging.
		if (anchorRect != null)
		{
			// The requested shift centers the rectangle on the pointer: pointer minus the anchor's
			// center, margin and offset; moveOverviewRect clamps the result into currentRect.
			moveOverviewRect(
					pos.x - (anchorRect.x + anchorRect.width / 2) - MARGIN - offsetX,
					pos.y - (anchorRect.y + anchorRect.height / 2) - MARGIN - offsetY);
			// Pans by how far the clamped rectangle's center actually moved rather than by raw
			// pointer motion, so clamping at an edge stops the pan.
			int dx = currentRect.x + currentRect.width / 2 - (anchorRect.x + anchorRect.width / 2);
			int dy = currentRect.y + currentRect.height / 2 - (anchorRect.y + anchorRect.height / 2);

			// Are we about to hit the max panning edge of the view?
			// Don't do anything in this case.
			if (dx != 0 || dy != 0) {
				// Overview pixels back to logical units: a 10 px move at scale 0.2 adds 50 to r.x;
				// the compound assignment truncates the float result to int.
				Rectangle r = zoomView.getViewableArea();
				r.x += dx / zoomView.getScaleFactor();
				r.y += dy / zoomView.getScaleFactor();
				zoomView.setViewableArea(r);
			}
			// The next drag event measures from where this one left the rectangle.
			anchorRect = currentRect;
		}
	}
	
	public void setSelectionBorderColor(Color color) {
		this.selectionBorderColor = color;
	}
	
	public Color getSelectionBorder() {
		return this.selectionBorderColor;
	}
	
	public void setHighlightColor(Color color) {
		this.highlightColor = color;
	}

	/**
	 * Paint the border of the viewable area.
	 *
	 */
	public void paintOverlay(final Graphics2D graphics) {

		// Paints nothing until the zoom view reports a visible region.
		final Rectangle viewRect = zoomView.getViewableArea();
		if (viewRect == null) {
			return;
		}
		viewableArea = viewRect;
		float factor = zoomView.getScaleFactor();

		// The first paint after a reset seeds the anchor and current rectangles in overview pixels
		// and takes the stroke scale from computeScaledRect instead of the zoom view.
		if (anchorRect == null) {
			anchorRect = new Rectangle(viewableArea);
			Pair out = computeScaledRect();
			anchorRect = new Rectangle((Rectangle) out.getObj1());
			factor = (Float) out.getObj2();
			currentRect = anchorRect;
		}

		graphics.setColor(Preferences.getInstance().getColor(RenderElement.GE_FOREGROUND));

		// Paint the border of the viewport
		Stroke oldStroke = graphics.getStroke();
		graphics.setColor(highlightColor);
		// The stroke comes from StrokeFactory with width 4 and the scale factor; the previous
		// stroke is restored afterwards so later painting on the same graphics is unaffected.
		graphics.setStroke(StrokeFactory.getCachedStrokeDivided(4, factor));
		graphics.draw(viewableArea);
		graphics.setStroke(oldStroke);
	}

	/**
	 * Scales viewableArea into overview pixels by the smaller of the width and height factors, so
	 * the whole view fits inside the host minus MARGIN on each side. Example: host 212x112, margin
	 * 6, logical size 1000x400 and area (100,50,300,200) give factors 200/1000 = 0.2 and 100/400 =
	 * 0.25, so 0.2 and the result (20,10,60,40). Returns the rectangle and the float factor as a
	 * Pair.
	 */
	final Pair computeScaledRect() {
		final Rectangle out = new Rectangle(viewableArea);

		final int log_width = zoomView.getLogWidth();
		final int log_height = zoomView.getLogHeight();

		// A visible area larger than the logical extent sets the scale instead, so the rectangle
		// still fits.
		final int width = Math.max(log_width, viewableArea.width);
		final int height = Math.max(log_height, viewableArea.height);

		// Useful factors, including margins
		final double scaled_width_factor = ((double)(getWidth() - 2*MARGIN)) / ((double)width); 
		final double scaled_height_factor = ((double)(getHeight() - 2*MARGIN)) / (double)height;
		float factor = (float) ((scaled_width_factor < scaled_height_factor) ?
				scaled_width_factor : scaled_height_factor);

		// Scale the rectangle into overview coordinates
		out.x = Math.round(factor * out.x);
		out.y = Math.round(factor * out.y);
		// Position is rounded, size truncated.
		out.width = (int)(out.width * factor);
		out.height = (int)(out.height * factor);
		return new Pair(out, factor);
	}

	/**
	 * Replaces Swing's computed size with the value display stores.
	 */
	@Override
	public Dimension getPreferredSize() {
		return preferredSize;
	}
	
	/**
	 * Display the overview panel with a maximum size of 1/2 of the window,
	 * or MAX_OVERVIEW_SIZE whichever is smaller.
	 */
	public void display()
	{	
		// Example: an 800x600 target gives min(275, 800/2) = 275.
		int maxSize = Math.min(MAX_OVERVIEW_SIZE, Math.max(targetComponent.getWidth(), targetComponent.getHeight())/2);
		final double viewWidth = zoomView.getPixelWidth();
		// Returns before scaling when the view has no pixel width or height.
		if (viewWidth == 0.0) {
			return;
		}
		final double viewHeight = zoomView.getPixelHeight();
		if (viewHeight == 0.0) {
			return;
		}
		// The tighter factor keeps the aspect ratio: a 1100x550 view gives min(0.25, 0.5) = 0.25
		// and a 275x137 preferred size.
		final double scaledWidthFactor = maxSize / viewWidth; 
		final double scaledHeightFactor = maxSize / viewHeight;
		final double scale = Math.min(scaledWidthFactor, scaledHeightFactor);

		preferredSize = new Dimension((int)(viewWidth*scale), (int)(viewHeight*scale));

		// If no anchor exists yet, the warp waits for a later event and is skipped if cleanup has
		// run.
		if (initialPlacement) {
			if (anchorRect != null) {
				warpPointerToView();
			} else {
				SwingUtilities.invokeLater(() -> {
					if (layeredPane != null) {
						warpPointerToView();
					}
				});
			}	
		}
		// Shown above and left of the owner by the preferred size, overlapping it by 14 px.
		if (popupMenu != null) {
			popupMenu.show(ownerComponent, (int)-preferredSize.getWidth()+14, (int)-preferredSize.getHeight()+14);
		}
		// Clearing the drag rectangles makes the next paintOverlay recompute them for the new
		// size.
		anchorRect = null;
		currentRect = null;
		update();
		zoomFit();
	}

	private void warpPointerToView()
	{
		// The pointer moves only when a popup exists, since the target point is computed relative
		// to it.
		if (popupMenu == null) {
			return;
		}
		final Dimension menuSize = popupMenu.getPreferredSize();
		final Point buttonOnScreen = ownerComponent.getLocationOnScreen(); 
		// Popup content origin is taken as the owner's size minus the menu's preferred size.
		final Point contentRef = new Point(ownerComponent.getWidth()-menuSize.width,
				ownerComponent.getHeight()-menuSize.height);
		viewableArea = zoomView.getViewableArea();
		final Rectangle rec = (Rectangle) computeScaledRect().getObj1(); 
		// Screen point at the center of the scaled viewable rectangle, then shifted by fixed 9 and
		// 10 px.
		final Point viewPos = new Point(buttonOnScreen.x+contentRef.x+rec.x+rec.width/2,
				buttonOnScreen.y+contentRef.y+rec.y+rec.height/2);
		viewPos.x +=9; viewPos.y+=10;
		// If a Robot cannot be created, the pointer stays where it is.
		try {
			Robot r = new Robot();
			r.mouseMove(viewPos.x, viewPos.y);
		} catch (AWTException e) { }
	}

	public void hideMenu() {
		if (popupMenu != null) {
			popupMenu.setVisible(false);
		}
	}

	/**
	 * Computes currentRect from anchorRect shifted by dx and dy, clamped so the rectangle stays
	 * within the host's insets and margin once the view offset is applied.
	 */
	private void moveOverviewRect(int dx, int dy) {
		if (anchorRect == null) {
			return;
		}
		final float factor = zoomView.getScaleFactor();
		final int log_width = zoomView.getLogWidth();
		final int log_height = zoomView.getLogHeight();
		// Anchor size back in logical units, for comparison with the view's logical extent.
		final int scaledWidth = Math.round(anchorRect.width / factor);
		final int scaledHeight = Math.round(anchorRect.height / factor);

		// Check if we are at one of the bounds, both horizontally 
		// and vertically
		if (log_width <= scaledWidth && log_height <= scaledHeight) {
			// When the visible region already spans the whole logical width and height there is
			// nothing to pan, so the rectangle stays put.
			currentRect = anchorRect;
		} else {
			final Insets insets = getInsets();
			final Rectangle r = new Rectangle(anchorRect);
			r.x += dx;
			r.y += dy;
			final Point delta = zoomView.getOffset();
			int deltaX = Math.round(delta.x * factor);
			int deltaY = Math.round(delta.y * factor);
			
			// Keep the rectangle inside the overview
			r.x = Math.min(Math.max(r.x + MARGIN, insets.left - deltaX + MARGIN), 
					getWidth() - insets.right - r.width - deltaX - MARGIN); 
			// min is applied after max, so when the rectangle is wider or taller than the free
			// range the upper bound wins.
			r.y = Math.min(Math.max(r.y + MARGIN, insets.top - deltaY + MARGIN), 
					getHeight() - insets.bottom - r.height - deltaY - MARGIN); 
			currentRect = r;
			// Paints at once through getGraphics instead of scheduling a repaint.
			paint(getGraphics());
		}
	}

	/**
	 * Pan the viewport by specified deltas.
	 */
	private void panViewport(int dx, int dy)
	{
		// Same overview-to-logical conversion as in dragViewport; a zero shift leaves the view
		// alone but still hides the popup.
		if (dx != 0 || dy != 0) {
			Rectangle r = zoomView.getViewableArea();
			r.x += dx / zoomView.getScaleFactor();
			r.y += dy / zoomView.getScaleFactor();
			zoomView.setViewableArea(r);
		}
		if (popupMenu != null) {
			popupMenu.setVisible(false);
		}
	}

	/**
	 * Detach the attached view if it is the given view.
	 */
	public void onViewRemoved(BaseView view)
	{
	       if (zoomView == null) {	
	            return;
	     }
	     // Detaches only when the attached view's viewer is the very instance being removed.
	     if (zoomView.getViewer() == view) {
	            detachView();
	      }
	}

	public boolean hasView() {
		return (zoomView != null);
	}
	
	/**
	 * Called to attach initial view
	 */
	public void attachInitialView() {
		// Prevents attaching the constructor's view twice; viewAttached is set only after a
		// successful attachView.
		if (!viewAttached) {
			attachView(view);
		}
	}
	
	public void attachView(BaseView view) {
		final ZoomableView zv = createView(view);
		if (zv == null) {
			return;
		}
		setZoomView(zv);
		viewAttached = true;
	}
	
	public ZoomableView getZoomView() {
		return zoomView;
	}
	
	public ZoomableView createView(BaseView view) {
		return null;
	}

	/**
	 * Set the view and add it.
	 */
	private void setZoomView(ZoomableView zoomableView) {
		
		// Any previous view is removed and cleaned up before the new one is installed.
		detachView();
		zoomView = zoomableView;
		
		// The view component starts at the host's current size and fills its center.
		final Dimension size = getSize();
		zoomView.getComponent().setPreferredSize(size);
		zoomView.getComponent().setSize(size);
		add(zoomView.getComponent(), java.awt.BorderLayout.CENTER);
		// Resizing the host refits the view through ViewportResizeListener.
		addComponentListener(new ViewportResizeListener(this));
		// Fitting first makes getViewableArea return the fitted region that computeScaledRect
		// later scales.
		zoomView.zoomFit();
		viewableArea = zoomView.getViewableArea();
	}

	/**
	 * Detach the live view from the overview panel.
	 *
	 */
	private void detachView()
	{
		if (zoomView == null) {
			return;
		}
		remove(zoomView.getComponent());
		zoomView.cleanup();
		zoomView = null;
		repaint();
	}
	
	/**
	 * Releases the zoom view, removes the scroll bar, layered pane and view listeners, and takes
	 * the panel off the layered pane. Nulling zoomView, overview and layeredPane makes deferred
	 * tasks that check them skip; methods that use them without a check must not be called
	 * afterwards.
	 */
	public void cleanup() {
		if (zoomView != null) {
			zoomView.cleanup();
		}
		if (verticalScrollBar != null && horizontalScrollBar != null) {
			verticalScrollBar.removeComponentListener(verticalBarListener);
			horizontalScrollBar.removeComponentListener(horizontalBarListener);
		}
		view.removeComponentListener(viewResizeListener);
		if (layeredPane != null) {
			layeredPane.removeComponentListener(layeredPaneListener);
			if (overview != null) {
				layeredPane.remove(overview);
				layeredPane.repaint();
			}
		}
		zoomView = null;
		overview = null;
		layeredPane = null;
	}
	
	public BaseTab getBaseTab() {
		return m_baseTab;
	}

	/**
	 * Requires an attached view.
	 */
	public void update() {
		zoomView.update();
	}
	
	private void zoomFit() {
		if (zoomView != null) {
			zoomView.zoomFit();
		}
	}

	/**
	 * Refresh the attached view.
	 */
	public void refresh() {
		if (zoomView != null) {
			zoomView.refresh();
		}
	}
	
	/**
	 * currentRect follows only when no anchor existed; later calls move just the anchor.
	 */
	public void setAnchorRect(Rectangle r) {
		if (anchorRect == null) {
			anchorRect = r;
			currentRect = r;
		}
		anchorRect = r;
	}

	/**
	 * Takes effect on the next scale computation or drag step.
	 */
	public void setMargin(int margin) {
		MARGIN = margin;
	}
	
	
	public void setInitialPlacement(boolean initialPlacement) {
		this.initialPlacement = initialPlacement;
	}
	
	public JPopupMenu getPopupMenu() {
		return this.popupMenu;
	}
	
	public OverviewPanel getOverview() {
		return this.overview;
	}
	
	/**
	 * Must not be called after cleanup, which nulls overview.
	 */
	public boolean isOverviewVisible() {
		return overview.isVisible();
	}
}
