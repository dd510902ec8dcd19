/*
 * Paste handler for the code editor that removes bit ranges from plain-text transfer data using
 * DebugProbe.stripBitRange. It then hands the result to the editor's normal import. Other targets
 * and other flavors pass through unchanged.
 */
package ui.views.ila.probes;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorTransferHandler;
import com.jidesoft.utils.BasicTransferable;
import com.jidesoft.utils.PortingUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

import ui.data.chipscope.DebugProbe;

public class TextImportHandler extends CodeEditorTransferHandler {

    protected TextImportHandler(CodeEditor textEditor) {
        super(textEditor);
    }

    /**
     * Strips bit ranges from pasted text before letting the underlying handler
     * finish up.
     */
    @Override
    public boolean importData(JComponent jComponent, Transferable transferable) {

        Transferable newTransferable = transferable;
        DataFlavor[] flavors = transferable.getTransferDataFlavors();

        // The text is rewritten only for a CodeEditor target whose flavors the base handler
        // accepts; in every other case the original transferable is imported as it is.
        if(jComponent instanceof CodeEditor) {
            if(canImport(jComponent, flavors)) {
                for (DataFlavor dataFlavor : flavors) {
                    if(DataFlavor.stringFlavor.equals(dataFlavor)) {
                        try {
                            String originalData = (String)transferable.getTransferData(DataFlavor.stringFlavor);
                            String strippedData = DebugProbe.stripBitRange(originalData);
                            // A new transferable is built only when stripping changed the text;
                            // otherwise the original, with all its flavors, is kept.
                            if(!strippedData.equals(originalData)) {
                                newTransferable = new BasicTransferable(strippedData, strippedData);
                            }
                            // The loop stops after the first string flavor is read. If reading
                            // fails, PortingUtils.notifyUser is called, the loop goes on, and the
                            // unmodified data is imported.
                            break;
                        } catch (Exception e) {
                            PortingUtils.notifyUser();
                        }
                    }
                }
            }
        }

        return super.importData(jComponent, newTransferable);
    }
}
