/*
 * Shows the methodology report for a non-empty design, in any task except project manager. The
 * dialog is created on the first run, and later runs show the same instance again. cleanup
 * releases that dialog.
 */
package ui.views.commands;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.methodology.MethodologyDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ReportMethodologyCommand extends ViewCommand
{
    //
    // members
    //

    protected MethodologyDialog dialog;

    //
    // ctors
    //

    /**
     * Constructs this command for the given view context, i.e. show the
     * methodology dialog for the design of the given view.
     */
    public ReportMethodologyCommand(ViewContext2 wp)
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
        // The dialog is built only when BaseDialogUtils.isNotNull rejects the stored reference,
        // which covers the first run.
        if (!BaseDialogUtils.isNotNull(dialog))
        {
            dialog = new MethodologyDialog(wp);
        }
        dialog.showDialog();
    }

    @Override
    public String getHandlerName()
    {
        return "ReportMethodology";
    }

    @Override
    public void cleanup()
    {
        // The dialog is released, but the field keeps its reference.
        if (dialog != null)
            dialog.cleanup();
        super.cleanup();
    }

    protected boolean isDesignCheck()
    {
        return true;
    }
}
