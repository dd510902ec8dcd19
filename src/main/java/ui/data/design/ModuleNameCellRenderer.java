package ui.data.design;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class  ModuleNameCellRenderer extends DefaultListCellRenderer {

  /**
   * Renders each module name as the label text.
   *
   * @param list The <code>JList</code>
   * @param value The module name of the cell.
   * @param index The cells index.
   * @param isSelected True if the specified cell was selected.
   * @param cellHasFocus True if the specified cell has the focus.
   * @return A component whose paint() method will render the specified value.
   */
   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    Component cmp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // Every value must be a String, or the cast throws ClassCastException.
    if (cmp instanceof JLabel) {
      // Overrides the default text with the raw module name, keeping the default colors and focus
      // border.
      String name = (String) value;
      ((JLabel) cmp).setText(name);
    }

    return cmp;

  }
}
