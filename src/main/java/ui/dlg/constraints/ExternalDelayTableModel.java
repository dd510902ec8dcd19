package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.DelayValues;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

/**
 * Table model for the external delay constraint use case
 */
public class ExternalDelayTableModel extends AbstractClockGroupTableModel {
   /**
    * The output port column
    */
   public static final int COL_OUTPUT_PORT = 1;
   /**
    * The input port column
    */
   public static final int COL_INPUT_PORT = 2;
   /**
    * The min delay column
    */
   public static final int COL_MIN_DELAY = 3;
   /**
    * The max delay column
    */
   public static final int COL_MAX_DELAY = 4;

   /**
    * The constraint types this table shows: set_external_delay only.
    *
    * @return The list of types
    */
   public ArrayList getConstraintTypes() {
      ArrayList types = new ArrayList(1);
      types.add(SdcCommand.SET_EXTERNAL_DELAY);
      return types;
   }

   /**
    * Standard constructor
    *
    * @param model The model to use for this table model
    */
   public ExternalDelayTableModel(ConstraintModel model) {
      super(model);
   }

   /**
    * Gets the constraint types this model can create
    *
    * @return The initialized array list of 'set_external_delay' constraint
    */
   @Override
   public ArrayList getCreatableTypes() {
      // Only set_external_delay constraints can be created from this table.
      ArrayList types = new ArrayList(1);
      types.add(SdcCommand.SET_EXTERNAL_DELAY);
      return types;
   }

   /**
    * Gets the description for the given column.
    * <p/>
    * {@inheritDoc}
    *
    * @param column the index of the column
    * @return the description of the given column
    */
   @Override
   public String getColumnDescription(int column) {
      // Always show the superclass's description if available
      String description = super.getColumnDescription(column);
      // The superclass text wins; the switch below runs only when the superclass has none.
      if (Strings.isValid(description)) {
         return description;
      }
      PAResourceEtoH key = null;
      switch (column) {
         case COL_OUTPUT_PORT:
            description = "(Required) The output port name.";
            key = PAResourceEtoH.ExternalFeedbackDelayTableModel_REQUIRED_OUTPUT_PORT_NAME;
            break;
         case COL_INPUT_PORT:
            description = "(Required) The input port name.";
            key = PAResourceEtoH.ExternalFeedbackDelayTableModel_REQUIRED_INPUT_PORT_NAME;
            break;
         case COL_MIN_DELAY:
            description = "(Required) The min delay of the external delay to be created.";
            key = PAResourceEtoH.ExternalFeedbackDelayTableModel_REQUIRED_MIN_DELAY_OF_EXTERNAL;
            break;
         case COL_MAX_DELAY:
            description = "(Required) The max delay of the external delay to be created.";
            key = PAResourceEtoH.ExternalFeedbackDelayTableModel_REQUIRED_MAX_DELAY_OF_EXTERNAL;
            break;
         default:
            break;
      }
      // For any other column the key stays null and that null is passed to getResourceHtml.
      return getResourceHtml(key);
   }

   /**
    * Initialize all model columns' attributes.
    * <p/>
    * {@inheritDoc}
    */
   @Override
   protected void initColumns() {
      // The mandatory columns
      super.initColumns();
      // The port and delay columns
      columns.addColumn(new ColumnDefinition(
         COL_OUTPUT_PORT, String.class, "Output Port", getColumnDescription(COL_OUTPUT_PORT), false));
      // Port columns are read-only; only the two delay columns can be edited.
      columns.addColumn(new ColumnDefinition(
         COL_INPUT_PORT, String.class, "Input Port", getColumnDescription(COL_INPUT_PORT), false));
      columns.addColumn(new ColumnDefinition(
         COL_MIN_DELAY, Float.class, "Min Delay (ns)", getColumnDescription(COL_MIN_DELAY), true));
      columns.addColumn(new ColumnDefinition(
         COL_MAX_DELAY, Float.class, "Max Delay (ns)", getColumnDescription(COL_MAX_DELAY), true));
      // Finalize the column creation process
      super.onColumnsCreated();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Object getValueAt(final int rowIndex, final int columnIndex) {
      Constraint row = getConstraint(rowIndex);
      if (row instanceof DelayValues) {
         DelayValues constraint = (DelayValues) row;
         switch (columns.getColumnId(columnIndex)) {
            // Column id 0 is the check-box column set up by the superclass.
            case 0:
               return constraint.isDirty();
            case COL_OUTPUT_PORT:
               return constraint.getSourceObject().getName();
            case COL_INPUT_PORT:
               return constraint.getTargetObject().getName();
            case COL_MIN_DELAY:
               return constraint.getMinValue();
            case COL_MAX_DELAY:
               return constraint.getMaxValue();
            default:
               break;
         }
      }
      // Rows that are not DelayValues, and columns not listed, fall back to the superclass.
      return super.getValueAt(rowIndex, columnIndex);
   }

   @Override
   public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
      Constraint row = getConstraint(rowIndex);
      if (!(row instanceof DelayValues)) {
         return;
      }
      boolean hasChanged = false;
      // The owner is read before the change so listeners get the previous state.
      CommitState previousState = row.getOwner();
      DelayValues constraint = (DelayValues) row;
      switch (columns.getColumnId(columnIndex)) {
         case 0:
            hasChanged = constraint.setDirty(value);
            break;
         case COL_MIN_DELAY:
            hasChanged = constraint.applyMinValue(value, true);
            break;
         case COL_MAX_DELAY:
            hasChanged = constraint.applyMaxValue(value, true);
            break;
         default:
            break;
      }

      // Notify only when actually changed
      if (hasChanged) {
         fireTableCellUpdated(rowIndex, columnIndex);
         notifyConstraintChanged(row, previousState);
         notifyConstraintUpdated(row);
      }
   }
}
