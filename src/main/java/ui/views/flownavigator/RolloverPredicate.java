package ui.views.flownavigator;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Highlights the row whose bounds contain the rollover point stored by SwingX on the component.
 */
class RolloverPredicate implements HighlightPredicate {

  // predicate is queried from its own rollover:
  // take a short cut to prevent that we use rollover cycles
  private boolean inCheck;

  final FlowNavigatorPanel view;

  RolloverPredicate(FlowNavigatorPanel view) {
    this.view = view;
    this.inCheck = false;
  }

  /**
   * Returns false for a missing or disabled component, a missing point, or a negative coordinate.
   */
  public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
    JComponent logicalComponent = adapter.getComponent();
    if ((logicalComponent == null) || !(logicalComponent.isEnabled()))
      return false;

    Point rolloverPoint = (Point) logicalComponent.getClientProperty("swingx.rollover");
    if (rolloverPoint == null || rolloverPoint.getX() < 0. || rolloverPoint.getY() < 0.)
      return false;

    // Reentrant calls made while row bounds are computed return false instead of recursing.
    if (!inCheck) {
      // highlight when the rollover point lies within the row's bounds
      inCheck = true;
      Rectangle bounds = view.tree.getRowBounds(adapter.row);
      inCheck = false;
      return bounds != null && bounds.contains(rolloverPoint);
    }
    return false;

  }
}
