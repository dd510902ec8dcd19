/*
 * Looks up the license status of a licensed IP core in the selection. Both enablement and run
 * search for the first selected core whose isLicensed is true. Run then collects that core's
 * required license keys and starts a LicenseStatusTask in a TaskDialog for the first key only.
 */
package ui.views.ipactions;

import java.util.Iterator;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Shows the status of the license key that the selected IP core requires, looked up in a
 * {@link LicenseStatusTask}.
 */
public class ShowLicenseStatusAction extends IPCommandHandler {

    public ShowLicenseStatusAction(ViewContext2 tab) {
        super(tab);
    }

    /** The first licensed IP core among the selected objects, or null. */
    private IpDataSummary findLicensedCore() {
        for (Iterator it = getSelectables().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof IpDataSummary && ((IpDataSummary) o).isLicensed()) {
                return (IpDataSummary) o;
            }
        }
        return null;
    }

    @Override
    protected boolean canRun() {
        return findLicensedCore() != null;
    }

    @Override
    protected void run() {
        IpDataSummary ip = findLicensedCore();
        if (ip == null) {
            return;
        }
        StringVector keys = new StringVector();
        ip.getRequiredLicenseKeys(keys);
        // A licensed core that lists no keys ends the command without a message; keys.first()
        // below needs at least one entry.
        if (keys.isEmpty()) {
            return;
        }
        new TaskDialog(getProjectTab().getTopLevelFrame(), new LicenseStatusTask(this, keys.first(), ip)).startLongTask();
    }

    @Override
    public String getHandlerName() {
        return "ShowLicenseStatus";
    }
}
