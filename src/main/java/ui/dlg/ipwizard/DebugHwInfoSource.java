/*
 * Supplies the debug hardware popup's content: the page's debugHwPanel, which holds the debug
 * hardware description label built in the NewIpPage constructor, shown under a fixed title.
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class DebugHwInfoSource
        implements DelayInfo {
    final DebugHwInfoListener listener;

    DebugHwInfoSource(DebugHwInfoListener sListener) {
        listener = sListener;
    }

    @Override
    public Component getComponent() {
        return listener.page.debugHwPanel;
    }

    @Override
    public String getTitle() {
        return "Generate AXI4 Debug Hardware IP Integrator demonstration design";
    }
}
