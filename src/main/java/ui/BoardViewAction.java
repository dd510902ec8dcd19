/*
 * Swing action labelled "Board" that, when fired, turns on the board display in the given parts
 * view and leaves the FPGA display as it is.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.boardchooser.PartsView;

class BoardViewAction extends AbstractAction {
  final PartsView boardPane;
  final PlanAhead planAhead;

  BoardViewAction(PlanAhead planAhead, PartsView boardPane) {
    super();
    this.planAhead = planAhead;
    this.boardPane = boardPane;
    putValue(NAME, "Board");
  }

  public void actionPerformed(ActionEvent e) {
    boardPane.setBoardVisible(true);
  }
}
