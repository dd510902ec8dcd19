/*
 * Pairs the TX and RX GTs chosen through setSelectedTxGt and setSelectedRxGt into rows of the New
 * Links table. Adding a row tells the GtSelectionHandler owner to remove those GTs from its
 * available RX and TX sets. Removing rows gives them back. Each change fires the model, updates
 * the buttons, resizes the columns and lets the owner update its OK button. The popup offers to
 * set or unset internal loopback on selected self-loop rows.
 */
package ui.dlg.hardwaresio;

import javax.swing.JPopupMenu;

import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.frmwork.resource.HResource;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.panel.AbstractTablePanel;

/**
 * This table keeps track of new tx, rx link pairs from which sio links can be created.
 */
public class NewLinksPanel extends AbstractTablePanel {
  public NewLinksPanel(GtSelectionHandler linkOwner) {
    super("New Links", ResourceStrings2.SioLinkTablePanel_NEW_LINKS);
    this.linkOwner = linkOwner; 
    init();
  }

  @Override
  protected void init() {
    super.init();
    HTableUtils.fitAllColumns(linkTable);
  }

  @Override
  protected ExtendedTable createTable() {
    // The model is created first because the LinkTable constructor takes it; both are kept for the
    // helper methods below.
    tableModel = new LinkTableModel();
    linkTable = new LinkTable(this, tableModel, getResource());
    return linkTable;
  }

  @Override
  protected boolean hasAddButton() {
    return true;
  }

  @Override
  protected HResource getAddDescription() {
    String description = "Create a new link using the selected TX GT and/or RX GT";
    return ResourceStrings2.SioLinkTablePanel_CREATE_NEW_LINK_USING_SELECTED;
  }

  @Override
  protected String getAddLabel() {
    return "Add Link";
  }
  
  @Override
  protected void onAdd() {
    addNewLink();
  }

  @Override
  protected HResource getRemoveDescription() {
    String description = "Remove selected links from the New Links table";
    return ResourceStrings2.SioLinkTablePanel_REMOVE_SELECTED_LINKS_FROM_NEW_LINKS;
  }

  @Override
  protected String getRemoveLabel() {
    return "Remove Links";
  }

  @Override
  protected void onRemove() {
    removeSelectedLinks();
  }

  @Override
  protected boolean hasMoveButtons() {
    return false;
  }

  @Override
  protected void onMoveUp() {
  }

  @Override
  protected void onMoveDown() {
  }

  /* Private methods */

  /** Add a new pending link to the table. */
  private void addNewLink() {
    // The new row's index is the current row count, so the third link gets 2. Either GT may be
    // null, since Add is enabled when at least one is chosen.
    NewLinkRow row = new NewLinkRow(tableModel.links.size(), selectedRxGt, selectedTxGt);
    tableModel.links.add(row);
    // Taken together, the owner's removeRxGt gets the row's RX GT and removeTxGt gets its TX GT,
    // so paired GTs leave the available sets.
    addTxGt(row.getRxGt());
    addRxGt(row.getTxGt());
    
    refreshTable();
  }

  private void refreshTable() {
    // The model fires first so the buttons and column sizing see the new row count.
    tableModel.fireTableDataChanged();
    updateButtons();
    linkTable.sizeAllColumns();
  }
  
  private void removeSelectedLinks() {
    int[] rows = linkTable.getSelectedRows();

    // Rows are removed from the highest index down so earlier removals do not shift later ones.
    // For example, with {1, 3} selected, row 3 goes before row 1; going upward would delete the
    // old row 4 instead of row 3.
    for (int i = rows.length - 1; i >= 0; i--) {
      NewLinkRow row = (NewLinkRow)tableModel.links.get(rows[i]);      
      // These calls undo those in addNewLink, giving the TX and RX GTs back to the owner.
      removeRxGt(row.getTxGt());
      removeTxGt(row.getRxGt());
      
      tableModel.links.remove(rows[i]);
    }
    refreshTable();
  }

  private void addTxGt(DeviceRef gtDevice) {
    linkOwner.removeRxGt(gtDevice);
  }

  private void addRxGt(LinkSubgroup gtLinkGroup) {
    linkOwner.removeTxGt(gtLinkGroup);
  }

  private void removeTxGt(DeviceRef gtDevice) {
    linkOwner.addRxGt(gtDevice);
  }

  private void removeRxGt(LinkSubgroup gtLinkGroup) {
    linkOwner.addTxGt(gtLinkGroup);
  }

  @Override
  public void updateButtons() {
    super.updateButtons();
    // Add is enabled when at least one GT is chosen; the owner then updates its OK button.
    getAddButton().setEnabled(selectedRxGt != null || selectedTxGt != null);
    linkOwner.updateOkButton(); // Let the owner update the enabled state of its buttons
  }

  @Override
  protected JPopupMenu createPopupMenu() {
    JPopupMenu popupMenu = new ContextMenu();

    MenuItem setLoopbackItem =
      new MenuItem("Set Internal Loopback", ResourceStrings2.SioLinkTablePanel_SET_INTERNAL_LOOPBACK);
    // Each item is enabled only if at least one selected self-loop row would change.
    setLoopbackItem.setEnabled(linkTable.hasToggleableLoopback(true));
    setLoopbackItem.addActionListener(new SetLoopbackListener(this));
    popupMenu.add(setLoopbackItem);

    MenuItem unsetLoopbackItem =
      new MenuItem("Unset Internal Loopback", ResourceStrings2.SioLinkTablePanel_UNSET_INTERNAL_LOOPBACK);
    unsetLoopbackItem.setEnabled(linkTable.hasToggleableLoopback(false));
    unsetLoopbackItem.addActionListener(new UnsetLoopbackListener(this));
    popupMenu.add(unsetLoopbackItem);

    addPopupMenuItems(popupMenu);

    return popupMenu;
  }

  LinkTableModel getTableModel() { return tableModel; }

  /**
   * These setters do not refresh the buttons; updateButtons must run afterwards for the Add button
   * to follow.
   */
  void setSelectedTxGt(DeviceRef d) { selectedTxGt = d; }

  void setSelectedRxGt(LinkSubgroup lg) { selectedRxGt = lg; }

  /////////////////////////////////////////////////////////////////////////////
  // private data members
  
  LinkTable linkTable;
  /**
   * LinkTable and the loopback listeners reach this model and the table through package access.
   */
  LinkTableModel tableModel;

  private final GtSelectionHandler linkOwner;

  private DeviceRef selectedTxGt;
  private LinkSubgroup selectedRxGt;
}
