/*
 * Places the owner's target cell and its pending cells as a background task. If the target site is
 * occupied or reserved and the cell has top signals, runTask only places the first signal as a
 * port there and selects it. Otherwise it suspends the floorplan and opens a command group. It
 * then unplaces the pending cells, places the target (or its group), and places each pending cell
 * that is still unplaced on its paired BEL's site. endTask undoes the suspension only on that
 * second path, and always calls cleanup.
 */
package ui.views.floorplan.tasks;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PlaceCommands;
import ui.cmd.PortCommands;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.ahier.Element2;
import ui.data.signal.Signal;
import ui.views.messages.BackgroundTask;

class PlaceCellsTask extends BackgroundTask {
    final CaptionedObject owner;
    /**
     * This is set when runTask takes the port path. endTask then skips finishing the command
     * group, because that path never started one.
     */
    private boolean handledSelection = false;

    PlaceCellsTask(CaptionedObject owner) {
        this.owner = owner;
    }

    @Override
    public String getTaskTitle() {
        return "Placing cells";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Placing cells";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        ArrayList children = owner.floorplan.getNetlist().getTopSignals(owner.targetCell);
        if ((owner.targetSite.isOccupied() || owner.targetSite.isReserved()) && children.size() > 0) {
            handledSelection = true;
            PortCommands.placePortAtSite(owner.floorplan, (Signal) children.get(0), owner.targetSite);
            owner.getSelection().select((Selectable) children.get(0), owner);
            return;
        }
        PlaceCommands placeCommands = new PlaceCommands();
        TaskStatus ts = new TaskStatus("Placing cells");

        Site destSite = null;
        Bel2 destBel = null;
        // In BEL mode destSite stays null unless targetDevice is also null. In that case the
        // fallback below uses the site.
        if (owner.bellConstMode) destBel = owner.targetDevice;
        else destSite = owner.targetSite;

        // Fall back to the site when there is no BEL
        if (destBel == null) destSite = owner.targetSite;

        owner.m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setReadOnly(true);
        owner.floorplan.setSuspended(true);
        ((PACommandsProcessor) CommandsProcessor.sharedInstance()).startCommandGroup(owner.floorplan);
        // First, unplace all the cells
        if (owner.pendingCells.size() > 0) {
            boolean isDirty = owner.floorplan.getFloorplanApi().checkCanMove(owner.pendingCells);
            placeCommands.clearLocInstances(owner.floorplan, null, owner.pendingCells, false, null, isDirty);
            ts.setDeterminate(true);
        }

        // Now place the instance
        HierInstance group = owner.floorplan.getNetlist().getGroup(owner.targetCell);

        if (group != null)
            PlaceCommands.placeInstanceOnSite(owner.floorplan, group, destSite, destBel, true);
        else
            PlaceCommands.placeInstanceOnSite(owner.floorplan, owner.targetCell, destSite, destBel, true);

        // Then place the remaining cells
        int ndx = 1;
        int tot = owner.pendingCells.size();
        // pendingCells and pendingDevices are walked in step, so they must be in the same order
        // and have at least as many devices as cells.
        for (Iterator sliceIt = owner.pendingCells.iterator(), belsIt = owner.pendingDevices.iterator(); sliceIt.hasNext();) {
            HierInstance inst = (HierInstance) sliceIt.next();
            Bel2 b = (Bel2) belsIt.next();
            // ndx starts at 1 to count the target cell. With 3 pending cells, progress runs 50, 75
            // and 100 percent. Cells that are already placed still advance ndx.
            ndx++;
            if (owner.placement.getInstLoc(inst) == null) {
                ts.changeStatus("Placing cell '" + owner.floorplan.getNetlist().getHierName((Element2) inst) + "'");
                // The BEL is passed only when it is element-fixed. Otherwise only its site is
                // given.
                PlaceCommands.placeInstanceOnSite(owner.floorplan, inst, b.getSite(), b.isElementFixed() ? b : null, true);
                ts.setPercentComplete(100.0 * ndx / (tot + 1));
            }
        }
    }

    @Override
    public void endTask(int terminateType) {
        if (!handledSelection) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
            owner.m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setReadOnly(false);
            owner.floorplan.setSuspended(false);
        }
        owner.cleanup();
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }
}
