/*
 * Titled panel that rebuilds its timing browser each time it is shown. Making it visible clears
 * its children, creates a fresh TimingBrowserView from the model and lays it out, and only then
 * does the superclass show the panel.
 */
package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.button.ResourceButton2;

public class TimingSettingsView extends TitledConfigPanel {

    ResourceButton2 panelHost;
    HACGCJModel model;
    private TimingBrowserView browser = null;

    public TimingSettingsView(HACGCJModel paramModel, String name) {
        super(name);
        this.model = paramModel;
    }

    private void createLayout() {
        initComponents();
        addComponent(browser);
    }

    @Override
    public void setVisible(boolean cond) {
        if (cond) {
            // Hiding the panel keeps the current browser; only showing it replaces the browser.
            this.removeAll();
            browser = new TimingBrowserView(this, model);
            createLayout();
        }
        super.setVisible(cond);
    }
}
