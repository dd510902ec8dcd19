/*
 * Paints a gray, window-like pair of nested rectangles sized from the component it is drawn on. It
 * keeps the size of the last paint as the icon size, which is 16x16 before the first paint.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.HSystem;

/**
 * The kinda iconic icon that looks like a window.
 */
class WindowIcon implements Icon {
  private static final int MIN_WIDTH = 16;
  private static final int MIN_HEIGHT = 16;

  private int iconWidth = 16;
  private int iconHeight = 16;

  @Override
  public void paintIcon(Component comp, Graphics g, int x, int y) {
    final Color saved = g.getColor();
    g.setColor(Color.GRAY);
    // The width is rounded down to an even number and kept at 16 or more: 21 becomes 20, and 9
    // becomes 8 and then 16.
    iconWidth = comp.getSize().width;
    if ((iconWidth % 2) != 0) {
      iconWidth--;
    }
    iconWidth = Math.max(MIN_WIDTH, iconWidth);
    iconHeight = comp.getSize().height;
    if (iconHeight % 2 != 0) {
      iconHeight--;
    }
    iconHeight = Math.max(MIN_HEIGHT, iconHeight);

    // On Windows both rectangles are sized from the width alone, so the outer one is square.
    if (HSystem.isWindows()) {
      g.drawRect(2, 2, iconWidth - 4, iconWidth - 4);
      g.drawRect(4, 5, iconWidth - 8, iconWidth - 10);
    } else {
      g.drawRect(0, 0, iconWidth - 2, iconHeight - 2);
      g.drawRect(3, 3, iconWidth - 8, iconHeight - 8);
    }
    g.setColor(saved);
  }

  @Override
  public int getIconWidth() {
    return iconWidth;
  }

  @Override
  public int getIconHeight() {
    return iconHeight;
  }

}
