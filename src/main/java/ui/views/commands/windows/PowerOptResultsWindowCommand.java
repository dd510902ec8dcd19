/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to
 * PowerOptResultsView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the power optimization results; see ui.views.commands2.PowerOptResultsView.
 */
public class PowerOptResultsWindowCommand extends ui.views.commands2.PowerOptResultsView {

    public PowerOptResultsWindowCommand(ViewContext context) {
        super(context);
    }
}
