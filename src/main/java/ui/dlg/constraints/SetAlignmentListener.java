/*
 * Applies the alignment chosen in the 'Set Alignment' submenu to each editable selected
 * constraint, writing the menu item's text into that constraint's row of the delay table model.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.actions.MenuItem;

class SetAlignmentListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   
   SetAlignmentListener(ConstraintTablePanel2 owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      MenuItem item = (MenuItem) e.getSource();
      AbstractDelayTableModel model = owner.getConstraintTableModel();
      int column = model.getColumnWidth(owner.isMmcmMode()
         ? ConstraintTablePanel2.COL_VALUE : ConstraintTablePanel2.COL_VALUE);
      String alignment = item.getText();
      // Passing false keeps only constraints the panel reports as editable, so read-only rows are
      // left unchanged.
      Iterator iterator = owner.getSelectedConstraints(false).iterator();
      while(iterator.hasNext())
      {
         IoDelayConstraint constraint = (IoDelayConstraint) iterator.next();
         int row = owner.indexOfObject(constraint);
         // For example, choosing 'Skew' writes the string "Skew" at each such row.
         model.setValueAt(alignment, Integer.valueOf(row), column);
      }
   }
}
