/*
 * Window menu entry that only forwards its ViewContext2 to FindView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the find results; see ui.views.commands2.FindView.
 */
public class FindResultsWindowCommand extends ui.views.commands2.FindView {

    public FindResultsWindowCommand(ViewContext2 context) {
        super(context);
    }
}
