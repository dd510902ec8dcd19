package ui.data;

import java.util.Collection;

import ui.data.ahier.Netlist;

/** Collects items of interest from a netlist.
 */

public interface
HierarchyCollector
   extends Selectable
{
   /** Returns the items of interest collected from the given netlist.
    */
   public Collection
   collectItems (Netlist netlist);

   /** Whether this object stands in the given netlist's hierarchy: it
    *  collects some item there.
    */
   public default boolean
   isInHierarchy (Netlist netlist)
   {
      Collection items = collectItems (netlist);
      return items != null && !items.isEmpty ();
   }
};
