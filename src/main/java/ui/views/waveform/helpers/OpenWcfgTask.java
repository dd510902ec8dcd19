/*
 * Wraps opening an existing waveform configuration file as a Task that cannot be cancelled and
 * shows indeterminate progress. WaveformHelper.openWcfg builds it after the already-open check and
 * starts it in a TaskDialog.
 */
package ui.views.waveform.helpers;

import ui.frmwork.Task;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * Task: Open waveform configuration
 */
class OpenWcfgTask implements Task {

    /**
     * Fixed at construction and passed unchanged to WaveformExecutive.openWcfg.
     */
    final String fileName;
    private static final String OPEN_TITLE = "Open Waveform Configuration";

    OpenWcfgTask(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getTaskTitle() {
        return OPEN_TITLE;
    }

    @Override
    public String getTaskInitialMessage() {
        return OPEN_TITLE;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        WaveformExecutive.openWcfg(fileName);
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
