package ui.utils.jide.gadget;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

/**
 * TitlePane for GadgetPane
 */
class GadgetTitlePane extends BasicCollapsiblePaneTitlePane {

  Color topColor = new Color(228, 228, 228);
  Color bottomColor = new Color(255, 255, 255);
  final GadgetPaneUI outerUi;

  GadgetTitlePane(GadgetPaneUI outerUi, CollapsiblePane hCollapsiblePane) {
      super(hCollapsiblePane);
      this.outerUi = outerUi;
  }
  
  /**
   * Paints the title background. Under the Synthetica look and feel it is filled with the title panel background;
   * otherwise a rounded border, a gradient and a separator line are painted.
   *
   * @param g the Graphics context in which to paint
   */
  protected void paintTitleBackground(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    if (HLookAndFeel.isSyntheticaLNF()) {
      g2d.setColor(HColorUtils.getSyntheticaTitlePanelBackground());
      g2d.fillRect(0, 0, getWidth(), getHeight());
    }
    else {
      g2d.setColor(GadgetPaneUI.getBorderColor());
      // The height plus 4 runs the rounded rectangle below the visible area, so only the top
      // corners show as rounded.
      g2d.drawRoundRect(0, 0, getWidth() - 1, getHeight() + 4, 5, 5);
      g2d.setPaint(new GradientPaint(0, 2, topColor, 0, getHeight(), bottomColor));
      // The 2 pixel inset keeps the gradient inside the rounded border; the separator line drawn
      // below marks the bottom edge.
      g2d.fillRect(2, 2, getWidth() - 4, getHeight());
      g2d.setColor(new Color(220, 220, 220));
      g2d.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
  }
}
