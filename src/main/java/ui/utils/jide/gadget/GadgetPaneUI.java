package ui.utils.jide.gadget;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

/**
 * This UI class customizes the look of the CollapsiblePanes used for gadgets.
 */
public class GadgetPaneUI extends BasicCollapsiblePaneUI {
  /**
   * Creates the title pane component. The title font is bold under the Synthetica look and feel.
   *
   * @param pane the collapsible pane
   * @return the title pane object
   */
  protected JComponent createTitlePane(CollapsiblePane pane) {
    BasicCollapsiblePaneTitlePane titlePane = new GadgetTitlePane(this, pane);
    // The title font is bold only under Synthetica and plain otherwise; the existing size and
    // family are kept.
    int titleFontStyle = HLookAndFeel.isSyntheticaLNF()? Font.BOLD : Font.PLAIN;
    titlePane.setFont(titlePane.getFont().deriveFont(titleFontStyle));
    return titlePane;
  }

  /**
   * Gets the color for the border to be used in GadgetFrame and GadgetTitlePane.
   * @return Color.
   */
  public static Color getBorderColor() {
    return HColorUtils.DEFAULT_BORDER_COLOR;
  }
}
