/*
 * Panel that paints its icon's image unscaled at the top-left corner over a solid fill, without
 * the superclass painting.
 */
package ui.dlg.bank;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

class ImagePanel extends JPanel {
   final HIcon icon;
   final AbstractPinWizardPage page;

   ImagePanel(AbstractPinWizardPage page, LayoutManager layout, HIcon icon) {
      super(layout);
      this.page = page;
      this.icon = icon;
   }

   protected void paintComponent(Graphics g) {
      Image image = this.icon.getImage();
      Graphics2D g2d = (Graphics2D)g;
      // The fill is the dialog panel color under the Synthetica look and feel on Windows 10, and
      // white in every other case.
      g2d.setColor(HLookAndFeel.isSyntheticaLNF() && HSystem.isWindows10() ? HColorUtils.getDialogPanelBackground() : Color.white);
      g2d.fill(this.getBounds());
      g2d.drawImage(image, 0, 0, null);
   }
}
