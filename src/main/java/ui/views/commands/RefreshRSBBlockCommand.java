/*
 * Refreshes module-reference blocks in a block design window. The command is enabled when the
 * selection cursor is a module or hierarchical module reference block. When run on a writable
 * design, it passes every selected RSB block to a RefreshModuleTask, which runs under a
 * TaskDialog.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class RefreshRSBBlockCommand extends ViewCommand
{
    /**
     * RefreshModuleTask.endTask reads this through its parent reference to reach the block design,
     * the selection and the top-level frame.
     */
    BlockDesignWindow view;

    public RefreshRSBBlockCommand(BlockDesignWindow view)
    {
        super(view);
        this.view = view;
    }

    /* override */public boolean canShow()
    {
        return true;
    }

    /* override */
    protected boolean canRun()
    {
        // only on a selected module reference block
        Selectable element = view.getSelection().getCursor();
                
        // Only the cursor element decides enablement, while run passes every selected RSB block.
        // The task itself then filters out blocks that are not references.
        if(element instanceof Block)
        	return ((((Block) element).isModuleRef()) || (((Block) element).isHierModuleRef()));
        
        return false;
    }

    /* override */public String getHandlerName()
    {
        return "RefreshRSBBlock";
    }

    /* override */
    protected void run()
    {
        if (!view.checkDesignWritable())
            return;
        refreshModules(view.getMainWindow(), view.getProject(), view.getBlockDesign(), view.getSelection().findObjects(RsbObjectType.RSB_BLOCK));
    }

    private void refreshModules(Component parent, Project prj, RsbDiagramTree floorplan, Collection col)
    {
        // Fresh collections are made for each run. The task fills them in runTask and reads them
        // in endTask.
        ArrayList refreshedNames = new ArrayList();
        StringBuilder summaryBuilder = new StringBuilder();

        RefreshModuleTask task = new RefreshModuleTask(this, view, col, refreshedNames, summaryBuilder, prj, floorplan);
        TaskDialog dia = new TaskDialog(parent, task);
        dia.startLongTask();
    }
}
