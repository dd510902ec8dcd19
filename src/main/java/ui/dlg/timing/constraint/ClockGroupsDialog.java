/*
 * Routes SET_CLOCK_GROUPS edits to a ClockGroupsDialog3 panel and copies edited SetClockGroups
 * values back into a clock-groups table row; the CommandRouter base supplies mainView and
 * constraintPanel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.views.ViewContext;
import ui.views.clockgroups.ClockGroupsTableModel;

/**
 * Routes SET_CLOCK_GROUPS edits to a ClockGroupsDialog3 editor.
 */
public class ClockGroupsDialog extends CommandRouter
{

   public ClockGroupsDialog(ViewContext viewContext)
   {
      super(viewContext, SdcCommand.SET_CLOCK_GROUPS);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel()
   {
      return new ClockGroupsDialog3(mainView, this, false);
   }

   /**
    * This cast assumes constraintPanel is the ClockGroupsDialog3 made by createConstraintPanel.
    */
   public void setGroups(String[] groups)
   {
      ((ClockGroupsDialog3)constraintPanel).setGroups(groups);
   }

   @Override
   protected void updateTable(TableModel tm, int row, BaseConstraint obj)
   {
      // Writes the row only when both the constraint and the model have the expected types; any
      // other pairing leaves the table as it was.
      if (obj instanceof SetClockGroups && tm instanceof ClockGroupsTableModel)
         ((ClockGroupsTableModel)tm).applyRowValue(row, obj);
   }
}
