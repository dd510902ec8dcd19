/*
 * Paints a white header strip with two banner images: one set against the right edge, and a second
 * drawn at the top-left corner over it. The preferred height follows display scaling, while the
 * preferred width stays at 900 pixels.
 */
package ui.views.welcome;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.StrokeFactory;

class BannerPanel2 extends JPanel {
  final BaseWelcomeView view;

  BannerPanel2(BaseWelcomeView view, LayoutManager layout) {
    super(layout);

    this.view = view;
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    Rectangle bounds = getVisibleRect();

    g2d.setColor(Color.white);
    g2d.fill(getBounds());

    Image img = HIcon.WELCOME_BANNER_XILINX.getImage();
    // If the right-hand image is missing, this return also skips the top-left image, so only the
    // white fill shows.
    if (img == null) {
      return;
    }
    int imgWidth = img.getWidth(null);

    // The right-hand image is drawn only when there is spare width: a visible width of 1000 and an
    // image width of 400 put it at x = 600, while a width of 300 skips it.
    if (bounds.width - imgWidth > 0) {
      g2d.drawImage(img, bounds.width - imgWidth, 0, null);
    }

    img = HIcon.WELCOME_BANNER.getImage();
    g2d.drawImage(img, 0, 0, null);
  }

  @Override
  public Dimension getPreferredSize() {
    int height = SwingUtils.scaleSize(95.0F);

    return new Dimension(900, height);
  }
}
