/*
 * Icon wrapper that paints the rollover icon when rollover is set and a rollover icon exists.
 * Otherwise it paints the disabled icon when disabled and one exists, and failing both it paints
 * the wrapped icon. Width and height always come from the wrapped icon, whichever icon is painted.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A wrapper class around all passed in icons that serves to disable/enable the icons as well as to
 * assign rollover icons.
 * 
 */
class StatefulIcon extends IconWrapper {

  private Icon rolloverIcon;
  private Icon disabledIcon;
  private boolean enabled = true;
  private boolean rollover = false;

  StatefulIcon(Icon i) {
    super(i);

  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // An x of 5 or less is moved to 3, so an icon at the left edge gets a fixed margin: x 0 or 5
    // paints at 3, while x 6 stays at 6.
    if (x <= 5) x = 3;
    if (rollover && rolloverIcon != null) {
      rolloverIcon.paintIcon(c, g, x, y);
    } else if (!enabled && disabledIcon != null) {
      disabledIcon.paintIcon(c, g, x, y);
    } else
      super.paintIcon(c, g, x, y);
  }

  public Icon getRolloverIcon() {
    return rolloverIcon;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isRollover() {
    return rollover;
  }

  public void setEnabled(boolean enable) {
    if (this.enabled != enable) this.enabled = enable;
  }

  public void setRolloverIcon(Icon icn) {
    if (rolloverIcon != icn) rolloverIcon = icn;
  }

  public Icon getDisabledIcon() {
    return disabledIcon;
  }

  public void setDisabledIcon(Icon disabledIcon) {
    this.disabledIcon = disabledIcon;
  }
}
