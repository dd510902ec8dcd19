/*
 * Name-column renderer that shows each value in a ClearableTextField and gives editable cells a
 * hand cursor over the icon corner.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

import ui.utils.jide.table.CursorProvider;

@SuppressWarnings("serial")
public class NameCellRenderer extends TextFieldCellEditorBase implements CursorProvider {
  public NameCellRenderer() {
    super(new ClearableTextField());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    ClearableTextField rend = (ClearableTextField)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Non-editable cells become read-only, which drops the pencil icon and its extra inset.
    rend.setReadOnly (!table.isCellEditable(row, column));
    return rend;
  }

  @Override
  protected void setValue(Object value) {
    ClearableTextField field = (ClearableTextField)component;
    // A null value shows as an empty field.
    field.setText((value == null) ? "" : value.toString());
  }

  @Override
  public Cursor getCursorForPoint(Point mousePos, Rectangle cellBounds, boolean editable) {
    if (editable) {
      // The corner is a square as tall as the cell at its right end; for a 100×20 cell it spans x
      // 80 to 99.
      int badge = cellBounds.height;
      Rectangle corner = new Rectangle(cellBounds.width - badge, 0, badge, badge);
      if (corner.contains(mousePos))
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    return null;
  }
}
