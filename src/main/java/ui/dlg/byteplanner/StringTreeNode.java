package ui.dlg.byteplanner;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is used when listing a string in a tree node
 */
public class StringTreeNode extends DefaultMutableTreeNode {
    public StringTreeNode(String value) {
        // Tree node whose user object is the given string.
        super(value);
    }
}
