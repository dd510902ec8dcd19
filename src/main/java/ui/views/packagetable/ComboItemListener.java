/*
 * Listens to a combo box for one property key and, when an item becomes selected, writes that item
 * to the design through the dialog, but only if it fails to match the value the dialog reports as
 * stored.
 */
package ui.views.packagetable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Design;

class ComboItemListener implements ItemListener {
    final String key;
    final Design project;
    final BitstreamConfigDialog view;

    ComboItemListener(BitstreamConfigDialog view, String key, Design project) {
        this.view = view;
        this.key = key;
        this.project = project;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // DESELECTED events for the previously chosen item are ignored, so each change in
        // selection writes at most once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String before = (String) view.getDbValue(String.class, key);
            String after = (String) e.getItem();
            // Uses valuesMatch with a true flag here, unlike ChoiceItemListener, which uses
            // valuesEqual.
            if (!view.valuesMatch(before, after, true))
                view.setProperty(project, key, after);
        }
    }
}
