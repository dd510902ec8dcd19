/*
 * Offers a collection of Selectables in four flavors: the collection itself, and its text either
 * as a String or as a Reader for the two plain-text flavors. The text is built once, one element
 * per line, when the object is constructed.
 */
package ui.data;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.StringReader;
import java.util.Collection;

/**
 * Represents the selectable objects that are transferred from one component
 * to another.
 *
 */
public class SelectableTransferable implements ClipboardOwner, Transferable {
    /**
     * Positions in FLAVORS; getTransferData reads flavors by these indices, so they must match the
     * array order below.
     */
    private static final int SELECTABLE_INDEX = 0;
    private static final int STRING = 1;
    private static final int TEXT_PLAIN_INDEX = 2;
    private static final int PLAIN_TEXT_INDEX = 3;
    private static final DataFlavor[] FLAVORS = {
        ClipboardUtils.SELECTABLE_FLAVOR,
        DataFlavor.stringFlavor,
        DataFlavor.getTextPlainUnicodeFlavor(),
        DataFlavor.plainTextFlavor,
    };
    /**
     * May be null; it is returned as is for the selectable flavor.
     */
    private Collection selectables;
    private String m_text;

    public SelectableTransferable() {
        this(null);
    }

    public SelectableTransferable(Collection selectables) {
        this(toString(selectables), selectables);
    }

    public SelectableTransferable(String text, Collection selectables) {
        this.m_text = text;
        this.selectables = selectables;
    }

    public void setSelectables(Collection selectables) {
        // Only the collection changes; m_text keeps the text built at construction, so the string
        // flavors still return that text.
        this.selectables = selectables;
    }

    public DataFlavor[] getTransferDataFlavors() {
        // Returns a copy, so callers cannot reorder the shared array the index constants depend
        // on.
        return FLAVORS.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        for (DataFlavor df : FLAVORS) {
            if (flavor.equals(df))
                return true;
        }
        return false;
    }

    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException {
        if (flavor.equals(FLAVORS[SELECTABLE_INDEX])) {
            return selectables;
        } else if (flavor.equals(FLAVORS[STRING])) {
            return m_text;
        } else if (flavor.equals(FLAVORS[TEXT_PLAIN_INDEX])
                   || flavor.equals(FLAVORS[PLAIN_TEXT_INDEX])) {
            // Each request gets a new reader over the text, and a null text reads as empty.
            return new StringReader(m_text == null ? ""
                                                      : m_text);
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
        // Nothing to do here.
    }

    public String toString() {
        return toString(selectables);
    }

    public static String toString(Collection selectables) {
        StringBuilder sb = new StringBuilder();
        if (selectables != null) {
            for (Object o : selectables) {
                // Every element must be a Selectable or the cast fails; each is followed by a
                // newline, so items a and b give "a\nb\n" and a null collection gives an empty
                // string.
                sb.append(((Selectable)o).toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
