/*
 * Adds nothing to CountingNode beyond taking a SourceFile as the node's object.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

/**
 * Node of a composite source file; its nested sources are its children and it counts their
 * leaves.
 */
public class DesignItemNode extends CountingNode {
    public DesignItemNode(SourceFile sf) {
        super(sf);
    }
}
