/*
 * Column label provider whose cell text for each RowData element is its secondColumn string; an
 * element of any other type fails the cast.
 */
package ui.utils.tableview;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class SecondColumnLabelProvider extends ColumnLabelProvider {

    final TableEditorView owner;

    SecondColumnLabelProvider(TableEditorView TableEditorView) {
        super();
        owner = TableEditorView;
    }

    public String getText(Object obj) {
        return ((RowData) obj).secondColumn;
    }
}
