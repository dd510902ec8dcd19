/*
 * Passes the result panel's component-shown event on to its tree table panel. It builds a new
 * COMPONENT_SHOWN event with the tree panel as source and dispatches it, so listeners on the tree
 * panel react when the outer section is shown.
 */
package ui.views.checktiming;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards the panel's component-shown event to its tree table panel.
 */
class ShownListener extends ComponentAdapter
{
   final CheckTimingResultPanel panel;
   
   ShownListener(CheckTimingResultPanel panel)
   {
      super();
      this.panel = panel;
   }
   
   @Override
   public void componentShown(ComponentEvent e)
   {
      // A new event is built instead of forwarding e, because e's source is the outer panel while
      // the tree panel's listeners expect their own component as the source.
      ComponentEvent ce = new ComponentEvent(panel.treePanel, 
                                             ComponentEvent.COMPONENT_SHOWN);
      panel.treePanel.dispatchEvent(ce);
   }
}
