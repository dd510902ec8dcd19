package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

/**
 * This type of node will also be stale and generated aware.
 * The default value for generated and stale is false.
 */
public class StaleAwareProjectNode extends ClassNameNode implements StaleStatus {
    /**
     * Both flags start false; the label still comes from ClassNameNode, with the extension
     * dropped.
     */
    private boolean generated;
    private boolean stale;
    
    public StaleAwareProjectNode(SourceFile sf) { super(sf); }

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
}
