/*
 * Context-menu action that opens the create-clock dialog for a port or pin under the tree's
 * Unconstrained folder. ClockNetworkTree builds it with the lead path saved at right-click;
 * actionPerformed turns that path into a Selectable, takes its netlist label as the name and
 * passes both to the create-clock command handler found on the base tab. The action is disabled
 * while HSystem reports a long task running.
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
import ui.views.timing.constraints.CreateClockHandler;

/**
 * Context menu action creating a clock for an unconstrained port or pin
 */
@SuppressWarnings({"unused"})
class CreateClockAction extends AbstractAction
{
    // Captured when the menu is built, so the action works on the node that was right-clicked even
    // if the tree selection changes before the item is chosen.
    private TreePath path;
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    CreateClockAction(ClockNetworksPanel view, TreePath path)
    {
        this.view = view;
        this.path = path;
        putValue(NAME, ActionCommand.XDC_CREATE_CLOCK.getCaption());
        putValue(SHORT_DESCRIPTION, ActionCommand.XDC_CREATE_CLOCK.getCaption());
        putValue(LONG_DESCRIPTION, ActionCommand.XDC_CREATE_CLOCK.getDescription());
    }

    // ========================================================================
    /**
     * When an action is performed
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // getSelectable maps a TimingPair leaf to the floorplan's cached selectable and returns
        // null for any other node.
        Selectable selectable = view.clockTree.getSelectable(path);
        assert selectable instanceof Labeled;

        Netlist netlist = view.getClockTab().getFloorplan().getNetlist();
        String portOrPinName = ((Labeled)selectable).getLabel(netlist);

        createClock(portOrPinName, selectable);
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
    private void createClock(String portOrPinName, Selectable targetSelectable)
    {
        CommandHandler cmdHandler = view.getBaseTab().findCommand(ActionCommand.XDC_CREATE_CLOCK);
        if (cmdHandler instanceof CreateClockHandler)
        {
            CreateClockHandler handler = (CreateClockHandler)cmdHandler;
            handler.openDialog(portOrPinName, targetSelectable);
        }
    }
}
