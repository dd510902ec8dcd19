/*
 * Prepares and opens the find dialog for a TclFindAction. runTask refreshes the floorplan cell
 * attributes when the netlist has changed, and endTask creates the dialog if needed and shows it.
 * showDialogPending links the two calls, so a run that returns early leaves no dialog to show.
 */
package ui.views.editactions;

import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

import ui.dlg.find.FinderDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.editor.CodeEditor2;
import ui.views.messages.BackgroundTask;

public class TclFindTask extends BackgroundTask {
    final TclFindAction owner;

    private boolean showDialogPending = false;

    protected TclFindTask(TclFindAction action) {
        owner = action;
    }

    @Override
    public String getTaskTitle() {
        return "Launch Tcl Find Dialog";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Update Netlist Cell Data";
    }

    @Override
    public void runTask() {
        // When a code editor, which runs its own find, has keyboard focus, the task does nothing,
        // so no dialog is shown.
        if (SwingUtilities.getAncestorOfClass(CodeEditor2.class, KeyboardFocusManager
                .getCurrentKeyboardFocusManager().getFocusOwner()) != null) return;
        
        // Block design windows skip the refresh and keep netlistUpdated set, so the flag is
        // cleared only after initCellAttributes has run.
        if (owner.netlistUpdated
                && !(owner.windowContext instanceof BlockDesignWindow)) {
            owner.windowContext.getFloorplan().initCellAttributes();
            owner.netlistUpdated = false;
        }
        showDialogPending = true;
    }

    @Override
    public void endTask(int status) {
        super.endTask(status);
        if (showDialogPending) {
            // The same dialog is reused across runs until a netlist update sets owner.findDialog
            // back to null.
            if (owner.findDialog == null) {
                owner.findDialog = new FinderDialog(owner.windowContext, false);
            }
            owner.findDialog.showDialog();
        }
    }
}
