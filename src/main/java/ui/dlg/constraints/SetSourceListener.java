/*
 * Sets the 'System' or 'Source' choice from the 'Set Synchronous' submenu on each editable
 * selected constraint, writing the item's text into that constraint's row of the delay table
 * model.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.actions.MenuItem;

class SetSourceListener implements ActionListener
{
   final ConstraintTablePanel2 owner;

   SetSourceListener(ConstraintTablePanel2 owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      MenuItem item = (MenuItem) e.getSource();
      AbstractDelayTableModel model = owner.getConstraintTableModel();
      // The target is derived from COL_MFC, the model column that ConstraintTable3 edits with a
      // clock mode editor.
      int column = model.getColumnWidth(owner.isMmcmMode() 
         ? ConstraintTablePanel2.COL_MFC : ConstraintTablePanel2.COL_MFC);
      String source = item.getText();
      Iterator iterator = owner.getSelectedConstraints(false).iterator();
      while(iterator.hasNext())
      {
         IoDelayConstraint constraint = (IoDelayConstraint) iterator.next();
         int row = owner.indexOfObject(constraint);
         model.setValueAt(source, Integer.valueOf(row), column);
      }
   }
}
