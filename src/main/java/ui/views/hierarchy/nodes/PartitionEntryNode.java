/*
 * Counting node that wraps a reconfigurable module and keeps the default leaf count.
 */
package ui.views.hierarchy.nodes;

import ui.data.partition.ReconfigModule;

public class PartitionEntryNode extends CountingNode {
    public PartitionEntryNode(ReconfigModule obj) { super(obj); }
}
