/*
 * Switches the planner tab to another view, first offering to close the current design. With no
 * unsaved changes, stored preferences decide whether to close and whether to ask; a shown dialog
 * replaces the close choice and can cancel the switch. With unsaved changes nothing is closed and
 * the switch goes ahead.
 */
package ui.views.save;

import ui.cmd.DesignCommands;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.views.ViewContext2;

class SwitchPlannerTask implements Runnable
{
    final UnsavedChangesGuard state;
    final String actionName;
    final DesignTask designTask;
    final TaskCloser planner;

    SwitchPlannerTask(TaskCloser planner, UnsavedChangesGuard state, String name, DesignTask task)
    {
        this.planner = planner;
        this.state = state;
        actionName = name;
        designTask = task;
    }

    @Override
    public void run()
    {
        final boolean hasModifiedSource = state.hasUnsavedChanges();
        boolean proceed = true;

        if (
            !hasModifiedSource
            )
        {
            boolean doClose = Preferences.sharedInstance().getPreference(
                "ALWAYS_CLOSE_PLANNER", true);

            // Regression runs outside robot mode neither close nor ask, whatever the preferences
            // say.
            doClose &= !HSystem.isRegressionNonRobotMode();

            boolean confirmClose = Preferences.sharedInstance().getPreference(
                "CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true);

            confirmClose &= !HSystem.isRegressionNonRobotMode();

            if (confirmClose)
            {
                ClosePlannerDialog dlg = new ClosePlannerDialog(
                    planner,
                    planner.planAheadTab.getTopLevelFrame(), "Close Design",
                    actionName);

                dlg.showDialog();

                // cancel stops the switch; yes/no only decides about closing
                proceed = dlg.isOK();
                doClose = dlg.m_isYes;
            }

            if (doClose)
            {
                // The design kind of the active tab decides what is closed, so an active tab with
                // a design is needed here.
                final ViewContext2 currentVC = planner.planAheadTab.getActiveProjectTab();
                final ProjectDisplayType pdt = currentVC.getDesign().getDesignKind();
                final Project project = planner.planAheadTab.getProject();

                DesignCommands.closeDesignType(project, pdt);
            }
        }

        // proceed is false only when a shown dialog did not end through OK.
        if (proceed)
        {
            planner.planAheadTab.showTask(designTask);
        }
    }
}
