/*
 * Abstract base for device-panel tree rows, holding the owning NocDeviceObjectsPanel.
 */
package ui.views.noc;

import ui.utils.jide.table.HTreeTableRow;

abstract class NocRow extends HTreeTableRow {
  final NocDeviceObjectsPanel owner;

  NocRow(NocDeviceObjectsPanel owner) {
    this.owner = owner;
  }
};
