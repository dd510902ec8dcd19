/*
 * Table cell editor and renderer for the part column, both served by one CellComboBox. Each
 * get…Component call records the row and column and works out the device from the cell value. That
 * value is a DeviceInfo2, a BoardPart's part, or else the row's own device; the combo is then
 * moved to that row. The edited value is the combo's selected item, and stopping resets the
 * chooser first.
 */
package ui.dlg.newruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.utils.swing.celleditor.BaseCellEditor;

/** cell editor for device column */
class DeviceCellEditor extends BaseCellEditor {

  /**
   * One combo serves both rendering and editing, so rendering any row moves it to that row.
   */
  private DeviceComboBox editorCombo;

  /** current selected device */
  private DeviceInfo2 device;

  /** current selected device name */
  private String displayName;

  final ConfigEditor owner;

  public DeviceCellEditor(ConfigEditor configEditor) {
    super();
    owner = configEditor;
    // rowIndex is at its initial value here, so the editor starts from that row's device when the
    // table has that row. A null display name would throw.
    ConfigRow run = configEditor.getRunAt(rowIndex);
    device = run != null ? run.device : null;
    displayName = run != null ? run.m_displayName : "";
    String dialogTitle = "Choose Part";
    // A non-empty display name is preferred over the device; selecting the device also writes it
    // back into that row through CellComboBox.syncSelection.
    editorCombo = new CellComboBox(this, device, configEditor);
    if (displayName.equals(""))
      editorCombo.setSelectedItem(device);
    else
      editorCombo.setSelectedItem(displayName);
  }

  @Override
  public boolean stopCellEditing() {
    // The chooser exists only once a popup has been built, hence the null check; it is reset
    // before the base class ends editing.
    if (editorCombo.chooser != null)
      editorCombo.chooser.reset();
    return super.stopCellEditing();
  }

  public DeviceComboBox getComboBox() {
    return editorCombo;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    rowIndex = row;
    columnIndex = column;
    // A null or other value falls back to the device stored in the row, which requires a row at
    // rowIndex.
    if ((value != null) && (value instanceof DeviceInfo2))
      this.device = ((DeviceInfo2) value);
    else if ((value != null) && (value instanceof BoardPart))
      this.device = (((BoardPart) value).getPart());
    else
      this.device = owner.getRunAt(rowIndex).device;
    // selectRow changes the combo only when the row or the shown value differs.
    editorCombo.selectRow(rowIndex, value);
    return editorCombo;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    rowIndex = row;
    columnIndex = column;
    if ((value != null) && (value instanceof DeviceInfo2))
      this.device = ((DeviceInfo2) value);
    else if ((value != null) && (value instanceof BoardPart))
      this.device = (((BoardPart) value).getPart());
    else
      this.device = owner.getRunAt(rowIndex).device;
    editorCombo.selectRow(rowIndex, value);
    return editorCombo;
  }

  @Override
  public Object getCellEditorValue() {
    // Returns the popup's selected part once a popup exists, otherwise the row's display name or
    // device.
    return editorCombo.getSelectedItem();
  }

}
