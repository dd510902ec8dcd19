package ui.utils.swing.worldview;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Stroke;
import java.awt.event.ContainerAdapter;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ui.actions.ContextMenu;
import ui.frmwork.graphical.GraphicalView;
import ui.resource.RdiResource;
import ui.utils.swing.Icons;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.OverviewPanel;

/** Provides a small panel which paints a scrolled component as a thumbnail preview */
public final class WorldViewPanel extends JComponent {
    /** The size of the pop-up preview in pixels */
    public static final int PREVIEW_SIZE = 275;

    /** The GraphicalView to display */
    private GraphicalView m_graphicalView;
// ========================================================================================
// prevailing scrollpane
   /** Scrolled panel */
    JScrollPane m_scrollPane;
    /** The scrolled component inside {@code panel}'s {@code scrollPane} */
    JComponent view;
// ========================================================================================
// overview
   /** The scrollable, rescaling Overview Panel */
    OverviewPanel overview;
// ========================================================================================
// preview popup
    /** The pop-up preview window */
    JPopupMenu popupMenu;
// ========================================================================================

    /** Name of the component orientation property */
    private static final String ORIENTATION_PROPERTY = "componentOrientation";

    /** The button that will bring up the pop-up preview window */
    ResourceJideButton worldViewButton;
    /** The preview image */
    private BufferedImage image;
    /** The view's visible rectangle */
    Rectangle visibleRect;
    /** The visible region outlined in the preview image */
    Rectangle viewRect;
    /** The screen point where dragging starts */
    Point dragStart;
// ========================================================================================
    /** The last place where a motion event is - this is for finding the "new" mouse position */
    Point lastPoint;

    /**
     * Builds a WorldViewPanel on top of the given JScrollPane.
     */
    public WorldViewPanel(final JScrollPane scrollPane, final GraphicalView graphicalView, final boolean initOverview) {
        setup(scrollPane, graphicalView, initOverview);
    }

    public void setGraphicalView(final GraphicalView graphicalView) {
        m_graphicalView = graphicalView;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public OverviewPanel getOverview() {
        return overview;
    }

    /** Initializes this preview.  */
    private void setup(final JScrollPane scrollPane, final GraphicalView graphicalView, final boolean initOverview) {
        setGraphicalView(graphicalView);
    	m_scrollPane = scrollPane;

        // Set up the panel's border
        setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 2));

        // In overview mode there is no button and no popup; the code below depends on which of the
        // two modes was chosen.
        if (!initOverview) { // only create these if we're not going to display all the time
            worldViewButton = new WorldViewToggleButton(this, Icons.windowIcon, "Show World View", RdiResource.HExpWorldView_SHOW_WORLD_VIEW);
            worldViewButton.setCursor(SwingUtils.HAND_CURSOR);

            worldViewButton.setRequestFocusEnabled(false);
            worldViewButton.setFocusPainted(false);
            worldViewButton.setFocusable(false);
            worldViewButton.setDefaultCapable(false);
            worldViewButton.setBorderPainted(false);
        }

        final WorldViewMouseHandler mouseHandler = new WorldViewMouseHandler(this) ;
        final Cellview popupMouseHandler = new Cellview(this);
        // Overview mode draws the preview inside overview; popup mode shows this panel inside
        // popupMenu.
        if (initOverview) { // don't use the pop-up preview - just display it
        	overview = new OverviewPanel(m_graphicalView, this, true);
            overview.addComponentListener(new AddressTreePanel(this));
        } else {
            worldViewButton.addMouseListener(mouseHandler);
            worldViewButton.addMouseMotionListener(mouseHandler);
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            popupMenu = new ContextMenu();
            popupMenu.setBackground(Color.YELLOW);
            popupMenu.setLayout(new BorderLayout());
            popupMenu.add(this, BorderLayout.CENTER);
            popupMenu.addMouseListener(popupMouseHandler);
            popupMenu.addMouseMotionListener(popupMouseHandler);

	        // The listeners must exist before attachToScrollPane, which registers them.
	        orientationListener = new ReportLeafNode(this);
	        containerListener = new AddressBlock(this);
            attachToScrollPane(m_scrollPane);
        }
    }

    /** Provides this component's preferred size.
     *  @return A Dimension object.
     */
    @Override
    public final Dimension getPreferredSize() {
        // Before the first updateImage the preferred size is zero.
        if ((image == null) || (viewRect == null)) { return new Dimension(); }

        final Insets insets = getInsets();
        return new Dimension(image.getWidth(null) + insets.left + insets.right,
                             image.getHeight(null) + insets.top + insets.bottom);
    }

    /** Paints the preview.
     *  @param graphics The Graphics object that will be used to paint this component.
     */
    @Override
    protected void paintComponent(final Graphics graphics) {
        if ((image == null) || (viewRect == null)) { return; }

        final Graphics2D g2 = (Graphics2D)graphics;

        // get a couple of calculations out of the way which have to be done anyway...
        final Insets    insets    = getInsets();
        final int       inX       = insets.left;
        final int       inY       = insets.top;
        final int       width     = getWidth()  - insets.left - insets.right;
        final int       height    = getHeight() - insets.top  - insets.bottom;

        // draw overview
        g2.drawImage(image, inX, inY, null);

        // compute the area outside the visible rectangle
        final Color origColor = g2.getColor();
        final Stroke origStroke = g2.getStroke();
        final Area outside = new Area(new Rectangle(inX, inY, width, height));
        outside.subtract(new Area(viewRect));

        // dim the region outside the visible rectangle
        final Color gray = new Color(origColor.getRed(), origColor.getGreen(), origColor.getBlue(), 40);
        g2.setColor(gray);
        g2.fill(outside);


        // outline the visible rectangle
        g2.setColor(Color.ORANGE);
        // The outline is thick when scale is above 0.02 and medium otherwise; at exactly 0.004
        // neither branch matches, so the graphics' current stroke is kept.
        if (scale > 0.1) {
            g2.setStroke(THICK_STROKE);
        } else if (scale > 0.02) {
            g2.setStroke(THICK_STROKE);
        } else if (scale < 0.004) {
            g2.setStroke(MEDIUM_STROKE);
        } else if (scale > 0.004) {
            g2.setStroke(MEDIUM_STROKE);
        }
        g2.draw(viewRect);
        g2.setColor(origColor);
        g2.setStroke(origStroke);
    }
// ==========================================================================================
// ORIENTATION TRACKING
    /** Attaches this preview to the given scroll pane */
    public void attachToScrollPane(final JScrollPane scrollPane) {
        m_scrollPane = scrollPane;
        // Replaces the scroll pane's layout.
        m_scrollPane.setLayout(new ui.utils.swing.ScrollBarLayout());
        m_scrollPane.addPropertyChangeListener(ORIENTATION_PROPERTY, orientationListener);
        m_scrollPane.getViewport().addContainerListener(containerListener);

        // In overview mode worldViewButton is null, so the corner is left empty.
        m_scrollPane.setCorner(JScrollPane.LOWER_TRAILING_CORNER, worldViewButton);

        // remember the scrolled component
        final Component scrollable = m_scrollPane.getViewport().getView();
        view = (scrollable instanceof JComponent) ? (JComponent)scrollable : null;
    }

// ==========================================================================================
// PREVIEW IMAGE
    /** Updates the preview image to match the new sizes and shows the pop-up if there is one.
     *  @param p The screen point used when the mouse cannot be warped.
     */
    public void updateImage(final Point p) {
        final Component viewComponent = m_scrollPane.getViewport().getView();
        // set the view field lazily - do it once here and once inside attachTo to minimize lookups
        view = (viewComponent instanceof JComponent) ? (JComponent)viewComponent : null;
        if (view == null) { return;}

        Cursor c = null;
        if (worldViewButton != null) {
        	c = worldViewButton.getCursor();
        	worldViewButton.setCursor(SwingUtils.WAIT_CURSOR);
        }

        final Dimension size = view.getSize();
        final double viewWidth = (double)size.width;
        final double viewHeight = (double)size.height;
        // Overview mode reads overview's size, so overview must be non-null whenever popupMenu is
        // null.
        final double widthScale = (popupMenu != null) ? (PREVIEW_SIZE / viewWidth) : (overview.getWidth() / viewWidth);
        final double heightScale = (popupMenu != null) ? (PREVIEW_SIZE / viewHeight) : (overview.getHeight()/ viewHeight);

        final double oldScale = scale;
        // The smaller factor keeps the whole view inside the box; for example, 1000x500 in a 275
        // box gives a scale of 0.275 and a 275x137 image.
        scale = Math.min(widthScale, heightScale);

        final int imageWidth = Math.max(1, (int)(viewWidth * scale));
        final int imageHeight = Math.max(1, (int)(viewHeight * scale));
        // Each image dimension is kept at one pixel or more, since zero makes the BufferedImage
        // constructor throw.
        image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
        final Graphics2D imageGraphics = image.createGraphics();

        // The drawing is mapped from the view's logical size onto the image pixels, not from its
        // component size.
        imageGraphics.scale((double)imageWidth / m_graphicalView.getLogWidth(), (double)imageHeight / m_graphicalView.getLogHeight());
        m_graphicalView.setDrawWorld(true);
        m_graphicalView.setDirty(m_graphicalView.getViewportArea());
        // The largest possible rectangle makes every object count as visible while the world is
        // drawn.
        m_graphicalView.setViewableAndDamaged(new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
        m_graphicalView.drawAllObjects(imageGraphics);
        imageGraphics.dispose();
        // World drawing is turned off again after the image is drawn.
        m_graphicalView.setDrawWorld(false);
        isDrawing = false;

        if (worldViewButton != null) {
        	worldViewButton.setCursor(c);
        }


	        // figure out the view's visible rectangle and scale it down
	        // the view's coordinates won't be the same as the image's since we
	        // had to scale down
	        visibleRect = view.getVisibleRect();
	        final Insets insets = getInsets();
	        visibleRect.x = (int)((scale * visibleRect.x) + insets.left);
	        // The y offset uses insets.right, not insets.top; they are equal here because of the
	        // even 2-pixel border.
	        visibleRect.y = (int)((scale * visibleRect.y) + insets.right);
	        visibleRect.width = (int)(scale * visibleRect.width);
	        visibleRect.height = (int)(scale * visibleRect.height);

	        // viewRect and visibleRect are the same object here; moveView later gives viewRect a
	        // new one.
	        viewRect = visibleRect;

	        if (popupMenu != null) {
		        final Dimension popupSize = popupMenu.getPreferredSize();

		        // compute the popup menu offset
		        final Point origin = worldViewButton.getLocationOnScreen();
		        // Negative offsets place the popup's bottom-right corner at the button's
		        // bottom-right corner.
		        final Point offset = new Point(worldViewButton.getWidth() - popupSize.width,
		                                       worldViewButton.getHeight() - popupSize.height);

		        // compute the screen position of the center of the visible rectangle
		        final Point center = new Point(origin.x + offset.x + viewRect.x + (viewRect.width / 2),
		                                       origin.y + offset.y + viewRect.y + (viewRect.height / 2));

		        // prevent the popup menu from existing outside the screen
		        final Dimension screenSize = SwingUtils.getScreenSize();
		        // When the popup would go past the screen edge it moves by a fixed fraction of its
		        // size, not by the exact overflow.
		        final int shiftRight = ((offset.x + origin.x + popupSize.width) > screenSize.width) ? (int)(popupSize.width / 2.5) : 0;
		        offset.x -= shiftRight;        // shift to the left
		        center.x -= shiftRight;

		        // shift the popup menu up if it would extend below the screen
		        final int shiftUp = ((offset.y + origin.y + popupSize.height) > screenSize.height) ? (int)(popupSize.height / 3.3) : 0;
		        offset.y -= shiftUp;        // shift up
		        center.y -= shiftUp;


		        // warp the mouse over to the center of the visible rectangle
		        try {
		            // Moving the pointer onto the rectangle's center means a drag starts from the
		            // view's current position.
		            final Robot warper = new Robot();
		            warper.mouseMove(center.x, center.y);
		            dragStart = center;
		        } catch (final AWTException notWorking) {        // just pop up the menu
		            dragStart = p;
		            // When the pointer cannot be moved, the popup moves instead, so the
		            // rectangle's center still lies under the cursor.
		            offset.x += (dragStart.x - center.x);        // if the mouse isn't warped, still shift the popup so that the view is where the cursor is
		            offset.y += (dragStart.y - center.y);
		        }

		        popupMenu.show(worldViewButton, offset.x, offset.y);
	        }
    }

// ==========================================================================================
// PREVIEW MOVEMENT/SCROLL CUSTOMIZATION
    /** Moves the outlined rectangle in the preview by the given delta, keeping it inside the image.
     *  @param deltaX x-value to move by
     *  @param deltaY y-value to move by
     */
    final void moveView(final int deltaX, final int deltaY) {
        if (visibleRect == null) {return;}

        final Insets insets = getInsets();

        // calculate the proposed new rectangle
        // make sure it doesn't allow the rectangle to extend beyond the
        // image's bounds but keep the rectangle's dimensions the same
        // so that zoom is unaffected
        final Rectangle newVisible = new Rectangle(visibleRect);
        newVisible.x += deltaX;
        newVisible.y += deltaY;

        // The clamp keeps the rectangle's size the same and keeps it within the insets.
        newVisible.x = Math.min(Math.max(newVisible.x, insets.left), getWidth() - insets.right - newVisible.width);
        newVisible.y = Math.min(Math.max(newVisible.y, insets.right), getHeight() - insets.bottom - newVisible.height);

        // calculate which rectangle to repaint
        final Rectangle bounds = new Rectangle();
        Rectangle.union(viewRect, newVisible, bounds);
        // Grown by 2 pixels so the repaint also covers the outline stroke, which reaches past the
        // rectangle.
        bounds.grow(2, 2);        // include the outline

        // move the rectangle and repaint just the area that was drawn over
        viewRect = newVisible;
        // Painted at once so the rectangle keeps up with the drag.
        paintImmediately(bounds);
    }

    /** Scrolls the view by the given delta and hides the pop-up preview.
     *  @param deltaX x-value to move by
     *  @param deltaY y-value to move by
     */
    private void scrollBy(final int deltaX, final int deltaY) {
        if (view == null) {return;}

        // get the current visible rectangle
        final Rectangle scrollRect = view.getVisibleRect();

        // offset it by the delta
        scrollRect.x += deltaX;
        scrollRect.y += deltaY;

        // move the viewport
        view.scrollRectToVisible(scrollRect);
        if (popupMenu != null) {
        	popupMenu.setVisible(false);
        }
    }

	/** Scrolls the view by the given delta.
	 *  @param deltaX x-value to move by
	 *  @param deltaY y-value to move by
	 *  @param preview {@code false} to hide the pop-up preview afterwards
	 */
	final void scrollView(final int deltaX, final int deltaY, final boolean preview) {
		if (view == null) {return;}

        // get the current visible rectangle
        final Rectangle scrollRect = view.getVisibleRect();

        // offset it by the delta
        scrollRect.x += deltaX;
        scrollRect.y += deltaY;

        // move the viewport
        view.scrollRectToVisible(scrollRect);
        if (!preview) {
        	// In overview mode popupMenu is null, so this call needs preview to be true.
        	popupMenu.setVisible(false);
        }
   }



	/**
	 * Drops the references so the view and scroll pane can be garbage collected; listeners already
	 * registered on the scroll pane are not removed.
	 */
	public final void cleanup() {
		m_graphicalView = null;
	    m_scrollPane = null;
	    view = null;
	    popupMenu = null;
	    overview = null;
	    worldViewButton = null;
	    image = null;
	    visibleRect = null;
	    viewRect = null;
	    dragStart = null;
	    lastPoint = null;
	    orientationListener = null;
	    containerListener = null;
	}

	/** The current scale of the preview relative to the view */
	double scale = 0.0;

	private PropertyChangeListener orientationListener;

	private ContainerAdapter containerListener;

	/** Count of the Mouse drag events */
	long dragCount = 0;


	private static final BasicStroke THIN_STROKE = new BasicStroke(1.5f);
	private static final BasicStroke MEDIUM_STROKE = new BasicStroke(2.5f);
	private static final BasicStroke THICK_STROKE = new BasicStroke(3.0f);
	private static final BasicStroke HEAVY_STROKE = new BasicStroke(4.5f);

	/** Cleared once the preview image has been drawn. */
	public boolean isDrawing = true;

}
