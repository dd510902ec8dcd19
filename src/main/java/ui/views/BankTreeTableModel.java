/*
 * Builds the cascade tree from the floorplan: each master bank is a top-level row with its slave
 * banks as children, followed by one placeholder row whose children are the banks outside any
 * cascade. The constructor calls refresh, so the model is filled as soon as it exists. Each
 * refresh rebuilds the tree but reuses row objects from the previous tree when both bank and row
 * type match.
 */
package ui.views;

import com.jidesoft.grid.Expandable;

import java.util.ArrayList;
import java.util.List;

import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model of the DCI Cascade Master Banks with their Slave Banks,
 * followed by a node holding the available I/O Banks
 */
@SuppressWarnings("serial")
class BankTreeTableModel extends HTreeTableModel {

  /**
   * Package-visible because the cell renderer compares the model column index against it.
   */
  static final int COLUMN_BANK = 0;
  private static final int COLUMN_IO_STANDARD = 1;
  private static final int COLUMN_VCCO = 2;
  private static final int COLUMN_CHAIN = 3;

  private static final int COLUMN_COUNT = 4;

  final DciCascadePanel owner;

  BankTreeTableModel(DciCascadePanel owner) {
    this.owner = owner;
    refresh();
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
    case COLUMN_BANK:
      return "Bank";
    case COLUMN_IO_STANDARD:
      return "I/O Standard";
    case COLUMN_VCCO:
      return "VCCO";
    case COLUMN_CHAIN:
      return "Chain";
    default:
      assert false : "should never get here";
    }
    return null;
  }

  @Override
  public int getColumnCount() {
    return COLUMN_COUNT;
  }

  @Override
  public void refresh() {
    // The old rows are copied into a new list before clear() empties the tree, so existing row
    // objects can be found and reattached.
    List oldRows = new ArrayList(getRows(true));
    Expandable root = (Expandable) getRoot();
    clear();
    List<IoBank> masterBanks = IconStrings.getMasterBanks(owner.view.getFloorplan4());
    for (IoBank master : masterBanks) {
      CascadeTableRow masterRow = findOrAddRow(MasterBankRow.class, master, root, oldRows);
      List<IoBank> slaveBanks = IconStrings.getSlaveBanks(owner.view.getFloorplan4(), master);
      for (IoBank slave : slaveBanks) {
        findOrAddRow(SlaveBankRow.class, slave, masterRow, oldRows);
      }
    }
    // The placeholder has no bank, so it matches an old row whose ioBank is null.
    CascadeTableRow placeholder = findOrAddRow(PlaceholderNode.class, null, root, oldRows);
    List<IoBank> availBanks = IconStrings.getUncascadeBanks(owner.view.getFloorplan4());
    for (IoBank avail : availBanks) {
      findOrAddRow(AvailableBankRow.class, avail, placeholder, oldRows);
    }
    // refresh the tree table component
    super.refresh();
  }


  /**
   * Reattaches the first old row whose bank equals the given bank (or both are null) and whose
   * class is an instance of clazz; otherwise creates a row of that class. For example, a bank
   * moved from available to slave has only an AvailableBankRow among the old rows, which fails the
   * SlaveBankRow test, so a new SlaveBankRow is created.
   */
  private CascadeTableRow findOrAddRow(Class clazz, IoBank bank, Expandable parent, List oldRows) {
    if (oldRows != null) {
      for (Object obj : oldRows) {
        CascadeTableRow row = (CascadeTableRow) obj;
        if ((row.ioBank != null ? row.ioBank.equals(bank) : bank == null)
            && clazz.isInstance(row)) {
          parent.addChild(row);
          return row;
        }
      }
    }
    CascadeTableRow row = null;
    // A class outside these four leaves row null, which the assertion below catches.
    if (clazz == MasterBankRow.class)
      row = new MasterBankRow(owner, bank);
    else
      if (clazz == SlaveBankRow.class)
        row = new SlaveBankRow(owner, bank);
      else
        if (clazz == PlaceholderNode.class)
          row = new PlaceholderNode(owner);
        else
          if (clazz == AvailableBankRow.class)
            row = new AvailableBankRow(owner, bank);
    assert row != null : "unknown row type";
    parent.addChild(row);
    return row;
  }

}
