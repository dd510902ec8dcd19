/*
 * Runs a drop of the given entries at the given point as one task for the task framework. runTask
 * hands the entries and the drop coordinates to the waveform view's executive. The other methods
 * give a fixed title and initial message, refuse cancellation and turn off the indeterminate and
 * immediate progress display.
 */
package ui.views.waveform.namevalue;

import java.util.Collection;

import ui.frmwork.Task;

// Class: AddToWaveformTask
//

class AddToWaveformTask implements Task
{
    final Collection entries;
    final int dropX;
    final int dropY;
    final WaveformNameTree tree;

    AddToWaveformTask(WaveformNameTree t, Collection e, int dx, int dy)
    {
        tree = t;
        entries = e;
        dropX = dx;
        dropY = dy;
    }

    @Override
    public String getTaskTitle()
    {
        return "Add to Waveform";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Adding...";
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        // The whole drop happens in this one call, and canCancelTask returns false, so nothing
        // here checks for cancellation part way through.
        tree.waveformView.m_executive.drop(entries, dropX, dropY);
    }

    @Override
    public void endTask(int reason)
    {
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
