package ui.views.commands;

import java.util.Vector;

import ui.data.common.TaskStatus;
import ui.data.drc.DrcManager;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.drc.DrcReportDialog;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

//
// Looks up the DRC rule deck in the background, so that the UI thread does
// not have to wait for it, and then shows the DRC report dialog.
class ReportDRCTask extends BackgroundTask
{
    //
    // members
    //

    //
    // --- write ---
    //
    Vector ruleDeck;

    /**
     * ruleDeck is written in runTask and read in endTask.
     */
    ViewContext2 view;
    final ReportDRCCommand parent;

    //
    // ctors
    //

    ReportDRCTask(ReportDRCCommand parent, ViewContext2 wp)
    {
        super();
        this.parent = parent;
        this.view = wp;
    }

    //
    // methods
    //
    @Override
    public String getTaskTitle()
    {
        return "Get rule deck name";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Getting rule deck name...";
    }

    @Override
    public boolean canCancelTask()
    {
        // Cancelling is not offered.
        return false;
    }

    @Override
    public void runTask()
    {
        ruleDeck = view.getDesign().getDeckNames();
    }

    @Override
    public void endTask(int terminationStatus)
    {
        // Any status except FAILED shows the dialog, using whatever rule deck was found.
        if (terminationStatus != TaskStatus.FAILED)
        {
            // The dialog belongs to the parent command and is reused across runs; each run passes
            // in the current rule deck.
            if (!BaseDialogUtils.isNotNull(parent.dialog))
            {
                parent.dialog = 
                    new DrcReportDialog(parent.wp, ruleDeck);
            }
            parent.dialog.showWithRules(ruleDeck);
        }
    }
}
