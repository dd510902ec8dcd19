/*
 * The same ClockUncertaintyPanel as in ClockUncertaintyDialog is used here under CommandRouter.
 * The two dialogs differ only in this one's table write-back.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockUncertainty;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ClockUncertaintyTableModel;

/**
 * Table-backed dialog for set_clock_uncertainty constraints; the edit panel is created through
 * createConstraintPanel and edited rows are written back through updateTable.
 */
public class ClockUncertaintyTableDialog extends CommandRouter {
   public ClockUncertaintyTableDialog(ViewContext context) {
      super(context, SdcCommand.SET_CLOCK_UNCERTAINTY);
      
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      // The panel receives this dialog as context and false as its third argument, like the other
      // dialogs in this package.
      return new ClockUncertaintyPanel(mainView, this, false);
   }
   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Both type checks must pass before the cast. A different constraint class or model leaves
      // the row untouched instead of throwing ClassCastException.
      if((sc instanceof ClockUncertainty) && (tableModel instanceof ClockUncertaintyTableModel)) {
         ClockUncertaintyTableModel model = (ClockUncertaintyTableModel) tableModel;
         // selectedRow is passed on exactly as given; no range check is done here.
         model.applyRowValue(selectedRow, sc);
      }
   }
}
