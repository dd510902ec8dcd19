/*
 * Pairs the metrics popup's content panel with its title and hands both to the popup code through
 * the DelayInfo getters.
 */
package ui.views.tablepopup;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

class MetricsSection implements DelayInfo {
    final JXPanel panel;
    final String title;
    final ClockUtilPanel clockPanel;

    MetricsSection(ClockUtilPanel clockPanel, JXPanel panel, String title) {
        this.clockPanel = clockPanel;
        this.panel = panel;
        this.title = title;
    }

    @Override
    public Component getComponent() {
        return this.panel;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
