package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the focus to the delay editor when an edit action occurs.
 */
class FocusTableListener implements ActionListener
{
   /**
    * Gives the delay editor focus so the selected rows can be edited there.
    */
   final ConstraintTablePanel2 owner;
   
   FocusTableListener(ConstraintTablePanel2 owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.detailsPanel.getEditor().setFocus();
   }   
}
