/*
 * Cleans up after a save task ends, then either reopens the prompt for tabs still deferred or runs
 * the owner's pending action. It reads and acts on the fields it shares with its
 * UnsavedChangesGuard owner.
 */
package ui.views.save;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.views.codeview.SourceFile;

class CompletionListener implements TaskEndedListener
{

	final UnsavedChangesGuard owner;
	final SaveProjectDialog gate;
	
	CompletionListener(UnsavedChangesGuard owner, SaveProjectDialog gate)
    {
		this.owner = owner;
		this.gate = gate;
	}

    @Override
    public void taskEnded(int status)
    {
        // Every reserved source tab is released, whatever the status, even a failure.
        for (SourceFile sourceFile : (ArrayList<SourceFile>) owner.reservedTabs)
            sourceFile.release();
        // A null gate means no dialog was shown, so the open editors are saved unconditionally.
        if (gate == null || gate.isTextEditorsChecked())
            owner.m_planAheadTab.saveOpenEditors();

        // When this branch is taken, the pending action does not run here, even on DONE.
        if (owner.deferredTabs.size() > 0 && !owner.suppressPrompts)
        {
            // ask about the remaining deferred tabs
            RefreshDesignsTask cil = new RefreshDesignsTask(this);
            new TaskDialog(owner.m_planAheadTab.getTopLevelFrame(), cil).startLongTask();
        }
        else if (owner.pendingAction != null && status == TaskStatus.DONE)
        {
            owner.pendingAction.run();
        }
	}
}
