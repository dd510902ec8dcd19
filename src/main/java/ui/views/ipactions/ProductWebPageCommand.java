/*
 * Opens an IP core's product web page through the shared data sheet action; a core counts as
 * eligible when it has a web page, and the project's IP manager does the display.
 */
package ui.views.ipactions;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;

public class ProductWebPageCommand extends CoreDataSheetAction {

    public ProductWebPageCommand(ViewContext2 viewTab, boolean update) {
        super(viewTab, update);
    }

    /**
     * Unlike the product guide and read-me commands, this class does not override canShow, so
     * whether it is shown is left to the base action.
     */
    @Override
    protected boolean isEligible(IpDataSummary data) {
        return data.hasProductWebPage();
    }

    @Override
    public String getHandlerName() {
        return "ShowProductWebPage";
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status) {
        // The errs and status arguments are passed unchanged to the IP manager, and its result is
        // returned.
        return m_project.getIpMgr().displayProductWebPage(data, errs, status);
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Product Web Page...";
    }

    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_PRODUCT_WEBPAGE.getShortName(true);
    }

}
