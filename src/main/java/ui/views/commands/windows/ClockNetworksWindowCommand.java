/*
 * Window menu entry with no behavior of its own: the constructor passes the tab context to
 * ClockNetworksView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the clock networks; see ui.views.commands2.ClockNetworksView.
 */
public class ClockNetworksWindowCommand extends ui.views.commands2.ClockNetworksView {

    public ClockNetworksWindowCommand(ViewContext context) {
        super(context);
    }
}
