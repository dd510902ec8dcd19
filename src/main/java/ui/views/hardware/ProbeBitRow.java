/*
 * Base table row for one entry of the user probe's bit list. It has a width of 1 and a bit
 * position, which updateBits assigns and column 0 shows.
 */
package ui.views.hardware;

import ui.utils.jide.table.TableRow;

class ProbeBitRow extends TableRow {

  final CreateUserProbeDialog owner;

  protected int bit;

  ProbeBitRow(CreateUserProbeDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public String getName(boolean display) {
    return null;
  }

  @Override
  public Object getRowValueAt(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return bit;

      default:
        return "";
    }
  }

  public int getWidth() {
    return 1;
  }

  public void setBit(int bit) {
    this.bit = bit;
  }

  public int getBit() {
    return bit;
  }
}
