package com.jidesoft.dashboard;

import java.awt.BorderLayout;
import java.util.List;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.dashboard.SingleDashboardHolder of the commercial component suite, which
 * Maven Central does not serve. A panel that shows one dashboard and owns its gadget manager.
 */
public class SingleDashboardHolder extends JPanel {
    private final String key;
    private final GadgetManager gadgetManager = new GadgetManager();
    private final Dashboard dashboard;

    public SingleDashboardHolder(String key) {
        super(new BorderLayout());
        this.key = key;
        dashboard = new Dashboard(key, key, 2);
        gadgetManager.addDashboard(dashboard);
        add(dashboard, BorderLayout.CENTER);
        initDashboard();
    }

    /** Fills the dashboard; subclasses add their gadgets. */
    protected void initDashboard() {
    }

    public String getKey() {
        return key;
    }

    public GadgetManager getGadgetManager() {
        return gadgetManager;
    }

    public Dashboard getDashboard() {
        return dashboard;
    }

    public List<GadgetComponent> getGadgetComponents() {
        return dashboard.getGadgetComponents();
    }

    public void setColumnCount(int count) {
        dashboard.setColumnCount(count);
    }

    public void setColumnResizable(boolean resizable) {
        dashboard.setColumnResizable(resizable);
    }
}
