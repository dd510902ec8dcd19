/*
 * Panel that lists the user probe's bits and supplies the actions to add, remove and move them.
 * createTable builds the model and the table and stores both on the owner dialog, where the other
 * classes of this package reach them. The add menu offers the probe picker and a constant row. The
 * picker's size and position are kept on the owner, with the position relative to this panel, so
 * the picker reopens where it was last left.
 */
package ui.views.hardware;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.data.labtools.LabTools;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.popup.PopupBounds;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ila.probes.AddProbesPopup;

@SuppressWarnings({"rawtypes", "serial", "restriction"})
class ProbeBitsDialog extends AbstractTablePanel implements PopupBounds {

  final CreateUserProbeDialog owner;

  public ProbeBitsDialog(CreateUserProbeDialog owner) {
    super("Probe Bits", ResourceStrings.CreateUserDefinedProbeDialog_PROBE_BITS);
    this.owner = owner;
    init();
  }

  @Override
  protected void initTableActions() {
    super.initTableActions();
    // Sorting is turned off because row order is the bit order.
    owner.valueTable.setSortable(false);
    owner.valueTable.setAlwaysRequestFocusForEditor(true);

    sizeAllColumns();
  }

  public void refreshModel() {
    // Renumbers the existing rows against the owner's current bus bounds without changing their
    // order, then redraws them.
    owner.bitsModel.updateBits();
    owner.bitsModel.fireTableDataChanged();
  }

  protected boolean isResizable() {
    return true;
  }

  @Override
  protected ExtendedTable createTable() {
    // The model constructor reads the owner's selection and ILA combo, so these must be ready
    // here. owner.valueTable, assigned here, is the table every later call goes through.
    owner.bitsModel = new ProbeBitTableModel(owner);
    final String RID_PROBE_BIT_TABLE = "Probe Bit Table";
    owner.valueTable = new ProbeBitTable(owner, owner.bitsModel, ResourceStrings.CreateUserDefinedProbeDialog_PROBE_BIT_TABLE);

    return owner.valueTable;
  }

  public void sizeAllColumns() {
    // Sets fixed preferred widths for the Bit, Probe and Port columns; each column is sized only
    // if HTableUtils finds it.
    TableColumn col = HTableUtils.getTableColumn(owner.valueTable, 0);

    if (col != null)
      col.setPreferredWidth(25);

    col = HTableUtils.getTableColumn(owner.valueTable, 1);
    if (col != null)
      col.setPreferredWidth(350);

    col = HTableUtils.getTableColumn(owner.valueTable, 2);
    if (col != null)
      col.setPreferredWidth(60);
  }

  protected boolean isModal() {
    return true;
  }

  @Override
  protected HResource getAddDescription() {
    final String RID_ADD_PROBE_AND_CONSTANT_VALUES = "Add probe and constant values";
    return ResourceStrings.CreateUserDefinedProbeDialog_ADD_PROBE_AND_CONSTANT_VALUES;
  }

  @Override
  protected boolean hasAddMenu() {
    return true;
  }

  @Override
  protected ArrayList getAddMenuItems() {
    ArrayList buttons = new ArrayList();

    final String RID_ADD_PROBE = "Add Probe";
    MenuItem addProbe = new MenuItem("Add Probe...", ResourceStrings.CreateUserDefinedProbeDialog_ADD_PROBE);
    addProbe.setMnemonic('P');
    addProbe.addActionListener(e -> {
      showAddProbeDialog();
    });

    buttons.add(addProbe);
    final String RID_ADD_CONSTANT = "Add Constant";
    MenuItem addConstant = new MenuItem("Add Constant", ResourceStrings.CreateUserDefinedProbeDialog_ADD_CONSTANT);
    addConstant.setMnemonic('C');
    addConstant.addActionListener(e -> {
      owner.valueTable.addConstant();
    });
    buttons.add(addConstant);

    return buttons;
  }

  private void showAddProbeDialog() {
    // The picker is tied to the ILA named in the owner's combo, and the last three arguments pass
    // inputSignals true, outputSignals false and internals true.
    AddProbesPopup selectPopup = new AddProbeDialog(this, this, owner.parent, LabTools.findHwIlaByName(owner.ilaCombo.getSelectedValue()), true, false, true);
    selectPopup.setFocusable(true);
    selectPopup.setDefaultFocusComponent(selectPopup.getContent());

    // Restores the size last reported through setPopupDimension.
    if (owner.size != null) {
      selectPopup.setPreferredWidth(owner.size.width);
      selectPopup.setPreferredHeight(owner.size.height);
    }

    // on first use, place the popup beside the anchor component
    if (owner.location == null) {
      // The anchor is the add button when it is on screen, otherwise the toolbar, shifted right by
      // the button's width and down by half its height.
      owner.location = getAddButton().isShowing() ? getAddButton().getLocation() : getToolBar().getLocation();

      owner.location.translate(getAddButton().getWidth(), getAddButton().getHeight() / 2);
    }

    Point location2 = getLocationOnScreen();
    // Stored coordinates are relative to this panel, so the panel's screen position is added back
    // before the picker is shown.
    selectPopup.showAt(owner.location.x + location2.x, owner.location.y + location2.y);
  }

  @Override
  public void setPopupLocation(Point location) {
    // Copies the point, then subtracts this panel's screen position, so the saved location follows
    // the panel if the panel moves.
    owner.location = new Point(location);
    owner.location.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
  }

  @Override
  public void setPopupDimension(Dimension d) {
    owner.size = d;
  }

  @Override
  protected boolean hasAddButton() {
    return true;
  }

  @Override
  protected void removeSelectedElements() {
    int[] rows = owner.valueTable.getSelectedRows();
    owner.bitsModel.removeRows(rows);
  }

  @Override
  protected void moveSelectedElementsUp() {
    int[] rows = owner.valueTable.getSelectedRows();
    // Moving up is skipped when the top selected row is already row 0, so moveRows never inserts
    // at -1.
    if (rows.length > 0 && rows[0] != 0)
      owner.bitsModel.moveRows(rows, true);
  }

  @Override
  protected void moveSelectedElementsDown() {
    int[] rows = owner.valueTable.getSelectedRows();
    // Moving down is skipped when the last selected row is already the table's last row.
    if (rows.length > 0 && rows[rows.length - 1] != owner.bitsModel.getRowCount() - 1)
      owner.bitsModel.moveRows(rows, false);
  }
}
