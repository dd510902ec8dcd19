package ui.dlg.bank;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

/**
 * The bank combo editor.
 */
class BankCellEditor extends ItemComboCellEditorRenderer {


  final BankTable table;

  BankCellEditor(BankTable table, Object[] referenceEntries) {

    super(referenceEntries);
    this.table = table;
  }

  /**
   * Commits on every change, so the model updates without waiting for focus to leave the cell.
   */
  @Override
  public void selectionChanged() {
    // Commit the value as soon as another item is chosen.
    stopCellEditing();
  }
}
