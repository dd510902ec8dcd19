/*
 * Renders string list entries as error messages, with the small error icon and top-aligned text.
 * Entries of other types keep the default rendering.
 */
package ui.dlg.ip;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

class ErrorCellRenderer extends DefaultListCellRenderer {
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (!(value instanceof String)) {
      return this;
    }
    ImageIcon icon = HIcon.ERROR.getSmallIcon();
    String text = (String)value;
    this.setIcon(icon);
    // Only valid text is replaced with its HTML form; other strings keep the text set by the
    // default renderer.
    if (Strings.isValid(text)) {
      this.setText(HTMLUtils.createHTMLString(text));
    }
    setVerticalTextPosition(SwingConstants.TOP);
    return this;
  }
}
