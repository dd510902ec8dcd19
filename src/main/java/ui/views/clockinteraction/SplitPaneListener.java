package ui.views.clockinteraction;

import java.awt.Component;

import ui.utils.swing.dock.ViewportEvents;

/**
 * Only focus events are handled: focus moves to the split pane's focus component. All other events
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
    public void onPaneShown()

    {

    }

    @Override
    public void onPaneHidden()

    {

    }

    @Override
    public void onPaneFocused()

    {

        Component fc = owner.splitPane.getFocusComponent();

        // The focus component is not checked for null before focus is requested.
        fc.requestFocusInWindow();

    }

    @Override
    public void onPaneResized()

    {

    }

}
