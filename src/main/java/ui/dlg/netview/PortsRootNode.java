/*
 * Top-level Ports node of the signal tree; its children and count are read from the owning model's
 * item list at call time, not from stored state.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.common.ListItem;
import ui.data.signal.Signal;

class PortsRootNode extends ListItem
{
    final SignalTreeModel owner;

    PortsRootNode(SignalTreeModel owner)
    {
        super();
        this.owner = owner;

        this.parent = ObjectType.PORTS;
        this.setName("Ports");
    }

    @Override
    public Collection getChildren()
    {
        // Builds a new list on every call; each item must be a Signal, or the cast throws.
        ArrayList portChildren = new ArrayList();
        Iterator iter =  owner.items.iterator();
        while(iter.hasNext())
        {
            Signal item = (Signal)iter.next();
            portChildren.add(item);
        }

        return portChildren;
    }

    @Override
    public int getCount()
    {
        return owner.getNumItems();
    }

}
