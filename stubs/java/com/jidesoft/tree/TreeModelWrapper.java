/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import javax.swing.tree.TreeModel;

/** A tree model shown through another one. */
public interface TreeModelWrapper extends TreeModel {
    TreeModel getActualModel();
}