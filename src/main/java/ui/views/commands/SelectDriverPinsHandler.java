/*
 * Selects every element connected to the selected nets and bus nets. It is enabled when the cursor
 * object is a net or a bus net. run gathers the connected elements of each selected net, and of
 * each bit of each selected bus net, and selects them all in one call.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.BusNet;
import ui.data.ahier.NetIter;
import ui.data.netlist.Net;
import ui.views.FloorplanContext;

public class SelectDriverPinsHandler extends FloorplanBaseCommand {

   public SelectDriverPinsHandler(FloorplanContext context) {
      super(context);
   }

   @Override
   protected boolean canRun() {
      // Only the cursor object is tested, not the whole selection.
      final Selectable selObj = viewContext.getSelection().getCursor();
      if (selObj != null) {
         return (selObj instanceof Net || selObj instanceof BusNet);
      }
      return false;
   }

   @Override
   public String getHandlerName() {
      return "SelectDriverPins";
   }

   @Override
   protected void run() {
      final ResourceItem[] types = new ResourceItem[] {ObjectType.NET, ObjectType.BUS_NET};
      final Collection selList = viewContext.getSelection().findObjectsOfTypes(types);
      final ArrayList outList = new ArrayList();
      // An element connected to several nets is added once per net, since ArrayList keeps
      // duplicates.
      for (Iterator it = selList.iterator(); it.hasNext(); ) {
         final Object inst = it.next();
         if (inst instanceof Net) {
            final Net inNet = (Net)inst;
            outList.addAll(inNet.getConnectedElement(viewContext.getNetlist()));
         } else if (inst instanceof BusNet) {
            final BusNet inNet = (BusNet)inst;
            // A bus net is expanded bit by bit, and each bit is treated as a single net.
            for (NetIter bit = inNet.bitIterator(); bit.hasNext();) {
               final Net net = (Net)bit.nextNet();
               outList.addAll(net.getConnectedElement(viewContext.getNetlist()));
            }
         }
      }
      // An empty result leaves the selection untouched.
      if (outList.size() > 0) {
         viewContext.getSelection().select(outList.iterator(), this);
      }
   }
}
