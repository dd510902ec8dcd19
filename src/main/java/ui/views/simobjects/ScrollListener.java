/*
 * Forwards each value change of the view's own vertical scroll bar to onScrollAdjusted, which
 * turns it into controller scroll calls.
 */
package ui.views.simobjects;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollListener implements AdjustmentListener
{
   final ObjectTreeView view;
   
   ScrollListener(ObjectTreeView v)
   {
      view = v;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      view.onScrollAdjusted(e);
   }
}
