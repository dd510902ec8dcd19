/*
 * An editable, reorderable table of name/value rows inside EnvVarsDialog. createTable builds the
 * table model from the dialog's launcher. The base panel's add, remove and move actions edit only
 * that model; the dialog writes the launcher on OK. Each move collects the selected row indices,
 * swaps rows, fires a data-changed event and then restores the selection later on the event queue.
 */
package ui.profiler.env;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.panel.AbstractTablePanel;

class EnvVarPanel extends AbstractTablePanel {

  /**
   * Assigned in createTable; the add, remove and move handlers all work on it.
   */
  EnvVarTableModel model;

  final EnvVarsDialog owner;

  EnvVarPanel(EnvVarsDialog owner) {
    super(null, (HResource) null);
    this.owner = owner;
    init();
    HTableUtils.sizeAllColumns(getTable());
  }

  protected boolean isReorderable() {
    return true;
  }

  @Override
  protected ExtendedTable createTable() {
    model = new EnvVarTableModel(owner.envModel);
    return new EnvVarTable(model);
  }

  @Override
  protected void onRemove() {
    removeSelected();
  }

  @Override
  protected void onMoveUp() {
    moveSelectedUp();
  }

  @Override
  protected void onMoveDown() {
    moveSelectedDown();
  }

  @Override
  protected void onAdd() {
    model.addEmptyRow();
    // The selection is deferred so it runs after the table has handled the data-changed event that
    // addEmptyRow fires.
    SwingUtilities.invokeLater(this::selectNewRow);
  }

  /**
   * Selects the last row, starts editing its name cell and focuses the table, so a new row can be
   * typed into at once.
   */
  void selectNewRow() {
    getTable().changeSelection(model.getRowCount() - 1, 0, false, false);
    getTable().editCellAt(model.getRowCount() - 1, 0);
    getTable().requestFocusInWindow();
  }

  private void removeSelected() {
    ListSelectionModel selectionModel = getTable().getSelectionModel();

    final List<Integer> selected = new ArrayList<>();
    for (int i = 0; i < model.getRowCount(); i++) {
      if (selectionModel.isSelectedIndex(i)) {
        selected.add(i);
      }
    }
    // The selection is cleared first, so no row is selected once the removals finish.
    selectionModel.clearSelection();
    // remove from the last row backwards so the remaining indices stay valid
    for (int j = selected.size() - 1; j >= 0; j--) {
      model.remove(selected.get(j));
    }
    updateButtons();
  }

  private void moveSelectedUp() {
    final ListSelectionModel selectionModel = getTable().getSelectionModel();
    final List<Integer> selected = new ArrayList<>();
    for (int i = 0; i < model.getRowCount(); i++) {
      if (selectionModel.isSelectedIndex(i)) {
        selected.add(i);
      }
    }
    // Rows already at the top cannot move up, so they are skipped. Selecting rows 0 and 2 moves
    // only row 2; selecting rows 0 and 1 moves none.
    for (int top = 0; !selected.isEmpty() && selected.get(0) == top; top++) {
      selected.remove(0);
    }
    getTable().clearSelection();
    if (selected.isEmpty()) {
      model.fireTableDataChanged();
      updateButtons();
      return;
    }

    // Ascending order keeps adjacent rows in order. For selected rows 2 and 3, swap(2,1) and then
    // swap(3,2) leave them at 1 and 2.
    for (Integer i : selected) {
      model.swap(i, i - 1);
    }
    // Reselection is queued because fireTableDataChanged, called just after, makes JTable clear
    // its selection. The queued task runs afterwards and selects each moved row at its new index,
    // one above the old one.
    SwingUtilities.invokeLater(() -> {
      getTable().setRowSelectionInterval(Math.max(0, selected.get (0)- 1),
          Math.max(0, selected.get(0) - 1));
      if (selected.size() > 1) {
        for (int i = 1; i < selected.size(); i++) {
          int row = Math.max(0, selected.get(i) - 1);
          getTable().addRowSelectionInterval(row, row);
        }
      }
    });
    model.fireTableDataChanged();
    updateButtons();
  }

  private void moveSelectedDown() {
    ListSelectionModel selectionModel = getTable().getSelectionModel();
    final List<Integer> selected = new ArrayList<>();
    for (int i = 0; i < model.getRowCount(); i++) {
      if (selectionModel.isSelectedIndex(i)) {
        selected.add(i);
      }
    }
    // Rows already at the end cannot move down, so they are skipped.
    for (int bottom = model.getRowCount() - 1; !selected.isEmpty()
        && selected.get(selected.size() - 1) == bottom; bottom--) {
      selected.remove(selected.size() - 1);
    }
    getTable().clearSelection();
    if (selected.isEmpty()) {
      model.fireTableDataChanged();
      updateButtons();
      return;
    }

    // move the lowest rows first so adjacent selected rows keep their order
    for (int j = selected.size() - 1; j >= 0; j--) {
      // For rows 3 and 4 out of 6, swap(4,5) runs before swap(3,4), so the pair ends at rows 4 and
      // 5.
      int i = selected.get(j);
      model.swap(i, i + 1);
    }
    // Same deferral as moving up. Each moved row is reselected one below its old index, capped at
    // the last row.
    SwingUtilities.invokeLater(() -> {
      getTable().setRowSelectionInterval(Math.min(model.getRowCount() - 1, selected.get(0) + 1),
          Math.min(model.getRowCount() - 1, selected.get(0) + 1));
      if (selected.size() > 1) {
        for (int i = 1; i < selected.size(); i++) {
          int row = Math.min(model.getRowCount() - 1, selected.get(i) + 1);
          getTable().addRowSelectionInterval(row, row);
        }
      }
    });
    model.fireTableDataChanged();
    updateButtons();
  }

}
