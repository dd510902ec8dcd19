/*
 * When the action fires, writes a Java stack dump to the jstack file name from HDebugUtils,
 * passing null for the pstack file name.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.debug.HDebugUtils;

class JstackAction implements ActionListener {

    final MainMenuMgr menuMgr;

    JstackAction(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void actionPerformed(ActionEvent e) {
        HDebugUtils.execJstackAndPstack(HDebugUtils.getJstackFileName(),
										        null, true);
    }
}
