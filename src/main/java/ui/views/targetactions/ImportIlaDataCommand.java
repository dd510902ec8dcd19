/*
 * An always visible, always enabled command that opens the ILA data import dialog on the main
 * window. It holds no state.
 */
package ui.views.targetactions;

import ui.data.labtools.ImportIlaDataDialog;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;

public class ImportIlaDataCommand extends ViewCommand {

    public ImportIlaDataCommand(PlanAheadTab2 window) {
        super(window);
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean canShow() {
        return canRun();
    }

    @Override
    public void run() {

        new ImportIlaDataDialog(viewContext.getMainWindow()).showDialog();
    }

    @Override
    public String getHandlerName() {
        return "ImportILAData";
    }
}
