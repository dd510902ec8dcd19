/*
 * Turns mouse wheel events on the table and its scroll pane into controller requests to scroll one
 * row, whatever the number of notches turned.
 */
package ui.views.simobjects;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

class WheelScrollListener extends MouseAdapter
{
   final ObjectTreeView view;
   
   WheelScrollListener(ObjectTreeView v)
   {
      view = v;
   }
   
   public void mouseWheelMoved(MouseWheelEvent e)
   {
      int notches = e.getWheelRotation(); 
      e.getScrollAmount();
      // always scroll by a single row per wheel event
      int delta = 1;
      // Negative rotation means the wheel turned away from the user, so the view scrolls up; zero
      // counts as down.
      if (notches < 0)
      {
         view.getController().scrollTreeWindowUp(view.getSourceKind(), delta);
      }
      else
      {
         view.getController().scrollTreeWindowDown(view.getSourceKind(), delta);
      }
   }
}
