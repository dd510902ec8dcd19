/*
 * Node factory used by findOrAddChild. transform wraps its argument as the user object of a new
 * BaseTreeNode, and createNode is the method to override.
 */
package ui.utils.swing.options;

import ui.utils.UnaryFunction;

class LayerNodeFactory implements UnaryFunction {
    final BaseTreeNode owner;

    LayerNodeFactory(BaseTreeNode owner) {
        this.owner = owner;
    }

    public BaseTreeNode createNode(Object arg) {
        return new BaseTreeNode(arg);
    }

    public Object transform(Object input) {
        return createNode(input);
    }
}
