/*
 * Renders cells of the DCI cascade bank tree table. In the bank column an IoBank shows as "I/O
 * Bank <id>", with " (MASTER)" appended when the floorplan lists it among the master banks, and
 * gets the design tab's icon for that bank. A NodeMarker value gets its child count appended in
 * parentheses, and parenthesized text is drawn gray for node and selectable markers. Cells in
 * other columns keep the base renderer's text, a plain font and no icon.
 */
package ui.views;

import com.jidesoft.grid.Expandable;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
class BankCellRenderer extends FormattedCellRenderer {

  final DciCascadePanel owner;

  BankCellRenderer(DciCascadePanel owner) {
    this.owner = owner;
    setApplyAutoFormats(false);
  }

  @Override
  public Component getTableCellRendererComponent(JTable view, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(view, value, isSelected, hasFocus, row, column);
    Icon icon = null;
    // One renderer component draws every cell, so the font is reset to plain on each call;
    // otherwise a style set for one cell would carry over to the next.
    setFont(getFont().deriveFont(Font.PLAIN));
    // Comparing the model index keeps bank rendering on the right column even after the user drags
    // columns into a new order.
    if (view.convertColumnIndexToModel(column) == BankTreeTableModel.COLUMN_BANK) {
      // Render the I/O Bank name
      if (value instanceof IoBank) {
        IoBank bank = (IoBank) value;
        if (IconStrings.getMasterBanks(owner.view.getFloorplan4()).contains(bank)) {
          setText("I/O Bank " + bank.getId() + " (MASTER)");
        } else {
          setText("I/O Bank " + bank.getId());
        }
        icon = owner.view.getDesignTab().getIconForObject((IoBank) value, true);
      }
      if (value instanceof NodeMarker) {
        Expandable node = (Expandable) value;
        // Appends to the text already set, for example a node showing "X" with three children
        // becomes "X (3)".
        setText(getText() + " (" + node.getChildrenCount() + ")");
        SwingUtils.setTextInParensGray(this);
      }
      if (value instanceof SelectableMarker) {
        SwingUtils.setTextInParensGray(this);
      }
    }
    // The icon stays null unless the value is an IoBank, which clears the icon left from the
    // previously rendered cell.
    setIcon(icon);
    return this;
  }
}
