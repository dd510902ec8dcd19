/*
 * Loads tree children lazily and gates the opening of IP nodes in the hierarchy view. A design
 * node with no children is filled from the owner's hierarchy or partition-definition model just
 * before it expands. An expandable IP group node is vetoed unless the owner is in expand-control
 * mode, and otherwise needs the user's confirmation. When the user declines, or a background task
 * is running, the node is collapsed again on a later event-dispatch pass.
 */
package ui.views.dragdrop;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import ui.data.design.DesignFileObject;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.resource.PAResourceEtoH;
import ui.views.hierarchy.nodes.DesignGroupNode;
import ui.views.hierarchy.nodes.DesignNode;
import ui.views.hierarchy.nodes.PartitionDefsTreeModel;

class HierTreeExpandListener implements TreeWillExpandListener {
    
    final HierarchyView owner;

    HierTreeExpandListener(HierarchyView owner) {
        this.owner = owner;
    }

    @Override
    public void treeWillExpand(final TreeExpansionEvent tee) throws ExpandVetoException {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) tee.getPath().getLastPathComponent();
        if( n instanceof DesignNode ){
            // An empty design node has not had its children loaded yet; models of other kinds are
            // left alone.
            if( n.getChildCount() == 0 ){
                if( owner.hierarchyModel instanceof HierarchyModel || owner.hierarchyModel instanceof PartitionDefsTreeModel ) {
                    DesignNode iNode = (DesignNode)n;
                    // Selection handling is switched off while children are inserted and switched
                    // back on once loading returns.
                    owner.tree.activateSelectionModel(false);
                    
                    if(owner.hierarchyModel instanceof HierarchyModel) {
                        ((HierarchyModel)owner.hierarchyModel).loadChildren(iNode);
                    }else {
                        ((PartitionDefsTreeModel)owner.hierarchyModel).loadChildren(iNode);
                    }
                    
                    owner.tree.activateSelectionModel(true);
                }
            }
        }
        if(  n instanceof DesignGroupNode ) {
            if( ((DesignGroupNode)n).isExpandable() ){
                // Outside expand-control mode the expansion is vetoed, so the IP stays closed.
                if (!owner.inExpandControl) {
                    throw new ExpandVetoException(tee, "");
                }
                // While background work runs, the expansion goes ahead but is undone later, and
                // the user is not asked.
                if (owner.projectTab.checkBackgroundProgressBar()) {
                    collapseLater(n);                   
                } else {
                    String htmlMsg = "OK to Show IP Hierarchy?\n For large IPs, this may slow down source hierarchy updates.";
                    String msg = "OK to Show IP Hierarchy? For large IPs, this may slow down source hierarchy updates.";
                    PreferenceConfirmDialog pcd = new PreferenceConfirmDialog(owner.getTopLevelAncestor(), 3, htmlMsg,"CONFIRM_SHOW_IP_HIERARCHY", "Show IP Hierarchy",false, PAResourceEtoH.FileSetPanel_OK_TO_SHOW_IP_HIERARCHY_FOR_LARGE_IPS);
                    pcd.showDialog();
                    if (pcd.isOK()) {
                        // Accepting sets the IP's expansion flag; HierarchyModel.addItemNode
                        // leaves out objects under an IP until this flag is set.
                        DesignFileObject dfo = (DesignFileObject) ((DesignGroupNode) n).getSelectable();
                        // allow the IP's hierarchy to be expanded
                        dfo.setIpExpansionEnabled(true);
                    } else {
                        collapseLater(n);
                    }                   
                }
            }
        }
    }
    
    /**
     * The collapse is deferred with invokeLater because this runs inside the will-expand callback,
     * before the expansion has taken place; collapsing the path and then signalling a structure
     * change on the parent resets the node.
     */
    private void collapseLater( final DefaultMutableTreeNode n ){
        SwingUtilities.invokeLater(() -> {
            // collapse the node again
            owner.tree.collapsePath(new TreePath(n.getPath()));
            owner.hierarchyModel.nodeStructureChanged(n.getParent());            
        });        
    }
    
    /**
     * Collapsing needs no action.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent tee) {
    }
}
