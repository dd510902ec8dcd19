/*
 * List cell renderer that lets the base styled renderer set the text, then gives every entry the
 * block interface object icon and grays any text in parentheses. In the interface object list,
 * that parenthesized text is the bus description added after each VLNV key.
 */
package ui.views.blockdesign;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

class InterfaceObjectCellRenderer extends StyledListCellRenderer {

   final InterfaceObjectListPanel panel;

   InterfaceObjectCellRenderer(InterfaceObjectListPanel panel) {
      super();
      this.panel = panel;
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
      setIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT.getIcon());
      SwingUtils.setTextInParensGray(this);
      return this;
   }
   

}
