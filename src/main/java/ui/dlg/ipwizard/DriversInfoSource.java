/*
 * Supplies the drivers popup's content: the page's driverPanel, which holds the driver description
 * label built in the NewIpPage constructor, titled "Generate Drivers".
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class DriversInfoSource
        implements DelayInfo {
    final DriversInfoListener listener;

    DriversInfoSource(DriversInfoListener sListener) {
        listener = sListener;
    }

    @Override
    public Component getComponent() {
        return listener.page.driverPanel;
    }

    @Override
    public String getTitle() {
        return "Generate Drivers";
    }
}
