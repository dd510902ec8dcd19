package ui.dlg.export2;

import ui.data.HierInstance;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetVector;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Background task that clears the switching activity set on the panel's current instance or net.
 */
class ResetActivityTask extends BackgroundTask {

   final PowerPropertiesPanel owner;

   ResetActivityTask(PowerPropertiesPanel owner, ViewContext2 viewContext) {
      super(viewContext);

      this.owner = owner;
   }

   /**
    * The reset is a single command and cannot be stopped partway.
    */
   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      return "Resetting Switching Activity...";
   }

   @Override
   public String getTaskTitle() {
      return "Power Properties";
   }

   @Override
   public void runTask() {
      super.runTask();

      // Only instances and nets can be reset. Any other object kind is skipped, but the view is
      // still refreshed.
      if (owner.m_obj instanceof HierInstance) {
         InstanceVector instances = new InstanceVector();
         instances.pushBack((HierInstance) owner.m_obj);
         SdcCommands.resetSwitchingActivityInstances(owner.projectWindow.getProject(),
                 owner.projectWindow.getFloorplan(), instances);
      } else if (owner.m_obj instanceof Net) {
         NetVector nets = new NetVector();
         nets.pushBack((Net) owner.m_obj);
         SdcCommands.resetSwitchingActivityNets(owner.projectWindow.getProject(), owner.projectWindow.getFloorplan(),
                 nets);
      }

      // update view
      owner.activityCalculator.refreshView();
   }

   /**
    * The apply button is enabled again whatever the outcome. Properties are reloaded only when the
    * task finished with DONE.
    */
   @Override
   public void endTask(int status) {
      super.endTask(status);

      owner.applyButton.setEnabled(true);
      if (status == TaskStatus.DONE) {
         owner.projectWindow.getPropertiesView().refreshProperties(false);
      }
   }
}
