/*
 * Offers unfixing of routes when the selection holds only nets and the command interface accepts
 * those nets, then opens UnfixRoutingDialog on the selected nets.
 */
package ui.views.edit.actions;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.dlg.routing.UnfixRoutingDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class UnfixRoutingCmd extends FloorplanBaseCommand {

    public UnfixRoutingCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        return m_app.hasProject();
    }

    @Override
    public boolean canShow() {
        if (!FedUtils.canRunFedTab(this, true, false, false))
            return false;
        if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.NET, true))
            return false;
        ArrayList nets= getSelectedNets();
        if (!m_viewContext.getFedCmds().canUnfixRoutes(nets))
            return false;
        return canRun();
    }

    @Override
    protected void run() {
        // The dialog is built on a later event-dispatch turn, so the nets are read again at that
        // point rather than reused from canShow.
        SwingUtilities.invokeLater(
                () -> {
                    UnfixRoutingDialog dlg = new UnfixRoutingDialog(m_viewContext, getSelectedNets());
                    dlg.showDialog();
                });
    }

    @Override
    public String getHandlerName() { return "UnfixRouting"; }

    /**
     * Collects the nets in the current floorplan selection; it is called both for the visibility
     * test and when the dialog is built.
     */
    private ArrayList getSelectedNets() {
        return FedUtils.netsInSelection(getFloorplan().getSelection(), null);
    }
}
