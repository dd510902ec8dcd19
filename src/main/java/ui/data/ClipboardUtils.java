/*
 * Shared clipboard helpers: factories for the cut, copy and paste actions, the custom DataFlavors
 * used by the transferables, and helpers that move data between a component's TransferHandler and
 * the system clipboard. Flavor constants are built once at class load, and a flavor whose
 * constructor throws is stored as null. setStatusMessage reports to the status bar of the
 * enclosing top-level window when there is one.
 */
package ui.data;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import ui.HTopLevelWindow;
import ui.data.common.TclAnyAccessor;
import ui.utils.jide.AppStatusBar;

public class ClipboardUtils {
    public static void setStatusMessage(String message, boolean transitional, Component hComp) {
        AppStatusBar statusBar;
        // Walks up the component tree; when hComp is not inside an HTopLevelWindow, or that window
        // has no status bar, the message is dropped without error.
        HTopLevelWindow tlFrame = (HTopLevelWindow)SwingUtilities.getAncestorOfClass(HTopLevelWindow.class, hComp);
        if (tlFrame != null) {
            statusBar = tlFrame.getStatusBar();
        } else {
            statusBar = null;
        }
        if (statusBar != null) {
            statusBar.displayTransientStatus(message, transitional);
        }
    }
    public static Action createCutAction() {
        return new CutAction();
    }
    public static Action createCopyAction() {
        return new CopyAction();
    }
    public static Action createPasteAction() {
        return new PasteAction();
    }
    /**
     * Returns null instead of throwing, so a bad MIME string leaves the constant null rather than
     * failing class initialization.
     */
    private static DataFlavor createFlavor(String s, String s1) {
        try {
            return new DataFlavor(s, s1);
        }catch(Exception exception) {
            return null;
        }
    }
    /**
     * Serialized-object flavor whose representation class is java.util.Collection;
     * SelectableTransferable lists it first and returns its selectables for it.
     */
    public static final DataFlavor SELECTABLE_FLAVOR = createFlavor("application/x-java-serialized-object-Selectable; class=java.util.Collection", "collection of selectable objects");
    /**
     * The same instance as SELECTABLE_FLAVOR, so both identity and equals checks match either
     * name.
     */
    public static final DataFlavor SELECTABLE_FLAVOR_ALIAS = SELECTABLE_FLAVOR;
    public static final DataFlavor TREE_PATH_FLAVOR = createFlavor("application/x-java-serialized-object-TreePath; class=java.util.Collection", "collection of tree path objects");
    public static final DataFlavor TCL_OBJECT_PROPERTIES_FLAVOR = createFlavor("application/x-java-serialized-object-TclObjectAndProperties; class=java.util.Collection", "tcl object with associated property name lists");

    public static void exportToClipboard(TransferHandler handler, JComponent source, int action) {
        try {
            // TransferHandler throws IllegalStateException when the clipboard is unavailable; the
            // trace is printed and the copy is dropped.
            handler.exportToClipboard(source, getClipboard(source), action);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }

    public static void importFromClipboard(TransferHandler handler, JComponent dest) {
        // Reads the clipboard contents with dest as requestor and lets the handler decide whether
        // to import them; the boolean result is discarded.
        handler.importData(dest, getClipboard(dest).getContents(dest));
    }

    public static Clipboard getClipboard(JComponent comp) {
        // comp must be non-null; the system clipboard of its toolkit is used, not a private
        // clipboard.
        return comp.getToolkit().getSystemClipboard();
    }

    public static Action createCopyToClipboardAction(final JComponent comp) {
        return new ComponentCopyAction(comp);
    }

    public static Action createCopyRowsAction(final JTable table) {
        return new CopyRowsAction(table);
    }

    public static Action createPasteToComponentAction(final JComponent comp) {
        return new ComponentPasteAction(comp);
    }

    /**
     * Lets drag sources offer copy, move and link; DnDConstants.ACTION_LINK has the same value as
     * TransferHandler.LINK.
     */
    public static final int SOURCE_ACTIONS = TransferHandler.COPY_OR_MOVE | DnDConstants.ACTION_LINK;
    public static final DataFlavor STRING_ARRAY_FLAVOR = createStringArrayFlavor();

    private static DataFlavor createStringArrayFlavor() {
        try {
            // A JVM-local object reference flavor hands the String[] over by reference within this
            // JVM instead of serializing it.
            return new DataFlavor(
                "application/x-java-jvm-local-objectref;class=\""
                + String[].class.getName() + "\"", "String Array");
        }
        catch (Exception e) {
        }
        return null;
    }

    public static final DataFlavor TCL_OBJECT_FLAVOR = createTclObjectFlavor();

    private static DataFlavor createTclObjectFlavor() {
        try {
            // Same JVM-local reference scheme, carrying a TclAnyAccessor; ItemTransferable offers
            // it whenever it holds a Tcl object.
            return new DataFlavor(
                "application/x-java-jvm-local-objectref;class=\""
                + TclAnyAccessor.class.getName() + "\"", "Tcl Object");
        }
        catch (Exception e) {
        }
        return null;
    }

}
