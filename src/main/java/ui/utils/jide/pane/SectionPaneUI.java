/*
 * Collapsible pane UI that keeps the standard title pane and only makes it non-opaque.
 */
package ui.utils.jide.pane;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneUI;

import javax.swing.JComponent;

/**
 * This UI class gives the CollapsiblePanes that form gadget sections a title pane that paints no
 * background of its own, so the section's button bar shows on the pane's background.
 */
public class SectionPaneUI extends BasicCollapsiblePaneUI {
  /**
   * Creates the title pane component, transparent.
   *
   * @param pane the collapsible pane
   * @return the title pane object
   */
  protected JComponent createTitlePane(CollapsiblePane pane) {
    JComponent titlePane = super.createTitlePane(pane);
    // Non-opaque only stops the title pane filling its own background; its children still paint
    // themselves.
    titlePane.setOpaque(false);
    return titlePane;
  }
}
