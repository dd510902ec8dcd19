/*
 * A timer that restarts a read-only project on the Swing event thread once the project is idle. A
 * missing project or design manager, an unwritable working directory, or restart errors stop it
 * for good. A running command or a busy design manager only skips the current tick.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.debug.MessageSourceHandle;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.file.HFileUtils;

class ProjectCheckTimer2 extends HTimer
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ProjectCheckTimer2(MainWindow mainWindow, int delay, boolean repeats, boolean isResetable,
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
   if (mainWindow.m_project == null || mainWindow.m_project.getDesignMgr() == null)
   {
     setRepeats(false);
     stop();
     return;
   }

   // wcfg -- bail if command is still running
   if (HSystem.isCommandRunning() || mainWindow.m_project.getDesignMgr().isBusy())
   {
     // The timer is left running, so the check is tried again on the next tick when the timer
     // repeats.
     return;
   }

   // ensure user has write access otherwise ignore
   if (!HFileUtils.isWritable(HSystem.getWorkingDir()))
   {
     setRepeats(false);
     stop();
     return;
   }

   // ensure project is restartable, otherwise ignore
   if (MessageSourceHandle.hasErrors(mainWindow.m_project, "restart"))
   {
     setRepeats(false);
     stop();
     return;
   }

   // The timer is stopped before the restart is queued, so each timer queues at most one restart.
   setRepeats(false);
   stop();

   SwingUtilities.invokeLater(() -> {
     // These conditions are checked again on the event thread, because the project may have
     // closed, or a restart may have begun, since the timer fired.
     if (mainWindow.m_project != null && mainWindow.m_project.isReadOnly() &&
         !mainWindow.m_project.isRestartPending())
     {
       mainWindow.m_project.restart(mainWindow.getActiveTab());
     }
   });
 }

}
