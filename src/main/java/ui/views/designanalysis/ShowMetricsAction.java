package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action for the metrics toggle; each activation asks the panel to apply or remove the
 * metric highlights, depending on the button's current state.
 */
class ShowMetricsAction extends AbstractAction {
    final AbstractDesignAnalysisPanel owner;

    ShowMetricsAction(AbstractDesignAnalysisPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showMetricsInDeviceWindow();
    }
}
