package com.jidesoft.action.event;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.action.event.DockableBarsRearrangedEvent of the commercial component
 * suite, which Maven Central does not serve. The command bars of a window were laid out again.
 */
public class DockableBarsRearrangedEvent extends EventObject {
    public DockableBarsRearrangedEvent(Object source) {
        super(source);
    }
}
