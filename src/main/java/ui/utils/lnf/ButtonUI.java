/*
 * Swing UI delegate for JIDE buttons. It swaps in ButtonBackgroundPainter and configures the
 * graphics through SyntheticaBorders before text is painted.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJideButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ButtonUI extends BasicJideButtonUI {

  public static ComponentUI createUI(final JComponent c) {
    return new ButtonUI();
  }

  @Override
  protected void installDefaults(final AbstractButton b) {
    super.installDefaults(b);
    // Set after super.installDefaults, so it replaces any painter the base class installed.
    _painter = new ButtonBackgroundPainter();
  }

  @Override
  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    // Runs before the base text painting, so the text is drawn with the configured graphics.
    SyntheticaBorders.configureTextGraphics(g, true);
    super.paintText(g, c, textRect, text);
  }
}
