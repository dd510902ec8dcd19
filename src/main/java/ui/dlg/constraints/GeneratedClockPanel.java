package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

/**
 * Wizard page that hosts the generated clock table.
 */
public class GeneratedClockPanel extends TimingPathWizardBase {
  private GeneratedClockTable clockTable;

  public GeneratedClockPanel(DialogContext dialogcontext, DialogCallback dialogcallback, SdcCommand sdccommand, ViewContext viewcontext) {
    super(dialogcontext, dialogcallback, sdccommand, viewcontext);
    // Relies on the super constructor having called createTablePanel. Otherwise clockTable would
    // still be null here.
    ExtendedTable jtable = getClockTable().getTable();
    jtable.sizeAllColumns();
    // Fixed widths of 250, scaled for display density, are set after the automatic sizing so that
    // they are not overwritten.
    HTableUtils.setPreferredColumnWidth(jtable, 3, SwingUtils.scaleSize(250F));
    HTableUtils.setPreferredColumnWidth(jtable, 2, SwingUtils.scaleSize(250F));
    HTableUtils.setPreferredColumnWidth(jtable, 1, SwingUtils.scaleSize(250F));
  }

  @Override
  public JPanel createPrimaryTable() {
    ConstraintModel constraintmodel = getDialogContext().getConstraintModel();
    AbstractConstraintsTableModel abstractconstraintstablemodel = new GeneratedClockModel(constraintmodel);
    // Priorities are loaded into the model before the table is created.
    abstractconstraintstablemodel.loadPriorities(constraintmodel.getIdsForTypes(abstractconstraintstablemodel.getAlternateTypes()));
    clockTable = new GeneratedClockTable(getDialogContext(), m_viewContext, abstractconstraintstablemodel);
    return clockTable;
  }

  public GeneratedClockTable getClockTable() {
    return clockTable;
  }

  public boolean checkAll(boolean flag) {
    return clockTable.checkAll(flag);
  }
}
