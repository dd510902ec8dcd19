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
};
