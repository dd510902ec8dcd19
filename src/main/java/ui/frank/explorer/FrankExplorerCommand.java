/*
 * A view command for the explorer view whose run and show checks both defer to
 * HSystem.isFrankMode(), so outside that mode it is neither runnable nor shown.
 */
package ui.frank.explorer;

import ui.utils.HSystem;
import ui.views.ViewType;
import ui.views.commands2.ViewCommand;
import ui.views.ViewContext2;

public class FrankExplorerCommand extends ViewCommand {

    public FrankExplorerCommand(ViewContext2 tab) {
        super(tab, ViewType.FRANK_EXPLORER);
    }

    @Override
    public boolean canRun() {
        return HSystem.isFrankMode();
    }

    @Override
    public boolean canShow() {
        return HSystem.isFrankMode();
    }
}
