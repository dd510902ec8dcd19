/*
 * Runs as a background task and sends selector commands for a settings change: each added (cap,
 * ch) pair goes through addHbmChannelSelector, then each removed pair goes through
 * removeHbmChannelSelector, so all adds happen before any removal. Every list element must be a
 * Pair of two Integers, and a null list is skipped.
 */
package ui.views.activity;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.MonitorData;
import ui.utils.collection.couples.Pair;
import ui.views.messages.BackgroundTask;

public class ChannelUpdateTask extends BackgroundTask {

    private final HbmCell core;
    private final MonitorData monitorData;
    private ArrayList addedPairs;
    private ArrayList removedPairs;

    public ChannelUpdateTask(ArrayList addedPairs, ArrayList removedPairs,
                             HbmCell core, MonitorData monitorData) {
        this.addedPairs = addedPairs;
        this.removedPairs = removedPairs;
        this.core = core;
        this.monitorData = monitorData;
    }

    @Override
    public String getTaskTitle() {
        return "Add and/or Remove HBM Channel";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Add and/or Remove HBM Channel...";
    }

    @Override
    public void runTask() {
        // The number of commands is not reported, so progress is shown as indeterminate.
        CommandsProcessor.getTaskStatus().setDeterminate(false);
        if (addedPairs != null) {
            for (Object addedPair : addedPairs) {
                Pair pair = (Pair) addedPair;
                // The Pair's first value is passed as cap and its second as ch.
                int cap = (Integer) pair.getFirst();
                int ch = (Integer) pair.getSecond();
                HwCommands.addHbmChannelSelector(core, cap, ch);
            }
        }

        if (removedPairs != null) {
            for (Object removedPair : removedPairs) {
                Pair pair = (Pair) removedPair;
                int cap = (Integer) pair.getFirst();
                int ch = (Integer) pair.getSecond();
                HwCommands.removeHbmChannelSelector(core, cap, ch);
            }
        }
    }

    @Override
    public void endTask(int status) {
        super.endTask(status);
    }
}
