/*
 * Swing action named "Scroll to Selection" that runs the same logic as the netlist view's scroll
 * to selection listener.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Synthetica check box of the netlist view that turns following the selection on and off;
 * turning it on scrolls the tree to the selection at once, as the toolbar toggle does.
 */
class ScrollToSelectionAction2 extends AbstractAction {
    final NetlistTreeView netlistView;

    ScrollToSelectionAction2(NetlistTreeView netlistView) {
        super("Scroll to Selection");
        this.netlistView = netlistView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new listener is made on each call and given this event, so the action keeps no state
        // between uses.
        new ScrollToSelectionListener(netlistView).actionPerformed(e);
    }
}
