/*
 * Base for IP commands: visible only in RTL projects, with a shared buffer of failure messages and
 * helpers for reporting failures and warning about read-only IPs. reportFailure shows a dialog
 * only when the status is FAILED, using the first buffered message or a generic one, and then
 * clears the buffer.
 */
package ui.views.ipactions;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.design.SourceFile;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Base class for IP command handlers that defines IP specific methods
 */
public abstract class IPCommandHandler extends ViewCommand {

    /**
     * Subclasses append messages here; the buffer is replaced only after a FAILED report, so
     * messages left by other outcomes remain for the next report.
     */
    protected StringVector failureMessages = new StringVector();

    public IPCommandHandler(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canShow() {
        return m_project.isRtlDesign();
    }

    protected void reportFailure(int result, String title) {

        if (result == TaskStatus.FAILED) {
            // display failure message in the dialog...
            StringIterator iter = failureMessages.createIter();
            // Only the first buffered message is shown; with none, a title such as Upgrade IP
            // yields the text Upgrade IP failed.
            String msg = iter.hasNext() ? iter.next() : title + " failed.";
            MessageDialogs.showTypedMessage(getProjectTab().getMainWindow(), msg, title, JOptionPane.ERROR_MESSAGE);

            failureMessages = new StringVector();
        }
    }

    /**
     * Check if an IP is read-only
     * @return True if not read-only, false otherwise.
     */
    static public boolean checkNotReadOnly(MainWindow window, SourceFile src) {
        if (src.isReadOnly()) {
            MessageDialogs.showTypedMessage(
                    window,
                    "IP '" + getNameWithoutExtension(src) + "' is read-only. " +
                            "To save your work, please use the 'File | Save Project As...' command first.",
                    "Read-Only IP",
                    JOptionPane.WARNING_MESSAGE);
            return false;

        }

        return true;
    }

    private static String getNameWithoutExtension(SourceFile src) {
        String name = src.getName();
        // Strips from the last dot only when it is past the first character: fifo.xci gives fifo,
        // a.b.xci gives a.b, and .xci stays as it is.
        int dot = name.lastIndexOf(".");
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }
}
