/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to the
 * commands2 DesignAnalysisResultsView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the design analysis results; see ui.views.commands2.DesignAnalysisResultsView.
 */
public class DesignAnalysisResultsWindowCommand extends ui.views.commands2.DesignAnalysisResultsView {

    public DesignAnalysisResultsWindowCommand(ViewContext context) {
        super(context);
    }
}
