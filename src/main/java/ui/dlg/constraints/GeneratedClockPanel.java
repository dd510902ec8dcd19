/*
 * Wizard page that holds the generated-clock constraint table. createPrimaryTable builds a
 * GeneratedClockModel over the dialog's ConstraintModel, loads its priorities and wraps it in a
 * GeneratedClockTable. The constructor then sizes that table's columns.
 */
package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class GeneratedClockPanel extends TimingPathWizardBase {
  /**
   * Has no initializer because one would run after super(...) returns and overwrite the table that
   * createPrimaryTable stored.
   */
  private GeneratedClockTable clockTable;

  public GeneratedClockPanel(DialogContext dialogContext, DialogCallback dialogCallback, SdcCommand sdcCommand, ViewContext viewContext) {
    super(dialogContext, dialogCallback, sdcCommand, viewContext);
    // getClockTable() must already be non-null here, so createPrimaryTable has to run during the
    // superclass constructor.
    ExtendedTable table = getClockTable().getTable();
    table.sizeAllColumns();
    HTableUtils.setPreferredColumnWidth(table, 3, SwingUtils.scaleSize(250F));
    HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(250F));
    HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(250F));
  }

  @Override
  public JPanel createPrimaryTable() {
    ConstraintModel constraintModel = getDialogContext().getConstraintModel();
    AbstractConstraintsTableModel tableModel = new GeneratedClockModel(constraintModel);
    // Priorities come from the ids the constraint model holds for the model's alternate types, and
    // are loaded before the table panel is built.
    tableModel.loadPriorities(constraintModel.getIdsForTypes(tableModel.getAlternateTypes()));
    clockTable = new GeneratedClockTable(getDialogContext(), m_viewContext, tableModel);
    return clockTable;
  }

  public GeneratedClockTable getClockTable() {
    return clockTable;
  }

  public boolean checkAll(boolean flag) {
    return clockTable.checkAll(flag);
  }
}
