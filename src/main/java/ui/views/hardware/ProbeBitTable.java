/*
 * Table that shows the bit rows and is held by the owner dialog as valueTable. It forwards
 * additions to its model and re-sizes its columns when the model changes.
 */
package ui.views.hardware;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

@SuppressWarnings({"rawtypes", "unchecked", "serial", "restriction"})
class ProbeBitTable extends ExtendedTable {

  final CreateUserProbeDialog owner;

  private ProbeBitTableModel model;

  public ProbeBitTable(CreateUserProbeDialog owner, ProbeBitTableModel model, HResource describer) {
    super(model, describer);
    this.owner = owner;
    this.model = model;

    getTableHeader().setReorderingAllowed(false);
  }

  public void addSelectables(ArrayList selection) {
    model.addSelectables(selection);
  }

  public void addConstant() {
    final int row = model.insertConstant();
    owner.syncNameWithBusRange();

    // Selecting, scrolling and editing are posted as a later event, so they run after the table
    // has handled the data-changed event fired by insertConstant.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        startEditing(row);
      }
    });
  }

  private void startEditing(int row) {
    owner.valueTable.selectRow(row);
    owner.valueTable.scrollRowToVisible(row);
    // Column 1 is editable only for constant rows, so this opens the new constant's value for
    // typing.
    owner.valueTable.editCellAt(row, 1, null);
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);

    // owner is still null while the superclass constructor installs the model and triggers this
    // method, so the guard skips resizing at that point.
    if (owner != null && owner.bitsTable != null) {
      TableColumn valColumn = HTableUtils.getTableColumn(owner.valueTable, 1);

      if (valColumn != null && valColumn.getWidth() < 500)
        sizeAllColumns();
    }
  }

}
