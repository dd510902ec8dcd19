/*
 * Supplies the tooltip text for the tree row under the mouse: the hierarchical name of a visible
 * instance or net, or null for no tooltip.
 */
package ui.views;

import java.awt.event.MouseEvent;

import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.utils.swing.tree.MouseTextProvider;

class NetlistTooltipProvider implements MouseTextProvider {
    final NetlistTreeView netlistView;
    
    NetlistTooltipProvider(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }
    
    @Override
    public String getMouseText(MouseEvent evt) {
        Selectable selected = netlistView.netlistTree.getSelectable(evt);
        if (selected == null) {
            return null;
        }
        if (selected.getKind() == ObjectType.INSTANCE) {
            HierInstance hi = (HierInstance) selected;
            // Instances get a name only when not hidden and when toHierObject finds a hierarchical
            // object for them.
            if (! netlistView.netlist.isHidden((Element2) hi) && hi.toHierObject(netlistView.netlist) != null) {
                return netlistView.netlist.getHierName((Element2) hi);
            }
        } else if (selected instanceof AHNet) {
            AHNet net = (AHNet) selected;
            // Nets get a name only when not hidden and not in the top view; every other kind
            // reaches the final null.
            if (! netlistView.netlist.isHidden(net) && ! netlistView.netlist.getParentView((Element2) net).equals(netlistView.netlist.getTopView())) {
                return netlistView.netlist.getHierName(net);
            }
        }
        return null;
    }
}
