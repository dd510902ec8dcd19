/*
 * Opens the compatible-families dialog for the first IP core in the selection; the command is
 * enabled whenever any core is selected.
 */
package ui.views.ipactions;

import java.util.Iterator;

import ui.data.coregen.IpDataSummary;
import ui.dlg.ip.CompatibleFamiliesDialog;
import ui.views.ViewContext2;

/**
 * Shows the device families the selected IP core supports.
 */
public class ShowCompatibleFamiliesAction extends IPCommandHandler {

    public ShowCompatibleFamiliesAction(ViewContext2 tab) {
        super(tab);
    }

    /** The first IP core among the selected objects, or null. */
    private IpDataSummary findCore() {
        // Selection order decides which core is shown; objects that are not cores are skipped.
        for (Iterator it = getSelectables().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof IpDataSummary) {
                return (IpDataSummary) o;
            }
        }
        return null;
    }

    @Override
    protected boolean canRun() {
        return findCore() != null;
    }

    @Override
    protected void run() {
        // The core is found again at run time, and the null check covers a selection that changed
        // after canRun.
        IpDataSummary ip = findCore();
        if (ip != null) {
            // The dialog gets the tab's top-level frame as its parent, and also the tab itself.
            new CompatibleFamiliesDialog(getProjectTab().getTopLevelFrame(), ip, getProjectTab()).showDialog();
        }
    }

    @Override
    public String getHandlerName() {
        return "ShowCompatibleFamilies";
    }
}
