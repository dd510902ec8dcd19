/*
 * Mutable row model for the table: three public strings that the label providers read and the
 * editing supports overwrite.
 */
package ui.utils.tableview;

class RowData {

    public String thirdColumn;
    public String firstColumn;
    public String secondColumn;
    final TableEditorView owner;

    RowData(TableEditorView TableEditorView, String s, String s1,
            String s2) {
        super();
        owner = TableEditorView;
        firstColumn = s;
        secondColumn = s1;
        thirdColumn = s2;
    }
}
