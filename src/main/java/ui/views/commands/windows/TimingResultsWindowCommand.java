/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to
 * TimingResultsView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the timing results; see ui.views.commands2.TimingResultsView.
 */
public class TimingResultsWindowCommand extends ui.views.commands2.TimingResultsView {

    public TimingResultsWindowCommand(ViewContext context) {
        super(context);
    }
}
