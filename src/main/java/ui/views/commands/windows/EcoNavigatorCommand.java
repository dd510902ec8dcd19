/*
 * Window menu entry that only forwards its PABaseTab to EcoToolbarCommand, which does all the
 * work.
 */
package ui.views.commands.windows;

import ui.PABaseTab;

/**
 * Window menu command that shows or hides the ECO navigator; see ui.views.commands2.EcoToolbarCommand.
 */
public class EcoNavigatorCommand extends ui.views.commands2.EcoToolbarCommand {

    public EcoNavigatorCommand(PABaseTab context) {
        super(context);
    }
}
