/*
 * Card background that fills its visible area with one colour. If it has an icon, it also draws
 * that icon's image, asked for at a scaled 350 by 180 size, flush with the right edge at the top.
 * The grid panel it extends lays out the card's title and content.
 */
package ui.views.welcome;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.StrokeFactory;

class CardPanel extends GridPanel {

  final Color fillColor;
  final HIcon icon;
  final GettingStartedView owner;

  CardPanel(GettingStartedView owner, Color fillColor, HIcon icon) {
    super();

    this.owner = owner;

    this.fillColor = fillColor;
    this.icon = icon;
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    Rectangle bounds = getVisibleRect();
    g2.setColor(this.fillColor);

    g2.fill(bounds);

    // A null icon, or an icon with no image at the requested size, leaves only the coloured fill.
    if (this.icon == null) {
      return;
    }

    int width = SwingUtils.scaleSize(350.0F);
    int height = SwingUtils.scaleSize(180.0F);
    ImageIcon imageIcon = icon.getIconForSize(width, height);
    if (imageIcon == null) {
      return;
    }

    Image img = imageIcon.getImage();

    if (img == null) {
      return;
    }
    int imgWidth = img.getWidth(null);
    // The image is drawn only when it fits with room to spare: a visible width of 500 and an image
    // width of 420 place it at x = 80.
    if (bounds.width - imgWidth > 0) {
      g2.drawImage(img, bounds.width - imgWidth, 0, null);
    }
  }
}
