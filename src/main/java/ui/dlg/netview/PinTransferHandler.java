/*
 * Drag source for the pin table: it exports the panel's selected objects, collected into a
 * HashSet, but only when the device builder reports that all of them can be placed.
 */
package ui.dlg.netview;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferable;
import ui.data.hdpart.DeviceBuilder;

class PinTransferHandler extends TransferHandler
{
    final InstTermTablePanel panel;

    PinTransferHandler(InstTermTablePanel panel) { this.panel = panel; }

    @Override
    public int getSourceActions(JComponent component) { return COPY_OR_MOVE; }
    
    @Override
    protected Transferable createTransferable(JComponent component)
    {
        // Ignore the component passed in; transfer the selected objects.
        HashSet transfer = new HashSet(panel.getSelectedObjects());
        // Returning null from createTransferable cancels the drag, so a selection that is not
        // fully placeable cannot be dropped.
        if(!DeviceBuilder.allPinsPlaceable(panel.f_ref.getDeviceBuilder(), transfer))
            return null; // do not allow DnD
        else
            return new SelectableTransferable(transfer);
    }
    
    /**
     * Leaves the table as it is after any drop, a MOVE included.
     */
    @Override
    protected void exportDone(JComponent component, Transferable transferable, int action)
    {
    }
}
