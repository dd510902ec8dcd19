/*
 * Renders the label column of a bank table, greyed out whenever the bank's entry reports it
 * unavailable. The entry is looked up by bank name on every paint, so availability always reflects
 * the model.
 */
package ui.dlg.bank;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.LabelRenderer;

class EnabledCellRenderer  extends LabelRenderer {

  final BankTable table;

  EnabledCellRenderer(BankTable table) {
    this.table = table;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    component.setEnabled(this.table.page.bankModel.getFujiPinOut().getBankInfoByBankNo(this.table.bankName).isAvailable());
    return component;
  }
}
