/*
 * Marks a slave bank under its master's row; drop insertion positions test for this class.
 */
package ui.views;

import ui.data.device.IoBank;

@SuppressWarnings("serial")
class SlaveBankRow extends CascadeBankRow {

  final DciCascadePanel owner;

  SlaveBankRow(DciCascadePanel owner, IoBank ioBank) {
    super(owner, ioBank);
    this.owner = owner;
  }

}
