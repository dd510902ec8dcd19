/*
 * Background task that hands the command held by CompileSimlibDialog to NativeProxy.runCompSimLib,
 * with a fixed title and message and a determinate progress bar shown at once.
 */
package ui.dlg.simlib;

import ui.frmwork.NativeProxy;
import ui.views.messages.BackgroundTask;

/**
 *  Task that sends the command to the backend for execution.
 */
class CompileTask extends BackgroundTask
{
    /**
     * Used only to reach its dialog's command.
     */
    final CompileActionListener listener;

    CompileTask( CompileActionListener listener )
    {
        this.listener = listener;
    }

    /**
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    @Override
    public String getTaskTitle()
    {
        return "Compile Simulation Libraries";
    }


    /**
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage()
    {
        return "Compiling simulation libraries...";
    }


    /**
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask()
    {
        // CompileActionListener builds the command with buildCommand before starting this task;
        // runTask reads it when it runs.
        NativeProxy.runCompSimLib( listener.dialog.command );
    }


    /**
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate()
    {
        return false;
    }


    /**
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
