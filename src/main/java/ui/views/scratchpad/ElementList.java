/*
 * Draws every scratch pad cell with this one reused label. Each call resets the icon and tooltip
 * left from the previous cell and takes text and icon from a ScratchPadRow. It then fits the text
 * into the width left beside the icon.
 */
package ui.views.scratchpad;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.Selectable;
import ui.utils.Strings;

/**
 * The one renderer of the {@code ScratchPadTable} cells: each row's name with its object's icon,
 * elided to the cell width by the table's elide style (the full name then goes to the tooltip).
 */
class ElementList extends DefaultTableCellRenderer {

  final ScratchPadTable table;

  ElementList(ScratchPadTable table) {
    this.table = table;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    // The superclass sets the colours, the border and the value's toString text; the row branch
    // below then replaces that text.
    super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, column);
    setIcon(null);
    setToolTipText(null);
    if (value instanceof ScratchPadRow) {
      ScratchPadRow padRow = (ScratchPadRow) value;
      setText(padRow.getName(false));
      Selectable selectable = padRow.getSelectable();
      if (selectable != null) {
        // The icon comes from the view; objects that are not Selectable get none.
        setIcon(table.view.getIconForObject(selectable, true));
      }
    }
    String fullString = getText();
    Rectangle cellRect = jtable.getCellRect(row, column, false);
    if (getIcon() != null) {
      // Example: a 200-pixel cell with a 16-pixel icon and a 4-pixel gap leaves 180 pixels for the
      // text.
      cellRect.width -= getIcon().getIconWidth() + getIconTextGap();
    }
    String visibleString = Strings.getAbbreviatedString(getFontMetrics(getFont()), fullString,
        cellRect, getInsets(), table.getElideStyle());
    // A null result or an unchanged string keeps the full text with no tooltip.
    if (visibleString != null && !visibleString.equals(fullString)) {
      setText(visibleString);
      setToolTipText(fullString);
    }
    return this;
  }
}
