/*
 * Draws each list cell with the styled text from its superclass and replaces the icon with one the
 * panel picks for the object at that row.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.Selectable;

class SelectableCellRenderer extends StyledListCellRenderer {
   final SelectablePanelUtils panel;
   SelectableCellRenderer (SelectablePanelUtils panel) {
      this.panel = panel;
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // The object is looked up by row index through the panel, not taken from value. It is null
      // when the panel's getObject throws IndexOutOfBoundsException, and getIconForObject then
      // receives null.
      Selectable selectable = this.panel.getSelectableAt(index);
      this.setIcon(this.panel.getIconForObject(selectable));
      return this;
   }
}
