package ui.dlg.constraints;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.DelayValues;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

/**
 * Class to handle editing external delay constraints
 */
public class ExternalDelayDialog extends ClockGroupPanelBase {
   /**
    * The table model
    */
   private ExternalDelayTableModel tableModel;
   /**
    * Internal reference to the table panel
    */
   private ExternalDelayTablePanel tablePanel;

   /**
    * Standard constructor
    *
    * @param context         The dialog context used by this panel
    * @param xcsObject       The dialog callback
    * @param ownationCreator the command type of the constraints
    * @param viewContext     The current UI view
    */
   public ExternalDelayDialog(DialogContext context, DialogCallback xcsObject,
                              SdcCommand ownationCreator, ViewContext viewContext) {
      super(context, xcsObject, ownationCreator, viewContext);
      // The table panel exists here because the base constructor builds it through
      // createPrimaryTable().
      final ExtendedTable table = getTablePanel().getTable();
      table.sizeAllColumns();
      // Port columns get a wider preferred width, scaled for the display.
      HTableUtils.setPreferredColumnWidth(table, ExternalDelayTableModel.COL_OUTPUT_PORT, SwingUtils.scaleSize(250.0F));
      HTableUtils.setPreferredColumnWidth(table, ExternalDelayTableModel.COL_INPUT_PORT, SwingUtils.scaleSize(250.0F));
   }

   /**
    * Method to get the table panel
    *
    * @return The table panel
    */
   @Override
   public JPanel createPrimaryTable() {
      ConstraintModel model = getDialogContext().getConstraintModel();
      tableModel = new ExternalDelayTableModel(model);
      // Loads only the constraints of the types this table model handles.
      tableModel.setConstraints(model.getConstraints(tableModel.getConstraintTypes()));
      tablePanel = new ExternalDelayTablePanel(getDialogContext(), this, tableModel);
      return tablePanel;
   }

   /**
    * Gets the view of the dialog context.
    *
    * @return the current view
    */
   public ViewContext getViewContext() {
      return getDialogContext().viewContext;
   }

   /**
    * Gets the dialog context.
    *
    * @return the dialog context
    */
   public DialogContext getDialogContext() {
      return m_context;
   }

   /**
    * Method to get the tablePanel
    *
    * @return The tablePanel
    */
   public ExternalDelayTablePanel getTablePanel() {
      return tablePanel;
   }

   /**
    * Checks every checked row, returns false if any fails, and shows one combined message unless
    * quiet; unchecked rows are never checked.
    */
   public boolean checkAll(boolean quiet) {
      String minDelayNullMessage = "";

      String minDelayMessage = "";

      String maxDelayNullMessage = "";

      String maxDelayMessage = "";

      String comparisonMessage = "";
      boolean isOK = true;
      DelayValues constraint;
      Double minDelay;
      Double maxDelay;
      // Ends pending validation so the rows hold the values the user typed.
      tablePanel.validate();

      for (int i = 0; i < tableModel.getRowCount(); i++) {
         constraint = (DelayValues) tableModel.getConstraint(i);
         if (constraint != null && constraint.isDirty()) {
            // A missing value is not the same failure as a value of zero or less, and each gets
            // its own message line.
            if (constraint.getMinValue() == null) {
               minDelayNullMessage = "Some ports have a missing min delay value.\n";
               isOK = false;
            } else {
               minDelay = constraint.getMinValue();
               // Only the first bad value sets the message, so each problem is listed once however
               // many rows have it.
               if (minDelayMessage.isEmpty() && minDelay <= 0.0) {
                  minDelayMessage = "Some ports have an invalid min delay value.\n";
                  isOK = false;
               }
            }
            if (constraint.getMaxValue() == null) {
               maxDelayNullMessage = "Some ports have a missing max delay value.\n";
               isOK = false;
            } else {
               maxDelay = constraint.getMaxValue();
               if (maxDelayMessage.isEmpty() && maxDelay <= 0.0) {
                  maxDelayMessage = "Some ports have an invalid max delay value.\n";
                  isOK = false;
               }
            }

            // The order check needs both values; equal min and max pass.
            if (constraint.getMinValue() != null && constraint.getMaxValue() != null) {
               minDelay = constraint.getMinValue();
               if (constraint.getMaxValue() < minDelay) {
                  if (comparisonMessage.isEmpty()) {
                     comparisonMessage = "Some ports have an max delay value that is less than its min delay.\n";
                     isOK = false;
                  }
               }
            }

         }
      }
      if (!isOK) {
         if (!quiet) {
            String message = minDelayNullMessage + minDelayMessage + maxDelayNullMessage + maxDelayMessage + comparisonMessage
               + "Please specify valid values or uncheck the row, if you don't want to create that constraint.";
            MessageDialogs.showMessage(m_context, message, "External Feedback Delays", JOptionPane.ERROR_MESSAGE);
         }
      }
      return isOK;
   }

}
