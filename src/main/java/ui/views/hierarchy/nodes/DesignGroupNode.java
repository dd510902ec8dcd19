/*
 * Design node that carries generated and stale flags. It is treated as a non-leaf whenever its
 * design object is an unlocked group, even before any children exist.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.DesignFileObject;

public class DesignGroupNode extends DesignNode implements StaleStatus {
    private boolean generated;
    private boolean stale;
    public DesignGroupNode(DesignFileObject dfo) { super(dfo); }

    @Override
    public void setGenerated(boolean gen) { 
        generated = gen;
    }

    @Override
    public boolean isGenerated() { return generated; }

    @Override
    public void setStale(boolean s) { 
        stale = s;
    }

    @Override
    public boolean isStale() { return stale; }

    @Override
    public boolean isLeaf() {
        // An unlocked group is never a leaf, even with zero children; any other node falls back to
        // the inherited rule.
        if (isExpandable())
            return false;
        else
            return super.isLeaf();
    }
    
    public boolean isExpandable() {
        DesignFileObject dfo = (DesignFileObject)getSelectable();
        if (dfo.isGroup() && !dfo.isLocked())
            return true;
        else
            return false;
    }
}
