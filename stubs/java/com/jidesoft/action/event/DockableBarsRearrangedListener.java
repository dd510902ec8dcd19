package com.jidesoft.action.event;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.action.event.DockableBarsRearrangedListener of the commercial component
 * suite, which Maven Central does not serve.
 */
public interface DockableBarsRearrangedListener extends EventListener {
    void dockableBarsRearranged(DockableBarsRearrangedEvent event);
}
