/*
 * Counting node for a source file that always counts as one.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

public class FixedCountNode extends CountingNode {
    public FixedCountNode(SourceFile sf) {
        super(sf);
    }
    @Override
    public int getCount() { return 1; }
}
