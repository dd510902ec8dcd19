/*
 * List renderer that returns a line-wrapping styled label built by the pin assignment page for
 * each string entry, sized from a distant ancestor's width and colored by selection state.
 */
package ui.dlg.bank;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HStyledLabel;

class LabelListCellRenderer extends DefaultListCellRenderer {
   final PinAssignmentPage page;

   LabelListCellRenderer(PinAssignmentPage page) {
      this.page = page;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // The superclass result is not returned; the label made by createStyledLabel is returned
      // instead.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      String s = (String) value;
      HStyledLabel label = this.page.createStyledLabel(s);
      // Preferred width is the third ancestor's width minus the small info icon's width, the
      // icon-text gap and 9. For example, an ancestor 300 wide with an icon 16 wide and a gap of 4
      // gives 271.
      label.setPreferredWidth(list.getParent().getParent().getParent().getWidth() - HIcon.INFORMATION.getSmallIcon().getIconWidth() - label.getIconTextGap() - 9);
      label.setLineWrap(true);
      label.setOpaque(true);
      label.setVerticalTextPosition(SwingConstants.TOP);
      if (isSelected) {
         label.setBackground(list.getSelectionBackground());
         label.setForeground(list.getSelectionForeground());
         // Selected cells add a line border in the tree selection border color around the same 1,
         // 1, 0, 5 padding used for unselected cells.
         label.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(UIManager.getColor("Tree.selectionBorderColor")), SwingUtils.createEmptyBorder(1, 1, 0, 5)));
      } else {
         label.setBackground(list.getBackground());
         label.setBorder(SwingUtils.createEmptyBorder(1, 1, 0, 5));
      }

      return label;
   }
}
