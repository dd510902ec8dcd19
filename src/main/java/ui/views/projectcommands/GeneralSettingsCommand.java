/*
 * Shows the project settings dialog, opened at a chosen category page. One ProjectSettingsDialog
 * per project is cached in the static settingsDialogs map. ensureSettingsDialog creates it on
 * first use and discardSettingsDialog drops it, so repeated runs reuse the same window or bring it
 * to the front. canShow hides the Synthesis and Elaboration categories for non-RTL projects.
 */
package ui.views.projectcommands;

import java.util.HashMap;

import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.frmwork.Command;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;

public class GeneralSettingsCommand extends ViewCommand {
    /**
     * Keyed by Project with ProjectSettingsDialog values. The map is shared by every instance, so
     * an entry stays until discardSettingsDialog removes it.
     */
    public static HashMap settingsDialogs = new HashMap();
    /**
     * The page selected after the dialog is shown; a null category skips the selection.
     */
    private String category = "General";

    /**
     * Accepts a category name that will be displayed when showing the settings
     * panel.
     */
    public GeneralSettingsCommand(ViewContext2 context, String category) {
        this(context);
        this.category = category;
    }

    public GeneralSettingsCommand(ViewContext2 context) {
        super(context);
    }

    @Override
    protected boolean canRun() {
        return mainWindowContext.hasProject() && !HSystem.isCommandRunning();
    }

    @Override
    public boolean canShow() {
        // For example, category "Synthesis" on a non-RTL project hides the command, while
        // "General" ignores the RTL check.
        return !isProjectBusy()
                && !m_project.isPinPlanning()
                && !HSystem.isLabtoolsStandaloneMode()
                && (category == null || !category.equals("Synthesis") 
                        || m_project.isRtlDesign())
                && (category == null || !category.equals("Elaboration")
                        || m_project.isRtlDesign());
    }
    
    @Override
    public boolean requiresTcl() { return false; }

    @Override
    public void runCommandForTab(Command command, DesignTask designTask) {
        // Goes through canRunCommand and runCommand and does not use the given design task.
        if (canRunCommand()) {
            runCommand();
        }
    }
    
    @Override
    protected void run() {
    	// Only the Simulation category is blocked by a running long task, and only when
    	// checkLongTaskRunning returns true.
    	if( HSystem.isLongTaskRunning() ) {
      		if( Strings.isValid(category) && category.equals("Simulation") ) {
      			if( HSystem.checkLongTaskRunning( m_mainWindow ) ) {
      				return;
      			}
      		}
    	}

        // Read before ensureSettingsDialog, so null here means this call creates the dialog, which
        // is then shown from the map.
        ProjectSettingsDialog dialog = 
            (ProjectSettingsDialog)settingsDialogs.get(m_project);
        // If there isn't one, create one for this project
        ensureSettingsDialog();
        if (dialog == null) {
            ((ProjectSettingsDialog)settingsDialogs.get(m_project)).showDialog();
        } else {
            if (dialog.isVisible()) {
                dialog.toFront();
            } else {
                dialog.showDialog();
            }
        }
        // Looked up again from the map because the local variable is null for a dialog created in
        // this call.
        if (category != null) {
            ((ProjectSettingsDialog)settingsDialogs.get(m_project)).selectPage(category);
        }
    }

    @Override
    public String getHandlerName() {
        return "ProjectSettingsCmdHandler";
    }

    public ProjectSettingsDialog getSettingsDialog() {
        return (ProjectSettingsDialog)settingsDialogs.get(m_project);
    }

    /**
     * Removing the entry makes the next run build a new dialog for that project.
     */
    public static void discardSettingsDialog(Project project) {
        settingsDialogs.remove(project);
    }

    private void ensureSettingsDialog() {
        if (!settingsDialogs.containsKey(m_project)) {
            settingsDialogs.put(m_project, new ProjectSettingsDialog(mainWindowContext.getPlanAheadTab(), m_project));
        }
    }
}
