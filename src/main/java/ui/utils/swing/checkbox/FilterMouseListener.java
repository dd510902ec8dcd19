/*
 * Label mouse handling for a FilterPanel, with single and double clicks told apart by
 * DoubleClickListener's timer. A single click shows the show-only menu on a popup trigger, and
 * otherwise clicks the check box, which fires its action listeners. A double click applies
 * show-only when the panel allows it.
 */
package ui.utils.swing.checkbox;

import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class FilterMouseListener extends DoubleClickListener
{
   final FilterPanel panel;

   FilterMouseListener(FilterPanel panel, int time)
   {
      super(panel, time);
      this.panel = panel;
   }

   @Override
   public void onSingleClick(MouseEvent e)
   {
      if (SwingUtils.isPopupTrigger(e))
      {
         panel.showContextMenu(e);
      }
      else
      {
         // toggle the selection
         panel.checkBox.doClick();
      }
      super.onSingleClick(e);
   }

   @Override
   public void onDoubleClick(MouseEvent e)
   {
      if (panel.isShowOnlyEnabled())
      {
         panel.applyShowOnly();
      }

      super.onDoubleClick(e);
   }
}
