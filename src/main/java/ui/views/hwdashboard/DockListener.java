/*
 * Tracks frame events on a hardware dashboard's docking panel, keeping the dashboard's frame-key
 * map and window tree in step when a frame is hidden, and marking the layout dirty when one moves.
 * Both handlers return at once while the owner is rebuilding, so changes made during a rebuild are
 * ignored.
 */
package ui.views.hwdashboard;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

class DockListener extends DockableFrameAdapter
{

    final HardwareDashboard owner;

    DockListener(HardwareDashboard owner)
    {
        this.owner = owner;
    }

    // ************************************************************************
    // * Listen to the closing of window
    // ************************************************************************

    public void dockableFrameHidden(DockableFrameEvent event)
    {

        if (owner.rebuilding)
        {
            return;
        }

        // Find the key of the closed frame
        DockableFrame frame = event.getDockableFrame();
        String windowName = frame.getName();
        // An empty key means the frame is not registered under any item; the frame is still
        // closed, but the key map and tree are left as they are.
        String itemName = owner.findKeyByValue(windowName);
        owner.closeFrame(frame);

        // Forget the frame and update the tree
        if (!itemName.isEmpty())
        {
            owner.frameKeys.remove(itemName);
            owner.treePanel.revealPath(itemName);
        }
    }

    @Override
    public void dockableFrameMoved(DockableFrameEvent event)
    {
        if (owner.rebuilding)
            return;

        // Only sets the flag; nothing is saved here.
        owner.layoutDirty = true;
    }

}
