/*
 * Scroll pane that hands each mouse event it processes to the family panel's table once its own
 * handling is done.
 */
package ui.views.compatibility;

import java.awt.Component;
import java.awt.event.MouseEvent;

import ui.utils.swing.HScrollPane;

class FamilyScrollPane extends HScrollPane {
    final CompatibilityTab owner;

    FamilyScrollPane(CompatibilityTab owner, Component c) {
        super(c);
        this.owner = owner;
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        // The panel is found through the owner when the event arrives, so it must already be set,
        // as init does before building this pane.
        owner.familyPanel.getTable().processEvent(e);
    }
}
