/*
 * Long-running task that places the pins held by a PlaceCellPinsMode on a given tile and then
 * updates the view. runTask passes the mode's design, pins and tile to the placement command.
 * endTask takes the union of the pins' new rectangles, ends the mode, refits the view when that
 * union is not fully visible, and repaints. The task reads mode.pins, so the mode must not be
 * ended before endTask has gathered the bounds.
 */
package ui.views.floorplan.tasks;

import java.awt.Rectangle;
import java.util.Iterator;

import ui.cmd.PlaceCommands;
import ui.data.device.Tile;
import ui.data.netlist.InstTerm;
import ui.frmwork.Task;

/**
 * Task for placing cell pins.
 */
class PlaceCellPinsTask implements Task
{
    final Tile tile;
    final PlaceCellPinsMode mode;

    PlaceCellPinsTask(PlaceCellPinsMode mode, Tile tile)
    {
        this.mode = mode;
        this.tile = tile;
    }

    //
    // -- Task API --------------------------------------------------------------------------------------
    //

    @Override
    public String getTaskTitle()
    {
        return PlaceCellPinsMode.taskTitle;
    }

    @Override
    public String getTaskInitialMessage()
    {
        return PlaceCellPinsMode.taskMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        // Cancel is not offered for this task.
        return false;
    }

    @Override
    public void runTask()
    {
        PlaceCommands.placeHdppLocInstTerms(
                mode.floorplan.getDesign(),
                mode.pins,
                tile);
    }

    @Override
    public void endTask(int status)
    {
        Rectangle bounds = null;
        // The bounds are collected before endMode, which sets mode.pins to null.
        if (mode.pins != null)
        {
            for (Iterator iter = mode.pins.iterator(); iter.hasNext(); )
            {
                InstTerm instTerm = (InstTerm) iter.next();
                Rectangle instRect = mode.getEditState().getInstTermRectIn(instTerm, null, false);
                if (instRect != null)
                {
                    if (bounds == null)
                    {
                        bounds = new Rectangle(instRect);
                    }
                    else
                    {
                        bounds = bounds.union(instRect);
                    }
                }
            }
        }

        mode.endMode();

        if (bounds != null)
        {
            // The view is refitted only when the placed pins are not already fully visible, using
            // a slop rectangle around them.
            if (!mode.view.getViewableArea().contains(bounds))
            {
                mode.view.getViewModel().fitViewableArea(
                        mode.view.getSlopRect(bounds, 20), true);
            }
        }

        mode.view.requestRepaint(false);
    }

    @Override
    public boolean isIndeterminate()
    {
        // The task has no measurable progress, so its bar is indeterminate and shown at once.
        return true;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
