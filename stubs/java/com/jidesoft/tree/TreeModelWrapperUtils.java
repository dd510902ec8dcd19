/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import javax.swing.tree.TreeModel;

/** Walks a chain of tree model wrappers down to the model that holds the nodes. */
public class TreeModelWrapperUtils {
    public static TreeModel getActualTreeModel(TreeModel model) {
        while (model instanceof TreeModelWrapper && ((TreeModelWrapper) model).getActualModel() != null) {
            model = ((TreeModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model of the chain that is an instance of the class, or null. */
    public static TreeModel getActualTreeModel(TreeModel model, Class type) {
        while (model != null) {
            if (type.isInstance(model)) {
                return model;
            }
            model = model instanceof TreeModelWrapper ? ((TreeModelWrapper) model).getActualModel() : null;
        }
        return null;
    }
}