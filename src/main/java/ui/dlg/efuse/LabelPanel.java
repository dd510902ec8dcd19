/*
 * Panel that lays out labels added through addLabel, each built from a text, an icon and a
 * resource, inside a scaled empty border using the grid panel's default insets.
 */
package ui.dlg.efuse;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

class LabelPanel extends JPanel {
   public LabelPanel() {
      this.setLayout(new JideBoxLayout(this, 3));
      this.setBorder(new ScaledEmptyBorder(GridPanel.DEFAULT_INSETS));
   }

   public HLabel addLabel(String text, Icon icon, HResource resource) {
      HLabel label = new HLabel(text, icon, 10, resource);
      this.add(label);
      return label;
   }
}
