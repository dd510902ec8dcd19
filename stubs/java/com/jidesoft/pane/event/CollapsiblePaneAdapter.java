package com.jidesoft.pane.event;

/*
 * Stand-in for com.jidesoft.pane.event.CollapsiblePaneAdapter of the commercial component suite,
 * which Maven Central does not serve. Empty methods to override.
 */
public class CollapsiblePaneAdapter implements CollapsiblePaneListener {
    public void paneExpanding(CollapsiblePaneEvent event) {
    }

    public void paneExpanded(CollapsiblePaneEvent event) {
    }

    public void paneCollapsing(CollapsiblePaneEvent event) {
    }

    public void paneCollapsed(CollapsiblePaneEvent event) {
    }
}
