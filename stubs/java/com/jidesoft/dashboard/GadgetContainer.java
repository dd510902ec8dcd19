package com.jidesoft.dashboard;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.dashboard.GadgetContainer of the commercial component suite, which Maven
 * Central does not serve. One column of a dashboard: gadget components stacked from top to bottom.
 */
public class GadgetContainer extends JPanel {
    private final Dashboard dashboard;

    public GadgetContainer(Dashboard dashboard) {
        this.dashboard = dashboard;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
    }

    public Dashboard getDashboard() {
        return dashboard;
    }
}
