/*
 * Task that, run through a task dialog, creates one block design cell per selected IP under the
 * root block of the current design, then places and selects the new blocks when it finishes.
 * runTask fills the addedBlocks list the caller passes in, and endTask reads the same list
 * afterwards, so the list is shared with the caller and should start empty. Cancelling is not
 * offered.
 */
package ui.views.ipactions;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import ui.cmd.DesignCommands2;
import ui.data.common.TaskStatus;
import ui.data.coregen.IpDataSummary;
import ui.data.model.Block;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.Task;
import ui.views.blockdesign.BlockCanvas;
import ui.views.project.SystemViewManager;

final class AddIpTask implements Task
{
    final ArrayList selectedIps;
    final ArrayList addedBlocks;
    final CustomizeIpHandler handler;

    AddIpTask(CustomizeIpHandler handler, ArrayList<IpDataSummary> selectedIps, ArrayList<Block> addedBlocks) {
        this.handler = handler;
        this.selectedIps = selectedIps;
        this.addedBlocks = addedBlocks;
    }

    public String getTaskTitle()
    {
        return "Add IP";
    }

    public String getTaskInitialMessage()
    {
        return "Adding IP...";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        // Each IP gets a unique name derived from its internal name, so adding the same IP twice
        // yields two distinct root-level blocks.
        for (IpDataSummary lic : (ArrayList<IpDataSummary>)selectedIps) {
            RsbDiagramTree tree = handler.wp.getDesign().getDesignSource();
            String name = tree.getRootDesign().uniqueBlockName(lic.getInternalName());
            DesignCommands2.createCell(handler.m_project, tree, tree.getRootBlock(), lic, name);
            // The new cell is looked up at "/" plus its name. If nothing is found there, the IP is
            // skipped rather than failing the task.
            Block b = tree.getBlockByPath("/" + name);
            if (b != null) {
                addedBlocks.add(b);
            }
        }
    }

    public void endTask(int exitCode)
    {
        // Any exit code other than DONE leaves the diagram untouched.
        if (exitCode == TaskStatus.DONE) {
            SystemViewManager workspace = (SystemViewManager) handler.wp.getWorkspace();
            if (addedBlocks.size() > 0) {
                for (BlockCanvas canvas : (Collection<BlockCanvas>) workspace.getBlockCanvases()) {
                    // Only the first canvas showing the root block receives the blocks. Each is
                    // placed at its centre, e.g. an 801 by 600 canvas gives (400, 300) through
                    // integer division.
                    if (canvas.getBlock().isRoot()) {
                        for (Block block : (ArrayList<Block>) addedBlocks) {
                            canvas.placePort(block, new Point(canvas.getWidth() / 2, canvas.getHeight() / 2));
                        }
                        break;
                    }
                }
                handler.wp.getSelection().setSelection(addedBlocks.iterator(), this);
            }
            // The refresh runs on every successful finish, even when no block was added.
            workspace.refreshDiagram(handler.wp.getDesign().getDesignSource().getRootBlock());
        }
    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
