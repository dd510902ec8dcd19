/*
 * Opens a design hub when its action fires. If DocNav is enabled in the preferences, the hub key
 * goes to the DocNav opener; otherwise a web page built from the base URL and the document path is
 * opened in a browser.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.HSystem;

class HubActionListener implements ActionListener {

    /**
     * key is used only with DocNav, and docPath only for the web URL.
     */
    final String key;
    final String docPath;
    final MainMenuMgr menuMgr;

    HubActionListener(MainMenuMgr menuMgr, String key, String docPath) {
        this.menuMgr = menuMgr;
        this.key = key;
        this.docPath = docPath;
    }
    public void actionPerformed(ActionEvent actionEvent) {

        if (Preferences.getInstance().isDocNavEnabled()) {
            HSystem.getEnvUtils().openDOCNAVHub(menuMgr.m_mainWindow.getFrame(), key);
        } else {
            // For example, docPath x.html gives base +
            // support/documentation-navigation/design-hubs/x.html, so the base URL has to end with
            // a slash.
            String rootURL = HSystem.getXilinxUrl()+ "support/documentation-navigation/design-hubs/";
            String hubURL = rootURL + docPath;
            HSystem.getEnvUtils().openHTML(menuMgr.m_mainWindow.getFrame(), hubURL);
        }
    }
}
