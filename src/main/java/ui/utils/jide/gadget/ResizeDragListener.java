/*
 * Resizes a GadgetPane vertically while its gripper strip is dragged. The pointer's y in the
 * parent's coordinates, minus the pane's top, becomes the new height, clamped to the pane's
 * minimum and maximum heights, and then the ancestors are revalidated.
 */
package ui.utils.jide.gadget;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ResizeDragListener implements MouseMotionListener {
  final JPanel southPanel;
  final Component component;
  final GadgetPane wrapper;

  ResizeDragListener(GadgetPane gadgetPane, JPanel southPanel, Component component) {
    this.wrapper = gadgetPane;
    this.southPanel = southPanel;
    this.component = component;
  }

  public void mouseDragged(MouseEvent e) {
    GadgetPane gadgetPane = wrapper;
    Point location = SwingUtilities.convertPoint(southPanel, e.getPoint(), gadgetPane.getParent());
    Dimension preferredSize = gadgetPane.getPreferredSize();
    // A pane at y=100 with the pointer at y=260 in the parent gets a height of 160.
    preferredSize.height = location.y - gadgetPane.getY();
    preferredSize.height = Math.max(gadgetPane.getMinimumSize().height, preferredSize.height);
    preferredSize.height = Math.min(gadgetPane.getMaximumSize().height, preferredSize.height);
    if (component instanceof GadgetFrame) {
      JComponent contentPane = ((GadgetFrame) component).getContentPane();
      // For a GadgetFrame the size goes to its content pane, less the title and border space the
      // frame adds. The wrapper's preferred size is then cleared so that it follows the content.
      preferredSize.height -= (component.getHeight() - contentPane.getHeight());
      preferredSize.width -= (component.getWidth() - contentPane.getWidth());

      contentPane.setPreferredSize(preferredSize);
      gadgetPane.setPreferredSize(null);
      component.invalidate();
    }
    else {
      gadgetPane.setPreferredSize(preferredSize);
    }
    GadgetFrame.revalidateAncestors(gadgetPane);
  }

  public void mouseMoved(MouseEvent e) {
  }
}
