/*
 * Shows a boolean table cell as a centered checkmark icon instead of text. It reuses the icon and
 * font handling of IconCellRenderer and then overrides the text, alignment and icon.
 */
package ui.dlg.common.selectablepanel;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.icon.HIcon;

/**
 * IconCellRenderer for checkbox. This renderer simply uses checkbox symbol instead of a text to
 * identify the selection status.
 * 
 */
public class CheckboxCellRenderer extends IconCellRenderer {

  private Icon checkIcon = HIcon.CHECKMARK_BLACK.getSmallIcon();

  public CheckboxCellRenderer(AbstractSelectableTablePanel panel) {
    super(panel);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {

    // This runs first, so the text and icon it sets are replaced below.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    setText("");
    setHorizontalAlignment(SwingConstants.CENTER);

    // Null, non-Boolean values and Boolean false all leave the cell blank.
    if (value instanceof Boolean) {
      Boolean check = (Boolean) value;
      if (check) {
        setIcon(checkIcon);
      } else {
        setIcon(null);
      }
    } else {
      setIcon(null);
    }

    return this;
  }
}
