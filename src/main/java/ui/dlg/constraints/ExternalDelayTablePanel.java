package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.timing.io.constraint.DelayValues;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;

public class ExternalDelayTablePanel extends AbstractConstraintPanel {
   /** The owner dialog */
   ExternalDelayDialog owner;

   /**
    * Std constructor
    *
    * @param context            The current dialog context
    * @param owner              The owner panel
    * @param abstractTableModel The table model linked to this panel
    */
   public ExternalDelayTablePanel(DialogContext context, ExternalDelayDialog owner,
                                  AbstractConstraintsTableModel abstractTableModel) {
      // The owner's view is read here, so the owner must already be constructed.
      super(context, owner.getViewContext(), abstractTableModel, PAResourceEtoH.ExternalFeedbackDelayTablePanel_TABLE);
      String title = "Table";
      this.owner = owner;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected ExtendedTable createJideTable() {
      // The class customizations
      table = new ExternalDelayTable(this, this, getResource());
      table.sizeAllColumns();
      return table;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean isAddable() {
      // Rows come only from existing constraints; the user cannot add new ones.
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected Validator createValidator() {
      return new DelayValidator(this);
   }

   /**
    * Method to get the selected rows
    *
    * @param includeAll If selected rows that are not editable should be returned too
    * @return The list of DelayValues constraints
    */
   final ArrayList getTargetRows(boolean includeAll) {
      ArrayList rowObjects = getSelectedObjects();
      ArrayList result = new ArrayList<>(rowObjects.size());
      DelayValues constraint;

      for (Selectable selectable : (ArrayList<Selectable>) rowObjects) {
         constraint = (DelayValues) selectable;
         // Without includeAll, selected rows that cannot be edited are left out.
         if (includeAll || isEditable(constraint)) {
            result.add(constraint);
         }
      }
      return result;
   }

   /**
    * Method to determine if the table has any selected rows whose contents are editable
    *
    * @return If the table has any selected rows whose contents are editable
    */
   private boolean hasEditableRows() {
      if (!hasSelectedObjects()) {
         return false;
      }
      return !getTargetRows(false).isEmpty();
   }

   /**
    * Method to launch the configuration dialog for the selected rows.
    */
   @Override
   protected void onEditSelectedRows() {
      // Commits any cell edit in progress, so the dialog sees the current values.
      rU_stopEditing();

      new ExternalDelayDialog2(this).showDialog();

      super.onEditSelectedRows();
   }

   private void rU_stopEditing() {
      table.editingStopped(new ChangeEvent(this));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void addCustomMenuItems(JPopupMenu popup) {
      // The edit item is shown only when at least one selected row can be edited.
      if (hasEditableRows()) {
         // Always prepare a generic description for the item, even if generic text currently not used to populate
         // the menu item below.
         HResourceUtils.ms_tipUseCaption = "Configure the min and max delay values.";
         // Create the menu item for editing lines
         final MenuItem editItem = new MenuItem(
            "Edit Selected Rows...", HIcon.EDIT, PAResourceEtoH.ExternalFeedbackDelayTablePanel_EDIT_SELECTED_ROWS);
         editItem.setUseCaption(false);
         editItem.addActionListener(new EditActionListener(this));
         popup.add(editItem);
      }
   }

   /**
    * Same checks as the dialog's checkAll, but the min-over-max message is set on every failing
    * row, and equal values pass.
    */
   public boolean checkAll(boolean quiet) {
      boolean isOK = true;
      AbstractClockGroupTableModel tableModel = getCustomTableModel();
      DelayValues constraint;
      Double minDelay;
      Double maxDelay;
      String minDelayNullMessage = "";
      String minDelayMessage = "";
      String maxDelayNullMessage = "";
      String maxDelayMessage = "";
      String comparisonMessage = "";
      for (int i = 0; i < tableModel.getRowCount(); i++) {
         constraint = (DelayValues) tableModel.getConstraint(i);
         if (constraint != null && constraint.isDirty()) {
            if (constraint.getMinValue() == null) {
               minDelayNullMessage = "Some external delays have a missing min delay.\n";
               isOK = false;
            } else {
               minDelay = constraint.getMinValue();
               if (minDelayMessage.isEmpty() && minDelay <= 0.0) {
                  minDelayMessage = "Some external delays have an invalid min delay value.\n";
                  isOK = false;
               }
            }
            if (constraint.getMaxValue() == null) {
               maxDelayNullMessage = "Some external delays have a missing max delay.\n";
               isOK = false;
            } else {
               maxDelay = constraint.getMaxValue();
               if (maxDelayMessage.isEmpty() && maxDelay <= 0.0) {
                  maxDelayMessage = "Some external delays have an invalid max delay value.\n";
                  isOK = false;
               }
            }

            // Both values must be present before they can be compared.
            if (constraint.getMinValue() != null && constraint.getMaxValue() != null
               && constraint.getMinValue() > constraint.getMaxValue()) {
               comparisonMessage = "Some external delays have a min delay value that is greater than the max delay value.\n";
               isOK = false;
            }
         }
      }
      if (!isOK) {
         if (!quiet) {
            String message = minDelayNullMessage + minDelayMessage + maxDelayNullMessage + maxDelayMessage + comparisonMessage
               + "Please specify valid values or uncheck the row, if you don't want to create that constraint.";
            MessageDialogs.showMessage(dialog, message, "Generated Clocks", JOptionPane.ERROR_MESSAGE);
         }
      }
      return isOK;
   }

   /**
    * The whole-table check run while a delay cell is edited: null when checkAll passes, quietly.
    */
   ValidationResult validateTable() {
      if (checkAll(true))
         return null;
      return new ValidationResult(0, false, 1,
         "Please specify valid values or uncheck the row, if you don't want to create that constraint.");
   }


   @Override
   protected SortableTable createTable() {
      // The table is always built through createJideTable(), so the table field is set as well.
      return createJideTable();
   }
}
