/*
 * Swing action labelled "Neither" that, when fired, hides both the FPGA display and the board
 * display of the given parts view.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.boardchooser.PartsView;

class NeitherViewAction extends AbstractAction {
  final PartsView boardPane;
  final PlanAhead planAhead;

  NeitherViewAction(PlanAhead planAhead, PartsView boardPane) {
    super();
    this.planAhead = planAhead;
    this.boardPane = boardPane;
    putValue(NAME, "Neither");
  }

  public void actionPerformed(ActionEvent e) {
    boardPane.setFpgaVisible(false);
    boardPane.setBoardVisible(false);
  }
}
