/*
 * Presents set_clock_groups constraints as table rows, built on AbstractClockGroupTableModel. Each
 * row has an enabled checkbox (column id 0) and two read-only clock columns. Reads map the view
 * column to a column id through columns.toColumnId, then return the row's enabled flag or its
 * first or second extra clock name. Writes are accepted only for the enabled column. A change
 * fires a cell update, then notifies the constraint as changed against the owner captured before
 * the edit, and then as updated.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.ClockGroupsInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PAResourceKey;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class ClockGroupsTableModel2 extends AbstractClockGroupTableModel {
  /**
   * These are column ids, not view indexes; id 0 is left to the superclass for the enabled
   * checkbox.
   */
  public static final int CLOCK_1_COLUMN = 1;
  public static final int CLOCK_2_COLUMN = 2;

  public ClockGroupsTableModel2(ConstraintModel model) {
    super(model);
  }

  /**
   * Only set_clock_groups rows can be created from this table, so the list holds that single
   * command.
   */
  public ArrayList getCreatableTypes() {
    ArrayList types = new ArrayList(1);
    types.add(SdcCommand.SET_CLOCK_GROUPS);
    return types;
  }

  public String getColumnDescription(int column) {
    // A description from the superclass wins, and the per-column resource key is used only when it
    // returns none. For any other column the key stays null when it is passed to getResourceHtml.
    String description = super.getColumnDescription(column);

    if (Strings.isValid(description)) {
      return description;
    }

    PAResourceKey resourceKey = null;

    switch (column) {
    case CLOCK_1_COLUMN:
      description = "(Required) The clocks to be included in this group";
      resourceKey = PAResourceKey.PhysicallyExclusiveClockGroupsTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED;
      break;
    case CLOCK_2_COLUMN:
      description = "(Required) The clocks to be included in this group";
      resourceKey = PAResourceKey.PhysicallyExclusiveClockGroupsTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED_IN;
      break;
    }

    return getResourceHtml(resourceKey);
  }

  //
  // AbstractTableModel methods
  //
  protected void initColumns() {
    super.initColumns();
    columns.addColumn(new ColumnDefinition(CLOCK_1_COLUMN, String.class, "Clock 1", getColumnDescription(CLOCK_1_COLUMN), false));
    columns.addColumn(new ColumnDefinition(CLOCK_2_COLUMN, String.class, "Clock 2", getColumnDescription(CLOCK_2_COLUMN), false));
    // This is called only after both clock columns have been added, so it runs against the full
    // column set.
    super.onColumnsCreated();
  }

  public Object getValueAt(int row, int column) {
    Constraint constraint = getConstraint(row);
    if ((constraint != null) && (constraint instanceof ClockGroupsInfo)) {
      SetClockGroups clock_groups = (SetClockGroups) constraint;
      switch (columns.toColumnId(column)) {
      // Id 0 is the enabled checkbox column.
      case 0:
        return clock_groups.isEnabled();

      case CLOCK_1_COLUMN:
        // Indexes 0 and 1 of the extra clock names fill the two clock columns.
        return clock_groups.getExtraClockNameAt(0);

      case CLOCK_2_COLUMN:
        return clock_groups.getExtraClockNameAt(1);
      }
    }

    return super.getValueAt(row, column);
  }

  public void setValueAt(Object value, int row, int column) {
    Constraint constraint = getConstraint(row);
    if ((constraint != null) && (constraint instanceof SetClockGroups)) {
      boolean changed = false;
      // The owner is read before any change so that notifyConstraintChanged can compare the old
      // commit state with the edited constraint.
      CommitState oldConstraint = constraint.getOwner();
      SetClockGroups clock_groups = (SetClockGroups) constraint;
      switch (columns.toColumnId(column)) {
      case 0:
        changed = clock_groups.setDirty(value);
        break;
      }

      // Nothing is fired or notified when setDirty reports no change, so an unchanged checkbox
      // causes no refresh.
      if (changed) {
        fireTableCellUpdated(row, column);
        notifyConstraintChanged(constraint, oldConstraint);
        notifyConstraintUpdated(constraint);
      }
    }
  }
}
