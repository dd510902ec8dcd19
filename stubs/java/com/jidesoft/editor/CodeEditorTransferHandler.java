/*
 * Copies the selection out as a plain string and inserts imported string data through the editor;
 * after a move it clears whatever is selected then.
 */
package com.jidesoft.editor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorTransferHandler of the commercial component suite, which
 * Maven Central does not serve. Moves plain text in and out of a code editor.
 */
public class CodeEditorTransferHandler extends TransferHandler {
    protected final CodeEditor editor;

    public CodeEditorTransferHandler(CodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        String s = editor.getSelectedText();
        return s == null ? null : new StringSelection(s);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        if (action == MOVE && editor.isEditable()) {
            editor.getPainter().replaceSelection("");
        }
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return editor.isEditable() && support.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        try {
            editor.insertChar((String) support.getTransferable().getTransferData(DataFlavor.stringFlavor));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
