/*
 * When the action fires, writes a native stack dump to the pstack file name from HDebugUtils,
 * passing null for the jstack file name.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.debug.HDebugUtils;

class PstackAction implements ActionListener {

    final MainMenuMgr menuMgr;

    PstackAction(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void actionPerformed(ActionEvent e) {
        HDebugUtils.execJstackAndPstack(null,
										                           HDebugUtils.getPstackFileName(), true);
    }
}
