/*
 * Netlist filter tree that marks every expanded-state change as adjusting while the base
 * FilterTree applies it.
 */
package ui.views;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class ExpansionAdjustingTree extends FilterTree {
    final NetlistTreeView netlistView;
    
    ExpansionAdjustingTree(NetlistTreeView netlistView, TreeModel model, HResource name) {
        super(model, name);
        this.netlistView = netlistView;
    }
    
    @Override
    protected void setExpandedState(TreePath path, boolean state) {
        // The flag is set before the super call and cleared after it, so it covers only this one
        // change.
        setAdjusting(true);
        super.setExpandedState(path, state);
        setAdjusting(false);
    }
}
