/*
 * Builds the right-click menu for the debug nets tree and decides what its disconnect and
 * remove-from-unassigned items do and when they show. It reads two maps the panel fills while
 * rebuilding its table: groupedSources, from a bus to its set of debug ports, and netToChannel,
 * from a net to its debug channel. A selected bus or net counts as assigned when it has an entry
 * in one of these maps. Every other bus or net is handed to UnmarkDebugAction. The maps reflect
 * the panel's last rebuild, not the live design.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.actions.DebugPopupMenu;
import ui.cmd.DebugCommands;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.views.ViewContext2;
import ui.views.targetactions.UnmarkDebugAction;

class DebugNetsPopupMenu extends DebugPopupMenu
{
    /**
     * Owner panel whose groupedSources and netToChannel maps decide which selected items are
     * assigned.
     */
    final DebugNetsTreePanel panel;
    // ----------------------------------------------------------------
    
    DebugNetsPopupMenu(DebugNetsTreePanel panel, ViewContext2 context, Collection selectionList)
    {
        super(context, selectionList);
        this.panel = panel;
        updateDisconnectItem(); // the base constructor ran it while panel was unbound
    }

    @Override
    protected void removeDebugPortsAndChannels()
    {
        // Both checks must return true before any command is issued; if either fails, this method
        // changes nothing.
        if (!wp.checkReadOnlyProject())
            return ;
        if (!wp.checkDebugEditable())
            return ;
        DebugCommands debugCommands = new DebugCommands();
        
        // Start by disconnecting the ports of the selected buses
        for (Selectable selectable : (Collection<Selectable>) getData())
        {
            if (selectable instanceof BusNet)
            {
                HashSet sources = ( HashSet) panel.groupedSources.get(selectable);
                if (sources != null && sources.size() > 0)
                {
                    Iterator it = sources.iterator();
                    
                    while (it.hasNext())
                    {
                        DebugPort port = (DebugPort)it.next();
                        // Only ports reporting at least one connection at index 0 are
                        // disconnected; the others are skipped.
                        if (port.countConnected(0) > 0)
                        {
                            debugCommands.disconnectDebugPort(wp.getProject(), wp.getDesign(), port);
                        }
                    }
                }
            }            
        }
        // A second pass over the same selection handles single nets, using the channel recorded
        // for each net at the last table rebuild; nets without a channel are ignored.
        for (Selectable selectable : (Collection<Selectable>) getData())
        {
            if (selectable instanceof AHNet)
            {
                DebugChannel channel = (DebugChannel) panel.netToChannel.get(selectable);
                if (channel != null)
                {
                    // A channel is disconnected by its index within its port, and only when its
                    // instance terminal sits on a net.
                    if (channel.getInstTerm().getNet() != null)
                    {
                        // Assigned Debug Nets
                        debugCommands.disconnectDebugPortByIndex(wp.getProject(), wp.getDesign(), channel);
                    }
                }
            }            
        }
    }

    @Override
    protected void updateDisconnectItem()
    {
        if (panel == null) return; // unbound while the base constructor runs
        // selectionAssigned drives visibility and allowDeletion drives enablement. The item shows
        // when any selected bus or net has debug sources, and it is enabled when at least one of
        // them belongs to a core that canDelete. Example: one unassigned net plus one assigned net
        // on a core that refuses deletion gives a visible but disabled item.
        boolean selectionAssigned = false;
        boolean allowDeletion = false;
        
        for (Selectable selectable : (Collection<Selectable>) getData())
        {
            if (selectable instanceof BusNet)
            {
                HashSet sources = ( HashSet) panel.groupedSources.get(selectable);
                
                if (sources != null && sources.size() > 0)
                {
                    selectionAssigned = true;                             
                    // Start checking the selection to see if delete is allowed
                    DebugPort port = (DebugPort)sources.toArray()[0];
                    
                    if (port.getCoreInst().canDelete())
                    {
                        allowDeletion = true;
                        // Stopping at the first deletable item loses nothing, because
                        // selectionAssigned is already true at this point.
                        break;
                    }                    
                }
            }
            // Look for non group nets
            if (selectable instanceof AHNet)
            {
                DebugChannel channel = (DebugChannel) panel.netToChannel.get(selectable);
                // Skip if not part of a channel
                if (channel == null)
                {
                    continue;
                }
                else
                {
                    selectionAssigned = true;
                }
                if (channel.getPort().getCoreInst().canDelete())
                {
                    allowDeletion = true;
                    break;
                }
            }
        }
        getDisconnectItem().setEnabled(allowDeletion);
        getDisconnectItem().setVisible(selectionAssigned);
    }
    
    // Collects the selected items that are not assigned to a debug channel
    private Collection filterUnassigned(Collection selection)
    {
        // The result keeps selection order: a bus with no or empty source set and a net with no
        // channel go in, and items that are neither BusNet nor AHNet are dropped.
        ArrayList list = new ArrayList();
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            Selectable selectable = (Selectable)it.next();
            
            if (selectable instanceof BusNet)
            {
                HashSet sources = ( HashSet) panel.groupedSources.get(selectable);

                if (sources == null || sources.size() == 0)
                {
                    list.add(selectable);        
                }
            }
            if (selectable instanceof AHNet)
            {
                DebugChannel channel = (DebugChannel) panel.netToChannel.get(selectable);
                if (channel == null)
                {
                    list.add(selectable);
                }
            }
        }                
        return list;
    }    
    
    @Override
    protected void runRemoveFromUnassigned()
    {
        // The filter is recomputed from the current data on each call, so run and update agree
        // only while the selection and the panel maps stay unchanged.
        Collection items = filterUnassigned(getData());
        UnmarkDebugAction action = new UnmarkDebugAction(wp, items);
        action.run();        
    }
    
    @Override
    protected void updateRemoveFromUnassigned()
    {
        Collection items = filterUnassigned(getData());
        UnmarkDebugAction action = new UnmarkDebugAction(wp, items);

        // Enable and show the item according to the action
        getRemoveUnassignedItem().setEnabled(action.canRun());
        getRemoveUnassignedItem().setVisible(action.canShowCommand());   
    }    
}
