/*
 * Supplies rollover points for the flow tree; the override of mousePressed does nothing, and the
 * rollover point is taken straight from the mouse.
 */
package ui.views.flownavigator;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.jdesktop.swingx.rollover.TreeRolloverProducer;

class FlowTreeRolloverProducer extends TreeRolloverProducer {
  
  final FlowNavigatorTree tree;
  
  FlowTreeRolloverProducer(FlowNavigatorTree flowNavigatorTreePanel) {
    super();
    this.tree = flowNavigatorTreePanel;
  }
  
  public void mousePressed(MouseEvent e) {
    
  }
  
  /**
   * Copies the raw mouse coordinates without resolving them to a cell, so the controller later
   * maps the point to its closest row.
   */
  protected void updateRolloverPoint(JComponent com, Point newPoint) {
    rollover.x = newPoint.x;
    rollover.y = newPoint.y;
  }

}
