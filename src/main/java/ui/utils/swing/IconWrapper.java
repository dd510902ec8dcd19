/*
 * Icon that forwards painting, width and height to the icon it wraps, which getIcon returns.
 * Subclasses such as StatefulIcon change how it paints while keeping the wrapped icon's size.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** Wraps an icon and delegates painting and sizing to it. */
class IconWrapper implements Icon {

  private Icon icon;

  IconWrapper(Icon i) {
    icon = i;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    icon.paintIcon(c, g, x, y);
  }

  @Override
  public int getIconWidth() {
    return icon.getIconWidth();
  }

  @Override
  public int getIconHeight() {
    return icon.getIconHeight();
  }

  public Icon getIcon() {
    return icon;
  }
}
