/*
 * Toggles the optional inverter on every location its owning ToggleInversionCmd currently reports
 * as invertible. It runs inside a non-cancellable task whose progress bar appears at once.
 */
package ui.views.edit.actions;

import java.util.Iterator;

import ui.data.device.bel.Bel2;
import ui.frmwork.Task;

class ToggleInversionTask implements Task {
    final ToggleInversionCmd owner;
    ToggleInversionTask(ToggleInversionCmd owner) {
        this.owner = owner;
    }
    @Override
    public String  getTaskTitle()               { return "Toggle Inversion"; }
    @Override
    public String  getTaskInitialMessage()      { return "Toggling inversion..."; }
    @Override
    public boolean isIndeterminate()            { return true; }
    @Override
    public boolean canCancelTask()              { return false; }
    @Override
    public boolean showProgressBarImmediately() { return true; }

    @Override
    public void runTask() {
        // The list is rebuilt here rather than passed in, so it reflects the selection when the
        // task body runs. An empty list simply toggles nothing.
        java.util.List l = owner.getInvertibleHandles();
        for (Iterator iter = l.iterator(); iter.hasNext(); ) {
            Bel2 obj = (Bel2) iter.next();
            owner.m_viewContext.getFedCmds().toggleOptionalInverter(obj);
        }
    }

    @Override
    public void endTask(int statusCode) {
        // Nothing to do on completion.
    }
}
