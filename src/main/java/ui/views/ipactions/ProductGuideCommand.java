/*
 * Shows an IP core's product guide through the shared data sheet action. The command is shown only
 * when a core is found and it has a product guide, and the display is handed to the project's IP
 * manager.
 */
package ui.views.ipactions;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.views.ViewContext2;

public class ProductGuideCommand extends CoreDataSheetAction {

    public ProductGuideCommand(ViewContext2 viewTab, boolean update) {
        super(viewTab, update);
    }

    @Override
    public boolean canShow() {
        // findCore may return null, and then the command is hidden.
        IpDataSummary ip = this.findCore();
        return ip != null && ip.hasProductGuide();
    }

    @Override
    protected boolean isEligible(IpDataSummary data) {
        return data.hasProductGuide();
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Product Guide...";
    }

    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_PRODUCT_GUIDE.getShortName(true);
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status) {
        // The OPEN_PDF_WITH_DOCNAV preference is read again on every display, with true passed as
        // its default, so a changed setting applies the next time.
        boolean alwaysOpenInPdfViewer = Preferences.getInstance().getPreference("OPEN_PDF_WITH_DOCNAV", true);
        return m_project.getIpMgr().displayProductGuide(data, alwaysOpenInPdfViewer, errs, status);
    }

    @Override
    public String getHandlerName() {
        return "ShowProductGuide";
    }

}
