/*
 * On a right-button press, first moves the tree's active selection to the row under the pointer,
 * then asks the owning ProbesView to show its context menu, so the menu acts on the clicked row.
 */
package ui.views.hardware;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

 class ProbesMouseHandler extends MouseAdapter {

  final ProbesView owner;

  ProbesMouseHandler(ProbesView view) {
    owner = view;
  }

  @Override
  public void mousePressed(MouseEvent mouseEvent) {
    if (SwingUtilities.isRightMouseButton(mouseEvent)) {
      owner.tree.adjustActiveSelection(mouseEvent);
    }
    if (SwingUtilities.isRightMouseButton(mouseEvent)) {
      owner.showPopup(mouseEvent);
    }
  }

}
