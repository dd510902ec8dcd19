package com.jidesoft.dashboard;

import javax.swing.Icon;

/*
 * Stand-in for com.jidesoft.dashboard.AbstractGadget of the commercial component suite, which Maven
 * Central does not serve. A gadget with a key, a name and icons.
 */
public abstract class AbstractGadget implements Gadget {
    private final String key;
    private String name;
    private Icon icon;
    private Icon largeIcon;
    private GadgetManager gadgetManager;

    protected AbstractGadget(String key) {
        this(key, null, null);
    }

    protected AbstractGadget(String key, Icon icon, Icon largeIcon) {
        this.key = key;
        this.name = key;
        this.icon = icon;
        this.largeIcon = largeIcon;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Icon getIcon() {
        return icon;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    public GadgetManager getGadgetManager() {
        return gadgetManager;
    }

    public void setGadgetManager(GadgetManager gadgetManager) {
        this.gadgetManager = gadgetManager;
    }
}
