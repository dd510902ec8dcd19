/*
 * Filter tree for SignalTreePanel whose setupSelectionModel override installs a
 * LocalSelectionModel bound to this tree; it also keeps a reference to its owning panel.
 */
package ui.dlg.byteplanner;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

/**
 * Tree for SignalTreePanel
 * 
 */
class SignalTree extends FilterTree {
    @SuppressWarnings("hiding")
	final SignalTreePanel owner;
    SignalTree(SignalTreePanel p, HResource r) {  
        super(r);
        this.owner = p;
    }   

    @Override
    public void setupSelectionModel() {
        setSelectionModel(new LocalSelectionModel(this));
    }
    
}
