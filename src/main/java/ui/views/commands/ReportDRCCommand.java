/*
 * Shows the DRC report for a non-empty design, in any task except project manager. If every DRC
 * check is disabled, run shows only a warning with the command that turns checks back on. MIG
 * pin-planning projects get a new MigDrcReportDialog on each run. Other projects start a
 * ReportDRCTask in a TaskDialog; that task fetches the rule deck names, then creates or reuses
 * this command's dialog field and shows it with those rules.
 */
package ui.views.commands;

import java.awt.Window;

import javax.swing.JOptionPane;

import ui.data.drc.DrcManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.drc.DrcReportDialog;
import ui.dlg.drc.MigDrcReportDialog;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Handles the show-drc-dialog command.
 */
public class ReportDRCCommand extends ViewCommand
{
    //
    // members
    //

    protected DrcReportDialog dialog;

    //
    // ctors
    //

    /**
     * Constructs this command for the given view context, i.e. show DRC
     * dialog for the design of the given view.
     */
    public ReportDRCCommand(ViewContext2 wp)
    {
        super(wp);
    }

    //
    // methods
    //

    /* override */public boolean canRun()
    {
        return !wp.getDesign().isEmpty();
    }

    /* override */public boolean canShow()
    {
        return !wp.getDesign().isEmpty();
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        // Only PROJECT_MANAGER disables the command; every other task enables it.
        boolean ret = true;
        if (task.equals(DesignTask.PROJECT_MANAGER))
        {
            ret = false;
        }
        return ret;
    }

    /* override */public void run()
    {
        DrcManager drc_mgr = DrcManager.getInstance();

        // This check comes first, so no dialog or background task starts while every check is off.
        if (drc_mgr.areAllVioSpecsDisabled())
        {
            String msg = "All DRC checks are currently disabled. To enable selected DRC checks:\n" +
                    "\n" +
                    "set_property IS_ENABLED true [get_drc_checks <patterns>]";
            msg = HTMLUtils.replaceSpecialNonHTMLTagChars(msg);
            MessageDialogs.showMessage(wp.getTopLevelFrame(), msg, "Disabled DRC Checks", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            if (m_project.isMigPinPlanning())
            {
                // This dialog is not stored in a field, so cleanup does not reach it.
                MigDrcReportDialog rpt_dialog = new MigDrcReportDialog(wp);
                rpt_dialog.showDialog();
            }
            else
            {
                // the rule deck lookup runs in the background
                ReportDRCTask task = new ReportDRCTask(this, wp);
                Window mainWin = contextView.getTopLevelFrame();
                // The task dialog is owned by the top-level window of the context view.
                TaskDialog tdlg = new TaskDialog(mainWin, task);
                tdlg.startLongTask();
            }
        }
    }

    @Override
    public String getHandlerName()
    {
        return "ReportDRC";
    }

    @Override
    public void cleanup()
    {
        // Releases the dialog only if ReportDRCTask created one. The reference itself is kept.
        if (dialog != null)
            dialog.cleanup();
        super.cleanup();
    }

    protected boolean isDesignCheck()
    {
        return true;
    }
}
