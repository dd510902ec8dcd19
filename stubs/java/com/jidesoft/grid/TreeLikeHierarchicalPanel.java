/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.border.Border;

/** A hierarchical panel indented like a tree level below its row. */
public class TreeLikeHierarchicalPanel extends HierarchicalPanel {
    /**
     * In this stub the class only passes its arguments to HierarchicalPanel and sets no indent of
     * its own, whereas JIDE's class lays the child out indented like a tree level.
     */
    public TreeLikeHierarchicalPanel() {
        super();
    }

    public TreeLikeHierarchicalPanel(Component component) {
        super(component);
    }

    public TreeLikeHierarchicalPanel(Component component, Border border) {
        super(component, border);
    }
}
