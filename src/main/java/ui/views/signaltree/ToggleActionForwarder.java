/*
 * Action whose actionPerformed passes every event straight to the signals view's actionPerformed,
 * so the Synthetica autoscroll checkbox shares that handler.
 */
package ui.views.signaltree;

import java.awt.event.ActionEvent;

import ui.utils.swing.ActionBase;

class ToggleActionForwarder extends ActionBase {
    final SignalsView signalsView;

    ToggleActionForwarder(SignalsView view) {
        super();
        this.signalsView = view;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.signalsView.actionPerformed(event);
    }
}
