/*
 * Wraps one or more tree paths for data transfer, offering an array flavor and, for exactly one
 * path, a single-path flavor, both taken from TreePathTransferHandler.
 */
package ui.utils.swing.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * A transferable for transfering tree paths. Allows for a single path or an
 * array of paths.
 * 
 */
public class TreePathTransferable implements Transferable {

    protected TreePath[] paths;

    public TreePathTransferable(TreePath path) {
        // A null path leaves paths null, which offers no flavors at all.
        paths = path != null ? new TreePath[]{path} : null;
    }

    public TreePathTransferable(TreePath[] paths) {
        this.paths = paths;
    }

    /**
     * Example: three paths give only the array flavor, one path gives both, and a null array gives
     * an empty array; an empty but non-null array still offers the array flavor.
     */
    public DataFlavor[] getTransferDataFlavors() {
        List result = new ArrayList();
        if (paths != null) {
            result.add(TreePathTransferHandler.pathArrayFlavor);
            if (paths.length == 1) {
                result.add(TreePathTransferHandler.pathFlavor);
            }
        }
        return result.isEmpty() ? new DataFlavor[0] : (DataFlavor[]) result
                .toArray(new DataFlavor[result.size()]);
    }

    /**
     * Uses DataFlavor.equals, so an equal flavor built elsewhere is accepted here.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        DataFlavor[] flavorSupported = getTransferDataFlavors();
        boolean found = false;
        for (int i = 0; !found && i < flavorSupported.length; i++) {
            found = flavorSupported[i].equals(flavor);
        }
        return found;
    }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException {
        DataFlavor[] flavorSupported = getTransferDataFlavors();
        for (int i = 0; i < flavorSupported.length; i++) {
            // Flavors are compared by identity here, so only the static instances from
            // TreePathTransferHandler return data; any other flavor object ends in
            // UnsupportedFlavorException.
            if (flavorSupported[i] == flavor) {
                if (flavor == TreePathTransferHandler.pathArrayFlavor) {
                    return paths;
                }
                else
                    if (flavor == TreePathTransferHandler.pathFlavor) {
                        return paths[0];
                    }
            }
        }
        throw new UnsupportedFlavorException(flavor);
    }

}
