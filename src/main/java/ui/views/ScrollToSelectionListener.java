/*
 * Scrolls the netlist tree to the selection when follow mode is on and sm.size2() is not 0,
 * preferring the cursor and otherwise the first selectable that already has a tree node.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.SelectionModel;

/**
 * ------------------------------------------------------------
 * ScrollToSelectionListener
 *
 * Scroll Tree to Selection Listener
 * ------------------------------------------------------------
 */
class ScrollToSelectionListener implements ActionListener {
    final NetlistTreeView netlistView;
    
    ScrollToSelectionListener(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (! netlistView.isFollowSelected()) {
            return;
        }
        SelectionModel sm = netlistView.m_selection;
        if (sm.size2() == 0) {
            return;
        }

        Selectable cursor = sm.getCursor();
        // scrollTo fails when the cursor is null or has no tree node yet; it never creates nodes.
        if (netlistView.scrollTo(cursor)) {
            return;
        }
        Collection selection = (Collection) sm.getSelectables();
        // Stops at the first success, so at most one scroll happens.
        for (Iterator iterator = selection.iterator(); iterator.hasNext(); ) {
            if (netlistView.scrollTo((Selectable) iterator.next())) {
                return;
            }
        }
    }
}
