/*
 * Wraps creation of a new waveform configuration as a Task that cannot be cancelled and shows
 * indeterminate progress. WaveformHelper.startNewWcfg starts it through a TaskDialog, runTask
 * calls WaveformExecutive.newWcfg, and endTask does nothing.
 */
package ui.views.waveform.helpers;

import ui.frmwork.Task;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * Task: New waveform configuration
 */
class NewWcfgTask implements Task {

    private static final String NEW_TITLE = "New Waveform Configuration";

    @Override
    public String getTaskTitle() {
        return NEW_TITLE;
    }

    @Override
    public String getTaskInitialMessage() {
        return NEW_TITLE;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        WaveformExecutive.newWcfg();
    }

    @Override
    public void endTask(int status) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
