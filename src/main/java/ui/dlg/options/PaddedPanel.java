/*
 * Panel that holds the flow label and selector, with insets fixed at 5 top, 4 left, 7 bottom and 0
 * right.
 */
package ui.dlg.options;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PaddedPanel extends JPanel {
   final RunStrategyPanel panel;

   PaddedPanel(RunStrategyPanel panel, LayoutManager layout) {
      super(layout);
      this.panel = panel;
   }

   @Override
   public Insets getInsets() {
      return new Insets(5, 4, 7, 0);
   }
}
