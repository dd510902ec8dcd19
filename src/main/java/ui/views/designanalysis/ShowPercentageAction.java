/*
 * Toggle handler that copies the Show Percentage button state into the shared analysis context and
 * repaints the table, so the rows re-read their cells under the new flag.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowPercentageAction extends AbstractAction {
    final PathTablePanel panel;

    /** Ctor */
    ShowPercentageAction(PathTablePanel panel) {
        this.panel = panel;
    }

    /** Handle Action events */
    public void actionPerformed(ActionEvent e) {
        panel.analysis.setShowPercentage(panel.showPercentage.isSelected());
        panel.table.repaint();
    }


}
