/*
 * Item listener that puts the chosen item's text into the diagram's upper value and repaints it,
 * acting only on SELECTED events.
 */
package ui.data.coregen.constraints;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the selected config parameter as the upper annotation of the diagram's connections.
 */
class UpperSelectListener implements ItemListener {
    final ParamDialog owner;
    final DiagramPanel view;

    UpperSelectListener(ParamDialog owner, DiagramPanel view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Changing a combo selection fires a DESELECTED event for the old item and a SELECTED
        // event for the new one, so only the second event updates the view.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The diagram lays out its labels again on repaint.
            view.setUpperValue(String.valueOf(e.getItem()));
            view.repaint();
        }
    }
}
