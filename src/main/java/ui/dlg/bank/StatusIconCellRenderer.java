/*
 * Combo box renderer that puts a status icon on each item: a warning icon for items in the warning
 * list, and an information icon for those in the info list.
 */
package ui.dlg.bank;

import java.awt.Component;
import java.util.List;

import javax.swing.JList;

import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBoxRenderer;

class StatusIconCellRenderer extends HComboBoxRenderer {
   private List warnings;
   private List infos;
   final IconComboBox owner;

   public StatusIconCellRenderer(IconComboBox owner, List warnings, List infos) {
      super(owner);
      this.owner = owner;
      this.warnings = warnings;
      this.infos = infos;
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      Component rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // Warnings win, so an item found in both lists shows the warning icon. Both lists must be
      // non-null, and contains matches with equals.
      if (this.warnings.contains(value)) {
         this.setIcon(HIcon.WARNING.getIcon());
      } else if (this.infos.contains(value)) {
         this.setIcon(HIcon.INFORMATION.getIcon());
      } else {
         // Items in neither list get a small dummy icon rather than no icon at all.
         this.setIcon(HIcon.getDummyIcon(HIcon.getSmallSize()));
      }

      return rendererComponent;
   }
}
