/*
 * Copies every selected row of a JTable to the system clipboard as text, one line per row with
 * cells separated by tabs, offered both as plain text and as the same text inside html tags.
 */
package ui.data;

import com.jidesoft.utils.BasicTransferable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class CopyRowsAction extends AbstractAction {
    final JTable table;

    CopyRowsAction(JTable table) {
        this.table = table;
        String tooltip = "Copy all content from selected rows";
        putValue(Action.NAME, "Copy Rows");
        putValue(Action.SHORT_DESCRIPTION, "Copy");

        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.DataTransferUtilities_COPY_ALL_CONTENT_FROM_SELECTED_ROWS));

        putValue(Action.SMALL_ICON, WorkspaceCommand.COPY.getIconSpec().getMenuIcon());
        putValue(Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator("copy_selected_rows"));
    }

    public void actionPerformed(ActionEvent e) {

        StringBuilder sb = new StringBuilder();

        // Row indices are view indices, matching getValueAt; each row, the last included, ends
        // with the platform line separator. Example: selected rows (1, x) and (2, y) give "1\tx",
        // separator, "2\ty", separator.
        for (int row : table.getSelectedRows()) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                if (col > 0)
                    sb.append('\t');
                // A null cell is appended as the text null by StringBuilder.
                sb.append(table.getValueAt(row, col));
            }
            sb.append(System.lineSeparator());
        }

        String text = sb.toString();
        String html = "<html>" + sb.toString() + "</html>";

        final BasicTransferable transferable = new BasicTransferable(text, html);

        // No clipboard owner is registered, so nothing is told when other content replaces this.
        ClipboardUtils.getClipboard(table).setContents(transferable, null);
    }
}
