/*
 * Action whose body is empty, so triggering it changes nothing; it only holds the menu manager
 * passed in.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlaceholderAction extends AbstractAction {

    final MainWinMenuMgr menuMgr;

    PlaceholderAction(final MainWinMenuMgr mgr) {
        this.menuMgr = mgr;
    }

    public void actionPerformed(final ActionEvent event) { }
}
