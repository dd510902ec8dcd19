/*
 * Bottom strip of a GadgetPane that draws the split-pane divider gripper taken from the
 * look-and-feel defaults, looked up again on each UI update.
 */
package ui.utils.jide.gadget;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.Painter;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class GripperPanel extends JPanel {
  private Painter gripperPainter;
  final GadgetPane wrapper;

  GripperPanel(GadgetPane gadgetPane) {
      this.wrapper = gadgetPane;
  }

  protected void paintComponent(Graphics g) {
      // Draws nothing when the defaults supply no gripper painter; the painted area is inset by
      // one pixel on each side.
      if (gripperPainter != null) {
          gripperPainter.paint(this, g, new Rectangle(1, 1, getWidth() - 2, getHeight() - 2), 0, 0);
      }
  }

  public void updateUI() {
      super.updateUI();
      gripperPainter = (Painter) UIDefaultsLookup.get("JideSplitPaneDivider.gripperPainter");
  }
}
