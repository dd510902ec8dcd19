/*
 * Settings page for the project's implementation run: it passes the project's implementation run
 * and the fixed page name to the run-settings base page, and supplies the page description both as
 * plain text and as a resource string.
 */
package ui.dlg.settings;

import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.views.save.PlanAheadTab;

public class ImplementationSettingsPage extends RunSettingsPage
{
    public static final String implementationName = "Implementation";

    public ImplementationSettingsPage(SettingsDialog dialog, Project project, PlanAheadTab primaryTab)
    {
        super(implementationName, project.getImplRun(), dialog, project, primaryTab);
    }    
    
    @Override
    protected String getDescription()
    {
        return "Specify various settings associated to Implementation";
    }

    @Override
    protected HResource getDescriptionResource()
    {
        return ResourceStrings.SettingsProjectImplPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
    }

    @Override
    protected void onCancel()
    {
    }
}
