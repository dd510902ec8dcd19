package ui.views.runGadget;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.frmwork.debug.ProcessGroup;
import ui.views.crossprobe.MessagePanel;
import ui.views.crossprobe.MessageSeverity;
import ui.views.gadget.Task;

/**
 * An action listener to bring up the messages.
 */
class ShowMessagesAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newSeverity
    *           The status that triggered the message.
    */
   ShowMessagesAction(final RunGadgetPanel newOwner,
         final MessageSeverity newSeverity) {
      owner = newOwner;
      severity = newSeverity;
   }

   @Override
   public void run() {
      // The message panel is reached through the owner's main window; the cast assumes that window
      // is a MainWindow, otherwise a ClassCastException is thrown.
      final MessagePanel messagePanel = ((MainWindow) owner.tab.getBaseTab()
            .getMainWindow()).getPlanAheadTab().getMessagePanel();
      if (messagePanel != null) {
         // Only the filter matching the triggering severity is switched on; the last three filters
         // are always off, so every other severity is hidden.
         messagePanel.setSeverityFilters(MessageSeverity.error == severity, 
               MessageSeverity.critical_warning == severity,
               MessageSeverity.warning == severity, 
               false, false, false);

         // Group selection is deferred to a later event so it runs after the filter change has
         // been handled; synthesis runs select the synthesis group, all others the implementation
         // group.
         SwingUtilities.invokeLater(() -> {
            messagePanel.getTable().selectGroup((owner.synthRun ? ProcessGroup.SYNTH_GROUP : ProcessGroup.IMPL_GROUP).getName());
         });
      }
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The message severity that triggered the message.
    */
   final MessageSeverity severity;
}
