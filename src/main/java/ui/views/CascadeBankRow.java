/*
 * Row for one I/O bank whose cell values come from the owner panel's getColumnValue for that bank
 * and column.
 */
package ui.views;

import ui.data.device.IoBank;

@SuppressWarnings("serial")
class CascadeBankRow extends CascadeTableRow {

  final DciCascadePanel owner;

  CascadeBankRow(DciCascadePanel owner, IoBank ioBank) {
    super(owner, ioBank);
    this.owner = owner;
  }

  @Override
  public Object getValueAt(int column) {
    return owner.getColumnValue(ioBank, column);
  }
}
