/*
 * Counting node over a selectable group with no extra state or behaviour.
 */
package ui.views.hierarchy.nodes;

import ui.data.common.SelectableGroup;

public class PlainNode extends CountingNode {
    public PlainNode(SelectableGroup sg) { super(sg); }
}
