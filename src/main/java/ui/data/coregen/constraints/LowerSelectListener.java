/*
 * Item listener that acts only on SELECTED events, copying the chosen item's text into the
 * diagram's lower value and repainting it; DESELECTED events are ignored.
 */
package ui.data.coregen.constraints;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the selected config parameter as the lower annotation of the diagram's connections.
 */
class LowerSelectListener implements ItemListener {
    final ParamDialog owner;
    final DiagramPanel view;

    LowerSelectListener(ParamDialog owner, DiagramPanel view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The diagram lays out its labels again on repaint.
            view.setLowerValue(String.valueOf(e.getItem()));
            view.repaint();
        }
    }
}
