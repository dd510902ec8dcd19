/*
 * Background task that applies the probe assignments held by the owner's table to the design and
 * then refreshes routing. When the new physical optimisation is in use, all channel and net pairs
 * are gathered into native vectors and applied in one native call. Otherwise each channel's
 * terminal is disconnected from its current net and connected to the target net through Tcl
 * commands, grouped into one command group when several probes change. Cancellation is checked
 * before each channel, and if the task fails or is cancelled after issuing a command, endTask runs
 * undo.
 */
package ui.dlg.connectprobes;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.TclCommands;
import ui.data.Floorplan;
import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugChannelVector;
import ui.data.common.TaskExitStatus;
import ui.data.netlist.InstTerm;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.sdccmdsi;
import ui.utils.HSystem;
import ui.views.fed.util.FedUtils;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ReplaceProbesTask extends BackgroundTask {
   public void runTask() {
      addMsgListener(false);
      Floorplan firstTime = this.owner.view.getFloorplan();
      CommandsProcessor cmdProcessor = CommandsProcessor.sharedInstance();
      boolean started = false;
      Map probeMap = this.owner.probeTable.getProbeMap();
      if (HSystem.useNewPhysOpt()) {
         DebugChannelVector debugChannels = new DebugChannelVector();
         NetVector nets = new NetVector();

         // Cancelling here stops the gathering early, and the check after the loop then skips the
         // native call, so no partial set is applied.
         for (DebugChannel debugChannel : (Set<DebugChannel>)probeMap.keySet()) {
            TaskDialog.ensureInitialized();
            if (TaskDialog.getActiveDialog().getTaskStatus().isCanceled()) {
               break;
            }

            AHNet net = (AHNet)probeMap.get(debugChannel);
            debugChannels.pushChannel(debugChannel);
            nets.pushBack(net);
         }

         // All assignments are handed to the native side in a single call
         TaskDialog.ensureInitialized();
         if (!TaskDialog.getActiveDialog().getTaskStatus().isCanceled()) {
            this.commandIssued = true;
            sdccmdsi.SDCCommands_modifyDebugPortDict(debugChannels.getCPtr(), nets.getCPtr());
         }
      } else {
         try {
            // A group is opened up front only when none is pending and more than one probe
            // changes, so the whole batch can be undone as one command.
            if (!cmdProcessor.isStartGroupPending() && probeMap.size() > 1) {
               started = true;
               cmdProcessor.startCommandGroup();
            }

            for (DebugChannel debugChannel : (Set<DebugChannel>)probeMap.keySet()) {
               TaskDialog.ensureInitialized();
               if (TaskDialog.getActiveDialog().getTaskStatus().isCanceled()) {
                  // Returning from inside try still runs the finally block, so a group this task
                  // opened is closed on cancel.
                  return;
               }

               AHNet netTarget = (AHNet)probeMap.get(debugChannel);
               InstTerm theTerm = debugChannel.getInstTerm();
               AHNet theTermNet = theTerm.getNet();
               // A terminal already on a net is disconnected first; if no group is pending yet,
               // one is opened for this pair.
               if (theTermNet != null) {
                  if (!cmdProcessor.isStartGroupPending()) {
                     started = true;
                     cmdProcessor.startCommandGroup();
                  }

                  Collection termConn = new HashSet();
                  termConn.add(theTermNet);
                  termConn.add(theTerm);
                  this.commandIssued = true;
                  TclCommands.disconnectNets(firstTime, termConn);
               }

               Map modifications = new HashMap();
               // Each channel's terminal is connected to its target net in a separate connectNets
               // call.
               modifications.put(netTarget, Collections.singleton(theTerm));
               this.commandIssued = true;
               TclCommands.connectNets(firstTime, modifications);
            }
         } finally {
            // Only a group that this task opened is finished here; a group opened by a caller is
            // left to that caller.
            if (started) {
               cmdProcessor.finishCommandGroup();
            }

         }
      }
   }

   public void endTask(int exitStatus) {
      // Only the failed and cancelled outcomes are rolled back, and only when this task issued a
      // command; "undo" reverts the last command group.
      if (this.commandIssued && (exitStatus == TaskExitStatus.FAILED || exitStatus == TaskExitStatus.CANCELED)) {
         CommandsProcessor.sharedInstance().executeCmdLine("undo");
      }

      super.endTask(exitStatus);
      // Routing is refreshed later on the Swing event thread, after the base class has ended the
      // task.
      SwingUtilities.invokeLater(() -> {
         FedUtils.updateRouting(this.owner.view);
      });
   }

   public boolean isIndeterminate() {
      return true;
   }

   public boolean showProgressBarImmediately() {
      return false;
   }

   public void showMessages(PlanAheadTab theView, String cmd) {
      // Messages are shown only when a view exists and the listener gathered errors or warnings.
      if (theView != null && this.m_msgListener != null && (this.m_msgListener.hasErrorMessages() || this.m_msgListener.hasWarningMessages())) {
         CriticalMessagesDialog msgDlg = new CriticalMessagesDialog(theView.getTopLevelFrame(), theView, this.getUserPreference(), this.m_msgListener, cmd);
         msgDlg.showDialog();
      }

   }

   public boolean canCancelTask() {
      return true;
   }

   public String getTaskInitialMessage() {
      return "Connecting probes...";
   }

   public String getTaskTitle() {
      return "Replace Debug Probes";
   }

   ReplaceProbesTask(ConnectProbesDialog owner, ViewContext view) {
      super(view);
      this.owner = owner;
   }

   final ConnectProbesDialog owner;
   /**
    * Volatile because runTask sets it on the task's thread while endTask may read it on another
    * thread.
    */
   private volatile boolean commandIssued = false;
}
