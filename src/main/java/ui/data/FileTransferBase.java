/*
 * Lets a Swing component accept dropped file lists. canImport admits only the file-list flavor,
 * and importData reads that list and passes it to the subclass's importFiles.
 */
package ui.data;

import java.awt.datatransfer.DataFlavor;
import java.util.List;

import javax.swing.TransferHandler;

/**
 * Transfer handler that accepts a drop of files and hands the dropped File list to importFiles.
 */
public abstract class FileTransferBase extends TransferHandler {

    /** Takes the dropped files; returns whether anything was imported. */
    public abstract boolean importFiles(List files);

    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        try {
            // Any exception while reading the transfer data or inside importFiles becomes false,
            // so a failed drop reports that nothing was imported.
            return importFiles((List) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
        } catch (Exception e) {
            return false;
        }
    }
}
