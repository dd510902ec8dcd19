/*
 * Opens the Bft example project for the Kintex7 family through the shared MainMenuMgr when the
 * attached action fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class BftExampleAction implements ActionListener {

    final MainMenuMgr menuMgr;

    BftExampleAction(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void actionPerformed(ActionEvent e) {
        menuMgr.openExampleProject(PAEnvUtils.getBftExampleProjectFile("Kintex7"));
    }
}
