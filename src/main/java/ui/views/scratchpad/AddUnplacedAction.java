/*
 * Popup action that adds the unplaced or unrouted objects of the selection to the scratch pad. It
 * is its own NetlistFilter, as AddUnconnectedAction is. The constructor uses the filter to decide
 * whether the action is enabled. At click time the expanded selection is converted and resolved
 * through the filter, and the result is added.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.HierInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.RoutingState;
import ui.data.fed.RouteApi;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetlistFilter;
import ui.data.netlist.NetlistResolver;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

/**
 * Popup action that adds the unplaced or unrouted objects of the view's selection to the scratch
 * pad: instances without a placement, and nets or pins that are not routed, or only partly.
 */
class AddUnplacedAction extends AbstractAction implements NetlistFilter {
   final ScratchPad scratchPad;

   AddUnplacedAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.add_unplaced_unrouted"); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, "Add unplaced or unrouted objects to ScratchPad"); //$NON-NLS-1$
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.ScratchPad_ADD_UNPLACED_OR_UNROUTED_OBJECTS));
      putValue(Action.NAME, "Add Unplaced or Unrouted Objects to ScratchPad"); //$NON-NLS-1$

      // Enabled while the selection holds an unplaced or unrouted object that is not shown yet
      setEnabled(scratchPad.isAddableToNetlist(scratchPad.view.getSelection().getSelectedSet(), this)
         && !HSystem.isLongTaskRunning());
   }

   @Override
   public boolean accept(Object object) {
      // The route API comes from the floorplan on each call, so routing states are read fresh.
      RouteApi routeApi = scratchPad.view.getFloorplan().getRouteApi();
      if (object instanceof HierInstance) {
         // HierInstance is tested before the netlist types, so placement alone decides for
         // hierarchical instances.
         return !((HierInstance) object).isPlaced();
      } else if (object instanceof AHNet) {
         RoutingState state = routeApi.getNetRoutingState((AHNet) object);
         // Four states count as unrouted. Any other state, null included, is rejected by these
         // equality tests, so a fully routed net is never added.
         return state == RoutingState.NOT_ROUTED || state == RoutingState.PARTIALLY_ROUTED
            || state == RoutingState.PARTIAL_ANTENNAS || state == RoutingState.PARTIAL_CONFLICTS;
      } else if (object instanceof InstTerm) {
         // A pin passes when the route API reports it as not routed.
         return !routeApi.isRouted((InstTerm) object);
      }
      // Any other type is rejected.
      return false;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Same pipeline as the unconnected action. It expands, converts to netlist objects, filters
      // with accept and adds what is left.
      Object selected = scratchPad.view.getFloorplan().expandSelection(scratchPad.view.getSelection().getSelectedSet());
      scratchPad.addObjects(NetlistResolver.resolve(scratchPad.view.getFloorplan().toNetlistObjects(selected), this));
   }
}
