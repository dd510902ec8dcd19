/*
 * Popup action that adds the unconnected objects of the selection to the scratch pad. It is its
 * own NetlistFilter. The constructor uses the filter to decide whether the action is enabled.
 * actionPerformed expands the selection, converts it to netlist objects and resolves them through
 * the same filter before adding them. The type branches in accept decide what counts as
 * unconnected for pins, ports, signals, buses, nets and instances.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.Netlist;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.Terminal;
import ui.data.netlist.NetlistFilter;
import ui.data.netlist.NetlistResolver;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

/**
 * Popup action that adds the unconnected objects of the view's selection to the scratch pad: pins
 * and ports without a net, nets that connect no pin, and instances none of whose pins is
 * connected.
 */
class AddUnconnectedAction extends AbstractAction implements NetlistFilter {
   final ScratchPad scratchPad;

   AddUnconnectedAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.add_unconnected"); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, "Add unconnected objects to ScratchPad"); //$NON-NLS-1$
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.ScratchPad_ADD_UNCONNECTED_OBJECTS_TO_SCRATCHPAD));
      putValue(Action.NAME, "Add Unconnected Objects to ScratchPad"); //$NON-NLS-1$

      // Enabled while the selection holds an unconnected object that is not shown yet
      setEnabled(scratchPad.isAddableToNetlist(scratchPad.view.getSelection().getSelectedSet(), this)
         && !HSystem.isLongTaskRunning());
   }

   @Override
   public boolean accept(Object object) {
      // The netlist is fetched on every call, so each test runs against the floorplan's current
      // netlist.
      Netlist netlist = scratchPad.view.getFloorplan().getNetlist();
      if (object instanceof AHInstTerm) {
         // An instance pin counts as unconnected when the netlist maps it to no net.
         return netlist.getNet((AHInstTerm) object) == null;
      } else if (object instanceof Terminal) {
         return ((Terminal) object).getNet() == null;
      } else if (object instanceof Signal) {
         return !((Signal) object).isConnected();
      } else if (object instanceof SignalBus) {
         return !((SignalBus) object).isConnected();
      } else if (object instanceof AHNet) {
         // A net is accepted when it connects no instance in this netlist, even if it still has
         // other attachments.
         return ((AHNet) object).getConnectedInsts(netlist).isEmpty();
      } else if (object instanceof AHInstance) {
         // An instance is accepted only if none of its pins has a net. Example: with three pins
         // where the second has a net, the loop returns false at the second pin. An instance with
         // no pins falls through to true.
         AHInstTermIter pins = ((AHInstance) object).createInstTermIter();
         while (pins.hasNext()) {
            AHInstTerm pin = pins.nextInstTerm();
            // Null pins from the iterator are skipped, not treated as connected.
            if (pin != null && netlist.getNet(pin) != null) {
               return false;
            }
         }
         return true;
      }
      // Any other type is rejected, so only the branches above can pass the filter.
      return false;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The selection is expanded by the floorplan first. That way resolving sees the objects
      // behind a selected group, not the group itself.
      Object selected = scratchPad.view.getFloorplan().expandSelection(scratchPad.view.getSelection().getSelectedSet());
      // Only objects that pass accept reach addObjects.
      scratchPad.addObjects(NetlistResolver.resolve(scratchPad.view.getFloorplan().toNetlistObjects(selected), this));
   }
}
