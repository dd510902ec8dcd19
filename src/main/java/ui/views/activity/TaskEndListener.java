package ui.views.activity;

import java.awt.Component;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;

class TaskEndListener implements TaskEndedListener {

    /**
     * Component to refresh when the task ends.
     */
    final Component parent;

    TaskEndListener(Component parent) {
        this.parent = parent;
    }

    /**
     * A failed task skips the refresh; any other status refreshes the parent only when it is an
     * ChannelSelectorPanel.
     */
    @Override
    public void taskEnded(int status) {
        if (status != TaskStatus.FAILED && parent instanceof ChannelSelectorPanel) {
            ChannelSelectorPanel panel = (ChannelSelectorPanel) parent;
            panel.refreshState();
        }
    }
}
