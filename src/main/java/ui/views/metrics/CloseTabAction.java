/*
 * Swing action that, when fired, closes whichever results tab is currently selected by delegating
 * to the owning results panel.
 */
package ui.views.metrics;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseTabAction extends AbstractAction {

    final MetricResultsPanel resultsPanel;

    CloseTabAction(final MetricResultsPanel resultsPanel) {
        this.resultsPanel = resultsPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        resultsPanel.closeSelectedTab();
    }
}
