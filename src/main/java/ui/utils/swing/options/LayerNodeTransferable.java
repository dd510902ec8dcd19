/*
 * Transferable for dragging a node. It offers the node's text through the inherited string flavors
 * and the node object itself through CheckTree.NODE_FLAVOR, which is appended after them.
 * getTransferData passes string flavors to the superclass and returns the node reference for the
 * node flavor.
 */
package ui.utils.swing.options;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

class LayerNodeTransferable extends StringSelection {
    private BaseTreeNode node;
    private final DataFlavor[] flavors;

    public LayerNodeTransferable(BaseTreeNode node) {
        super(node.toString());
        this.node = node;
        DataFlavor[] d = super.getTransferDataFlavors();
        flavors = new DataFlavor[d.length + 1];
        for (int i = 0, count = d.length; i < count; i++)
            flavors[i] = d[i];
        flavors[d.length] = CheckTree.NODE_FLAVOR;
    }

    public DataFlavor[] getTransferDataFlavors() {
        // Returns a copy, so callers cannot change the stored array.
        return flavors.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean match = Arrays.asList(flavors).contains(flavor);
        if (match) {
            if (flavor.equals(CheckTree.NODE_FLAVOR)) {
                // The node flavor is accepted only for the local-reference MIME type when its
                // representation class can hold a BaseTreeNode, such as the TreeNode class named
                // in NODE_FLAVOR.
                match = "application".equals(flavor.getPrimaryType())
                        && "x-java-jvm-local-objectref".equals(flavor.getSubType())
                        && flavor.getRepresentationClass().isAssignableFrom(BaseTreeNode.class);
            }
        }
        return match;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return super.isDataFlavorSupported(flavor) ? super.getTransferData(flavor) : node;
    }
}
