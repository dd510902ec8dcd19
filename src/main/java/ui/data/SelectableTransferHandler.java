/*
 * A TransferHandler that hands out one prebuilt Transferable, by default a SelectableTransferable
 * over the given selectables, for every export whatever the source component. Drag sources may
 * copy, move or link, and the drag image is the large icon of the first selectable whose kind has
 * one.
 */
package ui.data;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.icon.HIcon;

public class SelectableTransferHandler extends TransferHandler {
    Transferable transferable;

    public SelectableTransferHandler() {
        // No selectables: the transferable holds a null collection and empty text.
        this.transferable = new SelectableTransferable();
    }

    public SelectableTransferHandler(Selectable selectable) {
        this.transferable = new SelectableTransferable(Arrays.asList(new Selectable[]{ selectable }));
    }

    public SelectableTransferHandler(Collection selectables) {
        this.transferable = new SelectableTransferable(selectables);
    }

    public int getSourceActions(JComponent c) {
        return ClipboardUtils.SOURCE_ACTIONS;
    }

    public Icon getVisualRepresentation(Transferable t) {
        try {
            // The collection is expected to hold only Selectables; only the first element is
            // checked before each one is cast.
            Object o = t.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);
            if (o instanceof Collection) {
                Collection c = (Collection)o;
                if (!c.isEmpty() && c.iterator().next() instanceof Selectable) {
                    for (Object obj : c) {
                        Selectable s = (Selectable)obj;
                        HIcon hIcon = s.getKind().getIcon();
                        if (hIcon != null) {
                            Icon icon = hIcon.getLargeIcon();
                            if (icon != null) {
                                return icon;
                            }
                        }
                    }
                }
            }
        } catch (UnsupportedFlavorException ufe) {
            ufe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Null when the flavor is missing, the collection is empty, or no selectable's kind has a
        // large icon.
        return null;
    }

    protected Transferable createTransferable(JComponent c) {
        // Returns the same object every time and ignores c; setTransferable changes what the next
        // export carries.
        return transferable;
    }

    public Transferable getTransferable() {
        return this.transferable;
    }

    public void setTransferable(Transferable t) {
        this.transferable = t;
    }
}
