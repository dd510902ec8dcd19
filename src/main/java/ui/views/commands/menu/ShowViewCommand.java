/*
 * Menu command that hands the tab context and the TabInfo of the view to show to the commands2
 * ViewCommand.
 */
package ui.views.commands.menu;

import ui.views.TabInfo;
import ui.views.ViewContext2;
import ui.views.commands2.ViewCommand;

/**
 * Menu command that shows a view of a project tab.
 */
public class ShowViewCommand extends ViewCommand {

    public ShowViewCommand(ViewContext2 tab, TabInfo view) {
        super(tab, view);
    }
}
