/*
 * A JTable for one bank's four byte groups that looks up the bank through the page's bankModel on
 * every call. An unavailable bank shows its entry's tooltip. Column 1 gets a new combo renderer or
 * editor built from that byte group's allowed values; other columns get plain ones.
 */
package ui.dlg.bank;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.TextButtonCellEditor;

class BankTable extends ExtendedTable {

  final String bankName;
  final BankSelectionPage page;

  BankTable(BankSelectionPage page, TableModel dm, HResource resource, String bankName) {
    super(dm, resource);
    this.page = page;
    this.bankName = bankName;
  }

  @Override
  public String getToolTipText(MouseEvent e) {

    // An available bank returns null, so no tooltip is shown.
    if(!page.bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).isAvailable())
      return page.bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).getTooltipText();

    return null;
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {

        // The row is the byte group number, and the list is fetched on each call, so the combo
        // reflects the model's current usage.
        List<String> list = page.bankModel.getFujiPinOut().getUsageListInByte(bankName,row);


  switch (column) {
    case 1: {
      return  new BankCellRenderer( this, list.toArray()) ;
    }

    default: {
      return new EnabledCellRenderer(this);
    }
  }
}

  @Override
  public TableCellEditor getCellEditor(int row, int column) {

    List<String>  list = page.bankModel.getFujiPinOut().getUsageListInByte(bankName,row);

      switch (column) {
        case 1: {
          return new BankCellEditor(this, list.toArray());
        }

        default: {
          return new TextButtonCellEditor();
        }
      }
  }

}
