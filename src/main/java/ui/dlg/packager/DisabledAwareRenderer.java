/*
 * List cell renderer that forces black text whenever its combo box is disabled, set just before
 * the default painting runs.
 */
package ui.dlg.packager;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

import ui.utils.swing.combobox.HComboBox;

class DisabledAwareRenderer extends DefaultListCellRenderer {
  
  final PackagerPropertyPanel owner;
  final HComboBox box;
  
  DisabledAwareRenderer(PackagerPropertyPanel owner, HComboBox box) {
    this.owner = owner;
    this.box = box;
  }
  
  public void paint(Graphics g) {
    if (!this.box.isEnabled()) {
      this.setForeground(Color.BLACK);
    }
    super.paint(g);
  }
}
