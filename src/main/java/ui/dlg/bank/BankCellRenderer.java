/*
 * Renders the Signal Sets column of a bank table as a combo over the byte group's allowed values.
 * The cell is greyed out when the bank's entry reports it unavailable, and the byte group the
 * pin-out marks as invalid turns red when it is selected.
 */
package ui.dlg.bank;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;
import ui.utils.jide.table.editors.StyledLabelComboBox;

/**
 * The bank combo renderer.
 */
class BankCellRenderer extends ItemComboCellEditorRenderer {

  /**
   * Owning table; gives access to the page's bankModel and the bank name used for every lookup.
   */
  final BankTable table;

  BankCellRenderer(BankTable table, Object[] referenceEntries) {
    super(referenceEntries);
    this.table = table;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // The bank entry is looked up by name on every paint, so a change in availability shows on the
    // next repaint without a new renderer.
    component.setEnabled(this.table.page.bankModel.getFujiPinOut().getBankInfoByBankNo(this.table.bankName).isAvailable());
    return component;
  }


  @Override
  public void configureTableCellEditorRendererComponent(JTable table, Component comp, boolean isSelected, Object value,
      boolean hasFocus, boolean hasValidated, int row, int column) {

    super.configureTableCellEditorRendererComponent(table, comp, isSelected, value, hasFocus, hasValidated, row, column);

    // Highlight the conflicting byte group in red
    if (isSelected) {
      // Only enabled components get the red foreground, so unavailable banks are never
      // highlighted.
      if (comp.isEnabled()) {
        String bankSignalMap = this.table.page.bankModel.getFujiPinOut().getInvalidBank();
        int bank = this.table.page.bankModel.getFujiPinOut().getInvalidByte();

        // The row index is the byte group number (rows 0 to 3 are T0 to T3), so red appears only
        // when the bank name (case ignored) and the row both match the model's invalid pair.
        if (this.table.bankName.equalsIgnoreCase(bankSignalMap) && row == bank) {
          ((StyledLabelComboBox) comp).getLabel().setForeground(Color.red);
        }
      }
    }
  }
}
