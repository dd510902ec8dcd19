/*
 * Panel holding the primary clock table: it builds the ClockTable and ClockValidator and keeps
 * rise and fall in step with period edits. It also offers an edit dialog for selected editable
 * clocks. checkAll validates every enabled row and collects at most one message per kind of
 * problem. Unless asked only to check, it shows those messages together in one dialog, headed with
 * the name set by setTableName. getPathRows exposes the source path of each row.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.actions.MenuItem;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.NamedLabel;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class ClockTablePanel extends AbstractConstraintPanel {
  /**
   * This name is shown in the checkAll message as the table's name.
   */
  private String tableName = "";
  private Vector referencePaths = new Vector();

  public ClockTablePanel(DialogContext context, ViewContext viewContext,
      AbstractConstraintsTableModel model, HResource resource) {
    super(context, viewContext, model, resource);
  }

  public void setTableName(String name) {
    tableName = name;
  }

  public String getTableName() {
    return tableName;
  }

  public void editingStopped(ChangeEvent e) {
    super.editingStopped(e);
    AbstractConstraintsTableModel model = getTimingTableModel();
    if (model == null) {
      return;
    }
    int column_period = model.getColumnWidth(ClockTableModel.COLUMN_PERIOD);
    int column_frequency = model.getColumnWidth(ClockTableModel.COLUMN_FREQUENCY);
    int column_rise = model.getColumnWidth(ClockTableModel.COLUMN_RISE);
    int column_fall = model.getColumnWidth(ClockTableModel.COLUMN_FALL);

    // The edited column is compared with the model's values for the period and frequency columns,
    // and rise and fall are written through the same kind of model values.
    int row = getRowOfChange(e);
    int column = getEditingColumn(e);
    // Reset rise and fall after the period or frequency was edited.
    if ((column == column_period) || (column == column_frequency)) {
      SimpleClockInfo constraint = (SimpleClockInfo) model
          .getConstraint(row);
      if (constraint == null) {
        return;
      }
      Float period = constraint.getPeriod();
      if (period == null) {
        model.setValueAt(null, row, column_rise);
        model.setValueAt(null, row, column_fall);
      } else {
        // With a period set, rise resets to 0 and fall to half the period, so a 10 ns period gives
        // rise 0 and fall 5.0. Without a period, both are cleared.
        model.setValueAt(0, row, column_rise);
        model.setValueAt((period.floatValue()) / 2.0, row, column_fall);
      }
    }
  }

  protected ExtendedTable createJideTable() {
    table = new ClockTable(this, this, getResource());
    table.sizeAllColumns();
    return table;
  }

  protected Validator createValidator() {
    return new ClockValidator(this);
  }

  private ArrayList getSelectedClocks(boolean enabled) {
    ArrayList selected_objects = getSelectedObjects();
    ArrayList objects = new ArrayList(selected_objects.size());
    for (Iterator objects_iter = selected_objects.iterator(); objects_iter.hasNext();) {
      // Every selected object is cast to CreateClockConstraint.
      CreateClockConstraint constraint = (CreateClockConstraint) objects_iter.next();
      // With enabled true every selected clock is kept; otherwise only the editable ones.
      if (enabled || constraint.isEditable()) {
        objects.add(constraint);
      }
    }

    return objects;
  }

  private boolean hasEditableClocks() {
    // Returns false when nothing is selected; otherwise true only if at least one selected clock
    // is editable.
    return hasSelectedObjects() ? !getSelectedClocks(false).isEmpty()
        : false;
  }

  protected void onEditSelectedRows() {
    // Stopping the table edit first pushes any cell still being edited into the model before the
    // dialog reads the selected clocks.
    table.editingStopped(new ChangeEvent(this));
    new PrimaryClockDialog(this, getSelectedClocks(false))
        .showDialog();
    super.onEditSelectedRows();
  }

  protected void addPopupMenuItems(JPopupMenu menu) {
    // The menu item is added only when at least one selected clock is editable, matching what
    // onEditSelectedRows passes to the dialog.
    if (hasEditableClocks()) {
      HResourceUtils.ms_tipUseCaption = "Configure the period and optionally the"
          + " 'rise at' and 'fall at' values.";
      MenuItem setPeriodItem = new MenuItem("Edit Selected Rows...",
          HIcon.EDIT,
          PAResourceKey.PrimaryClockTablePanel_EDIT_SELECTED_ROWS);
      setPeriodItem.setRequiresTcl(false);
      setPeriodItem.addActionListener(new EditSelectedListener(this));

      menu.add(setPeriodItem);
    }
  }

  protected String getConstraintName(Constraint constraint) {
    if (constraint instanceof CreateClockConstraint) {
      return ((CreateClockConstraint) constraint).getClockName();
    }
    return null;
  }

  protected void addSearchTexts(Constraint constraint, Collection table) {
    super.addSearchTexts(constraint, table);
    if (constraint instanceof CreateClockConstraint) {
      table.add(((CreateClockConstraint) constraint).getSelectable().getName()
          .trim());
    }
  }

  /**
   * The paths the rows of this table are checked against: paths used elsewhere.
   */
  public void setReferencePaths(Vector paths) {
    // The given vector is copied, and null becomes an empty vector.
    referencePaths = paths != null ? new Vector(paths) : new Vector();
  }

  /**
   * The source object path of each row that has a clock source.
   */
  public Vector getPathRows() {
    Vector paths = new Vector();
    AbstractClockGroupTableModel model = getCustomTableModel();
    for (int i = 0; i < model.getRowCount(); i++) {
      Constraint constraint = model.getConstraint(i);
      if (constraint instanceof CreateClockConstraint
          && ((CreateClockConstraint) constraint).getSelectable() != null) {
        paths.add(((CreateClockConstraint) constraint).getSelectable().getName().trim());
      }
    }
    return paths;
  }

  public boolean checkAll(boolean onlyCheck) {
    boolean ok = true;
    AbstractClockGroupTableModel model = getCustomTableModel();
    String nameMsg = "";
    String nameMsg2 = "";
    String periodMsg1 = "";
    String periodMsg2 = "";
    String periodMsg3 = "";
    String periodMsg4 = "";
    String jitterMsg1 = "";
    String jitterMsg2 = "";
    // build list of object names that are already used
    ArrayList reserved_names = new ArrayList();
    if (dialog.getLabelItems() != null) {
      for (Object obj : dialog.getLabelItems()) {
        if (obj instanceof NamedLabel) {
          reserved_names.add(((NamedLabel) obj)
              .getLabel(view
                  .getNetlist()));
        }
      }
    }
    for (int i = 0; i < model.getRowCount(); i++) {
      // Null and disabled rows are skipped entirely; every row is cast to CreateClockConstraint.
      CreateClockConstraint constraint = (CreateClockConstraint) model.getConstraint(i);
      if (constraint != null) {
        if (constraint.isEnabled()) {
          String name = constraint.getClockName();
          // Empty names are not checked at all. Only the first invalid name's message is kept, but
          // every invalid name still clears ok.
          if (!name.isEmpty()) {
            if (nameMsg.isEmpty()) {
              if (!validateName(name).isEmpty()) {
                nameMsg = validateName(name);
                ok = false;
              }
            }
            if (nameMsg2.isEmpty() && reserved_names.contains(name)) {
              nameMsg2 = "\tSome clocks have duplicate names.\n ";
              ok = false;
            } else {
              // Each new name is added after its own check, so a second clock with the same name
              // is caught on its turn.
              reserved_names.add(name);
            }
          }
          if (constraint.getPeriod() == null) {
            if (periodMsg1.isEmpty()) {
              periodMsg1 = "\tSome clocks have missing or undefined period values.\n ";
            }
            ok = false;
          } else if (constraint.getPeriod() <= 0) {
            if (periodMsg2.isEmpty()) {
              periodMsg2 = "\tSome clocks have invalid period definitions.\n ";
            }
            ok = false;
          } else {
            // Rise and fall must be given together. The check then measures their gap, using 0 for
            // a missing rise and half the period for a missing fall. A period of 10 with rise 2
            // and fall 13 gives a delta of 11, which fails, while both missing gives 5, which
            // passes.
            boolean rise = (constraint.getWaveRise() != null);
            boolean fall = (constraint.getWaveFall() != null);
            if ((rise && !fall) || (!rise && fall)) {
              if (periodMsg3.isEmpty()) {
                periodMsg3 = "\tSome clocks have a rise or fall specified and the other is not.\n";
              }
              ok = false;
            }
            float p = constraint.getPeriod();
            float delta = Math.abs((rise ? constraint.getWaveRise() : 0)
                - (fall ? constraint.getWaveFall() : constraint.getPeriod() / 2));
            if (delta >= p) {
              if (periodMsg4.isEmpty()) {
                periodMsg4 = "\tSome clocks have a rise/fall delta that is greater"
                    + " than or equal to their period.\n ";
              }
              ok = false;
            }
          }
          // A negative jitter and a jitter greater than the period are reported separately; a
          // jitter equal to the period passes.
          if ((constraint.getJitter() != null) && (constraint.getJitter() < 0)) {
            if (jitterMsg1.isEmpty()) {
              jitterMsg1 = "\tSome clocks have a jitter value that is less "
                  + "than zero.\n ";
            }
            ok = false;
          }
          if ((constraint.getJitter() != null) && (constraint.getPeriod() != null)
              && (constraint.getJitter() > constraint.getPeriod())) {
            if (jitterMsg2.isEmpty()) {
              jitterMsg2 = "\tSome clocks have a jitter value that is "
                  + "greater than its period.\n ";
            }
            ok = false;
          }
        }
      }
    }

    // With onlyCheck true, the result is returned without showing any message.
    if (!ok && !onlyCheck) {
      // Empty messages add no text, so the dialog lists only the kinds of problem found.
      String message = "In the " + getTableName() + " table:\n"
          + nameMsg
          + nameMsg2
          + periodMsg1
          + periodMsg2
          + periodMsg3
          + periodMsg4
          + jitterMsg1
          + jitterMsg2
          + "Please specify valid values or uncheck the row, if you "
          + "don't want to create that constraint.";
      MessageDialogs
          .showMessage(
              dialog,
              message,
              "Primary Clocks", 0);
    }
    return ok;
  }

  protected SortableTable createTable() {
    return createJideTable();
  }
}
