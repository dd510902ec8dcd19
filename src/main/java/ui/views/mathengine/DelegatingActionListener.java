/*
 * Forwards every action event it receives, unchanged, to the engine view held by the owning
 * MathEngineView3, so that view handles the event.
 */
package ui.views.mathengine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    final MathEngineView3 owner;

    DelegatingActionListener(MathEngineView3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.engineView.actionPerformed(event);
    }
}
