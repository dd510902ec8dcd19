package com.jidesoft.pane.event;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.pane.event.CollapsiblePaneListener of the commercial component suite,
 * which Maven Central does not serve.
 */
public interface CollapsiblePaneListener extends EventListener {
    void paneExpanding(CollapsiblePaneEvent event);

    void paneExpanded(CollapsiblePaneEvent event);

    void paneCollapsing(CollapsiblePaneEvent event);

    void paneCollapsed(CollapsiblePaneEvent event);
}
