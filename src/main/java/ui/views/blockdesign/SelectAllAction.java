/*
 * Swing action bound to one canvas: firing it, from any event, calls selectMatchingNames on that
 * BlockCanvas and ignores the event's details.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Selects every object of the diagram (bound to SELECT_ALL).
 */
class SelectAllAction extends AbstractAction {
    final BlockCanvas view;

    SelectAllAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        view.selectMatchingNames();
    }
}
