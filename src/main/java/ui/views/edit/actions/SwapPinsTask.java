/*
 * Runs a pin swap as a non-cancellable task with an indeterminate progress display. Both pins are
 * read from the owning SwapCellPinsAction only when the task body runs.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class SwapPinsTask implements Task {
    /**
     * Owning action; its view context supplies the command interface, and its getters supply the
     * two pins.
     */
    final SwapCellPinsAction model;
    SwapPinsTask(SwapCellPinsAction model) {
        this.model = model;
    }
    @Override
    public String  getTaskTitle()               { return "Swap Cell Pins"; }
    @Override
    public String  getTaskInitialMessage()      { return "Swapping cell pins..."; }
    @Override
    public boolean isIndeterminate()            { return true; }
    @Override
    public boolean canCancelTask()              { return false; }
    @Override
    public boolean showProgressBarImmediately() { return false; }

    @Override
    public void runTask() {
        model.m_viewContext.getFedCmds().swapPins(
                model.getFirstPin(), model.getSecondPin(), true);
    }

    @Override
    public void endTask(int statusCode) {
        // Nothing to do on completion.
    }
}
