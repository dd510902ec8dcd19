package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

/**
 * This type of node will also be stale and generated aware.
 * The default value for generated and stale is false.
 */
public class GeneratedStaleDesignNode extends DesignItemNode implements StaleStatus {
    /**
     * Both flags start false and change only through the StaleStatus setters.
     */
    private boolean generated;
    private boolean stale;
    
    public GeneratedStaleDesignNode(SourceFile sf) {
        super(sf);
    }
    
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
