/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to
 * ClockUtilizationResultsView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the clock utilization results; see ui.views.commands2.ClockUtilizationResultsView.
 */
public class ClockUtilizationResultsWindowCommand extends ui.views.commands2.ClockUtilizationResultsView {

    public ClockUtilizationResultsWindowCommand(ViewContext context) {
        super(context);
    }
}
