/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/** A combo box that chooses a node of a tree. */
public class TreeComboBox extends ExComboBox {
    private TreeModel _treeModel;

    public TreeComboBox() {
        this(new DefaultTreeModel(null));
    }

    public TreeComboBox(TreeModel model) {
        super(DROPDOWN);
        _treeModel = model;
        setRenderer(new javax.swing.DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, convertElementToString(value), index, isSelected, cellHasFocus);
            }
        });
    }

    /** The text a node shows in the combo box. */
    protected String convertElementToString(Object node) {
        return node == null ? "" : node.toString();
    }

    public TreeModel getTreeModel() {
        return _treeModel;
    }

    public void setTreeModel(TreeModel model) {
        _treeModel = model;
    }

    public PopupPanel createPopupComponent() {
        TreeComboBox box = this;
        return new TreeChooserPanel(_treeModel) {
            protected void setupTree(JTree tree) {
                box.setupTree(tree);
            }
        };
    }

    /** The tree of the popup; before the popup is first built, a tree on the same model. */
    public JTree getTree() {
        PopupPanel panel = getPopupPanel();
        if (panel instanceof TreeChooserPanel) {
            return ((TreeChooserPanel) panel).getTree();
        }
        JTree tree = new JTree(_treeModel);
        setupTree(tree);
        return tree;
    }

    /** Lets a subclass set up the tree of the popup. */
    protected void setupTree(JTree tree) {
    }

    /** Picks a node and closes the popup. */
    public void setSelectedItem(Object item) {
        if (item != null && ((javax.swing.DefaultComboBoxModel) getModel()).getIndexOf(item) < 0) {
            ((javax.swing.DefaultComboBoxModel) getModel()).addElement(item);
        }
        super.setSelectedItem(item);
    }
}