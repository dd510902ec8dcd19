/*
 * Remembers where a scroll pane's view was, both in pixels and as fractions of the component's
 * preferred size, and later scrolls back to a matching spot after the content size has changed.
 * saveRelativePosition must run first, or restoreViewPosition returns at once; scrollToBottom sets
 * the ratios to 1 so that the next restore anchors to the bottom.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Saves the position of the scroll bars of a JViewport.
 */
public class ViewportPositionSaver {
  private JScrollPane m_scrollPane;
  private Component component;
  private java.awt.Rectangle viewRect;
  private double topRatio; // top /full the height
  private double bottomRatio; // bottom / full height
  private double leftRatio; // left / full width
  private double rightRatio; // right / full width
  private boolean scrollHorizontally;
  private Dimension preferredSize;

  public ViewportPositionSaver(Component component, JScrollPane scrollPane, boolean scrollHorizontally) {
    this.component = component;
    m_scrollPane = scrollPane;
    this.scrollHorizontally = scrollHorizontally;
  }

  public void saveRelativePosition() {
    viewRect = m_scrollPane.getViewport().getViewRect();
    preferredSize = component.getPreferredSize();

    Dimension dim = m_scrollPane.getViewport().getSize();
    // The ratios are updated only when the content is taller than the viewport; otherwise they
    // keep their previous values, which start at 0.
    if (preferredSize.height - dim.height > 0) {
      topRatio = viewRect.getMinY() / preferredSize.getHeight();
      bottomRatio = viewRect.getMaxY() / preferredSize.getHeight();
      leftRatio = viewRect.getMinX() / preferredSize.getWidth();
      rightRatio = viewRect.getMaxX() / preferredSize.getWidth();
    }
  }

  public void scrollToBottom() {
    topRatio = 1;
    bottomRatio = 1;
    m_scrollPane.getVerticalScrollBar().setValue(m_scrollPane.getVerticalScrollBar().getMaximum());
  }

  public void restoreViewPosition(boolean recalculatePreferredSize) {
    if (viewRect == null)
      return;
    m_scrollPane.getVerticalScrollBar().setValue(0);
    m_scrollPane.getHorizontalScrollBar().setValue(0);

    JViewport vp = m_scrollPane.getViewport();
    Dimension dim = vp.getSize();
    // true reuses the size saved by saveRelativePosition, and false asks the component for its
    // size now.
    Dimension newSize = recalculatePreferredSize ? preferredSize : component
        .getPreferredSize();
    // Content that fits in the viewport stays at the origin set just above.
    if (newSize.height - dim.height > 0) {
      int leftX = viewRect.x;
      int rightX = viewRect.x + viewRect.width;

      int topY, bottomY;

      // when the content grew and the saved view ended above the old bottom,
      // the saved vertical bounds are kept as they were
      if (viewRect.getMaxY() < preferredSize.getHeight()
          && newSize.getHeight() > preferredSize.getHeight()) {
        topY = viewRect.y;
        bottomY = viewRect.y + viewRect.height;
      } else if (1 - bottomRatio < topRatio) {
        bottomY = (int) (bottomRatio * newSize.height);
        topY = bottomY - dim.height;
      } else {
        topY = (int) (topRatio * newSize.height);
        bottomY = topY + dim.height;
      }

      // When scrollHorizontally is true the saved pixel x bounds are kept; otherwise x is anchored
      // to the nearer side, as y is.
      if (!scrollHorizontally) {
        if (leftRatio < 1 - rightRatio) {
          leftX = (int) (leftRatio * newSize.width);
          rightX = leftX + dim.width;
        } else {
          rightX = (int) (rightRatio * newSize.width);
          leftX = rightX - dim.width;
        }
      }

      Rectangle newViewRect = new Rectangle(leftX, topY, rightX - leftX,
          bottomY - topY);
      vp.scrollRectToVisible(newViewRect);
    }
  }
}
