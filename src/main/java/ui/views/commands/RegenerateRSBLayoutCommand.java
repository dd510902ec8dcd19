/*
 * Regenerates the layout of the hierarchical block shown in the block design window's active
 * canvas, by calling DesignCommands2.regenerateLayout with a final argument of false. The command
 * is enabled only while the active workspace view is a BlockCanvas.
 */
package ui.views.commands;

import ui.cmd.DesignCommands2;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class RegenerateRSBLayoutCommand extends ViewCommand
{
    private BlockDesignWindow view;

    public RegenerateRSBLayoutCommand(BlockDesignWindow view)
    {
        super(view);
        this.view = view;
    }

    @Override
    public boolean canShow()
    {
        return true;
    }

    /* override */protected boolean canRun()
    {
        return view.getBlockWorkspace().getActiveView() instanceof BlockCanvas;
    }

    @Override
    public String getHandlerName()
    {
        return "RegenerateRSBLayout";
    }

    @Override
    protected void run()
    {
        // A design that is not writable stops the command before anything changes.
        if (!view.checkDesignWritable())
            return;
        BaseView v = view.getBlockWorkspace().getActiveView();
        // The active view is checked again at run time, so a view that changed after canRun leads
        // to no call.
        if (v instanceof BlockCanvas)
        {
            BlockCanvas canvas = (BlockCanvas) v;

            DesignCommands2.regenerateLayout(view.getProject(), view.getBlockDesign(), canvas.getHierBlock(), false);
        }
    }
}
