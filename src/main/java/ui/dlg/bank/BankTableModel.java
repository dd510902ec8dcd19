package ui.dlg.bank;

import javax.swing.table.AbstractTableModel;

import ui.utils.Strings;

/**
 * The Class BankTableModel. Class to create the model for the bank table
 */
class BankTableModel extends AbstractTableModel {

  /**
   * Table model for one bank: four byte-group rows with a read-only label column and a signal-set
   * column.
   */
  private final String bankName;

  final BankSelectionPage page;

  /**
   * Instantiates a new bank table model.
   *
   * @param page the owning page
   * @param bankName the bank name
   */
  public BankTableModel(BankSelectionPage page,final String bankName) {
    super();

    this.page = page;

    this.bankName = bankName;
  }

  /**
   * Checks if is cell editable.
   *
   * @param rowIndex the row index
   * @param columnIndex the column index
   * @return true, if is cell editable
   */
  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {

    if (columnIndex == 0)
      return false;

    // Editing follows bank availability, so an unavailable bank's combos cannot change.
    return page.bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).isAvailable();
  }

  /**
   * Gets the row count.
   *
   * @return the row count
   */
  @Override
  public int getRowCount() {
    // Fixed at four byte groups, T0 to T3.
    return 4;
  }

  /**
   * Gets the column count.
   *
   * @return the column count
   */
  @Override
  public int getColumnCount() {
    return 2;
  }

  /**
   * Gets the column name.
   *
   * @param columnIndex the column index
   * @return the column name
   */
  @Override
  public String getColumnName(final int columnIndex) {

    switch (columnIndex) {

      case 0: {
        return "Bank " + bankName;
      }
      default: {
        return "Signal Sets";
      }
    }
  }

  /**
   * Gets the value at.
   *
   * @param rowIndex the row index
   * @param columnIndex the column index
   * @return the value at
   */
  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {

    switch (columnIndex) {

      case 0: {
        return "Byte Group T" + rowIndex;
      }

      default: {
        return getSignalValue(rowIndex);
      }
    }
  }

  /**
   * Gets the value.
   *
   * @param rowIndex the row index
   * @return the value
   */
  public String getSignalValue(final int rowIndex) {

    String s = page.bankModel.getFujiPinOut().getBankInfoByBankNo( bankName).getSelectedValueOnByte( rowIndex);

    // An empty or missing set shows as "Unassigned", the same text the combo shows for a cleared
    // group.
    if (Strings.isValid(s))
      return s;
    else
      return  "Unassigned";
  }

  /**
   * Sets the value at.
   *
   * @param value the new value at
   * @param rowIndex the row index
   * @param columnIndex the column index
   */
  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {

    if (columnIndex == 1) {

      // Choosing the value already shown is ignored, so no apply or revalidation runs.
      if (getSignalValue(rowIndex).equals(value))
        return;

      page.bankModel.setSelectedByteForBank( bankName, rowIndex, (String) value);

      // rowIndex is passed as the byte-group index, not a bank index.
      page.applySignalValue( bankName, rowIndex);
    }
  }
}
