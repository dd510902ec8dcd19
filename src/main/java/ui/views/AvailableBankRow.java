package ui.views;

import ui.data.device.IoBank;

/**
 * The I/O Bank Row for a bank that is available
 *
 */
@SuppressWarnings("serial")
class AvailableBankRow extends CascadeBankRow {

  /**
   * Row under the Available Banks node. Dropping banks onto it creates a cascade with this bank.
   */
  final DciCascadePanel owner;

  AvailableBankRow(DciCascadePanel owner, IoBank ioBank) {
    super(owner, ioBank);
    this.owner = owner;
  }

}
