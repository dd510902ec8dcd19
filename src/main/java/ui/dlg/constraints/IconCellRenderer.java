/*
 * Renders external delay table cells on top of the base renderer. For rows holding DelayValues,
 * the port columns get a port icon, and an empty min or max delay cell is handed to the panel's
 * shared undefined-label styling. The view column index is mapped to a model column before any
 * check, so the column constants are compared against model positions, not screen positions.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.DelayValues;
import ui.icon.HIcon;

/**
 * Cell renderer that sets the icons of the port columns and marks missing delay values
 */
class IconCellRenderer extends BaseCellRenderer {
   final ExternalDelayTable owner;

   IconCellRenderer(ExternalDelayTable owner, AbstractConstraintPanel externalDelayTablePanel) {
      super(externalDelayTablePanel);
      this.owner = owner;
   }

   @Override
   protected boolean isIconColumn(int column) {
      return isInputPortColumn(column) || isOutputPortColumn(column);
   }

   private boolean isInputPortColumn(int column) {
      return (column == ExternalDelayTableModel.COL_INPUT_PORT);
   }

   private boolean isOutputPortColumn(int column) {
      return (column == ExternalDelayTableModel.COL_OUTPUT_PORT);
   }

   private boolean isMinDelayColumn(int column) {
      return (column == ExternalDelayTableModel.COL_MIN_DELAY);
   }

   private boolean isMaxDelayColumn(int column) {
      return (column == ExternalDelayTableModel.COL_MAX_DELAY);
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // when filtering modify the column index
      int modelCol = owner.panel.getModelColumnIndex(column);

      Constraint constraint = owner.panel.getObjectAt(row);

      if (constraint instanceof DelayValues) {
         if (isIconColumn(modelCol)) {

            // Model column 2 gets the input port icon and column 1 the output port icon; icon
            // stays null only if neither matches.
            HIcon icon = null;
            if (isInputPortColumn(modelCol)) {
               icon = HIcon.PORT_INPUT;
            } else if (isOutputPortColumn(modelCol)) {
               icon = HIcon.PORT_OUTPUT;
            }

            if (icon != null) {
               setIcon(icon.getIcon());
            }

         }
         if (isMinDelayColumn(modelCol)) {
            // A null value means no delay has been entered yet; the base renderer's component is
            // cast to JLabel here, so that renderer must return a label for this cast to succeed.
            if (((DelayValues) constraint).getMinValue() == null) {
               AbstractConstraintPanel.setUndefinedLabel((JLabel)comp);
            }
         }else if (isMaxDelayColumn(modelCol)) {
            if (((DelayValues) constraint).getMaxValue() == null) {
               AbstractConstraintPanel.setUndefinedLabel((JLabel)comp);
            }
         }
      }
      return comp;
   }
}
