/*
 * Listens to a selection control for one property key and, when an item becomes selected, writes
 * that item to the design through the dialog, unless the dialog's valuesEqual reports it equal to
 * the stored value.
 */
package ui.views.packagetable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Design;

class ChoiceItemListener implements ItemListener {
    final String key;
    final Design project;
    final BitstreamConfigDialog view;

    ChoiceItemListener(BitstreamConfigDialog view, String key, Design project) {
        this.view = view;
        this.key = key;
        this.project = project;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled, so a DESELECTED event for the previous item writes
        // nothing.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String before = (String) view.getDbValue(String.class, key);
            String after = (String) e.getItem();
            if (!view.valuesEqual(before, after))
                view.setProperty(project, key, after);
        }
    }
}
