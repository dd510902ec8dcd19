/*
 * Checks in the background whether the project's configurations are valid for its partition
 * definitions. It updates the active design, gets the design graph of the default source set, and
 * collects the names of invalid configurations. If any are found, it shows one error dialog on the
 * event thread.
 */
package ui.dlg.configruns;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.partition.PartitionMgr;
import ui.utils.swing.MessageDialogs;

class PartitionValidationTask implements Runnable
{
    final ConfigurationsPanel panel;

    PartitionValidationTask(ConfigurationsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        PartitionMgr mgr = panel.context.getProject().getPartitionMgr();
        DesignGroup group =
            panel.context.getProject().getDesignMgr().getDefaultSrcSet();
        // The active design is updated before the graph is requested, so the check works on the
        // current design.
        panel.context.getProject().updateActiveDesign();
        DesignFactory desFactory =
            panel.context.getProject().getDesignMgr().getGraph(group);
        // Without a graph there is no check and no message.
        if (desFactory == null)
            return;

        StringVector invalidConfigs = new StringVector();

        // invalidConfigs is filled in by this call; an empty vector means every configuration
        // passed.
        PartitionCommands.areConfigurationsValid(
                panel.context.getProject(), mgr, desFactory, invalidConfigs);

        if (invalidConfigs.size() > 0) {
            StringIterator i = invalidConfigs.createIter();

            final StringBuilder bldr = new StringBuilder();

            while (i.hasNext()) {
                // Names are separated by tabs, leaving a trailing tab. For example, "a" and "b"
                // become "a\tb\t".
                bldr.append(i.next()).append("\t");
            }

            // This runs on a plain worker thread, so the dialog is handed to the event thread.
            // bldr is final so the lambda can capture it.
            SwingUtilities.invokeLater(() -> {
                String msg1 = "Partition definition instances are not valid for the below : \n";
                String msg2 = bldr.toString();
                MessageDialogs.showMessage(
                    panel.context.getTopLevelFrame(), msg1 + msg2,
                    "Invalid Partition Instances",
                    JOptionPane.ERROR_MESSAGE);});
        }
    }
}
