/*
 * Relays each item-state change to the panel as a new ChangeEvent whose source is this relay,
 * through fireChangeEvent.
 */
package ui.dlg.addsource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;

class ChangeEventRelay implements ItemListener {
    final SourceChooserPanel panel;

    ChangeEventRelay(SourceChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        this.panel.fireChangeEvent(new ChangeEvent(this));
    }
}
