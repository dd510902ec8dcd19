/*
 * Listens for Tcl events and updates the tab in response. Custom-command events rebuild the custom
 * toolbar; GUI events open the timing wizard or run source scripts. For open_project and
 * read_checkpoint commands it registers a message listener on command start, stored on the view,
 * and on finish unregisters it and shows the collected messages. A finished set_param reapplies
 * the startup action on the event thread.
 */
package ui.views.save;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.collections.StringVector;
import ui.dlg.newproject.ModalDialog;
import ui.frmwork.ScriptFileRunner;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventTypeLookup;
import ui.frmwork.tcltasksi;
import ui.utils.GuiUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.messages.MessageDialogHelper;

class TclEventHandler implements HTclEventListener {
   final PlanAheadTab view;

   TclEventHandler (PlanAheadTab view) {
      this.view = view;
   }


   protected void onCustomCommandAdd (HTclEvent event) {
      view.getToolbarMgr().updateCustomToolbar();
   }


   protected void onCustomCommandRemove (HTclEvent event) {
      view.getToolbarMgr().updateCustomToolbar();
   }


   @Override
   public void handleTclEvent (HTclEvent event) {
      final Object eventType = event.getType();
      // Any event whose type is not RDITclEventType must carry a TclEventTypeLookup, or the cast
      // in the else branch throws ClassCastException.
      if (eventType instanceof RDITclEventType) {
         final RDITclEventType rditEventType = (RDITclEventType)eventType;
         switch (rditEventType) {
            // Add custom tool bar
            case CUSTOM_COMMAND_ADD:
            case CUSTOM_COMMAND_REMOVE:
            case CUSTOM_COMMAND_ARG_ADD:
            case CUSTOM_COMMAND_ARG_REMOVE: {
               // Add or update custom toolbar
               view.getToolbarMgr().updateCustomToolbar();
               break;
            }
            case GUI_NPW: {
               ModalDialog wdlg = new ModalDialog(view.m_mainWindow);
               // The timer hides the dialog again after 10 seconds
               new HTimer(10000, new DialogCloseListener(this, wdlg), true, false, "PlanAheadTab GUI NPW Timer");
               // The DialogCloseListener built above hides wdlg and disposes the active task
               // dialog.
               TimingWizardDialog.open(wdlg);
               break;
            }
            case GUI_SOURCE_SCRIPT: {
               final StringVector source = new StringVector(event.getDataCPtr());
               // The event data is turned into a list of strings for the script runner.
               new ScriptFileRunner(view, source.toList());
               break;
            }
            default:
               break;
         }
      }
      else {
         final TclEventTypeLookup typeLookup = (TclEventTypeLookup)event.getType();
         switch (typeLookup) {
            case COMMAND_START: {
               final String taskName = tcltasksi.get_task_name(event.getDataCPtr());
               // True while a file is sourced without a source progress dialog
               final boolean scriptCommand = CommandsProcessor.sharedInstance().isSourcingFile() && (!CommandsProcessor.sharedInstance().isSourceProgressDialog() ||
                  !CommandsProcessor.sharedInstance().isSourceProgressDialog());
               // Prefix matching lets names that start with open_project or read_checkpoint
               // register too. The handle on the view pairs this start with the matching finish.
               if (taskName.startsWith("open_project") && !scriptCommand) {
                  view.openProjectHandle = MessageDialogHelper.registerMsgListener();
               }
               else if (taskName.startsWith("read_checkpoint") && !scriptCommand) {
                  view.checkpointHandle = MessageDialogHelper.registerMsgListener();
               }
                     
               // Runs for every command start, after any listener registration.
               GuiUtils.throwPendingError();
               break;
            }
            case COMMAND_FINISH: {
               String taskName = tcltasksi.get_task_name(event.getDataCPtr());

               // The non-null check skips finishes whose start registered nothing, such as script
               // commands.
               if (taskName.startsWith("open_project") && (view.openProjectHandle != null)) {
                  MessageDialogHelper.unregisterMsgListener(view.openProjectHandle);
                  SwingUtilities.invokeLater ( () -> {
                     // The lambda reads view.openProjectHandle when it runs, then clears it so the
                     // next open_project starts fresh.
                     MessageDialogHelper.showMessages(view, "opening project", view.openProjectHandle, true);
                     view.openProjectHandle = null;
                 } );
               }
               else if (taskName.startsWith("read_checkpoint") && (view.checkpointHandle != null)) {
                  MessageDialogHelper.unregisterMsgListener(view.checkpointHandle);
                  SwingUtilities.invokeLater ( () -> {
                     MessageDialogHelper.showMessages(view, "reading checkpoint", view.checkpointHandle, true);
                     view.checkpointHandle = null;
                 } );
               }
               else if (taskName.equals("set_param") || taskName.equals("common::set_param")) {
                  // The refresh is skipped only when a Tcl file is being sourced and regression
                  // non-robot mode is on.
                  if (!HSystem.isSourcingTclFile() || !HSystem.isRegressionNonRobotMode()) {
                     // Off the event thread the refresh blocks until it has run. Interruption and
                     // errors are only printed, so the event handling goes on.
                     if (!SwingUtilities.isEventDispatchThread()) {
                        try {
                           SwingUtilities.invokeAndWait(new ProjectTabRefreshRunnable(this));
                        }
                        catch (InterruptedException e) {
                           e.printStackTrace();
                        }
                        catch (InvocationTargetException e) {
                           e.printStackTrace();
                        }
                     }
                     else {
                        // Same logic as ProjectTabRefreshRunnable, run directly because this is
                        // already the event thread.
                        GuiUtils.applyStartupAction(view.getActiveProjectTab() != null ? view.getActiveProjectTab() : view, false);
                     }
                  }
               }
               break;
            }
            default:
               break;
         }
      }
   }

}
