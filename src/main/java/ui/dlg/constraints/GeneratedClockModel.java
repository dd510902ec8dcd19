/*
 * Table model for create_generated_clock constraints. After the superclass columns it adds
 * port/pin, name, source clock and divide columns. getValueAt maps each column to GeneratedClock
 * getters and setValueAt maps it to setters. When a setter reports a change, the model fires a
 * cell update and the constraint change notifications.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.ahier.Element2;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class GeneratedClockModel extends AbstractClockGroupTableModel {
  /**
   * These are column ids, matching the literal ids in the switches below and in the renderer and
   * validator; they are not view positions. Id 0 holds the dirty flag.
   */
  public static final int PORT_PIN_COLUMN = 1;
  public static final int NAME_COLUMN = 2;
  public static final int SOURCE_COLUMN = 3;
  public static final int DIVIDE_COLUMN = 4;

  public GeneratedClockModel(ConstraintModel constraintModel) {
    super(constraintModel);
  }

  @Override
  public ArrayList getCreatableTypes() {
    ArrayList types = new ArrayList(1);
    types.add(SdcCommand.CREATE_GENERATED_CLOCK);
    return types;
  }

  @Override
  public String getColumnDescription(int column) {
    // A non-empty description from the superclass takes priority; the switch below only supplies
    // one for ids the superclass leaves blank.
    String description = super.getColumnDescription(column);
    PAResourceEtoH resource = null;
    if (Strings.isValid(description)) {
      return description;
    }
    switch (column) {

    case 1:
      description = "(Optional) Object used as the source of the clock.";
      resource = PAResourceEtoH.GeneratedClockTableModel_OPTIONAL_OBJECT_USED_AS_SOURCE;
      break;

    case 2:
      description = "(Optional) The name of the clock to be created.";
      resource = PAResourceEtoH.GeneratedClockTableModel_OPTIONAL_NAME_OF_CLOCK;
      break;

    case 3:
      description = "(Required) The master for the generated clock object";
      resource = PAResourceEtoH.GeneratedClockTableModel_REQUIRED_MASTER_FOR_GENERATED;
      break;

    case 4:
      description = "(Required) The period division factor of the clock to be created";
      resource = PAResourceEtoH.GeneratedClockTableModel_REQUIRED_PERIOD_DIVISION_FACTOR;
      break;
    }
    // The HTML is built from the resource; ids other than 1 to 4 reach this line with a null
    // resource.
    return getResourceHtml(resource);
  }

  @Override
  protected void initColumns() {
    super.initColumns();
    // The final flag is true only for the name and divide columns, the two columns that
    // GeneratedClockValidator checks. onColumnsCreated runs after all four columns are added.
    columns.addColumn(new ColumnDefinition(1, java.lang.String.class, "Port/Pin", getColumnDescription(1), false));
    columns.addColumn(new ColumnDefinition(2, java.lang.String.class, "Generated Clock Name", getColumnDescription(2), true));
    columns.addColumn(new ColumnDefinition(3, java.lang.String.class, "Source Clock", getColumnDescription(3), false));
    columns.addColumn(new ColumnDefinition(4, java.lang.Integer.class, "Divide By", getColumnDescription(4), true));
    super.onColumnsCreated();
  }

  @Override
  public Object getValueAt(int row, int column) {
    Constraint constraint = getConstraint(row);
    if (constraint != null && constraint instanceof GeneratedClockInfo) {
      GeneratedClock generatedClock = (GeneratedClock) constraint;
      // toColumnId maps the column index to the ids above, so the getter chosen depends on the id,
      // not on the index.
      switch (columns.toColumnId(column)) {
      case 0:
        return generatedClock.isDirty();
      case 1:
        // Port/pin and source are shown as hierarchical names, resolved through the current
        // project's hierarchy provider for that object.
        return PlanAhead.sharedInstance().getCurrentProject().getHierarchyProvider((Element2) generatedClock.getSelectable())
            .getHierName((Element2) generatedClock.getSelectable());
      case 2:
        return generatedClock.getName();
      case 3:
        return PlanAhead.sharedInstance().getCurrentProject().getHierarchyProvider((Element2) generatedClock.getMasterObject())
            .getHierName((Element2) generatedClock.getMasterObject());
      case 4:
        return generatedClock.getDivideBy();
      }
    }
    // Rows that are not GeneratedClockInfo, and ids with no case above, fall back to the
    // superclass.
    return super.getValueAt(row, column);
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    Constraint constraint = getConstraint(row);
    if (constraint != null && constraint instanceof GeneratedClock) {
      boolean changed = false;
      // Read before the setter runs and then passed to notifyConstraintChanged along with the
      // constraint.
      CommitState commitState = constraint.getOwner();
      GeneratedClock generatedClock = (GeneratedClock) constraint;
      switch (columns.toColumnId(column)) {

      case 0:
        changed = generatedClock.setDirty(value);
        break;

      case 1:
        changed = generatedClock.setComment(value, true);
        break;

      case 2:
        changed = generatedClock.setName(value, true);
        break;

      case 3:
        changed = generatedClock.setSourcePin(value, true);
        break;

      case 4:
        changed = generatedClock.setDivideBy(value, true);
        break;
      }
      // Each setter returns whether the value changed. Only then are the cell update and the two
      // notifications fired, in that order.
      if (changed) {
        fireTableCellUpdated(row, column);
        notifyConstraintChanged(constraint, commitState);
        notifyConstraintUpdated(constraint);
      }
    }
  }
}
