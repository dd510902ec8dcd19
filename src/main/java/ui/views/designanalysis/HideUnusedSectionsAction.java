/*
 * Mirrors the view's hide-unused toggle: each action passes the toggle's selected state to
 * setUnusedOnlyState, true when selected and false otherwise.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideUnusedSectionsAction extends AbstractAction {
    final DesignAnalysisView analysisPanel;

    HideUnusedSectionsAction(DesignAnalysisView analysisPanel) {
        super();
        this.analysisPanel = analysisPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (analysisPanel.hideUnusedAction.isSelected())
            analysisPanel.setUnusedOnlyState(true);
        else
            analysisPanel.setUnusedOnlyState(false);
    }
}
