package ui.views;

import com.jidesoft.grid.Row;

import java.awt.Color;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.SelectableTransferHandler;
import ui.data.SelectableTransferable;
import ui.data.ClipboardUtils;
import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.utils.jide.table.HTreeTable;

/**
 * Drag-and-drop handler for the bank tree. A drop is tried as three moves, in this order: form a
 * new cascade on an available bank, return banks to the Available Banks node, or move banks into a
 * cascade.
 */
@SuppressWarnings("serial")
class BankTransferHandler extends SelectableTransferHandler {

  final DciCascadePanel owner;

  BankTransferHandler(DciCascadePanel owner) {
    this.owner = owner;
  }

  /**
   * Return the types of transfer actions supported for the source.
   *
   * @param component
   *          The component to get the source actions for
   * @return The actions
   */
  @Override
  public int getSourceActions(JComponent component) {
    return COPY_OR_MOVE;
  }

  /**
   * Show the names dropped/pasted onto the table in the details pane
   *
   * @param names
   *          A list of names being dropped/pasted, or null if none
   */
  void showDroppedNames(List names) {
    // Null restores the default details text. Otherwise the names are shown in blue on an opaque
    // label, one name per line.
    if (names != null) {
      owner.splitPane.getLabel().setOpaque(true);
      owner.splitPane.getLabel().setForeground(Color.blue);
      StringBuilder sb = new StringBuilder();
      for (String name : (List<String>) names) {
        sb.append(name).append("\n");
      }
      owner.splitPane.getLabel().setText(sb.toString());
    } else {
      owner.splitPane.getLabel().setOpaque(false);
      owner.splitPane.getLabel().setForeground(null);
      owner.splitPane.getLabel().setText(owner.getHelpText());
    }
  }

  @Override
  protected void exportDone(JComponent c, Transferable t, int action) {
    super.exportDone(c, t, action);
    // Clears the names shown during the drag once the export ends, whether the drop was taken or
    // not.
    showDroppedNames(null);
  }

  /**
   * Check whether the data contains I/O Banks dropped on tree table. Also
   * display the names of any existing or valid I/O Banks in the details label
   *
   * @param support
   *          The TransferSupport
   */
  @Override
  public boolean canImport(TransferSupport support) {
    // Dry run: with canImport true, the plans are only checked, and the names of the affected
    // banks are collected.
    List names = new ArrayList();
    boolean canImport = importBanks(support, names, true);

    // Show the names of any existing or valid I/O Banks
    showDroppedNames(canImport ? names : null);
    return canImport;
  }

  /**
   * Import the available banks
   *
   * @param support
   *          The transfer support
   * @return True if the import was processed, false if it was ignored
   */
  @Override
  public boolean importData(TransferSupport support) {
    // Drops are refused while a background task is showing progress.
    if (owner.view.m_baseTab.checkBackgroundProgressBar()) {
      return false;
    }
    // No names are wanted for a real import, so importBanks fills a throwaway list.
    return importBanks(support, null, false);
  }

  /**
   * Import, and optionally show the names, of the I/O Banks
   *
   * @param support
   *          The TransferSupport
   * @param showNames
   *          A List that I/O Bank names should be added to. If this is null, no
   *          I/O Bank names are actually added
   * @param canImport
   *          True if I/O Bank names should be checked rather than imported
   *          directly
   */
  @SuppressWarnings("boxing")
  public boolean importBanks(TransferSupport support, List showNames, boolean canImport) {
    // Clear the show names list first
    if (showNames == null) {
      // A local list is used so the addAll calls below never hit null.
      showNames = new ArrayList();
    } else {
      showNames.clear();
    }
    // Extract the I/O Bank transfer data
    Transferable transferable = support.getTransferable();
    // Null when nothing useful was dropped. Every can* check returns false for null, so the drop
    // ends in false.
    List droppedBanks = getDroppedIoBanks(transferable);
    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    HTreeTable tree = ((BankTreeDialog) owner.searchPanel).getTreeTable();
    CascadeTableRow dropRow = (CascadeTableRow) tree.getRowAt(dropLocation.getRow());
    // The checks are tested in this order and the first match wins. Available banks dropped on a
    // Master Bank row fail the first two checks and are handled by canAddToCascade.
    if (canMoveWithinCascade(droppedBanks, support)) {
      // Build a cascade from the dropped-on available bank and the dropped banks
      IoBank cascadeBank = dropRow.ioBank;
      // The dropped-on bank becomes the cascade bank. It is removed from the list so it is not
      // also added to its own cascade. The list is a fresh copy, so the transferable is not
      // changed.
      droppedBanks.remove(cascadeBank);
      showNames.addAll(IconStrings.planCreateCascade(
          owner.view.getFloorplan4(), cascadeBank, droppedBanks, canImport));
    } else if (canAddFromAvailable(droppedBanks, support)) {
      // Delete the banks to return them to Available node
      showNames.addAll(IconStrings.planRemoveBanks(
          owner.view.getFloorplan4(), droppedBanks, canImport));
    } else if (canAddToCascade(droppedBanks, support)) {
      IoBank cascadeBank = null;
      int index = -1;
      if (dropLocation.isInsertRow()) {
        // For an insert, getRow() is the row the drop sits above. canAddToCascade rejects row 0,
        // so a row above always exists.
        if (dropRow instanceof MasterBankRow || dropRow instanceof PlaceholderNode) {
          // Inserting above a Master Bank or the Available Banks node - add at end of
          // the Slave Banks of the cascade in the row above
          CascadeTableRow slaveRow = (CascadeTableRow)tree.getRowAt(dropLocation.getRow() - 1);
          assert(slaveRow instanceof SlaveBankRow || slaveRow instanceof MasterBankRow);
          // A collapsed or empty cascade shows only its Master Bank row above
          CascadeTableRow masterRow = (slaveRow instanceof MasterBankRow) ? slaveRow
              : (CascadeTableRow) slaveRow.getParent();
          cascadeBank = masterRow.ioBank;
          List slaves = IconStrings.getSlaveBanks(owner.view.getFloorplan4(), cascadeBank);
          // Index equals the slave count, so the banks are appended. With 3 slaves the index is 3.
          index = slaves.size();
        } else {
          assert(dropRow instanceof SlaveBankRow);
          CascadeTableRow slaveRow = dropRow;
          CascadeTableRow masterRow = (CascadeTableRow) slaveRow.getParent();
          // Inserting above a Slave Bank - insert the banks before that row
          cascadeBank = masterRow.ioBank;
          List slaves = IconStrings.getSlaveBanks(owner.view.getFloorplan4(), cascadeBank);
          // The position of the slave that the insert sits above, so the dropped banks go just
          // before it.
          index = slaves.indexOf(slaveRow.ioBank);
        }
      } else {
        assert(dropRow instanceof MasterBankRow);
        // Dropped onto a Master Bank row - use index 0 in its cascade
        CascadeTableRow masterRow = dropRow;
        cascadeBank = masterRow.ioBank;
        // Dropping onto a master puts the banks first among its slaves.
        index = 0;
      }
      assert(cascadeBank != null && index >= 0) : "illegal state processing dci cascade banks in importData";
      showNames.addAll(IconStrings.planMoveSlaves(owner.view.getFloorplan4(),
          droppedBanks, cascadeBank, index, canImport));
    } else {
      return false;
    }
    // True means the drop matched one of the three moves, even if the plan returned no names.
    return true;
  }

  /**
   * Create a transferable of any selected I/O Banks.
   */
  @Override
  protected Transferable createTransferable(JComponent c) {
    // The drag source is the floorplan selection, not the table rows that were dragged.
    Collection selectedBanks = owner.view.getFloorplan4().getSelection().getOfClass(
        IoBank.class);
    if (!selectedBanks.isEmpty()) {
      return new SelectableTransferable(new ArrayList(selectedBanks));
    } else {
      return super.createTransferable(c);
    }
  }

  /**
   * <p>
   * Return true if the dropped list of banks can form a cascade with the bank
   * dropped on
   * </p>
   * <p>
   * This should only be enabled when both of the following conditions are met:
   * <ul>
   * <li>The dropped banks only include available banks (not Master or Slave Banks)</li>
   * <li>The drop is onto an Available Bank row that is not the only dropped bank</li>
   * </ul>
   * </p>
   *
   * @param banks
   *          The banks to move
   * @param support
   *          The TransferSupport
   * @return True if the banks can be moved
   */
  @SuppressWarnings("unchecked")
  private boolean canMoveWithinCascade(List banks, TransferSupport support) {
    if (banks == null || banks.isEmpty()) return false;

    // Only move I/O banks that are not part of a cascade
    List masters = IconStrings.getUncascadeBanks(owner.view.getFloorplan4());
    // Every dropped bank must be uncascaded; a single Master or Slave Bank rules the drop out.
    if (!masters.containsAll(banks)) return false;

    // Only drops onto a row, not between rows
    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    if (dropLocation.isInsertRow()) return false;

    // check the node at the drop location
    Row row = ((BankTreeDialog) owner.searchPanel).getTreeTable().getRowAt(dropLocation.getRow());
    if (row instanceof AvailableBankRow) {
      IoBank bank = (IoBank) ((CascadeTableRow) row).getSelectable();
      // A lone bank dropped on its own row would form a cascade of one, so it is rejected.
      if (banks.size() == 1 && ((IoBank) banks.get(0)).equals(bank)) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * <p>
   * Return true if the dropped list of banks can be returned to the Available Banks node
   * </p>
   * <p>
   * This should only be enabled when all of the following conditions are met:
   * <ul>
   * <li>The dropped banks include no available banks (only Master or Slave Banks)</li>
   * <li>The drop is onto the Available Banks node</li>
   * </ul>
   * </p>
   *
   * @param banks
   *          The banks to move
   * @param support
   *          The TransferSupport
   * @return True if the banks can be moved
   */
  @SuppressWarnings("unchecked")
  private boolean canAddFromAvailable(List banks, TransferSupport support) {
    if (banks == null || banks.isEmpty()) return false;

    // Only move I/O banks that are already part of a cascade
    Collection masters = IconStrings.getUncascadeBanks(owner.view.getFloorplan4());
    // Rejected if any dropped bank is already available; only cascaded banks can be returned.
    if (!Collections.disjoint(banks, masters)) return false;

    // Only drops onto a row, not between rows
    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    if (dropLocation.isInsertRow()) return false;

    // check the node at the drop location is target Available Banks node
    Row row = ((BankTreeDialog) owner.searchPanel).getTreeTable().getRowAt(dropLocation.getRow());
    if (row instanceof PlaceholderNode) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * <p>
   * Return true if the dropped list of banks can be taken from anywhere and added to a cascade
   * </p>
   * <p>
   * This should only be enabled when all of the following conditions are met:
   * <ul>
   * <li>The dropped banks include no Master Banks</li>
   * <li>The drop location is a valid drop location
   *   <ul>
   *   <li>Drop onto an existing row: the row is a Master Bank row that is not the
   *   only dropped bank</li>
   *   <li>OR drop between rows: the location is inside the table and not above an
   *   Available Bank row</li>
   *   </ul></li>
   * </ul>
   * </p>
   *
   * @param banks
   *          The banks to move
   * @param support
   *          The TransferSupport
   * @return True if the banks can be moved
   */
  @SuppressWarnings("unchecked")
  private boolean canAddToCascade(List banks, TransferSupport support) {
    if (banks == null || banks.isEmpty()) return false;

    // Master Banks cannot be added to a cascade
    Collection masters = IconStrings.getMasterBanks(owner.view.getFloorplan4());
    // One Master Bank anywhere in the drop rejects it. Slave and available banks may be added.
    if (!Collections.disjoint(banks, masters)) return false;

    JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
    HTreeTable tree = ((BankTreeDialog) owner.searchPanel).getTreeTable();
    Row row = tree.getRowAt(dropLocation.getRow());
    if (!dropLocation.isInsertRow()) {
      // Drop location is an existing row
      if (row instanceof MasterBankRow) {
        IoBank bank = ((MasterBankRow) row).ioBank;
        // The same self-drop rule: a master cannot receive only itself.
        return (banks.size() == 1 && ((IoBank) banks.get(0)).equals(bank)) ? false : true;
      } else {
        return false;
      }
    } else {
      // Row 0 is the first master, so nothing sits above it. A row equal to the row count is past
      // the last row.
      if (dropLocation.getRow() <= 0 || dropLocation.getRow() >= tree.getRowCount())
        // Off the top or bottom
        return false;
      else
        // And not ABOVE an Available Banks Row
        return (row instanceof AvailableBankRow) ? false : true;
    }
  }

  /**
   * Get the list of I/O Banks
   *
   * @param transferable
   *          The transferable
   * @return A list of I/O Banks, or null if none are present
   */
  private List getDroppedIoBanks(Transferable transferable) {
    try {
      // Only IoBank entries are kept; any other selected objects in the transfer are ignored.
      Collection banks = SelectionModel.filterByClass(
          (List) transferable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR_ALIAS),
          IoBank.class);
      // An empty result becomes null, so callers need only one check.
      return banks.isEmpty() ? null : new ArrayList(banks);
    } catch (UnsupportedFlavorException e) {
      // When the flavor is missing or reading fails, the error is printed and null is returned, so
      // the drop is refused.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

}
