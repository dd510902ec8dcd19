package ui.utils.jide;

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

/**
 * A JPanel that overrides the paintComponent method with direct drawing of the wizard images.
 */
class FallbackWizardPanel extends JPanel {

  FallbackWizardPanel(LayoutManager manager) {
    super(manager) ;
  }

  @Override
  protected void paintComponent(Graphics graphics) {

      Image bar = HIcon.WIZARD_GRAPHIC.getImage();
      Image image = HIcon.WIZARD_GRAPHIC_BOTTOM.getImage();

      // set background for the top most image
      Graphics2D g2d = (Graphics2D)graphics;
      // Only under Synthetica on Windows 10 does the fill match the dialog background.
      g2d.setColor(HLookAndFeel.isSyntheticaLNF() && HSystem.isWindows10() ? 
          HColorUtils.getDialogPanelBackground() : Color.white) ;
      g2d.fill(getBounds());

      // draw the bottom graphic at the bottom, on the left
      int offset = getHeight()-image.getHeight(null);
      // The bottom image is kept below the top one. Example: height 300, bottom 400, top 100 gives
      // offset -100, drawn at 0.
      g2d.drawImage(image, 0,
          bar.getHeight(null)>offset ? Math.max(offset, 0) : offset, null);

      // draw the top graphic, on the left
      g2d.drawImage(bar, 0, 0, null);
  }
}
