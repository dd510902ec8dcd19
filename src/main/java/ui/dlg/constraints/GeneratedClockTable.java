/*
 * Panel around the generated-clock table. It supplies the table view and the validator, and it
 * collects the editable selected clocks that GeneratedClockDialog edits in bulk. It adds an Edit
 * Selected Rows menu entry when such clocks exist. checkAll checks every checked row for divide,
 * name and duplicate-name errors.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.NamedLabel;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class GeneratedClockTable extends AbstractConstraintPanel {

  public GeneratedClockTable(DialogContext dialogContext, ViewContext viewContext, AbstractConstraintsTableModel abstractConstraintsTableModel) {
    super(dialogContext, viewContext, abstractConstraintsTableModel, PAResourceEtoH.GeneratedClockTablePanel_TABLE);
    java.lang.String s = "Table";
  }

  @Override
  protected ExtendedTable createJideTable() {
    // Stores the view in the inherited table field as well as returning it. createTable delegates
    // here, so the field is set whichever path builds the table.
    table = new GeneratedClockTableView(this, this, getResource());
    return table;
  }

  @Override
  protected Validator createValidator() {
    return new GeneratedClockValidator(this);
  }


  /**
   * Every selected object is cast to GeneratedClock, so the selection must hold only generated
   * clocks. With includeAll false, clocks that are not editable are dropped. The result keeps the
   * selection order.
   */
  final ArrayList getClockObjects(boolean includeAll) {
    ArrayList selectedObjects = getSelectedObjects();
    ArrayList clocks = new ArrayList(selectedObjects.size());
    Selectable selectable;
    for (Iterator iterator = selectedObjects.iterator(); iterator.hasNext(); ) {
      selectable = (Selectable) iterator.next();
      GeneratedClock generatedClock = (GeneratedClock) selectable;
      if (!includeAll && !generatedClock.isEditable()) {
        continue;
      }
      clocks.add(generatedClock);
    }

    return clocks;
  }

  private boolean hasEditableSelection() {
    if (!hasSelectedObjects()) {
      return false;
    } else {
      // A selection made only of non-editable clocks counts as no selection.
      return !getClockObjects(false).isEmpty();
    }
  }

  @Override
  protected void onEditSelectedRows() {
    // Stops any cell edit first, so a value still being typed is committed to the model before the
    // dialog reads the clocks.
    table.editingStopped(new ChangeEvent(this));
    (new GeneratedClockDialog(this)).showDialog();
    super.onEditSelectedRows();
  }

  @Override
  protected void addCustomMenuItems(JPopupMenu menu) {
    // The entry appears only when at least one selected clock is editable, which is the set the
    // dialog would change.
    if (hasEditableSelection()) {
      HResourceUtils.ms_tipUseCaption = "Configure the divide factor value.";
      MenuItem menuItem = new MenuItem("Edit Selected Rows...", HIcon.EDIT,
                                       PAResourceEtoH.GeneratedClockTablePanel_EDIT_SELECTED_ROWS);
      menuItem.setCheckable(false);
      menuItem.addActionListener(new EditSelectedRowsAction(this));
      menu.add(menuItem);
    }
  }

  @Override
  protected String getDisplayName(Selectable constraint) {
    // Constraints that are not generated clocks have no display name here and give null.
    return (constraint instanceof GeneratedClock) ? ((GeneratedClock) constraint).getName() : null;
  }

  @Override
  protected void addSearchTexts(Constraint constraint, Collection collection) {
    super.addSearchTexts(constraint, collection);
    if (constraint instanceof GeneratedClock) {
      GeneratedClock generatedClock = (GeneratedClock) constraint;
      // Adds the master clock's trimmed hierarchical name to the search texts from the superclass.
      collection.add(PlanAhead.sharedInstance().getCurrentProject().getHierarchyProvider((Element2) generatedClock.getMasterObject())
          .getHierName((Element2) generatedClock.getMasterObject()).trim());
    }
  }

  /**
   * Returns false if any checked row is invalid; silent only suppresses the error dialog, not the
   * result.
   */
  public boolean checkAll(boolean silent) {
    boolean valid = true;
    AbstractClockGroupTableModel model = getCustomTableModel();
    String invalidDivideMessage = "";
    String missingDivideMessage = "";
    String nameMessage = "";
    String duplicateMessage = "";
    ArrayList names = new ArrayList();
    // names already in use are counted as duplicates too
    if (dialog.getLabelItems() != null) {
      Iterator iterator = dialog.getLabelItems().iterator();
      // Behaves like a while loop over hasNext.
      do {
        if (!iterator.hasNext()) {
          break;
        }
        Object obj = iterator.next();
        if (obj instanceof NamedLabel) {
          names.add(((NamedLabel) obj).getLabel(view.getNetlist()));
        }
      } while (true);
    }
    for (int row = 0; row < model.getRowCount(); row++) {
      Constraint constraint = model.getConstraint(row);
      GeneratedClock generatedClock = null;
      if (constraint instanceof GeneratedClock) {
        generatedClock = (GeneratedClock) constraint;
      }
      // isDirty is the value shown in column 0; unchecked rows are not validated at all.
      if (generatedClock != null && generatedClock.isDirty()) {
        if (generatedClock.getDivideBy() == null) {
          // Each message appears at most once: this one is always set to the same text, and the
          // other three keep only their first occurrence.
          missingDivideMessage = "Some clocks have a missing divide definition.\n";
          valid = false;
        } else {
          int divideBy = generatedClock.getDivideBy().intValue();
          // Example: divide 0 sets the invalid-divide message and clears valid; a null divide
          // takes the missing-divide branch instead.
          if (invalidDivideMessage.isEmpty() && divideBy < 1) {
            invalidDivideMessage = "Some clocks have an invalid divide_by value.\n";
            valid = false;
          }
        }
        String name = generatedClock.getName();
        // validateName is assumed to return a non-null string. An empty string means the name is
        // fine.
        if (nameMessage.isEmpty() && !validateName(name).isEmpty()) {
          nameMessage = validateName(name);
          valid = false;
        }

        // Example: with an existing label clkA and checked rows named clkB, clkB, clkA, the second
        // clkB reports the duplicate. The later clkA repeats an existing label but adds no
        // message, because the duplicate message is already set; its name is simply recorded.
        if (duplicateMessage.isEmpty() && names.contains(name)) {
          duplicateMessage = "Some clocks have duplicate names.\n ";
          valid = false;
        } else {
          names.add(name);
        }
      }
    }

    if (!valid && !silent) {
      // The parts are joined in a fixed order: missing divide, invalid divide, name, duplicate,
      // then the closing hint.
      String message = missingDivideMessage + invalidDivideMessage + nameMessage + duplicateMessage + "Please specify valid values or uncheck the row, if you don't want to create that constraint.";
      MessageDialogs.showMessage(dialog, message, "Generated Clocks", JOptionPane.ERROR_MESSAGE);
    }
    return valid;
  }

  @Override
  protected SortableTable createTable() {
    return createJideTable();
  }

}
