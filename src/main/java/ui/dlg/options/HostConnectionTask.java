/*
 * Background task that tests whether each listed host can be reached with the page's launch
 * command, then reports the outcome in a dialog owned by the page. runTask collects the host names
 * and calls ExperimentUtils.testHosts, which fills errorMessages and returns the failure count
 * kept in failedCount. endTask reads both fields to build an error or a success message, so it
 * relies on runTask having run first.
 */
package ui.dlg.options;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class HostConnectionTask extends BackgroundTask {
    private StringVector testedResults = new StringVector();

    private StringVector errorMessages = new StringVector();

    /**
     * Zero selects the success message in endTask.
     */
    private int failedCount;

    private ArrayList hosts;

    final RemoteHostsPage owner;

    /**
     * Constructs a task that tests for hosts connectivity.
     */
    public HostConnectionTask(RemoteHostsPage owner, ArrayList hosts) {
        super();
        this.owner = owner;
        this.hosts = hosts;
    }

    @Override
    public String getTaskTitle() {
        return "Testing Connections to Hosts";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Testing hosts...";
    }

    @Override
    public void runTask() {
        StringVector hostNames = new StringVector();
        for (Iterator iter = hosts.iterator();
             iter.hasNext();) {
            HostEntry h = (HostEntry) iter.next();

            hostNames.pushBack(h.m_name);
        }
        TaskStatus status = CommandsProcessor.getTaskStatus();
        failedCount = ExperimentUtils.testHosts(hostNames,
                owner.getLaunchCommand(), testedResults, errorMessages,
                status);

        // Set to DONE even when hosts fail; failures are reported through failedCount instead.
        status.setState(TaskStatus.DONE);
    }

    @Override
    public void endTask(int taskResult) {
        if (failedCount != 0) {
            int maxItemsListed = 10, itemsListed = 0;
            String prefix = "Connection test failed ";

            String msg;
            // Example: 2 of 3 hosts failing gives 'Connection test failed for 2 of 3 hosts:'
            // followed by one line per error; with a single host, its name is quoted instead of a
            // count.
            if (hosts.size() > 1)
                msg = prefix + "for " + failedCount + " of " + hosts.size()
                + " hosts:\n";
            else
                msg = prefix + "for host '"
                + ((HostEntry) hosts.get(0)).m_name + "':\n";

            for (StringIterator iter = errorMessages.createIter();
                 iter.hasNext(); ) {
                String hostMessage = iter.next();

                String host = "";
                // Lines are numbered (1), (2), and so on only when more than one host failed.
                if (failedCount > 1)
                    host += "(" + (itemsListed + 1) + ") ";
                host += hostMessage + "\n";
                msg += host;

                // At most 10 error lines are appended to the message.
                if (++itemsListed >= maxItemsListed) {
                    host += "etc.\n";
                    break;
                }
            }

            MessageDialogs.showMessage(owner, msg,
                    "Connection Test",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            String prefix = "Connection test passed ";
            String msg;
            // For several hosts the text gives a count, e.g. 'passed for 4 hosts'; for one host it
            // gives the name.
            if (hosts.size() > 1)
                msg = prefix + "for " + hosts.size() + " hosts";
            else
                msg = prefix + "for host '"
                + ((HostEntry) hosts.get(0)).m_name + "'";
            MessageDialogs.showMessage(owner, msg,
                    "Connection Test",
                    JOptionPane.INFORMATION_MESSAGE);
        }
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
