package ui.dlg.settings;

import ui.project.Project;
import ui.views.save.PlanAheadTab;

/**
 * Base class for all settings pages that modifies the project
 */
public abstract class ProjectPageBase extends SettingsPage
{
    /** The project being configured */
    protected Project m_project;

    /**
     * Keeps the project so subclasses can read and change it when configured.
     */
    public ProjectPageBase(SettingsDialog dialog, Project project, String pageName)
    {
        super(dialog, pageName);
        m_project = project;
    }
    
    /**
     * Same as the other constructor, but also passes a description to the base page.
     */
    public ProjectPageBase(SettingsDialog dialog, Project project, String pageName, String description)
    {
        super(dialog, pageName, description);
        m_project = project;
    }

    /** Configure the page with the project */
    protected abstract void configure(SettingsDialog dialog, Project project, PlanAheadTab primaryTab); 
}
