/*
 * A property change listener for a StrategyOptionsPanel that ignores every event it receives, so
 * property changes trigger no action.
 */
package ui.dlg.strategy.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NoOpPropertyChangeListener implements PropertyChangeListener {

    final StrategyOptionsPanel owner;

    NoOpPropertyChangeListener(StrategyOptionsPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
