/*
 * Shows a cell's value as label text built by ValuesCellEditorBase.toText.
 */
package ui.views.propertyeditor;

import javax.swing.JLabel;

/**
 * Renderer for array values: the elements separated by a space. A null value or null element
 * shows as empty text.
 */
public class BaseTableCellRenderer extends TextFieldCellEditorBase {

  public BaseTableCellRenderer() {
    super(new JLabel());
    // JLabel is transparent by default; once opaque, it paints the background the base class sets
    // for each cell.
    component.setOpaque(true);
  }

  @Override
  protected void setValue(Object value) {
    ((JLabel) component).setText(ValuesCellEditorBase.toText(value));
  }
}
