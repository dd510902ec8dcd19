/*
 * Forwards every action event from the placement-type radio buttons to
 * ClearPlacementPage.chooseNextPage, so the wizard's next page follows the new selection.
 */
package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearPlacementListener implements ActionListener {
  final ClearPlacementPage page;

  ClearPlacementListener(ClearPlacementPage page) {
    this.page = page;
  }

  @Override
public void actionPerformed(ActionEvent e) {
    page.chooseNextPage();
  }
}
