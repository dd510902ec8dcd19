/*
 * List renderer that draws an entry in a struck-through font when its string form is in the pin
 * assignment page's usedPins collection.
 */
package ui.dlg.bank;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Hashtable;

import javax.swing.JList;

class StrikethroughListCellRenderer extends StyledListCellRenderer {
   final PinAssignmentPage page;

   StrikethroughListCellRenderer(PinAssignmentPage page) {
      this.page = page;
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      Component rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // A null usedPins or a null value skips the check, and the font is then left as the
      // superclass set it.
      if (this.page.usedPins != null && value != null && this.page.usedPins.contains(value.toString())) {
         // deriveFont with this one-entry map keeps the font's family, size and style and only
         // adds strike-through.
         Hashtable<TextAttribute, Object> map = new Hashtable();
         Font font = this.getFont();
         map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
         rendererComponent.setFont(font.deriveFont(map));
      }

      return rendererComponent;
   }
}
