package com.jidesoft.pane.event;

import java.awt.AWTEvent;

/*
 * Stand-in for com.jidesoft.pane.event.CollapsiblePaneEvent of the commercial component suite, which
 * Maven Central does not serve. A collapsible pane is expanding, expanded, collapsing or collapsed.
 */
public class CollapsiblePaneEvent extends AWTEvent {
    public static final int COLLAPSIBLE_PANE_EXPANDING = 5000;
    public static final int COLLAPSIBLE_PANE_EXPANDED = 5001;
    public static final int COLLAPSIBLE_PANE_COLLAPSING = 5002;
    public static final int COLLAPSIBLE_PANE_COLLAPSED = 5003;

    public CollapsiblePaneEvent(Object source, int id) {
        super(source, id);
    }
}
