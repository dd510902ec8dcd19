/*
 * Forwards delay source combo changes from a DelayTablePanel to that panel's ParamChangeListeners,
 * passing the newly selected string.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DelayComboListener implements ItemListener {


    DelayComboListener(DelayTablePanel _ownerPanel) {
        ownerPanel = _ownerPanel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A combo fires a DESELECTED event for the old item and a SELECTED event for the new one;
        // only the second is handled, so listeners hear each change once.
        if (e.getStateChange() == e.SELECTED) {
            for (int i = 0; i < ownerPanel.listeners.size(); i++) {
                ((ParamChangeListener)ownerPanel.listeners.get(i)).onParamChanged((String)
                    ownerPanel.delaySource.getSelectedItem());
            }
        }
    }
    final DelayTablePanel ownerPanel;
}
