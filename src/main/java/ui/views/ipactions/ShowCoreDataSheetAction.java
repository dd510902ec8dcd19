/*
 * Fills in the CoreDataSheetAction hooks for displaying a core's data sheet. Only a core that
 * reports a data sheet qualifies. The fetch step hands the core to the project's IP manager, which
 * records problems in errs and reports progress through status.
 */
package ui.views.ipactions;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;

/**
 * Shows the data sheet of the selected IP core.
 */
public class ShowCoreDataSheetAction extends CoreDataSheetAction {

    public ShowCoreDataSheetAction(ViewContext2 viewTab, boolean update) {
        super(viewTab, update);
    }

    @Override
    protected boolean isEligible(IpDataSummary data) {
        return data.hasDataSheet();
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Data Sheet...";
    }

    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_DATA_SHEET.getShortName(true);
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status) {
        // The boolean from displayDatasheet is passed back unchanged as the outcome of the fetch.
        return m_project.getIpMgr().displayDatasheet(data, errs, status);
    }

    @Override
    public String getHandlerName() {
        return "ShowDataSheet";
    }
}
