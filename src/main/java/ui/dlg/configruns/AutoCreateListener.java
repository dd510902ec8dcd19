/*
 * Starts automatic creation of configurations from the overlay link. It wraps an AutoCreateTask
 * around this listener and runs it through a TaskDialog as a long task.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

class AutoCreateListener implements ActionListener
{
    final ConfigurationsPanel panel;

    AutoCreateListener(ConfigurationsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AutoCreateTask task = new AutoCreateTask(this);
        TaskDialog d = new TaskDialog(task);
        d.startLongTask();
    }
}
