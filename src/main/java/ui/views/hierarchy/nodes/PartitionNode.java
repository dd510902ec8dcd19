/*
 * Counting node that wraps a partition definition and keeps the default leaf count.
 */
package ui.views.hierarchy.nodes;

import ui.data.partition.PartitionDef;

public class PartitionNode extends CountingNode {
    public PartitionNode(PartitionDef obj) { super(obj); }
}
