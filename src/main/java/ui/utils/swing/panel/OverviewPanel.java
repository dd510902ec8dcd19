package ui.utils.swing.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.event.MouseInputListener;

import org.jdesktop.swingx.JXPanel;

import ui.utils.swing.border.ResizeBorder;
import ui.utils.swing.worldview.ViewportHost;

/**
 * Panel wrapping a component in a ResizeBorder, optionally with an overlay button above it. Mouse
 * events go to a ResizeMouseListener bound to this panel.
 */
public class OverviewPanel extends JXPanel {

    /**
     * Constructs a new instance of OverviewPanel.
     * 
     * @param parentComponent the desired component
     * @param selectableComponent the desired component
     * @param overlayButton the desired button
     * @param useRaisedMargin true if needed
     * @param size the desired size
     */
    public OverviewPanel(Component parentComponent, Component selectableComponent,
            JButton overlayButton, boolean useRaisedMargin, Dimension size) {
        this(parentComponent, selectableComponent, new ResizeBorder(useRaisedMargin), overlayButton,
                useRaisedMargin, size);
    }

    /**
     * Constructs a new instance of OverviewPanel
     * 
     * @param parentComponent
     * @param selectableComponent
     * @param useRaisedMargin
     */
    public OverviewPanel(Component parentComponent, Component selectableComponent, boolean useRaisedMargin) {
        // Without an overlay button a null size is accepted, because the layered-pane branch never
        // reads it.
        this(parentComponent, selectableComponent, new ResizeBorder(useRaisedMargin), null, useRaisedMargin, null);
    }

    /**
     * Constructs a new instance of OverviewPanel.
     * 
     * @param parentComponent the desired component
     * @param selectableComponent the desired component
     * @param shadowBorder the desired border
     * @param overlayButton the desired component
     * @param useRaisedMargin true if needed
     * @param size the desired size
     */
    public OverviewPanel(Component parentComponent, Component selectableComponent,
            ResizeBorder shadowBorder, JButton overlayButton, boolean useRaisedMargin,
            Dimension size) {
        initialize(parentComponent, selectableComponent, shadowBorder, overlayButton, useRaisedMargin, size);
    }

    /**
     * Initializes this panel
     * 
     * @param parentComponent the parent component
     * @param selectableComponent the frame contents
     * @param shadowBorder the border
     * @param overlayButton the button
     * @param useRaisedMargin true if needed
     * @param size the desired size
     */
    private void initialize(final Component parentComponent, Component selectableComponent,
            ResizeBorder shadowBorder, JButton overlayButton, boolean useRaisedMargin, Dimension size) {
        this.content = selectableComponent;
        this.parentComponent = parentComponent;
        this.overlayButton = overlayButton;
        shadowed = useRaisedMargin;
        setLayout(new BorderLayout());
        // Without a button the content fills the panel directly. With a button, size must be
        // non-null, and the button sits in the MODAL_LAYER above the content.
        if (this.overlayButton == null) {
            add(selectableComponent);
        } else {
            JLayeredPane layeredPane = new JLayeredPane();
            add(layeredPane);
            layeredPane.add(this.content, JLayeredPane.DEFAULT_LAYER);
            layeredPane.add(this.overlayButton, JLayeredPane.MODAL_LAYER);
            layeredPane.moveToFront(this.overlayButton);
            // The content starts at (-5, -5) in the layered pane and the button at (-1, -1).
            // resize() later keeps the -5 offset but moves the button to (0, 0).
            this.content.setBounds(-5, -5, (int) size.getWidth(), (int) size.getHeight());
            this.overlayButton.setBounds(-1, -1, (int) overlayButton.getPreferredSize().getWidth(),
                    (int) overlayButton.getPreferredSize().getHeight());
        }
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
        // The same border instance is stored below so the setters can change it after it is
        // installed.
        setBorder(shadowBorder);
        this.shadowBorder = shadowBorder;
    }

    /**
     * Fits the whole drawing into the overview: a world-view host shown in this panel fits the
     * view attached to it.
     */
    public void zoomFit() {
        if (content instanceof ViewportHost && ((ViewportHost) content).getZoomView() != null) {
            ((ViewportHost) content).getZoomView().zoomFit();
        }
    }

    /**
     * Sets this panel raised or not.
     * 
     * @param isRaised
     */
    public void setRaised(boolean isRaised) {
        // The border reads its visible flag when painted, so the repaint is needed to show the
        // change.
        shadowBorder.visible = isRaised;
        highlighted = isRaised;
        repaint();
    }

    /**
     * Sets the constraint option when re-setting the bounds. if the option is
     * set and the frame position is (outside) bounds, then it is reset to the
     * maximum allowed position.
     * 
     * @param isConstrained flag.
     */
    public void setConstrained(boolean isConstrained) {
        // Affects only later setConstrainedBounds calls. The current bounds are not re-clamped.
        constrained = isConstrained;
        repaint();
    }

    /**
     * Does nothing while there is no parent. The parent is revalidated before clamping, and the
     * layered children are re-fitted to the clamped size afterwards.
     */
    public void resize() {
        if (getParent() != null) {
            getParent().revalidate();
            clampSize();
            Dimension size = getSize();
            if (overlayButton != null) {
                content.setBounds(-5, -5, size.width, size.height);
                Dimension buttonSize = overlayButton.getPreferredSize();
                overlayButton.setBounds(0, 0, buttonSize.width, buttonSize.height);
            }
        }
    }

    /**
     * Only the parent's width and height are used, not its origin. For example, with a parent
     * width of 800, x=700 and w=200 becomes x=600. A frame wider than the parent ends at x=0 and
     * overflows.
     */
    final void setConstrainedBounds(int x, int y, int w, int h) {
        Rectangle parentBounds = parentComponent.getBounds();
        if (constrained) {
            if ((x + w) >= parentBounds.width) {
                x = parentBounds.width - w;
            }
            if ((y + h) >= parentBounds.height) {
                y = parentBounds.height - h;
            }
        }
        setBounds(Math.max(0, x), Math.max(0, y), w, h);
    }

    /**
     * Keeps the size between 100 and the parent size minus 30, with that upper bound at least 50.
     * A 400x300 parent turns 500x50 into 370x100. A 60x60 parent allows only 50x50.
     */
    private void clampSize() {
        Dimension size = getSize();
        Dimension parentSize = parentComponent.getSize();
        int maxWidth = Math.max(50, parentSize.width - 30);
        int maxHeight = Math.max(50, parentSize.height - 30);
        boolean isSizeChanged = false;
        if ((size.width > maxWidth) || (size.height > maxHeight)) {
            size.width = Math.min(size.width, maxWidth);
            size.height = Math.min(size.height, maxHeight);
            isSizeChanged = true;
        }
        // The minimum never exceeds the maximum, so applying it second cannot push the size back
        // past the upper bound.
        int minWidth = Math.min(100, maxWidth);
        int minHeight = Math.min(100, maxHeight);
        if ((size.width < minWidth) || (size.height < minHeight)) {
            size.width = Math.max(minWidth, size.width);
            size.height = Math.max(minHeight, size.height);
            isSizeChanged = true;
        }
        // getParent() is non-null here, because resize() checks it before calling this.
        if (isSizeChanged) {
            setSize(size);
            getParent().revalidate();
        }
    }

    final void setBoundsFromRect(Rectangle rect) {
        setConstrainedBounds(rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * Sets the handle size of the shadow border.
     * 
     * @param size value
     */
    public void setShadowSize(int size) {
        shadowBorder.setHandleSize(size);
    }

    /**
     * Sets the fill color of the shadow border.
     * 
     * @param color value
     */
    public void setFillColor(Color color) {
        shadowBorder.setFillColor(color);
    }

    /**
     * Sets the line color of the shadow border.
     * 
     * @param color value
     */
    public void setShadowColor(Color color) {
        shadowBorder.setLineColor(color);
    }

    /**
     * Shows or hides the framed content (the detail) while the frame itself stays as it is.
     */
    public void setDetailVisible(boolean isVisible) {
        content.setVisible(isVisible);
        repaint();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean isDraggable) {
        draggable = isDraggable;
    }

    // true if resizing is constrained to fit inside parent
    private boolean constrained = true;

    int dragState;

    Point dragOrigin = null;

    private static final int MARGIN = 50;

    // minimum frame bounds
    private static final int MIN_WIDTH = 100;
    private static final int MIN_HEIGHT = 100;

    /**
     * the drawn border.
     */
    private transient ResizeBorder shadowBorder;

    boolean shadowed;

    boolean highlighted = true;

    private Component parentComponent;

    private Component content;

    private JButton overlayButton;

    boolean draggable;

    /**
     * Set once the user has dragged the panel's border or moved it.
     */
    boolean resized;

    /**
     * Created at field initialization, before the constructor body, and registered as both mouse
     * and motion listener in initialize.
     */
    private transient MouseInputListener mouseHandler = new ResizeMouseListener(this);
}
