package ui.utils.swing;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.Autoscroll;
import java.util.HashSet;

import javax.swing.JViewport;

/**
 * A class to support auto scrolling of a component inside a viewport, using
 * the simple {@link java.awt.dnd.Autoscroll Autoscroll} interface.
 */
public class AutoscrollSupport implements Autoscroll {

  /** defines the autoscroll support component */
  private Component component;
  /** defines the used scroll margins */
  private Insets scrollMargins;
  /** defines the used scroll amounts */
  private Insets scrollAmounts;
  /** keeps track of the last point */
  private Point lastPoint = new Point(0, 0);
  /** keeps track of the # of times we don't move */
  private int stationaryCount = 0;
  /** keeps track of points to ignore */
  private HashSet ignoredPoints = new HashSet();

  /**
   * Create the support for the given component, the same insets are used for
   * the scroll margins and scroll amounts data
   * 
   * @param component
   *          the specified component
   * @param insets
   *          the specified insets
   */
  public AutoscrollSupport(Component component, Insets insets) {
    this(component, insets, insets);
  }

  /**
   * Create the support for the given component
   * 
   * @param component
   *          the specified component
   * @param scrollMargins
   *          the specified scroll margins
   * @param scrollAmounts
   *          the specified scroll amounts
   */
  public AutoscrollSupport(Component component, Insets scrollMargins,
      Insets scrollAmounts) {
    this.component = component;
    this.scrollMargins = scrollMargins;
    this.scrollAmounts = scrollAmounts;
  }

  /** perform the auto scroll */
  public void autoscroll(Point point) {
    // a point reported more than 25 times in a row is ignored from then on
    if (ignoredPoints.contains(point)) {
      return;
    }
    if (lastPoint.equals(point)) {
      stationaryCount++;
      // The 26th report of the same point in a row puts it in the ignore set for the life of this
      // object.
      if (stationaryCount > 25) {
        ignoredPoints.add(point);
      }
    } else {
      lastPoint = point;
      stationaryCount = 1;
    }
    lastPoint = point;

    // Nothing scrolls unless the component sits inside a viewport.
    JViewport viewport = SwingUtils.getViewportAncestor(component);
    if (viewport == null) {
      return; // not in a scrolling viewport
    }
    Point viewPosition = viewport.getViewPosition();
    int height = viewport.getExtentSize().height;
    int width = viewport.getExtentSize().width;

    // Only one direction scrolls per call, checked in the order top, bottom, left, right, so at a
    // corner the vertical scroll wins.
    if (point.y - viewPosition.y < scrollMargins.top) {
      // we're auto scrolling up
      viewport.setViewPosition(new Point(viewPosition.x, Math.max(viewPosition.y
          - scrollAmounts.top, 0)));
    } else if ((viewPosition.y + height) - point.y < scrollMargins.bottom) {
      // we're auto scrolling down
      viewport.setViewPosition(new Point(viewPosition.x, Math.min(viewPosition.y
          + scrollAmounts.bottom, component.getHeight() - height)));
    } else if (point.x - viewPosition.x < scrollMargins.left) {
      // we're auto scrolling left
      viewport.setViewPosition(new Point(Math.max(viewPosition.x
          - scrollAmounts.left, 0), viewPosition.y));
    } else if ((viewPosition.x + width) - point.x < scrollMargins.right) {
      // we're auto scrolling right
      viewport.setViewPosition(new Point(Math.min(viewPosition.x
          + scrollAmounts.right, component.getWidth() - width), viewPosition.y));
    }
  }

  /** return the auto scroll insets */
  public Insets getAutoscrollInsets() {
    // the insets cover the whole component; autoscroll() does its own
    // margin checks
    int w = component.getHeight();
    int h = component.getWidth();
    return new Insets(w, h, w, h);
  }

  /**
   * Cleanup the component instance
   */
  public void cleanup() {
    // After this call the object must not be used; autoscroll would throw on the nulled fields.
    component = null;
    scrollMargins = null;
    scrollAmounts = null;
    lastPoint = null;
    ignoredPoints.clear();
    ignoredPoints = null;
  }

}
