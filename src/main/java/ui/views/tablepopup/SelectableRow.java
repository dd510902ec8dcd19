/*
 * Holds one table row: the object it stands for, its report data model, and a list of column
 * values that getRowValueAt looks up by column index.
 */
package ui.views.tablepopup;

import java.util.List;

import ui.data.Selectable;

public class SelectableRow {
    private List rows;
    protected ReportResultsModel dataModel;
    protected Selectable selectable;

    public SelectableRow(Selectable selectable, ReportResultsModel dataModel, List rows) {
        this.selectable = selectable;
        this.dataModel = dataModel;
        this.rows = rows;
    }

    public Selectable getSelectable() {
        return this.selectable;
    }
    
    public String getName(boolean fullName) {
        // Gives "" when there is no object, and that object's toString otherwise. fullName does
        // not change the result.
        return selectable==null ? "" : 
            getSelectable().toString();
    }

    public Object getRowValueAt(int col) {
        // col indexes the value list directly, so an index outside the list throws
        // IndexOutOfBoundsException.
        return rows.get(col);
    }
    

    public void cleanup() {
        // Drops the model and the object, so getName returns "" afterwards. The column values
        // stay.
        dataModel = null;
        selectable = null;
    }
}
