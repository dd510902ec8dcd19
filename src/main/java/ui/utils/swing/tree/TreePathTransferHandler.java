/*
 * Offers the selected paths of a JTree as a copy-only transferable, using two JVM-local
 * DataFlavors created once in a static block.
 */
package ui.utils.swing.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * A transfer handler for paths in a JTree.
 * 
 */
public class TreePathTransferHandler extends TransferHandler {

    /**
     * Flavor for a single tree path.
     */
    public static DataFlavor pathFlavor;

    /**
     * Flavor for an array of tree paths.
     * 
     */
    public static DataFlavor pathArrayFlavor;

    static {
        // The JVM-local object reference MIME type passes the TreePath objects themselves, so the
        // data is only usable within the same Java process.
        String treePathType = "application/x-java-jvm-local-objectref;class=\""
                + TreePath.class.getName() + "\"";
        String treePathArrayType = "application/x-java-jvm-local-objectref;class=\""
                + TreePath[].class.getName() + "\"";
        try {
            pathFlavor = new DataFlavor(treePathType);
            pathArrayFlavor = new DataFlavor(treePathArrayType);
        } catch (ClassNotFoundException e) {
            assert false : "should never get here";
            e.printStackTrace();
        }
    }

    /**
     * Constructs a new instance of this class.
     */
    public TreePathTransferHandler() {
    }

    /**
     * Returns null, meaning nothing to transfer, unless the source is a JTree with at least one
     * selected path; the transferable holds the selection array itself.
     */
    protected Transferable createTransferable(JComponent source) {
        Transferable result = null;
        if (source instanceof JTree) {
            JTree tree = (JTree) source;
            TreePath[] paths = tree.getSelectionPaths();
            if (paths == null || paths.length == 0) {
                result = null;
            }
            else {
                result = new TreePathTransferable(paths);
            }
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Only COPY is advertised as a source action, never MOVE.
     */
    public int getSourceActions(JComponent component) {
        return COPY;
    }

}
