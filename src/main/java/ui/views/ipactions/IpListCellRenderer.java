/*
 * A list renderer that draws each String entry with a partial line border and padding in place of
 * the default selection and focus border. Entries that are not Strings keep the default rendering.
 */
package ui.views.ipactions;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

class IpListCellRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList list,
                                                  Object value, int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
      // The superclass sets colors, font and text first. The border set afterwards replaces the
      // one it chose.
      super.getListCellRendererComponent(list, value, index,
          isSelected, cellHasFocus);
      if (!(value instanceof String)) {
        return this;
      }
      setText((String) value);
      setBorder(BorderFactory.createCompoundBorder( new PartialLineBorder( HColorUtils.DEFAULT_BORDER_COLOR, 1,2), SwingUtils.createEmptyBorder(5, 5, 5, 0)));
      // The same renderer component is returned and reused for every cell.
      return this;
    }
  }
