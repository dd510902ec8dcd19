/*
 * Renders boolean cells with one shared check box. The base renderer colours it, and the setValue
 * override ticks it.
 */
package ui.views.propertyeditor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Boolean cell renderer: a centered check box, ticked for Boolean.TRUE or the string "true".
 */
public class CheckBoxRenderer extends TextFieldCellEditorBase {

  public CheckBoxRenderer() {
    super(new JCheckBox());
    ((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
    // Opaque, so the background set for each cell is painted.
    component.setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // The base call sets colours and font, then calls the setValue below.
    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Read-only cells show a disabled box.
    comp.setEnabled(table.isCellEditable(row, column));
    return comp;
  }

  /**
   * Uses the same test as CheckBoxEditor, so a cell holding "true" shows ticked and also edits as
   * ticked.
   */
  @Override
  protected void setValue(Object value) {
    ((JCheckBox) component).setSelected(Boolean.TRUE.equals(value) || "true".equals(value));
  }
}
