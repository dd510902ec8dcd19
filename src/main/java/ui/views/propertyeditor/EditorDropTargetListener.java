/*
 * Drop target for the property editor that accepts drags of Selectable objects and adds them to
 * the editor as a copy. dragEnter accepts only when no command or long task is running and at
 * least one relevant object is a TclAnyAccessor. It checks the dragged objects, or, if the
 * transfer lacks the selectable flavor, the base tab's current selection. drop tries the
 * transferred collection first and falls back to the base tab's selection list. It then reports
 * completion to the drag source.
 */
package ui.views.propertyeditor;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.utils.HSystem;

class EditorDropTargetListener implements DropTargetListener {

    final PropertyEditorPanel editor;

    EditorDropTargetListener(PropertyEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // A busy application rejects the drag before any transfer data is read.
        if (canAcceptDrop()) {
            if (dtde.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR)) {
                try {
                    //noinspection unchecked
                    Collection<Selectable> selection =
                            (Collection<Selectable>)
                                    dtde.getTransferable().getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);
                    // One TclAnyAccessor in the dragged collection is enough, so the loop stops at
                    // the first match. An empty collection leaves the flag false and the drag is
                    // rejected.
                    boolean plugins = false;
                    for (Selectable selectable : selection) {
                        if (selectable instanceof TclAnyAccessor) {
                            plugins = true;
                            break;
                        }
                    }
                    if (plugins)
                        dtde.acceptDrag(DnDConstants.ACTION_COPY);
                    else
                        dtde.rejectDrag();
                } catch (Exception e) {
                    // Any failure while reading or casting the transfer data rejects the drag
                    // instead of propagating.
                    dtde.rejectDrag();
                }
            } else {
                // No transferable selection: check the current selection instead
                //noinspection unchecked
                Collection<Selectable> selection = editor.getBaseTab().getSelection().getSelectables();
                // Same rule as above, applied to the base tab's current selection instead of the
                // dragged data.
                boolean valid = false;
                for (Selectable selectable : selection) {
                    if (selectable instanceof TclAnyAccessor) {
                        valid = true;
                        break;
                    }
                }
                if (valid)
                    dtde.acceptDrag(DnDConstants.ACTION_COPY);
                else
                    dtde.rejectDrag();
            }
        } else {
            dtde.rejectDrag();
        }
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        // not used
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
        // not used
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        // not used
    }

    @Override
    public void drop(DropTargetDropEvent e) {
        // Set by whichever path accepts the drop; passed to dropComplete at the end.
        boolean complete = false;
        if (canAcceptDrop() && e.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR)) {
            Transferable transferable = e.getTransferable();
            try {
                Object data = transferable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);
                // Data that is not a Collection falls through to the selection fallback below. The
                // collection is copied into a new list before it reaches addObjects.
                if (data instanceof Collection) {
                    //noinspection unchecked
                    editor.addObjects(new ArrayList<>((Collection<Selectable>) data));
                    e.acceptDrop(DnDConstants.ACTION_COPY);
                    complete = true;
                }
            } catch (UnsupportedFlavorException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Also reached when the flavor was missing or reading the transfer data threw.
        if (!complete) {
            // try using current selection
            if (canAcceptDrop() && editor.hasSelection()) {
                editor.addObjects(editor.getBaseTab().getSelection().getSelectionList());
                e.acceptDrop(DnDConstants.ACTION_COPY);
                complete = true;
            } else {
                e.rejectDrop();
            }
        }
        // dropComplete runs on every path, with false after rejectDrop.
        e.dropComplete(complete);
    }

    /**
     * True only while neither a command nor a long task is running.
     */
    private boolean canAcceptDrop() {
        return !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning();
    }
}
