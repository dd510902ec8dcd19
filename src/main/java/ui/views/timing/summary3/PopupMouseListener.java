package ui.views.timing.summary3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Opens the report-timing menu on the platform's popup gesture, after moving the selection to the
 * clicked node.
 */
class PopupMouseListener extends MouseAdapter {

  final TimingSummaryView view;

  PopupMouseListener(TimingSummaryView view) {
    this.view = view;
  }

  /**
   * @see java.awt.event.MouseAdapter#mousePressed(MouseEvent)
   *      Adjusts the tree selection before displaying the popup menu
   * 
   * @param e
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if (!SwingUtils.isPopupTrigger(e)) {
      return;
    }

    // The selection must move first, because showPopupMenu reads the selected node.
    view.navTree.adjustActiveSelection(e);
    view.showPopupMenu(e);
  }
}
