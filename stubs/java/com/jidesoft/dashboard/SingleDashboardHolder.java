package com.jidesoft.dashboard;

/*
 * Stand-in for com.jidesoft.dashboard.SingleDashboardHolder of the commercial component suite, which
 * Maven Central does not serve. A dashboard that owns its gadget manager.
 */
public class SingleDashboardHolder extends Dashboard {
    public SingleDashboardHolder(String key) {
        super(key, key, 2);
        new GadgetManager().addDashboard(this);
    }
}
