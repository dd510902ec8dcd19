/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import com.jidesoft.swing.CheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

/** The check box selection of a tree whose model may be filtered. */
public class FilterableCheckBoxTreeSelectionModel extends CheckBoxTreeSelectionModel {
    public FilterableCheckBoxTreeSelectionModel(TreeModel model) {
        super(model);
    }
}