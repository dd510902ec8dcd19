/*
 * Passes every resize of the view to updateTableSize, so the controller always knows how many rows
 * fit.
 */
package ui.views.simobjects;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter 
{
   final ObjectTreeView view;
   
   ResizeListener(ObjectTreeView v)
   {
      view = v;
   }
   
  public void componentResized(ComponentEvent e)
  {
      view.updateTableSize();
  }
}
