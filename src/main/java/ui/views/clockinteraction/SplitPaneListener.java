package ui.views.clockinteraction;

import java.awt.Component;

import ui.utils.swing.dock.ViewportEvents;

/**
 * Only expansion is handled: focus moves to the split pane's options component. All other events
 * are ignored.
 */
class SplitPaneListener implements ViewportEvents

{

    final ClockInteractionView owner;

    SplitPaneListener(ClockInteractionView owner)

    {

        this.owner = owner;

    }

    @Override
    public void onBeforeExpand()

    {

    }

    @Override
    public void onBeforeCollapse()

    {

    }

    @Override
    public void onExpanded()

    {

        Component fc = owner.splitPane.getOptionsComponent();

        // The focus component is not checked for null before focus is requested.
        fc.requestFocusInWindow();

    }

    @Override
    public void onCollapsed()

    {

    }

}
