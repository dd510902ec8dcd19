/*
 * Timer that keeps polling while a command runs, then stops itself and queues, on the event
 * thread, the active tab's go-to-I/O-design handler. A missing project ends the polling at once
 * and runs nothing.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.BaseTab;

/**
 * Opens the I/O planning design of an I/O planning project once no command is running any more.
 */
class ComponentInstance extends HTimer
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 ComponentInstance(MainWindow mainWindow, int delay, boolean repeats, boolean isResetable,
                         String assocObjectId)
 {
   super(delay, repeats, isResetable, assocObjectId);
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void timerActionPerformed()
 {
   // No project means there is nothing to open, so the timer is stopped for good instead of
   // retrying.
   if (mainWindow.m_project == null)
   {
     setRepeats(false);
     stop();
     return;
   }
   // Retries on the next tick while a command is running.
   if (HSystem.isCommandRunning())
   {
     return;
   }

   setRepeats(false);
   stop();

   SwingUtilities.invokeLater(() -> {
     BaseTab tab = mainWindow.getActiveTab();
     CommandHandler handler = tab == null ? null : tab.findCommand(ActionCommand.GOTO_IO_DESIGN);
     // The project is checked again because it may have closed between the tick and the queued
     // run; with no active tab or no handler, nothing runs.
     if (mainWindow.m_project != null && handler != null)
     {
       handler.runCommand();
     }
   });
 }

}
