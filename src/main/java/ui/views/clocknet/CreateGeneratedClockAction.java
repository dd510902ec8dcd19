/*
 * Context-menu action that opens the generated-clock dialog for an unconstrained port or pin. It
 * follows the same path as the create-clock action: the lead path saved at right-click is resolved
 * to a Selectable, its label in the floorplan's netlist becomes the name, and both go to the
 * handler registered for the generated-clock command.
 */
package ui.views.clocknet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

import ui.data.Labeled;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.views.timing.constraints.CreateGeneratedClockHandler;

/**
 * Context menu action creating a generated clock for an unconstrained port or pin
 */
@SuppressWarnings({"unused"})
class CreateGeneratedClockAction extends AbstractAction
{
    private TreePath path;
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    CreateGeneratedClockAction(ClockNetworksPanel view, TreePath path)
    {
        this.view = view;
        this.path = path;
        putValue(NAME, ActionCommand.XDC_CREATE_GENERATED_CLOCK.getCaption());
        putValue(SHORT_DESCRIPTION, ActionCommand.XDC_CREATE_GENERATED_CLOCK.getCaption());
        putValue(LONG_DESCRIPTION, ActionCommand.XDC_CREATE_GENERATED_CLOCK.getDescription());
    }

    // ========================================================================
    /**
     * When an action is performed
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        Selectable selectable = view.clockTree.getSelectable(path);
        // The cast below depends on this; the tree offers this action only for TerminalObject or
        // InstTerm nodes under the Unconstrained folder.
        assert selectable instanceof Labeled;

        Netlist netlist = view.getClockTab().getFloorplan().getNetlist();
        String portOrPinName = ((Labeled)selectable).getLabel(netlist);
        createGeneratedClock(portOrPinName, selectable);
    }

    // ========================================================================
    /**
     * @return true if this operation is enabled
     */
    @Override
    public boolean isEnabled()
    {
        return !HSystem.isLongTaskRunning();
    }

    // ========================================================================
    private void createGeneratedClock(String portOrPinName, Selectable targetSelectable)
    {
        // findCommand is typed as a general CommandHandler; if the handler registered for this
        // command is not a CreateGeneratedClockHandler, the action does nothing and no dialog
        // opens.
        CommandHandler cmdHandler = view.getBaseTab().findCommand(ActionCommand.XDC_CREATE_GENERATED_CLOCK);
        if (cmdHandler instanceof CreateGeneratedClockHandler)
        {
            CreateGeneratedClockHandler handler = (CreateGeneratedClockHandler)cmdHandler;
            handler.openDialog(portOrPinName, targetSelectable);
        }
    }
}
