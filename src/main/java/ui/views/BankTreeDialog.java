package ui.views;

import com.jidesoft.grid.SortableTable;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;

/**
 * Tree table of the I/O Banks in DCI Cascades and of the available I/O Banks
 */
@SuppressWarnings("serial")
class BankTreeDialog extends SelectableTreeTableBase {

  final DciCascadePanel owner;

  BankTreeDialog(DciCascadePanel owner) {
    super(owner.view.getDesignTab(), true,
        ResourceStrings.DeviceConstraintsView_DCI_CASCADE_IO_BANK_TREE);
    this.owner = owner;
    // createTable ran in the base constructor before owner was bound: what it built from owner is
    // built again now
    m_treeTable.setDefaultCellRenderer(new BankCellRenderer(owner));
    m_treeTable.setTransferHandler(new BankTransferHandler(owner));
    setModel(new BankTreeTableModel(owner));
    m_treeTable.expandAll();
    HTableUtils.sizeAllColumns(m_treeTable, false);
  }

  @Override
  public void clearTable() {
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    MenuItem[] objects = { new MenuItem(new AddDciCascadeAction(owner),
        ResourceStrings.DeviceConstraintsView_ADD_DCI_CASCADE),
        new MenuItem(new RemoveBanksAction(owner),
            ResourceStrings.DeviceConstraintsView_REMOVE_IO_BANKS) };
    owner.view.buildContextMenu(popup, objects);
  }

  @Override
  protected SortableTable createTable() {
    // Both fields refer to one table. It must exist before setModel attaches the model.
    m_sortableTable = m_treeTable = new BankTreeTable(owner);
    if (owner == null)
      return m_treeTable; // the constructor sets the model once owner is bound
    setModel(new BankTreeTableModel(owner));
    // Expand all rows by default
    m_treeTable.expandAll();
    HTableUtils.sizeAllColumns(m_treeTable, false);
    return m_treeTable;
  }

  final void refresh() {
    // Rebuilds the rows from the current floorplan.
    m_treeTableModel.refresh();
  }

}
