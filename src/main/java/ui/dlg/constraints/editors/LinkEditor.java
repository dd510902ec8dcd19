package ui.dlg.constraints.editors;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

/**
 * A link button made for one table cell. It remembers the view row and column it was created
 * for, so the action listener can tell which cell was clicked; the table sets its text to the
 * cell value.
 */
public class LinkEditor extends HyperlinkButton {

    private final int row;
    private final int column;

    public LinkEditor(HResource resource, int row, int column) {
        super("", resource);
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
