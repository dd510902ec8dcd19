/*
 * Supplies the AXI VIP popup's content: the page's axiVipPanel, which holds the VIP description
 * label built in the NewIpPage constructor, shown under a fixed title.
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class AxiVipInfoSource
        implements DelayInfo {
    final AxiVipInfoListener listener;

    AxiVipInfoSource(AxiVipInfoListener sListener) {
        listener = sListener;
    }

    @Override
    public Component getComponent() {
        return listener.page.axiVipPanel;
    }

    @Override
    public String getTitle() {
        return "Generate AXI4 VIP Simulation IP Integrator demonstration design";
    }
}
