package ui.views.utilization;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener used to copy the selected table cells to the system clipboard
 * as tab separated text
 */
class CopySelectionListener implements ActionListener {
    final TableContextMenu owner;

    CopySelectionListener(TableContextMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Builds tab separated columns and newline separated rows from the selected cells only;
        // rows with no selected cell are skipped entirely, so they never yield blank lines.
        StringBuilder allSelectStrb = new StringBuilder();
        StringBuilder rowSelectStrb = null;
        boolean copySelectFlag = false;
        Object selectedValue = null;
        int rowCount = owner.table.getRowCount();
        int columnCount = owner.table.getColumnCount();

        for (int i = 0; i < rowCount; i++) {
            rowSelectStrb = null;
            for (int j = 0; j < columnCount; j++) {
                if (owner.table.isCellSelected(i, j)) {
                    selectedValue = owner.table.getValueAt(i, j);

                    // The first selected cell of a row starts the row buffer; later ones get a tab
                    // first, so there is no leading or trailing tab.
                    if (rowSelectStrb == null)
                        rowSelectStrb = new StringBuilder("");
                    else
                        rowSelectStrb.append('\t');

                    // A null cell becomes a single space so column positions stay aligned in the
                    // pasted text.
                    rowSelectStrb.append((selectedValue == null) ? " " : selectedValue.toString());
                }
            }

            if (rowSelectStrb != null) {
                // The newline goes before every row except the first, so the result never ends
                // with a newline.
                if (copySelectFlag == true)
                    allSelectStrb.append('\n');
                else
                    copySelectFlag = true;

                allSelectStrb.append(rowSelectStrb.toString());
            }
        }

        // The text is not trimmed, so the padding space of a null first or last cell stays. With no
        // selection the text is empty and the clipboard is still set to it.
        String copyText = allSelectStrb.toString();

        if (copyText != null) {
            ClipboardOwner clbrdOwner = null;
            StringSelection strgSelect = new StringSelection(copyText);
            Toolkit toolkit = owner.table.getToolkit();
            Clipboard systemClipBd = toolkit.getSystemClipboard();
            systemClipBd.setContents(strgSelect, clbrdOwner);
        }
    }
}
