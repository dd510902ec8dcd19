/*
 * Swing action labelled "FPGA" that, when triggered, turns on FPGA visibility in the parts view it
 * was given.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.boardchooser.PartsView;

class FpgaAction extends AbstractAction {
    final PartsView view;
    final PlanAhead planAhead;

    FpgaAction(PlanAhead ahead, PartsView view) {
        super();
        planAhead = ahead;
        this.view = view;
        putValue(NAME, "FPGA");
    }

    public void actionPerformed(ActionEvent e) {
        view.setFpgaVisible(true);
    }
}
