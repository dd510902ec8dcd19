/*
 * Background progress task that stays open until a Tcl event arrives and tallies error messages in
 * the meantime. runTask polls the finished flag once a second, and handleTclEvent sets it, so the
 * two share that flag. writeMessage counts error-severity messages and keeps the last one's text.
 * endTask detaches from the broker and shows one error dialog: the single error's own text, or a
 * count message when there were several.
 */
package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageWriter;
import ui.frmwork.debug.Message;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class TclTaskProgress extends BackgroundTask implements MessageWriter, HTclEventListener {

    private boolean finished = false;

    private String taskTitle;

    private int errorCount = 0;

    private String lastError;

    TclTaskProgress(final String title) {
        this.taskTitle = title;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskInitialMessage() {
        return taskTitle;
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        try {
            // The sleeping loop keeps the progress bar up until finished is set. The catch sits
            // outside the loop, so an interrupt ends the wait early.
            while (!finished) {
                Thread.sleep(1000);
            }
        }
        catch (Exception ignore) {
        }
    }

    public void endTask(final int status) {
        HTclEventBroker.sharedInstance().removeListener(this);

        // If the wait never finished but the tab exists, the dialog is parented to the tab's frame
        // and appears only if errors were counted.
        if (!finished && m_planAheadTab != null) {
            MessageManager.getInstance().removeWriter(this);
            if (errorCount > 0) {
                final String msg = "There were " + errorCount + " errors when executing Tcl commands. Please see Tcl console for more details.";
                // For example, errorCount 1 shows lastError itself, and 3 shows "There were 3
                // errors...".
                MessageDialogs.showMessageDialog(m_planAheadTab.getTopLevelFrame(), (errorCount == 1 ? lastError : msg), taskTitle, JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            // Otherwise the active main window becomes the parent, and the writer is detached here
            // only when there are errors to report.
            if (errorCount > 0) {
                MessageManager.getInstance().removeWriter(this);
                if (errorCount > 0) {
                    final String msg = "There were " + errorCount + " errors when executing Tcl commands. Please see Tcl console for more details.";
                    final MainWindow mw = PlanAhead.sharedInstance().getActiveMainWindow();
                    MessageDialogs.showMessageDialog(mw, (errorCount == 1 ? lastError : msg), taskTitle, JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    public boolean isIndeterminate() {
        return false;
    }

    public boolean showProgressBarImmediately() {
        return true;
    }

    public void handleTclEvent(final HTclEvent event) {
        HTclEventBroker.sharedInstance().removeListener(this);
        finished = true;
        // After marking finished, this handler blocks, polling once a second, until HSystem
        // reports that no long task is running.
        while (HSystem.isLongTaskRunning()) {
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException ignore) {
            }
        }
    }

    public void writeMessage(final Collection messageGroups) {
        Iterator groupIterator = messageGroups.iterator();
        while (groupIterator.hasNext()) {
            MessageVector group = (MessageVector) groupIterator.next();
            // Empty groups are skipped before an iterator is created.
            if (group.size() <= 0) {
                continue;
            }

            Iterator messageIterator = group.createIterator();
            while (messageIterator.hasNext()) {
                Message message = (Message) messageIterator.next();
                if (!message.getSeverity().isError()) {
                    continue;
                }
                // Messages that are not errors are ignored. For example, groups holding 1 and 2
                // errors give errorCount 3, with lastError taken from the final error of the
                // second group.
                errorCount++;
                lastError = message.getMessage();
            }
        }
    }
}
