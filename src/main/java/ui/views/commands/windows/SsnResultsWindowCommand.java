/*
 * Window menu entry that only forwards its ViewContext2 to SsnResultsView, which does all the
 * work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the noise results; see ui.views.commands2.SsnResultsView.
 */
public class SsnResultsWindowCommand extends ui.views.commands2.SsnResultsView {

    public SsnResultsWindowCommand(ViewContext2 context) {
        super(context);
    }
}
