/*
 * Menu action that, on each event, has MainMenuMgr open the example project file that
 * PAEnvUtils.getBftExampleProjectFile returns for "Webpack".
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class WebpackExampleAction implements ActionListener {
    final MainMenuMgr mainMenuMgr;
    
    WebpackExampleAction(MainMenuMgr mainMenuMgr) {
        this.mainMenuMgr = mainMenuMgr;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        mainMenuMgr.openExampleProject(PAEnvUtils.getBftExampleProjectFile("Webpack"));
    }
}
