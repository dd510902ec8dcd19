package ui.views.commands;

import com.jidesoft.docking.DockingManager;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

/**
 * Redoes the last undone docking layout change of a tab.
 */
public class RedoLayoutCommand extends CommandHandler
{
    //
    // ctors
    //

    /**
     * Constructs this command for the given tab, i.e. redo in the context of
     * the given tab.
     */
    public RedoLayoutCommand(BaseTab baseTab)
    {
        super(baseTab);
    }

    //
    // methods
    //

    /* override */public boolean canRun()
    {
        // 1.) there must be a docking manager to work with
        // 2.) there must be something on the redo stack
        DockingManager docman = m_baseTab.getDockingManager();
        boolean ret = docman != null && docman.getUndoManager().canRedo();
        return ret;
    }

    //-----------------------------------------------------------------
    @Override
    protected void run()
    {
        DockingManager docman = m_baseTab.getDockingManager();
        // Both flags are cleared before redo so that JIDE does not move the floating frames.
        docman.setUseFrameBounds(false); // disable moving of frames by JIDE
        docman.setUseFrameState(false); // disable moving of frames by JIDE
        docman.redo(); // move everything to position given by redo stack
    }

    /* override */public String getHandlerName()
    {
        return "RedoLayout";
    }
}
