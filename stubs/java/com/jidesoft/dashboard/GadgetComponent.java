package com.jidesoft.dashboard;

import java.util.Map;

/*
 * Stand-in for com.jidesoft.dashboard.GadgetComponent of the commercial component suite, which Maven
 * Central does not serve. The component a gadget shows on a dashboard.
 */
public interface GadgetComponent {
    Gadget getGadget();

    Map getSettings();

    void setSettings(Map settings);
}
