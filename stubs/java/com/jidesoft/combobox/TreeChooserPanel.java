/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** A popup panel with a tree to choose a node from. */
public class TreeChooserPanel extends PopupPanel {
    protected JTree _tree;

    public TreeChooserPanel(TreeModel model) {
        super(new BorderLayout());
        _tree = new JTree(model);
        setupTree(_tree);
        _tree.addTreeSelectionListener(e -> {
            TreePath path = _tree.getSelectionPath();
            if (path != null) {
                setSelectedObject(path.getLastPathComponent());
            }
        });
        add(new JScrollPane(_tree), BorderLayout.CENTER);
    }

    protected void setupTree(JTree tree) {
    }

    /** How many rows of the tree show without scrolling. */
    public void setMaximumRowCount(int rows) {
        _tree.setVisibleRowCount(rows);
    }

    public JTree getTree() {
        return _tree;
    }
}