/*
 * Wraps a Runnable as a Task titled "Close Project" that cannot be cancelled, so a task dialog can
 * show a determinate progress bar straight away while runTask executes the wrapped work.
 */
package ui.utils;

import ui.frmwork.Task;

class CloseProjectWorkTask implements Task
{
    final Runnable runnable;
    
    CloseProjectWorkTask(final Runnable runnable) {
        super();
        this.runnable = runnable;
    }
    
    @Override
    public String getTaskTitle() {
        return "Close Project";
    }
    
    @Override
    public String getTaskInitialMessage() {
        return "Closing Project";
    }
    
    @Override
    public boolean canCancelTask() {
        return false;
    }
    
    @Override
    public void runTask() {
        this.runnable.run();
    }
    
    /**
     * Nothing to finish once the work returns; the int argument is ignored.
     */
    @Override
    public void endTask(final int n) {
    }
    
    @Override
    public boolean isIndeterminate() {
        return false;
    }
    
    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
