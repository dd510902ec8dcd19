/*
 * Background task behind the Pblock Placer. runTask gathers the checked rows of the dialog's
 * pblocks list and places them in the floorplan's design. When the task finishes, endTask fires a
 * floorplan event on success, then closes the dialog and activates a hidden floorplan view unless
 * the task failed.
 */
package ui.dlg.export2;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.cmd.PblockCommands;
import ui.data.PhyBlockVector;
import ui.data.common.TaskStatus;
import ui.frmwork.event.FrameworkEvent;
import ui.views.BaseView;
import ui.views.messages.BackgroundTask;

/**
 * background task for pblock placement --
 * places all selected pblocks, then closes the dialog
 */
class PlacePblocksTask extends BackgroundTask
{

    PlacePblocksTask(PblockPlacerDialog dialog)
    {
        super();
        owner = dialog;
    }
    
    /**
     * @return title of background process
     */
    @Override
    public String getTaskTitle()
    { 
        return("Place Pblocks"); 
    }
    
    @Override
    public String getTaskInitialMessage()
    {
        String msg = "Start Pblocks placement...";
        return(msg);
    }
    
    @Override
    public void runTask()
    {
        //get all of the selected pblocks
        PhyBlockVector pblocks = new PhyBlockVector();
        int utilization = 0;
        for (PblockRow row : (ArrayList<PblockRow>) owner.pblocks)
        {
            if (row.selected)
            {
                // Each selected row overwrites utilization, so only the last selected row's value
                // is passed on; with no row selected, the vector is empty and 0 is passed.
                utilization = row.getUtilization();
                pblocks.add(row.pblock);
            }
        }
        
        PblockCommands.placePblocks(owner.view.getFloorplan().getDesign(), pblocks, 0, utilization);
    }

    @Override
    public void endTask(int conclusion)
    {
        if (conclusion == TaskStatus.DONE)
        {
            owner.view.getFloorplan().fireEvent(new FrameworkEvent(51, owner.view.getFloorplan()));
        }
        
        // Any conclusion other than FAILED closes the dialog, including conclusions other than
        // DONE, which skip the event above.
        if (conclusion != TaskStatus.FAILED)
        {
            // close the dialog and show the first hidden view
            owner.closeDialog();
            
            // Deferred to the event dispatch thread, so the hidden-view lookup runs after the
            // dialog has been closed.
            SwingUtilities.invokeLater(() -> {
                Collection<BaseView> views = owner.view.getFloorplanWorkspace().getHiddenViews();
                if (!views.isEmpty())
                {
                    // Only the first hidden view in the collection's iteration order is activated.
                    BaseView view = views.iterator().next();
                    owner.view.getFloorplanWorkspace().activateView(view, true);
                }
            });  
        }
    }
    
    
    /**
     * @return false (the task reports progress)
     */
    @Override
    public boolean isIndeterminate()    {    return false;    }
    
    final PblockPlacerDialog owner;
    
}
