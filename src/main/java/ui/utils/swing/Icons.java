/*
 * Adds a world view to a scroll pane. A button sits in the lower trailing corner. Pressing it
 * paints a scaled snapshot of the viewport's view into an image and shows it in a popup, with the
 * visible region outlined in red and the rest dimmed. Moving the mouse moves the outline and
 * scrolls the view with it. attachTo installs ScrollBarLayout, the corner button and two
 * listeners, and detach undoes all of them. The package-private fields are shared with the
 * listener classes: updateOverview must run first to set the scales and dragOrigin, and a null
 * dragOrigin means no overview session is active.
 */
package ui.utils.swing;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ContainerAdapter;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

import ui.actions.ContextMenu;
import ui.resource.RdiResource;

@SuppressWarnings("serial")
public class Icons extends JComponent {

  /**
   * The snapshot's longer side is scaled to this many pixels.
   */
  private static final double TARGET_SIZE = 275;
  public static final Icon windowIcon = new WindowIcon();

  private final static String COMPONENT_ORIENTATION_PROPERTY = "componentOrientation";

  // LayoutManagers can't be shared, so we must save the original one:
  private LayoutManager savedLayout;

  JScrollPane m_scrollPane;
  JComponent viewComponent;
  JPopupMenu popupMenu;
  final JideButton overviewButton;

  private transient BufferedImage overviewImage;

  /**
   * Visible region in overview-image coordinates, insets included, taken when the popup opens;
   * outline moves are measured from it.
   */
  Rectangle viewRect;

  /**
   * Current outline, drawn in red; it is copied to viewRect when a session ends.
   */
  Rectangle highlightRect;

  /**
   * Screen point matching the outline centre when the popup opened; null outside a session.
   */
  Point dragOrigin;

  /**
   * Previous pointer position on screen, so each scroll step is incremental.
   */
  Point lastDragPoint;
  private double uniformScale;
  /**
   * Overview pixels per view pixel, horizontally; scaleY is the same for the vertical axis.
   */
  double scaleX;

  double scaleY;

  private final transient PropertyChangeListener orientationListener;
  private final transient ContainerAdapter viewportListener;
  long dragCount = 0;
  /**
   * Half-transparent gray, alpha 128, laid over everything outside the outline.
   */
  private final Color dimColor = new Color(210, 210, 210, 128);

  public Dimension getPreferredSize() {
    // Stays empty until updateOverview has built an image, so the popup is sized exactly to the
    // image plus the border.
    if (overviewImage == null || highlightRect == null) {
      return new Dimension();
    }
    final Insets insets = getInsets();
    return new Dimension(overviewImage.getWidth(null) + insets.left + insets.right,
        overviewImage.getHeight(null) + insets.top + insets.bottom);
  }

  protected void paintComponent(Graphics graphics) {
    if (overviewImage == null || highlightRect == null) {
      return;
    }
    final Graphics2D g2 = (Graphics2D) graphics;
    final Insets insets = getInsets();
    final int left = insets.left;
    final int top = insets.top;
    final int width = getWidth() - insets.left - insets.right;
    final int height = getHeight() - insets.top - insets.bottom;
    g2.drawImage(overviewImage, left, top, null);
    final Color savedColor = g2.getColor();
    // The area outside the outline is the whole inner rectangle minus highlightRect, so only that
    // part is dimmed.
    Area area = new Area(new Rectangle(left, top, width, height));
    area.subtract(new Area(highlightRect));
    g2.setColor(dimColor);
    g2.fill(area);
    g2.setColor(Color.RED);
    g2.draw(highlightRect);
    g2.setColor(savedColor);
  }

  /**
   * The popup holds this component, and each listener is registered for both presses and motion,
   * because sessions are driven by press, drag and move events.
   */
  private Icons() {
    final Border b1 = SwingUtils.createEmptyBorder(2, 2, 2, 2);
    setBorder(b1);
    m_scrollPane = null;
    overviewImage = null;
    viewRect = null;
    highlightRect = null;
    dragOrigin = null;
    lastDragPoint = null;
    uniformScale = 0;
    scaleX = 0;
    scaleY = 0;
    overviewButton = new WorldViewButton(this, windowIcon, "Show World View",
        RdiResource.HScrollPanePreviewGadget_SHOW_WORLD_VIEW);
    overviewButton.setCursor(SwingUtils.HAND_CURSOR);
    overviewButton.setRequestFocusEnabled(false);
    overviewButton.setFocusPainted(false);
    overviewButton.setFocusable(false);
    overviewButton.setDefaultCapable(false);
    overviewButton.setBorderPainted(false);
    final ButtonDragListener buttonListener = new ButtonDragListener(this);
    final PopupDragListener popupListener = new PopupDragListener(this);
    overviewButton.addMouseListener(buttonListener);
    overviewButton.addMouseMotionListener(buttonListener);
    setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    popupMenu = new ContextMenu();
    popupMenu.setLayout(new BorderLayout());
    popupMenu.add(this, BorderLayout.CENTER);
    popupMenu.addMouseListener(popupListener);
    popupMenu.addMouseMotionListener(popupListener);
    orientationListener = new CornerChangeListener(this);
    viewportListener = new ViewportContainerListener(this);
  }

  private void attachTo(JScrollPane c) {
    // A pane that is already attached is released first, so the layout and listeners are never
    // left on two panes.
    if (m_scrollPane != null) {
      detach();
    }
    m_scrollPane = c;
    // Save the normal layout manager so detach() can restore it
    savedLayout = m_scrollPane.getLayout();
    // Install the layout that leaves room for the corner button
    m_scrollPane.setLayout(new ScrollBarLayout());
    // Add listener to see if the orientation of the scrollpane changes
    m_scrollPane.addPropertyChangeListener(COMPONENT_ORIENTATION_PROPERTY, orientationListener);
    // When we lose or gain a view component in the viewport, close and update the
    // viewComponent
    m_scrollPane.getViewport().addContainerListener(viewportListener);
    m_scrollPane.setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, overviewButton);
    final Component v = m_scrollPane.getViewport().getView();
    // A view that is not a JComponent leaves viewComponent null, which turns updateOverview and
    // the scroll methods into no-ops.
    viewComponent = v instanceof JComponent ? (JComponent) v : null;
  }

  public void detach() {
    if (m_scrollPane == null) {
      return;
    }
    if (popupMenu.isVisible()) {
      popupMenu.setVisible(false);
    }
    m_scrollPane.setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, null);
    m_scrollPane.removePropertyChangeListener(COMPONENT_ORIENTATION_PROPERTY, orientationListener);
    m_scrollPane.getViewport().removeContainerListener(viewportListener);
    m_scrollPane.setLayout(savedLayout);
    // After this, a second detach and the orientation listener both do nothing.
    m_scrollPane = null;
  }

  final void updateOverview(Point dragOrigin) {
    if (viewComponent == null) {
      return;
    }
    final double viewWidth = viewComponent.getWidth();
    final double viewHeight = viewComponent.getHeight();
    // Example: a 1100x550 view gives scales of 0.25 and 0.5; the smaller one, 0.25, is used for
    // both axes, giving a 275x137 image.
    scaleX = TARGET_SIZE / viewWidth;
    scaleY = TARGET_SIZE / viewHeight;
    // A raw scale below 0.001 means the view is over 275000 px in that direction, so a blank panel
    // of the same size and background is painted instead of the view.
    boolean simpleRendering = scaleX < 0.001 || scaleY < 0.001;
    uniformScale = Math.min(scaleX, scaleY);
    scaleX = scaleY = uniformScale;
    final double properWidth = viewWidth * uniformScale;
    // A very narrow view is stretched to 10 px wide: 20x5500 gives a uniform scale of 0.05 and a
    // width of 1, so scaleX becomes 0.5 and the width 10.
    if (properWidth < 10) {
      scaleX *= 10 / properWidth;
    }
    final int oImage_width = (int) (viewWidth * scaleX);
    final int oImage_height = (int) (viewHeight * scaleY);
    // A zero-sized BufferedImage would throw, so no popup opens in that case.
    if (oImage_width == 0 || oImage_height == 0) {
      return;
    }
    overviewImage = new BufferedImage((int) (viewWidth * scaleX),
        (int) (viewHeight * scaleY), BufferedImage.TYPE_INT_RGB);
    final Graphics2D g = overviewImage.createGraphics();
    // With the graphics scaled, the view paints in its own coordinates.
    g.scale(scaleX, scaleY);
    g.setBackground(viewComponent.getBackground());
    g.setColor(viewComponent.getBackground());
    if (simpleRendering) {
      final JPanel panel = new JPanel();
      panel.setSize(viewComponent.getSize());
      panel.setPreferredSize(viewComponent.getSize());
      panel.setBackground(viewComponent.getBackground());
      panel.paint(g);
    } else {
      viewComponent.paint(g);
    }
    viewRect = viewComponent.getVisibleRect();
    final Insets insets = getInsets();
    viewRect.x = (int) (scaleX * viewRect.x + insets.left);
    viewRect.y = (int) (scaleY * viewRect.y + insets.right);
    viewRect.width = (int) (viewRect.width * scaleX);
    viewRect.height = (int) (viewRect.height * scaleY);
    highlightRect = viewRect;
    final Dimension ps = popupMenu.getPreferredSize();
    final Point buttonPos = overviewButton.getLocationOnScreen();
    // This offset centres the popup over the button; target is the outline centre in screen
    // coordinates.
    final Point popupPos = new Point((overviewButton.getWidth() - ps.width) / 2,
        (overviewButton.getHeight() - ps.height) / 2);
    final Point target = new Point(
        buttonPos.x + popupPos.x + highlightRect.x + highlightRect.width / 2,
        buttonPos.y + popupPos.y + highlightRect.y + highlightRect.height / 2);
    // The pointer is moved onto the outline centre so that the session starts at zero offset.
    try {
      new Robot().mouseMove(target.x, target.y);
      this.dragOrigin = target;
    } catch (final Exception ex) {
      // If the pointer cannot be moved, the popup is shifted instead so the outline centre lands
      // under the press point: a press at (500,400) with a target of (520,380) moves the popup by
      // (-20,20).
      this.dragOrigin = dragOrigin;
      popupPos.x += this.dragOrigin.x - target.x;
      popupPos.y += this.dragOrigin.y - target.y;
    }
    popupMenu.show(overviewButton, popupPos.x, popupPos.y);
  }

  /**
   * dx and dy are applied to viewRect rather than to the last outline, so they are total offsets.
   */
  final void moveHighlight(int dx, int dy) {
    if (viewRect == null) {
      return;
    }
    final Insets insets = getInsets();
    final Rectangle newRect = new Rectangle(viewRect);
    newRect.x += dx;
    newRect.y += dy;
    // Keeps the outline inside the border; for a 279 px wide component with 2 px insets and a 100
    // px outline, x stays within 2 to 177.
    newRect.x = Math.min(Math.max(newRect.x, insets.left),
        getWidth() - insets.right - newRect.width);
    newRect.y = Math.min(Math.max(newRect.y, insets.right),
        getHeight() - insets.bottom - newRect.height);
    final Rectangle dirty = new Rectangle();
    // Only the union of the old and new outlines, grown by 2 px on each side to cover the stroke,
    // is repainted, and at once, so the outline keeps up with the pointer.
    Rectangle.union(highlightRect, newRect, dirty);
    dirty.grow(2, 2);
    highlightRect = newRect;
    paintImmediately(dirty);
  }

  private void scrollViewAndHide(int dx, int dy) {
    if (viewComponent == null) {
      return;
    }
    final Rectangle visible = viewComponent.getVisibleRect();
    visible.x += dx;
    visible.y += dy;
    viewComponent.scrollRectToVisible(visible);
    popupMenu.setVisible(false);
  }

  final void scrollViewBy(int dx, int dy, boolean scroll) {
    if (viewComponent == null) {
      return;
    }
    // The visible rectangle is shifted by the view-pixel step and passed to scrollRectToVisible; a
    // false scroll flag also closes the popup.
    final Rectangle visible = viewComponent.getVisibleRect();
    visible.x += dx;
    visible.y += dy;
    viewComponent.scrollRectToVisible(visible);
    if (!scroll) {
      popupMenu.setVisible(false);
    }
  }
}
