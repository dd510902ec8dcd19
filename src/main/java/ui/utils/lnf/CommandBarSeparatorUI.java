/*
 * Gives JIDE command bar separators a ToolBarSeparatorPainter and a fixed scaled thickness of 9
 * along the bar. The painter exists only between installDefaults and uninstallDefaults, and
 * getPainter hands it out.
 */
package ui.utils.lnf;

import com.jidesoft.action.CommandBarSeparator;
import com.jidesoft.plaf.basic.BasicCommandBarSeparatorUI;
import com.jidesoft.plaf.basic.ThemePainter;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.SwingUtils;

public class CommandBarSeparatorUI extends BasicCommandBarSeparatorUI {
  /**
   * Created on install and set to null on uninstall, so getPainter returns null outside that
   * window.
   */
  private ToolBarSeparatorPainter painter;
  
  public CommandBarSeparatorUI() { }
  
  public static ComponentUI createUI(final JComponent component) {
    return new CommandBarSeparatorUI();
  }
  
  
  /* Override */
  @Override
  protected void installDefaults(final CommandBarSeparator separator) {
    super.installDefaults(separator);
    this.painter = new ToolBarSeparatorPainter();
  }
  
  
  /**
   * Only the painter reference is dropped here; the superclass uninstall is not called.
   */
  protected void uninstallDefaults(final CommandBarSeparator separator) {
    this.painter = null;
  }
  
  
  public ThemePainter getPainter() {
    return this.painter;
  }
  
  
  /* Override */
  @Override 
  public Dimension getPreferredSize(final JComponent component) {
    // A horizontal separator takes 9 scaled pixels of width and no height; a vertical one takes
    // the same as height, leaving the other axis to the layout.
    if (((CommandBarSeparator)component)
        .getOrientation() == SwingConstants.HORIZONTAL)
      return new Dimension(SwingUtils.scaleSize(9f), 0);

    return new Dimension(0, SwingUtils.scaleSize(9f));
  }
}
