/*
 * Applies a data rate and edge choice from its submenu, such as 'Dual', to the selected editable
 * constraints by writing the menu item's text into their rows of the delay table model.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.actions.MenuItem;

/**
 * Listener to handle actions to apply a common value to the
 * data rate cells of the selected rows.
 */
class SetDataRateListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   
   SetDataRateListener(ConstraintTablePanel2 owner)
   {
      this.owner = owner;
   }
   
   /**
    * Handle the user-initiated action.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      MenuItem item = (MenuItem) e.getSource();
      AbstractDelayTableModel model = owner.getConstraintTableModel();
      // The column is looked up from COL_MODE, the model column that ConstraintTable3 edits with a
      // combo box of modes.
      int column = model.getColumnWidth(owner.isMmcmMode() 
         ? ConstraintTablePanel2.COL_MODE : ConstraintTablePanel2.COL_MODE);
      String dataRate = item.getText();
      // Passing false skips selected constraints that isEditable rejects.
      Iterator iterator = owner.getSelectedConstraints(false).iterator();
      while(iterator.hasNext())
      {
         IoDelayConstraint constraint = (IoDelayConstraint) iterator.next();
         int row = owner.indexOfObject(constraint);
         model.setValueAt(dataRate, Integer.valueOf(row), column);
      }
   }
}
