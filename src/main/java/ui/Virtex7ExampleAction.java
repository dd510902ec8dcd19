/*
 * Menu action that, on each event, has MainMenuMgr open the example project file that
 * PAEnvUtils.getBftExampleProjectFile returns for "Virtex7".
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class Virtex7ExampleAction implements ActionListener {
    final MainMenuMgr mainMenuMgr;
    
    Virtex7ExampleAction(MainMenuMgr mainMenuMgr) {
        this.mainMenuMgr = mainMenuMgr;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        mainMenuMgr.openExampleProject(PAEnvUtils.getBftExampleProjectFile("Virtex7"));
    }
}
