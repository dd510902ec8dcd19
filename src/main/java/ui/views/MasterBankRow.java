/*
 * Marks a cascade's master bank; tree building and drop handling test for this class.
 */
package ui.views;

import ui.data.device.IoBank;

@SuppressWarnings("serial")
class MasterBankRow extends CascadeBankRow {

  final DciCascadePanel owner;

  MasterBankRow(DciCascadePanel owner, IoBank ioBank) {
    super(owner, ioBank);
    this.owner = owner;
  }

}
