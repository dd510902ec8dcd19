/*
 * Label UI delegate that configures the graphics through SyntheticaBorders before the base JIDE
 * label painting.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJideLabelUI;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class LabelUI extends BasicJideLabelUI {

  /**
   * Each component gets its own delegate instance.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new LabelUI();
  }
  @Override
  public void paint(final Graphics g, final JComponent c) {
    SyntheticaBorders.configureLabelGraphics(g, true);
    super.paint(g, c);
  }
}
