/*
 * Tree node with an untyped child list, a parent link and a counter; toString builds a dotted path
 * up to the root.
 */
package ui.utils.tableview;

import java.util.ArrayList;
import java.util.List;

//Simple container class for Tree data
class ItemNode {

    public List children;
    public ItemNode parent;
    public int counter;
    final TableEditorView owner;

    ItemNode(TableEditorView TableEditorView, int i, ItemNode itemnode) {
        super();
        owner = TableEditorView;
        children = new ArrayList();
        parent = itemnode;
        counter = i;
    }

    public String toString() {
        // Example: a root with counter 1 gives "Item 1", and its child with counter 3 gives "Item
        // 1.3".
        return parent != null ? parent.toString() + "." + counter : "Item "
                + counter;
    }
}
