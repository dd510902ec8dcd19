package com.jidesoft.dashboard;

/*
 * Stand-in for com.jidesoft.dashboard.Gadget of the commercial component suite, which Maven Central
 * does not serve. Something that can be put on a dashboard; it creates its components.
 */
public interface Gadget {
    String getKey();

    String getName();

    GadgetManager getGadgetManager();

    void setGadgetManager(GadgetManager manager);

    GadgetComponent createGadgetComponent();

    void disposeGadgetComponent(GadgetComponent component);
}
