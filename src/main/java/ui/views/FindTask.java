/*
 * Background task that runs a Tcl find command and, while it runs, captures warnings, critical
 * warnings and errors through a message listener registered with the shared MessageManager. When
 * the task ends, the listener is removed and the last captured message is shown as a warning. The
 * command is then stored on the current find tab, and the Show Tcl Command toggle is put back to
 * the state it had when the task was built.
 */
package ui.views;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.frmwork.debug.MessageManager;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.messages.Message2;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;

public class FindTask extends BackgroundTask {
    byte severityMask;
    final MessageListener messageFilter;
    private String tclCommand;
    private boolean savedShowTcl;
    final FindView view;

    public FindTask(final FindView view, String tclCommand) {
       super();
       // The three severity masks are combined into one bit mask for the listener's filter.
       this.severityMask = (byte)(MessageSeverity.warning.getMask() | MessageSeverity.critical_warning.getMask() | MessageSeverity.error.getMask());
       this.messageFilter = new MessageListener(this.severityMask);
       this.view = view;
       this.tclCommand = tclCommand;
       // Read at construction because endTask later calls setTclCommand, which runs updateToolbar
       // and resets the toggle to the current tab's panel state.
       this.savedShowTcl = view.showTclCmdButton.isSelected();
    }

    @Override
    public String getTaskTitle() {
       return "Find objects";
    }

    @Override
    public String getTaskInitialMessage() {
       return "Finding objects...";
    }

    @Override
    public boolean canCancelTask() {
       return false;
    }

    @Override
    public void runTask() {
       // The listener must be registered before the command runs so that its messages are caught;
       // endTask removes it.
       MessageManager.getInstance().addWriter(this.messageFilter);
       CommandsProcessor.sharedInstance().execTclCommand(this.tclCommand);
    }

    @Override
    public void endTask(int status) {
       MessageManager.getInstance().removeWriter(this.messageFilter);
       if (this.messageFilter.hasAnyMessages()) {
          ArrayList messages = this.messageFilter.getMessages();
          // Only the last collected message is shown, as a warning dialog.
          MessageDialogs.showMessageDialog(this.view.context.getTopLevelFrame(), ((Message2)messages.get(messages.size() - 1)).getMessage(), "Find", JOptionPane.WARNING_MESSAGE);
       }

       // The command goes to whichever tab is current when the task ends.
       this.view.setTclCommand(this.tclCommand);
       this.view.showTclCmdButton.setSelected(this.savedShowTcl);
    }
}
