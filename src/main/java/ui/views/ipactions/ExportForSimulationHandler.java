/*
 * Command that opens the simulation export dialog for selected block design or IP source files. It
 * is offered only when the export feature is enabled. A project without a simulation export
 * directory gets an information message instead of the dialog.
 */
package ui.views.ipactions;

import javax.swing.JOptionPane;

import com.google.common.collect.Iterables;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ExportForSimulationHandler extends ViewCommand
{
    public ExportForSimulationHandler(ViewContext2 wp)
    {
        super(wp);
    }

    public boolean canShow()
    {
        return canRun();
    }

    protected boolean canRun()
    {
        // Iterables.any stops at the first matching item, and the feature flag is consulted only
        // after a match is found.
        return Iterables.any(wp.getSelection().getSelectionList(), new SimulationExportFilter(this))
            && HSystem.isExportSimEnabled();
    }

    @Override
    public String getHandlerName()
    {
        return "ExportForSimulation";
    }

    protected void run()
    {
        if (!Strings.isValid(m_project.getProjSimExportDir()))
        {
            MessageDialogs.showMessage(wp.getTopLevelFrame(), "Please specify an export directory in the IP > General Tab of the Project Settings.", "No Export Directory", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        new ExportForSimulationDialog(wp).showDialog();
    }
}
