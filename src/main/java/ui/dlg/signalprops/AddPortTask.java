/*
 * Carries out the port creation set up in CreatePortsDialog as one task that cannot be cancelled.
 * runTask opens a command group and creates either a single port or a bus of ports. It then
 * applies each I/O property the user selected to all new ports and may place the first port on the
 * chosen package pin. It stores the results in the dialog's createdPorts and createdBus fields.
 * endTask reads those fields back, so it depends on runTask having filled them; it fires a
 * framework event and selects the new signals together with any differential partners.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.device.InTermType;
import ui.data.device.IoStandard;
import ui.data.device.OdtSetting;
import ui.data.device.OutTermType;
import ui.data.device.PackagePin;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;

class AddPortTask implements Task {

   /**
    * Port or bus name taken from the dialog's name field when OK was accepted.
    */
   final String name;

   final TerminalType direction;

   /**
    * When true, the port or bus is created as a differential pair; endTask then also selects the
    * partner signals.
    */
   final boolean diffPair;

   /**
    * Dialog whose widgets are read during runTask and whose createdPorts and createdBus fields are
    * written here.
    */
   final CreatePortsDialog dialog;

   /**
    * Only the name, direction and diff pair flag are captured here; the bus range, I/O properties,
    * pin and fixed flag are read from the dialog's widgets while runTask executes.
    */
   AddPortTask(CreatePortsDialog dialog, String name, TerminalType direction,
         boolean diffPair) {
      this.dialog = dialog;
      this.name = name;
      this.direction = direction;
      this.diffPair = diffPair;
   }

   public String getTaskTitle() {
      return "Add Port";
   }

   public String getTaskInitialMessage() {
      return "Adding Port...";
   }

   public boolean canCancelTask() {
      return false;
   }

   /**
    * Every command below goes into one command group, and the finally block closes that group even
    * when a command throws CommandFailedException.
    */
   public void runTask() throws CommandFailedException {
      PACommandsProcessor processor = (PACommandsProcessor) CommandsProcessor.sharedInstance();
      try {
         processor.startCommandGroup(dialog.view.getProject(), dialog.view.getDesign());
         PortCommands commands = new PortCommands();
         // A fresh list is assigned on every run, so endTask never sees ports left over from an
         // earlier use of the dialog.
         dialog.createdPorts = new ArrayList();
         // In bus mode the index range comes from the From and To spinners, which default to 0 and
         // 31. Every bit signal of the new bus goes into createdPorts, so the property calls below
         // apply to each bit.
         if (dialog.busCheck.isSelected()) {
            dialog.createdBus = commands.createPortBus(dialog.view.getProject(), dialog.view.getDesign(), name,
                  direction, ((Integer) dialog.fromSpinner.getValue()).intValue(),
                  ((Integer) dialog.toSpinner.getValue()).intValue(), diffPair);
            dialog.createdPorts.addAll(dialog.createdBus.collectBits());
         } else {
            Signal newSignal = commands.createPort(dialog.view.getProject(), dialog.view.getDesign(), name,
                  direction, diffPair);
            // createPort may return null. createdPorts then stays empty, the property calls
            // receive an empty list, and the isEmpty test below skips pin placement.
            if (newSignal != null) {
               dialog.createdPorts.add(newSignal);
            }
         }
         assert dialog.view.isFloorplan();
         Floorplan fp = dialog.view.getFloorplan();

         // Each property is set only when its combo has a selection; a null selection leaves that
         // property untouched on the new ports. The same pattern repeats for drive, slew, pull,
         // ODT, in_term and out_term.
         IoStandard iostd = dialog.ioStandardCombo.getSelectedIOStandard();
         if (iostd != null) {
            commands.setPortProperty(fp, "iostandard", iostd.toString(), dialog.createdPorts);
         }
         Integer drive = dialog.driveCombo.getSelectedDriveStrength();
         if (drive != null) {
            commands.setPortProperty(fp, "drive", drive.toString(), dialog.createdPorts);
         }
         SlewType slew = dialog.slewCombo.getSelectedSlewType();
         if (slew != null) {
            commands.setPortProperty(fp, "slew", slew.toString(), dialog.createdPorts);
         }
         PullType pull = dialog.pullCombo.getSelectedPullType();
         if (pull != null) {
            commands.setPortProperty(fp, "pulltype", pull.toString(), dialog.createdPorts);
         }
         OdtSetting odt = (OdtSetting) dialog.odtCombo.getSelectedOfType(OdtSetting.class);
         if (odt != null) {
            commands.setPortProperty(fp, "ODT", odt.toString(), dialog.createdPorts);
         }
         InTermType inTerm = dialog.inTermCombo.getSelectedInTermType();
         if (inTerm != null) {
            commands.setPortProperty(fp, "in_term", inTerm.toString(), dialog.createdPorts);
         }
         OutTermType outTerm = dialog.outTermCombo.getSelectedOutTermType();
         if (outTerm != null) {
            commands.setPortProperty(fp, "out_term", outTerm.toString(), dialog.createdPorts);
         }

         // Placement needs three things: a pin that resolves, an enabled pin field
         // (updateEnabledState disables it in bus mode), and at least one created port. Any signal
         // already on that pin is unplaced first, which carries out the replacement the user
         // accepted in validatePackagePin. Only the first created port is placed.
         PackagePin pin = dialog.view.getDevicePackage().getPinByName(dialog.pinField.getPinName());
         if (pin != null && dialog.pinField.isEnabled() && !dialog.createdPorts.isEmpty()) {
            SignalResolver resolver = fp.getNetlist().getSigTree();
            Signal signal = resolver.getSignalOfPin(fp, pin);
            if (signal != null) {
               new PortCommands().unplacePorts(fp, Collections.singleton(signal));
            }
            PortCommands.placePorts(fp, dialog.createdPorts.get(0), pin);
            // When the Fixed box is enabled but unchecked, fixPorts is called with false for the
            // placed port. This happens only if the port actually received a site.
            if (dialog.fixedCheck.isEnabled() && !dialog.fixedCheck.isSelected()) {
               if (fp.getSignalSite((Signal) dialog.createdPorts.get(0)) != null) {
                  PortCommands.fixPorts(fp, Collections.singleton((Signal) dialog.createdPorts.get(0)), false);
               }
            }
         }
      } finally {
         // Closing the group here keeps the group start and finish paired whether runTask succeeds
         // or throws.
         processor.finishCommandGroup();
      }
   }

   /**
    * status is not consulted. In bus mode the selection is the bus plus any differential partner
    * bus. Otherwise it is each created port followed by its diff pair signal, if any. The same
    * collection is passed to the event fired on the active design's floorplan and to the view's
    * selection.
    */
   public void endTask(int status) {
      SignalResolver resolver = dialog.view.getFloorplan().getNetlist().getSigTree();
      if (dialog.createdBus != null) {
         SignalBus diffPartner = resolver.getDiffPartner(dialog.createdBus);
         // When a partner exists, the partner bus comes first and the created bus second.
         Collection signals = diffPartner != null ? (Collection) Arrays
               .asList(new SignalBus[] { diffPartner, dialog.createdBus }) : (Collection) Collections
               .singleton(dialog.createdBus);
         FrameworkEvent e = new FrameworkEvent(303, this,
               signals);
              dialog.view.getProject().getActiveDesign().getFloorplan().fireEvent(e);
         dialog.view.getSelection().select(signals.iterator(), this);
      } else {
         List selected = new ArrayList();
         for (Signal signal: (ArrayList<Signal>) dialog.createdPorts) {
            selected.add(signal);
            Signal diffPartner = resolver.getDiffPairSignal(signal);
            if (diffPartner != null) {
               selected.add(diffPartner);
            }
         }
         FrameworkEvent e = new FrameworkEvent(303, this,
               selected);
              dialog.view.getProject().getActiveDesign().getFloorplan().fireEvent(e);
         dialog.view.getSelection().select(selected.iterator(), this);
      }
   }

   /**
    * No step count is reported, so the progress bar runs without a fixed end and is shown straight
    * away.
    */
   public boolean isIndeterminate() {
      return true;
   }

   public boolean showProgressBarImmediately() {
      return true;
   }
}
