/*
 * Counting node over a selectable group that also stores a text string, which getText returns.
 */
package ui.views.hierarchy.nodes;

import ui.data.common.SelectableGroup;

public class TextNode extends CountingNode {
    private String text;
    public TextNode(SelectableGroup sg, String t) {
        super(sg);
        text = t;
    }

    public String getText() {
        return text;
    }
}
