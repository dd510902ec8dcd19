/*
 * Background task that writes the switching activity edited in a PowerPropertiesPanel back through
 * SdcCommands. runTask compares the panel's spinner values with the current values in four passes:
 * the object's main toggle rate and static probability, each paired IO net entry, the BRAM enable
 * and write-enable pins, and the GT receive-data pin. Only changed values produce commands. If any
 * command was sent, the panel reloads its object and recomputes its power data. endTask clears the
 * panel's applyInProgress flag and refreshes the properties view when the status is DONE.
 */
package ui.dlg.export2;

import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.BusTerminal;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.collections.BusTerminalVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.power.IoBitInfo;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.sdc.SdcCommands;
import ui.utils.NumberUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class SetActivityTask extends BackgroundTask {

   final PowerPropertiesPanel owner;

   SetActivityTask(PowerPropertiesPanel owner, ViewContext2 viewContext) {
      super(viewContext);

      this.owner = owner;
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public String getTaskInitialMessage() {
      return "Setting Switching Activity...";
   }

   @Override
   public String getTaskTitle() {
      return "Power Properties";
   }

   @Override
   public void runTask() {
      super.runTask();
      
      // Set by any pass that sends a command; it decides whether the panel is reloaded at the end.
      boolean changed = false;
      // only objects whose current values are valid can be updated
      if (owner.object != null && owner.getToggleRate(owner.object) != -1.0F && owner.getToggleRate(owner.object) != Float.MIN_VALUE
              && owner.getStaticProbability(owner.object) != -1.0F && owner.getStaticProbability(owner.object) != Float.MIN_VALUE) {
         // A change to the toggle rate, the static probability or the hierarchy option is enough
         // to resend both values together.
         boolean rateChanged = owner.isToggleModified();
         boolean activityChanged = owner.valueChanged(owner.staticProbabilitySpinner.getFloatValue(), owner.object);
         if (rateChanged || activityChanged || owner.isHierarchyModified()) {

            // The override flag is taken from the hierarchy checkbox only while that checkbox is
            // visible; otherwise false is sent.
            applyToObject(owner.toggleRateSpinner.getFloatValue(), owner.staticProbabilitySpinner.getFloatValue(),
                    owner.hierarchyCheckBox.isVisible() ? owner.hierarchyCheckBox.isSelected() : false);
            changed = true;
         }
      }

      // update paired net entries
      if (owner.hasPairEntries()) {
         // Each pair links a spinner to an IO bit, and the spinner's value is compared with the
         // bit's net.
         for (Pair pair : (ArrayList<Pair>) owner.pairList) {
            Float newValue = ((FloatSpinner) pair.getFirst()).getFloatValue();
            Net net = ((IoBitInfo) pair.getSecond()).getNet();
            if (owner.valueChanged(newValue, net)) {
               NetVector nets = new NetVector();
               nets.pushBack(net);
               // The net keeps its current toggle rate and gets the spinner value as its new
               // static probability, with override off.
               SdcCommands.setSwitchingActivityNetNew(owner.mainWindowContext.getProject(),
                    owner.mainWindowContext.getFloorplan(), owner.getToggleRate(net), newValue.floatValue(), false, nets);
               changed = true;
            }
         }
      }

      // update bram stuff
      if (owner.isBramSelected()) {
         // The BRAM pass assumes the panel's object is a HierInstance; the cast throws otherwise.
         InstanceVector instances = new InstanceVector();
         instances.pushBack((HierInstance) owner.object);

         boolean overrideExisting = owner.hierarchyCheckBox.isVisible() ? owner.hierarchyCheckBox.isSelected() : false;
         boolean isAEnChanged = false;
         boolean isBEnChanged = false;
         boolean isAWeChanged = false;
         boolean isBWeChanged = false;

         // In each spinner list, entry 0 is compared with the pin's toggle rate and entry 1 with
         // its static probability.
         ArrayList list = (ArrayList) owner.bramSpinnerMap.get("bram_enable");
         Float valueA = ((FloatSpinner) list.get(0)).getFloatValue();
         // A nonzero result from compareFloats means the spinner value differs from the current
         // pin value.
         if (NumberUtils.compareFloats(valueA.floatValue(), owner.powerData.getPinToggleRate((HierInstance) owner.object, "bram_enable")) != 0) {
            isAEnChanged = true;
         }
         Float valueB = ((FloatSpinner) list.get(1)).getFloatValue();
         if (NumberUtils.compareFloats(valueB.floatValue(), owner.powerData.getPinStaticProbability((HierInstance) owner.object, "bram_enable")) != 0) {
            isBEnChanged = true;
         }

         ArrayList writeList = (ArrayList) owner.bramSpinnerMap.get("bram_wr_enable");
         Float writeValueA = ((FloatSpinner) writeList.get(0)).getFloatValue();
         if (NumberUtils.compareFloats(writeValueA.floatValue(), owner.powerData.getPinToggleRate((HierInstance) owner.object, "bram_wr_enable")) != 0) {
            isAWeChanged = true;
         }
         Float writeValueB = ((FloatSpinner) writeList.get(1)).getFloatValue();
         if (NumberUtils.compareFloats(writeValueB.floatValue(),
                 owner.powerData.getPinStaticProbability((HierInstance) owner.object, "bram_wr_enable")) != 0) {
            isBWeChanged = true;
         }

         // update enable values
         if ((isAEnChanged) || (isBEnChanged)) {
            // Both values are sent whenever either one changed; an unchanged value is simply
            // written again.
            SdcCommands.setSwitchingActivityTypeNew(owner.mainWindowContext.getProject(),
                 owner.mainWindowContext.getFloorplan(), valueA.floatValue(), valueB.floatValue(),
                 overrideExisting, "bram_enable", instances);
            changed = true;
         }
         // update write enable values
         if ((isAWeChanged) || (isBWeChanged)) {
            SdcCommands.setSwitchingActivityTypeNew(owner.mainWindowContext.getProject(),
                 owner.mainWindowContext.getFloorplan(), writeValueA.floatValue(), writeValueB.floatValue(),
                 overrideExisting, "bram_wr_enable", instances);
            changed = true;
         }

      }

      // update GT stuff
      if (owner.isGtSelected()) {

         // Like the BRAM pass, the GT pass casts the panel's object to HierInstance.
         InstanceVector instances = new InstanceVector();
         instances.pushBack((HierInstance) owner.object);

         boolean overrideExisting = owner.hierarchyCheckBox.isVisible() ? owner.hierarchyCheckBox.isSelected() : false;
         boolean isRxChanged = false;

         ArrayList list = (ArrayList) owner.transceiverSpinnerMap.get("gt_rxdata");
         Float valueA = ((FloatSpinner) list.get(0)).getFloatValue();
         if (NumberUtils.compareFloats(valueA.floatValue(),
                 owner.powerData.getPinToggleRate((HierInstance) owner.object, "gt_rxdata")) != 0) {
            isRxChanged = true;
         }
         // The static probability is compared inside the condition below instead of through its
         // own flag, with the same effect.
         Float valueB = ((FloatSpinner) list.get(1)).getFloatValue();

         // update Rx data values
         if (isRxChanged || NumberUtils.compareFloats(valueB.floatValue(),
                 owner.powerData.getPinStaticProbability((HierInstance) owner.object, "gt_rxdata")) != 0) {
            SdcCommands.setSwitchingActivityTypeNew(owner.mainWindowContext.getProject(),
                 owner.mainWindowContext.getFloorplan(), valueA.floatValue(), valueB.floatValue(),
                 overrideExisting, "gt_rxdata", instances);
            changed = true;
         }
      }

      // update GUI
      if (changed) {
        // The panel reloads its object before the power data is recomputed.
        owner.setObject(owner.object);
        owner.powerData.compute();
      }
   }

   @Override
   public void endTask(int status) {
      super.endTask(status);

      // The flag is cleared for every status, so another apply can start even after a failed run.
      owner.applyInProgress = false;

      if (status == TaskStatus.DONE) {
         owner.mainWindowContext.getPropertiesView().refreshDialog();
      }
   }

   /**
    * Maps a master cell name to a primitive type by substring, and the order of the tests matters.
    * For example, a name containing RAMB18 also contains RAM but returns bram, because that test
    * comes first. A name that matches nothing returns an empty string.
    */
   String getPrimitiveType(HierInstance obj) {
      if (obj.getMasterCellName().contains("FD")) {
         return "register";
      } else if (obj.getMasterCellName().contains("LUT")) {
         return "lut";
      } else if (obj.getMasterCellName().contains("SRL")) {
         return "shift_register";
      } else if (obj.getMasterCellName().contains("RAMB36") || obj.getMasterCellName().contains("RAMB18")) {
         return "bram";
      } else if (obj.getMasterCellName().contains("RAM")) {
         return "lut_ram";
      } else if (obj.getMasterCellName().contains("DSP")) {
         return "dsp";
      } else if (obj.getMasterCellName().contains("GT")) {
         return "gt_txdata";
      } else {
         return "";
      }
   }

   /**
    * Sends the values with the command that fits the object's kind: instance, net, signal
    * terminal, bus terminal, or a name-based fallback.
    */
   private void applyToObject(Float valueA, Float valueB, boolean overrideExisting) {
      if (owner.object instanceof HierInstance) {
         InstanceVector instances = new InstanceVector();
         instances.pushBack((HierInstance) owner.object);
         SdcCommands.setSwitchingActivityTypeNew(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(), valueA.floatValue(),
              valueB.floatValue(), overrideExisting, getPrimitiveType((HierInstance) owner.object), instances);
      } else if (owner.object instanceof Net) {
         NetVector nets = new NetVector();
         nets.pushBack((Net) owner.object);
         SdcCommands.setSwitchingActivityNetNew(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(), valueA.floatValue(),
              valueB.floatValue(), overrideExisting, nets);
      } else if (owner.object instanceof Signal) {
         TerminalVector nets = new TerminalVector();
         nets.pushBack(((Signal) owner.object).getTerm());
         SdcCommands.setSwitchingActivityTermNew(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(), valueA.floatValue(),
              valueB.floatValue(), overrideExisting, nets);
      } else if (owner.object instanceof SignalBus) {
         Netlist netlist = owner.mainWindowContext.getNetlist();
         // The bus is looked up by name in the netlist's top view. If it is not found, nothing is
         // sent for it.
         BusTerminal busTerminal = netlist.findBusTerminal(((SignalBus) owner.object).getName(), netlist.getTopView2());
         if (busTerminal != null) {
            BusTerminalVector objects = new BusTerminalVector();
            objects.pushBack(busTerminal);
            SdcCommands.setSwitchingActivityBusNew(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(),
                 valueA.floatValue(), valueB.floatValue(), overrideExisting, objects);
         }
      } else {
         // Any other kind of object is addressed by the panel's display name for it.
         StringVector names = new StringVector();
         names.pushBack(owner.getDisplayName(owner.object));
         SdcCommands.setNewSwitchingActivity(owner.mainWindowContext.getProject(), owner.mainWindowContext.getFloorplan(),
              valueA.floatValue(), valueB.floatValue(), overrideExisting, names);
      }
   }
}
