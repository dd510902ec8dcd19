/*
 * Background task that clears user-set switching activity on the object shown in a
 * PowerPropertiesPanel. runTask wraps a HierInstance or Net in a one-element vector and passes it
 * to SdcCommands with the project and floorplan; any other kind of object is left untouched. It
 * then recomputes the panel's power data. endTask re-enables the panel's reset button for any
 * status and refreshes the properties view only when the status is DONE.
 */
package ui.dlg.export2;

import ui.data.HierInstance;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetVector;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class ResetActivityTask extends BackgroundTask {

   final PowerPropertiesPanel owner;

   ResetActivityTask(PowerPropertiesPanel owner, ViewContext2 viewContext) {
      super(viewContext);

      this.owner = owner;
   }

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

      // An object that is neither an instance nor a net goes straight to the power recompute
      // below, and nothing is reset.
      if (owner.object instanceof HierInstance) {
         InstanceVector instances = new InstanceVector();
         instances.pushBack((HierInstance) owner.object);
         SdcCommands.resetSwitchingActivityInstances(owner.mainWindowContext.getProject(),
                 owner.mainWindowContext.getFloorplan(), instances);
      } else if (owner.object instanceof Net) {
         NetVector nets = new NetVector();
         nets.pushBack((Net) owner.object);
         SdcCommands.resetSwitchingActivityNets(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(),
                 nets);
      }

      // update view
      owner.powerData.compute();
   }

   @Override
   public void endTask(int status) {
      super.endTask(status);

      owner.resetButton.setEnabled(true);
      if (status == TaskStatus.DONE) {
         owner.mainWindowContext.getPropertiesView().refreshDialog();
      }
   }
}
