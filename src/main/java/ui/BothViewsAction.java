/*
 * Swing action labelled "Both" that, when fired, makes both the FPGA display and the board display
 * of the given parts view visible, setting the FPGA first.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.boardchooser.PartsView;

class BothViewsAction extends AbstractAction {
  final PartsView boardPane;
  final PlanAhead planAhead;

  BothViewsAction(PlanAhead planAhead, PartsView boardPane) {
    super();
    this.planAhead = planAhead;
    this.boardPane = boardPane;
    putValue(NAME, "Both");
  }

  public void actionPerformed(ActionEvent e) {
    boardPane.setFpgaVisible(true);
    boardPane.setBoardVisible(true);
  }
}
