/*
 * Device combo used inside the run table, whose syncSelection writes each chosen part back into
 * the row the cell editor is on.
 */
package ui.dlg.newruns;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;

class CellComboBox extends DeviceComboBox {

  final DeviceCellEditor editor;
  final ConfigEditor configEditor;

  CellComboBox(DeviceCellEditor editor, DeviceInfo2 device, ConfigEditor configEditor) {
    super(editor.owner, device);
    this.editor = editor;
    this.configEditor = configEditor;
  }

  /** writes the selected part into the row being edited */
  @Override
  public void syncSelection(Object object) {
    // A DeviceInfo2 is stored as is, with its toString as the display name; a BoardPart gives its
    // part and its own display name; null or any other object leaves the row unchanged.
    if (object != null && object instanceof DeviceInfo2) {
      editor.owner.getRunAt(editor.rowIndex).device = (DeviceInfo2) object;
      editor.owner.getRunAt(editor.rowIndex).m_displayName = object.toString();
    }
    else if (object != null && object instanceof BoardPart) {
      editor.owner.getRunAt(editor.rowIndex).device = ((BoardPart) object).getPart();
      editor.owner.getRunAt(editor.rowIndex).m_displayName = ((BoardPart) object).getDisplayName();
    }
  }

}
