/*
 * Refreshes the module-reference blocks found in a selection as a background task, then reselects
 * them and reports the result. runTask keeps only blocks that are module references or
 * hierarchical module references and splits them into those two groups. It records each block's
 * full name in refreshedNames and its relative name in summaryBuilder, and passes each non-empty
 * group to DesignCommands2.refreshModules. Both collections come from the creating command.
 * endTask reads them afterwards: it looks each block up again by its recorded full name, replaces
 * the view selection with the blocks it finds, and shows a success dialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class RefreshModuleTask extends BackgroundTask
{
    /**
     * Each element is cast to Selectable in runTask. Entries that are not Blocks are skipped.
     */
    final Collection selectedObjects;
    /**
     * Filled by runTask and read by endTask. Its size picks the wording of the success message.
     */
    final ArrayList refreshedNames;
    /**
     * Names are appended with no separator, and the text is shown only when exactly one block was
     * refreshed.
     */
    final StringBuilder summaryBuilder;
    final Project project;
    final RsbDiagramTree floorplan;
    final RefreshRSBBlockCommand parent;

    RefreshModuleTask(RefreshRSBBlockCommand parent, ViewContext2 owner, Collection selectedObjects, ArrayList refreshedNames, StringBuilder summaryBuilder, Project project,
            RsbDiagramTree floorplan)
    {
        super(owner);
        this.parent = parent;
        this.selectedObjects = selectedObjects;
        this.refreshedNames = refreshedNames;
        this.summaryBuilder = summaryBuilder;
        this.project = project;
        this.floorplan = floorplan;
    }

    @Override
    public String getTaskTitle()
    {
        return "Refresh Module";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Refreshing module references";
    }

    @Override
    public void runTask()
    {
        super.runTask();

        ArrayList hierBlocks = new ArrayList();
        ArrayList moduleBlocks = new ArrayList();

        for (Iterator iter = selectedObjects.iterator(); iter.hasNext();)
        {
            Selectable selectable = (Selectable) iter.next();
            if (selectable instanceof Block)
            {
                Block block = (Block) selectable;
                // Blocks that are neither kind of reference are skipped, so their names are not
                // recorded.
                if (!block.isModuleRef() && !block.isHierModuleRef())
                    continue;
                refreshedNames.add(block.getFullName());
                // A block that answers true to both checks goes only into the module group.
                if (block.isModuleRef())
                    moduleBlocks.add(block);
                else
                    hierBlocks.add(block);
                
                summaryBuilder.append(RsbDiagramTree.getRelativeName((Component2)block));
            }
        }

        // Each group is refreshed in its own call, and an empty group makes no call.
        if (moduleBlocks.size() > 0)
            DesignCommands2.refreshModules(project, floorplan, moduleBlocks);

        if (hierBlocks.size() > 0)
            DesignCommands2.refreshModules(project, floorplan, hierBlocks);
    }

    @Override
    public void endTask(int terminationStatus)
    {
        super.endTask(terminationStatus);

        ArrayList ref_blocks = new ArrayList();
        for (Iterator iter = refreshedNames.iterator(); iter.hasNext();)
        {
            String blockname = (String) iter.next();
            // Blocks are found again by full path in the view's current block design. Names that
            // no longer resolve are dropped.
            Block block = parent.view.getBlockDesign().getBlockByPath(blockname);
            if (block != null)
                ref_blocks.add(block);
        }

        // The selection is replaced only when at least one block was found, with this task passed
        // as the change source.
        if (ref_blocks.size() != 0)
            parent.view.getSelection().replaceAll(ref_blocks.iterator(), this);

        String message = "Refresh module references completed successfully.";
        // The success dialog appears only when the task finished DONE and the message listener saw
        // no errors or critical warnings. Otherwise endTask shows nothing.
        if (terminationStatus == TaskStatus.DONE && !m_msgListener.hasErrorMessages() && !m_msgListener.hasCriticalWarningMessages())
        {
            // For example, three refreshed blocks give "'3' module references updated
            // successfully.", while a single block shows its relative name instead.
            String text = "'" + refreshedNames.size() + "' module references updated successfully.";
            if (refreshedNames.size() == 1)
            {
                text = "'" + summaryBuilder + "' module updated successfully";
            }
            MessageDialogs.showMessage(parent.view.getTopLevelFrame(), text, "Refresh Module References", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
