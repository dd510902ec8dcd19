/*
 * Clicks the panel's add button by doClick, so the press goes through ToolbarCommandListener,
 * which opens the add menu when hasAddMenu is true.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverlayAddClickListener implements ActionListener
{
   final ListEditorPanel owner;


   OverlayAddClickListener(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.getAddButton().doClick();
   }
}
