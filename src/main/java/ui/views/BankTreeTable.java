/*
 * Tree table for the DCI cascade banks that allows dragging rows and dropping either onto a row or
 * between rows, handing drops to BankTransferHandler and drawing cells with BankCellRenderer.
 */
package ui.views;

import javax.swing.DropMode;

import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTreeTable;

@SuppressWarnings("serial")
class BankTreeTable extends HTreeTable {

  final DciCascadePanel owner;

  BankTreeTable(DciCascadePanel owner) {
    super(ResourceStrings.DeviceConstraintsView_DCI_CASCADE_IO_BANK_TREE);
    this.owner = owner;
    String TREE_NAME = "DCI Cascade I/O Bank Tree";
    setDefaultCellRenderer(new BankCellRenderer(owner));
    setDragEnabled(true);
    setDropMode(DropMode.ON_OR_INSERT_ROWS);
    setTransferHandler(new BankTransferHandler(owner));
  }
}
