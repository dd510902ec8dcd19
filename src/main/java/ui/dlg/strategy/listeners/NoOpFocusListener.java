/*
 * A focus listener for a StrategyOptionsPanel whose gained and lost handlers both do nothing, so
 * focus changes trigger no action.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NoOpFocusListener implements FocusListener {

    final StrategyOptionsPanel owner;

    NoOpFocusListener(StrategyOptionsPanel optionsPanel) {
        super();
        owner = optionsPanel;
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }
}
