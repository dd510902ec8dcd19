/*
 * Popup information for the saved-report banner: getComponent builds plain popup content from the
 * stored message and a resource key, and getTitle returns a fixed title.
 */
package ui.utils.swing.report;

import java.awt.Component;

import ui.resource.RdiResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class SavedReportGeneratedInfo implements DelayInfo
{
    final String message;
    final SavedReportInfoAction action;

    SavedReportGeneratedInfo(SavedReportInfoAction action, String message)
    {
        super();
        this.action = action;
        this.message = message;
    }

    public Component getComponent()
    {
        return PopupContainer.createPlainContent(message, RdiResource.ReportNavigationSearchablePanel_THIS_SAVED_REPORT_GENERATED_BY);
    }

    public String getTitle()
    {
        return "Saved Report";
    }
}
