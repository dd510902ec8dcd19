/*
 * Supplies the component and title of a delayed wizard page. The component is the owner page's
 * debug-info panel, fetched through the owner on each call.
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class DemoDesignPage implements DelayInfo {
    final DebugInfoListener owner;
    
    DemoDesignPage(final DebugInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public Component getComponent() {
        return owner.page.debugInfoPanel;
    }

    @Override
    public String getTitle() {
        return "Generate AXI4 Debug Hardware IP Integrator demonstration design";
    }
}
