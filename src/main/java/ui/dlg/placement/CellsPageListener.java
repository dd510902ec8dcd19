/*
 * Forwards every action event to the UnplaceCellsPage it holds, whose updateNextPage then
 * recomputes the wizard's next page.
 */
package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellsPageListener implements ActionListener {
  final UnplaceCellsPage page;

  CellsPageListener(UnplaceCellsPage page) {
    this.page = page;
  }

  @Override
public void actionPerformed(ActionEvent e) {
    page.updateNextPage();
  }
}
