package com.jidesoft.dashboard;

import java.awt.AWTEvent;

/*
 * Stand-in for com.jidesoft.dashboard.GadgetEvent of the commercial component suite, which Maven
 * Central does not serve. A gadget component was shown, hidden, maximized or restored.
 */
public class GadgetEvent extends AWTEvent {
    public static final int GADGET_COMPONENT_SHOWN = 13201;
    public static final int GADGET_COMPONENT_HIDDEN = 13202;
    public static final int GADGET_ADDED = 13203;
    public static final int GADGET_REMOVED = 13204;
    public static final int GADGET_COMPONENT_MAXIMIZED = 13205;
    public static final int GADGET_COMPONENT_RESTORED = 13206;

    private final GadgetComponent gadgetComponent;

    public GadgetEvent(Object source, int id, GadgetComponent gadgetComponent) {
        super(source, id);
        this.gadgetComponent = gadgetComponent;
    }

    public GadgetComponent getGadgetComponent() {
        return gadgetComponent;
    }
}
