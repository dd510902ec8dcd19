package com.jidesoft.dashboard;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.dashboard.GadgetListener of the commercial component suite, which Maven
 * Central does not serve.
 */
public interface GadgetListener extends EventListener {
    void eventHappened(GadgetEvent event);
}
