/*
 * Offers inversion toggling only when the floorplan selection holds nothing but placement
 * locations and at least one of them can take an optional inverter. Running the command hands off
 * to ToggleInversionTask in a long-task dialog, and that task recomputes the invertible list
 * itself through getInvertibleHandles.
 */
package ui.views.edit.actions;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.device.bel.Bel2;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class ToggleInversionCmd extends FloorplanBaseCommand {

    public ToggleInversionCmd(ViewContext model) {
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
        if (!getFloorplan().getSelection().containsOnlyKind(ObjectType.PLACE_LOC, true))
            return false;
        if (getInvertibleHandles().isEmpty())
            return false; // Nothing invertible.
        return canRun();
    }

    @Override
    protected void run() {
        Task t = new ToggleInversionTask(this);
        new TaskDialog(m_app.getTopLevelFrame(), t).startLongTask();
    }

    @Override
    public String getHandlerName() { return "ToggleInversion"; }

    /**
     * Filters the selected locations down to those the command interface reports as invertible.
     * Each element is cast to Bel2, so locsInSelection must return only Bel2 objects. An empty
     * result hides the command.
     */
    final ArrayList getInvertibleHandles() {
        ArrayList handles = new ArrayList();
        java.util.List pcs = FedUtils.locsInSelection(getFloorplan().getSelection());
        for (Iterator iter = pcs.iterator(); iter.hasNext(); ) {
            Bel2 obj = (Bel2) iter.next();
            if (m_viewContext.getFedCmds().canToggleOptionalInverter(obj))
                handles.add(obj);
        }
        return handles;
    }
}
